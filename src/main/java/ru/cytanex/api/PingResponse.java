package ru.cytanex.api;

import org.simpleframework.xml.Root;

import ru.cytanex.api.http.SuccessResponse;

/**
 * Reply to the keep-alive ping: {@code <ping><success/></ping>}.
 */
@Root(name = "ping")
public class PingResponse extends SuccessResponse {
}
