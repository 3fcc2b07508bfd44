package zaltevo.v0914api02.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.scriptengine.ExecutorUtils;
import zaltevo.v0914api02.sam.scriptengine.ScriptException;

import java.io.File;

/**
 * Runs gather support data from the command line interface.
 */
public class GatherSupportDataCLI 
	implements GatherSupportDataInterface
{
    private StorageArrayFacade m_Facade;
    private String m_FileName;
    private String m_ErrorString;
    private ExecutorUtils m_ExecutorUtils;

    /**
     *
     * FUNCTION: class constructor
     *
     */
    public GatherSupportDataCLI(StorageArrayFacade facade,
                                String fileName,
                                ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        m_FileName = fileName;        
        m_ExecutorUtils = executorUtils;
        
        m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
    }

    /**
     *
     * FUNCTION: executes gather support data
     *
     */
    public void run() 
    {
        new GatherSupportData(this, m_Facade, new File(m_FileName)).run();
    }

    /**
     *
     * FUNCTION: gatherSupportDataListener method - called when event is thrown
     *
     */
    public void handleFileOpenError()
    {
        try
        {
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString,
                null);
        }
        catch (ScriptException se)
        {
            Trace.println(79,
                "File open error in GatherSupportDataCLI");
        }
    }

    /**
     *
     * FUNCTION: gatherSupportDataListener method - called when event is thrown
     *
     */
    public void handleFileZipError()
    {
        try {
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString,
                null);
        }
        catch (ScriptException se) {
            Trace.println(79,
                "File zip error in GatherSupportDataCLI");
        }
    }

    /**
     *
     * FUNCTION: gatherSupportDataListener method - called when event is thrown
     *
     */
    public void updateProgress(int index, String description)
    {
        // ignore this event
    }
}
