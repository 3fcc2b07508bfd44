/*
 * Wraps a power supply record so it can be stored in an ObjectGraph under its own reference. The
 * first swizzleReferences call builds location info from the physical location and resolves it
 * against the graph, so getLocationInfo returns null until then.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.PowerSupply;

/**
 * Wrapper around PowerSupply structure.
 *
 **/

public class PowerSupplyInfo extends PowerSupply implements ManagementObjectVersion {

	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo;

	public PowerSupplyInfo(PowerSupply src) {
		super(src);
		m_LocationInfo = null;
		m_Ref = new ManagementObjectReference(src.getPowerSupplyRef().getRefToken());
	}

    public String toString() {
        return "PowerSupplyInfo | " + m_Ref;
    }

	public LocationInfo getLocationInfo() {
		return m_LocationInfo;
	}

	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	public boolean isRoot() {
		return false;
	}

	public void swizzleReferences(ObjectGraph gPtr) {
		// Because of the null guard the location is built and resolved only on the first call, and
		// later calls do nothing.
		if (m_LocationInfo == null) {
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(gPtr);
		}
	}

}
