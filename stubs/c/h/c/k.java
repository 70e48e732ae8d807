// Stands in, under its shrunk name, for materialdrawer's AccountHeaderBuilder.
package c.h.c;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.view.BezelImageView;

import java.util.List;

public class k {
    public Activity p_2;
    /** Header background and its scale type. */
    public ImageHolder C;
    public ImageView.ScaleType D;
    /** q: compact style; B: translucent status bar; E: profile images shown; N: selection list for a single profile. */
    public boolean q, A, B, E = true, I, N;
    public List<c.h.c.c.a.b_2> Q;
    public View P, b_4;
    public Guideline a;
    public ImageView c_4, e;
    public BezelImageView d, h, i, j;
    public TextView f, g;
    public Typeface r, s, t;
    /** Selectable background of the header. */
    public int o;
    public Bundle S;
    /** The current profile, then the next three. */
    public c.h.c.c.a.b_2 k, l, m, n;

    /** Turns the header's selection area on or off. */
    public void a(c.h.c.c.a.b_2 profile, boolean on) {
        b_4.setBackgroundResource(on ? o : 0);
        b_4.setClickable(on);
    }

    /** Shows the current profile and the next ones in the header's views. */
    public void a() {
        a(d, k);
        a(h, l);
        a(i, m);
        a(j, n);
        if (k != null) {
            StringHolder.applyTo(((c.h.c.c.b_2) k).d, f);
            StringHolder.applyTo(((c.h.c.c.b_2) k).e, g);
        }
        boolean selectionList = Q.size() > 1 || N;
        e.setVisibility(selectionList ? View.VISIBLE : View.GONE);
        a(k, selectionList);
    }

    private void a(ImageView view, c.h.c.c.a.b_2 profile) {
        if (profile == null || !E) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ImageHolder.applyTo(((c.h.c.c.b_2) profile).c, view, DrawerImageLoader.Tags.PROFILE.name());
    }

    /** Makes the profile the current one. */
    public void a(c.h.c.c.a.b_2 profile) {
        k = profile;
        a();
    }
}
