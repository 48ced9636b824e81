/*
 * Glide request builder whose overrides return AppRequestBuilder, so call chains started from
 * AppRequestManager keep this type. Most overrides delegate to RequestBuilder and cast its result;
 * the cast holds as long as the superclass returns this builder or a clone of it, whose runtime
 * class stays AppRequestBuilder. addListener and both load overloads instead call super and return
 * this. Instances come from AppRequestManager.as, which passes its Glide instance, itself and its
 * context to the constructor.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The overrides cast back to AppRequestBuilder, so chained calls keep this type. Cloneable backs
 * clone.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  public AppRequestBuilder(Glide glide, final RequestManager requestManager, final Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Object.clone keeps the runtime class, so the copy is still an AppRequestBuilder and the cast
   * holds.
   */
  @Override public AppRequestBuilder<TranscodeType> clone() {
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  /**
   * A null listener is ignored. Listeners accumulate in call order.
   */
  @Override public AppRequestBuilder<TranscodeType> addListener(final RequestListener<TranscodeType> listener) {
    if (listener != null) {
      super.addListener(listener);
    }
    return this;
  }

  /**
   * With true, a load that misses every cache fails instead of fetching from the source.
   */
  @Override public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean isCacheable) {
    return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(isCacheable);
  }

  /**
   * Stores the model. A later call replaces the model and does not combine with
   * it.
   */
  @Override public AppRequestBuilder<TranscodeType> load(Object model) {
    super.load(model);
    return this;
  }

  @Override public AppRequestBuilder<TranscodeType> apply(final BaseRequestOptions<?> last) {
    // Options set in last take precedence over those already on this builder.
    return (AppRequestBuilder<TranscodeType>) super.apply(last);
  }

  @Override public AppRequestBuilder<TranscodeType> load(String model) {
    // As with the Object overload, super's return value is ignored and chaining continues on this
    // builder.
    super.load(model);
    return this;
  }

  @Override public AppRequestBuilder<TranscodeType> decode(Class<?> clazz) {
    return (AppRequestBuilder<TranscodeType>) super.decode(clazz);
  }

  @Override public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy option) {
    return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(option);
  }

  @Override public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy option) {
    return (AppRequestBuilder<TranscodeType>) super.downsample(option);
  }

  /**
   * Optional transformations are skipped, rather than failing the load, for resource types they
   * cannot transform.
   */
  @Override public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @Override public AppRequestBuilder<TranscodeType> optionalCenterInside() {
    return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @Override public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
    return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
  }

  @Override public AppRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
    // Sizes are in pixels and replace the size the target would otherwise report.
    return (AppRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
  }

  @Override public AppRequestBuilder<TranscodeType> priority(Priority priority) {
    return (AppRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @Override public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
    return (AppRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @Override public AppRequestBuilder<TranscodeType> signature(Key key) {
    // The key becomes part of the cache key, so changing it makes earlier cached results miss.
    return (AppRequestBuilder<TranscodeType>) super.signature(key);
  }

  @Override public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  /**
   * Matches AppRequestOptions.transform.
   */
  @Override public AppRequestBuilder<TranscodeType> transform(Transformation<android.graphics.Bitmap> strategy) {
    return (AppRequestBuilder<TranscodeType>) super.transform(strategy);
  }
}
