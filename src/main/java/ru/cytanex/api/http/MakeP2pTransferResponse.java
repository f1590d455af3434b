/*
 * Reads a make_p2p_transfer reply into three optional parts: the terminal number; the created
 * transfer with its identifiers, currency, state, invoice id and fee; and an ecommerce session's
 * token, nonce and signature. Every value comes from an attribute except the nested fee element,
 * and any absent part stays null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Fee;

@Root(name = "make_p2p_transfer")
public class MakeP2pTransferResponse extends HttpModel {
    @Element(name = "terminal", required = false)
    public Terminal terminal;

    @Element(name = "transfer", required = false)
    public Transfer transfer;

    @Element(name = "ecommerce_session", required = false)
    public EcommerceSession ecommerceSession;

    @Root
    public static class Terminal {
        @Attribute(name = "number", required = false)
        public String number;
    }

    @Root
    public static class EcommerceSession {
        @Attribute(name = "access_token", required = false)
        public String accessToken;

        @Attribute(name = "nonce", required = false)
        public String nonce;

        @Attribute(name = "signature", required = false)
        public String signature;
    }

    /**
     * The state arrives as a raw string, and no conversion to a fixed set of values happens here.
     */
    @Root
    public static class Transfer {
        @Attribute(name = "id", required = false)
        public String id;

        @Attribute(name = "number", required = false)
        public String number;

        @Attribute(name = "currency", required = false)
        public String currency;

        @Attribute(name = "state", required = false)
        public String state;

        @Attribute(name = "invoice_id", required = false)
        public String invoiceId;

        @Element(name = "fee", required = false)
        public Fee fee;
    }
}
