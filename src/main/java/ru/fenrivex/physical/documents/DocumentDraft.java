/*
 * Mutable holder for a payment document while it is being filled in and signed. It carries the
 * IDocument, payer and payee assets, amounts, fee controls, schedule and sign flags, and an
 * ordered list of display Fields. Fields are usually made through createField(name), chained
 * setters, then build() or addTo(list).
 */
package ru.fenrivex.physical.documents;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateControl;

public class DocumentDraft {

    public static final String DEFAULT_FEE_CURRENCY = "RUB";

    /**
     * Иконка для отображения.
     */
    public static final class Icon {
        public String url;
        public int resource;
    }

    /**
     * Field - то, что показывается в основной части формы документа
     */
    public static final class Field {

        public static class Builder {

            private final String name;
            private String label;
            private String value;
            private String prettyValue;

            public Builder(String name) {
                this.name = name;
            }

            public Builder label(String label) {
                this.label = label;
                return this;
            }

            public Builder prettyValue(String prettyValue) {
                this.prettyValue = prettyValue;
                return this;
            }

            public Builder value(String value) {
                this.value = value;
                return this;
            }

            public Field build() {
                String name = this.name;
                String value = this.value;
                String label = this.label;
                // Missing parts default: createField("amount").value("100").build() gives label
                // "amount" and prettyValue "100".
                if (label == null) label = name;
                String prettyValue = this.prettyValue;
                if (prettyValue == null) prettyValue = value;
                return new Field(name, value, label, prettyValue);
            }

            public void addTo(List<Field> fields) {
                fields.add(build());
            }
        }

        public final String name;
        public final String value;
        public final String label;
        public final String prettyValue;

        public Field(String name, String value, String label, String prettyValue) {
            this.name = name;
            this.value = value;
            this.label = label;
            this.prettyValue = prettyValue;
        }

        public boolean isEmpty() {
            // A field is empty only when both value and prettyValue are null or empty. Because
            // build copies value into a null prettyValue, a field given only a value is empty
            // exactly when that value is.
            return TextUtils.isEmpty(value) && TextUtils.isEmpty(prettyValue);
        }
    }

    public IDocument document;
    public String paymentId;
    public String state;
    public String stateInfo;


    /**
     * This field is final, so callers set url or resource on the shared instance rather than
     * replacing it.
     */
    public final Icon icon = new Icon();
    public List<TemplateControl> fee;
    public EditPaymentTemplateRequest.Template editPaymentTemplate;
    public List<TemplateControl> absFee;

    /**
     * Boxed and starting as null, so "not set" can be told apart from zero, unlike amount, which
     * defaults to 0.
     */
    public Double debitAmount = null;
    public double amount = 0;
    public Asset<?> payerAsset; // плательщик
    public Asset<?> payeeAsset; // получатель

    /**
     * This list is final; callers add fields to it and never replace it, and its order is the
     * order the fields are added.
     */
    public final List<Field> fields = new ArrayList<>();
    public Date scheduleDate;
    public boolean fingerprintSignRequired = false;
    public boolean isShowFee = true;
    public boolean needFee = true;
    /**
     * Three states: null means not decided, otherwise true or false.
     */
    public Boolean nextStep = null;

    public static Field.Builder createField(String name) {
        return new Field.Builder(name);
    }

}
