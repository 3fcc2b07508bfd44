/*
 * File-chooser filter that accepts every directory, so the user can still browse. Among regular
 * files it accepts only those for which the compatibility checker returns 0 when called with mode
 * 1; the NVSRAM filter passes 0 instead.
 */
package zaltevo.v0912api02.sam.controllerdownload;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.CompatibilityChecker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class FirmwareFileFilter extends FileFilter {
    private CompatibilityChecker m_CompatibilityChecker;

    FirmwareFileFilter(StorageArrayFacade storageArray) {
        // One checker is built per filter, bound to the given array, and reused for every file the
        // chooser asks about.
        this.m_CompatibilityChecker = new CompatibilityChecker(storageArray);
    }

    @Override
    public boolean accept(File file) {
        boolean accept = false;
        if (file.isDirectory()) {
            accept = true;
        } else if (file.isFile() && this.m_CompatibilityChecker.checkCompatibility(file, 1) == 0) {
            accept = true;
        }
        return accept;
    }

    @Override
    public String getDescription() {
        return Resource.getString("FIRMWARE_FILE_FILTER_DESCRIPTION");
    }
}
