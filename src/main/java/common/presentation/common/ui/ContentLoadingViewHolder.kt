/*
 * Switches a screen between its loading, content and error states by observing a LiveData of
 * RequestStatus. On construction it inflates the loading stub, hides the main content and starts
 * observing. LOADING and all non-error statuses go through setLoading. ERROR maps the exception to
 * a feedback and an optional details label. Whether the main content is visible at that moment
 * decides where the error appears: inline in the loading layout, or in a snackbar. errorSnackBar
 * keeps the last snackbar so that a new load can dismiss it.
 */
package common.presentation.common.ui

import android.util.Log
import android.view.View
import android.view.ViewStub
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import common.presentation.common.mapper.ConfusingExceptionToLabelsMapper
import common.presentation.common.mapper.SnackBarExceptionToLabelsMapper
import common.presentation.common.mapper.TechnicalExceptionToLabelsMapper
import common.presentation.common.model.RequestStatus
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.databinding.RequestLoadingBinding
import fr.evlevel.lib.ui.core.extension.resources.getFormattedText
import fr.evlevel.lib.ui.core.extension.ui.textOrGone

/**
 * Shows the loading and error states of a request in place of a main content view.
 *
 * @param containerView the parent view in which we'll apply respectively a [ViewStub], an
 * [ContentLoadingProgressBar], a [MaterialTextView] and a [MaterialButton] views
 * @param mainContentId main content id, hidden while loading
 */
class ContentLoadingViewHolder(
    val containerView: View,
    @IdRes
    mainContentId: Int?,
    viewLifecycleOwner: LifecycleOwner,
    state: LiveData<RequestStatus>,
    @IdRes
    val coordinatorId: Int? = R.id.appBarCoordinatorLayout,
    val snackBarErrorMapper: SnackBarExceptionToLabelsMapper =
        ConfusingExceptionToLabelsMapper(containerView.context),
    @IdRes
    val snackBarAnchorId: Int? = null,
    val retry: (() -> Unit)? = null
) {

    /**
     * Read on each error, so changing it later affects only errors that arrive afterwards. When
     * true, the technical mapper replaces snackBarErrorMapper.
     */
    var enableTechnicalError: Boolean = false

    /**
     * Null when no id is given or the view is not found. Every error then goes to a snackbar,
     * because the inline path requires this view.
     */
    private val mainContent: View? = mainContentId?.let(containerView::findViewById)

    /**
     * Lazy because loadingLayout exists only after the stub has been inflated in init. The first
     * access happens after that step.
     */
    private val binding: RequestLoadingBinding? by lazy {
        containerView.findViewById<View>(R.id.loadingLayout)?.let { view ->
            RequestLoadingBinding.bind(view).apply {
                retryButton.setText(R.string.retry)
            }
        }
    }

    private val errorSnackBar = SnackBarHolder(viewLifecycleOwner.lifecycle)

    init {
        // Making a ViewStub visible inflates it. If it was already inflated, the lookup returns
        // null and this does nothing.
        containerView.findViewById<ViewStub>(R.id.loadingStub)?.visibility = View.VISIBLE
        mainContent?.visibility = View.INVISIBLE
        // Observation starts last. A value delivered at once still finds the stub inflated and the
        // content hidden.
        state.observe(viewLifecycleOwner, ::onStateChanged)
    }

    /**
     * Both branches hide the retry button, error layer and scrim, so any inline error left from an
     * earlier failure is cleared.
     */
    fun setLoading(isLoading: Boolean) {
        val mainContent = mainContent
        if (isLoading) {
            errorSnackBar.snackBar?.dismiss()
            mainContent?.visibility = View.INVISIBLE

            binding?.loading?.show()
        } else {
            mainContent?.visibility = View.VISIBLE
            binding?.loading?.hide()
        }

        binding?.apply {
            retryButton.visibility = View.GONE
            errorLayer.visibility = View.GONE
            scrim.visibility = View.GONE
        }
    }

    private fun onStateChanged(requestStatus: RequestStatus) {
        when (requestStatus) {
            RequestStatus.LOADING -> setLoading(true)
            // An ERROR status without an error object is ignored, leaving the current view state
            // unchanged.
            RequestStatus.ERROR -> requestStatus.error?.let { error ->
                val (feedback, details) = if (enableTechnicalError) {
                    TechnicalExceptionToLabelsMapper(
                        containerView.context
                    )
                } else {
                    snackBarErrorMapper
                }(error)

                // Example: if the first load fails, the content is still INVISIBLE, so the error
                // appears inline. If a refresh fails after content was shown, the content is
                // VISIBLE, so a snackbar appears over it.
                if (
                    mainContent != null && mainContent.visibility != View.VISIBLE) {
                    binding?.let {
                        it.loading.hide()
                        it.errorLayer.visibility = View.VISIBLE
                        it.errorTitle.setText(feedback)
                        it.errorMessage.textOrGone(details)
                        if (retry != null) {
                            it.retryButton.setOnClickListener { retry.invoke() }
                            it.retryButton.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // With details present, feedback and details are merged through a format
                    // string. Otherwise only the feedback is shown.
                    val text = if (details != null) {
                        containerView.context.resources.getFormattedText(
                            R.string.error_message_format,
                            feedback,
                            details
                        )
                    } else {
                        feedback
                    }

                    // Falls back to containerView when there is no coordinatorId or no view with
                    // that id.
                    val coordinatorLayout =
                        coordinatorId?.let(containerView::findViewById) ?: containerView
                    // Stays visible indefinitely when a retry action exists, so the user still has
                    // time to tap it.
                    val duration = if (retry != null) Snackbar.LENGTH_INDEFINITE
                    else Snackbar.LENGTH_LONG
                    Snackbar
                        .make(coordinatorLayout, text, duration)
                        .also { snackBar ->
                            if (retry != null) {
                                snackBar.setAction(R.string.retry) { retry() }
                            }
                            snackBarAnchorId?.let { id -> snackBar.setAnchorView(id) }
                        }.also { snackBar -> snackBar.show() }
                        .also { snackbar -> errorSnackBar.snackBar = snackbar }
                }
                // Logged for both the inline and the snackbar paths.
                Log.e("ContentLoadingViewHolder", "Error: ${error.type} - ${error.getMessage()}")
            }
            else -> setLoading(false)
        }
    }
}
