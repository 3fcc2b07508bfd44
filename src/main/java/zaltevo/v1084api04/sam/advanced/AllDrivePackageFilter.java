package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter for all the drive packages.
 * 
 */
public class AllDrivePackageFilter extends FileFilter
{
    private StorageArrayFacade m_Facade;

    /**
     * Creates an instance of the <code>AllDrivePackageFilter</code> for a
     * particular <code>StorageArrayFacade</code>.
     * 
     * @param facade  the array whose drives or tray needs to have
     *                its firmware downloaded.
     */
    public AllDrivePackageFilter(StorageArrayFacade facade)
    {
        super();

        m_Facade = facade;
    }


    /**
     * Whether the given file is accepted by this filter.
     * The file is accepted by this filter if and only if
     *      1. It is a drive firmware or ATA translator package file, or
     *      2. It is a directory
     *
     * @param file  the <code>File</code> to test.
     * @return  true if, and only if, <code>file</code> should be included.
     */
    public boolean accept(File file)
    {
        boolean result = false;

        DrivePackageWrapper wrappedFile = null;

        if (file.isDirectory()) {
            result = true;
        }
        else if (file.isFile()) {
            // The file isn't a directory
            try {
                wrappedFile = new DrivePackageWrapper(file);

                if (wrappedFile.isDrivePackage()) {
                    result = true;
                }
                else if (wrappedFile.isATATranslatorPackage()) {
                    result = true;
                }
            }
            catch (FileNotDownloadableException e) {
                // The file is not downloadable,
                // and thus it should not be included in the results
                if (Trace.isTracing(51)) {
                    Trace.println(51,
                        "File is not downloadable: " + file.getPath());
                    Trace.printStackTrace(51, e);
                }
            }
            catch (Exception e) {
                // The file isn't a valid drive package file
                // and thus it should not be included in the results
                if (Trace.isTracing(51)) {
                    Trace.println(51,
                        "Exception caught while try to wrap: " + file.getPath());
                    Trace.printStackTrace(51, e);
                }
            }
        }

        return result;
    }

    /**
     * Returns the string description of this filter.
     *
     * @return the description of this filter.
     */
    public String getDescription()
    {
        String description = null;

        if (
            ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade) &&
            !ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade)
           )
        {
            description = Resource.getString(
                "PDFD_ALL_DRIVE_PACKAGE_FILE_FILTER_DESCRIPTION_WEMBLEY");
        }
        else {
            description =
                Resource.getString("PDFD_ALL_DRIVE_PACKAGE_FILE_FILTER_DESCRIPTION");
        }
        return description;
    }
}
