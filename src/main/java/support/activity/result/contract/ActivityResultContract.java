package support.activity.result.contract;

import android.content.Intent;

/**
 * Turns an activity's result code and data into the result type O.
 */
public abstract class ActivityResultContract<I, O> {

    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * A result that is known without starting an activity.
     */
    public static final class SynchronousResult<T> {
        public final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }
    }
}
