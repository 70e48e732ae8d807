// Stands in, under its shrunk name, for androidx.core.app.ActivityCompat: hands on to it.
package b.i.a;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class b_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
