/*
 * Lets the user enter a phone number and choose a bank to send money to. Pressing next validates
 * the field and asks the presenter to load the bank list and payee requisites; the presenter
 * answers through onReceiveData or onErrorReturned. Tapping a list entry builds an SBP transfer
 * bundle. The button shown for a payee with a bank BIC builds an internal phone transfer bundle.
 * Both bundles go to PhoneTransferRouter. The presenter is injected and attached when the activity
 * attaches, and detached in onDetach.
 */
package ru.fenrivex.physical.ui.main.payments.transfer.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.sbp.dto.PayeeRequisites;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import spike.i.I;

public class PhoneTransferFragment extends BaseFragment implements PhoneTransferListAdapter.Listener {
    /**
     * Bundle keys that bankListToBundle writes for the SBP transfer document.
     */
    private static final String BANK_NAME = "bankName";
    private static final String BANK_ID = "sbpPayeeBankId";
    private static final String PHONE_FIELD = "phone";

    @BindView(R.id.field_phone) PmCountryPhoneField phoneField;
    @BindView(R.id.rdb_transfer_button) LinearLayout rdbTransferButton;
    @BindView(R.id.popular_banks_text) TextView popularBanksText;
    @BindView(R.id.bank_name_rdb) TextView bankNameRdb;
    @BindView(R.id.payee_name) TextView payeeName;
    @BindView(R.id.bank_logo_rdb) ImageView bankLogoRdb;
    @BindView(R.id.btn_next) Button nextButton;
    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.list) RecyclerView list;

    @Inject PhoneTransferPresenter presenter;

    private final PhoneTransferRouter router = new PhoneTransferRouter(this);


    static PhoneTransferFragment newInstance(Bundle bundle) {
        PhoneTransferFragment fragment = new PhoneTransferFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.payments_transfer_sbp);
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come first, because presenter stays null until it is injected.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phone_transfer, container, false);
        bind(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // For the "ru" item the field shows ten characters as (XXX) XXX-XX-XX, and its rule
        // matches exactly ten characters. The two added rules accept 1 to 15 characters and any
        // non-empty value. All three rules use the phone error text.
        phoneField.setMask("(XXX) XXX-XX-XX","ru");
        phoneField.setMaxLength(10,"ru");
        phoneField.setTitle(requireContext().getString(R.string.sbp_transfer_setting_phone));
        phoneField.setIconEnabled(false);
        phoneField.setRule(new TemplateField.ValidationRule("(?s).{10,10}",
                requireContext().getString(R.string.phone_error)),"ru");
        phoneField.addRule(new TemplateField.ValidationRule("(?s).{1,15}",
                requireContext().getString(R.string.phone_error)));
        phoneField.addRule(new TemplateField.ValidationRule("(?s).+",
                requireContext().getString(R.string.phone_error)));
        // The bank header and the internal transfer button stay hidden until onReceiveData runs.
        popularBanksText.setVisibility(View.GONE);
        rdbTransferButton.setVisibility(View.GONE);
    }

    @Override
    public void reloadData() {
        lce.showProgress();
        // The current field value is the phone the banks and payee are looked up for; the returned
        // subscription is handed to addSubscription.
        addSubscription(presenter.loadData(phoneField.getCurrentValue()));
    }


   void onReceiveData(List<SbpBankInfo> bankList, PayeeRequisites payeeRequisites, String iconUrl) {
        if (bankList != null) {
            // Keeps only banks whose isUsed is exactly TRUE, so a null flag drops the bank. It
            // then appends an entry with a null bankId, for which the adapter shows a local SBP
            // icon. A null list skips this step, and the adapter then shows no rows.
            bankList = I.of(bankList).filter(bank -> Boolean.TRUE.equals(bank.isUsed)).toList();
            bankList.add(new SbpBankInfo(null, "Другой банк", false));
        }

        // The internal button needs requisites with a non-empty bankBic, and it shows only while
        // the selected country item id equals "ru", ignoring case. The bank label is a fixed
        // string, and the payee's displayName fills the name.
        if (payeeRequisites != null && !TextUtils.isEmpty(payeeRequisites.bankBic)) {
            if ("ru".equalsIgnoreCase(phoneField.getCurrentItem().getId())) {
                rdbTransferButton.setVisibility(View.VISIBLE);
            } else {
                rdbTransferButton.setVisibility(View.GONE);
            }
            bankNameRdb.setText("ДемоКредит");
            payeeName.setText(payeeRequisites.displayName);

        } else {
            rdbTransferButton.setVisibility(View.GONE);
        }

        // A new adapter replaces the previous one each time data arrives.
        PhoneTransferListAdapter adapter = new PhoneTransferListAdapter(requireContext(), bankList, iconUrl);
        adapter.setListener(this);
        list.setAdapter(adapter);

        popularBanksText.setVisibility(View.VISIBLE);
        // After the first result the phone field is locked, so the number the banks were loaded
        // for cannot be edited here.
        phoneField.setEnabled(false);
        lce.showContent();
    }

    void onErrorReturned(String error) {
        lce.showError(error);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @OnClick(R.id.rdb_transfer_button)
    public void toPhoneTransfer() {
        // getArguments returns the fragment's own Bundle, so payeePhone is written into it and
        // stays there for later clicks. A new Bundle is used only when the activity passed none.
        Bundle mArguments = getArguments();
        if (mArguments == null) {
            mArguments = new Bundle();
        }
        mArguments.putString("payeePhone", phoneField.getCurrentValue());
        router.createInternalTransferDocument(mArguments);
    }

    @OnClick(R.id.btn_next)
    public void makeRequest() {
        // Nothing loads if validation fails. On success the next button is hidden, and no code
        // here shows it again.
        if (phoneField.check()) {
            nextButton.setVisibility(View.GONE);
            reloadData();
        }
    }

    @Override
    public void onItemClick(SbpBankInfo bankInfo) {
        // Opens the SBP transfer with a bundle built from the tapped bank and the current phone.
        router.createSbpTransferDocument(bankListToBundle(bankInfo, phoneField.getCurrentValue()));
    }

    private Bundle bankListToBundle(SbpBankInfo bankInfo, String payeePhone) {
        Bundle arguments;
        // As in toPhoneTransfer, keys are written into the fragment's own arguments. Each key is
        // written only when its value is non-empty and nothing is removed, so values from an
        // earlier call remain.
        if (getArguments() == null) {
            arguments = new Bundle();
        } else {
            arguments = getArguments();
        }

        if (!TextUtils.isEmpty(bankInfo.bankName)) arguments.putString(BANK_NAME, bankInfo.bankName);
        if (!TextUtils.isEmpty(bankInfo.bankId)) arguments.putString(BANK_ID, bankInfo.bankId);
        if (!TextUtils.isEmpty(payeePhone)) arguments.putString(PHONE_FIELD, payeePhone);

        return arguments;
    }
}
