/*
 * Reads a values wrapper of value entries as TaxItem objects. The list is required, so a reply
 * without it fails.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.TaxItem;

@Root
public class AvailableTaxStatusesResponse extends HttpModel {

    @ElementList(name = "values", entry = "value")
    public List<TaxItem> list;
}
