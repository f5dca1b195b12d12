/*
 * Supplies the pages of a fragment ViewPager whose page count and titles come from the given title
 * list. Only page 0 has content: a single VideoCacheFragment, made in the constructor and returned
 * on every call.
 */
package com.gartario.yixi.module.mine.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gartario.yixi.module.mine.ui.VideoCacheFragment;

import java.util.List;

public class CachePagerAdapter extends FragmentPagerAdapter {
    private VideoCacheFragment videoCacheFragment;
    private List<String> list_Title;

    public CachePagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        list_Title = list;
        videoCacheFragment = new VideoCacheFragment();
    }

    //配置适配器实现初始化
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = videoCacheFragment;
                break;
        }
        return fragment;
    }


    //不销毁页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }


    @Override
    public int getCount() {
        return list_Title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index within the list, e.g. position 3 with 2 titles reads title 1.
        return list_Title.get(position % list_Title.size());
    }
}
