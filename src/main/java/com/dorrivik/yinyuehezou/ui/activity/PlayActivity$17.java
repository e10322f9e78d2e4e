/*
 * Captures ArrayList<HuaTiItemBean> as a Gson TypeToken, so a JSON array can be parsed into that
 * typed list.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;

import java.util.ArrayList;

class PlayActivity$17 extends TypeToken<ArrayList<HuaTiItemBean>> {
    final PlayActivity activity;

    PlayActivity$17(PlayActivity activity) {
        this.activity = activity;
    }
}
