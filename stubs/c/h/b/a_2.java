// Stands in, under its shrunk name, for iconics' IconicsDrawable: extends it.
package c.h.b;

import android.content.Context;
import android.content.res.ColorStateList;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class a_2 extends IconicsDrawable {
    public Context a;
    /** Width and height in pixels. */
    public int b;
    public int c;
    public ColorStateList e;

    public a_2(Context context, IIcon icon) {
        super(context, icon);
        a = context;
    }

    public void f(int padding) {
        paddingPx(padding);
    }

    public void b() {
        color(e);
    }
}
