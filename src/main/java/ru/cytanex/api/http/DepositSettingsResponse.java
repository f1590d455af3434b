/*
 * Reply under the deposit_settings root, with each deposit element directly beneath it mapped to
 * one DepositSettings entry.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.DepositSettings;

@Root(name = "deposit_settings")
public class DepositSettingsResponse extends HttpModel {
	@ElementList(entry = "deposit", inline = true, required = false)
	public List<DepositSettings> deposits;
}
