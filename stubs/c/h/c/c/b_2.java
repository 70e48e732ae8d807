// Stands in, under its shrunk name, for materialdrawer's model.ProfileDrawerItem.
package c.h.c.c;

import c.h.c.a.c_2;

public class b_2 extends a_2 implements c.h.c.c.a.b_2 {
    public c.h.c.a.b_2 c;
    public c_2 d;
    public c_2 e;
}
