/*
 * Binds each downloaded lesson of a course to a list row with a type icon, name, duration,
 * formatted size, a selection checkbox and a delete button. A checkbox change writes the new state
 * back into the bound item and posts a MsgDownDetailEvent on the default EventBus, so code
 * elsewhere learns of each selection change. A delete click goes to the listener set through
 * setOnDeleteClickListener, together with the row position. setEditModel switches whether the
 * checkboxes are shown and rebinds every row.
 */
package cn.valsaria.app.main.studypage.download.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.BaseRecyclerViewAdapter;
import cn.valsaria.app.adapter.RecyclerViewHolder;
import cn.valsaria.app.inter.OnDeleteClickLister;
import cn.valsaria.app.main.studypage.download.bean.CourseDetailDownLoadBean;
import cn.valsaria.app.main.studypage.download.msgevent.MsgDownDetailEvent;
import cn.valsaria.app.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @description 说明：针对RecyclerView的适配器
 */
public class DownLoadDetailAdapter extends BaseRecyclerViewAdapter<CourseDetailDownLoadBean.ClassDetailBean> {
    /**
     * When true, each bind shows the row checkbox. It changes only through setEditModel.
     */
    private boolean isEdit = false;
    /**
     * May stay null, in which case delete clicks are ignored.
     */
    private OnDeleteClickLister onDeleteClick;

    public DownLoadDetailAdapter(Context context, List<CourseDetailDownLoadBean.ClassDetailBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.onDeleteClick = listener;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final CourseDetailDownLoadBean.ClassDetailBean classDetail, final int position) {
        View view = holder.getView(R.id.tv_delete);
        // The position is stored as a tag on every bind. The listener is attached only once per
        // view and reads the tag when clicked, so a recycled row reports the position it currently
        // shows.
        view.setTag(position);
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onDeleteClick != null) {
                        onDeleteClick.onDeleteClick(v, (int) v.getTag());
                    }
                }
            });
        }
        final CheckBox cb_item = holder.getView(R.id.cb_item_down_detail);
        // detach the recycled listener so it does not update the previously bound item
        cb_item.setOnCheckedChangeListener(null);
        cb_item.setChecked(classDetail.isSelected());
        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                classDetail.setSelected(isChecked);
                EventBus.getDefault().post(new MsgDownDetailEvent(isChecked));       //在adapter内部点击事件处理完成后 通过eventbus通知外部
            }
        });
        // Visibility is set in both branches because a recycled row may still carry the other
        // state.
        if (isEdit) {
            cb_item.setVisibility(View.VISIBLE);
        } else {
            cb_item.setVisibility(View.GONE);
        }
        ImageView iv_type = holder.getView(R.id.iv_type_item_down_detail);
        TextView tvLessonName = holder.getView(R.id.tv_lessonName_item_down_detail);
        TextView tv_time = holder.getView(R.id.tv_time_item_down_detail);
        TextView tv_partition = holder.getView(R.id.tv_partition_item_down_detail);
        TextView tv_memorySize = holder.getView(R.id.tv_memorySize_item_down_detail);

        // Types 1 to 4 pick the video, jiang, audio and pdf icons. Any other value keeps the video
        // icon set here.
        int resId = R.drawable.iv_type_video;
        switch (classDetail.getType()) {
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
        iv_type.setImageResource(resId);
        tvLessonName.setText(classDetail.getVideoOrJiangName());
        // Under integer division a duration of 45 gives 0, so it is shown as 45 with the seconds
        // label. A duration of 150 gives 2 with the minutes label, and the remaining 30 is
        // dropped.
        if ((classDetail.getDuration() / 60) <= 0) {
            tv_time.setText(classDetail.getDuration() + "秒");
        } else tv_time.setText(classDetail.getDuration() / 60 + "分钟");
        tv_memorySize.setText(UIUtils.FormetFileSize(classDetail.getSize()));
        // Only type 1 rows show the time and the partition view. Both branches run so that
        // recycled rows are reset.
        if (classDetail.getType() != 1) {
            tv_time.setVisibility(View.GONE);
            tv_partition.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_partition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebinds all rows so the new checkbox visibility takes effect at once.
     */
    public void setEditModel(boolean flag) {
        isEdit = flag;
        notifyDataSetChanged();
    }
}
