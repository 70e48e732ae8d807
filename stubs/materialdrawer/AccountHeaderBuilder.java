// Stands in for materialdrawer's AccountHeaderBuilder, whose fields UserList sets and reads.
package materialdrawer;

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

/**
 * Shows the current profile and up to three others in the header's views, with the switcher arrow
 * and selection area on when there is more than one profile. switchProfiles here only replaces the
 * current profile, unlike the library's, which also moves the previous one into another slot.
 */
public class AccountHeaderBuilder {
    public Activity mActivity;
    public ImageHolder mHeaderBackground;
    public ImageView.ScaleType mHeaderBackgroundScaleType;
    public boolean mCompactStyle, A, mTranslucentStatusBar, mProfileImagesVisible = true, I, mSelectionListEnabledForSingleProfile;
    public List<IProfile> mProfiles;
    public View mAccountHeaderContainer, mAccountHeader;
    public Guideline mStatusBarGuideline;
    public ImageView mAccountHeaderBackground, mAccountSwitcherArrow;
    public BezelImageView mCurrentProfileView, mProfileFirstView, mProfileSecondView, mProfileThirdView;
    public TextView mCurrentProfileName, mCurrentProfileEmail;
    public Typeface mTypeface, mNameTypeface, mEmailTypeface;
    public int mAccountHeaderTextSectionBackgroundResource;
    public Bundle mSavedInstance;
    public IProfile mCurrentProfile, mProfileFirst, mProfileSecond, mProfileThird;

    /** Turns the header's selection area on or off. */
    public void handleSelectionView(IProfile profile, boolean on) {
        mAccountHeader.setBackgroundResource(on ? mAccountHeaderTextSectionBackgroundResource : 0);
        mAccountHeader.setClickable(on);
    }

    /** Shows the current profile and the next ones in the header's views. */
    public void buildProfiles() {
        showProfileImage(mCurrentProfileView, mCurrentProfile);
        showProfileImage(mProfileFirstView, mProfileFirst);
        showProfileImage(mProfileSecondView, mProfileSecond);
        showProfileImage(mProfileThirdView, mProfileThird);
        if (mCurrentProfile != null) {
            StringHolder.applyTo(((ProfileDrawerItem) mCurrentProfile).name, mCurrentProfileName);
            StringHolder.applyTo(((ProfileDrawerItem) mCurrentProfile).email, mCurrentProfileEmail);
        }
        boolean selectionList = mProfiles.size() > 1 || mSelectionListEnabledForSingleProfile;
        mAccountSwitcherArrow.setVisibility(selectionList ? View.VISIBLE : View.GONE);
        handleSelectionView(mCurrentProfile, selectionList);
    }

    private void showProfileImage(ImageView view, IProfile profile) {
        if (profile == null || !mProfileImagesVisible) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ImageHolder.applyTo(((ProfileDrawerItem) profile).icon, view, DrawerImageLoader.Tags.PROFILE.name());
    }

    /** Makes the profile the current one. */
    public void switchProfiles(IProfile profile) {
        mCurrentProfile = profile;
        buildProfiles();
    }
}
