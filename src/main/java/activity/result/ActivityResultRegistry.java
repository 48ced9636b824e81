package activity.result;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import support.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the callbacks registered for activity results, keyed by a string key and by
 * request code, and holds results that arrive while no callback is registered.
 */
public abstract class ActivityResultRegistry {
    // Key: the request code
    // Value: the key it was registered for
    public final Map<Integer, String> keyByRequestCode = new HashMap<>();

    // Key: the key passed to register
    // Value: the request code assigned to it
    public final Map<String, Integer> requestCodeByKey = new HashMap<>();

    /**
     * The first generated code is 65536, just past the 16-bit range 0–65535. Each new key takes
     * the next code.
     */
    public final AtomicInteger nextRequestCode = new AtomicInteger(65536);

    // Key: the key passed to register
    // Value: the current callback and contract associated with the key
    public final transient Map<String, CallbackWrapper<?>> callbacksByKey = new HashMap<>();

    // Key: the key passed to register
    // Value: the result received while no callback was registered
    public final Bundle pendingResults = new Bundle();

    /**
     * Dispatches the result to the callback registered for the given request code.
     *
     * @return false if the request code does not belong to this registry, true otherwise
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        // Codes not handed out by register return false, so the caller can handle them elsewhere.
        String key = keyByRequestCode.get(requestCode);
        if (key == null) {
            return false;
        }

        // With no wrapper, or a wrapper with a null callback, the result is kept under the key. A
        // later result for the same key replaces it.
        CallbackWrapper callbackAndContract = callbacksByKey.get(key);
        if (callbackAndContract != null) {
            ActivityResultCallback callback = callbackAndContract.callback;
            if (callback != null) {
                callback.onActivityResult(callbackAndContract.contract.parseResult(resultCode, data));
                return true;
            }
        }
        // We got a result, but no one is registered to receive it, so hold on to it.
        pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        // True even when the result is only stored, since the code does belong to this registry.
        return true;
    }

    /**
     * Registers the callback for the given contract under the given key and delivers a
     * pending result for that key at once.
     */
    public final <I, O> ActivityResultLauncher<I> register(
            final String key,
            final ActivityResultContract<I, O> contract,
            final ActivityResultCallback<O> callback) {
        // A key registered again keeps its earlier request code. A result for a launch made before
        // the re-register still finds the key.
        Integer existingRequestCode = requestCodeByKey.get(key);
        final int requestCode;
        if (existingRequestCode != null) {
            requestCode = existingRequestCode;
        } else {
            requestCode = this.nextRequestCode.getAndIncrement();
            keyByRequestCode.put(requestCode, key);
            requestCodeByKey.put(key, requestCode);
        }

        // Replaces any earlier callback and contract for this key.
        callbacksByKey.put(key, new CallbackWrapper<>(callback, contract));

        // Check if we have any pending results for this key
        ActivityResult pendingResult = pendingResults.getParcelable(key);

        if (pendingResult != null) {
            // Removed before the callback runs, so a pending result is delivered only once.
            // Delivery happens inside register, before the launcher is returned.
            pendingResults.remove(key);
            callback.onActivityResult(contract.parseResult(pendingResult.resultCode, pendingResult.data));
        }

        return new ActivityResultLauncher<I>() {
            @Override
            public void unregister() {
                ActivityResultRegistry.this.unregister(key);
            }
        };
    }

    /**
     * An {@link ActivityResultCallback} and an {@link ActivityResultContract} to be called back
     * with.
     */
    public static class CallbackWrapper<O> {
        public final ActivityResultCallback<O> callback;
        public final ActivityResultContract<?, O> contract;

        public CallbackWrapper(ActivityResultCallback<O> callback,
                               ActivityResultContract<?, O> contract) {
            this.callback = callback;
            this.contract = contract;
        }
    }

    /**
     * Removes the request code, callback and any pending result stored for the given key.
     *
     * @param key the key that used to identify this call.
     */
    public final void unregister(String key) {
        // After this, dispatchResult returns false for the old code. Registering the same key
        // again gets a new code.
        Integer requestCode = requestCodeByKey.remove(key);
        if (requestCode != null) {
            keyByRequestCode.remove(requestCode);
        }

        callbacksByKey.remove(key);

        // A result that arrived with no callback is discarded here, with a warning, rather than
        // kept.
        if (pendingResults.containsKey(key)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": "
                    + pendingResults.getParcelable(key));
            pendingResults.remove(key);
        }
    }
}
