// Plain stand-in for the Tencent IM chat service (not rebuilt here): a group conversation. A sent
// message is accepted when the user is logged in and in the group; the send callback gets it back.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final TIMManager manager = TIMManager.getInstance();
        final boolean accepted = manager.getLoginUser() != null && msg != null && msg.getElementCount() > 0
                && (type != TIMConversationType.Group || manager.isInGroup(peer));
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (accepted) {
                    callback.onSuccess(msg);
                } else {
                    callback.onError(10007, "not logged in or not a member of " + peer);
                }
            }
        });
    }
}
