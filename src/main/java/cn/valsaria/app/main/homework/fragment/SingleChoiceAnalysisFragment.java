/*
 * Shows one graded homework question in a read-only review form: the question, its options, the
 * student's answer against the right one, a verdict, any teacher comment and the explanation.
 * newInstance packs the question and its position into the arguments, and initViewAndData reads
 * them back, fills the header and picks a builder by question type. Each builder renders the
 * question through initQuestionTitle and the result panel through initAnalysis, then adds its own
 * views to radioGroup or linearOption. Right options are drawn cyan and wrong picks orange.
 * Fill-in and ordering answers are JSON lists of TianKongBean matched to options by position.
 */
package cn.valsaria.app.main.homework.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.bean.TianKongBean;
import cn.valsaria.app.main.homework.util.TestTypeUtil;
import cn.valsaria.app.main.homework.view.JianShuView;
import cn.valsaria.app.main.homework.view.TianKongView;
import cn.valsaria.app.utils.GsonConvert;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.URLImageParser;

import java.util.HashSet;
import java.util.List;

/**
 * 单选题目fragment
 */

public class SingleChoiceAnalysisFragment extends BaseFragment {

    /**
     * Views bound by ButterKnife from the layout given by getLayoutId; initViewAndData and the
     * builders write to them directly, so they must be bound before initViewAndData runs.
     */
    @BindView(R.id.tv_endTitle_singleChoiceAnalysisFragment)
    TextView tvEndTitle;

    @BindView(R.id.tvQuestion_singleChoiceAnalysisFragment)
    TextView tvQuestion;

    @BindView(R.id.radioGroup_singleChoiceAnalysisFragment)
    RadioGroup radioGroup;

    @BindView(R.id.tvMyAnswer_singleChoiceAnalysisFragment)
    TextView tvMyAnswer;

    @BindView(R.id.tvRightAnswer_singleChoiceAnalysisFragment)
    TextView tvRightAnswer;

    @BindView(R.id.tvAnalysis_singleChoiceAnalysisFragment)
    TextView tvAnalysis;

    /**
     * Receives the verdict text that initAnalysis picks from the question status.
     */
    @BindView(R.id.tvRightOrError_singleChoiceAnalysisFragment)
    TextView tvTrueOrError;

    @BindView(R.id.ivErrorOrRightIcon_singleChoiceAnalysisFragment)
    ImageView ivErrorOrRightIcon;

    /**
     * Holds the option views of every type except single choice, whose buttons go into radioGroup
     * instead.
     */
    @BindView(R.id.linearOption_singleChoiceAnalysisFragment)
    LinearLayout linearOption;

    @BindView(R.id.tvMyAnswerTxt_singleChoiceAnalysisFragment)
    TextView tvMyAnswerTxt;

    @BindView(R.id.tvLocalPosition_singleChoiceAnalysisFragment)
    TextView tvLocalPosition;

    /**
     * Made visible by initAnalysis only when the question carries a teacher comment; otherwise its
     * visibility is left as the layout sets it.
     */
    @BindView(R.id.linearJianShuParent_singleChoiceAnalysisFragment)
    LinearLayout linearJianShuParent;

    @BindView(R.id.tvJianShuScore_singleChoiceAnalysisFragment)
    TextView tvJianShuScore;

    @BindView(R.id.tvTeacherTalk_singleChoiceAnalysisFragment)
    TextView tvTeacherTalk;

    /**
     * Hidden together with viewTopPrimary for listening questions and shown for the others.
     */
    @BindView(R.id.linearIndex_singleChoiceAnalysisFragment)
    LinearLayout linearIndex;

    @BindView(R.id.viewTopPrimary_singleChoiceAnalysisFragment)
    View viewTopPrimary;

    /**
     * The question being shown, read from the arguments; initAnalysis and initQuestionTitle
     * dereference it without a null check, so they rely on the null guard of the builder that
     * calls them.
     */
    private HomeworkDetailBean.HomeworkDetail homeworkDetail;

    /**
     * Host pager looked up in the activity; which id is searched depends on isFromListen.
     */
    private ViewPager viewPager;
    private boolean isFromListen;
    /**
     * Total question count, printed after the slash in the header.
     */
    private int sumPosition;

    /**
     * localPosition is zero-based and is shown plus one. The int and boolean values are stored
     * boxed through putSerializable, and getInt and getBoolean read them back from the same key in
     * initViewAndData.
     */
    public static Fragment newInstance(HomeworkDetailBean.HomeworkDetail homeworkDetail, boolean isFromListen, int localPosition, int sumPosition) {
        SingleChoiceAnalysisFragment fragment = new SingleChoiceAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("homework", homeworkDetail);
        bundle.putSerializable("localPosition", localPosition);
        bundle.putSerializable("sumPosition", sumPosition);
        bundle.putSerializable("isFromListen", isFromListen);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No request is made; everything the fragment shows comes from its arguments.
     */
    @Override
    protected void initHttp() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_choice_analysis;
    }

    /**
     * No listeners are set, since every option view here is made non-interactive.
     */
    @Override
    protected void initListener() {

    }

    /**
     * Reads the arguments, sets the pager and header for the listening or normal case, then
     * dispatches on the question type to build the body.
     */
    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();

        //是否听力试题
        isFromListen = arguments.getBoolean("isFromListen");
        // Listening questions live in a child pager of a listening screen and hide the index row
        // and top bar; other questions use the homework detail pager and show both.
        if (isFromListen) {
            viewPager = (ViewPager) getActivity().findViewById(R.id.childViewPager_listenFragment);
            linearIndex.setVisibility(View.GONE);
            viewTopPrimary.setVisibility(View.GONE);
        } else {
            viewPager = (ViewPager) getActivity().findViewById(R.id.viewPager_homeworkDetailActivity);
            linearIndex.setVisibility(View.VISIBLE);
            viewTopPrimary.setVisibility(View.VISIBLE);
        }
        homeworkDetail = (HomeworkDetailBean.HomeworkDetail) arguments.getSerializable("homework");

        int localPos = arguments.getInt("localPosition");
        // A localPosition of 0 shows "1", so with tvEndTitle the header reads like "1/10 …".
        tvLocalPosition.setText((localPos + 1) + "");
        sumPosition = arguments.getInt("sumPosition");
        // With sumPosition 10 and score "5" this gives "/10 " plus the type name from TestTypeUtil
        // plus "(5分)".
        tvEndTitle.setText("/" + sumPosition + " " + TestTypeUtil.getTestByType(homeworkDetail.getType()) + "(" + homeworkDetail.getScore() + "分)");
        int type = homeworkDetail.getType();
        // Types 1 and 3 use radio buttons, 2 check boxes, 4 fill-in blanks, 5 ordering, and 10 and
        // 11 short answer. Any other type adds no views and never calls initAnalysis, so the
        // result panel keeps its layout defaults.
        switch (type) {
            case 1:
                addSingleView();
                break;
            case 2:
                addCheckBoxView();
                break;
            case 3:
                addSingleView();
                break;
            case 4:
                addTianKongView();
                break;
            case 5:
                addPaiXuView();
                break;
            case 10:
            case 11:
                addJianShuView();
                break;
            default:
                break;
        }

    }

    @Override
    protected void destroyResources() {

    }

    /**
     * 单选题
     */
    private void addSingleView() {
        // With no question, nothing is built and the result panel is left untouched.
        if (homeworkDetail != null) {
            //题目内容
            initQuestionTitle();
            //试题解析
            initAnalysis(homeworkDetail.getType() < 4, false);

            List<HomeworkDetailBean.HomeworkDetail.OptionsOutsBean> optionsOutsBeanList = homeworkDetail.getOptionsOuts();

            String selectAnswer = homeworkDetail.getSelectAnswer();
            String rightAnswer = homeworkDetail.getRightAnswer();

            if (optionsOutsBeanList != null && optionsOutsBeanList.size() > 0) {
                // Each option becomes one RadioButton. optionName and content must be non-null,
                // since equals and contains are called on them.
                for (HomeworkDetailBean.HomeworkDetail.OptionsOutsBean homework : optionsOutsBeanList) {
                    RadioButton radioButton = new RadioButton(getActivity());
                    radioButton.setTextColor(getResources().getColorStateList(R.color.selector_single_choice_test));
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    // The label is the option name plus three spaces, and three more are added
                    // below. If the content has paragraphs, each "<p>" is turned into a span that
                    // starts with the label, so every paragraph is prefixed. Otherwise the label
                    // is simply put in front. For name "A" and content "<p>cat</p>" the result is
                    // "<span>A", six spaces, "cat</span>".
                    String str_opt = homework.getOptionName() + "   ";
                    String str_content = homework.getContent();
                    String replace_str;
                    if(str_content.contains("<p>")){
                        replace_str = str_content.replace("<p>", "<span>"+str_opt+"   ").replace("</p>","</span>");
                    }else{
                        replace_str = str_opt+"   "+str_content;
                    }
                    // Passed to Html.fromHtml as the image getter, so <img> tags in the option
                    // content are resolved through it for this button.
                    URLImageParser imageParser = new URLImageParser(radioButton);
                    radioButton.setText(Html.fromHtml(replace_str, imageParser, null));
                    radioButton.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), 0, UIUtils.dip2px(10));

                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    radioButton.setLayoutParams(params);
                    // The default selector drawable stays only for options that are neither right
                    // nor picked; the checks below override it.
                    radioButton.setButtonDrawable(R.drawable.selector_testing_single_choice_bg);
                    String optionName = homework.getOptionName();

                    // Matching is exact string equality. A right option is cyan, filled if picked
                    // and hollow if not, and a wrong pick is orange. With rightAnswer "B" and
                    // selectAnswer "C", B shows cyan hollow, C orange filled, and the rest keep
                    // the defaults.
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

                    // Made non-clickable so the graded choice cannot be changed by tapping.
                    radioButton.setClickable(false);
                    radioGroup.addView(radioButton);
                }
            }

        }
    }

    /**
     * 多选测试view
     */
    private void addCheckBoxView() {
        if (homeworkDetail != null) {
            //题目内容
            initQuestionTitle();
            //试题解析
            initAnalysis(true, false);

            //答案集合
            HashSet<String> optionSet = new HashSet<>();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            String rightAnswer = homeworkDetail.getRightAnswer();

            // Splits a non-blank selection into single characters, e.g. "AC" into "A" and "C",
            // collected in optionSet. The colouring below tests selectAnswer directly with
            // contains.
            if (selectAnswer != null && !"".equals(selectAnswer.trim())) {
                String[] split = selectAnswer.split("");
                for (String s : split) {
                    optionSet.add(s);
                }
            }

            List<HomeworkDetailBean.HomeworkDetail.OptionsOutsBean> optionsOutsBeanList = homeworkDetail.getOptionsOuts();
            if (optionsOutsBeanList != null && optionsOutsBeanList.size() > 0) {
                for (HomeworkDetailBean.HomeworkDetail.OptionsOutsBean homework : optionsOutsBeanList) {
                    // Each option becomes one CheckBox placed in linearOption, labelled the same
                    // way as the single-choice buttons.
                    CheckBox checkBox = new CheckBox(getActivity());
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    checkBox.setTextColor(getResources().getColorStateList(R.color.selector_single_choice_test));
                    String optionName = homework.getOptionName();
                    String str_opt = optionName + "   ";
                    String str_content = homework.getContent();
                    String replace_str;
                    if(str_content.contains("<p>")){
                        replace_str = str_content.replace("<p>", "<span>"+str_opt+"   ").replace("</p>","</span>");
                    }else{
                        replace_str = str_opt+"   "+str_content;
                    }
                    URLImageParser imageParser = new URLImageParser(checkBox);
                    checkBox.setText(Html.fromHtml(replace_str, imageParser, null));
                    checkBox.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), 0, UIUtils.dip2px(10));
                    checkBox.setButtonDrawable(R.drawable.selector_testing_more_choice_bg);

                    // Membership is tested by substring. With rightAnswer "ACD", option "C" counts
                    // as right and "B" does not. A missing rightAnswer marks no option right.
                    if (rightAnswer != null && rightAnswer.contains(optionName)) {
                        checkBox.setTextColor(getResources().getColor(R.color.color_cyan));
                        // Whether an option was picked is also tested by substring, so with
                        // selectAnswer "AC" both A and C count as picked.
                        if (selectAnswer != null && selectAnswer.contains(optionName)) {
                            checkBox.setButtonDrawable(R.drawable.rect_cyan_choice);
                        } else {
                            checkBox.setButtonDrawable(R.drawable.rect_cyan_none_choice);
                        }
                    } else if (selectAnswer != null && selectAnswer.contains(optionName)) {
                        checkBox.setTextColor(getResources().getColor(R.color.color_orange));
                        checkBox.setButtonDrawable(R.drawable.rect_orange_choice);
                    }

                    checkBox.setClickable(false);
                    // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so linearOption
                    // accepts it.
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    checkBox.setLayoutParams(params);
                    linearOption.addView(checkBox);
                }

            }
        }

    }

    /**
     * 简述view
     */
    private void addJianShuView() {
        // Short answer: the student's text goes into a JianShuView below the question.
        if (homeworkDetail != null) {
            //题目内容
            initQuestionTitle();
            //试题解析
            initAnalysis(false, false);
            String str_myAnswer = homeworkDetail.getSelectAnswer();

            JianShuView jianShuView = new JianShuView(getActivity());
            // A null answer is replaced by an empty string before it is handed to the view.
            jianShuView.setEditContent(str_myAnswer != null ? str_myAnswer : "",false);
            jianShuView.changeJianShuHeight();
            linearOption.addView(jianShuView);
        }
    }

    /**
     * 填空题目view
     */
    private void addTianKongView() {
        // Fill-in: one TianKongView per option showing what the student wrote in that blank.
        if (homeworkDetail != null) {
            //题目内容
            initQuestionTitle();

            //试题解析
            initAnalysis(false, true);

            final List<HomeworkDetailBean.HomeworkDetail.OptionsOutsBean> optionsOutsBeanList = homeworkDetail.getOptionsOuts();
            String selectAnswer = homeworkDetail.getSelectAnswer();

            String rightAnswer = homeworkDetail.getRightAnswer();

            // selectAnswer is a JSON list of TianKongBean; when it is empty the list stays null
            // and every blank is drawn empty.
            List<TianKongBean> myAnswerList = null;
            if (!TextUtils.isEmpty(selectAnswer)) {
                myAnswerList = GsonConvert.fromJson(selectAnswer, TianKongBean.class);
            }

            List<TianKongBean> rightAnswerList = null;
            // rightAnswer is parsed under the same selectAnswer-not-empty test, so with no
            // selection both lists stay null.
            if (!TextUtils.isEmpty(selectAnswer)) {
                rightAnswerList = GsonConvert.fromJson(rightAnswer, TianKongBean.class);
            }

            int i = 0;
            // optionsOutsBeanList must be non-null for this type because the loop does not check
            // it. Answers and right answers are matched to options by position; a blank is marked
            // right when its answer equals the right one, and options without an answer get
            // changeEditBack(false).
            for (HomeworkDetailBean.HomeworkDetail.OptionsOutsBean optionsOutsBean : optionsOutsBeanList) {
                TianKongView tianKongView = new TianKongView(getActivity());
                if (myAnswerList != null && myAnswerList.size() > i) {
                    TianKongBean tianKongBean = myAnswerList.get(i);
                    // In the selection list, the text the student wrote is also read through
                    // getRightAnswer.
                    tianKongView.setEditContent(optionsOutsBean.getOptionName(),tianKongBean.getRightAnswer(), false);
                    // TextUtils.equals is null-safe and exact. With right text "cat", "cat" gives
                    // true while "Cat" gives false. A missing right entry at this index also gives
                    // false.
                    tianKongView.changeEditBack(rightAnswerList != null && rightAnswerList.size() > i && TextUtils.equals(rightAnswerList.get(i).getRightAnswer(), tianKongBean.getRightAnswer()));
                } else {
                    tianKongView.setEditContent(optionsOutsBean.getOptionName(), "", false);
                    tianKongView.changeEditBack(false);
                }
                linearOption.addView(tianKongView);
                // Read after addView, so the view carries LayoutParams from its LinearLayout
                // parent before the 28dp top margin is set on them.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tianKongView.getLayoutParams();
                layoutParams.setMargins(0, UIUtils.dip2px(28), 0, 0);
                tianKongView.setLayoutParams(layoutParams);
                i++;
            }


        }


    }

    /**
     * 排序题目view
     */
    private void addPaiXuView() {
        // Ordering: lists the sentences, then a row of boxes with the order the student chose.
        if (homeworkDetail != null) {
            //题目内容
            initQuestionTitle();

            //试题解析
            initAnalysis(false, true);

            final List<HomeworkDetailBean.HomeworkDetail.OptionsOutsBean> optionsOutsBeanList = homeworkDetail.getOptionsOuts();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            String rightAnswer = homeworkDetail.getRightAnswer();

            if (optionsOutsBeanList != null && optionsOutsBeanList.size() > 0) {
                // Each sentence is a plain TextView of fixed 308dp width labelled with its name
                // and "、", built by the same paragraph rule as the choice options.
                for (HomeworkDetailBean.HomeworkDetail.OptionsOutsBean option : optionsOutsBeanList) {
                    final TextView textView = new TextView(getActivity());

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTextColor(getResources().getColor(R.color.color_6));

                    String str_opt = option.getOptionName() + "、";
                    String str_content = option.getContent();
                    String replace_str;
                    if(str_content.contains("<p>")){
                        replace_str = str_content.replace("<p>", "<span>"+str_opt+"   ").replace("</p>","</span>");
                    }else{
                        replace_str = str_opt+"   "+str_content;
                    }
                    URLImageParser imageParser = new URLImageParser(textView);
                    textView.setText(Html.fromHtml(replace_str, imageParser, null));
                    textView.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), 0, UIUtils.dip2px(10));

                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(UIUtils.dip2px(308), ViewGroup.LayoutParams.WRAP_CONTENT);

                    textView.setLayoutParams(params);
                    linearOption.addView(textView);
                }

                // A 1dp grey divider with 20dp above and below separates the sentences from the
                // answer boxes.
                View viewLine = new View(getActivity());
                viewLine.setBackgroundColor(Color.parseColor("#ffcccccc"));
                RadioGroup.LayoutParams layoutParams2 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(1));
                layoutParams2.setMargins(0, UIUtils.dip2px(20), 0, UIUtils.dip2px(20));
                viewLine.setLayoutParams(layoutParams2);
                linearOption.addView(viewLine);


                // The boxes sit in a horizontal row inside a scroll view, so a long sequence
                // scrolls sideways instead of wrapping.
                HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getActivity());
                final LinearLayout linearHor = new LinearLayout(getActivity());
                linearHor.setOrientation(LinearLayout.HORIZONTAL);
                horizontalScrollView.addView(linearHor);
                linearOption.addView(horizontalScrollView);

                // The box count is the option count, not the length of either answer list, so
                // missing answers show as empty boxes.
                int size = optionsOutsBeanList.size();

                List<TianKongBean> myAnswerList = null;
                if (!TextUtils.isEmpty(selectAnswer)) {
                    myAnswerList = GsonConvert.fromJson(selectAnswer, TianKongBean.class);
                }

                List<TianKongBean> rightAnswerList = null;
                // Unlike the fill-in case, the right list is parsed whenever rightAnswer itself is
                // non-empty.
                if (!TextUtils.isEmpty(rightAnswer)) {
                    rightAnswerList = GsonConvert.fromJson(rightAnswer, TianKongBean.class);
                }

                for (int i = 0; i < size; i++) {
                    // Each box is 35dp square and takes one character. It is disabled and not
                    // focusable, so it only displays.
                    final EditText editText = new EditText(getActivity());
                    LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(UIUtils.dip2px(35), UIUtils.dip2px(35));
                    layoutParamsEdit.setMargins(0, 0, UIUtils.dip2px(15), UIUtils.dip2px(15));
                    editText.setLayoutParams(layoutParamsEdit);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    editText.setFocusable(false);
                    editText.setEnabled(false);
                    editText.setGravity(Gravity.CENTER);

                    // A selected entry with a right entry at the same index is cyan if equal and
                    // orange otherwise. A selected entry with no right entry keeps the default
                    // EditText look. No selection gives an empty box marked wrong. With right
                    // B,A,C and selection B,C,A, box one is cyan and the other two orange.
                    if (myAnswerList != null && myAnswerList.size() > i) {
                        TianKongBean selectBean = myAnswerList.get(i);

                        String str_selectAnwer = selectBean.getRightAnswer();
                        editText.setText(selectBean.getRightAnswer());

                        if (rightAnswerList != null && rightAnswerList.size() > i) {
                            String str_rightAnswer = rightAnswerList.get(i).getRightAnswer();
                            if (str_rightAnswer != null && str_rightAnswer.equals(str_selectAnwer)) {
                                editText.setBackgroundResource(R.drawable.shape_tian_kong_right);
                                editText.setTextColor(UIUtils.getColor(R.color.color_cyan));
                            } else {
                                editText.setBackgroundResource(R.drawable.shape_tian_kong_wrong);
                                editText.setTextColor(UIUtils.getColor(R.color.color_orange));
                            }
                        }
                    } else {
                        editText.setText("");
                        editText.setBackgroundResource(R.drawable.shape_tian_kong_wrong);
                        editText.setTextColor(UIUtils.getColor(R.color.color_orange));
                    }

                    linearHor.addView(editText);
                }

                // Grey instruction line under the boxes.
                TextView textView = new TextView(getActivity());
                textView.setText("请将句子的顺序排列正确");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(Color.parseColor("#B8B8B8"));

                linearOption.addView(textView);
            }
        }
    }

    /**
     * 试题解析
     *
     * @param isShowMyAnswer 是否展示我的答案
     * @param isChangeAnswer 是否需要换行展示
     */
    private void initAnalysis(boolean isShowMyAnswer, boolean isChangeAnswer) {
        // Fills the result panel for every builder: the answer strings, the show or hide state of
        // the answer row, the verdict by status, the teacher comment and the explanation.
        // isShowMyAnswer controls the student-answer row; isChangeAnswer tells it the answers are
        // JSON lists to reformat.
        String rightAnswer = homeworkDetail.getRightAnswer();
        String myAnswer = homeworkDetail.getSelectAnswer();

        // Both strings are reformatted only when rightAnswer is non-null; the student answer
        // additionally needs to be non-null. A parse that returns null leaves that string as raw
        // JSON.
        if (isChangeAnswer) {
            if (rightAnswer != null) {

                if (myAnswer != null) {
                    List<TianKongBean> myAnswerList = GsonConvert.fromJson(myAnswer, TianKongBean.class);

                    if (myAnswerList != null) {
                        StringBuffer myStringBuffer = new StringBuffer();
                        int index = 0;
                        for (TianKongBean tianKongBean : myAnswerList) {
                            // Type 5 joins the values with commas, e.g. B, A, C gives "B,A,C".
                            // Other types put one "name.value" per line, e.g. "1.cat" then
                            // "2.dog".
                            if (homeworkDetail.getType() == 5) {
                                myStringBuffer.append((index == 0 ? "" : ",") + tianKongBean.getRightAnswer());
                            } else {
                                myStringBuffer.append((index == 0 ? "" : "\n") + tianKongBean.getOptionName() + "." + tianKongBean.getRightAnswer());
                            }
                            index++;
                        }

                        myAnswer = myStringBuffer.toString();
                    }
                }

                List<TianKongBean> tianKongBeanList = GsonConvert.fromJson(rightAnswer, TianKongBean.class);

                if (tianKongBeanList != null) {
                    StringBuffer stringBuffer = new StringBuffer();
                    int index = 0;
                    for (TianKongBean tianKongBean : tianKongBeanList) {
                        if (homeworkDetail.getType() == 5) {
                            stringBuffer.append((index == 0 ? "" : ",") + tianKongBean.getRightAnswer());
                        } else {
                            stringBuffer.append((index == 0 ? "" : "\n") + tianKongBean.getOptionName() + "." + tianKongBean.getRightAnswer());
                        }
                        index++;
                    }
                    rightAnswer = stringBuffer.toString();
                }
            }
        }

        // The answer row and its caption are shown or hidden together.
        if (isShowMyAnswer) {
            tvMyAnswer.setVisibility(View.VISIBLE);
            tvMyAnswerTxt.setVisibility(View.VISIBLE);
        } else {
            tvMyAnswer.setVisibility(View.GONE);
            tvMyAnswerTxt.setVisibility(View.GONE);
        }
        String localScore = homeworkDetail.getScore();

        String analysis = homeworkDetail.getExplain();

        // Status 1 shows the right icon and the score, e.g. "回答正确，得5分" for score "5". Status 2
        // shows the right icon with a not-judged note. Any other status shows the error icon, zero
        // points and an orange student answer.
        if (homeworkDetail.getStatus() == 1) {
            ivErrorOrRightIcon.setImageResource(R.drawable.icon_right_answer);
            tvTrueOrError.setText("回答正确，得" + localScore + "分");
            tvMyAnswer.setText(myAnswer);
        } else if (homeworkDetail.getStatus() == 2) {
            ivErrorOrRightIcon.setImageResource(R.drawable.icon_right_answer);
            tvTrueOrError.setText("该题型不判断正误");
            tvMyAnswer.setText(myAnswer);
        } else {
            ivErrorOrRightIcon.setImageResource(R.drawable.icon_error_answer);
            tvTrueOrError.setText("回答错误，得0分");
            tvMyAnswer.setText(myAnswer);
            tvMyAnswer.setTextColor(getResources().getColor(R.color.orange));
        }

        // The teacher panel, with the real score, is made visible only for a non-empty comment.
        String comment = homeworkDetail.getComment();
        if (!TextUtils.isEmpty(comment)) {
            linearJianShuParent.setVisibility(View.VISIBLE);
            tvJianShuScore.setText("分数：" + homeworkDetail.getRealScore() + "分");
            tvTeacherTalk.setText(comment);
        }

        URLImageParser imageParser1 = new URLImageParser(tvRightAnswer);
        // The right answer is rendered as HTML with images resolved through its own parser, so its
        // formatting and pictures show as well as plain text.
        tvRightAnswer.setText(Html.fromHtml(rightAnswer, imageParser1, null));
        tvRightAnswer.setTextColor(getResources().getColor(R.color.color_cyan));
        URLImageParser imageParser = new URLImageParser(tvAnalysis);
        // With a null explanation, tvAnalysis keeps whatever text the layout gives it.
        if (analysis != null) {
            tvAnalysis.setText(Html.fromHtml(analysis, imageParser, null));
        }
    }

    /**
     * 加载题目
     */
    private void initQuestionTitle() {
        // content must be non-null. Turning "<p>" into "<span>" keeps the question inline instead
        // of getting the paragraph breaks fromHtml adds around <p> blocks.
        String content = homeworkDetail.getContent();
        String replace_content = content.replace("<p>", "<span>").replace("</p>", "</span>");

        // Images in the question content are resolved through this parser bound to tvQuestion.
        URLImageParser imageParserQuestion = new URLImageParser(tvQuestion);
        tvQuestion.setText(Html.fromHtml(replace_content, imageParserQuestion, null));
    }
}
