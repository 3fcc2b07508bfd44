/*
 * Same scheme as the firmware filter but for NVSRAM files. Directories pass, and regular files
 * pass only when the compatibility checker returns 0 with type argument 0 instead of 1.
 */
package zaltevo.v0912api03.sam.controllerdownload;

import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.CompatibilityChecker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class NVSRAMFileFilter extends FileFilter
{

    NVSRAMFileFilter(StorageArrayFacade saFacade)
    {
        m_CompatibilityChecker = new CompatibilityChecker(saFacade);
    }

    public boolean accept(File f)
    {
        boolean answer = false;
        if (f.isDirectory())
            answer = true;
        else
        if (f.isFile())
            if (m_CompatibilityChecker.checkCompatibility(f, 0) == 0)
                answer = true;
            else
                answer = false;
        return answer;
    }

    public String getDescription()
    {
        // The description shown in the chooser comes from the controller download resource bundle.
        return Resource.getString("NVSRAM_FILE_FILTER_DESCRIPTION");
    }

    private CompatibilityChecker m_CompatibilityChecker;
}
