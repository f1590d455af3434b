/*
 * Base presenter for petitions sent through IsFrontApi.createCustomPetition. Subclasses load and
 * build the model. This class turns the server's reply into a DocumentDraft, and adds a fee entry
 * when the reply carries one.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AbstractCustomPetitionModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractApiXmlDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.TemplateControl;

import rx.Observable;

public abstract class AbstractCustomPetitionPresenter<T extends AbstractDocumentFragment, M extends AbstractCustomPetitionModel> extends AbstractApiXmlDocumentPresenter<T, M> {

    public AbstractCustomPetitionPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date, Boolean isByMessage) {
        // Sends the model's payment object, so the model must already be built; the draft is made
        // inside map, only after the server has answered.
        return api.createCustomPetition(model.getPaymentObject()).map(response -> {
            DocumentDraft draft = createDocumentDraft(response.document, model, date);
            // The fee list is replaced rather than appended to, so it holds exactly one control
            // with name, amount and currency items. The amount gets two decimals in the device
            // locale: 150.5 becomes "150.50", or "150,50" where a comma is the decimal mark.
            if (response.document.fee != null) {
                draft.fee = new ArrayList<>();
                TemplateControl control = new TemplateControl();
                control.items = new ArrayList<>();
                control.items.add(new TemplateControl.Item("name", App.core().getContext().getString(R.string.field_info_fee)));
                control.items.add(new TemplateControl.Item("amount", String.format(Locale.getDefault(), "%.2f", response.document.fee.amount)));
                control.items.add(new TemplateControl.Item("currency", response.document.fee.currency));
                draft.fee.add(control);
            }
            return draft;
        });
    }

}
