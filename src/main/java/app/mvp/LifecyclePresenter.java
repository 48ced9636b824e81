package app.mvp;

/**
 * A lifecycle whose start runs initialize.
 */
public interface LifecyclePresenter extends MvpLifecycle {

    void initialize();

    @Override
    default void onStart() {
        initialize();
    }
}
