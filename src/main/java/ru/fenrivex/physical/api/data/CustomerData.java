/*
 * Loads the customer's details from IsFrontApi as one value; the Boolean load parameter, named
 * nullStateAllowed, is not passed on.
 */
package ru.fenrivex.physical.api.data;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.CustomerDetails;

import rx.Observable;

import spike.rx.Loadable;

public class CustomerData extends Loadable<CustomerDetails, Boolean> {

    private final IsFrontApi api;

    public CustomerData(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<CustomerDetails> loadFromExternal(Boolean nullStateAllowed) {
        return api.getCustomerDetails();
    }

}
