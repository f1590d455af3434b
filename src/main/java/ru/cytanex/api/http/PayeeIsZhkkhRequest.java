/*
 * Builds a payee_is_zhkkh request from inn, kpp and the session id; any field left null is omitted
 * when written.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "payee_is_zhkkh")
public class PayeeIsZhkkhRequest extends HttpModel {

    @Element(name = "inn", required = false)
    public String inn;

    @Element(name = "kpp", required = false)
    public String kpp;

    @Element(name = "session_id", required = false)
    public String sessionId;
}
