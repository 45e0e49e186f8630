/*
 * Drives a loading overlay and error snackbars for a container view from a LiveData of request
 * statuses, observed for the owner's lifecycle. Every overlay change goes through one main-thread
 * Handler, and each status removes whatever the previous one posted. Loading is shown only after
 * 500 ms, while errors and other finished states hide the overlay on the next loop pass. Errors
 * also raise a long snackbar built from the mapped exception labels.
 */
package common.presentation.common.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import common.presentation.common.mapper.ConfusingExceptionToLabelsMapper
import common.presentation.common.mapper.SnackBarExceptionToLabelsMapper
import common.presentation.common.model.RequestStatus
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.databinding.RequestLoadingBinding
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.resources.getFormattedText
import fr.evlevel.lib.ui.core.extension.ui.textOrGone

class BlockingActionLoadingViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    state: LiveData<RequestStatus>,
    @param:StringRes private val loadingMessageRes: Int? = null,
    private val snackBarErrorMapper: SnackBarExceptionToLabelsMapper = ConfusingExceptionToLabelsMapper(containerView.context),
    @param:IdRes private val coordinatorId: Int? = null,
    @param:IdRes private val snackBarAnchorId: Int? = null,
) : LayoutContainer {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Null when the container has no loadingLayout; overlay updates are then skipped, but
     * snackbars still show. It is first resolved inside setLoading, after init has already
     * inflated the stub.
     */
    private val binding: RequestLoadingBinding? by lazy {
        containerView.findViewById<View>(R.id.loadingLayout)?.let {
            RequestLoadingBinding.bind(it).apply {
                // Set up Error retry button
                retryButton.setText(R.string.retry)
            }
        }
    }

    init {
        // Making the ViewStub visible inflates it, so its content can be found later.
        containerView.findViewById<ViewStub>(R.id.loadingStub)?.visibility = View.VISIBLE

        fun setLoading(isLoading: Boolean) {
            binding?.apply {
                if (isLoading) {
                    loading.show()
                } else {
                    loading.hide()
                }
                scrim.isVisible = isLoading
                // The error views are reset on every call; the message shows only while loading,
                // using loadingMessageRes.
                errorLayer.isVisible = false
                errorTitle.text = ""
                errorMessage.textOrGone(loadingMessageRes)
                errorMessage.isVisible = isLoading
                retryButton.isVisible = false
            }
        }

        state.observe(owner) { resultState ->
            when (resultState) {
                RequestStatus.LOADING -> {
                    // Removing pending posts first means a request that ends within 500 ms never
                    // shows the overlay, because the later status removes the delayed show.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({ setLoading(true) }, 500)
                }

                RequestStatus.ERROR -> {
                    // An ERROR without a throwable changes nothing, so a pending delayed show
                    // still runs.
                    resultState.error?.let { throwable ->
                        val (message, error) = snackBarErrorMapper(throwable)

                        // When the mapper returns a second label, both are joined through
                        // error_message_format; otherwise only the message is shown.
                        val errorText =
                            error?.let {
                                requireContext().resources.getFormattedText(
                                    R.string.error_message_format,
                                    message,
                                    it,
                                )
                            } ?: message

                        val view =
                            coordinatorId?.let {
                                containerView.findViewById<View>(it)
                            } ?: containerView
                        Snackbar.make(view, errorText, Snackbar.LENGTH_LONG).apply {
                            snackBarAnchorId?.let(::setAnchorView)
                            show()
                        }

                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({ setLoading(false) }, 0)
                    }
                }

                // IDLE leaves the overlay and any pending post untouched.
                RequestStatus.IDLE -> {}
                else -> {
                    // Any other status cancels a pending show and hides the overlay.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({ setLoading(false) }, 0)
                }
            }
        }
    }
}
