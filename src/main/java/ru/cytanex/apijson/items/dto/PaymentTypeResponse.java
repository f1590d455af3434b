/*
 * Gson model of a payment type or category whose code has a prefix before the first underscore,
 * split apart by the two methods below.
 */
package ru.cytanex.apijson.items.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentTypeResponse {
    @SerializedName("code")
    public String code;

    @SerializedName("label")
    public String label;

    @SerializedName("parent")
    public String parent;

    /**
     * Expose has effect only if the Gson instance uses excludeFieldsWithoutExposeAnnotation.
     */
    @Expose(serialize = false, deserialize = true)
    public String iconUrl;

    public static final String CATEGORY_CODE = "ptc";
    public static final String PAYMENT_TYPE_CODE = "pt";

    /**
     * Вычисляет id из кода срезав код категории
     * @return id
     */
    public String calculateItemId() {
        // For example, pt_42 gives 42, while null, a code with no underscore or one with a leading
        // underscore is returned unchanged.
        return code == null || code.indexOf("_") <= 0 || code.indexOf("_") >= code.length() ? code : code.substring(code.indexOf("_") + 1);
    }

    public boolean isCategory() {
        // Null or a missing prefix counts as a category, so ptc_7 is a category and pt_7 is not.
        return code == null || code.indexOf("_") <= 0 ? true : CATEGORY_CODE.equals(code.substring(0, code.indexOf("_")));
    }
}
