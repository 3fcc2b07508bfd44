/*
 * Runs the support-data gathering without any window, for a caller that only needs a result code.
 * run() builds a GatherSupportData with this object as its callback and calls its run() directly,
 * so the work happens on the caller's thread. Progress reports are dropped. Each error callback
 * records a code (1 for open, 2 for zip) that getReturnCode() returns afterwards.
 */
package zaltevo.v0912api01.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;

import java.io.File;

/**
 * Collect support data for a remote service.
 */

public class GatherSupportDataForService implements GatherSupportDataInterface
{
    public GatherSupportDataForService( StorageArrayFacade facade, File file )
    {
        m_Facade = facade;
        m_File = file;
    }

    public void run()
    {
        (new GatherSupportData( this, m_Facade, m_File) ).run();
    }

    /**
     * Handle the error when opening the file
     */
    
    public void handleFileOpenError()
    {
        m_ReturnCode = 1;
        if( Trace.isTracing(79) )
            Trace.println( 79, Resource.getString("ERROR_OPEN_FILE_MESSAGE") + "\r\nFile : " + m_File);
    }

    /**
     * Handle the handleFileZipError 
     */

    public void handleFileZipError()
    {
        m_ReturnCode = 2;
        if( Trace.isTracing(79) )
            Trace.println( 79, Resource.getString("ERROR_ZIP_FILE_MESSAGE") + "\r\nFile : " + m_File );
    }

    /**
     * We don't print messages, Folks!
     */

    public void updateProgress(int percent, String mesg)
    {
        
    }

    public int getReturnCode()
    {
        return m_ReturnCode;
    }
    
    /**
     * Stays 0 unless an error callback fires; a later error overwrites the code of an earlier one.
     */
    private int m_ReturnCode = 0;
    private StorageArrayFacade m_Facade;
    private File m_File;
}
