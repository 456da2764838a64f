/*
 * Renders numbered result circles in a RecyclerView, one per integer result code, and reports the
 * tapped position to a listener. setResultList copies the codes and refreshes all rows.
 * onBindViewHolder colours each circle from its code and labels it with its one-based position.
 * Taps pass the position, not the code, so the listener must look the item up itself.
 */
package cn.valsaria.app.main.homework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;

import java.util.ArrayList;
import java.util.List;

public class HomeworkResultAdapter extends RecyclerView.Adapter {
    private List<Integer> resultList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_test_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ResultViewHolder) {
            ResultViewHolder viewHolder = (ResultViewHolder) holder;
            int result = resultList.get(position);
            // Codes 1 and 2 both get the cyan circle. Any other value, such as 0, 3 or -1, gets
            // orange.
            if (result == 1 || result == 2)
                viewHolder.tvCard.setBackgroundResource(R.drawable.shape_circle_cyan);
            else
                viewHolder.tvCard.setBackgroundResource(R.drawable.shape_circle_orange);
            // Labels are one-based, so the item at position 0 shows "1" and the item at position 9
            // shows "10".
            viewHolder.tvCard.setText((position + 1) + "");
            viewHolder.tvCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed is the one captured when the row was bound. The listener
                    // is read at click time, so with none set the tap is ignored.
                    if (resultItemListener != null)
                        resultItemListener.resultItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    public void setResultList(List<Integer> _resultList) {
        this.resultList.clear();
        this.resultList.addAll(_resultList);
        notifyDataSetChanged();
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCard_testCardViewHolder)
        TextView tvCard;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ResultItemListener resultItemListener;

    public interface ResultItemListener {
        void resultItemClick(int position);
    }

    public void setResultItemListener(ResultItemListener listener) {
        resultItemListener = listener;
    }
}
