/*
 * Declares the Dagger component that fills the injected members of the app's activity screens. It
 * depends on AppComponent, so apart from what ActivityModule binds, it can only draw on what
 * AppComponent exposes: the App, the IRetrofitHelper and the IPreferencesHelper. A caller builds
 * an instance from an ActivityModule and the shared AppComponent. It then calls the inject
 * overload that matches the activity's class.
 */
package com.gartario.yixi.di.component;

import android.app.Activity;

import com.gartario.yixi.di.module.ActivityModule;
import com.gartario.yixi.di.scape.ActivityScope;
import com.gartario.yixi.module.activity.ui.ActivitesAct;
import com.gartario.yixi.module.activity.ui.ActivitesDetailAct;
import com.gartario.yixi.module.activity.ui.ActivityResultAct;
import com.gartario.yixi.module.activity.ui.PayAct;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.login.ui.BindAct;
import com.gartario.yixi.module.login.ui.ChangePhoneAct;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.module.login.ui.SelectCityAct;
import com.gartario.yixi.module.main.ui.MainActivity;
import com.gartario.yixi.module.main.ui.MemberBookAct;
import com.gartario.yixi.module.main.ui.MemberHomePlayAct;
import com.gartario.yixi.module.main.ui.NewSceneDateActivity;
import com.gartario.yixi.module.member.ui.CourseBuyResultAct;
import com.gartario.yixi.module.member.ui.MemberBuyAct;
import com.gartario.yixi.module.member.ui.MemberBuyCourseAct;
import com.gartario.yixi.module.member.ui.MemberBuyResultAct;
import com.gartario.yixi.module.member.ui.MemberDetailAct;
import com.gartario.yixi.module.member.ui.NewMemberDetailAct;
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
import com.gartario.yixi.module.music.ui.MediaTvAct;
import com.gartario.yixi.module.music.ui.MusicAct;
import com.gartario.yixi.module.order.ui.CourseOrderDetailAct;
import com.gartario.yixi.module.order.ui.MemberOrderDetailAct;
import com.gartario.yixi.module.order.ui.OrderDetailAct;
import com.gartario.yixi.module.other.ui.SplashAct;
import com.gartario.yixi.module.search.ui.SearchAct;
import com.gartario.yixi.module.search.ui.SearchAlbumAct;
import com.gartario.yixi.module.search.ui.SearchAllAct;
import com.gartario.yixi.module.search.ui.SearchClassifyAct;
import com.gartario.yixi.module.search.ui.SearchExecAct;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Exposes the Activity bound for this component. AppComponent offers no Activity binding, so
     * ActivityModule must supply it.
     */
    Activity getActivty();

    /**
     * Each overload performs members injection for exactly one activity class. Dagger resolves the
     * overload by the argument's static type and fills only the injectable members that type
     * declares or inherits. Passing a subclass through a supertype's overload therefore leaves the
     * subclass's own injected fields unfilled by this component.
     */
    void inject(ActivitesAct mActivitesAct);

    void inject(ActivitesDetailAct mActivitesDetailAct);

    void inject(ActivityResultAct mActivityResultAct);

    void inject(PayAct mPayAct);

    void inject(ContentDetailAct contentDetailAct);

    void inject(BindAct bindAct);

    void inject(ChangePhoneAct changePhoneAct);

    void inject(LoginAct loginAct);

    void inject(SelectCityAct selectCityAct);

    /**
     * The overloads are grouped by feature package (activity, content, login, main, member, mine,
     * music, order, other, search), following the import order above.
     */
    void inject(MainActivity mainActivity);

    void inject(MemberBookAct memberBookAct);

    void inject(MemberHomePlayAct memberHomePlayAct);

    void inject(NewSceneDateActivity newSceneDateActivity);

    void inject(CourseBuyResultAct courseBuyResultAct);

    void inject(MemberBuyAct memberBuyAct);

    void inject(MemberBuyCourseAct memberBuyCourseAct);


    void inject(MemberBuyResultAct memberBuyResultAct);


    void inject(MemberDetailAct memberDetailAct);


    void inject(NewMemberDetailAct newMemberDetailAct);


    void inject(AboutAct aboutAct);


    void inject(CacheAct cacheAct);


    void inject(CachePlayAct cachePlayAct);


    void inject(CollectAct collectAct);


    void inject(CommentDetailAct commentDetailAct);


    void inject(FeedbackAct feedbackAct);


    void inject(HistoryAct historyAct);


    void inject(MessageAct messageAct);


    void inject(MineCommentAct mineCommentAct);


    void inject(OrderAct orderAct);


    void inject(PolicyAct policyAct);


    void inject(SetAct setAct);


    void inject(SettingAct settingAct);


    void inject(MediaTvAct mediaTvAct);


    void inject(MusicAct musicAct);


    void inject(CourseOrderDetailAct courseOrderDetailAct);


    void inject(MemberOrderDetailAct memberOrderDetailAct);


    void inject(OrderDetailAct orderDetailAct);


    void inject(SplashAct splashAct);


    /**
     * The search screens are the last group; they inject the same way as every overload above.
     */
    void inject(SearchAct searchAct);

    void inject(SearchAlbumAct searchAlbumAct);

    void inject(SearchAllAct searchAllAct);

    void inject(SearchClassifyAct searchClassifyAct);

    /**
     * Adding an activity means adding its import and one more overload like these. The modules
     * need no change unless the activity asks for a type that nothing binds yet.
     */
    void inject(SearchExecAct searchExecAct);


}
