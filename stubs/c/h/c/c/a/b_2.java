// Stands in, under its shrunk name, for materialdrawer's model.interfaces.IProfile.
package c.h.c.c.a;

public interface b_2 {
}
