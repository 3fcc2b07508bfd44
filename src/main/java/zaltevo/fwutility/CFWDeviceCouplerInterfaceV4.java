package zaltevo.fwutility;

import java.util.Map;

public interface CFWDeviceCouplerInterfaceV4 extends CFWDeviceCouplerInterfaceV3 {
	
	/*
	 * Allows code module version info to be retrieved
	 */
	public Map<Integer, String> getCodeVersions();
}
