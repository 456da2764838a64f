/*
 * Tests the recorded-lesson player screen for course c1 against the rule's server. Each test
 * registers a fresh Mp3Service binder, opens VideoPlayAgoActivity through its own static starter,
 * and waits for the five-item lesson strip. It then works the screen: the video, audio or PDF view
 * chosen by lesson, the more-functions menu with its rating, homework and question dialogs, and
 * the strip that switches lessons or opens a live room. Server state is set and read back with
 * Player.post. The IO scheduler is swapped for a single thread so watch-time reports arrive in
 * order, and ShadowMediaPlayer answers every source with a 300-second medium.
 */
package cn.valsaria.app.main.videoplay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.homework.HomeworkActivity;
import cn.valsaria.app.main.homework.activity.HomeworkResultActivity;
import cn.valsaria.app.main.studypage.Wait;
import cn.valsaria.app.main.videoplay.videoago.VideoPlayAgoActivity;
import cn.valsaria.app.main.videoplay.videolive.VideoPlayLiveActivity;
import cn.valsaria.app.view.AfterAssessDialog;
import cn.valsaria.app.view.AskQuestionDialog;
import cn.valsaria.app.view.HomeworkDialog;
import cn.valsaria.app.view.NoneAfterAssessDialog;
import cn.valsaria.app.view.PdfWebView;
import cn.valsaria.app.view.video.ALYVideoPlayer;

import com.google.gson.JsonObject;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoPlayAgoActivityTest {

    /**
     * Supplies the server and the login used in setUp.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() {
        rule.loginAs("13800000001");
        // Requests run one at a time, so the watch-time reports reach the server in the order made.
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler io) {
                return Schedulers.single();
            }
        });
        // Every data source gets the same 300000 ms medium with no delay, which is why the audio
        // lesson's seek bar tops out at 300.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(300000, 0);
            }
        });
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.resetStaticState();
        // The media player shadow and the RxJava hooks are both global; without resetting them,
        // the single scheduler and the media info would leak into later tests.
        RxJavaPlugins.reset();
    }

    /**
     * underLineType goes straight to the activity's starter, and every test here passes 1.
     */
    private ActivityController<VideoPlayAgoActivity> open(final String lessonId, final int underLineType) throws Exception {
        // Each player binds a new service: the one before is destroyed when its only client unbinds.
        Player.registerMp3Service();
        Intent intent = Player.startedBy(new Player.Starter() {
            @Override
            public void start(Activity caller) {
                VideoPlayAgoActivity.toVideoPlayAgoActivity(caller, "c1", lessonId, underLineType);
            }
        });
        final ActivityController<VideoPlayAgoActivity> controller = Robolectric.buildActivity(VideoPlayAgoActivity.class, intent).setup();
        final RecyclerView lessons = (RecyclerView) controller.get().findViewById(R.id.recycler_videoAgo);
        Wait.until("the lesson strip", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The strip has five lessons; position 1 is the audio lesson and position 3 the
                // live one, as the strip test uses them.
                return lessons.getAdapter().getItemCount() == 5;
            }
        });
        return controller;
    }

    private static Dialog menu(VideoPlayAgoActivity activity) {
        // The menu is whatever dialog showed last after the more icon was tapped.
        Wait.click(activity.findViewById(R.id.ivMoreFunction_videoPlayAgoActivity));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Scrolls the row to the top and lays it out before fetching it, because findViewByPosition
     * returns null for rows not laid out. It returns the row's inner clickable layout, not the row
     * root.
     */
    private static View stripRow(VideoPlayAgoActivity activity, int position) {
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recycler_videoAgo);
        ((LinearLayoutManager) strip.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        Wait.layout(activity);
        return strip.getLayoutManager().findViewByPosition(position).findViewById(R.id.linear_dirDetailViewHolder);
    }

    private static void layout(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        // Dialog windows are not laid out by the activity's pass, so the decor is measured here by
        // hand. w360dp at xhdpi is 360 × 2 = 720 px wide exactly, and h640dp gives a cap of 1280
        // px high. Laying it out gives the dialog's RecyclerView children that can be clicked.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 720, decor.getMeasuredHeight());
    }

    private static void waitPlaying(final ALYVideoPlayer player) throws Exception {
        Wait.until("the video plays", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Polls the inner AliyunVodPlayer, read by reflection, until it reports playing.
                return Player.vodPlayer(player).isPlaying();
            }
        });
    }

    /** The row of the homework dialog titled title. */
    private static View homeworkRow(Dialog dialog, String title) {
        // Lays the dialog out first, since its list has no child rows until layout runs. The match
        // returns the row's relativeParent layout, which is the clickable part.
        layout(dialog);
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recyclerView_homeworkDialog);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tvTitle_homeworkListViewHolder)).getText().toString())) {
                return row.findViewById(R.id.relativeParent_homeworkListViewHolder);
            }
        }
        throw new AssertionError("no homework " + title);
    }

    /**
     * The click starts a load, so this waits until the latest dialog is a showing HomeworkDialog
     * with all three items. The same menu dialog can be reused to open the list again.
     */
    private static Dialog homeworkDialog(final Dialog menu) throws Exception {
        Wait.click(menu.findViewById(R.id.linearHomework_abilityDialog));
        Wait.until("the homework list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof HomeworkDialog && ShadowDialog.getLatestDialog().isShowing()
                        && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_homeworkDialog)).getAdapter().getItemCount() == 3;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void recordedLessonPlaysFromTheSavedPositionAndReportsWatchTime() throws Exception {
        // The seed's 120 s is the whole length of the player stand-in's video, so an earlier stop is set.
        Player.post("user/study/lesson/watchvideo", "{\"lessonId\":\"l11\",\"lessonType\":2,\"videoId\":\"vid-l11\",\"currplayPosition\":60}");
        try (ActivityController<VideoPlayAgoActivity> controller = open("l11", 1)) {
            VideoPlayAgoActivity activity = controller.get();
            final ALYVideoPlayer player = (ALYVideoPlayer) activity.findViewById(R.id.aLYVideoPlayer_videoAgo);
            waitPlaying(player);
            assertEquals(View.VISIBLE, player.getVisibility());
            // Playback starts at the 60 seconds posted before opening, not at 0.
            assertEquals(60, player.getLocalPlayTime());

            // Seeks to 90 seconds and leaves the screen; leaving reports that position, which the
            // server must then return as learningDuration 90.
            player.setPlayerSeekTo(90);
            Wait.idle();
            activity.onBackPressed();
            // The report is sent asynchronously, so the server is polled with repeated posts until
            // the value appears.
            Wait.until("the watch time", new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return Player.post("courseDetails/lessonDetails", "{\"id\":\"l11\"}")
                            .getAsJsonObject("data").get("learningDuration").getAsInt() == 90;
                }
            });
        }
    }

    @Test
    public void lessonTypePicksThePlayer() throws Exception {
        // For l12 the MP3 panel shows and its seek bar max becomes 300, the 300000 ms medium in
        // seconds, while the video player stays hidden.
        try (ActivityController<VideoPlayAgoActivity> controller = open("l12", 1)) {
            final VideoPlayAgoActivity activity = controller.get();
            Wait.until("the audio is ready", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.findViewById(R.id.linearMp3Parent_videoAgo).getVisibility() == View.VISIBLE
                            && ((android.widget.SeekBar) activity.findViewById(R.id.seekBar_videoAgo)).getMax() == 300;
                }
            });
            assertEquals(View.GONE, activity.findViewById(R.id.aLYVideoPlayer_videoAgo).getVisibility());
            assertEquals("1.2 计算机发展史（音频）", ((TextView) activity.findViewById(R.id.tvMp3Title_videoAgo)).getText().toString());
        }
        // For l13 the PDF view shows and loads a URL containing lesson-l13.pdf, with both the
        // video and audio views hidden.
        try (ActivityController<VideoPlayAgoActivity> controller = open("l13", 1)) {
            final VideoPlayAgoActivity activity = controller.get();
            final PdfWebView pdf = (PdfWebView) activity.findViewById(R.id.webViewPDF_videoAgo);
            Wait.until("the pdf page", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return pdf.getVisibility() == View.VISIBLE;
                }
            });
            assertTrue(shadowOf(pdf).getLastLoadedUrl().contains("lesson-l13.pdf"));
            assertEquals(View.GONE, activity.findViewById(R.id.aLYVideoPlayer_videoAgo).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.linearMp3Parent_videoAgo).getVisibility());
        }
    }

    @Test
    public void ratingCommitsOnlyWithAChoice() throws Exception {
        try (ActivityController<VideoPlayAgoActivity> controller = open("l11", 1)) {
            VideoPlayAgoActivity activity = controller.get();
            Wait.click(activity.findViewById(R.id.ivMoreFunction_videoPlayAgoActivity));
            Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.linearPingJia_abilityDialog));
            Wait.until("the rating form", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() instanceof NoneAfterAssessDialog
                            && ShadowDialog.getLatestDialog().isShowing()
                            && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_afterAssessDialog)).getAdapter().getItemCount() > 0;
                }
            });
            Dialog form = ShadowDialog.getLatestDialog();
            View commit = form.findViewById(R.id.bt_commit_dialog_ask_question);
            // The commit button stays disabled until a choice is ticked.
            assertFalse(commit.isEnabled());

            RecyclerView choices = (RecyclerView) form.findViewById(R.id.recyclerView_afterAssessDialog);
            // Without this layout, getChildAt(0) finds no rows to tick.
            layout(form);
            Wait.click(choices.getChildAt(0).findViewById(R.id.cbAssess_courseAssessViewHolder));
            assertTrue(commit.isEnabled());
            Wait.click(commit);

            // The form closing is taken as the sign that the rating was saved.
            Wait.until("the rating is saved", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !ShadowDialog.getLatestDialog().isShowing();
                }
            });
            Wait.click(activity.findViewById(R.id.ivMoreFunction_videoPlayAgoActivity));
            Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.linearPingJia_abilityDialog));
            // Once a rating exists, the same menu entry opens AfterAssessDialog instead of the
            // form, with its bar at 5.
            Wait.until("the given rating", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() instanceof AfterAssessDialog
                            && ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rtBar_afterAssessDialog)).getRating() == 5f;
                }
            });
        }
    }

    @Test
    public void lessonStripSwitchesLessonsAndALiveOneOpensTheLiveRoom() throws Exception {
        // Seeds a saved position of 60 for l11 again, so the player starts mid-video.
        Player.post("user/study/lesson/watchvideo", "{\"lessonId\":\"l11\",\"lessonType\":2,\"videoId\":\"vid-l11\",\"currplayPosition\":60}");
        try (ActivityController<VideoPlayAgoActivity> controller = open("l11", 1)) {
            final VideoPlayAgoActivity activity = controller.get();
            final ALYVideoPlayer player = (ALYVideoPlayer) activity.findViewById(R.id.aLYVideoPlayer_videoAgo);
            waitPlaying(player);
            player.setPlayerSeekTo(90);
            Wait.idle();
            // Switching lessons from the strip also reports the lesson being left, so l11 reaches
            // 90 even though the screen stays open.
            Wait.click(stripRow(activity, 1));
            Wait.until("the audio lesson", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.findViewById(R.id.linearMp3Parent_videoAgo).getVisibility() == View.VISIBLE
                            && "1.2 计算机发展史（音频）".equals(((TextView) activity.findViewById(R.id.tvMp3Title_videoAgo)).getText().toString());
                }
            });
            Wait.until("the watch time of the lesson left", new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return Player.post("courseDetails/lessonDetails", "{\"id\":\"l11\"}")
                            .getAsJsonObject("data").get("learningDuration").getAsInt() == 90;
                }
            });

            // The value is dropped; the intent read after the live tap below is the one that tap
            // produced.
            Wait.lastStarted();
            Wait.click(stripRow(activity, 3));
            Wait.until("the live room", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // peekNextStartedActivity leaves the intent queued, so the lastStarted call
                    // that follows still finds it.
                    return shadowOf(activity).peekNextStartedActivity() != null;
                }
            });
            Intent live = Wait.lastStarted();
            assertEquals(VideoPlayLiveActivity.class.getName(), live.getComponent().getClassName());
            // The live room gets lesson l14 under the key id.
            assertEquals("l14", live.getStringExtra("id"));
        }
    }

    @Test
    public void homeworkRowOpensTheHomeworkOrTheResultOfAnAnsweredOne() throws Exception {
        // hw2 is submitted first so it counts as answered, and the stuAnswerId returned here must
        // reappear on the result screen's intent.
        String answered = Player.post("user/homework/submit", "{\"id\":\"hw2\",\"answers\":[{\"id\":\"q21\",\"answer\":\"C\"}]}")
                .getAsJsonObject("data").get("stuAnswerId").getAsString();
        try (ActivityController<VideoPlayAgoActivity> controller = open("l11", 1)) {
            Dialog menu = menu(controller.get());
            Dialog dialog = homeworkDialog(menu);
            Wait.lastStarted();
            Wait.click(homeworkRow(dialog, "第一章作业"));
            // Tapping a row closes the dialog before the next screen starts.
            assertFalse(dialog.isShowing());
            Intent homework = Wait.lastStarted();
            assertEquals(HomeworkActivity.class.getName(), homework.getComponent().getClassName());
            assertEquals("hw1", homework.getStringExtra("id"));
            // The unanswered hw1 opens HomeworkActivity with homeworkType 1.
            assertEquals(1, homework.getIntExtra("homeworkType", 0));

            // The first dialog was dismissed, so the same menu opens a fresh homework list.
            Wait.click(homeworkRow(homeworkDialog(menu), "第一章补充作业"));
            Intent result = Wait.lastStarted();
            assertEquals(HomeworkResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals("hw2", result.getStringExtra("id"));
            assertEquals(answered, result.getStringExtra("stuAnswerId"));
        }
    }

    @Test
    public void askedQuestionReachesTheServer() throws Exception {
        try (ActivityController<VideoPlayAgoActivity> controller = open("l11", 1)) {
            VideoPlayAgoActivity activity = controller.get();
            Dialog menu = menu(activity);
            Wait.click(menu.findViewById(R.id.linearQuestion_abilityDialog));
            final Dialog ask = ShadowDialog.getLatestDialog();
            // Checked right after the tap with no wait, so the question dialog must show within
            // the click.
            assertTrue(ask instanceof AskQuestionDialog);
            ((EditText) ask.findViewById(R.id.et_dialog_ask_question)).setText("内存和外存有什么区别？");
            Wait.click(ask.findViewById(R.id.bt_commit_dialog_ask_question));
            Wait.until("the question is sent", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !ask.isShowing();
                }
            });
            assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
            // Reads the first row of the user's quiz list (page 1, 20 rows, status 1), which must
            // be the question just asked, tied to the name of lesson 1.1.
            JsonObject latest = Player.post("user/quizList", "{\"page\":1,\"rows\":20,\"status\":1}")
                    .getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
            assertEquals("内存和外存有什么区别？", latest.get("questionContent").getAsString());
            assertEquals("1.1 计算机概述", latest.get("lessonName").getAsString());
        }
    }
}
