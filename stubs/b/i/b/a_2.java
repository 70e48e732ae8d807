// Stands in, under its shrunk name, for androidx.core.content.ContextCompat: hands on to it.
package b.i.b;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
