/*
 * ButterKnife view binding for AtmsFragment. The constructor lets the base binding bind its views
 * first, then looks up the MapView with id map. unbind clears this class's field, then the base
 * class's fields, and refuses a second call.
 */
package ru.fenrivex.physical.google.ui.common.atms;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.AbstractAtmsFragment_ViewBinding;

public class AtmsFragment_ViewBinding extends AbstractAtmsFragment_ViewBinding {
    private AtmsFragment target;

    public AtmsFragment_ViewBinding(AtmsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no view with this id or the view is not a MapView.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    }

    @Override
    public void unbind() {
        AtmsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the exception above.
        this.target = null;

        target.map = null;

        super.unbind();
    }
}
