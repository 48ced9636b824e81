/*
 * Contract for starting a component, asking whether it is active, and releasing it.
 */
package app.mvp;

public interface MvpLifecycle {

    void onStart();
    boolean isActive();
    void release();
}
