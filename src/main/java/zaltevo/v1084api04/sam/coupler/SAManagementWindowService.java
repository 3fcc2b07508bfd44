/*
 * Holds the current management window, and the window counts as active exactly when a non-null one
 * is held.
 */
package zaltevo.v1084api04.sam.coupler;

import zaltevo.services.sa.ManagementWindowService;
import zaltevo.shared.NonVersionedManagementWindow;

public class SAManagementWindowService implements ManagementWindowService
{
	private NonVersionedManagementWindow	m_MangementWindow	= null;

	public SAManagementWindowService(NonVersionedManagementWindow managementWindow)
	{
		m_MangementWindow = managementWindow;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isManagementWindowActive()
	{
		return null != m_MangementWindow ? true : false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public NonVersionedManagementWindow getManagementWindow()
	{
		return m_MangementWindow;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setManagementWindow(NonVersionedManagementWindow managementWindow)
	{
		// Passing null here clears the window, so isManagementWindowActive then returns false.
		m_MangementWindow = managementWindow;
	}
}
