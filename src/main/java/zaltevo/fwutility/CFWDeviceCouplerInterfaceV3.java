package zaltevo.fwutility;

import java.awt.Window;

public interface CFWDeviceCouplerInterfaceV3 extends CFWDeviceCouplerInterfaceV2 {

	/**
	 * Specify password validation.
	 * @param owner
	 * @throws Exception
	 */
	public void setPasswordEntry(Window owner) throws Exception;
}
