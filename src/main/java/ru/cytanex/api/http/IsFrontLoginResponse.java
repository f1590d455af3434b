/*
 * Parses the isfront_login reply: flags for retry, auth_required, phone_required and pending,
 * counters for news, bank messages and questionary items, the auth method, the customers and two
 * optional nested flags for contact update and password change. Primitive booleans and ints fall
 * back to false and 0 when their element is absent, so a missing flag cannot be told apart from
 * false.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Customers;

@Root(name = "isfront_login")
public class IsFrontLoginResponse extends HttpModel {

	/**
	 * Constant holding the sms_otp string; because it is static and unannotated, it is not part of
	 * the XML.
	 */
	public static final String AUTH_SMS_OTP = "sms_otp";

	@Element(name = "retry", required = false)
	public boolean retry = false;

	@Element(name = "auth_required", required = false)
	public boolean authRequired = false;

	@Element(name = "phone_required", required = false)
	public boolean phoneRequired = false;

	@Element(name = "unviewed_news_count", required = false)
	public int unviewedNewsCount;

	@Element(name = "unread_bank_messages_count", required = false)
	public int unreadBankMessagesCount;

	@Element(name = "questionary_count", required = false)
	public int questionaryCount;

	@Element(name = "auth_method", required = false)
	public String authMethod;

	@Element(name = "pending", required = false)
	public boolean pending;

	@Element(name = "customers", required = false)
	public Customers customers;

	@Element(name = "update_contacts", required = false)
	public UpdateContacts updateContacts;

	@Element(name = "password_change", required = false)
	public PasswordChange passwordChange;

	/**
	 * Present only when the reply has a password_change element; its required attribute reads
	 * false when it is missing.
	 */
	@Root
	public static class PasswordChange {

		@Attribute(name = "required", required = false)
		public boolean required;
	}

	/**
	 * Present only when the reply has an update_contacts element; the email attribute defaults to
	 * false when it is absent.
	 */
	@Root
	public static class UpdateContacts {

		@Attribute(name = "email", required = false)
		public boolean email;
	}
}
