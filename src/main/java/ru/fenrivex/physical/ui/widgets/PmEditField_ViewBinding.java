/*
 * Connects PmEditField to its annotated views: the constructor looks up each id in the source
 * view, checks its type and stores it in the widget's package-visible field, and unbind clears
 * those fields again. ButterKnife.bind(this) in the widget reaches this class through the widget's
 * class name.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class PmEditField_ViewBinding implements Unbinder {
  private PmEditField target;

  /**
   * The widget itself serves as the view searched for the ids.
   */
  public PmEditField_ViewBinding(PmEditField target) {
    this(target, target);
  }

  public PmEditField_ViewBinding(PmEditField target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.layoutHolder = Utils.findRequiredViewAsType(source, R.id.layout_holder, "field 'layoutHolder'", ViewGroup.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.textSub = Utils.findRequiredViewAsType(source, R.id.text_sub, "field 'textSub'", TextView.class);
    target.customButtons = Utils.findRequiredViewAsType(source, R.id.custom_buttons, "field 'customButtons'", ViewGroup.class);
    target.textCharactersLeft = Utils.findRequiredViewAsType(source, R.id.text_characters_left, "field 'textCharactersLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    PmEditField target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHolder = null;
    target.textTitle = null;
    target.textHint = null;
    target.textError = null;
    target.textSub = null;
    target.customButtons = null;
    target.textCharactersLeft = null;
  }
}
