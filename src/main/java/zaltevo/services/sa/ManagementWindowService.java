package zaltevo.services.sa;

import zaltevo.shared.NonVersionedManagementWindow;

/**
 * Holds the management window that manages a storage array in place of its
 * Array Management Window (the framework window), if any.
 */
public interface ManagementWindowService
{
    public boolean isManagementWindowActive();

    public NonVersionedManagementWindow getManagementWindow();

    public void setManagementWindow(NonVersionedManagementWindow managementWindow);
}
