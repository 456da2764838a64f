/*
 * Draws an answer sheet of numbered circles in a RecyclerView, one per SubmitBean, and forwards
 * taps to a CardItemClickListener. Each circle's colour shows whether its bean counts as answered.
 * setSubmitList copies the beans and refreshes every row. setIsAnalysis switches both colours,
 * from blue/gray to cyan/orange, but it does not notify the adapter. It therefore needs to be
 * called before the list is set, or rows already on screen keep their old colours until they are
 * rebound.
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
import cn.valsaria.app.main.homework.bean.SubmitBean;
import cn.valsaria.app.main.homework.listener.CardItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TestCardAdapter extends RecyclerView.Adapter {
    private List<SubmitBean> submitList = new ArrayList<>();
    /**
     * Starts false. Only setIsAnalysis changes it, and nothing shown sets it back to false.
     */
    private boolean isAnalysis = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_test_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CardItemViewHolder) {
            CardItemViewHolder viewHolder = (CardItemViewHolder) holder;
            final SubmitBean submitBean = submitList.get(position);
            // The label comes from the bean's own local position, not from the adapter position.
            viewHolder.tvCard.setText(submitBean.getLocalPosition() + "");

            String answer = submitBean.getAnswer();
            int choiceBg = 0;
            int noneChoice = 0;
            // Chooses the answered and unanswered backgrounds: cyan and orange in analysis mode,
            // blue and gray otherwise.
            if (isAnalysis) {
                choiceBg = R.drawable.shape_circle_cyan;
                noneChoice = R.drawable.shape_circle_orange;
            } else {
                choiceBg = R.drawable.shape_circle_blue;
                noneChoice = R.drawable.shape_circle_gray;
            }
            // A bean whose isJianShu returns true always gets the answered background. Any other
            // bean needs a non-null, non-empty answer, so both null and "" show the unanswered
            // background.
            if (submitBean.isJianShu() || (answer != null && !"".equals(answer))) {
                viewHolder.tvCard.setBackgroundResource(choiceBg);
            } else {
                viewHolder.tvCard.setBackgroundResource(noneChoice);
            }

            viewHolder.tvCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Sends the bean's parent and child positions instead of the adapter
                        // position. A null listener makes the tap do nothing.
                        itemClickListener.cardItemClick(submitBean.getParentPosition(), submitBean.getChildPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return submitList == null ? 0 : submitList.size();
    }

    class CardItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCard_testCardViewHolder)
        TextView tvCard;

        public CardItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Clears the internal list and then adds the given beans, so the adapter keeps no reference to
     * the caller's list.
     */
    public void setSubmitList(List<SubmitBean> submitListt) {
        submitList.clear();
        submitList.addAll(submitListt);
        notifyDataSetChanged();
    }

    private CardItemClickListener itemClickListener;

    public void setItemClickListener(CardItemClickListener _itemClickListener) {
        itemClickListener = _itemClickListener;
    }

    public void setIsAnalysis() {
        isAnalysis = true;
    }

}
