package com.dorrivik.yinyuehezou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.actlink.NaviLeftListener;
import com.dorrivik.yinyuehezou.actlink.NaviRightListener;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;

/**
 * Hosts one TitleFragment, named by class in the intent (see ActivitySwitcher), under a title bar
 * with back, the fragment's title and, when the fragment offers one, a right action: a text
 * (NaviRightListener) or an image (NaviRigthImageListener).
 */
public class NaviActivity extends BaseFragAct implements View.OnClickListener {

    public static final String EXTRA_FRAGMENT = "navi_fragment";
    public static final String EXTRA_ARGUMENTS = "navi_arguments";

    /**
     * A fragment that shows an image action at the right of the title bar.
     */
    public interface NaviRigthImageListener {
        int rightImg();

        void onRightClicked(View v);
    }

    public TextView titleTv;
    private View naviBar;
    private TextView rightTv;
    private ImageView rightIv;
    private TitleFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_navi);
        naviBar = findViewById(R.id.navi_bar);
        titleTv = findViewById(R.id.navi_title);
        rightTv = findViewById(R.id.navi_right_text);
        rightIv = findViewById(R.id.navi_right_img);
        findViewById(R.id.navi_back).setOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            fragment = (TitleFragment) fm.getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            // The fragment's view is made now, so its onCreateView may change the bar (titleTv,
            // hindNaviBar) after the defaults below.
            titleTv.setText(fragment.getTitleName());
            fm.beginTransaction().add(R.id.navi_content, fragment).commitNow();
        } else {
            fragment = (TitleFragment) fm.findFragmentById(R.id.navi_content);
            titleTv.setText(fragment.getTitleName());
        }

        if (fragment instanceof NaviRightListener) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(((NaviRightListener) fragment).rightText());
            rightTv.setOnClickListener(this);
        } else if (fragment instanceof NaviRigthImageListener) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(((NaviRigthImageListener) fragment).rightImg());
            rightIv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navi_back) {
            onBackPressed();
        } else if (v.getId() == R.id.navi_right_text) {
            ((NaviRightListener) fragment).onRightClicked(v);
        } else if (v.getId() == R.id.navi_right_img) {
            ((NaviRigthImageListener) fragment).onRightClicked(v);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof NaviLeftListener && ((NaviLeftListener) fragment).onLeftClicked()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Hides the title bar, for fragments that draw their own.
     */
    public void hindNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    /**
     * Closes the soft keyboard, then the screen.
     */
    public void finishSelf() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens the fragment opened through this activity (ActivitySwitcher, pickers) answer
        // here; hand their results to it. Requests the fragment made itself carry the result
        // registry's codes (0x10000 and up), which super has already delivered.
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
