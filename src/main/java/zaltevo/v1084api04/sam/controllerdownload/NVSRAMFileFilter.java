package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This class is used in file chooser dialogs during controller NVSRAM upgrades
 * to limit the set of files to NVSRAM files compatible with the storage array
 * being upgraded.
 * 
 * @see FileFilter
 */
class NVSRAMFileFilter extends FileFilter {
	private CompatibilityChecker m_CompatibilityChecker;

	/**
	 * Class constructor.
	 * 
	 * @param facade               storage array to be upgraded.
	 * @param compatibilityChecker preconstructed image compatibility checker for
	 *                             the storage array.
	 */
	NVSRAMFileFilter(StorageArrayFacade facade, CompatibilityChecker compatibilityChecker) {
		m_CompatibilityChecker = compatibilityChecker;
	}

	/**
	 * The accept method is defined such that it will return true only for
	 * directories and nvsram files.
	 * 
	 * @see javax.swing.filechooser.FileFilter
	 */
	public boolean accept(File file) {
		boolean accept = false;
		if (file.isDirectory()) {
			accept = true;
		} else if (file.isFile()) {
			// Make sure the file is really valid
			if (m_CompatibilityChecker.checkCompatibility(file,
					0) == 0) {
				accept = true;
			}
		}

		return accept;
	}

	/**
	 * The getDescription method returns a short description of this file filter
	 * suitable for display in a combo box.
	 * 
	 * @see javax.swing.filechooser.FileFilter
	 */
	public String getDescription() {
		return Resource.getString("NVSRAM_FILE_FILTER_DESCRIPTION");
	}
}
