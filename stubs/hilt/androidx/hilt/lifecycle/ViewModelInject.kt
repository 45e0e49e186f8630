// Replaces androidx.hilt:hilt-lifecycle-viewmodel (@ViewModelInject), which no registry reachable
// from this build serves. Only the annotation the app uses is here.
package androidx.hilt.lifecycle

/**
 * Marks the constructor that the Hilt components use to build a view model.
 */
@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class ViewModelInject
