/*
 * Binds each downloaded course to a list row with its cover image, name, file count, formatted
 * size, a selection checkbox and a delete button. The item stores its selection as 1 or 0. Each
 * checkbox change updates that value and posts a MsgDownSelectEvent on the default EventBus. A
 * delete click reaches the listener set through setOnDeleteClickListener with the row position,
 * and setEditModel shows or hides every checkbox by rebinding. The nested delete interface is also
 * used by the downloading adapters.
 */
package cn.valsaria.app.main.studypage.download.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.BaseRecyclerViewAdapter;
import cn.valsaria.app.adapter.RecyclerViewHolder;
import cn.valsaria.app.main.studypage.download.bean.CourseDetailDownLoadBean;
import cn.valsaria.app.main.studypage.download.msgevent.MsgDownSelectEvent;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.RoundImageView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DownloadAdapter extends BaseRecyclerViewAdapter<CourseDetailDownLoadBean> {
    private boolean isEdit = false;

    public DownloadAdapter(Context context, List<CourseDetailDownLoadBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final CourseDetailDownLoadBean classDetailBean, final int position) {
        View view = holder.getView(R.id.tv_delete);
        // This uses the same scheme as the lesson list: the tag is refreshed on each bind and read
        // at click time by a listener that is attached only once.
        view.setTag(position);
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
        CheckBox checkBox = holder.getView(R.id.cb_item_download);
        if (isEdit) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // detach the recycled listener so it does not update the previously bound item
        checkBox.setOnCheckedChangeListener(null);
        // Only the value 1 counts as selected, so any other number leaves the box unchecked.
        checkBox.setChecked(classDetailBean.getIsSelected() == 1);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                classDetailBean.setIsSelected(isChecked ? 1 : 0);
                EventBus.getDefault().post(new MsgDownSelectEvent(isChecked));       //在adapter内部点击事件处理完成后 通过eventbus通知外部
            }
        });
        // Logs the stored selection on every bind, after the checkbox has been set from it.
        LogUtil.i("check", "position:" + position + "------isSelected:" + classDetailBean.getIsSelected());
        RoundImageView iv_course = holder.getView(R.id.image_item_download);
        GlideUtil.setImageTiling(iv_course, classDetailBean.getCoverUrl(), R.drawable.course_placeholder);
        TextView tv_courseName = holder.getView(R.id.tv_courseName_itemDownload);
        tv_courseName.setText(classDetailBean.getCourseName());
        TextView tv_fileCount = holder.getView(R.id.tv_fileCount_itemDownload);
        // The count is the number of lesson entries held by the course item. For example, three
        // entries show 3 followed by the files label.
        tv_fileCount.setText(classDetailBean.getClassDetailBeanList().size() + "文件");
        TextView tv_memorySize = holder.getView(R.id.tv_memorySize_itemDownload);
        tv_memorySize.setText(UIUtils.FormetFileSize(classDetailBean.getSize()));

    }

    public void setEditModel(boolean flag) {
        isEdit = flag;
        notifyDataSetChanged();
    }

    /**
     * Null until set, and delete clicks do nothing while it is null.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    /**
     * Receives the clicked view and the index read from its tag.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int postion);
    }
}
