/*
 * Hosts playback for one page URL: onViewCreated builds the player held in exoPlayer, binds it to
 * the player view, wires the control buttons and toolbar menu, and then attaches itself as the
 * PlayerViewContract view of a PagePresenter. The presenter calls back through the contract
 * methods (showVideo, setMuted, setPlaybackSpeed, animateControls and the rest), while
 * eventListener turns player state changes into presenter flag updates and control animations.
 * presenter is read by onViewCreated, onDestroyView, onDestroy and getPresenter, and each of them
 * throws if inject has not set it. View lookups go through findCachedViewById, whose cache is
 * emptied when the view is destroyed.
 */
package app.playback.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.shared.core.di.component.ActivityComponent;
import app.shared.core.di.component.AppComponentImpl;
import app.model.video.Video;
import app.base.ScopedFragment;

import c.g.a.b.g0;
import c.g.a.b.h0;
import c.g.a.b.i_2;
import c.g.a.b.j_2;
import c.g.a.b.p0.o_2;
import c.g.a.b.p0.q;
import c.g.a.b.t0.k_2;
import c.g.a.b.t0.n_2;
import c.g.a.b.u0.a0;
import c.g.a.b.v;
import c.g.a.b.w;
import c.g.a.b.y;
import c.g.a.b.z;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.obviza.fastplayback.R;
import com.obviza.fastplayback.ui.widget.ContentLoadingProgressWheel;

import e.r.m_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayerFragment extends ScopedFragment implements PlayerViewContract {
    /**
     * Argument key for the page URL; onViewCreated copies it into the presenter only on a fresh
     * start with no saved state.
     */
    private static final String KEY_URL = "url";
    /**
     * Set by inject from the component's provider and null until then.
     */
    public PagePresenter presenter;

    /**
     * Raw map from view id to the View found for it; findCachedViewById creates it lazily, and
     * onDestroyView and onFragmentReady empty it.
     */
    public HashMap viewCache;
    /**
     * Created in onViewCreated and set back to null in onDestroyView; every method that uses it
     * outside onViewCreated checks it for null first.
     */
    public g0 exoPlayer;

    /**
     * Handed to exoPlayer in onViewCreated. Every callback except e passes its arguments on to a
     * static method of y, and only e updates the presenter, for state values 3 and 4.
     */
    public final z.a eventListener =
            new z.a() {
                @Override
                public void c() {
                    y.f(this);
                }

                @Override
                public void f(boolean flag) {
                    y.a(this, flag);
                }

                @Override
                public void h(int value) {
                    y.d(this, value);
                }

                @Override
                public void l(c.g.a.b.p0.y groups, c.g.a.b.r0.g_2 selections) {
                    y.i(this, groups, selections);
                }

                @Override
                public void o(boolean flag) {
                    y.g(this, flag);
                }

                @Override
                public void q(h0 timeline, Object manifest, int reason) {
                    y.h(this, timeline, manifest, reason);
                }

                @Override
                public void s(w parameters) {
                    y.b(this, parameters);
                }

                @Override
                public void t(int value) {
                    y.e(this, value);
                }

                @Override
                public void v(j_2 error) {
                    y.c(this, error);
                }

                @Override
                public void e(boolean playWhenReady, int state) {
                    // Besides the visual changes, videoReady is set here, and controlsVisible is
                    // set before the animation so the flag matches what the view is about to show.
                    // mvpView is null-checked before each call because the presenter may have no
                    // view attached.
                    if (state == 3) {
                        // Ready: hide the loading indicator and show the controls
                        final PagePresenter pagePresenter = getPresenter();
                        pagePresenter.videoReady = true;
                        PlayerViewContract view = pagePresenter.mvpView;
                        if (view != null) {
                            view.setLoadingVisible(false);
                        }
                        pagePresenter.controlsVisible = true;
                        view = pagePresenter.mvpView;
                        if (view != null) {
                            view.animateControls(true);
                        }
                    } else if (state == 4) {
                        // Playback ended: show the controls again
                        final PagePresenter pagePresenter = getPresenter();
                        // State 4 leaves videoReady as it is and only forces the controls back
                        // into view.
                        pagePresenter.controlsVisible = true;
                        PlayerViewContract view = pagePresenter.mvpView;
                        if (view != null) {
                            view.animateControls(true);
                        }
                    }
                }
            };

    /**
     * Slides the control wrapper and the app bar together. A translationY of 0 puts each view at
     * its laid-out place, while hiding moves the wrapper down by its own height and the app bar up
     * by its height, so a 56px bar goes to -56. Heights are read at call time, so a view not yet
     * laid out has height 0 and does not move. View.animate() returns the same animator each time,
     * so the 200 ms duration and interpolator set in onViewCreated apply here.
     */
    @Override
    public void animateControls(boolean isVisible) {
        ViewPropertyAnimator controlsAnimator = ((LinearLayout)findCachedViewById(R.id.customControlWrapper)).animate();
        float controlsTranslationY = 0;
        if (!isVisible) {
            LinearLayout customControlWrapper = (LinearLayout) findCachedViewById(R.id.customControlWrapper);
            Intrinsics.checkNotNullExpressionValue(customControlWrapper, "customControlWrapper");
            controlsTranslationY = customControlWrapper.getHeight();
        }
        controlsAnimator.translationY(controlsTranslationY);

        ViewPropertyAnimator appBarAnimator = ((AppBarLayout)findCachedViewById(R.id.playerAppBar)).animate();
        float appBarTranslationY = 0;
        if (!isVisible) {
            AppBarLayout playerAppBar = (AppBarLayout) findCachedViewById(R.id.playerAppBar);
            Intrinsics.checkNotNullExpressionValue(playerAppBar, "playerAppBar");
            appBarTranslationY = -(float) playerAppBar.getHeight();
        }
        appBarAnimator.translationY(appBarTranslationY);
    }

    /**
     * Builds the player and parks the controls and the app bar off screen. It attaches the
     * presenter only after every view is wired, because the setMuted, setPlaybackSpeed and
     * showVideo calls that follow need both exoPlayer and the cached views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        final i_2 renderersFactory = new i_2(requireContext());
        c.g.a.b.r0.c_2 trackSelector = new c.g.a.b.r0.c_2();
        c.g.a.b.g_2 loadControl = new c.g.a.b.g_2();
        int i = a0.a;
        // The player is constructed with the calling thread's Looper, or with the main Looper when
        // this thread has none.
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            myLooper = Looper.getMainLooper();
        }
        c.g.a.b.i0.a.a_2 analyticsCollector =
                new c.g.a.b.i0.a.a_2();
        // Shared bandwidth meter, created on first use
        c.g.a.b.t0.e_2 bandwidthMeter;
        // Locking on m_2.class makes the null check and the assignment one step, so concurrent
        // first calls still end up with a single instance in m_2.a_4.
        synchronized (m_2.class) {
            if (m_2.a_4 == null) {
                m_2.a_4 = new k_2.b().a();
            }
            bandwidthMeter = m_2.a_4;
        }

        exoPlayer = new g0(
                 context, renderersFactory, trackSelector, loadControl, null,
                bandwidthMeter,
                analyticsCollector, myLooper);

        // Because this runs before showVideo below, eventListener is already in place when the
        // first media source is set.
        exoPlayer.i(eventListener);

        PlayerView playerView = (PlayerView)findCachedViewById(R.id.playerView);
        Intrinsics.checkNotNullExpressionValue(playerView, "playerView");
        playerView.setPlayer(exoPlayer);

        LinearLayout customControlWrapper = (LinearLayout) findCachedViewById(R.id.customControlWrapper);
        Intrinsics.checkNotNullExpressionValue(customControlWrapper, "customControlWrapper");
        // Hiding needs a real height. If the wrapper is not laid out yet or has a layout pending,
        // its height may be 0 or out of date, so ControlsLayoutListener applies the offset after
        // the next layout; otherwise the current height is used at once.
        if (!customControlWrapper.isLaidOut() || customControlWrapper.isLayoutRequested()) {
            customControlWrapper.addOnLayoutChangeListener(new ControlsLayoutListener(this));
        } else {
            customControlWrapper.setTranslationY(customControlWrapper.getHeight());
        }

        AppBarLayout playerAppBar = (AppBarLayout) findCachedViewById(R.id.playerAppBar);
        Intrinsics.checkNotNullExpressionValue(playerAppBar, "playerAppBar");
        // The app bar uses the same pattern, but with a negative offset so it moves up instead of
        // down.
        if (!playerAppBar.isLaidOut() || playerAppBar.isLayoutRequested()) {
            playerAppBar.addOnLayoutChangeListener(new AppBarLayoutListener(this));
        }
        else {
            playerAppBar.setTranslationY(-(float) playerAppBar.getHeight());
        }
        // Each control gets its own ControlClickListener, built with a distinct index from 0 to 4
        // and this fragment.
        findCachedViewById(R.id.exoSound).setOnClickListener(new ControlClickListener(0, this));
        findCachedViewById(R.id.exoSpeedPlus).setOnClickListener(new ControlClickListener(1, this));
        findCachedViewById(R.id.exoSpeedMinus).setOnClickListener(new ControlClickListener(2, this));
        findCachedViewById(R.id.exoSpeedLabel).setOnClickListener(new ControlClickListener(3, this));
        findCachedViewById(R.id.playerView).setOnClickListener(new ControlClickListener(4, this));
        ((LinearLayout) findCachedViewById(R.id.customControlWrapper)).animate().setDuration(
                200).setInterpolator(new FastOutSlowInInterpolator());
        ((AppBarLayout) findCachedViewById(R.id.playerAppBar)).animate().setDuration(200).setInterpolator(new FastOutSlowInInterpolator());
        // The menu is inflated before the item listener is set, and the listener acts only on the
        // share item.
        Toolbar playerToolbar = (Toolbar) findCachedViewById(R.id.playerToolbar);
        playerToolbar.inflateMenu(R.menu.player);
        ((Toolbar) findCachedViewById(R.id.playerToolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                boolean handled;
                Intrinsics.checkNotNullExpressionValue(menuItem, "menuItem");
                // Any item other than share is reported as unhandled. Share returns true even when
                // nothing was shared because no video or URL is loaded yet.
                if (menuItem.getItemId() != R.id.action_share) {
                    handled = false;
                } else {
                    PagePresenter presenter = getPresenter();
                    String url = null;
                    if (presenter.video != null) {
                        url = presenter.video.videoUrl;
                    }
                    if (url != null) {
                        // Sharing goes through the presenter's mvpView rather than calling
                        // shareUrl directly, so nothing is shared while the presenter has no view
                        // attached.
                        PlayerViewContract playerViewContract = presenter.mvpView;
                        if (playerViewContract != null) {
                            playerViewContract.shareUrl(url);
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // inject() must have set the presenter by now. Otherwise an
        // UninitializedPropertyAccessException is thrown.
        PagePresenter pagePresenter = presenter;
        if (pagePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            // Attaching first gives the presenter the mvpView that eventListener and the share
            // item go through. The mute state and speed the presenter kept are then pushed to the
            // new player, the sound button and the speed label.
            pagePresenter.attachView(this);
            setMuted(pagePresenter.muted);
            setPlaybackSpeed(pagePresenter.playbackSpeed);
            // The new player has not reported state 3 yet, so videoReady is cleared here;
            // eventListener sets it again when state 3 arrives.
            pagePresenter.videoReady = false;
            pagePresenter.controlsVisible = true;
            // A Video the presenter already holds is shown again without reloading; if it holds
            // only a pageUrl, loading starts again.
            if (pagePresenter.video != null) {
                showVideo(pagePresenter.video);
            }
            else if (pagePresenter.pageUrl != null) {
                pagePresenter.loadVideo();
            }
            // With no saved state this is a first start. The URL argument is required
            // (checkNotNull throws if it is missing), and it replaces pageUrl before loading
            // starts.
            if (savedInstanceState == null) {
                Bundle bundle = requireArguments();
                String url = bundle.getString(KEY_URL);
                Intrinsics.checkNotNull(url);
                Intrinsics.checkNotNullExpressionValue(url, "requireArguments().getString(KEY_URL)!!");
                pagePresenter.pageUrl = url;
                pagePresenter.loadVideo();
            }
        }
    }

    /**
     * Sends the new speed to the player and then updates the label. The label is set even when
     * there is no player, so it still shows the presenter's speed.
     */
    @Override
    public void setPlaybackSpeed(float playbackSpeed) {
        if (exoPlayer != null) {
            // The parameters go to the internal player as a message with code 4 posted to its
            // handler, so they take effect on that handler's thread rather than inside this call.
            w parameters = new w(playbackSpeed, 1.0f, false);
            exoPlayer.N();
            c.g.a.b.l_2 playerImpl = exoPlayer.c_4;
            Objects.requireNonNull(playerImpl);
            playerImpl.f.h.b(4, parameters).sendToTarget();
        }
        Object playbackSpeedAsString;
        // playbackSpeed % 1 is 0 only for whole numbers. Boxing the int gives "2x" instead of
        // "2.0x", and other values get two decimals, so 1.333 shows "1.33x" (String.format uses
        // the default locale's decimal separator).
        if (playbackSpeed % 1 == 0.0f) {
            playbackSpeedAsString = (int) playbackSpeed;
        } else {
            playbackSpeedAsString = String.format("%.2f", playbackSpeed);
        }
        TextView exoSpeedLabel = (TextView)findCachedViewById(R.id.exoSpeedLabel);
        Intrinsics.checkNotNullExpressionValue(exoSpeedLabel, "exoSpeedLabel");
        exoSpeedLabel.setText(playbackSpeedAsString + "x");
    }

    /**
     * The component must be an AppComponentImpl.ActivityComponentImpl, otherwise the cast throws
     * ClassCastException; each call asks the provider for a presenter again.
     */
    @Override
    public void inject(ActivityComponent activityComponent) {
        Intrinsics.checkNotNullParameter(activityComponent, "activityComponent");
        presenter = ((AppComponentImpl.ActivityComponentImpl) activityComponent).appComponent.pagePresenterProvider.get();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_player;
    }

    /**
     * Caches findViewById results per id. While there is no view nothing is looked up and null is
     * returned. A null result is stored, but it reads as a miss, so that id is looked up again
     * next time.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // getView() is null before the view exists and after it is gone. Callers that pass the
            // result to checkNotNullExpressionValue then fail at that check.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Puts the video's title on the toolbar, then replaces the player's media source with one
     * built for the video's URL. The previous source is detached, and every period the collector
     * still lists is handed to collector.I, before the new source is stored and prepared and the
     * internal player is given a fresh v.
     */
    @Override
    public void showVideo(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
        Toolbar playerToolbar = (Toolbar) findCachedViewById(R.id.playerToolbar);
        Intrinsics.checkNotNullExpressionValue(playerToolbar, "playerToolbar");
        playerToolbar.setTitle(video.videoTitle);
        if (exoPlayer != null) {
            exoPlayer.e(true);
        }
        // Uri.parse does not validate its input, so a malformed videoUrl is not rejected here.
        Uri parse = Uri.parse(video.videoUrl);
        c.g.a.b.t0.m_2 mediaDataSourceFactory = new c.g.a.b.t0.m_2("exoplayer",
                null,
                8000,
                8000,
                true);
        n_2 errorPolicy = new n_2();
        c.g.a.b.m0.e_2 extractors = new c.g.a.b.m0.e_2();
        o_2 videoSource = new o_2(parse,
                mediaDataSourceFactory,
                extractors,
                errorPolicy,
                null,
                1048576,
                null,
                null);

        if (exoPlayer != null) {
            // Replace the current media source and prepare the player
            exoPlayer.N();
            // The loop runs over a copy of collector.e.a, so collector.I can change that list
            // without disturbing the iteration.
            q previousSource = exoPlayer.w;
            if (previousSource != null) {
                previousSource.d(exoPlayer.m);
                c.g.a.b.i0.a collector = exoPlayer.m;
                Objects.requireNonNull(collector);
                for (c.g.a.b.i0.a.b periodInfo : new ArrayList<>(collector.e.a)) {
                    collector.I(periodInfo.c, periodInfo.a);
                }
            }
            // exoPlayer.w now names videoSource; onDestroyView reads it back to pass it to d and
            // then clears it.
            exoPlayer.w = videoSource;
            videoSource.g(exoPlayer.d, exoPlayer.m);
            c.g.a.b.j0.j_2 audioControl = exoPlayer.n;
            boolean playWhenReady = exoPlayer.p();
            int command;
            // command is -1 only when audioControl.a_4 is set and exoPlayer.p() is false; every
            // other path gives 1. audioControl.a(true) runs first only when p() is true and
            // audioControl.d is nonzero.
            if (audioControl.a_4 != null) {
                if (!playWhenReady) {
                    command = -1;
                } else {
                    if (audioControl.d != 0) {
                        audioControl.a(true);
                    }
                    command = 1;
                }
            } else {
                command = 1;
            }
            exoPlayer.M(exoPlayer.p(), command);
            // Clearing s, u, v_2 and w_2 makes the new v start from position 0 with a periodId
            // freshly taken from t.
            c.g.a.b.l_2 playerImpl = exoPlayer.c_4;
            playerImpl.s = null;
            playerImpl.u = 0;
            playerImpl.v_2 = 0;
            playerImpl.w_2 = 0L;
            q.a periodId = playerImpl.t.d(playerImpl.n, playerImpl.a_4);
            v playbackInfo = new v(h0.a_4, null, periodId, 0L, -9223372036854775807L, 2, false,
                    c.g.a.b.p0.y.e, playerImpl.b, periodId, 0L, 0L, 0L);
            playerImpl.p = true;
            playerImpl.o++;
            // obtainMessage packs what 0, arg1 1, arg2 1 and videoSource into one Message for the
            // internal handler.
            playerImpl.f.h.a.obtainMessage(0, 1, 1, videoSource).sendToTarget();
            playerImpl.I(playbackInfo, false, 4, 1, false, false);
        }
    }

    /**
     * Detaches the presenter, then takes the player apart in a fixed order: the audio control, the
     * internal player with a blocking wait, pending handler work, the surface, the media source
     * and the l registration. Only after that are exoPlayer and the view cache cleared.
     */
    @Override
    public void onDestroyView() {
        PagePresenter pagePresenter = this.presenter;
        if (pagePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        pagePresenter.detach();
        if (exoPlayer != null) {
            c.g.a.b.j0.j_2 audioControl = exoPlayer.n;
            if (audioControl.a_4 != null) {
                audioControl.a(true);
            }
            c.g.a.b.l_2 playerImpl = exoPlayer.c_4;
            Objects.requireNonNull(playerImpl);
            // The log line holds the hex identity hash of playerImpl, a library tag, a0.e and the
            // module string, which is read under the n_2 class lock.
            StringBuilder builder = new StringBuilder().append("Release ")
                    .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [")
                    .append("ExoPlayerLib/2.9.6").append("] [").append(a0.e).append("] [");
            HashSet<String> moduleSet = c.g.a.b.n_2.a;
            String modules;
            synchronized (c.g.a.b.n_2.class) {
                modules = c.g.a.b.n_2.b;
            }
            Log.i("ExoPlayerImpl", builder.append(modules).append("]").toString());
            c.g.a.b.m_2 internal = playerImpl.f;
            synchronized (internal) {
                // Message 7 is sent only if internal.x is still false, and then this thread blocks
                // on internal's monitor until another thread sets x and notifies it.
                if (!internal.x) {
                    internal.h.c(7);
                    // Wait until the internal player reports that it has been released
                    boolean interrupted = false;
                    while (!internal.x) {
                        try {
                            internal.wait();
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    // The loop rechecks x after every wakeup, so an interrupt cannot end the wait
                    // early. The interrupt is only remembered, and the flag is restored afterwards
                    // so that code up the stack still sees it.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // A null token removes every pending callback and message on playerImpl.e, so none of
            // them runs after the release.
            playerImpl.e.removeCallbacksAndMessages(null);
            exoPlayer.b();
            Surface surface = exoPlayer.o;
            if (surface != null) {
                // The Surface is released only when exoPlayer.p is set; otherwise the reference is
                // dropped and the Surface is left unreleased.
                if (exoPlayer.p) {
                    surface.release();
                }
                exoPlayer.o = null;
            }
            q mediaSource = exoPlayer.w;
            if (mediaSource != null) {
                mediaSource.d(exoPlayer.m);
                exoPlayer.w = null;
            }
            exoPlayer.l.d(exoPlayer.m);
            exoPlayer.x = Collections.emptyList();
        }
        // After this, later calls such as pausePlayback or setMuted skip the player part.
        exoPlayer = null;
        super.onDestroyView();
        // Clearing the cache drops every reference into the old view tree, so the next view gets
        // fresh lookups.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * pausePlayback is reached only if the presenter still holds a view, and it does nothing once
     * onDestroyView has set exoPlayer to null.
     */
    @Override
    public void onDestroy() {
        PagePresenter pagePresenter = this.presenter;
        if (pagePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            if (pagePresenter.mvpView != null) {
                pagePresenter.mvpView.pausePlayback();
            }
            super.onDestroy();
        }
    }

    /**
     * Empties the view cache, so entries stored before this point, including stored nulls, are
     * looked up again.
     */
    @Override
    public void onFragmentReady() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Passes false to exoPlayer.e, the same method showVideo calls with true; it does nothing when
     * there is no player.
     */
    @Override
    public void pausePlayback() {
        if (exoPlayer != null) {
            exoPlayer.e(false);
        }
    }


    /**
     * Opens the system chooser for a plain-text ACTION_SEND that carries url, with no chooser
     * title; startActivity throws if the fragment is not attached.
     */
    @Override
    public void shareUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, null));
    }

    /**
     * The button describes what a tap will do: with sound on it reads as mute and shows the
     * volume-high icon, and when muted it reads as unmute and shows the mute icon. exoPlayer.L
     * gets 1.0 or 0 and is skipped when there is no player, while the button is updated either
     * way.
     */
    @Override
    public void setMuted(boolean muted) {
        ImageButton exoSound;
        int i;
        if (!muted) {
            if (exoPlayer != null) {
                exoPlayer.L(1.0f);
            }
            exoSound = (ImageButton)findCachedViewById(R.id.exoSound);
            Intrinsics.checkNotNullExpressionValue(exoSound, "exoSound");
            exoSound.setContentDescription(getString(R.string.content_description_mute_sound));
            exoSound = (ImageButton)findCachedViewById(R.id.exoSound);
            i = R.drawable.ic_control_volume_high;
            exoSound.setImageResource(i);
        }
        else {
            if (exoPlayer != null) {
                exoPlayer.L(0);
            }
            exoSound = (ImageButton)findCachedViewById(R.id.exoSound);
            Intrinsics.checkNotNullExpressionValue(exoSound, "exoSound");
            exoSound.setContentDescription(getString(R.string.content_description_unmute_sound));
            exoSound = (ImageButton)findCachedViewById(R.id.exoSound);
            i = R.drawable.ic_control_volume_mute;
            exoSound.setImageResource(i);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden wheel takes no layout space.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        ContentLoadingProgressWheel postProgressWheel = (ContentLoadingProgressWheel) findCachedViewById(R.id.postProgressWheel);
        Intrinsics.checkNotNullExpressionValue(postProgressWheel, "postProgressWheel");
        postProgressWheel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Accessor that never returns null, used by eventListener and the share item; it throws
     * through Intrinsics while presenter is unset.
     */
    public final PagePresenter getPresenter() {
        PagePresenter pagePresenter = this.presenter;
        if (pagePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return pagePresenter;
    }

    /**
     * Shows a long toast and finishes the hosting activity, so the user leaves the player screen;
     * requireContext and requireActivity throw if the fragment is detached.
     */
    @Override
    public void showVideoNotFoundError() {
        Toast.makeText(requireContext(),R.string.error_cant_find_video, Toast.LENGTH_LONG).show();
        requireActivity().finish();
    }

}
