/*
 * Composes a message to the bank with CreateMessageActivityPresenter. onCreate prefills the form
 * from an optional draft or reply extra and starts loading categories. The presenter answers
 * through onReceiveCategories, onAttachmentAdded, onMessageSent or onError. The categories field
 * mirrors the spinner positions, and the attachments field mirrors the rows in layoutAttachments;
 * send reads both. Progress is shown before a pick or a send and hidden in the matching callback.
 */
package ru.fenrivex.physical.ui.main.messaging.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.messaging.MessagingActivity;
import ru.fenrivex.physical.ui.widgets.ItemAttachment;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.CustomerMessage;
import ru.cytanex.api.model.CustomerMessageCategory;
import ru.cytanex.api.model.MessageAttachment;

import spike.views.Singletoast;

/**
 * Writes a message to the bank: a category, a subject, the text and files when the category
 * takes them. Started with a draft it edits that message; started with a bank message it replies
 * to it in the bank's reply category.
 */
public class CreateMessageActivity extends ToolbarActivity {

    /**
     * Intent keys for the two optional start modes. Both values travel as Serializable extras and
     * are cast back in onCreate.
     */
    private static final String EXTRA_DRAFT = "draft";
    private static final String EXTRA_REPLY_TO = "reply_to";
    private static final int REQUEST_CODE_FILE = 1;

    /**
     * Set by the members injector, which writes the field directly, so it must stay non-private.
     */
    @Inject
    CreateMessageActivityPresenter presenter;

    private PmLceLayout lce;
    private Spinner spinnerCategory;
    private EditText editSubject;
    private EditText editContent;
    private View btnAddAttachment;
    private ViewGroup layoutAttachments;
    private Button btnSend;

    /**
     * Normally at most one of these is set. If both extras are present, draft wins for subject,
     * text and category, while replyTo still wins for bankMessageId in send.
     */
    private CustomerMessage draft;
    private BankMessage replyTo;
    /**
     * Parallel to the spinner's adapter: spinner position i is categories.get(i), which
     * selectedCategory relies on.
     */
    private final List<CustomerMessageCategory> categories = new ArrayList<>();
    private final List<MessageAttachment> attachments = new ArrayList<>();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CreateMessageActivity.class);
    }

    public static Intent getStartIntent(Context context, CustomerMessage draft) {
        return getStartIntent(context).putExtra(EXTRA_DRAFT, draft);
    }

    public static Intent getStartIntent(Context context, BankMessage replyTo) {
        return getStartIntent(context).putExtra(EXTRA_REPLY_TO, replyTo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, since presenter is null until then.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_create_message);
        lce = findViewById(R.id.lce);
        spinnerCategory = findViewById(R.id.spinner_category);
        editSubject = findViewById(R.id.edit_subject);
        editContent = findViewById(R.id.edit_content);
        btnAddAttachment = findViewById(R.id.btn_add_attachment);
        layoutAttachments = findViewById(R.id.layout_attachments);
        btnSend = findViewById(R.id.btn_send);

        draft = (CustomerMessage) getIntent().getSerializableExtra(EXTRA_DRAFT);
        replyTo = (BankMessage) getIntent().getSerializableExtra(EXTRA_REPLY_TO);
        if (draft != null) {
            editSubject.setText(draft.subject);
            editContent.setText(draft.content);
            // Draft attachments take the same path as picked files, so each gets a removable row.
            // The visibility of their container is decided later, when categories arrive.
            if (draft.attachments != null) {
                for (MessageAttachment attachment : draft.attachments) {
                    onAttachmentAdded(attachment);
                }
            }
        } else if (replyTo != null && replyTo.subject != null) {
            // Used only without a draft. A bank message without a subject leaves the subject field
            // empty.
            editSubject.setText(getString(R.string.create_message_reply_subject, replyTo.subject));
        }

        // Changing the category hides or shows the attachment controls. Attachments already added
        // stay in the list while hidden, and send drops them for a category that refuses files.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateAttachmentsAllowed();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                updateAttachmentsAllowed();
            }
        });
        btnAddAttachment.setOnClickListener(v -> pickFile());
        btnSend.setOnClickListener(v -> send());
        // Reload re-runs the category request; it is the way out of the error state that onError
        // shows while no categories are loaded.
        lce.setOnReloadClickListener(v -> loadCategories());

        loadCategories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    private void loadCategories() {
        lce.showProgress();
        addSubscription(presenter.loadCategories());
    }

    /**
     * Rebuilds the spinner from scratch on every load, so a reload replaces rather than appends.
     * The selection starts at 0 and moves to the category whose id equals the wanted id. With no
     * match the first entry stays; with duplicate ids the last match wins. Example: ids A, B, C
     * with wanted C selects position 2.
     */
    void onReceiveCategories(List<CustomerMessageCategory> list) {
        categories.clear();
        categories.addAll(list);
        final List<String> names = new ArrayList<>(list.size());
        int selected = 0;
        // A draft keeps its category, a reply takes the one the bank asked for.
        final String wanted = draft != null ? draft.categoryId : replyTo != null ? replyTo.replyCategory : null;
        for (int i = 0; i < list.size(); i++) {
            final CustomerMessageCategory category = list.get(i);
            names.add(category.name);
            if (wanted != null && wanted.equals(category.id)) {
                selected = i;
            }
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategory.setAdapter(adapter);
        spinnerCategory.setSelection(selected);
        // Called directly so the controls are right at once, because the spinner's listener does
        // not fire when the position is unchanged.
        updateAttachmentsAllowed();
        if (list.isEmpty()) {
            lce.showEmpty(R.string.create_message_no_categories);
        } else {
            lce.showContent();
        }
    }

    /**
     * Null when nothing is selected (position -1) or before categories have loaded; send reports
     * that as a missing category.
     */
    private CustomerMessageCategory selectedCategory() {
        final int position = spinnerCategory.getSelectedItemPosition();
        return position >= 0 && position < categories.size() ? categories.get(position) : null;
    }

    /**
     * Files are offered only for a category that takes them (an unset flag counts as allowed).
     */
    private void updateAttachmentsAllowed() {
        final CustomerMessageCategory category = selectedCategory();
        final boolean allowed = category != null && !Boolean.FALSE.equals(category.attachments);
        btnAddAttachment.setVisibility(allowed ? View.VISIBLE : View.GONE);
        layoutAttachments.setVisibility(allowed ? View.VISIBLE : View.GONE);
    }

    private void pickFile() {
        // Any MIME type from any openable source. CATEGORY_OPENABLE keeps the result readable
        // through ContentResolver.openInputStream, which the presenter uses.
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.create_message_add_attachment)),
                REQUEST_CODE_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FILE) {
            final Uri uri = data != null ? data.getData() : null;
            if (resultCode == Activity.RESULT_OK && uri != null) {
                showProgress();
                addSubscription(presenter.addAttachment(uri));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reached both from the presenter after a file is read and from onCreate for draft
     * attachments; on the draft path no progress is pending. The captured attachment and view let
     * the remove listener undo exactly this row.
     */
    void onAttachmentAdded(final MessageAttachment attachment) {
        hideProgress();
        attachments.add(attachment);
        final ItemAttachment view = new ItemAttachment(this);
        view.setTitle(attachment.filename);
        view.setRemoveListener(v -> {
            attachments.remove(attachment);
            layoutAttachments.removeView(view);
        });
        layoutAttachments.addView(view);
    }

    /**
     * All three checks run before returning, so every missing input is flagged at once rather than
     * one per tap. Trimmed text is what gets both checked and sent.
     */
    private void send() {
        final CustomerMessageCategory category = selectedCategory();
        final String subject = editSubject.getText().toString().trim();
        final String content = editContent.getText().toString().trim();
        boolean valid = true;
        if (TextUtils.isEmpty(subject)) {
            editSubject.setError(getString(R.string.create_message_error_subject));
            valid = false;
        }
        if (TextUtils.isEmpty(content)) {
            editContent.setError(getString(R.string.create_message_error_content));
            valid = false;
        }
        if (category == null) {
            Singletoast.show(this, R.string.create_message_error_category);
            valid = false;
        }
        if (!valid) {
            return;
        }

        final CustomerMessage message = new CustomerMessage();
        // Sending a draft with its id changes that message instead of creating another.
        message.id = draft != null ? draft.id : null;
        message.categoryId = category.id;
        message.category = category.name;
        message.subject = subject;
        message.content = content;
        // A reply links to the bank message it answers, and an edited draft keeps the bank message
        // it was linked to; otherwise there is no link.
        message.bankMessageId = replyTo != null ? replyTo.id : draft != null ? draft.bankMessageId : null;
        // Null rather than an empty list when there is nothing to send or the category refuses
        // files. Otherwise a copy, so removing a row later cannot change the message in flight.
        message.attachments = attachments.isEmpty() || Boolean.FALSE.equals(category.attachments)
                ? null : new ArrayList<>(attachments);

        showProgress();
        addSubscription(presenter.send(message));
    }

    /**
     * The messaging screen is brought forward on the customer tab; an open one reloads that list.
     */
    void onMessageSent() {
        hideProgress();
        Singletoast.show(this, R.string.create_message_sent);
        final Intent intent = MessagingActivity.getStartIntent(this, MessagingActivity.TAB_CUSTOMER_MESSAGES);
        // CLEAR_TOP with SINGLE_TOP reuses an existing messaging activity and drops everything
        // above it. finish still closes this screen when no messaging activity was open.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * While no categories are loaded, the error replaces the form in the LCE layout, where reload
     * can retry. Once the form is up, errors from picking or sending go to the base handler and
     * the typed text stays.
     */
    @Override
    public void onError(String msg) {
        hideProgress();
        if (categories.isEmpty()) {
            lce.showError(msg);
        } else {
            super.onError(msg);
        }
    }
}
