// Plain stand-in for the Tencent IM chat service (not rebuilt here): joining and quitting groups
// succeed for a logged-in user.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /**
     * Any non-empty group id is joined at once here for a logged-in user, with no server request,
     * whereas the real service sends the request to its server, which can refuse it.
     */
    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        final boolean ok = manager.getLoginUser() != null && groupId != null && groupId.length() > 0;
        if (ok) {
            manager.joinGroup(groupId);
        }
        report(ok, callback, "cannot join group " + groupId);
    }

    public void quitGroup(final String groupId, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        final boolean ok = manager.getLoginUser() != null && manager.isInGroup(groupId);
        if (ok) {
            manager.quitGroup(groupId);
        }
        report(ok, callback, "not a member of group " + groupId);
    }

    private void report(final boolean ok, final TIMCallBack callback, final String error) {
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(10010, error);
                }
            }
        });
    }
}
