/*
 * Shows the SBP settings screen as a document form whose content comes from the presenter's
 * loadData, and passes button taps to the hosting activity through the Callbacks interface.
 * Injection and presenter attach happen in onActivityAttach, and onDetach clears both the
 * presenter link and the callbacks, so taps after detach do nothing. The default-bank and
 * subscription actions depend on the presenter's server-side flag, which stays false until
 * loadData has produced a model; until then those taps show an error dialog. When a draft is
 * created and the phone is not verified, the draft goes to the activity's onVerifyNeeded, and the
 * activity resumes the flow through onPhoneVerified.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class SbpSettingsFragment extends AbstractDocumentFragment implements Reset {
    /**
     * Set only when the attaching activity implements Callbacks and null otherwise; every handler
     * checks it for null before use.
     */
    private Callbacks callbacks;
    @BindView(R.id.default_bank_block) View defBankBlock;
    @BindView(R.id.delimiter4) View delimeter4;
    @BindView(R.id.delimiter1) View delimiter1;
    @BindView(R.id.delimiter2) View delimiter2;
    @BindView(R.id.delimiter3) View delimiter3;
    /**
     * Filled by App.injector().inject in onActivityAttach, so it is null before the fragment
     * attaches.
     */
    @Inject SbpSettingsPresenter presenter;
    @BindView(R.id.select_pull_banks_block) View pullBanksBlock;
    @BindView(R.id.sbp_subscriptions_block) View sbpSubscriptionsBlock;
    @BindView(R.id.sbpay_accounts_block) View sbpayAccountsBlock;

    public static SbpSettingsFragment newInstance() {
        return new SbpSettingsFragment();
    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_sbp_settings;
    }

    /**
     * Returns the subscription from loadData, whose combiner also sets the SBP flag that the click
     * handlers read.
     */
    @Override protected Subscription loadTemplate() {
        return presenter.loadData();
    }

    @Override protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }

    @Override protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come before presenter.attach because the presenter field is empty until
        // this call.
        App.injector().inject(this);
        presenter.attach(this);

        // A host that does not implement Callbacks leaves callbacks null, which turns every
        // navigation tap into a no-op.
        if (activity instanceof Callbacks) {
            callbacks = (Callbacks) activity;
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        presenter.detach();
        // Dropping the reference keeps taps that arrive after detach from reaching the old
        // activity.
        callbacks = null;
    }

    @OnClick(R.id.btn_set_default_bank) void onSetDefaultBankClick() {
        // The flag reflects the last SBP status response; before any load it is false, so the
        // error dialog is shown instead.
        if (presenter.isSbpServerSideEnabled()) {
            if (callbacks != null) {
                // The draft holds only description lines built by defaultBankOperation; no account
                // data from the form goes into it.
                DocumentDraft paymentDraft = presenter.defaultBankOperation("\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0430 \u0411\u0430\u043d\u043a\u0430 \u0421\u0411\u041f \u043f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e");
                callbacks.onSetDefaultBank(paymentDraft);
            }
        } else {
            createDialog(getString(R.string.payments_error), getString(R.string.sbp_settings_default_confirm_error_save_settings));
        }
    }

    @OnClick(R.id.btn_delete_default_bank) void onDeleteDefaultBankClick() {
        if (presenter.isSbpServerSideEnabled()) {
            if (callbacks != null) {
                DocumentDraft paymentDraft = presenter.defaultBankOperation("\u0423\u0434\u0430\u043b\u0435\u043d\u0438\u0435 \u0411\u0430\u043d\u043a\u0430 \u0421\u0411\u041f \u043f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e");
                callbacks.onDeleteDefaultBank(paymentDraft);
            }
        } else {
            createDialog(getString(R.string.payments_error), getString(R.string.sbp_settings_delete_default_confirm_error_save_settings));
        }
    }

    @OnClick(R.id.btn_select_pull_banks) void onUpdatePullBankListClick() {
        if (callbacks != null) {
            callbacks.onUpdatePullBanks();
        }
    }

    @OnClick(R.id.btn_sbpay_accounts) void onSbpayAccountsClick() {
        if (callbacks != null) {
            callbacks.onUpdateSbpayAccounts();
        }
    }

    /**
     * Removes the first child of the content layout and starts the request again, so the form is
     * rebuilt from fresh data; the method always returns false.
     */
    @Override public boolean reset() {
        layoutContent.removeViewAt(0);
        startRequest();
        return false;
    }

    /**
     * The single OK button has a null listener, so tapping it only closes the dialog.
     */
    private void createDialog(String title, String message) {
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null));
    }

    /**
     * Progress is hidden in both branches; with an unverified phone the draft goes to the activity
     * for verification instead of the base handling, and with no Callbacks host the draft goes
     * nowhere.
     */
    @Override public void onPaymentCreated(DocumentDraft draft) {
        hideProgress();
        if (!presenter.isPhoneVerified()) {
            if (callbacks != null) {
                callbacks.onVerifyNeeded(draft);
            }
        } else {
            super.onPaymentCreated(draft);
        }
    }

    @OnClick(R.id.btn_sbp_subscriptions) void onSbpSubscriptionsClick() {
        // Subscriptions are blocked with an explanatory dialog while the server-side flag is
        // false.
        if (!presenter.isSbpServerSideEnabled()) {
            createDialog(getString(R.string.sbp_subscriptions_settings), getString(R.string.sbp_subscriptions_settings_not_allowed));
        } else {
            if (callbacks != null) {
                callbacks.onSbpSubscriptionsClick();
            }
        }
    }

    @Override public void onCreatePaymentError(String errorMessage) {
        // Content is shown again and progress hidden before the dialog, so the form stays usable
        // once the dialog closes.
        lce.showContent();
        hideProgress();
        createDialog(getString(R.string.password_recovery_blocked_title), errorMessage);
    }

    /**
     * Called after verification: it skips this class's phone check and goes straight to the base
     * onPaymentCreated.
     */
    public void onPhoneVerified(DocumentDraft draft) {
        super.onPaymentCreated(draft);
    }

    /**
     * Contract for the host activity; the methods that take a draft receive drafts built by the
     * presenter, and the others only signal navigation.
     */
    public interface Callbacks {
        void onSetDefaultBank(DocumentDraft paymentDraft);

        void onDeleteDefaultBank(DocumentDraft paymentDraft);

        void onUpdatePullBanks();

        void onUpdateSbpayAccounts();

        void onVerifyNeeded(DocumentDraft draft);

        void onSbpSubscriptionsClick();
    }
}
