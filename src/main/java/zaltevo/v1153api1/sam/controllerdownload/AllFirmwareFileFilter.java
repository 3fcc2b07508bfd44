package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

/**
 * Checks the file to see if it can return a firmware object, for use in file choosers.
 */
public class AllFirmwareFileFilter extends FileFilter
{
    /**
     * The trace level used by this filter.
     */
    private static final int TRACE_FILTER = 16;

    /**
     * Checks a file if it contains a firmware image or not.
     * @return True if the file contains firmware and false if it doesn't.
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
                if ( file.containsFirmwareImage() )
                {
                    retVal = true;
                    Trace.println( TRACE_FILTER, "File contains FW " + fileToCheck.getName() + " version: " + file.getVersionAsString() );
                }
            }
            catch ( FileNotDownloadableException fileNotDownloadableException )
            {  
                Trace.println( TRACE_FILTER, "File does not contains firmware, not downloadable exeption " 
                        + fileToCheck.getName() + " Exception Code: " 
                        + fileNotDownloadableException.getExceptionCode()  );
            }
            catch ( FileNotFoundException fileNotFoundException )
            {
                Trace.println( TRACE_FILTER, "FW FileNotFoundException attempting to wrap " + fileToCheck.getPath() );
                Trace.printStackTrace(TRACE_FILTER, fileNotFoundException );
            }
            catch ( IOException ioException )
            {           
                Trace.println( TRACE_FILTER, "FW IOException attempting to wrap " + fileToCheck.getPath() );
                Trace.printStackTrace(TRACE_FILTER, ioException );           
            }
            catch ( Exception e)
            {
                Trace.println( TRACE_FILTER, "FW Unknown Exception attempting to wrap " + fileToCheck.getPath() );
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
        return Resource.getString ( "ALL_FIRMWARE_FILE_FILTER_DESCRIPTION" );
    }    

}
