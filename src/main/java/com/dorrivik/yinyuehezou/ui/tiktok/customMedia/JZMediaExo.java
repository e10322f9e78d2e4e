package com.dorrivik.yinyuehezou.ui.tiktok.customMedia;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * Media engine handed to Jzvd.setUp for the recommended-duet player. It plays through the
 * platform MediaPlayer that JZMediaSystem drives; Jzvd creates it by reflection with this
 * constructor.
 */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
