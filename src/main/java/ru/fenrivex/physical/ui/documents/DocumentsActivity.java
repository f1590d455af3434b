package ru.fenrivex.physical.ui.documents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.documents.create.DocumentsCreationListActivity;
import ru.fenrivex.physical.ui.documents.models.DocumentsModelView;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

/**
 * The customer's documents with their states; from here a new document is created.
 */
public class DocumentsActivity extends ToolbarActivity {

    @Inject
    DocumentsPresenter presenter;

    private PmLceLayout lce;
    private final DocumentsAdapter adapter = new DocumentsAdapter();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DocumentsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        setContentView(R.layout.activity_documents);
        setTitle(R.string.documents_title);

        lce = findViewById(R.id.lce);
        lce.setOnErrorReloadClickListener(v -> load());
        lce.setOnEmptyReloadClickListener(v -> load());

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        findViewById(R.id.btn_create_document).setOnClickListener(v ->
                startActivity(DocumentsCreationListActivity.getStartIntent(this)));

        presenter.attach(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on each return, so a document just created shows up.
        load();
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    private void load() {
        lce.showProgress();
        addSubscription(presenter.loadDocuments());
    }

    void onDocumentsLoaded(List<DocumentsModelView> documents) {
        adapter.setItems(documents);
        if (documents.isEmpty()) {
            lce.showEmpty(R.string.documents_empty);
        } else {
            lce.showContent();
        }
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    private static class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.Holder> {

        private final List<DocumentsModelView> items = new ArrayList<>();

        void setItems(List<DocumentsModelView> documents) {
            items.clear();
            items.addAll(documents);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            DocumentsModelView item = items.get(position);
            holder.title.setText(item.getName());
            holder.date.setText(holder.itemView.getContext().getString(R.string.documents_item_number_date,
                    item.getNumber() == null ? "" : item.getNumber(), item.getDate()));
            holder.state.setText(item.getState() == null ? null : item.getStateDesc(item.getState()));
            holder.state.setTextColor(item.getStateColor());
            holder.icon.setImageResource(item.getStateIcon());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView title;
            final TextView date;
            final TextView state;

            Holder(View view) {
                super(view);
                icon = view.findViewById(R.id.image_icon);
                title = view.findViewById(R.id.text_title);
                date = view.findViewById(R.id.text_date);
                state = view.findViewById(R.id.text_state);
            }
        }
    }
}
