/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface. Each method binds one
 * HTTP verb and one path to its parameters, and Retrofit builds and sends that request when the
 * method is called. Reads use @GET with @Query values. Writes use @FormUrlEncoded with @Field
 * values, apart from login_out and push_put_map. Every method returns LiveData wrapping an
 * ApiResponse of a response entity, so results reach callers by observation rather than as a
 * direct return value. Several paths are shared between a GET and a POST or PUT, and some methods
 * are overloaded with different parameter sets. The interface holds no state, so any ordering
 * between calls is up to the caller.
 */
package com.jalromex.module_base.base_api.module;

import androidx.lifecycle.LiveData;

import com.jalromex.module_base.base_api.res_data.ActivityCheckEntity;
import com.jalromex.module_base.base_api.res_data.AddressEntity;
import com.jalromex.module_base.base_api.res_data.AllHotListEntity;
import com.jalromex.module_base.base_api.res_data.ApiActivityDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiActivityEntity;
import com.jalromex.module_base.base_api.res_data.ApiActivityUnpaidEntity;
import com.jalromex.module_base.base_api.res_data.ApiAddCommentEntity;
import com.jalromex.module_base.base_api.res_data.ApiAppVersionEntity;
import com.jalromex.module_base.base_api.res_data.ApiCollectAllEntity;
import com.jalromex.module_base.base_api.res_data.ApiCollectChangeEntity;
import com.jalromex.module_base.base_api.res_data.ApiCollectContentEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentRulesEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentShowEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentsEntity;
import com.jalromex.module_base.base_api.res_data.ApiContentSpeakItemEntity;
import com.jalromex.module_base.base_api.res_data.ApiContentZhiyaRecordItemEntity;
import com.jalromex.module_base.base_api.res_data.ApiCouponUnpaidEntity;
import com.jalromex.module_base.base_api.res_data.ApiDouyinSmallVideoEntity;
import com.jalromex.module_base.base_api.res_data.ApiDraftInfoEntity;
import com.jalromex.module_base.base_api.res_data.ApiEquityDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiExchangeDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiExchangeEntity;
import com.jalromex.module_base.base_api.res_data.ApiExchangeResultEntity;
import com.jalromex.module_base.base_api.res_data.ApiFeedbackDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiFeedbackListEntity;
import com.jalromex.module_base.base_api.res_data.ApiFollowUserEntity;
import com.jalromex.module_base.base_api.res_data.ApiGiftYearDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiGoodDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiH5PushsEntity;
import com.jalromex.module_base.base_api.res_data.ApiHotKeywordEntity;
import com.jalromex.module_base.base_api.res_data.ApiKeywordEntity;
import com.jalromex.module_base.base_api.res_data.ApiLinkTitleEntity;
import com.jalromex.module_base.base_api.res_data.ApiLookedCountEntity;
import com.jalromex.module_base.base_api.res_data.ApiMarketHomeEntity;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.res_data.ApiMemberProgramEntity;
import com.jalromex.module_base.base_api.res_data.ApiMemberProgramV2Entity;
import com.jalromex.module_base.base_api.res_data.ApiMyCourseEntity;
import com.jalromex.module_base.base_api.res_data.ApiMyOrderEntity;
import com.jalromex.module_base.base_api.res_data.ApiOrderCheckEntity;
import com.jalromex.module_base.base_api.res_data.ApiOrderDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiOrderTicketCheckEntity;
import com.jalromex.module_base.base_api.res_data.ApiOrderWanxiangEntity;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiPreVideoEntity;
import com.jalromex.module_base.base_api.res_data.ApiPrimsgSendEntity;
import com.jalromex.module_base.base_api.res_data.ApiPrivateTalkContentEntity;
import com.jalromex.module_base.base_api.res_data.ApiPrivateTalkEntity;
import com.jalromex.module_base.base_api.res_data.ApiPushSettingEntity;
import com.jalromex.module_base.base_api.res_data.ApiRecvGiftYearRecordEntity;
import com.jalromex.module_base.base_api.res_data.ApiRecvVipGiftYearEntity;
import com.jalromex.module_base.base_api.res_data.ApiRecvVipGiftYearRecordEntity;
import com.jalromex.module_base.base_api.res_data.ApiRedPointEntity;
import com.jalromex.module_base.base_api.res_data.ApiRedbookEntity;
import com.jalromex.module_base.base_api.res_data.ApiReplyThumbEntity;
import com.jalromex.module_base.base_api.res_data.ApiSearchSquareBeforeEntity;
import com.jalromex.module_base.base_api.res_data.ApiSearchSquareEntity;
import com.jalromex.module_base.base_api.res_data.ApiSearchV2Entity;
import com.jalromex.module_base.base_api.res_data.ApiSmallVideoShowEntity;
import com.jalromex.module_base.base_api.res_data.ApiSpeakYearEntity;
import com.jalromex.module_base.base_api.res_data.ApiSpeakerCatesEntity;
import com.jalromex.module_base.base_api.res_data.ApiSpeakerDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiSpeakerListEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareAddShowEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareConcernEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.res_data.ApiStatusEntity;
import com.jalromex.module_base.base_api.res_data.ApiTopTenListEntity;
import com.jalromex.module_base.base_api.res_data.ApiUpTokenEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserCenterEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserCoversEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserFollowEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserNumCountEntity;
import com.jalromex.module_base.base_api.res_data.ApiVideoCatesEntity;
import com.jalromex.module_base.base_api.res_data.ApiVipYearGiftsEntity;
import com.jalromex.module_base.base_api.res_data.ApiWantJoinEntity;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangGiftEntity;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangListEntity;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangOrderEntity;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangSettlementEntity;
import com.jalromex.module_base.base_api.res_data.ApiZhiyaLockedEntity;
import com.jalromex.module_base.base_api.res_data.BindInfoEntity;
import com.jalromex.module_base.base_api.res_data.BindMobileEntity;
import com.jalromex.module_base.base_api.res_data.BindOtherEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.NationsEntity;
import com.jalromex.module_base.base_api.res_data.PreContentEntity;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_api.res_data.ThumbDataEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Retrofit turns this interface into a client through Retrofit.create, and each call builds one
 * request from the verb annotation, the path and the annotated parameters. Every path starts with
 * a slash, so Retrofit resolves it against the host of the base URL and ignores any path segments
 * the base URL carries. For example, /v3/api/h5/nations/ is used exactly as written. Returning
 * LiveData instead of Call needs a matching call adapter factory on the Retrofit instance; without
 * one, Retrofit throws when the method is first invoked. Primitive int parameters can never be
 * null, so a zero is sent as 0 rather than left out.
 */
public interface ProjectApi {

    // 填写邮箱
    @FormUrlEncoded
    @POST("/v3/api/v1/send/email_vcode/")
    LiveData<ApiResponse<EmptyDataEntity>> email_vcode(
            @Header("ts") String ts,
            @Header("signature") String signature,
            @Field("email") String email
    );

    // 填写手机号
    @FormUrlEncoded
    @POST("/v3/api/v1/send/vcode/")
    LiveData<ApiResponse<EmptyDataEntity>> vcode(
            @Header("ts") String ts,
            @Header("signature") String signature,
            @Field("mobile") String mobile,
            @Field("nation_code") int nation_code
    );

    // 邮箱登录
    @FormUrlEncoded
    @POST("/v3/api/v1/login_email/")
    LiveData<ApiResponse<UVerifyEntity>> loginEmail(
            @Field("user_name") String user_name,
            @Field("v_code") String v_code   //验证码
    );

    // 密码登录
    @FormUrlEncoded
    @POST("/v3/api/v1/login_password/")
    LiveData<ApiResponse<UVerifyEntity>> loginPassword(
            @Field("user_name") String user_name,
            @Field("password") String password,
            @Field("nation_code") int nation_code  //国际电话标识
    );

    // 手机号登录
    @FormUrlEncoded
    @POST("/v3/api/v1/login/")
    LiveData<ApiResponse<UVerifyEntity>> login(
            @Field("user_name") String user_name,
            @Field("v_code") String v_code,
            @Field("nation_code") int nation_code  //国际电话标识
    );

    // 重置密码
    @FormUrlEncoded
    @POST("/v3/api/h5/login/set_password/")
    LiveData<ApiResponse<EmptyDataEntity>> set_password(
            @Field("password") String password
    );

    //国家列表
    @GET("/v3/api/h5/nations/")
    LiveData<ApiResponse<NationsEntity>> nations();


    /**
     * Fetches the current user as UVerifyEntity. That is the same type returned by the email,
     * password, mobile and third-party logins and by u_verify, so callers can refresh login data
     * through one shared model. The method adds no query, header or field of its own, and the GET
     * goes out bare. Which user the server answers for is therefore not decided by anything in
     * this declaration. Because it takes no arguments, repeated calls produce identical requests,
     * and any difference in the result comes only from the server.
     */
    @GET("/v3/api/v1/user/")
    LiveData<ApiResponse<UVerifyEntity>> loginUser();



    /**
     * Sends a parameterless GET whose response body is read as PreContentEntity. No body is sent
     * and no form encoding is needed, so every call to this method produces the same request.
     */
    @GET("/v3/api/h5/full_screen/")
    LiveData<ApiResponse<PreContentEntity>> full_screen();

    /**
     * Searches speakers by category and title on the same path as the paged overload below.
     * Retrofit parses each overload from its own Method object, so both can share the path without
     * clashing. The int categoryId is always sent as search_type, while a null title is skipped by
     * Retrofit, leaving only the category filter. Example: speaker_list(2, "ab") requests
     * /v3/api/h5/speaker_list/?search_type=2&title=ab, and speaker_list(2, null) requests
     * ?search_type=2. Query values are URL-encoded, so spaces or non-ASCII titles are escaped
     * before sending.
     */
    @GET("/v3/api/h5/speaker_list/")
    LiveData<ApiResponse<ApiSpeakerListEntity>> speaker_list(@Query("search_type") int categoryId, @Query("title") String title);

    /**
     * This paged variant sends search_type plus page and page_size, all primitive ints and
     * therefore always present in the query string. Queries are written in parameter order, so
     * speaker_list(2, 1, 20) becomes ?search_type=2&page=1&page_size=20. This overload sends no
     * title, so text search and paging cannot be combined in one call; the caller has to choose
     * one overload. Java picks the overload at compile time from argument count and types, so
     * three int arguments always reach this version.
     */
    @GET("/v3/api/h5/speaker_list/")
    LiveData<ApiResponse<ApiSpeakerListEntity>> speaker_list(@Query("search_type") int categoryId,
                    @Query("page") int page,
                    @Query("page_size") int pageSize);

    @GET("/v3/api/h5/play_detail/")
    LiveData<ApiResponse<ApiPlayDetailEntity>> play_detail(@Query("video_type") int videoType,
                                                           @Query("video_id") int videoId,
                                                           @Query("album_id") int albumId);

    /**
     * Sends a parameterless GET read as ApiSpeakerCatesEntity. Like the other no-argument reads in
     * this interface, it carries no form encoding and no body.
     */
    @GET("/v3/api/h5/speaker_cates/")
    LiveData<ApiResponse<ApiSpeakerCatesEntity>> speaker_cates();

    //视频分类
    @GET("/v3/api/h5/video_cates/")
    LiveData<ApiResponse<ApiVideoCatesEntity>> video_cates();

    //简介详情
    @GET("/v3/api/h5/speaker/detail/")
    LiveData<ApiResponse<ApiSpeakerDetailEntity>> speaker_detail(@Query("speaker_id") int speaker_id);

    // 动态
    @GET("/v3/api/h5/synthesis/speech/")
    LiveData<ApiResponse<ApiContentSpeakItemEntity>> speech(
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("order") int order, //排序
            @Query("looked_type") int looked_type, //0 推荐 ，1 看过
            @Query("order_category") int order_category    //分类
    );

    // 动态专辑
    @GET("/v3/api/h5/synthesis/record/")
    LiveData<ApiResponse<ApiContentZhiyaRecordItemEntity>> record(
            @Query("order") int order,//排序
            @Query("looked_type") int looked_type //0 推荐 ，1 看过
    );

    // 专辑下的子集
    @GET("/v3/api/h5/album_detail/")
    LiveData<ApiResponse<ApiCollectContentEntity>> album_detail(@Query("id") int id);

    //首页推荐接口
    @GET("/v3/api/h5/synthesis/")
    LiveData<ApiResponse<SysthesisEntity>> synthesis();

    //智涯推荐接口
    @GET("/v3/api/h5/synthesis/zhiya/")
    LiveData<ApiResponse<ApiContentZhiyaRecordItemEntity>> zhiya(
            @Query("order") int order,
            @Query("looked_type") int looked_type
    );

    /**
     * Reads a comment list from /v3/api/h5/my/comments/. This interface also uses that path with
     * PUT in comments, with POST in my_comment_top, and with GET again in square_myconcern, which
     * sends different queries and reads the body as ApiSquareConcernEntity. The shape of the reply
     * therefore depends on the verb and query set, not on the path alone. All four arguments are
     * ints and always sent, so is_user_center=0 and user_id=0 go out as zeros. Example:
     * mycomments(1, 15, 2, 10) requests ?is_user_center=1&user_id=15&page=2&page_size=10.
     */
    @GET("/v3/api/h5/my/comments/")
    LiveData<ApiResponse<ApiCommentsEntity>> mycomments(
            @Query("is_user_center") int is_user_center,
            @Query("user_id") int user_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );
    //收到的赞
    @GET("/v3/api/h5/my/comments/like/")
    LiveData<ApiResponse<ApiCommentsEntity>> mycomments_like(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @FormUrlEncoded
    @PUT("/v3/api/h5/my/comments/")
    LiveData<ApiResponse<EmptyDataEntity>> comments(
            @Field("comment_id") int comment_id    //评论ID
    );

    //置顶
    @FormUrlEncoded
    @POST("/v3/api/h5/my/comments/")
    LiveData<ApiResponse<EmptyDataEntity>> my_comment_top(
            @Field("comment_id") int comment_id,    //评论ID
            @Field("is_first") int is_first      //是否置顶；1=是；2=否
    );
    //我的评论赞和回复
    @GET("/v3/api/v1/message/")
    LiveData<ApiResponse<ApiReplyThumbEntity>> reply_thumb(
            @Query("page") int page,
            @Query("page_size") int page_size
    );
    //我的课程
    @GET("/v3/api/v1/mycourse/")
    LiveData<ApiResponse<ApiMyCourseEntity>> mycourse(
            @Query("page") int page,
            @Query("page_size") int page_size
    );
    //加入我的课程
    @FormUrlEncoded
    @POST("/v3/api/v1/mycourse/")
    LiveData<ApiResponse<EmptyDataEntity>> mycourse_add(
            @Field("wanxiang_id") int wanxiang_id    //课程ID
    );
    //删除我的课程
    @FormUrlEncoded
    @POST("/v3/api/v1/mycourse/del/")
    LiveData<ApiResponse<EmptyDataEntity>> mycourse_del(
            @Field("wanxiang_ids") String wanxiang_ids    //wanxiang_id逗号隔开
    );
    // 视频回复
    @GET("/v3/api/h5/comment_reply_show/")
    LiveData<ApiResponse<ApiCommentReplyEntity>> comment_reply_show(
            @Query("comment_id") int comment_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    // 链接标题
    @GET("/v3/api/h5/link_title/")
    LiveData<ApiResponse<ApiLinkTitleEntity>> link_title(@Query("link") String link);

    // 个人中心
    @GET("/v3/api/v1/user_center/")
    LiveData<ApiResponse<ApiUserCenterEntity>> user_center(@Query("user_id") int user_id);

    // 用户封面
    @GET("/v3/api/v1/user_covers/")
    LiveData<ApiResponse<ApiUserCoversEntity>> user_covers(@Query("page") int page,
                                                           @Query("page_size") int page_size);

    // 更换封面
    @FormUrlEncoded
    @POST("/v3/api/v1/user_covers/")
    LiveData<ApiResponse<EmptyDataEntity>> user_covers(@Field("cover_binary") String cover_binary);

    // 设为用户封面
    @FormUrlEncoded
    @PUT("/v3/api/v1/user_covers/")
    LiveData<ApiResponse<EmptyDataEntity>> user_covers(@Field("cover_id") int cover_id);

    // 意见反馈详情
    @GET("/v3/api/v1/feedback/detail/")
    LiveData<ApiResponse<ApiFeedbackDetailEntity>> feedback_detail(@Query("id") int id);

    // 提交意见反馈详情
    @FormUrlEncoded
    @POST("/v3/api/v1/feedback/detail/")
    LiveData<ApiResponse<EmptyDataEntity>> feedback_detail(
            @Field("id") int id,//此条数据ID
            @Field("msg_type") int msg_type,//意见类型
            @Field("content") String content,//反馈内容
            @Field("imgs") String imgs //图片地址
    );
    /**
     * Lists feedback entries with a bare GET; the POST overload that follows on the same path
     * submits new feedback. In Java the two are told apart by their parameter lists, and on the
     * wire by the HTTP verb. In the POST, Retrofit drops each String field that is null from the
     * body. Feedback without images or email therefore produces only content=..., and if all three
     * are null, Retrofit still sends the POST with an empty form body.
     */
    @GET("/v3/api/v1/feedback/list/")
    LiveData<ApiResponse<ApiFeedbackListEntity>> feedback_list();
    // 提交意见反馈
    @FormUrlEncoded
    @POST("/v3/api/v1/feedback/list/")
    LiveData<ApiResponse<EmptyDataEntity>> feedback_list(
            @Field("content") String content,//反馈内容
            @Field("imgs") String imgs,//图片Base64
            @Field("email") String email//邮箱
    );

    // 修改头像
    @FormUrlEncoded
    @POST("/v3/api/v1/upload/avatar/")
    LiveData<ApiResponse<EmptyDataEntity>> avatar(
            @Field("avatar_binary") String avatar_binary  // 头像Base64
    );

    // 修改个人资料
    @FormUrlEncoded
    @POST("/v3/api/v1/change/profile/")
    LiveData<ApiResponse<EmptyDataEntity>> profile(
            @Field("nickname") String nickname,
            @Field("desc") String desc,
            @Field("is_change_desc") int is_change_desc
    );

    // 重置手机号VCode
    @FormUrlEncoded
    @POST("/v3/api/v1/check_user/")
    LiveData<ApiResponse<EmptyDataEntity>> check_user(
            @Field("v_code") String v_code  // 验证码
    );

    // 更换手机号
    @FormUrlEncoded
    @POST("/v3/api/v1/change_mobile/")
    LiveData<ApiResponse<EmptyDataEntity>> change_mobile(
            @Field("v_code") String v_code,  // 验证码
            @Field("mobile") String mobile,  // 手机号
            @Field("nation_code") int nation_code
    );

    //收藏列表
    @GET("/v3/api/v1/collection/change/")
    LiveData<ApiResponse<ApiCollectChangeEntity>> collection_list(
            @Query("type") int type,//1=个人中心收藏列表；2=我的收藏專輯列表；3=文章历史记录
            @Query("collection_type") int collection_type,//1=视频；2=音频；3=文章
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * Posts a collect or cancel action to the path that collection_list reads with GET, so the
     * verb alone decides whether the call lists or changes collections. All three fields are ints
     * and always present in the body, in parameter order. Example: collection_change(7, 3, 2)
     * sends video_id=7&video_type=3&type=2. Values outside the ranges noted beside each field are
     * still sent as given, and nothing here checks them. The reply is read as EmptyDataEntity, so
     * the new collection state has to be obtained by reading the list again.
     */
    @FormUrlEncoded
    @POST("/v3/api/v1/collection/change/")
    LiveData<ApiResponse<EmptyDataEntity>> collection_change(
            @Field("video_id") int video_id,//专辑id：如果是文章历史记录时 为文章id
            @Field("video_type") int video_type,//1=视频；2=音频；3=文章；
            @Field("type") int type //1=收藏，2=取消
    );
    //删除历史记录
    @FormUrlEncoded
    @POST("/v3/api/v1/collection/delete/")
    LiveData<ApiResponse<EmptyDataEntity>> collection_delete(
            @Field("collection_info") String collection_info //逗号隔开的字符串 1:1,2:2
    );

    // 根据专辑看过的视频
    @GET("/v3/api/h5/zhiyavideo_looked/")
    LiveData<ApiResponse<ApiZhiyaLockedEntity>> zhiyavideo_looked(
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("looked_type") int looked_type
    );

    // 根据文章看过的视频
    @GET("/v3/api/h5/wanxiangvideo_looked/")
    LiveData<ApiResponse<ApiZhiyaLockedEntity>> wanxiangvideo_looked(
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("looked_type") int looked_type
    );

    //点赞回复
    @FormUrlEncoded
    @POST("/v3/api/v1/comment/thumb/")
    LiveData<ApiResponse<EmptyDataEntity>> comment_thumb(
            @Field("comment_id") int comment_id,//回复id
            @Field("action") int action
    );

    // 回复
    @FormUrlEncoded
    @POST("/v3/api/v1/comment/reply/")
    LiveData<ApiResponse<ApiAddCommentEntity>> comment_reply(
            @Field("content") String content,    //评论内容
            @Field("comment_id") int comment_id//评论id
    );

    // 评论
    @FormUrlEncoded
    @POST("/v3/api/h5/comment_show/")
    LiveData<ApiResponse<ApiAddCommentEntity>> comment_show(
            @Field("content") String content,    //评论内容
            @Field("video_id") int video_id,//专辑id
            @Field("video_type") int video_type,//1=视频；2=音频；3=文章
            @Field("is_from_square") int is_from_square,//1=是
            @Field("imgs") String imgs,    //评论图片（用逗号隔开）
            @Field("video") String video,    //评论视频地址
            @Field("video_cover") String video_cover,    //评论视频封面
            @Field("link") String link//评论链接
    );

    //通用的评论列表(视频 文章评论)
    @GET("/v3/api/h5/comment_show/")
    LiveData<ApiResponse<ApiCommentShowEntity>> comment_show(
            @Query("video_type") int video_type,//1=视频；2=音频；3=文章；0=全部评论
            @Query("video_id") int video_id,//专辑下的子集ID
            @Query("comment_order_type") int comment_order_type, //排序方式 1时间倒序，2 时间正序
            @Query("page") int page,
            @Query("page_size") int page_size
    );
    // 广场评论
    @GET("/v3/api/h5/comment_show/")
    LiveData<ApiResponse<ApiCommentShowEntity>> comment_show_square(
            @Query("video_type") int video_type,//1=视频；2=音频；3=文章
            @Query("video_id") int video_id,//专辑下的子集ID
            @Query("comment_order_type") int comment_order_type, //排序方式 1时间倒序，2 时间正序
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("comment_id") int comment_id,//发布的第一条评论ID
            @Query("square_type") int square_type//	类型：1=热门评论；2=最新评论,传全部不传此字段
    );

    // 删除评论
    @FormUrlEncoded
    @POST("/v3/api/v1/comment/delete/")
    LiveData<ApiResponse<EmptyDataEntity>> comment_delete(
            @Field("comment_id") int comment_id    //评论id
    );

    // 小视频列表
    @GET("/v3/api/h5/small_video_show/")
    LiveData<ApiResponse<ApiSmallVideoShowEntity>> small_video_show(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    //小视频收藏
    @FormUrlEncoded
    @POST("/v3/api/h5/small_video_collect/")
    LiveData<ApiResponse<ThumbDataEntity>> small_video_collect(
            @Field("small_video_id") int small_video_id,
            @Field("action") int action
    );

    //抖音小视频
    @GET("/v3/api/h5/small_video_speaker/")
    LiveData<ApiResponse<ApiDouyinSmallVideoEntity>> small_video_speaker(
            @Query("id") int id,
            @Query("speaker_id") int speaker_id
    );

    //小视频点赞  small_video_id 视频ID
    @FormUrlEncoded
    @POST("/v3/api/h5/small_video_thumb/")
    LiveData<ApiResponse<ThumbDataEntity>> small_video_thumb(
            @Field("small_video_id") int small_video_id,
            @Field("action") int action
    );

    //小视频历史记录
    @GET("/v3/api/h5/small_video_history/")
    LiveData<ApiResponse<ApiDouyinSmallVideoEntity>> small_video_history(
            @Query("id") int id
    );

    //小视频收藏记录
    @GET("/v3/api/h5/small_video_bycollect/")
    LiveData<ApiResponse<ApiDouyinSmallVideoEntity>> small_video_bycollect(
            @Query("id") int id
    );

    // 小视频观看记录
    @FormUrlEncoded
    @POST("/v3/api/h5/small_video_look/")
    LiveData<ApiResponse<EmptyDataEntity>> small_video_look(
            @Field("small_video_id") int small_video_id
    );

    // 检查关注 1 关注 0 未关注
    @GET("/v3/api/h5/wanxiang_check/")
    LiveData<ApiResponse<ApiStatusEntity>> wanxiang_check(
            @Query("video_id") int video_id,
            @Query("video_type") int video_type
    );

    // 获取红点
    @GET("/v3/api/h5/show/red/point/")
    LiveData<ApiResponse<ApiRedPointEntity>> red_point();

    // 批量置位 type 2 专辑 1视频  video_id id用逗号分割
    @FormUrlEncoded
    @POST("/v3/api/h5/looked_count/")
    LiveData<ApiResponse<EmptyDataEntity>> looked_count(
            @Field("video_id_list") String video_id_list,
            @Field("video_type") int video_type,
            @Field("type") int type
    );

    // 视频引导
    @GET("/v3/api/h5/draft_info/")
    LiveData<ApiResponse<ApiDraftInfoEntity>> draft_info(
            @Query("speaker_id") int speaker_id,    //演讲者ID
            @Query("video_id") int video_id,    //最新更新剧集id
            @Query("video_type") int video_type    //规则类型：1=视频的影片和文章信息；2=音频的专辑信息
    );

    //十大榜单
    @GET("/v3/api/h5/top_ten_list/")
    LiveData<ApiResponse<ApiTopTenListEntity>> top_ten_list(
            @Query("id") int id,
            @Query("year") int year
    );

    // 搜索·2.0
    @GET("/v3/api/h5/search/new/v2/")
    LiveData<ApiResponse<ApiSearchV2Entity>> search_v2(
            @Query("keyword") String name,    //关键词
            @Query("search_type") int type,//搜索类型：1=全部，2=视频（字幕搜索），3=视频关键词搜索榜，4=音频
            @Query("action") int action//动作：2=加载更多，不传=搜索
    );
    // 搜索·3.0
    @GET("/v3/api/h5/video_list/")
    LiveData<ApiResponse<ApiSearchV2Entity>> search_video(
            @Query("title") String title    //关键词
    );

    /**
     * This overload of search_video adds video_type to the title query on the same video_list
     * path. The one-argument version above never sends video_type, so a caller wanting all types
     * uses that one. A null title is omitted here, while video_type, being an int, is always sent.
     * Example: search_video(null, 2) requests /v3/api/h5/video_list/?video_type=2, and
     * search_video("ab", 1) requests ?title=ab&video_type=1. Both overloads read the reply as
     * ApiSearchV2Entity, the same type search_v2 uses, so results from either search path can be
     * handled by the same code.
     */
    @GET("/v3/api/h5/video_list/")
    LiveData<ApiResponse<ApiSearchV2Entity>> search_video(
            @Query("title") String title,    //关键词
            @Query("video_type") int  video_type    //类型 1视频 2音频
    );

    /**
     * Pages through push messages filtered by read state. All three values are ints, so is_read=0
     * is sent explicitly rather than left out, and the comment beside it lists what 0 selects.
     * Example: h5_pushs(2, 1, 20) requests /v3/api/h5/pushs/?is_read=2&page=1&page_size=20. Paging
     * starts from whatever page number the caller supplies, because no default is applied here.
     */
    @GET("/v3/api/h5/pushs/")
    LiveData<ApiResponse<ApiH5PushsEntity>> h5_pushs(
            @Query("is_read") int is_read,//是否阅读 0 全部 1是阅读 2 未阅读
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    // 搜索·3.0 关键词列表
    @GET("/v3/api/h5/search/keyword/")
    LiveData<ApiResponse<ApiKeywordEntity>> keyword();

    // 搜索·3.0 热门关键词列表
    @GET("/v3/api/h5/search/hot_keyword/")
    LiveData<ApiResponse<ApiHotKeywordEntity>> hot_keyword();
    // 判断是否有视频等
    @GET("/v3/api/h5/pre_video/")
    LiveData<ApiResponse<ApiPreVideoEntity>> pre_video(@Query("id") int id,
                                                       @Query("type") int type //1是视频 2是专辑
    );
    //个人中心关注用户的接口(我的关注)
    @FormUrlEncoded
    @POST("/v3/api/v1/user_follow/")
    LiveData<ApiResponse<ApiUserFollowEntity>> user_follow(
            @Field("follow_type") int follow_type,//1:关注；2:取关
            @Field("target_user_id") int target_user_id    //目标用户ID
    );
    //获取个人中心我的关注的接口(我的关注)
    @GET("/v3/api/v1/user_follow/")
    LiveData<ApiResponse<ApiFollowUserEntity>> user_follow_get(
            @Query("follow_type") int follow_type,//0：关注 ；1：粉丝
            @Query("user_id") int user_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );
    //获取用户中心的关注数、粉丝数、课程数、评论数
    @GET("/v3/api/v1/user_num_count/")
    LiveData<ApiResponse<ApiUserNumCountEntity>> user_num_count();
    //私聊用户列表
    @GET("/v3/api/v1/primsg_list/")
    LiveData<ApiResponse<ApiPrivateTalkEntity>> primsg_list(
            @Query("page") int page,
            @Query("page_size") int page_size
    );
    //彻底删除私信
    @FormUrlEncoded
    @POST("/v3/api/v1/primsg_del/")
    LiveData<ApiResponse<EmptyDataEntity>>  primsg_del(
            @Field("target_user_id") int target_user_id    //对方用户ID
    );
    //是否屏蔽接口
    @FormUrlEncoded
    @POST("/v3/api/v1/shield/")
    LiveData<ApiResponse<EmptyDataEntity>>  shield(
            @Field("target_user_id") int target_user_id,    //对方用户ID
            @Field("is_shield") int is_shield    //是否屏蔽；1=是；2=否
    );
    //私聊消息列表
    @GET("/v3/api/v1/primsg_detail/")
    LiveData<ApiResponse<ApiPrivateTalkContentEntity>> primsg_detail(
            @Query("target_user_id") int target_user_id,    //对方用户ID
            @Query("primsg_id") int primsg_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    //发送私聊消息
    @FormUrlEncoded
    @POST("/v3/api/v1/primsg_detail/")
    LiveData<ApiResponse<ApiPrimsgSendEntity>>  primsg_detail_send(
                                 @Field("target_user_id") int target_user_id,    //对方用户ID
                                 @Field("content") String content
    );

    //第三方登录
    @FormUrlEncoded
    @POST("/v3/api/v1/other/signup/v1/")
    LiveData<ApiResponse<UVerifyEntity>> thirdLogin_verify(
            @Field("nickname") String nickname,
            @Field("avatar") String avatar,
            @Field("wx_unionid") String wx_unionid,
            @Field("wx_openid") String wx_openid,
            @Field("weibo_uid") String weibo_uid,
            @Field("qq_uid") String qq_uid,
            @Field("qq_openid") String qq_openid,
            @Field("gender") int gender,
            @Field("apple_openid") String apple_openid
    );

    //绑定第三方接口
    @FormUrlEncoded
    @POST("/v3/api/v1/bind/other/")
    LiveData<ApiResponse<BindOtherEntity>>  bind_other(
                                                      @Field("wx_unionid") String wx_unionid,  //微信unionid
                                                       @Field("wx_openid") String wx_openid,   //微信open
                                                       @Field("weibo_uid") String weibo_uid,   //微博
                                                       @Field("qq_uid") String qq_uid,         //qq
                                                       @Field("qq_openid") String qq_openid,      //qq
                                                       @Field("apple_openid") String apple_openid,      //苹果
                                                       @Field("wx_nickname") String wx_nickname,  //微信昵称
                                                       @Field("weibo_nickname") String weibo_nickname,   //微博昵称
                                                       @Field("qq_nickname") String qq_nickname,   //qq昵称
                                                       @Field("apple_nickname") String apple_nickname   //苹果昵称
    );

    //解绑第三方接口
    @FormUrlEncoded
    @POST("/v3/api/v1/unbind/other/")
    LiveData<ApiResponse<EmptyDataEntity>> unbind_other(
            @Field("unbind_type") int unbind_type,
            @Field("v_code") String v_code
    );

    //绑定手机号接口 如果已经存在且登陆状态换绑 如果是没登录并且手机号已存在
    @FormUrlEncoded
    @POST("/v3/api/v1/bind/mobile/")
    LiveData<ApiResponse<BindMobileEntity>>  bindMobile(
                            @Field("mobile") String mobile,
                            @Field("v_code") String v_code,
                            @Field("nation_code") int nation_code,  //国际电话标识
                            @Field("is_exchange") int is_exchange,  //是否换绑1是换绑 2是绑定
                            @Field("is_register") int is_register  //是否是注册1是 2是绑定和换绑
    );
    //注销手机号接口
    @FormUrlEncoded
    @POST("/v3/api/v1/cancel_mobile/")
    LiveData<ApiResponse<EmptyDataEntity>>  cancel_mobile(@Field("v_code") String v_code

    );
    //获取绑定信息
    @GET("/v3/api/v1/bind/info/")
    LiveData<ApiResponse<BindInfoEntity>> bind_info();

    //收到的礼物列表（年卡）
    @GET("/v3/api/h5/rece_gift_year_record/")
    LiveData<ApiResponse<ApiRecvGiftYearRecordEntity>> rece_gift_year_record();

    //收到的礼物详情
    @GET("/v3/api/h5/rece_gift_year_detail/")
    LiveData<ApiResponse<ApiGiftYearDetailEntity>> rece_gift_year_detail(
            @Query("id") int id    //选号id
    );

    //获取登陆信息
    @FormUrlEncoded
    @POST("/v3/api/h5/u_verify/")
    LiveData<ApiResponse<UVerifyEntity>> u_verify(@Field("token") String token );

    //领取红包
    @FormUrlEncoded
    @POST("/v3/api/h5/red_book/")
    LiveData<ApiResponse<EmptyDataEntity>> get_red_book(@Field("address_info") String address_info //地址信息
    );

    //获取红包
    @GET("/v3/api/h5/red_book/")
    LiveData<ApiResponse<ApiRedbookEntity>> red_book( );

    //领取的年卡
    @FormUrlEncoded
    @POST("/v3/api/h5/gift_year_detail/")
     LiveData<ApiResponse<ApiRecvVipGiftYearEntity>> gift_year_detail(
            @Field("gift_year_id") int gift_year_id,    //选号id
            @Field("gift_spec_id") int gift_spec_id,    //选号id
            @Field("address_info") String address_info
    );

    //绑定手机号接口
    @FormUrlEncoded
    @POST("/v3/api/h5/ubind_mobile/")
    LiveData<ApiResponse<BindMobileEntity>>  ubind_mobile(@Field("token") String token,
                                                          @Field("mobile") String mobile

    );

    //领取的年卡
    @FormUrlEncoded
    @POST("/v3/api/h5/vipgift_year_detail/")
    LiveData<ApiResponse<ApiRecvVipGiftYearEntity>> vipgift_year_detail(
            @Field("items") String items,    //选号id
            @Field("address_info") String address_info
    );

    //收到的礼物列表（年卡）
    @GET("/v3/api/h5/rece_vipgift_year_record/")
    LiveData<ApiResponse<ApiRecvVipGiftYearRecordEntity>> rece_vipgift_year_record(@Query("orderid") int orderid);

    //所有热门音频
    @GET("/v3/api/h5/all_hot_list/")
    LiveData<ApiResponse<AllHotListEntity>> all_hot_list(@Query("page") int page,
                                                        @Query("page_size") int page_size,
                                                        @Query("order") int order,
                                                        @Query("year_month") String year_month);

    // 获取七牛上传token
    @GET("/v3/api/admin/uptoken/")
    LiveData<ApiResponse<ApiUpTokenEntity>> uptoken();

    // 全局-检测版本更新
    @GET("/v3/api/h5/app_version_download/")
    LiveData<ApiResponse<ApiAppVersionEntity>> app_version_download();

    // 历史专辑列表
    @GET("/v3/api/h5/albums/")
    LiveData<ApiResponse<List<ApiCollectAllEntity>>> albums();

    // 添加浏览量
    @FormUrlEncoded
    @POST("/v3/api/h5/play_count/")
    LiveData<ApiResponse<EmptyDataEntity>> play_count(@Field("video_type") int video_type, @Field("video_id") int video_id );

    // guid 广场发布
    @GET("/v3/api/h5/square_add_show/")
    LiveData<ApiResponse<ApiSquareAddShowEntity>> square_add_show(  );
    // guid 广场列表
    @GET("/v3/api/h5/square_show/")
    LiveData<ApiResponse<ApiSquareShowEntity>> square_show(
                                            @Query("comment_order_type") int comment_order_type, //1 最新发布的评论在最前，2最新发布的评论在最后
                                            @Query("page") int page,
                                            @Query("page_size") int pagesize);
    // guid 发布详情
    @GET("/v3/api/h5/square_detail/")
    LiveData<ApiResponse<ApiSquareDetailEntity>> square_detail(
                                            @Query("id") int cata_id );
    // guid 关注的人的动态
    @GET("/v3/api/h5/my/comments/")
    LiveData<ApiResponse<ApiSquareConcernEntity>> square_myconcern(
                                            @Query("is_my_follow") int is_my_follow,  //是否关注 0 全部 1 是 2 不是
                                            @Query("is_read") int is_read,  //是否已经读 0 全部 1 是 2 不是
                                            @Query("page") int page, //第几页
                                            @Query("page_size") int page_size //条数
    );
    // guid 广场搜索
    @GET("/v3/api/h5/square_search/")
    LiveData<ApiResponse<ApiSearchSquareEntity>> square_search(
                                            @Query("keyword") String keyword,    //关键词
                                            @Query("search_type") int search_type,    //0 全部，1 活动所在城市，2 上架等待时间，3上架等待年，4 用户传讲者标识
                                            @Query("activity_city") String activity_city,    //活动所在城市
                                            @Query("activity_year") String activity_year    //年
    );

    // 广场搜索 取关热门推荐
    @GET("/v3/api/h5/square_search_before/")
    LiveData<ApiResponse<ApiSearchSquareBeforeEntity>> square_search_before( );

    // 意见 常见问题
    @GET("/v3/api/h5/common_rule/")
    LiveData<ApiResponse<ApiCommentRulesEntity>> common_rule( );

    //投诉通用接口
    @FormUrlEncoded
    @POST("/v3/api/v1/complaint/")
    LiveData<ApiResponse<EmptyDataEntity>> complaint(
            @Field("target_user_id") int target_user_id, //目标用户
            @Field("content") String content,//内容
            @Field("imgs") String imgs,//图片以逗号分隔开
            @Field("type") String type//投诉原因id 逗号分隔开
    );
    //投诉评论接口
    @FormUrlEncoded
    @POST("/v3/api/v1/complaint_comment/")
    LiveData<ApiResponse<EmptyDataEntity>> complaint_comment(
            @Field("comment_id") int comment_id, //评论ID
            @Field("type") String type,//投诉原因id 逗号分隔开
            @Field("is_show") int is_show//1 显示  0 隐藏
    );

    //兑换讲者礼品
    @FormUrlEncoded
    @POST("/v3/api/h5/consume/exchange/")
    LiveData<ApiResponse<ApiExchangeResultEntity>> consume_exchange(
                                              @Field("code") String code //兑换码
    );

    //领取的浏览量
    @GET("/v3/api/h5/looked_count/")
    LiveData<ApiResponse<ApiLookedCountEntity>> looked_count();

    //兑换的列表
    @GET("/v3/api/h5/consume/exchange_list/")
    LiveData<ApiResponse<List<ApiExchangeEntity>>> exchange_list();

    //兑换详情
    @GET("/v3/api/h5/consume/exchange_detail/")
    LiveData<ApiResponse<ApiExchangeDetailEntity>> exchange_detail(@Query("id") int id);

    //提交兑换详情
    @FormUrlEncoded
    @POST("/v3/api/h5/consume/exchange_detail/")
    LiveData<ApiResponse<EmptyDataEntity>> get_exchange_detail(@Field("id") int id,
                                                               @Field("address_info") String address_info //地址信息
    );

    //年度发布动态分页

    @GET("/v3/api/h5/synthesis/speech/year/")
    LiveData<ApiResponse<ApiSpeakYearEntity>> speech_year(@Query("order") int order );

    //年度讲者页面
    @GET("/v3/api/h5/wanxiangs/")
    LiveData<ApiResponse<ApiWanxiangListEntity>> wanxiangs(@Query("wanxiang_cate_id") int wanxiang_cate_id );

    //课程详情
    @GET("/v3/api/h5/wanxiang/detail/")
    LiveData<ApiResponse<ApiWanxiangDetailEntity>> wanxiang_detail(@Query("wanxiang_id") int wanxiang_id,
                                                                   @Query("sort_type") int sort_type
    );

    //活动列表

    @GET("/v3/api/h5/activities/")
    LiveData<ApiResponse<ApiActivityEntity>> activities(@Query("activity_type") int activity_type,
                                                        @Query("activity_year") int activity_year,
                                                        @Query("activity_city") String activity_city,
                                                        @Query("page") int page,
                                                        @Query("page_size") int page_size
    );

    //产品home
    @GET("/v3/api/h5/goods_home/")
    LiveData<ApiResponse<ApiMarketHomeEntity>> goods_home(
                                                @Query("category_id") int category_id

    );

    //产品列表
    @GET("/v3/api/h5/goods_category/")
    LiveData<ApiResponse<ApiMarketHomeEntity.ProductDTO>> goods_category(
                                                @Query("id") int id
    );
    //商品详情
    @GET("/v3/api/h5/goods_detail/")
    LiveData<ApiResponse<ApiGoodDetailEntity>> goods_detail(
                                                @Query("id") int id
    );

    //约课价格
    @GET("/v3/api/h5/wanxiang/settlement/")
    LiveData<ApiResponse<ApiWanxiangSettlementEntity>> wanxiang_settlement(@Query("order_type") int order_type,
                                                                           @Query("buy_type") int buy_type,
                                                                           @Query("wanxiang_id") int wanxiang_id
    );

    //我的订单
    @GET("/v3/api/h5/order/all/")
    LiveData<ApiResponse<ApiMyOrderEntity>> order_all(@Query("order_type") int order_type,
                                                      @Query("page") int page,
                                                      @Query("page_size") int page_size
    );

    //控能信订单详情
    @GET("/v3/api/h5/order/detail/")
    LiveData<ApiResponse<ApiOrderDetailEntity>> order_detail(
            @Query("order_id") int order_id,
            @Query("buy_type") int buy_type,
            @Query("order_cate") int order_cate

    );

    //创建控能信订单
    @FormUrlEncoded
    @POST("/v3/api/h5/order/wanxiang/")
    LiveData<ApiResponse<ApiWanxiangOrderEntity>>  order_wanxiang(
            @Field("channel") String channel,    //支付类型
            @Field("openid") String openid,    //微信公众号支付需要传open_id
            @Field("wanxiang_id") int wanxiang_id,    //控能信id
            @Field("order_type") int order_type,    //订单类型：1=购买，2=补课，3=重修，4=插班
            @Field("buy_type") int buy_type,//购买方式：1=课时购买，2=年度购买
            @Field("buy_count") int buy_count,//购买数量
            @Field("address") String address,//收货地址
            @Field("redirect_url") String redirect_url//url
    );

    // 查询控能信订单
    @GET("/v3/api/h5/order/wanxiang/")
    LiveData<ApiResponse<ApiOrderWanxiangEntity>> order_wanxiang_check(
                                                    @Query("order_num") String order_num,
                                                   @Query("buy_type") int buy_type    //购买方式：1=课时购买，2=年度购买
    );

    // 创建订单
    @FormUrlEncoded
    @POST("/v3/api/h5/coupon_order/create/")
    LiveData<ApiResponse<ApiWanxiangOrderEntity>>  order_coupon(
            @Field("channel") String channel,    //支付类型
            @Field("spec_id") int spec_id
    );

    // 优惠券未支付
    @GET("/v3/api/h5/coupon_unpaid/")
    LiveData<ApiResponse<ApiCouponUnpaidEntity>> coupon_unpaid(@Query("spec_id") int spec_id );

    //提交商城礼品地址
    @FormUrlEncoded
    @POST("/v3/api/h5/address/")
    LiveData<ApiResponse<AddressEntity>> address_save(
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("province") String province,
            @Field("city") String  city,
            @Field("district") String district,
            @Field("address") String  address
    );
    // 商城地址
    @GET("/v3/api/h5/address/")
    LiveData<ApiResponse<AddressEntity>> address(  );

    // 退出登录
    @POST("/v3/api/v1/login_out/")
    LiveData<ApiResponse<EmptyDataEntity>> login_out( );

    //活动未支付订单
    @GET("/v3/api/h5/activity/unpaid/")
    LiveData<ApiResponse<ApiActivityUnpaidEntity>> activity_unpaid(
            @Query("spec_id") int spec_id,
            @Query("ticket_num") int ticket_num
    );

    //余票查询
    @GET("/v3/api/h5/activity/detail/")
    LiveData<ApiResponse<ApiActivityDetailEntity>> activity_detail(@Query("id") int id    //活动id
    );

    //活动购票
    @FormUrlEncoded
    @POST("/v3/api/h5/activity/detail/")
    LiveData<ApiResponse<EmptyDataEntity>>  activity_order(
            @Field("sub_city_items") String sub_city_items     //{"city_id":子城市id：购票数量}
    );

    //创建活动订单订单
    @FormUrlEncoded
    @POST("/v3/api/h5/activity/order/create/")
    LiveData<ApiResponse<ApiWanxiangOrderEntity>>  order_ticket(
            @Field("channel") String channel,     //支付类型
            @Field("openid") String openid,        //openid
            @Field("order_id") int order_id,    //活动订单id
            @Field("spec_id") int spec_id,
            @Field("ticket_num") int ticket_num
    );

    //活动销售详情
    @GET("/api/admin/activity/sales_detail/")
    LiveData<ApiResponse<ActivityCheckEntity>> sales_detail( );

    //活动订单查询
    @GET("/v3/api/h5/activity/user_order/")
    LiveData<ApiResponse<ApiMyOrderEntity>> activity_user_order(@Query("mobile") String mobile);

    //活动订单检查接口
    @GET("/v3/api/h5/activity/order/check/")
    LiveData<ApiResponse<ApiOrderCheckEntity>> order_check(
            @Query("check_code") String check_code//核验码
    );
    //活动订单检查接口
    @FormUrlEncoded
    @POST("/v3/api/h5/activity/order/check/")
    LiveData<ApiResponse<ApiOrderTicketCheckEntity>> ticket_check(
            @Field("check_code") String channel,     //核验码
            @Field("check_type") int checkType,        //核验类型
            @Field("check_count") int checkCount  //数量
    );
    //活动退款接口
    @FormUrlEncoded
    @POST("/api/admin/activity/order/app_refund/")
    LiveData<ApiResponse<EmptyDataEntity>>  app_refund(
             @Field("order_num") String orderNum
    );

    //免费约课列表
    @GET("/v3/api/h5/activity/want_join/")
    LiveData<ApiResponse<ApiWantJoinEntity>> want_join( );

    //报名免费约课
    @FormUrlEncoded
    @PUT("/v3/api/h5/activity/want_join/")
    LiveData<ApiResponse<EmptyDataEntity>> want_join_put( @Field("id") int id );

    /** vip */
    //领取纪念卡
    @FormUrlEncoded
    @POST("/v3/api/h5/order/wanxiang/give/")
    LiveData<ApiResponse<EmptyDataEntity>> wanxiang_give(
            @Field("exchange_id") int exchange_id,//商品ID
            @Field("remark") String remark,//留言
            @Field("giver") String giver//赠送人
    );

    // 领取纪念卡id
    @GET("/v3/api/h5/order/wanxiang/give/")
    LiveData<ApiResponse<ApiWanxiangGiftEntity>> wanxiang_give(  @Query("buy_type") int buy_type,
                                                                 @Query("exchange_id") int exchange_id );

    // vip会员权益
    @GET("/v3/api/h5/member_join/")
    LiveData<ApiResponse<ApiMemberJoinEntity>> member_join( );

    // vip年卡画面
    @GET("/v3/api/h5/vip_year_gifts/")
    LiveData<ApiResponse<ApiVipYearGiftsEntity>> vip_year_gifts( );

    // vip年卡画面
    @GET("/v3/api/h5/member_program/")
    LiveData<ApiResponse<ApiMemberProgramEntity>> member_program( );

    // vip具体权益内容
    @GET("/v3/api/h5/member_equity_detail/")
    LiveData<ApiResponse<ApiEquityDetailEntity>> member_equity_detail(  @Query("equity_id") int equity_id );

    //更改状态
    @FormUrlEncoded
    @PUT("/v3/api/h5/push/")
    LiveData<ApiResponse<ApiPushSettingEntity>> push_put_map( @FieldMap Map<String,String> map);

    @FormUrlEncoded
    @PUT("/v3/api/h5/push/")
    LiveData<ApiResponse<ApiPushSettingEntity>> push_put(@Field("content") Integer content,
                                                         @Field("activity") Integer activity,
                                                      @Field("reply_thumb") Integer reply_thumb,
                                                      @Field("pri_msg") Integer pri_msg,
                                                      @Field("system") Integer system

    );
    // 获取推送设置
    @GET("/v3/api/h5/push/")
    LiveData<ApiResponse<ApiPushSettingEntity>> push_get();

    /**year guid*/
    @GET("/v3/api/h5/member_program/")
    LiveData<ApiResponse<ApiMemberProgramV2Entity>> member_program_v2();
}
