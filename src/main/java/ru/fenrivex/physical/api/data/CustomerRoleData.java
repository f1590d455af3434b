/*
 * Loads the customer's role from JsonApi, converting its single-result call to an Observable; the
 * Boolean load parameter is not used.
 */
package ru.fenrivex.physical.api.data;

import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.customer.dto.Role;

import rx.Observable;

import spike.rx.Loadable;

public class CustomerRoleData extends Loadable<Role, Boolean> {

    private final JsonApi jsonApi;

    public CustomerRoleData(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<Role> loadFromExternal(Boolean nullStateAllowed) {
        return jsonApi.getRole().toObservable();
    }

}
