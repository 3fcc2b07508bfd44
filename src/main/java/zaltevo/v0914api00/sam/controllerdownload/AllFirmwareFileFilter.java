/*
 * Limits a Swing file chooser to directories and to regular files that load as a downloadable
 * package containing a firmware image. Each regular file is wrapped when tested, and any failure
 * to wrap it rejects the file and writes a trace.
 */
package zaltevo.v0914api00.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.util.DownloadablePackageWrapper;
import zaltevo.v0914api00.sam.util.FileNotDownloadableException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

class AllFirmwareFileFilter extends FileFilter 
{
    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
     */
    public boolean accept( File in_file ) 
    {
        boolean returnValue = false;

        // Directories are always accepted, so the user can browse into them.
        if ( in_file.isDirectory() ) 
        {
            returnValue = true;
        } 
        else if ( in_file.isFile() ) 
        {
            try 
            {
                // A new wrapper is built on every call, so nothing is cached between calls to
                // accept.
                DownloadablePackageWrapper downloadablePackage = new DownloadablePackageWrapper(in_file);
                returnValue = downloadablePackage.containsFirmwareImage();
            } 
            catch(FileNotDownloadableException e)
            {
	            /*--Logging--*/
	            if ( Trace.isTracing( 79) && (e.getExceptionCode() == 1) )
	            {
	                Trace.println(79, in_file.getPath() + " is not a Downloadable Package." );
	            }
	            Trace.printStackTrace(79, e);
                returnValue = false;
            }
            catch(FileNotFoundException e)
            {
	            /*--Logging--*/
	            if ( Trace.isTracing( 79) )
	            {
	                Trace.println(79, "FileNotFoundException attempting to wrap " + in_file.getPath());
	            }
	            Trace.printStackTrace(79, e);
                returnValue = false;
            }
            catch(IOException e)
            {
	            /*--Logging--*/
	            if ( Trace.isTracing( 79) )
	            {
	                Trace.println(79, "IOException attempting to wrap " + in_file.getPath());
	            }
	            Trace.printStackTrace(79, e);
                returnValue = false;
            }
            catch(Exception e) // we could have a runtime exception on any of the strings in there.
            {
	            /*--Logging--*/
	            if ( Trace.isTracing( 79) )
	            {
	                Trace.println(79, "Unknown Exception attempting to wrap " + in_file.getPath());
	            }
	            Trace.printStackTrace(79, e);
                returnValue = false;
            }
        }

        return returnValue;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileFilter#getDescription()
     */
    public String getDescription() 
    {
            return Resource.getString("ALL_FIRMWARE_FILE_FILTER_DESCRIPTION");
    }
}
