package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter class that will be used to filter files for firmware files
 * 
 */
class FirmwareFileFilter extends FileFilter
{
    private CompatibilityChecker m_CompatibilityChecker;

    /**
     * Class constructor
     * 
     * @param saf
     *            the storage array
     * @param compatibilityChecker
     *            used to check the version of the firmware file
     */
    FirmwareFileFilter(StorageArrayFacade saf, CompatibilityChecker compatibilityChecker)
    {
        m_CompatibilityChecker = compatibilityChecker;
    }

    /**
     * Check to see if the file is a directory or firmware file.
     * 
     * @param fileToCheck
     *            the File to check
     * @return true if the file is a directory or a firmware file; false
     *         otherwise
     */
    public boolean accept(File fileToCheck)
    {
        boolean isAcceptable = false;

        if (fileToCheck.isDirectory())
        {
            isAcceptable = true;
        }
        else if (fileToCheck.isFile())
        {
            // Check to see if it's a firmware file or not (1 = firmware, 0 = compatible)
            int compatibility = m_CompatibilityChecker.checkCompatibility(fileToCheck, 1);
            if (compatibility == 0)
            {
                isAcceptable = true;
            }
        }
        return isAcceptable;
    }

    /**
     * Return the description of the file type.
     * 
     * @return a description of the file type.
     */
    public String getDescription()
    {
        return Resource.getString("FIRMWARE_FILE_FILTER_DESCRIPTION");
    }

}
