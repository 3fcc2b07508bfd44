package zaltevo.v1125api15.sam.controllerdownload;

import zaltevo.v1125api15.sam.jal.StorageArrayFacade;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The FirmwareFileFilter class is used to filter firmware files in a file chooser.
 *
 * @see javax.swing.filechooser.FileFilter
 */
class FirmwareFileFilter extends FileFilter 
{
	private CompatibilityChecker   m_CompatibilityChecker;

	/**
	 * Firmware file filter constructor.
	 *
	 * @param saf The Storage Array Facade being checked.
	 * @param compatibilityChecker The checker used to determine compatibility.
	 */
	FirmwareFileFilter(StorageArrayFacade saf, CompatibilityChecker compatibilityChecker)
	{
		m_CompatibilityChecker = compatibilityChecker;
	}

	/**
	 * Accepts directories and all compatible firmware files.
	 *
	 * @param fileToCheck The file to be checked.
	 * @return If the file is accepted, return true, otherwise return false.
	 */
	public boolean accept(File fileToCheck)
	{
		boolean isAcceptable = false;

		if (fileToCheck.isDirectory())
		{
			isAcceptable = true;
		}
		else if (fileToCheck.isFile())
		{
			// 1 requests a firmware check; 0 means compatible
			int compatibility = m_CompatibilityChecker.checkCompatibility(fileToCheck, 1);
			if (compatibility == 0)
			{
				isAcceptable = true;
			}
		}
		return isAcceptable;
	}

	/**
	 * Returns a String description for the Firmware file filter.
	 *
	 * @return The String describing the firmware files in the browser.
	 */
	public String getDescription()
	{
		return Resource.getString("FIRMWARE_FILE_FILTER_DESCRIPTION");
	}
}
