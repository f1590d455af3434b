/*
 * Reply for update_purpose_nds returning the purpose text and purposeWithoutNds as two optional
 * string elements.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "update_purpose_nds")
public class UpdatePurposeNdsResponse extends HttpModel {

    @Element(name = "purpose", required = false)
    public String purpose;

    @Element(name = "purposeWithoutNds", required = false)
    public String purposeWithoutNds;

}
