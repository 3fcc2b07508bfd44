/*
 * Limits a Swing file chooser to directories and to files that a compatibility checker, built from
 * the storage array facade, accepts as firmware.
 */
package zaltevo.v0912api01.sam.controllerdownload;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.CompatibilityChecker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class FirmwareFileFilter extends FileFilter {

    private CompatibilityChecker m_CompatibilityChecker;

    FirmwareFileFilter(StorageArrayFacade saf) {
        m_CompatibilityChecker = new CompatibilityChecker(saf);
    }

    public boolean accept(File f) {
        // Starts false; directories pass so the user can still browse folders, and anything else
        // passes only if it is a regular file that the checker accepts.
        boolean all_is_well = false;
        if (f.isDirectory()) {
            all_is_well = true;
        } else {
            // 1 selects the firmware check, 0 means compatible
            if (f.isFile() && m_CompatibilityChecker.checkCompatibility(f, 1) == 0) {
                all_is_well = true;
            }
        }
        return all_is_well;
    }

    public String getDescription() {
        // The filter's label in the chooser comes from the resource string looked up by this key.
        return Resource.getString("FIRMWARE_FILE_FILTER_DESCRIPTION");
    }
}
