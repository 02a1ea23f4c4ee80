/*
 * Butter Knife binding for TabSpecialGoodsFragment. The constructor lets the superclass bind its
 * views, then looks up each annotated view in source by id and assigns it to the fragment's
 * fields. unbind nulls those fields before handing off to the superclass.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TvCheckBox;

public class TabSpecialGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {

    private TabSpecialGoodsFragment target;

    public TabSpecialGoodsFragment_ViewBinding(final TabSpecialGoodsFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.tvMaxPriceGoods = Utils.findRequiredViewAsType(source, R.id.tvMaxPriceGoods, "field 'tvMaxPriceGoods'",
                TvCheckBox.class);
        target.tvNoPriceGoods = Utils.findRequiredViewAsType(source, R.id.tvNoPriceGoods, "field 'tvNoPriceGoods'",
                TvCheckBox.class);
        target.editSpecialGoodsPrice = Utils.findRequiredViewAsType(source, R.id.editSpecialGoodsPrice,
                "field 'editSpecialGoodsPrice'", EditText.class);
        target.editSpecialGoodsOrgPrice = Utils.findRequiredViewAsType(source, R.id.editSpecialGoodsOrgPrice,
                "field 'editSpecialGoodsOrgPrice'", EditText.class);
        target.viewSpecialGoodsPrice = Utils.findRequiredView(source, R.id.viewSpecialGoodsPrice,
                "field 'viewSpecialGoodsPrice'");
        target.viewSpecialGoodsOrgPrice = Utils.findRequiredView(source, R.id.viewSpecialGoodsOrgPrice,
                "field 'viewSpecialGoodsOrgPrice'");
    }

    @Override
    public void unbind() {
        TabSpecialGoodsFragment target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMaxPriceGoods = null;
        target.tvNoPriceGoods = null;
        target.editSpecialGoodsPrice = null;
        target.editSpecialGoodsOrgPrice = null;
        target.viewSpecialGoodsPrice = null;
        target.viewSpecialGoodsOrgPrice = null;

        // The superclass clears its own bindings after this class's fields are nulled.
        super.unbind();
    }
}
