/*
 * Renders one homework question inside a ViewPager page and keeps the student's answer on the
 * shared HomeworkDetail object. initViewAndData reads the fragment arguments and fills the header.
 * It then builds the answer widgets for the question type: radio buttons, check boxes, fill-in
 * blanks, ordering boxes or a free-text box. Choice answers are written the moment a button
 * changes, while typed answers are collected into selectAnswer by saveLocalAnswer when the page
 * stops being visible. Attachments are loaded once through FuJianPresenter, cached on the
 * HomeworkDetail and shown in a horizontal list that opens audio, video or picture screens.
 */
package cn.valsaria.app.main.homework.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.http.network.RetrofitAPIManager;
import cn.valsaria.app.main.homework.activity.Mp3ShowActivity;
import cn.valsaria.app.main.homework.activity.Mp4ShowActivity;
import cn.valsaria.app.main.homework.activity.PicShowActivity;
import cn.valsaria.app.main.homework.adapter.FuJianAdapter;
import cn.valsaria.app.main.homework.bean.FuJianBean;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean.HomeworkDetail;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean.HomeworkDetail.OptionsOutsBean;
import cn.valsaria.app.main.homework.bean.TianKongBean;
import cn.valsaria.app.main.homework.inter.IFuJian;
import cn.valsaria.app.main.homework.presenter.FuJianPresenter;
import cn.valsaria.app.main.homework.util.TestTypeUtil;
import cn.valsaria.app.main.homework.view.JianShuView;
import cn.valsaria.app.main.homework.view.TianKongView;
import cn.valsaria.app.utils.GsonConvert;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.URLImageParser;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Implements IFuJian so the presenter can hand back the attachment list through getFuJianList.
 */
public class SingleChoiceFragment extends BaseFragment implements IFuJian{

    @BindView(R.id.linearIndex_singleChoiceFragment)
    LinearLayout linearIndex;
    @BindView(R.id.tvLocalPosition_singleChoiceFragment)
    TextView tvLocalPosition;
    @BindView(R.id.tvQuestion_singleChoiceFragment)
    TextView tvQuestion;
    @BindView(R.id.linearOption_singleChoiceFragment)
    LinearLayout linearOption;
    @BindView(R.id.tv_endTitle_singleChoiceFragment)
    TextView tvEndTitle;
    @BindView(R.id.radioGroup_singleChoiceFragment)
    RadioGroup radioGroup;

    @BindView(R.id.viewTopPrimary_singleChoiceFragment)
    View viewTopPrimary;

    /**
     * Per-question model passed in through the arguments; its selectAnswer string is the only
     * place answers are stored, and the build methods read it back to restore earlier input.
     */
    private HomeworkDetail homeworkDetail;

    /**
     * True when the page sits in the listening pager; it chooses which pager doNext drives and
     * hides the index header.
     */
    private boolean isFromListen;
    /**
     * Total question count; the "/total" header uses it, and doNext uses it as the last-page
     * bound.
     */
    private int sumPosition;

    private FuJianPresenter fuJianPresenter;
    @BindView(R.id.recyclerView_singleChoiceFragment)
    RecyclerView recyclerViewFuJian;
    private FuJianAdapter fuJianAdapter;

    /**
     * Pager found in the host activity, not owned by this fragment; doNext advances it.
     */
    private ViewPager viewPager;

    /**
     * localPosition and sumPosition are boxed to Integer by putSerializable, so the later getInt
     * calls still read them back as ints.
     */
    public static Fragment newInstance(HomeworkDetail homeworkDetail, boolean isFromListen, int localPosition, int sumPosition) {
        SingleChoiceFragment singleChoiceFragment = new SingleChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("homework", homeworkDetail);
        bundle.putSerializable("localPosition", localPosition);
        bundle.putSerializable("sumPosition", sumPosition);
        bundle.putSerializable("isFromListen", isFromListen);
        singleChoiceFragment.setArguments(bundle);
        return singleChoiceFragment;
    }

    /**
     * 当viewpager切换fragment时会被回调
     * 如果切换到后台fragment则其对应的Fragment page的isVisibleToUser为false
     * 如果切换到前台fragment则其对应的Fragment page的isVisibleToUser为true
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // Leaving the page is the point where typed answers are saved. Before initViewAndData has
        // run, homeworkDetail is still null, and saveLocalAnswer does nothing.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            saveLocalAnswer();
        }
    }


    /**
     * Only the typed question types are saved here. Types 1, 2 and 3 need no case because their
     * listeners write selectAnswer as soon as a choice changes.
     */
    public void saveLocalAnswer(){
        if(homeworkDetail!=null){
            int type = homeworkDetail.getType();
            switch (type){
                case 4:
                    saveEditContent();
                    break;
                case 5:
                    savePaiXuContent();
                    break;
                case 10:
                case 11:
                    saveJianShuContent();
                    break;
            }
        }
    }

    /**
     * Scans the option container from the end and copies the text of the JianShuView that
     * addJianShuView added. That text becomes the whole answer string.
     */
    private void saveJianShuContent() {
        int childCount = linearOption.getChildCount();
        for(int x=(childCount-1);x>=0;x--){
            View childAt = linearOption.getChildAt(x);
            if(childAt instanceof JianShuView){
                JianShuView jianShuView = (JianShuView) childAt;
                if(jianShuView!=null){
                    homeworkDetail.setSelectAnswer(jianShuView.getEditTextContent());
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_choice;
    }

    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
        // Arguments are always set by newInstance, so this reads them without a null check.
        Bundle arguments = getArguments();
        isFromListen = arguments.getBoolean("isFromListen");
        homeworkDetail = (HomeworkDetail) arguments.getSerializable("homework");

        // The listening screen and the homework screen use different pager ids, so the pager is
        // looked up in the activity according to the flag.
        if(isFromListen){
            viewPager = (ViewPager) getActivity().findViewById(R.id.childViewPager_listenFragment);
            linearIndex.setVisibility(View.GONE);
            viewTopPrimary.setVisibility(View.GONE);
        }else{
            viewPager = (ViewPager) getActivity().findViewById(R.id.viewPager_homeworkDetailActivity);
            linearIndex.setVisibility(View.VISIBLE);
            viewTopPrimary.setVisibility(View.VISIBLE);
        }

        // The presenter gets this fragment as its view, and replies arrive in getFuJianList.
        fuJianPresenter = new FuJianPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFuJian.setLayoutManager(linearLayoutManager);
        fuJianAdapter = new FuJianAdapter();
        recyclerViewFuJian.setAdapter(fuJianAdapter);

        //请求当前试题的附件
        List<FuJianBean> fuJianBeanList = homeworkDetail.getFiles();
        // Attachments are requested at most once per question. If a request returned an empty
        // list, files stay null but the flag is already true, so a rebuilt page shows an empty
        // list and does not ask again. A cached non-null list is shown directly.
        if(!homeworkDetail.isRequestFuJian() && fuJianBeanList==null){
            fuJianPresenter.getFuJianList(homeworkDetail.getId());
            homeworkDetail.setRequestFuJian(true);
        }else if(fuJianBeanList!=null){
            fuJianAdapter.setFuJianBeanList(fuJianBeanList);
        }

        int localPosition = arguments.getInt("localPosition");
        // The index is zero-based, so the first page shows "1". With sumPosition 10 and score 5,
        // the header reads "1" and "/10 <type name>(5分)".
        tvLocalPosition.setText((localPosition + 1) + "");
        sumPosition = arguments.getInt("sumPosition");
        tvEndTitle.setText("/" + sumPosition + " " + TestTypeUtil.getTestByType(homeworkDetail.getType()) + "(" +homeworkDetail.getScore()+ "分)");

        int type = homeworkDetail.getType();
        // This switch matches the one in saveLocalAnswer for the typed types. Any type not listed
        // here gets only the title and header, with no answer widgets.
        switch (type){
            case 1:
            case 3:
                addSingleView();
                break;
            case 2:
                addCheckBoxView();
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
        }
    }


    @Override
    protected void initHttp() {

    }

    @Override
    protected void initListener() {
        // Uses fuJianAdapter, so initViewAndData must already have created it.
        fuJianAdapter.setFuJianItemListener(new FuJianAdapter.FuJianItemListener() {
            @Override
            public void itemClick(FuJianBean fuJianBean) {
                int type = fuJianBean.getType();
                String url = HttpUrl.get(System.getProperty(RetrofitAPIManager.BASE_URL_PROPERTY, "https://app-server.example/")).resolve("/") + fuJianBean.getUrl();
                switch (type){
                    case 1:
                        // Attachment URLs are relative paths added to the server root (that of the
                        // valsaria.base.url setting when it is set). Types 1, 2
                        // and 3 open the audio, video and picture screens, and any other type only
                        // shows a message.
                        Mp3ShowActivity.navigate(getActivity(), url);
                        break;
                    case 2:
                        Mp4ShowActivity.navigate(getActivity(), url);
                        break;
                    case 3:
                        PicShowActivity.navigate(getActivity(), url);
                        break;
                    default:
                        UIUtils.showToast("此附件手机暂不支持预览及下载，请至电脑端查看");
                        break;
                }
            }
        });
    }

    @Override
    protected void destroyResources() {
        // The presenter exists only after initViewAndData, so the null check covers teardown
        // before the views were built.
        if(fuJianPresenter!=null){
            fuJianPresenter.detachView();
        }
    }

    /**
     * Walks the TianKongView blanks in display order and serialises them as a JSON list.
     * addTianKongView restores blank n from list entry n, so the order must stay the same.
     */
    private void saveEditContent() {
        int childCount = linearOption.getChildCount();
        List<TianKongBean> tianKongList = new ArrayList<TianKongBean>();
        for(int x=0;x<childCount;x++){
            View childAt = linearOption.getChildAt(x);
            if(childAt instanceof TianKongView){
                TianKongView tianKongView = (TianKongView) childAt;
                tianKongList.add(tianKongView.getEditText());
            }
        }
        String jsonObj = new Gson().toJson(tianKongList);
        homeworkDetail.setSelectAnswer(jsonObj);
    }

    /**
     * 获取排序的集合对象并转换成json格式进行保存
     */
    private void savePaiXuContent() {
        int childCount = linearOption.getChildCount();
        List<TianKongBean> tianKongList = new ArrayList<TianKongBean>();

        // The HorizontalScrollView from addPaiXuView sits near the end, after the option texts and
        // the divider and before the hint text. Scanning backward finds it quickly, and break
        // stops at the first one found.
        for(int x=(childCount-1);x>=0;x--){
            View child = linearOption.getChildAt(x);
            if(child instanceof HorizontalScrollView){
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) child;
                if(horizontalScrollView.getChildCount()>0){
                    View scrollChild = horizontalScrollView.getChildAt(0);
                    if(scrollChild instanceof LinearLayout){
                        LinearLayout linearLayout = (LinearLayout) scrollChild;
                        int linearChildCount = linearLayout.getChildCount();
                        for(int y=0;y<linearChildCount;y++){
                            View linearChild = linearLayout.getChildAt(y);
                            if(linearChild instanceof EditText){
                                EditText editText = (EditText) linearChild;
                                // Each box is keyed "1", "2", … by its position. With three boxes
                                // holding "2", "3" and "1", the list has three entries in that
                                // order, and addPaiXuView puts entry x back into box x.
                                tianKongList.add(new TianKongBean("" + (y + 1), editText.getText().toString()));
                            }
                        }
                    }
                }
                break;
            }
        }
        String jsonObj = new Gson().toJson(tianKongList);
        homeworkDetail.setSelectAnswer(jsonObj);
    }

    /**
     * 添加单选题
     */
    @SuppressWarnings("deprecation")
    private void addSingleView() {
        if(homeworkDetail!=null){
            initQuestionTitle();
            // A null or empty option list leaves the group empty. The title is still shown.
            List<OptionsOutsBean> optionsOuts = homeworkDetail.getOptionsOuts();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            int position = 0;
            if(optionsOuts!=null && optionsOuts.size()>0){
                for (final OptionsOutsBean option : optionsOuts) {
                    final RadioButton radioButton = new RadioButton(getActivity());
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    radioButton.setTextColor(getResources().getColorStateList(R.color.selector_single_choice_test));
                    // Each option's label is placed before its HTML. For option "A" with content
                    // "<p>cat</p>", the text becomes a span starting "A" plus six spaces, then
                    // "cat". Plain content gets the same prefix with no span.
                    String str_opt = option.getOptionName() + "   ";    //对选项的内容进行包装，方便添加样式
                    String str_content = option.getContent();
                    String replace_str = null;
                    if (str_content.contains("<p>")){
                        replace_str = str_content.replace("<p>", "<span>" + str_opt + "   ").replace("</p>", "</span>");
                    }else {
                        replace_str = str_opt + "   " + str_content;
                    }
                    URLImageParser imageParser = new URLImageParser(radioButton);
                    radioButton.setText(Html.fromHtml(replace_str,imageParser,null));
                    radioButton.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), 0, UIUtils.dip2px(10));
                    radioButton.setButtonDrawable(R.drawable.selector_testing_single_choice_bg);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    radioButton.setLayoutParams(layoutParams);
                    // The saved answer is checked before the listener is attached, so restoring a
                    // choice does not move the pager or rewrite the answer.
                    if(selectAnswer!=null && selectAnswer.equals(option.getOptionName())){
                        radioButton.setChecked(true);
                    }
                    // The button's index in radioGroup equals its loop position because buttons
                    // are added in order to an empty group. clearRadioButtonChoice relies on this.
                    final int clickNum = position;
                    radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked){
                                // Selecting an option moves straight to the next page. The other
                                // buttons are then cleared by hand and the option name becomes the
                                // answer. Unchecking the others fires their listeners with false,
                                // which do nothing.
                                doNext();
                                clearRadioButtonChoice(clickNum);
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

    /**
     * 添加多选的checkBox试题
     */
    @SuppressWarnings("deprecation")
    private void addCheckBoxView() {
        if(homeworkDetail!=null){
            initQuestionTitle();
            // The set holds the currently ticked option names. It is seeded from the saved answer,
            // so a change keeps the choices made before the page was rebuilt.
            final HashSet<String> optionSet = new HashSet<String>();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            if(selectAnswer!=null && !"".equals(selectAnswer.trim())){
                // Splits the saved string into one entry per character, so a saved "AC" seeds the
                // set with A and C.
                String[] split = selectAnswer.split("");
                for (String str: split) {
                    optionSet.add(str);
                }
            }
            List<OptionsOutsBean> optionsOuts = homeworkDetail.getOptionsOuts();
            if(optionsOuts!=null && optionsOuts.size()>0){
                for (final OptionsOutsBean option : optionsOuts) {
                    final CheckBox checkBox = new CheckBox(getActivity());
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    checkBox.setTextColor(getResources().getColorStateList(R.color.selector_single_choice_test));
                    final String optionName = option.getOptionName();
                    String str_opt = optionName + "   ";    //对选项的内容进行包装，方便添加样式
                    String str_content = option.getContent();
                    String replace_str = null;
                    if (str_content.contains("<p>")){
                        replace_str = str_content.replace("<p>", "<span>" + str_opt + "   ").replace("</p>", "</span>");
                    }else {
                        replace_str = str_opt + "   " + str_content;
                    }

                    // Restoring uses a substring test on the saved string, so "AC" ticks both A
                    // and C. As with the radio buttons, this happens before the listener is
                    // attached.
                    if (selectAnswer!=null){
                        if (selectAnswer.contains(optionName)){
                            checkBox.setChecked(true);
                        }else {
                            checkBox.setChecked(false);
                        }
                    }

                    URLImageParser imageParser = new URLImageParser(checkBox);
                    checkBox.setText(Html.fromHtml(replace_str,imageParser,null));
                    checkBox.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), 0, UIUtils.dip2px(10));
                    checkBox.setButtonDrawable(R.drawable.selector_testing_more_choice_bg);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked){
                                optionSet.add(optionName);
                            }else{
                                optionSet.remove(optionName);
                            }
                            // Every toggle rebuilds the whole answer from the set. Unticking the
                            // last box stores "".
                            homeworkDetail.setSelectAnswer(getChoiceCheckBox(optionSet));
                        }
                    });
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    checkBox.setLayoutParams(layoutParams);
                    linearOption.addView(checkBox);
                }
            }
        }
    }

    private void addTianKongView() {
        if(homeworkDetail!=null){
            initQuestionTitle();
            List<OptionsOutsBean> optionsOuts = homeworkDetail.getOptionsOuts();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            int index = 0;
            List<TianKongBean> tianKongBeen = null;
            // An empty or null answer means no JSON to parse, so every blank starts empty.
            if(!TextUtils.isEmpty(selectAnswer)){
                tianKongBeen = GsonConvert.fromJson(selectAnswer, TianKongBean.class);
            }
            for (OptionsOutsBean optionsOutsBean : optionsOuts) {
                TianKongView tianKongView = new TianKongView(getActivity());
                // Blank n takes saved entry n. If there are fewer saved entries than options, the
                // extra blanks start empty.
                if(tianKongBeen!=null && tianKongBeen.size()>index){
                    TianKongBean tianKongBean = tianKongBeen.get(index);
                    tianKongView.setEditContent(optionsOutsBean.getOptionName(),tianKongBean.getRightAnswer(),true);
                }else{
                    tianKongView.setEditContent(optionsOutsBean.getOptionName(),"",true);
                }
                linearOption.addView(tianKongView);

                // Layout params are read after addView, so linearOption has already given the view
                // params of its own type before the top margin is set.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tianKongView.getLayoutParams();
                layoutParams.setMargins(0,UIUtils.dip2px(28),0,0);
                tianKongView.setLayoutParams(layoutParams);
                index++;
            }
        }
    }

    /**
     * 添加排序题的控件
     */
    @SuppressWarnings("deprecation")
    private void addPaiXuView() {
        if(homeworkDetail!=null){
            initQuestionTitle();
            List<OptionsOutsBean> optionsOuts = homeworkDetail.getOptionsOuts();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            if(optionsOuts!=null && optionsOuts.size()>0){
                for (OptionsOutsBean option : optionsOuts) {
                    final TextView textView = new TextView(getActivity());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTextColor(getResources().getColor(R.color.color_6));
                    String str_opt = option.getOptionName() + "、";    //对选项的内容进行包装，方便添加样式
                    String str_content = option.getContent();
                    String replace_str = null;
                    if (str_content.contains("<p>")){
                        replace_str = str_content.replace("<p>", "<span>" + str_opt + "   ").replace("</p>", "</span>");
                    }else {
                        replace_str = str_opt + "   " + str_content;
                    }

                    URLImageParser imageParser = new URLImageParser(textView);
                    textView.setText(Html.fromHtml(replace_str,imageParser,null));
                    textView.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), 0, UIUtils.dip2px(10));

                    // Option texts use a fixed width of 308dp, while the divider below spans the
                    // full width.
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(UIUtils.dip2px(308), LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    linearOption.addView(textView);
                }

                View viewLine = new View(getActivity());
                viewLine.setBackgroundColor(Color.parseColor("#ffcccccc"));
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(1));
                layoutParams.setMargins(0, UIUtils.dip2px(20), 0, UIUtils.dip2px(20));
                viewLine.setLayoutParams(layoutParams);
                linearOption.addView(viewLine);

                // One scroll view holds a horizontal row of answer boxes. savePaiXuContent looks
                // for this exact nesting: a HorizontalScrollView whose first child is a
                // LinearLayout of EditTexts.
                HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getActivity());

                LinearLayout linearHor = new LinearLayout(getActivity());
                linearHor.setOrientation(LinearLayout.HORIZONTAL);
                horizontalScrollView.addView(linearHor);
                linearOption.addView(horizontalScrollView);

                int size = optionsOuts.size();

                List<TianKongBean> tianKongBeen = null;
                if(!TextUtils.isEmpty(selectAnswer)){
                    tianKongBeen = GsonConvert.fromJson(selectAnswer, TianKongBean.class);
                }

                // One box is made per option. For four options, the student fills four boxes with
                // the order.
                for(int x=0;x<size;x++){
                    EditText editText = new EditText(getActivity());
                    LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(UIUtils.dip2px(35), UIUtils.dip2px(35));
                    layoutParamsEdit.setMargins(0, 0, UIUtils.dip2px(15), UIUtils.dip2px(15));
                    editText.setLayoutParams(layoutParamsEdit);
                    editText.setBackgroundResource(R.drawable.shape_tian_kong_none);
                    // Each box accepts a single character from a phone-style keypad.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                    editText.setTextColor(Color.parseColor("#333333"));
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    editText.setGravity(Gravity.CENTER);
                    // Saved entries are put back by position. Missing entries leave the box empty.
                    if(tianKongBeen!=null && tianKongBeen.size()>x){
                        editText.setText(tianKongBeen.get(x).getRightAnswer());
                    }else{
                        editText.setText("");
                    }
                    linearHor.addView(editText);
                }

                // The hint is added last, after the scroll view, which savePaiXuContent's backward
                // scan takes into account.
                TextView textView = new TextView(getActivity());
                textView.setText("请将句子的顺序排列正确");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(Color.parseColor("#B8B8B8"));
                linearOption.addView(textView);
            }
        }
    }

    /**
     * 简述题
     */
    private void addJianShuView() {
        if(homeworkDetail!=null){
            initQuestionTitle();
            String selectAnswer = homeworkDetail.getSelectAnswer();
            JianShuView jianShuView = new JianShuView(getActivity());

            // A missing answer is shown as an empty text box instead of passing null to the view.
            if(selectAnswer==null) selectAnswer = "";
            jianShuView.setEditContent(selectAnswer,true);
            linearOption.addView(jianShuView);
        }
    }

    /**
     * 初始化问题title
     */
    @SuppressWarnings("deprecation")
    private void initQuestionTitle() {

        // Paragraph tags become spans so the question renders inline, and each "[ ]" becomes a
        // visible blank. For example, "<p>I [ ] here</p>" is shown as "I ____ here".
        String replace_content = homeworkDetail.getContent().replace("<p>", "<span>").replace("</p>", "</span>").replace("[ ]", "____");

        URLImageParser imageParserQuestion = new URLImageParser(tvQuestion);
        tvQuestion.setText(Html.fromHtml(replace_content,imageParserQuestion,null));
    }

    /**
     * 自动切换到下一个问题
     */
    private void doNext() {
        if (isFromListen) {

        }
        // Moves forward only when the current page is not the last. With sumPosition 10, page
        // index 8 moves to 9, and page 9 stays put.
        int currentItem = viewPager.getCurrentItem();
        if(currentItem<(sumPosition-1)){
            viewPager.setCurrentItem(currentItem+1);
        }
    }

    /**
     * 清除选择框的选项
     * @param clickNum
     */
    private void clearRadioButtonChoice(int clickNum) {
        // Casts every child to RadioButton, which holds because addSingleView adds only radio
        // buttons to this group. Setting the clicked button to true again does not fire its
        // listener, since the state does not change.
        int childCount = radioGroup.getChildCount();
        for(int x=0;x<childCount;x++){
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(x);
            if(x==clickNum){
                radioButton.setChecked(true);
            }else{
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * 根据选中的状态进行对选项的拼接
     * @param strSet
     * @return
     */
    private String getChoiceCheckBox(HashSet<String> strSet) {
        // A null or empty set gives "". Otherwise the names are joined with no separator in the
        // HashSet's iteration order. For example, {A, C} gives "AC" or "CA", and the restore
        // code's contains test accepts either order.
        String s = "";
        if(strSet!=null&&strSet.size()>0){
            StringBuffer sb = new StringBuffer();
            for (String str : strSet) {
                sb.append(str);
            }
            s = sb.toString();
        }
        return s;
    }

    @Override
    public void getFuJianList(List<FuJianBean> fuJianBeanList) {
        // Only a non-empty list is cached on the question and shown. An empty or null reply leaves
        // files null, and isRequestFuJian stops further requests.
        if(fuJianBeanList!=null && fuJianBeanList.size()>0){
            homeworkDetail.setFiles(fuJianBeanList);
            fuJianAdapter.setFuJianBeanList(fuJianBeanList);
        }
    }
}
