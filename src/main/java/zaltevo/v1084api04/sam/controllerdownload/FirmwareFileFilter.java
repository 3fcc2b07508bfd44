package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This class is used in file chooser dialogs during controller firmware
 * upgrades to limit the set of files to firmware upgrade files compatible with
 * the storage array being upgraded.
 * 
 * @see FileFilter
 */
class FirmwareFileFilter extends FileFilter {
	private CompatibilityChecker m_CompatibilityChecker;

	/**
	 * Class constructor.
	 * 
	 * @param facade               storage array to be upgraded.
	 * @param compatibilityChecker preconstructed image compatibility checker for
	 *                             the storage array.
	 */
	FirmwareFileFilter(StorageArrayFacade facade, CompatibilityChecker compatibilityChecker) {
		m_CompatibilityChecker = compatibilityChecker;
	}

	/**
	 * The accept method is defined such that it will return true only for
	 * directories and firmware files.
	 * 
	 * @see javax.swing.filechooser.FileFilter
	 */
	public boolean accept(File file) {
		boolean accept = false;

		if (file.isDirectory()) {
			accept = true;
		} else if (file.isFile()) {
			// Make sure the file is really valid
			int compatibility = m_CompatibilityChecker.checkCompatibility(file, 1);

			if ((compatibility == 0) ||
					(compatibility == 9)) {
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
		return Resource.getString("FIRMWARE_FILE_FILTER_DESCRIPTION");
	}
}
