/*
 * Shows the notice pages returned by ReceiveNoticeBookPresenter as swipeable images and can save
 * all of them to storage. initHttp asks the presenter for the page addresses. getNoticeBook keeps
 * that list, builds one ImageView per address and fills the ViewPager, while a page listener keeps
 * the "current / total" counter in step. The download button asks for write-storage permission
 * with request code 1, and permissionSuccess then starts one Glide bitmap load per address. Each
 * load's callback bumps a shared counter, and checkDownloadFinished closes the loading dialog and
 * reports the outcome once the counter reaches the total.
 */
package cn.valsaria.app.main.minepage.face.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.minepage.face.adapter.NoticeBookAdapter;
import cn.valsaria.app.main.minepage.face.inter.IReceiveNoticeBookActivity;
import cn.valsaria.app.main.minepage.face.presenter.ReceiveNoticeBookPresenter;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.PhotoUtils;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.TitleBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 领取通知书
 */

public class ReceiveNoticeBookActivity extends BaseActivity implements IReceiveNoticeBookActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewPager_receiveNoticeBookActivity)
    ViewPager viewPager;
    @BindView(R.id.tvLeft_receiveNoticeBookActivity)
    TextView tvLeft;
    @BindView(R.id.tvRight_receiveNoticeBookActivity)
    TextView tvRight;
    private ReceiveNoticeBookPresenter presenter;
    /**
     * One view per page, in the same order as bookList; these are handed to NoticeBookAdapter as
     * its pages.
     */
    private List<ImageView> imageViews;
    private List<String> bookList;
    /**
     * picSum is the number of loads started, localPicIndex counts how many have finished either
     * way, and picFailed records whether any load or save went wrong; all three are reset at the
     * start of each download.
     */
    private int picSum;
    private int localPicIndex;
    private boolean picFailed;

    @Override
    protected int initContentView() {
        return R.layout.activity_receive_notice_book;
    }

    @Override
    protected void initViewAndData() {
        presenter = new ReceiveNoticeBookPresenter(this);
        titleBar.setTv_center("领取通知书");
    }

    @Override
    protected void initHttp() {
        presenter.getNoticeBook();
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first page shows 1; the total stays on tvRight.
                tvLeft.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void destroyResources() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @OnClick({R.id.tvDownload_receiveNoticeBookActivity, R.id.tvSure_receiveNoticeBookActivity})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvDownload_receiveNoticeBookActivity:
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                break;
            case R.id.tvSure_receiveNoticeBookActivity:
                finish();
                break;
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);

        switch (requestCode) {
            case 1:
                //进行下载图片
                showLoading("下载中");
                // Start time used only by the log line inside the loop.
                long timeBegin = System.currentTimeMillis();
                try {
                    //遍历下载每一张图片
                    picSum = bookList.size();
                    localPicIndex = 0;
                    picFailed = false;
                    for (int x = 0; x < picSum; x++) {
                        Log.i("line", "---------1------time：" + (System.currentTimeMillis() - timeBegin));
                        String photoUrl = bookList.get(x);
                        Glide.with(UIUtils.getContext())
                                .asBitmap()
                                .load(photoUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        //下载图片
                                        try {
                                            // Counted before saving, so a page whose save throws
                                            // still counts as finished and cannot leave the dialog
                                            // open.
                                            localPicIndex++;
                                            PhotoUtils.saveFile(resource);
                                            checkDownloadFinished();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            picFailed = true;
                                            checkDownloadFinished();
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        localPicIndex++;
                                        picFailed = true;
                                        checkDownloadFinished();
                                    }
                                });
                    }
                    // With an empty list no callback ever runs, so the dialog has to be closed
                    // here, and no toast is shown in that case.
                    if (picSum == 0) {
                        hideLoading();
                    }
                } catch (Exception e) {
                    hideLoading();
                    showToast("下载失败");
                }
                break;
        }
    }

    private void checkDownloadFinished() {
        // Example: three pages give picSum 3; the dialog stays up after the first two callbacks
        // and closes on the third, showing 下载失败 if any of the three set picFailed and 下载完成
        // otherwise.
        if (localPicIndex == picSum) {
            //最后一张图片结束之后，整体消失
            hideLoading();
            showToast(picFailed ? "下载失败" : "下载完成");
        }
    }

    @Override
    public void getNoticeBook(List<String> bookList) {
        // Resets the counter to the first page; tvRight carries the slash, so three addresses show
        // 1 and /3.
        tvLeft.setText("1");
        tvRight.setText("/" + bookList.size());

        this.bookList = bookList;

        imageViews = new ArrayList<>();
        for (String bookUrl : bookList) {
            ImageView imageView = new ImageView(this);
            GlideUtil.setImageTilingCache(imageView, bookUrl, R.drawable.icon_face_playholder);
            imageViews.add(imageView);
        }

        viewPager.setAdapter(new NoticeBookAdapter(imageViews));
    }
}
