/*
 * Binds a list of StoryUser objects to item_user rows. Each bind sets the name, starts a thread
 * that downloads the picture through StoryApi, and sets up two taps. Tapping the picture copies it
 * and the name into the enlarged views the activity passed in and makes rootLayout visible.
 * Tapping the row goes to the listener from setListener, if there is one. The list is kept by
 * reference, so changes to it show once the adapter is notified.
 */
package the.losers.downloader.StorySaver.Utils;

import aa.all.vodeo.downloader.allvideodownloader2020.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import the.losers.downloader.StorySaver.Activities.UserListListener;

import java.util.ArrayList;

/** One row a StoryUser: the picture and the user name. */
public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<StoryUser> list;
    private final ImageView selectedUserImage;
    private final RelativeLayout rootLayout;
    private final TextView txt_username;
    /**
     * Stays null until setListener is called; row taps are ignored until then.
     */
    private UserListListener listener;

    public UserListAdapter(Context context, ArrayList<StoryUser> list, ImageView selectedUserImage, RelativeLayout rootLayout, TextView txt_username) {
        this.list = list;
        this.selectedUserImage = selectedUserImage;
        this.rootLayout = rootLayout;
        this.txt_username = txt_username;
    }

    public void setListener(UserListListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used, and the
        // row's views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        StoryUser user = list.get(position);
        ImageView picture = row.itemView.findViewById(R.id.img_user);
        ((TextView) row.itemView.findViewById(R.id.txt_user_name)).setText(user.username);
        // Clearing the image first keeps a recycled row from showing the previous user's picture
        // while the new one loads.
        picture.setImageDrawable(null);
        // The tag records the address this ImageView wants now, and the posted callback checks it
        // before setting the bitmap.
        picture.setTag(user.pictureUrl);
        // The picture loads off the main thread. A recycled row shows only its latest picture.
        new Thread(() -> {
            try {
                byte[] data = StoryApi.download(user.pictureUrl);
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                picture.post(() -> {
                    if (user.pictureUrl.equals(picture.getTag())) {
                        picture.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        picture.setOnClickListener(view -> {
            selectedUserImage.setImageDrawable(picture.getDrawable());
            txt_username.setText(user.username);
            rootLayout.setVisibility(View.VISIBLE);
        });
        row.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
