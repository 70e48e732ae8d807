// Stands in, under its shrunk name, for materialdrawer's model.ProfileDrawerItem.
package c.h.c.c;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;

public class b_2 extends a_2 implements c.h.c.c.a.b_2 {
    public ImageHolder c;
    public StringHolder d;
    public StringHolder e;
}
