// Stands in, under its shrunk name, for materialdrawer's model.AbstractDrawerItem.
package c.h.c.c;

public abstract class a_2 {
    /** Whether the item can be selected. */
    public boolean b = true;
}
