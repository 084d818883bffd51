/*
 * Builds the app's single HTTP client and declares the server calls it makes, using Retrofit over
 * OkHttp. The companion object reads the server root once, derives web page addresses from it and
 * creates the one shared Api instance. That instance's client adds app, device and login
 * parameters plus a session cookie to every outgoing request. Each interface method describes one
 * server route, selected by the urlparam query on the root path. Methods returning Call wait for
 * the caller to execute or enqueue them, while those returning Deferred<Response<...>> are
 * enqueued as soon as they are invoked and are awaited from coroutines.
 */
package cn.renneno.music.api

import android.os.Build

import cn.renneno.music.BuildConfig
import cn.renneno.music.network.bean.AddProduceCourseBean
import cn.renneno.music.network.bean.AdvertisementBean
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.bean.AlbumListBean
import cn.renneno.music.network.bean.AuthUserInfo
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.CategoryBean
import cn.renneno.music.network.bean.CertificateBean
import cn.renneno.music.network.bean.CommentBean
import cn.renneno.music.network.bean.CommentReplyBean
import cn.renneno.music.network.bean.CommentsBean
import cn.renneno.music.network.bean.ConfigBean
import cn.renneno.music.network.bean.ContactBean
import cn.renneno.music.network.bean.CouponBean
import cn.renneno.music.network.bean.CourseCustomizedBean
import cn.renneno.music.network.bean.CourseListBean
import cn.renneno.music.network.bean.CourseShareInfo
import cn.renneno.music.network.bean.CourseSimpleBean
import cn.renneno.music.network.bean.CustomizedBean
import cn.renneno.music.network.bean.CustomizedContentBean
import cn.renneno.music.network.bean.DetailAlbumBean
import cn.renneno.music.network.bean.DetailCourseBean
import cn.renneno.music.network.bean.DetailCoursePlayBean
import cn.renneno.music.network.bean.DetailCoursePlayUrlBean
import cn.renneno.music.network.bean.DetailSingleBean
import cn.renneno.music.network.bean.DetailSingleCourseBean
import cn.renneno.music.network.bean.DetailSingleCoursePlayBean
import cn.renneno.music.network.bean.EvaluateBean
import cn.renneno.music.network.bean.FindCouponBean
import cn.renneno.music.network.bean.GetUserInfoBean
import cn.renneno.music.network.bean.H5ScoreBean
import cn.renneno.music.network.bean.H5ScoreItem
import cn.renneno.music.network.bean.HomePopupsResp
import cn.renneno.music.network.bean.InstrumentBean
import cn.renneno.music.network.bean.InviteBean
import cn.renneno.music.network.bean.KnowledgePointsBean
import cn.renneno.music.network.bean.LessonDetailBean
import cn.renneno.music.network.bean.MainDiscoverBean
import cn.renneno.music.network.bean.MainHotKeyBean
import cn.renneno.music.network.bean.MoreAlbumBean
import cn.renneno.music.network.bean.MyAssetBean
import cn.renneno.music.network.bean.MyAssetHistoryBean
import cn.renneno.music.network.bean.MyCourseBean
import cn.renneno.music.network.bean.NewVersionBean
import cn.renneno.music.network.bean.NoticenBean
import cn.renneno.music.network.bean.OrderBean
import cn.renneno.music.network.bean.OrderPriceBean
import cn.renneno.music.network.bean.OrderStateBean
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.bean.PayDataBean
import cn.renneno.music.network.bean.PaymentTypeBean
import cn.renneno.music.network.bean.PersonalBean
import cn.renneno.music.network.bean.PlaceOrderBean
import cn.renneno.music.network.bean.PlaceOrderSVipBean
import cn.renneno.music.network.bean.PlaceOrderVipBean
import cn.renneno.music.network.bean.PostBean
import cn.renneno.music.network.bean.ProduceCourseBean
import cn.renneno.music.network.bean.ProduceCourseItemBean
import cn.renneno.music.network.bean.ProduceCoursePriceBean
import cn.renneno.music.network.bean.ProduceCourseRejectBean
import cn.renneno.music.network.bean.RankListBean
import cn.renneno.music.network.bean.RecentlyMoreListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.bean.ScoreBuySelection
import cn.renneno.music.network.bean.ScoreListBean
import cn.renneno.music.network.bean.SearchCourseBean
import cn.renneno.music.network.bean.SearchHotKeyBean
import cn.renneno.music.network.bean.SearchUserBean
import cn.renneno.music.network.bean.SeekBean
import cn.renneno.music.network.bean.SeekDetailBean
import cn.renneno.music.network.bean.SeekOptionsBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.bean.SimpleUserBean
import cn.renneno.music.network.bean.SingleCourseBean
import cn.renneno.music.network.bean.TodayBean
import cn.renneno.music.network.bean.TypeBean
import cn.renneno.music.network.bean.UnitDetailBean
import cn.renneno.music.network.bean.UnreadMessageBean
import cn.renneno.music.network.bean.UploadBean
import cn.renneno.music.network.bean.UploadFileBean
import cn.renneno.music.network.bean.UserBean
import cn.renneno.music.network.bean.VideoLikeBean
import cn.renneno.music.network.bean.VipInfoDetailBean
import cn.renneno.music.network.bean.VipStatusBean
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.DeviceUtil

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Deferred

import okhttp3.Dispatcher
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface Api {

    /**
     * Everything here derives from baseUrl, which is read from the app.server system property
     * once, when the companion is first used. Changing that property later affects none of these
     * values and not the client either. The fixed address properties are built at initialization,
     * while workbenchUrl and the get...Url functions build their strings on each call from the
     * same unchanging root.
     */
    companion object Endpoints {

        // 线上基础路径
        private val baseUrl = System.getProperty("app.server", "https://music.example")

        // 奖学金文案
        val scholarshipUrl = "$baseUrl/public/web/webmobile/scholarship.html"

        // 我的首页
        val mainPageUrl = "$baseUrl/public/web/app/index.html"

        // vip h5页面
        val vipUrl = "$baseUrl/public/web/webmobile/vip/index.html"

        // 奖学金文案
        val scholarshipPageUrl = "$baseUrl/public/web/webmobile/scholarship.html"

        // 服务协议
        val protocolUrl = "$baseUrl/public/web/webmobile/protocol.html"

        // 隐私政策
        val privacyUrl = "$baseUrl/public/web/webmobile/privacy.html"

        // 课程协议
        val courseProtocolUrl = "$baseUrl/public/web/app/course_protocol.html"

        // 导师页面
        val teacherPageUrl = "$baseUrl/?urlparam=my/home/TeacherPage"

        // STS
        val stsServerUrl = "$baseUrl/sts-server/sts-server/sts.php"

        // 联系页面
        val contactUrl = "$baseUrl/public/web/webmobile/workbench/contact.html"

        // 创作者工作台
        fun workbenchUrl() = "$baseUrl/public/web/webmobile/workbench/index.html"

        // 优惠券页面
        val couponPageUrl = "$baseUrl/public/web/webmobile/coupon.html"

        /**
         * Created eagerly while the companion initializes, and Kotlin runs those property
         * initializers top to bottom. baseUrl must therefore stay declared above this line, or
         * createApi would read it before it is set. This one instance, and with it one OkHttp
         * client and one dispatcher, is shared by every caller.
         */
        val apiService: Api = createApi()

        /**
         * 构建 API 实例
         */
        private fun createApi(): Api {
            // 日志拦截器，用于打印请求日志
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                // Only the internal build flavor logs, at BASIC level, which prints request and
                // response lines without headers or bodies. Every other flavor logs nothing.
                setLevel(if (BuildConfig.FLAVOR == "internal") HttpLoggingInterceptor.Level.BASIC else HttpLoggingInterceptor.Level.NONE)
            }
            // 设置最大并发请求数为 1
            val dispatcher = Dispatcher().apply {
                // OkHttp applies this limit to enqueued calls only. Deferred results and
                // Call.enqueue therefore run one at a time, and further calls wait in the
                // dispatcher's queue until the running one finishes. A Call run with execute() is
                // not counted against it. With the 60 second timeouts below, one slow request can
                // hold back every queued call behind it for that long.
                maxRequests = 1
            }

            // Interceptors run in the order they are added. The logging interceptor therefore sees
            // each request as Retrofit built it, before the lambda below attaches the common
            // parameters and the session cookie. The three 60 second limits apply separately to
            // connecting, reading and writing, not to the call as a whole.
            val client = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .dispatcher(dispatcher)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)  // 连接失败时重试
                .addInterceptor { chain ->
                    // 原始请求
                    val original = chain.request()

                    // Starts from the URL Retrofit produced, keeping its urlparam route and method
                    // parameters, and appends the shared parameters after them. addQueryParameter
                    // appends rather than replaces, so a method that already sent one of these
                    // names would send it twice. For example, getOpernDetail(7) goes out with
                    // id=7, followed by the fixed version and build strings, platform=android,
                    // channel, eqid, the SDK level, brand, model, OS release and language.
                    val originalHttpUrl = original.url().newBuilder()
                        // 添加公共参数
                        .addQueryParameter("version", "2.3.12")
                        .addQueryParameter("build", "101")
                        .addQueryParameter("platform", "android")
                        .addQueryParameter("channel", DataStore.getChannel())
                        .addQueryParameter("eqid", DeviceUtil.DEVICEID)
                        .addQueryParameter("sdkversion", Build.VERSION.SDK_INT.toString())
                        .addQueryParameter("brand", Build.BRAND)
                        .addQueryParameter("model", Build.MODEL)
                        .addQueryParameter("osversion", Build.VERSION.RELEASE)
                        .addQueryParameter("language", Locale.getDefault().language)
                        // 授权信息
                        .apply {
                            // service_type is sent on every request, signed in or not. The uid and
                            // key below are added only when the current user info holds them.
                            addQueryParameter("service_type", AuthAccount.defaultName)

                            // Read at the moment each request passes through, on OkHttp's thread.
                            // A sign-in or sign-out that completes while a request is in flight
                            // therefore only changes later requests.
                            val userInfo = AuthAccount.userInfoLiveData.value
                            // Skipped rather than sent empty when there is no user info or the
                            // field is null.
                            userInfo?.service_uid?.let {
                                addQueryParameter("service_uid", it)
                            }
                            // Handled like service_uid but independently, so either one can be
                            // sent without the other.
                            userInfo?.service_key?.let {
                                addQueryParameter("service_key", it)
                            }
                        }
                        .build()

                    // 构建新的请求; the session goes in the cookie that PHP reads, not in the URL
                    val sessionId = AuthAccount.getSessionId()
                    // newBuilder keeps the original method, body and other headers and only swaps
                    // the URL. header() replaces any Cookie already present, so the session id
                    // becomes the only cookie sent. When the session id is null or empty, no
                    // Cookie header is added at all.
                    val request =
                        original.newBuilder()
                            .url(originalHttpUrl)
                            .apply { if (!sessionId.isNullOrEmpty()) header("Cookie", "PHPSESSID=$sessionId") }
                            .build()

                    // Called exactly once per request; the response it returns is what Retrofit
                    // then converts.
                    chain.proceed(request)
                }.build()
            // Response bodies are parsed into each method's declared bean type by the Gson
            // instance from GsonFactory.createGson. The coroutine adapter is what allows Deferred
            // return types: it enqueues the call as soon as the method is invoked. A
            // Deferred<Response<T>> then completes with the Response for any HTTP status and fails
            // only when the call itself fails. Methods returning Call use Retrofit's built-in
            // adapter and do nothing until they are executed or enqueued.
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonFactory.createGson()
                    )
                )
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()

            // Retrofit parses each method's annotations lazily, the first time that method is
            // called. A malformed declaration therefore throws at its first use, not here.
            return retrofit.create(Api::class.java)
        }

        /**
         * Builds the knowledge page address for an item id: for id 42 the result is the root
         * followed by /public/web/app/knowledge.html?id=42. The id is an Int, so it needs no
         * escaping.
         */
        fun getKnowledgeUrl(id: Int): String {
            return "${resolveBaseUrl()}/public/web/app/knowledge.html?id=$id"
        }

        /**
         * Points at a page file named after the album id, so 15 gives
         * /res/caches/albuminfo/15.html under the same root.
         */
        fun getAlbumUrl(id: Int): String {
            return "${resolveBaseUrl()}/res/caches/albuminfo/$id.html"
        }

        /**
         * Follows the same scheme as getAlbumUrl under the musicbookinfo folder, so id 3 gives
         * /res/caches/musicbookinfo/3.html.
         */
        fun getMusicBookUrl(id: Int): String {
            return "${resolveBaseUrl()}/res/caches/musicbookinfo/$id.html"
        }

        // 网页基础路径，与接口使用相同协议
        private fun resolveBaseUrl(): String {
            // The three page builders above all go through here, so giving web pages a different
            // root would need a change in this one place. The fixed address properties use baseUrl
            // directly and would not follow such a change.
            return baseUrl
        }

        // 不做任何处理
        fun validateChannel(channel: String) {
        }
    }

    /**
     * 找回密码：第一步
     */
    @GET(value = "/?urlparam=user/register/FindPwd1")
    fun findPwdStep1(
        @Query(value = "zone") zone: String, @Query("username") account: String
    ): Deferred<Response<SimpleBean>>

    /**
     * 找回密码：第二步，设置新密码
     */
    @FormUrlEncoded
    @POST(value = "/?urlparam=user/register/FindPwd2")
    fun findPwdStep2(
        @Query(value = "zone") zone: String,
        @Query("username") account: String,
        @Field("password") password: String,
        @Query("code") code: String
    ): Deferred<Response<AuthUserInfo>>


    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST(value = "/?urlparam=user/login/chongchong")
    fun loginByPassword(
        @Query("username") account: String, @Field("password") password: String
    ): Deferred<Response<AuthUserInfo>>


    @Multipart
    @POST(value = "/?urlparam=cginfo/userinfo/uploadportraitimage")
    fun uploadPortraitImage(@Part("uid") uid: RequestBody, @Part portraitFile: MultipartBody.Part): Deferred<Response<SimpleBean>>

    /**
     * Uses the same multipart layout as uploadPortraitImage: a uid text part plus one file part
     * that carries its own name.
     */
    @Multipart
    @POST(value = "/?urlparam=cginfo/userinfo/UploadHomePagePhoto")
    fun uploadHomePagePhoto(@Part("uid") uid: RequestBody, @Part file: MultipartBody.Part): Deferred<Response<SimpleBean>>

    /**
     * Because this is a GET, every value travels in the query string, including nickname and
     * avatar address, and Retrofit percent-encodes each one. All six values are non-null and
     * always sent.
     */
    @GET(value = "/?urlparam=cginfo/userinfo/RegisterDirectly")
    fun registerThirdParty(
        @Query("third_party_uid") thirdPartyUid: String,
        @Query("unique_key") uniqueKey: String,
        @Query("third_party_register_type") thirdPartyRegisterType: Int,
        @Query("nickname") nickname: String,
        @Query("head_portrait_image") headPortraitImage: String,
        @Query("gender") gender: Int
    ): Deferred<Response<AuthUserInfo>>

    /**
     * 第三方登录
     */
    @GET(value = "/?urlparam=cginfo/userinfo/loginapp")
    fun loginByApp(
        @Query("username") account: String,
        @Query("unique_key") uniqueKey: String,
        @Query("third_party_type") thirdPartyType: Int
    ): Deferred<Response<AuthUserInfo>>

    /**
     * 第三方登录后，绑定手机号，登录
     */
    @GET(value = "/?urlparam=cginfo/userinfo/loginbindphone")
    fun loginBindPhone(
        @Query("area_code") zoneCode: String,
        @Query("phone_num") phoneNumber: String,
        @Query("phone_code") verificationCode: String
    ): Deferred<Response<AuthUserInfo>>

    /**
     * Returns a Deferred, so the request is already enqueued when this method returns. Dropping
     * the result without awaiting or cancelling it does not stop the call.
     */
    @GET("/?urlparam=user/register/VerifyCodeInternal")
    fun verifyCodeInternal(@Query("zone") zone: String, @Query("phone") phone: String): Deferred<Response<SimpleBean>>

    /**
     * 获取用户信息
     */
    @GET(value = "/?urlparam=my/home/getUserInfo")
    fun getUserInfo(): Call<GetUserInfoBean>

    //验证码获取
    @GET(value = "/?urlparam=user/register/getCode")
    fun getVerifyCode(
        @Query("area_code") zone: String, @Query("user_phone") phoneNumber: String, @Query("type") type: Int
    ): Call<SimpleBean>

    //验证码校验
    @GET(value = "/?urlparam=user/register/checkCode")
    fun checkCode(
        @Query("area_code") zone: String,
        @Query("code") verificationCode: String,
        @Query("user_phone") phoneNumber: String
    ): Call<SimpleBean>

    /**
     * 设置第三方账号绑定
     */
    @GET(value = "/?urlparam=cginfo/userinfo/setbindinglogin")
    fun setBindingLogin(
        @Query("third_party_type") thirdPartyType: Int,
        @Query("isbind") isBind: Int,
        @Query("id") id: String,
        @Query("third_party_uid") thirdPartyUid: String,
        @Query("nickname") nickname: String?,
        @Query("head_portrait_image") headPortraitImage: String?
    ): Deferred<Response<SimpleBean>>

    /**
     * 信息更改
     */
    @GET(value = "/?urlparam=cginfo/userinfo/updateuserinfo")
    fun modifyUserInfo(
        @Query("uid") uid: Int,
        @Query("nickname") nickname: String? = null,
        @Query("gender") gender: Int? = null,
        @Query("birthday") birthday: String? = null,
        @Query("province") province: String? = null,
        @Query("city") city: String? = null,
        @Query("area") area: String? = null,
        @Query("personal_profile") personalProfile: String? = null
    ): Deferred<Response<SimpleBean>>

    /**
     * 获取主界面分类
     */
    @GET("/?urlparam=pad/index/getTypeData")
    fun getTypeData(): Call<CategoryBean>

    /**
     * 获取Icon列表
     */
    @GET("/?urlparam=pad/index/getIconList")
    fun getIconList(): Call<BaseListBean<TypeBean>>

    /**
     * newst and hot are nullable, and a null one is left out of the URL. The list can therefore be
     * requested with either flag, both or neither, while the paging values are always sent.
     */
    @GET("/?urlparam=pad/index/getDetailList")
    fun getDetailList(
        @Query("newst") newst: Int?,
        @Query("hot") hot: Int?,
        @Query("pageindex") pageIndex: Int,
        @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<ScoreBean>>

    /**
     * Hits the same route as getDetailList and returns the same result type, but filters by
     * icon_id instead of the newst and hot flags.
     */
    @GET("/?urlparam=pad/index/getDetailList")
    fun getIndexDetailListByIcon(
        @Query("icon_id") iconId: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<ScoreBean>>

    /**
     * The response is parsed into ScoreListBean rather than the BaseListBean wrapper used by
     * getDetailList, so callers read it through a different type.
     */
    @GET("/?urlparam=pad/index/getTmpDetailList")
    fun getTmpDetailList(
        @Query("type") type: String, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<ScoreListBean>

    /**
     * 获取乐器列表
     */
    @GET("/?urlparam=pad/opern/getOpernInstrument")
    fun getOpernInstruments(): Call<BaseListBean<InstrumentBean>>

    /**
     * 收藏
     */
    @GET("/?urlparam=pad/detail/AddCollect")
    fun addCollect(@Query("id") id: Int): Deferred<Response<SimpleBean>>

    /**
     * Takes the same id as addCollect and returns the same SimpleBean shape, so the pair can
     * switch one favorite on and off.
     */
    @GET(value = "/?urlparam=pad/detail/DelCollect")
    fun deleteCollect(@Query(value = "id") id: Int): Deferred<Response<SimpleBean>>

    /**
     * 评论点赞
     */
    @GET("/?urlparam=pad/detail/AddCommentLikeCount")
    fun addCommentLike(@Query("id") id: Int): Deferred<Response<SimpleBean>>

    /**
     * 取消评论点赞
     */
    @GET("/?urlparam=pad/detail/CancelCommentLikeCount")
    fun cancelCommentLike(@Query("id") id: Int): Deferred<Response<SimpleBean>>

    /**
     * 获取评论相关信息
     */
    @GET("/?urlparam=pad/detail/getBookinfoByCommentId")
    fun getBookinfoByCommentId(
        @Query("id") id: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<CommentsBean>

    /**
     * 获取乐谱详情
     */
    @GET(value = "/?urlparam=pad/opern/detail")
    fun getOpernDetail(@Query(value = "id") id: Int): Call<DetailSingleBean>

    /**
     * 获取最近更多
     */
    @GET("/?urlparam=pad/index190708/moreList")
    fun getRecentlyMoreList(
        @Query("type") type: String, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<RecentlyMoreListBean>

    /**
     * app init 配置接口
     */
    @GET(value = "/?urlparam=app/init/config")
    fun getAppConfig(@Query("isvip") isVip: Int?): Call<ConfigBean>

    /**
     * Sends no pagesize, so each pageindex returns however many items the server chooses.
     */
    @GET(value = "/?urlparam=pad/index190708/rankList")
    fun getRankList(
        @Query(value = "type") type: String, @Query(value = "pageindex") pageIndex: Int
    ): Call<RankListBean>

    /**
     * Results come wrapped in PagedListBean. The album calls below use several different wrappers,
     * so each has to be read through its own bean type.
     */
    @GET(value = "/?urlparam=pad/album/list")
    fun getAlbumList(@Query("pageindex") page: Int, @Query("pagesize") pageSize: Int): Call<PagedListBean<AlbumBean>>

    /**
     * hot=1 is fixed inside the route string and comes before the appended parameters. A null
     * iconId is omitted, which requests the list without an icon filter.
     */
    @GET(value = "/?urlparam=pad/album/getHotAlbumList&hot=1")
    fun getHotAlbumList(
        @Query("icon_id") iconId: Int?, @Query("pageindex") page: Int, @Query("pagesize") pageSize: Int
    ): Call<MoreAlbumBean>

    /**
     * instrumentType is omitted when null, while type and both paging values are always sent.
     */
    @GET(value = "/?urlparam=pad/album/getDetailList")
    fun getAlbumDetailList(
        @Query("instrument") instrumentType: Int?,
        @Query("type") hotType: String,
        @Query("pageindex") page: Int,
        @Query("pagesize") pageSize: Int
    ): Call<AlbumListBean>


    /**
     * Uses the same route as getAlbumDetailList but filters by icon_id, and parses into
     * BaseListBean<AlbumBean> instead of AlbumListBean.
     */
    @GET(value = "/?urlparam=pad/album/getDetailList")
    fun getAlbumListByIcon(
        @Query("icon_id") iconId: Int, @Query("pageindex") page: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<AlbumBean>>

    /**
     * 合辑详情页的接口 提供 id 返回结果
     */
    @GET(value = "/?urlparam=pad/album/geDetailById")
    fun getAlbumDetailById(
        @Query("id") id: Int, @Query("pageindex") page: Int, @Query("pagesize") pageSize: Int
    ): Call<DetailAlbumBean>

    /**
     * 获取单个合辑的收藏列表
     */
    @GET(value = "/?urlparam=pad/album/getAlbumCollectUserList")
    fun getAlbumCollectUsers(
        @Query("id") id: Int, @Query("pageindex") page: Int, @Query("pagesize") pageSize: Int
    ): Call<PagedListBean<SimpleUserBean>>

    /**
     * 合辑收藏
     */
    @GET(value = "/?urlparam=pad/detail/AddAlbumCollect")
    fun addAlbumCollect(@Query("id") collectionId: Int): Deferred<Response<SimpleBean>>

    /**
     * 删除合辑收藏
     */
    @GET(value = "/?urlparam=pad/detail/DelAlbumCollect")
    fun deleteAlbumCollect(@Query(value = "id") id: Int): Deferred<Response<SimpleBean>>


    /**
     * 按等级获取课程列表
     */
    @GET(value = "/?urlparam=pad/course/getCourseListByLevel")
    fun getCourseListByLevel(@Query(value = "level") level: Int?): Call<TodayBean>

    /**
     * level is omitted when null. type and vtype are non-null strings and are always sent, along
     * with paging.
     */
    @GET(value = "/?urlparam=pad/course/getCourseList")
    fun getCourseList(
        @Query("level") level: Int?,
        @Query("type") type: String,
        @Query("vtype") vType: String,
        @Query("pageindex") pageIndex: Int,
        @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<SingleCourseBean>>

    /**
     * Uses the same route as getCourseList with paging only, and parses each item into the smaller
     * CourseSimpleBean.
     */
    @GET(value = "/?urlparam=pad/course/getCourseList")
    fun getSimpleCourseList(
        @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<CourseSimpleBean>>

    /**
     * 课程详情
     */
    @GET(value = "/?urlparam=pad/course/getCourseDetail")
    fun getCourseDetail(@Query("id") id: Int): Call<DetailCourseBean>

    /**
     * 课程分享信息
     */
    @GET(value = "/?urlparam=pad/course/share")
    fun getCourseShareInfo(@Query("course_id") courseId: Int): Call<CourseShareInfo>

    /**
     * 课程收藏
     */
    @GET(value = "/?urlparam=pad/course/AddCollect")
    fun addCourseCollect(@Query("id") id: Int): Call<SimpleBean>

    /**
     * 取消课程收藏
     */
    @GET(value = "/?urlparam=pad/course/DelCollect")
    fun deleteCourseCollect(@Query("id") id: Int): Call<SimpleBean>

    /**
     * course_vip_id is a string here, and placeOrderCourseVip sends its value under the same
     * parameter name.
     */
    @GET(value = "/?urlparam=pad/course/getCourseVipInfo")
    fun getCourseVipInfo(@Query("course_vip_id") courseVipId: String): Call<VipInfoDetailBean>

    /**
     * Looks up a unit by its own id. getLessonDetail, setLessonFinish and getLessonOpernDetail
     * send a unit id under unit_id instead.
     */
    @GET(value = "/?urlparam=pad/course/getUnitDetailById")
    fun getUnitDetail(@Query("id") id: Int): Call<UnitDetailBean>

    /**
     * The parameter named id is sent as unit_id and lessonId is sent as id, so callers must pass
     * the values by position, not by name. ccFromType is omitted when null.
     */
    @GET(value = "/?urlparam=pad/course/getLessonDetail")
    fun getLessonDetail(
        @Query("unit_id") id: Int, @Query("id") lessonId: Int, @Query("cc_from_type") ccFromType: Int?
    ): Call<LessonDetailBean>

    /**
     * Uses the same unit_id and id mapping as getLessonDetail. ccFromType defaults to null and is
     * then left out of the request.
     */
    @GET(value = "/?urlparam=pad/course/setLessonFinish")
    fun setLessonFinish(
        @Query("unit_id") id: Int, @Query("id") lessonId: Int, @Query("cc_from_type") ccFromType: Int? = null
    ): Call<SimpleBean>

    /**
     * Fetches play details for a course id, while getPlayUrl asks for the address with separate
     * cid and lid values.
     */
    @GET(value = "/?urlparam=pad/course/getPlayDetail")
    fun getPlayDetail(@Query("id") id: Int): Call<DetailCoursePlayBean>

    /**
     * 获取播放地址
     */
    @GET(value = "/?urlparam=pad/course/getPlayUrl")
    fun getPlayUrl(@Query("cid") cid: Int, @Query("lid") lid: Int): Call<DetailCoursePlayUrlBean>

    /**
     * 获取点赞列表
     */
    @GET(value = "/?urlparam=pad/index190708/getVideoLikerList")
    fun getVideoLikerList(
        @Query("id") videoId: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<VideoLikeBean>>


    /**
     * 评论列表
     */
    @GET(value = "/?urlparam=pad/detail/getCommentlist")
    fun getCommentList(
        @Query("id") id: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<CommentBean>>

    /**
     * 课程评论列表
     */
    @GET(value = "/?urlparam=pad/course/getCommentList")
    fun getCourseCommentList(
        @Query("id") id: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<PagedListBean<EvaluateBean>>

    /**
     * 获取回复列表
     */
    @GET(value = "/?urlparam=pad/detail/getCommentInfo")
    fun getCommentInfo(
        @Query("id") postId: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<CommentReplyBean>


    /**
     * 添加评论
     */
    @GET(value = "/?urlparam=pad/course/AddComment")
    fun addComment(
        @Query("id") courseId: Int,
        @Query("comment_content") comment: String,
        @Query("star1") star1: Int,
        @Query("star2") star2: Int,
        @Query("star3") star3: Int
    ): Call<SimpleBean>

    /**
     * 搜索 用户
     */
    @GET(value = "/?urlparam=pad/search/user")
    fun searchUser(
        @Query("keywords") cid: String, @Query("pageindex") lid: Int, @Query("pagesize") pageSize: Int
    ): Call<PagedListBean<SearchUserBean>>

    /**
     * 搜索 乐谱 (根据乐器)
     */
    @GET(value = "/?urlparam=pad/search/opern020019")
    fun searchOpernByInstrument(
        @Query("instrument") instrument: Int,
        @Query("keywords") cid: String,
        @Query("pageindex") lid: Int,
        @Query("pagesize") pageSize: Int
    ): Call<PagedListBean<ScoreBean>>

    /**
     * 搜索 课程
     */
    @GET(value = "/?urlparam=pad/search/course")
    fun searchCourse(
        @Query("keywords") cid: String, @Query("pageindex") lid: Int, @Query("pagesize") pageSize: Int
    ): Call<PagedListBean<SearchCourseBean>>

    /**
     * Defaults to 20 hot keys when no page size is given, and never sends a pageindex.
     */
    @GET(value = "/?urlparam=pad/search/getsearchhotkey")
    fun getMainHotKey(@Query("pagesize") pageSize: Int = 20): Call<PagedListBean<MainHotKeyBean>>

    /**
     * Calls a different route from getMainHotKey with the same default of 20. Its Deferred result
     * starts the request as soon as the method is called.
     */
    @GET(value = "/?urlparam=pad/search/getsearchhotkey2_0_13")
    fun getSearchRecommend(@Query("pagesize") pageSize: Int = 20): Deferred<Response<BaseListBean<SearchHotKeyBean>>>

    /**
     * 设置视频点赞状态
     */
    @GET("/?urlparam=pad/index190708/likeStatus")
    fun setLikeStatus(@Query("id") id: Int, @Query("action") isLiked: Int): Call<SimpleBean>

    /**
     * musicId is sent as id. The response parses into the same CustomizedBean as
     * getCustomizedMenu.
     */
    @GET("/?urlparam=pad/index190708/rank")
    fun getCustomizedRank(
        @Query("id") musicId: Int, @Query("pageindex") pageIndex: Int
    ): Call<CustomizedBean>

    /**
     * The album id is a String here, unlike the Int ids taken by the other album calls.
     */
    @GET("/?urlparam=pad/index190708/getAlbumDetail")
    fun getAlbumDetail(
        @Query("id") albumId: String, @Query("pageindex") pageIndex: Int
    ): Call<CustomizedContentBean>

    /**
     * Parses into the same CustomizedBean as getCustomizedRank but calls its own route, again
     * paged by pageindex only.
     */
    @GET("/?urlparam=pad/index190708/menu1")
    fun getCustomizedMenu(@Query("id") id: Int, @Query("pageindex") pageIndex: Int): Call<CustomizedBean>

    /**
     * Sends one id and parses the reply into CourseCustomizedBean.
     */
    @GET("/?urlparam=pad/index190708/getBestStudyPath")
    fun getBestStudyPath(@Query("id") id: Int): Call<CourseCustomizedBean>

    /**
     * Sends no parameters of its own beyond the common ones the interceptor adds.
     */
    @GET("/?urlparam=pad/index190708/getKnowledges")
    fun getKnowledges(): Call<BaseListBean<KnowledgePointsBean>>

    /**
     * app内部消息
     */
    @GET("/?urlparam=notice/index/getSimpleNotice")
    fun getSimpleNotice(@Query("page") page: Int, @Query("num") num: Int): Call<BaseListBean<NoticenBean>>

    /**
     * 评论消息
     */
    @GET("/?urlparam=notice/index/getCommentNotice")
    fun getCommentNotice(@Query("page") page: Int, @Query("num") num: Int): Call<BaseListBean<NoticenBean>>

    /**
     * 点赞消息
     */
    @GET("/?urlparam=notice/index/getLikesNotice")
    fun getLikesNotice(@Query("page") page: Int, @Query("num") num: Int): Call<BaseListBean<NoticenBean>>

    /**
     * 全部消息设为已读
     */
    @GET("/?urlparam=notice/index/readAllNotice")
    fun readAllNotice(): Deferred<Response<SimpleBean>>

    /**
     * getFollowList and getFollowedByList take the same uid and paging values and return the same
     * UserBean list; only the route differs.
     */
    @GET("/?urlparam=pad/home/getFollowListByUid")
    fun getFollowList(
        @Query("uid") uid: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<UserBean>>

    /**
     * Needs the uid of the profile being viewed, and pages the same way as getFollowList.
     */
    @GET("/?urlparam=pad/home/getFollowbyListByUid")
    fun getFollowedByList(
        @Query("uid") uid: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<UserBean>>

    /**
     * 我的 -> 我上传的课程列表
     */
    @GET(value = "/?urlparam=my/course/getMyUploadCourseList")
    fun getProduceCourseList(
        @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int = 20, @Query("vtype") vType: Int = 16
    ): Call<PagedListBean<ProduceCourseItemBean>>

    /**
     * 关注
     */
    @GET(value = "/?urlparam=my/home/addOneFollow")
    fun addFollow(@Query("uid") id: Int): Call<SimpleBean>

    /**
     * 取消关注
     */
    @GET(value = "/?urlparam=my/home/delOneFollow")
    fun removeFollow(@Query("uid") id: Int): Call<SimpleBean>

    /**
     * 我的 -> 我收藏的乐谱
     */
    @GET(value = "/?urlparam=my/home/getMyCollectList")
    fun getMyCollectList(@Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int): Call<PagedListBean<ScoreBean>>

    /**
     * 我的 -> 我收藏的合辑
     */
    @GET(value = "/?urlparam=my/home/getMyAlbumCollectList")
    fun getMyAlbumCollectList(@Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int): Call<PagedListBean<AlbumBean>>

    /**
     * 我的 -> 已购课程
     */
    @GET(value = "/?urlparam=my/home/getMyPaidCourseList")
    fun getMyPaidCourseList(@Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int): Call<BaseListBean<MyCourseBean>>

    /**
     * Returns a paged list of MainDiscoverBean items from the hot video route.
     */
    @GET("/?urlparam=pad/index190708/getHotVideoList1")
    fun getHotVideoList(
        @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<MainDiscoverBean>>


    /**
     * 课程推荐列表
     */
    @GET(value = "/?urlparam=pad/index190708/getCourseList")
    fun getRecommendCourseList(
        @Query("vtype") vType: String,
        @Query("tag_id") tagId: String,
        @Query("pageindex") pageIndex: Int,
        @Query("pagesize") pageSize: Int
    ): Call<CourseListBean>

    /**
     * 为乐谱点赞
     */
    @GET(value = "/?urlparam=pad/opern/addLike")
    fun addOpernLike(@Query("item_id") id: Int): Call<SimpleBean>

    /**
     * 乐谱点赞用户列表
     */
    @GET(value = "/?urlparam=pad/opern/getUserLikeList")
    fun getOpernLikeUsers(
        @Query("id") id: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<UserBean>>

    /**
     * 上传乐谱资源
     */
    @Multipart
    @POST(value = "/?urlparam=pad/opern/uploadOpernResources&opern_form=4")
    fun uploadOpernResources(
        @Part("file_type") fileType: RequestBody,
        @Part("opern_form") opernForm: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<UploadBean>

    /**
     * 添加乐谱
     */
    @GET(value = "/?urlparam=pad/opern/addOpern&opern_form=4")
    fun addOpern(
        @Query("name") name: String,
        @Query("cover") cover: String,
        @Query("author") author: String,
        @Query("tag_id") tagId: Int,
        @Query("resource_image[]") resourceImages: Array<String>
    ): Call<SimpleBean>

    /**
     * 乐谱列表
     * type	string	乐谱类型	newst最新，hot热门
     */
    @GET(value = "/?urlparam=pad/opern/ukuleleList")
    fun getUkuleleList(
        @Query(value = "type") type: String, @Query(value = "pageindex") pageIndex: Int, @Query(value = "pagesize") pageSize: Int
    ): Call<PagedListBean<ScoreBean>>

    /**
     * 求谱页
     * type	       varchar	求谱类型	newst最新，hot热门
     */
    @GET(value = "/?urlparam=pad/opern/getOpernFindList")
    fun getOpernFindList(
        @Query(value = "type") type: String, @Query(value = "pageindex") pageIndex: Int, @Query(value = "pagesize") pageSize: Int
    ): Call<BaseListBean<SeekBean>>

    /**
     * 求谱详情
     * id	    number    求谱id
     */
    @GET(value = "/?urlparam=pad/opern/getOpernFindInfo")
    fun getOpernFindInfo(@Query(value = "id") id: Int): Call<SeekDetailBean>

    /**
     * 求谱  获取选项
     */
    @GET(value = "/?urlparam=pad/opern/getOpernFindInfoPreAdd")
    fun getOpernFindPreAddOptions(): Call<SeekOptionsBean>

    /**
     * 求谱 添加
     * title	    谱子名称
     * singer	    歌手
     * song_type	编曲类型
     * opern_type	谱子类型
     * tonality  	调
     */
    @GET(value = "/?urlparam=pad/opern/addOpernFind")
    fun addOpernFind(
        @Query("title") title: String,
        @Query("singer") singer: String,
        @Query("song_type") songType: String,
        @Query("opern_type") opernType: String,
        @Query("tonality") tonality: String
    ): Call<SimpleBean>


    //#  乐谱讲解页

    @GET(value = "/?urlparam=pad/course/getCourseDetailForSingleOpern01")
    fun getSingleOpernCourseDetail(@Query(value = "id") id: Int): Call<DetailSingleCourseBean>

    /**
     * 获取乐谱播放详情
     */
    @GET(value = "/?urlparam=pad/course/getPlayDetailForSingleOpern")
    fun getSingleOpernPlayDetail(@Query(value = "id") id: Int): Call<DetailSingleCoursePlayBean>

    /**
     * 我的 -> 已购乐谱
     */
    @GET(value = "/?urlparam=my/home/getMyPaidOpernList&state=0")
    fun getMyPaidOpernList(@Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int): Call<BaseListBean<OrderBean>>

    /**
     * Sends no user id parameter. The only user identity on this request is what the interceptor
     * adds: service_uid, service_key and the session cookie.
     */
    @GET(value = "/?urlparam=my/course/getMySingleCourseInfo")
    fun getMySingleCourseInfo(@Query("id") id: Int): Call<ProduceCourseBean>

    /**
     * Fetches a ProduceCourseRejectBean for the given course id. Like the call above, it relies on
     * the interceptor for the user's identity.
     */
    @GET(value = "/?urlparam=my/course/getReasonForCourseStateChange2")
    fun getCourseStateChangeReason(@Query("id") id: Int): Call<ProduceCourseRejectBean>

    /**
     * 我的 -> 上传文件
     */
    @Multipart
    @POST(value = "/?urlparam=my/course/UploadFile")
    fun uploadCourseFile(@Part part: MultipartBody.Part): Call<UploadFileBean>


    /**
     * 我的 -> 删除课程
     */
    @GET(value = "/?urlparam=my/course/delSingleOpernCourse")
    fun deleteSingleOpernCourse(
        @Query("id") id: Int
    ): Call<SimpleBean>

    /**
     * id	number	 课程id
     * title	string	课程标题
     * photo	string	封面图地址
     * singer	string	歌手
     * price	string	价格
     * user_like	string
     * learning_target	string	学习目标
     * knowledges	string	知识点
     * example_video   string	课程演示视频
     * list  	string  章节
     * state	  number	课程状态
     */
    @FormUrlEncoded
    @POST(value = "/?urlparam=my/course/editSingleOpernCourse")
    fun editProduceCourse(
        @Field("id") id: Int,
        @Field("title") title: String?=null,
        @Field("photo") photo: String?=null,
        @Field("singer") singer: String?=null,
        @Field("price") price: String?=null,
        @Field("user_like") user_like: String?=null,
        @Field("learning_target") learning_target: String?=null,
        @Field("knowledges") knowledges: String?=null,
        @Field("example_video") example_video: String?=null,
        @Field("list") list: String?=null,
        @Field("state") state: Int = 0
    ): Call<SimpleBean>

    /**
     * 我的 -> 新建课程并提供基本信息
     */
    @GET(value = "/?urlparam=my/course/addSingleOpernCourse")
    fun addSingleOpernCourse(
        @Query("title") title: String,
        @Query("photo") photo: String,
        @Query("singer") singer: String,
        @Query("price") price: String,
        @Query("user_like") userLike: String,
        @Query("learning_target") goal: String
    ): Call<AddProduceCourseBean>


    /**
     * 我的 -> 课程价格
     */
    @GET(value = "/?urlparam=my/course/getCoursePrice")
    fun getCoursePrice(): Call<ProduceCoursePriceBean>

    /**
     *  课程订单接口
     */
    @GET(value = "/?urlparam=pad/order/placeOrder")
    fun placeCourseOrder(
        @Query("course_id") id: Int?,
        @Query("spread_code") spread_code: String,
    ): Call<PlaceOrderBean>

    /**
     * 创建订单
     */
    @GET(value = "/?urlparam=pad/order/placeOrder")
    fun placeOrder(
        @Query("course_id") id: Int? = 0,
        @Query("spread_code") spread_code: String = "",
        @Query("balance_id") balanceId: String = "",
        @Query("order_type") orderType: String = "rechange",
        @Query("from_page") fromPage: String? = null,
        @Query("from_info") fromInfo: String? = null,
    ): Call<PlaceOrderBean>

    /**
     * 乐谱订单
     *
     * 参数1：乐谱ID
     */
    @GET(value = "/?urlparam=pad/order/placeOrder&order_type=opern")
    fun placeOrderForOpern(
        @Query("item_id") id: Int,
        @Query("extra") extra: String
    ): Call<PlaceOrderBean>


    /**
     * The Kotlin parameter is named spread_code, but its value is sent as course_vip_id, the same
     * name getCourseVipInfo uses. The result is PlaceOrderVipBean, not the PlaceOrderBean returned
     * by the other order calls.
     */
    @GET(value = "/?urlparam=pad/order/placeOrderCourseVip")
    fun placeOrderCourseVip(
        @Query("course_vip_id") spread_code: String,
    ): Call<PlaceOrderVipBean>

    // 会员订单
    @GET(value = "/?urlparam=pad/order/placeOrderForVip")
    fun placeOrderForVip(
        @Query("vip_id") vip_id: String,
    ): Call<PlaceOrderSVipBean>

    /**
     * 获取支付方式
     */
    @GET(value = "/?urlparam=pad/order/getPaymentTypeList")
    fun getPaymentTypeList(
        @Query("order_type") order_type: String? =  "opern" ,
    ): Call<PaymentTypeBean>

    /**
     *  支付
     */
    @GET(value = "/?urlparam=pay/pay/payData")
    fun getPayData(
        @Query("order_id") order_id: String,
        @Query("payment_type") payment_type: Int =3,
        @Query("comefrom") comefrom: String = "App",
        @Query("coupon_id") coupon_id: String? = null
    ): Call<PayDataBean>

    /**
     * 价格查询
     */
    @GET(value = "/?urlparam=pad/order/getPriceByGoodsList")
    fun getPriceByGoods(
        @Query("coupon_id") coupon_id: String,
        @Query("goods") order_id: String,
    ): Call<OrderPriceBean>

    /**
     *  订单状态
     */
    @GET(value = "/?urlparam=pay/pay/getOrderState")
    fun getOrderState(
        @Query("order_id") order_id: String,
    ): Call<OrderStateBean>

    /**
     * 证书
     */
    @GET(value = "/?urlparam=pad/opern/getOpernCertificate")
    fun getOpernCertificate(
        @Query("order_id") order_id: String,
    ): Call<CertificateBean>

    /**
     * 客服
     */
    @GET(value = "/?urlparam=pad/course/kefu")
    fun getCustomerService(): Call<ContactBean>

    /**
     * 首页弹窗
     */
    @GET(value = "/?urlparam=home/user/CouponPopups")
    fun getCouponPopups(): Call<HomePopupsResp>

    /**
     * Sends one code and parses the reply into FindCouponBean.
     */
    @GET(value = "/?urlparam=home/coupon/CreateOneCouponByCode")
    fun createCouponByCode(
        @Query("code") code: String
    ): Call<FindCouponBean>

    /**
     * 我的优惠券列表
     */
    @GET(value = "/?urlparam=home/coupon/getMyCouponList")
    fun getCoupons(
        @Query("state") state: Int? = null,
        @Query("goods") goods: String? = null,
        @Query("vtype") vType: Int? = null,
        @Query("pageindex") pageIndex: Int,
        @Query("pagesize") pageSize: Int = 20
    ): Call<PagedListBean<CouponBean>>

    /**
     * Takes both a VIP id and a coupon id, and returns the same VipInfoDetailBean shape as
     * getCourseVipInfo.
     */
    @GET(value = "/?urlparam=home/coupon/getPayInfo")
    fun getVipPayInfo(
        @Query("vip_id") vipId: String, @Query("coupon_id") couponId: String
    ): Call<VipInfoDetailBean>

    /**
     * 广告
     */
    @GET(value = "/?urlparam=home/shortvideo/advertisement")
    fun getAdvertisement(
        @Query("position_type") positionType: Int?, @Query("eqid_is_new") eqidIsNew: Int?
    ): Call<AdvertisementBean>

    /**
     * 学习记录
     */
    @GET(value = "/?urlparam=my/home/addUserStudyLog")
    fun addUserStudyLog(
        @Query("course_id") course_id: Int,
        @Query("lesson_id") lesson_id: Int,
        @Query("timesec") time: Int
    ): Call<SimpleBean>


    /**
     * Level, pageindex and pagesize are all required, and each item parses into H5ScoreItem.
     */
    @GET(value = "/?urlparam=pad/course/getGiftListByLevel")
    fun getGiftListByLevel(
        @Query("level") level: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<H5ScoreItem>>

    /**
     * Follows the same argument order as getLessonDetail: the first value goes out as unit_id and
     * opernId goes out as id.
     */
    @GET(value = "/?urlparam=pad/course/getLessonOpernDetail")
    fun getLessonOpernDetail(
        @Query("unit_id") id: Int, @Query("id") opernId: Int
    ): Call<H5ScoreBean>

    /**
     * 验证码登录
     */
    @GET(value = "/?urlparam=user/login/LoginByCode")
    fun loginByCode(
        @Query("zone") zone: String, @Query("phone") phone: String, @Query("code") code: String?
    ): Deferred<Response<AuthUserInfo>>

    /**
     * country and username travel in the query, while password goes in the form body. A null
     * password is left out, which leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("/?urlparam=user/login/ios")
    fun loginByIos(
        @Query("country") country: String,
        @Query("username") username: String,
        @Field("password") password: String?,
    ): Deferred<Response<AuthUserInfo>>

    /**
     * 获取个人首页
     */
    @GET(value = "/?urlparam=pad/home/index200")
    fun getPersonalIndex(@Query("uid") uid: Int): Call<PersonalBean>

    /**
     * Each item is a plain string. pagesize defaults to 10, and no pageindex is sent.
     */
    @GET(value = "/?urlparam=pad/search/prompt")
    fun getSearchHint(
        @Query("keywords") keywords: String, @Query("pagesize") pageSize: Int = 10
    ): Call<BaseListBean<String>>

    /**
     * 删除订单
     * @param order_id 订单ID
     */
    @GET(value = "/?urlparam=pad/order/deleteOrder")
    fun deleteOrder(@Query("order_id") order_id: String): Call<SimpleBean>

    /**
     * 获取账户余额数据
     */
    @GET(value = "/?urlparam=pad/balance/getBalanceInfo")
    fun getBalanceInfo(): Call<MyAssetBean>

    /**
     * Sends no parameters beyond the common ones, and parses the reply into UnreadMessageBean.
     */
    @GET(value = "/?urlparam=notice/index/getUnreadNoticeNum")
    fun getUnreadMessage(): Call<UnreadMessageBean>

    /**
     * Pages with pageindex and pagesize and parses into PagedListBean<MyAssetHistoryBean>.
     */
    @GET(value = "/?urlparam=pad/balance/listBalance")
    fun getBalanceHistory(
        @Query("pageindex") page: Int, @Query("pagesize") pageSize: Int
    ): Call<PagedListBean<MyAssetHistoryBean>>

    /**
     * A null orderStatus is omitted, so the server then receives no order_state filter.
     */
    @GET("/?urlparam=pad/order/orderList")
    fun getOrderList(
        @Query("order_state") orderStatus: Int?,
        @Query("pageindex") pageIndex: Int,
        @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<OrderBean>>

    /**
     * Both the order id and the message are required strings, and both are sent in the query.
     */
    @GET(value = "/?urlparam=pad/order/cancelOrder")
    fun cancelOrder(@Query("order_id") orderId: String,@Query("message") message: String): Call<SimpleBean>

    /**
     * Sends no parameters, and each returned item parses into ScoreBuySelection.
     */
    @GET(value = "/?urlparam=pad/opern/getChooseListForOrder")
    fun getChooseListForOrder(): Call<BaseListBean<ScoreBuySelection>>


    /**
     * opernId is sent as learning_id, transfer as comment_content, replyId as comment_id and
     * transToReplyId as reply_id. The last two default to null and are then omitted, so a call
     * that sets neither sends only the first two values.
     */
    @GET(value = "/?urlparam=song/comment/insertsongcomment")
    fun addCommentSingle(
        @Query("learning_id") opernId: Int,
        @Query("comment_content") transfer: String,
        @Query("comment_id") replyId: Int? = null,
        @Query("reply_id") transToReplyId: Int? = null
    ): Deferred<Response<SimpleBean>>

    //APP 更新API
    @GET(value = "/?urlparam=upgrade/app/GetUpgradeInfo")
    fun getUpgradeInfo(): Call<NewVersionBean>

    //注销
    @GET(value = "/?urlparam=cginfo/userinfo/unregister")
    fun unregister(@Query("reason") reason: String): Call<SimpleBean>

    //vip状态
    @GET(value = "/?urlparam=common/user/GetVip")
    fun getVipStatus(): Call<VipStatusBean>

    /**
     * 邀请码
     */
    @GET("/?urlparam=my/home/activity&m=get_invite_code")
    fun getInviteCode(): Call<InviteBean>

    /**
     * m=set_invite_code is fixed in the route, just as m=get_invite_code is for getInviteCode.
     * Only code is appended to it.
     */
    @GET("/?urlparam=my/home/activity&m=set_invite_code")
    fun setInviteCode(@Query("code") code: String): Call<SimpleBean>

    /*
     * 意见反馈
     * */
    @GET("/?urlparam=pad/detail/setuserfeedback")
    fun submitFeedback(
        @Query("contact_information") contactInformation: String?,
        @Query("feedback_discription") feedbackDescription: String
    ): Deferred<Response<SimpleBean>>

    /**
     * Calls the same route with the same parameters as getUserAlbumCollectList. Only the list
     * element type differs: the reply is read as PostBean items here.
     */
    @GET(value = "/?urlparam=pad/home/getUserAlbumCollectList")
    fun getUserPostCollectList(
        @Query("uid") id: Int, @Query("pageindex") pageindex: Int, @Query("pagesize") pagesize: Int
    ): Call<BaseListBean<PostBean>>

    /**
     * Fetches the given uid's list, paged by pageindex and pagesize, as AlbumBean items.
     */
    @GET(value = "/?urlparam=pad/home/getUserAlbumCollectList")
    fun getUserAlbumCollectList(
        @Query("uid") id: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<AlbumBean>>

    /**
     * Takes the same uid and paging values as the collect list above, but calls the
     * getUserAlbumList route.
     */
    @GET(value = "/?urlparam=pad/home/getUserAlbumList")
    fun getUserAlbumList(
        @Query("uid") id: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<AlbumBean>>

    /**
     * The opern id is sent as opern_id, not as id.
     */
    @GET("/?urlparam=pad/opern/relateOpern")
    fun getRelatedOpern(
        @Query("opern_id") id: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<ScoreBean>>

    /**
     * Only pageindex is sent, so the server decides the page size.
     */
    @GET("/?urlparam=pad/opern/getStartLineupOpernList")
    fun getHotOpernList(
        @Query("pageindex") pageIndex: Int,
    ): Call<PagedListBean<ScoreBean>>

    /**
     * Sends id and pageindex but no page size.
     */
    @GET("/?urlparam=pad/opern/OpernRecommendList")
    fun getOpernRecommendList(
        @Query("id") id: Int,
        @Query("pageindex") pageIndex: Int,
    ): Call<PagedListBean<ScoreBean>>

    /**
     * Sits under the donet/index route prefix rather than the pad/opern routes above, and pages by
     * pageindex only.
     */
    @GET("/?urlparam=donet/index/getOpernList")
    fun getOpernList(
        @Query("pageindex") pageIndex: Int,
    ): Call<PagedListBean<ScoreBean>>


    /**
     * 用户的乐谱列表
     */
    @GET(value = "/?urlparam=pad/home/getUserOpernList")
    fun getUserOpernList(
        @Query("uid") id: Int,
        @Query("pageindex") pageIndex: Int,
        @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<ScoreBean>>

    /**
     * Follows the same uid and paging pattern as getUserOpernList, but calls the collect route.
     */
    @GET("/?urlparam=pad/home/getUserCollectList")
    fun getUserCollectList(
        @Query("uid") id: Int, @Query("pageindex") pageIndex: Int, @Query("pagesize") pageSize: Int
    ): Call<BaseListBean<ScoreBean>>

    /**
     * pagesize defaults to 20 and vtype to 16, the same defaults getProduceCourseList uses, while
     * uid selects whose courses are listed.
     */
    @GET(value = "/?urlparam=pad/home/getCourseList")
    fun getPersonalWorksCourse(
        @Query("uid") uid: Int,
        @Query("pageindex") pageIndex: Int,
        @Query("pagesize") pageSize: Int = 20,
        @Query("vtype") vType: Int = 16
    ): Call<BaseListBean<SingleCourseBean>>

    /**
     * 增加视频观看次数
     */
    @GET("/?urlparam=pad/index190708/addVideoWatchTimes")
    fun addVideoWatchTimes(@Query("id") id: Int): Call<SimpleBean>
}
