/*
 * Holds the popup's scene data as LiveData and fields, loads a feed ad into a given container, and
 * runs timed steps that answer true through a callback.
 */
package app.feature.news.ui.scenes.popup

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.util.function.Callback
import app.feature.common.lib.ads.AdLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How a scene's popup behaves: a closeable one shows its close icon. */
data class SceneConfig(val isCloseable: Boolean = true)

/**
 * The popup's scene animation, shared in its activity: the page that opens it sets the source,
 * config, image, scene list and button text. Each step (checked, visible, finished) shows the
 * popup and goes on with true after the step time.
 */
class PopupAnimViewModel : ViewModel() {

    var reportSource: String? = null

    var sceneConfig = SceneConfig()

    val imageLiveData = MutableLiveData<Any?>()

    val listLiveData = MutableLiveData<List<Any>>()

    val titleLiveData = MutableLiveData<CharSequence>()

    /**
     * The delay for each step, in milliseconds; a change applies only to steps launched
     * afterwards.
     */
    var stepTime = 1000L

    fun loadAd(position: String, container: ViewGroup, owner: LifecycleOwner) {
        AdLoader.INSTANCE.loadFeedAd(position, container, owner, null)
    }

    fun isChecked(callback: Callback<Boolean>) = step(callback)

    fun isVisible(callback: Callback<Boolean>) = step(callback)

    fun isFinished(callback: Callback<Boolean>) = step(callback)

    private fun step(callback: Callback<Boolean>): Boolean {
        // Launched in viewModelScope, so a step still waiting when the ViewModel is cleared is
        // cancelled and its callback never runs.
        viewModelScope.launch {
            delay(stepTime)
            callback.onResult(true)
        }
        // Returns true at once, before the callback, which arrives after stepTime.
        return true
    }
}
