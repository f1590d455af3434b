/*
 * Assigns SeekView's bound view fields by id from a source view and clears them again on unbind.
 * The single-argument constructor uses the SeekView itself as the source, so lookups search its
 * own inflated children.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class SeekView_ViewBinding implements Unbinder {
  private SeekView target;

  public SeekView_ViewBinding(SeekView target) {
    this(target, target);
  }

  public SeekView_ViewBinding(SeekView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seekBar'", AppCompatSeekBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'textValue'", TextView.class);
    target.textLowerBound = Utils.findRequiredViewAsType(source, R.id.text_lower_bound, "field 'textLowerBound'", TextView.class);
    target.textUpperBound = Utils.findRequiredViewAsType(source, R.id.text_upper_bound, "field 'textUpperBound'", TextView.class);
  }

  @Override
  public void unbind() {
    SeekView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call to unbind hit the exception above.
    this.target = null;

    target.seekBar = null;
    target.textTitle = null;
    target.textValue = null;
    target.textLowerBound = null;
    target.textUpperBound = null;
  }
}
