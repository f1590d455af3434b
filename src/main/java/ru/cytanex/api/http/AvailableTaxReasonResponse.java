/*
 * Reads a values wrapper of value entries. The list is required, so a reply that lacks values
 * fails to parse.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.TaxItem;

@Root
public class AvailableTaxReasonResponse extends HttpModel {

    @ElementList(name = "values", entry = "value")
    public List<TaxItem> list;
}
