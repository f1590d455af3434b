/*
 * Maps the edit_user_details request: session id, default customer, emails, phones and time
 * settings, each an optional element that is omitted when null. The Builder writes directly into
 * one request object that it creates for itself.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.TimeSettings;

@Root(name = "edit_user_details")
public class EditUserDetailsRequest extends HttpModel {

	@Element(name = "session_id", required = false)
	public String sessionId;
	@Element(name = "default_customer", required = false)
	public String defaultCustomer;
	/**
	 * Emails and phones are each held as a single string and written as they are.
	 */
	@Element(name = "emails", required = false)
	public String emails;
	@Element(name = "phones", required = false)
	public String phones;
	@Element(name = "time", required = false)
	public TimeSettings time;

	public static class Builder {
		private final EditUserDetailsRequest request = new EditUserDetailsRequest();

		public Builder setSessionId(String sessionId) {
			this.request.sessionId = sessionId;
			return this;
		}

		public Builder setDefaultCustomer(String defaultCustomer) {
			this.request.defaultCustomer = defaultCustomer;
			return this;
		}

		public Builder setEmails(String emails) {
			this.request.emails = emails;
			return this;
		}

		public Builder setPhones(String phones) {
			this.request.phones = phones;
			return this;
		}

		public Builder setTime(TimeSettings time) {
			this.request.time = time;
			return this;
		}

		/**
		 * Returns the Builder's own instance rather than a copy, so repeated build calls yield the
		 * same object and later setters keep changing it.
		 */
		public EditUserDetailsRequest build() {
			return this.request;
		}
	}
}
