/*
 * Holds a single management window that can be supplied at construction and replaced later through
 * the setter, and reports the window as active whenever one is held.
 */
package zaltevo.v1015api00.sam.coupler;

import zaltevo.services.sa.ManagementWindowService;
import zaltevo.shared.NonVersionedManagementWindow;

/** 
 * SAManagementWindowService implements ManagementWindowService for the SA Coupler.  It has a single window.
 * 
 * @see zaltevo.services.sa.ManagementWindowService
 * 
 */
public class SAManagementWindowService implements ManagementWindowService {
	public SAManagementWindowService( NonVersionedManagementWindow managementWindow ){ super(); this.m_MangementWindow = managementWindow; }
	/**
	 * Active only means a window is held, so passing null to the constructor or setter makes it
	 * inactive.
	 */
	public boolean isManagementWindowActive() { return(null != this.m_MangementWindow); }
	public NonVersionedManagementWindow getManagementWindow() { return(this.m_MangementWindow); }
	public void setManagementWindow( NonVersionedManagementWindow managementWindow ){ this.m_MangementWindow = managementWindow; }

	/**
	 * Stays null unless a window is given.
	 */
	private NonVersionedManagementWindow m_MangementWindow = null;
}
