/*
 * Base fragment injected from its host ScopedActivity. onCreate takes a fragment id, either the
 * one saved in the state bundle or a fresh one from the shared counter, and asks the activity for
 * the component cached under that id, so a recreated fragment is injected from the same
 * config-persistent component. The id is written back in onSaveInstanceState, and views are
 * inflated from getLayoutResId.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.shared.core.di.component.ActivityComponent
import java.util.concurrent.atomic.AtomicLong

abstract class ScopedFragment : Fragment() {

    private var fragmentId : Long = -1
    abstract fun inject(component: ActivityComponent)

    /**
     * When nextAnim is 0 this returns null and adds no listener; otherwise the layer type goes
     * back to none in onAnimationEnd.
     */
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

    override fun onDestroyView() {
        super.onDestroyView()
        onFragmentReady()
    }

    abstract fun getLayoutResId() : Int

    /**
     * The host must be a ScopedActivity, or the cast throws. Injection runs before super.onCreate,
     * so the dependencies are set before the base Fragment's own creation work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // generate fragment id
        fragmentId = nextFragmentId.restoreOrNext(savedInstanceState?.getLong(KEY_FRAGMENT_ID))

        (activity as ScopedActivity).getFragmentComponent(fragmentId).let {
            inject(it)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return LayoutInflater.from(activity).inflate(getLayoutResId(), container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(KEY_FRAGMENT_ID, fragmentId)
    }

    open fun onFragmentReady() {


    }

    /** Subclasses that cache views drop them here. */
    open fun clearViewCache() {}

    companion object {
        /**
         * Bundle key under which the fragment id is saved, so the fragment gets the same
         * component back after a configuration change.
         */
        val KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID"
        /**
         * Shared with ScopedPreferenceFragment, so fresh ids stay distinct across both kinds
         * within one activity's component map.
         */
        val nextFragmentId = AtomicLong(0)
    }
}
