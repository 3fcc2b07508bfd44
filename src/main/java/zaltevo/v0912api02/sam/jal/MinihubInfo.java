/*
 * Wraps a minihub record so it can be stored in an ObjectGraph under its own reference. The first
 * swizzleReferences call builds location info from the physical location and resolves it against
 * the graph, so getLocationInfo returns null before that call.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.Minihub;

/**
 * Wrapper around Minihub structure.
 *
 **/

public class MinihubInfo extends Minihub implements ManagementObjectVersion {

	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo;

	public MinihubInfo(Minihub src) {
		super(src);
		m_LocationInfo = null;
		m_Ref = new ManagementObjectReference(src.getMinihubRef().getRefToken());
	}

    public String toString() {
        return "MinihubInfo | " + m_Ref;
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
		// The null check makes repeat calls do nothing, so the location is built and resolved only
		// once.
		if (m_LocationInfo == null) {
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(gPtr);
		}
	}

}
