/*
 * Holds the current management window; it counts as active exactly when the stored reference is
 * non-null, so passing null to setManagementWindow ends it.
 */
package zaltevo.v1153api1.sam.coupler;

import zaltevo.services.sa.ManagementWindowService;
import zaltevo.shared.NonVersionedManagementWindow;

public class SAManagementWindowService implements ManagementWindowService {
	private NonVersionedManagementWindow m_MangementWindow = null;
	
	public SAManagementWindowService(NonVersionedManagementWindow managementWindow) {
		m_MangementWindow = managementWindow;
	}

	public boolean isManagementWindowActive() {
		return m_MangementWindow != null;
	}

	public NonVersionedManagementWindow getManagementWindow() {
		return m_MangementWindow;
	}

	public void setManagementWindow(NonVersionedManagementWindow m) {
        m_MangementWindow= m;
	}
}
