/*
 * Reads export_card_statement into optional status and link elements, the same shape as the
 * account export reply.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "export_card_statement")
public class CardExportStatementResponse extends HttpModel {

    @Element(name = "status", required = false)
    public String status;

    @Element(name = "link", required = false)
    public String link;
}
