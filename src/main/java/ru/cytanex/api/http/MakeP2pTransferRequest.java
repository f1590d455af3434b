/*
 * Builds the make_p2p_transfer request body through its Builder, which fills one request object
 * step by step and returns it from build(). Device, payer and payee are nested holders whose
 * serial number and card bin are written as attributes, and Payee reuses Payer's card layout. The
 * session id has no builder setter, so it must be assigned on the built object directly.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "make_p2p_transfer")
public class MakeP2pTransferRequest extends HttpModel {
    @Element(name = "amount", required = false)
    public Double amount;

    /**
     * Primitive, so it is always written, as false unless setPreprocess turned it on.
     */
    @Element(name = "preprocess", required = false)
    public boolean preprocess;

    @Element(name = "device", required = false)
    public Device device;

    @Element(name = "payer", required = false)
    public Payer payer;

    @Element(name = "payee", required = false)
    public Payee payee;

    @Element(name = "session_id", required = false)
    public String sessionId;

    public static class Builder {
        /**
         * build() hands back this same instance, so setter calls made after build() still change
         * the returned request.
         */
        private final MakeP2pTransferRequest request  = new MakeP2pTransferRequest();

        public Builder setAmount(Double amount) {
            request.amount = amount;
            return this;
        }

        public Builder setDeviceSerialNumber(String serialNumber) {
            request.device = new Device(serialNumber);
            return this;
        }

        public Builder setPreprocess(boolean preprocess) {
            request.preprocess = preprocess;
            return this;
        }

        /**
         * Replaces any earlier payer, so calling this twice keeps only the last bin.
         */
        public Builder setPayerCardBin(String bin) {
            request.payer = new Payer();
            request.payer.card = new Payer.Card(bin);
            return this;
        }

        public Builder setPayeeCardBin(String bin) {
            request.payee = new Payee();
            request.payee.card = new Payee.Card(bin);
            return this;
        }

        public MakeP2pTransferRequest build() {
            return request;
        }
    }

    @Root
    public static class Device {
        @Attribute(name = "serial_number", required = false)
        public String serialNumber;

        public Device(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }

    @Root
    public static class Payer {
        @Element(name = "card", required = false)
        public Card card;

        @Root
        public static class Card {
            @Attribute(name = "bin", required = false)
            public String bin;

            public Card(String bin) {
                this.bin = bin;
            }
        }
    }

    /**
     * Written under the payee element with the same card bin structure as Payer.
     */
    @Root
    public static class Payee extends Payer {
    }
}
