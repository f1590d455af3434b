/*
 * Maps a send_invoice_photo request carrying session_id, a payer, an email, a comment and a photo
 * element. The photo's filename and mime_type travel as attributes, while its content is a child
 * element. The Builder fills one request, turns an Account or Card payer into a Payer, and has no
 * setter for sessionId, which must be set on the built object.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payer;

@Root(name = "send_invoice_photo")
public class SendInvoicePhotoRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "payer", required = false)
    public Payer payer;

    @Element(name = "email", required = false)
    public String email;

    @Element(name = "comment", required = false)
    public String comment;

    @Element(name = "photo", required = false)
    public Photo photo;

    /**
     * Setters write straight onto one request, so the last call for any field wins, and build
     * returns that same instance every time.
     */
    public static class Builder {

        private final SendInvoicePhotoRequest request;

        public Builder() {
            request = new SendInvoicePhotoRequest();
        }

        public Builder setPayer(Payer payer) {
            request.payer = payer;
            return this;
        }

        /**
         * The Account and Card overloads both wrap their argument in a new Payer and delegate to
         * setPayer(Payer), so all three replace the same payer field.
         */
        public Builder setPayer(Account account) {
            return setPayer(new Payer(account));
        }

        public Builder setPayer(Card card) {
            return setPayer(new Payer(card));
        }

        public Builder setEmail(String email) {
            request.email = email;
            return this;
        }

        public Builder setComment(String comment) {
            request.comment = comment;
            return this;
        }

        /**
         * Creates a new Photo on each call, replacing any earlier one; content goes as element
         * text, filename and mimeType as attributes.
         */
        public Builder setData(String filename, String mimeType, String content) {
            request.photo = new Photo();
            request.photo.filename = filename;
            request.photo.mimeType = mimeType;
            request.photo.content = content;

            return this;
        }

        public SendInvoicePhotoRequest build() {
            return request;
        }

    }

    @Root
    public static class Photo {

        @Attribute(name = "filename", required = false)
        public String filename;

        @Attribute(name = "mime_type", required = false)
        public String mimeType;

        @Element(name = "content", required = false)
        public String content;

    }

}
