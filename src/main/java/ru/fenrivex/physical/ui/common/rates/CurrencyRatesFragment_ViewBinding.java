/*
 * Looks up the fragment's lce and list views by id and type when constructed, and nulls them again
 * on unbind. unbind works only once: a second call finds target already cleared and throws
 * IllegalStateException.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class CurrencyRatesFragment_ViewBinding implements Unbinder {
  private CurrencyRatesFragment target;

  public CurrencyRatesFragment_ViewBinding(CurrencyRatesFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here at bind time rather than later on use.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CurrencyRatesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
  }
}
