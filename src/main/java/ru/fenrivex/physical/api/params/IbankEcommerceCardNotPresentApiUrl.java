/*
 * Supplies the card-not-present API base URL, rejecting a missing value and making sure the URL
 * ends with a slash.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("ibank.ecommerce.ariuspay.mobile.card_not_present_api_url")
public class IbankEcommerceCardNotPresentApiUrl extends IsFrontParam<String> {

    @Override
    public String value() {
        String url = super.value();
        if (url == null) {
            // Null is rejected rather than defaulted, so this parameter must be set.
            throw new IllegalArgumentException("value == null");
        }
        if (!url.endsWith("/")) {
            // Example: "base/api" becomes "base/api/".
            url = url + "/";
        }
        return url;
    }
}
