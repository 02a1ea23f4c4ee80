// Stand-in for Matisse 0.5.x (com.zhihu.matisse), which no registry serves: a rule that can refuse
// the selection of an item of the types it constrains.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    /** The types this filter looks at; null or empty for none. */
    protected abstract Set<MimeType> constraintTypes();

    /** Why the item can't be selected, or null if it can. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Runs the filter on the item if its type is constrained. */
    public IncapableCause check(Context context, Item item) {
        Set<MimeType> types = constraintTypes();
        return types != null && types.contains(item.type) ? filter(context, item) : null;
    }
}
