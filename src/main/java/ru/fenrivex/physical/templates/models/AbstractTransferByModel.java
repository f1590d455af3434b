/*
 * Requires subclasses to build a PetitionsSaveRequest and name a petition code. It replaces the
 * parent's requisites template with a smaller one holding only the payer, purpose and amount.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

/**
 * Transfer to a client of the bank by phone, card or account: a JSON petition whose payee is
 * filled in by the subclass.
 */
public abstract class AbstractTransferByModel extends AbstractTransferTemplateModel {

    protected AbstractTransferByModel(Context context, List<TemplateBlock> blocks, List<TemplateField> fields,
                                      Bundle defaultValues, Double defaultVat) {
        super(context, blocks, fields, defaultValues, defaultVat);
    }

    @Override
    public abstract PetitionsSaveRequest getPaymentObject();

    @Override
    public abstract String getPetitionCode();

    /**
     * Payer, purpose and amount; the payee part is created empty for the subclass to fill.
     */
    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        EditPaymentTemplateRequest.Template template = new EditPaymentTemplateRequest.Template();
        Asset<?> asset = getSelectedAsset();
        // Unlike the parent, a foreign card payer still yields a template, just without a payer;
        // the same happens when no asset is selected.
        if (asset != null && asset != ForeignCardAsset.SINGLETON) {
            Payer payer = asset.payer();
            template.payer = new EditPaymentTemplateRequest.Template.Payer();
            template.payer.account = payer.account;
            template.payer.card = payer.card;
        }
        // A payee object is always set, even though empty, so overrides that call super can write
        // into it without a null check.
        template.payee = new EditPaymentTemplateRequest.Template.Payee();
        template.purpose = getFieldValue(FIELD_PURPOSE);
        // The amount comes from getAmountNumeric, not from the raw field text.
        template.amount = getAmountNumeric();
        return template;
    }
}
