// Stands in, under its shrunk name, for materialdrawer's holder.ImageHolder: extends it.
package c.h.c.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mikepenz.materialdrawer.holder.ImageHolder;

public class b_2 extends ImageHolder {
    public b_2(Drawable drawable) {
        super(drawable);
    }

    public b_2(int iconRes) {
        super(iconRes);
    }

    public static boolean a(ImageHolder holder, ImageView imageView, String tag) {
        return applyTo(holder, imageView, tag);
    }
}
