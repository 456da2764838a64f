/*
 * Lists the lessons of one course grouped in sections and starts a download when a lesson is
 * tapped. The presenter fetches the list for courseId. setDownLoadSelectList then reloads every
 * stored DownLoadInfo record from LitePal and refills both lists in place for the adapter. Each
 * tap goes through startDownLoad, which skips lessons already tapped or already stored. It then
 * hands type 1 lessons and all other types to different GetaLiYunAccessPresenter calls.
 */
package cn.valsaria.app.main.studypage.download;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.studypage.download.adapter.SelectDownAdapter;
import cn.valsaria.app.main.studypage.download.bean.DownLoadSelectBean;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.download.inter.IGetaLiYunAccess;
import cn.valsaria.app.main.studypage.download.inter.ISelectDownLoadPresenter;
import cn.valsaria.app.main.studypage.download.inter.OnClassDownLoadPosition;
import cn.valsaria.app.main.studypage.download.presenter.GetaLiYunAccessPresenter;
import cn.valsaria.app.main.studypage.download.presenter.SelectDownLoadPresenter;
import cn.valsaria.app.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 选择课时缓存：点选一项即加入下载队列
 */
public class SelectDownLoadActivity extends BaseActivity implements ISelectDownLoadPresenter.View, IGetaLiYunAccess.View {

    private TitleBar titleBar;
    private RecyclerView rvSelectDownLoad;
    private TextView tvLook;

    /**
     * Read in initIntent from the extras. isLoadMore defaults to false and decides what the look
     * button does.
     */
    private String courseId;
    private String courseName;
    private boolean isLoadMore;
    private SelectDownLoadPresenter selectDownLoadPresenter;
    private GetaLiYunAccessPresenter getaLiYunAccessPresenter;
    private SelectDownAdapter selectDownAdapter;
    /**
     * The adapter receives these two list objects at construction, and setDownLoadSelectList
     * refills them in place before notifyDataSetChanged.
     */
    private List<DownLoadSelectBean> selectBeanList = new ArrayList<>();
    private List<DownLoadInfo> downLoadInfoList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_select_down_load;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        courseId = getIntent().getStringExtra("courseId");
        courseName = getIntent().getStringExtra("courseName");
        isLoadMore = getIntent().getBooleanExtra("isLoadMore", false);
    }

    @Override
    protected void initViewAndData() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        rvSelectDownLoad = (RecyclerView) findViewById(R.id.rv_acSelectDownLoad);
        tvLook = (TextView) findViewById(R.id.tv_look_acSelectDownLoad);
        titleBar.setTv_center(courseName);
        rvSelectDownLoad.setLayoutManager(new LinearLayoutManager(this));
        selectDownAdapter = new SelectDownAdapter(selectBeanList, downLoadInfoList);
        rvSelectDownLoad.setAdapter(selectDownAdapter);
        // initHttp calls selectDownLoadPresenter, so it must already exist when that hook runs.
        selectDownLoadPresenter = new SelectDownLoadPresenter(this);
        getaLiYunAccessPresenter = new GetaLiYunAccessPresenter(this);
    }

    @Override
    protected void initHttp() {
        selectDownLoadPresenter.getDownLoadList(courseId);
    }

    @Override
    protected void initListener() {
        selectDownAdapter.setOnClassDownLoadPosition(new OnClassDownLoadPosition() {
            @Override
            public void OnChildItemClick(int groupPosition, int childPosition) {
                // groupPosition picks the section and childPosition the lesson within it. The
                // toast appears only when startDownLoad actually requested a download.
                if (startDownLoad(selectBeanList.get(groupPosition).getList().get(childPosition))) {
                    showToast("已加入下载队列");
                }
            }
        });
        //查看缓存：从下载详情进来的直接返回
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish goes back to the screen below rather than opening another
                // DownLoadActivity on top of it.
                if (isLoadMore) {
                    finish();
                } else {
                    startActivity(new Intent(SelectDownLoadActivity.this, DownLoadActivity.class));
                }
            }
        });
    }

    /**
     * 已有缓存记录的和本页点过的不再下载
     */
    private boolean startDownLoad(DownLoadSelectBean.ListBean listBean) {
        // onChecked marks a lesson already handled on this page, so a second tap returns false
        // without making a request.
        if (listBean.isOnChecked()) {
            return false;
        }
        // Compares videoId with each stored record's vId. A null videoId never matches, so such a
        // lesson is never treated as already stored. A match is also marked checked, so later taps
        // skip this scan.
        for (int i = 0; i < downLoadInfoList.size(); i++) {
            if (listBean.getVideoId() != null && listBean.getVideoId().equals(downLoadInfoList.get(i).getvId())) {
                listBean.setOnChecked(true);
                return false;
            }
        }
        // Marked before the request starts, so a quick repeat tap cannot queue the same lesson
        // twice.
        listBean.setOnChecked(true);
        // Type 1 goes to startVideoDownLoad with the videoId. Every other type goes to
        // startJiangDownload with the lesson url, and also passes its videoId and type.
        if (listBean.getType() == 1) {
            getaLiYunAccessPresenter.startVideoDownLoad(listBean.getVideoId(), courseId, courseName,
                    listBean.getLessonId(), null, listBean.getName());
        } else {
            getaLiYunAccessPresenter.startJiangDownload(listBean.getUrl(), courseId, courseName, listBean.getVideoId(),
                    listBean.getName(), listBean.getLessonId(), null, listBean.getType());
        }
        // True means a download was requested, not that it finished or succeeded.
        return true;
    }

    @Override
    public void setDownLoadSelectList(List<DownLoadSelectBean> downLoadSelectList) {
        // Reloaded on each list delivery, so the duplicate check uses the database as it stands at
        // that moment. Lessons queued later on this page are caught by onChecked instead.
        downLoadInfoList.clear();
        // LitePal.findAll loads every DownLoadInfo row on the calling thread, not only the rows
        // for this course.
        downLoadInfoList.addAll(LitePal.findAll(DownLoadInfo.class));
        selectBeanList.clear();
        selectBeanList.addAll(downLoadSelectList);
        selectDownAdapter.notifyDataSetChanged();
    }

    @Override
    protected void destroyResources() {
        // The null checks cover teardown that happens before initViewAndData created the
        // presenters.
        if (selectDownLoadPresenter != null) {
            selectDownLoadPresenter.detachView();
        }
        if (getaLiYunAccessPresenter != null) {
            getaLiYunAccessPresenter.detachView();
        }
    }
}
