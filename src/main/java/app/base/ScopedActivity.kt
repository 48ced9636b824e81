package app.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import app.shared.core.di.component.ActivityComponent
import app.ActivityComponentFactory
import app.ConfigPersistentComponent
import app.DaggerBaseConfigPersistentComponent
import app.di.ActivityModule
import com.obviza.fastplayback.ui.FastPlaybackApplication
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps one ConfigPersistentComponent per activity id in a process-wide map, so a recreated
 * activity gets the same one back; every onCreate still builds a fresh ActivityComponent from it.
 */
/**
 * The saved id, with the counter moved past it so that a new process never hands it out again,
 * or else the counter's next value.
 */
internal fun AtomicLong.restoreOrNext(savedId: Long?): Long =
        savedId?.also { if (get() <= it) set(it + 1) } ?: getAndIncrement()

abstract class ScopedActivity : AppCompatActivity() {


    /**
     * Id of this activity's [ConfigPersistentComponent]. It is saved in the instance state so
     * the same component is reused after a configuration change.
     */
    private var activityId: Long = 0

    abstract fun inject(component: ActivityComponent)

    @CallSuper
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
                ViewPumpContextWrapper.wrap(newBase)
        )
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // After a recreate the saved id is reused; a fresh launch takes the next value of the
        // counter, which starts at 0 again in a new process.
        activityId = nextActivityId.restoreOrNext(savedInstanceState?.getLong(KEY_ACTIVITY_ID))

        // Create the Scopes component or reuse existing
        val component = if (!componentsById.containsKey(activityId)) {
            Timber.d("Creating new ConfigPersistentComponent id=%d", activityId)
            createComponent().also { componentsById[activityId] = it }
        } else {
            Timber.d("Reusing ConfigPersistentComponent id=%d", activityId)
            componentsById[activityId]!!
        }
        (component as ActivityComponentFactory).createActivityComponent(
                ActivityModule(this)
        ).let {
            inject(it)
        }

        // Injection and the id come before super.onCreate because that call restores fragments,
        // whose onCreate asks this activity for components keyed by activityId.
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    @CallSuper
    override fun onDestroy() {
        // Clear the component if it's no longer needed
        if (!isChangingConfigurations) {
            // Only a final destroy drops the activity's component and all its fragment components;
            // a configuration change keeps them for the next instance.
            Timber.d("Clearing ConfigPersistentComponent id=%d", activityId)
            componentsById.remove(activityId)

            fragmentComponents.getOrElse(activityId, {
                null
            })?.let {
                it.clear()
                fragmentComponents.remove(activityId)
            }
        }

        super.onDestroy()
    }

    /**
     * One ConfigPersistentComponent per (activity id, fragment id) pair, kept until the activity
     * is finally destroyed; each call wraps it in a new ActivityComponent bound to this instance.
     */
    @Synchronized
    internal fun getFragmentComponent(fragId: Long): ActivityComponent {
        return fragmentComponents.getOrPut(activityId) {
            HashMap()
        }.getOrPut(fragId) {
            Timber.d("Creating new ConfigPersistentComponent id=%d, fragId=%d", activityId, fragId)
            createComponent()
        }.let { (it as ActivityComponentFactory).createActivityComponent(ActivityModule(this)) }
    }

    private fun createComponent(): ConfigPersistentComponent {
        return DaggerBaseConfigPersistentComponent.builder()
                .baseApplicationComponent((applicationContext as FastPlaybackApplication).getApplicationComponent())
                .build()
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        // Without this the recreated activity would take a new id and lose its components.
        outState.putLong(KEY_ACTIVITY_ID, activityId)

        super.onSaveInstanceState(outState)
    }

    companion object {

        /**
         * Bundle key under which the activity id is saved.
         */
        private val KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID"

        /**
         * Config-persistent components, by activity id.
         */
        private val componentsById = mutableMapOf<Long, ConfigPersistentComponent>()

        /**
         * Config-persistent components of each activity's fragments, by activity id and then by
         * fragment id.
         */
        private val fragmentComponents = mutableMapOf<Long, MutableMap<Long, ConfigPersistentComponent>>()

        private val nextActivityId = AtomicLong(0)
    }
}
