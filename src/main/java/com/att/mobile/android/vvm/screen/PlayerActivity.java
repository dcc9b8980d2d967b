package com.att.mobile.android.vvm.screen;

/**
 * Placeholder so the inbox compiles before the player screen (issue 11) is merged: the merge
 * takes issue 11's PlayerActivity in place of this file.
 */
public class PlayerActivity extends VVMActivity {
}
