/*
 * Tests the share dialog's app ordering and its invite checks on a started main screen. The
 * comparator cases build bare ResolveInfo entries whose labels are the sort keys, and order()
 * flattens them into one string. The invite cases show a dialog with no app items. They then edit
 * its argument bundle in place between calls to onInviteClicked, so each call sees the latest
 * values. rejects() asserts the exact IllegalArgumentException message. The result cases call
 * onActivityResult directly and read the logged analytics events.
 */
package com.obviza.fastplayback;

import static com.obviza.fastplayback.TestUtil.events;
import static com.obviza.fastplayback.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import app.share.AppComparator;
import app.share.ShareAppDialog;

import com.obviza.fastplayback.ui.features.main.MainActivity;
import com.obviza.fastplayback.ui.features.main.MainFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class ShareRulesTest {
    /**
     * Rebuilt before each test by start(), so no test sees another test's screen or dialog.
     */
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops startup logs, so events() and the log scan count only what each test triggers.
        ShadowLog.clear();
    }

    /**
     * Sets the package on both the activity info and its application info; order() reads
     * nonLocalizedLabel directly.
     */
    private static ResolveInfo app(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    /**
     * Joins labels with single spaces; trim removes the trailing one, so an empty list gives an
     * empty string.
     */
    private static String order(List<ResolveInfo> apps) {
        StringBuilder labels = new StringBuilder();
        for (ResolveInfo info : apps) {
            labels.append(info.activityInfo.nonLocalizedLabel).append(' ');
        }
        return labels.toString().trim();
    }

    @Test
    public void appsSortByPreferredOrderThenByCaseSensitiveLabel() {
        ShareAppDialog.ShareParams params = new ShareAppDialog.ShareParams(activity, "t", 0, "m", "it", "im", true);
        List<ResolveInfo> apps = new ArrayList<>(Arrays.asList(app("a.app", "app"), app("b.zoom", "Zoom"),
                app("c.beta", "Beta"), app("d.tele", "Tele"), app("e.mail", "Mail")));
        // With no preferred packages the sort is by label alone, and uppercase sorts before
        // lowercase, so "app" ends up after "Zoom".
        apps.sort(new AppComparator<>(params));
        assertEquals("Beta Mail Tele Zoom app", order(apps));
        // x.none matches no app and changes nothing. Matching apps follow the list's order, Mail
        // then Tele, and the rest keep label order.
        params.preferredPackages = new ArrayList<>(Arrays.asList("e.mail", "x.none", "d.tele"));
        apps.sort(new AppComparator<>(params));
        assertEquals("Mail Tele Beta Zoom app", order(apps));
    }

    private ShareAppDialog dialog() {
        Bundle args = new Bundle();
        args.putParcelableArrayList("items", new ArrayList<ResolveInfo>());
        args.putString("share_with_invites_title", "Invite");
        args.putString("invites_title", "Join me");
        ShareAppDialog dialog = new ShareAppDialog();
        dialog.setArguments(args);
        // The listener is the main fragment's presenter, the same object ShareSheetTest expects to
        // be restored after recreation.
        dialog.listener = ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment)).getPresenter();
        dialog.show(activity.getSupportFragmentManager(), "share");
        // show() commits its fragment transaction asynchronously, so the looper is pumped until
        // the dialog exists.
        until(() -> dialog.getDialog() != null);
        return dialog;
    }

    private static void rejects(ShareAppDialog dialog, String message) {
        try {
            dialog.onInviteClicked();
            // Reached only if no exception was thrown; printing the arguments shows which values
            // got through.
            fail("accepted: " + dialog.requireArguments());
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void invitesAreCheckedBeforeTheyAreSent() {
        ShareAppDialog dialog = dialog();
        Bundle args = dialog.requireArguments();
        // 101 characters is one over the limit; trimming to exactly 100 below lets the message
        // pass.
        char[] longMessage = new char[101];
        Arrays.fill(longMessage, 'a');
        args.putString("invites_message", new String(longMessage));
        rejects(dialog, "Message must be 100 chars or less.");
        args.putString("invites_message", new String(longMessage, 0, 100));
        // "G" is one character, under the minimum of 2; "Go" below is exactly 2 and passes.
        args.putString("invites_call_to_action", "G");
        rejects(dialog, "Text must be between 2 and 20 chars in length.");
        args.putString("invites_call_to_action", "Go");
        dialog.onInviteClicked();

        // ftp is neither a local nor a web scheme, so the scheme message is expected.
        args.putParcelable("invites_email_custom_image", Uri.parse("ftp://127.0.0.1/a.png"));
        rejects(dialog, "Image uri must be a content URI with scheme \"android.resource\", \"content\" or \"file\", "
                + "or a network url with scheme \"http\" or \"https\".");
        args.putParcelable("invites_email_custom_image", Uri.parse("https://127.0.0.1/a.gif"));
        rejects(dialog, "gif images are not supported. Only jpg, jpeg, or png images are supported.");
        // An uppercase scheme and an uppercase extension still pass, so both checks ignore case.
        args.putParcelable("invites_email_custom_image", Uri.parse("HTTPS://127.0.0.1/a.PNG"));
        dialog.onInviteClicked();
        // Cleared so the image plays no part in the html checks below.
        args.putParcelable("invites_email_custom_image", null);

        // 200000 euro signs take 3 bytes each in UTF-8, making 600000 bytes, over the 512000
        // limit, even though the character count is far below it.
        char[] html = new char[200000];
        Arrays.fill(html, '\u20ac');
        args.putString("invites_email_html_content", new String(html));
        args.putString("invites_email_subject", "Hi");
        rejects(dialog, "Email html content must be 512000 bytes or less.");
        // With a subject set the oversized html is rejected, while with an empty subject the same
        // html passes, so the size check applies only alongside a subject.
        args.putString("invites_email_subject", "");
        dialog.onInviteClicked();
        assertEquals(8, events().size());
        // Counts crash-reporting log entries whose throwable says the invite intent could not be
        // handled. Three per tree are expected, matching the three invite calls that were not
        // rejected.
        int unhandled = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            unhandled += item.throwable != null && item.throwable.getMessage().contains("Can't handle invite intent") ? 1 : 0;
        }
        // Each app started in this JVM planted its own tree, so each warning arrives once per tree.
        assertEquals(3 * Timber.treeCount(), unhandled);
    }

    @Test
    public void sentInvitesAreCountedAndAnythingElseIsAFailure() {
        // Each call shows a fresh dialog. A RESULT_OK with two invitation ids is logged with
        // num_of_invites=2, and the cancelled result is logged as a cancel event.
        dialog().onActivityResult(2, Activity.RESULT_OK,
                new Intent().putExtra("com.google.android.gms.appinvite.RESULT_INVITATION_IDS", new String[]{"a", "b"}));
        dialog().onActivityResult(2, Activity.RESULT_CANCELED, null);
        // Waits until no fragment with the share tag remains, so both dialogs have closed before
        // the events are read.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("share") == null);
        assertEquals("[share_app_with_invites Bundle[{num_of_invites=2}], cancel_share_app_with_invites null]", events().toString());
    }
}
