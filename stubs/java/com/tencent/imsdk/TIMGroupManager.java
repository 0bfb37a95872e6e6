// Stand-in for com.tencent.imsdk.TIMGroupManager: group join and quit through the IM relay.
package com.tencent.imsdk;

import com.google.gson.JsonObject;

public class TIMGroupManager {
    private static final TIMGroupManager sInstance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return sInstance;
    }

    /**
     * The reason is dropped here; the Tencent SDK sends it with the join application.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        groupRequest("join", groupId, cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        groupRequest("quit", groupId, cb);
    }

    private void groupRequest(String op, String groupId, TIMCallBack cb) {
        JsonObject frame = new JsonObject();
        frame.addProperty("group", groupId);
        TIMManager.getInstance().request(op, frame, (code, desc) -> {
            if (code == 0) {
                cb.onSuccess();
            } else {
                cb.onError(code, desc);
            }
        });
    }
}
