/*
 * Reply check_app_install, returning a phones wrapper of phone text entries; the list is null when
 * the wrapper is absent.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "check_app_install")
public class CheckAppInstallResponse extends HttpModel {

    @ElementList(name = "phones", entry = "phone", required = false)
    public List<String> phones;
}
