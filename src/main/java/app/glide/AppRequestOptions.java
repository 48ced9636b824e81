package app.glide;

import c.e.a.f_2;
import c.e.a.m.m_2;
import c.e.a.m.n_2;
import c.e.a.m.s;
import c.e.a.m.u.k_2;
import c.e.a.m.w.c.l_2;

/**
 * Each override casts back to AppRequestOptions, so chained calls keep the subclass type instead
 * of the base type.
 */
public final class AppRequestOptions extends c.e.a.q.e_2 implements Cloneable {

  public AppRequestOptions applyOptions(c.e.a.q.a<?> last) {
    return (AppRequestOptions) super.b(last);
  }

  @Override public c.e.a.q.a A(boolean isCacheable) {
    return (AppRequestOptions) super.A(isCacheable);
  }

  @Override public c.e.a.q.a b(c.e.a.q.a other) {
    return (AppRequestOptions) super.b(other);
  }

  @Override public c.e.a.q.a c() {
    return (AppRequestOptions) super.c();
  }

  /**
   * clone and e_5 share one path, so both copies come back with the same type.
   */
  @Override public Object clone() {
    return (AppRequestOptions) super.e_5();
  }

  @Override public c.e.a.q.a e_5() {
    return (AppRequestOptions) super.e_5();
  }

  @Override public c.e.a.q.a f(Class clazz) {
    return (AppRequestOptions) super.f(clazz);
  }

  @Override public c.e.a.q.a g(k_2 option) {
    return (AppRequestOptions) super.g(option);
  }

  @Override public c.e.a.q.a h(l_2 option) {
    return (AppRequestOptions) super.h(option);
  }

  /**
   * Sets u on this instance and returns it directly; unlike the other overrides, it never calls
   * super.
   */
  @Override public c.e.a.q.a j() {
    u = true;
    return this;
  }

  @Override public c.e.a.q.a p(int overrideWidth, int overrideHeight) {
    return (AppRequestOptions) super.p(overrideWidth, overrideHeight);
  }

  @Override public c.e.a.q.a q(f_2 priority) {
    return (AppRequestOptions) super.q(priority);
  }

  @Override public c.e.a.q.a s(n_2 option, Object value) {
    return (AppRequestOptions) super.s(option, value);
  }

  @Override public c.e.a.q.a t(m_2 key) {
    return (AppRequestOptions) super.t(key);
  }

  @Override public c.e.a.q.a u(boolean b) {
    return (AppRequestOptions) super.u(b);
  }

  /**
   * v goes through w with true as the second argument instead of super.v.
   */
  @Override public c.e.a.q.a v(s strategy) {
    return (AppRequestOptions) super.w(strategy, true);
  }

}
