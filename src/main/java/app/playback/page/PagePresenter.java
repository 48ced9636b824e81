package app.playback.page;

import android.content.Context;
import android.database.DatabaseUtils;

import app.video.data.OptionToVideo;
import app.video.data.VideoDependencies;
import app.video.data.VideoFetcher;
import app.db.OptionalVideoMapper;
import app.db.VideoDatabase;
import app.model.Optional;
import app.model.video.Video;
import app.mvp.BaseMvpPresenter;
import app.player.core.prefs.PreferencesHelper;
import app.glide.Rx;

import com.obviza.fastplayback.R;

import e.r.m_2;

import h.b.t.e.c.n_2;
import h.b.t.e.c.w;

import j.s.i_2;

import java.util.Objects;

/**
 * Loads the video for pageUrl and keeps the playback settings read from preferences when it is
 * built.
 */
public final class PagePresenter extends BaseMvpPresenter<PlayerViewContract> {
	public String pageUrl;
	public Video video;

	public boolean loadPending;

	public final VideoDependencies dataManager;
	public final PreferencesHelper preferences;

	public float playbackSpeed;
	public float speedStep;
	public boolean ready;
	public boolean muted;

	public PagePresenter(VideoDependencies dataManager,
	                     PreferencesHelper preferencesHelper) {
		this.dataManager = dataManager;
		this.preferences = preferencesHelper;

		c.f.a.a.g_2 rxPreferences = preferencesHelper.preferences;
		String muteKey = preferencesHelper.context.getString(R.string.pref_key_initial_mute_sound);
		Boolean muteDefault = preferencesHelper.context.getResources()
				.getBoolean(R.bool.initial_mute_sound_default_val);
		Objects.requireNonNull(muteKey, "key == null");
		Objects.requireNonNull(muteDefault, "defaultValue == null");
		Object initialMute = new c.f.a.a.f_2<>(rxPreferences.a, muteKey, muteDefault,
				c.f.a.a.a.a, rxPreferences.b_3).a();
		muted = !(Boolean) initialMute;
		playbackSpeed = ((Number) ((c.f.a.a.f_2) preferencesHelper.preferences
				.a("playback_speed", 1.0F)).a()).floatValue();

		Context context = preferencesHelper.context;
		String jumpKey = context.getString(R.string.pref_key_speed_jump);
		// A missing jump setting reads as "", which matches none of the options below.
		String jumpMode = (String) ((c.f.a.a.f_2) preferencesHelper.preferences.d(jumpKey, "")).a();
		float speedStep;
		// Any unrecognised jump setting falls back to 0.25, the same step as the 25 option.
		if (Objects.equals(jumpMode, context.getString(R.string.speed_jump_10))) {
			speedStep = 0.1f;
		} else if (Objects.equals(jumpMode, context.getString(R.string.speed_jump_25))) {
			speedStep = 0.25f;
		} else if (Objects.equals(jumpMode, context.getString(R.string.speed_jump_50))) {
			speedStep = 0.5f;
		} else {
			speedStep = 0.25f;
		}
		this.speedStep = speedStep;

		ready = true;
	}

	public final void loadVideo() {
		// The view may be detached, so every view call is guarded by a null check.
		PlayerViewContract view = mvpView;
		if (view != null) {
			view.setLoadingVisible(true);
		}

		PageLoadJob job = new PageLoadJob();
		// The subscription goes into disposables together with the presenter's other
		// subscriptions.
		disposables.c(job.a());
	}

	/**
	 * Builds the lookup-then-fetch chain for the current pageUrl and returns its subscription.
	 */
	public final class PageLoadJob implements j.o.b.a<h.b.q.b> {
		final PagePresenter presenter = PagePresenter.this;

		@Override
		public h.b.q.b a() {
			VideoDependencies dataManager = PagePresenter.this.dataManager;
			String pageUrl = PagePresenter.this.pageUrl;
			// pageUrl must be set before loadVideo runs; null throws here, inside loadVideo.
			Objects.requireNonNull(pageUrl);
			// Drop the query string before looking the page up
			if (i_2.e(pageUrl, "?", 0, false, 2) >= 0) {
				// For example, "page/1?t=5" is looked up as "page/1".
				pageUrl = i_2.n(pageUrl, "?", null, 2);
			}

			VideoDatabase database = dataManager.databaseHelper;
			// sqlEscapeString quotes the URL and doubles any quote inside it, so the URL stays a
			// single literal in the WHERE clause.
			String condition = "page_url = " + DatabaseUtils.sqlEscapeString(pageUrl);
			String[] columns = {"*"};
			c.c.a.a.c_2 select = new c.c.a.a.b(columns).b("videos");
			if (condition == null) {
				throw new IllegalArgumentException("Condition cannot be null");
			}
			String sql = m_2.q(" ", select.a(), "WHERE", condition);
			c.l.a.b query = database.briteDb.a("videos", sql);

			OptionalVideoMapper mapper = OptionalVideoMapper.INSTANCE;
			Optional empty = new Optional<>(null);
			c.l.a.d_2 toOne = new c.l.a.d_2<>(mapper, empty);
			h.b.f_2 mapped = Rx.onObservableAssembly(new n_2<>(query, toOne));
			h.b.n_2 first = Rx.onSingleAssembly(new h.b.t.e.c.g_2<>(mapped, 0L, null));
			h.b.f_2 stored;
			if (first instanceof h.b.t.c.b) {
				stored = ((h.b.t.c.b) first).a();
			} else {
				stored = Rx.onObservableAssembly(new h.b.t.e.d.d_2<>(first));
			}

			// An empty Optional stands in when the table has no row for the page, so the chain
			// still reaches the fetcher.
			Optional firstDefault = new Optional<>(null);
			h.b.n_2 storedOrEmpty = Rx.onSingleAssembly(new h.b.t.e.c.g_2<>(stored, 0L, firstDefault));
			VideoFetcher fetcher = new VideoFetcher<>(dataManager, pageUrl);
			h.b.f_2 videos = Rx.onObservableAssembly(new h.b.t.e.b.a<>(storedOrEmpty, fetcher))
					.i(OptionToVideo.INSTANCE);
			Optional singleDefault = new Optional<>(null);
			// The empty Optional is what OnVideoLoaded treats as "not found".
			h.b.n_2 result = Rx.onSingleAssembly(new w<>(videos, singleDefault));

			return result
					.f(h.b.w.a.b_3)
					.b(h.b.p.a.a.a())
					.c(
							new OnVideoLoaded<>(this),
							new OnVideoError<>(this)
					);
		}
	}
}
