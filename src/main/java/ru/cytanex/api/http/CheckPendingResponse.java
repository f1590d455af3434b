/*
 * Reads the check_pending reply; pending stays null, not false, when the element is absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "check_pending")
public class CheckPendingResponse extends HttpModel {

    @Element(name = "pending", required = false)
    public Boolean pending;

}
