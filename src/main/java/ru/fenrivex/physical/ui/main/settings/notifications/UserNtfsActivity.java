/*
 * Screen that loads the user's notification settings through UserNtfsPresenter and saves edits
 * through it, handing each request's Subscription to addSubscription.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;

public class UserNtfsActivity extends AbstractNtfsActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, UserNtfsActivity.class);
    }

    @Inject
    UserNtfsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Включаем внедрение зависимостей
        App.injector().inject(this);

        // Подключаем Презентер
        this.presenter.attach(this);

        // This runs only after injection and attach, because the presenter field is null before
        // inject and results need an attached target.
        startRequest();
    }

    @Override
    protected void onDestroy() {
        // Every attach in onCreate is paired with this detach.
        super.onDestroy();

        // Отключаем Презентер
        this.presenter.detach();
    }

    @Override
    protected void startRequest() {
        super.startRequest();

        // Запускаем загрузку настроек уведомлений
        addSubscription(presenter.loadData());
    }

    @Override
    protected void saveSettings(List<NtfsItem> items) {
        addSubscription(presenter.saveSettings(items));
    }

}
