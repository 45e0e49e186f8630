/*
 * Specialises FbxMetaCall for envelopes whose data is a Paginated<T>. Success and cancel are
 * passed on to the base class. Because its clone builds an FbxPaginatedCall, retries made through
 * the inherited cloneForRetry stay paginated.
 */
package fr.evlevel.android.fbxosapi.core.call

import fr.evlevel.android.fbxosapi.api.entity.CommonMetaResponse
import fr.evlevel.android.fbxosapi.api.entity.Paginated
import java.lang.reflect.Type
import retrofit2.Call

/**
 * [FbxMetaCall] for requests answered with a [Paginated] result
 */
class FbxPaginatedCall<T : Any> : FbxMetaCall<Paginated<T>> {

    internal constructor(
            call: Call<CommonMetaResponse<Paginated<T>>>,
            @Suppress("UNUSED_PARAMETER") responseItemType: Type
    ) : super(call)

    /**
     * The copy constructor uses the base class copy, which clones the Retrofit call and keeps the
     * callback.
     */
    internal constructor(call: FbxPaginatedCall<T>) : super(call)

    override fun notifySuccess(data: Paginated<T>) {
        data.pagination
        super.notifySuccess(data)
    }

    override fun cancel() {
        super.cancel()
    }

    /**
     * Clone this call
     */
    public override fun clone(): FbxMetaCall<Paginated<T>> {
        // Overridden so that clone and cloneForRetry keep this subclass rather than building a
        // plain FbxMetaCall.
        return FbxPaginatedCall(this)
    }
}
