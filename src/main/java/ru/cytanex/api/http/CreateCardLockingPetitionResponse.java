/*
 * Reads the card locking petition reply, keeping only the id attribute of its
 * card_locking_petition element; petition is null if that element is absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

public class CreateCardLockingPetitionResponse extends HttpModel {

    @Element(name = "card_locking_petition", required = false)
    public CardLockingPetition petition;

    @Root
    public static class CardLockingPetition {
        @Attribute(name = "id", required = false)
        public String id;
    }
}
