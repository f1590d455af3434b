/*
 * Assembles a template's blocks and fields in two phases. addBlock registers a block under its
 * order and returns a BlockBuilder, whose add methods create fields tagged with that block's id
 * and store them by field name; buildBlock hands back the outer builder for the next addBlock.
 * build then copies both maps into lists in insertion order, and getBlocks and getFields throw
 * until it has run. Once built, addBlock throws, while fields added through an existing
 * BlockBuilder only show after build is called again.
 */
package ru.fenrivex.physical.templates;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

public class TemplateBuilder {
    /** Текущие изменяемые состояния блоков. */
    private final LinkedHashMap<Integer, TemplateBlock> mBlocks;
    /** Поля, связанные с блоками. */
    private final LinkedHashMap<String, TemplateField> mFields;
    /** Списки блоков и полей. Заполняются методом build(). */
    private ArrayList<TemplateBlock> mBlocksList;
    /**
     * Null until build; either list being set makes addBlock throw.
     */
    private ArrayList<TemplateField> mFieldsList;
    /** Используется для получения строковых констант. */
    private final Context mContext;

    public TemplateBuilder(Context context) {
        // The context is used only to turn string resource ids into labels and hints.
        mContext = context;

        // Insertion-ordered maps keep blocks and fields in the order they were added, not in key
        // order.
        mBlocks = new LinkedHashMap<>(0);
        mFields = new LinkedHashMap<>(0);
    }

    public BlockBuilder addBlock(int order, String name) {
        // Blocks may only be added before build.
        if (mBlocksList != null || mFieldsList != null) {
            throw new IllegalStateException();
        }
        // order is both the map key and the block id, so each order value may be used once.
        if (mBlocks.containsKey(order)) {
            throw new IllegalArgumentException("Block with id=" + order + " already exists");
        }

        TemplateBlock block = new TemplateBlock(order, name);
        // List order follows insertion, e.g. addBlock(2) then addBlock(1) gives blocks [2, 1].
        mBlocks.put(order, block);

        return new BlockBuilder(order);
    }

    public BlockBuilder addBlock(int order) {
        return addBlock(order, null);
    }

    public TemplateBuilder build() {
        // Snapshots both maps into new lists, which are empty if nothing was added; later changes
        // to the maps show only after build runs again.
        mBlocksList = new ArrayList<>(mBlocks.values());
        mFieldsList = new ArrayList<>(mFields.values());

        return this;
    }

    /**
     * Throws IllegalStateException until build has produced the list.
     */
    public List<TemplateBlock> getBlocks() {
        if (mBlocksList == null) {
            throw new IllegalStateException("Method addTo() must be called before invoking getBlocks()");
        }

        return mBlocksList;
    }

    public List<TemplateField> getFields() {
        if (mFieldsList == null) {
            throw new IllegalStateException("Method addTo() must be called before invoking getFields()");
        }

        return mFieldsList;
    }

    public class BlockBuilder {
        /**
         * Order value of the block this builder adds fields to.
         */
        private final int mId;
        private final TemplateBuilder mBuilder;

        private BlockBuilder(int id) {
            mId = id;
            // Kept so buildBlock can return the outer builder.
            mBuilder = TemplateBuilder.this;
        }

        /**
         * A resource id of 0 becomes an empty string, so fields built through this overload never
         * have a null label or hint.
         */
        private TemplateField createField(String name, String type, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules, TemplateControl control) {
            return createField(name, type,
                    labelRes == 0 ? "" : mContext.getString(labelRes),
                    hintRes != 0 ? mContext.getString(hintRes) : "",
                    validationRules,
                    control
            );
        }

        /**
         * Builds a field bound to this block; strings pass through unchanged, so a null label or
         * hint stays null.
         */
        private TemplateField createField(String name, String type, String label, String hint, List<TemplateField.ValidationRule> validationRules, TemplateControl control) {
            TemplateField field = new TemplateField();
            field.block = mId;
            field.name = name;
            field.label = label;
            field.hint = hint;
            field.type = type;
            field.validationRules = validationRules;
            field.control = control;
            return field;
        }

        /**
         * Also re-tags a field built elsewhere with this block. Fields are keyed by name: adding
         * amount in block 1 and again in block 2 leaves one entry, holding block 2, at the
         * position of the first add.
         */
        public BlockBuilder addField(TemplateField field) {
            field.block = mId;
            mFields.put(field.name, field);
            return this;
        }

        public BlockBuilder addCombo(String name, int labelRes, List<TemplateControl.Item> items) {
            TemplateField field = createField(name, null, labelRes, 0, null, new TemplateControl("combo", items));
            return addField(field);
        }

        public BlockBuilder addComboNoKey(String name, int labelRes, int hintRes, List<TemplateControl.Item> items) {
            // Unlike the int-based createField path, both ids go straight to getString, so neither
            // may be 0.
            return addComboNoKey(
                    name,
                    mContext.getString(labelRes),
                    mContext.getString(hintRes),
                    items
            );
        }
        public BlockBuilder addComboNoKey(String name, int labelRes, List<TemplateControl.Item> items) {
            // The hint is null here, not an empty string.
            return addComboNoKey(name,
                    mContext.getString(labelRes),
                    null,
                    items);
        }
        public BlockBuilder addComboNoKey(String name, String label, String hint, List<TemplateControl.Item> items) {
            TemplateField field = createField(name, null, label, hint, null, new TemplateControl("combo_no_key", items));
            return addField(field);
        }

        public BlockBuilder addAccountCombo(String name, int labelRes) {
            // The account combo gets no items, unlike the other combos.
            TemplateField field = createField(name, null, labelRes, 0, null, new TemplateControl("acc_combo"));
            return addField(field);
        }

        /**
         * Every addEdit and addEditInt overload ends here; the shorter ones default type to string
         * (integer for addEditInt), hint id to 0 and rules to null.
         */
        public BlockBuilder addEdit(String name, String type, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            TemplateField field = createField(name, type, labelRes, hintRes, validationRules, new TemplateControl("edit"));
            return addField(field);
        }

        public BlockBuilder addEdit(String name, String type, int labelRes, int hintRes) {
            return addEdit(name, type, labelRes, hintRes, null);
        }

        public BlockBuilder addEdit(String name, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            return addEdit(name, "string", labelRes, hintRes, validationRules);
        }

        public BlockBuilder addEdit(String name, int labelRes, int hintRes) {
            return addEdit(name, labelRes, hintRes, null);
        }

        public BlockBuilder addEdit(String name, int labelRes) {
            return addEdit(name, labelRes, 0, null);
        }

        public BlockBuilder addEditInt(String name, int labelRes, int hintRes) {
            return addEdit(name, "integer", labelRes, hintRes, null);
        }

        public BlockBuilder addEditInt(String name, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            return addEdit(name, "integer", labelRes, hintRes, validationRules);
        }

        public BlockBuilder addMultilineEdit(String name, String type, int labelRes, int hintRes) {
            return addMultilineEdit(name, type, labelRes, hintRes, null);
        }

        public BlockBuilder addMultilineEdit(String name, int labelRes, int hintRes) {
            return addMultilineEdit(name, "string", labelRes, hintRes);
        }

        public BlockBuilder addMultilineEdit(String name, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            return addMultilineEdit(name, "string", labelRes, hintRes, validationRules);
        }

        /**
         * The multiline overloads end here, using the text control with type string unless a type
         * is given.
         */
        public BlockBuilder addMultilineEdit(String name, String type, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            TemplateField field = createField(name, type, labelRes, hintRes, validationRules, new TemplateControl("text"));
            return addField(field);
        }

        public BlockBuilder addCheckbox(String name, int labelRes) {
            TemplateField field = createField(name, null, labelRes, 0, null, new TemplateControl("checkbox"));
            return addField(field);
        }

        /**
         * Differs from addCheckbox only in the control name, checkbox_true.
         */
        public BlockBuilder addCheckboxTrue(String name, int labelRes) {
            TemplateField field = createField(name, null, labelRes, 0, null, new TemplateControl("checkbox_true"));
            return addField(field);
        }

        /**
         * The two amount_edit overloads differ only in taking resource ids or ready strings; the
         * seek variant uses amount_seek.
         */
        public BlockBuilder addAmountEdit(String name, int labelRes, int hintRes) {
            TemplateField field = createField(name, null, labelRes, hintRes, null, new TemplateControl("amount_edit"));
            return addField(field);
        }

        public BlockBuilder addAmountEdit(String name, String label, String hint) {
            TemplateField field = createField(name, null, label, hint, null, new TemplateControl("amount_edit"));
            return addField(field);
        }

        public BlockBuilder addSeekAmount(String name, int labelRes, int hintRes) {
            TemplateField field = createField(name, null, labelRes, hintRes, null, new TemplateControl("amount_seek"));
            return addField(field);
        }

        /**
         * Shortcut for a field named amount, labeled with the payments_amount string and without a
         * hint.
         */
        public BlockBuilder addAmountEdit() {
            return addAmountEdit("amount", R.string.payments_amount, 0);
        }

        /**
         * BIC entry uses type integer with the bank control and no hint.
         */
        public BlockBuilder addBicEdit(String name, int labelRes) {
            TemplateField field = createField(name, "integer", labelRes, 0, null, new TemplateControl("bank"));
            return addField(field);
        }

        /**
         * Card number and expiry both use type integer; only the number field takes validation
         * rules.
         */
        public BlockBuilder addCardEdit(String name, int labelRes, List<TemplateField.ValidationRule> validationRules) {
            TemplateField field = createField(name, "integer", labelRes, 0, validationRules, new TemplateControl("card_edit"));
            return addField(field);
        }

        public BlockBuilder addCardExpiryEdit(String name, int labelRes) {
            TemplateField field = createField(name, "integer", labelRes, 0, null, new TemplateControl("card_expiry_edit"));
            return addField(field);
        }

        /**
         * Phone fields use type phone with the plain edit control; the longer overload below also
         * takes a hint and validation rules.
         */
        public BlockBuilder addPhoneEdit(String name, int labelRes) {
            TemplateField field = createField(name, "phone", labelRes, 0, null, new TemplateControl("edit"));
            return addField(field);
        }

        public BlockBuilder addButton(String name, int labelRes) {
            // Buttons use type void and no hint.
            TemplateField field = createField(name, "void", labelRes, 0, null, new TemplateControl("button"));
            return addField(field);
        }

        public BlockBuilder addPhoneEdit(String name, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            TemplateField field = createField(name, "phone", labelRes, hintRes, validationRules, new TemplateControl("edit"));
            return addField(field);
        }

        /**
         * Here the type and the control name are both country_phone_edit.
         */
        public BlockBuilder addCountryPhoneEdit(String name, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            TemplateField field = createField(name, "country_phone_edit", labelRes, hintRes, validationRules, new TemplateControl("country_phone_edit"));
            return addField(field);
        }

        public BlockBuilder addVat(String name) {
            // The label is the fixed literal shown, not a resource, the hint is null and the type
            // is phone.
            TemplateField field = createField(name, "phone", "НДС", null, null, new TemplateControl("vat"));
            return addField(field);
        }

        /**
         * The resource overload leaves type null with an empty hint, while the String overload
         * sets type switch and a null hint.
         */
        public BlockBuilder addSwitch(String name, int labelRes) {
            TemplateField field = createField(name, null, labelRes, 0, null, new TemplateControl("switch"));
            return addField(field);
        }
        public BlockBuilder addSwitch(String name, String label) {
            TemplateField field = createField(name, "switch", label, null, null, new TemplateControl("switch"));
            return addField(field);
        }

        public BlockBuilder addDate(String name, int labelRes, int hintRes) {
            TemplateField field = createField(name, null, labelRes, hintRes, null, new TemplateControl("date"));
            return addField(field);
        }

        /**
         * Combines an item list with validation rules under type string.
         */
        public BlockBuilder addSelectAndEdit(String name, int labelRes, int hintRes, List<TemplateControl.Item> items, List<TemplateField.ValidationRule> validationRules) {
            TemplateField field = createField(name, "string", labelRes, hintRes, validationRules, new TemplateControl("select_and_edit", items));
            return addField(field);
        }

        public BlockBuilder addDictionaryField(String name, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            TemplateField field = createField(name, "string", labelRes, hintRes, validationRules, new TemplateControl("dictionary_field"));
            return addField(field);
        }

        public BlockBuilder addSwiftAutoCompleteField(String name, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            TemplateField field = createField(name, "string", labelRes, hintRes, validationRules, new TemplateControl("swift_autocomplete_dictionary_field"));
            return addField(field);
        }

        public BlockBuilder addAttachmentsField(String name, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            TemplateField field = createField(name, "string", labelRes, hintRes, validationRules, new TemplateControl("attachments_field"));
            return addField(field);
        }

        /**
         * Divider with empty label and hint, since both ids are 0.
         */
        public BlockBuilder addDiv(String name) {
            TemplateField field = createField(name, "void", 0, 0, null, new TemplateControl("div"));
            return addField(field);
        }

        public BlockBuilder addDiv(String name, int labelRes, int hintRes) {
            TemplateField field = createField(name, "void", labelRes, hintRes, null, new TemplateControl("div"));
            return addField(field);
        }

        /**
         * Items are set on the control after construction, and example is set only when non-empty,
         * otherwise it keeps the field's default. The field goes into mFields directly, which
         * matches addField here because createField already set the block.
         */
        public BlockBuilder addComboSelectable(String name, String label, String hint, String example, List<TemplateControl.Item> items) {
            TemplateControl control = new TemplateControl("selectable_spinner");
            control.items = items;

            TemplateField mField = createField(name, "selectable_spinner", label, hint, null, control);
            if (example != null && example.length() > 0) {
                mField.example = example;
            }
            mFields.put(name, mField);
            return this;
        }

        public BlockBuilder addInfo(String name, int labelRes, int hintRes) {
            // Info, collapse and warning fields all use type void with no validation rules.
            TemplateField field = createField(name, "void", labelRes, hintRes, null, new TemplateControl("info"));
            return addField(field);
        }
        public BlockBuilder addCollapse(String name, int labelRes) {
            TemplateField field = createField(name, "void", labelRes, 0, null, new TemplateControl("collapse"));
            return addField(field);
        }
        /**
         * warningText becomes the label and linkText the hint.
         */
        public BlockBuilder addWarningInfo(String name, String warningText, String linkText) {
            TemplateField field = createField(name, "void", warningText, linkText, null, new TemplateControl("warning_info"));
            return addField(field);
        }
        public BlockBuilder addWarningInfo(String name, int labelRes, int hintRes) {
            TemplateField field = createField(name, "void", labelRes, hintRes, null, new TemplateControl("warning_info"));
            return addField(field);
        }

        /**
         * Does not call build; it only returns the outer builder so another block can be added.
         */
        public TemplateBuilder buildBlock() {
            return mBuilder;
        }

        /**
         * Uses type integer with the lights control and takes validation rules.
         */
        public BlockBuilder addLightsEdit(String name, int labelRes, int hintRes, List<TemplateField.ValidationRule> validationRules) {
            TemplateField field = createField(name, "integer", labelRes, hintRes, validationRules, new TemplateControl("lights"));
            return addField(field);
        }

        /**
         * Returns the same list as the outer getBlocks, throwing until build has run.
         */
        public List<TemplateBlock> getBlocks() {
            if (mBlocksList == null) {
                throw new IllegalStateException("Method build() must be called before invoking getBlocks()");
            }

            return mBlocksList;
        }

        /**
         * Same check for fields; returns the list made by the outer build.
         */
        public List<TemplateField> getFields() {
            if (mFieldsList == null) {
                throw new IllegalStateException("Method build() must be called before invoking getFields()");
            }

            return mFieldsList;
        }
    }
}
