/*
 * Routes each data request of the model layer through one object. Every IRetrofitHelper method
 * here passes its arguments, unchanged and in the same order, to the method of the same name on
 * the injected IDefaultRetrofitService. It then returns that service's Flowable as is, adding no
 * threading, retry, caching or error mapping. Most calls yield a Flowable of Rep wrapping a typed
 * entity or a BaseList page. A few login and order calls yield a raw okhttp ResponseBody that the
 * caller parses itself. The class keeps no state beyond the two injected service references, so
 * its methods need no call order.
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

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 网络请求辅助类
 */

public class RetrofitHelper implements IRetrofitHelper {

    /**
     * Target of every delegating call below; it is set once in the constructor and not reassigned
     * anywhere in this class.
     */
    private IDefaultRetrofitService iDefaultRetrofitService;
    private IFileRetrofitService iFileRetrofitService;

    /**
     * RetrofitHelper_Factory builds this with the two services it takes from its providers.
     * Nothing here checks them for null, so a null default service shows up only as a
     * NullPointerException on the first delegated call.
     */
    @Inject
    public RetrofitHelper(IDefaultRetrofitService iDefaultRetrofitService,
                          IFileRetrofitService iFileRetrofitService) {
        this.iDefaultRetrofitService = iDefaultRetrofitService;
        this.iFileRetrofitService = iFileRetrofitService;
    }


    /**
     * Page and size are forwarded untouched with no range check, so a zero or negative value
     * reaches the service exactly as given.
     */
    @Override
    public Flowable<Rep<SpeechListBean>> getSpeechList(int page, int size) {
        return iDefaultRetrofitService.getSpeechList(page, size);
    }

    /**
     * Argument order is page, size, cityId. getAcitivities takes cityId first instead, and since
     * all are plain ints, a swapped call still compiles.
     */
    @Override
    public Flowable<Rep<NewSceneListBean>> getNewSceneList(int page, int size, int cityId) {
        return iDefaultRetrofitService.getNewSceneList(page, size, cityId);
    }

    @Override
    public Flowable<Rep<NewSceneDateYearListBean>> getNewSceneDateYearList() {
        return iDefaultRetrofitService.getNewSceneDateYearList();
    }

    /**
     * The result is Rep<Object>, so the caller gets only the response envelope and no typed
     * payload to read.
     */
    @Override
    public Flowable<Rep<Object>> collect(CollectReq collectReq) {
        return iDefaultRetrofitService.collect(collectReq);
    }

    /**
     * Takes no arguments, so every call asks for the same full tag list and nothing from the
     * caller shapes the request.
     */
    @Override
    public Flowable<Rep<TagListBean>> tagList() {
        return iDefaultRetrofitService.tagList();
    }

    //登录
    @Override
    public Flowable<Rep<Object>> getCaptcha(VcodeReq body) {
        // The captcha request body is passed straight through, and the caller learns the outcome
        // only from the Rep envelope's fields, since the payload is untyped.
        return iDefaultRetrofitService.getCaptcha(body);
    }

    /**
     * Typed as a raw ResponseBody rather than Rep, so no envelope is unwrapped here; the caller
     * reads the body and closes it itself, as okhttp requires.
     */
    @Override
    public Flowable<ResponseBody> getQQUid(String token) {
        return iDefaultRetrofitService.getQQUid(token);
    }

    /**
     * Two overloads choose the login flow by the static type of the request: AuthorizeReq here and
     * LoginReq below. Each forwards to the service overload with the same parameter type. A bare
     * null argument would not compile, because both overloads match it.
     */
    @Override
    public Flowable<Rep<UserInfoBean>> login(AuthorizeReq body) {
        return iDefaultRetrofitService.login(body);
    }

    @Override
    public Flowable<Rep<UserInfoBean>> login(LoginReq body) {
        return iDefaultRetrofitService.login(body);
    }

    @Override
    public Flowable<Rep<UserInfoBean>> mergeInfo(MergeReq body) {
        // Returns the same UserInfoBean shape as both login overloads, so callers can handle its
        // result with the same code.
        return iDefaultRetrofitService.mergeInfo(body);
    }

    //搜索
    @Override
    public Flowable<Rep<SearchListBean>> search(int page, int size, String type, String keyword) {
        // type and keyword are Strings passed through verbatim, so an empty or null keyword
        // reaches the service unchanged.
        return iDefaultRetrofitService.search(page, size, type, keyword);
    }

    @Override
    public Flowable<Rep<BaseList<ZiYaBean>>> getZhiya(int page, int size) {
        return iDefaultRetrofitService.getZhiya(page, size);
    }

    @Override
    public Flowable<Rep<BaseList<RecordBean>>> getRecord(int page, int size) {
        return iDefaultRetrofitService.getRecord(page, size);
    }

    @Override
    public Flowable<Rep<BaseList<AlbumBean>>> getAlbum(int page, int size) {
        return iDefaultRetrofitService.getAlbum(page, size);
    }

    @Override
    public Flowable<Rep<BaseList<AlbumSpeechBean>>> getAlbumSpeech(String alubmId, int page, int size) {
        // The parameter keeps the spelling alubmId. The album id comes first and the page pair
        // after it, unlike the other paged calls.
        return iDefaultRetrofitService.getAlbumSpeech(alubmId, page, size);
    }

    @Override
    public Flowable<Rep<ContentBean>> getSpeechDetail(String id) {
        return iDefaultRetrofitService.getSpeechDetail(id);
    }

    @Override
    public Flowable<Rep<Object>> addSpeechPlay(String id) {
        // addSpeechPlay takes only the id, while addZhiyaPlay and addRecordPlay below also take a
        // platform String.
        return iDefaultRetrofitService.addSpeechPlay(id);
    }

    @Override
    public Flowable<Rep<Object>> addFever(String id) {
        return iDefaultRetrofitService.addFever(id);
    }

    @Override
    public Flowable<Rep<ReplyResultBean>> addCommentSpeech(String id, String content) {
        return iDefaultRetrofitService.addCommentSpeech(id, content);
    }

    @Override
    public Flowable<Rep<ZhiyaDetailBean>> getZhiyaDetail(String id) {
        return iDefaultRetrofitService.getZhiyaDetail(id);
    }

    @Override
    public Flowable<Rep<Object>> addZhiyaPlay(String id, String platform) {
        // platform is forwarded as given alongside the content id, and the result carries no typed
        // payload.
        return iDefaultRetrofitService.addZhiyaPlay(id, platform);
    }

    @Override
    public Flowable<Rep<ReplyResultBean>> addCommentZhiya(String id, String content) {
        return iDefaultRetrofitService.addCommentZhiya(id, content);
    }

    @Override
    public Flowable<Rep<Object>> collectZhiya(ZhiyaCollectReq body) {
        // Each content kind has its own collect request type: ZhiyaCollectReq here,
        // WanxiangCollectReq and RecordCollectReq below, and CollectReq above. Each forwards to a
        // separate service method.
        return iDefaultRetrofitService.collectZhiya(body);
    }

    @Override
    public Flowable<Rep<RecordDetailBean>> getRecordDetail(String id) {
        return iDefaultRetrofitService.getRecordDetail(id);
    }

    @Override
    public Flowable<Rep<Object>> collectWanxiang(WanxiangCollectReq body) {
        return iDefaultRetrofitService.collectWanxiang(body);
    }

    @Override
    public Flowable<Rep<Object>> addRecordPlay(String id, String platform) {
        return iDefaultRetrofitService.addRecordPlay(id, platform);
    }

    @Override
    public Flowable<Rep<ReplyResultBean>> addCommentRecord(String id, String content) {
        return iDefaultRetrofitService.addCommentRecord(id, content);
    }

    @Override
    public Flowable<Rep<Object>> collectRecord(RecordCollectReq body) {
        return iDefaultRetrofitService.collectRecord(body);
    }

    @Override
    public Flowable<Rep<ContentBean>> getAlbumDetail(String id) {
        return iDefaultRetrofitService.getAlbumDetail(id);
    }

    @Override
    public Flowable<Rep<BaseList<CommentBean>>> getComments(int page, int size, String targetId, String targetType, String sort, String replyLen) {
        // Six positional arguments reach the service in exactly this order. The four trailing
        // Strings share one type, so swapping targetId with targetType, or sort with replyLen,
        // compiles without warning.
        return iDefaultRetrofitService.getComments(page, size, targetId, targetType, sort, replyLen);
    }

    @Override
    public Flowable<Rep<CommentAllBean>> getAllReply(int page, int size, String id) {
        return iDefaultRetrofitService.getAllReply(page, size, id);
    }

    @Override
    public Flowable<Rep<Object>> thumbComment(ThumbReq body) {
        return iDefaultRetrofitService.thumbComment(body);
    }

    @Override
    public Flowable<Rep<ReplyResultBean>> addReply(ReplyCommentReq body) {
        // Replies are typed as ReplyResultBean, the same result the addComment methods return, so
        // one handler can serve both.
        return iDefaultRetrofitService.addReply(body);
    }

    @Override
    public Flowable<Rep<BindBean>> getBindInfo() {
        return iDefaultRetrofitService.getBindInfo();
    }

    @Override
    public Flowable<Rep<UserInfoBean>> changeProfile(String name, String sex) {
        return iDefaultRetrofitService.changeProfile(name, sex);
    }

    @Override
    public Flowable<Rep<AddressBean>> changeAddress(String name, String phone, String province, String city, String area, String address) {
        // All six address fields are Strings, forwarded in the order name, phone, province, city,
        // area, address, so a swapped pair goes unnoticed by the compiler.
        return iDefaultRetrofitService.changeAddress(name, phone, province, city, area, address);
    }

    @Override
    public Flowable<Rep<AddressBean>> getAddress() {
        return iDefaultRetrofitService.getAddress();
    }

    @Override
    public Flowable<Rep<UserInfoBean>> uploadImg(UploadReq body) {
        return iDefaultRetrofitService.uploadImg(body);
    }

    @Override
    public Flowable<Rep<BaseList<CollectBean>>> getAllCollect(int page, int size) {
        return iDefaultRetrofitService.getAllCollect(page, size);
    }

    @Override
    public Flowable<Rep<BaseList<MineComment>>> getAllComment(int page, int size) {
        return iDefaultRetrofitService.getAllComment(page, size);
    }

    @Override
    public Flowable<Rep<BaseList<OrderBean>>> getOrders(int page, int size) {
        return iDefaultRetrofitService.getOrders(page, size);
    }

    @Override
    public Flowable<Rep<MessageListBean<MessageBean>>> getMessage(int page, int size) {
        // Messages and pushes come in their own list wrappers, MessageListBean and PushListBean,
        // rather than BaseList, so code that pages them reads a different shape.
        return iDefaultRetrofitService.getMessage(page, size);
    }

    @Override
    public Flowable<Rep<PushListBean<PushBean>>> getPushs(int page, int size) {
        return iDefaultRetrofitService.getPushs(page, size);
    }

    @Override
    public Flowable<Rep<Object>> read(MessageReadReq body) {
        return iDefaultRetrofitService.read(body);
    }

    @Override
    public Flowable<Rep<Object>> feedback(String content) {
        return iDefaultRetrofitService.feedback(content);
    }

    @Override
    public Flowable<Rep<BaseList<SceneBean>>> getAcitivities(int cityId, int page) {
        // Takes cityId then page and passes no size, unlike most other paged calls here.
        return iDefaultRetrofitService.getAcitivities(cityId, page);
    }

    @Override
    public Flowable<Rep<ActivityDetailBean>> getActivityDetail(String id) {
        return iDefaultRetrofitService.getActivityDetail(id);
    }

    @Override
    public Flowable<Rep<ScreenBean>> getScreenDetail(String id) {
        return iDefaultRetrofitService.getScreenDetail(id);
    }

    @Override
    public Flowable<Rep<Object>> topComment(String targetId) {
        return iDefaultRetrofitService.topComment(targetId);
    }

    @Override
    public Flowable<ResponseBody> getOrder(ActivityReq body) {
        // The three order-creating calls return raw ResponseBody, while the matching detail and
        // cancel calls below return Rep envelopes.
        return iDefaultRetrofitService.getOrder(body);
    }

    @Override
    public Flowable<ResponseBody> getMemberCreateOrder(MemberReq body) {
        return iDefaultRetrofitService.getMemberCreateOrder(body);
    }

    @Override
    public Flowable<ResponseBody> getCourseCreateOrder(CourseReq body) {
        return iDefaultRetrofitService.getCourseCreateOrder(body);
    }

    @Override
    public Flowable<Rep<OrderDetailBean>> getOrderDetail(String id) {
        return iDefaultRetrofitService.getOrderDetail(id);
    }

    @Override
    public Flowable<Rep<MemberOrderDetailBean>> getMemberOrderDetail(String outTradeNo) {
        // Member and course orders are looked up and cancelled by outTradeNo, whereas
        // getOrderDetail takes an id.
        return iDefaultRetrofitService.getMemberOrderDetail(outTradeNo);
    }

    @Override
    public Flowable<Rep<CourseOrderDetailBean>> getCourseOrderDetail(String outTradeNo) {
        return iDefaultRetrofitService.getCourseOrderDetail(outTradeNo);
    }

    @Override
    public Flowable<Rep<Object>> deleteComment(DeleteCommentReq body) {
        return iDefaultRetrofitService.deleteComment(body);
    }

    @Override
    public Flowable<Rep<VersionBean>> getVersion() {
        // Version data arrives wrapped in Rep like the other reads, and nothing here compares it
        // with the running app.
        return iDefaultRetrofitService.getVersion();
    }

    @Override
    public Flowable<Rep<WXBean>> getQuarter() {
        return iDefaultRetrofitService.getQuarter();
    }

    @Override
    public Flowable<Rep<WanxiangDetailBean>> getWanxiangDetail(String id) {
        return iDefaultRetrofitService.getWanxiangDetail(id);
    }

    @Override
    public Flowable<Rep<WanxiangBasicBean>> getBasicWanxiang(int id) {
        // Wanxiang calls mix id types: getBasicWanxiang and getWanxiangs take an int, while
        // getWanxiangDetail and getNewWanxiangBasic take a String.
        return iDefaultRetrofitService.getBasicWanxiang(id);
    }

    @Override
    public Flowable<Rep<WanxiangItemSBean>> getWanxiangs(int id) {
        return iDefaultRetrofitService.getWanxiangs(id);
    }

    @Override
    public Flowable<Rep<Object>> cancelOrder(String outTradeNo) {
        return iDefaultRetrofitService.cancelOrder(outTradeNo);
    }

    @Override
    public Flowable<Rep<Object>> cancelMemberOrder(String outTradeNo) {
        return iDefaultRetrofitService.cancelMemberOrder(outTradeNo);
    }

    @Override
    public Flowable<Rep<Object>> cancelCourseOrder(String outTradeNo) {
        return iDefaultRetrofitService.cancelCourseOrder(outTradeNo);
    }

    @Override
    public Flowable<Rep<CommonRecord>> getCommonRecord(String id) {
        return iDefaultRetrofitService.getCommonRecord(id);
    }

    @Override
    public Flowable<Rep<NationBaseBean>> getNations() {
        return iDefaultRetrofitService.getNations();
    }

    @Override
    public Flowable<Rep<MemberInfoBean>> getMemberInfo() {
        return iDefaultRetrofitService.getMemberInfo();
    }

    @Override
    public Flowable<Rep<NewWanxiangBasicBean>> getNewWanxiangBasic(String id) {
        return iDefaultRetrofitService.getNewWanxiangBasic(id);
    }

    @Override
    public Flowable<Rep<ReplyResultBean>> addCommentWanxiang(String id, String content) {
        return iDefaultRetrofitService.addCommentWanxiang(id, content);
    }

    @Override
    public Flowable<Rep<WanxiangDetailBaseBean>> getWanxiangDetailBaseBean(String id) {
        return iDefaultRetrofitService.getWanxiangDetailBaseBean(id);
    }

    @Override
    public Flowable<Rep<WanxiangSettlementInfoBean>> getWanxiangSettlementInfoBean() {
        return iDefaultRetrofitService.getWanxiangSettlementInfoBean();
    }

    @Override
    public Flowable<Rep<WanxiangSettlementInfoBean>> getWanxiangCourseSettlementInfoBean(Integer edLevel) {
        // edLevel is a boxed Integer, so null is accepted here and forwarded unchanged, unlike the
        // int ids elsewhere.
        return iDefaultRetrofitService.getWanxiangCourseSettlementInfoBean(edLevel);
    }

    @Override
    public Flowable<Rep<SynthesisBean>> getSynthesisList() {
        return iDefaultRetrofitService.getSynthesisList();
    }

    @Override
    public Flowable<Rep<SearchListBean>> getSearchRecord(int id, int type, int page) {
        // These three calls share one shape, with id, type and page as ints, and the result type
        // SearchListBean, which search above also returns.
        return iDefaultRetrofitService.getSearchRecord(id, type, page);
    }

    @Override
    public Flowable<Rep<SearchListBean>> getSearchZhiya(int id, int type, int page) {
        return iDefaultRetrofitService.getSearchZhiya(id, type, page);
    }

    @Override
    public Flowable<Rep<SearchListBean>> getSearchSpeech(int id, int type, int page) {
        return iDefaultRetrofitService.getSearchSpeech(id, type, page);
    }

    @Override
    public Flowable<Rep<WanXiangCardImgBean>> getWanXiangCardImgs() {
        return iDefaultRetrofitService.getWanXiangCardImgs();
    }

    @Override
    public Flowable<Rep<MemberSetUpBaseBean>> getMemberSetUp(int id) {
        // Last delegating call; as with the rest, any error reaches subscribers through the
        // returned Flowable untouched.
        return iDefaultRetrofitService.getMemberSetUp(id);
    }
}
