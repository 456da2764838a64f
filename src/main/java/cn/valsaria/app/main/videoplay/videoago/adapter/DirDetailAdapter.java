/*
 * Shows a lesson directory as a RecyclerView list, one row per DirListBean, with its title, a
 * colored type tag, a duration or page count and a cached marker. setDirList copies the given rows
 * and setPlayingPosition marks the playing row; both redraw the whole list. Each bind reads the
 * row's lessonType and type to choose the tag and texts, and asks DataBaseHelper whether a
 * matching download record exists. Row clicks go to the registered DirItemClickListener with the
 * row index, except on the row already playing.
 */
package cn.valsaria.app.main.videoplay.videoago.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.videoplay.videoago.bean.DirListBean;
import cn.valsaria.app.utils.DataBaseHelper;
import cn.valsaria.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DirDetailAdapter extends RecyclerView.Adapter {

    /**
     * These are the adapter's own rows. setDirList replaces the contents rather than the
     * reference, so later changes to the caller's list do not reach the adapter.
     */
    private List<DirListBean> dirList = new ArrayList<>();
    /**
     * -1 matches no row, so no title is highlighted until setPlayingPosition is called.
     */
    private int playingPosition = -1;//正在播放的视频在列表中的下标
    private DirItemClickListener dirItemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent.
        return new DirViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_dir_detail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DirViewHolder) {
            DirViewHolder viewHolder = (DirViewHolder) holder;
            final DirListBean dirListBean = dirList.get(position);
            ((DirViewHolder) holder).tvTitle.setText(dirListBean.getLessonName());
            // Both branches set a color because a recycled holder keeps the title color of the row
            // it showed before.
            if (playingPosition == position) {
                viewHolder.tvTitle.setTextColor(UIUtils.getContext().getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.tvTitle.setTextColor(UIUtils.getContext().getResources().getColor(R.color.color_3));
            }
            int lessonType = dirListBean.getLessonType();
            int type = dirListBean.getType();
            if (lessonType == 1) {//直播课
                if (type == 0) {//视频直播
                    tabState(viewHolder.tvOnline, 1);//直播
                    // For a live class the cache view is reused to show the start-end time range,
                    // and the duration view is hidden.
                    viewHolder.tvCache.setVisibility(View.VISIBLE);
                    viewHolder.tvTime.setVisibility(View.GONE);
                    viewHolder.tvCache.setText(dirListBean.getStartTime() + "-" + dirListBean.getEndTime());
                } else {//视频回放
                    tabState(viewHolder.tvOnline, 5);//回放
                    viewHolder.tvTime.setVisibility(View.VISIBLE);
                    // Duration is counted in seconds and divided by 60 with integer division, so
                    // 150 gives "2分钟".
                    viewHolder.tvTime.setText(dirListBean.getDuration() / 60 + "分钟");
                    //控制缓存文字的显示
                    DownLoadInfo downLoadInfo = DataBaseHelper.getDownLoadInfo(dirListBean.getId(), 1);
                    // The replay is looked up in the download table with type 1, the live lesson
                    // type, not with tag code 5.
                    if (downLoadInfo != null) {
                        viewHolder.tvCache.setText("已缓存");
                        viewHolder.tvCache.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvCache.setVisibility(View.GONE);
                    }
                }
            } else {//其他课程类型
                // lessonType is passed straight in as the tag code, so 2, 3 and 4 pick their own
                // tags. A code the switch does not list leaves an empty label and background
                // resource 0.
                tabState(viewHolder.tvOnline, lessonType);
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                int duration = dirListBean.getDuration();
                String videoTime;
                // With lessonType 4 and duration 12 this gives "12页". Otherwise 45 gives "45秒" and
                // 125 gives "2分钟", while 0 skips the seconds branch and gives "0分钟".
                if (lessonType == 4) {//讲义显示页数
                    videoTime = duration + "页";
                } else if (duration > 0 && duration < 60) {
                    videoTime = duration + "秒";
                } else {
                    videoTime = duration / 60 + "分钟";
                }
                viewHolder.tvTime.setText(videoTime);
                //控制缓存文字的显示
                DownLoadInfo downLoadInfo = DataBaseHelper.getDownLoadInfo(dirListBean.getId(), lessonType);
                if (downLoadInfo != null) {
                    viewHolder.tvCache.setText("已缓存");
                    viewHolder.tvCache.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvCache.setVisibility(View.GONE);
                }
            }

            // A new listener is set on every bind so that the captured position matches the row
            // now shown.
            viewHolder.linearParent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicking the row already playing does nothing, and nothing happens either
                    // when no listener is registered.
                    if (playingPosition != position && dirItemClickListener != null) {
                        dirItemClickListener.dirItemClickListener(position);
                    }
                }
            });
        }
    }

    /**
     * Maps a tag code to its label and background color. Both are set on every call, which also
     * resets a recycled tag view.
     */
    private void tabState(TextView textView, int lessonType) {
        String state = "";
        int colorId = 0;
        switch (lessonType) {
            case 1://直播
                state = "直播";
                colorId = R.color.online_color;
                break;
            case 2://录播
                state = "录播";
                colorId = R.color.luBo_color;
                break;
            case 3://音频
                state = "音频";
                colorId = R.color.color_purple;
                break;
            case 4://讲义
                state = "PDF";
                colorId = R.color.color_pdf;
                break;
            case 5://回放
                state = "回放";
                colorId = R.color.colorPrimary;
                break;
        }
        textView.setText(state);
        textView.setBackgroundResource(colorId);
    }

    @Override
    public int getItemCount() {
        return dirList.size();
    }

    /**
     * The view fields are package-private so that ButterKnife.bind can fill them through
     * DirDetailAdapter$DirViewHolder_ViewBinding.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle_dirDetailAdapter)
        TextView tvTitle;
        @BindView(R.id.tvTime_dirDetailAdapter)
        TextView tvTime;
        @BindView(R.id.tvCache_dirDetailAdapter)
        TextView tvCache;
        @BindView(R.id.tvOnline_dirDetailAdapter)
        TextView tvOnline;
        @BindView(R.id.linear_dirDetailViewHolder)
        LinearLayout linearParent;

        public DirViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clears before adding, so the list holds exactly the new rows. A null argument would throw
     * from addAll after the old rows are already gone.
     */
    public void setDirList(List<DirListBean> dirList) {
        this.dirList.clear();
        this.dirList.addAll(dirList);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, not only the old and new positions, so that both highlight changes show.
     */
    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
        notifyDataSetChanged();
    }


    public void setDirItemClickListener(DirItemClickListener dirItemClickListener) {
        this.dirItemClickListener = dirItemClickListener;
    }

    /**
     * Receives the index of a clicked row that is not the playing one.
     */
    public interface DirItemClickListener {
        void dirItemClickListener(int position);
    }
}
