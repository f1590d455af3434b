/*
 * Loads the list of country phone codes from JsonApi, turning its single-result call into an
 * Observable; the load parameter is ignored.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.phoneCodes.PhoneCodesResponse;

import rx.Observable;

import spike.rx.Loadable;

public class CountryPhoneCodes extends Loadable<List<PhoneCodesResponse>, Boolean> {

    private final JsonApi jsonApi;

    public CountryPhoneCodes(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<List<PhoneCodesResponse>> loadFromExternal(Boolean param) {
        return jsonApi.getPhoneCodes().toObservable();
    }
}
