package activity;

import androidx.activity.OnBackPressedDispatcher;

import support.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner that also gives access to a back-press dispatcher.
 */
public interface BackPressedOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
