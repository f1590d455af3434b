/*
 * Maps the webservice elements that sit directly under the root to a list of WebService.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.WebService;

@Root(name = "list_customer_web_services")
public class ListCustomerWebServices extends HttpModel {

    /**
     * Stays null when no webservice element is present, because the list is optional and has no
     * initial value.
     */
    @ElementList(entry = "webservice", inline = true, required = false)
    public List<WebService> webservices;
}
