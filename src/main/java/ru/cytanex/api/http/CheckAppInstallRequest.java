/*
 * Request check_app_install: a session id and a phones wrapper whose phone entries are plain
 * strings, one text element per number.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "check_app_install")
public class CheckAppInstallRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @ElementList(name = "phones", entry = "phone", required = false)
    public List<String> phones;
}
