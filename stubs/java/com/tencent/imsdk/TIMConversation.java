// Stand-in for com.tencent.imsdk.TIMConversation: a group conversation whose messages go through the
// IM relay to the group's other members.
package com.tencent.imsdk;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        msg.conversation = this;
        JsonArray elems = new JsonArray();
        for (TIMElem elem : msg.elems) {
            JsonObject e = new JsonObject();
            e.addProperty("type", elem.getType().name());
            if (elem instanceof TIMTextElem) {
                e.addProperty("text", ((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMCustomElem) {
                e.addProperty("data", Base64.encodeToString(((TIMCustomElem) elem).data, Base64.NO_WRAP));
                e.addProperty("desc", ((TIMCustomElem) elem).desc);
            }
            elems.add(e);
        }
        JsonObject frame = new JsonObject();
        // type is never sent, so every frame goes to a group named by peer, while the Tencent SDK
        // also delivers C2C messages to one user.
        frame.addProperty("group", peer);
        frame.add("elems", elems);
        TIMManager.getInstance().request("send", frame, (code, desc) -> {
            if (code == 0) {
                cb.onSuccess(msg);
            } else {
                cb.onError(code, desc);
            }
        });
    }
}
