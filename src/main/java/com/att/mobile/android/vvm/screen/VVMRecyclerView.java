package com.att.mobile.android.vvm.screen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list of the inbox (message_list_fragment); callers use it as a plain RecyclerView.
 */
public class VVMRecyclerView extends RecyclerView {
    /**
     * Layout inflation calls this two-argument constructor, so the list can be declared in XML.
     */
    public VVMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
