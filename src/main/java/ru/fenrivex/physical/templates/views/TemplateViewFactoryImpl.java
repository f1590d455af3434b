/*
 * Maps each template field to the view that edits or shows it. createBlock wraps a TemplateBlock
 * in a TBlock and createPayerView builds the account or card picker. createView chooses a widget
 * from the field's control type string, and for edit and text controls it refines that choice by
 * field name and field type. Several control types share one widget, and a type with no case gives
 * null, so callers must expect a field without a view.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;

import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.templates.TemplateViewFactory;
import ru.fenrivex.physical.templates.views.lights.TLightsInnEdit;
import ru.fenrivex.physical.templates.views.selectablespinner.TSelectableSpinner;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

/**
 * Фабрика, создающая Представления видов для полей.
 * Все новые типы представлений полей нужно зарегистрировать в этой фабрике
 */
public class TemplateViewFactoryImpl implements TemplateViewFactory{
    @Override
    public TemplateViewBlock createBlock(Context context, TemplateModel model, TemplateBlock block) {
        return new TBlock(context,model,block);
    }

    @Override
    public AssetPicker createPayerView(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        return new TAssetPicker(context,model,block,field);
    }

    @Override
    public TemplateView createView(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        // A switch on a String throws NullPointerException when field.control.type is null, before
        // any case is tried.
        switch (field.control.type) {
            case "edit":
            case "text":
                // The name is checked before the type. So control "text" with name "amount" and
                // type "phone" becomes a TAmount, not a TPhoneEdit. Other edit and text fields
                // become a TPhoneEdit when their type is "phone" and a plain TEdit otherwise.
                if("amount".equals(field.name)) {
                    return createAmountEdit(context, model, block, field);
                }
                if("phone".equals(field.type)){
                    return new TPhoneEdit(context, model, block, field);
                }
                return new TEdit(context, model, block, field);
            case "button":
                return new TButton(context, model, block, field);
            case "info":
                return new TInfo(context, model, block, field);
            case "combo_no_key":
            case "combo":
                return new TCombo(context,model,block,field);
            case "card_combo":
            case "acc_combo":
                // Both combo kinds go through createPayerView, so an override of that method also
                // changes the view these fields get.
                return createPayerView(context, model, block, field);
            case "amount_edit":
                return createAmountEdit(context, model, block, field);
            case "date":
                return new TDate(context, model, block, field);
            case "swift_autocomplete_dictionary_field":
                return new TAutoCompleteDictionaryField(context, model, block, field);
            case "dictionary_field":
                return new TDictionaryField(context, model, block, field);
            case "bank":
                return new TBicEdit(context, model, block, field);
            case "card_edit":
                return new TCardEdit(context, model, block, field);
            case "card_expiry_edit":
                return new TCardExpiryEdit(context, model, block, field);
            case "checkbox":
            case "checkbox_true":
                return new TCheckBox(context,model,block,field);
            case "switch":
                return new TSwitch(context,model,block,field);
            case "amount_seek":
                return new TSeekAmount(context,model,block,field);
            // These case labels use the views' TYPE constants ("warning_info" here, "lights"
            // further down). Changing a constant changes the control type that is matched.
            case TWarningInfoView.TYPE:
                return new TWarningInfoView(context, model, block, field);
            case "attachments_field":
                return new TAttachmentsField(context, model, block, field);
            case "selectable_spinner":
                return new TSelectableSpinner(context, model, block, field);
            case TLightsInnEdit.TYPE:
                return new TLightsInnEdit(context, model, block, field);
            case "country_phone_edit":
                return new TCountryPhoneEdit(context, model, block, field);
            case "div":
                return new TDiv(context, model, block, field);
            case "vat":
                return new TVat(context, model, block, field);
            case "collapse":
                return new TCollapse(context, model, block, field);
            case "select_and_edit":
                return new TSelectAndEdit(context, model, block, field);
        }

        // Control types without a case end up here.
        return null;
    }

    /**
     * The one place that builds amount widgets, shared by "amount_edit" controls and by edit or
     * text fields named "amount".
     */
    private TAmount createAmountEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        return new TAmount(context, model, block, field);
    }

}
