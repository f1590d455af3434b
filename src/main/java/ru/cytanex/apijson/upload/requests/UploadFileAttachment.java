package ru.cytanex.apijson.upload.requests;

/**
 * A file to send as the multipart part "file" of json/files/upload; the whole content is held in
 * memory.
 */
public class UploadFileAttachment {
    public final String fileName;
    public final String contentType;
    public final byte[] content;

    public UploadFileAttachment(String fileName, String contentType, byte[] content) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.content = content;
    }
}
