// Stands in, under its shrunk name, for materialdrawer's icons.MaterialDrawerFont: hands on to it.
package c.h.c.b;

import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;

public class a_2 {
    public static class a_3 {
        public static final MaterialDrawerFont.Icon mdf_arrow_drop_down = MaterialDrawerFont.Icon.mdf_arrow_drop_down;
    }
}
