/*
 * Pager adapter that pairs a fragment list with a title list by index.
 */
package cn.valsaria.app.main.coursedetail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程详情的三个页签(介绍/目录/评价)，标题给TabLayout使用
 */
public class CourseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public CourseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList needs at least as many entries as fragmentList, since a title is asked for
        // each position below getCount; a shorter list throws IndexOutOfBoundsException.
        return titleList.get(position);
    }
}
