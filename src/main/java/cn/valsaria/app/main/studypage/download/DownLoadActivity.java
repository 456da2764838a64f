/*
 * Shows the offline-cache screen: a list of downloaded courses kept in the LitePal database, plus
 * a banner that counts files still waiting to finish. On setup the activity registers with
 * EventBus, counts the pending records and asks the presenter for the course list, which it takes
 * in through setCourseDetailList into courseDetailBeanList, the same list the adapter displays.
 * Database change events rerun both queries, and selection events keep the select-all label in
 * step with each bean's isSelected flag. An edit mode, toggled from the title bar, shows a bottom
 * bar for select-all and batch delete. Each delete removes the files, the database rows and the
 * list entry together.
 */
package cn.valsaria.app.main.studypage.download;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.BaseRecyclerViewAdapter;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.inter.OnQuestionOverDialogIKnowListener;
import cn.valsaria.app.main.studypage.download.adapter.DownloadAdapter;
import cn.valsaria.app.main.studypage.download.bean.CourseDetailDownLoadBean;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.download.inter.IDownLoadActivity;
import cn.valsaria.app.main.studypage.download.msgevent.MsgDownEvent;
import cn.valsaria.app.main.studypage.download.msgevent.MsgDownSelectEvent;
import cn.valsaria.app.main.studypage.download.presenter.DownLoadPresenter;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.fileutil.DeleteUtil;
import cn.valsaria.app.view.DeleteConfirmDialog;
import cn.valsaria.app.view.SlideRecyclerView;
import cn.valsaria.app.view.TitleBar;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFilesListener;

/**
 * 类名 ：DownLoadActivity
 * 功能 ：离线缓存
 */

public class DownLoadActivity extends BaseActivity implements IDownLoadActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.slide_recyclerView)
    SlideRecyclerView slideRecyclerView;
    @BindView(R.id.iv_gif_acDownLoad)
    ImageView ivGifAcDownLoad;
    @BindView(R.id.tv_count_acDownLoad)
    TextView tvCount;
    @BindView(R.id.rl_isLoadingSize_acDownLoad)
    RelativeLayout rlIsLoadingSizeAcDownLoad;
    @BindView(R.id.tv_selectAll_downloadActivity)
    TextView tvSelectAllDownloadActivity;
    @BindView(R.id.tv_delete_downloadActivity)
    TextView tvDeleteDownloadActivity;
    @BindView(R.id.linearBottom_downloadActivity)
    LinearLayout linearLayout_bottom;
    @BindView(R.id.include_NoContent_acDownload)
    View inCludeNoContent;
    @BindView(R.id.tv_text_include_noContent)
    TextView tvTextIncludeNoContent;


    private DownLoadPresenter downLoadPresenter;
    private DownloadAdapter downloadAdapter;
    private DeleteConfirmDialog deleteConfirmDialog;
    /**
     * Drives both the title-bar label and the adapter's edit state; only changeEditModel flips it,
     * so the two stay in step.
     */
    private boolean isEditModel = false;
    /**
     * The adapter is given this same instance, so it is refilled in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<CourseDetailDownLoadBean> courseDetailBeanList = new ArrayList<>();
    /**
     * Set from the first pending record that countIsLoading finds and passed to the
     * pending-downloads screen; it keeps its last value after the pending rows are gone.
     */
    private String courseId;//正在下载中的
    /**
     * Holds whether every bean's isSelected equals 1, as last judged by the select-all button or a
     * selection event; the select-all click reads it to choose both the new label and the flag to
     * write.
     */
    private boolean isAllSelected;


    @Override
    protected int initContentView() {
        return R.layout.activity_down_load;
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("离线缓存");
        titleBar.setTv_right("编辑");
        tvTextIncludeNoContent.setText("还没缓存过任何文件哦~");
        linearLayout_bottom.setVisibility(View.GONE);
        Glide.with(this).load(R.drawable.download_loading).into(ivGifAcDownLoad);
        slideRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        downLoadPresenter = new DownLoadPresenter(this);
        // The adapter reads courseDetailBeanList directly, so every change to that list must be
        // followed by notifyDataSetChanged.
        downloadAdapter = new DownloadAdapter(this, courseDetailBeanList, R.layout.item_download);
        slideRecyclerView.setAdapter(downloadAdapter);
        // Because OnMsgDownEvent is a sticky subscriber, registering here at once delivers any
        // MsgDownEvent posted earlier, which reruns both queries.
        EventBus.getDefault().register(this);//注册订阅消息
        countIsLoading();
    }


    //计算正在下载的视频和讲义的个数
    private void countIsLoading() {
        // Pending means any of four statuses (downloading, failed, waiting or stopped), and rows
        // with any other status are not counted; for example, two downloading rows and one failed
        // row give "剩余3个文件". The constants are joined with "" because the where arguments are
        // strings.
        List<DownLoadInfo> downLoadInfos = LitePal.where("status in (?,?,?,?)", DownLoadHelper.IS_DOWNLOADING + "", DownLoadHelper.Fail + "", DownLoadHelper.WAIT + "", DownLoadHelper.STOP + "").find(DownLoadInfo.class);
        if (downLoadInfos != null && downLoadInfos.size() > 0) {
            rlIsLoadingSizeAcDownLoad.setVisibility(View.VISIBLE);
            tvCount.setText("剩余" + downLoadInfos.size() + "个文件");
            // Only the first row's course is kept, so when pending files span several courses the
            // banner opens the first one returned.
            courseId = downLoadInfos.get(0).getCourseId();
        } else {
            rlIsLoadingSizeAcDownLoad.setVisibility(View.GONE);
        }
    }

    //监听下载数据库是否变化
    @Subscribe(sticky = true)
    public void OnMsgDownEvent(MsgDownEvent msgDownEvent) {
        // The count runs before the list query, so the banner visibility that judgeNoContent reads
        // already reflects the new data.
        countIsLoading();
        downLoadPresenter.SelectFromDb();
    }

    @Subscribe
    public void OnMsgDownSelectEvent(MsgDownSelectEvent msgDownSelectEvent) {
        // A deselect clears select-all at once without scanning; only a course-level select-all
        // triggers a full check of the list.
        if (msgDownSelectEvent.isCourseSelected) {//判断是否是当前课程全选所发来的选择全部监听
            for (int i = 0; i < courseDetailBeanList.size(); i++) {
                // For example, flags 1, 0, 1 stop the scan at index 1 and restore the "全选" label.
                // An empty list passes the loop and counts as all selected.
                if (courseDetailBeanList.get(i).getIsSelected() != 1)  {//只要只有一个没被选择就不是全部选择
                    isAllSelected = false;
                    tvSelectAllDownloadActivity.setText("全选");
                    return;
                }
            }
            isAllSelected = true;
            tvSelectAllDownloadActivity.setText("取消全选");
        } else {
            isAllSelected = false;
            tvSelectAllDownloadActivity.setText("全选");
        }
    }


    @Override
    protected void initHttp() {
        downLoadPresenter.SelectFromDb();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTvRightTextListener(new TitleBar.onRightTextClickListener() {
            @Override
            public void onRightTextListener() {
                changeEditModel();
            }
        });

        //普通课程列表点击事件
        downloadAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // Taps do nothing in edit mode. The whole bean goes in as an extra, so
                // CourseDetailDownLoadBean must be Serializable or Parcelable.
                if (!isEditModel) {
                    CourseDetailDownLoadBean courseDetailDownLoadBean = courseDetailBeanList.get(position);
                    //跳转详情页
                    Intent intent = new Intent(DownLoadActivity.this, DownloadDetailActivity.class);
                    intent.putExtra("courseDetailBean", courseDetailDownLoadBean);
                    startActivity(intent);
                }

            }
        });

        //普通课程列表的删除
        downloadAdapter.setOnDeleteClickListener(new DownloadAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, final int position) {
                // The dialog is built once and reused. Its confirm listener is replaced on every
                // open, so it deletes the row just tapped rather than an earlier one.
                if (deleteConfirmDialog == null) {
                    deleteConfirmDialog = new DeleteConfirmDialog(DownLoadActivity.this);
                }
                deleteConfirmDialog.setConfirmListener(new OnQuestionOverDialogIKnowListener() {
                    @Override
                    public void onClickIKnow() {
                        deleteConfirmDialog.dismiss();
                        CourseDetailDownLoadBean detailDownLoadBean = courseDetailBeanList.get(position);
                        deleteCourseFile(position, detailDownLoadBean);
                        // Closes the swipe menu that was left open on the deleted row.
                        slideRecyclerView.closeMenu();
                    }
                });
                deleteConfirmDialog.show();
            }
        });
    }


    /**
     * @param position
     * @param detailDownLoadBean
     * 删除课程的方法
     */
    private void deleteCourseFile(final int position, CourseDetailDownLoadBean detailDownLoadBean) {
        // Type 1 items are videos and are removed from the "videoPath" cache folder by their id.
        // Every other type is treated as a handout, and its URL is queued for the downloader.
        List<CourseDetailDownLoadBean.ClassDetailBean> classDetailBeanList = detailDownLoadBean.getClassDetailBeanList();
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < classDetailBeanList.size(); i++) {
            if (classDetailBeanList.get(i).getType() == 1) {//视频路径的删除
                DeleteUtil.delete(UIUtils.getSDCardCachePATH("videoPath"), true, classDetailBeanList.get(i).getVidOrHandOutId());
            } else {//讲义
                urlList.add(classDetailBeanList.get(i).getJiangYiUrl());
            }
        }
        // Handout removal is handed to FileDownloader with all three callbacks left empty, so
        // nothing below waits for it; the list and the toast update straight away.
        FileDownloader.delete(urlList, true, new OnDeleteDownloadFilesListener() {
            @Override
            public void onDeleteDownloadFilesPrepared(List<DownloadFileInfo> downloadFilesNeedDelete) {

            }

            @Override
            public void onDeletingDownloadFiles(List<DownloadFileInfo> downloadFilesNeedDelete, List<DownloadFileInfo> downloadFilesDeleted, List<DownloadFileInfo> downloadFilesSkip, DownloadFileInfo downloadFileDeleting) {

            }

            @Override
            public void onDeleteDownloadFilesCompleted(List<DownloadFileInfo> downloadFilesNeedDelete, List<DownloadFileInfo> downloadFilesDeleted) {

            }
        });
        // Removes every download record for the course, pending ones included, so the course no
        // longer appears in the pending count the next time countIsLoading runs.
        LitePal.deleteAll(DownLoadInfo.class, "courseId=?", detailDownLoadBean.getCourseId());
        // Removal is by index, so position must still point at this bean; the batch delete keeps
        // this true by visiting rows from the end.
        courseDetailBeanList.remove(position);
        downloadAdapter.notifyDataSetChanged();
        showToast("删除成功");
        judgeNoContent();
    }

    @Override
    protected void destroyResources() {
        // Pairs with the register call in initViewAndData. Without it, the bus would keep
        // delivering events to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换编辑状态
     */
    private void changeEditModel() {
        // The label names the action the next tap performs: "编辑" while browsing, "完成" while
        // editing.
        if (isEditModel) {
            titleBar.setTv_right("编辑");
            downloadAdapter.setEditModel(false);
            linearLayout_bottom.setVisibility(View.GONE);
        } else {
            titleBar.setTv_right("完成");
            downloadAdapter.setEditModel(true);
            linearLayout_bottom.setVisibility(View.VISIBLE);
        }
        isEditModel = !isEditModel;
    }


    @OnClick({R.id.rl_isLoadingSize_acDownLoad, R.id.tv_selectAll_downloadActivity, R.id.tv_delete_downloadActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_isLoadingSize_acDownLoad://跳转下载界面
                Intent intent = new Intent(DownLoadActivity.this, IsDownloadingActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
                break;
            case R.id.tv_selectAll_downloadActivity:
                // Reads the flag before flipping it. When not all are selected, the label becomes
                // "取消全选" and every bean gets 1; when all are selected, the label becomes "全选" and
                // every bean gets 0. The flag is then inverted.
                if (isAllSelected) {
                    tvSelectAllDownloadActivity.setText("全选");
                } else {
                    tvSelectAllDownloadActivity.setText("取消全选");
                }
                for (int i = 0; i < courseDetailBeanList.size(); i++) {
                    courseDetailBeanList.get(i).setIsSelected(isAllSelected ? 0 : 1);
                }
                isAllSelected = !isAllSelected;
                downloadAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete_downloadActivity:
                if (deleteConfirmDialog == null) {
                    deleteConfirmDialog = new DeleteConfirmDialog(this);
                }
                deleteConfirmDialog.setConfirmListener(new OnQuestionOverDialogIKnowListener() {
                    @Override
                    public void onClickIKnow() {
                        deleteConfirmDialog.dismiss();
                        // Walks from the end because deleteCourseFile removes by index. With rows
                        // 0 and 2 selected out of three, removing row 2 first leaves row 0 in
                        // place, whereas going forward would shift the later rows. Each deletion
                        // shows its own toast.
                        for (int i = courseDetailBeanList.size() - 1; i >= 0; i--) {
                            if (courseDetailBeanList.get(i).getIsSelected() == 1) {
                                deleteCourseFile(i, courseDetailBeanList.get(i));
                            }
                        }
                    }
                });
                deleteConfirmDialog.show();
                break;
        }
    }

    /**
     * 链接p层将集合返回过来
     *
     * @param getcourseDetailBeanList
     */
    @Override
    public void setCourseDetailList(List<CourseDetailDownLoadBean> getcourseDetailBeanList) {
        // Refilled in place because the adapter holds this exact list.
        courseDetailBeanList.clear();
        courseDetailBeanList.addAll(getcourseDetailBeanList);
        downloadAdapter.notifyDataSetChanged();
        judgeNoContent();
    }

    private void judgeNoContent() {
        // The placeholder appears only when there are no courses and the pending banner is hidden,
        // so a screen holding only unfinished downloads shows the banner instead.
        if (courseDetailBeanList.size() <= 0
                && rlIsLoadingSizeAcDownLoad.getVisibility() == View.GONE) {
            inCludeNoContent.setVisibility(View.VISIBLE);
        } else {
            inCludeNoContent.setVisibility(View.GONE);
        }
        // An empty list leaves edit mode and clears the edit label; a non-empty one shows the label
        // that matches the current edit mode.
        if (courseDetailBeanList.size() <= 0) {
            if (isEditModel) {
                changeEditModel();
            }
            titleBar.setTv_right("");
        } else {
            titleBar.setTv_right(isEditModel ? "完成" : "编辑");
        }
    }

}
