/*
 * Filters a Swing file chooser so that directories, and files that the first device coupler's
 * firmware compatibility checker rates 0, are shown. The description text comes from a resource
 * string.
 */
package zaltevo.v1075api14.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.trace.Trace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class CFWFirmwareFileFilter extends FileFilter
{
	/**
	 * Only element 0 is consulted, so the order of this array decides which checker filters files.
	 */
	private CFWDeviceCouplerInterfaceV2[] m_CFWCouplers;

	CFWFirmwareFileFilter(CFWDeviceCouplerInterfaceV2[] deviceCouplers)
	{
		m_CFWCouplers = deviceCouplers;
	}

	public boolean accept(File proposedFile)
	{
		if (Trace.isTracing(16))
        {
			Trace.println(
				16,
				"Inside the accept method of the FileFilter");
        }

		// Directories are accepted so the user can still browse into them.
		if (proposedFile.isDirectory())
			return true;

		if (proposedFile.isFile())
		{
			// test for compatibility; the first coupler's checker decides (0 means compatible)
				
			if (m_CFWCouplers.length > 0)
			{
				int compatibility = new CompatibilityCheckerWrapper(m_CFWCouplers[0].getFirmwareCompatibilityChecker()).checkCompatibility(proposedFile, 1);

				return compatibility == 0;
			}
		}

		if (Trace.isTracing(16))
        {
			Trace.println(
				16,
				"Exiting the accept method of the FileFilter");
        }
		// Reached only for paths that are neither file nor directory, or when the coupler array is
		// empty, so such entries are accepted without a check.
		return true;
    }

	public String getDescription()
	{
		return Resource.getString("FIRMWARE_FILE_FILTER_DESCRIPTION");
	}

}
