/*
 * Request for template_from_account_statement that sends a session_id, a payer, a
 * Statement.Transaction, a template name and a template_group_id, each optional.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Statement;

@Root(name = "template_from_account_statement")
public class TemplateFromAccountStatementRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "payer", required = false)
    public Payer payer;

    @Element(name = "transaction", required = false)
    public Statement.Transaction transaction;

    @Element(name = "name", required = false)
    public String name;

    @Element(name = "template_group_id", required = false)
    public String templateGroupId;

    /**
     * A local Payer, separate from any model class of that name; it writes account and card as
     * string attributes on the payer element, and either may be null.
     */
    public static class Payer {

        @Attribute(required = false, name = "account")
        public String account;

        @Attribute(required = false, name = "card")
        public String card;

    }

}
