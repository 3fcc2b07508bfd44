package zaltevo.v1035api01.sam.controllerdownload;

import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.util.CompatibilityChecker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * When the file filter for the JFileChooser is set to allow the user to choose only 
 * NVSRAM updates, we instantiate this class...
 */
class NVSRAMFileFilter extends FileFilter
{
	private CompatibilityChecker m_CompatibilityChecker;

	NVSRAMFileFilter(StorageArrayFacade storageArrayFacade, CompatibilityChecker compatibilityChecker)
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
			// 0: NVSRAM file type
			int compatible = m_CompatibilityChecker.checkCompatibility(file, 0);
			// 0: compatible
			if(compatible == 0)
			{
				result = true;
			}
		}
		return result;
	}

	public String getDescription()
	{
		return Resource.getString("NVSRAM_FILE_FILTER_DESCRIPTION");
	}
}
