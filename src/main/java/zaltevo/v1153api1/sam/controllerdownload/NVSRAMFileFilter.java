package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter class that will be used to filter files for NVSRAM files.
 * 
 */
class NVSRAMFileFilter extends FileFilter
{
    private CompatibilityChecker m_CompatibilityChecker;

    /**
     * Class constructor
     * 
     * @param saf
     *            the storage array
     * @param compatibilityChecker
     *            used to check the compatibility of the NVSRAM file.
     */
    NVSRAMFileFilter(StorageArrayFacade saf, CompatibilityChecker compatibilityChecker)
    {
        m_CompatibilityChecker = compatibilityChecker;
    }

    /**
     * Check to see if the file is a directory or NVSRAM file.
     * 
     * @param fileToCheck
     *            the File to check
     * @return true if the file is a directory or an NVSRAM file; false if not a
     *         directory or NVSRAM file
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
            // 0 = NVSRAM download type; a result of 0 means compatible
            if (m_CompatibilityChecker.checkCompatibility(fileToCheck, 0) == 0)
            {
                acceptable = true;
            }
        }
        return acceptable;
    }

    /**
     * Return the description of the file type.
     * 
     * @return a description of the file type.
     */
    public String getDescription()
    {
        return Resource.getString("NVSRAM_FILE_FILTER_DESCRIPTION");
    }

}
