/*
 * Reads the is_zhkkh flag as a Boolean, so an absent element gives null, not false.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "payee_is_zhkkh")
public class PayeeIsZhkkhResponse extends HttpModel {
    @Element(name = "is_zhkkh", required = false)
    public Boolean isZhkkh;
}
