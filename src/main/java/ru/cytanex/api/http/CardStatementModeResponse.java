/*
 * Reads card_statement_mode. Its mode element carries type and sync as attributes, both kept as
 * raw strings and null when missing.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "card_statement_mode")
public class CardStatementModeResponse extends HttpModel {

    @Element(name = "mode", required = false)
    public Mode mode;

    @Root
    public static class Mode {

        @Attribute(name = "type", required = false)
        public String type;

        @Attribute(name = "sync", required = false)
        public String sync;
    }
}
