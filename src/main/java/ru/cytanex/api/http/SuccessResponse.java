/*
 * Base reply holding an optional success element, which subclasses such as PreSignDocumentResponse
 * inherit.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Success;

@Root
public class SuccessResponse extends HttpModel {

    @Element(required = false, name = "success")
    public Success success;

    /**
     * True exactly when a success element was parsed; its contents are not examined.
     */
    public boolean isSuccessful() {
        return success != null;
    }

}
