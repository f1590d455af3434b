/*
 * Parses lights_company_report_fee, whose fee element carries the amount as its text and the
 * currency and money_enough values as attributes.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "lights_company_report_fee")
public class GetLightsCompanyReportFeeResponse extends HttpModel {

	@Element(name = "fee", required = false)
	public Fee fee;

	public static class Fee implements Serializable {
		@Text
		public Double amount;
		/**
		 * Both attributes keep the default required setting, so a fee element that lacks either of
		 * them fails to parse.
		 */
		@Attribute(name = "currency")
		public String currency;
		@Attribute(name = "money_enough")
		public Boolean moneyEnough;
	}
}
