// Stands in for iconics' IconicsDrawable, whose fields UserList sets: extends it.
package iconics;

import android.content.Context;
import android.content.res.ColorStateList;

import com.mikepenz.iconics.typeface.IIcon;

public class IconicsDrawable extends com.mikepenz.iconics.IconicsDrawable {
    public Context mContext;
    /** Width and height in pixels. */
    public int mSizeX;
    public int mSizeY;
    public ColorStateList mIconColor;

    public IconicsDrawable(Context context, IIcon icon) {
        super(context, icon);
        mContext = context;
    }

    public void updateIconColor() {
        color(mIconColor);
    }
}
