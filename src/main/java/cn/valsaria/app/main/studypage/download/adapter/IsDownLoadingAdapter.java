/*
 * Shows the active video downloads of the Aliyun download manager under a single header row.
 * setInfoList replaces the adapter's own list and rebinds. Position 0 is the header, and every
 * later position p shows media p - 1. Each row displays progress, title, a status label and the
 * downloaded and total sizes. Tapping a row pauses or resumes that media through
 * AliyunDownloadManager, and the delete button passes the media index to the listener from
 * setOnDeleteClickListener.
 */
package cn.valsaria.app.main.studypage.download.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valsaria.app.R;
import cn.valsaria.app.main.studypage.download.IsDownloadingActivity;
import cn.valsaria.app.main.studypage.download.adapter.viewholder.ItemIsDownloadingHeaderVh;
import cn.valsaria.app.main.studypage.download.adapter.viewholder.ItemProgressVh;
import cn.valsaria.app.utils.UIUtils;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class IsDownLoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled only by setInfoList. Indexes in this list exclude the header row.
     */
    private List<AliyunDownloadMediaInfo> downloadingMedias = new ArrayList<>();

    /**
     * These values are returned by getItemViewType and compared in onCreateViewHolder to choose
     * the header or the progress layout.
     */
    private int HeadType = 1;
    private int NormalType = 2;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HeadType;
        }
        return NormalType;
    }


    public void setInfoList(List<AliyunDownloadMediaInfo> adddownloadingMedias) {

        // Clearing before adding makes the list match the given one exactly, and the caller's list
        // object is not kept afterwards.
        downloadingMedias.clear();
        downloadingMedias.addAll(adddownloadingMedias);
        notifyDataSetChanged();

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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
//正在下载中
        if (holder instanceof ItemIsDownloadingHeaderVh) {
            ItemIsDownloadingHeaderVh itemIsDownloadingHeaderVh = (ItemIsDownloadingHeaderVh) holder;
            itemIsDownloadingHeaderVh.tv_type.setText("/ 视频 /");
        } else if (holder instanceof ItemProgressVh) {
            // Shifts past the header, so adapter position 1 maps to media 0.
            final int i = position - 1;

            final ItemProgressVh itemProgressVh = (ItemProgressVh) holder;
            View view = itemProgressVh.getView(R.id.tv_delete);
            // The tag holds the media index, not the adapter position, so the delete listener
            // receives an index it can use on the media list.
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
            final AliyunDownloadMediaInfo info = downloadingMedias.get(i);
            itemProgressVh.progress.setProgress(info.getProgress());
            itemProgressVh.tv_down_name.setText(info.getTitle());
            // Wait, Stop and Error each have their own label. Every other status is shown as
            // downloading.
            if (info.getStatus().equals(AliyunDownloadMediaInfo.Status.Wait)) {
                itemProgressVh.tv_status.setText("等待中");
            } else if (info.getStatus().equals(AliyunDownloadMediaInfo.Status.Stop)) {
                itemProgressVh.tv_status.setText("已暂停");
            } else if (info.getStatus().equals(AliyunDownloadMediaInfo.Status.Error)) {
                itemProgressVh.tv_status.setText("下载失败");
            } else {
                itemProgressVh.tv_status.setText("下载中");
            }

            long size = info.getSize();

            StringBuffer sb = new StringBuffer();
            // Progress is used as a percentage of size, and the product is computed as a long. For
            // 2,000,000 bytes at 25, the text shows 500,000 formatted, then a slash, then
            // 2,000,000 formatted.
            sb.append(UIUtils.FormetFileSize(size * info.getProgress() / 100)).append("/").append(UIUtils.FormetFileSize(size));
            itemProgressVh.tv_progress.setText(sb.toString());

            // Replaced on every bind so the listener acts on the media now shown in this row.
            itemProgressVh.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A Start or Wait status pauses the media, Stop or Error resumes it, and any
                    // other status ignores the tap. Only the label is changed here; the media's
                    // status is left to the manager.
                    if (info.getStatus().equals(AliyunDownloadMediaInfo.Status.Start) || info.getStatus().equals(AliyunDownloadMediaInfo.Status.Wait)) {
                        AliyunDownloadManager.getInstance(UIUtils.getContext()).stopDownloadMedia(info);
                        itemProgressVh.tv_status.setText("已暂停");
                    } else if (info.getStatus().equals(AliyunDownloadMediaInfo.Status.Stop) || info.getStatus().equals(AliyunDownloadMediaInfo.Status.Error)) {
                        // Clears the activity's static start-all flag before a single media is
                        // resumed.
                        IsDownloadingActivity.isStartAll = false;
                        AliyunDownloadManager.getInstance(UIUtils.getContext()).startDownloadMedia(info);
                        itemProgressVh.tv_status.setText("下载中");
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // Returns 0 when there are no media, so the header is never shown alone. Otherwise one
        // extra row is added for the header.
        return downloadingMedias.size() > 0 ? downloadingMedias.size() + 1 : 0;
    }


    public void setOnDeleteClickListener(DownloadAdapter.OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

}
