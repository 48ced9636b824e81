/*
 * Presenter for the page player screen: the constructor reads the mute flag, playback speed and
 * speed step from preferences, and loadVideo starts a PageLoadJob. The job looks the page URL,
 * without any query string, up in the videos table and passes the stored row, or an empty
 * Optional, to VideoFetcher. Its output is mapped through OptionToVideo and one result reaches
 * OnVideoLoaded or OnVideoError on the main thread. pageUrl must be set before loadVideo is
 * called.
 */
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

import com.obviza.fastplayback.R;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class PagePresenter extends BaseMvpPresenter<PlayerViewContract> {
	public String pageUrl;
	public Video video;

	public boolean loadPending;

	public final VideoDependencies dataManager;
	public final PreferencesHelper preferences;

	/**
	 * Read from the playback_speed preference in the constructor, defaulting to 1.0.
	 */
	public float playbackSpeed;
	/**
	 * Speed change per step, taken from the speed-jump preference: 0.1, 0.25 or 0.5.
	 */
	public float speedStep;
	public boolean ready;
	public boolean muted;
	/** Set by the player view: true once the player reports ready, reset for each new view. */
	public boolean videoReady;
	/** Whether the player's controls are shown, as the player view last animated them. */
	public boolean controlsVisible;

	public PagePresenter(VideoDependencies dataManager,
	                     PreferencesHelper preferencesHelper) {
		this.dataManager = dataManager;
		this.preferences = preferencesHelper;

		RxSharedPreferences rxPreferences = preferencesHelper.preferences;
		String muteKey = preferencesHelper.context.getString(R.string.pref_key_initial_mute_sound);
		Boolean muteDefault = preferencesHelper.context.getResources()
				.getBoolean(R.bool.initial_mute_sound_default_val);
		muted = rxPreferences.getBoolean(muteKey, muteDefault)
				.get();
		playbackSpeed = preferencesHelper.preferences
				.getFloat("playback_speed", 1.0F).get();

		Context context = preferencesHelper.context;
		String jumpKey = context.getString(R.string.pref_key_speed_jump);
		String jumpMode = preferencesHelper.preferences.getString(jumpKey, "").get();
		float speedStep;
		if (Objects.equals(jumpMode, context.getString(R.string.speed_jump_10))) {
			speedStep = 0.1f;
		} else if (Objects.equals(jumpMode, context.getString(R.string.speed_jump_25))) {
			speedStep = 0.25f;
		} else if (Objects.equals(jumpMode, context.getString(R.string.speed_jump_50))) {
			speedStep = 0.5f;
		} else {
			// A stored value that matches none of the three options falls back to 0.25.
			speedStep = 0.25f;
		}
		this.speedStep = speedStep;

		ready = true;
	}

	/**
	 * Shows the loading indicator first, then starts the lookup and adds its disposable to the
	 * presenter's disposables.
	 */
	public final void loadVideo() {
		PlayerViewContract view = mvpView;
		if (view != null) {
			view.setLoadingVisible(true);
		}

		PageLoadJob job = new PageLoadJob();
		disposables.add(job.invoke());
	}

	/**
	 * One lookup of the current pageUrl; the handlers reach the presenter and its view through the
	 * presenter field.
	 */
	public final class PageLoadJob implements Function0<Disposable> {
		final PagePresenter presenter = PagePresenter.this;

		@Override
		public Disposable invoke() {
			VideoDependencies dataManager = PagePresenter.this.dataManager;
			String pageUrl = PagePresenter.this.pageUrl;
			// A null pageUrl throws here, synchronously inside loadVideo, before anything is
			// subscribed.
			Objects.requireNonNull(pageUrl);
			// Drop the query string before looking the page up
			if (pageUrl.contains("?")) {
				// For example, page?t=5 becomes page, so links that differ only in their
				// parameters find the same row.
				pageUrl = StringsKt.substringBefore(pageUrl, "?", pageUrl);
			}

			VideoDatabase database = dataManager.databaseHelper;
			// sqlEscapeString quotes the URL and doubles any quotes inside it, so the URL is
			// compared as a literal value.
			String condition = "page_url = " + DatabaseUtils.sqlEscapeString(pageUrl);
			String[] columns = {"*"};
			c.c.a.a.c_2 select = new c.c.a.a.b(columns).b("videos");
			String sql = String.join(" ", select.a(), "WHERE", condition);
			QueryObservable query = database.briteDatabase.createQuery("videos", sql);

			OptionalVideoMapper mapper = OptionalVideoMapper.INSTANCE;
			Optional empty = new Optional<>(null);
			// A query that finds no row yields the empty Optional instead of emitting nothing.
			Observable mapped = query.mapToOneOrDefault(mapper, empty);
			// Only the first emission is taken, so later changes to the videos table do not re-run
			// the chain.
			Single first = mapped.firstOrError();
			Observable stored = first.toObservable();

			Optional firstDefault = new Optional<>(null);
			Single storedOrEmpty = stored.first(firstDefault);
			VideoFetcher fetcher = new VideoFetcher<>(dataManager, pageUrl);
			// The stored row, or the empty Optional, is handed to VideoFetcher, and each item it
			// emits is mapped with OptionToVideo.
			Observable videos = storedOrEmpty.flatMapObservable(fetcher)
					.map(OptionToVideo.INSTANCE);
			Optional singleDefault = new Optional<>(null);
			// single allows at most one item: a second item signals an error to OnVideoError, and
			// no item yields an empty Optional.
			Single result = videos.single(singleDefault);

			// The query and the fetch run on the io scheduler, while both handlers run on the main
			// thread, where they touch the view.
			return result
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							new OnVideoLoaded<>(this),
							new OnVideoError<>(this)
					);
		}
	}
}
