/*
 * Lists assessment templates as check boxes and keeps each template's checked flag in step with
 * its box. setAssessData replaces the rows, and each bind writes that box's changes back to its
 * bean. After every change, the number of checked items tells the SubmitFocus listener whether
 * submitting may be allowed, and getCheckList turns the checked flags into an array of ids.
 */
package cn.valsaria.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.bean.NoneAfterAssessBean;
import cn.valsaria.app.view.NoneAfterAssessDialog;

import java.util.ArrayList;
import java.util.List;

public class CourseAssessAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter and refilled in place by setAssessData; checked state lives in these
     * beans, not in the views, so it survives row recycling.
     */
    private List<NoneAfterAssessBean.TemplateListBean> templateList = new ArrayList<>();
    /**
     * Optional; when null, check changes only update the beans.
     */
    private NoneAfterAssessDialog.SubmitFocus submitFocus;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AssessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_course_assess, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssessViewHolder) {
            AssessViewHolder viewHolder = (AssessViewHolder) holder;
            final NoneAfterAssessBean.TemplateListBean templateListBean = templateList.get(position);
            viewHolder.cbAssess.setText(templateListBean.getContent());
            // The listener is replaced before setChecked below so that the call writes to this
            // row's bean; in the other order, a recycled holder's old listener would fire and
            // change the previous bean's flag.
            viewHolder.cbAssess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        templateListBean.setCheck(true);
                    }else {
                        templateListBean.setCheck(false);
                    }
                    // Submit stays enabled while at least one template is checked; unchecking the
                    // last checked box sends false.
                    if (getCheckList().length > 0) {
                        if (submitFocus != null) {
                            submitFocus.isCanClick(true);
                        }
                    }else {
                        if (submitFocus != null) {
                            submitFocus.isCanClick(false);
                        }
                    }
                }
            });
            // setChecked fires the listener only when the state changes, and then it writes the
            // same flag back.
            if (templateListBean.isCheck()) {
                viewHolder.cbAssess.setChecked(true);
            }else {
                viewHolder.cbAssess.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return templateList.size();
    }

    public void setAssessData (NoneAfterAssessBean noneAfterAssessBean) {
        this.templateList.clear();
        List<NoneAfterAssessBean.TemplateListBean> templateList = noneAfterAssessBean.getTemplateList();
        this.templateList.addAll(templateList);
        notifyDataSetChanged();
    }

    class AssessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbAssess_courseAssessViewHolder) CheckBox cbAssess;
        public AssessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this ,itemView);
        }
    }

    /**
     * Collects ids of checked templates in list order, e.g. ids 4, 7, 9 with the first and last
     * checked give [4, 9]; with none checked the result is an empty array, never null.
     */
    public int[] getCheckList() {
        List<Integer> checkList = new ArrayList<>();
        for (NoneAfterAssessBean.TemplateListBean templateListBean : templateList) {
            if (templateListBean.isCheck()) {
                checkList.add(Integer.valueOf(templateListBean.getId()));
            }
        }
        int[] intList;
        if (checkList.size() > 0) {
            intList = new int[checkList.size()];
            int num = 0;
            for (int id : checkList) {
                intList[num] = id;
                num++;
            }
        } else {
            intList = new int[0];
        }
        return intList;
    }

    public void setSubmitFocus(NoneAfterAssessDialog.SubmitFocus submitFocus) {
        this.submitFocus = submitFocus;
    }
}
