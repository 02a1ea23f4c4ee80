/*
 * Connects each annotated field of BatchSynProductActivity to its view, looking each one up by id
 * under a root view. Each lookup fails if its view is missing or, for typed fields, of the wrong
 * class. unbind clears the same fields and then hands off to BasicAct's binding. The two
 * constructors differ only in the root view.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class BatchSynProductActivity_ViewBinding extends BasicAct_ViewBinding {
  private BatchSynProductActivity target;

  public BatchSynProductActivity_ViewBinding(BatchSynProductActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public BatchSynProductActivity_ViewBinding(BatchSynProductActivity target, View source) {
    // The parent class binds its own fields first.
    super(target, source);

    this.target = target;

    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // layoutContent and viewBotLine are declared as plain View, so no class check is applied to
    // them.
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.btnFind = Utils.findRequiredViewAsType(source, R.id.btn_find, "field 'btnFind'", LinearLayout.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.ivSelectIcon, "field 'ivSelectIcon'", ImageView.class);
    target.btnSelectAll = Utils.findRequiredViewAsType(source, R.id.btnSelectAll, "field 'btnSelectAll'", LinearLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.viewBotLine = Utils.findRequiredView(source, R.id.viewBotLine, "field 'viewBotLine'");
  }

  @Override
  public void unbind() {
    BatchSynProductActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected by the check above.
    this.target = null;

    target.etSearchContent = null;
    target.btnDelete = null;
    target.btnCancel = null;
    target.txtTitle = null;
    target.layoutContent = null;
    target.btnFind = null;
    target.ivSelectIcon = null;
    target.btnSelectAll = null;
    target.tvSelectCount = null;
    target.btnConfirm = null;
    target.tvSubmit = null;
    target.viewBotLine = null;

    // The parent class's bindings are released only after this class has cleared its own fields.
    super.unbind();
  }
}
