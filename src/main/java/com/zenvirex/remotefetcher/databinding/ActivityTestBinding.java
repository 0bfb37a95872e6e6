/*
 * Binds the test screen layout, a ScrollView root holding twelve buttons and a ViewStub, and
 * exposes each of them as a public final field. mapBindings fills a 14-slot array from the
 * id-to-slot table, and the constructor casts each slot to its field. The ViewStub is wrapped in a
 * ViewStubProxy that knows this binding as its container. With no variables and no includes, the
 * only work in a pass is rebinding the layout the stub has inflated, once it exists.
 */
package com.zenvirex.remotefetcher.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ScrollView;

public class ActivityTestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btnTestDialog;
    @NonNull
    public final Button btnTestMusic;
    @NonNull
    public final Button btnTestMusicNext;
    @NonNull
    public final Button btnTestMusicStop;
    @NonNull
    public final Button btnTestPackage;
    @NonNull
    public final Button btnTestParam1;
    @NonNull
    public final Button btnTestParam2;
    @NonNull
    public final Button btnTestSound;
    @NonNull
    public final Button btnTestSoundNext;
    @NonNull
    public final Button btnTestVsChange;
    @NonNull
    public final Button btnTestVsHidden;
    @NonNull
    public final Button btnTestVsShow;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final android.databinding.ViewStubProxy vsTest;

    static {
        // This layout has no includes, so mapBindings receives null for the include table.
        sIncludes = null;
        // Slots 1 to 13 hold the twelve buttons and the stub. Slot 0 is kept for the root, which
        // gives the 14 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_music, 1);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_music_next, 2);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_sound, 3);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_sound_next, 4);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_music_stop, 5);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_dialog, 6);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_param1, 7);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_param2, 8);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_vs_show, 9);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_vs_hidden, 10);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_vs_change, 11);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.btn_test_package, 12);
        sViewsWithIds.put(com.zenvirex.remotefetcher.R.id.vs_test, 13);
    }

    public ActivityTestBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnTestDialog = (Button) bindings[6];
        this.btnTestMusic = (Button) bindings[1];
        this.btnTestMusicNext = (Button) bindings[2];
        this.btnTestMusicStop = (Button) bindings[5];
        this.btnTestPackage = (Button) bindings[12];
        this.btnTestParam1 = (Button) bindings[7];
        this.btnTestParam2 = (Button) bindings[8];
        this.btnTestSound = (Button) bindings[3];
        this.btnTestSoundNext = (Button) bindings[4];
        this.btnTestVsChange = (Button) bindings[11];
        this.btnTestVsHidden = (Button) bindings[10];
        this.btnTestVsShow = (Button) bindings[9];
        // The root has no entry in the id table and is always found in slot 0.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The stub is held through a proxy because it is replaced by its layout once inflated.
        // setContainingBinding lets a binding made from that inflation be tied to this one.
        this.vsTest = new android.databinding.ViewStubProxy((ViewStub) bindings[13]);
        this.vsTest.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one flag, meaning "rebind everything", and requestRebind schedules
                // executeBindings instead of running it now.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There is no included binding to ask, so the answer comes only from the local flags. The
        // stub's inflated binding is not consulted.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the result is true whatever
        // id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is nothing to dispatch and false is
        // returned.
        switch (localFieldId) {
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
        // getBinding stays null until the stub is inflated into a binding-backed layout. Until
        // then there is nothing beneath this binding to refresh.
        if (this.vsTest.getBinding() != null) {
            executeBindingsOn(vsTest.getBinding());
        }
    }
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityTestBinding>inflate(inflater, com.zenvirex.remotefetcher.R.layout.activity_test, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent and going through bind keeps the tag check on this path too.
        return bind(inflater.inflate(com.zenvirex.remotefetcher.R.layout.activity_test, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTestBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, throws RuntimeException here instead
        // of failing later on a cast.
        if (!"layout/activity_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTestBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
