/*
 * Drives HomeworkActivity under Robolectric against a stub server to cover answering, submitting,
 * the answer card, attachment viewers, the exercise result screen and its follow-on screens. Each
 * test logs in through the rule, opens a paper with an Intent that carries a title, an id and a
 * homeworkType, and waits for the pager adapter before touching any page. Submission is checked
 * end to end by reading the next started activity's extras and then posting back to
 * user/homework/info with the returned stuAnswerId to see what the server stored. Viewer
 * activities are built from the Intents the paper activity fired, so each viewer sees the same
 * extras the app produced.
 */
package cn.valsaria.app.main.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.homework.activity.HomeworkResultActivity;
import cn.valsaria.app.main.homework.activity.Mp3ShowActivity;
import cn.valsaria.app.main.homework.activity.Mp4ShowActivity;
import cn.valsaria.app.main.homework.activity.PicShowActivity;
import cn.valsaria.app.main.homework.view.JianShuView;
import cn.valsaria.app.main.homework.view.TianKongView;
import cn.valsaria.app.view.EnhancedImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.valsaria.app.main.homework.HomeworkTestSupport.click;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.find;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.idle;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.resId;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.showPage;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answering hw1 (every question type the app shows), its answer card and its attachments. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkActivityTest {
    /**
     * The stub server rule supplies the logged-in session, the paper data and the base URL that
     * attachment links are derived from.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() {
        // Logging in must happen before any activity is built, because every screen here loads its
        // data from the server as soon as it is set up.
        rule.loginAs(HomeworkTestSupport.PHONE);
        // Every data source the shadow media player sees reports a 3000 ms duration with no
        // preparation delay, so audio becomes prepared as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
        });
    }

    /**
     * Builds the launch Intent HomeworkActivity reads; homeworkType 1 is used with the hw papers
     * and 2 with the tr1 exercise, which also shows the train actions on its result.
     */
    private static Intent paper(String title, String id, int homeworkType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("homeworkType", homeworkType);
        return intent;
    }

    private ActivityController<HomeworkActivity> open() throws InterruptedException {
        // The default paper is hw1 as homework type 1, which the answering, card, attachment and
        // kept-blank tests all use.
        return open(paper("第一章作业", "hw1", 1));
    }

    private ActivityController<HomeworkActivity> open(Intent intent) throws InterruptedException {
        // setup() runs the activity through create, start and resume; the paper still loads
        // asynchronously, so the pager has no adapter until the response arrives.
        final ActivityController<HomeworkActivity> controller = Robolectric.buildActivity(HomeworkActivity.class, intent).setup();
        waitUntil("paper", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                // A non-null adapter is the only signal used that the paper has loaded; the
                // empty-paper test relies on it staying null.
                return pager(controller.get()).getAdapter() != null;
            }
        });
        return controller;
    }

    private static ViewPager pager(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.viewPager_homeworkDetailActivity);
    }

    /**
     * Selects an option by index among the children of the page's first RadioGroup, so index 1 is
     * the second option.
     */
    private static void pick(View page, int option) {
        RadioGroup group = find(page, RadioGroup.class).get(0);
        click(group.getChildAt(option));
    }

    /** The child pager of a composite or matching page, moved to child and shown. */
    private static View child(View page, final int child) throws InterruptedException {
        return showPage((ViewPager) page.findViewById(R.id.childViewPager_listenFragment), child);
    }

    @Test
    public void answeringEveryTypeSubmitsEachAnswerFormAndOpensTheScoredResult() throws Exception {
        ActivityController<HomeworkActivity> controller = open();
        HomeworkActivity activity = controller.get();
        assertEquals("第一章作业", ((TextView) activity.findViewById(R.id.tv_center_titlebar)).getText().toString());
        ViewPager pager = pager(activity);
        // hw1 has nine top-level pages, but two of them hold child pagers, so there are more
        // answers than pages.
        assertEquals(9, pager.getAdapter().getCount());

        View page = showPage(pager, 0);
        assertEquals("/10 单选题(10分)", ((TextView) page.findViewById(R.id.tv_endTitle_singleChoiceFragment)).getText().toString());
        // Pages 0 to 4 each get one answer form in turn: single choice, a checkbox, another radio
        // choice, two typed blanks, then three typed boxes.
        pick(page, 1);
        page = showPage(pager, 1);
        click(find(page, CheckBox.class).get(0));
        page = showPage(pager, 2);
        pick(page, 0);
        page = showPage(pager, 3);
        List<TianKongView> blanks = find(page, TianKongView.class);
        assertEquals(2, blanks.size());
        ((EditText) blanks.get(0).findViewById(R.id.editContent_tianKongView)).setText("CPU");
        ((EditText) blanks.get(1).findViewById(R.id.editContent_tianKongView)).setText("硬盘");
        page = showPage(pager, 4);
        List<EditText> boxes = find(page, EditText.class);
        assertEquals(3, boxes.size());
        boxes.get(0).setText("B");
        boxes.get(1).setText("A");
        boxes.get(2).setText("C");
        page = showPage(pager, 5);
        // Page 5 is composite: each child page is shown through the child pager before its radio
        // group is picked.
        pick(child(page, 0), 0);
        pick(child(page, 1), 1);
        page = showPage(pager, 6);
        find(find(page, JianShuView.class).get(0), EditText.class).get(0).setText("管理资源");
        // Page 7 is skipped on purpose, so its answer must reach the server unset, which the
        // empty-string rule below accepts.
        page = showPage(pager, 8);
        assertEquals("材料题(20分)", ((TextView) page.findViewById(R.id.tvEndTitle_listenFragment)).getText().toString());
        pick(child(page, 0), 0);
        pick(child(page, 1), 0);

        // Submitting has to start HomeworkResultActivity and finish this one; both are checked
        // after the wait.
        click(activity.findViewById(R.id.linearSubmit_homeworkDetailActivity));
        waitUntil("result screen", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hw1", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("homeworkType", 0));
        assertTrue(activity.isFinishing());

        // The stuAnswerId handed to the result screen is the key the server uses to return this
        // submission's stored answers.
        String stuAnswerId = next.getStringExtra("stuAnswerId");
        JsonArray list = HomeworkTestSupport.post(rule, "user/homework/info",
                "{\"id\":\"hw1\",\"stuAnswerId\":\"" + stuAnswerId + "\"}").getAsJsonArray("list");
        Map<String, String> sent = new HashMap<>();
        for (JsonElement e : list) {
            JsonObject q = e.getAsJsonObject();
            // Composite questions return their sub-answers under outs; plain questions are wrapped
            // by single so both shapes feed the same loop and end up keyed by id.
            JsonArray outs = q.has("outs") ? q.getAsJsonArray("outs") : null;
            for (JsonElement one : outs != null ? outs : single(q)) {
                sent.put(one.getAsJsonObject().get("id").getAsString(), one.getAsJsonObject().get("selectAnswer").getAsString());
            }
        }
        // The ten ids line up with HomeworkTestSupport.MIXED by index, so q19a and q19b compare
        // against MIXED[8] and MIXED[9].
        for (int x = 0; x < 10; x++) {
            String id = new String[]{"q11", "q12", "q13", "q14", "q15", "q16", "q17", "q18", "q19a", "q19b"}[x];
            // A null entry in MIXED means the question was left unanswered, which the server is
            // expected to store as an empty string.
            String expected = HomeworkTestSupport.MIXED[x] == null ? "" : HomeworkTestSupport.MIXED[x];
            assertEquals(id, expected, sent.get(id));
        }

        // The result screen is built from the exact Intent the paper fired, so it fetches the
        // score with the same id and stuAnswerId.
        ActivityController<HomeworkResultActivity> result = Robolectric.buildActivity(HomeworkResultActivity.class, next).setup();
        final TextView myScore = (TextView) result.get().findViewById(R.id.tvMyScore_homeworkResultActivity);
        waitUntil("score", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return myScore.getText().length() > 0;
            }
        });
        assertEquals("50", myScore.getText().toString());
        result.close();
        controller.close();
    }

    /**
     * Wraps one question object in a one-element array so it can be iterated like an outs list.
     */
    private static JsonArray single(JsonObject q) {
        JsonArray one = new JsonArray();
        one.add(q);
        return one;
    }

    @Test
    public void answerCardCountsTheVisiblePagesTypedAnswerAndJumpsIntoAComposite() throws Exception {
        ActivityController<HomeworkActivity> controller = open();
        HomeworkActivity activity = controller.get();
        ViewPager pager = pager(activity);
        View page = showPage(pager, 3);
        ((EditText) find(page, TianKongView.class).get(0).findViewById(R.id.editContent_tianKongView)).setText("CPU");

        // Only a blank on page 3 is typed, and the card is opened without leaving that page, so
        // the card must read answers from the visible page's views.
        click(activity.findViewById(R.id.linearTestCard_homeworkDetailActivity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.recyclerView_testCardDialog);
        waitUntil("card cells", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                // Ten cells means one per answerable item, not one per top-level page.
                return grid.getChildCount() == 10;
            }
        });
        TextView first = (TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCard_testCardViewHolder);
        TextView blank = (TextView) grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvCard_testCardViewHolder);
        assertEquals("1", first.getText().toString());
        // The gray circle marks an unanswered cell and the blue one an answered cell; cell 3 turns
        // blue from the typed blank alone.
        assertEquals(R.drawable.shape_circle_gray, resId(first.getBackground()));
        assertEquals(R.drawable.shape_circle_blue, resId(blank.getBackground()));

        // Cell 9, the tenth, belongs to the second child of the composite on pager item 8, so
        // clicking it must close the card, move the outer pager and then the child pager.
        click(grid.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.tvCard_testCardViewHolder));
        assertTrue(!dialog.isShowing());
        assertEquals(8, pager.getCurrentItem());
        // The child pager moves after the outer page is shown, so the looper is advanced before
        // the child pager is looked up.
        idle(50);
        final ViewPager childPager = (ViewPager) HomeworkTestSupport.currentPage(pager).getView().findViewById(R.id.childViewPager_listenFragment);
        waitUntil("jump to the second sub-question", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return childPager.getCurrentItem() == 1;
            }
        });
        // The child position label shows the item's number on the card, 10, not its index within
        // the composite.
        assertEquals("10", ((TextView) HomeworkTestSupport.currentPage(pager).getView()
                .findViewById(R.id.tvChildLocalPosition_listenFragment)).getText().toString());
        controller.close();
    }

    @Test
    public void submittingFromTheAnswerCardSendsTheVisiblePagesTypedAnswer() throws Exception {
        ActivityController<HomeworkActivity> controller = open();
        final HomeworkActivity activity = controller.get();
        View page = showPage(pager(activity), 3);
        ((EditText) find(page, TianKongView.class).get(0).findViewById(R.id.editContent_tianKongView)).setText("CPU");
        click(activity.findViewById(R.id.linearTestCard_homeworkDetailActivity));
        // Submitting from the card goes through the same path as the bottom submit button, with
        // only page 3's first blank filled.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmitAnswer_testCardDialog));
        waitUntil("result screen", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        String stuAnswerId = shadowOf(activity).getNextStartedActivity().getStringExtra("stuAnswerId");
        JsonObject blanks = HomeworkTestSupport.post(rule, "user/homework/info",
                "{\"id\":\"hw1\",\"stuAnswerId\":\"" + stuAnswerId + "\"}").getAsJsonArray("list").get(3).getAsJsonObject();
        // The blanks answer is stored as a string containing the quoted typed text, so a contains
        // check on the quoted CPU is enough.
        assertTrue(blanks.get("selectAnswer").getAsString().contains("\"CPU\""));
        controller.close();
    }

    @Test
    public void attachmentsOpenTheirViewersWhichPlayShowAndClose() throws Exception {
        ActivityController<HomeworkActivity> controller = open();
        HomeworkActivity activity = controller.get();
        View page = showPage(pager(activity), 0);
        final RecyclerView strip = (RecyclerView) page.findViewById(R.id.recyclerView_singleChoiceFragment);
        waitUntil("attachments", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                // The first question carries four attachments; three open viewers and the fourth
                // only produces a toast.
                return strip.getChildCount() == 4;
            }
        });
        Class<?>[] viewers = {Mp3ShowActivity.class, Mp4ShowActivity.class, PicShowActivity.class};
        String[] keys = {"mp3Url", "mp4Url", "imgUrl"};
        String[] files = {"files/att1.mp3", "files/att2.mp4", "files/att3.png"};
        Intent[] opened = new Intent[3];
        // Between clicks the test waits both in real time and in looper time before clicking each
        // cell.
        for (int x = 0; x < 4; x++) {
            Thread.sleep(550);
            idle(600);
            click(strip.findViewHolderForAdapterPosition(x).itemView);
            if (x < 3) {
                opened[x] = shadowOf(activity).getNextStartedActivity();
                assertEquals(viewers[x].getName(), opened[x].getComponent().getClassName());
                // Each viewer URL is the server base URL with phone/ replaced by the file path;
                // with a base ending in /phone/ the first becomes /files/att1.mp3 on the same
                // host.
                assertEquals(rule.server().baseUrl().replace("phone/", files[x]), opened[x].getStringExtra(keys[x]));
            }
        }
        // The fourth attachment opens no activity, so only the latest toast shows that it was
        // handled.
        assertEquals("此附件手机暂不支持预览及下载，请至电脑端查看", ShadowToast.getTextOfLatestToast());
        controller.close();

        // The paper activity is closed first; the viewers are then driven from the recorded
        // Intents alone.
        ActivityController<Mp3ShowActivity> mp3 = Robolectric.buildActivity(Mp3ShowActivity.class, opened[0]).setup();
        final Mp3ShowActivity audio = mp3.get();
        waitUntil("audio prepared", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                // The play icon turning visible is used as the sign that the audio was prepared;
                // the provider set in setUp makes this happen without delay.
                return audio.findViewById(R.id.ivPlay_mp3Player).getVisibility() == View.VISIBLE;
            }
        });
        // Tapping the background of the audio viewer finishes it.
        click(audio.findViewById(R.id.relativeParent_mp3ShowActivity));
        assertTrue(audio.isFinishing());
        mp3.close();

        ActivityController<Mp4ShowActivity> mp4 = Robolectric.buildActivity(Mp4ShowActivity.class, opened[1]).setup();
        Mp4ShowActivity video = mp4.get();
        // The pull button switches the video viewer to landscape and makes the player as tall as
        // the display is wide.
        click(video.findViewById(R.id.ivPull_aLYVideoPlayer));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertEquals(video.getWindowManager().getDefaultDisplay().getWidth(),
                video.findViewById(R.id.aLYVideoPlayer_mp4ShowActivity).getLayoutParams().height);
        // The first back press only returns to portrait without finishing; the second one finishes
        // the viewer.
        video.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());
        video.onBackPressed();
        assertTrue(video.isFinishing());
        mp4.close();

        ActivityController<PicShowActivity> pic = Robolectric.buildActivity(PicShowActivity.class, opened[2]).setup();
        final EnhancedImageView image = (EnhancedImageView) pic.get().findViewById(R.id.imageView);
        waitUntil("picture", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return image.getDrawable() != null;
            }
        });
        // Clicking the loaded picture finishes the picture viewer, but only after a drawable is
        // present.
        click(image);
        assertTrue(pic.get().isFinishing());
        pic.close();
    }

    /**
     * Runs the tr1 exercise as homework type 2 through submission, the result screen, answering
     * again from the result and the per-question review.
     */
    @Test
    public void exerciseIsAnsweredScoredAndReviewedOnTheTrainPathsAndItsResultOffersReAnswer() throws Exception {
        ActivityController<HomeworkActivity> controller = open(paper("第一章练习", "tr1", 2));
        final HomeworkActivity activity = controller.get();
        ViewPager pager = pager(activity);
        assertEquals(3, pager.getAdapter().getCount());
        pick(showPage(pager, 0), 0);
        View page = showPage(pager, 1);
        // The second and fourth checkboxes give the multiple-choice answer that the review later
        // shows as BD.
        click(find(page, CheckBox.class).get(1));
        click(find(page, CheckBox.class).get(3));
        pick(showPage(pager, 2), 1);
        click(activity.findViewById(R.id.linearSubmit_homeworkDetailActivity));
        waitUntil("result screen", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("homeworkType", 0));
        controller.close();

        ActivityController<HomeworkResultActivity> result = Robolectric.buildActivity(HomeworkResultActivity.class, next).setup();
        HomeworkResultActivity shown = result.get();
        final TextView myScore = (TextView) shown.findViewById(R.id.tvMyScore_homeworkResultActivity);
        waitUntil("score", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return myScore.getText().length() > 0;
            }
        });
        // All three answers are correct here, so the score equals the full 100 shown in the total
        // text.
        assertEquals("100", myScore.getText().toString());
        assertEquals("共100分", ((TextView) shown.findViewById(R.id.tvAllScore_homeworkResultActivity)).getText().toString());
        // The train actions appear on the result screen for this exercise, and both of them are
        // used below.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.linearTrain_homeworkResultActivity).getVisibility());

        // Answering again starts a new HomeworkActivity for the same id and type, and the result
        // screen stays open behind it.
        click(shown.findViewById(R.id.linearRepeatTest_homeworkResultActivity));
        Intent again = shadowOf(shown).getNextStartedActivity();
        assertEquals(HomeworkActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("tr1", again.getStringExtra("id"));
        assertEquals(2, again.getIntExtra("homeworkType", 0));
        assertFalse(shown.isFinishing());
        // The answer-again Intent is opened like a fresh paper and must load the same title and
        // three pages.
        ActivityController<HomeworkActivity> answerAgain = open(again);
        assertEquals("第一章练习", ((TextView) answerAgain.get().findViewById(R.id.tv_center_titlebar)).getText().toString());
        assertEquals(3, pager(answerAgain.get()).getAdapter().getCount());
        answerAgain.close();

        click(shown.findViewById(R.id.linearLookTestResult_homeworkResultActivity));
        Intent review = shadowOf(shown).getNextStartedActivity();
        assertEquals(HomeworkAnalysisActivity.class.getName(), review.getComponent().getClassName());
        ActivityController<HomeworkAnalysisActivity> analysis = Robolectric.buildActivity(HomeworkAnalysisActivity.class, review).setup();
        final ViewPager reviewPager = (ViewPager) analysis.get().findViewById(R.id.viewPager_homeworkAnalysisActivity);
        waitUntil("review", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return reviewPager.getAdapter() != null;
            }
        });
        page = showPage(reviewPager, 1);
        // Review page 1 is the multiple-choice question, which is worth 40 points in this
        // exercise.
        assertEquals("回答正确，得40分", ((TextView) page.findViewById(R.id.tvRightOrError_singleChoiceAnalysisFragment)).getText().toString());
        assertEquals("BD", ((TextView) page.findViewById(R.id.tvMyAnswer_singleChoiceAnalysisFragment)).getText().toString());
        analysis.close();
        result.close();
    }

    @Test
    public void anEmptyPaperShowsTheFailureToastAndItsAnswerCardAndSubmitStillWork() throws Exception {
        // Paper hw3 has no questions, so the activity is built directly: open() would wait forever
        // for an adapter that never comes.
        ActivityController<HomeworkActivity> controller = Robolectric.buildActivity(HomeworkActivity.class, paper("第一章空白作业", "hw3", 1)).setup();
        waitUntil("the failure toast", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return "获取作业列表失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The failure toast appears and the pager keeps no adapter.
        assertNull(pager(controller.get()).getAdapter());
        // The card still opens and submit still reaches the result screen with nothing loaded.
        click(controller.get().findViewById(R.id.linearTestCard_homeworkDetailActivity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        final HomeworkActivity activity = controller.get();
        click(activity.findViewById(R.id.linearSubmit_homeworkDetailActivity));
        waitUntil("the result page", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        assertEquals(HomeworkResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.close();
    }

    @Test
    public void anAudioAttachmentThatCannotBeOpenedLeavesItsPlayerIdle() {
        String url = rule.server().baseUrl().replace("phone/", "files/missing.mp3");
        // Setting the data source for this URL throws an IOException, so the player never reaches
        // the prepared state.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("not found"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mp3ShowActivity.class).putExtra("mp3Url", url);
        ActivityController<Mp3ShowActivity> mp3 = Robolectric.buildActivity(Mp3ShowActivity.class, intent).setup();
        // The play icon stays invisible when the audio cannot be opened.
        assertEquals(View.INVISIBLE, mp3.get().findViewById(R.id.ivPlay_mp3Player).getVisibility());
        mp3.close();
    }

    @Test
    public void aTypedBlankIsKeptAfterItsPageLeavesThePagerAndComesBack() throws Exception {
        ActivityController<HomeworkActivity> controller = open();
        ViewPager pager = pager(controller.get());
        View page = showPage(pager, 3);
        ((EditText) find(page, TianKongView.class).get(0).findViewById(R.id.editContent_tianKongView)).setText("CPU");
        // Moving to page 6 and back forces page 3 to be shown again, and its first blank must
        // still hold the typed text.
        showPage(pager, 6);
        page = showPage(pager, 3);
        assertEquals("CPU", ((EditText) find(page, TianKongView.class).get(0).findViewById(R.id.editContent_tianKongView)).getText().toString());
        controller.close();
    }
}
