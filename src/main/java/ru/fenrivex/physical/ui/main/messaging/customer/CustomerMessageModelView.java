/*
 * Precomputes the text a customer message row shows: the formatted creation date, the subject, and
 * the HTML body flattened to plain text. The original message stays reachable as the model.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.text.Html;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.CustomerMessage;

public class CustomerMessageModelView extends ModelView<CustomerMessage> {
	public final String date;
	public final String title;
	public final String message;

	public CustomerMessageModelView(CustomerMessage customerMessage) {
		super(customerMessage);
		
		date = Format.timestampToHumanDateExact(customerMessage.createDate);
		title = customerMessage.subject;
		// Html.fromHtml strips the markup so the row shows plain text, and a null body stays null.
		message = customerMessage.content != null ? Html.fromHtml(customerMessage.content).toString() : null;
	}

	@Override
	public int hashCode() {
		return getModel().id.hashCode();
	}
}
