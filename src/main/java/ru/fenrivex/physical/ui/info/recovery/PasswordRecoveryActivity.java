/*
 * Password recovery screen: the proceed button sends a login, card number and phone through the
 * presenter, which answers with one of three callbacks. The presenter is injected and attached in
 * onCreate and detached in onDestroy. Every result path, onError included, hides the progress
 * shown on click. Success and blocked results end in a non-cancelable dialog whose OK button
 * finishes the screen, while an ordinary error only shows a toast and leaves the form open.
 */
package ru.fenrivex.physical.ui.info.recovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.fenrivex.physical.ui.widgets.PmEditField;

import spike.views.Singletoast;

public class PasswordRecoveryActivity extends ToolbarActivity {

    @BindView(R.id.field_login)
    PmEditField fieldLogin;
    @BindView(R.id.field_card)
    PmCardEditField fieldCard;
    @BindView(R.id.field_phone)
    PmEditField fieldPhone;

    @Inject PasswordRecoveryPresenter presenter;

    public static Intent getStartIntent(Context context)
    {
        return new Intent(context, PasswordRecoveryActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, otherwise presenter is still null on the next line.
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_password_recovery);
        // Binding looks views up in the content set on the line above, so it cannot move before
        // setContentView.
        ButterKnife.bind(this);

        // Gives a digits keyboard for the card number and a phone pad for the phone.
        fieldCard.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        fieldPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        presenter.detach();
    }

    @OnClick(R.id.btn_proceed) void onButtonProceedClick()
    {
        String login = fieldLogin.getCurrentValue();
        String card = fieldCard.getCurrentValue();
        String phone = fieldPhone.getCurrentValue();

        // Values go out exactly as read, with no local checks. The subscription is handed to the
        // base activity, and progress stays up until one of the callbacks below hides it.
        showProgress();
        addSubscription(presenter.recoverPassword(login, card, phone));
    }

    @Override public void onError(String message)
    {
        hideProgress();
        super.onError(message);
    }

    public void onPasswordRecoverySuccess()
    {
        hideProgress();
        showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                .setTitle(R.string.password_recovery_success_title)
                .setMessage(R.string.password_recovery_success_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> finish())
        );
    }

    public void onPasswordRecoveryError()
    {
        hideProgress();
        Singletoast.show(this, R.string.password_recovery_error);
    }

    public void onPasswordRecoveryBlocked()
    {
        hideProgress();
        showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                .setTitle(R.string.password_recovery_blocked_title)
                .setMessage(R.string.password_recovery_blocked_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> finish())
        );
    }
}
