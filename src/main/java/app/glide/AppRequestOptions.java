/*
 * RequestOptions subclass whose overrides return AppRequestOptions, so chained option calls keep
 * this type. Each delegates to RequestOptions and casts the result, which holds as long as the
 * superclass returns this object or a clone of it, whose runtime class stays AppRequestOptions.
 * AppRequestManager uses applyOptions to copy plain RequestOptions into a fresh instance before
 * storing them as defaults.
 */
package app.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

  /**
   * Same merge as apply, under a name that is not an override; options from last take precedence
   * over those already set.
   */
  public AppRequestOptions applyOptions(BaseRequestOptions<?> last) {
    return (AppRequestOptions) super.apply(last);
  }

  @Override public AppRequestOptions onlyRetrieveFromCache(boolean isCacheable) {
    return (AppRequestOptions) super.onlyRetrieveFromCache(isCacheable);
  }

  @Override public AppRequestOptions apply(BaseRequestOptions<?> other) {
    return (AppRequestOptions) super.apply(other);
  }

  /**
   * Scales the image to fill the requested size and crops whatever overflows.
   */
  @Override public AppRequestOptions centerCrop() {
    return (AppRequestOptions) super.centerCrop();
  }

  /**
   * The copy comes back with the same type.
   */
  @Override public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override public AppRequestOptions decode(Class<?> clazz) {
    return (AppRequestOptions) super.decode(clazz);
  }

  @Override public AppRequestOptions diskCacheStrategy(DiskCacheStrategy option) {
    return (AppRequestOptions) super.diskCacheStrategy(option);
  }

  @Override public AppRequestOptions downsample(DownsampleStrategy option) {
    return (AppRequestOptions) super.downsample(option);
  }

  /**
   * Locks this instance and returns it directly, not a copy.
   */
  @Override public AppRequestOptions lock() {
    super.lock();
    return this;
  }

  /**
   * Pixel size the resource is loaded at, used instead of the target's size.
   */
  @Override public AppRequestOptions override(int overrideWidth, int overrideHeight) {
    return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
  }

  @Override public AppRequestOptions priority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override public <Y> AppRequestOptions set(Option<Y> option, Y value) {
    return (AppRequestOptions) super.set(option, value);
  }

  /**
   * Changing the key makes results cached under the old key miss.
   */
  @Override public AppRequestOptions signature(Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  @Override public AppRequestOptions skipMemoryCache(boolean b) {
    return (AppRequestOptions) super.skipMemoryCache(b);
  }

  /**
   * Applies the transformation to every resource type it can.
   */
  @Override public AppRequestOptions transform(Transformation<android.graphics.Bitmap> strategy) {
    return (AppRequestOptions) super.transform(strategy);
  }

}
