/*
 * Presenter for the currency transfer petition details screen. It loads fee payer labels,
 * downloads the petition PDF or an attachment into the public Downloads folder, and saves the
 * petition as a template. Each of these goes through a JsonApi call and returns a Subscription
 * that the caller keeps in order to cancel it. Network and file work runs on the io scheduler, and
 * results reach the fragment on the main thread through PmSub callbacks. Both downloads share one
 * storage step: MediaStore insertion on Android Q and later, a direct file write on older
 * versions, and in both cases a Uri for the fragment.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.DownloadPetitionPdfRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrencyPetitionDetailsPresenter extends Presenter<CurrencyPetitionDetailsFragment> {

    private final JsonApi jsonApi;

    @Inject
    public CurrencyPetitionDetailsPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    /**
     * Fetches the server localization for the currency transfer form and emits the fee payer label
     * map. A response without a non-empty feePayerMap object falls back to the built-in labels, so
     * a successful load always delivers a map. For example, {feePayerMap: {}} or a string value
     * yields the local three-entry map.
     */
    Subscription load() {
        LocalizationRequest request = new LocalizationRequest("currency_transfer");
        request.systemType = "isfront";
        return jsonApi.localization(request)
                .toObservable()
                .<Map<?, ?>>map(map -> {
                    if (map != null && !map.isEmpty()) {
                        Object o = map.get("feePayerMap");
                        // Gson parses JSON objects into LinkedTreeMap, so this check accepts an
                        // object value but not a string or a list.
                        if (o instanceof LinkedTreeMap) {
                            LinkedTreeMap t = (LinkedTreeMap) o;
                            if (!t.isEmpty()) {
                                return t;
                            }
                        }
                    }
                    return this.getLocalFeeMap();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Map<?, ?>>() {
                    @Override
                    protected void callOnNext(CurrencyPetitionDetailsFragment view, Map<?, ?> map) {
                        view.onLoaded(map);
                    }
                });
    }

    /**
     * Built-in labels for the payer, payee and joint fee options, used when the server supplies
     * none.
     */
    private HashMap<String, String> getLocalFeeMap() {
        HashMap<String, String> feePayerMap = new HashMap<>();
        feePayerMap.put("payer", "списать с нашего счета");
        feePayerMap.put("payee", "списать с получателя");
        feePayerMap.put("joint", "комиссию Банка за наш счет, третьих банков за счет получателя");
        return feePayerMap;
    }

    /**
     * Downloads the generated PDF for one petition and saves it as currency_transfer_<id>.pdf, for
     * example currency_transfer_42.pdf for id 42. The fragment receives the saved file's Uri
     * through onRegistryExported.
     */
    Subscription downloadPetitionPdf(String id) {
        DownloadPetitionPdfRequest request = new DownloadPetitionPdfRequest();
        request.id = "currency_transfer";
        request.petitionId = id;
        return jsonApi.downloadPetitionsPdf(request)
                .map(responseBody -> {
                    try {
                        final String mediaTypeString = "application/pdf";
                        final String fileName = String.format("%1$s_%2$s.pdf", request.id, id);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            return saveForAndroidQ(responseBody, fileName, mediaTypeString);
                        } else {
                            return save(responseBody, fileName);
                        }
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Uri>() {
                    @Override
                    protected void callOnNext(CurrencyPetitionDetailsFragment view, Uri uri) {
                        view.onRegistryExported(uri);
                    }
                });
    }

    /**
     * Derives the MIME type from the text after the last dot, case-sensitively. So report.png
     * gives image/png, scan.JPG falls to application/octet-stream, and a name with no dot is
     * compared as a whole. The type goes both to the MediaStore entry and to
     * onAttachmentDownloaded, so the fragment can open the file with it.
     */
    Subscription downloadPetitionAttachment(String id, String fileName) {
        String extension = (fileName.substring(fileName.lastIndexOf(".") + 1));
        final String mediaTypeString;
        switch (extension) {
            case "pdf":
                mediaTypeString = "application/pdf; charset=utf-8";
                break;

            case "jpg":
            case "jpeg":
            case "png":
            case "tif":
            case "tiff":
                mediaTypeString = String.format("image/%s; charset=utf-8", extension);
                break;

            default:
                mediaTypeString = "application/octet-stream; charset=utf-8";
                break;
        }



        return jsonApi.downloadPetitionsAttachment("currency_transfer", id)
                .map(responseBody -> {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            return saveForAndroidQ(responseBody, fileName, mediaTypeString);
                        } else {
                            return save(responseBody, fileName);
                        }
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Uri>() {
                    @Override
                    protected void callOnNext(CurrencyPetitionDetailsFragment view, Uri uri) {
                        view.onAttachmentDownloaded(uri, mediaTypeString);
                    }
                });
    }

    /**
     * Android Q and later: creates a Downloads entry with name, type and relative path through the
     * ContentResolver. It then writes the whole body, read into memory at once, to the stream the
     * resolver opens and returns the inserted content Uri.
     */
    private Uri saveForAndroidQ(ResponseBody responseBody, String fileName, String mediaTypeString) throws IOException {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mediaTypeString);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

        ContentResolver resolver = getViewContext().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);

        OutputStream outputStream = resolver.openOutputStream(uri);
        outputStream.write(responseBody.bytes());
        outputStream.close();
        return uri;
    }

    /**
     * Before Android Q: writes straight into the public Downloads directory, creating it when
     * absent and throwing IOException if that fails.
     */
    private Uri save(ResponseBody responseBody, String fileName) throws IOException {
        File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!downloadsDirectory.exists()) {
            boolean isMakeDirSuccess = downloadsDirectory.mkdirs();
            if (!isMakeDirSuccess) {
                throw new IOException();
            }
        }
        File file = new File(downloadsDirectory, fileName);
        // Canonical paths resolve any .. or links in fileName. A name such as ../other.pdf that
        // lands outside Downloads is therefore refused before anything is written.
        String basePath = downloadsDirectory.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException();
        }
        // An existing file with the same name is removed so the new download replaces it.
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        FileOutputStream fos = new FileOutputStream(file);
        InputStream inputStream = responseBody.byteStream();
        // Copies the body in 1024-byte chunks, so unlike the Q branch the body is never held whole
        // in memory.
        byte[] buf = new byte[1024];
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            fos.write(buf, 0, len);
        }
        fos.flush();
        fos.close();

        return UriUtils.getPublicUri(getViewContext(), file);
    }

    /**
     * Saves the petition as a currency template named templateName, linked through
     * currency_transfer_<petitionId>, e.g. currency_transfer_42. On success the fragment gets
     * onSavePaymentTemplateCompleted. On failure its progress indicator is hidden first and then
     * the error text is passed on.
     */
    public Subscription saveTemplate(String templateName, String petitionId) {
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.itemCode = "currency_template";
        request.linkedId = String.format("currency_transfer_%s", petitionId);
        request.fields = new HashMap<>();
        request.fields.put("name", templateName);

        return jsonApi.savePetition(request)
                .toObservable()
                .compose(toMainThread())
                .subscribe(new PmSub<PetitionsSaveResponse>() {
                    @Override
                    protected void callOnNext(CurrencyPetitionDetailsFragment view, PetitionsSaveResponse response) {
                        view.onSavePaymentTemplateCompleted();
                    }

                    @Override
                    protected void callOnError(CurrencyPetitionDetailsFragment view, Throwable e, String error) {
                        view.hideProgress();
                        view.onSavePaymentTemplateError(error);
                    }
                });
    }

}
