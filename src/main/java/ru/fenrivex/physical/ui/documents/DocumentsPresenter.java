package ru.fenrivex.physical.ui.documents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.documents.models.DocumentsModelView;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.PetitionCategory;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistoryUniversal;
import ru.cytanex.apijson.petitions.http.requests.PetitionHistoryRequest;

import rx.Subscription;

/**
 * Loads the customer's documents (statement petitions), newest as the server orders them.
 */
public class DocumentsPresenter extends Presenter<DocumentsActivity> {

    /** Documents shown on the screen; older ones are not listed. */
    private static final int MAX = 100;

    private final JsonApi jsonApi;

    @Inject
    public DocumentsPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    public Subscription loadDocuments() {
        PetitionHistoryRequest request = new PetitionHistoryRequest();
        request.category = new ArrayList<>();
        request.category.add(PetitionCategory.abs_statements);
        request.offset = 0;
        request.max = MAX;
        return jsonApi.getUniversalPetitionsHistory(request)
                .toObservable()
                .map(data -> {
                    List<DocumentsModelView> items = new ArrayList<>();
                    for (PetitionHistoryUniversal item : data == null ? Collections.<PetitionHistoryUniversal>emptyList() : data) {
                        items.add(new DocumentsModelView(getViewContext(), item));
                    }
                    return items;
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<List<DocumentsModelView>>() {
                    @Override
                    protected void callOnNext(DocumentsActivity view, List<DocumentsModelView> items) {
                        view.onDocumentsLoaded(items);
                    }
                });
    }
}
