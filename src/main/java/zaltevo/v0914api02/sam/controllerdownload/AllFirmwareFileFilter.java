package zaltevo.v0914api02.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.util.DownloadablePackageWrapper;
import zaltevo.v0914api02.sam.util.FileNotDownloadableException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

/**
 * File filter accepting any file that opens as a Downloadable Package
 * containing a firmware image.  All directories are acceptable.
 */
class AllFirmwareFileFilter
    extends FileFilter
{
    /**
     * Whether the given file is accepted by this filter.
     * Returns true if directory, or is a Firmware Downloadable Package.  False 
     * otherwise.
     */
    public boolean accept(File f)
    {
        boolean accept = false;
        
        if (f.isDirectory())
        {
            accept = true;
        } 
        else if (f.isFile())
        {
            try
            {
                DownloadablePackageWrapper pkg = new DownloadablePackageWrapper(f);
                if (pkg.containsFirmwareImage())
                    accept = true;                    
            }
            catch (FileNotDownloadableException ex)
            {
                if (Trace.isTracing(79))
                {
                    if (ex.getExceptionCode() == 1)
                        Trace.println(79, f.getPath() + " is not a Downloadable Package.");
                }
                Trace.printStackTrace(79, ex);
            }
            catch (FileNotFoundException ex)
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "FileNotFoundException attempting to wrap " + f.getPath());
                Trace.printStackTrace(79, ex);
            }
            catch (IOException ex)
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "IOException attempting to wrap " + f.getPath());
                Trace.printStackTrace(79, ex);
            }
            catch (Exception ex)
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "Unknown Exception attempting to wrap " + f.getPath());
                Trace.printStackTrace(79, ex);
            }
        }
        
        return accept;
    }

    /**
     * The description of this filter. 
     * @return Localized string describing the files accepted by this filter.
     */
    public String getDescription()
    {
        return Resource.getString("ALL_FIRMWARE_FILE_FILTER_DESCRIPTION");
    }
    
}
