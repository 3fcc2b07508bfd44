package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

/**
 * Shall filter the file sent in from the JFileChooser at runtime.
 */
public class AllNVSRAMFileFilter extends FileFilter
{    
    /**
     * The trace level used by this filter.
     */
    private static final int TRACE_FILTER = 16;

    /**
     * Checks a file if it contains a NVSRAM image or not.
     * @return True if the file contains NVSRAM and false if it doesn't.
     */
    public boolean accept(File fileToCheck)
    {
        boolean retVal = false;
       
        if ( Trace.isTracing( TRACE_FILTER ) )
            Trace.println( TRACE_FILTER, "Inside the accept method of the FileFilter" );
        
        // We'll go ahead and accept the directories
        if ( fileToCheck.isDirectory() )
        {
            retVal = true;
        }
        else if ( fileToCheck.isFile() )
        {      
            DownloadablePackageWrapper file = null;

            try
            {
                file = new DownloadablePackageWrapper( fileToCheck );        
                if(  file.containsNVSRAMImage() )
                {
                    retVal = true;
                    Trace.println( TRACE_FILTER, "File contains NVSRAM "+ fileToCheck.getName() +
                    " version: " + file.getVersionAsString() );
                }
            }
            catch ( FileNotDownloadableException fileNotDownloadableException )
            {
                Trace.println( TRACE_FILTER,
                fileToCheck.getPath() + "is not a NVSRAM Downloadable Package." 
                + " Exception Code " + fileNotDownloadableException.getExceptionCode() );                          
            }
            catch ( FileNotFoundException fileNotFoundException )
            {
                Trace.println( TRACE_FILTER, "NVSRAM FileNotFoundException attempting to wrap " + fileToCheck.getPath() );
                Trace.printStackTrace(TRACE_FILTER, fileNotFoundException );
            }
            catch ( IOException ioException )
            {
                Trace.println( TRACE_FILTER, "NVSRAM IOException attempting to wrap " + fileToCheck.getName() );
                Trace.printStackTrace( TRACE_FILTER, ioException );
            }
            catch ( Exception e)
            {
                Trace.println( TRACE_FILTER, "NVSRAM Unknown Exception attempting to wrap " + fileToCheck.getPath() );
                Trace.printStackTrace( TRACE_FILTER, e );
            }
        }   
    
        
        if ( Trace.isTracing( TRACE_FILTER ) )
            Trace.println( TRACE_FILTER, "Exiting the accept method of the FileFilter" );
        
        
        return retVal;
    }
        
    /**
     * Gets the string description of the file filter.
     * @return The string description of the file filter.
     */
    public String getDescription()
    {
        return Resource.getString ( "ALL_NVSRAM_FILE_FILTER_DESCRIPTION" );
    }    
    
}
