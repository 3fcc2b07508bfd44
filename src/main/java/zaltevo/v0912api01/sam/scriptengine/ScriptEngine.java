/*
 * Runs scripts by passing characters read from a Reader to a ScriptParser, which acts on a storage
 * array through the given facade and writes output to a Writer. The constructor builds the
 * character stream, one ExecutorUtils and the parser. execute and cancel pass straight to the
 * parser. initialize and reinitialize swap in a new input stream while keeping the same parser.
 * Writer, stop-on-error and password settings are handed on to ExecutorUtils or to the executors
 * the parser exposes.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.shared.ScriptEngineControl;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;

import java.io.Reader;
import java.io.Writer;

public class ScriptEngine implements ScriptEngineControl 
{
    private ScriptParser m_ScriptParser 				= null;
    private ASCII_CharStream m_CharStream	   			= null;
	private ExecutorUtils m_ExecutorUtils				= null;

    public ScriptEngine(StorageArrayFacade facade,Reader r,Writer w)
    {
        m_CharStream             = new ASCII_CharStream(r,1,1);
		m_ExecutorUtils					= new ExecutorUtils();
        // The parser gets this same ExecutorUtils object, so later setStopOnError and setWriter
        // calls on it change the object the parser holds.
        m_ScriptParser = new ScriptParser(m_CharStream,facade,w,m_ExecutorUtils);
    }

    public int execute(boolean isInteractive) throws ScriptException
    {
		int returnCode = 0;
		returnCode = m_ScriptParser.execute(isInteractive);
		return returnCode;
	}

    public void cancel()
    {
		m_ScriptParser.cancel();
    }

    public void initialize(Reader r) 
    {
		m_CharStream = new ASCII_CharStream(r,1,1);
		m_ScriptParser.initialize(m_CharStream);
    }

	/**
	 * Unlike initialize, which counts from 1,1, this starts counting at the given position, so
	 * reported positions can continue from where earlier input left off.
	 */
	public void reinitialize(Reader r,int line,int column) 
	{
		m_CharStream = new ASCII_CharStream(r,line,column);
		m_ScriptParser.initialize(m_CharStream);
	}

	/**
	 * The writer is set on ExecutorUtils and then on each executor the parser exposes, with one
	 * call per executor.
	 */
	public void setWriter(Writer w)
	{
		m_ExecutorUtils.setWriter(w);
		m_ScriptParser.getSnapshotExecutor().setWriter(w);
		m_ScriptParser.getVolumeGroupExecutor().setWriter(w);
		m_ScriptParser.getDriveExecutor().setWriter(w);
		m_ScriptParser.getTrayExecutor().setWriter(w);
		m_ScriptParser.getVolumeExecutor().setWriter(w);
		m_ScriptParser.getControllerExecutor().setWriter(w);
		m_ScriptParser.getSArrayExecutor().setWriter(w);
		m_ScriptParser.getHostTopologyExecutor().setWriter(w);
		m_ScriptParser.getRVMExecutor().setWriter(w);
	}

	public void setStopOnError(boolean value)
	{
		m_ExecutorUtils.setStopOnError(value);
    }

	public boolean isStopOnErrorSet()
	{
		return m_ExecutorUtils.isStopOnErrorSet();
    }

	/**
	 * The password is kept on the storage-array executor, which is also where getPassword reads it
	 * back.
	 */
	public void usePassword(String value)
	{
		m_ScriptParser.getSArrayExecutor().specifyPassword(value);
	}
	
	public String getPassword()
	{
		return m_ScriptParser.getSArrayExecutor().getPassword();
	}
}
