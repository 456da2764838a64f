/*
 * Holds the views of one download progress row: a name, a progress bar, status text, progress text
 * and the containing layout. They are exposed as public fields so other classes can set them.
 */
package cn.valsaria.app.main.studypage.download.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.RecyclerViewHolder;

public class ItemProgressVh extends RecyclerViewHolder {
    @BindView(R.id.tv_down_name_item_isDownload)
    public TextView tv_down_name;
    @BindView(R.id.progress_item_is_downloading)
    public ProgressBar progress;//进度控件
    @BindView(R.id.tv_status_item_is_downloading)
    public TextView tv_status;
    @BindView(R.id.tv_progress_item_isDownloading)
    public TextView tv_progress;
    @BindView(R.id.ll_item_isDownloading)
    public LinearLayout ll_item;


    public ItemProgressVh(View itemView) {
        super(itemView);
        // Runs after super so the fields are looked up inside the item view this holder wraps.
        ButterKnife.bind(this, itemView);
    }
}
