package ru.fenrivex.physical.ui.documents.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.StatementPetitionSpec;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

/**
 * The documents the customer can create: one statement petition per statement type.
 */
public class DocumentsCreationListActivity extends ToolbarActivity {

    @Inject
    DocumentsCreationListPresenter presenter;

    private PmLceLayout lce;
    private final TypesAdapter adapter = new TypesAdapter();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DocumentsCreationListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        setContentView(R.layout.activity_documents_creation_list);
        setTitle(R.string.documents_create_title);

        lce = findViewById(R.id.lce);
        lce.setOnErrorReloadClickListener(v -> load());
        lce.setOnEmptyReloadClickListener(v -> load());

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        presenter.attach(this);
        load();
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    private void load() {
        lce.showProgress();
        addSubscription(presenter.loadStatementTypes());
    }

    void onStatementTypesLoaded(List<Pair<String, String>> types) {
        adapter.setItems(types);
        if (types.isEmpty()) {
            lce.showEmpty(R.string.documents_create_empty);
        } else {
            lce.showContent();
        }
    }

    /** Opens the statement petition of the chosen type. */
    void onTypeClick(String statementTypeId) {
        startActivity(StatementPetitionActivity.getStartIntent(this,
                new StatementPetitionSpec().createDocument(statementTypeId)));
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    private class TypesAdapter extends RecyclerView.Adapter<TypesAdapter.Holder> {

        private final List<Pair<String, String>> items = new ArrayList<>();

        void setItems(List<Pair<String, String>> types) {
            items.clear();
            items.addAll(types);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_create, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Pair<String, String> type = items.get(position);
            holder.title.setText(type.second);
            holder.itemView.setOnClickListener(v -> onTypeClick(type.first));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;

            Holder(View view) {
                super(view);
                title = view.findViewById(R.id.text_title);
            }
        }
    }
}
