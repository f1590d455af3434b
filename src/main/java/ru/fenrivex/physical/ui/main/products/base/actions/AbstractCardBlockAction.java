/*
 * Asks the user to confirm blocking a card, then gets the card id from the subclass, saves a
 * petition carrying that id, and opens a signing dialog for the saved petition. Control runs from
 * execute to the confirmation dialog, then to blockCard, then to signLockingPetition. blockCard is
 * an Rx chain that does its work on the io scheduler and delivers results on the main thread.
 * Subclasses are called back at the end through updateCardStateToBlocked and onCardBlockSuccess,
 * or through onCardBlockError if getting the id or saving fails. Each stage stores its dialog in
 * the inherited activeDialog, so cancel() dismisses whichever dialog is current and unsubscribes
 * the pending request.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.api.model.Document;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.views.Singletoast;

public abstract class AbstractCardBlockAction<T> extends AbstractProductAction<T> {

    /**
     * Petition item code and blocking reason sent with every request from this class; the reason
     * is fixed, so every block is filed with the same reason value.
     */
    private static final String PETITION_CODE = "block_card";
    private static final String BLOCK_REASON_TYPE = "card_lost";

    protected final JsonApi jsonApi = App.core().getJsonApi();
    protected final Session session = App.core().getSession();

    /**
     * Every id this emits starts its own petition save in flatMap, so emitting more than one id
     * would save more than one petition.
     */
    protected abstract Observable<String> getCardId(T product);
    protected abstract void onCardBlockSuccess(T product);
    protected abstract void onCardBlockError(Throwable throwable);

    @Override
    public void execute(Context context, T product) {
        // Nothing is sent until OK is pressed; the negative button has no listener, so Cancel only
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Pervomay_AlertDialog);
        builder.setTitle(R.string.card_action_block);
        builder.setMessage(R.string.card_hint_block);
        builder.setPositiveButton(R.string.ok, (dialog1, which) -> {
            // The progress dialog replaces the confirmation dialog in activeDialog, so cancel()
            // can close it while the request runs.
            activeDialog = PmProgressDialog.fromContext(context);
            activeDialog.show();
            blockCard(context, product);
        });
        builder.setNegativeButton(R.string.cancel, null);
        activeDialog = builder.show();
    }

    private void blockCard(@NonNull Context context, @NonNull T product) {
        // flatMap turns the card id into a savePetition call, so a failure in either getCardId or
        // the save reaches the same onError.
        Subscription subscription = getCardId(product)
                .flatMap(id -> {
                    PetitionsSaveRequest request = new PetitionsSaveRequest();
                    request.itemCode = PETITION_CODE;
                    // The petition fields map holds the blocking reason under "blocking_reason"
                    // and the emitted id under "cardId".
                    request.fields = new HashMap<String, Object>() {{
                        put("blocking_reason", BLOCK_REASON_TYPE);
                        put("cardId", id);
                    }};
                    return jsonApi.savePetition(request).toObservable();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetitionsSaveResponse>() {
                    // Left empty because the whole result is handled per response in onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The progress dialog is dismissed before the subclass handles the error,
                        // so its handler runs with no dialog on screen.
                        dismissActiveDialog();
                        onCardBlockError(throwable);
                    }

                    @Override
                    public void onNext(PetitionsSaveResponse petitionsSaveResponse) {
                        dismissActiveDialog();
                        // The petitionId from the save response becomes the document id that the
                        // signing dialog signs.
                        signLockingPetition(context, product, petitionsSaveResponse.petitionId);
                    }
                });

        // Kept in subs so cancel() can unsubscribe it; once unsubscribed, neither onNext nor
        // onError runs, so no signing dialog opens.
        subs.add(subscription);
    }

    private void signLockingPetition(@NonNull Context context, @NonNull T card, String documentId) {
        // The signing dialog is opened with document type "custom_petition" and the id of the
        // petition just saved.
        DocumentSigningDialog dialog = new DocumentSigningDialog(context, "custom_petition", documentId);
        dialog.setListener(new DocumentSigningDialog.DocumentSigningListener() {
            @Override
            public void onSuccess(Document document) {
                // The card state is updated before the subclass success callback, so that callback
                // already sees the card marked as blocked. On cancel, only a toast is shown and
                // the card state is left unchanged.
                updateCardStateToBlocked(card);

                onCardBlockSuccess(card);
            }

            @Override
            public void onCancel() {
                Singletoast.show(context, R.string.msg_operation_cancelled);
            }
        });
        // Dismissing the signing dialog clears activeDialog, so a later cancel() does not try to
        // dismiss it a second time.
        dialog.setOnDismissListener(dialog1 -> activeDialog = null);
        dialog.show();
        activeDialog = dialog;
    }

    /**
     * Called only after the signed petition is confirmed, never right after the save.
     */
    protected abstract void updateCardStateToBlocked(T card);

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_card_block;
    }

    /**
     * The same string also titles the confirmation dialog opened in execute.
     */
    @Override
    public int getActionTitle() {
        return R.string.card_action_block;
    }
}
