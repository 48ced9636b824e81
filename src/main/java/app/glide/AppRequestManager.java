/*
 * Glide RequestManager that produces AppRequestBuilder for every resource type and stores its
 * default options as AppRequestOptions, so typed builders and options flow through the app's image
 * calls.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

  public AppRequestManager(Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * super.asBitmap routes through the overridden as, so the result can be cast.
   */
  @Override public AppRequestBuilder<Bitmap> asBitmap() {
    // Bitmap requests start with the shared bitmap decode options merged in.
    return (AppRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) as(Drawable.class);
  }

  @Override protected void setRequestOptions(RequestOptions options) {
    // A plain RequestOptions is merged into a new AppRequestOptions; an AppRequestOptions is
    // stored as it is.
    super.setRequestOptions(options instanceof AppRequestOptions ? (AppRequestOptions) options : new AppRequestOptions().applyOptions(options));
  }

  @Override public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // glide and context are the fields inherited from RequestManager.
    return new AppRequestBuilder<>(glide, this, resourceClass, context);
  }
}
