/*
 * Overlay for the player holding a top bar and a bottom bar inflated from a layout. Tapping the
 * overlay shows or hides both bars together. The mVisiable field holds that state and is flipped
 * first, then applied to both bars, so the two always match. Taps on the bars also reach onClick
 * but skip the toggle, so tapping a bar leaves the menu shown.
 */
package com.dorrivik.yinyuehezou.videoplay.aliyun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrivik.yinyuehezou.R;

public class PlayerMenuView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout mTopContainer, mBottomContainer;
    private Context mContext;
    /**
     * Starts as GONE, so the first tap on the overlay sets it to VISIBLE. It records the intended
     * state and is never read back from the views.
     */
    private int mVisiable = GONE;


    public PlayerMenuView(Context context) {
        this(context, null);
    }

    public PlayerMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout as children, so view is this layout
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_play_menu, this);
        mTopContainer = (LinearLayout) view.findViewById(R.id.top_container);
        mBottomContainer = (LinearLayout) view.findViewById(R.id.bottom_container);
        // Giving the bars their own listener makes them clickable. Taps on them are then consumed
        // by the bars instead of reaching the overlay.
        setOnClickListener(this);
        mTopContainer.setOnClickListener(this);
        mBottomContainer.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        if (v == this){
            onClickMySelf();
            return;
        }

        switch (v.getId()) {



        }
    }

    private void onClickMySelf() {

        // The state must flip before it is applied, or both bars would be set to the old value.
        setVisiable();
        setContainerVisiable();
    }

    private void setVisiable() {
        // Alternates only between GONE and VISIBLE; INVISIBLE is never produced.
        mVisiable = mVisiable == GONE ? VISIBLE : GONE;
    }

    private void setContainerVisiable(){
        mTopContainer.setVisibility(mVisiable);
        mBottomContainer.setVisibility(mVisiable);
    }
    /**
     * Pairs each bar with the exit animation for its own edge.
     */
    private void setOutAnim() {
        mTopContainer.setAnimation(AnimUtils.getTopOutAnim(mContext));
        mBottomContainer.setAnimation(AnimUtils.getBottomOutAnim(mContext));
    }

    private void setInAnim() {
        mTopContainer.setAnimation(AnimUtils.getTopInAnim(mContext));
        mBottomContainer.setAnimation(AnimUtils.getBottomInAnim(mContext));

    }
}
