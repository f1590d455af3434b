/*
 * Maps an update_purpose_nds request: a session_id plus a nested update_purpose_nds element whose
 * amount, type and percent are attributes and whose purpose is the element's text. The Builder
 * fills only that nested PurposeNds and leaves session_id unset.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "update_purpose_nds")
public class UpdatePurposeNdsRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "update_purpose_nds", required = false)
    public PurposeNds purposeNds;

    @Root
    public static class PurposeNds {

        @Attribute(name = "amount", required = false)
        public Double amount;

        @Attribute(name = "type", required = false)
        public Integer type;

        @Attribute(name = "percent", required = false)
        public Double percent;

        /**
         * Maps to the character content of the element itself rather than to a child element,
         * alongside the three attributes.
         */
        @Text(required = false)
        public String purpose;

    }

    /**
     * Unlike the other builders in these files, this one holds only the nested PurposeNds and
     * wraps it in a request in build.
     */
    public static class Builder {

        private final PurposeNds obj;

        public Builder() {
            obj = new PurposeNds();
        }

        public Builder setType(Integer type) {
            obj.type = type;
            return this;
        }

        public Builder setAmount(Double amount) {
            obj.amount = amount;
            return this;
        }

        public Builder setPercent(Double percent) {
            obj.percent = percent;
            return this;
        }

        public Builder setPurpose(String purpose) {
            obj.purpose = purpose;
            return this;
        }

        /**
         * Each call makes a new request, but all of them share the one PurposeNds, so setter calls
         * after build change every request already built; sessionId must still be set on the
         * result.
         */
        public UpdatePurposeNdsRequest build() {
            UpdatePurposeNdsRequest request = new UpdatePurposeNdsRequest();
            request.purposeNds = obj;

            return request;
        }

    }

}
