/*
 * Request body under the deposit_opening_petition root holding session_id, type, term, a payer and
 * a nested petition. The Builder creates the Petition up front, so the petition setters write into
 * it without null checks, and build() returns the one request it holds. Petition keeps its scalar
 * values as attributes and nests percent and capital elements, each able to name an account or a
 * card.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payer;

@Root(name = "deposit_opening_petition")
public class DepositOpeningPetitionRequest extends HttpModel {

	/**
	 * The Builder has no setter for session_id; set it on the built request.
	 */
	@Element(name = "session_id", required = false)
	public String sessionId;

	@Element(name = "type", required = false)
	public String type;

	@Element(name = "term", required = false)
	public String term;

	@Element(name = "payer", required = false)
	public Payer payer;

	@Element(name = "petition", required = false)
	public Petition petition;

	static public class Builder {
		private final DepositOpeningPetitionRequest request = new DepositOpeningPetitionRequest();

		/**
		 * Creating the Petition here lets setRate, setNumber, setAmount and the other petition
		 * setters assign fields without a null check, so a request from this Builder starts with a
		 * petition element.
		 */
		public Builder() {
			request.petition = new Petition();
		}

		public Builder setPayer(final Payer payer) {
			request.payer = payer;
			return this;
		}

		public Builder setType(final String type) {
			request.type = type;
			return this;
		}

		public Builder setTerm(final String term) {
			request.term = term;
			return this;
		}

		/**
		 * Stored as the deposit_rate attribute of petition, not as a top-level element.
		 */
		public Builder setRate(final String depositRate) {
			request.petition.depositRate = depositRate;
			return this;
		}

		/**
		 * Wraps the account in a Payer and delegates to setPayer(Payer); the card overload below
		 * does the same, so whichever payer is set last wins.
		 */
		public Builder setPayer(final Account account) {
			return setPayer(new Payer(account));
		}

		public Builder setPayer(final Card card) {
			return setPayer(new Payer(card));
		}

		public Builder setNumber(final String number) {
			request.petition.number = number;
			return this;
		}

		public Builder setAmount(final Double amount) {
			request.petition.amount = amount;
			return this;
		}

		public Builder setCurrency(final String currency) {
			request.petition.currency = currency;
			return this;
		}

		public Builder setDate(final String date) {
			request.petition.date = date;
			return this;
		}

		public Builder setDepositSettingsId(final String depositSettingsId) {
			request.petition.depositSettingsId = depositSettingsId;
			return this;
		}

		public Builder setPercent(final Petition.Percent percent) {
			request.petition.percent = percent;
			return this;
		}

		/**
		 * Builds a fresh Percent holding only the account, so closeAccountPercent and
		 * newAccountPercent stay null and any earlier Percent is replaced.
		 */
		public Builder setPercent(final Account account) {
			final Petition.Percent percent = new Petition.Percent();
			percent.account = account;
			return setPercent(percent);
		}

		public Builder setPercent(final Card card) {
			final Petition.Percent percent = new Petition.Percent();
			percent.card = card;
			return setPercent(percent);
		}

		public Builder setCapital(final Petition.Capital capital) {
			request.petition.capital = capital;
			return this;
		}

		/**
		 * Like the percent overloads, this puts a new Capital holding only the card in place of
		 * any earlier one, with both flags left null.
		 */
		public Builder setCapital(final Card card) {
			final Petition.Capital capital = new Petition.Capital();
			capital.card = card;
			return setCapital(capital);
		}

		public Builder setCapital(final Account account) {
			final Petition.Capital capital = new Petition.Capital();
			capital.account = account;
			return setCapital(capital);
		}

		/**
		 * Returns the held instance, not a copy, so calling build() again or setting values after
		 * it changes the same request.
		 */
		public DepositOpeningPetitionRequest build() {
			return request;
		}
	}

	@Root
	public static class Petition {
		@Attribute(name = "number", required = false)
		public String number;

		@Attribute(name = "amount", required = false)
		public Double amount;

		@Attribute(name = "currency", required = false)
		public String currency;

		@Attribute(name = "date", required = false)
		public String date;

		@Attribute(name = "deposit_rate", required = false)
		public String depositRate;

		@Attribute(name = "deposit_settings_id", required = false)
		public String depositSettingsId;

		@Element(name = "percent", required = false)
		public Percent percent;

		@Element(name = "capital", required = false)
		public Capital capital;

		/**
		 * Flags and target for the capital element; a card and an account can both be set
		 * directly, though the Builder overloads fill only one.
		 */
		public static class Capital {
			@Attribute(name = "close_account_capital", required = false)
			public Boolean closeAccountCapital;

			@Attribute(name = "new_account_capital", required = false)
			public Boolean newAccountCapital;

			@Element(name = "account", required = false)
			public Account account;

			@Element(name = "card", required = false)
			public Card card;
		}

		/**
		 * Same shape as Capital but with close_account_percent and new_account_percent attributes;
		 * the Builder sets these flags only through setPercent(Percent).
		 */
		public static class Percent {
			@Attribute(name = "close_account_percent", required = false)
			public Boolean closeAccountPercent;

			@Attribute(name = "new_account_percent", required = false)
			public Boolean newAccountPercent;

			@Element(name = "account", required = false)
			public Account account;

			@Element(name = "card", required = false)
			public Card card;
		}
	}
}
