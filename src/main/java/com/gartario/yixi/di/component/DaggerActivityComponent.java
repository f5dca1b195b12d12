/*
 * Wires each activity screen to its presenter. A caller builds this component through Builder,
 * giving it an ActivityModule and an AppComponent, and each activity then calls the inject
 * overload for its own class. That call builds a new presenter around a new DataManager, whose two
 * helpers come from the AppComponent. The presenter is then stored in the activity's mPresenter
 * field through BaseActivity_MembersInjector. The only state kept per component is the parent
 * AppComponent and a memoized provider of the Activity that the module supplies; presenters are
 * never cached, so every inject call yields new objects.
 */
package com.gartario.yixi.di.component;

import android.app.Activity;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.di.module.ActivityModule;
import com.gartario.yixi.di.module.ActivityModule_ProvideActivityFactory;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.module.activity.presenter.ActivitesDetailPresenter;
import com.gartario.yixi.module.activity.presenter.ActivitesPresenter;
import com.gartario.yixi.module.activity.presenter.ActivityResultPresenter;
import com.gartario.yixi.module.activity.presenter.PayPresenter;
import com.gartario.yixi.module.activity.ui.ActivitesAct;
import com.gartario.yixi.module.activity.ui.ActivitesDetailAct;
import com.gartario.yixi.module.activity.ui.ActivityResultAct;
import com.gartario.yixi.module.activity.ui.PayAct;
import com.gartario.yixi.module.content.presenter.ContentPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.login.presenter.BindPresenter;
import com.gartario.yixi.module.login.presenter.ChangePhonePresenter;
import com.gartario.yixi.module.login.presenter.LoginPresenter;
import com.gartario.yixi.module.login.presenter.SelectCityPresenter;
import com.gartario.yixi.module.login.ui.BindAct;
import com.gartario.yixi.module.login.ui.ChangePhoneAct;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.module.login.ui.SelectCityAct;
import com.gartario.yixi.module.main.presenter.MainPresenter;
import com.gartario.yixi.module.main.presenter.MemberBookPresenter;
import com.gartario.yixi.module.main.presenter.MemberHomePlayPresentr;
import com.gartario.yixi.module.main.presenter.NewSceneDatePresenter;
import com.gartario.yixi.module.main.ui.MainActivity;
import com.gartario.yixi.module.main.ui.MemberBookAct;
import com.gartario.yixi.module.main.ui.MemberHomePlayAct;
import com.gartario.yixi.module.main.ui.NewSceneDateActivity;
import com.gartario.yixi.module.member.presenter.CourseBuyResultPresenter;
import com.gartario.yixi.module.member.presenter.MemberBuyPresenter;
import com.gartario.yixi.module.member.presenter.MemberBuyResultPresenter;
import com.gartario.yixi.module.member.presenter.MemberCourseBuyPresenter;
import com.gartario.yixi.module.member.presenter.MemberDetailPresenter;
import com.gartario.yixi.module.member.presenter.NewMemberDetailPresenter;
import com.gartario.yixi.module.member.ui.CourseBuyResultAct;
import com.gartario.yixi.module.member.ui.MemberBuyAct;
import com.gartario.yixi.module.member.ui.MemberBuyCourseAct;
import com.gartario.yixi.module.member.ui.MemberBuyResultAct;
import com.gartario.yixi.module.member.ui.MemberDetailAct;
import com.gartario.yixi.module.member.ui.NewMemberDetailAct;
import com.gartario.yixi.module.mine.presenter.AboutPresenter;
import com.gartario.yixi.module.mine.presenter.CachePlayPresenter;
import com.gartario.yixi.module.mine.presenter.CollectPresenter;
import com.gartario.yixi.module.mine.presenter.CommentDetailPresenter;
import com.gartario.yixi.module.mine.presenter.FeedbackPresenter;
import com.gartario.yixi.module.mine.presenter.HistoryPresenter;
import com.gartario.yixi.module.mine.presenter.MessagePresenter;
import com.gartario.yixi.module.mine.presenter.MineCommentPresenter;
import com.gartario.yixi.module.mine.presenter.OrderPresenter;
import com.gartario.yixi.module.mine.presenter.PolicyPresenter;
import com.gartario.yixi.module.mine.presenter.SetPresenter;
import com.gartario.yixi.module.mine.presenter.SettingPresenter;
import com.gartario.yixi.module.mine.presenter.VideoCachePresenter;
import com.gartario.yixi.module.mine.ui.AboutAct;
import com.gartario.yixi.module.mine.ui.CacheAct;
import com.gartario.yixi.module.mine.ui.CachePlayAct;
import com.gartario.yixi.module.mine.ui.CollectAct;
import com.gartario.yixi.module.mine.ui.CommentDetailAct;
import com.gartario.yixi.module.mine.ui.FeedbackAct;
import com.gartario.yixi.module.mine.ui.HistoryAct;
import com.gartario.yixi.module.mine.ui.MessageAct;
import com.gartario.yixi.module.mine.ui.MineCommentAct;
import com.gartario.yixi.module.mine.ui.OrderAct;
import com.gartario.yixi.module.mine.ui.PolicyAct;
import com.gartario.yixi.module.mine.ui.SetAct;
import com.gartario.yixi.module.mine.ui.SettingAct;
import com.gartario.yixi.module.music.presenter.MediaTvPresenter;
import com.gartario.yixi.module.music.presenter.MusicPresenter;
import com.gartario.yixi.module.music.ui.MediaTvAct;
import com.gartario.yixi.module.music.ui.MusicAct;
import com.gartario.yixi.module.order.presenter.CourseOrderDetailPresenter;
import com.gartario.yixi.module.order.presenter.MemberOrderDetailPresenter;
import com.gartario.yixi.module.order.presenter.OrderDetailPresenter;
import com.gartario.yixi.module.order.ui.CourseOrderDetailAct;
import com.gartario.yixi.module.order.ui.MemberOrderDetailAct;
import com.gartario.yixi.module.order.ui.OrderDetailAct;
import com.gartario.yixi.module.other.presenter.SplashPresenter;
import com.gartario.yixi.module.other.ui.SplashAct;
import com.gartario.yixi.module.search.presenter.SearchAlbumPresenter;
import com.gartario.yixi.module.search.presenter.SearchAllPresenter;
import com.gartario.yixi.module.search.presenter.SearchClassifyPresenter;
import com.gartario.yixi.module.search.presenter.SearchExecPresenter;
import com.gartario.yixi.module.search.presenter.SearchPresenter;
import com.gartario.yixi.module.search.ui.SearchAct;
import com.gartario.yixi.module.search.ui.SearchAlbumAct;
import com.gartario.yixi.module.search.ui.SearchAllAct;
import com.gartario.yixi.module.search.ui.SearchClassifyAct;
import com.gartario.yixi.module.search.ui.SearchExecAct;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements getActivty and every inject overload that ActivityComponent declares. The constructor
 * is private, so instances come only from builder().build().
 */
@SuppressWarnings("unchecked")
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once, from initialize. Because it is wrapped in DoubleCheck, the module's provide method
   * runs at most once per component instance, and every later read returns that same Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Parent component, read lazily on each getDataManager call rather than at construction, so the
   * retrofit and preferences helpers are fetched at inject time.
   */
  private final AppComponent appComponent;

  /**
   * Build has already rejected a missing module or parent before this runs. appComponent is
   * assigned first, and then initialize sets up the Activity provider from the module.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);

  }

  /**
   * Returns a new, empty Builder on each call; both activityModule and appComponent must be set on
   * it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DataManager on every call from the parent's retrofitHelper and preferencesHelper.
   * If either parent method returns null, checkNotNull throws a NullPointerException with the
   * given message, so no presenter is handed a DataManager holding a null helper. Since nothing is
   * cached here, two presenters created by this component never share a DataManager instance, even
   * when both are made for the same activity.
   */
  private DataManager getDataManager() {
    return new DataManager(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
  }
  /**
   * Unscoped: each call constructs a new MainPresenter with its own DataManager. Every presenter
   * getter below follows the same pattern, so none of them keeps state between inject calls.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(getDataManager());
  }

  private MediaTvPresenter getMediaTvPresenter() {
    return new MediaTvPresenter(getDataManager());
  }

  private SearchAllPresenter getSearchAllPresenter() {
    return new SearchAllPresenter(getDataManager());
  }

  /**
   * Serves MemberBuyCourseAct through injectMemberBuyCourseAct. The presenter and the activity put
   * Course and Buy in opposite order, so search by both names when tracing this pair.
   */
  private MemberCourseBuyPresenter getMemberCourseBuyPresenter() {
    return new MemberCourseBuyPresenter(getDataManager());
  }

  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(getDataManager());
  }

  private BindPresenter getBindPresenter() {
    return new BindPresenter(getDataManager());
  }

  private ChangePhonePresenter getChangePhonePresenter() {
    return new ChangePhonePresenter(getDataManager());
  }

  private SearchPresenter getSearchPresenter() {
    return new SearchPresenter(getDataManager());
  }

  private SearchExecPresenter getSearchExecPresenter() {
    return new SearchExecPresenter(getDataManager());
  }

  private SearchClassifyPresenter getSearchClassifyPresenter() {
    return new SearchClassifyPresenter(getDataManager());
  }

  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(getDataManager());
  }

  /**
   * In this component ContentPresenter is the presenter bound to ContentDetailAct, through
   * injectContentDetailAct.
   */
  private ContentPresenter getContentPresenter() {
    return new ContentPresenter(getDataManager());
  }

  private SetPresenter getSetPresenter() {
    return new SetPresenter(getDataManager());
  }

  private MusicPresenter getMusicPresenter() {
    return new MusicPresenter(getDataManager());
  }

  private CollectPresenter getCollectPresenter() {
    return new CollectPresenter(getDataManager());
  }

  private MineCommentPresenter getMineCommentPresenter() {
    return new MineCommentPresenter(getDataManager());
  }

  private CommentDetailPresenter getCommentDetailPresenter() {
    return new CommentDetailPresenter(getDataManager());
  }

  private OrderPresenter getOrderPresenter() {
    return new OrderPresenter(getDataManager());
  }

  private HistoryPresenter getHistoryPresenter() {
    return new HistoryPresenter(getDataManager());
  }

  private FeedbackPresenter getFeedbackPresenter() {
    return new FeedbackPresenter(getDataManager());
  }

  private ActivitesPresenter getActivitesPresenter() {
    return new ActivitesPresenter(getDataManager());
  }

  private ActivitesDetailPresenter getActivitesDetailPresenter() {
    return new ActivitesDetailPresenter(getDataManager());
  }

  private PayPresenter getPayPresenter() {
    return new PayPresenter(getDataManager());
  }

  private ActivityResultPresenter getActivityResultPresenter() {
    return new ActivityResultPresenter(getDataManager());
  }

  /**
   * Bound to CacheAct in injectCacheAct. CachePlayAct gets CachePlayPresenter instead, so the two
   * cache screens never share a presenter type.
   */
  private VideoCachePresenter getVideoCachePresenter() {
    return new VideoCachePresenter(getDataManager());
  }

  private MessagePresenter getMessagePresenter() {
    return new MessagePresenter(getDataManager());
  }

  private AboutPresenter getAboutPresenter() {
    return new AboutPresenter(getDataManager());
  }

  /**
   * Used only by injectCachePlayAct, for CachePlayAct.
   */
  private CachePlayPresenter getCachePlayPresenter() {
    return new CachePlayPresenter(getDataManager());
  }

  private OrderDetailPresenter getOrderDetailPresenter() {
    return new OrderDetailPresenter(getDataManager());
  }

  private SettingPresenter getSettingPresenter() {
    return new SettingPresenter(getDataManager());
  }

  /**
   * MemberDetailAct and NewMemberDetailAct each have their own presenter getter: this one and
   * getNewMemberDetailPresenter. Each injector names its getter explicitly, so swapping them means
   * editing the injector, not this method.
   */
  private MemberDetailPresenter getMemberDetailPresenter() {
    return new MemberDetailPresenter(getDataManager());
  }

  private MemberBuyPresenter getMemberBuyPresenter() {
    return new MemberBuyPresenter(getDataManager());
  }

  private SearchAlbumPresenter getSearchAlbumPresenter() {
    return new SearchAlbumPresenter(getDataManager());
  }

  private MemberBookPresenter getMemberBookPresenter() {
    return new MemberBookPresenter(getDataManager());
  }

  private NewMemberDetailPresenter getNewMemberDetailPresenter() {
    return new NewMemberDetailPresenter(getDataManager());
  }

  private MemberBuyResultPresenter getMemberBuyResultPresenter() {
    return new MemberBuyResultPresenter(getDataManager());
  }

  private MemberOrderDetailPresenter getMemberOrderDetailPresenter() {
    return new MemberOrderDetailPresenter(getDataManager());
  }

  /**
   * Used only by injectMemberHomePlayAct, for MemberHomePlayAct.
   */
  private MemberHomePlayPresentr getMemberHomePlayPresentr() {
    return new MemberHomePlayPresentr(getDataManager());
  }

  private NewSceneDatePresenter getNewSceneDatePresenter() {
    return new NewSceneDatePresenter(getDataManager());
  }

  private CourseBuyResultPresenter getCourseBuyResultPresenter() {
    return new CourseBuyResultPresenter(getDataManager());
  }

  private SelectCityPresenter getSelectCityPresenter() {
    return new SelectCityPresenter(getDataManager());
  }

  private CourseOrderDetailPresenter getCourseOrderDetailPresenter() {
    return new CourseOrderDetailPresenter(getDataManager());
  }

  private PolicyPresenter getPolicyPresenter() {
    return new PolicyPresenter(getDataManager());
  }

  /**
   * Called exactly once, from the constructor. It sets up the component's only memoized binding;
   * everything else is built fresh on demand.
   */
  @SuppressWarnings("unchecked")
  private void initialize(ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // The factory's get calls the module's provide method. DoubleCheck.provider caches the first
    // result with double-checked locking, which scopes the Activity to this component instance.
    // Without the wrapper, each getActivty call would call the module again.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  /**
   * The first call runs the module's provide method; later calls return the same cached Activity.
   * The presenters built below do not receive this Activity; they get only a DataManager.
   */
  @Override
  public Activity getActivty() {
    return this.provideActivityProvider.get();
  }

  /**
   * Each inject overload forwards to its private injector helper and drops the returned instance.
   * Java picks the overload at compile time from the declared type of the argument, so an activity
   * must be passed as its own concrete class to receive its matching presenter.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(MediaTvAct mediaTvAct) {
    injectMediaTvAct(mediaTvAct);
  }

  @Override
  public void inject(SearchAllAct searchAllAct) {
    injectSearchAllAct(searchAllAct);
  }

  @Override
  public void inject(MemberBuyCourseAct memberBuyCourseAct) {
    injectMemberBuyCourseAct(memberBuyCourseAct);
  }

  @Override
  public void inject(LoginAct loginAct) {
    injectLoginAct(loginAct);
  }

  @Override
  public void inject(BindAct bindAct) {
    injectBindAct(bindAct);
  }

  @Override
  public void inject(ChangePhoneAct changePhoneAct) {
    injectChangePhoneAct(changePhoneAct);
  }

  @Override
  public void inject(SearchAct searchAct) {
    injectSearchAct(searchAct);
  }

  @Override
  public void inject(SearchExecAct searchExecAct) {
    injectSearchExecAct(searchExecAct);
  }

  @Override
  public void inject(SearchClassifyAct searchClassifyAct) {
    injectSearchClassifyAct(searchClassifyAct);
  }

  /**
   * SplashAct receives its presenter the same way as the other screens, through a new DataManager.
   * The parent's two helpers must therefore already return non-null values by the time the first
   * screen injects itself.
   */
  @Override
  public void inject(SplashAct splashAct) {
    injectSplashAct(splashAct);
  }

  @Override
  public void inject(ContentDetailAct contentDetailAct) {
    injectContentDetailAct(contentDetailAct);
  }

  @Override
  public void inject(SetAct setAct) {
    injectSetAct(setAct);
  }

  @Override
  public void inject(MusicAct musicAct) {
    injectMusicAct(musicAct);
  }

  @Override
  public void inject(CollectAct collectAct) {
    injectCollectAct(collectAct);
  }

  @Override
  public void inject(MineCommentAct mineCommentAct) {
    injectMineCommentAct(mineCommentAct);
  }

  @Override
  public void inject(CommentDetailAct commentDetailAct) {
    injectCommentDetailAct(commentDetailAct);
  }

  @Override
  public void inject(OrderAct orderAct) {
    injectOrderAct(orderAct);
  }

  @Override
  public void inject(HistoryAct historyAct) {
    injectHistoryAct(historyAct);
  }

  @Override
  public void inject(FeedbackAct feedbackAct) {
    injectFeedbackAct(feedbackAct);
  }

  @Override
  public void inject(ActivitesAct activitesAct) {
    injectActivitesAct(activitesAct);
  }

  @Override
  public void inject(ActivitesDetailAct activitesDetailAct) {
    injectActivitesDetailAct(activitesDetailAct);
  }

  @Override
  public void inject(PayAct payAct) {
    injectPayAct(payAct);
  }

  @Override
  public void inject(ActivityResultAct activityResultAct) {
    injectActivityResultAct(activityResultAct);
  }

  /**
   * Routed to injectCacheAct, which pairs CacheAct with VideoCachePresenter rather than a
   * presenter named after the activity.
   */
  @Override
  public void inject(CacheAct cacheAct) {
    injectCacheAct(cacheAct);
  }

  @Override
  public void inject(MessageAct messageAct) {
    injectMessageAct(messageAct);
  }

  @Override
  public void inject(AboutAct aboutAct) {
    injectAboutAct(aboutAct);
  }

  @Override
  public void inject(CachePlayAct cachePlayAct) {
    injectCachePlayAct(cachePlayAct);
  }

  @Override
  public void inject(OrderDetailAct orderDetailAct) {
    injectOrderDetailAct(orderDetailAct);
  }

  @Override
  public void inject(SettingAct settingAct) {
    injectSettingAct(settingAct);
  }

  @Override
  public void inject(MemberDetailAct memberDetailAct) {
    injectMemberDetailAct(memberDetailAct);
  }

  @Override
  public void inject(MemberBuyAct memberBuyAct) {
    injectMemberBuyAct(memberBuyAct);
  }

  @Override
  public void inject(SearchAlbumAct searchAlbumAct) {
    injectSearchAlbumAct(searchAlbumAct);
  }

  @Override
  public void inject(MemberBookAct memberBookAct) {
    injectMemberBookAct(memberBookAct);
  }

  @Override
  public void inject(NewMemberDetailAct newMemberDetailAct) {
    injectNewMemberDetailAct(newMemberDetailAct);
  }

  @Override
  public void inject(MemberBuyResultAct memberBuyResultAct) {
    injectMemberBuyResultAct(memberBuyResultAct);
  }

  @Override
  public void inject(MemberOrderDetailAct memberOrderDetailAct) {
    injectMemberOrderDetailAct(memberOrderDetailAct);
  }

  @Override
  public void inject(MemberHomePlayAct memberHomePlayAct) {
    injectMemberHomePlayAct(memberHomePlayAct);
  }

  /**
   * NewSceneDateActivity is the one activity here whose class name ends in Activity rather than
   * Act besides MainActivity; its overload dispatches like all the others.
   */
  @Override
  public void inject(NewSceneDateActivity newSceneDateActivity) {
    injectNewSceneDateActivity(newSceneDateActivity);
  }

  @Override
  public void inject(CourseBuyResultAct courseBuyResultAct) {
    injectCourseBuyResultAct(courseBuyResultAct);
  }

  @Override
  public void inject(SelectCityAct selectCityAct) {
    injectSelectCityAct(selectCityAct);
  }

  @Override
  public void inject(CourseOrderDetailAct courseOrderDetailAct) {
    injectCourseOrderDetailAct(courseOrderDetailAct);
  }

  @Override
  public void inject(PolicyAct policyAct) {
    injectPolicyAct(policyAct);
  }

  /**
   * Sets the activity's mPresenter to a new MainPresenter via BaseActivity_MembersInjector and
   * returns the same instance. Calling inject again on the same activity replaces the field with
   * another new presenter. Because this is field injection on an object that already exists, the
   * activity must call inject before any of its code reads mPresenter.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    // getMainPresenter runs first, which in turn calls getDataManager. A null helper from the
    // parent therefore throws here, before the field is touched, and leaves mPresenter as it was.
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  private MediaTvAct injectMediaTvAct(MediaTvAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMediaTvPresenter());
    return instance;
  }

  private SearchAllAct injectSearchAllAct(SearchAllAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchAllPresenter());
    return instance;
  }

  /**
   * The one pairing where the presenter's name reorders the activity's words: MemberBuyCourseAct
   * receives a MemberCourseBuyPresenter.
   */
  private MemberBuyCourseAct injectMemberBuyCourseAct(MemberBuyCourseAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMemberCourseBuyPresenter());
    return instance;
  }

  private LoginAct injectLoginAct(LoginAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  private BindAct injectBindAct(BindAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBindPresenter());
    return instance;
  }

  private ChangePhoneAct injectChangePhoneAct(ChangePhoneAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getChangePhonePresenter());
    return instance;
  }

  private SearchAct injectSearchAct(SearchAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchPresenter());
    return instance;
  }

  private SearchExecAct injectSearchExecAct(SearchExecAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchExecPresenter());
    return instance;
  }

  private SearchClassifyAct injectSearchClassifyAct(SearchClassifyAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchClassifyPresenter());
    return instance;
  }

  private SplashAct injectSplashAct(SplashAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    return instance;
  }

  /**
   * ContentDetailAct receives ContentPresenter; this helper is where that pairing is made, so
   * changing the content screen's presenter type is done here.
   */
  private ContentDetailAct injectContentDetailAct(ContentDetailAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getContentPresenter());
    return instance;
  }

  private SetAct injectSetAct(SetAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetPresenter());
    return instance;
  }

  private MusicAct injectMusicAct(MusicAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMusicPresenter());
    return instance;
  }

  private CollectAct injectCollectAct(CollectAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCollectPresenter());
    return instance;
  }

  private MineCommentAct injectMineCommentAct(MineCommentAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMineCommentPresenter());
    return instance;
  }

  private CommentDetailAct injectCommentDetailAct(CommentDetailAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCommentDetailPresenter());
    return instance;
  }

  private OrderAct injectOrderAct(OrderAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    return instance;
  }

  private HistoryAct injectHistoryAct(HistoryAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getHistoryPresenter());
    return instance;
  }

  private FeedbackAct injectFeedbackAct(FeedbackAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  private ActivitesAct injectActivitesAct(ActivitesAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getActivitesPresenter());
    return instance;
  }

  private ActivitesDetailAct injectActivitesDetailAct(ActivitesDetailAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getActivitesDetailPresenter());
    return instance;
  }

  private PayAct injectPayAct(PayAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPayPresenter());
    return instance;
  }

  private ActivityResultAct injectActivityResultAct(ActivityResultAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getActivityResultPresenter());
    return instance;
  }

  /**
   * CacheAct receives VideoCachePresenter here. This is the only pairing where the presenter name
   * shares no leading word with the activity name.
   */
  private CacheAct injectCacheAct(CacheAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getVideoCachePresenter());
    return instance;
  }

  private MessageAct injectMessageAct(MessageAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMessagePresenter());
    return instance;
  }

  private AboutAct injectAboutAct(AboutAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getAboutPresenter());
    return instance;
  }

  /**
   * Contrast with injectCacheAct: the playback screen gets its own CachePlayPresenter, built from
   * its own DataManager.
   */
  private CachePlayAct injectCachePlayAct(CachePlayAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCachePlayPresenter());
    return instance;
  }

  private OrderDetailAct injectOrderDetailAct(OrderDetailAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderDetailPresenter());
    return instance;
  }

  private SettingAct injectSettingAct(SettingAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    return instance;
  }

  private MemberDetailAct injectMemberDetailAct(MemberDetailAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMemberDetailPresenter());
    return instance;
  }

  private MemberBuyAct injectMemberBuyAct(MemberBuyAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMemberBuyPresenter());
    return instance;
  }

  private SearchAlbumAct injectSearchAlbumAct(SearchAlbumAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchAlbumPresenter());
    return instance;
  }

  private MemberBookAct injectMemberBookAct(MemberBookAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMemberBookPresenter());
    return instance;
  }

  private NewMemberDetailAct injectNewMemberDetailAct(NewMemberDetailAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewMemberDetailPresenter());
    return instance;
  }

  private MemberBuyResultAct injectMemberBuyResultAct(MemberBuyResultAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMemberBuyResultPresenter());
    return instance;
  }

  private MemberOrderDetailAct injectMemberOrderDetailAct(MemberOrderDetailAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMemberOrderDetailPresenter());
    return instance;
  }

  /**
   * The presenter getter keeps the spelling of the MemberHomePlayPresentr class it builds.
   */
  private MemberHomePlayAct injectMemberHomePlayAct(MemberHomePlayAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMemberHomePlayPresentr());
    return instance;
  }

  private NewSceneDateActivity injectNewSceneDateActivity(NewSceneDateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewSceneDatePresenter());
    return instance;
  }

  private CourseBuyResultAct injectCourseBuyResultAct(CourseBuyResultAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCourseBuyResultPresenter());
    return instance;
  }

  private SelectCityAct injectSelectCityAct(SelectCityAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSelectCityPresenter());
    return instance;
  }

  private CourseOrderDetailAct injectCourseOrderDetailAct(CourseOrderDetailAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCourseOrderDetailPresenter());
    return instance;
  }

  /**
   * Last injector helper. A new screen needs a presenter getter, an inject overload declared on
   * ActivityComponent and overridden above, and a helper like this one, with the activity and
   * presenter types kept in step.
   */
  private PolicyAct injectPolicyAct(PolicyAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPolicyPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. Its setters reject null immediately, and build rejects any
   * input that was never set.
   */
  public static final class Builder {
    /**
     * Required; supplies the Activity binding that getActivty returns.
     */
    private ActivityModule activityModule;

    /**
     * Required parent component; source of the helpers passed into each DataManager.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException on null, so a bad value fails at this call rather
     * than later in build. Calling the setter twice keeps the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rule as activityModule, and again the last value set wins.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each build call makes a new component from the builder's current module and parent. Two
     * builds therefore give two separate memoized Activity providers, even though they share the
     * same inputs.
     */
    public ActivityComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing class. Because
      // the module is checked first, a builder missing both inputs reports the ActivityModule.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Returned as the ActivityComponent interface, so callers cannot reach the private helpers
      // and can only use getActivty and the inject overloads.
      return new DaggerActivityComponent(this.activityModule, this.appComponent);
    }
  }
}
