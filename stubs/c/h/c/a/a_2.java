// Stands in, under its shrunk name, for materialdrawer's holder.ColorHolder: extends it.
package c.h.c.a;

import android.content.Context;

import com.mikepenz.materialdrawer.holder.ColorHolder;

public class a_2 extends ColorHolder {
    public static int a(ColorHolder holder, Context context, int attr, int colorRes) {
        return color(holder, context, attr, colorRes);
    }
}
