/*
 * When run, looks up the callback registered in an ActivityResultRegistry for a request code and
 * hands it a synchronous result's value; if no key or callback is registered, nothing happens.
 */
package activity;

import activity.result.ActivityResultCallback;
import activity.result.ActivityResultRegistry;
import support.activity.result.contract.ActivityResultContract;

/**
 * Delivers a synchronous result to the callback registered for the request code.
 */
public class ResultDispatchRunnable implements Runnable {
    public final ActivityResultRegistry registry;
    public final int requestCode;
    public final ActivityResultContract.SynchronousResult<?> result;

    @Override
    public void run() {
        int code = this.requestCode;
        Object value = this.result.value;
        // The request code maps to a key, and the key maps to a wrapper; a missing entry at either
        // step drops the value here.
        String key = registry.keyByRequestCode.get(code);
        if (key != null) {
            ActivityResultRegistry.CallbackWrapper wrapper = registry.callbacksByKey.get(key);
            if (wrapper != null) {
                ActivityResultCallback callback = wrapper.callback;
                if (callback != null) {
                    // The value is passed to the callback as is; the wrapper's contract is not
                    // used to parse it, unlike in dispatchResult.
                    callback.onActivityResult(value);
                }
            }
        }
    }

    public ResultDispatchRunnable(ActivityResultRegistry registry, int requestCode, ActivityResultContract.SynchronousResult<?> result) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.result = result;
    }
}
