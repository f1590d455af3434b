/*
 * Binds the three TextView fields of a BaseMetalFragment on top of the base bindings. The
 * constructor runs the parent binding, then looks up each view by id in source. unbind nulls them
 * before the parent unbind.
 */
package ru.fenrivex.physical.ui.main.products.metals;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment_ViewBinding;

public class BaseMetalFragment_ViewBinding extends AbstractProductFragment_ViewBinding {
    private BaseMetalFragment target;

    public BaseMetalFragment_ViewBinding(BaseMetalFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is another type, and
        // the quoted field name appears in that error.
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseMetalFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textNumber = null;
        target.textName = null;
        target.textBalance = null;

        super.unbind();
    }
}
