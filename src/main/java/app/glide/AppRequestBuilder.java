package app.glide;

import android.content.Context;

import c.e.a.f_2;
import c.e.a.h_2;
import c.e.a.i_2;
import c.e.a.m.m_2;
import c.e.a.m.n_2;
import c.e.a.m.s;
import c.e.a.m.u.k_2;
import c.e.a.m.w.c.l_2;

import java.util.ArrayList;

/**
 * The overrides cast back to AppRequestBuilder, so chained calls keep this type. Cloneable backs
 * clone and e_5.
 */
public class AppRequestBuilder<TranscodeType> extends h_2<TranscodeType> implements Cloneable {

  public AppRequestBuilder(c.e.a.c_2 glide, final i_2 requestManager, final Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override public AppRequestBuilder<TranscodeType> clone() {
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  /**
   * A null listener is ignored. H is created on the first non-null one, and listeners then
   * accumulate in call order.
   */
  @Override public h_2 B(final c.e.a.q.d_2 listener) {
    if (listener != null) {
      if (H == null) {
        H = new ArrayList<>();
      }
      H.add(listener);
    }
    return this;
  }

  @Override public c.e.a.q.a A(boolean isCacheable) {
    return (AppRequestBuilder<TranscodeType>) super.A(isCacheable);
  }

  /**
   * Stores the model in G and sets J. A later call replaces the model and does not combine with
   * it.
   */
  @Override public h_2 H(Object model) {
    G = model;
    J = true;
    return this;
  }

  @Override public h_2 C_2(final c.e.a.q.a last) {
    return (AppRequestBuilder<TranscodeType>) super.C_2(last);
  }

  /**
   * The String overload does the same thing and keeps the raw string as the model.
   */
  @Override public h_2 I(String model) {
    G = model;
    J = true;
    return this;
  }

  /**
   * b is routed to C_2, so both merge entry points behave alike.
   */
  @Override public c.e.a.q.a b(c.e.a.q.a other) {
    return (AppRequestBuilder<TranscodeType>) super.C_2(other);
  }

  @Override public c.e.a.q.a f(Class clazz) {
    return (AppRequestBuilder<TranscodeType>) super.f(clazz);
  }

  @Override public c.e.a.q.a g(k_2 option) {
    return (AppRequestBuilder<TranscodeType>) super.g(option);
  }

  @Override public c.e.a.q.a h(l_2 option) {
    return (AppRequestBuilder<TranscodeType>) super.h(option);
  }

  /**
   * Copying goes through clone, so the copy keeps this builder's type.
   */
  @Override public c.e.a.q.a e_5() {
    return clone();
  }

  @Override public c.e.a.q.a l() {
    return (AppRequestBuilder<TranscodeType>) super.l();
  }

  @Override public c.e.a.q.a m() {
    return (AppRequestBuilder<TranscodeType>) super.m();
  }

  @Override public c.e.a.q.a n() {
    return (AppRequestBuilder<TranscodeType>) super.n();
  }

  @Override public c.e.a.q.a p(int overrideWidth, int overrideHeight) {
    return (AppRequestBuilder<TranscodeType>) super.p(overrideWidth, overrideHeight);
  }

  @Override public c.e.a.q.a q(f_2 priority) {
    return (AppRequestBuilder<TranscodeType>) super.q(priority);
  }

  @Override public c.e.a.q.a s(n_2 option, Object value) {
    return (AppRequestBuilder<TranscodeType>) super.s(option, value);
  }

  @Override public c.e.a.q.a t(m_2 key) {
    return (AppRequestBuilder<TranscodeType>) super.t(key);
  }

  @Override public c.e.a.q.a u(boolean skipMemoryCache) {
    return (AppRequestBuilder<TranscodeType>) super.u(skipMemoryCache);
  }

  /**
   * Matches AppRequestOptions.v: this routes through w with true.
   */
  @Override public c.e.a.q.a v(s strategy) {
    return (AppRequestBuilder<TranscodeType>) w(strategy, true);
  }
}
