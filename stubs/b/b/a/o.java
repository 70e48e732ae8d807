// Stands in, under its shrunk name, for androidx.appcompat.app.AppCompatActivity: hands on to it.
package b.b.a;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class o extends AppCompatActivity {
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public a l() {
        return new a();
    }

    /** Stands in for the support ActionBar: hands on to it. */
    public class a {
        public void e(boolean show) {
            getSupportActionBar().setDisplayShowTitleEnabled(show);
        }

        public void c(boolean up) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(up);
        }
    }
}
