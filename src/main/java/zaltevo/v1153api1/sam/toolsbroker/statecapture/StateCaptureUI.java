/*
 * Shows a modal dialog where the user picks an output file, confirms, and then a StateCapture
 * background thread writes a capture into that file. Before the thread starts, a header is written
 * to the file and the open writer is handed to the thread. The thread reports progress through
 * updateProgress, which queues GUIUpdater runs on the event thread. At 100 percent the Start
 * button turns into a Done button that closes the dialog. The shared flags m_IsStartText and
 * m_IsBrowserUsed tie the key listener, the button handler, BrowserListener and GUIUpdater
 * together, and closing the window cancels a running task.
 */
package zaltevo.v1153api1.sam.toolsbroker.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.PreferenceStoreProvider;
import zaltevo.v1153api1.sam.VersionStamp;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Listens for actions on its own text field and buttons, and routes each one by source in
 * actionPerformed.
 */
public class StateCaptureUI extends ParentModalDialog implements ActionListener
{
    private StorageArrayFacade m_Facade;
    JTextField m_FileTextField;
    private JButton m_BrowseButton;
    private TextAreaNoFocus m_MsgTextArea;
    private JProgressBar m_ProgressBar;
    /**
     * Serves as both Start and Done; m_IsStartText decides which action a click takes.
     */
    JButton m_StartDoneButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;

    /**
     * Stays null until the first capture starts; callers check isAlive to tell whether a capture
     * is still running.
     */
    StateCapture m_Task;
    /**
     * Holds the writer returned by createAndWriteFile, which is then passed to the task. A
     * keystroke in the path field clears it.
     */
    FileWriter m_Writer = null;
    /**
     * True while the button reads Start. GUIUpdater sets it false at completion, and any later
     * keystroke sets it back to true.
     */
    boolean m_IsStartText = true;
    private PMJFileChooser m_PMChooser;
    /**
     * True only when the current path came from the file chooser; such a path skips the overwrite
     * prompt in startCapture.
     */
    private boolean m_IsBrowserUsed = false;
    private File m_OutputFile;
    private BrowserListener m_BrowserListener;
    private PreferenceStoreProvider m_PreferenceStoreProvider;

    public StateCaptureUI(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parent);
        Trace.println(59,  "Creating StateCaptureUI.");

        m_Facade = facade;
        m_Task = null;

        // The parent must implement PreferenceStoreProvider, or this cast throws
        // ClassCastException.
        m_PreferenceStoreProvider = (PreferenceStoreProvider)parent;

        m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize(new Dimension(350, 20));
        m_FileTextField.setMaximumSize(new Dimension(32767, 20));
        m_FileTextField.addActionListener(this);
        m_FileTextField.setFocusAccelerator(Resource.getChar("FILE_TEXT_FOCUS_ACCELERATOR"));
        // Any edit to the path drops the browser choice and returns the dialog to Start mode, so a
        // finished dialog can run again on a new path.
        m_FileTextField.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent event)
            {
                m_Writer = null;        // Reset
                m_IsBrowserUsed = false;
                if ( m_IsStartText == false)
                {
                    m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
                    m_IsStartText = true;
                }
                // Start stays disabled for a blank path, for example "   " trims to empty, or
                // while a task is still alive.
                if ( (m_FileTextField.getText().trim().length() == 0) || ((m_Task != null) && (m_Task.isAlive())) )
                {
                    m_StartDoneButton.setEnabled(false);
                }
                else
                {
                    m_StartDoneButton.setEnabled(true);
                }
            }
        } );

        m_BrowseButton = new JButton();
        m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
        m_BrowseButton.addActionListener(this);

        JPanel filePanel = new JPanel();
        filePanel.setPreferredSize(new Dimension(480, 75));
        filePanel.setBorder(new TitledBorder(Resource.getString("FILE_PANEL_BORDER_LABEL")));
        filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.Y_AXIS));

        // An additional JPanel with a horizontal BoxLayout
        // aligns both TextField and Button along
        // with left/right MARGIN
        JLabel fileLabel = new JLabel(Resource.getString("FILE_LABEL_TEXT"));
        Container labelRow = Box.createHorizontalBox();
        Dimension rigidAreaDim = new Dimension(20, 0);
        labelRow.add(Box.createRigidArea(rigidAreaDim));
        labelRow.add(fileLabel);
        labelRow.add(Box.createHorizontalGlue());
        filePanel.add(labelRow);
        fileLabel.setLabelFor(m_FileTextField);

        JPanel fileRowPanel = new JPanel();
        fileRowPanel.setPreferredSize(new Dimension(480, 75));
        fileRowPanel.setLayout(new BoxLayout(fileRowPanel, BoxLayout.X_AXIS));
        fileRowPanel.add(Box.createRigidArea(rigidAreaDim));
        fileRowPanel.add(m_FileTextField);
        fileRowPanel.add(Box.createRigidArea(rigidAreaDim));
        fileRowPanel.add(m_BrowseButton);
        fileRowPanel.add(Box.createRigidArea(rigidAreaDim));
        filePanel.add(fileRowPanel);

        m_MsgTextArea = new TextAreaNoFocus(UIManager.getColor("window"));
        JScrollPane msgPanel = new JScrollPane(m_MsgTextArea);
        msgPanel.setPreferredSize(new Dimension(480, 235));
        msgPanel.setBorder(new CompoundBorder(new TitledBorder(Resource.getString("MSG_PANEL_BORDER_LABEL")), new EtchedBorder(EtchedBorder.LOWERED)));

        // The 0 to 100 range matches the percent values that GUIUpdater treats as complete at 100
        // or more.
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setStringPainted(false);
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);
        m_ProgressBar.setPreferredSize(new Dimension(480, 40));
        m_ProgressBar.setBorder(new TitledBorder(Resource.getString("PROGRESS_LABEL_TEXT")));

        m_StartDoneButton = new JButton();
        m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
        m_StartDoneButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
        m_StartDoneButton.setEnabled(false);
        m_StartDoneButton.addActionListener(this);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
        m_CancelButton.addActionListener(this);

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP_BUTTON_TEXT"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEUMONIC"));
        // Help is wired up only when a broker is supplied; otherwise the Help button has no
        // listener.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(getRootPane(), "state_capture", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "state_capture", null);
        }

        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(new EmptyBorder(0, 5, 15, 5));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));
        buttonPanel.add(m_StartDoneButton);
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(m_HelpButton);

        JPanel progressPanel = new JPanel();
        progressPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        progressPanel.setLayout(new BorderLayout());
        progressPanel.add(filePanel, BorderLayout.NORTH);
        progressPanel.add(msgPanel, BorderLayout.CENTER);
        progressPanel.add(m_ProgressBar, BorderLayout.SOUTH);

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(progressPanel, BorderLayout.CENTER);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);

        setSize(new Dimension(480, 425));
        setTitle(Resource.getString("TITLE_BAR"));

        // Enter anywhere in the dialog presses the Start/Done button.
        getRootPane().setDefaultButton(m_StartDoneButton);

        // When the dialog is closed during a capture, the task is told to cancel. The listener
        // then removes itself so it runs only once.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent event)
            {
                if ((m_Task != null) && m_Task.isAlive())
                {
                    m_Task.setCancelled();
                }
                event.getWindow().removeWindowListener(this);
            }
        });

        m_BrowseButton.setNextFocusableComponent(m_StartDoneButton);
    }

    /**
     * Routes each action by its source; Enter in the text field is forwarded as a click on
     * Start/Done.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if ( source == m_FileTextField )
        {
            m_StartDoneButton.doClick();
        }
        else if ( source == m_BrowseButton )
        {
            selectFileFromBrowser();
        }
        else if ( source == m_CancelButton )
        {
            // Sends a closing event instead of disposing directly, so Cancel takes the same path
            // as the title-bar close button.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if ( source == m_StartDoneButton )
        {
            Trace.println(59, "Click start button.");
            // In Done mode the button closes the dialog; in Start mode it begins the capture with
            // the trimmed path.
            if (m_IsStartText == false)
            {
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
            else
            {
                startCapture(m_FileTextField.getText().trim());
            }
        }
    }

    /**
     * Can be called from the capture thread; each call queues a GUIUpdater, so the Swing updates
     * run on the event dispatch thread in call order.
     */
    public void updateProgress(int percent, String msg)
    {
        SwingUtilities.invokeLater(new GUIUpdater(percent, msg));
    }

    /**
     * Makes the inherited cancel go through the same window-closing event as the Cancel button.
     */
    protected void cancel()
    {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Clears the browser flag until a file is actually chosen. The chooser result is handled later
     * by BrowserListener.windowClosing, not here.
     */
    private void selectFileFromBrowser()
    {
        m_IsBrowserUsed = false;

        // get the directory from preference store
        File dir = (File) m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v1153api1.sam.toolsbroker.statecapture.StateCapture_DIR");

        // setup JFileChooser
        m_PMChooser = new PMJFileChooser(this, getBrowserListener(), dir, 28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        JFileChooser jChooser = m_PMChooser.getPMJFileChooser();
        jChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"), 
                                                                Resource.getString("SC_OUTPUT_FILE_FILTER_DESCRIPTION")));
        jChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // launch the file browser
        m_PMChooser.setVisible(true);
    }

    /**
     * Reports that the output file could not be created or its header written.
     */
    private void showErrorOpeningMsgBox(Window parent)
    {
        MessageBox msgBox = new MessageBox(parent, Resource.getString("ERROR_OPEN_FILE_TITLE"),
                                           Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
                                           2, 4, 10);
	    msgBox.setVisible(true);
    }

    /**
     * Returns null for a null file, for an existing file that cannot be deleted, or when opening
     * or writing fails. Otherwise it returns an open writer that already holds the header, and the
     * caller owns that writer.
     */
    private FileWriter createAndWriteFile(File file, String header)
    {
        FileWriter writer = null;
        if ( file == null)
        {
            return null;
        }

        // The old file is deleted first, so append mode starts from an empty file.
        if (file.exists())
        {
            // fail if file exists and can't delete it.
            if(!file.delete())
            {
                return null;
            }
        }
        try
        {
            writer = new FileWriter(file.getAbsolutePath(), true);
            writer.write(header);
        }
        catch(IOException e)
        {
            Trace.println(79, "Create file and write header to it fails.");
            Trace.printStackTrace(79, e);
            // On failure, a partly opened writer is closed and null is returned, so callers only
            // need to check for null.
            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch (IOException ex)
                {
                }
            }
            writer = null;
        }

        return writer;
    }

    /**
     * Locks the path field while a decision is pending. Later steps unlock it on refusal or
     * failure. A path that lacks the filter extension gets it appended here.
     */
    private void startCapture(String file)
    {
        m_FileTextField.setEditable(false);

        file = SamUtilities.addExtensionIfNotPresent( file, Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"));
        m_OutputFile = new File(file);

        // A browsed path or a new file goes straight to confirmation; a typed path that names an
        // existing file first needs overwrite approval.
        if (m_IsBrowserUsed || !m_OutputFile.exists() )
        {
            displayConfirmationDialog();
        }
        else
        {
            initiateCaptureToExistingFile();
        }
    }

    /**
     * A writable file prompts for overwrite: Yes continues to confirmation, and No unlocks the
     * field for a new path. A read-only file shows a permissions message and unlocks the field.
     */
    private void initiateCaptureToExistingFile()
    {
        if (m_OutputFile.canWrite())
        {
            PMJFileChooser.displayOverwriteMessagePanel(this, m_OutputFile, new DialogPanelListener()
                                                    {
                                                        public void panelClosed(DialogPanelEvent ev)
                                                        {
                                                            if ( ((MessagePanel)ev.getSource()).getResponse().equals(MessagePanel.NO_LABEL))
                                                            {
                                                                m_FileTextField.setEditable(true);
                                                                m_FileTextField.requestFocus();
                                                            }
                                                            else if ( ((MessagePanel)ev.getSource()).getResponse().equals(MessagePanel.YES_LABEL))
                                                            {
                                                                displayConfirmationDialog();
                                                            }
                                                        }
                                                    });

        }
        else
        {
            PMJFileChooser.displayNoPermissionsMessagePanel(this, m_OutputFile);
            m_FileTextField.setEditable(true);
        }

        m_FileTextField.requestFocus();
    }

    /**
     * Builds the header arguments 0 to 4 (current date, version, build time, array label and world
     * wide name in hex), writes the header, and starts the background task.
     */
    final void initiateCapture()
    {
        String filePath = m_OutputFile.getAbsolutePath();
        Object[] temp = new Object[6];

        m_FileTextField.setText(filePath);
        m_CancelButton.setEnabled(true);

        temp[0] = (new Date()).toString();
        temp[1] = VersionStamp.getVersion();
        temp[2] = zaltevo.v1153api1.sam.VersionStamp.getBuildTime();
        temp[3] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        temp[4] = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName());

        String header = MessageFormat.format(Resource.getString("FILE_HEADER"), temp);

        m_Writer = createAndWriteFile(m_OutputFile, header);

        // On failure the field is unlocked and Start stays enabled, so the user can fix the path
        // and try again.
        if (m_Writer == null) // if creation fails
        {
            showErrorOpeningMsgBox(this);
            m_FileTextField.setEditable(true);
            m_FileTextField.requestFocus();
            return;
        }
        else
        {
            Trace.println(59, "Header is written to file.");
        }

        // Start and Browse stay disabled while the task runs; Cancel remains enabled so the
        // capture can be stopped.
        m_StartDoneButton.setEnabled(false);
        m_BrowseButton.setEnabled(false);

        // Resets the title, because a previous run may have set it to the completion text.
        TitledBorder border = (TitledBorder)m_ProgressBar.getBorder();
        border.setTitle(Resource.getString("PROGRESS_LABEL_TEXT"));

        // The task gets this dialog for its updateProgress callbacks, together with the writer
        // that already holds the header.
        m_Task = new StateCapture( this, m_Facade, m_Writer );

        m_Task.start();
    }

    /**
     * Confirming begins the capture; declining closes the whole dialog instead of returning to the
     * path field.
     */
    final void displayConfirmationDialog()
    {
        ConfirmationDialog confirmDlg = new ConfirmationDialog(this,
                                                               Resource.getString("CONFIRM_STATE_CAPTURE_TITLE"),
                                                               Resource.getString("CONFIRM_STATE_CAPTURE_MESSAGE"),
                                                               UIManager.getIcon("OptionPane.warningIcon"));

        confirmDlg.addWindowListener(new WindowAdapter()
                                     {
                                         public void windowClosed(WindowEvent ev)
                                         {
                                             if ( ((ConfirmationDialog)ev.getSource()).wasConfirmed() )
                                             {
                                                 initiateCapture();
                                             }
                                             else
                                             {
                                                 dispatchEvent(new WindowEvent(StateCaptureUI.this, WindowEvent.WINDOW_CLOSING));
                                             }
                                         }
                                     });

        confirmDlg.setVisible(true);
    }

    /**
     * Creates the listener once and reuses it for every chooser the dialog opens.
     */
    private BrowserListener getBrowserListener()
    {
        if( m_BrowserListener == null)
        {
            m_BrowserListener = new BrowserListener(this);
        }
        return m_BrowserListener;
    }

    //
    //  Browser Listener
    //
    static class BrowserListener extends WindowAdapter
    {
        private final StateCaptureUI owner;

        BrowserListener( StateCaptureUI owner )
        {
            this.owner = owner;
        }

        /**
         * Only response 14 saves the chooser directory as the next starting directory. Even then,
         * the path and browser flag are set only if a file was chosen.
         */
        public void windowClosing(WindowEvent event)
        {
            // get the results from the file browser
            int response = ((PMJFileChooser) event.getWindow()).getResponse();

            PMJFileChooser chooser = owner.m_PMChooser;

            // Based on the response, store the directory as user preference
            // and set the file name(full path) to the TextField.
            if (response == 14)
            {
                // save the directory to the preference store
                owner.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v1153api1.sam.toolsbroker.statecapture.StateCapture_DIR",
                                                                                              owner.m_PMChooser.getDirectory());
                if (owner.m_PMChooser.getFile() != null)
                {
                    owner.m_IsBrowserUsed = true;
                    owner.m_FileTextField.setText(owner.m_PMChooser.getFilePath());
                    // Enables Start directly, because no keystroke happens here to run the key
                    // listener's enabling logic.
                    owner.m_StartDoneButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Carries one progress report to the event thread and applies it there.
     */
    private class GUIUpdater implements Runnable
    {
        private int m_Percent;
        private String m_Msg;

        GUIUpdater(int percent, String msg)
        {
            m_Percent = percent;
            m_Msg = msg;
        }

        /**
         * Moves the bar and appends the message text as given, so any line breaks must come from
         * the caller.
         */
        public void run()
        {
            m_ProgressBar.setValue(m_Percent);
            m_MsgTextArea.append(m_Msg);

            // Any value of 100 or more counts as complete, so 100 and 120 both switch to Done
            // mode. Cancel is disabled because nothing is left to cancel.
            if ( m_Percent >= 100 )
            {
                TitledBorder border = (TitledBorder)m_ProgressBar.getBorder();
                border.setTitle(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));

                m_IsStartText = false;
                m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));
                m_StartDoneButton.setEnabled(true);
                m_StartDoneButton.requestFocus();
                m_CancelButton.setEnabled(false);
            }
        }
    }
}
