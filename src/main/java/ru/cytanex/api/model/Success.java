/*
 * Maps a success reply: optional text content plus code number, challenge, challenge signature and
 * signature type attributes, each left null when the XML omits it.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class Success implements Serializable {

    public static final String SIGNATURE_TYPE_NONE = "none";

    @Text(required = false)
    public String text;

    @Attribute(name = "code_number", required = false)
    public String codeNumber;

    @Attribute(name = "challenge", required = false)
    public String challenge;

    @Attribute(name = "challenge_signature", required = false)
    public String challengeSignature;

    @Attribute(name = "signature_type", required = false)
    public String signatureType;

}
