/*
 * Builds the create_isfront_session request from optional child elements: credentials, app and
 * install identifiers, a key hash, a token, a sign method and device parameters. The Builder sets
 * fields on one request, and build hands back that same object rather than a fresh copy per call.
 */
package ru.cytanex.api.http;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.DeviceParam;

@Root(name = "create_isfront_session")
public class CreateIsFrontSessionRequest extends HttpModel {

    @Element(name = "login", required = false)
    public String login;

    @Element(name = "password", required = false)
    public String password;

    @Element(name = "app_id", required = false)
    public String appId;

    @Element(name = "install_id", required = false)
    public String installId;

    @Element(name = "mkey_hash", required = false)
    public String mkeyHash;

    @Element(name = "token", required = false)
    public String token;

    @Element(name = "application_id", required = false)
    public String applicationId;

    /**
     * Written as a device_params wrapper holding one param element per entry; null when no
     * parameter was added.
     */
    @ElementList(name = "device_params", entry = "param", required = false)
    public List<DeviceParam> deviceParams;

    @Element(name = "sign_method", required = false)
    public String signMethod;

    public static class Builder {
        private final CreateIsFrontSessionRequest request = new CreateIsFrontSessionRequest();

        public Builder setLogin(String value) {
            request.login = value;
            return this;
        }

        public Builder setPassword(String value) {
            request.password = value;
            return this;
        }

        public Builder setAppId(String value) {
            request.appId = value;
            return this;
        }

        public Builder setInstallId(String value) {
            request.installId = value;
            return this;
        }

        public Builder setMkeyHash(String value) {
            request.mkeyHash = value;
            return this;
        }

        public Builder setToken(String value) {
            request.token = value;
            return this;
        }

        public Builder setSignMethod(String value) {
            request.signMethod = value;
            return this;
        }

        public Builder setApplicationId(String value) {
            request.applicationId = value;
            return this;
        }

        public Builder addDeviceParam(DeviceParam value) {
            // The list is made lazily and sized for one entry, so requests without device
            // parameters keep this field null.
            if (request.deviceParams == null) {
                request.deviceParams = new ArrayList<>(1);
            }

            request.deviceParams.add(value);
            return this;
        }

        /**
         * Replaces the list outright. Calling this after addDeviceParam drops the values added
         * earlier, and later adds go into the given list.
         */
        public Builder setDeviceParams(List<DeviceParam> value) {
            request.deviceParams = value;
            return this;
        }

        /**
         * Returns the Builder's own request, so building twice yields the same object.
         */
        public CreateIsFrontSessionRequest build() {
            return request;
        }
    }
}
