/*
 * Runnable whose run method does nothing and which holds no state.
 */
package app.http.logging;

public final class EmptyRunnable implements Runnable {

    @Override
    public void run() {
    }
}
