/*
 * Drives the buttons of the onboarding guide screen. Paging writes GuideActivity's currentPage
 * through its clamp with 0 and 2, then moves mVpGuide to that field, which keeps the field and the
 * pager in step. Leaving the guide reads the APP_USED preference to choose between WelcomeActivity
 * and the device list, then finishes the guide.
 */
package app.guide.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.AppPreferences;

import com.evderel.dvr.dvrcompanionapp.ui.guide.activity.view.GuideActivity;
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity;
import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuidePagerClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Every branch casts this to GuideActivity, so any other type fails on the first click.
     */
    public final Object target;

    public GuidePagerClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind 0: next page, 1: previous page, 2: leave the guide
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind == 2) {
                    AppPreferences companion = AppPreferences.INSTANCE;
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    // AppPreferences.preferences must be set before this click; otherwise
                    // checkNotNull throws and the guide stays open.
                    Intrinsics.checkNotNull(sharedPreferences);
                    // APP_USED defaults to false, so when no value is stored the user is sent to
                    // WelcomeActivity.
                    if (!sharedPreferences.getBoolean("APP_USED", false)) {
                        // No flags are added here, so activities below the guide stay in the task;
                        // only the guide itself is finished below.
                        Intent intent = new Intent((GuideActivity) this.target, WelcomeActivity.class);
                        ((GuideActivity) this.target).startActivity(intent);
                    } else {
                        GuideActivity target = (GuideActivity) this.target;
                        Intent intent = HomeDeviceListActivity.createIntent(target);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                        // Back from the device list does not lead to earlier screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        target.startActivity(intent);
                    }
                    ((GuideActivity) this.target).finish();
                    return;
                }
                throw null;
            }
            GuideActivity guide = (GuideActivity) this.target;
            // The decrement writes the field first. The clamp result then overwrites
            // it, so only the clamped value is kept.
            guide.currentPage = guide.clamp(--guide.currentPage, 0, 2);
            GuideActivity guide2 = (GuideActivity) this.target;
            int currentPage = guide2.currentPage;
            ViewPager pager = guide2.mVpGuide;
            // mVpGuide is a late-initialized field; if it was never set, the click throws
            // UninitializedPropertyAccessException instead of paging.
            if (pager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVpGuide");
                throw null;
            }
            pager.setCurrentItem(currentPage);
            return;
        }
        GuideActivity guide2 = (GuideActivity) this.target;
        // The value after the increment goes through clamp with 0 and 2, and the pager is moved to
        // clamp's result, not to the raw increment.
        guide2.currentPage = guide2.clamp(++guide2.currentPage, 0, 2);
        GuideActivity guide = (GuideActivity) this.target;
        int currentPage = guide.currentPage;
        ViewPager pager = guide.mVpGuide;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVpGuide");
            throw null;
        }
        pager.setCurrentItem(currentPage);
    }
}
