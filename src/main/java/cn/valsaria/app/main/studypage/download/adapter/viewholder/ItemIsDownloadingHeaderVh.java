/*
 * Holds the single text view of a header row, which ButterKnife.bind assigns when the constructor
 * passes it the item view.
 */
package cn.valsaria.app.main.studypage.download.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;

public class ItemIsDownloadingHeaderVh extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_type_itemIsDownloading)
    public TextView tv_type;

    public ItemIsDownloadingHeaderVh(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
