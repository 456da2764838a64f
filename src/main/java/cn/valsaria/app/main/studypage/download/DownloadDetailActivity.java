/*
 * Lists one course's downloaded lessons in a swipe-to-delete list, opens the matching player when
 * a lesson is tapped, and deletes single or selected lessons. initIntent reads the course bean
 * from the intent and builds the adapter. initViewAndData sets the title and layout manager and
 * registers with EventBus, and destroyResources unregisters. Type 1 lessons are deleted through
 * DeleteUtil plus LitePal rows matched on vId, while other types go through FileDownloader plus
 * rows matched on taskUrl. Each deletion path posts a sticky MsgDownEvent(true).
 * MsgDownDetailEvent events keep the select-all label in step with the per-item selection.
 */
package cn.valsaria.app.main.studypage.download;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.BaseRecyclerViewAdapter;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.inter.OnDeleteClickLister;
import cn.valsaria.app.inter.OnQuestionOverDialogIKnowListener;
import cn.valsaria.app.main.studypage.download.adapter.DownLoadDetailAdapter;
import cn.valsaria.app.main.studypage.download.bean.CourseDetailDownLoadBean;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.download.msgevent.MsgDownDetailEvent;
import cn.valsaria.app.main.studypage.download.msgevent.MsgDownEvent;
import cn.valsaria.app.main.studypage.jiangyiplay.JiangYiPlayActivity;
import cn.valsaria.app.main.videoplay.videoago.VideoPlayAgoActivity;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.fileutil.DeleteUtil;
import cn.valsaria.app.view.DeleteConfirmDialog;
import cn.valsaria.app.view.SlideRecyclerView;
import cn.valsaria.app.view.TitleBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFilesListener;

/**
 * 下载详情activity
 */

public class DownloadDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.slide_recyclerView)
    SlideRecyclerView slideRecyclerView;
    @BindView(R.id.tv_selectAll_acDownloadDetail)
    TextView tvSelectAllAcDownloadDetail;
    @BindView(R.id.tv_delete_acDownloadDetail)
    TextView tvDeleteAcDownloadDetail;
    @BindView(R.id.linearBottom_downloadActivity)
    LinearLayout linearBottomDownloadActivity;
    @BindView(R.id.ll_loadMore_acDownDetail)
    LinearLayout llLoadMoreAcDownDetail;
    /**
     * Flipped only by changeEditModel; while true, item taps do not open a player and the bottom
     * select/delete bar is visible.
     */
    private boolean isEditModelOn = false;//是否是编辑状态

    private DownLoadDetailAdapter downLoadDetailAdapter;
    /**
     * The list handed to the adapter; every deletion path removes entries from this list and then
     * calls notifyDataSetChanged on the adapter.
     */
    private List<CourseDetailDownLoadBean.ClassDetailBean> classDetailBeanList;

    private CourseDetailDownLoadBean courseDetailDownLoadBean;
    /**
     * True when every item is selected, which means the select-all text reads "取消全选". It is set
     * both by the event handler and by the select-all button.
     */
    private boolean isAllSelected;


    @Override
    protected int initContentView() {
        return R.layout.activity_download_detail;
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        // The starting intent must carry a serializable "courseDetailBean" extra, because the next
        // line dereferences the result.
        courseDetailDownLoadBean = (CourseDetailDownLoadBean) getIntent().getSerializableExtra("courseDetailBean");
        classDetailBeanList = courseDetailDownLoadBean.getClassDetailBeanList();
        // A null lesson list becomes an empty one, so the adapter, the loops and the index lookups
        // below work on an empty screen.
        if (classDetailBeanList == null) {
            classDetailBeanList = new ArrayList<>();
        }

        downLoadDetailAdapter = new DownLoadDetailAdapter(this, classDetailBeanList, R.layout.item_down_detail);
        slideRecyclerView.setAdapter(downLoadDetailAdapter);


    }

    @Override
    protected void initHttp() {

    }


    @Override
    protected void initViewAndData() {
        titleBar.setTv_center(courseDetailDownLoadBean.getCourseName());
        titleBar.setTv_right("编辑");

        slideRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Paired with the unregister in destroyResources; the @Subscribe handler below only
        // receives events while registered.
        EventBus.getDefault().register(this);

    }

    @Subscribe
    public void OnMsgDownDetailEvent(MsgDownDetailEvent msgDownDetailEvent) {

        // When an item becomes selected, the list is scanned and the first unselected item ends it
        // with the label "全选". For example, with 3 items and 2 selected, the third is found and
        // isAllSelected stays false. A deselection rules out "all selected", so that branch resets
        // without scanning.
        if (msgDownDetailEvent.isSelected) {
            for (int i = 0; i < classDetailBeanList.size(); i++) {
                if (!classDetailBeanList.get(i).isSelected()) {
                    isAllSelected = false;
                    tvSelectAllAcDownloadDetail.setText("全选");
                    return;
                }
            }

            isAllSelected = true;
            tvSelectAllAcDownloadDetail.setText("取消全选");
        } else {
            isAllSelected = false;
            tvSelectAllAcDownloadDetail.setText("全选");

        }


    }

    @Override
    protected void initListener() {
        titleBar.setOnTvRightTextListener(new TitleBar.onRightTextClickListener() {
            @Override
            public void onRightTextListener() {
                changeEditModel();
            }
        });
        downLoadDetailAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
                // In edit mode taps are ignored, so rows can be selected without opening a player.
                if (!isEditModelOn) {


                    CourseDetailDownLoadBean.ClassDetailBean classDetailBean = classDetailBeanList.get(position);
                    String path = classDetailBean.getPath();


                    String lessonId = classDetailBean.getLessonId();
                    // Type 2 opens the handout viewer with the item's stored path. Types 3 and 4
                    // pass their own type to the video screen, and any other type, 1 included,
                    // passes 1.
                    switch (classDetailBean.getType()) {
                        case 2:
                            Intent intent = new Intent(DownloadDetailActivity.this, JiangYiPlayActivity.class);
                            intent.putExtra("pdfUrl", path);
                            intent.putExtra("jiangName", classDetailBean.getVideoOrJiangName());
                            startActivity(intent);
                            break;
                        case 3:
                            VideoPlayAgoActivity.toVideoPlayAgoActivity(DownloadDetailActivity.this, classDetailBean.getCourseId(), lessonId, 3);
                            break;
                        case 4:
                            VideoPlayAgoActivity.toVideoPlayAgoActivity(DownloadDetailActivity.this, classDetailBean.getCourseId(), lessonId, 4);
                            break;
                        default:
                            VideoPlayAgoActivity.toVideoPlayAgoActivity(DownloadDetailActivity.this, classDetailBean.getCourseId(), lessonId, 1);
                            break;
                    }

                }
            }
        });

        downLoadDetailAdapter.setOnDeleteClickListener(new OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, final int position) {
                // One dialog is created lazily and shared with the batch delete. Its confirm
                // listener is replaced on every request, so confirming acts on the most recent
                // request only.
                if (deleteConfirmDialog == null) {
                    deleteConfirmDialog = new DeleteConfirmDialog(DownloadDetailActivity.this);
                }
                deleteConfirmDialog.setConfirmListener(new OnQuestionOverDialogIKnowListener() {
                    @Override
                    public void onClickIKnow() {
                        deleteConfirmDialog.dismiss();
                        // Video files and their rows are removed synchronously, so the row at
                        // position can be dropped right away.
                        if (classDetailBeanList.get(position).getType() == 1) {
                            //删除视频
                            DeleteUtil.delete(UIUtils.getSDCardCachePATH("videoPath"), true, classDetailBeanList.get(position).getVidOrHandOutId());
                            LitePal.deleteAll(DownLoadInfo.class, "vId=?", classDetailBeanList.get(position).getVidOrHandOutId());
                            refreshMyList(position);

                        } else {
                            // The bean is captured because the success callback runs later, when
                            // position may no longer point at this item.
                            final CourseDetailDownLoadBean.ClassDetailBean deletedBean = classDetailBeanList.get(position);
                            // Database rows and the list entry are removed only in the success
                            // callback; if deletion fails, the list and the rows stay as they
                            // were.
                            FileDownloader.delete(classDetailBeanList.get(position).getJiangYiUrl(), true, new OnDeleteDownloadFileListener() {
                                @Override
                                public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileNeedDelete) {

                                }

                                @Override
                                public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileDeleted) {

                                    LitePal.deleteAll(DownLoadInfo.class, "taskUrl=?", downloadFileDeleted.getUrl());

                                    // The item's current index is looked up again, since other rows
                                    // may have been removed while the file was being deleted.
                                    int index = classDetailBeanList.indexOf(deletedBean);
                                    // A negative index means the bean is already gone from the
                                    // list, and removing it again would remove the wrong row.
                                    if (index >= 0) {
                                        refreshMyList(index);
                                    }

                                }

                                @Override
                                public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, OnDeleteDownloadFileListener.DeleteDownloadFileFailReason failReason) {

                                }
                            });
                        }
                    }
                });
                deleteConfirmDialog.show();

            }
        });

    }

    /**
     * Removes by index, redraws the whole list and closes any open swipe menu. It then posts
     * MsgDownEvent(true) as sticky, so a subscriber that registers later still receives it.
     */
    private void refreshMyList(int position) {
        classDetailBeanList.remove(position);
        downLoadDetailAdapter.notifyDataSetChanged();
        slideRecyclerView.closeMenu();
        EventBus.getDefault().postSticky(new MsgDownEvent(true));

        showToast("删除成功");
    }

    private void changeEditModel() {
        // The flag is flipped only at the end, so this branch tests the mode being left: "编辑" is
        // shown when leaving edit mode and "完成" when entering it.
        if (isEditModelOn) {

            titleBar.setTv_right("编辑");
            downLoadDetailAdapter.setEditModel(false);
            linearBottomDownloadActivity.setVisibility(View.GONE);
        } else {
            titleBar.setTv_right("完成");
            downLoadDetailAdapter.setEditModel(true);
            linearBottomDownloadActivity.setVisibility(View.VISIBLE);
        }
        isEditModelOn = !isEditModelOn;
    }

    @Override
    protected void destroyResources() {
        // Unregistering here stops EventBus from calling back into this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    private DeleteConfirmDialog deleteConfirmDialog;

    @OnClick({R.id.ll_loadMore_acDownDetail, R.id.tv_delete_acDownloadDetail, R.id.tv_selectAll_acDownloadDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_loadMore_acDownDetail://加载更多

                // isLoadMore=true, together with the course id and name, tells the selection
                // screen it is adding to this course's downloads.
                Intent intent = new Intent(this, SelectDownLoadActivity.class);
                intent.putExtra("courseId", courseDetailDownLoadBean.getCourseId());
                intent.putExtra("courseName", courseDetailDownLoadBean.getCourseName());
                intent.putExtra("isLoadMore", true);
                startActivity(intent);
                break;
            case R.id.tv_delete_acDownloadDetail:


                if (deleteConfirmDialog == null) {
                    deleteConfirmDialog = new DeleteConfirmDialog(this);
                }
                deleteConfirmDialog.setConfirmListener(new OnQuestionOverDialogIKnowListener() {
                    @Override
                    public void onClickIKnow() {
                        deleteConfirmDialog.dismiss();

                        List<String> urlList = new ArrayList<String>();
                        // Walks backwards so remove(i) only shifts entries already visited. For
                        // example, with items 0–3 and 1 and 2 selected, removing 2 and then 1
                        // works; walking forwards would skip the item that slides into a removed
                        // slot.
                        for (int i = classDetailBeanList.size() - 1; i >= 0; i--) {
                            if (classDetailBeanList.get(i).isSelected()) {
                                if (classDetailBeanList.get(i).getType() == 1) {
                                    // 视频的形式
                                    //删除视频
                                    DeleteUtil.delete(UIUtils.getSDCardCachePATH("videoPath"), true, classDetailBeanList.get(i).getVidOrHandOutId());
                                    LitePal.deleteAll(DownLoadInfo.class, "vId=?", classDetailBeanList.get(i).getVidOrHandOutId());

                                } else {
                                    //讲义的形式
                                    urlList.add(classDetailBeanList.get(i).getJiangYiUrl());
                                }

                                classDetailBeanList.remove(i);
                            }

                        }

                        // This is called even when urlList is empty, for instance when only videos
                        // were selected.
                        FileDownloader.delete(urlList, true, new OnDeleteDownloadFilesListener() {
                            @Override
                            public void onDeleteDownloadFilesPrepared(List<DownloadFileInfo> downloadFilesNeedDelete) {

                            }

                            @Override
                            public void onDeletingDownloadFiles(List<DownloadFileInfo> downloadFilesNeedDelete, List<DownloadFileInfo> downloadFilesDeleted, List<DownloadFileInfo> downloadFilesSkip, DownloadFileInfo downloadFileDeleting) {
                                // 删除中
                                for (int i = 0; i < downloadFilesDeleted.size(); i++) {

                                    LitePal.deleteAll(DownLoadInfo.class, "taskUrl=?", downloadFilesDeleted.get(i).getUrl());
                                }
                                // Redraws and re-posts on each progress step, although the
                                // selected entries already left the list in the loop above.
                                downLoadDetailAdapter.notifyDataSetChanged();
                                EventBus.getDefault().postSticky(new MsgDownEvent(true));


                            }

                            @Override
                            public void onDeleteDownloadFilesCompleted(List<DownloadFileInfo> downloadFilesNeedDelete, List<DownloadFileInfo> downloadFilesDeleted) {

                            }
                        });

                        // Runs right after the batch delete starts, without waiting for its
                        // callbacks. The toast therefore appears even if some handout files later
                        // fail to delete.
                        downLoadDetailAdapter.notifyDataSetChanged();
                        EventBus.getDefault().postSticky(new MsgDownEvent(true));
                        showToast("删除成功");
                    }
                });
                deleteConfirmDialog.show();

                break;
            case R.id.tv_selectAll_acDownloadDetail:
                // The label is set for the state being switched to, before the flag flips. For
                // example, when isAllSelected is false, every item is set selected, the label
                // becomes "取消全选" and the flag becomes true.
                if (isAllSelected) {
                    tvSelectAllAcDownloadDetail.setText("全选");
                } else {
                    tvSelectAllAcDownloadDetail.setText("取消全选");
                }
                for (int i = 0; i < classDetailBeanList.size(); i++) {
                    classDetailBeanList.get(i).setSelected(!isAllSelected);
                }
                downLoadDetailAdapter.notifyDataSetChanged();
                isAllSelected = !isAllSelected;
                break;
        }
    }


}
