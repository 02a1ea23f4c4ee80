/*
 * A full-size overlay that shows a loading, empty, failure or no-network placeholder over a
 * screen's content and hides itself on success. Each state maps to a StateInfo in stateMap;
 * setCurrentState looks one up and refreshUIByState shows its image and message. Clicks on the
 * image or text go to one retry listener. attachToActivity and attachToViewGroup create the view
 * and insert it below a title bar found by id, with placement chosen by container type.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class DataStateView extends FrameLayout implements View.OnClickListener {
    private ImageView imgState;
    private TextView tvStateMsg;
    private View.OnClickListener onClickRetryListener;

    /**
     * -1 matches no state constant, so the first setCurrentState call always takes effect, even
     * for STATE_SUCCESS.
     */
    private int currentState = -1;
    public final static int STATE_SUCCESS = 0;
    public final static int STATE_EMPTY_DATA = 1;
    public final static int STATE_LOAD_DATA_FAILED = 2;
    public final static int STATE_NETWORK_UN_VAILABLE = 3;
    public final static int STATE_LOADING = 4;

    /**
     * STATE_SUCCESS has no entry because it only hides the view, and setCurrentState handles
     * STATE_LOADING without reading its entry.
     */
    private Map<Integer, StateInfo> stateMap = new HashMap<Integer, StateInfo>() {
        {
            put(STATE_LOADING, new StateInfo(STATE_LOADING, R.drawable.empty_data,"正在玩命加载..."));
            put(STATE_EMPTY_DATA, new StateInfo(STATE_EMPTY_DATA, R.drawable.empty_data, "暂无数据"));
            put(STATE_LOAD_DATA_FAILED, new StateInfo(STATE_LOAD_DATA_FAILED, R.drawable.empty_group_avtivity, "数据加载失败,点击重试"));
            put(STATE_NETWORK_UN_VAILABLE, new StateInfo(STATE_NETWORK_UN_VAILABLE, R.drawable.empty_no_network, "网络不可用"));
        }
    };


    public DataStateView(Context context) {
        super(context);
        initView(context);
    }

    public DataStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DataStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout; the
     * view starts hidden until a state is set.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_data_state, this, true);
        imgState = findViewById(R.id.imgState);
        tvStateMsg = findViewById(R.id.tvStateMsg);
        imgState.setOnClickListener(this);
        tvStateMsg.setOnClickListener(this);
        setVisibility(GONE);
    }

    public void setOnClickRetryListener(OnClickListener onClickRetryListener) {
        this.onClickRetryListener = onClickRetryListener;
    }

    @Override
    public void onClick(View v) {
        // The listener receives the clicked image or text view, not this overlay.
        if (onClickRetryListener != null) {
            onClickRetryListener.onClick(v);
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Setting the current state again is ignored, so a StateInfo replaced for it shows only after
     * a change. An unmapped state, say 7, is stored but leaves visibility and content as they
     * were.
     */
    public void setCurrentState(int currentState) {
        if (currentState == this.currentState) {
            return;
        }
        this.currentState = currentState;
        if(currentState==STATE_SUCCESS){
            this.setVisibility(GONE);
        }else  if(currentState==STATE_LOADING) {
            // Loading shows the container with both children hidden, a blank overlay that covers
            // the content below it.
            this.setVisibility(VISIBLE);
            imgState.setVisibility(GONE);
            tvStateMsg.setVisibility(GONE);
        }else{
            StateInfo stateInfo = stateMap.get(currentState);
            if(stateInfo!=null){
                this.setVisibility(VISIBLE);
                refreshUIByState(stateInfo);
            }
        }
    }

    /**
     * Replaces any entry with the same state key; custom states beyond the constants can be added
     * this way.
     */
    public void addState(StateInfo... stateInfos) {
        for (StateInfo stateInfo : stateInfos) {
            stateMap.put(stateInfo.state, stateInfo);
        }
    }

    private void refreshUIByState(StateInfo stateInfo) {
        // A resource id of 0, as from the two-argument StateInfo constructor, hides the image.
        if (stateInfo.imgResId != 0) {
            imgState.setVisibility(VISIBLE);
            imgState.setImageResource(stateInfo.imgResId);
        } else {
            imgState.setVisibility(GONE);
        }

        if (tvStateMsg.getVisibility() != VISIBLE) {
            tvStateMsg.setVisibility(VISIBLE);
        }
        tvStateMsg.setText(stateInfo.getMsg());
    }


    /**
     * Uses the first child of the content frame, the root of the set content layout; the cast
     * fails if that child is not a ViewGroup.
     */
    public static DataStateView attachToActivity(FragmentActivity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
        return attachToViewGroup(rootView);
    }


    // Places the state view below the title bar of the given group; returns null if none fits.
    public static DataStateView attachToViewGroup(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // The titleBar id is tried first, then layoutTitle.
        View anchor = viewGroup.findViewById(R.id.titleBar);
        if (anchor == null) {
            anchor = viewGroup.findViewById(R.id.layoutTitle);
        }
        if (anchor != null) {
            if (viewGroup instanceof LinearLayout) {
                DataStateView dataStateView = new DataStateView(context);
                // Inserted right after the anchor so MATCH_PARENT fills the space below it; with
                // the anchor at index 0, the view goes to index 1 and later children shift down.
                int index = viewGroup.indexOfChild(anchor);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dataStateView.setLayoutParams(layoutParams);
                viewGroup.addView(dataStateView, index + 1);
                return dataStateView;
            } else if (viewGroup instanceof FrameLayout) {
                DataStateView dataStateView = new DataStateView(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Added last so it draws above earlier children, offset by the height
                // ViewUtils.getViewHeight reports for the anchor.
                layoutParams.topMargin = ViewUtils.getViewHeight(anchor);
                dataStateView.setLayoutParams(layoutParams);
                viewGroup.addView(dataStateView);
                return dataStateView;
            } else if (viewGroup instanceof RelativeLayout) {
                DataStateView dataStateView = new DataStateView(context);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Placed below the anchor by id.
                layoutParams.addRule(RelativeLayout.BELOW, anchor.getId());
                dataStateView.setLayoutParams(layoutParams);
                viewGroup.addView(dataStateView);
                return dataStateView;
            }
        }
        // Reached when no anchor is found or the container is none of the three handled types.
        return null;
    }


    /**
     * A value describing one placeholder, keyed by state in stateMap.
     */
    public static class StateInfo {
        private int state;
        private int layoutId;
        private int imgResId;
        private String msg;

        public StateInfo(int state, int imgResId, String msg) {
            this.state = state;
            this.imgResId = imgResId;
            this.msg = msg;
        }

        public StateInfo(int state,String msg) {
            this(state,0,msg);
        }

        /**
         * Leaves imgResId 0 and msg null, so refreshUIByState hides the image and passes null to
         * setText.
         */
        public StateInfo(int state, int layoutId) {
            this.state = state;
            this.layoutId = layoutId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getImgResId() {
            return imgResId;
        }

        public void setImgResId(int imgResId) {
            this.imgResId = imgResId;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }
    }
}
