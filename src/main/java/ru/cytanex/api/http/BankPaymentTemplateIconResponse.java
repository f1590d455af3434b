/*
 * Reads a single optional icon element into the Icon type nested in AbstractTemplate.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.AbstractTemplate;

@Root
public class BankPaymentTemplateIconResponse extends HttpModel {

    @Element(name = "icon", required = false)
    public AbstractTemplate.Icon icon;
}
