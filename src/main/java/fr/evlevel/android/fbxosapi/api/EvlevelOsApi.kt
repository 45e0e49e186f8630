/*
 * Declares the Retrofit service for the box's REST API. Each abstract method maps one HTTP verb
 * and path to a typed call, grouped by system, login and passwords, wifi, connection, downloads,
 * storage, AirMedia, player, files, sharing, uploads, VPN and TV records. Retrofit builds the
 * implementation and resolves relative paths against its base URL; the two paths that start with a
 * slash are resolved from the host root instead. Static headers flag individual calls. Return
 * types are FbxCall or one of three specialised call types rather than retrofit2.Call, so Retrofit
 * needs a call adapter registered that produces them.
 */
package fr.evlevel.android.fbxosapi.api

import android.net.Uri

import fr.evlevel.android.fbxosapi.api.entity.AirMediaReceiver
import fr.evlevel.android.fbxosapi.api.entity.Authorization
import fr.evlevel.android.fbxosapi.api.entity.AuthorizationStatus
import fr.evlevel.android.fbxosapi.api.entity.ConnectionConfiguration
import fr.evlevel.android.fbxosapi.api.entity.DiskConfigurationAdvice
import fr.evlevel.android.fbxosapi.api.entity.DiskPartition
import fr.evlevel.android.fbxosapi.api.entity.DownloadFile
import fr.evlevel.android.fbxosapi.api.entity.DownloadTask
import fr.evlevel.android.fbxosapi.api.entity.DownloadsConfiguration
import fr.evlevel.android.fbxosapi.api.entity.FileTask
import fr.evlevel.android.fbxosapi.api.entity.FileUpload
import fr.evlevel.android.fbxosapi.api.entity.EvlevelFile
import fr.evlevel.android.fbxosapi.api.entity.EvlevelPlayer
import fr.evlevel.android.fbxosapi.api.entity.Login
import fr.evlevel.android.fbxosapi.api.entity.PasswordCheck
import fr.evlevel.android.fbxosapi.api.entity.PasswordResetStatus
import fr.evlevel.android.fbxosapi.api.entity.Permission
import fr.evlevel.android.fbxosapi.api.entity.RaidArray
import fr.evlevel.android.fbxosapi.api.entity.Session
import fr.evlevel.android.fbxosapi.api.entity.ShareLink
import fr.evlevel.android.fbxosapi.api.entity.StorageDisk
import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration
import fr.evlevel.android.fbxosapi.api.entity.TVRecord
import fr.evlevel.android.fbxosapi.api.entity.VPNClientApplication
import fr.evlevel.android.fbxosapi.api.entity.VPNClientConfiguration
import fr.evlevel.android.fbxosapi.api.entity.VPNClientStatus
import fr.evlevel.android.fbxosapi.api.entity.WifiConfiguration
import fr.evlevel.android.fbxosapi.api.requestdata.AirMediaData
import fr.evlevel.android.fbxosapi.api.requestdata.AirMediaStopData
import fr.evlevel.android.fbxosapi.api.requestdata.AuthenticationData
import fr.evlevel.android.fbxosapi.api.requestdata.AuthorizeData
import fr.evlevel.android.fbxosapi.api.requestdata.DownloadFilePriorityData
import fr.evlevel.android.fbxosapi.api.requestdata.DownloadTaskData
import fr.evlevel.android.fbxosapi.api.requestdata.FileOperationData
import fr.evlevel.android.fbxosapi.api.requestdata.FormatDiskData
import fr.evlevel.android.fbxosapi.api.requestdata.InitPasswordData
import fr.evlevel.android.fbxosapi.api.requestdata.PartitionData
import fr.evlevel.android.fbxosapi.api.requestdata.PasswordChangeData
import fr.evlevel.android.fbxosapi.api.requestdata.RaidArrayData
import fr.evlevel.android.fbxosapi.api.requestdata.RequestPermissionsData
import fr.evlevel.android.fbxosapi.api.requestdata.ShareLinkData
import fr.evlevel.android.fbxosapi.api.requestdata.StorageDiskData
import fr.evlevel.android.fbxosapi.api.requestdata.SystemConfigurationData
import fr.evlevel.android.fbxosapi.api.requestdata.VPNClientConfigurationData
import fr.evlevel.android.fbxosapi.core.call.FbxAuthorizationCall
import fr.evlevel.android.fbxosapi.core.call.FbxCall
import fr.evlevel.android.fbxosapi.core.call.FbxPasswordResetCall
import fr.evlevel.android.fbxosapi.core.call.FbxUploadCall

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Never implemented by hand: Retrofit creates a proxy in which each method invocation builds a
 * fresh request, and nothing is sent until the returned call object is executed.
 */
interface EvlevelOsApi {

    /** General system */

    @GET("system/")
    fun getSystemConfiguration(): FbxCall<SystemConfiguration>

    /**
     * The body goes through the configured converter, and the response is decoded back into a full
     * SystemConfiguration rather than only the edited fields.
     */
    @PUT("system/")
    fun editSystemConfiguration(@Body configuration: SystemConfigurationData): FbxCall<SystemConfiguration>

    /**
     * Posts with no body to system/reboot/; openSession is the only other method that carries the
     * X-Fbx-App-Force-Api-Version flag.
     */
    @Headers("X-Fbx-App-Force-Api-Version: true")
    @POST("system/reboot/")
    fun update(): FbxCall<Unit>


    /** Login and Session management */

    @Headers("X-Fbx-App-NoAuth: true")
    @GET("login")
    fun login(): FbxCall<Login>

    /**
     * Carries both the NoAuth and Force-Api-Version flags, and is the only method with that pair.
     */
    @Headers("X-Fbx-App-NoAuth: true", "X-Fbx-App-Force-Api-Version: true")
    @POST("login/session/")
    fun openSession(@Body data: AuthenticationData): FbxCall<Session>

    /**
     * The response object is decoded as a map keyed by permission type, so each type appears at
     * most once.
     */
    @GET("login/perms/")
    fun getPermissions(): FbxCall<Map<Session.Permissions.Type, Permission>>

    /**
     * Returns Unit, so success carries no data beyond the call outcome itself.
     */
    @POST("login/request_perms/")
    fun requestPermissions(@Body data: RequestPermissionsData): FbxCall<Unit>


    /** Application authorization for granting permissions to applications */

    @Headers("X-Fbx-App-NoAuth: true")
    @POST("login/request_token")
    fun requestAuthorizationToken(@Body data: AuthorizeData): FbxCall<Authorization>

    /**
     * Takes the same AuthorizeData body as requestAuthorizationToken but posts to login/authorize/
     * with the Force-Local flag, and returns the specialised FbxAuthorizationCall instead of
     * FbxCall.
     */
    @Headers("X-Fbx-App-NoAuth: true", "X-Fbx-App-Force-Local: true")
    @POST("login/authorize/")
    fun authorizeTracked(@Body data: AuthorizeData): FbxAuthorizationCall

    /**
     * The Int id is substituted into the path, so trackId 42 requests login/authorize/42.
     */
    @Headers("X-Fbx-App-NoAuth: true")
    @GET("login/authorize/{trackId}")
    fun trackAuthorization(@Path("trackId") trackId: Int): FbxCall<AuthorizationStatus>


    /** Password */

    @GET("login/reset/{trackId}")
    @Headers("X-Fbx-App-Force-Local: true")
    fun trackPasswordReset(@Path("trackId") trackId: Long): FbxCall<PasswordResetStatus>

    /**
     * Posts with no body and returns the specialised FbxPasswordResetCall; trackPasswordReset
     * above polls login/reset/{trackId} with a Long id instead.
     */
    @Headers("X-Fbx-App-Force-Local: true")
    @POST("login/reset/")
    fun askPasswordResetTracked(): FbxPasswordResetCall

    /**
     * Carries Force-Local like the reset calls, while initPassword below has no extra header.
     */
    @Headers("X-Fbx-App-Force-Local: true")
    @POST("login/change/")
    fun changePassword(@Body data: PasswordChangeData): FbxCall<Unit>

    /**
     * Sent form-encoded instead of as a converter body, so a password such as a&b goes out as
     * password=a%26b.
     */
    @FormUrlEncoded
    @POST("login/quality_detailed/")
    fun checkPasswordQualityDetailed(@Field("password") password: String): FbxCall<PasswordCheck>

    @POST("login/init_password/")
    fun initPassword(@Body data: InitPasswordData): FbxCall<Unit>


    /** Wifi */

    @GET("wifi/ap/")
    fun getWifiAccessPoints(): FbxCall<List<WifiConfiguration.AccessPoint>>

    /**
     * The plural is built from Bss plus a trailing s.
     */
    @GET("wifi/bss/")
    fun getWifiBsss(): FbxCall<List<WifiConfiguration.Bss>>


    /** Connection status and configuration */

    @GET("connection/config/")
    fun getConnectionConfiguration(): FbxCall<ConnectionConfiguration>


    /** Downloads */

    @GET("downloads/")
    fun getDownloads(): FbxCall<List<DownloadTask>>

    /**
     * The id is inserted with no trailing slash, so id 7 requests downloads/7.
     */
    @GET("downloads/{downloadId}")
    fun getDownload(@Path("downloadId") id: Long): FbxCall<DownloadTask>

    /**
     * Shares the downloads/add/ path with addDownloadFromUrl. The caller builds the
     * MultipartBody.Part, including its form name and media type, and the static Content-Encoding
     * header is added to the request.
     */
    @Headers("Content-Encoding: unknown")
    @Multipart
    @POST("downloads/add/")
    fun addDownloadFromFile(@Part file: MultipartBody.Part): FbxCall<Unit>

    /**
     * Uses the same endpoint as addDownloadFromFile, but sends a single form field named
     * download_url.
     */
    @FormUrlEncoded
    @POST("downloads/add/")
    fun addDownloadFromUrl(@Field("download_url") url: String): FbxCall<Unit>

    /**
     * Shares its PUT path with editDownloadState; only the body type decides which fields are
     * sent.
     */
    @PUT("downloads/{downloadId}")
    fun editDownloadRatio(@Path("downloadId") id: Long, @Body ratio: DownloadTaskData.Ratio): FbxCall<DownloadTask>

    /**
     * Uses the same path as editDownloadRatio, with a Status body instead of a Ratio.
     */
    @PUT("downloads/{downloadId}")
    fun editDownloadState(@Path("downloadId") id: Long, @Body status: DownloadTaskData.Status): FbxCall<DownloadTask>

    /**
     * Only removes the task; deleteDownloadEraseFiles below adds the erase/ segment.
     */
    @DELETE("downloads/{downloadId}")
    fun deleteDownload(@Path("downloadId") id: Long): FbxCall<Unit>

    @DELETE("downloads/{downloadId}/erase/")
    fun deleteDownloadEraseFiles(@Path("downloadId") id: Long): FbxCall<Unit>

    @GET("downloads/config/")
    fun getDownloadsConfiguration(): FbxCall<DownloadsConfiguration>

    /**
     * Sends a complete DownloadsConfiguration, the same type that getDownloadsConfiguration
     * returns, and receives the stored result.
     */
    @PUT("downloads/config/")
    fun setDownloadsConfiguration(@Body config: DownloadsConfiguration): FbxCall<DownloadsConfiguration>

    @GET("downloads/{downloadId}/files/")
    fun getDownloadFiles(@Path("downloadId") id: Long): FbxCall<List<DownloadFile>>

    /**
     * The file id is a String and the download id is a Long, so downloadId 7 and fileId abc
     * request downloads/7/files/abc.
     */
    @PUT("downloads/{downloadId}/files/{fileId}")
    fun editDownloadFilePriority(
        @Path("downloadId") downloadId: Long,
        @Path("fileId") fileId: String,
        @Body data: DownloadFilePriorityData
    ): FbxCall<Unit>


    /** Disk management */

    @GET("storage/disk/")
    fun getStorageDisks(): FbxCall<List<StorageDisk>>

    /**
     * Has no trailing slash, while ejectStorageDisk uses storage/disk/{diskId}/ with one.
     */
    @GET("storage/disk/{diskId}")
    fun getStorageDisk(@Path("diskId") diskId: Long): FbxCall<StorageDisk>

    /**
     * Ejection is a PUT of an Eject body, and the updated disk comes back.
     */
    @PUT("storage/disk/{diskId}/")
    fun ejectStorageDisk(@Path("diskId") diskId: Long, @Body data: StorageDiskData.Eject): FbxCall<StorageDisk>

    @GET("/api/v8/storage/disk/{disk_id}/fsadvice")
    fun getDiskConfigurationAdvice(
        @Path("disk_id") diskId: Long,
        @Query("partition_id") partitionId: Long?,
        @Query("dedicated_disk") dedicatedDisk: Boolean?
    ): FbxCall<DiskConfigurationAdvice>

    /**
     * Also starts from the host root; the diskId parameter fills the placeholder named id.
     */
    @PUT("/api/v8/storage/disk/{id}/format")
    fun formatDisk(@Path("id") diskId: Long, @Body data: FormatDiskData): FbxCall<Unit>


    /** RAID management */

    @GET("storage/raid/")
    fun getRaidArrays(): FbxCall<List<RaidArray>>

    @GET("storage/raid/{raidId}")
    fun getRaidArray(@Path("raidId") id: Long): FbxCall<RaidArray>

    /**
     * Posts the new array description to the collection path and decodes the created RaidArray.
     */
    @POST("storage/raid/")
    fun createRaidArray(@Body data: RaidArrayData): FbxCall<RaidArray>

    /**
     * Changes state through a State body on the same path that getRaidArray reads.
     */
    @PUT("storage/raid/{raidId}")
    fun editRaidArrayState(@Path("raidId") id: Long, @Body state: RaidArrayData.State): FbxCall<RaidArray>

    /**
     * A body-less POST to the forcestart sub-path.
     */
    @POST("storage/raid/{raidId}/forcestart")
    fun forceStartRaidArray(@Path("raidId") id: Long): FbxCall<Unit>

    @DELETE("storage/raid/{raidId}")
    fun deleteRaidArray(@Path("raidId") id: Long): FbxCall<Unit>


    /** Partition management */

    @PUT("storage/partition/{partitionId}/")
    fun mountDiskPartition(
        @Path("partitionId") partitionId: Long,
        @Body data: PartitionData.Mount
    ): FbxCall<DiskPartition>

    /**
     * Uses the same PUT path as mountDiskPartition; only the Unmount body differs.
     */
    @PUT("storage/partition/{partitionId}/")
    fun unmountDiskPartition(
        @Path("partitionId") partitionId: Long,
        @Body data: PartitionData.Unmount
    ): FbxCall<DiskPartition>


    /** AirMedia */

    @GET("airmedia/receivers/")
    fun getAirMediaReceivers(): FbxCall<List<AirMediaReceiver>>

    /**
     * The receiver name is percent-encoded into the path, so a name containing a space becomes
     * %20.
     */
    @POST("airmedia/receivers/{receiverName}/")
    fun sendAirMedia(
        @Path("receiverName") receiverName: String,
        @Body data: AirMediaData
    ): FbxCall<Unit>

    /**
     * Posts to the same receiver path as sendAirMedia, with an AirMediaStopData body.
     */
    @POST("airmedia/receivers/{receiverName}/")
    fun stopAirMedia(
        @Path("receiverName") receiverName: String,
        @Body data: AirMediaStopData
    ): FbxCall<Unit>


    /** Evlevel Player */

    @GET("player")
    fun getEvlevelPlayers(): FbxCall<List<EvlevelPlayer>>


    /** Files */

    @GET("fs/ls/{encodedPath}?removeHidden=1&countSubFolder=1")
    fun listFiles(@Path("encodedPath", encoded = true) encodedPath: String): FbxCall<List<EvlevelFile>>

    @GET("fs/tasks/")
    fun getFileTasks(): FbxCall<List<FileTask>>

    /**
     * Deleting a task returns a list of FileTask rather than Unit.
     */
    @DELETE("fs/tasks/{taskId}")
    fun deleteFileTask(@Path("taskId") id: Long): FbxCall<List<FileTask>>

    /**
     * Returns a String instead of a FileTask, as createDirectory does.
     */
    @POST("fs/rename/")
    fun renameFile(@Body data: FileOperationData.Rename): FbxCall<String>

    /**
     * Move, copy, remove and extract each return a FileTask, whose progress is then listed by
     * getFileTasks.
     */
    @POST("fs/mv/")
    fun moveFiles(@Body data: FileOperationData.Move): FbxCall<FileTask>

    @POST("fs/cp/")
    fun copyFiles(@Body data: FileOperationData.Copy): FbxCall<FileTask>

    @POST("fs/rm/")
    fun deleteFiles(@Body data: FileOperationData.Remove): FbxCall<FileTask>

    @POST("fs/extract/")
    fun extractArchive(@Body data: FileOperationData.Extract): FbxCall<FileTask>

    @POST("fs/mkdir/")
    fun createDirectory(@Body data: FileOperationData.CreateDirectory): FbxCall<String>


    /** File sharing */

    @GET("share_link/")
    fun getShareLinks(): FbxCall<List<ShareLink>>

    @POST("share_link/")
    fun createShareLink(@Body data: ShareLinkData): FbxCall<ShareLink>

    /**
     * The token is percent-encoded into the path before the DELETE is sent.
     */
    @DELETE("share_link/{token}")
    fun deleteShareLink(@Path("token") token: String): FbxCall<Unit>


    /** Uploads */

    @GET("upload")
    fun getUploads(): FbxCall<List<FileUpload>>

    @DELETE("upload/{id}")
    fun deleteUpload(@Path("id") id: Long): FbxCall<Unit>

    /**
     * Differs from deleteUpload only by the cancel suffix.
     */
    @DELETE("upload/{id}/cancel")
    fun cancelUpload(@Path("id") id: Long): FbxCall<Unit>

    /**
     * Retrofit passes every Part value through a request-body converter, so one that accepts
     * android.net.Uri and String must be registered. The result is the specialised FbxUploadCall.
     */
    @Multipart
    @POST("ws/upload/")
    fun uploadFile(
        @Part("sourceUri") fileUri: Uri,
        @Part("destination") destinationEncodedPath: String
    ): FbxUploadCall


    /** VPN */

    @GET("vpn_client/status/")
    fun getVpnClientStatus(): FbxCall<VPNClientStatus>

    /**
     * Applications are keyed by String; setVpnClientApplications sends the same map shape back and
     * returns the stored map.
     */
    @GET("vpn_client/apps/")
    fun getVpnClientApplications(): FbxCall<Map<String, VPNClientApplication>>

    @PUT("vpn_client/apps/")
    fun setVpnClientApplications(@Body apps: Map<String, VPNClientApplication>): FbxCall<Map<String, VPNClientApplication>>

    /**
     * Creation and editing below share VPNClientConfigurationData, and both return the resulting
     * configuration.
     */
    @POST("vpn_client/config/")
    fun createVpnClientConfiguration(@Body config: VPNClientConfigurationData): FbxCall<VPNClientConfiguration>

    @GET("vpn_client/config/{configId}")
    fun getVpnClientConfiguration(@Path("configId") id: String): FbxCall<VPNClientConfiguration>

    @GET("vpn_client/config/")
    fun getVpnClientConfigurations(): FbxCall<List<VPNClientConfiguration>>

    /**
     * Deletion returns the removed configuration, not Unit.
     */
    @DELETE("vpn_client/config/{configId}")
    fun deleteVpnClientConfiguration(@Path("configId") id: String): FbxCall<VPNClientConfiguration>

    @PUT("vpn_client/config/{configId}")
    fun editVpnClientConfiguration(
        @Path("configId") id: String,
        @Body config: VPNClientConfigurationData
    ): FbxCall<VPNClientConfiguration>


    /** TV Records */

    @GET("pvr/programmed/")
    fun getProgrammedTvRecords(): FbxCall<List<TVRecord>>

    /**
     * Same element type as the programmed list, read from pvr/finished/.
     */
    @GET("pvr/finished/")
    fun getFinishedTvRecords(): FbxCall<List<TVRecord>>
}
