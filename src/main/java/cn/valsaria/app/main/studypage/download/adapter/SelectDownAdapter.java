/*
 * Adapts a list of download-selection groups to a RecyclerView: each parent row shows a group
 * name, a header that collapses or expands it, and a nested list of child items built with a
 * CommonAdapter. A child's checkbox and status text come from its bean's onChecked flag and from
 * whether downLoadInfoList holds a matching record, and a match also writes the flag back to the
 * bean. Checking a child calls the OnClassDownLoadPosition listener, if one is set, with the
 * parent and child positions.
 */
package cn.valsaria.app.main.studypage.download.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.main.studypage.download.bean.DownLoadSelectBean;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.download.inter.OnClassDownLoadPosition;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DownLoadSelectBean> selectBeanList = new ArrayList<>();
    /**
     * Existing download records, read only by the contains checks when child rows bind, so this
     * list must be non-null by then.
     */
    private List<DownLoadInfo> downLoadInfoList = new ArrayList<>();
    private OnClassDownLoadPosition onClassDownLoadPosition;

    /**
     * Both lists are stored as given, not copied, so changes the caller makes to them show on the
     * next bind.
     */
    public SelectDownAdapter(List<DownLoadSelectBean> selectBeanList, List<DownLoadInfo> downLoadInfoList) {
        this.selectBeanList = selectBeanList;
        this.downLoadInfoList = downLoadInfoList;
    }

    /**
     * May be left unset; the checkbox handler skips the callback while this is null.
     */
    public void setOnClassDownLoadPosition(OnClassDownLoadPosition onClassDownLoadPosition) {
        this.onClassDownLoadPosition = onClassDownLoadPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down_select_parent, parent, false);
        return new SelectDownViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SelectDownViewHolder selectDownViewHolder = (SelectDownViewHolder) holder;
        selectDownViewHolder.tv_className.setText(selectBeanList.get(position).getParentName());
        //点击折叠空间
        selectDownViewHolder.rlv_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only this row's nested list, and the arrow image follows it: open icon
                // when collapsed, close icon when expanded.
                if (selectDownViewHolder.rlv_item.getVisibility() == View.VISIBLE) {
                    selectDownViewHolder.rlv_item.setVisibility(View.GONE);
                    selectDownViewHolder.iv_on_off.setImageResource(R.drawable.iv_open_down);
                } else {
                    selectDownViewHolder.rlv_item.setVisibility(View.VISIBLE);
                    selectDownViewHolder.iv_on_off.setImageResource(R.drawable.iv_close_down);
                }
            }
        });
        //item的条目绑定
        selectDownViewHolder.rlv_item.setVisibility(View.VISIBLE);
        // Every bind resets the row to expanded, so a collapse is lost once the holder is rebound
        // or recycled.
        selectDownViewHolder.iv_on_off.setImageResource(R.drawable.iv_close_down);
        selectDownViewHolder.rlv_item.setLayoutManager(new LinearLayoutManager(MyApplication.getmContext()));
        // A new child adapter is built on every bind, over the group's own list of ListBean items.
        selectDownViewHolder.rlv_item.setAdapter(new CommonAdapter<DownLoadSelectBean.ListBean>(MyApplication.getmContext(), R.layout.item_down_select_child, selectBeanList.get(position).getList()) {
            @Override
            protected void convert(ViewHolder holder, DownLoadSelectBean.ListBean listBean, final int childPosition) {
                // Types 1 to 4 pick the video, jiang, audio and pdf icons; any other type keeps
                // this video default.
                int resId = R.drawable.iv_type_video;
                switch (listBean.getType()) {
                    case 1:
                        resId = R.drawable.iv_type_video;
                        break;
                    case 2:
                        resId = R.drawable.iv_type_jiang;
                        break;
                    case 3:
                        resId = R.drawable.iv_type_audio;
                        break;
                    case 4:
                        resId = R.drawable.iv_type_pdf;
                        break;
                }
                holder.setImageResource(R.id.iv_type_item_down_child, resId);
                holder.setText(R.id.tv_name_item_down_child, listBean.getName());
                final CheckBox cb_item = (CheckBox) holder.getView(R.id.cb_item_down_child);
                // Detaching the old listener first stops the setChecked calls below from firing a
                // handler left over from a recycled row.
                cb_item.setOnCheckedChangeListener(null);

                //判断，如果下载数据包含该item，则默认勾选
                if (listBean.isOnChecked()) {
                    cb_item.setChecked(true);
                    holder.setText(R.id.tv_status_item_down_child, "缓存中");
                } else {
                    cb_item.setChecked(false);
                    holder.setText(R.id.tv_status_item_down_child, "");
                }
                // Each probe is a DownLoadInfo that carries only this item's video id and one
                // status, matched through equals. The in-progress states (downloading, stopped,
                // waiting, failed) are tested before DOWNLOADED. Either match checks the box and
                // sets onChecked, so a later rebind stays checked through the branch above.
                // Example: a bean that is already flagged and whose record is DOWNLOADED first
                // gets the in-progress text above, and this chain then replaces it with the cached
                // text.
                if (downLoadInfoList.contains(new DownLoadInfo(null, null, listBean.getVideoId()
                        , null, DownLoadHelper.IS_DOWNLOADING, 0, null, null, null, null, null, null, null))
                        || downLoadInfoList.contains(new DownLoadInfo(null, null, listBean.getVideoId()
                        , null, DownLoadHelper.STOP, 0, null, null, null, null, null, null, null))
                        || downLoadInfoList.contains(new DownLoadInfo(null, null, listBean.getVideoId()
                        , null, DownLoadHelper.WAIT, 0, null, null, null, null, null, null, null))
                        || downLoadInfoList.contains(new DownLoadInfo(null, null, listBean.getVideoId()
                        , null, DownLoadHelper.Fail, 0, null, null, null, null, null, null, null))) {
                    cb_item.setChecked(true);
                    holder.setText(R.id.tv_status_item_down_child, "缓存中");
                    listBean.setOnChecked(true);
                } else if (downLoadInfoList.contains(new DownLoadInfo(null, null, listBean.getVideoId()
                        , null, DownLoadHelper.DOWNLOADED, 0, null, null, null, null, null, null, null))) {
                    cb_item.setChecked(true);
                    holder.setText(R.id.tv_status_item_down_child, "已缓存");
                    listBean.setOnChecked(true);
                }


                //条目item点击绑定
                cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Any change leaves the box checked with the in-progress text, so a
                        // selection cannot be cleared here. The listener is told only when the new
                        // state is checked.
                        cb_item.setChecked(true);
                        holder.setText(R.id.tv_status_item_down_child, "缓存中");
                        if (onClassDownLoadPosition != null && isChecked) {
                            onClassDownLoadPosition.OnChildItemClick(position, childPosition);
                        }
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null group list counts as empty.
        return selectBeanList == null ? 0 : selectBeanList.size();
    }

    /**
     * Holds the parent row's views, which ButterKnife.bind assigns in the constructor.
     */
    class SelectDownViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_className_item_downParent)
        TextView tv_className;
        @BindView(R.id.iv_on_off_item_downParent)
        ImageView iv_on_off;
        @BindView(R.id.rlv_parent_item_downParent)
        RelativeLayout rlv_parent;
        @BindView(R.id.rlv_item_down)
        RecyclerView rlv_item;

        public SelectDownViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
