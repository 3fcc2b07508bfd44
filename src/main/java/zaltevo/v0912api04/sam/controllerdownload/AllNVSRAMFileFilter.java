/*
 * Filters a Swing file chooser so it accepts directories, plus regular files that parse as a
 * downloadable package containing an NVSRAM image. Any failure to read or parse a file rejects it
 * and is only reported through Trace at level 79.
 */
package zaltevo.v0912api04.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api04.sam.util.FileNotDownloadableException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

class AllNVSRAMFileFilter extends FileFilter
{

    /**
     *  Return true if the item accepted is a NVSRAM file and false otherwise.
     * @param _pathName The path to examine.
     * @return true If NVSRAM file, false otherwise.
     */
    public boolean accept( File _pathName )
    {
        boolean accept = false;
        // Directories are always accepted so the user can browse into them.
        if( _pathName.isDirectory() )
        {
            accept = true;
        }
        else if( _pathName.isFile())
        {
           try
           {
                // A new wrapper is built for each file examined, so the package is read again on
                // every call.
                DownloadablePackageWrapper dpw = new DownloadablePackageWrapper( _pathName );

                if( dpw.containsNVSRAMImage() )
                {
                    accept = true;
                }
            }
            catch( FileNotDownloadableException fnde )
            {
                if( Trace.isTracing( 79 ) )
                {
                    // Only exception code 1 gets the "not a Downloadable Package" message; every
                    // code still has its stack trace passed to Trace.
                    if( 1 == fnde.getExceptionCode() )
                    {
                        Trace.println( 79, _pathName.getPath() + " is not a Downloadable Package." );
                    }
                }
                // The stack trace goes to Trace at level 79 whether or not the isTracing check
                // above passed.
                Trace.printStackTrace( 79, fnde );
            }
            catch( FileNotFoundException fnfe )
            {
                if( Trace.isTracing( 79 ) )
                {
                    Trace.println( 79, "FileNotFoundException attempting to wrap " + _pathName.getPath() );
                }
                Trace.printStackTrace( 79, fnfe );
            }
            catch( IOException ioe )
            {
                if( Trace.isTracing( 79 ) )
                {
                    Trace.println( 79, "IOException attempting to wrap " + _pathName.getPath() );
                }
                Trace.printStackTrace( 79, ioe );
            }
            catch( Exception e )
            {
                if( Trace.isTracing( 79 ) )
                {
                    Trace.println( 79, "Unknown Exception attempting to wrap " + _pathName.getPath() );
                }
                Trace.printStackTrace( 79, e );
            }
        }
        // Paths that are neither a directory nor a regular file, such as missing ones, return
        // false.
        return( accept );
    }


    /**
     *  Return a description.
     */
    public String getDescription()
    {
        return( Resource.getString("ALL_NVSRAM_FILE_FILTER_DESCRIPTION")  );
    }
}
