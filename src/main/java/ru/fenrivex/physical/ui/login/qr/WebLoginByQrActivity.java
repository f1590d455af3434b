/*
 * Shows the confirmation screen for signing in to the web with a scanned QR code. onCreate
 * inflates and binds the views, injects the presenter, attaches it, shows a spinner and starts
 * loading the explanatory text. The confirm and cancel buttons send the stored uuid to the
 * presenter, which calls back onLocalizationLoad or onLoginSuccess, or finishes the activity.
 */
package ru.fenrivex.physical.ui.login.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.utils.HtmlUtils;

public class WebLoginByQrActivity extends ToolbarActivity {
    public static final String UUID_EXTRA = "uuidExtra";

    @Inject
    WebLoginByQrPresenter presenter;
    @BindView(R.id.text)
    TextView text;

    public static Intent getStartIntent(Context context, String uuid) {
        Intent intent = new Intent(context, WebLoginByQrActivity.class);
        intent.putExtra(UUID_EXTRA, uuid.replace("isfront://", ""));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_login_by_qr);
        ButterKnife.bind(this);
        // Injection must come before presenter.attach, since the presenter field is null until
        // then; ButterKnife.bind needs setContentView first so the views exist.
        App.injector().inject(this);

        presenter.attach(this);
        showProgress();
        addSubscription(presenter.loadLocalization());
    }

    @Override
    protected void onDestroy() {
        presenter.detach();

        super.onDestroy();
    }

    public void onLoginSuccess() {
        // Finishing happens in the dismiss listener, so the screen closes whether the dialog goes
        // away through the OK button or some other way.
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                .setMessage(R.string.web_qr_login_success)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> finish())
                .create();
        alertDialog.show();
    }

    @OnClick(R.id.confirm_login)
    public void onConfirmLogin(View view) {
        showProgress();
        addSubscription(presenter.performLogin(getIntent().getStringExtra(UUID_EXTRA)));
    }

    @OnClick(R.id.cancel_login)
    public void onCancelLogin(View view) {
        showProgress();
        addSubscription(presenter.cancelLogin(getIntent().getStringExtra(UUID_EXTRA)));
    }

    public void onLocalizationLoad(String s) {
        text.setText(HtmlUtils.getSpannedFromHtml(s));
    }
}
