/*
 * Wraps a ScriptParser so callers can feed command text from a Reader, run it against a
 * StorageArrayFacade and send output to a Writer. The constructor gives the parser one
 * ASCII_CharStream and one ExecutorUtils. The ExecutorUtils is kept here, so stop-on-error,
 * refresh and writer settings changed through this class reach the parser's executors. Input can
 * be swapped later by initialize or reinitialize, which build a new char stream and pass it to the
 * same parser.
 */
package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.shared.ScriptEngineControl;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

import java.io.Reader;
import java.io.Writer;

/**
 * Script Engine used to parse and execute string commands
 * 
 */
public class ScriptEngine implements ScriptEngineControl
{
    private ScriptParser        m_ScriptParser = null;
    private ASCII_CharStream    m_CharStream = null;
    private ExecutorUtils       m_ExecutorUtils = null;

    public ScriptEngine( StorageArrayFacade storageArrayFacade, Reader in,
        Writer out )
    {
        // Line and column numbering of the input starts at 1, 1; reinitialize lets a caller start
        // counting from another position.
        m_CharStream = new ASCII_CharStream( in, 1, 1 );
        m_ExecutorUtils = new ExecutorUtils();
        m_ScriptParser = new ScriptParser( m_CharStream, storageArrayFacade,
            out, m_ExecutorUtils );
    }

    /**
     * Execute the commands
     * 
     * @return the result of the parser's execution
     * @throws ScriptException
     */
    public int execute( boolean cliScript ) throws ScriptException
    {
        // The no-refresh flag is recomputed from the parser's low-overhead mode before every run,
        // so a mode change between runs takes effect on the next execute.
        m_ExecutorUtils.setNoRefreshNeeded( m_ScriptParser.getLowOverheadMode() );
        return m_ScriptParser.execute( cliScript );
    }

    /**
     * Cancel parsing and execution
     * 
     */
    public void cancel()
    {
        m_ScriptParser.cancel();
    }

    // Initialize the script engine with another reader
    public void initialize( Reader in )
    {
        m_CharStream = new ASCII_CharStream( in, 1, 1 );
        m_ScriptParser.initialize( m_CharStream );
    }

    // reinitialize the script engine with another reader, setting up the
    // starting line and column numbers
    public void reinitialize( Reader in, int line, int column )
    {
        m_CharStream = new ASCII_CharStream( in, line, column );
        m_ScriptParser.initialize( m_CharStream );
    }

    public void setWriter( Writer out )
    {
        // Besides the shared ExecutorUtils, each of the nine executors fetched from the parser
        // gets its own setWriter call.
        m_ExecutorUtils.setWriter( out );
        m_ScriptParser.getSnapshotExecutor().setWriter( out );
        m_ScriptParser.getVolumeGroupExecutor().setWriter( out );
        m_ScriptParser.getDriveExecutor().setWriter( out );
        m_ScriptParser.getTrayExecutor().setWriter( out );
        m_ScriptParser.getVolumeExecutor().setWriter( out );
        m_ScriptParser.getControllerExecutor().setWriter( out );
        m_ScriptParser.getSArrayExecutor().setWriter( out );
        m_ScriptParser.getHostTopologyExecutor().setWriter( out );
        m_ScriptParser.getRVMExecutor().setWriter( out );
    }

    public void setStopOnError( boolean value )
    {
        m_ExecutorUtils.setStopOnError( value );
    }

    public boolean isStopOnErrorSet()
    {
        return m_ExecutorUtils.isStopOnErrorSet();
    }

    public void usePassword( String password )
    {
        // The password is held by the parser's SArrayExecutor, and getPassword reads it back from
        // there.
        m_ScriptParser.getSArrayExecutor().specifyPassword( password );
    }

    public String getPassword()
    {
        return m_ScriptParser.getSArrayExecutor().getPassword();
    }

}
