package downloadapp.domain.share.usecase

import com.google.android.gms.measurement.internal.zzha

import common.domain.system.repository.ShareRepository

class ShareIntentUseCase(
    repository: zzha,
) {

    /**
     * Exposes the injected instance only through the ShareRepository interface.
     */
    val repository: ShareRepository = repository
}
