/*
 * Serves CustomerDetailsActivity. getCustomer and isCorporate read the session directly for the
 * header part of the screen. loadDetails fetches the editable details through the session's
 * customerData cache. saveDetails turns the form object into an edit request, sends it, and on
 * success stores that same object in the cache. Results reach the attached view on the main thread
 * through PmSub.
 */
package ru.fenrivex.physical.ui.main.settings.requisites;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditCustomerDetailsRequest;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.CustomerDetails;

import rx.Subscription;

/**
 * Reads the current customer's details through the session cache and saves edits to the bank.
 */
public class CustomerDetailsPresenter extends Presenter<CustomerDetailsActivity> {

    private final IsFrontApi api;
    private final Session session;

    @Inject
    public CustomerDetailsPresenter(IsFrontApi api, Session session) {
        this.api = api;
        this.session = session;
    }

    Customer getCustomer() {
        return session.getCurrentCustomer();
    }

    boolean isCorporate() {
        return session.isCorporate();
    }

    /**
     * Always asks the bank, since the details may have been changed elsewhere.
     */
    Subscription loadDetails() {
        // Only callOnNext is overridden here, so load failures take PmSub's default error path
        // rather than a dedicated callback.
        return session.customerData().firstOrLoad(true, false)
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<CustomerDetails>() {
                    @Override
                    protected void callOnNext(CustomerDetailsActivity view, CustomerDetails details) {
                        view.onReceiveDetails(details);
                    }
                });
    }

    /**
     * On success the session cache takes the saved values, so other screens see them without a
     * reload.
     */
    Subscription saveDetails(final CustomerDetails details) {
        // Read at save time. With no current customer, the request carries a null INN.
        final Customer customer = session.getCurrentCustomer();
        final EditCustomerDetailsRequest request = new EditCustomerDetailsRequest.Builder()
                .setAddress(details.address)
                .setEnglishName(details.englishName)
                .setEnglishAddress(details.englishAddress)
                .setPhones(details.phones)
                .setFax(details.fax)
                .setChief(details.chief)
                .setDeputyChief(details.deputyChief)
                .setDriverLicenseNumber(details.driverLicenseNumber)
                .setCarCertificateNumber(details.carCertificateNumber)
                // The INN is not edited here; the one the bank holds is sent back unchanged.
                .setInn(customer != null ? customer.inn : null)
                .build();
        // The cache is updated in doOnNext, so it changes only after a successful response and
        // before the view is told. On failure the cache keeps its old values and onSaveError
        // receives the message.
        return api.editCustomerDetails(request)
                .doOnNext(response -> session.customerData().set(details))
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(CustomerDetailsActivity view, SuccessResponse response) {
                        view.onDetailsSaved();
                    }

                    @Override
                    protected void callOnError(CustomerDetailsActivity view, Throwable e, String errorMessage) {
                        view.onSaveError(errorMessage);
                    }
                });
    }
}
