/*
 * Reply under the deposit_opening_petition root returning a document element mapped to the model
 * Document, left null when the element is absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Document;

@Root(name = "deposit_opening_petition")
public class DepositOpeningPetitionResponse extends HttpModel{
    /**
     * Информация о документе
     */
    @Element(name = "document", required = false)
    public Document document;
}
