/*
 * Presenter behind CreateMessageActivity. Each method builds one RxJava chain composed with withIo
 * and toMainThread and returns the Subscription, which the activity registers. PmSub passes each
 * result to callOnNext together with the attached view. readAttachment does the blocking work: it
 * reads a picked file into memory and packs it as a MessageAttachment.
 */
package ru.fenrivex.physical.ui.main.messaging.create;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.MemoryUtils;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.CustomerMessage;
import ru.cytanex.api.model.CustomerMessageCategory;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.MessageAttachment;

import rx.Observable;
import rx.Subscription;

/**
 * Loads the message categories, turns picked files into attachments and sends the message.
 */
public class CreateMessageActivityPresenter extends Presenter<CreateMessageActivity> {

    private final IsFrontApi api;

    @Inject
    public CreateMessageActivityPresenter(IsFrontApi api) {
        this.api = api;
    }

    Subscription loadCategories() {
        return api.customerMessageCategories()
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<List<CustomerMessageCategory>>() {
                    @Override
                    protected void callOnNext(CreateMessageActivity view, List<CustomerMessageCategory> categories) {
                        view.onReceiveCategories(categories);
                    }
                });
    }

    /**
     * The file goes inside the message as Base64, as the bank's XML API carries attachments, so it
     * is read whole on the io scheduler.
     */
    Subscription addAttachment(final Uri uri) {
        // The application context is taken on the calling thread before the work moves off it, so
        // the background read does not hold the activity.
        final Context context = getViewContext().getApplicationContext();
        // fromCallable turns an IOException or the out-of-memory IllegalStateException into an
        // error emission rather than a thrown exception.
        return Observable.fromCallable(() -> readAttachment(context, uri))
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<MessageAttachment>() {
                    @Override
                    protected void callOnNext(CreateMessageActivity view, MessageAttachment attachment) {
                        view.onAttachmentAdded(attachment);
                    }
                });
    }

    /**
     * The returned Document is not inspected; its arrival alone triggers onMessageSent.
     */
    Subscription send(CustomerMessage message) {
        return api.createCustomerMessage(message)
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<Document>() {
                    @Override
                    protected void callOnNext(CreateMessageActivity view, Document document) {
                        view.onMessageSent();
                    }
                });
    }

    /**
     * Copies the whole stream into memory in 16 KiB chunks, then encodes it. Any failure throws,
     * and no attachment is produced.
     */
    private static MessageAttachment readAttachment(Context context, Uri uri) throws IOException {
        final ContentResolver resolver = context.getContentResolver();
        final byte[] data;
        try (InputStream stream = resolver.openInputStream(uri)) {
            // openInputStream can return null when the provider gives no stream; that is reported
            // like a read failure.
            if (stream == null) {
                throw new IOException("Cannot open " + uri);
            }
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            final byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                // Checked before each write against twice the size the buffer would reach. With 1
                // MiB already copied and a full 16 KiB read, it asks about 2,129,920 bytes. The
                // long cast keeps the sum from overflowing int.
                if (!MemoryUtils.hasEnoughMemory((bos.size() + (long) read) * 2L)) {
                    throw new IllegalStateException("Not enough memory");
                }
                bos.write(buffer, 0, read);
            }
            data = bos.toByteArray();
        }
        // Base64 is a third larger than the file; the check keeps a big file from running the app
        // out of memory.
        if (!MemoryUtils.hasEnoughMemory(data.length * 2L)) {
            throw new IllegalStateException("Not enough memory");
        }
        final MessageAttachment attachment = new MessageAttachment();
        // Prefers the name the provider reports and falls back to the uri's last path segment,
        // which can itself be null.
        final String name = UriUtils.getResourceName(context, uri);
        attachment.filename = name != null ? name : uri.getLastPathSegment();
        attachment.mimeType = resolver.getType(uri);
        // Size is the raw byte count, not the length of the encoded text.
        attachment.size = data.length;
        // NO_WRAP keeps the encoded text on one line, with no line breaks.
        attachment.content = Base64.encodeToString(data, Base64.NO_WRAP);
        return attachment;
    }
}
