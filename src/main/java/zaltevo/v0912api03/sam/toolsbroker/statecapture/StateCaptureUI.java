/*
 * A modal dialog that writes a storage array's state capture to a file the user names, either by
 * typing it or by picking it in a file chooser. Start leads to startCapture, which either asks
 * about overwriting a typed name that already exists or goes straight to a confirmation dialog.
 * Once confirmed, initiateCapture writes a header and launches a StateCapture thread that holds
 * the open writer. Progress comes back through updateProgress, which queues GUIUpdater on the
 * Swing event thread; at 100 percent it turns Start into Done. The m_IsBrowserUsed, m_IsStartText,
 * m_OutputFile and m_Writer fields carry state between these asynchronous dialog callbacks.
 */
package zaltevo.v0912api03.sam.toolsbroker.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.VersionStamp;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.PMJFileChooser;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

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
import javax.swing.JComponent;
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
 * Dialog for handling State Capture
 * Output directs to provided filename
 *
 */
public class StateCaptureUI extends ParentModalDialog implements ActionListener
{
    /**
     * Source of the array data; passed to the capture thread and read here only for the header's
     * label and world wide name.
     */
    private StorageArrayFacade m_Facade;
    JTextField m_FileTextField;
    private JButton m_BrowseButton;
    private TextAreaNoFocus m_MsgTextArea;
    private JProgressBar m_ProgressBar;
    JButton m_StartDoneButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    /**
     * Capture thread, null until initiateCapture runs; isAlive() on it decides whether Start may
     * be enabled and whether closing must cancel it.
     */
    StateCapture m_Task;
    /**
     * Writer opened by createAndWriteFile and handed to the task; the key listener drops this
     * reference on every key release.
     */
    FileWriter m_Writer = null;
    /**
     * True while the main button reads Start; GUIUpdater sets it false at completion so the next
     * click closes the dialog instead of starting a new capture.
     */
    boolean m_IsStartText = true;
    private PMJFileChooser m_PMChooser;
    /**
     * Set only by BrowserListener when a file is picked; cleared on any key release in the field
     * and when the chooser opens. While true, startCapture skips the existing-file check.
     */
    private boolean m_IsBrowserUsed = false;
    /**
     * Resolved in startCapture and read later by initiateCapture, after the dialogs in between
     * have closed.
     */
    private File m_OutputFile;
    private BrowserListener m_BrowserListener;
    /**
     * Preference key under which the last accepted chooser directory is saved and read back as a
     * File.
     */
    final private static String STATE_CAPTURE_DIR =
            "zaltevo.v0912api03.sam.toolsbroker.statecapture.StateCapture_DIR"; // NOT NLS
    private PreferenceStoreProvider m_PreferenceStoreProvider;

    /**
     * Construct a new state capture dialog
     *
     * @param parent parent of the frame
     * @param facade interface between model and real storage array object
     * @param broker Help broker
     */
    public StateCaptureUI(Window parent, StorageArrayFacade facade,
                          HelpBroker broker)
    {
        super(parent);
        Trace.println(59, "Creating StateCaptureUI."); // NOT NLS

        m_Facade = facade;
        m_Task = null;
        // The parent window must implement PreferenceStoreProvider, otherwise this cast throws
        // ClassCastException while the dialog is being built.
        m_PreferenceStoreProvider = (PreferenceStoreProvider) parent;

        m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize(new Dimension(350, 20));
        // The fixed height of 20 with a very large maximum width lets the BoxLayout row stretch
        // the field sideways but never taller.
        m_FileTextField.setMaximumSize(new Dimension(32767, 20));
        // Pressing Enter in the field fires actionPerformed, which clicks the Start/Done button.
        m_FileTextField.addActionListener(this);
        m_FileTextField.setFocusAccelerator(Resource.getChar("FILE_TEXT_FOCUS_ACCELERATOR"));
        // Every key release counts as a new file name: it forgets any browsed file and the current
        // writer, and turns a Done button back into Start.
        m_FileTextField.addKeyListener(new KeyAdapter() {
            // Turn enter into a nop if task is running
            public void keyReleased(KeyEvent e)
            {
                m_Writer = null;
                m_IsBrowserUsed = false;

                if (!m_IsStartText)
                {
                    m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
                    m_IsStartText = true;
                }

                // Start is enabled only for a non-blank name and no running task; for example "
                // " trims to length 0 and disables it.
                if (m_FileTextField.getText().trim().length() != 0 &&
                    (m_Task == null || !m_Task.isAlive()))
                {
                    m_StartDoneButton.setEnabled(true);
                }
                else
                    m_StartDoneButton.setEnabled(false);
            }
        });


        m_BrowseButton = new JButton();
        m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
        m_BrowseButton.addActionListener(this);


        JPanel filePanel = new JPanel();
        filePanel.setPreferredSize(new Dimension(480, 75));
        filePanel.setBorder(new TitledBorder(Resource.getString("FILE_PANEL_BORDER_LABEL")));
        filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.Y_AXIS));

        JLabel fileLabel = new JLabel(Resource.getString("FILE_LABEL_TEXT"));
        Container temp = Box.createHorizontalBox();
        // One 20-pixel horizontal spacer size, reused for the label indent and for the gaps around
        // the field and the Browse button.
        Dimension d = new Dimension(20,0);
        temp.add(Box.createRigidArea(d));
        temp.add(fileLabel);
        temp.add(Box.createHorizontalGlue());
        filePanel.add(temp);

        fileLabel.setLabelFor(m_FileTextField);

        JPanel labelPanel = new JPanel();
        labelPanel.setPreferredSize(new Dimension(480, 75));
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));

        labelPanel.add(Box.createRigidArea(d));
        labelPanel.add(m_FileTextField);
        labelPanel.add(Box.createRigidArea(d));
        labelPanel.add(m_BrowseButton);
        labelPanel.add(Box.createRigidArea(d));

        filePanel.add(labelPanel);

        // The message area takes the look-and-feel "window" colour as its background.
        m_MsgTextArea = new TextAreaNoFocus(UIManager.getColor("window"));

         JComponent msgPane = new JScrollPane(m_MsgTextArea);
         msgPane.setPreferredSize(new Dimension(480, 235));
         msgPane.setBorder(new CompoundBorder(new TitledBorder(Resource.getString("MSG_PANEL_BORDER_LABEL")),
                                              new EtchedBorder(EtchedBorder.LOWERED)));

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setStringPainted(false);
        // The 0–100 range matches GUIUpdater, which treats any value of 100 or more as completion.
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);
        m_ProgressBar.setPreferredSize(new Dimension(480,40));
        m_ProgressBar.setBorder(new TitledBorder(Resource.getString("PROGRESS_LABEL_TEXT")));

        m_StartDoneButton = new JButton();
        m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
        m_StartDoneButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
        // Stays disabled until the field holds non-blank text or a file is picked in the chooser.
        m_StartDoneButton.setEnabled(false);
        m_StartDoneButton.addActionListener(this);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
        m_CancelButton.addActionListener(this);

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP_BUTTON_TEXT"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEUMONIC"));

        // With a null broker the Help button is still shown but has no action attached.
        if (broker != null)
        {
            broker.enableHelpKey(getRootPane(), "state_capture", null);
            broker.enableHelpOnButton(m_HelpButton, "state_capture", null);
        }

        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(new EmptyBorder(0,5,15,5));
        FlowLayout buttonLayout = new FlowLayout(FlowLayout.CENTER, 20, 5);
        buttonPanel.setLayout(buttonLayout);

        buttonPanel.add(m_StartDoneButton);
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(m_HelpButton);

        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(5,5,5,5));
        panel.setLayout(new BorderLayout());

        panel.add(filePanel, BorderLayout.NORTH);
        panel.add(msgPane, BorderLayout.CENTER);
        panel.add(m_ProgressBar, BorderLayout.SOUTH);

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(panel, BorderLayout.CENTER);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);

        setSize(new Dimension(480, 425));
        setTitle(Resource.getString("TITLE_BAR"));

        // As the default button, Start/Done is clicked when Enter is pressed anywhere in the
        // dialog.
        getRootPane().setDefaultButton(m_StartDoneButton);

        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e)
            {
                // A capture still running when the dialog closes is only flagged as cancelled;
                // this handler does not wait for the thread to finish.
                if (m_Task != null && m_Task.isAlive())
                {
                    m_Task.setCancelled();
                }

                // The listener removes itself, so it runs once per dialog.
                e.getWindow().removeWindowListener(this);
            }
        });

        // Sends Tab focus from Browse straight to the Start/Done button.
        m_BrowseButton.setNextFocusableComponent(m_StartDoneButton);
    }

    /***********************
    * ActionListener      *
    ***********************/
    public void actionPerformed(ActionEvent e)
    {
        // Cancel, Done and a declined confirmation all close the dialog the same way, by
        // dispatching WINDOW_CLOSING to it.
        Object source = e.getSource();

        // Handle file selection
        if (source == m_FileTextField)
            m_StartDoneButton.doClick();

        else if (source == m_BrowseButton)
            selectFileFromBrowser();

        else if (source == m_CancelButton)
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        // Handle task starting, canceling, closing of dialog
        else if (source == m_StartDoneButton)
        {
            Trace.println(59, "Click start button."); // NOT NLS

            // After completion the button reads Done and closes the dialog; before that it starts
            // a capture with the trimmed file name.
            if (!m_IsStartText)
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            else
                startCapture(m_FileTextField.getText().trim());
        }
    }

    /**
     * Updates the progress bar
     *
     * @param newPercent integer value of progress
     * @param msg message to be displayed in state capture area
     */
    public void updateProgress(int newPercent, String msg)
    {
        // May be called off the event thread; invokeLater queues each update, so updates are
        // applied in the order they were made.
        SwingUtilities.invokeLater(new GUIUpdater(newPercent, msg));
    }

    /**
     * Implementation of the cancel
     * Cancel the State Capture task
     */
    protected void cancel()
    {
        // Uses the same closing path as the Cancel button, so the window listener cancels any
        // running task.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Displays the browser to select the file name on the user's computer
     */
    private void selectFileFromBrowser()
    {
        File savedDir;

        // Cleared before the chooser opens so that a browse that gets cancelled does not leave an
        // earlier pick flagged.
        m_IsBrowserUsed = false;

        savedDir = (File)
            m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference(
                                                                                    STATE_CAPTURE_DIR);

        // The chooser reports its result asynchronously through the shared BrowserListener, not
        // through a return value here.
        m_PMChooser = new PMJFileChooser(this,
                                         getBrowserListener(),
                                         savedDir,
                                         28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

        // Set up the filter for files
        JFileChooser jfc = m_PMChooser.getPMJFileChooser();
        jfc.addChoosableFileFilter(
                                   new ExtensionFileFilter(
                                                           Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"),
                                                           Resource.getString("SC_OUTPUT_FILE_FILTER_DESCRIPTION")));

        // Only files can be selected
        jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_PMChooser.setVisible(true);
    }

    /**
     * Displays an error dialog for an error opening a file
     *
     * @param owner window owner of this dialog
     */
    private void showErrorOpeningMsgBox(Window owner)
    {
        MessageBox mbox = new MessageBox(owner,
                                         Resource.getString("ERROR_OPEN_FILE_TITLE"),
                                         Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
                                         2, 4, 10);
        mbox.setVisible(true);
    }

    /**
     * Create a blank file with the given filename and fill in the header
     * @param out filename to do action on
     * @param header information to put in the file
     * @return FileWriter associated with the file
     */
    private FileWriter createAndWriteFile(File out, String header)
    {
        // Returns null when out is null, when an existing file cannot be deleted, or when opening
        // or writing fails. On success the caller owns the open writer.
        FileWriter writer = null;

        if (out == null)
            return null;

        // The old file is deleted first, so the append-mode writer below starts an empty file
        // whose content begins with the header.
        if (out.exists())
        {
            if (!out.delete())
                return null;
        }

        try
        {
            writer = new FileWriter(out.getAbsolutePath(), true);
            writer.write(header);
        }
        catch (IOException e)
        {
            Trace.println(79, "Create file and write header to it fails."); // NOT NLS
            Trace.printStackTrace(79, e);

            // The writer is non-null only when opening succeeded and writing the header failed; it
            // is closed so the file handle is released.
            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch (java.io.IOException ie)
                {
                }
            }

            return null;
        }

        return writer;
    }

    /**
     * Start the capture task
     * @param fileName filename to put results into
     */
    private void startCapture(String fileName)
    {
        // These cannot be changed while capture is running
        m_FileTextField.setEditable(false);

        // Create File
        String str = SamUtilities.addExtensionIfNotPresent(fileName,
                                                           Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"));

        // The filter extension is appended only when the name lacks it, so the existence check
        // below tests the name that will actually be written.
        m_OutputFile = new File(str);

        // A typed name that already exists goes through the overwrite prompt first; a browsed
        // name, or one that does not exist yet, goes straight to confirmation.
        if (!m_IsBrowserUsed && m_OutputFile.exists())
            initiateCaptureToExistingFile();
        else
        {
            displayConfirmationDialog(); // default path
        }
    }

    /**
     * Initiates the capture to the existing output file
     */
    private void initiateCaptureToExistingFile()
    {
        // A read-only existing file is refused at once with a permissions message and the field is
        // made editable again.
        if (m_OutputFile.canWrite())
        {
            PMJFileChooser.displayOverwriteMessageBox(this, // parent
                                                      m_OutputFile,
                                                      new WindowAdapter()
                                                      {
                                                          public void windowClosed(WindowEvent e)
                                                          {
                                                              // If "No" was selected, give focus back to the file name
                                                              // text field. Otherwise, begin capturing array state.
                                                              if (((MessageBox) e.getSource()).getResponse() == 16)
                                                              {
                                                                  m_FileTextField.setEditable(true);
                                                                  m_FileTextField.requestFocus();
                                                              }
                                                              else if (((MessageBox) e.getSource()).getResponse() == 14)
                                                              {
                                                                  // Request confirmation before overwriting the file.
                                                                  displayConfirmationDialog();
                                                              }
                                                          }
                                                      });
        }
        else
        {
            PMJFileChooser.displayNoPermissionsMessageBox(this, // parent
                                                          m_OutputFile);
            m_FileTextField.setEditable(true);
        }

        // Runs right after the message box is shown, before the user has answered it.
        m_FileTextField.requestFocus();
        return;
    }

    /**
     * After the confirmation dailog comes back, perform action -- launch the capture thread
     */
    final void initiateCapture()
    {
        // Reached only from a confirmed ConfirmationDialog, after startCapture has set
        // m_OutputFile.
        String absolutePath = m_OutputFile.getAbsolutePath();
        Object[]  temp = new Object[6];

        // Shows the resolved absolute path, extension included, so the field names the file
        // actually written.
        m_FileTextField.setText(absolutePath);
        m_CancelButton.setEnabled(true);

        // Elements 0–4 fill the FILE_HEADER pattern: current date, version, build time, array
        // label and world wide name.
        temp[0] = new Date().toString();
        temp[1] = VersionStamp.getVersion();
        temp[2] = VersionStamp.getBuildTime();
        temp[3] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        // The world wide name is written to the header as hex without separators.
        temp[4] = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName());

        String header = MessageFormat.format(
                                             Resource.getString("FILE_HEADER"),temp);

        // The header goes in before the task starts, so the capture output follows it in the same
        // file.
        m_Writer = createAndWriteFile(m_OutputFile, header);

        // If the file cannot be created, the user stays in the dialog with an editable field to
        // try another name.
        if (m_Writer == null)
        {
            showErrorOpeningMsgBox(this);
            m_FileTextField.setEditable(true);
            m_FileTextField.requestFocus(); // Invite to enter file name again
            return;
        }
        Trace.println(59, "Header is written to file."); // NOT NLS

        // Start and Browse stay disabled until GUIUpdater reports completion; Cancel remains
        // available.
        m_StartDoneButton.setEnabled(false);
        m_BrowseButton.setEnabled(false);

        // Clear old progress message
        ((TitledBorder) m_ProgressBar.getBorder()).setTitle(Resource.getString("PROGRESS_LABEL_TEXT"));

        // The thread receives this dialog, the facade and the open writer.
        m_Task = new StateCapture(this, m_Facade, m_Writer);
        m_Task.start();
    }

    /**
     * Displays a confirmation dialog before starting the state capture
     */
    final void displayConfirmationDialog()
    {
        // Declining this confirmation closes the whole state capture dialog, not only the prompt.
        ConfirmationDialog confirm = new ConfirmationDialog(this,
                                                            Resource.getString("CONFIRM_STATE_CAPTURE_TITLE"),
                                                            Resource.getString("CONFIRM_STATE_CAPTURE_MESSAGE"),
                                                            UIManager.getIcon(
                                                                              "OptionPane.warningIcon"));

        confirm.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                if (((ConfirmationDialog) e.getSource()).wasConfirmed())
                {
                    initiateCapture();
                }
                else // close the state capture dialog
                {
                    dispatchEvent(new WindowEvent(StateCaptureUI.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        });

        confirm.setVisible(true);
    }

    /**
     * Get the listener for the Browse dialog
     * @return Browser's window event listener
     */
    private BrowserListener getBrowserListener()
    {
        // Created once and reused for every browse, so each chooser reports to the same owner.
        if (m_BrowserListener == null)
            m_BrowserListener = new BrowserListener(this);

        return m_BrowserListener;
    }
    /**
     * This class listens for events on the file chooser which is opened to select the log
     * file.
     */
    static class BrowserListener extends WindowAdapter
    {
        /**
         * Static nested class; it reaches the dialog's private fields only through this reference.
         */
        private final StateCaptureUI owner;

        BrowserListener(StateCaptureUI owner)
        {
            this.owner = owner;
        }

        public void windowClosing(WindowEvent e)
        {
            // Only response 14 is acted on; any other chooser outcome leaves the field and flags
            // unchanged.
            int response = ((PMJFileChooser) e.getWindow()).getResponse();

            PMJFileChooser chooser = owner.m_PMChooser;

            if (response == 14)
            {
                // Save the last path in state capture
                owner.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference(
                                                                                              StateCaptureUI.STATE_CAPTURE_DIR,
                                                                                              owner.m_PMChooser.getDirectory());

                if (owner.m_PMChooser.getFile() != null)
                {
                    // Flagging the browse makes startCapture skip its overwrite prompt for this
                    // file; typing in the field clears the flag.
                    owner.m_IsBrowserUsed = true;
                    owner.m_FileTextField.setText(owner.m_PMChooser.getFilePath());

                    owner.m_StartDoneButton.setEnabled(true);
                }
            }
        }
    }

    /***************************************
     *  Modifies the UI display and stuff  *
     ***************************************/
    private class GUIUpdater implements Runnable
    {
        /**
         * Runs on the event thread through invokeLater, so it may touch Swing components the
         * capture thread must not.
         */
        private int m_Percent;
        private String m_Msg;

        GUIUpdater(int newPercent, String msg)
        {
            m_Percent = newPercent;
            m_Msg = msg;
        }

        public void run()
        {
            m_ProgressBar.setValue(m_Percent);

            // Each message is appended exactly as given, with nothing added between messages.
            m_MsgTextArea.append(m_Msg);

            // Completion is checked with >= so a value above 100 also ends the capture, for
            // example 105.
            if (m_Percent >= 100)
            {
                // Task is done
                ((TitledBorder)m_ProgressBar.getBorder()).setTitle(
                                                                   Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));

                // From now on the main button closes the dialog, until a key release in the field
                // turns it back into Start.
                m_IsStartText = false;
                m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));
                m_StartDoneButton.setEnabled(true);
                m_StartDoneButton.requestFocus();     // Invite to exit the dialog
                // Cancel is disabled once the capture is done; Done is now the way out.
                m_CancelButton.setEnabled(false);
            }
        }
    }
}
