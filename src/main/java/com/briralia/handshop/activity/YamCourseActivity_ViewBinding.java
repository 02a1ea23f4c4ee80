/*
 * Binds YamCourseActivity's views and wires its two click targets, the study-course text and the
 * submit button, to onViewClicked. onViewClicked then switches on the view id. The constructor
 * runs the base binding first, then resolves each id, throwing if a view is missing or of the
 * wrong class. The raw views of the two click targets are stored so unbind can remove their
 * listeners. unbind nulls every field, detaches both listeners and then calls the base unbind. A
 * second unbind throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class YamCourseActivity_ViewBinding extends BasicAct_ViewBinding {
    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View tvStudyCourseView;
    private View submitView;
    private YamCourseActivity target;

    public YamCourseActivity_ViewBinding(YamCourseActivity yamCourseActivity) {
        this(yamCourseActivity, yamCourseActivity.getWindow().getDecorView());
    }

    public YamCourseActivity_ViewBinding(final YamCourseActivity yamCourseActivity, View view) {
        super(yamCourseActivity, view);
        this.target = yamCourseActivity;
        yamCourseActivity.ivCourse = Utils.findRequiredViewAsType(view, R.id.ivCourse, "field 'ivCourse'", ImageView.class);
        yamCourseActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        yamCourseActivity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        // The view is found and cast in two steps because the uncast view is kept for unbind. The
        // message names both the field and the method that need it.
        View findRequiredView = Utils.findRequiredView(view, R.id.tvStudyCourse, "field 'tvStudyCourse' and method 'onViewClicked'");
        yamCourseActivity.tvStudyCourse = Utils.castView(findRequiredView, R.id.tvStudyCourse, "field 'tvStudyCourse'", TextView.class);
        this.tvStudyCourseView = findRequiredView;
        // ButterKnife's debouncing listener drops rapid repeat clicks and forwards the rest to
        // onViewClicked.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                yamCourseActivity.onViewClicked(view);
            }
        });
        yamCourseActivity.ivStar1 = Utils.findRequiredViewAsType(view, R.id.ivStar1, "field 'ivStar1'", ImageView.class);
        yamCourseActivity.ivStar2 = Utils.findRequiredViewAsType(view, R.id.ivStar2, "field 'ivStar2'", ImageView.class);
        yamCourseActivity.ivStar3 = Utils.findRequiredViewAsType(view, R.id.ivStar3, "field 'ivStar3'", ImageView.class);
        yamCourseActivity.ivStar4 = Utils.findRequiredViewAsType(view, R.id.ivStar4, "field 'ivStar4'", ImageView.class);
        yamCourseActivity.ivStar5 = Utils.findRequiredViewAsType(view, R.id.ivStar5, "field 'ivStar5'", ImageView.class);
        yamCourseActivity.editEvaluate = Utils.findRequiredViewAsType(view, R.id.editEvaluate, "field 'editEvaluate'", EditText.class);
        yamCourseActivity.tvCount = Utils.findRequiredViewAsType(view, R.id.tvCount, "field 'tvCount'", TextView.class);
        // Same pattern for the submit button, which shares the onViewClicked handler.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.submit, "field 'submit' and method 'onViewClicked'");
        yamCourseActivity.submit = Utils.castView(findRequiredView2, R.id.submit, "field 'submit'", Button.class);
        this.submitView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                yamCourseActivity.onViewClicked(view);
            }
        });
        yamCourseActivity.btnBottom = Utils.findRequiredViewAsType(view, R.id.btnBottom, "field 'btnBottom'", LinearLayout.class);
        yamCourseActivity.viewContent = Utils.findRequiredViewAsType(view, R.id.viewContent, "field 'viewContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        YamCourseActivity yamCourseActivity = this.target;
        if (yamCourseActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        yamCourseActivity.ivCourse = null;
        yamCourseActivity.tvTitle = null;
        yamCourseActivity.tvDesc = null;
        yamCourseActivity.tvStudyCourse = null;
        yamCourseActivity.ivStar1 = null;
        yamCourseActivity.ivStar2 = null;
        yamCourseActivity.ivStar3 = null;
        yamCourseActivity.ivStar4 = null;
        yamCourseActivity.ivStar5 = null;
        yamCourseActivity.editEvaluate = null;
        yamCourseActivity.tvCount = null;
        yamCourseActivity.submit = null;
        yamCourseActivity.btnBottom = null;
        yamCourseActivity.viewContent = null;
        // The anonymous listeners capture the activity, so removing them drops the views'
        // reference to it.
        this.tvStudyCourseView.setOnClickListener(null);
        this.tvStudyCourseView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        // The base binding is cleared last, after the subclass has released everything it bound.
        super.unbind();
    }
}
