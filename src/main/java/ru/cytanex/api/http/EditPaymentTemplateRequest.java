/*
 * Describes the XML body of an edit_payment_template call: a session id plus one template element
 * whose attributes identify the template and whose child elements carry amount, payer, payee, tax
 * data and extra fields. Every mapped member is optional, so Simple XML leaves out any null member
 * when writing. The Builder fills one Template through chained setters and build wraps it in a new
 * request. The Builder never touches sessionId, so it has to be assigned on the built request.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Field;

@Root(name = "edit_payment_template")
public class EditPaymentTemplateRequest extends HttpModel {

	@Element(name = "session_id", required = false)
	public String sessionId;

	@Element(name = "template", required = false)
	public Template template;

	/**
	 * Identity values are attributes on the template element, as in <template id="..."
	 * name="...">, while payment data are child elements.
	 */
	@Root
	public static class Template {
		@Attribute(name = "group-id", required = false)
		public String groupId;
		@Attribute(name = "id", required = false)
		public String id;
		@Attribute(name = "name", required = false)
		public String name;
		@Attribute(name = "payment-id", required = false)
		public String paymentId;
		@Attribute(name = "payment-kind", required = false)
		public String paymentKind;
		@Attribute(name = "payment-type-id", required = false)
		public String paymentTypeId;

		/**
		 * Boxed Double, so an unset amount stays null and is omitted instead of being written as
		 * 0.0.
		 */
		@Element(name = "amount", required = false)
		public Double amount;
		@Element(name = "calc-nds-kind ", required = false)
		public String calcNdsKind;
		@Element(name = "code-petition", required = false)
		public String codePetition;
		@Element(name = "for_self_employed", required = false)
		public String forSelfEmployed;
		@Element(name = "income-kind", required = false)
		public String incomeKind;
		@Element(name = "nds-value", required = false)
		public String ndsValue;
		@Element(name = "origin", required = false)
		public String origin;
		@Element(name = "payee", required = false)
		public Payee payee;
		@Element(name = "payer", required = false)
		public Payer payer;
		@Element(name = "payout-code", required = false)
		public String payoutCode;
		@Element(name = "priority", required = false)
		public String priority;
		@Element(name = "purpose", required = false)
		public String purpose;
		@Element(name = "tax", required = false)
		public Tax tax;
		@Element(name = "uin", required = false)
		public String uin;

		/**
		 * Written as a fields wrapper element holding one field child per list entry; a null list
		 * writes no wrapper at all.
		 */
		@ElementList(name = "fields", entry = "field", required = false)
		public List<Field> fields;

		/**
		 * Payer carries account and card sub-elements next to inn and kpp; any of them may be
		 * null.
		 */
		@Root
		public static class Payer {
			@Element(name = "account", required = false)
			public Account account;
			@Element(name = "card", required = false)
			public Card card;
			@Element(name = "inn", required = false)
			public String inn;
			@Element(name = "kpp", required = false)
			public String kpp;
		}

		@Root
		public static class Payee {
			@Element(name = "account", required = false)
			public Account account;
			@Element(name = "card", required = false)
			public Card card;
			@Element(name = "type", required = false)
			public String type;
			@Element(name = "bank", required = false)
			public Bank bank;
			@Element(name = "kpp", required = false)
			public String kpp;
			@Element(name = "inn", required = false)
			public String inn;
			@Element(name = "name", required = false)
			public String name;
			@Element(name = "desc", required = false)
			public String desc;
			@Element(name = "phone", required = false)
			public String phone;

			public static class Bank implements Serializable {
				@Element(name = "name", required = false)
				public String name;
				@Element(name = "bic", required = false)
				public String bic;
				@Element(name = "corr-acc", required = false)
				public String corrAcc;
			}
		}

		/**
		 * Every tax value, including doc-date, is kept as a plain string and passed through
		 * without parsing.
		 */
		@Root
		public static class Tax {
			@Element(name = "doc-date", required = false)
			public String docDate;
			@Element(name = "doc-number", required = false)
			public String docNumber;
			@Element(name = "kbk", required = false)
			public String kbk;
			@Element(name = "oktmo", required = false)
			public String oktmo;
			@Element(name = "payment-type", required = false)
			public String paymentType;
			@Element(name = "period", required = false)
			public String period;
			@Element(name = "reason-code", required = false)
			public String reasonCode;
			@Element(name = "status", required = false)
			public String status;
		}
	}

	/**
	 * The Builder owns one Template created up front; each setter writes straight into it and
	 * returns this so that calls chain.
	 */
	public static class Builder {
		private final Template template = new Template();

		public Builder setTemplateId(String id) {
			this.template.id = id;
			return this;
		}

		public Builder setGroupId(String groupId) {
			this.template.groupId = groupId;
			return this;
		}

		public Builder setName(String name) {
			this.template.name = name;
			return this;
		}

		public Builder setPaymentTypeId(String paymentTypeId) {
			this.template.paymentTypeId = paymentTypeId;
			return this;
		}

		public Builder setPaymentKind(String paymentKind) {
			this.template.paymentKind = paymentKind;
			return this;
		}

		/**
		 * The cost argument lands in amount; passing null clears a value that was set earlier.
		 */
		public Builder setAmount(Double cost) {
			this.template.amount = cost;
			return this;
		}

		public Builder setPayer(Template.Payer payer) {
			this.template.payer = payer;
			return this;
		}

		public Builder setPayee(Template.Payee payee) {
			this.template.payee = payee;
			return this;
		}

		public Builder setCodePetition(String codePetition) {
			this.template.codePetition = codePetition;
			return this;
		}

		public Builder setPurpose(String purpose) {
			this.template.purpose = purpose;
			return this;
		}

		public Builder setPriority(String priority) {
			this.template.priority = priority;
			return this;
		}

		/**
		 * setNds fills nds-value, while setNdsKind fills calc-nds-kind; the two are separate
		 * fields.
		 */
		public Builder setNds(String ndsValue) {
			this.template.ndsValue = ndsValue;
			return this;
		}

		public Builder setNdsKind(String calcNdsKind) {
			this.template.calcNdsKind = calcNdsKind;
			return this;
		}

		public Builder setUin(String uin) {
			this.template.uin = uin;
			return this;
		}

		public Builder setTax(Template.Tax tax) {
			this.template.tax = tax;
			return this;
		}

		/**
		 * Every build call wraps the same Template instance, so setters called after build also
		 * change requests already returned. Fields that have no setter here, namely payment-id,
		 * origin, payout-code, income-kind, for_self_employed and fields, stay null unless they
		 * are set on request.template after build.
		 */
		public EditPaymentTemplateRequest build() {
			EditPaymentTemplateRequest request = new EditPaymentTemplateRequest();
			request.template = this.template;
			return request;
		}
	}
}
