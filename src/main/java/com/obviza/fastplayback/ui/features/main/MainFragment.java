/*
 * Shows the app's about screen: a version subtitle and six rows whose taps go through
 * ActionClickListener into SharePresenter. The presenter logs each tap and calls back into this
 * fragment as its ShareDialogView, which opens the store listing, composes a feedback email,
 * shares the app, opens history or settings, or opens a web link. Sharing builds a ShareAppDialog
 * on an RxJava computation thread and shows it on the main thread with tag "share".
 * onActivityCreated finds a dialog under that tag and points it at the current presenter. The
 * presenter is injected in inject, attached in onViewCreated and detached in onDestroyView.
 */
package com.obviza.fastplayback.ui.features.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.shared.core.di.component.ActivityComponent;
import app.shared.core.di.component.AppComponentImpl;
import app.base.ScopedFragment;
import app.share.dialog.ShareDialogView;
import app.share.dialog.SharePresenter;
import app.share.AppComparator;
import app.share.ShareAppDialog;

import com.google.android.material.snackbar.Snackbar;
import com.obviza.fastplayback.R;
import com.obviza.fastplayback.ui.features.history.HistoryActivity;
import com.obviza.fastplayback.ui.features.settings.SettingsActivity;
import com.obviza.fastplayback.ui.widget.ItemAbout;

import androidx.fragment.app.DialogFragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class MainFragment extends ScopedFragment implements ShareDialogView {
    /**
     * Holds the subscription that builds the share dialog; it is released in onDestroyView.
     */
    public Disposable disposable;

    /**
     * Set by inject and read through getPresenter, which throws when inject has not run.
     */
    public SharePresenter presenter;
    /**
     * Created lazily by findCachedView and keyed by view id. It is cleared in onDestroyView and
     * clearViewCache so that views from a destroyed layout are not handed out again.
     */
    public HashMap viewCache;

    /**
     * With no root view it returns null without caching. A null stored for an id that is absent
     * from the layout counts as a miss on the next call, so that lookup is repeated.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main;
    }

    /**
     * Called by ActionClickListener and by the share callback at the moment they run, not when
     * they are created.
     */
    public final SharePresenter getPresenter() {
        SharePresenter sharePresenter = this.presenter;
        if (sharePresenter != null) {
            return sharePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        Intrinsics.checkNotNullParameter(activityComponent, "activityComponent");
        // Casts to the concrete component to reach its provider, so another ActivityComponent
        // implementation fails here with ClassCastException.
        presenter = ((AppComponentImpl.ActivityComponentImpl) activityComponent).appComponent.sharePresenterProvider.get();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A dialog found under tag "share" in the parent fragment manager, where shareApp shows
        // it, gets this fragment's current presenter as its listener. If there is no such dialog,
        // nothing happens.
        ShareAppDialog shareAppDialog = (ShareAppDialog) getParentFragmentManager().findFragmentByTag("share");
        if (shareAppDialog != null) {
            SharePresenter sharePresenter = this.presenter;
            if (sharePresenter != null) {
                Intrinsics.checkNotNullParameter(sharePresenter, "callback");
                shareAppDialog.listener = sharePresenter;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
    }

    /**
     * Order matters. The presenter is detached first, then pending share-dialog work is released
     * so its callback cannot show a dialog for this fragment, then super.onDestroyView runs and the cache is
     * cleared.
     */
    @Override
    public void onDestroyView() {
        SharePresenter sharePresenter = this.presenter;
        if (sharePresenter != null) {
            sharePresenter.detach();
            Disposable currentDisposable = this.disposable;
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
            super.onDestroyView();
            if (viewCache != null) {
                viewCache.clear();
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String versionName;
        Intrinsics.checkNotNullParameter(view, "view");
        ((Toolbar) findCachedView(R.id.mainToolbar)).setTitle((int) R.string.app_name);
        try {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            PackageManager packageManager = context.getPackageManager();
            // The version name feeds the subtitle. If the package lookup fails, the subtitle is
            // set to an empty string.
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "packageInfo.versionName");
        } catch (PackageManager.NameNotFoundException unused) {
            versionName = "";
        }
        ((ItemAbout) findCachedView(R.id.about_version_item)).setSubtitle(versionName);
        ((ItemAbout) findCachedView(R.id.about_rate_app)).setOnClickListener(new ActionClickListener(0, this));
        ((ItemAbout) findCachedView(R.id.about_contact_us)).setOnClickListener(new ActionClickListener(1, this));
        ((ItemAbout) findCachedView(R.id.about_share_app)).setOnClickListener(new ActionClickListener(2, this));
        ((ItemAbout) findCachedView(R.id.about_history)).setOnClickListener(new ActionClickListener(3, this));
        ((ItemAbout) findCachedView(R.id.about_settings)).setOnClickListener(new ActionClickListener(4, this));
        ((ItemAbout) findCachedView(R.id.about_privacy)).setOnClickListener(new ActionClickListener(5, this));
        SharePresenter sharePresenter = this.presenter;
        if (sharePresenter != null) {
            // Attaching makes this fragment the presenter's mvpView. Until then, taps on the rows
            // are logged but trigger nothing.
            sharePresenter.attachView(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void sendFeedback() {
        String versionName;
        // Stays 0 when the package lookup fails, so the subject is then built from an empty name
        // and 0.
        int versionCode = 0;
        try {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "packageInfo.versionName");
            // PackageInfo's int versionCode is read directly alongside the name.
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException unused) {
            versionName = "";
        }
        // Both values fill the format arguments of about_contact_us_subject, for example name
        // "1.2" and code 12.
        String string = getResources().getString(R.string.about_contact_us_subject, versionName, Integer.valueOf(versionCode));
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.about\u2026versionName, versionCode)");
        String address = getString(R.string.feedback_email);
        Intrinsics.checkNotNullExpressionValue(address, "getString(R.string.feedback_email)");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(string, "subject");
        // SENDTO with a mailto URI limits matching to apps that handle mailto. EXTRA_EMAIL repeats
        // the address for apps that read it from the extras instead of the URI.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", address, null));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{address});
        intent.putExtra("android.intent.extra.SUBJECT", string);
        Activity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // A null from resolveActivity means no app handles the intent, and startActivity would
        // then throw ActivityNotFoundException, so a snackbar is shown instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
            return;
        }
        // The toolbar is only the starting point for finding a parent that can host the snackbar.
        Toolbar toolbar = (Toolbar) findCachedView(R.id.mainToolbar);
        CharSequence text = toolbar.getResources().getText(R.string.about_no_email_app_available);
        ViewGroup viewGroup = null;
        View view = toolbar;
        // Walks up from the toolbar. The first CoordinatorLayout wins, and a FrameLayout with id
        // android.R.id.content also ends the walk. Any other FrameLayout is kept as a fallback
        // while the walk goes on, so the highest one seen is used.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup) view;
                    break;
                }
                viewGroup = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
            if (view == null) {
                break;
            }
        }
        // viewGroup stays null only when neither the toolbar nor any of its ancestors is a
        // CoordinatorLayout or a FrameLayout.
        if (viewGroup != null) {
            Snackbar snackbar = Snackbar.make(viewGroup, text, Snackbar.LENGTH_LONG);
            // Hand the snackbar to the snackbar manager to be shown
            snackbar.show();
        } else {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
    }

    /**
     * Opens HistoryActivity; it is reached from about row 3.
     */
    @Override
    public void openHistory() {
        startActivity(new Intent(requireContext(), HistoryActivity.class));
    }

    /**
     * The dialog is built inside a Callable, so the app query and bundle setup run only when the
     * chain is subscribed, not when shareApp is called.
     */
    @Override
    public void shareApp(final String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Everything inside runs on the computation thread: string lookups, the package query and
        // the dialog's construction.
        Callable dialogSingle = new Callable() {
            @Override
            public Object call() {
                String title = MainFragment.this.getString(R.string.share_via_sms_email);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.share_via_sms_email)");
                String string = MainFragment.this.getResources().getString(R.string.share_message, url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.share_message, url)");
                String invitesTitle = MainFragment.this.getString(R.string.invite_title);
                Intrinsics.checkNotNullExpressionValue(invitesTitle, "getString(R.string.invite_title)");
                String invitesMessage = MainFragment.this.getString(R.string.invite_message);
                Intrinsics.checkNotNullExpressionValue(invitesMessage, "getString(R.string.invite_message)");
                Context context = MainFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ShareAppDialog.ShareParams shareParams = new ShareAppDialog.ShareParams(context, title, R.drawable.ic_mail_color_24dp, string, invitesTitle, invitesMessage, true);
                // Six preferred packages are added in total: com.facebook.orca first, then these
                // five in array order.
                String[] morePackageNames = {"com.whatsapp", "com.snapchat.android", "org.telegram.messenger", "com.google.android.gm", "com.facebook.katana"};
                // The ShareParams constructor may already have set the list; only a null list is
                // replaced, so existing entries are kept ahead of the added ones.
                if (shareParams.preferredPackages == null) {
                    shareParams.preferredPackages = new ArrayList<>();
                }
                shareParams.preferredPackages.add("com.facebook.orca");
                for (int i = 0; i < 5; i++) {
                    shareParams.preferredPackages.add(morePackageNames[i]);
                }
                PackageManager packageManager = shareParams.context.getPackageManager();
                String shareMessage = shareParams.shareMessage;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareMessage);
                intent.setType("text/plain");
                // Finds activities that accept a plain-text SEND carrying the share message; flag
                // 0 applies no extra filtering.
                List list = packageManager.queryIntentActivities(intent, 0);
                Intrinsics.checkNotNullExpressionValue(list, "items");
                // Sorted in place with a comparator built from shareParams, which holds the
                // preferred list, so the dialog gets the apps already in that order.
                Collections.sort(list, new AppComparator(shareParams));
                Bundle bundle = new Bundle();
                // Copied into an ArrayList because putParcelableArrayList requires one;
                // ResolveInfo entries are Parcelable.
                bundle.putParcelableArrayList("items", new ArrayList<>(list));
                bundle.putString("share_with_invites_title", shareParams.title);
                bundle.putInt("share_with_invites_icon", shareParams.icon);
                bundle.putString("share_message", shareParams.shareMessage);
                bundle.putString("invites_title", shareParams.invitesTitle);
                bundle.putString("invites_message", shareParams.invitesMessage);
                // Invite fields with no data here are stored as explicit nulls, so the keys exist
                // in the bundle but carry no value.
                bundle.putString("invites_call_to_action", null);
                bundle.putParcelable("invites_deep_link", null);
                bundle.putString("invites_email_html_content", null);
                bundle.putString("invites_email_subject", null);
                bundle.putParcelable("invites_deep_link", null);
                bundle.putParcelable("invites_email_custom_image", null);
                bundle.putString("invites_ios_oauth2_client_id", null);
                bundle.putBoolean("allow_invites", shareParams.allowInvites);
                DialogFragment dialog = new ShareAppDialog();
                dialog.setArguments(bundle);
                return dialog;
            }
        };
        // Any share dialog still being built is disposed first, so two quick taps end in only one
        // dialog.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // The dialog is built off the main thread and delivered on the main thread, where the
        // fragment transaction in show must run.
        this.disposable = Single.fromCallable(dialogSingle).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                // The listener is set before show shows the dialog with tag "share", the same tag onActivityCreated
                // looks up to reattach it.
                ShareAppDialog shareAppDialog = (ShareAppDialog) value;
                // The presenter is read when the result arrives, and getPresenter throws if it was
                // never injected.
                SharePresenter callback = MainFragment.this.getPresenter();
                Intrinsics.checkNotNullParameter(callback, "callback");
                shareAppDialog.listener = callback;
                shareAppDialog.show(MainFragment.this.getParentFragmentManager(), "share");
            }
        });
    }

    @Override
    public void openLink(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // The URL is parsed as given and handed to whichever app handles a VIEW of that URI.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    /**
     * Opens SettingsActivity; it is reached from about row 4.
     */
    @Override
    public void openSettings() {
        startActivity(new Intent(requireContext(), SettingsActivity.class));
    }

    /**
     * Opens this app's Play Store listing. %s is filled with the package
     * name returned by the context.
     */
    @Override
    public void openStoreListing() {
        // requireContext throws IllegalStateException if the fragment has been detached by the
        // time the presenter calls back.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        String format = String.format("https://play.google.com/store/apps/details?id=%s", context.getPackageName());
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(format)));
    }
}
