/*
 * Requests a course's directory tree and flattens it into an ordered list of DirBean rows; it also
 * reloads course detail and checks online login for the same view. requestDirData passes the root
 * list to chuLiCourse, which walks the tree depth-first and adds each parent before its children,
 * so list order matches the tree read top to bottom. Each top-level entry fixes the position
 * number shared by all its descendants, and each deeper level raises the layer by one.
 */
package cn.valsaria.app.main.coursedetail.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.bean.OnlineIsLoginBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailBean;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailDirBean;
import cn.valsaria.app.main.coursedetail.bean.DirBean;
import cn.valsaria.app.main.coursedetail.inter.IDirFragment;
import cn.valsaria.app.main.coursedetail.inter.IDirFragmentPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DirFragmentPresenter extends BaseAbstractPresenter<IDirFragment> implements IDirFragmentPresenter {
    public DirFragmentPresenter(IDirFragment iDirFragmentPresenter) {
        super(iDirFragmentPresenter);
    }

    @Override
    public void requestDirData(String courseCode) {

        compositeDisposable.add(BaseApiServiceHelperCYX.requestCourseDeatailDir(courseCode).subscribe(new BaseConsumer<BaseBean<CourseDetailDirBean>>(mView) {
            @Override
            protected void onSuccessData(BaseBean<CourseDetailDirBean> dirBeanBaseBean) {
                if (dirBeanBaseBean.isRequestSuccess()){
                    List<DirBean> dataList = new ArrayList<>();
                    CourseDetailDirBean data = dirBeanBaseBean.getData();
                    if (data != null){
                        chuLiCourse(data.getList(),dataList,1,true,1);
                    }
                    // Index 0 is the first top-level chapter, because chuLiCourse adds each
                    // chapter before recursing into it. Only that row carries the closed flag,
                    // which is true when isClose is 1.
                    if (data != null && !dataList.isEmpty()){
                        dataList.get(0).setGuoQi(data.getIsClose() == 1);
                    }
                    mView.getDirData(dataList);
                }
            }
        }));
    }

    //数据处理:把目录树展开为列表
    private void chuLiCourse(List<CourseDetailDirBean.ListBean> list, List<DirBean> dataList, int position,boolean isFirDir,int layerNum) {
        // position is the chapter number for the current subtree, isFirDir marks the top level and
        // layerNum is the depth. For example, two chapters, where the first holds a section with
        // two lessons, give rows (1, layer 1), (1, layer 2), (1, layer 3), (1, layer 3), then (2,
        // layer 1).
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A null or empty list adds nothing, which ends this branch of the recursion.
        if (list!=null&&list.size()>0){
            for (CourseDetailDirBean.ListBean listBean : list) {
                int type;
                int dirType = 0;
                String videoTime = "";
                boolean haveVideo = true;//是否有录播
                boolean isFinish = false;//是否学完
                // Top-level rows get type 1, no duration text and false for both flags, whatever
                // the lesson fields hold. position is incremented only after the whole subtree has
                // been added, so all descendants share the chapter's number.
                if (isFirDir) {
                    type = 1;
                    dataList.add(new DirBean(position, listBean.getName(), type, dirType, null,1/*layer*/,listBean.getId(),videoTime,false,isFinish));
                    List<CourseDetailDirBean.ListBean> lessonChilds = listBean.getLessonChilds();
                    chuLiCourse(lessonChilds,dataList,position,false,layerNum+1);
                    position++;
                }else {
                    List<CourseDetailDirBean.ListBean> lessonChilds = listBean.getLessonChilds();
                    // A node with no children becomes a lesson row (type 3) when isLeaf is 1, and
                    // otherwise a childless folder row (type 2).
                    if (lessonChilds == null || lessonChilds.size()<=0){
                        // The do-while(false) body runs exactly once and only groups the branches
                        // ahead of the single add below.
                        do {
                            if (listBean.getIsLeaf() == 1){
                                type = 3;
                                //lessonType 课程类型,1:直播,4,pdf;2:视频,3:直播+回放
                                Integer lessonType = listBean.getLessonType();

                                // With a null lessonType the row keeps dirType 0, empty duration
                                // text and haveVideo true.
                                if (lessonType != null){
                                    // For a live lesson, videoTime is the formatted start time.
                                    // dirType becomes 3 (replay) only when type is non-zero;
                                    // otherwise it is 1 (live).
                                    if (lessonType == 1){//直播
                                        dirType = 1;
                                        long startTime = listBean.getStartTime();//获取直播开始时间
                                        videoTime = simpleDateFormat.format(new Date(startTime));
                                        if (listBean.getType() != 0){//直播结束 有回放
                                            dirType = 3;
                                        }
                                    }else {
                                        // during counts pages for a PDF and seconds for any other
                                        // lesson type.
                                        int during = listBean.getDuring();
                                        if (lessonType == 4){//pdf
                                            dirType = 5;
                                            videoTime = during+"页";

                                        }else {
                                            if (lessonType == 3){
                                                dirType = 4;//直播+回放
                                            }else {//视频
                                                dirType = 2;
                                            }
                                            // Values from 1 to 59 are shown in seconds; anything
                                            // else becomes whole minutes by integer division, so
                                            // 125 gives 2分钟 and 0 gives 0分钟.
                                            if (during > 0&&during<60){
                                                videoTime = during+"秒";
                                            }else {
                                                videoTime = during/60+"分钟";
                                            }
                                            // Only video and live-plus-replay lessons can clear
                                            // haveVideo or set isFinish. Live and PDF rows keep
                                            // haveVideo true and isFinish false, and isFinish is
                                            // set only when progress is exactly 100.
                                            if (listBean.getType() == 0){//暂无录播
                                                haveVideo = false;
                                            }

                                            Integer progress = listBean.getProgress();//播放进度

                                            if (progress == 100){
                                                isFinish =true;
                                            }

                                        }
                                    }
                                }
                            }else {
                                type = 2;
                            }
                        }while (false);
                        dataList.add(new DirBean(position, listBean.getName(), type, dirType,null,layerNum,listBean.getId(),videoTime,haveVideo,isFinish));
                    }else {
                            // A node with children is added as a type 2 row with dirType 0 and
                            // both flags false. Its children follow right after it, one layer
                            // deeper and with the same position.
                            type = 2;
                            dataList.add(new DirBean(position, listBean.getName(), type, dirType,null,layerNum,listBean.getId(),videoTime,false,false));
                            chuLiCourse(lessonChilds,dataList,position,false,layerNum+1);
                        }
                }

            }
        }

    }

    /**
     * freeminute, lessId and playUrl are not sent in the request. They are handed back unchanged
     * to refreshDetailData with the fetched detail, which is delivered only on success with
     * non-null data.
     */
    public void refreshCourseDetail(int freeminute, String id, String lessId, String playUrl) {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.courseDetail(id)
                .subscribe(new BaseConsumer<BaseBean<CourseDetailBean>>(mView) {

                    @Override
                    protected void onSuccessData(BaseBean<CourseDetailBean> bean) {
                        if (bean.isRequestSuccess()) {
                            CourseDetailBean courseDetailBean = bean.getData();
                            if (courseDetailBean != null) {
                                mView.refreshDetailData(courseDetailBean, freeminute, lessId, playUrl);
                            }
                        }
                    }
                }));
    }

    /**
     * Only kqId is sent; courseId and kqId are returned to isOnlineLogin along with the result.
     * The data is passed without a null check, and a failed response gives no callback.
     */
    public void requestOnlineIsLogin(String kqId, String courseId) {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelperCYX.requestOnlineIsLogin(kqId)
                .subscribe(new BaseConsumer<BaseBean<OnlineIsLoginBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<OnlineIsLoginBean> bean) {
                        if (bean.isRequestSuccess()) {
                            mView.isOnlineLogin(bean.getData(),kqId,courseId);
                        }
                    }
                }));
    }
}
