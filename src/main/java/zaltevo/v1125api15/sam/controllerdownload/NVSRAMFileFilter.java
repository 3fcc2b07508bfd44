package zaltevo.v1125api15.sam.controllerdownload;

import zaltevo.v1125api15.sam.jal.StorageArrayFacade;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The NVSRAMFileFilter is used to filter file in JFileChooser
 *
 * @see javax.swing.filechooser.FileFilter
 */
class NVSRAMFileFilter extends FileFilter 
{
	private CompatibilityChecker m_CompatibilityChecker;

	/**
	 * NVSRAM file filter constructor.
	 *
	 * @param saf The Storage Array Facade being checked.
	 * @param compatibilityChecker The checker used to determine compatibility.
	 */
	NVSRAMFileFilter(StorageArrayFacade saf, CompatibilityChecker compatibilityChecker)
	{
		m_CompatibilityChecker = compatibilityChecker;
	}

	/**
	 * Accepts directories and all compatible NVSRAM image files.
	 *
	 * @param fileToCheck The file to be checked.
	 * @return If the file is accepted, return true, otherwise return false.
	 */
	public boolean accept(File fileToCheck)
	{
		boolean acceptable = false;

		if (fileToCheck.isDirectory())
		{
			acceptable = true;
		}
		else if (fileToCheck.isFile())
		{
			// 0 requests an NVSRAM check; 0 means compatible
			int compatibility = m_CompatibilityChecker.checkCompatibility(fileToCheck, 0);
			if (compatibility == 0)
			{
				acceptable = true;
			}
		}
		return acceptable;
	}

	/**
	 * Returns a String description for the NVSRAM file filter.
	 *
	 * @return The String describing the nvsram files in the browser.
	 */
	public String getDescription()
	{
		return Resource.getString("NVSRAM_FILE_FILTER_DESCRIPTION");
	}
}
