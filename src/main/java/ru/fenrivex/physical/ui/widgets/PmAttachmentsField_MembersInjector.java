/*
 * Dagger member injection for PmAttachmentsField: injectMembers takes a fresh presenter from the
 * provider on each call and writes it straight into the widget's presenter field, which is why
 * that field cannot be private.
 */
package ru.fenrivex.physical.ui.widgets;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PmAttachmentsField_MembersInjector implements MembersInjector<PmAttachmentsField> {
  private final Provider<AttachmentsFieldPresenter> presenterProvider;

  public PmAttachmentsField_MembersInjector(Provider<AttachmentsFieldPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PmAttachmentsField> create(Provider<AttachmentsFieldPresenter> presenterProvider) {
    return new PmAttachmentsField_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PmAttachmentsField instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PmAttachmentsField instance, AttachmentsFieldPresenter presenter) {
    instance.presenter = presenter;
  }
}
