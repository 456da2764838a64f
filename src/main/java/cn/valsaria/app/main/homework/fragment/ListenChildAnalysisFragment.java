/*
 * Displays the graded review of one listening sub-question without letting the student change it.
 * newInstance stores the question and positions in the fragment arguments. initViewAndData reads
 * the question back and, by its type, builds either disabled radio buttons or disabled checkboxes
 * from the option list. Both builders fill the question text through initQuestionTitle and the
 * verdict panel through initAnalysis. All of these read the shared homeworkDetail field and write
 * into the bound views, so the views must be bound before initViewAndData runs. Options are
 * coloured cyan when correct and orange when picked wrongly.
 */
package cn.valsaria.app.main.homework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public class ListenChildAnalysisFragment extends BaseFragment {

    /**
     * Question shown by this page, read from the "homework" argument; every builder below reads
     * its type, content, options, answers, score and explanation from it.
     */
    private HomeworkDetailBean.HomeworkDetail homeworkDetail;
    private ViewPager viewPager;
    private int sumPosition;

    /**
     * Packs the question and both positions into arguments, which the framework keeps when the
     * fragment is re-created. putSerializable boxes the ints to Integer, which is why
     * initViewAndData can still read them with getInt.
     */
    public static Fragment newInstance(HomeworkDetailBean.HomeworkDetail homeworkDetail, int localPosition, int sumPosition) {
        ListenChildAnalysisFragment fragment = new ListenChildAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("homework", homeworkDetail);
        bundle.putSerializable("localPosition", localPosition);
        bundle.putSerializable("sumPosition", sumPosition);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listen_child_analysis;
    }

    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) getActivity().findViewById(R.id.childViewPager_listenFragment);
        Bundle arguments = getArguments();
        homeworkDetail = (HomeworkDetailBean.HomeworkDetail) arguments.getSerializable("homework");
        arguments.getInt("localPosition");
        sumPosition = arguments.getInt("sumPosition");
        // Types 5 and 7 both draw single-choice radio buttons and type 6 draws multi-choice
        // checkboxes. Any other type leaves the option area empty and the verdict panel unfilled.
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

    /**
     * Views injected by ListenChildAnalysisFragment_ViewBinding and cleared by its unbind;
     * radioGroup receives single-choice options and linearOption receives checkboxes.
     */
    @BindView(R.id.radioGroup_listenChildAnalysisFragment)
    RadioGroup radioGroup;
    @BindView(R.id.tvQuestion_listenChildAnalysisFragment)
    TextView tvQuestion;
    @BindView(R.id.linearOption_listenChildAnalysisFragment)
    LinearLayout linearOption;

    /**
     * Builds the single-choice review: question and verdict first, then one disabled radio button
     * per option, each coloured by comparing its name with the right and selected answers.
     */
    private void addSingleView() {
        if (homeworkDetail != null) {
            initQuestionTitle();
            initAnalysis();
            List<HomeworkDetailBean.HomeworkDetail.OptionsOutsBean> optionsOuts = homeworkDetail.getOptionsOuts();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            String rightAnswer = homeworkDetail.getRightAnswer();
            if (optionsOuts != null && optionsOuts.size() > 0) {
                int position = 0;
                for (HomeworkDetailBean.HomeworkDetail.OptionsOutsBean option : optionsOuts) {
                    RadioButton radioButton = new RadioButton(getActivity());
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    radioButton.setTextColor(getResources().getColorStateList(R.color.selector_single_choice_test));
                    String str_opt = option.getOptionName() + "   ";
                    String str_content = option.getContent();
                    String replace_str = "";
                    // When the content is HTML paragraphs, each <p> becomes a <span> prefixed with
                    // the label, so the label sits inline with the text instead of after a
                    // paragraph break; plain content is just appended after the label. Example:
                    // label "A" and "<p>dog</p>" give "<span>A" plus six spaces plus "dog</span>",
                    // since str_opt already ends in three spaces.
                    if (str_content.contains("<p>")) {
                        replace_str = str_content.replace("<p>", "<span>" + str_opt + "   ").replace("</p>", "</span>");
                    } else {
                        replace_str = str_opt + "   " + str_content;
                    }

                    // Html.fromHtml hands each <img> source in the option content to this parser,
                    // which is given the button the text is shown in.
                    URLImageParser imageParser = new URLImageParser(radioButton);
                    radioButton.setText(Html.fromHtml(replace_str, imageParser, null));
                    radioButton.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), 0, UIUtils.dip2px(10));
                    radioButton.setButtonDrawable(R.drawable.selector_testing_single_choice_bg);
                    // Fixed width of 308dp, with the height fitting the text.
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(UIUtils.dip2px(308), RadioGroup.LayoutParams.WRAP_CONTENT);
                    radioButton.setLayoutParams(layoutParams);
                    // Not clickable, so the student cannot change a reviewed answer.
                    radioButton.setClickable(false);
                    String optionName = option.getOptionName();

                    // Example with right answer "B" and selected "C": B gets cyan text and an
                    // empty cyan circle, C gets orange text and a filled orange circle, and the
                    // other options keep the default selector. Had the student picked B, its
                    // circle would be filled cyan.
                    if (optionName.equals(rightAnswer)) {
                        radioButton.setTextColor(getResources().getColor(R.color.color_cyan));
                        if (optionName.equals(selectAnswer)) {
                            radioButton.setButtonDrawable(R.drawable.circle_cyan_choice);
                        } else {
                            radioButton.setButtonDrawable(R.drawable.circle_cyan_none_choice);
                        }
                    } else if (optionName.equals(selectAnswer)) {
                        radioButton.setTextColor(getResources().getColor(R.color.color_orange));
                        radioButton.setButtonDrawable(R.drawable.circle_orange_choice);
                    }
                    radioGroup.addView(radioButton);
                    position++;
                }
            }
        }
    }

    /**
     * Builds the multi-choice review. Its checkboxes go into linearOption rather than radioGroup,
     * and the verdict is filled after them.
     */
    private void addCheckBoxView() {
        if (homeworkDetail != null) {
            initQuestionTitle();
            HashSet<String> optionSet = new HashSet<>();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            String rightAnswer = homeworkDetail.getRightAnswer();
            if (selectAnswer != null && !"".equals(selectAnswer.trim())) {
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

                    URLImageParser imageParser = new URLImageParser(checkBox);
                    checkBox.setText(Html.fromHtml(replace_str, imageParser, null));
                    checkBox.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), 0, UIUtils.dip2px(10));
                    checkBox.setButtonDrawable(R.drawable.selector_testing_more_choice_bg);
                    checkBox.setClickable(false);
                    // Answers are letters joined together, so membership is a substring test. With
                    // right "AC" and selected "AB", A gets a filled cyan box, C an empty cyan box,
                    // B a filled orange box, and D keeps the default selector.
                    if (rightAnswer != null && rightAnswer.contains(optionName)) {
                        checkBox.setTextColor(getResources().getColor(R.color.color_cyan));
                        if (selectAnswer != null && selectAnswer.contains(optionName)) {
                            checkBox.setButtonDrawable(R.drawable.rect_cyan_choice);
                        } else {
                            checkBox.setButtonDrawable(R.drawable.rect_cyan_none_choice);
                        }
                    } else if (selectAnswer != null && selectAnswer.contains(optionName)) {
                        checkBox.setTextColor(getResources().getColor(R.color.color_orange));
                        checkBox.setButtonDrawable(R.drawable.rect_orange_choice);
                    }
                    // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so linearOption
                    // accepts it.
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(UIUtils.dip2px(308), RadioGroup.LayoutParams.WRAP_CONTENT);
                    checkBox.setLayoutParams(layoutParams);
                    linearOption.addView(checkBox);
                }
            }
            initAnalysis();
        }
    }

    /**
     * Shows the question stem with <p> turned into <span> so it stays inline; getContent must not
     * return null here.
     */
    private void initQuestionTitle() {
        String replace_content = homeworkDetail.getContent().replace("<p>", "<span>").replace("</p>", "</span>");
        URLImageParser imageParserQuestion = new URLImageParser(tvQuestion);
        tvQuestion.setText(Html.fromHtml(replace_content, imageParserQuestion, null));
    }

    @BindView(R.id.ivErrorOrRightIcon_listenChildAnalysisFragment)
    ImageView ivErrorOrRightIcon;
    @BindView(R.id.tvRightOrError_listenChildAnalysisFragment)
    TextView tvTrueOrError;
    @BindView(R.id.tvRightAnswer_listenChildAnalysisFragment)
    TextView tvRightAnswer;
    @BindView(R.id.tvMyAnswer_listenChildAnalysisFragment)
    TextView tvMyAnswer;
    @BindView(R.id.tvAnalysis_listenChildAnalysisFragment)
    TextView tvAnalysis;

    /**
     * Fills the verdict panel. Correctness is plain string equality of whole answers, so for
     * multi-choice the letters must match in the same order: right "AC" with selected "CA" counts
     * as wrong. A null right answer always takes the wrong branch.
     */
    private void initAnalysis() {
        String rightAnswer = homeworkDetail.getRightAnswer();
        String myAnswer = homeworkDetail.getSelectAnswer();
        String localScore = homeworkDetail.getScore();
        String analysis = homeworkDetail.getExplain();
        if (rightAnswer != null && rightAnswer.equals(myAnswer)) {
            ivErrorOrRightIcon.setImageResource(R.drawable.icon_right_answer);
            // Correct case: shows the question's own score, so a score of "5" reads as answered
            // correctly, 5 points. The student's answer is shown in cyan.
            tvTrueOrError.setText("回答正确，得" + localScore + "分");
            tvMyAnswer.setText(myAnswer);
            tvMyAnswer.setTextColor(getResources().getColor(R.color.color_cyan));
        } else {
            ivErrorOrRightIcon.setImageResource(R.drawable.icon_error_answer);
            // Wrong case: a fixed zero score, with the student's answer in the orange colour; a
            // null answer shows as empty text.
            tvTrueOrError.setText("回答错误，得0分");
            tvMyAnswer.setText(myAnswer);
            tvMyAnswer.setTextColor(getResources().getColor(R.color.orange));
        }

        tvRightAnswer.setText(rightAnswer);
        URLImageParser imageParser = new URLImageParser(tvAnalysis);
        // The explanation is HTML as well, and any images in it go through the parser tied to
        // tvAnalysis.
        tvAnalysis.setText(Html.fromHtml(analysis, imageParser, null));

    }

}
