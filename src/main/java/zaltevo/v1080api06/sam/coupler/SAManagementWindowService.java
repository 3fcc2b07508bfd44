package zaltevo.v1080api06.sam.coupler;

import zaltevo.services.sa.ManagementWindowService;
import zaltevo.shared.NonVersionedManagementWindow;

/**
 * Implements {@link ManagementWindowService} by holding the current management window instance.
 */

public class SAManagementWindowService implements ManagementWindowService 
{
	private NonVersionedManagementWindow managementWindow = null;
	
	/**
	 * @param inManagementWindow the management window, or null if none is active
	 */
	public SAManagementWindowService(NonVersionedManagementWindow inManagementWindow)
	{
		managementWindow = inManagementWindow;
	}

	/**
	 * To be used when a management window is active or not
	 * @return true if one exists, else false
	 */
	@Override
	public boolean isManagementWindowActive() {
		return managementWindow != null;
	}

	/*
	 * Will be used to get the NonVersionedManagementWindow ie the instance of management window
	 */
	@Override
	public NonVersionedManagementWindow getManagementWindow() {
		return managementWindow;
	}

	/*
	 * Will be used to set the instance of management window
	 */
	@Override
	public void setManagementWindow(NonVersionedManagementWindow inManagementWindow) {
		managementWindow = inManagementWindow;
	}
	
}
