package com.dorrivik.yinyuehezou.view;

import androidx.fragment.app.DialogFragment;

/**
 * The comment dialog the detail and swipe screens hold a field for. They open comments through
 * HuiFuDialogFra and the comment list dialogs instead, so nothing more is needed here.
 */
public class CommentDialogFra extends DialogFragment {
}
