package zaltevo.dmv.scriptframe;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

/**
 * Handles the script frame menu actions.
 */

public class ScriptFrameMenuHandler extends AbstractActionMenuHandler
{

    /**
     * ScriptFrame menu item commands
     */
    public static final String NEW_SCRIPT = "newScript"; //NON-NLS

    public static final String SAVE_SCRIPT = "saveScript"; //NON-NLS

    public static final String SAVE_SCRIPT_AS = "saveScriptAs"; //NON-NLS

    public static final String SAVE_OUTPUT_AS = "saveOutput"; //NON-NLS

    public static final String LOAD_SCRIPT = "loadScript"; //NON-NLS

    public static final String EXIT = "exitScriptEngine"; //NON-NLS

    public static final String CUT = "cut"; //NON-NLS

    public static final String COPY = "copy"; //NON-NLS

    public static final String PASTE = "paste"; //NON-NLS

    public static final String CLEAR_SCRIPT = "clearScript"; //NON-NLS

    public static final String CLEAR_OUTPUT = "clearOutput"; //NON-NLS

    public static final String SELECT_ALL = "selectAll"; //NON-NLS

    public static final String VERIFY_SYNTAX = "verify"; //NON-NLS

    public static final String VERIFY_AND_EXECUTE = "execute"; //NON-NLS

    public static final String EXECUTE_ONLY = "executeOnly"; //NON-NLS

    public static final String OVERVIEW = "overview"; //NON-NLS

    public static final String COMMAND_REFERENCE = "commandReference"; //NON-NLS

    private ScriptEngineJFrame m_ScriptEngineJF;

    /**
     * Creates a ScriptFrameMenuHandler object.
     *
     * @param parent the script engine frame
     */
    public ScriptFrameMenuHandler(ScriptEngineJFrame parent)
    {
        m_ScriptEngineJF = parent;
    }

    /**
     * Creates a new script
     */
    public void newScript()
    {
        if (m_ScriptEngineJF.getIsScriptModified())
        {
            m_ScriptEngineJF.saveModifications(new NewScriptTask());
        }
        else
        {
            m_ScriptEngineJF.newScript();
        }
    }

    /**
     * Shows a dialog for user to save the script into a file. If the original file associated with the script can be
     * retrieved by the script engine frame, this class save the script to the same file without showing a dialog.
     */
    public void saveScript()
    {
        File currentFile = m_ScriptEngineJF.getCurrentFile();
        if (currentFile != null && currentFile.exists())
        {
            m_ScriptEngineJF.saveFile(currentFile);
        }
        else
        {
            m_ScriptEngineJF.saveFileAs(0, null);
        }
    }

    /**
     * Shows a dialog for user to save the script command.
     */
    public void saveScriptAs()
    {
        m_ScriptEngineJF.saveFileAs(0, null);
    }

    /**
     * Shows a dialog for user to save the output result.
     */
    public void saveOutput()
    {
        m_ScriptEngineJF.saveFileAs(1, null);
    }

    /**
     * Displays a load script dialog, first offering to save a modified script.
     */
    public void loadScript()
    {
        ExtensionFileFilter loadFileExtension = new ExtensionFileFilter(Resource
                                                        .getString("SE_SCRIPT_FILE_FILTER_EXT"),
                                                        Resource.getString("SE_SCRIPT_FILE_FILTER_DESCRIPTION"));
        if (m_ScriptEngineJF.getIsScriptModified())
        {
            m_ScriptEngineJF.saveModifications(new LoadScriptTask(loadFileExtension));
        }
        else
        {
            m_ScriptEngineJF.loadFile(loadFileExtension);
        }
    }

    /**
     * Exits the application
     */
    public void exitScriptEngine()
    {
        if (m_ScriptEngineJF.getIsScriptModified())
        {
            m_ScriptEngineJF.saveModsCloseAfter();
        }
        else
        {
            m_ScriptEngineJF.scriptEngineWindowClosing();
        }
    }

    /**
     * Cuts the text selected in the text are and places it in the clip board.
     */
    public void cut()
    {
        m_ScriptEngineJF.doCut();
    }

    /**
     * Copys the text selected in the text are and places it in the clip board.
     */
    public void copy()
    {
        m_ScriptEngineJF.doCopy();
    }

    /**
     * Pastes the clip board contents into the text area.
     */
    public void paste()
    {
        m_ScriptEngineJF.doPaste();
    }

    /**
     * Clears the script.
     */
    public void clearScript()
    {
        final MessageBox messageBox = new MessageBox(m_ScriptEngineJF, Resource.getString("CLEAR_SCRIPT_DIALOG_TITLE"),
                                            Resource.getString("CLEAR_CONFIRM"), 3,
                                            8, 11);
        messageBox.setVisible(true);

        messageBox.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent anEvent)
            {
                MessageBox messageBox = (MessageBox) anEvent.getSource();
                if (messageBox.getResponse() == MessageBox.ID_YES)
                {
                    m_ScriptEngineJF.clearEditTextArea();
                }
            }
        });

    }

    public void clearOutput()
    {
        m_ScriptEngineJF.clearOutputTextArea();
    }

    public void selectAll()
    {
        m_ScriptEngineJF.selectAll();
    }

    /**
     * Runs a syntax check of the script.
     */
    public void verify()
    {
        m_ScriptEngineJF.syntaxCheck();
    }

    /**
     * Calls executeScript() and get it running
     */
    public void execute()
    {
        m_ScriptEngineJF.executeScript();
    }

    /**
     * Executes the script without a syntax check.
     */
    public void executeOnly()
    {
        m_ScriptEngineJF.setSkipSyntaxCheck(true);
        m_ScriptEngineJF.executeScript();
    }

    private class LoadScriptTask implements Runnable
    {
        ExtensionFileFilter m_Filter;

        public LoadScriptTask(ExtensionFileFilter filter)
        {
            m_Filter = filter;
        }

        public void run()
        {
            m_ScriptEngineJF.loadFile(m_Filter);
        }
    }

    private class NewScriptTask implements Runnable
    {
        public void run()
        {
            m_ScriptEngineJF.newScript();
        }
    }
}
