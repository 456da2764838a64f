/*
 * Shows one listening sub-question for answering and records the student's choice in the question
 * object it was given. newInstance stores the question and page count in the arguments.
 * initViewAndData reads them, looks up the activity's pager, and builds radio buttons for types 5
 * and 7 or checkboxes for type 6. Saved answers are restored as checked states before any listener
 * is attached. Picking a radio option unchecks its siblings, turns the pager to the next page and
 * stores the option name; toggling a checkbox rewrites the answer from a shared set of chosen
 * names.
 */
package cn.valsaria.app.main.homework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.URLImageParser;

import java.util.HashSet;
import java.util.List;

public class ListenChildFragment extends BaseFragment {

    /**
     * The question being answered; the check listeners write the student's choice back into it
     * with setSelectAnswer.
     */
    private HomeworkDetailBean.HomeworkDetail homeworkDetail;
    /**
     * Pager owned by the host activity and found there by id; doNext turns it to the next
     * question.
     */
    private ViewPager viewPager;
    /**
     * Page count that doNext uses to stop at the last page.
     */
    private int sumPosition;

    public static Fragment newInstance(HomeworkDetailBean.HomeworkDetail homeworkDetail, int localPosition, int sumPosition) {
        ListenChildFragment fragment = new ListenChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("homework", homeworkDetail);
        bundle.putSerializable("localPosition", localPosition);
        bundle.putSerializable("sumPosition", sumPosition);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listen_child;
    }

    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) getActivity().findViewById(R.id.childViewPager_listenFragment);
        Bundle arguments = getArguments();
        homeworkDetail = (HomeworkDetailBean.HomeworkDetail) arguments.getSerializable("homework");
        arguments.getInt("localPosition");
        sumPosition = arguments.getInt("sumPosition");
        // Same dispatch as the review page: types 5 and 7 are single choice, 6 is multi choice,
        // and any other type draws nothing.
        int type = homeworkDetail.getType();
        switch (type) {
            case 5:
                addSingleView();
                break;

            case 6:
                addCheckBoxView();
                break;

            case 7:
                addSingleView();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void destroyResources() {

    }

    @BindView(R.id.radioGroup_listenChildFragment)
    RadioGroup radioGroup;
    @BindView(R.id.tvQuestion_listenChildFragment)
    TextView tvQuestion;
    @BindView(R.id.linearOption_listenChildFragment)
    LinearLayout linearOption;

    /**
     * Builds one radio button per option into radioGroup, using the same label and HTML handling
     * as the review page, and wires each button to record its option and advance.
     */
    private void addSingleView() {
        if (homeworkDetail != null) {
            initQuestionTitle();
            List<HomeworkDetailBean.HomeworkDetail.OptionsOutsBean> optionsOuts = homeworkDetail.getOptionsOuts();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            if (optionsOuts != null && optionsOuts.size() > 0) {
                int position = 0;
                for (HomeworkDetailBean.HomeworkDetail.OptionsOutsBean option : optionsOuts) {
                    // Copy of the loop index for the listener, since the anonymous class needs an
                    // effectively final value. It equals this button's child index in radioGroup.
                    int clickNum = position;
                    RadioButton radioButton = new RadioButton(getActivity());
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    radioButton.setTextColor(getResources().getColorStateList(R.color.selector_single_choice_test));
                    String str_opt = option.getOptionName() + "   ";
                    String str_content = option.getContent();
                    String replace_str = "";
                    if (str_content.contains("<p>")) {
                        replace_str = str_content.replace("<p>", "<span>" + str_opt + "   ").replace("</p>", "</span>");
                    } else {
                        replace_str = str_opt + "   " + str_content;
                    }

                    URLImageParser imageParser = new URLImageParser(radioButton);
                    radioButton.setText(Html.fromHtml(replace_str, imageParser, null));
                    radioButton.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), 0, UIUtils.dip2px(10));
                    radioButton.setButtonDrawable(R.drawable.selector_testing_single_choice_bg);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(UIUtils.dip2px(308), RadioGroup.LayoutParams.WRAP_CONTENT);
                    radioButton.setLayoutParams(layoutParams);
                    // Restores an earlier choice. This runs before the listener is attached, so
                    // reopening the page neither moves the pager nor rewrites the answer.
                    if (selectAnswer != null && selectAnswer.equals(option.getOptionName())) {
                        radioButton.setChecked(true);
                    }
                    radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Only the newly checked button acts; buttons unchecked by
                            // clearRadioButtonChoice reach this listener with false and do
                            // nothing. Checking option 2 of 4 unchecks children 0, 1 and 3, moves
                            // the pager on and stores option 2's name.
                            if (isChecked) {
                                clearRadioButtonChoice(clickNum);
                                doNext();
                                homeworkDetail.setSelectAnswer(option.getOptionName());
                            }
                        }
                    });
                    radioGroup.addView(radioButton);
                    position++;
                }
            }
        }
    }

    private void addCheckBoxView() {
        if (homeworkDetail != null) {
            initQuestionTitle();
            // Names of the chosen options. Every checkbox listener built below shares this set and
            // turns it back into the answer string on each toggle.
            HashSet<String> optionSet = new HashSet<>();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            if (selectAnswer != null && !"".equals(selectAnswer.trim())) {
                // Seeds the set with each character of the stored answer, so "AC" gives A and C; a
                // null or blank answer leaves the set empty.
                String[] split = selectAnswer.split("");
                for (String str : split) {
                    optionSet.add(str);
                }
            }

            List<HomeworkDetailBean.HomeworkDetail.OptionsOutsBean> optionsOuts = homeworkDetail.getOptionsOuts();
            if (optionsOuts != null && optionsOuts.size() > 0) {
                for (HomeworkDetailBean.HomeworkDetail.OptionsOutsBean option : optionsOuts) {
                    CheckBox checkBox = new CheckBox(getActivity());
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    checkBox.setTextColor(getResources().getColorStateList(R.color.selector_single_choice_test));
                    String optionName = option.getOptionName();
                    String str_opt = optionName + "   ";
                    String str_content = option.getContent();
                    String replace_str = "";
                    if (str_content.contains("<p>")) {
                        replace_str = str_content.replace("<p>", "<span>" + str_opt + "   ").replace("</p>", "</span>");
                    } else {
                        replace_str = str_opt + "   " + str_content;
                    }

                    // Restored before the listener is set, so this does not rewrite the answer;
                    // with no stored answer the boxes stay unchecked. Membership is a substring
                    // test on the joined letters.
                    if (selectAnswer != null) {
                        if (selectAnswer.contains(optionName)) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                    }

                    URLImageParser imageParser = new URLImageParser(checkBox);
                    checkBox.setText(Html.fromHtml(replace_str, imageParser, null));
                    checkBox.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), 0, UIUtils.dip2px(10));
                    checkBox.setButtonDrawable(R.drawable.selector_testing_more_choice_bg);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Each toggle rebuilds the whole answer from the set: checking A then
                            // C yields the two letters joined, and unchecking both yields an empty
                            // string rather than null. Unlike single choice, this never advances
                            // the pager.
                            if (isChecked) {
                                optionSet.add(optionName);
                            } else {
                                optionSet.remove(optionName);
                            }

                            homeworkDetail.setSelectAnswer(getChoiceCheckBox(optionSet));
                        }
                    });
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(UIUtils.dip2px(308), RadioGroup.LayoutParams.WRAP_CONTENT);
                    checkBox.setLayoutParams(layoutParams);
                    linearOption.addView(checkBox);
                }
            }
        }
    }

    private void initQuestionTitle() {
        String replace_content = homeworkDetail.getContent().replace("<p>", "<span>").replace("</p>", "</span>");
        URLImageParser imageParserQuestion = new URLImageParser(tvQuestion);
        tvQuestion.setText(Html.fromHtml(replace_content, imageParserQuestion, null));
    }

    /**
     * Makes the button at clickNum the only checked child of radioGroup. Every child must be a
     * RadioButton, added in option order, for the cast and the index to line up.
     */
    private void clearRadioButtonChoice(int clickNum) {
        int childCount = radioGroup.getChildCount();
        for (int x = 0; x < childCount; x++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(x);
            if (x == clickNum) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Advances one page unless already on the last: with sumPosition 5, page 3 goes to 4 and page
     * 4 stays.
     */
    private void doNext() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < sumPosition - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        }
    }

    /**
     * Joins the chosen names with no separator, in HashSet iteration order, which need not follow
     * option order. A null or empty set gives an empty string.
     */
    private String getChoiceCheckBox(HashSet<String> strSet) {
        String str = "";
        if (strSet != null && strSet.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (String s : strSet) {
                sb.append(s);
            }
            str = sb.toString();
        }
        return str;
    }

}
