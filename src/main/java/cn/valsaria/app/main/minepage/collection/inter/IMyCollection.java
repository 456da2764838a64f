/*
 * The presenter loads a page by page number and row count, and the view gets either the data or a
 * call to stop refreshing.
 */
package cn.valsaria.app.main.minepage.collection.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.minepage.collection.bean.CollectionBean;

public interface IMyCollection {
    interface View extends BaseView{
        void setCollectionData(CollectionBean collectionBean);

        void stopRefresh();
    }

    interface Presenter{
        void getMyCollectionList(int page,int rows);
    }
}
