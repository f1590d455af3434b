/*
 * Reply to is_budget_payment with a Boolean result that is null when absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "is_budget_payment")
public class IsBudgetPaymentResponse extends HttpModel {

	@Element(name = "result", required = false)
	public Boolean result;
}
