/*
 * Hosts a camera barcode view inside the given container and ties it to a lifecycle owner, so
 * scanning resumes and pauses with that owner. Decoding is limited to QR codes and runs
 * continuously, handing each decoded text to the scanResult callback through a nested listener. An
 * optional error LiveData shows a long bad-code snackbar, reusing the shown one instead of
 * stacking another. The class's own barcode callback shows decoded text in a snackbar that stays
 * until dismissed.
 */
package common.presentation.common.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.SetupScanCameraBinding

class QrCodeViewHolder(
    override val containerView: View,
    lifecycleOwner: LifecycleOwner,
    error: LiveData<Unit>?,
    scanResult: (String) -> Unit
) : LayoutContainer, BarcodeCallback {
    val binding by viewBinding(SetupScanCameraBinding::bind)
    private var snackbar: Snackbar? = null
    init {
        // The observer holds the barcode view, so the camera starts on each ON_RESUME and stops on
        // each ON_PAUSE of the owner.
        lifecycleOwner.lifecycle.addObserver(OnLifecycleStateChangedListener(binding.barcodeView))
        binding.barcodeView.apply {
            // With only QR_CODE in the factory, other barcode formats are not decoded.
            decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
            // Continuous decoding keeps scanning after a hit, so scanResult can be called many
            // times for one session.
            decodeContinuous(BarcodeListener(scanResult))

        }
        error?.observe(lifecycleOwner) {
            // The != true check covers both a null snackbar and one already dismissed, so error
            // emissions arriving while one is visible are dropped.
            if (snackbar?.isShown != true) {
                snackbar = Snackbar.make(containerView, R.string.bad_qr_code, Snackbar.LENGTH_LONG)
                snackbar?.show()
            }
        }
    }
    private class BarcodeListener(private val scanResult: (String) -> Unit) : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            scanResult(result.result.text)
        }
        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
        }
    }
    private class OnLifecycleStateChangedListener(private val barcodeView: BarcodeView) :
        LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    barcodeView.resume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    // pauseAndWait blocks until the camera has closed, so the camera is released
                    // before the owner finishes pausing.
                    barcodeView.pauseAndWait()
                }
                else -> {
                }
            }
        }
    }
    override fun barcodeResult(result: BarcodeResult) {
        // LENGTH_INDEFINITE keeps this snackbar on screen until something dismisses it.
        Snackbar.make(containerView, result.result.text, Snackbar.LENGTH_INDEFINITE).show()
    }
    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
    }
}
