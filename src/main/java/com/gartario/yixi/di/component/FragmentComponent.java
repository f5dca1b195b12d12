/*
 * Declares the Dagger component that gives fragments their presenters. It is scoped by
 * FragmentScope and depends on AppComponent for the helpers those presenters need. Callers build
 * it from a FragmentModule and an AppComponent, then call the inject overload for the fragment's
 * class.
 */
package com.gartario.yixi.di.component;

import android.app.Activity;

import com.gartario.yixi.di.module.FragmentModule;
import com.gartario.yixi.di.scape.FragmentScope;
import com.gartario.yixi.module.content.ui.CommentReplyFrag;
import com.gartario.yixi.module.content.ui.ContentArticleFrag;
import com.gartario.yixi.module.content.ui.ContentCommentFrag;
import com.gartario.yixi.module.content.ui.ContentDetailFrag;
import com.gartario.yixi.module.content.ui.MusicFrag;
import com.gartario.yixi.module.content.ui.TvFrag;
import com.gartario.yixi.module.main.ui.HomeFrag;
import com.gartario.yixi.module.main.ui.MemberFrag;
import com.gartario.yixi.module.main.ui.MineFrag;
import com.gartario.yixi.module.main.ui.NewHomeFrag;
import com.gartario.yixi.module.main.ui.NewSceneFrag;
import com.gartario.yixi.module.main.ui.NewSceneVpFrag;
import com.gartario.yixi.module.main.ui.SceneFrag;
import com.gartario.yixi.module.mine.ui.MusicCacheFragment;
import com.gartario.yixi.module.mine.ui.VideoCacheFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Exposes the Activity bound by FragmentModule. The generated implementation memoizes it per
     * component.
     */
    Activity getActivity();

    /**
     * There is one overload per fragment class, because Dagger chooses the members injection by
     * the argument's static type. A new fragment needs its own overload here and a matching
     * injection in the implementation.
     */
    void inject(HomeFrag homeFrag);

    void inject(TvFrag tvFrag);

    void inject(NewHomeFrag homeFrag);

    void inject(SceneFrag sceneFrag);

    void inject(MemberFrag memberFrag);

    void inject(MineFrag mineFrag);

    void inject(ContentArticleFrag contentArticleFrag);

    void inject(ContentCommentFrag contentCommentFrag);

    void inject(ContentDetailFrag contentDetailFrag);

    void inject(CommentReplyFrag commentReplyFrag);

    void inject(VideoCacheFragment videoCacheFragment);

    void inject(MusicCacheFragment musicCacheFragment);

    void inject(MusicFrag musicFrag);

    void inject(NewSceneFrag newSceneFrag);

    void inject(NewSceneVpFrag newSceneVpFrag);

}
