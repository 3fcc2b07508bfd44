package zaltevo.v1035api01.sam.controllerdownload;

import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.util.CompatibilityChecker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * When the file filter for the JFileChooser is set to allow the user to choose only 
 * firmware downloads, we instantiate this class...
 */
class FirmwareFileFilter extends FileFilter
{
	private CompatibilityChecker m_CompatibilityChecker;

	FirmwareFileFilter(StorageArrayFacade storageArrayFacade, CompatibilityChecker compatibilityChecker)
	{
		m_CompatibilityChecker = compatibilityChecker;
	}

	public boolean accept(File file)
	{
		boolean result = false;

		if (file.isDirectory())
		{
			result = true;
		}
		else if (file.isFile())
		{
			// 1: firmware file type
			int compatible = m_CompatibilityChecker.checkCompatibility(file, 1);

			// 0: compatible, 9: partially compatible
			if((compatible == 0) || (compatible == 9))
			{
				result = true;
			}
		}
		return result;
	}

	public String getDescription()
	{
		return Resource.getString("FIRMWARE_FILE_FILTER_DESCRIPTION");
	}
}
