/*
 * Reads the create_custom_petition reply, whose optional document element becomes a Document.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Document;

@Root(name = "create_custom_petition")
public class CreateCustomPetitionResponse extends HttpModel {

    @Element(name = "document", required = false)
    public Document document;

}
