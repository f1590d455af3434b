/*
 * Base screen for one message. It shows the date, title and HTML body in a WebView, lists
 * attachments as tappable rows, and has reply and mark buttons. Subclasses supply a presenter.
 * Tapping an attachment row starts its download through that presenter, whose results come back to
 * onAttachmentDownloaded or onAttachmentDownloadError. The body is rendered only once the WebView
 * has a width, because that width sets the formatting width.
 */
package ru.fenrivex.physical.ui.main.messaging;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.model.MessageAttachment;

public abstract class AbstractMessageActivity extends ToolbarActivity {

    @BindView(R.id.text_date)
    public TextView textDate;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.text_message)
    public WebView contentMessage;
    @BindView(R.id.btn_attachments) public TextView btnAttachments;
    @BindView(R.id.layout_attachments) public ViewGroup layoutAttachments;
    @BindView(R.id.btn_reply)
    public Button btnReply;
    @BindView(R.id.btn_mark)
    public Button btnMark;

    @Inject
    public Session session;
    @Inject
    public Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);

        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, since contentMessage is null until then.
        HtmlUtils.prepareWebView(contentMessage);
    }

    @OnClick(R.id.btn_reply)
    public void onButtonReplyClick() {
        // no-op by default
    }

    /**
     * If the WebView is already laid out, the body is rendered at once. Otherwise a layout
     * listener waits for the first pass with a non-zero width, then removes itself so the body is
     * rendered only once.
     */
    protected void loadMessageContent(final String content) {
        if (contentMessage.getWidth() > 0) {
            loadMessageContent(content, contentMessage.getWidth());
        } else {
            contentMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    final int width = contentMessage.getWidth();
                    if (width > 0) {
                        contentMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        loadMessageContent(content, width);
                    }
                }
            });
        }
    }

    private void loadMessageContent(String content, int webViewWidthPx) {
        // The base URL follows the demo flag, so relative links and resources in the HTML resolve
        // against the demo or the normal endpoint.
        final String endpoint = session.isDemoUser()? config.getDemoEndpoint() : config.getEndpoint();
        contentMessage.loadDataWithBaseURL(
                endpoint,
                HtmlUtils.applySpecialFormatting(content,
                        "0000ff",
                        (int) (webViewWidthPx * 0.95f)
                        ),
                "text/html",
                "utf-8",
                null);
    }

    /**
     * A null or empty list leaves btnAttachments' visibility unchanged. Each call appends one row
     * per attachment to layoutAttachments.
     */
    protected void processAttachments(List<MessageAttachment> attachments) {
        if (attachments != null && !attachments.isEmpty()) {
            btnAttachments.setVisibility(View.VISIBLE);
            final Context context = getContext();
            for (final MessageAttachment attachment : attachments) {
                addAttachmentView(context, attachment);
            }
        }
    }

    private void addAttachmentView(final Context context, final MessageAttachment attachment) {
        final TextView btnOpen = new TextView(context);

        btnOpen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        btnOpen.setTextColor(ContextCompat.getColor(context, R.color.grey_light));
        // One padding value is used for all four sides and for the gap between the icon and the
        // text.
        final int p = context.getResources().getDimensionPixelSize(R.dimen.screen_default_padding_small);
        btnOpen.setPadding(p, p, p, p);
        btnOpen.setCompoundDrawablePadding(p);
        btnOpen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attachment, 0, 0, 0);
        btnOpen.setBackgroundResource(Drawables.getSelectableItemBackground(context));
        btnOpen.setGravity(Gravity.CENTER_VERTICAL);

        btnOpen.setText(attachment.filename);
        btnOpen.setLines(1);
        // Single line with middle ellipsis, so both the start and the extension of a long filename
        // stay visible.
        btnOpen.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        btnOpen.setOnClickListener(v -> {
            // The progress shown here is hidden again in onAttachmentDownloaded or
            // onAttachmentDownloadError.
            showProgress();
            addSubscription(getPresenter().downloadAttachment(attachment));
        });

        layoutAttachments.addView(btnOpen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @OnClick(R.id.btn_attachments)
    public void onButtonAttachmentsClick() {
        // Toggles the list. After the click, the button's selected state equals the list's new
        // expanded state: a VISIBLE list becomes GONE and the button is deselected.
        final boolean expanded = (layoutAttachments.getVisibility() == View.VISIBLE);
        btnAttachments.setSelected(!expanded);
        if (expanded) {
            layoutAttachments.setVisibility(View.GONE);
        } else {
            layoutAttachments.setVisibility(View.VISIBLE);
        }
    }

    public void onAttachmentDownloaded(Uri uri, String mimeType) {
        hideProgress();

        final Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        // The grant flags let the app that handles ACTION_VIEW read and write the content URI
        // built from the cached file.
        viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        viewIntent.setDataAndType(uri, mimeType);
        Activities.safeStart(this, viewIntent);
    }

    public void onAttachmentDownloadError(String message) {
        hideProgress();
        onError(message);
    }

    /**
     * The presenter whose downloadAttachment is subscribed when an attachment row is tapped.
     */
    protected abstract AbstractMessageActivityPresenter<?> getPresenter();
}
