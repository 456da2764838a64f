/*
 * Checks the mine tab of MainActivity under Robolectric against a stub server: the personal data
 * it shows and the screen each row opens, which differ between the two stub users. openMineTab,
 * waitForData and loadPersonalBean are package-level helpers. PersonalDataTest uses
 * loadPersonalBean to read what the server returns after edits. A tab counts as loaded once its
 * credit field has text.
 */
package cn.valsaria.app.main.minepage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.login.Ui;
import cn.valsaria.app.main.minepage.bean.PersonalBean;
import cn.valsaria.app.main.minepage.collection.CollectionActivity;
import cn.valsaria.app.main.minepage.face.FaceActivity;
import cn.valsaria.app.main.minepage.face.activity.ReceiveNoticeBookActivity;
import cn.valsaria.app.main.minepage.personaldata.PersonalDataActivity;
import cn.valsaria.app.main.minepage.question_answer.MyQaActivity;
import cn.valsaria.app.main.minepage.set.MySetActivity;
import cn.valsaria.app.main.minepage.specialty.NoSpecialtyActivity;
import cn.valsaria.app.main.minepage.specialty.SpecialtyActivity;
import cn.valsaria.app.main.minepage.year_pay.YearPayActivity;
import cn.valsaria.app.main.studypage.download.DownLoadActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTabTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Opens the mine tab of MainActivity as the user does and returns its view. */
    static View openMineTab(MainActivity activity) {
        // Clicking the bottom tab creates the fragment, which is then found by type among the
        // attached fragments. An AssertionError is thrown if none of them is a MineFragment.
        Ui.click(activity.findViewById(R.id.main_user_self));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /**
     * The credit field is empty until the server reply fills it, so non-empty text marks the data
     * as loaded.
     */
    static void waitForData(final View tab) throws Exception {
        Ui.until("personal data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Ui.text(tab.findViewById(R.id.tv_credit_fragMine)).isEmpty();
            }
        });
    }

    /** Taps the avatar, which reloads the data and opens the personal data screen with it. */
    static PersonalBean loadPersonalBean() throws Exception {
        // Each call builds and closes its own MainActivity. Every call therefore makes a fresh
        // request, and the returned bean reflects the server at that moment.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            View tab = openMineTab(controller.get());
            waitForData(tab);
            // The result is dropped before the avatar tap, so waitForStart then looks for the
            // personal-data screen that this tap opens.
            Ui.lastStarted();
            Ui.click(tab.findViewById(R.id.iv_head_fragMine));
            Intent intent = Ui.waitForStart(PersonalDataActivity.class);
            return (PersonalBean) intent.getSerializableExtra("personalBean");
        }
    }

    /**
     * Clears the earlier start first, then clicks the view, then requires that the given activity
     * is started.
     */
    private void assertOpens(View view, Class<?> activity) throws Exception {
        Ui.lastStarted();
        Ui.click(view);
        Ui.waitForStart(activity);
    }

    @Test
    public void showsThePersonalDataAndEachRowOpensItsScreen() throws Exception {
        rule.loginAs("13800000001");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            View tab = openMineTab(controller.get());
            waitForData(tab);
            // User 13800000001 has credit 86, and the face row carries the notice-book label that
            // opens ReceiveNoticeBookActivity.
            assertEquals("86", Ui.text(tab.findViewById(R.id.tv_credit_fragMine)));
            assertEquals("小明", Ui.text(tab.findViewById(R.id.tv_name_fragMine)));
            assertEquals("下载通知书", Ui.text(tab.findViewById(R.id.tv_faceShiBie_fragMine)));

            assertOpens(tab.findViewById(R.id.tv_collection_fragMine), CollectionActivity.class);
            assertOpens(tab.findViewById(R.id.tv_faceShiBie_fragMine), ReceiveNoticeBookActivity.class);
            assertOpens(tab.findViewById(R.id.tv_myDownLoad_fragMine), DownLoadActivity.class);
            assertOpens(tab.findViewById(R.id.tv_myQa_fragMine), MyQaActivity.class);
            assertOpens(tab.findViewById(R.id.tv_mySpecialty_fragMine), SpecialtyActivity.class);
            assertOpens(tab.findViewById(R.id.tv_set_fragMine), MySetActivity.class);
            assertOpens(tab.findViewById(R.id.tv_yearPay_fragMine), YearPayActivity.class);
            assertOpens(tab.findViewById(R.id.iv_head_fragMine), PersonalDataActivity.class);
        }
    }

    @Test
    public void aStudentWithoutSpecialtyAndNotYetSignedGetsTheOtherScreens() throws Exception {
        rule.loginAs("13800000002");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            View tab = openMineTab(controller.get());
            waitForData(tab);
            // For the second user the face row carries the face-sign label and opens FaceActivity.
            // The specialty row opens NoSpecialtyActivity instead of SpecialtyActivity.
            assertEquals("面签认证", Ui.text(tab.findViewById(R.id.tv_faceShiBie_fragMine)));
            assertOpens(tab.findViewById(R.id.tv_mySpecialty_fragMine), NoSpecialtyActivity.class);
            assertOpens(tab.findViewById(R.id.tv_faceShiBie_fragMine), FaceActivity.class);
        }
        // NoSpecialtyActivity is also built directly, to check its placeholder text.
        try (ActivityController<NoSpecialtyActivity> controller = Robolectric.buildActivity(NoSpecialtyActivity.class).setup()) {
            assertEquals("暂无专业信息", Ui.text(controller.get().findViewById(R.id.tv_text_acNoSpecialty)));
        }
    }

    @Test
    public void mySpecialtyTappedBeforeTheDataArrivesDoesNotCrash() throws Exception {
        rule.loginAs("13800000001");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            View tab = openMineTab(controller.get());
            Ui.lastStarted();
            // The tap comes before waitForData, while the personal data may not have arrived yet.
            // The test requires that some screen starts, and still waits for the data before
            // closing.
            tab.findViewById(R.id.tv_mySpecialty_fragMine).performClick();
            assertNotNull(Ui.lastStarted());
            waitForData(tab);
        }
    }
}
