// Stands in, under its shrunk name, for materialdrawer's holder.StringHolder: extends it.
package c.h.c.a;

import com.mikepenz.materialdrawer.holder.StringHolder;

public class c_2 extends StringHolder {
    public c_2(CharSequence text) {
        super(text);
    }
}
