package ru.fenrivex.physical.ui.documents.create;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.PetitionCategory;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Subscription;

/**
 * Loads the kinds of statement the customer can order: the statement types of the statement
 * petition, id and name.
 */
public class DocumentsCreationListPresenter extends Presenter<DocumentsCreationListActivity> {

    private final JsonApi jsonApi;

    @Inject
    public DocumentsCreationListPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    public Subscription loadStatementTypes() {
        PetitionInfoRequest request = new PetitionInfoRequest();
        request.itemCode = PetitionCategory.abs_statements.name();
        request.systemType = "default";
        return jsonApi.getPetitionInfo(request)
                .toObservable()
                .map(response -> {
                    List<Pair<String, String>> types = new ArrayList<>();
                    if (response.typeInfo != null && response.typeInfo.statementType != null) {
                        for (Map.Entry<String, String> type : response.typeInfo.statementType.entrySet()) {
                            types.add(new Pair<>(type.getKey(), type.getValue()));
                        }
                    }
                    return types;
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<List<Pair<String, String>>>() {
                    @Override
                    protected void callOnNext(DocumentsCreationListActivity view, List<Pair<String, String>> types) {
                        view.onStatementTypesLoaded(types);
                    }
                });
    }
}
