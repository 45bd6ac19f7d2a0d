/*
 * emit uses setValue on the main thread, so observers see the value before emit returns. emitAsync
 * always posts, and posts close together keep only the last value.
 */
package ext.lifecycle

import android.os.Looper
import androidx.lifecycle.LiveData

/** LiveData that its owner emits to: at once on the main thread, else posted to it. */
class ListenerList<T> : LiveData<T>() {

    fun emit(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun emitAsync(value: T) {
        postValue(value)
    }
}
