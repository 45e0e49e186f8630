/*
 * Single-use LiveData observers that unregister themselves after delivering one value.
 */
package fr.evlevel.lib.core.extension.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Values failing predicate are skipped; the first passing value reaches observer, then the wrapper
 * detaches.
 */
fun <T> LiveData<T>.waitUntil(lifecycleOwner: LifecycleOwner, predicate: (T) -> Boolean, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            if (predicate(value)) {
                observer.onChanged(value)
                removeObserver(this)
            }
        }
    })
}

/**
 * Delivers only the first value, which may be the current one replayed on registration.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            this@observeOnce.removeObserver(this)
        }
    })
}
