package ru.cytanex.api;

import org.simpleframework.xml.Root;

import ru.cytanex.api.http.SuccessResponse;

/**
 * Reply to validate_mkey: a {@code <success/>} element when the bank still knows the mobile key hash.
 */
@Root(name = "validate_mkey")
public class MkeyTokenValidateResponse extends SuccessResponse {
}
