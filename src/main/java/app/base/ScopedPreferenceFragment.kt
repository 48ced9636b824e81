/*
 * Preference-screen counterpart of ScopedFragment. It draws its fragment id from the same counter
 * and bundle key, so preference and plain fragments get distinct fresh ids within an activity's
 * component map. In onCreate it is injected from the host ScopedActivity before the base class
 * runs. Saving writes the id plus the preference hierarchy state.
 */
package app.base

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.preference.PreferenceFragmentCompat
import app.shared.core.di.component.ActivityComponent

abstract class ScopedPreferenceFragment : PreferenceFragmentCompat() {

    private var fragmentId : Long = -1
    abstract fun inject(component: ActivityComponent)

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Render the view in a hardware layer while the animation runs
        val anim = if (nextAnim != 0) AnimationUtils.loadAnimation(activity, nextAnim) else null
        if (anim != null) {
            view!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    view!!.setLayerType(View.LAYER_TYPE_NONE, null)
                }
            })
        }
        return anim
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // generate fragment id
        fragmentId = ScopedFragment.nextFragmentId.restoreOrNext(savedInstanceState?.getLong(ScopedFragment.KEY_FRAGMENT_ID))

        (activity as ScopedActivity).getFragmentComponent(fragmentId).let {
            inject(it)
        }

        super.onCreate(savedInstanceState)
    }

    /**
     * The id is written first. When a preference screen is set, its hierarchy state is saved into
     * a nested bundle under "android:preferences"; with no screen, only the id is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ScopedFragment.KEY_FRAGMENT_ID, fragmentId)

        preferenceScreen?.let {
            val container = Bundle()
            it.saveHierarchyState(container)
            outState.putBundle("android:preferences", container)
        }
    }

    open fun onFragmentReady() {


    }

    /**
     * onFragmentReady is called after the view is torn down, and by default it does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onFragmentReady()
    }
}
