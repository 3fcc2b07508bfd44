/*
 * Wraps a script parser built over an ASCII character stream of the script reader, sharing one
 * ExecutorUtils object with that parser. Execution and cancellation go to the parser.
 * Stop-on-error settings go to the shared utilities. Passwords go to the storage array executor
 * obtained from the parser. The initialize and reinitialize calls swap only the character stream,
 * keeping the same parser and executors.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.shared.ScriptEngineControl;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;

import java.io.Reader;
import java.io.Writer;

/**
 * This class exposes the script engine interface.
 * It forwards calls to the internal parser instance and its executors.
 */
public class ScriptEngine implements ScriptEngineControl
{
  private ScriptParser m_ScriptParser;
  
  private ASCII_CharStream m_CharStream;
  
  /**
   * Passed to the parser at construction, so stop-on-error and writer settings made here reach the
   * parser through this same object; assigning a new instance would not update the parser.
   */
  private ExecutorUtils   m_ExecutorUtils;

  public ScriptEngine(StorageArrayFacade storage_array_facade, Reader script_reader, Writer out)
  {
    m_CharStream      = null;
    m_ScriptParser    = null;
    
    m_CharStream   = new ASCII_CharStream(script_reader, 1, 1);
    m_ExecutorUtils   = new ExecutorUtils();
    m_ScriptParser = new ScriptParser(m_CharStream, storage_array_facade, out, m_ExecutorUtils);
  }
  
  public int execute(boolean ignore_error) throws ScriptException
  {
    int err = 0;
    // The parser's integer result is returned unchanged, and a ScriptException it throws
    // propagates to the caller.
    return m_ScriptParser.execute(ignore_error);
  }

  public void cancel()
  {
    m_ScriptParser.cancel();
  }

  public void initialize(Reader script_reader)
  {
    m_CharStream   = new ASCII_CharStream(script_reader, 1, 1);
    // Reuses the existing parser instead of building a new one, so its executors stay in place.
    m_ScriptParser.initialize(m_CharStream);
  }

  public void reinitialize(Reader script_reader, int line, int column)
  {
    m_CharStream   = new ASCII_CharStream(script_reader, line, column);
    m_ScriptParser.initialize(m_CharStream);
  }

  public void setWriter(Writer out)
  {
    // Set the writer in the executor utilities and all command executors
    m_ExecutorUtils.setWriter(out);
    // The writer is pushed into each of nine executors fetched from the parser, in addition to the
    // utilities above.
    m_ScriptParser.getSnapshotExecutor().setWriter(out);
    m_ScriptParser.getVolumeGroupExecutor().setWriter(out);
    m_ScriptParser.getDriveExecutor().setWriter(out);
    m_ScriptParser.getTrayExecutor().setWriter(out);
    m_ScriptParser.getVolumeExecutor().setWriter(out);
    m_ScriptParser.getControllerExecutor().setWriter(out);
    m_ScriptParser.getSArrayExecutor().setWriter(out);
    m_ScriptParser.getHostTopologyExecutor().setWriter(out);
    m_ScriptParser.getRVMExecutor().setWriter(out);
  }

  public void setStopOnError(boolean stop_on_error)
  {
    m_ExecutorUtils.setStopOnError(stop_on_error);
  }

  public boolean isStopOnErrorSet()
  {
    return m_ExecutorUtils.isStopOnErrorSet();
  }

  public void usePassword(String password)
  {
    // hands the password to the storage array executor
    m_ScriptParser.getSArrayExecutor().specifyPassword(password);
  }

  public String getPassword()
  {
    // password currently held by the storage array executor
    return m_ScriptParser.getSArrayExecutor().getPassword();
  }
}
