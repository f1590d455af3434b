/*
 * Looks up the six PmEditField views by id in a source view and assigns them to the activity's
 * fields; unbind nulls them again.
 */
package ru.fenrivex.physical.ui.main.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class PersonalManagerActivity_ViewBinding implements Unbinder {
  private PersonalManagerActivity target;

  public PersonalManagerActivity_ViewBinding(PersonalManagerActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalManagerActivity_ViewBinding(PersonalManagerActivity target, View source) {
    this.target = target;

    // The "field '…'" text is used in the error raised when a required view is missing or has
    // another type.
    target.fio = Utils.findRequiredViewAsType(source, R.id.fio, "field 'fio'", PmEditField.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", PmEditField.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", PmEditField.class);
    target.cto = Utils.findRequiredViewAsType(source, R.id.cto, "field 'cto'", PmEditField.class);
    target.bossName = Utils.findRequiredViewAsType(source, R.id.boss_name, "field 'bossName'", PmEditField.class);
    target.bossPhone = Utils.findRequiredViewAsType(source, R.id.boss_phone, "field 'bossPhone'", PmEditField.class);
  }

  @Override
  public void unbind() {
    PersonalManagerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fio = null;
    target.phone = null;
    target.email = null;
    target.cto = null;
    target.bossName = null;
    target.bossPhone = null;
  }
}
