/*
 * Entry screen that injects its presenter and, unless a session is already active, runs the
 * presenter's startup work. When that work ends, it may ask for the notification permission and
 * then hands off to the info screen through the router. An optional ExternalResource extra is set
 * by getStartIntent and forwarded by startApp; when the extra is absent, the presenter is also
 * asked to check for a first launch. If a session is already active, the activity simply finishes.
 * The presenter is attached in onCreate and detached in onDestroy, and it calls back
 * onInitCompleted when init ends.
 */
package ru.fenrivex.physical.ui.splash;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.utils.content.ExternalResource;

public class SplashActivity extends BaseActivity {

    private static final String EXTRA_RESOURCE = "resource";

    private static final int REQUEST_CODE_PUSH = 101;

    public static Intent getStartIntent(Context context, ExternalResource resource) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_RESOURCE, resource);
        return intent;
    }

    @Inject
    SplashPresenter presenter;

    private final SplashActivityRouter router = new SplashActivityRouter(this);

    @Override
    protected boolean isSessionAware() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
        // Injection has to come before attach, because the presenter field stays null until the
        // injector fills it.
        App.injector().inject(this);

        presenter.attach(this);
        setContentView(R.layout.activity_splash);

        if (presenter.isSessionActive()) {
            finish();
        } else {
            // The first-launch purge is requested only when the activity was started without a
            // resource extra; the returned subscription is handed to addSubscription.
            addSubscription(presenter.init(!getIntent().hasExtra(EXTRA_RESOURCE)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.detach();
    }

    public void onInitCompleted() {
        if (!presenter.isPushAvailable()) {
            startApp();
            return;
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that
        // level, or when the permission is already granted, the app starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_PUSH);
            } else {
                startApp();
            }
        } else {
            startApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        startApp();
    }

    private void startApp() {
        // Passes the resource extra on if it is present; null makes the router use the start
        // intent without a resource.
        if (getIntent().hasExtra(EXTRA_RESOURCE)) {
            router.showInfo(getIntent().getParcelableExtra(EXTRA_RESOURCE));
        } else {
            router.showInfo(null);
        }
    }

}
