/*
 * Gives the rest of the app one object for both locally stored settings and remote API calls.
 * Every method forwards its arguments unchanged to one of two injected helpers: the preferences
 * helper for stored values, and the retrofit helper for requests. Apart from those two references
 * no state is kept, and no result is cached, converted or checked. Null, empty or out-of-range
 * input therefore behaves however the helper handles it. Network methods return the helper's
 * stream as it is, so callers still have to subscribe, pick threads and handle errors.
 */
package com.gartario.yixi.model;

import com.gartario.yixi.model.api.IDefaultRetrofitService;
import com.gartario.yixi.model.api.IPreferencesHelper;
import com.gartario.yixi.model.api.IRetrofitHelper;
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
import com.gartario.yixi.model.entity.login.UserBean;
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
 * Implementing both interfaces lets one injected object serve callers of either one. Replacing a
 * helper implementation changes behaviour for every caller that goes through this class.
 */
public class DataManager implements IPreferencesHelper, IDefaultRetrofitService {

    /**
     * Serves every stored-value method, from getToken through getUserInfoPreStr. It is set once in
     * the constructor and not reassigned in this class.
     */
    private IPreferencesHelper preferencesHelper;
    /**
     * Serves every method that returns a Flowable, whether the items are wrapped in Rep or are raw
     * ResponseBody. It is set once in the constructor.
     */
    private IRetrofitHelper retrofitHelper;

    /**
     * Dagger builds the object through this constructor. The retrofit helper comes first and the
     * preferences helper second, and DataManager_Factory passes them in that order. Neither
     * argument is checked for null, so a missing helper only shows up as a NullPointerException on
     * the first call delegated to it.
     */
    @Inject
    public DataManager(IRetrofitHelper retrofitHelper, IPreferencesHelper preferencesHelper) {
        this.preferencesHelper = preferencesHelper;
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Returns the token exactly as stored; nothing here refreshes or validates it. An unset token
     * reaches the caller as whatever the helper returns for a missing value.
     */
    @Override
    public String getToken() {
        return preferencesHelper.getToken();
    }

    /**
     * Stores the token exactly as passed. Clearing it means passing whatever value the helper
     * treats as empty, because this class has no separate remove method.
     */
    @Override
    public void setToken(String token) {
        preferencesHelper.setToken(token);
    }

    /**
     * The flag is read straight from the helper, so its default before any set call is decided
     * there.
     */
    @Override
    public boolean getIsFirstUserPolicy() {
        return preferencesHelper.getIsFirstUserPolicy();
    }

    @Override
    public void setIsFirstUserPolicy(boolean isFirstUserPolicy) {
        preferencesHelper.setIsFirstUserPolicy(isFirstUserPolicy);
    }

    /**
     * Returns the stored user as an object. getUserInfoPreStr returns it as a string, and
     * saveUserInfo is the only method on this class that writes a UserBean.
     */
    @Override
    public UserBean getUserInfoPre() {
        return preferencesHelper.getUserInfoPre();
    }

    @Override
    public void saveUserInfo(UserBean bean) {
        preferencesHelper.saveUserInfo(bean);
    }

    /**
     * The array comes back as the helper builds it. Ordering, length limits and duplicate handling
     * for keys added by saveHistory are all decided by the helper.
     */
    @Override
    public String[] getSearchHistory() {
        return preferencesHelper.getSearchHistory();
    }

    @Override
    public void saveHistory(String key) {
        preferencesHelper.saveHistory(key);
    }

    /**
     * The hide setting is kept as a String rather than a boolean. Callers have to write and
     * compare the same text values, since nothing here converts them.
     */
    @Override
    public void setHide(String isHide) {
        preferencesHelper.setHide(isHide);
    }

    @Override
    public String getHide() {
        return preferencesHelper.getHide();
    }

    /**
     * Position and duration are plain ints passed through with no unit conversion, so writer and
     * reader must agree on units.
     */
    @Override
    public void setPosition(int position) {
        preferencesHelper.setPosition(position);
    }

    @Override
    public int getPosition() {
        return preferencesHelper.getPosition();
    }

    @Override
    public void setDuration(int duration) {
        preferencesHelper.setDuration(duration);
    }

    @Override
    public int getDuration() {
        return preferencesHelper.getDuration();
    }

    /**
     * The last history type is a free-form String. Whatever text is stored is returned unchanged
     * by getLastHistoryType.
     */
    @Override
    public void setLastHistoryType(String type) {
        preferencesHelper.setLastHistoryType(type);
    }

    @Override
    public String getLastHistoryType() {
        return preferencesHelper.getLastHistoryType();
    }

    /**
     * Sizes are stored per string key. A read with a key that was never written gets the helper's
     * default for a missing long.
     */
    @Override
    public void setVideoCacheTotalSize(String key, long size) {
        preferencesHelper.setVideoCacheTotalSize(key, size);
    }

    @Override
    public long getVideoCacheTotalSize(String key) {
        return preferencesHelper.getVideoCacheTotalSize(key);
    }

    /**
     * The flow-tip flag is a boolean, while getFlow and setFlow below keep a separate String
     * value. The two are not linked in this class.
     */
    @Override
    public void setFlowTip(boolean isTip) {
        preferencesHelper.setFlowTip(isTip);
    }

    @Override
    public boolean getFlowTip() {
        return preferencesHelper.getFlowTip();
    }

    @Override
    public String getMusicFrom() {
        return preferencesHelper.getMusicFrom();
    }

    @Override
    public void setMusicFrom(String from) {
        preferencesHelper.setMusicFrom(from);
    }

    @Override
    public String getFlow() {
        return preferencesHelper.getFlow();
    }

    @Override
    public void setFlow(String userProtocolFlow) {
        preferencesHelper.setFlow(userProtocolFlow);
    }

    /**
     * Music cache size is stored per key, in the same way as the video cache size above.
     */
    @Override
    public void setMusicCacheTotalSize(String key, long size) {
        preferencesHelper.setMusicCacheTotalSize(key, size);
    }

    @Override
    public void setMusicPlaying(String isPlaying) {
        preferencesHelper.setMusicPlaying(isPlaying);
    }

    @Override
    public String getMusicPlaying() {
        return preferencesHelper.getMusicPlaying();
    }

    /**
     * Playback speed is kept as a String and handed back unchanged. Any parsing into a number
     * happens in the caller.
     */
    @Override
    public void setSpeed(String speed) {
        preferencesHelper.setSpeed(speed);
    }

    @Override
    public String getSpeed() {
        return preferencesHelper.getSpeed();
    }

    /**
     * Stores the member info object. getSaveMemberInfo reads it back, while getMemberInfo further
     * down fetches a fresh copy from the server.
     */
    @Override
    public void saveMemberInfo(MemberInfoBean memberInfoBean) {
        preferencesHelper.saveMemberInfo(memberInfoBean);
    }

    @Override
    public MemberInfoBean getSaveMemberInfo() {
        return preferencesHelper.getSaveMemberInfo();
    }

    @Override
    public String getUserInfoPreStr() {
        return preferencesHelper.getUserInfoPreStr();
    }

    /**
     * First of the network calls. page and pageSize are forwarded unchecked, so zero or negative
     * values reach the helper as given.
     */
    @Override
    public Flowable<Rep<SpeechListBean>> getSpeechList(int page, int pageSize) {
        return retrofitHelper.getSpeechList(page, pageSize);
    }

    @Override
    public Flowable<Rep<SynthesisBean>> getSynthesisList() {
        return retrofitHelper.getSynthesisList();
    }

    /**
     * The type value is passed through with the paging values, in the order page, pageSize, type.
     */
    @Override
    public Flowable<Rep<NewSceneListBean>> getNewSceneList(int page, int pageSize,int type) {
        return retrofitHelper.getNewSceneList(page, pageSize, type);
    }

    @Override
    public Flowable<Rep<NewSceneDateYearListBean>> getNewSceneDateYearList() {
        return retrofitHelper.getNewSceneDateYearList();
    }

    @Override
    public Flowable<Rep<Object>> collect(CollectReq req) {
        return retrofitHelper.collect(req);
    }

    @Override
    public Flowable<Rep<TagListBean>> tagList() {
        return retrofitHelper.tagList();
    }

    @Override
    public Flowable<Rep<Object>> getCaptcha(VcodeReq req) {
        return retrofitHelper.getCaptcha(req);
    }

    /**
     * Java picks between this login and the next one by the static type of the request. An
     * AuthorizeReq comes here and a LoginReq goes to the next overload; both produce a
     * UserInfoBean.
     */
    @Override
    public Flowable<Rep<UserInfoBean>> login(AuthorizeReq req) {
        return retrofitHelper.login(req);
    }

    @Override
    public Flowable<Rep<UserInfoBean>> login(LoginReq req) {
        return retrofitHelper.login(req);
    }

    /**
     * Returns a raw ResponseBody rather than a Rep wrapper, so the caller must read the body
     * itself. By the OkHttp contract the caller must also close it.
     */
    @Override
    public Flowable<ResponseBody> getQQUid(String key) {
        return retrofitHelper.getQQUid(key);
    }

    @Override
    public Flowable<Rep<UserInfoBean>> mergeInfo(MergeReq req) {
        return retrofitHelper.mergeInfo(req);
    }

    /**
     * Search takes the key and sort strings unchanged; any trimming or encoding is left to the
     * helper.
     */
    @Override
    public Flowable<Rep<SearchListBean>> search(int pageNumber, int pageSize, String key, String sort) {
        return retrofitHelper.search(pageNumber, pageSize, key, sort);
    }

    @Override
    public Flowable<Rep<BaseList<ZiYaBean>>> getZhiya(int pageNumber, int pageSize) {
        return retrofitHelper.getZhiya(pageNumber, pageSize);
    }

    @Override
    public Flowable<Rep<BaseList<RecordBean>>> getRecord(int pageNumber, int pageSize) {
        return retrofitHelper.getRecord(pageNumber, pageSize);
    }

    /**
     * The three getSearch methods below share the signature pageNumber, pageSize, id and differ
     * only in the helper method they call.
     */
    @Override
    public Flowable<Rep<SearchListBean>> getSearchRecord(int pageNumber, int pageSize, int id) {
        return retrofitHelper.getSearchRecord(pageNumber, pageSize, id);
    }

    @Override
    public Flowable<Rep<SearchListBean>> getSearchZhiya(int pageNumber, int pageSize, int id) {
        return retrofitHelper.getSearchZhiya(pageNumber, pageSize, id);
    }

    @Override
    public Flowable<Rep<SearchListBean>> getSearchSpeech(int pageNumber, int pageSize, int id) {
        return retrofitHelper.getSearchSpeech(pageNumber, pageSize, id);
    }

    /**
     * Unlike the other paged calls, the album id comes first here, ahead of the paging values.
     */
    @Override
    public Flowable<Rep<BaseList<AlbumSpeechBean>>> getAlbumSpeech(String albumId, int pageNumber, int pageSize) {
        return retrofitHelper.getAlbumSpeech(albumId, pageNumber, pageSize);
    }

    @Override
    public Flowable<Rep<BaseList<AlbumBean>>> getAlbum(int pageNumber, int pageSize) {
        return retrofitHelper.getAlbum(pageNumber, pageSize);
    }

    @Override
    public Flowable<Rep<ContentBean>> getSpeechDetail(String id) {
        return retrofitHelper.getSpeechDetail(id);
    }

    /**
     * A speech play is recorded with just the id. The Zhiya and Record play calls below also send
     * a duration string.
     */
    @Override
    public Flowable<Rep<Object>> addSpeechPlay(String id) {
        return retrofitHelper.addSpeechPlay(id);
    }

    @Override
    public Flowable<Rep<Object>> addFever(String id) {
        return retrofitHelper.addFever(id);
    }

    /**
     * The four add-comment methods, for speech, Zhiya, Record and Wanxiang, all take an id and the
     * comment text and all return a ReplyResultBean.
     */
    @Override
    public Flowable<Rep<ReplyResultBean>> addCommentSpeech(String id, String content) {
        return retrofitHelper.addCommentSpeech(id, content);
    }

    @Override
    public Flowable<Rep<ZhiyaDetailBean>> getZhiyaDetail(String id) {
        return retrofitHelper.getZhiyaDetail(id);
    }

    @Override
    public Flowable<Rep<Object>> addZhiyaPlay(String id, String duration) {
        return retrofitHelper.addZhiyaPlay(id, duration);
    }

    @Override
    public Flowable<Rep<ReplyResultBean>> addCommentZhiya(String id, String content) {
        return retrofitHelper.addCommentZhiya(id, content);
    }

    /**
     * Collecting Zhiya, Wanxiang and Record items each takes its own request type, while collect
     * above takes the general CollectReq.
     */
    @Override
    public Flowable<Rep<Object>> collectZhiya(ZhiyaCollectReq req) {
        return retrofitHelper.collectZhiya(req);
    }

    @Override
    public Flowable<Rep<Object>> collectWanxiang(WanxiangCollectReq req) {
        return retrofitHelper.collectWanxiang(req);
    }

    @Override
    public Flowable<Rep<RecordDetailBean>> getRecordDetail(String id) {
        return retrofitHelper.getRecordDetail(id);
    }

    @Override
    public Flowable<Rep<Object>> addRecordPlay(String id, String duration) {
        return retrofitHelper.addRecordPlay(id, duration);
    }

    @Override
    public Flowable<Rep<ReplyResultBean>> addCommentRecord(String id, String content) {
        return retrofitHelper.addCommentRecord(id, content);
    }

    @Override
    public Flowable<Rep<Object>> collectRecord(RecordCollectReq req) {
        return retrofitHelper.collectRecord(req);
    }

    @Override
    public Flowable<Rep<ContentBean>> getAlbumDetail(String id) {
        return retrofitHelper.getAlbumDetail(id);
    }

    /**
     * All six values are forwarded in the same order. qt and o are passed through untouched, and
     * swapping the two compiles silently because both are Strings.
     */
    @Override
    public Flowable<Rep<BaseList<CommentBean>>> getComments(int pageNumber, int pageSize, String targetId, String targetsType, String qt,String o) {
        return retrofitHelper.getComments(pageNumber, pageSize, targetId, targetsType,qt,o);
    }

    /**
     * Replies are fetched for one target id with the usual paging pair.
     */
    @Override
    public Flowable<Rep<CommentAllBean>> getAllReply(int pageNumber, int pageSize, String targetId) {
        return retrofitHelper.getAllReply(pageNumber, pageSize, targetId);
    }

    @Override
    public Flowable<Rep<Object>> thumbComment(ThumbReq req) {
        return retrofitHelper.thumbComment(req);
    }

    @Override
    public Flowable<Rep<Object>> deleteComment(DeleteCommentReq req) {
        return retrofitHelper.deleteComment(req);
    }

    /**
     * Replying to a comment returns the same ReplyResultBean type as adding a top-level comment.
     */
    @Override
    public Flowable<Rep<ReplyResultBean>> addReply(ReplyCommentReq req) {
        return retrofitHelper.addReply(req);
    }

    @Override
    public Flowable<Rep<BindBean>> getBindInfo() {
        return retrofitHelper.getBindInfo();
    }

    /**
     * Profile changes return an updated UserInfoBean. Nothing here saves it locally, so callers
     * that need it stored must call saveUserInfo themselves.
     */
    @Override
    public Flowable<Rep<UserInfoBean>> changeProfile(String nickname, String avatar) {
        return retrofitHelper.changeProfile(nickname, avatar);
    }

    /**
     * All six parameters are Strings passed in order. Swapping provinceCode and cityCode, for
     * example, would compile and reach the server unnoticed.
     */
    @Override
    public Flowable<Rep<AddressBean>> changeAddress(String username, String phone, String provinceCode, String cityCode
            , String zoneCode, String detailAddress) {
        return retrofitHelper.changeAddress(username, phone, provinceCode, cityCode, zoneCode, detailAddress);
    }

    /**
     * The caller's version number is sent as an int with no check here.
     */
    @Override
    public Flowable<Rep<MemberSetUpBaseBean>> getMemberSetUp(int currentVersion) {
        return retrofitHelper.getMemberSetUp(currentVersion);
    }

    @Override
    public Flowable<Rep<Object>> topComment(String commentId) {
        return retrofitHelper.topComment(commentId);
    }

    @Override
    public Flowable<Rep<AddressBean>> getAddress() {
        return retrofitHelper.getAddress();
    }

    /**
     * Image upload returns the updated user info, like changeProfile does.
     */
    @Override
    public Flowable<Rep<UserInfoBean>> uploadImg(UploadReq req) {
        return retrofitHelper.uploadImg(req);
    }

    @Override
    public Flowable<Rep<BaseList<CollectBean>>> getAllCollect(int pageNumber, int pageSize) {
        return retrofitHelper.getAllCollect(pageNumber, pageSize);
    }

    @Override
    public Flowable<Rep<BaseList<MineComment>>> getAllComment(int pageNumber, int pageSize) {
        return retrofitHelper.getAllComment(pageNumber, pageSize);
    }

    @Override
    public Flowable<Rep<BaseList<OrderBean>>> getOrders(int pageNumber, int pageSize) {
        return retrofitHelper.getOrders(pageNumber, pageSize);
    }

    /**
     * Messages and pushes come in their own list wrappers typed by item, not in the BaseList used
     * by the other paged calls.
     */
    @Override
    public Flowable<Rep<MessageListBean<MessageBean>>> getMessage(int pageNumber, int pageSize) {
        return retrofitHelper.getMessage(pageNumber, pageSize);
    }

    @Override
    public Flowable<Rep<PushListBean<PushBean>>> getPushs(int pageNumber, int pageSize) {
        return retrofitHelper.getPushs(pageNumber, pageSize);
    }

    /**
     * Read state is sent through a request object. Nothing here changes the messages the caller
     * already holds.
     */
    @Override
    public Flowable<Rep<Object>> read(MessageReadReq req) {
        return retrofitHelper.read(req);
    }

    @Override
    public Flowable<Rep<Object>> feedback(String content) {
        return retrofitHelper.feedback(content);
    }

    /**
     * Activities are fetched through this method under its existing spelling. Renaming it would
     * break the interface it overrides.
     */
    @Override
    public Flowable<Rep<BaseList<SceneBean>>> getAcitivities(int pageNumber, int pageSize) {
        return retrofitHelper.getAcitivities(pageNumber, pageSize);
    }

    @Override
    public Flowable<Rep<ActivityDetailBean>> getActivityDetail(String activityId) {
        return retrofitHelper.getActivityDetail(activityId);
    }

    @Override
    public Flowable<Rep<ScreenBean>> getScreenDetail(String activityId) {
        return retrofitHelper.getScreenDetail(activityId);
    }

    /**
     * The three order-creation calls return a raw ResponseBody, while the matching detail calls
     * below return typed Rep values. Callers must parse and close these bodies themselves.
     */
    @Override
    public Flowable<ResponseBody> getOrder(ActivityReq req) {
        return retrofitHelper.getOrder(req);
    }

    @Override
    public Flowable<ResponseBody> getMemberCreateOrder(MemberReq req) {
        return retrofitHelper.getMemberCreateOrder(req);
    }

    @Override
    public Flowable<ResponseBody> getCourseCreateOrder(CourseReq req) {
        return retrofitHelper.getCourseCreateOrder(req);
    }

    /**
     * Activity, member and course orders each have their own detail call and their own detail
     * type. The caller has to pick the one that matches the kind of order the id came from.
     */
    @Override
    public Flowable<Rep<OrderDetailBean>> getOrderDetail(String orderId) {
        return retrofitHelper.getOrderDetail(orderId);
    }

    @Override
    public Flowable<Rep<MemberOrderDetailBean>> getMemberOrderDetail(String orderId) {
        return retrofitHelper.getMemberOrderDetail(orderId);
    }

    @Override
    public Flowable<Rep<CourseOrderDetailBean>> getCourseOrderDetail(String orderId) {
        return retrofitHelper.getCourseOrderDetail(orderId);
    }

    @Override
    public Flowable<Rep<VersionBean>> getVersion() {
        return retrofitHelper.getVersion();
    }

    @Override
    public Flowable<Rep<WXBean>> getQuarter() {
        return retrofitHelper.getQuarter();
    }

    @Override
    public Flowable<Rep<WanxiangDetailBean>> getWanxiangDetail(String wanxiangId) {
        return retrofitHelper.getWanxiangDetail(wanxiangId);
    }

    /**
     * The Wanxiang id is an int here, but a String in getWanxiangDetail and getNewWanxiangBasic.
     * Callers must convert it to match each signature.
     */
    @Override
    public Flowable<Rep<WanxiangBasicBean>> getBasicWanxiang(int wanxiangId) {
        return retrofitHelper.getBasicWanxiang(wanxiangId);
    }

    /**
     * Only a page number is sent; there is no page size in this signature.
     */
    @Override
    public Flowable<Rep<WanxiangItemSBean>> getWanxiangs(int page) {
        return retrofitHelper.getWanxiangs(page);
    }

    @Override
    public Flowable<Rep<WanXiangCardImgBean>> getWanXiangCardImgs() {
        return retrofitHelper.getWanXiangCardImgs();
    }

    /**
     * Each kind of order has its own cancel call. Sending an id to the wrong one is not detected
     * at this layer.
     */
    @Override
    public Flowable<Rep<Object>> cancelOrder(String orderId) {
        return retrofitHelper.cancelOrder(orderId);
    }

    @Override
    public Flowable<Rep<Object>> cancelMemberOrder(String orderId) {
        return retrofitHelper.cancelMemberOrder(orderId);
    }

    @Override
    public Flowable<Rep<Object>> cancelCourseOrder(String orderId) {
        return retrofitHelper.cancelCourseOrder(orderId);
    }

    @Override
    public Flowable<Rep<CommonRecord>> getCommonRecord(String courseId) {
        return retrofitHelper.getCommonRecord(courseId);
    }

    @Override
    public Flowable<Rep<NationBaseBean>> getNations() {
        return retrofitHelper.getNations();
    }

    /**
     * Fetches member info from the server. Storing it locally is a separate saveMemberInfo call.
     */
    @Override
    public Flowable<Rep<MemberInfoBean>> getMemberInfo() {
        return retrofitHelper.getMemberInfo();
    }

    @Override
    public Flowable<Rep<NewWanxiangBasicBean>> getNewWanxiangBasic(String wanxiangId) {
        return retrofitHelper.getNewWanxiangBasic(wanxiangId);
    }

    @Override
    public Flowable<Rep<ReplyResultBean>> addCommentWanxiang(String id, String content) {
        return retrofitHelper.addCommentWanxiang(id,content);
    }

    @Override
    public Flowable<Rep<WanxiangDetailBaseBean>> getWanxiangDetailBaseBean(String wanxiangId) {
        return retrofitHelper.getWanxiangDetailBaseBean(wanxiangId);
    }

    @Override
    public Flowable<Rep<WanxiangSettlementInfoBean>> getWanxiangSettlementInfoBean() {
        return retrofitHelper.getWanxiangSettlementInfoBean();
    }

    /**
     * The id is a boxed Integer and is passed on without unboxing. A null therefore causes no
     * NullPointerException here and goes on to the helper as null.
     */
    @Override
    public Flowable<Rep<WanxiangSettlementInfoBean>> getWanxiangCourseSettlementInfoBean(Integer wanxiangId) {
        return retrofitHelper.getWanxiangCourseSettlementInfoBean(wanxiangId);
    }
}
