/*
 * Adds visibility tracking driven by setUserVisibleHint, as ViewPager sets it on its pages.
 * Changes are dispatched only once the view exists; a hint that arrived earlier is applied at the
 * end of onCreateView. isVisibleState filters repeated hints, and isFirstVisible is never reset,
 * so the first-visible hook fires once per instance while the change hook fires on each real
 * change.
 */
package cn.valsaria.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment: 第一次对用户可见时才调用onFragmentFirstVisible, 可见状态变化时调用onFragmentVisibleChange
 */
public abstract class LazyBaseFragment extends BaseFragment {

    private boolean isViewCreated = false;
    private boolean isFirstVisible = true;
    private boolean isVisibleState = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        isViewCreated = true;
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated && isVisibleToUser != isVisibleState) {
            dispatchVisible(isVisibleToUser);
        }
    }

    private void dispatchVisible(boolean visible) {
        isVisibleState = visible;
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        // Resetting the state means that after the view is rebuilt, the next visible hint
        // dispatches again.
        isVisibleState = false;
        super.onDestroyView();
    }
}
