/*
 * Fetches a named transfer warning text from the localization endpoint by looking up warningName
 * inside the response's transferWarnings map.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import java.util.Map;

import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;

public interface TransferWarning {

  String TRANSFER_WARNING_NAME = "transferWarnings";

  default Observable<String> getTransferWarning(JsonApi jsonApi, String warningName) {

    LocalizationRequest localizationRequest = new LocalizationRequest(null);
    localizationRequest.systemType = "default";

    return jsonApi.localization(localizationRequest)
      .map(locales -> {
        // Any missing level or non-text value yields "". For example, if transferWarnings holds
        // {limit: text}, "limit" gives that text and any other name gives "". A failed request
        // still ends in an error.
        if (locales == null) {
          return "";
        }
        Object items = locales.get(TRANSFER_WARNING_NAME);
        if (items instanceof Map<?, ?>) {
          Object result = ((Map<?, ?>) items).get(warningName);
          if (result instanceof String) {
            return (String) result;
          }
        }
        return "";
      })
      .toObservable();
  }
}
