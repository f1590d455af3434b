/*
 * Reads one optional customers element into a Customers model, which is null when the element is
 * absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Customers;

@Root
public class AvailableCustomersResponse extends HttpModel {

    @Element(name = "customers", required = false)
    public Customers customers;
}
