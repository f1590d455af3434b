/*
 * Reads the export_account_statement reply into optional status and link child elements, each left
 * null when absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "export_account_statement")
public class AccountExportStatementResponse extends HttpModel {

    @Element(name = "status", required = false)
    public String status;

    @Element(name = "link", required = false)
    public String link;
}
