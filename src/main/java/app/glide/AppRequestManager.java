package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.e.a.h_2;
import c.e.a.i_2;
import c.e.a.n.m_2;

/**
 * Every resource class gets an AppRequestBuilder, so callers always receive the subclass.
 */
public class AppRequestManager extends i_2 {

  public AppRequestManager(c.e.a.c_2 glide, final c.e.a.n.h_2 lifecycle, final m_2 treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override public h_2 m() {
    // Bitmap requests start with the shared i_2.m options merged in through C_2.
    return (AppRequestBuilder<Bitmap>) l(Bitmap.class).C_2(i_2.m);
  }

  public h_2 asDrawable() {
    return (AppRequestBuilder<Drawable>) l(Drawable.class);
  }

  @Override public void q(c.e.a.q.e_2 options) {
    // The stored options are always AppRequestOptions. Any other type is merged into a new
    // instance first.
    super.q(options instanceof AppRequestOptions ? (AppRequestOptions) options : new AppRequestOptions().applyOptions(options));
  }

  @Override public h_2 l(Class resourceClass) {
    return new AppRequestBuilder<>(b, this, resourceClass, c_4);
  }
}
