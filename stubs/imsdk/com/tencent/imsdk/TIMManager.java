// Plain stand-in for the Tencent IM chat service (not rebuilt here). Login succeeds for any user
// id; messages from other members of a joined group reach the message listeners through
// receiveGroupMessage (the service's push). Every callback comes later on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qalsdk.service.QalService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> groups = Collections.synchronizedSet(new HashSet<String>());
    private Context context;
    private volatile String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * Called once from the Application. A new application context (a new process, or a new
     * Robolectric test) logs out and forgets the listeners and groups kept for the old one.
     */
    public synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context) {
            handler.removeCallbacksAndMessages(null);
            listeners.clear();
            groups.clear();
            loginUser = null;
            context = app;
            QalService.context = app;
        }
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public void login(final String identifier, String userSig, final TIMCallBack callback) {
        final boolean ok = identifier != null && identifier.length() > 0;
        if (ok) {
            loginUser = identifier;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(6011, "identifier is empty");
                }
            }
        });
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /**
     * A message another member sent to groupId: if this user is in that group, it reaches the
     * message listeners in the order they were added until one returns true.
     */
    public void receiveGroupMessage(String groupId, TIMMessage message) {
        if (loginUser == null || !isInGroup(groupId)) {
            return;
        }
        final List<TIMMessage> msgs = new ArrayList<>();
        msgs.add(message);
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : listeners) {
                    if (listener.onNewMessages(new ArrayList<>(msgs))) {
                        return;
                    }
                }
            }
        });
    }

    String getLoginUser() {
        return loginUser;
    }

    boolean isInGroup(String groupId) {
        return groupId != null && groups.contains(groupId);
    }

    void joinGroup(String groupId) {
        groups.add(groupId);
    }

    void quitGroup(String groupId) {
        groups.remove(groupId);
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }
}
