/*
 * Request for template_from_card_account_statement built from flat optional elements: session_id,
 * source and destination PANs, a phone number, an amount, a template name, tran_num and
 * template_group_id.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "template_from_card_account_statement")
public class TemplateFromCardAccountStatementRequest extends HttpModel {

    @Element(required = false, name = "session_id")
    public String sessionId;

    @Element(required = false, name = "source_pan")
    public String sourcePan;

    @Element(required = false, name = "destination_pan")
    public String destinationPan;

    @Element(required = false, name = "phone_number_to")
    public String phoneNumberTo;

    /**
     * The boxed Double lets the amount be left unset as null, which a primitive double could not
     * do.
     */
    @Element(required = false, name = "amount")
    public Double amount;

    @Element(required = false, name = "name")
    public String name;

    @Element(required = false, name = "tran_num")
    public String tranNum;

    @Element(required = false, name = "template_group_id")
    public String templateGroupId;

}
