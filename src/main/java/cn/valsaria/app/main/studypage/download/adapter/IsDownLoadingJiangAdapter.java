/*
 * Shows downloads run by FileDownloader for non-video material under a header row. The list given
 * to the constructor is kept by reference, so the caller changes it and must notify the adapter
 * itself. Position 0 is the header, and position p shows bean p - 1 with its name, progress bar,
 * status label and downloaded and total sizes. Tapping a row pauses or starts that task by its URL
 * and records the new status in the bean. The delete button passes the bean index to the listener
 * from setOnDeleteClickListener.
 */
package cn.valsaria.app.main.studypage.download.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valsaria.app.R;
import cn.valsaria.app.main.studypage.download.adapter.viewholder.ItemIsDownloadingHeaderVh;
import cn.valsaria.app.main.studypage.download.adapter.viewholder.ItemProgressVh;
import cn.valsaria.app.main.studypage.download.bean.JiangYiDownloadingBean;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.utils.UIUtils;

import java.util.List;

import org.wlf.filedownloader.FileDownloader;

public class IsDownLoadingJiangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Not copied. It may be null, which getItemCount treats as empty.
     */
    private List<JiangYiDownloadingBean> beanList;
    /**
     * These values are returned by getItemViewType and matched in onCreateViewHolder to choose
     * between the header and progress layouts.
     */
    private int HeadType = 1;
    private int NormalType = 2;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HeadType;
        }else {
            return NormalType;
        }
    }


    public IsDownLoadingJiangAdapter(List<JiangYiDownloadingBean> beanList){
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == HeadType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_isdowning_header, parent, false);
            viewHolder = new ItemIsDownloadingHeaderVh(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_is_downloading, parent, false);
            viewHolder = new ItemProgressVh(view);
        }
        return viewHolder;
    }
    private DownloadAdapter.OnDeleteClickLister mDeleteClickListener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemIsDownloadingHeaderVh){
            ItemIsDownloadingHeaderVh itemIsDownloadingHeaderVh = (ItemIsDownloadingHeaderVh) holder;
            itemIsDownloadingHeaderVh.tv_type.setText("/ 其它 /");

        } else if (holder instanceof ItemProgressVh){
            // Skips the header, so adapter position 1 reads bean 0.
            final int i = position - 1;
            final ItemProgressVh itemProgressVh = (ItemProgressVh) holder;
            View view = itemProgressVh.getView(R.id.tv_delete);
            // Holds the bean index. The listener is attached only once per view and reads the tag
            // at click time, so a recycled row reports the bean it currently shows.
            view.setTag(i);
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (mDeleteClickListener != null) {
                            mDeleteClickListener.onDeleteClick(v, (int) v.getTag());
                        }
                    }
                });
            }
            final JiangYiDownloadingBean downloadingBean = beanList.get(i);
            itemProgressVh.tv_down_name.setText(downloadingBean.getJiangName());
            // A total of 0 skips the division, and the bar is set to 0; for example, 300 of
            // 1200 gives 0.25, which is shown as 25.
            if (downloadingBean.getTotal() != 0){
                float typeFloat = ((float) downloadingBean.getSoFar() / (float)downloadingBean.getTotal());
                itemProgressVh.progress.setProgress((int) (typeFloat * 100));
            } else {
                itemProgressVh.progress.setProgress(0);
            }
            // WAIT, STOP and Fail each get their own label. Any other status is shown as
            // downloading.
            if (downloadingBean.getStatus() == DownLoadHelper.WAIT){
                itemProgressVh.tv_status.setText("等待中");
            }else if (downloadingBean.getStatus() == DownLoadHelper.STOP){
                itemProgressVh.tv_status.setText("已暂停");
            }else if (downloadingBean.getStatus() == DownLoadHelper.Fail){
                itemProgressVh.tv_status.setText("下载失败");
            }else {
                itemProgressVh.tv_status.setText("下载中");
            }

            StringBuffer sb = new StringBuffer();
            // Passes the raw soFar and total counts through the size formatter, separated by a
            // slash.
            sb.append(UIUtils.FormetFileSize(downloadingBean.getSoFar())).append("/").append(UIUtils.FormetFileSize(downloadingBean.getTotal()));
            itemProgressVh.tv_progress.setText(sb.toString());

            // Created again on each bind so it captures the bean currently shown.
            itemProgressVh.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only IS_DOWNLOADING pauses the task; every other status, including WAIT and
                    // Fail, starts it. The bean's status is updated at once, so a second tap
                    // toggles back even before the list is rebound.
                    if (downloadingBean.getStatus() == DownLoadHelper.IS_DOWNLOADING){
                       FileDownloader.pause(downloadingBean.getTaskUrl());
                        itemProgressVh.tv_status.setText("已暂停");
                        downloadingBean.setStatus(DownLoadHelper.STOP);
                    }else{
                        FileDownloader.start(downloadingBean.getTaskUrl());
                        itemProgressVh.tv_status.setText("下载中");
                        downloadingBean.setStatus(DownLoadHelper.IS_DOWNLOADING);
                    }
                }
            });

        }



    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no header appears without downloads. Otherwise one
        // extra row is added for the header.
        return beanList != null && beanList.size() != 0 ? beanList.size() + 1 : 0;
    }


    public void setOnDeleteClickListener(DownloadAdapter.OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }
}
