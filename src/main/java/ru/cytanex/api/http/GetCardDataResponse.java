/*
 * Parses get_card_data into a card whose number is an attribute, whose holder is a child element
 * and whose expiry is a nested element with month and year attributes.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "get_card_data")
public class GetCardDataResponse extends HttpModel {

	@Element(name = "card", required = false)
	public Card card;


	@Root
	public static class Card {

		@Attribute(name = "number", required = false)
		public String number;

		@Element(name = "holder", required = false)
		public String holder;

		@Element(name = "expiry", required = false)
		public Expiry expiry;

		@Root
		public static class Expiry {

			/**
			 * Primitive ints, so a missing month or year reads as 0 rather than null; check for 0
			 * before building a date from them.
			 */
			@Attribute(name = "month", required = false)
			public int month;

			@Attribute(name = "year", required = false)
			public int year;
		}
	}
}
