/*
 * Login request for isfront_login holding a signature element whose method attribute names the
 * signing method and whose text content is the key.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "isfront_login")
public class IsFrontLoginRequest extends HttpModel {

	@Element(name = "signature", required = false)
	public SignatureIsFrontLogin signature;

	@Root
	public static class SignatureIsFrontLogin {

		@Attribute(name = "method", required = false)
		public String signMethod;

		@Text
		public String key;

		/**
		 * The only constructor takes both values, so a SignatureIsFrontLogin is always created
		 * with its method and key supplied together.
		 */
		public SignatureIsFrontLogin(String signMethod, String key) {
			this.signMethod = signMethod;
			this.key = key;
		}
	}
}
