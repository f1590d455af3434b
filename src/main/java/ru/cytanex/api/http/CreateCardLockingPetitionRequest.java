/*
 * Builds the create_card_locking_petition request. The Builder fills a Petition with the card id,
 * reason type and free-text reason, and build wraps it in a new request whose session id the
 * Builder never sets.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "create_card_locking_petition")
public class CreateCardLockingPetitionRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "petition", required = false)
    public Petition petition;

    public static class Builder {
        /**
         * One Petition is reused by every build call, so all built requests share it and see later
         * edits.
         */
        private final Petition petition;

        public Builder() {
            this.petition = new Petition();
        }

        public Builder setCardId(String value) {
            petition.cardId = value;
            return this;
        }

        /**
         * Takes one of the REASON_TYPE_ constants on Petition; the value is not checked here.
         */
        public Builder setReasonType(String value) {
            petition.reasonType = value;
            return this;
        }

        public Builder setReason(String value) {
            petition.reason = value;
            return this;
        }

        public CreateCardLockingPetitionRequest build() {
            CreateCardLockingPetitionRequest r = new CreateCardLockingPetitionRequest();
            r.petition = this.petition;
            return r;
        }
    }

    @Root
    public static class Petition {

        /**
         * Reason type values written to the reason-type attribute.
         */
        public static final String REASON_TYPE_LOST = "lost";
        public static final String REASON_TYPE_STOLEN = "stolen";
        public static final String REASON_TYPE_SUSPENDED = "suspended";
        public static final String REASON_TYPE_OPEN = "open";
        public static final String REASON_TYPE_BLOCKED_CUSTOMER = "blocked_cust";
        public static final String REASON_TYPE_OTHER = "other";

        /**
         * Card id and reason type are hyphen-named attributes; the reason is a child element.
         */
        @Attribute(name = "card-id", required = false)
        public String cardId;

        @Attribute(name = "reason-type", required = false)
        public String reasonType;

        @Element(name = "reason", required = false)
        public String reason;
    }
}
