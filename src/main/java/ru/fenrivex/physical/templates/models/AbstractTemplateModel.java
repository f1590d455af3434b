/*
 * Base form model for payment documents. The constructor hands TemplateModel copied field and
 * block lists, a view factory and a default-values bundle, then runs init(). Subclasses get a
 * vertical root layout, a live binder map, a payer account picker, and hooks for the saved
 * template and petition code that return null until overridden. Server errors are mapped back to
 * field views by code, and this class gathers the names of the visible fields passed on to
 * signing. The nested Rules builds whole-value regex checks with localized messages, and Builder
 * collects a model's inputs.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.DataBinder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TemplateViewFactoryImpl;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

/**
 * Form model of the first document step: binds data to field views by field name, validates the
 * fields and builds the request of the document (getPaymentObject) and the template to save.
 */
public abstract class AbstractTemplateModel extends TemplateModel {

    /** Key under which TemplateArgs stores the id of an editable payment. */
    public static final String KEY_PAYMENT_ID = "@@payment_id";

    /** Binders run once per view after the layout is built, keyed by field name. */
    protected final Map<String, DataBinder> dataBinders = new HashMap<>();

    /**
     * Null until setPaymentId is called; setting it back to null makes getPaymentId fall back to
     * the id in the default values.
     */
    private String paymentId;

    protected AbstractTemplateModel(Context context, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        // Lists are copied because mapFields() may insert the payer field into them; the bundle is
        // kept mutable because some models write the current values back into it.
        super(context,
                fields == null ? new ArrayList<>() : new ArrayList<>(fields),
                blocks == null ? new ArrayList<>() : new ArrayList<>(blocks),
                new TemplateViewFactoryImpl(),
                defaultValues == null ? new Bundle() : defaultValues);
        // init() runs at the end of this constructor, before any subclass constructor body, so
        // fields a subclass assigns in its own constructor are still unset while init() runs.
        init();
    }

    @Override
    protected ViewGroup createRootView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fields stack top to bottom; the root fills the parent's width and takes the height of
        // its content.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected Map<String, DataBinder> getDataBinders() {
        // The live map is returned, so binders a subclass adds to dataBinders after this call are
        // still seen by the caller.
        return dataBinders;
    }

    /**
     * The payer account picker that models asking for missing fields get when their template has
     * none.
     */
    @Override
    protected TemplateField createPayerField(Context context) {
        TemplateField field = new TemplateField();
        field.name = TemplateField.NAME_PAYER;
        field.label = context.getString(R.string.payments_payer);
        field.required = true;
        field.control = new TemplateControl(TemplateControl.TYPE_ACCOUNT_COMBO);
        return field;
    }

    /**
     * The template saved with the document; null when the document cannot be saved as a template.
     */
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    /**
     * Code of the petition behind the document; null for documents that are not petitions.
     */
    public String getPetitionCode() {
        return null;
    }

    /**
     * The view that shows a server error for the given field code: the field of that name, or of
     * the dotted name when the server sends it in snake case ("payee_account" → "payee.account").
     */
    public TemplateView getFieldByErrorCode(String errorCode) {
        // A null or empty code matches no field.
        if (TextUtils.isEmpty(errorCode)) return null;
        // The raw code is tried first, so a field whose name really contains underscores still
        // matches; only on a miss are all underscores turned into dots, e.g.
        // "payee_account_bank_bic" becomes "payee.account.bank.bic".
        TemplateView view = getViewByFieldName(errorCode);
        if (view == null) {
            view = getViewByFieldName(errorCode.replace('_', '.'));
        }
        return view;
    }

    /**
     * Called after the server rejected the document; the form is made editable again if it was
     * locked as a whole while the document was being created.
     */
    public void onCreatePaymentExternalErrors() {
        // A null mBlockViews means the layout was never built, so there is nothing to unlock; a
        // form that is already enabled is left alone.
        if (mBlockViews != null && !isUserInteractionEnabled()) {
            setUserInteractionEnabled(true);
        }
    }

    /**
     * Names of the fields copied to the signing step: every field with a value view, except the
     * excluded ones and the decorative "void" fields.
     */
    public Collection<String> getInfoFieldsNames() {
        Set<String> excluded = getExcludedInfoFields();
        List<String> names = new ArrayList<>();
        for (TemplateField field : mFields) {
            if (excluded.contains(field.name) || TemplateField.TYPE_VOID.equals(field.type)) continue;
            // Before the layout is built, every field left counts, and afterwards a field without
            // a view still counts; only a hidden view drops its field. For example, payer, payee,
            // amount and purpose with purpose hidden give just [payee].
            TemplateView view = mViews == null ? null : mViews.get(field);
            if (view != null && !view.isViewVisible()) continue;
            names.add(field.name);
        }
        return names;
    }

    /**
     * Payer and amount are shown by the signing step in their own views. Subclasses add to the
     * returned set.
     */
    protected Set<String> getExcludedInfoFields() {
        // A new set on each call, so a subclass can add to what super returns without affecting
        // other callers.
        Set<String> excluded = new HashSet<>();
        excluded.add(TemplateField.NAME_PAYER);
        excluded.add(TemplateField.NAME_AMOUNT);
        return excluded;
    }

    /** Today in the server date format, the date of a new payment. */
    protected String getCurrentDate() {
        // Uses the device clock at the moment of the call.
        return Format.toServerDate(new Date());
    }

    /**
     * Id of the document being edited: the one set after creation, or the editable payment's id
     * from the default values; null for a new document.
     */
    public String getPaymentId() {
        // The bundle is read on every call, so an mDefaultValues that was replaced or updated
        // after construction is taken into account.
        return paymentId != null ? paymentId : mDefaultValues.getString(KEY_PAYMENT_ID);
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Validation rules for fields built with TemplateBuilder. Matching is whole-value (see
     * TemplateModel.validateField), so the patterns span the value.
     */
    public static class Rules extends ArrayList<TemplateField.ValidationRule> {

        /**
         * Any character, line breaks included, which '.' does not match by default.
         */
        private static final String ANY = "[\\s\\S]";

        private final Context context;

        /**
         * Private, so instances come only from with() or notEmpty(Context), which bind the context
         * used to resolve messages.
         */
        private Rules(Context context) {
            this.context = context;
        }

        public static Rules with(Context context) {
            return new Rules(context);
        }

        public static Rules notEmpty(Context context) {
            return with(context).notEmpty();
        }

        /** At least one non-blank character. */
        public Rules notEmpty() {
            // The pattern is [\s\S]*\S[\s\S]*: "  a " matches, while "   " and "" do not.
            add(new TemplateField.ValidationRule(ANY + "*\\S" + ANY + "*", context.getString(R.string.payments_error_empty)));
            return this;
        }

        /** Exactly length characters, e.g. the 20 digits of an account number. */
        public Rules exactLength(int length) {
            // For length 20 the pattern is [\s\S]{20}; under whole-value matching, 19 or 21
            // characters fail.
            add(new TemplateField.ValidationRule(ANY + "{" + length + "}",
                    context.getString(R.string.payments_error_exact_length, String.valueOf(length))));
            return this;
        }

        /** One of the given lengths; 0 in the list lets the field stay empty. */
        public Rules lengthOf(int... lengths) {
            // For lengths (0, 9, 12) the pattern is [\s\S]{0}|[\s\S]{9}|[\s\S]{12} and the message
            // lists "9, 12". The 0 adds an alternative that matches only the empty value but is
            // left out of the message.
            StringBuilder regexp = new StringBuilder();
            StringBuilder allowed = new StringBuilder();
            for (int length : lengths) {
                if (regexp.length() > 0) regexp.append('|');
                regexp.append(ANY).append('{').append(length).append('}');
                if (length == 0) continue;
                if (allowed.length() > 0) allowed.append(", ");
                allowed.append(length);
            }
            add(new TemplateField.ValidationRule(regexp.toString(),
                    context.getString(R.string.payments_error_length_of, allowed.toString())));
            return this;
        }

        public Rules pattern(String regexp, @StringRes int message) {
            // The message resource is resolved now, with the context this Rules was created with.
            add(new TemplateField.ValidationRule(regexp, context.getString(message)));
            return this;
        }
    }

    /**
     * Collects what a model is built from; each model's Builder adds its own data and build().
     */
    public abstract static class Builder<T extends AbstractTemplateModel> {

        protected final Context context;
        /**
         * Every field stays null until set; the model constructor turns null lists and a null
         * bundle into empty ones.
         */
        protected Bundle defaultValues;
        protected IsFrontApi isFrontApi;
        protected Template template;
        protected List<TemplateBlock> blocks;
        protected List<TemplateField> fields;

        public Builder(Context context) {
            this.context = context;
        }

        /** Adds to the values already put; later values replace earlier ones of the same key. */
        public Builder<T> putDefaultValues(Bundle values) {
            // The builder's own bundle is created on first use, and putAll copies entries into it,
            // so the caller's bundle is not changed. Putting {a=1} and then {a=2, b=3} leaves a=2
            // and b=3.
            if (defaultValues == null) defaultValues = new Bundle();
            if (values != null) defaultValues.putAll(values);
            return this;
        }

        public Builder<T> setIsFrontApi(IsFrontApi isFrontApi) {
            this.isFrontApi = isFrontApi;
            return this;
        }

        public Builder<T> setTemplate(Template template) {
            this.template = template;
            return this;
        }

        public Builder<T> setBlocks(List<TemplateBlock> blocks) {
            this.blocks = blocks;
            return this;
        }

        public Builder<T> setFields(List<? extends TemplateField> fields) {
            // The list is copied, so the caller can change its own list afterwards without
            // affecting the builder; blocks, by contrast, are stored as given.
            this.fields = fields == null ? null : new ArrayList<>(fields);
            return this;
        }

        public abstract T build();
    }
}
