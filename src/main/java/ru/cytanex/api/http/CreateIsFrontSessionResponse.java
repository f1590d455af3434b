/*
 * Reads the create_isfront_session reply: session id, auth method, message, user id, and nested
 * states for mobile signing, pay control and the device. Flags held as primitive booleans read
 * false when absent, while object and boxed fields read null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "create_isfront_session")
public class CreateIsFrontSessionResponse extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "auth_method", required = false)
    public String authMethod;

    @Element(name = "message", required = false)
    public String message;

    @Element(name = "user_id", required = false)
    public String userId;

    /**
     * Primitive, so a missing pending element cannot be told apart from false.
     */
    @Element(name = "pending", required = false)
    public boolean pending;

    @Element(name = "mobile_sign_state", required = false)
    public MobileSignState mobileSignState;

    /**
     * Reuses the PasswordChange type declared on IsFrontLoginResponse.
     */
    @Element(name = "password_change", required = false)
    public IsFrontLoginResponse.PasswordChange passwordChange;

    @Element(name = "consent_dialog", required = false)
    public boolean consentDialog;

    @Element(name = "otp_phones_list", required = false)
    public String otpPhonesList;

    @Element(name = "pay_control_state", required = false)
    public PayControlState payControlState;

    @Element(name = "device", required = false)
    public DeviceInfo deviceInfo;

    /**
     * All three flags come from attributes of mobile_sign_state and default to false; authKeyId is
     * null when absent.
     */
    public static class MobileSignState implements Serializable {
        @Attribute(name = "activated", required = false)
        public boolean activated;

        @Attribute(name = "suspended", required = false)
        public boolean suspended;

        @Attribute(name = "trusted", required = false)
        public boolean trusted;

        @Attribute(name = "auth_key_id", required = false)
        public String authKeyId;
    }

    /**
     * Attributes of pay_control_state; expires_at is read as a boolean, like the other flags.
     */
    public static class PayControlState implements Serializable {
        @Attribute(name = "activated", required = false)
        public boolean activated;

        @Attribute(name = "suspended", required = false)
        public boolean suspended;

        @Attribute(name = "expires_at", required = false)
        public boolean expiresAt;

        @Attribute(name = "trusted", required = false)
        public boolean trusted;
    }

    /**
     * trustedCountLeft is boxed, so an absent attribute gives null rather than zero.
     */
    public static class DeviceInfo {
        @Attribute(name = "trusted", required = false)
        public boolean trusted;

        @Attribute(name = "can_add_device", required = false)
        public boolean canAddDevice;

        @Attribute(name = "trusted_count_left", required = false)
        public Integer trustedCountLeft;
    }
}
