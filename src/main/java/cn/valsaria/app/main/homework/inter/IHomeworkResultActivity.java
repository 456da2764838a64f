/*
 * View callback that receives the loaded result of a submitted homework or training.
 */
package cn.valsaria.app.main.homework.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.homework.bean.HomeworkResultBean;

public interface IHomeworkResultActivity extends  BaseView{
    void getResult(HomeworkResultBean homeworkResultBean);
}
