/*
 * Maps the pre_sign_document reply: optional content, fee and external fee info, plus the success
 * element and isSuccessful check inherited from SuccessResponse.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Fee;

@Root(name = "pre_sign_document")
public class PreSignDocumentResponse extends SuccessResponse {

    @Element(required = false, name = "content")
    public String content;

    @Element(required = false, name = "fee")
    public Fee fee;

    @Element(required = false, name = "external_fee_info")
    public String externalFeeInfo;

}
