/*
 * Lists questionnaires and reloads the list after one is completed. onCreate injects and attaches
 * the presenter, binds views and starts a non-forced load behind a progress state; the presenter
 * answers through onReceiveResult or onError. Tapping a row opens the questionnaire for a result,
 * and a RESULT_OK reply triggers a forced reload.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

/**
 * Экран "Мои анкеты".
 */

public class QuestionaryListActivity extends ToolbarActivity implements QuestionaryAdapter.Listener {

    /**
     * Identifies replies from the questionnaire screen in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x383;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, QuestionaryListActivity.class);
    }



    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.list) RecyclerView list;

    @Inject QuestionaryListPresenter presenter;
    private final QuestionaryListActivityRouter router = new QuestionaryListActivityRouter(this);

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection must come before attach, since attach uses the injected presenter.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_questionary_list);
        ButterKnife.bind(this);

        // Retry after an error repeats the ordinary, non-forced load.
        lce.setOnErrorReloadClickListener(view -> startRequest(false));

        list.addItemDecoration(new ItemSeparatorDecoration(this));

        startRequest(false);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        presenter.detach();
    }



    private void startRequest(boolean refresh) {
        lce.showProgress();
        addSubscription(presenter.loadData(refresh));
    }

    @Override
    public void onError(String error) {
        lce.showError(error);
    }

    public void onReceiveResult(List<QuestionaryModelView> data) {

        // An empty list shows the empty message; otherwise a new adapter replaces any previous
        // one, with this screen as its click listener.
        if (data.isEmpty()) {
            lce.showEmpty(R.string.questionary_list_empty);
        } else {

            QuestionaryAdapter adapter = new QuestionaryAdapter(getContext(), data);
            adapter.setListener(this);
            list.setAdapter(adapter);

            lce.showContent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a completed questionnaire forces a refreshed load; a cancelled or failed one leaves
        // the list as it is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            startRequest(true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //region: QuestionaryAdapter.Listener

    @Override
    public void onItemClick(QuestionaryModelView item) {
        // Opens the underlying Questionary with REQUEST_CODE so its reply comes back to
        // onActivityResult.
        router.openQuestionary(item.getModel(), REQUEST_CODE);
    }

    //endregion: QuestionaryAdapter.Listener
}
