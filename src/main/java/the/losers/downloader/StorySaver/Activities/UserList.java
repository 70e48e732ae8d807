/*
 * Loads stories through StoryApi on a background task and shows them in a RecyclerView through a
 * UserListAdapter. The adapter also gets the profile image, root layout and username views. Two
 * lists are filled by the task, and the showSelectedUser flag decides which list the new adapter
 * is built over. onCreate binds the views, starts the first load when a network is available, sets
 * up the toolbar, and then builds a drawer account header by hand from a gradient background and a
 * single app profile. On Back, a shown profile image is hidden; otherwise the rate-dialog counter
 * in shared preferences is checked before the activity finishes.
 */
package the.losers.downloader.StorySaver.Activities;

import aa.all.vodeo.downloader.allvideodownloader2020.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.android.utils.helpers.AppUtils;

import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;

import iconics.IconicsDrawable;

import materialdrawer.AbstractDrawerItem;
import materialdrawer.AccountHeaderBuilder;
import materialdrawer.IProfile;
import materialdrawer.ProfileDrawerItem;

import the.losers.downloader.StorySaver.Utils.StoryApi;
import the.losers.downloader.StorySaver.Utils.StoryUser;
import the.losers.downloader.StorySaver.Utils.UserListAdapter;
import the.losers.downloader.helpers.ActivityHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

public class UserList extends AppCompatActivity {
    /**
     * The task fills this list in the background when it is called with false. The adapter is then
     * built over this same list object.
     */
    public ArrayList<StoryUser> allStories = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public RelativeLayout rootLayout;
    /**
     * Read by the task only when it is called with true, to load that user's stories.
     */
    public String selectedUserId;
    public ImageView selectedUserImage;
    public ArrayList<StoryUser> selectedStories = new ArrayList<>();
    /**
     * onPostExecute reads this flag, not the task argument, so it must be set to match the Boolean
     * passed to execute. onCreate sets it to false and passes false.
     */
    public boolean showSelectedUser = false;
    public UserListAdapter storyAdapter;
    public Toolbar toolbar;
    public TextView txt_username;

    /**
     * The first element of the Boolean array decides the load: true means selectedUserId's stories
     * go into selectedStories, and false means all stories go into allStories. The loading runs
     * off the main thread, and the result is read on the main thread.
     */
    class UserStoriesTask extends AsyncTask {
        public String msg;

        @Override
        public Object doInBackground(Object[] args) {
            // The cast needs a Boolean array with at least one element, as execute is given in
            // onCreate.
            Boolean[] params = (Boolean[]) args;
            try {
                if (params[0]) {
                    UserList.this.selectedStories.clear();
                    UserList.this.selectedStories.addAll(StoryApi.getUserStories(UserList.this.selectedUserId));
                } else {
                    // The list is cleared before the fetch. If getStories throws, addAll never
                    // runs, the list stays empty, and onPostExecute shows the no-story toast.
                    UserList.this.allStories.clear();
                    UserList.this.allStories.addAll(StoryApi.getStories(UserList.this));
                }
            } catch (Exception e) {
                // Errors are only printed. The screen learns of a failure only through an empty
                // list.
                e.printStackTrace();
            }
            // msg is not assigned in this class, so the returned value is null, and onPostExecute
            // does not read its argument.
            return this.msg;
        }

        @Override
        public void onPostExecute(Object obj) {
            // The progress bar is hidden whether or not loading succeeded.
            UserList.this.progressBar.setVisibility(View.GONE);
            if (UserList.this.showSelectedUser) {
                UserList.this.storyAdapter = new UserListAdapter(UserList.this, UserList.this.selectedStories, UserList.this.selectedUserImage, UserList.this.rootLayout, UserList.this.txt_username);
                if (UserList.this.selectedStories.size() == 0) {
                    AppUtils.showToast(UserList.this, getString(R.string.no_story), Toast.LENGTH_LONG);
                }
            } else {
                UserList.this.storyAdapter = new UserListAdapter(UserList.this, UserList.this.allStories, UserList.this.selectedUserImage, UserList.this.rootLayout, UserList.this.txt_username);
                if (UserList.this.allStories.size() == 0) {
                    AppUtils.showToast(UserList.this, getString(R.string.no_story), Toast.LENGTH_LONG);
                }
            }
            UserList.this.storyAdapter.setListener(new UserListListener(UserList.this));
            UserList.this.recyclerView.setAdapter(UserList.this.storyAdapter);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            UserList.this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true straight away when the dontshowagain preference is "true". Otherwise it adds
     * one to the stored launch count, writes it back with commit (a synchronous write), and
     * returns false from the fifth counted call on. For example, a stored count of 0 becomes 1 and
     * gives true, while a stored count of 4 becomes 5 and gives false.
     */
    public boolean shouldShowRateDialog(Context context) {
        if (AppUtils.getPref(context, "dontshowagain").equals("true")) {
            return true;
        }
        SharedPreferences preferences = context.getSharedPreferences("instastorysaver", Context.MODE_PRIVATE);
        long launchCount = preferences.getLong("launch_count", 0) + 1;
        SharedPreferences.Editor edit = context.getSharedPreferences("instastorysaver", Context.MODE_PRIVATE).edit();
        edit.putLong("launch_count", launchCount);
        edit.commit();
        if (launchCount >= 5) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A shown profile image is only hidden. Otherwise finish runs, after ExitHandler.onExit
        // when shouldShowRateDialog returns true.
        if (this.selectedUserImage.isShown()) {
            this.rootLayout.setVisibility(View.GONE);
            return;
        } else if (shouldShowRateDialog(this)) {
            ExitHandler.onExit();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The translucent navigation flag is only available from KitKat on, so older versions skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_user_list);
        this.txt_username = findViewById(R.id.txt_username);
        this.selectedUserImage = findViewById(R.id.img_user_profile);
        this.rootLayout = findViewById(R.id.activity_main);
        this.progressBar = findViewById(R.id.progressbar);
        this.recyclerView = findViewById(R.id.recycler_view_user_list);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // storyAdapter must exist before onResume, which runs after onCreate and calls setListener
        // on it before any load has finished.
        this.storyAdapter = new UserListAdapter(this, this.allStories, this.selectedUserImage, this.rootLayout, this.txt_username);
        // When there is no network, only a toast is shown. No task runs, so both lists stay empty.
        if (AppUtils.isNetworkAvailable(this)) {
            this.showSelectedUser = false;
            new UserStoriesTask().execute(new Boolean[]{false});
        } else {
            AppUtils.showToast(this, getString(R.string.internet_problem), Toast.LENGTH_LONG);
        }
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Two-colour gradient, running right to left, used further down as the drawer header
        // background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{Color.parseColor("#cf6616"), Color.parseColor("#ab0b9d")});
        gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        new ActivityHelper().setup(this);
        // Drawer account header showing the app logo, name and contact e-mail
        AccountHeaderBuilder headerBuilder = new AccountHeaderBuilder();
        // Builder fields are set directly. mActivity must be set before the inflation step, which
        // throws without it, and it is cleared again at the end of onCreate.
        headerBuilder.mActivity = this;
        headerBuilder.mHeaderBackground = new ImageHolder(gradientDrawable);
        headerBuilder.mSelectionListEnabledForSingleProfile = false;
        headerBuilder.I = false;
        headerBuilder.mCompactStyle = false;
        headerBuilder.A = false;
        headerBuilder.mProfileImagesVisible = true;
        // A single profile made from the logo, the app name and the developer e-mail string.
        IProfile[] profiles = new IProfile[1];
        ProfileDrawerItem profile = new ProfileDrawerItem();
        profile.icon = new ImageHolder(R.mipmap.ico_logo);
        profile.name = new StringHolder(getResources().getString(R.string.app_name));
        profile.email = new StringHolder(getResources().getString(R.string.developer_email));
        profiles[0] = profile;
        // mProfiles is created lazily, and addAll needs it to be non-null.
        if (headerBuilder.mProfiles == null) {
            headerBuilder.mProfiles = new ArrayList<>();
        }
        Collections.addAll(headerBuilder.mProfiles, profiles);
        // The header view is inflated only once, and mCompactStyle selects the compact layout.
        // Without an activity in mActivity this throws.
        if (headerBuilder.mAccountHeaderContainer == null) {
            Activity activity = headerBuilder.mActivity;
            if (activity != null) {
                if (headerBuilder.mCompactStyle) {
                    headerBuilder.mAccountHeaderContainer = activity.getLayoutInflater().inflate(com.mikepenz.materialdrawer.R.layout.material_drawer_compact_header, null, false);
                } else {
                    headerBuilder.mAccountHeaderContainer = activity.getLayoutInflater().inflate(com.mikepenz.materialdrawer.R.layout.material_drawer_header, null, false);
                }
            } else {
                throw new RuntimeException("please pass an activity first to use this call");
            }
        }
        headerBuilder.mAccountHeader = headerBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header);
        headerBuilder.mStatusBarGuideline = headerBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_statusbar_guideline);
        // The base header height, used further down as the lower limit for non-compact headers.
        int dimensionPixelSize = headerBuilder.mActivity.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_height);
        Context context = headerBuilder.mActivity;
        // getIdentifier returns 0 when the platform has no status_bar_height dimension. In that
        // case the padding keeps the tool_bar_top_padding value, and otherwise the status bar
        // height replaces it.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
        int statusBarPadding = context.getResources().getDimensionPixelSize(com.mikepenz.materialize.R.dimen.tool_bar_top_padding);
        if (statusBarHeight != 0) {
            statusBarPadding = statusBarHeight;
        }
        int headerHeight;
        if (headerBuilder.mCompactStyle) {
            headerHeight = headerBuilder.mActivity.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_height_compact);
        } else {
            Context context2 = headerBuilder.mActivity;
            TypedArray typedArray = null;
            int widthPixels = context2.getResources().getDisplayMetrics().widthPixels;
            int actionBarHeight;
            try {
                // Reads the theme's actionBarSize. The catch recycles the typed array before
                // rethrowing, and the normal path recycles it just after, so it is released either
                // way.
                typedArray = context2.getTheme().obtainStyledAttributes(new int[]{com.mikepenz.materialize.R.attr.actionBarSize});
                actionBarHeight = typedArray.getDimensionPixelSize(0, 0);
            } catch (Throwable th) {
                if (typedArray != null) {
                    typedArray.recycle();
                }
                throw th;
            }
            typedArray.recycle();
            // Header height is 9:16 of the drawer width
            double drawerWidth = Math.min(widthPixels - (actionBarHeight == 0 ? context2.getResources().getDimensionPixelSize(com.mikepenz.materialize.R.dimen.abc_action_bar_default_height_material) : actionBarHeight), context2.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_width));
            int ratioHeight = (int) (drawerWidth * 0.5625d);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                headerHeight = ratioHeight - statusBarPadding;
                // The expression densityDpi / 160 × 8 converts 8 dp to pixels. The status bar
                // padding is subtracted only if the result stays above the base height minus those
                // 8 dp; otherwise the unreduced ratio height is used.
                if (!(headerHeight > dimensionPixelSize - headerBuilder.mActivity.getResources().getDisplayMetrics().densityDpi / 160.0f * 8.0f)) {
                    headerHeight = ratioHeight;
                }
            } else {
                headerHeight = ratioHeight;
            }
        }
        // From API 21 on with mTranslucentStatusBar set, the guideline starts at the status bar padding. Compact
        // headers grow by that padding, and other headers get at least dimensionPixelSize plus the
        // padding.
        if (headerBuilder.mTranslucentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            headerBuilder.mStatusBarGuideline.setGuidelineBegin(statusBarPadding);
            if (headerBuilder.mCompactStyle) {
                headerHeight += statusBarPadding;
            } else if (headerHeight - statusBarPadding <= dimensionPixelSize) {
                // Example: with a padding of 72 and a base height of 444, a height of 513 leaves
                // 441, which is at most 444, so the height becomes 516.
                headerHeight = dimensionPixelSize + statusBarPadding;
            }
        }
        View view = headerBuilder.mAccountHeaderContainer;
        if (view != null) {
            // The same height goes onto the container, the header and the background view. The
            // first two are null-checked, but the background's layout params are not.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = headerHeight;
                headerBuilder.mAccountHeaderContainer.setLayoutParams(layoutParams);
            }
            view = headerBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header);
            if (view != null) {
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                if (layoutParams2 != null) {
                    layoutParams2.height = headerHeight;
                    view.setLayoutParams(layoutParams2);
                }
            }
            view = headerBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_background);
            if (view != null) {
                ViewGroup.LayoutParams layoutParams3 = view.getLayoutParams();
                layoutParams3.height = headerHeight;
                view.setLayoutParams(layoutParams3);
            }
        }
        headerBuilder.mAccountHeaderBackground = headerBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_background);
        // Draws the gradient holder into the background image view under the account header tag.
        ImageHolder.applyTo(headerBuilder.mHeaderBackground, headerBuilder.mAccountHeaderBackground, DrawerImageLoader.Tags.ACCOUNT_HEADER.name());
        if (headerBuilder.mHeaderBackgroundScaleType != null) {
            headerBuilder.mAccountHeaderBackground.setScaleType(headerBuilder.mHeaderBackgroundScaleType);
        }
        // The header text and subtext colours come from the theme attribute or the library colour
        // resource. The subtext colour also tints the drop-down arrow.
        int textColor = ColorHolder.color(null, headerBuilder.mActivity, com.mikepenz.materialdrawer.R.attr.material_drawer_header_selection_text, com.mikepenz.materialdrawer.R.color.material_drawer_header_selection_text);
        int subTextColor = ColorHolder.color(null, headerBuilder.mActivity, com.mikepenz.materialdrawer.R.attr.material_drawer_header_selection_subtext, com.mikepenz.materialdrawer.R.color.material_drawer_header_selection_subtext);
        TypedValue typedValue = new TypedValue();
        // The resource id is taken with reference resolution on and stored for the text section's
        // selectable background.
        headerBuilder.mActivity.getTheme().resolveAttribute(com.mikepenz.materialize.R.attr.selectableItemBackground, typedValue, true);
        headerBuilder.mAccountHeaderTextSectionBackgroundResource = typedValue.resourceId;
        headerBuilder.handleSelectionView(headerBuilder.mCurrentProfile, true);
        headerBuilder.mAccountSwitcherArrow = headerBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_text_switcher);
        IconicsDrawable dropDownIcon = new IconicsDrawable(headerBuilder.mActivity, MaterialDrawerFont.Icon.mdf_arrow_drop_down);
        // Both icon sizes are set from one dimension. Bounds are set before invalidateSelf so that
        // the icon draws at that size.
        dropDownIcon.mSizeX = dropDownIcon.mSizeY = dropDownIcon.mContext.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_dropdown);
        dropDownIcon.setBounds(0, 0, dropDownIcon.mSizeX, dropDownIcon.mSizeY);
        dropDownIcon.invalidateSelf();
        dropDownIcon.paddingPx(dropDownIcon.mContext.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_dropdown_padding));
        dropDownIcon.mIconColor = ColorStateList.valueOf(subTextColor);
        dropDownIcon.updateIconColor();
        headerBuilder.mAccountSwitcherArrow.setImageDrawable(dropDownIcon);
        headerBuilder.mCurrentProfileView = headerBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_current);
        headerBuilder.mCurrentProfileName = headerBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_name);
        headerBuilder.mCurrentProfileEmail = headerBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_email);
        Typeface typeface = headerBuilder.mNameTypeface;
        // mNameTypeface takes priority and mTypeface is the fallback. When both are null, the view
        // keeps its default typeface.
        if (typeface != null || (typeface = headerBuilder.mTypeface) != null) {
            headerBuilder.mCurrentProfileName.setTypeface(typeface);
        }
        typeface = headerBuilder.mEmailTypeface;
        // Same rule for the e-mail line, with mEmailTypeface ahead of mTypeface.
        if (typeface != null || (typeface = headerBuilder.mTypeface) != null) {
            headerBuilder.mCurrentProfileEmail.setTypeface(typeface);
        }
        headerBuilder.mCurrentProfileName.setTextColor(textColor);
        headerBuilder.mCurrentProfileEmail.setTextColor(subTextColor);
        headerBuilder.mProfileFirstView = headerBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_small_first);
        headerBuilder.mProfileSecondView = headerBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_small_second);
        headerBuilder.mProfileThirdView = headerBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_small_third);
        if (headerBuilder.mProfiles == null) {
            headerBuilder.mProfiles = new ArrayList<>();
        }
        // The first four profiles with mSelectable set fill mCurrentProfile, mProfileFirst,
        // mProfileSecond and mProfileThird in list order. Any further ones get no slot.
        if (headerBuilder.mCurrentProfile == null) {
            int slot = 0;
            for (int i = 0; i < headerBuilder.mProfiles.size(); i++) {
                // Each profile is cast to AbstractDrawerItem, so a profile of any other type
                // throws ClassCastException. With the single selectable profile added above, only
                // mCurrentProfile is filled and the other slots stay null.
                if (headerBuilder.mProfiles.size() > i && ((AbstractDrawerItem) headerBuilder.mProfiles.get(i)).mSelectable) {
                    if (slot == 0 && headerBuilder.mCurrentProfile == null) {
                        headerBuilder.mCurrentProfile = headerBuilder.mProfiles.get(i);
                    } else if (slot == 1 && headerBuilder.mProfileFirst == null) {
                        headerBuilder.mProfileFirst = headerBuilder.mProfiles.get(i);
                    } else if (slot == 2 && headerBuilder.mProfileSecond == null) {
                        headerBuilder.mProfileSecond = headerBuilder.mProfiles.get(i);
                    } else if (slot == 3 && headerBuilder.mProfileThird == null) {
                        headerBuilder.mProfileThird = headerBuilder.mProfiles.get(i);
                    }
                    slot++;
                }
            }
        } else {
            // Current profiles keep their slots, free slots take the other selectable profiles
            IProfile[] currentProfiles = new IProfile[]{headerBuilder.mCurrentProfile, headerBuilder.mProfileFirst, headerBuilder.mProfileSecond, headerBuilder.mProfileThird};
            IProfile[] slotProfiles = new IProfile[4];
            // A stack, so profiles that do not match a slot fill the free slots starting from the
            // end of the list.
            Stack remaining = new Stack();
            for (int i = 0; i < headerBuilder.mProfiles.size(); i++) {
                IProfile item = headerBuilder.mProfiles.get(i);
                if (((AbstractDrawerItem) item).mSelectable) {
                    boolean found = false;
                    for (int j = 0; j < 4; j++) {
                        if (currentProfiles[j] == item) {
                            slotProfiles[j] = item;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        remaining.push(item);
                    }
                }
            }
            // A free slot with nothing left to fill it is skipped, so the later profiles move up.
            // For example, with current X, first empty, second Z and no remaining profiles, the
            // result is current X, first Z and second null.
            Stack ordered = new Stack();
            for (int i = 0; i < 4; i++) {
                if (slotProfiles[i] != null) {
                    ordered.push(slotProfiles[i]);
                } else if (!remaining.isEmpty()) {
                    ordered.push(remaining.pop());
                }
            }
            // Reversing makes the pops come out in slot order. For example, with A, B and C
            // selectable and B current, B stays current, C becomes first and A becomes second.
            Stack reversed = new Stack();
            while (!ordered.empty()) {
                reversed.push(ordered.pop());
            }
            if (reversed.isEmpty()) {
                headerBuilder.mCurrentProfile = null;
            } else {
                headerBuilder.mCurrentProfile = (IProfile) reversed.pop();
            }
            if (reversed.isEmpty()) {
                headerBuilder.mProfileFirst = null;
            } else {
                headerBuilder.mProfileFirst = (IProfile) reversed.pop();
            }
            if (reversed.isEmpty()) {
                headerBuilder.mProfileSecond = null;
            } else {
                headerBuilder.mProfileSecond = (IProfile) reversed.pop();
            }
            if (reversed.isEmpty()) {
                headerBuilder.mProfileThird = null;
            } else {
                headerBuilder.mProfileThird = (IProfile) reversed.pop();
            }
        }
        headerBuilder.buildProfiles();
        if (headerBuilder.mSavedInstance != null) {
            // -1 is the default when no selection was saved. Only indexes inside mProfiles are applied.
            int selection = headerBuilder.mSavedInstance.getInt("bundle_selection_header", -1);
            if (selection != -1 && headerBuilder.mProfiles != null && selection > -1 && selection < headerBuilder.mProfiles.size()) {
                headerBuilder.switchProfiles(headerBuilder.mProfiles.get(selection));
            }
        }
        // Once the header is built, the builder no longer holds a reference to the activity.
        headerBuilder.mActivity = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) arrow enabled in onCreate is handled here. It goes through
        // onBackPressed, so it follows the same hide-or-finish rule.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener attaches to whichever adapter exists at resume time. onPostExecute builds a
        // new adapter and hands it a listener of its own.
        this.storyAdapter.setListener(new UserListListener(this));
    }
}
