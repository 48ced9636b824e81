package app.mvp;

/**
 * Marker for the views a presenter attaches to.
 */
public interface MvpView {
}
