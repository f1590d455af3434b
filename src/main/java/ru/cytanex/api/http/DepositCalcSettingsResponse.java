/*
 * Reply under the deposit_calc_settings root; deposits is a wrapped list, a deposits element whose
 * deposit children map to DepositCalcSettings.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.DepositCalcSettings;

@Root(name = "deposit_calc_settings")
public class DepositCalcSettingsResponse extends HttpModel {
	/**
	 * Настройки расчёта по депозитам
	 */
	@ElementList(name = "deposits", entry = "deposit", required = false)
	public List<DepositCalcSettings> deposits;
}
