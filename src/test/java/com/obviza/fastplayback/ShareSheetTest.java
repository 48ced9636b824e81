/*
 * Opens the share sheet from the main screen's share button after registering four extra
 * text/plain send targets with the package manager. It then checks the sheet's order, what picking
 * an app sends, how dismissal is logged and what survives recreation. dialog() and list() look the
 * sheet up afresh on each call rather than holding it, so they stay correct after the fragment is
 * recreated or removed. The log is cleared before the click, so every events() list starts with
 * the share click.
 */
package com.obviza.fastplayback;

import static com.obviza.fastplayback.TestUtil.events;
import static com.obviza.fastplayback.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.share.ShareAppAdapter;
import app.share.ShareAppDialog;

import com.obviza.fastplayback.ui.features.main.MainActivity;
import com.obviza.fastplayback.ui.features.main.MainFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    /**
     * Kept so tests can reach the current activity and recreate it.
     */
    private ActivityController<MainActivity> controller;

    /**
     * An implicit SEND query matches only activities whose filter has the default category and the
     * right data type, so both are added. The label gives the sort something to compare.
     */
    private void addShareTarget(MainActivity activity, String packageName, String label) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Share");
        ActivityInfo info = shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Before
    public void openTheSheet() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        addShareTarget(activity, "org.zeta", "Zeta");
        addShareTarget(activity, "org.telegram.messenger", "Telegram");
        addShareTarget(activity, "org.alpha", "Alpha");
        addShareTarget(activity, "com.whatsapp", "WhatsApp");
        ShadowLog.clear();
        activity.findViewById(R.id.about_share_app).performClick();
        // Waits for both the fragment and its dialog, because show() adds the fragment
        // asynchronously.
        until(() -> dialog() != null && dialog().getDialog() != null);
    }

    private ShareAppDialog dialog() {
        return (ShareAppDialog) controller.get().getSupportFragmentManager().findFragmentByTag("share");
    }

    private RecyclerView list() {
        return dialog().getDialog().findViewById(R.id.recycler_view);
    }

    @Test
    public void listsPreferredAppsFirstThenTheRestByLabel() {
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : ((ShareAppAdapter) list().getAdapter()).items) {
            packages.add(info.activityInfo.packageName);
        }
        // The two preferred packages come first in their preferred order. The rest follow by
        // label: Alpha, the app's own share target, then Zeta.
        assertEquals("[com.whatsapp, org.telegram.messenger, org.alpha, com.obviza.fastplayback, org.zeta]", packages.toString());
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("[click_share_app null]", events().toString());
    }

    @Test
    public void pickingAnAppSendsTheMessageToIt() {
        // The RecyclerView lays out on the looper, so the holder for position 1, the second
        // preferred package, may not exist until it is pumped.
        until(() -> list().findViewHolderForAdapterPosition(1) != null);
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> dialog() == null);
        // The sheet closes first; the send intent is then read from the activity's record of
        // started activities.
        Intent sent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(new ComponentName("org.telegram.messenger", "org.telegram.messenger.Share"), sent.getComponent());
        assertEquals("Watch videos at any speed: https://play.google.com/store/apps/details?id=com.obviza.fastplayback",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("[click_share_app null, share_app_with_app Bundle[{package_name=org.telegram.messenger}]]", events().toString());
    }

    @Test
    public void dismissingWithoutSharingIsLogged() {
        // cancel() takes the dialog's cancel path, as a back press would, rather than a plain
        // dismiss.
        dialog().getDialog().cancel();
        until(() -> dialog() == null);
        // No activity was started, and the only event after the click is the dismissal.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals("[click_share_app null, dismiss_share_app_dialog null]", events().toString());
    }

    @Test
    public void aRecreatedScreenGetsTheDialogBackAsItsListener() {
        // Recreation destroys and restores the fragments. The restored dialog must point at the
        // new fragment's presenter, and the teardown must not be logged as a dismissal.
        controller.recreate();
        until(() -> dialog() != null);
        MainFragment fragment = (MainFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.mainFragment);
        assertSame(fragment.getPresenter(), dialog().listener);
        assertFalse(events().contains("dismiss_share_app_dialog null"));
    }
}
