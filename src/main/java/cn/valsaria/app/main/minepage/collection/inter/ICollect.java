/*
 * View callbacks that CollectPresenter calls after a collect or uncollect request succeeds.
 */
package cn.valsaria.app.main.minepage.collection.inter;

import cn.valsaria.app.base.BaseView;

/**
 * 收藏
 */
public interface ICollect {
    interface View extends BaseView {
        void changeStarStatus();

        void deleteItem(int position);
    }
}
