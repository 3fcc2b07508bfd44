package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *  This will filter the directory looking only for files that are valid drive packages
 */
public class AllDrivePackageFilter extends FileFilter
{
    /**
     *  This will return a boolean based on whether or not the file is a valid drive package
     */
    public boolean accept(File pathname)
    {
        boolean retval = false;
        DrivePackageWrapper df = null;

        if(pathname.isDirectory())
        {
            retval = true;
        }
        else if(pathname.isFile())
        {
            try
            {
                // Try to wrap the file and make sure that it is a drive package
                df = new DrivePackageWrapper(pathname);

                if(df.isDrivePackage())
                {
                    retval = true;
                }
            }
            catch(FileNotDownloadableException e)
            {
                if (Trace.isTracing(51))
                {
                    Trace.println(51, "File is not downloadable: " + pathname.getPath());
                    Trace.printStackTrace(51, e);
                }
            }
            catch(Exception e)
            {
                if (Trace.isTracing(51))
                {
                    Trace.println(51, "Exception caught while try to wrap: " + pathname.getPath());
                    Trace.printStackTrace(51, e);
                }
            }
        }

        return retval;
    }

    /**
     *  This method is used by the fileChooser to get a description of the type of file
     *  that the Filter is filtering
     */
    public String getDescription()
    {
        return Resource.getString("PDFD_ALL_DRIVE_PACKAGE_FILE_FILTER_DESCRIPTION");
    }
}
