/*
 * Uploads a file picked by content Uri and deletes uploaded files through JsonApi, reporting each
 * success back to the attached PmAttachmentsField on the main thread. An upload reads the whole
 * stream into memory on an IO thread, wraps the bytes with a file name and the given MIME type,
 * then chains the upload call; getMimeType lets the caller derive that type from the file
 * extension first. Both methods return the Subscription so the caller can unsubscribe.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.delete.requests.DeleteFileRequest;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.upload.requests.UploadFileAttachment;
import ru.cytanex.apijson.upload.responses.UploadFileResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttachmentsFieldPresenter extends Presenter<PmAttachmentsField> {
    /**
     * Size of each read chunk only; the whole file still ends up in the ByteArrayOutputStream.
     */
    private static final int BUFFER_SIZE = 100 * 16 * 1024; // 1.6MB

    private final JsonApi jsonApi;
    private final HashMap<String, String> mimeTypes;

    @Inject
    public AttachmentsFieldPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;

        mimeTypes = new HashMap<>();
        mimeTypes.put("pdf", "application/pdf");
        mimeTypes.put("jpg", "image/jpeg");
        mimeTypes.put("jpeg", "image/jpeg");
        mimeTypes.put("png", "image/png");
        mimeTypes.put("tiff", "image/tiff");
        mimeTypes.put("tif", "image/tiff");
    }

    public String getMimeType(Context context, Uri uri) {
        String resourceName = UriUtils.getResourceName(context, uri);
        // The display name from UriUtils is preferred, falling back to the Uri's last path segment
        // when it is null or empty.
        String[] split = (resourceName == null || resourceName.isEmpty() ? uri.getLastPathSegment() : resourceName).split("\\.");
        // The text after the last dot is looked up as is, so matching is case-sensitive:
        // "scan.pdf" gives application/pdf, "scan.PDF" gives null, and a name with no dot is
        // looked up whole.
        return mimeTypes.get(split[split.length - 1]);
    }

    Subscription addAttachmentFromUri(final Context context, final Uri uri, final String mimeType) {
        return Observable
                .fromCallable(() -> {
                    ContentResolver contentResolver = context.getContentResolver();
                    InputStream stream = contentResolver.openInputStream(uri);
                    // The exception thrown here is delivered by fromCallable to the subscriber's
                    // error path, and no upload is made.
                    if (stream == null) {
                        throw new IllegalArgumentException();
                    }
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    try {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int bytesRead;
                        while ((bytesRead = stream.read(buffer)) != -1) {
                            bos.write(buffer, 0, bytesRead);
                        }
                        String resourceName = UriUtils.getResourceName(context, uri);
                        String fileName = (resourceName == null || resourceName.isEmpty()) ? uri.getLastPathSegment() : resourceName;
                        return new UploadFileAttachment(fileName, mimeType, bos.toByteArray());
                    } finally {
                        stream.close();
                    }
                })
                .flatMap(attachment -> jsonApi.uploadFile(attachment).toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<UploadFileResponse>() {
                    @Override
                    protected void callOnNext(PmAttachmentsField field, UploadFileResponse response) {
                        field.onAttachmentAdded(response);
                    }
                });
    }

    public Subscription deleteFile(UploadFileResponse attachment, View fileView) {
        DeleteFileRequest request = new DeleteFileRequest(attachment.uid);
        return jsonApi.deleteFile(request).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(PmAttachmentsField field, JsonSuccessResponse response) {
                        // The same attachment and row view passed in are handed back, so the field
                        // can remove exactly that view.
                        field.onAttachmentRemoved(attachment, fileView);
                    }
                });
    }
}
