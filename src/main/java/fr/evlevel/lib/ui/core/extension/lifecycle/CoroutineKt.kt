/*
 * Launches a coroutine in the owner's lifecycleScope whose block runs only while the lifecycle is
 * at least resumed or started. When the state drops below that level the block is paused rather
 * than cancelled. The returned Job ends with the scope when the lifecycle is destroyed.
 */
@file:JvmName("CoroutineKt")

package fr.evlevel.lib.ui.core.extension.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.lifecycle.whenStarted

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun LifecycleOwner.launchWhenResumed(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return lifecycleScope.launch(context, start) {
        lifecycle.whenResumed(block)
    }
}

fun LifecycleOwner.launchWhenStarted(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return lifecycleScope.launch(context, start) {
        lifecycle.whenStarted(block)
    }
}
