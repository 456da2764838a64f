/*
 * Edits personal data and the avatar under Robolectric against a stub server. Each change is
 * verified on the server by reloading the bean through MineTabTest.loadPersonalBean. The
 * personal-data screen is built from that bean as an intent extra, and edits go through its
 * dialogs and through a nickname screen started for a result. The avatar tests drive
 * HeadImgSetActivity with faked picker and camera results. TemporaryFolder provides the picture
 * file and removes it after each test.
 */
package cn.valsaria.app.main.minepage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.login.Ui;
import cn.valsaria.app.main.minepage.bean.PersonalBean;
import cn.valsaria.app.main.minepage.personaldata.ChangeNickNameActivity;
import cn.valsaria.app.main.minepage.personaldata.PersonalDataActivity;
import cn.valsaria.app.main.minepage.set.HeadImgSetActivity;
import cn.valsaria.app.utils.SharedPreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalDataTest {

    @Rule
    public StubServerRule rule = new StubServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void editsOfNicknameGenderAndBirthdayComeBackOnTheNextLoad() throws Exception {
        rule.loginAs("13800000002");
        // The bean comes from a real avatar tap, so the screen starts with exactly what the server
        // sends. User two starts with the shown nickname and the female gender text.
        PersonalBean before = MineTabTest.loadPersonalBean();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class).putExtra("personalBean", before);
        try (ActivityController<PersonalDataActivity> controller = Robolectric.buildActivity(PersonalDataActivity.class, intent).setup()) {
            final PersonalDataActivity activity = controller.get();
            assertEquals("小红", Ui.text(activity.findViewById(R.id.tv_nickName_acPersonal)));
            assertEquals("女", Ui.text(activity.findViewById(R.id.tv_gender_acPersonal)));

            Ui.click(activity.findViewById(R.id.rlv_gender_acPersonal));
            // The first option of the bottom dialog sets the male gender, which the reload later
            // reports as gender 1.
            Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_one_bottomDialog));
            Ui.until("gender saved", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "男".equals(Ui.text(activity.findViewById(R.id.tv_gender_acPersonal)));
                }
            });

            Ui.click(activity.findViewById(R.id.rlv_birthday_acPersonal));
            // The dialog's DatePicker is found by type, not by id. updateDate takes a zero-based
            // month, so (1999, 4, 6) shows as 1999-05-06.
            Dialog picker = ShadowDialog.getLatestDialog();
            View root = picker.getWindow().getDecorView();
            ((DatePicker) findDatePicker(root)).updateDate(1999, 4, 6);
            // The confirm button is located by its text within the dialog.
            Ui.click(Ui.withText(root, "确定"));
            Ui.until("birthday saved", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "1999-05-06".equals(Ui.text(activity.findViewById(R.id.tv_birthday_acPersonal)));
                }
            });

            Ui.lastStarted();
            Ui.click(activity.findViewById(R.id.rlv_nickName_acPersonal));
            // The nickname screen is started for a result, so the test builds it from that same
            // intent, which carries the current nickname.
            Intent change = shadowOf(activity).getNextStartedActivityForResult().intent;
            Ui.assertStarted(ChangeNickNameActivity.class, change);
            assertEquals("小红", change.getStringExtra("nickName"));
            try (ActivityController<ChangeNickNameActivity> nick = Robolectric.buildActivity(ChangeNickNameActivity.class, change).setup()) {
                final ChangeNickNameActivity nickActivity = nick.get();
                Ui.type(nickActivity.findViewById(R.id.clear_et_acChangeNickName), "小红红");
                Ui.click(nickActivity.findViewById(R.id.tv_right_titlebar));
                Ui.until("nickname saved", new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return nickActivity.isFinishing();
                    }
                });
                // The nickname screen returns result code 2, and the test passes that code and its
                // intent back to PersonalDataActivity by hand. After that, both the label and the
                // stored nickName preference hold the new name.
                assertEquals(2, shadowOf(nickActivity).getResultCode());
                shadowOf(activity).receiveResult(change, 2, shadowOf(nickActivity).getResultIntent());
            }
            assertEquals("小红红", Ui.text(activity.findViewById(R.id.tv_nickName_acPersonal)));
            assertEquals("小红红", SharedPreferenceUtils.get("nickName", ""));
        }
        // A fresh load must carry all three edits, which shows they were saved on the server and
        // not only on screen.
        PersonalBean after = MineTabTest.loadPersonalBean();
        assertEquals("小红红", after.getNickName());
        assertEquals(Integer.valueOf(1), after.getGender());
        assertEquals("1999-05-06", after.getDateBirth());
    }

    /**
     * Searches the view tree depth-first for the first DatePicker. It returns the view itself if
     * it is one, the first match among its children otherwise, and null when there is no match.
     */
    private static View findDatePicker(View view) {
        if (view instanceof DatePicker) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findDatePicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aChosenPictureIsUploadedStoredAndShownOnTheNextLoad() throws Exception {
        rule.loginAs("13800000001");
        // The picture is a four-byte file, not a full image. The test checks only that an upload
        // happens and that the returned URL is stored.
        File picture = folder.newFile("me.png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class)
                .putExtra("personalBean", MineTabTest.loadPersonalBean());
        // This first activity only checks that the avatar row opens HeadImgSetActivity. That
        // screen is then built directly below.
        try (ActivityController<PersonalDataActivity> controller = Robolectric.buildActivity(PersonalDataActivity.class, intent).setup()) {
            Ui.click(controller.get().findViewById(R.id.rlv_headImg_acPersonal));
            Ui.assertStarted(HeadImgSetActivity.class, Ui.lastStarted());
        }
        try (ActivityController<HeadImgSetActivity> controller = Robolectric.buildActivity(HeadImgSetActivity.class).setup()) {
            HeadImgSetActivity activity = controller.get();
            Ui.click(activity.findViewById(R.id.tv_album_acHeadImgSet));
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The pick result is faked with RESULT_OK and a file Uri pointing at the temporary
            // picture.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            Ui.untilToast("上传成功");
        }
        // The upload's URL is stored under imgUrl, and the next load of the bean must report the
        // same URL.
        String url = (String) SharedPreferenceUtils.get("imgUrl", "");
        assertTrue(url, url.contains("/files/up-"));
        assertEquals(url, MineTabTest.loadPersonalBean().getImgUrl());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploadedAndStored() throws Exception {
        rule.loginAs("13800000001");
        // The camera permission is granted so that tapping the camera row starts the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (ActivityController<HeadImgSetActivity> controller = Robolectric.buildActivity(HeadImgSetActivity.class).setup()) {
            HeadImgSetActivity activity = controller.get();
            Ui.click(activity.findViewById(R.id.tv_camera_acHeadImgSet));
            Intent take = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
            Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            // The photo comes back as a small bitmap in the data extra, which is how a capture
            // intent without an output Uri returns its thumbnail.
            shadowOf(activity).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("data", photo));
            Ui.untilToast("上传成功");
        }
        String url = (String) SharedPreferenceUtils.get("imgUrl", "");
        assertTrue(url, url.contains("/files/up-"));
    }
}
