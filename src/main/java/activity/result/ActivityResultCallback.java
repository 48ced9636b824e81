package activity.result;

/**
 * Called back with the parsed result of an activity.
 */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
