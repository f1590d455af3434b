/*
 * Request for set_card_name carrying the Card to rename, the new name and a session_id, each as an
 * optional element.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Card;

@Root(name = "set_card_name")
public class SetCardNameRequest extends HttpModel {

    @Element(required = false, name = "card")
    public Card card;

    @Element(required = false, name = "name")
    public String name;

    @Element(required = false, name = "session_id")
    public String sessionId;

}
