/*
 * Shows a question that has audio: its stem as HTML with images, an MP3 player for its audio file,
 * and a nested ViewPager that pages through its sub-questions. initOutView reads the arguments
 * from newInstance and builds the sub-question list. initViewPager then attaches an adapter over
 * that list, and setChildView fills the sub-question header for the page in view. Type 12
 * questions take their sub-questions from getOuts and then show their material; type 6 questions
 * split the JSON right answer into generated sub-questions and write the sub-answers back as JSON
 * when the page is hidden. Audio is prepared on becoming visible, paused in onPause and released
 * when hidden or destroyed.
 */
package cn.valsaria.app.main.homework.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.LazyBaseFragment;
import cn.valsaria.app.main.homework.adapter.HomeworkAdapter;
import cn.valsaria.app.main.homework.adapter.HomeworkAnalysisAdapter;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.bean.TianKongBean;
import cn.valsaria.app.main.homework.util.TestTypeUtil;
import cn.valsaria.app.utils.GsonConvert;
import cn.valsaria.app.utils.URLImageParser;
import cn.valsaria.app.view.video.MyMP3Player;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 听力题，口语题部分
 */

public class ListenFragment extends LazyBaseFragment {


    @BindView(R.id.tvLocalPosition_listenFragment)
    TextView tvLocalPosition;
    @BindView(R.id.tvEndTitle_listenFragment)
    TextView tvEndTitle;
    @BindView(R.id.tvContent_listenFragment)
    TextView tvContent;
    @BindView(R.id.mp3Player_listenFragment)
    MyMP3Player myMP3Player;
    //小题的题号
    @BindView(R.id.tvChildLocalPosition_listenFragment)
    TextView tvChildLocalPosition;
    //小题的分数
    @BindView(R.id.tvChildEndTitle_listenFragment)
    TextView tvChildEndTitle;
    //viewPager
    @BindView(R.id.childViewPager_listenFragment)
    ViewPager viewPager;
    /**
     * The question being shown. For type 12 it is replaced by its material once the sub-questions
     * are taken out, so later type checks, scores and jump positions read the material.
     */
    private HomeworkDetailBean.HomeworkDetail homeworkDetail;
    //homewokr的集合
    private List<HomeworkDetailBean.HomeworkDetail> homeworkChildList;
    //当前大题的总数
    private int homeworkChildSumPosition;
    //传递过来的型号
    private int localPosition;
    //传递过来的总号,全部题目的总数
    private int sumPosition;

    private HomeworkAdapter homeworkAdapter;

    /**
     * Audio address of the shown question; when null, becoming visible prepares no audio.
     */
    private String fileUrl;
    /**
     * Set only by the four-argument newInstance. False, the default when the key is absent,
     * selects HomeworkAnalysisAdapter and leaves homeworkAdapter null.
     */
    private boolean isHomeworkAdapter=false;

    /**
     * Bound to the main looper so the delayed jump can touch the ViewPager; every message,
     * whatever its what, jumps to the pending sub-question.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            //跳转到指定的小题
            jumpChildCurrent(homeworkDetail.getJumpChildPosition());
        }
    };

    public static Fragment newInstance(HomeworkDetailBean.HomeworkDetail homework, int localPosition, int sumPosition) {
        ListenFragment fragment = new ListenFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("homework", homework);
        // The ints are stored as boxed Serializable values, which Bundle.getInt in initOutView
        // still reads back; isHomeworkAdapter is not stored, so this variant always gets the
        // analysis adapter.
        bundle.putSerializable("localPosition", localPosition);
        bundle.putSerializable("sumPosition", sumPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstance(HomeworkDetailBean.HomeworkDetail homework, int localPosition, int sumPosition, boolean isHomeworkAdapter) {
        ListenFragment fragment = new ListenFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("homework", homework);
        bundle.putInt("localPosition", localPosition);
        bundle.putInt("sumPosition", sumPosition);
        bundle.putBoolean("isHomeworkAdapter",isHomeworkAdapter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page saves the answer before another question takes over.
        if(!isVisibleToUser){
            saveLocalAnswer();
        }
    }

    /**
     * 保存本地答案
     */
    public void saveLocalAnswer(){
        Fragment currentFragment;

        // Type 6 keeps its answers on generated sub-questions, so they are gathered into the
        // parent. Other types delegate to the sub-question fragment on screen, which is reachable
        // only through HomeworkAdapter; with the analysis adapter nothing is saved.
        if (homeworkDetail!=null&&homeworkDetail.getType()==6){
            savePaiXuAnswer();
        }else{
            if (homeworkAdapter != null) {
                currentFragment = homeworkAdapter.getCurrentFragment();
                if(currentFragment!=null&&currentFragment instanceof SingleChoiceFragment){
                    SingleChoiceFragment singleChoiceFragment= (SingleChoiceFragment) currentFragment;
                    singleChoiceFragment.saveLocalAnswer();
                }
            }
        }



    }

    /**
     * 保存排序题答案
     */
    private void savePaiXuAnswer(){
        List<TianKongBean> beanList=new ArrayList<>();
        // The loop variable shadows the field, but the result is still written to the field
        // homeworkDetail below. Entries follow child-list order, which is the order setPiPeiList
        // reads saved answers back by index.
        for (HomeworkDetailBean.HomeworkDetail homeworkDetail:homeworkChildList){
            beanList.add(new TianKongBean(homeworkDetail.getQuestionIndex(),
                    homeworkDetail.getSelectAnswer()));
        }
        homeworkDetail.setSelectAnswer(new Gson().toJson(beanList));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listen;
    }

    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
        initOutView();
        // initOutView must run first because it builds homeworkChildList; initViewPager may then
        // reset sumPosition before the first header is drawn.
        homeworkChildSumPosition=homeworkChildList.size();
        initViewPager();
        setChildView(0);
    }

    /**
     * 设置匹配题的集合
     */
    private void setPiPeiList(){
        // Clearing a reused list keeps a repeated call from duplicating sub-questions.
        if (homeworkChildList==null){
            homeworkChildList=new ArrayList<>();
        }else{
            homeworkChildList.clear();
        }

        String rightAnswer = homeworkDetail.getRightAnswer();
        List<TianKongBean> tianKongBeens = GsonConvert.fromJson(rightAnswer, TianKongBean.class);
        HomeworkDetailBean.HomeworkDetail mHomework;
        String selectAnswer=homeworkDetail.getSelectAnswer();
        List<TianKongBean> selectList=null;
        int index = 0;
        // A null or empty saved answer leaves selectList null, so no sub-question gets a selected
        // answer.
        if(!TextUtils.isEmpty(selectAnswer)){
            selectList=GsonConvert.fromJson(selectAnswer,TianKongBean.class);
        }
        if(tianKongBeens!=null){
            // Each right-answer entry becomes one type 1 sub-question numbered from 1 with score
            // "0", so setChildView shows no score. For example, three entries and a saved list of
            // two give children "1", "2" and "3", and the third has no selected answer.
            for(TianKongBean tianKong:tianKongBeens){
                mHomework=new HomeworkDetailBean.HomeworkDetail();
                mHomework.setType(1);
                mHomework.setQuestionIndex((index+1)+"");
                mHomework.setScore("0");
                mHomework.setExplain(homeworkDetail.getExplain());
                mHomework.setRightAnswer(tianKong.getRightAnswer());
                if(selectList!=null&&index<selectList.size()){
                    mHomework.setSelectAnswer(selectList.get(index).getRightAnswer());
                }
                // Status is 1 only when the saved answer equals the right one exactly; a missing
                // saved answer gives 0.
                mHomework.setStatus(tianKong.getRightAnswer().equals(mHomework.getSelectAnswer())?1:0);
                mHomework.setOptionsOuts(homeworkDetail.getOptionsOuts());
                mHomework.setContent(tianKong.getContent());
                homeworkChildList.add(mHomework);
                index++;
            }
        }


    }

    //页面显示的时候播放音频
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if(isVisible){
            // Any position above -1 is a pending jump, applied 500 ms later through handler.
            if(homeworkDetail.getJumpChildPosition()>-1){
                handler.sendEmptyMessageDelayed(0,500);
            }
            if(fileUrl!=null)
                myMP3Player.mp3Prepare(fileUrl);
        }else{
            // The player is released when hidden, so showing the page again prepares it anew from
            // fileUrl.
            myMP3Player.mp3Destroy();
        }
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 页码改变的时候刷新页面
             * @param position 位置
             */
            @Override
            public void onPageSelected(int position) {
                setChildView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void destroyResources() {
        myMP3Player.mp3Destroy();
        // Pending jump messages are dropped so none runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    private void initOutView(){
        Bundle arguments = getArguments();
        localPosition=arguments.getInt("localPosition");
        homeworkDetail = (HomeworkDetailBean.HomeworkDetail) arguments.getSerializable("homework");
        int type=homeworkDetail.getType();
        // Sub-questions are numbered on from the outer position: with localPosition 4 they become
        // "5", "6" and so on.
        if(type==12){
            homeworkChildList=homeworkDetail.getOuts();

            //设置小标题
            int index=1;
            for (HomeworkDetailBean.HomeworkDetail homework:homeworkChildList){
                homework.setQuestionIndex((localPosition+index)+"");
                index++;
            }

            // From here on the fragment works on the material instead of the outer question.
            homeworkDetail=homeworkDetail.getMaterial();
        }else if(type==6){
            setPiPeiList();
        }
        // The position is shown 1-based.
        tvLocalPosition.setText((localPosition+1)+"");
        sumPosition = arguments.getInt("sumPosition");

        isHomeworkAdapter=arguments.getBoolean("isHomeworkAdapter");


        //判断匹配题
        tvLocalPosition.setVisibility(type==6?View.VISIBLE:View.GONE);
        // For example, type 6 with sumPosition 20 reads "/20 " followed by the type name and the
        // score in brackets; other types omit the total.
        tvEndTitle.setText((type==6?"/"+sumPosition+" ":"")+TestTypeUtil.getTestByType(homeworkDetail.getType())
                +"("+homeworkDetail.getScore()+"分)");
        //设置音频
        fileUrl=homeworkDetail.getFileUrl();
        URLImageParser p = new URLImageParser(tvContent);
        tvContent.setText(Html.fromHtml(homeworkDetail.getContent(), p, null));
    }


    //取出Fragment中的对象
    private void setChildView(int position){
        HomeworkDetailBean.HomeworkDetail homeworkChildDetail=homeworkChildList.get(position);
        tvChildLocalPosition.setText(""+homeworkChildDetail.getQuestionIndex());
        String score=homeworkChildDetail.getScore();
        // For example, sumPosition 8 and score "2" give "/8 " plus the type name plus "(2分)"; a
        // null or "0" score drops the bracket.
        tvChildEndTitle.setText("/"+sumPosition+" "
                +TestTypeUtil.getTestByType(homeworkChildDetail.getType()) +(score==null||"0".equals(score)?"":"("+score+"分)"));
    }

    //初始化ViewPager
    private void initViewPager(){
        // For type 6 the total becomes the child count, so the child header counts generated
        // sub-questions while the outer title has already used the argument's total.
        if(homeworkDetail.getType()==6){
            sumPosition=homeworkChildList.size();
        }

        if(isHomeworkAdapter){
            // An existing adapter is reused when the view is rebuilt instead of being created
            // again.
            if(homeworkAdapter==null){
                homeworkAdapter=new HomeworkAdapter(getChildFragmentManager(),true,homeworkChildList,sumPosition);
            }
            viewPager.setAdapter(homeworkAdapter);
        }else{
            viewPager.setAdapter(new HomeworkAnalysisAdapter(getChildFragmentManager(),true,homeworkChildList,sumPosition));
        }
    }

    /**
     * 跳转到某一题
     * @param jumpChildPosition
     */
    private void jumpChildCurrent(int jumpChildPosition){
        // Resetting to -1 keeps the next visibility change from jumping again.
        if(jumpChildPosition>-1){
            viewPager.setCurrentItem(jumpChildPosition);
            setChildView(jumpChildPosition);
            homeworkDetail.setJumpChildPosition(-1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        myMP3Player.mp3Pause();
    }

    public void jumpTo(){
        // Posts the same jump message; it does nothing when no jump is pending.
        handler.sendEmptyMessageDelayed(0,500);
    }
}
