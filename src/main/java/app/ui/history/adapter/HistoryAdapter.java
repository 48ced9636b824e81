/*
 * RecyclerView adapter for the history list that shows one of four row kinds per item: an error
 * row with a retry button, an empty-list message, a video card, or a loading spinner. The item
 * type's ordinal serves as the view type, so onCreateViewHolder maps it back to a holder class and
 * onBindViewHolder casts the holder to match; the two switches must stay aligned. Taps on video
 * cards and on the retry button go to the callback given at construction. List updates are diffed
 * by HistoryDiffCallback, which matches rows by key.
 */
package app.ui.history.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.model.video.Video;
import app.model.video.listitem.VideoItem;
import app.model.video.listitem.VideoListItem;
import app.model.video.listitem.VideoListItemType;
import app.glide.AppRequestManager;
import app.base.BaseViewHolder;
import app.base.DiffAdapter;
import app.ui.progress.ProgressDrawable;

import com.bumptech.glide.Glide;
import com.obviza.fastplayback.R;
import com.obviza.fastplayback.ui.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class HistoryAdapter extends DiffAdapter<VideoListItem> {

  /**
   * Receives user actions from rows; the adapter only forwards them.
   */
  public interface HistoryCallback {

    void onVideoClicked(Video video);

    void onRetry();
  }

  /**
   * Reached by every holder through the outer instance, since the holders are inner classes.
   */
  public final HistoryCallback callback;

  public HistoryAdapter(final HistoryCallback callback) {
    super();

    this.callback = callback;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
      final int viewType) {

    // viewType is the ordinal returned by getItemViewType, so it indexes values() directly and
    // both sides stay consistent as long as they use the same enum.
    switch (VideoListItemType.values()[viewType]) {
      case ERROR:
        return new ErrorViewHolder(parent);
      case EMPTY:
        return new EmptyViewHolder(parent);
      case VIDEO:
        return new VideoViewHolder(parent);
      case LOADING:
        return new LoadingViewHolder(parent);
      default:
        // Not reached for the four constants handled above; a newly added constant without its own
        // case ends here.
        throw new NoWhenBranchMatchedException();
    }
  }

  @Override public int getItemViewType(final int position) {
    // A negative position yields null, which requireNonNull turns into a NullPointerException
    // instead of an index error.
    var item = position < 0 ? null : items.get(position);
    Objects.requireNonNull(item);

    return item.getType().ordinal();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    var item = position < 0 ? null : items.get(position);
    Objects.requireNonNull(item);

    // The holder was created for this same ordinal, so each cast below matches the item's type.
    switch (item.getType()) {
      case ERROR:
        var errorHolder = (ErrorViewHolder) holder;
        TextView errorText = (TextView) errorHolder.getView(R.id.errorText);
        errorText.setText(R.string.error_loading_videos);
        break;
      case EMPTY:
        var emptyHolder = (EmptyViewHolder) holder;
        // The empty holder has no lookup method, so its view cache is filled here.
        if (emptyHolder.viewCache == null) {
          emptyHolder.viewCache = new HashMap<>();
        }
        View emptyText = emptyHolder.viewCache.get(R.id.emptyText);
        if (emptyText == null) {
          View root = emptyHolder.itemView;
          if (root != null) {
            emptyText = root.findViewById(R.id.emptyText);
            emptyHolder.viewCache.put(R.id.emptyText, emptyText);
          }
        }
        ((TextView) emptyText).setText(R.string.no_videos_found);
        break;
      case VIDEO:
        // The cast relies on getType() returning VIDEO only for VideoItem instances.
        var videoItem = ((VideoItem) item).video;
        ((VideoViewHolder) holder).bind(videoItem);
        break;
      case LOADING:
        var loadingHolder = (LoadingViewHolder) holder;
        // Clears any vertical offset a reused row may still carry.
        loadingHolder.itemView.setTranslationY(0.0f);

        // A new drawable is built on every bind and tied to the row's loading image view.
        ProgressDrawable circularProgressDrawable = new ProgressDrawable(
            loadingHolder.itemView.getContext(),
            (CircleImageView) loadingHolder.getView(R.id.loadingImage));

        // Light grey background, fully opaque.
        ProgressDrawable.Ring ring = circularProgressDrawable.ring;
        ring.backgroundColor = 0xFFFAFAFA;
        ring.alpha = 255;

        ((CircleImageView) loadingHolder.getView(R.id.loadingImage))
            .setImageDrawable(circularProgressDrawable);
        // Alpha and visibility are set explicitly so a reused row shows the spinner even if they
        // were changed earlier.
        loadingHolder.getView(R.id.loadingImage).setAlpha(1f);
        loadingHolder.getView(R.id.loadingImage).setVisibility(View.VISIBLE);
        // Starts the spinner only after the drawable is attached to the image view.
        circularProgressDrawable.start();

        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  @Override
  public DiffUtil.Callback computeDiff(final List<VideoListItem> oldItems,
      final List<VideoListItem> newItems) {

    // Arguments go new-then-old to match HistoryDiffCallback's constructor, not this method's
    // parameter order.
    return new HistoryDiffCallback(newItems, oldItems);
  }

  /**
   * Row shown when loading failed; its retry button is wired once, when the holder is created.
   */
  public final class ErrorViewHolder extends BaseViewHolder {

    public HashMap<Integer, View> viewCache;

    // Looks up a child view once and caches it by id.
    public View getView(int id) {
      if (viewCache == null) {
        viewCache = new HashMap<>();
      }
      View view = viewCache.get(id);
      if (view == null) {
        View root = this.itemView;
        if (root == null) {
          // Returns null without touching the cache when the holder has no root view.
          return null;
        }
        view = root.findViewById(id);
        viewCache.put(id, view);
      }
      return view;
    }

    public ErrorViewHolder(final ViewGroup parent) {
      super(inflate(parent, R.layout.item_error));

      Button errorRetry = (Button) getView(R.id.errorRetry);
      // The lambda reads callback from the adapter at click time.
      errorRetry.setOnClickListener(v -> callback.onRetry());
    }
  }

  /**
   * Row for an empty list; its text is set again on each bind.
   */
  public final class EmptyViewHolder extends BaseViewHolder {

    public HashMap<Integer, View> viewCache;

    public EmptyViewHolder(final ViewGroup parent) {
      super(inflate(parent, R.layout.item_empty));
    }
  }

  /**
   * Video card row; video keeps the item from the latest bind so the click handler reports that
   * one.
   */
  public final class VideoViewHolder extends BaseViewHolder {

    public Video video;
    public HashMap<Integer, View> viewCache;

    {
      // Runs after the superclass constructor, so itemView is already inflated. The listener reads
      // video only at click time, and that field stays null until bind runs.
      CardView itemVideoContent = (CardView) getView(R.id.itemVideoContent);
      itemVideoContent.setOnClickListener(v -> callback.onVideoClicked(video));
    }

    // Looks up a child view once and caches it by id.
    public View getView(int id) {
      if (viewCache == null) {
        viewCache = new HashMap<>();
      }
      View view = viewCache.get(id);
      if (view == null) {
        View root = this.itemView;
        if (root == null) {
          return null;
        }
        view = root.findViewById(id);
        viewCache.put(id, view);
      }
      return view;
    }

    public VideoViewHolder(final ViewGroup parent) {
      super(inflate(parent, R.layout.item_video));
    }

    void bind(final Video video) {
      // Stored first so that any later tap on this row reports this video.
      this.video = video;

      TextView itemVideoTitle = (TextView) getView(R.id.itemVideoTitle);
      String videoTitle = video.videoTitle;
      // Only a null title uses the fallback string; an empty title is shown as it is.
      if (videoTitle == null) videoTitle = itemView.getContext().getString(R.string.no_title_fallback);
      itemVideoTitle.setText(videoTitle);

      String imageUrl = video.imageUrl;

      // With no image URL, the icon is shown, a pending load is cancelled and the image is
      // cleared, so a reused row does not keep or later receive an old thumbnail.
      if (imageUrl == null || imageUrl.isEmpty()) {
        ImageView itemVideoIcon = (ImageView) getView(R.id.itemVideoIcon);
        itemVideoIcon.setVisibility(View.VISIBLE);

        ImageView itemVideoImage = (ImageView) getView(R.id.itemVideoImage);
        Glide.with(itemView.getContext()).clear(itemVideoImage);
        itemVideoImage.setImageDrawable(null);
      } else {
        ImageView itemVideoIcon = (ImageView) getView(R.id.itemVideoIcon);
        // With a URL, the icon is hidden and Glide loads the thumbnail center-cropped into the
        // image view, replacing any earlier request made on that view.
        itemVideoIcon.setVisibility(View.GONE);

        ((AppRequestManager) Glide.with(itemView.getContext()))
            .asDrawable()
            .load(imageUrl)
            .centerCrop()
            .into((ImageView) getView(R.id.itemVideoImage));
      }
    }
  }

  /**
   * Row with a spinner, shown while items load.
   */
  public final class LoadingViewHolder extends BaseViewHolder {

    public HashMap<Integer, View> viewCache;

    // Looks up a child view once and caches it by id.
    public View getView(int id) {
      if (viewCache == null) {
        viewCache = new HashMap<>();
      }
      View view = viewCache.get(id);
      if (view == null) {
        View root = this.itemView;
        if (root == null) {
          return null;
        }
        view = root.findViewById(id);
        viewCache.put(id, view);
      }
      return view;
    }

    public LoadingViewHolder(final ViewGroup parent) {
      super(inflate(parent, R.layout.item_loading));
    }
  }
}
