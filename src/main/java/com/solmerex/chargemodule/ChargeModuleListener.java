/*
 * Result callbacks for a charge; ChargeModule reports every failure as ERROR_ERROR with a null
 * message.
 */
package com.solmerex.chargemodule;

public interface ChargeModuleListener
{
	public static final int ERROR_ERROR = 0;
	public static final int ERROR_MONTHLIMIT = 1;
	public static final int ERROR_DAYLIMIT = 2;

	public abstract void OnChargeModuleComplete();

	public abstract void OnChargeModuleFail(int error, String errorMessage);
}
