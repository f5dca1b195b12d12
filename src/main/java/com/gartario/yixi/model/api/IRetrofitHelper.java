/*
 * Declares the client-side contract for the app's network calls, where each method starts one
 * request and returns an RxJava 2 Flowable that emits the reply. Most replies are typed as Rep
 * wrapping a payload bean, and paged lists are nested in BaseList, PushListBean or
 * MessageListBean. Four calls (getOrder, getQQUid, getMemberCreateOrder and getCourseCreateOrder)
 * instead return the raw OkHttp ResponseBody, which the caller must read and parse itself. The
 * interface holds no state and imposes no call order of its own.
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

/**
 * Callers depend only on this type, so any implementation that returns Flowable values, including
 * one built in memory for tests, can be swapped in without touching them.
 */
public interface IRetrofitHelper {

    /**
     * The payload is typed Object, so callers get nothing typed beyond the Rep wrapper; the same
     * holds for every other Rep<Object> method here.
     */
    Flowable<Rep<Object>> getCaptcha(VcodeReq vcodeReq);

    /**
     * Overloaded with login(AuthorizeReq); Java picks the overload by the argument's static type,
     * so a bare null literal would not compile without a cast.
     */
    Flowable<Rep<UserInfoBean>> login(LoginReq loginReq);

    Flowable<Rep<UserInfoBean>> uploadImg(UploadReq uploadReq);

    /**
     * Both parameters are Strings, so swapping nickname and avatar still compiles; argument order
     * must be kept by hand.
     */
    Flowable<Rep<UserInfoBean>> changeProfile(String nickname, String avatar);

    /**
     * Yields the same UserInfoBean reply type as the other login overload, so callers can handle
     * both sign-in paths alike.
     */
    Flowable<Rep<UserInfoBean>> login(AuthorizeReq authorizeReq);

    Flowable<Rep<TagListBean>> tagList();

    Flowable<Rep<SynthesisBean>> getSynthesisList();

    /**
     * Paged by index and page size, and the SceneBean items arrive inside a BaseList page.
     */
    Flowable<Rep<BaseList<SceneBean>>> getAcitivities(int index, int pageSize);

    /**
     * Takes an int named router before pageSize; unlike the BaseList calls, the reply is a
     * dedicated SpeechListBean.
     */
    Flowable<Rep<SpeechListBean>> getSpeechList(int router, int pageSize);

    /**
     * Takes only an index with no page size, so the page length is left to the implementation.
     */
    Flowable<Rep<WanxiangItemSBean>> getWanxiangs(int index);

    /**
     * Identified by an int here, whereas getNewWanxiangBasic and most detail calls take a String
     * id.
     */
    Flowable<Rep<WanxiangBasicBean>> getBasicWanxiang(int id);

    /**
     * getRecord, getAlbum and getZhiya share one shape: index and page size in, a BaseList of the
     * matching bean out.
     */
    Flowable<Rep<BaseList<RecordBean>>> getRecord(int index, int pageSize);

    Flowable<Rep<BaseList<AlbumBean>>> getAlbum(int index, int pageSize);

    Flowable<Rep<BaseList<ZiYaBean>>> getZhiya(int index, int pageSize);

    Flowable<Rep<ContentBean>> getSpeechDetail(String id);

    /*
     * 添加意见反馈
     * */
    Flowable<Rep<Object>> feedback(String content);

    /*
     * 搜索全部
     * */
    Flowable<Rep<SearchListBean>> search(int page, int pageSize, String data, String type);

    /**
     * These three search variants take type as an int, while search() takes type as a String.
     */
    Flowable<Rep<SearchListBean>> getSearchSpeech(int router, int pageSize, int type);

    Flowable<Rep<SearchListBean>> getSearchRecord(int router, int pageSize, int type);

    Flowable<Rep<SearchListBean>> getSearchZhiya(int router, int pageSize, int type);
    /*
     * 活动申请
     * */

    Flowable<ResponseBody> getOrder(ActivityReq activityReq);
    /*
     * 我的
     * */
    Flowable<Rep<BindBean>> getBindInfo();

    /**
     * Returns the raw ResponseBody rather than a Rep, so any uid has to be pulled from the body by
     * the caller.
     */
    Flowable<ResponseBody> getQQUid(String code);

    Flowable<Rep<AddressBean>> getAddress();

    /**
     * All six parameters are Strings in a fixed order (name, mobile, province, city, county,
     * address), and a misordered call still compiles.
     */
    Flowable<Rep<AddressBean>> changeAddress(String name, String mobile, String province, String city, String county, String address);

    /**
     * getAllCollect, getOrders, getPushs and getMessage are paged by an int named type together
     * with pageSize.
     */
    Flowable<Rep<BaseList<CollectBean>>> getAllCollect(int type, int pageSize);

    Flowable<Rep<MemberInfoBean>> getMemberInfo();

    Flowable<Rep<BaseList<OrderBean>>> getOrders(int type, int pageSize);

    Flowable<Rep<OrderDetailBean>> getOrderDetail(String id);

    Flowable<Rep<VersionBean>> getVersion();

    Flowable<Rep<Object>> collectWanxiang(WanxiangCollectReq wanxiangCollectReq);

    Flowable<Rep<Object>> collectZhiya(ZhiyaCollectReq zhiyaCollectReq);

    Flowable<Rep<Object>> collectRecord(RecordCollectReq recordCollectReq);

    Flowable<Rep<WanxiangDetailBean>> getWanxiangDetail(String id);

    Flowable<Rep<RecordDetailBean>> getRecordDetail(String id);

    Flowable<Rep<ZhiyaDetailBean>> getZhiyaDetail(String id);

    Flowable<Rep<WanxiangDetailBaseBean>> getWanxiangDetailBaseBean(String id);

    Flowable<Rep<WanxiangSettlementInfoBean>> getWanxiangSettlementInfoBean();

    /**
     * Takes a boxed Integer, so passing null compiles, unlike the int ids elsewhere; how null is
     * treated depends on the implementation.
     */
    Flowable<Rep<WanxiangSettlementInfoBean>> getWanxiangCourseSettlementInfoBean(Integer id);

    Flowable<Rep<PushListBean<PushBean>>> getPushs(int type, int pageSize);

    /**
     * playDuration is passed as a String, as in addRecordPlay, while addSpeechPlay sends only the
     * id.
     */
    Flowable<Rep<Object>> addZhiyaPlay(String id, String playDuration);

    Flowable<Rep<Object>> addSpeechPlay(String id);

    Flowable<Rep<Object>> addRecordPlay(String id, String playDuration);

    /**
     * Four String parameters follow the two ints, so id, commentType, orderType and parentId must
     * be given in exactly this order.
     */
    Flowable<Rep<BaseList<CommentBean>>> getComments(int type, int pageSize, String id, String commentType, String orderType, String parentId);

    /**
     * The four addComment methods share one shape, taking a target id plus text and returning a
     * ReplyResultBean, the same type addReply yields.
     */
    Flowable<Rep<ReplyResultBean>> addCommentZhiya(String zhiyaId,String content);

    Flowable<Rep<ReplyResultBean>> addCommentWanxiang(String wanxiangId,String content);

    Flowable<Rep<ReplyResultBean>> addCommentSpeech(String speechId,String content);

    Flowable<Rep<ReplyResultBean>> addCommentRecord(String recordId,String content);

    Flowable<Rep<Object>> thumbComment(ThumbReq thumbReq);

    /**
     * Pages arrive wrapped in MessageListBean rather than BaseList.
     */
    Flowable<Rep<MessageListBean<MessageBean>>> getMessage(int type,int pageSize);

    Flowable<Rep<Object>> cancelOrder(String id);

    Flowable<Rep<BaseList<MineComment>>> getAllComment(int pageIndex,int pageSize);

    Flowable<Rep<ContentBean>> getAlbumDetail(String id);

    Flowable<Rep<BaseList<AlbumSpeechBean>>> getAlbumSpeech(String id,int pageIndex,int pageSize);

    Flowable<Rep<MemberSetUpBaseBean>> getMemberSetUp(int id);

    Flowable<Rep<MemberOrderDetailBean>> getMemberOrderDetail(String id);

    Flowable<Rep<Object>> cancelMemberOrder(String id);

    Flowable<Rep<Object>> deleteComment(DeleteCommentReq deleteCommentReq);

    Flowable<Rep<WXBean>> getQuarter();

    /**
     * Like getCourseCreateOrder, this returns the unparsed ResponseBody instead of a typed Rep.
     */
    Flowable<ResponseBody> getMemberCreateOrder(MemberReq memberReq);

    Flowable<ResponseBody> getCourseCreateOrder(CourseReq courseReq);

    /**
     * Returns a single CommentAllBean rather than a BaseList, even though it takes paging
     * arguments.
     */
    Flowable<Rep<CommentAllBean>> getAllReply(int pageIndex,int pageSize,String id);

    Flowable<Rep<ActivityDetailBean>> getActivityDetail(String id);

    Flowable<Rep<Object>> collect(CollectReq collectReq);

    Flowable<Rep<Object>> read(MessageReadReq messageReadReq);

    Flowable<Rep<Object>> cancelCourseOrder(String id);

    Flowable<Rep<CourseOrderDetailBean>> getCourseOrderDetail(String id);

    /**
     * Replies with a UserInfoBean, the same type both login overloads return.
     */
    Flowable<Rep<UserInfoBean>> mergeInfo(MergeReq mergeReq);

    Flowable<Rep<NewSceneDateYearListBean>> getNewSceneDateYearList();

    Flowable<Rep<Object>> addFever(String id);

    Flowable<Rep<Object>> topComment(String id);

    Flowable<Rep<ScreenBean>> getScreenDetail( String id);

    /**
     * Paged by page and pageSize, and filtered by the given seriesId.
     */
    Flowable<Rep<NewSceneListBean>> getNewSceneList(int page,int pageSize,int seriesId);

    Flowable<Rep<ReplyResultBean>> addReply(ReplyCommentReq replyCommentReq);

    Flowable<Rep<WanXiangCardImgBean>> getWanXiangCardImgs();

    Flowable<Rep<NewWanxiangBasicBean>> getNewWanxiangBasic(String id);

    Flowable<Rep<CommonRecord>> getCommonRecord(String id);

    /**
     * Takes no arguments, so every call returns the full NationBaseBean.
     */
    Flowable<Rep<NationBaseBean>> getNations();

}
