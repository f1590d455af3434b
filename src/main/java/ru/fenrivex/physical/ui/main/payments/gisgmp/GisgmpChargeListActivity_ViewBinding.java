/*
 * Looks up the LCE layout, the list and the refresh view in a GisgmpChargeListActivity layout and
 * stores them in the activity's fields. unbind sets those fields back to null.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class GisgmpChargeListActivity_ViewBinding implements Unbinder {
	private GisgmpChargeListActivity target;

	public GisgmpChargeListActivity_ViewBinding(GisgmpChargeListActivity target) {
		// Searches the whole window through its decor view when no source view is given.
		this(target, target.getWindow().getDecorView());
	}

	public GisgmpChargeListActivity_ViewBinding(GisgmpChargeListActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has a different type.
		target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
		target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		GisgmpChargeListActivity target = this.target;
		// A second unbind throws, because target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lce = null;
		target.list = null;
		target.refresh = null;
	}
}
