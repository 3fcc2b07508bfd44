/*
 * File-chooser filter that shows directories and any regular file that DrivePackageWrapper
 * recognises as a drive package or an ATA translator package. A file that fails to wrap is hidden,
 * and the failure is only written to trace level 51. The description text depends on which tray
 * types the array facade reports.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class AllDrivePackageFilter extends FileFilter
{

    /**
     * Read only by getDescription; accept never uses it.
     */
    private StorageArrayFacade m_Facade;

    public AllDrivePackageFilter( StorageArrayFacade saf )
    {
        m_Facade = saf;
    }

    @Override
    public boolean accept( File fileToCheck )
    {
        boolean acceptable = false;
        DrivePackageWrapper wrappedFile = null;

        // Directories always pass so the user can browse into them. A path that is neither a
        // directory nor a regular file, such as one that does not exist, falls through as
        // rejected.
        if ( fileToCheck.isDirectory() )
        {
            acceptable = true;
        }
        else if ( fileToCheck.isFile() )
        {
            try
            {
                wrappedFile = new DrivePackageWrapper( fileToCheck );

                if ( wrappedFile.isDrivePackage() || wrappedFile.isATATranslatorPackage() )
                {
                    acceptable = true;
                }
            }
            catch ( FileNotDownloadableException e )
            {
                // A file the wrapper refuses is simply filtered out; the stack trace is printed
                // only when tracing is on.
                if ( Trace.isTracing( 51 ) )
                {
                    Trace.println( 51, "File is not downloadable: " + fileToCheck.getPath() );
                    Trace.printStackTrace( 51, e );
                }
            }
            catch ( Exception e )
            {
                if ( Trace.isTracing( 51 ) )
                {
                    Trace.println( 51, "Exception caught while try to wrap: " + fileToCheck.getPath() );
                    Trace.printStackTrace( 51, e );
                }
            }
        }

        return acceptable;
    }

    /**
     * Uses the Wembley-specific description only when a Wembley tray is present without a Wembley
     * SAS tray; every other combination, including neither, gets the general one.
     */
    @Override
    public String getDescription()
    {
        String fileNameDescription = null;

        // check if the array has a wembley tray but no wembley SAS tray
        if ( ParallelDriveDownloadUtil.arrayHasWembleyTray( m_Facade )
             && !ParallelDriveDownloadUtil.arrayHasWembleySasTray( m_Facade ) )
        {
            fileNameDescription = Resource.getString( "PDFD_ALL_DRIVE_PACKAGE_FILE_FILTER_DESCRIPTION_WEMBLEY" );
        }
        else
        {
            fileNameDescription = Resource.getString( "PDFD_ALL_DRIVE_PACKAGE_FILE_FILTER_DESCRIPTION" );
        }

        return fileNameDescription;
    }

}
