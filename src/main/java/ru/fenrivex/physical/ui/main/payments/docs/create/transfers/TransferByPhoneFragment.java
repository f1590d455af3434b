/*
 * Hosts the phone-number transfer form and hands its work to an injected TransferByPhonePresenter.
 * The arguments carry the default values, attach and detach tie the presenter to the fragment's
 * lifetime, and createPayment submits only a valid, fully loaded model.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

import spike.views.Singletoast;

public class TransferByPhoneFragment extends AbstractDocumentFragment {

  @Inject
  TransferByPhonePresenter presenter;

  public static TransferByPhoneFragment newInstance(Bundle bundle) {
    Bundle args = new Bundle();
    // The caller's bundle, which may be null, is nested under "default_values" and read back in
    // loadTemplate.
    args.putBundle("default_values", bundle);

    TransferByPhoneFragment fragment = new TransferByPhoneFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onActivityAttach(BaseActivity activity) {
    super.onActivityAttach(activity);
    // Injection must come before attach, since presenter is null until then.
    App.injector().inject(this);
    presenter.attach(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.detach();
  }

  @Override
  protected Subscription loadTemplate() {
    Bundle bundle = getArguments().getBundle("default_values");
    return presenter.loadTemplate(bundle);
  }

  @Override
  public void createPayment() {
    if (!presenter.validateModel()) {
      Singletoast.show(getContext(), R.string.payments_error_validation);
      return;
    }

    // Validation runs before this check, and a tap while the model is still loading is dropped
    // with no message.
    if (presenter.isStillLoading()) {
      return;
    }

    showProgress();
    addSubscription(getPresenter().createPayment(getScheduleDate(), getContoCheckbox()));
  }

  @Override
  protected AbstractDocumentPresenter<?, ?> getPresenter() {
    return presenter;
  }
}
