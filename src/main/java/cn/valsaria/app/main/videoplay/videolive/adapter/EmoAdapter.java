/*
 * Feeds a RecyclerView grid or list of emoticon images. setEmoData supplies parallel arrays of
 * names and drawable resource ids and redraws everything. Each row shows the drawable at its
 * position, and a tap reports that position to the listener registered through setEmoItemClick.
 * The row count is taken from the image array only.
 */
package cn.valsaria.app.main.videoplay.videolive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.utils.EmoUtil;

public class EmoAdapter extends RecyclerView.Adapter {
    private EmoUtil emoUtil = new EmoUtil();
    private String[] emoNameList;
    private int[] emoImageIdList;
    private EmoClick emoClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_emo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmoViewHolder){
            EmoViewHolder emoViewHolder  = (EmoViewHolder) holder;
            // Position indexes emoImageIdList directly, which is safe because getItemCount bounds
            // positions by that same array's length.
            emoViewHolder.iv_emo.setImageResource(emoImageIdList[position]);
            emoViewHolder.iv_emo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps. The position reported is the one captured when the row was bound.
                    if (emoClick != null){
                        emoClick.clickEmoItem(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null array, as before the first setEmoData call, gives zero rows instead of a
        // NullPointerException.
        return emoImageIdList == null ? 0 : emoImageIdList.length;
    }

    public void setEmoData(String[] emoNameList, int[] emoImageIdList){
        this.emoNameList = emoNameList;
        this.emoImageIdList = emoImageIdList;
        // Redraws every row because both arrays may change in length and content at once.
        notifyDataSetChanged();
    }

    public void setEmoItemClick(EmoClick emoClick) {
        this.emoClick = emoClick;
    }

    class EmoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.emo_emoViewHolder)
        ImageView iv_emo;
        public EmoViewHolder(View itemView) {
            super(itemView);
            // Fills iv_emo through the matching ViewBinding class, so the inflated layout must
            // contain emo_emoViewHolder or construction throws.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface EmoClick{
       void clickEmoItem(int position);
    }
}
