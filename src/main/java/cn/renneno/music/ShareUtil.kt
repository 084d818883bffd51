/*
 * Wraps the Umeng social SDK for third-party sign-in, sign-out and sharing to QQ, WeChat, Weibo
 * and related platforms. login and logout store the caller's callback in a single field and pass
 * the shared authListener to the SDK. That listener turns platform results into ShareType values
 * and, for profile requests, into a SocialInfoBean. Platform keys and file providers are
 * registered once in the companion initializer, and the hosting activity forwards its activity
 * results through onActivityResult2. The share methods build image or web media and either target
 * one platform or open a share board.
 */
package cn.renneno.music

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.Serializable

class ShareUtil {
    /**
     * Receives the outcome of login or logout. info is non-null only for a successful profile
     * request.
     */
    interface ShareResultCallback {
        fun onResult(shareType: ShareType, success: Boolean, info: SocialInfoBean?)
    }

    /**
     * Profile data gathered from a platform sign-in. uid is always present, while the other fields
     * may be missing.
     */
    data class SocialInfoBean(
        var uid: String,
        var nickname: String?,
        var image: String?,
        var gender: Int = 0,
        var platform: ShareType?,
        var unionId: String? = null
    ) : Serializable

    /**
     * Maps each supported platform to the SDK's SHARE_MEDIA constant, so results coming back from
     * the SDK can be turned into a ShareType again.
     */
    enum class ShareType(val share_media: SHARE_MEDIA) {
        QQ(SHARE_MEDIA.QQ),
        Wechat(SHARE_MEDIA.WEIXIN),
        Weibo(SHARE_MEDIA.SINA),
        Circle(SHARE_MEDIA.WEIXIN_CIRCLE),
        ;

        companion object {
            /**
             * Matches by comparing against each entry's constant. Any other platform, for example
             * QZONE, throws IllegalArgumentException.
             */
            fun fromShareMedia(share_media: SHARE_MEDIA): ShareType {
                return when (share_media) {
                    QQ.share_media -> QQ
                    Wechat.share_media -> Wechat
                    Weibo.share_media -> Weibo
                    Circle.share_media -> Circle
                    else -> {
                        throw IllegalArgumentException("not supported share type")
                    }
                }
            }
        }
    }

    /**
     * Holds one callback at a time. Each login or logout replaces it, so a result from an earlier
     * request goes to the latest caller.
     */
    private var callback: ShareResultCallback? = null

    private val authListener = object : UMAuthListener {
        override fun onComplete(platform: SHARE_MEDIA, action: Int, map: MutableMap<String, String>?) {
            when (action) {
                // Reports success with no profile data.
                1 -> {
                    callback?.onResult(
                        ShareType.fromShareMedia(platform),
                        true,
                        null
                    )
                }

                // profile data returned by getPlatformInfo
                2 -> {
                    var uid: String? = null
                    var screen_name: String? = null
                    var profile_image_url: String? = null
                    // Stays 0 when the platform sends no gender or sends a value that does not
                    // parse as an integer.
                    var gender = 0
                    var unionId:String? = null
                    when (platform) {
                        SHARE_MEDIA.QQ -> {
                            uid = map?.get("uid")
                            unionId = map?.get("unionid")
                            screen_name = map?.get("screen_name")
                            profile_image_url = map?.get("profile_image_url")
                            map?.get("gender")?.toIntOrNull()?.let { gender = it }
                        }
                        SHARE_MEDIA.WEIXIN -> {
                            // For WeChat the unionid is used as the uid, while unionId itself is
                            // left null.
                            uid = map?.get("unionid")
                            screen_name = map?.get("screen_name")
                            profile_image_url = map?.get("profile_image_url")
                            map?.get("gender")?.toIntOrNull()?.let { gender = it }
                        }
                        SHARE_MEDIA.SINA -> {
                            uid = map?.get("uid")
                            screen_name = map?.get("screen_name")
                            profile_image_url = map?.get("profile_image_url")
                            map?.get("gender")?.toIntOrNull()?.let { gender = it }
                        }
                        else -> {

                        }
                    }
                    // When no uid was found, including for platforms outside the three cases
                    // above, nothing is reported to the callback.
                    uid?.let {
                        callback?.onResult(
                            ShareType.fromShareMedia(platform),
                            true,
                            SocialInfoBean(
                                uid = it,
                                nickname = screen_name,
                                image = profile_image_url,
                                gender = gender,
                                platform = ShareType.fromShareMedia(platform),
                                unionId = unionId
                            )
                        )
                    }
                }
            }
        }

        // Cancellation and errors both report failure with no info, so the callback cannot tell
        // them apart.
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            callback?.onResult(
                ShareType.fromShareMedia(platform),
                false,
                null
            )
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, e: Throwable?) {
            callback?.onResult(
                ShareType.fromShareMedia(platform),
                false,
                null
            )
        }

        /** 授权开始的回调 */
        override fun onStart(share_media: SHARE_MEDIA) {
        }
    }

    /**
     * Asks the SDK for the user's profile. The answer arrives asynchronously through authListener
     * and is then passed to the stored callback.
     */
    fun login(context: Activity, share_media: ShareType, resultCallback: ShareResultCallback?) {
        callback = resultCallback
        UMShareAPI.get(context).getPlatformInfo(context, share_media.share_media, authListener)
    }

    /**
     * Removes the SDK's stored authorization for the platform. The outcome is reported through the
     * same listener and callback.
     */
    fun logout(context: Activity, share_media: ShareType, resultCallback: ShareResultCallback?) {
        callback = resultCallback
        UMShareAPI.get(context).deleteOauth(context, share_media.share_media, authListener)
    }

    companion object Companion {
        /**
         * Runs once when the class is first initialized, so platform credentials and file
         * providers are registered before any instance shares or signs in.
         */
        init {
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
            PlatformConfig.setSinaWeibo(
                "YOUR_SINA_APP_KEY",
                "YOUR_SINA_APP_SECRET",
                "http://sns.whalecloud.com/sina2/callback"
            )
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")

            // All three platforms are given the same file provider authority.
            PlatformConfig.setWXFileProvider("cn.renneno.music.fileprovider")
            PlatformConfig.setQQFileProvider("cn.renneno.music.fileprovider")
            PlatformConfig.setSinaFileProvider("cn.renneno.music.fileprovider")
        }

        /**
         * Must be called from the hosting activity's onActivityResult. The SDK needs these results
         * to finish flows that returned from another app.
         */
        fun onActivityResult2(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
            UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
        }
    }

    fun shareImage(
        context: Activity,
        title: String?,
        description: String?,
        bitmap: Bitmap,
        thumb: Bitmap,
        recycle: Boolean,
        shareType: ShareType,
        compressQuality: Boolean? = false
    ) {
        // Shares one image straight to the chosen platform, with no share board.
        val image = UMImage(context, bitmap)
        image.title = title
        // Only an explicit true switches to quality-based compression. Both false and null keep
        // the SDK default.
        if (compressQuality == true) {
            image.compressStyle = UMImage.CompressStyle.QUALITY
        }
        image.description = description

        // The thumb bitmap is wrapped as its own UMImage and attached as the preview image.
        image.thumb = UMImage(context, thumb)
        ShareAction(context)
            .withMedia(image)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {

                }

                override fun onResult(share_media: SHARE_MEDIA) {
                    // When recycle is set, both bitmaps are freed once the share ends, whatever
                    // the outcome. The isRecycled check makes a repeated callback harmless, and
                    // thumb is recycled alongside bitmap without a check of its own.
                    if (recycle && !bitmap.isRecycled) {
                        bitmap.recycle()
                        thumb.recycle()
                    }
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    if (recycle && !bitmap.isRecycled) {
                        bitmap.recycle()
                        thumb.recycle()
                    }
                }

                override fun onError(share_media: SHARE_MEDIA, e: Throwable?) {
                    if (recycle && !bitmap.isRecycled) {
                        bitmap.recycle()
                        thumb.recycle()
                    }
                }
            })
            .setPlatform(shareType.share_media).share()
    }

    fun shareImageWithBoard(
        context: Activity,
        title: String?,
        description: String?,
        bitmap: Bitmap,
        thumb: Bitmap,
        recycle: Boolean,
        compressQuality: Boolean?,
        view: View?
    ) {
        // Uses the same image setup as shareImage, but the user picks the platform from a share
        // board.
        val image = UMImage(context, bitmap)
        image.title = title
        if (compressQuality == true) {
            image.compressStyle = UMImage.CompressStyle.QUALITY
        }
        image.description = description
        image.thumb = UMImage(context, thumb)
        // The board also offers QZONE, which has no ShareType entry.
        val shareAction = ShareAction(context)
            .withMedia(image)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA
            )
        // With a view, the board is anchored to it at the bottom. Without one, the SDK's default
        // placement is used.
        view?.let {
            shareAction.withShareBoardDirection(it, Gravity.BOTTOM)
        }
        shareAction
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {

                }

                override fun onResult(share_media: SHARE_MEDIA) {
                    // Follows the same recycle rule as shareImage: when recycle is true, the
                    // bitmaps are freed after success, cancel or error.
                    if (recycle && !bitmap.isRecycled) {
                        bitmap.recycle()
                        thumb.recycle()
                    }
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    if (recycle && !bitmap.isRecycled) {
                        bitmap.recycle()
                        thumb.recycle()
                    }
                }

                override fun onError(share_media: SHARE_MEDIA, e: Throwable?) {
                    if (recycle && !bitmap.isRecycled) {
                        bitmap.recycle()
                        thumb.recycle()
                    }
                }
            }).open()
    }

    fun shareWeb(
        context: Activity,
        description: String?,
        title: String?,
        thumbUrl: String?,
        url: String
    ) {
        // Shares a link through a share board. No result listener is set, so the caller learns
        // nothing about the outcome.
        val web = UMWeb(url)
        web.title = title //标题
        web.description = description //描述
        // A null or blank thumbUrl leaves the link without a thumbnail.
        if (!thumbUrl.isNullOrBlank()) {
            web.setThumb(UMImage(context, thumbUrl))
        }
        ShareAction(context)
            .withMedia(web)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA
            )
            .open()
    }
}
