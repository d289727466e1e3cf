/*
 * Back-press callback that answers with a String array, plus two int tags.
 */
package com.selberel.curepillbox.util;

public interface BackPressed {

    int TAG_SHOW_DIALOG = 0;
    int TAG_DO_NOT_SHOW_DIALOG_AND_DO_NOT_EXIT = 1;
    String[] onBackPressed();
}
