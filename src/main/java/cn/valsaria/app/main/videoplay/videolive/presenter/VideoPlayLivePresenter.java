/*
 * Runs the chat for a live room over the Tencent IM SDK and loads the room's server data.
 * getPlayLiveRoomMsg stores the group and listener, then initIM registers a receive listener, logs
 * in and joins the group; after the join it sends a welcome line. Every text element, received or
 * echoed back after sending, is decoded from JSON into a MessageBean and passed to the
 * MessageListener. quitRoom leaves the group, and detachView unregisters the receive listener. The
 * Rx requests for lists, details, questions and assessments add their disposables to
 * compositeDisposable and reach the view only when isRequestSuccess holds.
 */
package cn.valsaria.app.main.videoplay.videolive.presenter;

import android.support.annotation.Nullable;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.bean.AfterAssessBean;
import cn.valsaria.app.bean.HomeworkBean;
import cn.valsaria.app.bean.NoneAfterAssessBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.videoplay.bean.LiveOrAgoDetailBean;
import cn.valsaria.app.main.videoplay.videolive.bean.MessageBean;
import cn.valsaria.app.main.videoplay.videolive.inter.IVideoPlayLiveActivity;
import cn.valsaria.app.main.videoplay.videolive.listen.IVideoPlayLivePresenter;
import cn.valsaria.app.main.videoplay.videolive.listen.MessageListener;
import cn.valsaria.app.main.videoplay.videolive.listen.QuitListener;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.utils.UIUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 *  Function: 用作直播间信息获取管理
 */

public class VideoPlayLivePresenter extends BaseAbstractPresenter<IVideoPlayLiveActivity> implements IVideoPlayLivePresenter {

    /**
     * Group conversation for the room; it stays null until the join succeeds, so sendMessage sends
     * nothing before then.
     */
    private TIMConversation conversation;
    /**
     * Target for both received messages and echoed own messages; it is set by getPlayLiveRoomMsg
     * before initIM registers anything.
     */
    private MessageListener messageListener;
    /**
     * Room group id, stored when joining and reused by quitRoom.
     */
    private String groupId;
    private String userId;
    private boolean isRoomLoginSuccess=false;// 房间是否登录成功
    private Gson gson=new Gson();// 消息解析
    /**
     * Kept so detachView can unregister the same listener instance that initIM added.
     */
    private TIMMessageListener timMessageListener;
    public VideoPlayLivePresenter(IVideoPlayLiveActivity mView) {
        super(mView);
    }

    /**
     * Order: register the receive listener, log in, then join groupId; the welcome message goes
     * out only after the join succeeds. The listener is removed again in detachView.
     */
    private void initIM(final String userId, final String userSig, final String groupId){

        LogUtil.i1("消息接收注册完成");
            //添加消息监听器
            TIMManager.getInstance().addMessageListener(timMessageListener = new TIMMessageListener() {
                @Override
                public boolean onNewMessages(List<TIMMessage> list) {
                    // Each text element of each message is decoded and passed on as another user's
                    // message; other element types are skipped.
                    if (list.size()>0){
                        for (TIMMessage msg : list){
                            long j =  msg.getElementCount();
                            msg.getMsgId();
                            for (int k = 0;k<j;k++){
                                TIMElem elem = msg.getElement(k);
                                TIMElemType timElemType =elem.getType();
                                if (timElemType==TIMElemType.Text){
                                    String data =((TIMTextElem)elem).getText();
                                    MessageBean messageBean = getMessageBean(data);
                                    messageListener.getOtherMessage(messageBean);

                                }
                            }
                        }
                    }
                    // Returning false leaves the messages unconsumed, so other listeners
                    // registered with the IM manager also receive them.
                    return false;
                }
            });


        //登录
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

                // A login failure only logs and toasts; no join is attempted, and
                // isRoomLoginSuccess and conversation keep their earlier values.
                LogUtil.i1("登录失败,code: " + i + " 错误信息: "+s);
                UIUtils.showToast("加入直播间失败");

            }

            @Override
            public void onSuccess() {
                LogUtil.i1("登录成功");
                // The join starts only inside the login success callback, so it always runs after
                // a completed login.
                TIMGroupManager.getInstance().applyJoinGroup(groupId, "cyx_test", new TIMCallBack() {
                    @Override
                    public void onError(int code, String msg) {
                        // On join failure conversation stays null, so later calls to sendMessage
                        // send nothing.
                        LogUtil.i1("聊天室连接失败，错误码:" + code + ",错误信息：" + msg);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.i1("聊天室连接成功");
                        // The flag and conversation are set before sendMessage runs, because
                        // sendMessage checks conversation for null and would drop the welcome line
                        // otherwise.
                        isRoomLoginSuccess=true;
                        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group,groupId);
                        // The empty text is replaced inside sendMessage because isLogin is true,
                        // which produces the welcome line with tag 3.
                        sendMessage("",true);
                    }
                });
            }
        });

    }

    @Override
    public void getPlayLiveRoomMsg(MessageListener messageListener,String userId, String userSig, String groupId) {
        // Both fields must be set before initIM, since the receive listener and the send callbacks
        // read messageListener and quitRoom reads groupId.
        this.groupId=groupId;
        this.messageListener=messageListener;
        initIM(userId,userSig,this.groupId);

    }

    @Override
    public void sendMessage(@Nullable String message,boolean isLogin) {

        // Sender name and avatar come from shared preferences, falling back to android_user and an
        // empty url when unset.
        String name= (String) SharedPreferenceUtils.get("nickName","android_user");
        String url= (String) SharedPreferenceUtils.get("imgUrl","");

        // Tag 0 marks a normal chat line and 3 a welcome line, while getMessageBean uses -1 for
        // text that is not JSON; for example, isLogin true with nickname A sends tag 3 and the
        // text 欢迎A进入直播间, whatever message was passed.
        int sendTag=0;
        if (isLogin){
            sendTag=3;
            message="欢迎"+name+"进入直播间";
        }
        MessageBean messageBean=new MessageBean(sendTag,message,name,url);
        Gson gson=new Gson();
        // The whole MessageBean is sent as JSON text so that receivers can rebuild the tag, sender
        // and avatar through getMessageBean.
        message=gson.toJson(messageBean);
        TIMMessage msg = new TIMMessage();

        TIMTextElem elem = new TIMTextElem();
        elem.setText(message);
        // addElement returning 0 means the element was added; while conversation is null, before a
        // successful join, nothing is sent and no callback runs.
        if((msg.addElement(elem) == 0)&&conversation!=null){
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    LogUtil.i1("发送消息失败，code：" + i + ",错误信息：" + s);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogUtil.i1("发送消息成功");
                    // On success the sent message is decoded back from its own JSON text and
                    // handed to getMineMessage, so the view shows it as this user's line.
                    if (messageListener!=null){
                        long j =  timMessage.getElementCount();
                        for (int k = 0;k<j;k++){
                            TIMElem elem = timMessage.getElement(k);
                            TIMElemType timElemType =elem.getType();
                            if (timElemType==TIMElemType.Text){
                                String data =((TIMTextElem)elem).getText();
                                MessageBean messageBean = getMessageBean(data);
                                messageListener.getMineMessage(messageBean);

                            }
                        }
                    }

                }
            });

        }
    }

    @Override
    public void quitRoom(final QuitListener quitListener) {
        // Only success is acted on: the flag is cleared and the listener is told; after a failed
        // quit both stay as they were.
        TIMCallBack cb = new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {
                isRoomLoginSuccess=false;
                quitListener.quitSuccess();
            }
        };
        // Uses the groupId stored by getPlayLiveRoomMsg, so that method must have run first.
        TIMGroupManager.getInstance().quitGroup(groupId, cb);
    }

    @Override
    public void requestHomeworkList(int requestType, String id) {
        mView.showLoading();
        // Type 1 requests homework; any other value, for example 2, requests training questions,
        // and both results go to getHomeworkList.
        if (requestType==1){//作业
            compositeDisposable.add(BaseApiServiceHelperCYX
                    .requestHomeworkList(id)
                    .subscribe(new BaseConsumer<BaseBean<List<HomeworkBean>>>(mView) {
                        @Override
                        protected void onSuccessData(BaseBean<List<HomeworkBean>> homeworkBeanList) {
                            if (homeworkBeanList.isRequestSuccess()){
                                mView.getHomeworkList(homeworkBeanList.getData());
                            }else {
                                // A failed response shows a toast naming the list type and does
                                // not call the view.
                                UIUtils.showToast("作业列表请求失败");
                            }
                        }
                    }));
        }else {//训练
            compositeDisposable.add(BaseApiServiceHelperCYX
                    .requestTrainList(id)
                    .subscribe(new BaseConsumer<BaseBean<List<HomeworkBean>>>(mView) {
                        @Override
                        protected void onSuccessData(BaseBean<List<HomeworkBean>> homeworkBeanList) {
                            if (homeworkBeanList.isRequestSuccess()){
                                mView.getHomeworkList(homeworkBeanList.getData());
                            }else {
                                UIUtils.showToast("训练列表请求失败");
                            }
                        }
                    }));
        }
    }

    @Override
    public void requestLiveDetail(String liveId) {
        compositeDisposable.add(BaseApiServiceHelperCYX
                .requestLiveOrAgoDetail(liveId)
                .subscribe(new BaseConsumer<BaseBean<LiveOrAgoDetailBean>>() {
                    @Override
                    protected void onSuccessData(BaseBean<LiveOrAgoDetailBean> liveOrAgoDetailBean) {
                        // A failed request is ignored, with no toast or view callback.
                        if (liveOrAgoDetailBean.isRequestSuccess())
                            mView.getLiveDetailData(liveOrAgoDetailBean.getData());
                    }
                }));
    }
    /**
     * 解析接收的字符串
     * @param data
     * @return
     */
    private MessageBean getMessageBean(String data){//将获取的json数据解析成mes对象
        MessageBean messageBean=null;
        try {
            // Text produced by sendMessage is JSON of a MessageBean, so it parses directly.
            messageBean=gson.fromJson(data,MessageBean.class);
            LogUtil.i("hehe","解析成功");
        }catch (JsonSyntaxException e){
            LogUtil.i("hehe","解析失败");
            // Text that is not valid JSON is kept as a system message with tag -1; for example,
            // plain text hello becomes MessageBean(-1, hello, 系统消息, empty avatar).
            messageBean=new MessageBean(-1,data,"系统消息","");
        }
        return messageBean;
    }

    @Override
    public void detachView() {
        // Removes the receive listener added in initIM before the base detach, so incoming IM
        // messages stop reaching messageListener.
        TIMManager.getInstance().removeMessageListener(timMessageListener);
        super.detachView();
    }

    /**
     * True from a successful group join until a successful quit.
     */
    public boolean isRoomLoginSuccess() {
        return isRoomLoginSuccess;
    }

    /**
     * Submits a question for a lesson; only a successful response shows the success dialog, and
     * failures produce no callback.
     */
    public void quiz(String lessonId,String questionContent){
        compositeDisposable.add(BaseApiServiceHelper
                .quiz(lessonId, questionContent)
                .subscribe(new BaseConsumer<BaseBean<String>>() {
                    @Override
                    protected void onSuccessData(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isRequestSuccess()){
                            mView.showSuccessDialog();
                        }
                    }
                }));
    }
    /**
     * Fetches the assessment template for the given score and type, showing loading first and
     * passing mView to the consumer.
     */
    public void getNoneAfterAssess(int score,int type){
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelperCYX
                .requestNoneAfterAssess(score,type)
                .subscribe(new BaseConsumer<BaseBean<NoneAfterAssessBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<NoneAfterAssessBean> afterAssessBean) {
                        if (afterAssessBean.isRequestSuccess()){
                            mView.getNoneAfterAssess(afterAssessBean.getData());
                        }
                    }
                }));
    }
    /**
     * Submits the after-class assessment; on success the server's returned text is toasted before
     * the view is told through assessSuccess.
     */
    public void submitAfterAssess(String id, int type,String callOff,int rate,int[] checkedId,int isFolder){
        compositeDisposable.add(BaseApiServiceHelperCYX
                .requestSubmitAssess(id, type,callOff, rate,checkedId, isFolder)
                .subscribe(new BaseConsumer<BaseBean<String>>() {
                    @Override
                    protected void onSuccessData(BaseBean<String> data) {
                        if (data.isRequestSuccess()){
                            UIUtils.showToast(data.getData());
                            mView.assessSuccess();
                        }
                    }
                }));

    }
    /**
     * Loads the assessment already recorded for a live session and passes it to getAfterAssess; an
     * unsuccessful response is dropped.
     */
    public void requestGetAfterAssess(String liveId){
        compositeDisposable.add(BaseApiServiceHelperCYX
                .requestGetAfterAssess(liveId)
                .subscribe(new BaseConsumer<BaseBean<AfterAssessBean>>() {
                    @Override
                    protected void onSuccessData(BaseBean<AfterAssessBean> afterAssessBean) {
                        if (afterAssessBean.isRequestSuccess()){
                            AfterAssessBean data =afterAssessBean.getData();
                            mView.getAfterAssess(data);
                        }

                    }
                }));
    }
}
