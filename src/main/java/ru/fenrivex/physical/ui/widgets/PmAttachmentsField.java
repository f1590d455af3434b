/*
 * Keeps two parallel records: the attachments list and the item views in layoutAttachments.
 * onAttachmentAdded and onAttachmentRemoved change both together and then notify listeners. A pick
 * goes from the add button, through the host activity's result callback, to onFilePicked, which
 * checks the type with the presenter and starts the upload. The presenter answers through
 * onAttachmentAdded, onAttachmentRemoved or onError, and the field cancels its own subscriptions
 * when it leaves the window.
 */
package ru.fenrivex.physical.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.cytanex.apijson.upload.responses.UploadFileResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

/**
 * Field of files attached to a petition: each picked file is uploaded at once and listed with a
 * remove button; the value is the list of uploaded files. The title button folds the list.
 */
public class PmAttachmentsField extends LinearLayout implements PmWidget<ArrayList<UploadFileResponse>>, PresenterView {

    /**
     * The request code sent with the pick. The result is routed by the callback passed to
     * startActivityForResult.
     */
    private static final int REQUEST_CODE_PICK_FILE = 41;
    private static final String[] MIME_TYPES = {"application/pdf", "image/jpeg", "image/png", "image/tiff"};

    @BindView(R.id.btn_attachments)
    View btnAttachments;
    @BindView(R.id.layout_attachments)
    ViewGroup layoutAttachments;
    @BindView(R.id.layout_attachments_group)
    ViewGroup layoutAttachmentsGroup;
    @BindView(R.id.btn_add_attachment)
    View btnAddAttachment;
    @BindView(R.id.text_hint)
    TextView textHint;
    @BindView(R.id.text_error)
    TextView textError;

    @Inject
    AttachmentsFieldPresenter presenter;

    /**
     * Owned by the field. getCurrentValue hands out copies, so listeners cannot change this list.
     */
    private final ArrayList<UploadFileResponse> attachments = new ArrayList<>();
    private final List<ValueChangeListener<ArrayList<UploadFileResponse>>> valueChangeListeners = new ArrayList<>();
    /**
     * Holds the upload and delete calls so they can be cancelled when the view is detached.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public PmAttachmentsField(Context context) {
        this(context, null);
    }

    public PmAttachmentsField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_attachments_field, this, true);
        // Binding must come before setError, which uses textError and textHint.
        ButterKnife.bind(this);
        App.injector().inject(this);
        // The field starts with the hint shown and the error line hidden.
        setError(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with detach in onDetachedFromWindow, so the presenter has this view only while
        // the field is in a window.
        presenter.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing first stops pending uploads and deletes before the presenter loses its
        // view.
        clearSubscriptions();
        presenter.detach();
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.btn_attachments)
    void onButtonAttachmentsClick() {
        layoutAttachmentsGroup.setVisibility(layoutAttachmentsGroup.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * Opens the system file picker; only the host screen can receive its result.
     */
    @OnClick(R.id.btn_add_attachment)
    void onButtonAddAttachment() {
        // In any other context the click does nothing.
        if (!(getContext() instanceof BaseActivity)) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES);
        ((BaseActivity) getContext()).startActivityForResult(
                Intent.createChooser(intent, getContext().getString(R.string.attachments_pick_file)),
                REQUEST_CODE_PICK_FILE,
                (requestCode, resultCode, data) -> {
                    // A cancelled pick, or a result without a URI, is ignored silently.
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                        onFilePicked(data.getData());
                    }
                });
    }

    private void onFilePicked(Uri uri) {
        final String mimeType = presenter.getMimeType(getContext(), uri);
        // A null type from the presenter rejects the file with an error, and nothing is uploaded.
        if (mimeType == null) {
            setError(getContext().getString(R.string.attachments_error_type));
            return;
        }
        // Clears any earlier type error before the upload starts.
        setError(null);
        addSubscription(presenter.addAttachmentFromUri(getContext(), uri, mimeType));
    }

    void onAttachmentAdded(UploadFileResponse attachment) {
        attachments.add(attachment);
        final ItemAttachment item = new ItemAttachment(getContext());
        item.setTitle(attachment.fileName);
        // A new item takes the field's current enabled state.
        item.setEnabled(isEnabled());
        // Removal goes through the presenter, which receives the item view so it can pass it back
        // to onAttachmentRemoved.
        item.setRemoveListener(v -> addSubscription(presenter.deleteFile(attachment, item)));
        layoutAttachments.addView(item);
        // The group is opened so a newly added file is visible even if the list was folded.
        layoutAttachmentsGroup.setVisibility(VISIBLE);
        notifyValueChanged();
    }

    void onAttachmentRemoved(UploadFileResponse attachment, View attachmentView) {
        // List.remove uses equals, so if two entries are equal only the first one is removed.
        attachments.remove(attachment);
        layoutAttachments.removeView(attachmentView);
        notifyValueChanged();
    }

    private void notifyValueChanged() {
        final ArrayList<UploadFileResponse> value = getCurrentValue();
        for (ValueChangeListener<ArrayList<UploadFileResponse>> listener : valueChangeListeners) {
            listener.onValueChanged(value);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (btnAttachments instanceof TextView) {
            ((TextView) btnAttachments).setText(title);
        }
    }

    @Override
    public void setHint(CharSequence hint) {
        textHint.setText(hint);
    }

    @Override
    public void setError(CharSequence error) {
        // null means no error. An empty string still counts as an error and hides the hint.
        final boolean hasError = error != null;
        textError.setText(hasError ? error : "");
        // The hint and the error share one line.
        textError.setVisibility(hasError ? VISIBLE : GONE);
        textHint.setVisibility(hasError ? GONE : VISIBLE);
    }

    @Override
    public void setIcon(Drawable icon) {
        if (btnAttachments instanceof TextView) {
            ((TextView) btnAttachments).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    @Override
    public void setSubText(CharSequence subText) {
        setHint(subText);
    }

    @Override
    public void addValueChangedListener(ValueChangeListener<ArrayList<UploadFileResponse>> listener) {
        // A listener is registered only once, however many times it is added.
        if (!valueChangeListeners.contains(listener)) {
            valueChangeListeners.add(listener);
        }
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener<ArrayList<UploadFileResponse>> listener) {
        valueChangeListeners.remove(listener);
    }

    /**
     * Files already uploaded elsewhere are listed as they are.
     */
    @Override
    public void setCurrentValue(ArrayList<UploadFileResponse> value) {
        attachments.clear();
        layoutAttachments.removeAllViews();
        if (value != null) {
            for (UploadFileResponse attachment : value) {
                // Each file goes through onAttachmentAdded, which notifies listeners for every
                // file. Example: setting two files calls listeners three times, with one file,
                // with two, then with two again from the call below.
                onAttachmentAdded(attachment);
            }
        }
        notifyValueChanged();
    }

    @Override
    public ArrayList<UploadFileResponse> getCurrentValue() {
        return new ArrayList<>(attachments);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The add button and the items follow the new state. The title button is not changed here,
        // so the list can still be folded.
        super.setEnabled(enabled);
        btnAddAttachment.setEnabled(enabled);
        for (int i = 0; i < layoutAttachments.getChildCount(); i++) {
            layoutAttachments.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void setVisibilityFlags(int flags) {
        // The flags are tested bitwise, so both FLAG_HINT_VISIBLE and FLAG_ERROR_VISIBLE may be
        // set at once.
        textHint.setVisibility((flags & FLAG_HINT_VISIBLE) > 0 ? VISIBLE : GONE);
        textError.setVisibility((flags & FLAG_ERROR_VISIBLE) > 0 ? VISIBLE : GONE);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subscriptions.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        subscriptions.clear();
    }

    @Override
    public void onError(String errorMessage) {
        // Presenter errors appear as a toast, which leaves the field's error line for type errors
        // only.
        Singletoast.show(getContext(), errorMessage);
    }
}
