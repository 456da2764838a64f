package cn.valsaria.app.main.homework.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.fragment.ListenFragment;
import cn.valsaria.app.main.homework.fragment.SingleChoiceFragment;

import java.util.List;

/**
 * Answering pages: one per question. Composite (12) and matching (6) questions get a
 * ListenFragment; the sub-questions inside it (isChild) are SingleChoiceFragments.
 * A page that leaves the pager is dropped and built again from its question, which holds the saved answer.
 */
public class HomeworkAdapter extends FragmentStatePagerAdapter {
    private boolean isChild;
    private List<HomeworkDetailBean.HomeworkDetail> homeworkList;
    private int sumCount;
    private Fragment currentFragment;

    public HomeworkAdapter(FragmentManager fm, boolean isChild, List<HomeworkDetailBean.HomeworkDetail> homeworkList, int sumCount) {
        super(fm);
        this.isChild = isChild;
        this.homeworkList = homeworkList;
        this.sumCount = sumCount;
    }

    @Override
    public Fragment getItem(int position) {
        HomeworkDetailBean.HomeworkDetail homework = homeworkList.get(position);
        if (isChild) {
            return SingleChoiceFragment.newInstance(homework, true, position, sumCount);
        }
        int localPosition = getLocalPosition(homeworkList, position);
        if (homework.getType() == 12 || homework.getType() == 6) {
            return ListenFragment.newInstance(homework, localPosition, sumCount, true);
        }
        return SingleChoiceFragment.newInstance(homework, false, localPosition, sumCount);
    }

    @Override
    public int getCount() {
        return homeworkList == null ? 0 : homeworkList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Number of answerable items before the page: a composite counts as its sub-questions.
     */
    static int getLocalPosition(List<HomeworkDetailBean.HomeworkDetail> list, int position) {
        int num = 0;
        for (int x = 0; x < position; x++) {
            HomeworkDetailBean.HomeworkDetail homework = list.get(x);
            if (homework.getType() == 12 && homework.getOuts() != null) {
                num += homework.getOuts().size();
            } else {
                num++;
            }
        }
        return num;
    }
}
