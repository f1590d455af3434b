/*
 * Maps notification settings as four optional channel lists plus an optional notification name
 * element. Each list is a wrapper element of item entries, and each item carries a type and an
 * enabled flag. The TYPE_ constants are type strings kept with the model; the class itself does
 * not check items against them.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Settings implements Serializable {
    public static final String TYPE_LOGON = "logon";
    public static final String TYPE_PAY_PACKET_ACTIVATED = "payPacketActivated";
    public static final String TYPE_REGISTRY_PAYMENT_CREATED = "registryPaymentCreated";
    public static final String TYPE_IP_CHANGED = "ipChanged";
    public static final String TYPE_PAYMENT_EDIT = "paymentEdit";
    public static final String TYPE_BLOCKAGES_CHANGED = "blockagesChanged";
    public static final String TYPE_DEPOSIT_OPENED_AND_CLOSED = "depositOpend";
    public static final String TYPE_PAYMENT_ACCEPTED = "paymentAccepted";
    public static final String TYPE_PAYMENT_PROCESSED = "paymentProcessed";
    public static final String TYPE_GIS_GMP_FINE = "gisGmpFine";
    public static final String TYPE_PETITION_PROCESSED_AND_REJECTED = "petitionProcessedAndRejected";
    public static final String TYPE_MESSAGE_RECEIVED = "messageReceived";
    public static final String TYPE_INPAYMENT_PROCESSED = "inpaymentProcessed";
    public static final String TYPE_PERIODIC_PAYMENT_PROCESSED = "periodicPaymentProcessed";

    /**
     * Read from a wrapper such as email that contains item elements; a missing wrapper leaves the
     * list null, so callers must check before iterating.
     */
    @ElementList(entry = "item", name = "email", required = false)
    public List<Item> email;

    @ElementList(entry = "item", name = "sms", required = false)
    public List<Item> sms;

    @ElementList(entry = "item", name = "userCanEdit", required = false)
    public List<Item> userCanEdit;

    @ElementList(entry = "item", name = "push", required = false)
    public List<Item> push;

    @Element(name = "notification_name", required = false)
    public String notificationName;

    /**
     * One entry type serves all four channel lists.
     */
    @Root
    public static class Item implements Serializable {
        @Attribute(name = "type", required = false)
        public String type;

        /**
         * A primitive with a false default, so an item lacking the enabled attribute reads as
         * disabled rather than null.
         */
        @Attribute(name = "enabled", required = false)
        public boolean enabled = false;
    }
}
