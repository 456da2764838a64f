/*
 * Shows the signed-in user's profile page. Avatar and nickname are read from shared preferences on
 * every resume. Credit, specialty type and face-sign status arrive from PersonalPresenter through
 * setPersonalData and getFaceState. The presenter is created in initHttp, first queried when the
 * fragment first becomes visible and the stored isLogin flag is true, and detached in
 * destroyResources. Taps on the page's entries open other activities; the specialty and face-sign
 * entries pick their target from studentType and virtualRealpersonverifyStatus, which stay null
 * and 0 until a response has filled them.
 */
package cn.valsaria.app.main.minepage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.LazyBaseFragment;
import cn.valsaria.app.main.minepage.bean.PersonalBean;
import cn.valsaria.app.main.minepage.collection.CollectionActivity;
import cn.valsaria.app.main.minepage.face.FaceActivity;
import cn.valsaria.app.main.minepage.face.activity.ReceiveNoticeBookActivity;
import cn.valsaria.app.main.minepage.inter.IPersonal;
import cn.valsaria.app.main.minepage.personaldata.PersonalDataActivity;
import cn.valsaria.app.main.minepage.presenter.PersonalPresenter;
import cn.valsaria.app.main.minepage.question_answer.MyQaActivity;
import cn.valsaria.app.main.minepage.set.MySetActivity;
import cn.valsaria.app.main.minepage.specialty.NoSpecialtyActivity;
import cn.valsaria.app.main.minepage.specialty.SpecialtyActivity;
import cn.valsaria.app.main.minepage.year_pay.YearPayActivity;
import cn.valsaria.app.main.studypage.download.DownLoadActivity;
import cn.valsaria.app.utils.ClickFilter;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.view.CircleImageView;

public class MineFragment extends LazyBaseFragment implements IPersonal.View {

    private PersonalPresenter personalPresenter;
    @BindView(R.id.iv_head_fragMine)
    CircleImageView ivHeadFragMine;
    @BindView(R.id.tv_name_fragMine)
    TextView tvNameFragMine;
    @BindView(R.id.tv_collection_fragMine)
    TextView tvCollectionFragMine;
    @BindView(R.id.tv_credit_fragMine)
    TextView tvCreditFragMine;
    @BindView(R.id.xuXian_mySpecialty_fragMine)
    View xuXianMySpecialtyFragMine;
    @BindView(R.id.tv_mySpecialty_fragMine)
    TextView tvMySpecialtyFragMine;
    @BindView(R.id.tv_myDownLoad_fragMine)
    TextView tvMyDownLoadFragMine;
    @BindView(R.id.tv_myQa_fragMine)
    TextView tvMyQaFragMine;
    @BindView(R.id.tv_faceShiBie_fragMine)
    TextView tvFaceShiBie;
    @BindView(R.id.tv_set_fragMine)
    TextView tvSetFragMine;
    /**
     * Null until setPersonalData runs; the specialty click compares with
     * Integer.valueOf(1).equals, so a null value falls through to NoSpecialtyActivity instead of
     * failing on unboxing.
     */
    private Integer studentType;
    /**
     * Defaults to 0 until data arrives; the checks below treat 1 as completed face signing, and
     * both setPersonalData and getFaceState overwrite it.
     */
    private int virtualRealpersonverifyStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initHttp() {
        personalPresenter = new PersonalPresenter(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The null check covers a presenter that initHttp has not created yet; with isLogin false
        // no profile request is sent, and the credit and face-sign label keep their layout
        // defaults.
        boolean isLogin = (boolean) SharedPreferenceUtils.get("isLogin", false);
        if (isLogin && personalPresenter!=null) {
            personalPresenter.queryPersonalData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume, so changes saved to the imgUrl and nickName preferences
        // elsewhere show when the user returns; headimg_default is passed as the fallback image.
        GlideUtil.setImageTiling(ivHeadFragMine, (String) SharedPreferenceUtils.get("imgUrl", ""), R.drawable.headimg_default);
        tvNameFragMine.setText((String)SharedPreferenceUtils.get("nickName",""));
    }

    @Override
    protected void initListener() {
        ClickFilter.setFilter(ivHeadFragMine);
        ClickFilter.setFilter(tvCollectionFragMine);
        ClickFilter.setFilter(tvMyDownLoadFragMine);
        ClickFilter.setFilter(tvMyQaFragMine);
        ClickFilter.setFilter(tvMySpecialtyFragMine);
        ClickFilter.setFilter(tvSetFragMine);
    }

    @Override
    protected void destroyResources() {
        if (personalPresenter != null) {
            personalPresenter.detachView();
        }
    }


    @OnClick({R.id.iv_head_fragMine, R.id.tv_collection_fragMine, R.id.tv_faceShiBie_fragMine, R.id.tv_myDownLoad_fragMine, R.id.tv_myQa_fragMine, R.id.tv_mySpecialty_fragMine, R.id.tv_set_fragMine,R.id.tv_yearPay_fragMine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_fragMine:
                // Asks for the profile with true, where the first-visible load passes false;
                // setPersonalData opens PersonalDataActivity only when its isJump argument is
                // true.
                personalPresenter.queryPersonalData(true);
                break;
            case R.id.tv_collection_fragMine:
                openActivity(CollectionActivity.class);
                break;
            case R.id.tv_faceShiBie_fragMine:
                if(virtualRealpersonverifyStatus == 1){//已完成面签认证
                    openActivity(ReceiveNoticeBookActivity.class);
                }else{
                    // Any other cached status asks the presenter for the current state; the answer
                    // comes back through getFaceState, which decides which screen to open.
                    personalPresenter.getFaceState();
                }
                break;
            case R.id.tv_myDownLoad_fragMine:
                openActivity(DownLoadActivity.class);
                break;
            case R.id.tv_myQa_fragMine:
                openActivity(MyQaActivity.class);
                break;
            case R.id.tv_mySpecialty_fragMine:
                if (Integer.valueOf(1).equals(studentType)) {
                    openActivity(SpecialtyActivity.class);
                } else {
                    openActivity(NoSpecialtyActivity.class);
                }
                break;
            case R.id.tv_set_fragMine:
                openActivity(MySetActivity.class);
                break;
            case R.id.tv_yearPay_fragMine:
                openActivity(YearPayActivity.class);
                break;
        }
    }

    @Override
    public void setPersonalData(PersonalBean personalBean, boolean isJump) {
        this.studentType = personalBean.getStudentType();
        virtualRealpersonverifyStatus = personalBean.getVirtualRealpersonverifyStatus();
        Drawable drawableLeft;
        // Status 1 switches the label and left icon to the notice-download variant; any other
        // value, including the default 0, shows the certification variant.
        if(virtualRealpersonverifyStatus == 1){//已完成面签认证
            drawableLeft = getResources().getDrawable(R.drawable.icon_mine_face_download);
            tvFaceShiBie.setText("下载通知书");
        }else{
            drawableLeft = getResources().getDrawable(R.drawable.icon_mine_renzheng);
            tvFaceShiBie.setText("面签认证");
        }
        // setCompoundDrawables does not size the drawable itself, and a drawable left without
        // bounds is not visible, so its bounds are set to its minimum size first.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvFaceShiBie.setCompoundDrawables(drawableLeft, null, null, null);
        // Appending to a string literal turns the score into text, so setText cannot read a number
        // as a string resource id.
        tvCreditFragMine.setText(personalBean.getScore()+"");
        // With isJump, the whole bean goes to PersonalDataActivity under the personalBean extra
        // key.
        if (isJump) {
            Intent intent = new Intent(getContext(), PersonalDataActivity.class);
            intent.putExtra("personalBean", personalBean);
            startActivity(intent);
        }
    }

    @Override
    public void getFaceState(int state) {
        // State 1 opens the notice screen and state 0 the face-sign screen; any other value opens
        // nothing, but it is still stored and still selects the certification label below.
        if(state == 1) {
            openActivity(ReceiveNoticeBookActivity.class);
        } else if(state == 0){
            openActivity(FaceActivity.class);
        }
        // Caching the state lets the next tap on the entry skip this request once the state is 1.
        virtualRealpersonverifyStatus = state;
        Drawable drawableLeft;
        if(virtualRealpersonverifyStatus == 1){//已完成面签认证
            drawableLeft = getResources().getDrawable(R.drawable.icon_mine_face_download);
            tvFaceShiBie.setText("下载通知书");
        }else{
            drawableLeft = getResources().getDrawable(R.drawable.icon_mine_renzheng);
            tvFaceShiBie.setText("面签认证");
        }
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvFaceShiBie.setCompoundDrawables(drawableLeft, null, null, null);
    }

}
