/*
 * Shows the current customer's requisites and lets the customer edit them. onCreate injects and
 * attaches the presenter, then binds the views and fills name and INN from the session customer.
 * It shows the manager fields only to a corporate customer and starts the details load. The
 * presenter calls back onReceiveDetails to fill the editable fields. After a save it calls
 * onDetailsSaved or onSaveError, and after a failed load it calls onError. save gathers every
 * field into a new CustomerDetails object. The presenter is detached in onDestroy.
 */
package ru.fenrivex.physical.ui.main.settings.requisites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.CustomerDetails;

import spike.views.Singletoast;

/**
 * The current customer's requisites: name and INN as the bank holds them, and the contact and
 * document details the customer may correct.
 */
public class CustomerDetailsActivity extends ToolbarActivity {

    @Inject
    CustomerDetailsPresenter presenter;

    private PmLceLayout lce;
    private TextView textName;
    private TextView textInn;
    private PmEditField fieldAddress;
    private PmEditField fieldPhones;
    private PmEditField fieldFax;
    private PmEditField fieldEnglishName;
    private PmEditField fieldEnglishAddress;
    private PmEditField fieldChief;
    private PmEditField fieldDeputyChief;
    private PmEditField fieldDriverLicense;
    private PmEditField fieldCarCertificate;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CustomerDetailsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, since the presenter field stays null until it runs.
        App.injector().inject(this);
        // Attached before the view fields are bound. The first request is started only at the end
        // of onCreate, after every field is set.
        presenter.attach(this);

        setContentView(R.layout.activity_customer_details);
        lce = findViewById(R.id.lce);
        textName = findViewById(R.id.text_name);
        textInn = findViewById(R.id.text_inn);
        fieldAddress = field(R.id.field_address, R.string.customer_details_address);
        fieldPhones = field(R.id.field_phones, R.string.customer_details_phones);
        fieldFax = field(R.id.field_fax, R.string.customer_details_fax);
        fieldEnglishName = field(R.id.field_english_name, R.string.customer_details_english_name);
        fieldEnglishAddress = field(R.id.field_english_address, R.string.customer_details_english_address);
        fieldChief = field(R.id.field_chief, R.string.customer_details_chief);
        fieldDeputyChief = field(R.id.field_deputy_chief, R.string.customer_details_deputy_chief);
        fieldDriverLicense = field(R.id.field_driver_license, R.string.customer_details_driver_license);
        fieldCarCertificate = field(R.id.field_car_certificate, R.string.customer_details_car_certificate);

        // A company's managers are part of its requisites; a private person has none.
        final int corporate = presenter.isCorporate() ? View.VISIBLE : View.GONE;
        fieldChief.setVisibility(corporate);
        fieldDeputyChief.setVisibility(corporate);

        // The session may hold no customer. Then the name stays empty and the INN line is hidden.
        final Customer customer = presenter.getCustomer();
        if (customer != null) {
            textName.setText(customer.name);
            textInn.setText(customer.inn != null ? getString(R.string.customer_details_inn, customer.inn) : null);
        }
        // Computed separately from the block above, so the INN line is also hidden when there is
        // no customer at all.
        textInn.setVisibility(customer != null && customer.inn != null ? View.VISIBLE : View.GONE);

        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        // The error state's reload button repeats the same load.
        lce.setOnReloadClickListener(v -> startRequest());

        startRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * Finds an editable row by id and sets its title from a string resource. Every editable field
     * goes through this helper.
     */
    private PmEditField field(int id, int title) {
        final PmEditField field = findViewById(id);
        field.setTitle(title);
        return field;
    }

    /**
     * The layout shows progress until onReceiveDetails or onError replaces it. The subscription is
     * handed to the base activity.
     */
    private void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadDetails());
    }

    /**
     * The manager fields are filled even when hidden, and save reads them back in the same way.
     */
    void onReceiveDetails(CustomerDetails details) {
        fieldAddress.setCurrentValue(details.address);
        fieldPhones.setCurrentValue(details.phones);
        fieldFax.setCurrentValue(details.fax);
        fieldEnglishName.setCurrentValue(details.englishName);
        fieldEnglishAddress.setCurrentValue(details.englishAddress);
        fieldChief.setCurrentValue(details.chief);
        fieldDeputyChief.setCurrentValue(details.deputyChief);
        fieldDriverLicense.setCurrentValue(details.driverLicenseNumber);
        fieldCarCertificate.setCurrentValue(details.carCertificateNumber);
        lce.showContent();
    }

    /**
     * Every field is collected, hidden ones included, into a new details object. A blocking
     * progress indicator stays up until onDetailsSaved or onSaveError.
     */
    private void save() {
        final CustomerDetails details = new CustomerDetails();
        details.address = value(fieldAddress);
        details.phones = value(fieldPhones);
        details.fax = value(fieldFax);
        details.englishName = value(fieldEnglishName);
        details.englishAddress = value(fieldEnglishAddress);
        details.chief = value(fieldChief);
        details.deputyChief = value(fieldDeputyChief);
        details.driverLicenseNumber = value(fieldDriverLicense);
        details.carCertificateNumber = value(fieldCarCertificate);
        showProgress();
        addSubscription(presenter.saveDetails(details));
    }

    /**
     * An emptied field is sent as an empty value, so the bank clears it; an absent one would be
     * left out of the request and kept.
     */
    private static String value(PmEditField field) {
        final String value = field.getCurrentValue();
        // Example: " 12 " is sent as "12", and a null value is sent as "".
        return value != null ? value.trim() : "";
    }

    void onDetailsSaved() {
        hideProgress();
        Singletoast.show(this, R.string.customer_details_saved);
    }

    /**
     * A save failure is shown as a toast and the form keeps what was typed. A load failure instead
     * replaces the content with the error state.
     */
    void onSaveError(String message) {
        hideProgress();
        Singletoast.show(this, message);
    }

    @Override
    public void onError(String msg) {
        hideProgress();
        lce.showError(msg);
    }
}
