// Stand-in for XPopup's PopupAnimator: the show/dismiss animation of a popup. The stand-in popups
// show without animation, so none is ever made; the type is only named by getPopupAnimator().
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
