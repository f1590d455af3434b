/*
 * Reads card entries listed inline under the root; if no cards appear, the list stays null.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Card;

@Root
public class CardsResponse extends HttpModel {

    @ElementList(entry = "card", inline = true, required = false)
    public List<Card> cards;
}
