// Stands in, under its shrunk name, for materialdrawer's util.DrawerImageLoader: hands on to it.
package c.h.c.d;

import com.mikepenz.materialdrawer.util.DrawerImageLoader;

public class c_2 {
    public static class b_2 {
        public static final DrawerImageLoader.Tags ACCOUNT_HEADER = DrawerImageLoader.Tags.ACCOUNT_HEADER;
    }
}
