/*
 * Runs the live-lesson screen against the StubServerRule server with one account logged in before
 * each test. Each test opens the room through `open`, or through `enter`, which also waits for the
 * one welcome row in the chat list. It then drives the emoji panel, the input and send button, or
 * injects group messages through `TIMManager`. The chat adapter's item count is the shared signal
 * that each step has landed, and `lastRow` reads the newest row back. An ended lesson is checked
 * through its toast and the idle player instead.
 */
package cn.valsaria.app.main.videoplay;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.studypage.Wait;
import cn.valsaria.app.main.videoplay.videolive.VideoPlayLiveActivity;
import cn.valsaria.app.main.videoplay.videolive.bean.MessageBean;
import cn.valsaria.app.utils.EmoUtil;
import cn.valsaria.app.view.video.ALYVideoPlayer;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoPlayLiveActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() {
        rule.loginAs("13800000001");
    }

    /**
     * The Intent comes from `Player.startedBy` wrapped around the app's own
     * `toVideoPlayLiveActivity` call, so the activity gets the extras its real caller sets rather
     * than ones built by hand here.
     */
    private ActivityController<VideoPlayLiveActivity> open(final String lessonId) {
        Intent intent = Player.startedBy(new Player.Starter() {
            @Override
            public void start(Activity caller) {
                VideoPlayLiveActivity.toVideoPlayLiveActivity(caller, lessonId);
            }
        });
        return Robolectric.buildActivity(VideoPlayLiveActivity.class, intent).setup();
    }

    /** Opens the room and waits for the welcome line, which comes once the group is joined. */
    private ActivityController<VideoPlayLiveActivity> enter(String lessonId) throws Exception {
        ActivityController<VideoPlayLiveActivity> controller = open(lessonId);
        // The list is fetched before waiting, so the callable polls the same RecyclerView while
        // messages arrive off the main thread.
        final RecyclerView chat = chat(controller);
        Wait.until("the welcome line", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.getAdapter().getItemCount() == 1;
            }
        });
        return controller;
    }

    private static RecyclerView chat(ActivityController<VideoPlayLiveActivity> controller) {
        return (RecyclerView) controller.get().findViewById(R.id.recyclerView_videoPlayLiveActivity);
    }

    /**
     * Lays the activity out first, because `findViewByPosition` only returns rows the layout
     * manager has attached; a row that was never laid out would come back null.
     */
    private static View lastRow(ActivityController<VideoPlayLiveActivity> controller) {
        Wait.layout(controller.get());
        RecyclerView chat = chat(controller);
        return chat.getLayoutManager().findViewByPosition(chat.getAdapter().getItemCount() - 1);
    }

    @Test
    public void ownMessageWithAnEmojiShowsAsOwn() throws Exception {
        try (ActivityController<VideoPlayLiveActivity> controller = enter("l14")) {
            VideoPlayLiveActivity activity = controller.get();
            // The video must already be playing once the group is joined; a failure here points at
            // playback rather than at the chat.
            assertTrue(Player.vodPlayer((ALYVideoPlayer) activity.findViewById(R.id.alyVideoPlayer_acVideoPlayLive)).isPlaying());

            Wait.click(activity.findViewById(R.id.ivEmo_videoPlayLiveActivity));
            Wait.layout(activity);
            RecyclerView emos = (RecyclerView) activity.findViewById(R.id.recyclerEmo_videoPlayLiveActivity);
            // Clicking the first cell of the emoji grid should insert that emoji's bracketed name,
            // so the expected text is built from index 0 of `getEmoNameList`.
            Wait.click(emos.getChildAt(0).findViewById(R.id.emo_emoViewHolder));
            EditText input = (EditText) activity.findViewById(R.id.et_acVideoPlayLive);
            input.getText().append("你好");
            String emo = "[" + new EmoUtil().getEmoNameList()[0] + "]";
            assertEquals(emo + "你好", input.getText().toString());

            Wait.click(activity.findViewById(R.id.iv_send_acVideoPlayLive));
            final RecyclerView chat = chat(controller);
            // A count of 2 means the welcome row plus the sent message; any other reply or
            // duplicate would keep the wait from ending at this exact count.
            Wait.until("the sent message", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return chat.getAdapter().getItemCount() == 2;
                }
            });
            View row = lastRow(controller);
            TextView content = (TextView) row.findViewById(R.id.userContent_mineTalkViewHolder);
            assertEquals(emo + "你好", content.getText().toString());
            // The shown text keeps the bracketed name, but exactly one ImageSpan must cover it,
            // which is how the emoji renders as a picture.
            assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
            // Sending also clears the input box.
            assertEquals("", input.getText().toString());
        }
    }

    @Test
    public void anotherMembersMessageShowsAsTheirsInTheOpenRoomOnly() throws Exception {
        // The first room is entered, then destroyed, while its chat list is kept, so the test can
        // later prove a destroyed room no longer takes messages.
        ActivityController<VideoPlayLiveActivity> first = enter("l14");
        RecyclerView firstChat = chat(first);
        first.pause().stop().destroy();
        try (ActivityController<VideoPlayLiveActivity> controller = enter("l14")) {
            TIMTextElem text = new TIMTextElem();
            text.setText(new Gson().toJson(new MessageBean(0, "老师好", "小红", "")));
            TIMMessage message = new TIMMessage();
            message.addElement(text);
            // A JSON-encoded `MessageBean` inside a text element is delivered to group c1, as a
            // member's message would arrive.
            TIMManager.getInstance().receiveGroupMessage("c1", message);
            final RecyclerView chat = chat(controller);
            Wait.until("the member's message", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return chat.getAdapter().getItemCount() == 2;
                }
            });
            View row = lastRow(controller);
            assertEquals("小红", ((TextView) row.findViewById(R.id.userName_otherTalkViewHolder)).getText().toString());
            assertEquals("老师好", ((TextView) row.findViewById(R.id.userContent_otherTalkViewHolder)).getText().toString());
            // The destroyed room still holds only its welcome row, so the message reached the open
            // room only.
            assertEquals(1, firstChat.getAdapter().getItemCount());

            // A level the room doesn't know also shows as a member's message.
            TIMTextElem unknown = new TIMTextElem();
            unknown.setText(new Gson().toJson(new MessageBean(2, "能再讲一遍吗", "小刚", "")));
            TIMMessage unknownMessage = new TIMMessage();
            unknownMessage.addElement(unknown);
            TIMManager.getInstance().receiveGroupMessage("c1", unknownMessage);
            Wait.until("the message of an unknown level", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return chat.getAdapter().getItemCount() == 3;
                }
            });
            assertEquals("小刚", ((TextView) lastRow(controller).findViewById(R.id.userName_otherTalkViewHolder)).getText().toString());
        }
    }

    @Test
    public void endedLivePlaysNothing() throws Exception {
        // Uses `open`, not `enter`: no welcome row is awaited for this lesson, only the ended
        // notice toast.
        try (ActivityController<VideoPlayLiveActivity> controller = open("l15")) {
            Wait.until("the ended notice", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "直播已结束".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            ALYVideoPlayer player = (ALYVideoPlayer) controller.get().findViewById(R.id.alyVideoPlayer_acVideoPlayLive);
            // Idling after the toast lets any late player start settle, so a not-playing,
            // zero-duration player means nothing was ever loaded.
            Wait.idle();
            assertFalse(Player.vodPlayer(player).isPlaying());
            assertEquals(0, Player.vodPlayer(player).getDuration());
        }
    }
}
