package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.shared.ScriptEngineControlV2;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.awt.Window;
import java.io.Reader;
import java.io.Writer;

/*****************************************************************************
 * ScriptEngine
 *
 *  This is the public class used by other modules to initialize, execute
 *   and cancel an incoming script.
 */

public class ScriptEngine implements ScriptEngineControlV2
{
    private ScriptParser m_ScriptParser = null;
    private ASCII_CharStream m_CharStream = null;
    private ExecutorUtils m_ExecutorUtils = null;
    private StorageArrayFacade m_StorageArrayFacade = null;

    //
    // Constructor
    public ScriptEngine(StorageArrayFacade facade, Reader r, java.io.Writer w)
    {
        m_CharStream = new ASCII_CharStream(r, 1, 1);
        m_ExecutorUtils = new ExecutorUtils();
        m_ScriptParser = new ScriptParser(m_CharStream, facade, w, m_ExecutorUtils);

        m_StorageArrayFacade = facade;
    }

    //
    // Execute a script
    @Override
    public int execute(boolean syntaxCheckOnly) throws ScriptException
    {
        int returnCode = 0;

        // Tell ExecutorUtils if we don't need to do updates
        m_ExecutorUtils.setNoRefreshNeeded(m_ScriptParser.getLowOverheadMode());

        returnCode = m_ScriptParser.execute(syntaxCheckOnly);

        return returnCode;
    }

    //
    // Cancel a script
    public void cancel()
    {
        m_ScriptParser.cancel();
    }

    @Override
    public void initialize(Reader r)
    {
            m_CharStream = new ASCII_CharStream(r, 1, 1);
            m_ScriptParser.initialize(m_CharStream);
    }

    //
    // Reinitialize the char stream & scriptparser
    //
    public void reinitialize(Reader r, int line, int column)
    {
        m_CharStream = new ASCII_CharStream(r, line, column);
        m_ScriptParser.initialize(m_CharStream);
    }

    public void setWriter(Writer w)
    {
        //
        // Set new Writer for each executor
        m_ExecutorUtils.setWriter(w);
        m_ScriptParser.setWriter(w);
    }

    /** Runs the engine embedded, for a remote client: its files and the commands it takes over. */
    public void setEmbeddedServices(ScriptEngineFileService fileService, ScriptEngineCommandService commandService)
    {
        m_ExecutorUtils.setEmbeddedServices(fileService, commandService);
    }

    public void setStopOnError(boolean stopOnError)
    {
        m_ExecutorUtils.setStopOnError(stopOnError);
    }

    public boolean isStopOnErrorSet()
    {
        return m_ExecutorUtils.isStopOnErrorSet();
    }

    public void usePassword(String pass)
    {
        m_ScriptParser.getSArrayExecutor().useAdminPassword(pass);
    }

    public void useMonitorPassword(String pass) throws ScriptException
    {
        m_ScriptParser.getSArrayExecutor().useMonitorPassword(pass);
    }

    public String getPassword()
    {
        return m_ScriptParser.getSArrayExecutor().getPassword();
    }

    /**
     * Establishes a parent Window for the password dialog that prompts for
     * Storage Array passwords.
     */
    public void setParentToPasswordDialog(Window scriptEngineJFrame)
    {
        this.m_StorageArrayFacade.setParentToPasswordDialog(scriptEngineJFrame);
    }
}
