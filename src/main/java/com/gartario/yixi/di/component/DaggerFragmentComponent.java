/*
 * Implements FragmentComponent. Each inject call builds a new presenter for the given fragment and
 * stores it through BaseFragment_MembersInjector.injectMPresenter. Every presenter gets its own
 * new DataManager, assembled from the IRetrofitHelper and IPreferencesHelper that the AppComponent
 * dependency exposes. Presenters therefore share those helpers only as far as AppComponent
 * memoizes them. The only binding memoized here is the Activity from FragmentModule, and the
 * Builder requires both a FragmentModule and an AppComponent.
 */
package com.gartario.yixi.di.component;

import android.app.Activity;

import com.gartario.yixi.di.module.FragmentModule;
import com.gartario.yixi.di.module.FragmentModule_ProvideFragmentFactory;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.module.base.BaseFragment_MembersInjector;
import com.gartario.yixi.module.content.presenter.ArticlePresenter;
import com.gartario.yixi.module.content.presenter.CommentPresenter;
import com.gartario.yixi.module.content.presenter.CommentReplyPresenter;
import com.gartario.yixi.module.content.presenter.DetailPresenter;
import com.gartario.yixi.module.content.presenter.MusicPresenter;
import com.gartario.yixi.module.content.presenter.TvPresenter;
import com.gartario.yixi.module.content.ui.CommentReplyFrag;
import com.gartario.yixi.module.content.ui.ContentArticleFrag;
import com.gartario.yixi.module.content.ui.ContentCommentFrag;
import com.gartario.yixi.module.content.ui.ContentDetailFrag;
import com.gartario.yixi.module.content.ui.MusicFrag;
import com.gartario.yixi.module.content.ui.TvFrag;
import com.gartario.yixi.module.main.presenter.HomePresenter;
import com.gartario.yixi.module.main.presenter.MemberPresenter;
import com.gartario.yixi.module.main.presenter.MinePresenter;
import com.gartario.yixi.module.main.presenter.NewHomePresenter;
import com.gartario.yixi.module.main.presenter.NewScenePresenter;
import com.gartario.yixi.module.main.presenter.NewSceneVpPresent;
import com.gartario.yixi.module.main.presenter.ScenePresenter;
import com.gartario.yixi.module.main.ui.HomeFrag;
import com.gartario.yixi.module.main.ui.MemberFrag;
import com.gartario.yixi.module.main.ui.MineFrag;
import com.gartario.yixi.module.main.ui.NewHomeFrag;
import com.gartario.yixi.module.main.ui.NewSceneFrag;
import com.gartario.yixi.module.main.ui.NewSceneVpFrag;
import com.gartario.yixi.module.main.ui.SceneFrag;
import com.gartario.yixi.module.mine.presenter.VideoCachePresenter;
import com.gartario.yixi.module.mine.ui.MusicCacheFragment;
import com.gartario.yixi.module.mine.ui.VideoCacheFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Memoized in initialize, so getActivity returns one Activity instance per component.
   */
  private Provider<Activity> provideFragmentProvider;

  /**
   * Read again on each DataManager construction, rather than copied into fields, to fetch the
   * network and preferences helpers.
   */
  private final AppComponent appComponent;

  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DataManager on every call, with no caching. checkNotNull turns a null from either
   * AppComponent method into an exception carrying the message below, instead of passing null into
   * DataManager.
   */
  private DataManager getDataManager() {
    return new DataManager(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.preferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Every presenter getter follows this pattern: a fresh presenter around a fresh DataManager.
   * Injecting the same fragment twice therefore gives it a second, different presenter.
   */
  private HomePresenter getHomePresenter() {
    return new HomePresenter(getDataManager());
  }

  private TvPresenter getTvPresenter() {
    return new TvPresenter(getDataManager());
  }

  private NewHomePresenter getNewHomePresenter() {
    return new NewHomePresenter(getDataManager());
  }

  private ScenePresenter getScenePresenter() {
    return new ScenePresenter(getDataManager());
  }

  private MemberPresenter getMemberPresenter() {
    return new MemberPresenter(getDataManager());
  }

  private MinePresenter getMinePresenter() {
    return new MinePresenter(getDataManager());
  }

  private ArticlePresenter getArticlePresenter() {
    return new ArticlePresenter(getDataManager());
  }

  private CommentPresenter getCommentPresenter() {
    return new CommentPresenter(getDataManager());
  }

  private DetailPresenter getDetailPresenter() {
    return new DetailPresenter(getDataManager());
  }

  private CommentReplyPresenter getCommentReplyPresenter() {
    return new CommentReplyPresenter(getDataManager());
  }

  /**
   * Used by both VideoCacheFragment and MusicCacheFragment below, creating a separate instance for
   * each call.
   */
  private VideoCachePresenter getVideoCachePresenter() {
    return new VideoCachePresenter(getDataManager());
  }

  private MusicPresenter getMusicPresenter() {
    return new MusicPresenter(getDataManager());
  }

  private NewScenePresenter getNewScenePresenter() {
    return new NewScenePresenter(getDataManager());
  }

  private NewSceneVpPresent getNewSceneVpPresent() {
    return new NewSceneVpPresent(getDataManager());
  }

  /**
   * appComponentParam is not read here. AppComponent bindings are fetched through the field each
   * time a presenter is built.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.provideFragmentProvider =
        DoubleCheck.provider(FragmentModule_ProvideFragmentFactory.create(fragmentModuleParam));
  }

  /**
   * Example: two getActivity calls on one component return the same object, because DoubleCheck
   * invoked the FragmentModule factory only once.
   */
  @Override
  public Activity getActivity() {
    return provideFragmentProvider.get();
  }

  /**
   * The public overloads only forward to the private injectX helpers. The helper returns the
   * instance, but the result is dropped here.
   */
  @Override
  public void inject(HomeFrag homeFragment) {
    injectHomeFrag(homeFragment);
  }

  @Override
  public void inject(TvFrag tvFragment) {
    injectTvFrag(tvFragment);
  }

  @Override
  public void inject(NewHomeFrag newHomeFragment) {
    injectNewHomeFrag(newHomeFragment);
  }

  @Override
  public void inject(SceneFrag sceneFragment) {
    injectSceneFrag(sceneFragment);
  }

  @Override
  public void inject(MemberFrag memberFragment) {
    injectMemberFrag(memberFragment);
  }

  @Override
  public void inject(MineFrag mineFragment) {
    injectMineFrag(mineFragment);
  }

  @Override
  public void inject(ContentArticleFrag contentArticleFrag) {
    injectContentArticleFrag(contentArticleFrag);
  }

  @Override
  public void inject(ContentCommentFrag contentCommentFrag) {
    injectContentCommentFrag(contentCommentFrag);
  }

  @Override
  public void inject(ContentDetailFrag contentDetailFrag) {
    injectContentDetailFrag(contentDetailFrag);
  }

  @Override
  public void inject(CommentReplyFrag commentReplyFrag) {
    injectCommentReplyFrag(commentReplyFrag);
  }

  @Override
  public void inject(VideoCacheFragment videoCacheFragment) {
    injectVideoCacheFragment(videoCacheFragment);
  }

  @Override
  public void inject(MusicCacheFragment musicCacheFragment) {
    injectMusicCacheFragment(musicCacheFragment);
  }

  @Override
  public void inject(MusicFrag musicFrag) {
    injectMusicFrag(musicFrag);
  }

  @Override
  public void inject(NewSceneFrag newSceneFrag) {
    injectNewSceneFrag(newSceneFrag);
  }

  @Override
  public void inject(NewSceneVpFrag newSceneVpFrag) {
    injectNewSceneVpFrag(newSceneVpFrag);
  }

  /**
   * Sets the presenter through the members injector generated for BaseFragment. This presenter is
   * the only member these helpers fill.
   */
  private HomeFrag injectHomeFrag(HomeFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  private TvFrag injectTvFrag(TvFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getTvPresenter());
    return instance;
  }

  private NewHomeFrag injectNewHomeFrag(NewHomeFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewHomePresenter());
    return instance;
  }

  private SceneFrag injectSceneFrag(SceneFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getScenePresenter());
    return instance;
  }

  private MemberFrag injectMemberFrag(MemberFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMemberPresenter());
    return instance;
  }

  private MineFrag injectMineFrag(MineFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    return instance;
  }

  private ContentArticleFrag injectContentArticleFrag(ContentArticleFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getArticlePresenter());
    return instance;
  }

  private ContentCommentFrag injectContentCommentFrag(ContentCommentFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCommentPresenter());
    return instance;
  }

  private ContentDetailFrag injectContentDetailFrag(ContentDetailFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getDetailPresenter());
    return instance;
  }

  private CommentReplyFrag injectCommentReplyFrag(CommentReplyFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCommentReplyPresenter());
    return instance;
  }

  private VideoCacheFragment injectVideoCacheFragment(VideoCacheFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVideoCachePresenter());
    return instance;
  }

  /**
   * MusicCacheFragment receives a VideoCachePresenter, the same presenter type built for
   * VideoCacheFragment, though each call still creates its own instance.
   */
  private MusicCacheFragment injectMusicCacheFragment(MusicCacheFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVideoCachePresenter());
    return instance;
  }

  private MusicFrag injectMusicFrag(MusicFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMusicPresenter());
    return instance;
  }

  private NewSceneFrag injectNewSceneFrag(NewSceneFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewScenePresenter());
    return instance;
  }

  /**
   * The presenter type here is NewSceneVpPresent, built by getNewSceneVpPresent above.
   */
  private NewSceneVpFrag injectNewSceneVpFrag(NewSceneVpFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewSceneVpPresent());
    return instance;
  }

  /**
   * Both setters reject null immediately. build then checks that each was actually called.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Unlike the app component's builder, nothing here has a default. Omitting either
     * fragmentModule or appComponent throws IllegalStateException naming the missing type.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
