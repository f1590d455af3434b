/*
 * Builds the create_account_transfer request. A Builder fills one AccountTransfer with id, amount,
 * currency, payer, payee and purpose, and build wraps it in a new request. Payer and payee can be
 * given ready-made or as an Account or Card, which the Builder wraps itself. The Builder never
 * sets the session id, so it stays null unless assigned on the result.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

@Root(name = "create_account_transfer")
public class CreateAccountTransferRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "account_transfer", required = false)
    public AccountTransfer accountTransfer;

    public static class Builder {
        /**
         * Shared by every request that build returns, so setters called after build also change
         * earlier results.
         */
        private final AccountTransfer request;

        public Builder() {
            request = new AccountTransfer();
        }

        public Builder setId(String value) {
            request.id = value;
            return this;
        }

        public Builder setAmount(Double value) {
            request.amount = value;
            return this;
        }

        public Builder setCurrency(String value) {
            request.currency = value;
            return this;
        }

        public Builder setPayer(Payer value) {
            request.payer = value;
            return this;
        }

        /**
         * The Account and Card overloads wrap the value in a Payer and defer to the Payer setter,
         * so the last call of any overload wins.
         */
        public Builder setPayer(Account value) {
            return setPayer(new Payer(value));
        }

        public Builder setPayer(Card value) {
            return setPayer(new Payer(value));
        }

        public Builder setPayee(Payee value) {
            request.payee = value;
            return this;
        }

        public Builder setPurpose(String value) {
            request.purpose = value;
            return this;
        }

        /**
         * Same wrapping as for the payer, through the Payee constructor.
         */
        public Builder setPayee(Account value) {
            return setPayee(new Payee(value));
        }

        public Builder setPayee(Card value) {
            return setPayee(new Payee(value));
        }

        public CreateAccountTransferRequest build() {
            CreateAccountTransferRequest r = new CreateAccountTransferRequest();
            r.accountTransfer = request;
            return r;
        }
    }

    /**
     * Id, amount and currency travel as attributes of account_transfer; payer, payee and purpose
     * travel as child elements.
     */
    @Root
    public static class AccountTransfer {
        @Attribute(name = "id", required = false)
        public String id;

        @Attribute(name = "amount", required = false)
        public Double amount;

        @Attribute(name = "currency", required = false)
        public String currency;

        @Element(name = "payer", required = false)
        public Payer payer;

        @Element(name = "payee", required = false)
        public Payee payee;

        @Element(name = "purpose", required = false)
        public String purpose;
    }
}
