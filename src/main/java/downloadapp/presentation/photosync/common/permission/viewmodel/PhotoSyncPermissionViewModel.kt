/*
 * Holds the permission screen's navigation as a route event and forwards screen-view reporting to
 * the analytics use case under a fixed screen name. Views write to _route and observe route, which
 * is the same instance.
 */
package downloadapp.presentation.photosync.common.permission.viewmodel

import android.content.Intent

import androidx.lifecycle.ViewModel

import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

class PhotoSyncPermissionViewModel(
	val useCase: PhotoSyncUseCase,
	val statsUseCase: AnalyticsPhotoSyncUseCase,
) : ViewModel() {

	/**
	 * Only Settings carries data, the intent to launch.
	 */
	sealed interface Route {
		class Settings(val intent: Intent): Route
		object Success: Route
		object Quit: Route
	}

	val _route = SingleLiveEvent<Route>()
	val route: SingleLiveEvent<Route> = _route

	/**
	 * Onboarding and settings report the same class under different screen names.
	 */
	fun setOnboardingCurrentScreen(screenClass: KClass<*>) {
		statsUseCase.setCurrentScreen(screenClass, "mediaBackupStartPermission")
	}

	fun setSettingsCurrentScreen(screenClass: KClass<*>) {
		statsUseCase.setCurrentScreen(screenClass, "mediaBackupSettingsPermission")
	}

}
