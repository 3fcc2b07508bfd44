package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.shared.ScriptEngineControl;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;

import java.io.Reader;
import java.io.Writer;

/** This class implements the ScriptEngineControl interface and serves as
    a "wrapper" for engine and configuration state information.
    This class obtains the parser and the literal executors from
    the parser.  The parse execute() method is called when execution
    needs to start.
*/
public class ScriptEngine implements ScriptEngineControl
{
    // This is the parser that this instance "wraps"
    private ScriptParser m_ScriptParser = null;

    // ASCII character stream that the parser uses
    private ASCII_CharStream m_CharStream = null;

    // These are the executor utilities for the script engine
    private ExecutorUtils    m_ExecutorUtils = null;

    /** Constructor that sets up the script engine.  */
    public ScriptEngine(StorageArrayFacade sargs, Reader inStream, Writer outStream)
    {
        m_CharStream = new ASCII_CharStream(inStream, 1, 1);
        m_ExecutorUtils = new ExecutorUtils();
        m_ScriptParser = new ScriptParser(m_CharStream, sargs, outStream, m_ExecutorUtils);
    }

    /** Parses and executes, then returns the parser's result. */
    public int execute(boolean reportStatus) throws ScriptException
    {
       int runCount = 0;

       // Just initialize a counter
       try{
           runCount = m_ScriptParser.execute(reportStatus);
       } catch (ScriptException se) {
            // pass it on
           throw se;
       }
       return runCount;
    }

    /** Cancels the parser's operation. */
    public void cancel()
    {
        m_ScriptParser.cancel();
    }

    /** Causes a reinitialize of the parser with the supplied input stream,
        starting at line 1, column 1.  */
    public void initialize(Reader inStream)
    {
        m_CharStream = new ASCII_CharStream(inStream, 1, 1);
        m_ScriptParser.initialize(m_CharStream);
    }

    /** Causes a reinitialize of the parser, with new reference to
    the source of the input stream and the given start position.
    Delegates the task of reinitializing the parser to the ScriptParser object. */
    public void reinitialize(Reader inStream, int line, int column)
    {
        m_CharStream = new ASCII_CharStream(inStream, line, column);
        m_ScriptParser.initialize(m_CharStream);
    }

    /** Attaches the supplied stream to the various executors */
    public void setWriter(Writer someStream)
    {   m_ExecutorUtils.setWriter(someStream);
        m_ScriptParser.getSnapshotExecutor().setWriter(someStream);
        m_ScriptParser.getVolumeGroupExecutor().setWriter(someStream);
        m_ScriptParser.getDriveExecutor().setWriter(someStream);
        m_ScriptParser.getTrayExecutor().setWriter(someStream);
        m_ScriptParser.getVolumeExecutor().setWriter(someStream);
        m_ScriptParser.getControllerExecutor().setWriter(someStream);
        m_ScriptParser.getSArrayExecutor().setWriter(someStream);
        m_ScriptParser.getHostTopologyExecutor().setWriter(someStream);
        m_ScriptParser.getRVMExecutor().setWriter(someStream);
    }

    /** Sets the stop-on-error state. */
    public void setStopOnError(boolean doStop)
    {
        m_ExecutorUtils.setStopOnError(doStop);
    }

    /** Passes a query for stop-on-error state on to the executor utilities. */
    public boolean isStopOnErrorSet()
    {
        return (m_ExecutorUtils.isStopOnErrorSet());
    }

    /** Specifies the global access password */

    public void usePassword(String newPassword) {
        m_ScriptParser.getSArrayExecutor().specifyPassword(newPassword);
    }
    
    /** Retrieves the global access password */
    
    	public String getPassword() {
    		return m_ScriptParser.getSArrayExecutor().getPassword();
    	}

}
