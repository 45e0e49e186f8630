package fr.evlevel.android.fbxosapi.core.call

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.gson.reflect.TypeToken

import dagger.Lazy

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.entity.Authorization
import fr.evlevel.android.fbxosapi.api.entity.CommonMetaResponse
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.api.entity.Paginated
import fr.evlevel.android.fbxosapi.api.entity.PasswordReset
import fr.evlevel.android.fbxosapi.api.entity.UploadState
import fr.evlevel.android.fbxosapi.core.error.FbxErrorResolver
import fr.evlevel.android.fbxosapi.core.error.FbxErrorResolvers
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * An [CallAdapter.Factory] that creates [RawResponseCall], [FbxCall], [FbxUploadCall] and the other Evlevel call types.
 *
 * [CallAdapter.Factory] implementation is used by [retrofit2.Retrofit] to allow us to return a custom implementation of [retrofit2.Call].
 */
class FbxCallAdapterFactory(
  private val context: Context,
  private val configuration: FbxConfiguration,
  private val errorResolvers: Lazy<FbxErrorResolvers>,
  private val logger: FbxLogger
) : CallAdapter.Factory() {

  /**
   * While this is true, enqueue parks calls in callQueue instead of processing them.
   */
  private var authenticationLock = false

  /**
   * This list is read and modified only while holding the factory's monitor.
   */
  private val callQueue = ArrayList<BaseCall>()

  /**
   * Resolver results are handled on the main thread.
   */
  private val handler = Handler(Looper.getMainLooper())

  /**
   * Injects the configuration's dependencies into a newly created call.
   */
  private fun inject(call: BaseCall) {
    // Inside each type check the smart cast makes call statically typed as the subclass, so
    // overload resolution picks the component's most specific inject that accepts it.
    val component = EvlevelOsService.getComponent(configuration)
    component.inject(call)
    if (call is FbxAuthorizationCall) {
      component.inject(call)
    }
    if (call is FbxUploadCall) {
      component.inject(call)
    }
  }

  /**
   * Enqueue a call before process it.
   *
   * If authentication is in progress, the call will not be processed and stored in a queue.
   * Retry / error will be called in the queue of calls later.
   * If authentication is currently in a successful state, the [FbxCall.process] method is immediately called.
   *
   * @param call The [FbxCall] implementation to enqueue.
   */
  @Synchronized
  internal fun enqueue(call: FbxCall<*>) {
    // Runs under the factory monitor, so checking the flag and adding to the queue happen
    // together.
    if (authenticationLock) {
      callQueue.add(call)
    } else {
      call.process()
    }
  }

  /**
   * Hands an API error to the resolver registered for its code (auth_required: open a session). The call is parked in
   * the queue and retried, or failed, with every call queued while the resolver runs.
   *
   * @return true when a resolver takes the error, so the call must not report it
   */
  @Synchronized
  internal fun handleError(call: BaseCall, errorBody: CommonResponse<*>): Boolean {
    val resolver = errorResolvers.get()[errorBody.errorCode ?: return false] ?: return false
    if (!authenticationLock) {
      logger.i("FbxCallAdapterFactory", "Resolve error ${errorBody.errorCode}")
      // The resolver starts before the lock is taken, so its own calls (the session login) are not queued
      resolver.resolveError(context, call, errorBody, configuration, ErrorResult(resolver, call))
      authenticationLock = true
    }
    callQueue.add(call)
    return true
  }

  override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
    return when {
      // Raw types are compared for equality, not assignability, so a subclass of these call types
      // matches none of the branches. Returning null lets Retrofit try the next registered
      // factory.
      getRawType(returnType) == FbxUploadCall::class.java -> FbxUploadCallAdapter()

      getRawType(returnType) == FbxDownloadCall::class.java -> FbxDownloadCallAdapter()

      // The cast throws ClassCastException if the service method declares FbxCall without a type
      // argument. getParameterUpperBound turns a wildcard such as FbxCall<out Foo> into Foo.
      getRawType(returnType) == FbxCall::class.java ->
        FbxCallAdapter(getParameterUpperBound(0, returnType as ParameterizedType))

      getRawType(returnType) == FbxMetaCall::class.java ->
        FbxMetaCallAdapter(getParameterUpperBound(0, returnType as ParameterizedType))

      getRawType(returnType) == FbxAuthorizationCall::class.java ->
        FbxAssociationCallAdapter()

      getRawType(returnType) == FbxPasswordResetCall::class.java -> FbxPasswordResetCallAdapter()

      getRawType(returnType) == FbxPaginatedCall::class.java ->
        FbxPaginatedCallAdapter(getParameterUpperBound(0, returnType as ParameterizedType))

      getRawType(returnType) == RawResponseCall::class.java ->
        RawCallAdapter(getParameterUpperBound(0, returnType as ParameterizedType))

      else -> null
    }
  }

  /**
   * Releases the authentication lock once the resolver is done, then retries or fails the queued calls.
   */
  inner class ErrorResult(private val resolver: FbxErrorResolver, private val call: BaseCall) : FbxErrorResolver.Result {

    override fun setFailure(e: Exception) {
      handler.post {
        resolver.blockRequestQueue()
        // The flag is cleared before the queue is drained, so any call enqueued from now on is
        // processed at once rather than queued.
        // The queue is drained while holding the factory monitor, the same lock enqueue takes, so
        // no call can be added to callQueue while this loop iterates it. The loop variable shadows
        // this class's own call property.
        synchronized(this@FbxCallAdapterFactory) {
          authenticationLock = false
          logger.e("FbxCallAdapterFactory", "Fail calls queue with error", e)
          // Every queued call fails with the same exception that the resolver reported.
          for (call in callQueue) {
            call.notifyFailure(e)
          }
          callQueue.clear()
        }
      }
    }

    override fun setResolved() {
      handler.post {
        resolver.blockRequestQueue()
        synchronized(this@FbxCallAdapterFactory) {
          authenticationLock = false
          logger.i("FbxCallAdapterFactory", "Retry calls queue")
          for (call in callQueue) {
            // Each queued call is cloned before it is processed again, because a Retrofit Call may
            // only be executed once.
            call.cloneForRetry().process()
          }
          callQueue.clear()
        }
      }
    }
  }

  /**
   * [CallAdapter] implementation for a response type, to be wrapped by [FbxAuthorizationCall] calls.
   */
  internal inner class FbxAssociationCallAdapter : CallAdapter<CommonResponse<Authorization>, FbxAuthorizationCall> {

    override fun adapt(call: Call<CommonResponse<Authorization>>): FbxAuthorizationCall {
      val fbxCall = FbxAuthorizationCall(call)
      inject(fbxCall)
      return fbxCall
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain class
     * literal would lose to erasure.
     */
    override fun responseType(): Type = object : TypeToken<CommonResponse<Authorization>>() {}.type
  }

  /**
   * [CallAdapter] implementation for a response type, to be wrapped by [FbxCall] calls.
   *
   * @param responseItemType The type of the property of a response expected.
   */
  internal inner class FbxCallAdapter(responseItemType: Type) : CallAdapter<CommonResponse<Any>, FbxCall<Any>> {

    /**
     * This builds CommonResponse<T> at runtime so the converter parses the envelope with the item
     * type. For example, FbxCall<List<Foo>> is read as CommonResponse<List<Foo>>.
     */
    private val responseType: ParameterizedType = object : ParameterizedType {
      override fun getActualTypeArguments(): Array<Type> = arrayOf(
        responseItemType
      )

      // CommonResponse is a top-level class, so it has no owner type.
      override fun getOwnerType(): Type? = null

      override fun getRawType(): Type = CommonResponse::class.java
    }

    override fun adapt(call: Call<CommonResponse<Any>>): FbxCall<Any> {
      val fbxCall = FbxCall(call)
      inject(fbxCall)
      return fbxCall
    }

    override fun responseType(): Type = responseType
  }

  /**
   * [CallAdapter] implementation for a response type, to be wrapped by [FbxDownloadCall] calls.
   */
  internal inner class FbxDownloadCallAdapter : CallAdapter<ResponseBody, FbxDownloadCall> {

    override fun adapt(call: Call<ResponseBody>): FbxDownloadCall {
      val downloadCall = FbxDownloadCall(call)
      inject(downloadCall)
      return downloadCall
    }

    override fun responseType(): Type = ResponseBody::class.java
  }

  /**
   * [CallAdapter] implementation for a response type, to be wrapped by [FbxMetaCall] calls.
   *
   * @param responseItemType The type of the property of a response expected.
   */
  internal inner class FbxMetaCallAdapter(responseItemType: Type) :
    CallAdapter<CommonMetaResponse<Any>, FbxMetaCall<Any>> {

    /**
     * This builds CommonMetaResponse<T> from the item type in the same way as FbxCallAdapter.
     */
    private val responseType: ParameterizedType = object : ParameterizedType {
      override fun getActualTypeArguments(): Array<Type> = arrayOf(
        responseItemType
      )

      override fun getOwnerType(): Type? = null

      override fun getRawType(): Type = CommonMetaResponse::class.java
    }

    override fun adapt(call: Call<CommonMetaResponse<Any>>): FbxMetaCall<Any> {
      val fbxCall = FbxMetaCall(call)
      inject(fbxCall)
      return fbxCall
    }

    override fun responseType(): Type = responseType
  }

  /**
   * [CallAdapter] implementation for a response type, to be wrapped by [FbxPaginatedCall] calls.
   *
   * @param responseItemType The type of the property of a response expected.
   */
  internal inner class FbxPaginatedCallAdapter(private val responseItemType: Type) :
    CallAdapter<CommonMetaResponse<Paginated<Any>>, FbxPaginatedCall<Any>> {

    /**
     * This nests two types, so FbxPaginatedCall<Foo> is read as
     * CommonMetaResponse<Paginated<Foo>>.
     */
    private val responseType: ParameterizedType = object : ParameterizedType {
      override fun getActualTypeArguments(): Array<Type> = arrayOf(
        object : ParameterizedType {
          override fun getActualTypeArguments(): Array<Type> = arrayOf(
            responseItemType
          )

          override fun getOwnerType(): Type? = null

          override fun getRawType(): Type = Paginated::class.java
        }
      )

      override fun getOwnerType(): Type? = null

      override fun getRawType(): Type = CommonMetaResponse::class.java
    }

    override fun adapt(call: Call<CommonMetaResponse<Paginated<Any>>>): FbxPaginatedCall<Any> {
      // The item type is also handed to the call itself, because only the erased Any reaches it
      // through the generic parameter.
      val fbxCall = FbxPaginatedCall<Any>(call, responseItemType)
      inject(fbxCall)
      return fbxCall
    }

    override fun responseType(): Type = responseType
  }

  /**
   * [CallAdapter] implementation for a response type, to be wrapped by [FbxPasswordResetCall] calls.
   */
  internal inner class FbxPasswordResetCallAdapter : CallAdapter<CommonResponse<PasswordReset>, FbxPasswordResetCall> {

    override fun adapt(call: Call<CommonResponse<PasswordReset>>): FbxPasswordResetCall {
      val fbxCall = FbxPasswordResetCall(call)
      inject(fbxCall)
      return fbxCall
    }

    /**
     * This uses an anonymous TypeToken subclass for the same reason, keeping
     * CommonResponse<PasswordReset> intact.
     */
    override fun responseType(): Type = object : TypeToken<CommonResponse<PasswordReset>>() {}.type
  }

  /**
   * [CallAdapter] implementation for a response type, to be wrapped by [FbxUploadCall] calls.
   */
  internal inner class FbxUploadCallAdapter : CallAdapter<CommonResponse<UploadState>, FbxUploadCall> {

    override fun adapt(call: Call<CommonResponse<UploadState>>): FbxUploadCall {
      val fbxCall = FbxUploadCall(call)
      inject(fbxCall)
      return fbxCall
    }

    override fun responseType(): Type = object : TypeToken<CommonResponse<UploadState>>() {}.type
  }

  /**
   * [CallAdapter] implementation for a response type that will be returned as is.
   */
  internal inner class RawCallAdapter(private val responseItemType: Type) : CallAdapter<Any, RawResponseCall<Any>> {
    override fun adapt(call: Call<Any>): RawResponseCall<Any> {
      val fbxCall = RawResponseCall<Any>(call)
      inject(fbxCall)
      return fbxCall
    }

    override fun responseType(): Type = responseItemType
  }
}
