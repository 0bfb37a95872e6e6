/*
 * Binds a single message row, where one TextView shows the message's colorMessage text. The
 * message is observed, so setMessage registers it as local field 0, and later property changes
 * arrive in onFieldChange, set dirty bits and trigger a rebind without calling the setter again.
 * executeBindings takes and clears the flags under the lock and reapplies the text when any bit is
 * set. Static inflate and bind methods create the binding after checking the root's layout tag.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.model.ImUserMessage;

public class ItemMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id alone, so mapBindings relies only on binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView messageView;
    // variables
    private ImUserMessage mMessage;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the message, matching the index passed to updateRegistration
        // in setMessage.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.messageView = (TextView) bindings[0];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 means everything is dirty, 0x1 a new message or an all-properties change, and 0x2 a
     * colorMessage change; mask 0x7 covers all three.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch(variableId) {
            case 46:
                setMessage((ImUserMessage) variable);
                return true;
        }
        return false;
    }

    public void setMessage(@Nullable ImUserMessage Message) {
        // Registering before storing moves the property listener from the previous message to this
        // one; passing null just drops the old registration.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Nullable
    public ImUserMessage getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((ImUserMessage) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class schedule a rebind; any other fieldId returns false and
     * leaves the view alone.
     */
    private boolean onChangeMessage(ImUserMessage Message, int fieldId) {
        // 0 means all properties changed, 7 is colorMessage
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableStringBuilder messageColorMessage = null;
        ImUserMessage message = mMessage;

        // A null message leaves messageColorMessage null, so the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (message != null) {
                    // read Message.colorMessage
                    messageColorMessage = message.getColorMessage();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The SpannableStringBuilder is passed as a CharSequence, so any spans it carries
            // reach the TextView.
            TextViewBindingAdapter.setText(this.messageView, messageColorMessage);
        }
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMessageBinding>inflate(inflater, R.layout.item_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_message, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout tag makes bind throw before any binding is built.
        if (!"layout/item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageBinding(bindingComponent, view);
    }
}
