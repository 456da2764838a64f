/*
 * Builds review pages for a paper, one per question, choosing a fragment the same way the
 * answering adapter does. With isChild, every entry becomes an analysis page numbered by its list
 * position. Otherwise types 12 and 6 get a ListenFragment, other types get an analysis page, and
 * pages are numbered through HomeworkAdapter.getLocalPosition. setPrimaryItem records the page on
 * screen for getCurrentFragment.
 */
package cn.valsaria.app.main.homework.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.fragment.ListenFragment;
import cn.valsaria.app.main.homework.fragment.SingleChoiceAnalysisFragment;

import java.util.List;

/**
 * Review pages, laid out like HomeworkAdapter's.
 */
public class HomeworkAnalysisAdapter extends FragmentPagerAdapter {
    private boolean isChild;
    private List<HomeworkDetailBean.HomeworkDetail> homeworkList;
    /**
     * The total count handed to every page, separate from the list size here, because composite
     * questions contribute several answerable items.
     */
    private int sumCount;
    private Fragment currentFragment;

    public HomeworkAnalysisAdapter(FragmentManager fm, boolean isChild, List<HomeworkDetailBean.HomeworkDetail> homeworkList, int sumCount) {
        super(fm);
        this.isChild = isChild;
        this.homeworkList = homeworkList;
        this.sumCount = sumCount;
    }

    @Override
    public Fragment getItem(int position) {
        HomeworkDetailBean.HomeworkDetail homework = homeworkList.get(position);
        if (isChild) {
            return SingleChoiceAnalysisFragment.newInstance(homework, true, position, sumCount);
        }
        // For questions of types 1, 12 with 3 sub-questions, and 1, page 2 gets local position 4
        // (1 + 3), because the composite counts as its sub-questions.
        int localPosition = HomeworkAdapter.getLocalPosition(homeworkList, position);
        if (homework.getType() == 12 || homework.getType() == 6) {
            // Uses the three-argument ListenFragment.newInstance, while the answering adapter
            // passes a fourth argument of true.
            return ListenFragment.newInstance(homework, localPosition, sumCount);
        }
        return SingleChoiceAnalysisFragment.newInstance(homework, false, localPosition, sumCount);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return homeworkList == null ? 0 : homeworkList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated each time the pager settles on a page, so getCurrentFragment returns null until
        // the first page has been made primary.
        currentFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
