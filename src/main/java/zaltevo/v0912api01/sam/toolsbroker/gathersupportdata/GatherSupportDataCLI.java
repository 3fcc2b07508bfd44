package zaltevo.v0912api01.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.scriptengine.ExecutorUtils;
import zaltevo.v0912api01.sam.scriptengine.ScriptException;

import java.io.File;

/** 
 * The class for gathering support data from the CLI
 */
public class GatherSupportDataCLI implements GatherSupportDataInterface
{
    /**
     * Boilerplate constructor
     * @param support_data_file the file that will hold the support data
     */

    public GatherSupportDataCLI( StorageArrayFacade facade,
                                 String support_data_file,
                                 ExecutorUtils utils )
    {
        m_Facade=facade;
        m_FileName=support_data_file;
        m_ExecutorUtils = utils;
        m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
    }

    /**
     * Execute the work of building support data for the CLI...
     */

    public void run()
    {
        (new GatherSupportData( this, m_Facade, new File( m_FileName )) ).run();
    }

    /**
     * Handle the error when opening the file
     */

    public void handleFileOpenError()
    {
        try
        {
            m_ExecutorUtils.handleError( 2, m_ErrorString, null );
        }
        catch( ScriptException e )
        {
            Trace.println( 79, "File open error in GatherSupportDataCLI" );
        }
    }

    /**
     * Handle the handleFileZipError.  This is copied from the GUI, but not using the message bar.
     */

    public void handleFileZipError()
    {
        try
        {
            m_ExecutorUtils.handleError( 2, m_ErrorString, null );
        }
        catch( ScriptException e )
        {
            Trace.println( 79, "File zip error in GatherSupportDataCLI" );
        }
    }

    /**
     * We don't print messages, Folks!
     */

    public void updateProgress(int percent, String mesg)
    {
        
    }

    private StorageArrayFacade m_Facade;
    private String m_FileName;
    private String m_ErrorString;
    private ExecutorUtils m_ExecutorUtils;
}
