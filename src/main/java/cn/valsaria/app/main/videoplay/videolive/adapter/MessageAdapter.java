/*
 * Shows a live chat as a growing RecyclerView of messages. Each MessageBean's level picks one of
 * three row layouts in getItemViewType, and onCreateViewHolder inflates that layout.
 * onBindViewHolder then fills the rows. In the shared "other" layout, teacher names get the
 * primary color and system messages get a fixed avatar. Messages are only appended, through
 * addMessage, which notifies one insertion at the end.
 */
package cn.valsaria.app.main.videoplay.videolive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.main.videoplay.videolive.bean.MessageBean;
import cn.valsaria.app.utils.EmoUtil;
import cn.valsaria.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * These are level codes read from MessageBean.getLevel(), not view-type numbers;
     * getItemViewType maps them to view types 1, 2 and 3 separately.
     */
    private final int OTHER_MSG = 0;//普通学生信息
    private final int TEACHER_MSG = 1;//老师信息
    private final int WELCOME_MSG = 3;//普通系统信息
    private final int SYSTEM_MSG = -1;//系统信息
    private final int MINE_MSG = 100;//我的信息

    /**
     * Holds the messages in display order. Within this class only addMessage changes it, and
     * adapter positions index it directly.
     */
    private List<MessageBean> messageList = new ArrayList<>();
    private EmoUtil emoUtil = new EmoUtil();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only returns 1, 2 or 3, so each type this adapter produces hits one of
        // these cases.
        switch (viewType){
            case 1:
                viewHolder = new OtherTalkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_other_talk, parent, false));
                break;
            case 2:
                viewHolder = new WelcomeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_welcome_talk, parent, false));
                break;
            case 3:
                viewHolder = new MineTalkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_mine_talk, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to 1, so any level not listed below also uses the other-talk layout. For
        // example, level 3 (WELCOME_MSG) gives type 2, level 100 gives type 3, and levels -1, 0
        // and 1 all give type 1.
        int type = 1;
        switch (messageList.get(position).getLevel()){
            case SYSTEM_MSG://系统消息
                type = 1;
                break;
            case OTHER_MSG://学生消息
                type = 1;
                break;
            case TEACHER_MSG://老师消息
                type = 1;
                break;
            case WELCOME_MSG:
                type = 2;
                break;
            case MINE_MSG:
                type = 3;
                break;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses separate if checks rather than else-if. The three holder classes are unrelated, so
        // at most one branch runs per row.
        if (holder instanceof OtherTalkViewHolder) {
            OtherTalkViewHolder otherTalkViewHolder = (OtherTalkViewHolder) holder;

            MessageBean sendData = messageList.get(position);
            // The level controls both the name color and the avatar source within the one shared
            // layout used for system, student and teacher messages.
            int level = messageList.get(position).getLevel();
            otherTalkViewHolder.userName.setText(sendData.getName());
            // The content TextView is handed to EmoUtil.replaceEmoText rather than set directly,
            // so emoticon text in the message is processed there.
            emoUtil.replaceEmoText(sendData.getContent(), otherTalkViewHolder.userContent);
            // Both branches set a color because holders are recycled. Without the else, a row
            // reused after a teacher message would keep the primary color.
            if (level == TEACHER_MSG){
                otherTalkViewHolder.userName.setTextColor(MyApplication.getmContext().getResources().getColor(R.color.colorPrimary));
            }else {
                otherTalkViewHolder.userName.setTextColor(MyApplication.getmContext().getResources().getColor(R.color.color_9));
            }
            // Level -1 shows the built-in system avatar. Every other level loads headurl as a
            // circular image through GlideUtil, passing headimg_default.
            if (level == SYSTEM_MSG){//系统头像
                otherTalkViewHolder.userHead.setImageResource(R.drawable.system_headimg_default);
            }else {
                GlideUtil.setImageCircle(otherTalkViewHolder.userHead, sendData.getHeadurl(), R.drawable.headimg_default);
            }
        }
        if (holder instanceof WelcomeViewHolder) {
            WelcomeViewHolder viewHolder = (WelcomeViewHolder) holder;
            MessageBean sendData = messageList.get(position);
            // Welcome text is set as plain text and does not go through replaceEmoText, unlike the
            // talk rows.
            viewHolder.systemContent.setText(sendData.getContent());
        }
        if (holder instanceof MineTalkViewHolder) {
            MineTalkViewHolder mineTalkViewHolder = (MineTalkViewHolder) holder;
            MessageBean sendData = messageList.get(position);
            // Own messages always load the avatar from headurl, because no system-avatar case
            // applies to level 100.
            GlideUtil.setImageCircle(mineTalkViewHolder.userHead, sendData.getHeadurl(), R.drawable.headimg_default);
            emoUtil.replaceEmoText(sendData.getContent(), mineTalkViewHolder.userContent);
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    //添加msg
    public void addMessage(MessageBean msgBean){
        // A null bean is ignored and nothing is notified.
        if (msgBean != null){
            messageList.add(msgBean);
            // Notifies only the new last index, size minus one, so existing rows are not rebound.
            // Appending a first message notifies position 0.
            notifyItemInserted(messageList.size()-1);
        }
    }

    class OtherTalkViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.userHead_otherTalkViewHolder)
        ImageView userHead;
        @BindView(R.id.userName_otherTalkViewHolder)
        TextView userName;
        @BindView(R.id.userContent_otherTalkViewHolder)
        TextView userContent;
        public OtherTalkViewHolder(View itemView) {
            super(itemView);
            // Fills userHead, userName and userContent through the matching ViewBinding class. The
            // layout must contain all three ids.
            ButterKnife.bind(this,itemView);
        }
    }

    class MineTalkViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.userHead_mineTalkViewHolder)
        ImageView userHead;
        @BindView(R.id.userContent_mineTalkViewHolder)
        TextView userContent;
        public MineTalkViewHolder(View itemView) {
            super(itemView);
            // Fills userHead and userContent. The layout is adapter_viewholder_mine_talk, inflated
            // for view type 3.
            ButterKnife.bind(this,itemView);
        }
    }

    class WelcomeViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.systemContent_systemTalkViewHolder)
        TextView systemContent;

        public WelcomeViewHolder(View itemView) {
            super(itemView);
            // Fills systemContent from adapter_viewholder_welcome_talk, which is inflated for view
            // type 2.
            ButterKnife.bind(this,itemView);
        }
    }

}
