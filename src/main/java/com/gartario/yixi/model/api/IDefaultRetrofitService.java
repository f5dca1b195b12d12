/*
 * Declares the Retrofit endpoints the app calls. Each returns an RxJava Flowable that sends its
 * request when subscribed and emits the decoded body or an error. Most results come wrapped in
 * Rep, and paged lists in BaseList driven by page/page_size, while the three order-creation calls
 * and getQQUid return a raw ResponseBody for the caller to parse. All paths are relative, so they
 * resolve against the base URL of whichever Retrofit instance creates this interface. Some
 * endpoints are declared twice with different result types, such as wanxiang/speak/{id},
 * album/{album_id} and wanxiang/settlement/. The two login overloads differ by request type and
 * path.
 */
package com.gartario.yixi.model.api;

import com.gartario.yixi.model.entity.activity.ActivityDetailBean;
import com.gartario.yixi.model.entity.activity.ActivityReq;
import com.gartario.yixi.model.entity.activity.NewSceneDateYearListBean;
import com.gartario.yixi.model.entity.activity.NewSceneListBean;
import com.gartario.yixi.model.entity.activity.ScreenBean;
import com.gartario.yixi.model.entity.base.BaseList;
import com.gartario.yixi.model.entity.base.Rep;
import com.gartario.yixi.model.entity.common.CommonRecord;
import com.gartario.yixi.model.entity.content.CommentAllBean;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.model.entity.content.ContentBean;
import com.gartario.yixi.model.entity.content.RecordCollectReq;
import com.gartario.yixi.model.entity.content.RecordDetailBean;
import com.gartario.yixi.model.entity.content.ReplyCommentReq;
import com.gartario.yixi.model.entity.content.ReplyResultBean;
import com.gartario.yixi.model.entity.content.ThumbReq;
import com.gartario.yixi.model.entity.content.WanxiangCollectReq;
import com.gartario.yixi.model.entity.content.WanxiangDetailBaseBean;
import com.gartario.yixi.model.entity.content.ZhiyaCollectReq;
import com.gartario.yixi.model.entity.content.ZhiyaDetailBean;
import com.gartario.yixi.model.entity.home.CollectReq;
import com.gartario.yixi.model.entity.home.SceneBean;
import com.gartario.yixi.model.entity.home.SpeechListBean;
import com.gartario.yixi.model.entity.home.SynthesisBean;
import com.gartario.yixi.model.entity.login.AuthorizeReq;
import com.gartario.yixi.model.entity.login.LoginReq;
import com.gartario.yixi.model.entity.login.MergeReq;
import com.gartario.yixi.model.entity.login.NationBaseBean;
import com.gartario.yixi.model.entity.login.UploadReq;
import com.gartario.yixi.model.entity.login.UserInfoBean;
import com.gartario.yixi.model.entity.login.VcodeReq;
import com.gartario.yixi.model.entity.member.CourseOrderDetailBean;
import com.gartario.yixi.model.entity.member.CourseReq;
import com.gartario.yixi.model.entity.member.MemberOrderDetailBean;
import com.gartario.yixi.model.entity.member.MemberReq;
import com.gartario.yixi.model.entity.member.MemberSetUpBaseBean;
import com.gartario.yixi.model.entity.member.NewWanxiangBasicBean;
import com.gartario.yixi.model.entity.member.WXBean;
import com.gartario.yixi.model.entity.member.WanXiangCardImgBean;
import com.gartario.yixi.model.entity.member.WanxiangBasicBean;
import com.gartario.yixi.model.entity.member.WanxiangDetailBean;
import com.gartario.yixi.model.entity.member.WanxiangItemSBean;
import com.gartario.yixi.model.entity.member.WanxiangSettlementInfoBean;
import com.gartario.yixi.model.entity.mine.AddressBean;
import com.gartario.yixi.model.entity.mine.BindBean;
import com.gartario.yixi.model.entity.mine.CollectBean;
import com.gartario.yixi.model.entity.mine.DeleteCommentReq;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;
import com.gartario.yixi.model.entity.mine.MessageBean;
import com.gartario.yixi.model.entity.mine.MessageListBean;
import com.gartario.yixi.model.entity.mine.MessageReadReq;
import com.gartario.yixi.model.entity.mine.MineComment;
import com.gartario.yixi.model.entity.mine.OrderBean;
import com.gartario.yixi.model.entity.mine.PushBean;
import com.gartario.yixi.model.entity.mine.PushListBean;
import com.gartario.yixi.model.entity.mine.VersionBean;
import com.gartario.yixi.model.entity.order.OrderDetailBean;
import com.gartario.yixi.model.entity.search.AlbumBean;
import com.gartario.yixi.model.entity.search.AlbumSpeechBean;
import com.gartario.yixi.model.entity.search.RecordBean;
import com.gartario.yixi.model.entity.search.SearchListBean;
import com.gartario.yixi.model.entity.search.TagListBean;
import com.gartario.yixi.model.entity.search.ZiYaBean;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IDefaultRetrofitService {

    /**
     * 评论回复
     */
    @POST("api/v1/comment/reply/")
    Flowable<Rep<ReplyResultBean>> addReply(@Body ReplyCommentReq replyCommentReq);

    /**
     * 【文章】发表评论
     *
     * @param record_id 文章ID
     * @param content   评论内容
     */
    @FormUrlEncoded
    @PUT("api/v1/record/comment/add/")
    Flowable<Rep<ReplyResultBean>> addCommentRecord(@Field("content") String content,
                                                    @Field("record_id") String record_id);

    /**
     * 【畅听】发表评论
     */
    @FormUrlEncoded
    @PUT("api/v1/speech/comment/add/")
    Flowable<Rep<ReplyResultBean>> addCommentSpeech(@Field("content") String content,
                                                    @Field("speech_id") String speech_id);

    /**
     * 【玩"相"】发表评论
     */
    @FormUrlEncoded
    @PUT("api/v1/wanxiang/comment/add/")
    Flowable<Rep<ReplyResultBean>> addCommentWanxiang(@Field("content") String content,
                                                      @Field("wanxiang_video_id") String wanxiang_video_id);

    /**
     * 【直呀】发表评论
     */
    @FormUrlEncoded
    @PUT("api/v1/zhiya/comment/add/")
    Flowable<Rep<ReplyResultBean>> addCommentZhiya(@Field("content") String content,
                                                   @Field("zhiya_video_id") String zhiya_video_id);

    /**
     * 【畅听】收藏
     */
    @POST("api/v1/speech/collection/change/")
    Flowable<Rep<Object>> collect(@Body CollectReq collectReq);

    /**
     * 【玩相】收藏
     */
    @POST("api/v1/wanxiang/collection/change/")
    Flowable<Rep<Object>> collectWanxiang(@Body WanxiangCollectReq wanxiangCollectReq);

    /**
     * 【直呀】收藏
     */
    @POST("api/v1/zhiya/collection/change/")
    Flowable<Rep<Object>> collectZhiya(@Body ZhiyaCollectReq zhiyaCollectReq);

    /**
     * 【文章】收藏
     */
    @POST("api/v1/record/collection/change/")
    Flowable<Rep<Object>> collectRecord(@Body RecordCollectReq recordCollectReq);


    //-------------------------------评论、点赞、回复----------------------------------------------

    /**
     * 点赞/取消 点赞
     */
    @POST("api/v1/comment/thumb/")
    Flowable<Rep<Object>> thumbComment(@Body ThumbReq thumbReq);


    /**
     * 删除我的评论
     */
    @POST("api/v1/comment/delete/")
    Flowable<Rep<Object>> deleteComment(@Body DeleteCommentReq deleteCommentReq);

    /**
     * 设置/取消置顶评论
     *
     * @param comment_id
     */
    @GET("api/v1/comment/top/")
    Flowable<Rep<Object>> topComment(@Query("comment_id") String comment_id);


    /**
     * 【地址】修改用户地址
     *
     * @param province 省份
     * @param city     城市
     * @param district 区级城市
     * @param name     联系人
     * @param mobile   手机号
     * @param address  地址
     */
    @FormUrlEncoded
    @PUT("api/h5/address/")
    Flowable<Rep<AddressBean>> changeAddress(@Field("province") String province,
                                             @Field("city") String city,
                                             @Field("name") String name,
                                             @Field("district") String district,
                                             @Field("mobile") String mobile,
                                             @Field("address") String address);

//----------------------------------活动----------------------------------------------

    @GET("api/h5/activities/")
    Flowable<Rep<BaseList<SceneBean>>> getAcitivities(@Query("page") int page,
                                                      @Query("page_size") int page_size);

    /**
     * Fills {id} into the path with no trailing slash, so an id of "12" requests
     * api/h5/activity/12 relative to the base URL. The detail is decoded from Rep into an
     * ActivityDetailBean.
     */
    @GET("api/h5/activity/{id}")
    Flowable<Rep<ActivityDetailBean>> getActivityDetail(@Path("id") String id);

    /**
     * Same id substitution as the activity detail plus a screening/ suffix, so id "12" gives
     * api/h5/activity/12/screening/. The result decodes into ScreenBean.
     */
    @GET("api/h5/activity/{id}/screening/")
    Flowable<Rep<ScreenBean>> getScreenDetail(@Path("id") String id);

    /**
     * Takes no arguments, so every subscription issues the same GET and decodes the reply as a
     * NewSceneDateYearListBean.
     */
    @GET("api/h5/activities/date/")
    Flowable<Rep<NewSceneDateYearListBean>> getNewSceneDateYearList();

    /**
     * A paged list under the none/date path. All three arguments are primitive ints and are always
     * in the query. For example, (1, 10, 0) produces page=1&page_size=10&activity_type=0, with the
     * zero type still sent.
     */
    @GET("api/h5/activities/none/date/")
    Flowable<Rep<NewSceneListBean>> getNewSceneList(@Query("page") int page,
                                                    @Query("page_size") int page_size,
                                                    @Query("activity_type") int activity_type);

    /**
     * 【活动】创建订单
     */
    @POST("api/h5/order/activity/")
    Flowable<ResponseBody> getOrder(@Body ActivityReq activityReq);

    /**
     * Reads one activity order by putting id into the path. cancelOrder below uses the same
     * order/{id} prefix with a cancel/ suffix.
     */
    @GET("api/h5/order/{id}")
    Flowable<Rep<OrderDetailBean>> getOrderDetail(@Path("id") String id);

    /**
     * Cancellation is a plain GET on order/{id}/cancel/ with no body. The reply is left untyped as
     * Rep<Object>, so callers can only inspect the envelope.
     */
    @GET("api/h5/order/{id}/cancel/")
    Flowable<Rep<Object>> cancelOrder(@Path("id") String id);

//----------------------------------购买会员----------------------------------------------

    /**
     * 【会员】创建订单
     */
    @POST("api/h5/order/wanxiang/")
    Flowable<ResponseBody> getMemberCreateOrder(@Body MemberReq memberReq);

    /**
     * Member order details are read from order/wanxiang/member/{id}, a separate prefix from
     * activity orders under order/{id}. The body decodes as MemberOrderDetailBean.
     */
    @GET("api/h5/order/wanxiang/member/{id}")
    Flowable<Rep<MemberOrderDetailBean>> getMemberOrderDetail(@Path("id") String id);

    /**
     * Cancels with a GET on order/wanxiang/{id}/cancel/. This path has no member/ segment, unlike
     * getMemberOrderDetail, so id "3" requests order/wanxiang/3/cancel/.
     */
    @GET("api/h5/order/wanxiang/{id}/cancel/")
    Flowable<Rep<Object>> cancelMemberOrder(@Path("id") String id);

    /**
     * Parameterless fetch decoded into MemberInfoBean, the same type that
     * IPreferencesHelper.saveMemberInfo accepts and getSaveMemberInfo returns.
     */
    @GET("api/h5/member/info/")
    Flowable<Rep<MemberInfoBean>> getMemberInfo();

    /**
     * Parameterless fetch whose reply decodes into WanXiangCardImgBean inside Rep.
     */
    @GET("api/h5/member/imgs/")
    Flowable<Rep<WanXiangCardImgBean>> getWanXiangCardImgs();

    //----------------------------------购买玩相课程----------------------------------------------

    /**
     * 【课程】创建订单
     */
    @POST("api/h5/order/single/wanxiang/")
    Flowable<ResponseBody> getCourseCreateOrder(@Body CourseReq courseReq);

    /**
     * Single-course order details sit under order/wanxiang/single/{id}, beside the member path
     * order/wanxiang/member/{id}. They are decoded as CourseOrderDetailBean.
     */
    @GET("api/h5/order/wanxiang/single/{id}")
    Flowable<Rep<CourseOrderDetailBean>> getCourseOrderDetail(@Path("id") String id);

    /**
     * Cancels via GET and keeps the single/ segment, unlike the member cancel path, so id "7"
     * gives order/wanxiang/single/7/cancel/.
     */
    @GET("api/h5/order/wanxiang/single/{id}/cancel/")
    Flowable<Rep<Object>> cancelCourseOrder(@Path("id") String id);

    /**
     * 【玩"相"会员】设置套餐
     */
    @GET("api/h5/wanxiang/setup/")
    Flowable<Rep<MemberSetUpBaseBean>> getMemberSetUp(@Query("wanxiang_id") int wanxiang_id);

    /**
     * 同步微信的昵称和头像
     *
     * @param nickname     微信的用户昵称
     * @param wechat_image 微信的用户头像图片url
     */
    @FormUrlEncoded
    @PUT("api/v1/change/profile/")
    Flowable<Rep<UserInfoBean>> changeProfile(@Field("nickname") String nickname,
                                              @Field("avatar") String wechat_image);


    /**
     * 【会员】玩相-基本信息
     *
     * @param type_choice
     */
    @GET("api/h5/wanxiang/basic/")
    Flowable<Rep<WanxiangBasicBean>> getBasicWanxiang(@Query("type_choice") int type_choice);

//------------------------------------找相--------------------------------------------------------

    /**
     * 【玩相】季度列表
     */
    @GET("api/h5/wanxiang/quarters/")
    Flowable<Rep<WXBean>> getQuarter();

    /**
     * 【玩相】课程详情
     *
     * @param id 玩相课程ID
     */
    @GET("api/h5/wanxiang/speak/{id}")
    Flowable<Rep<NewWanxiangBasicBean>> getNewWanxiangBasic(@Path("id") String id);

    /**
     * 【玩相】课程详情
     *
     * @param id 玩相课程ID
     */
    @GET("api/h5/wanxiang/speak/{id}")
    Flowable<Rep<WanxiangDetailBean>> getWanxiangDetail(@Path("id") String id);

    /**
     * 【玩相】章节详情
     *
     * @param id 章节ID
     */
    @GET("api/h5/wanxiang/chapter/{id}")
    Flowable<Rep<WanxiangDetailBaseBean>> getWanxiangDetailBaseBean(@Path("id") String id);

    /**
     * 【玩相】增加热度
     *
     * @param wanxiang_chapter_id 章节ID
     */
    @GET("api/h5/wanxiang/chapter/add/fever/{wanxiang_chapter_id}")
    Flowable<Rep<Object>> addFever(@Path("wanxiang_chapter_id") String wanxiang_chapter_id);

    /**
     * 【玩相】课程列表
     *
     * @param type
     */
    @GET("api/h5/wanxiangs/")
    Flowable<Rep<WanxiangItemSBean>> getWanxiangs(@Query("pay_type") int type);


//---------------------------------直呀-------------------------------------------------------

    /**
     * 【直呀】中心
     *
     * @param page
     * @param page_size
     */
    @GET("api/h5/zhiyas/")
    Flowable<Rep<BaseList<ZiYaBean>>> getZhiya(@Query("page") int page,
                                               @Query("page_size") int page_size);


//---------------------------------综合-------------------------------------------------------

    /**
     * 【综合】综合列表
     */
    @GET("api/h5/synthesis/")
    Flowable<Rep<SynthesisBean>> getSynthesisList();

    /**
     * 【综合】综合-文章
     *
     * @param order
     * @param page
     * @param page_size
     */
    @GET("api/h5/synthesis/record/")
    Flowable<Rep<SearchListBean>> getSearchRecord(@Query("order") int order,
                                                  @Query("page") int page,
                                                  @Query("page_size") int page_size);

    /**
     * 【综合】综合-视频
     *
     * @param order
     * @param page
     * @param page_size
     */
    @GET("api/h5/synthesis/zhiya/")
    Flowable<Rep<SearchListBean>> getSearchZhiya(@Query("order") int order,
                                                 @Query("page") int page,
                                                 @Query("page_size") int page_size);

    /**
     * 【综合】综合-音频
     */
    @GET("api/h5/synthesis/speech/")
    Flowable<Rep<SearchListBean>> getSearchSpeech(@Query("order") int order,
                                                  @Query("page") int page,
                                                  @Query("page_size") int page_size);


    //-------------------------搜索----------------------------------------------

    @GET("api/h5/tags/")
    Flowable<Rep<TagListBean>> tagList();

    /**
     * Search combining paging with two optional strings. A null tags or keyword is dropped from
     * the query, so search(1, 10, null, "abc") requests search/?page=1&page_size=10&keyword=abc.
     * The Java parameter tags is sent under the query name tag.
     */
    @GET("api/h5/search/")
    Flowable<Rep<SearchListBean>> search(@Query("page") int page, @Query("page_size") int page_size,
                                         @Query("tag") String tags, @Query("keyword") String keyword);


    /**
     * 【首页】音频列表
     */
    @GET("api/h5/speeches/")
    Flowable<Rep<SpeechListBean>> getSpeechList(@Query("page") int page, @Query("page_size") int size);

    //------------------------------------------------------------------------------

    @GET("api/h5/get/common/record/")
    Flowable<Rep<CommonRecord>> getCommonRecord(@Query("title") String key);

    /**
     * 【会员】绑定信息
     */
    @GET("api/v1/bind/info/")
    Flowable<Rep<BindBean>> getBindInfo();

    /**
     * Parameterless fetch whose result decodes into NationBaseBean. Every subscription repeats the
     * request, since nothing here caches it.
     */
    @GET("api/h5/nations/")
    Flowable<Rep<NationBaseBean>> getNations();


    //-----------------------------------------------------------------------

    @GET("api/h5/wanxiang/settlement/")
    Flowable<Rep<WanxiangSettlementInfoBean>> getWanxiangCourseSettlementInfoBean(@Query("wanxiang_id") Integer wanxiang_id);

    /**
     * 【课程】结算中心
     */
    @GET("api/h5/wanxiang/settlement/")
    Flowable<Rep<WanxiangSettlementInfoBean>> getWanxiangSettlementInfoBean();


    /**
     * 【地址】获取用户地址
     */
    @GET("api/h5/address/")
    Flowable<Rep<AddressBean>> getAddress();


    /**
     * 音频详情
     */
    @GET("api/h5/speech/{speech_id}")
    Flowable<Rep<ContentBean>> getSpeechDetail(@Path("speech_id") String speech_id);

    /**
     * 专辑详情
     */
    @GET("api/h5/album/{album_id}")
    Flowable<Rep<ContentBean>> getAlbumDetail(@Path("album_id") String album_id);

    /**
     * 专辑音频列表
     */
    @GET("api/h5/album/{album_id}")
    Flowable<Rep<BaseList<AlbumSpeechBean>>> getAlbumSpeech(@Path("album_id") String album_id,
                                                            @Query("page") int page,
                                                            @Query("page_size") int pageSize);

    /**
     * 直呀详情
     */
    @GET("api/h5/zhiya/{zhiya_id}")
    Flowable<Rep<ZhiyaDetailBean>> getZhiyaDetail(@Path("zhiya_id") String zhiya_id);

    /**
     * 文章的详情
     */
    @GET("api/h5/record/{record_id}")
    Flowable<Rep<RecordDetailBean>> getRecordDetail(@Path("record_id") String record_id);

    /**
     * 专辑列表
     *
     * @param page
     * @param page_size
     */
    @GET("api/h5/albums/")
    Flowable<Rep<BaseList<AlbumBean>>> getAlbum(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * 【我的】我的收藏(全部)
     *
     * @param page
     * @param page_size
     */
    @GET("api/h5/collections/all/")
    Flowable<Rep<BaseList<CollectBean>>> getAllCollect(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * 【我的】评论中心
     *
     * @param page
     * @param page_size
     */
    @GET("api/h5/my/comments/")
    Flowable<Rep<BaseList<MineComment>>> getAllComment(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * 文章列表
     *
     * @param page
     * @param page_size
     */
    @GET("api/h5/records/")
    Flowable<Rep<BaseList<RecordBean>>> getRecord(@Query("page") int page, @Query("page_size") int page_size);


    /**
     * Sits under api/v1 rather than api/h5 and takes no arguments. The reply decodes as
     * VersionBean inside Rep.
     */
    @GET("api/v1/version/")
    Flowable<Rep<VersionBean>> getVersion();

    /**
     * 我的订单
     *
     * @param page
     * @param page_size
     */
    @GET("api/h5/order/all/")
    Flowable<Rep<BaseList<OrderBean>>> getOrders(@Query("page") int page,
                                                 @Query("page_size") int page_size);

    /**
     * 查看评论列表
     *
     * @param page
     */
    @GET("api/h5/comments/")
    Flowable<Rep<BaseList<CommentBean>>> getComments(@Query("page") int page,
                                                     @Query("page_size") int page_size,
                                                     @Query("speech_id") String speech_id,
                                                     @Query("zhiyavideo_id") String zhiya_id,
                                                     @Query("record_id") String record_id,
                                                     @Query("wanxiangvideo_id") String wanxiang_id);

    /**
     * 查看全部（评论）
     *
     * @param page
     */
    @GET("api/h5/comment/all/")
    Flowable<Rep<CommentAllBean>> getAllReply(@Query("page") int page,
                                              @Query("page_size") int page_size,
                                              @Query("comment_id") String comment_id);


    /**
     * A form-encoded PUT in which the Java parameter type goes out under the field name ptype. So
     * addRecordPlay("5", "1") sends record_id=5&ptype=1, and a null argument leaves its field out
     * of the body.
     */
    @FormUrlEncoded
    @PUT("api/v1/record/play/add/")
    Flowable<Rep<Object>> addRecordPlay(@Field("record_id") String record_id,
                                        @Field("ptype") String type);

    /**
     * 音频的播放记录
     *
     * @param speech_id 音频的ID
     */
    @GET("api/v2/speech/addplay/{speech_id}")
    Flowable<Rep<Object>> addSpeechPlay(@Path("speech_id") String speech_id);


    /**
     * Works like addRecordPlay for zhiya videos: the id is sent as zhiya_video_id and type as
     * ptype in a form-encoded PUT body. addSpeechPlay instead puts its id in the path of a v2 GET.
     */
    @FormUrlEncoded
    @PUT("api/v1/zhiya/play/add/")
    Flowable<Rep<Object>> addZhiyaPlay(@Field("zhiya_video_id") String zhiya_video_id,
                                       @Field("ptype") String type);


    /**
     * 意见反馈
     *
     * @param content
     */
    @FormUrlEncoded
    @PUT("api/v1/feedback/add/")
    Flowable<Rep<Object>> feedback(@Field("content") String content);

    /**
     * 官方消息
     */
    @GET("api/v1/message/official/")
    Flowable<Rep<MessageListBean<MessageBean>>> getMessage(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 消息已读
     */
    @POST("api/v1/message/read/")
    Flowable<Rep<Object>> read(@Body MessageReadReq messageReadReq);

    /**
     * A paged push list. The wire name is page_size while the Java parameter is pageSize, and
     * items decode into PushListBean of PushBean.
     */
    @GET("api/h5/pushs/")
    Flowable<Rep<PushListBean<PushBean>>> getPushs(@Query("page") int page, @Query("page_size") int pageSize);


    /**
     * 手机号登录
     */
    @POST("api/v1/login/")
    Flowable<Rep<UserInfoBean>> login(@Body LoginReq loginReq);

    /**
     * 发送验证码
     */
    @POST("api/v1/send/vcode/")
    Flowable<Rep<Object>> getCaptcha(@Body VcodeReq vcodeReq);


    /**
     * 第三方登录
     */
    @POST("api/v1/other/signup/v1/")
    Flowable<Rep<UserInfoBean>> login(@Body AuthorizeReq authorizeReq);


    /**
     * Sends UploadReq as a converted request body to the same upload/avatar/ path that
     * IFileRetrofitService.upLoadData posts a multipart part to. Both decode the reply as
     * UserInfoBean inside Rep.
     */
    @POST("api/v1/upload/avatar/")
    Flowable<Rep<UserInfoBean>> uploadImg(@Body UploadReq uploadReq);

    @GET
    Flowable<ResponseBody> getQQUid(@Url String url);

    /**
     * 【会员】绑定手机号
     */
    @POST("api/v1/bind/mobile/")
    Flowable<Rep<UserInfoBean>> mergeInfo(@Body MergeReq mergeReq);

}
