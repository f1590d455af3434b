/*
 * Shows a dialog that asks for a nickname for a given card number and saves the pair through its
 * presenter. The constructor injects and attaches the presenter, builds the layout, and wires the
 * save button to show progress and start the presenter's request, handing the returned
 * subscription to addSubscription. The presenter answers through onCardSaved or
 * onForeignCardSaveError. The listener gets true after a save and false when the dialog is
 * cancelled. Detaching from the window detaches the presenter.
 */
package ru.fenrivex.physical.ui.common.cardsave;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import spike.views.Singletoast;

public class SaveForeignCardDialog extends PresenterViewDialog {

    public interface Listener {
        void onCardSave(boolean success);
    }

    @Inject
    SaveForeignCardDialogPresenter presenter;

    private final Listener listener;
    private final EditText editText;
    private final PmLceLayout lce;

    public SaveForeignCardDialog(Context context, String cardNumber, Listener listener) {
        super(context, R.style.Pervomay_Dialog);

        // Injection must come before attach, because the presenter field stays null until the
        // injector fills it.
        App.injector().inject(this);
        presenter.attach(this);

        this.listener = listener;
        // cancel() from the cancel button reaches this listener and reports false. dismiss() in
        // onCardSaved does not go through it, so a successful save never also reports false.
        super.setOnCancelListener(dialog -> SaveForeignCardDialog.this.listener.onCardSave(false));

        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_save_foreign_card, null);
        lce = layout.findViewById(R.id.lce);
        editText = layout.findViewById(R.id.edit_text);
        layout.findViewById(R.id.btn_cancel).setOnClickListener(v -> cancel());
        layout.findViewById(R.id.btn_save).setOnClickListener(v -> {
            lce.showProgress();
            // The nickname is read when the button is clicked, not when the dialog is built, so
            // whatever the user typed last is sent.
            addSubscription(presenter.saveForeignCard(cardNumber, editText.getText().toString()));
        });
        setContentView(layout);

        // This blocks cancelling with the back key or by touching outside the dialog, which leaves
        // the cancel button as the user's way out.
        setCancelable(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detach();
    }

    /**
     * A null or empty server text falls back to the default "saved" string. The dialog is
     * dismissed before the listener hears true.
     */
    void onCardSaved(String text) {
        if (TextUtils.isEmpty(text)) {
            Singletoast.show(getContext(), R.string.save_foreign_card_saved);
        } else {
            Singletoast.show(getContext(), text);
        }
        dismiss();
        listener.onCardSave(true);
    }

    void onForeignCardSaveError(String error) {
        this.onError(error);
    }

    @Override
    public void onError(String error) {
        // Swapping the progress view back to the content keeps the entered nickname visible so the
        // user can try again.
        lce.showContent();
        Singletoast.show(getContext(), error);
    }
}
