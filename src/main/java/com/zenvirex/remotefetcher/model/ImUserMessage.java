package com.zenvirex.remotefetcher.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * One chat line of a room. Gson fills it from the IM JSON, whose keys are the field names
 * (msgType, userid, name, avator, message; see ImMessage). Observable, so a bound line refreshes
 * when the name or text is set.
 */
public class ImUserMessage extends BaseObservable {

    /**
     * Colour of the sender's name in getColorMessage.
     */
    private static final int NAME_COLOR = 0xFFFFC107;

    private String msgType;
    private String userid;
    private String name;
    private String avator;
    private String message;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * Notifies name and colorMessage, which both read this field.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(51);
        notifyPropertyChanged(7);
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    /**
     * Notifies message and colorMessage, which both read this field.
     */
    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(46);
        notifyPropertyChanged(7);
    }

    /**
     * "name: message" with the name coloured, e.g. "Tom: hi". With no name only the message text
     * is given; a null message counts as empty.
     */
    @Bindable
    public SpannableStringBuilder getColorMessage() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (name != null && !name.isEmpty()) {
            ssb.append(name).append(": ");
            ssb.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, name.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (message != null) {
            ssb.append(message);
        }
        return ssb;
    }
}
