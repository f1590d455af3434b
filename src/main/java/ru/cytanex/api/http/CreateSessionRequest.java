/*
 * Request body for the create_session root with login, app_id, install_id, token and a
 * device_params list. The Builder writes straight into one request object, and build() returns
 * that object as is.
 */
package ru.cytanex.api.http;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.DeviceParam;

@Root(name = "create_session")
public class CreateSessionRequest extends HttpModel {
	@Element(name = "login", required = false)
	public String login;

	@Element(name = "app_id", required = false)
	public String appId;

	@Element(name = "install_id", required = false)
	public String installId;

	@Element(name = "token", required = false)
	public String token;

	/**
	 * A wrapped list: written as a device_params element whose children are param entries.
	 */
	@ElementList(name = "device_params", entry = "param", required = false)
	public List<DeviceParam> deviceParams;

	static public class Builder {
		/**
		 * The Builder owns a single request, so calling build() twice returns the same object, and
		 * later setter calls still change it.
		 */
		private CreateSessionRequest request = new CreateSessionRequest();

		public Builder setLogin(final String login) {
			request.login = login;
			return this;
		}

		public Builder setAppId(final String appId) {
			request.appId = appId;
			return this;
		}

		public Builder setInstallId(final String installId) {
			request.installId = installId;
			return this;
		}

		public Builder setToken(final String token) {
			request.token = token;
			return this;
		}

		/**
		 * Creates the list only on first use, so a request with no params omits device_params;
		 * each call appends, duplicates included.
		 */
		public Builder addDeviceParam(final DeviceParam param) {
			if (request.deviceParams == null) {
				request.deviceParams = new ArrayList<DeviceParam>(1);
			}
			request.deviceParams.add(param);
			return this;
		}

		/**
		 * Replaces any params added earlier and keeps the caller's list reference; later
		 * addDeviceParam calls append to that same list.
		 */
		public Builder setDeviceParams(final List<DeviceParam> params) {
			request.deviceParams = params;
			return this;
		}

		public CreateSessionRequest build() {
			return request;
		}
	}
}
