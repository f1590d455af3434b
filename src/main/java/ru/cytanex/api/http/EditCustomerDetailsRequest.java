/*
 * Request body under the edit_customer_details root with the client's names, address, management,
 * contacts, tax and vehicle identifiers as optional child elements, plus session_id. The Builder
 * sets each of these on one request, and build() hands that request back. Fields left unset stay
 * null and are omitted from the XML.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Element names mix styles: most are snake_case, but driverLicenseNumber and carCertificateNumber
 * appear in camelCase exactly as given.
 */
@Root(name = "edit_customer_details")
public class EditCustomerDetailsRequest extends HttpModel {
	/**
	 * Англоязычное наименование клиента
	 */
	@Element(name = "english_name", required = false)
	public String englishName;

	/**
	 * Англоязычная версия адреса клиента
	 */
	@Element(name = "english_address", required = false)
	public String englishAddress;

	/**
	 * Адрес клиента
	 */
	@Element(name = "address", required = false)
	public String address;

	/**
	 * Руководитель
	 */
	@Element(name = "chief", required = false)
	public String chief;

	/**
	 * Заместитель руководителя
	 */
	@Element(name = "deputy_chief", required = false)
	public String deputyChief;

	/**
	 * Телефоны клиента
	 */
	@Element(name = "phones", required = false)
	public String phones;

	/**
	 * Номер факса клиента
	 */
	@Element(name = "fax", required = false)
	public String fax;

	/**
	 * ИНН клиента
	 */
	@Element(name = "inn", required = false)
	public String inn;

	/**
	 * Номер водительского удостоверения клиента
	 */
	@Element(name = "driverLicenseNumber", required = false)
	public String driverLicenseNumber;

	/**
	 * Номер свидетельства транспортного средства
	 */
	@Element(name = "carCertificateNumber", required = false)
	public String carCertificateNumber;

	/**
	 * Unlike the payment and deposit builders, this Builder has a setter for session_id, so a
	 * complete request can come from the Builder alone.
	 */
	@Element(name = "session_id", required = false)
	public String sessionId;

	public static class Builder {
		/**
		 * One request shared across calls; build() does not copy it, so setters used after build()
		 * still change the returned object.
		 */
		private final EditCustomerDetailsRequest request = new EditCustomerDetailsRequest();

		public Builder setSessionId(final String sessionId) {
			request.sessionId = sessionId;
			return this;
		}

		public Builder setEnglishName(final String englishName) {
			request.englishName = englishName;
			return this;
		}

		public Builder setAddress(final String address) {
			request.address = address;
			return this;
		}

		public Builder setEnglishAddress(final String englishAddress) {
			request.englishAddress = englishAddress;
			return this;
		}

		public Builder setChief(final String chief) {
			request.chief = chief;
			return this;
		}

		public Builder setDeputyChief(final String deputyChief) {
			request.deputyChief = deputyChief;
			return this;
		}

		public Builder setPhones(final String phones) {
			request.phones = phones;
			return this;
		}

		public Builder setFax(final String fax) {
			request.fax = fax;
			return this;
		}

		public Builder setInn(final String inn) {
			request.inn = inn;
			return this;
		}

		public Builder setDriverLicenseNumber(final String driverLicenseNumber) {
			request.driverLicenseNumber = driverLicenseNumber;
			return this;
		}

		public Builder setCarCertificateNumber(final String carCertificateNumber) {
			request.carCertificateNumber = carCertificateNumber;
			return this;
		}

		/**
		 * Nothing checks that any field was set: an empty Builder yields a request whose root
		 * element has no children.
		 */
		public EditCustomerDetailsRequest build() {
			return request;
		}
	}
}
