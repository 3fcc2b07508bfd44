/*
 * Lets a Swing file chooser hide files that any coupler's compatibility checker reports as
 * incompatible NVSRAM; the checkers are fetched once, in coupler order, when the filter is built.
 */
package zaltevo.v1152api2.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.trace.Trace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class CFWNVSRAMFileFilter extends FileFilter {
    private CFWCompatibilityChecker[] m_CFWCompatibilityChecker;

    CFWNVSRAMFileFilter(CFWDeviceCouplerInterfaceV2 couplers[]) {
        m_CFWCompatibilityChecker = new CFWCompatibilityChecker[couplers.length];
        for (int i = 0; i < couplers.length; i++) {
            m_CFWCompatibilityChecker[i] = (CFWCompatibilityChecker)couplers[i].getFirmwareCompatibilityChecker();
        }
    }

    public boolean accept(File fileToCheck) {
        if (Trace.isTracing(16)) {
            Trace.println(16, "Inside the accept method of the FileFilter");
        }
        // Directories always pass so the user can browse into them; a path that is neither a
        // directory nor a file also falls through to true.
        if (fileToCheck.isDirectory()) {
            return true;
        } else if (fileToCheck.isFile()) {
            // NVSRAM file type (0); any result other than 0 means not compatible
            for (int i = 0; i < m_CFWCompatibilityChecker.length; i++) {
                // With no couplers the loop is empty and every file passes.
                if (m_CFWCompatibilityChecker[i].checkCompatibility(fileToCheck, 0) != 0) {
                    return false;
                }
            }
        }
        if (Trace.isTracing(16)) {
            Trace.println(16, "Exiting the accept method of the FileFilter");
        }
        return true;
    }

    public String getDescription() {
        return Resource.getString("NVSRAM_FILE_FILTER_DESCRIPTION");
    }
}
