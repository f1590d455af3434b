/*
 * Maps a request to the create_payment_on_corporate_account XML root, with an optional payment
 * element and a session_id. The nested Payment writes most of its values as attributes of payment.
 * The Builder fills one Payment, and build() puts it into a new request.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "create_payment_on_corporate_account")
public class CreatePaymentOnCorporateAccountRequest extends HttpModel {
	@Element(name = "payment", required = false)
	public Payment payment;

	@Element(name = "session_id", required = false)
	public String sessionId;

	@Root

	public static class Payment {
		@Attribute(name = "amount", required = false)
		public Double amount;

		@Attribute(name = "calc_nds_kind", required = false)
		public String calcNdsKind;

		@Attribute(name = "nds_value", required = false)
		public Double ndsValue;

		@Attribute(name = "payee_account", required = false)
		public String payeeAccount;

		@Attribute(name = "payer_account", required = false)
		public String payerAccount;

		@Attribute(name = "payer_card_id", required = false)
		public String payerCardId;

		/**
		 * purpose is a child element with text content, unlike the other Payment values, which are
		 * attributes.
		 */
		@Element(name = "purpose", required = false)
		public String purpose;

		/**
		 * scheduleCount and scheduleDate have no Builder setter, so they can only be set directly
		 * on a Payment.
		 */
		@Attribute(name = "schedule_count", required = false)
		public Integer scheduleCount;

		@Attribute(name = "schedule_date", required = false)
		public String scheduleDate;
	}

	static public class Builder {
		/**
		 * Every request built by this Builder shares this one Payment, so a setter called after
		 * build() also changes requests already returned.
		 */
		private final Payment payment = new Payment();
		private String purpose = "";

		public Builder setAmount(Double amount) {
			payment.amount = amount;
			return this;
		}		public Builder setPayeeAccount(String payeeAccount) {
			payment.payeeAccount = payeeAccount;
			return this;
		}		public Builder setPayerAccount(String payerAccount) {
			payment.payerAccount = payerAccount;
			return this;
		}		public Builder setNdsValue(Double ndsValue) {
			payment.ndsValue = ndsValue;
			return this;
		}		public Builder setCalcNdsKind(String calcNdsKind) {
			payment.calcNdsKind = calcNdsKind;
			return this;
		}		public Builder setPurpose(String purpose) {
			payment.purpose = purpose;
			return this;
		}		public Builder setPayerCardId(String payerCardId) {
			payment.payerCardId = payerCardId;
			return this;
		}

		/**
		 * sessionId is left null here; assign it on the returned request.
		 */
		public CreatePaymentOnCorporateAccountRequest build() {
			final CreatePaymentOnCorporateAccountRequest request = new CreatePaymentOnCorporateAccountRequest();
			request.payment = payment;
			return request;
		}
	}
}
