package zaltevo.v0912api01.sam.toolsbroker.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.VersionStamp;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.PMJFileChooser;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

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
 * The user interface for State Capture feature.
 *
 */
public class StateCaptureUI extends ParentModalDialog
        implements ActionListener
{
    // Dialog Sizing Info.
    private final int INSET         = 5;                    // Pixels.
    private final int ROW_HEIGHT    = 20;                   // Pixels.
    private final int FILE_PANEL_HEIGHT    = 75;            // Pixels.
    private final int MSG_PANEL_HEIGHT    = 235;         // Pixels.
    private final int BUTTON_PANEL_HEIGHT    = 40;      // Pixels.
    private final int INSET_BETWEEN_GUI = 10; // Pixels.
    private final int FILE_TEXT_WIDTH = 350; // Pixels.
    private final int FILE_LABEL_INSET = 20; // Pixels.
    private final int DIALOG_WIDTH = 480;                         // Pixels
    private final int DIALOG_HEIGHT = FILE_PANEL_HEIGHT + MSG_PANEL_HEIGHT + BUTTON_PANEL_HEIGHT + 75; // Pixels
    
    private StorageArrayFacade m_Facade;

    // Swing gui input
    JTextField m_FileTextField;     // Output file selection
    private JButton m_BrowseButton;         // Browse for output file.

    // Swing gui output
    private TextAreaNoFocus m_MsgTextArea;         // Message text.
    private JProgressBar m_ProgressBar;             // Progress bar.
    JButton m_StartDoneButton;             // Start - done button.
    private JButton m_CancelButton;                 // Cancel button.
    private JButton m_HelpButton;                   // Help button.

    StateCapture m_Task;
    FileWriter m_Writer = null;
    boolean m_IsStartText = true;
    private PMJFileChooser m_PMChooser;
    
    // used in the action Listener when launching the task.
    private boolean m_IsBrowserUsed = false;
    private File m_OutputFile;
    private BrowserListener m_BrowserListener;
    private PreferenceStoreProvider m_PreferenceStoreProvider;

    /**
     * Constructs the modal state capture GUI
     * @param parentFrame Parent GUI frame.
     * @param facade The storage array facade for this dialog.
     * @param hb The help broker.
     */
    public StateCaptureUI(Window parentFrame, StorageArrayFacade facade, HelpBroker hb)
    {
        super(parentFrame);
        Trace.println(59, "Creating StateCaptureUI.");

        // Save the facade.
        m_Facade = facade;
        m_Task = null;
        
        m_PreferenceStoreProvider = (PreferenceStoreProvider)parentFrame;

        // GUI initialization follows..
        m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize(new Dimension(FILE_TEXT_WIDTH, ROW_HEIGHT));
        m_FileTextField.setMaximumSize(new Dimension(32767,ROW_HEIGHT));
        m_FileTextField.addActionListener( this) ;
	        m_FileTextField.setFocusAccelerator(Resource.getChar("FILE_TEXT_FOCUS_ACCELERATOR"));
	        m_FileTextField.addKeyListener(new KeyAdapter() {
	            public void keyReleased(KeyEvent e) {
	                m_Writer = null;
	                m_IsBrowserUsed = false;
	                if (!m_IsStartText) {
	                    m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
	                    m_IsStartText = true;
	                }
	                if ((m_FileTextField.getText().trim().length() == 0) || ((m_Task != null) && (m_Task.isAlive()))) {
	                    m_StartDoneButton.setEnabled(false);
	                } else {
	                    m_StartDoneButton.setEnabled(true);
	                }
	            }
	        });

        m_BrowseButton = new JButton();
        m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
        m_BrowseButton.addActionListener( this) ;

        // Create the file selection panel.
        JPanel filePanel = new JPanel();
        filePanel.setPreferredSize(new Dimension(DIALOG_WIDTH, FILE_PANEL_HEIGHT));
        filePanel.setBorder(new TitledBorder(Resource.getString("FILE_PANEL_BORDER_LABEL")));
        filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.Y_AXIS));

       	// Create the label and the horizontal panel to house the label.
        JLabel fileLabel = new JLabel(Resource.getString("FILE_LABEL_TEXT"));
        Container labelSubPanel = Box.createHorizontalBox();
        Dimension rigidAreaDimension = new Dimension(FILE_LABEL_INSET,0);
        labelSubPanel.add(Box.createRigidArea(rigidAreaDimension));
        labelSubPanel.add(fileLabel);
        labelSubPanel.add(Box.createHorizontalGlue());
        filePanel.add(labelSubPanel);
        fileLabel.setLabelFor(m_FileTextField);

        JPanel fileSubPanel = new JPanel();
        fileSubPanel.setPreferredSize(new Dimension(DIALOG_WIDTH, FILE_PANEL_HEIGHT));
        fileSubPanel.setLayout(new BoxLayout(fileSubPanel,BoxLayout.X_AXIS));
        fileSubPanel.add(Box.createRigidArea(rigidAreaDimension));
        fileSubPanel.add(m_FileTextField);
        fileSubPanel.add(Box.createRigidArea(rigidAreaDimension));
        fileSubPanel.add(m_BrowseButton);
        fileSubPanel.add(Box.createRigidArea(rigidAreaDimension));
        
        filePanel.add(fileSubPanel);

        // Text area for messages to the user.
    	m_MsgTextArea = new TextAreaNoFocus(UIManager.getColor("window"));
    	JScrollPane msgTextScrollPane = new JScrollPane(m_MsgTextArea);
        msgTextScrollPane.setPreferredSize(new Dimension(DIALOG_WIDTH, MSG_PANEL_HEIGHT));
        msgTextScrollPane.setBorder(new CompoundBorder(
                                    new TitledBorder(Resource.getString("MSG_PANEL_BORDER_LABEL")),
                                    new EtchedBorder(EtchedBorder.LOWERED)));

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setStringPainted(false);
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);
        m_ProgressBar.setPreferredSize(new Dimension(DIALOG_WIDTH, BUTTON_PANEL_HEIGHT));
        m_ProgressBar.setBorder(new TitledBorder(Resource.getString("PROGRESS_LABEL_TEXT")));

        // The buttons - cancel, start/done and help buttons.
        m_StartDoneButton = new JButton();
        m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
        m_StartDoneButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
        m_StartDoneButton.setEnabled(false);
        m_StartDoneButton.addActionListener( this) ;

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
        m_CancelButton.addActionListener( this) ;

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP_BUTTON_TEXT"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEUMONIC"));
        if (hb != null)
        {
            hb.enableHelpKey(getRootPane(), "state_capture", null);
            hb.enableHelpOnButton(m_HelpButton, "state_capture", null);
        }

        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(new EmptyBorder(0, INSET, INSET + 10, INSET));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, INSET_BETWEEN_GUI*2, 5));
        buttonPanel.add(m_StartDoneButton);
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(m_HelpButton);

        // Create the panel for file selection and progress bar and message area.
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder( INSET, INSET, INSET, INSET));
        panel.setLayout( new BorderLayout());
        panel.add( filePanel, BorderLayout.NORTH);
        panel.add( msgTextScrollPane, BorderLayout.CENTER);
        panel.add( m_ProgressBar, BorderLayout.SOUTH);

        // Create the main content pane.
        Container pane = getContentPane();
        pane.setLayout( new BorderLayout());
        pane.add( panel, BorderLayout.CENTER);
        pane.add( buttonPanel, BorderLayout.SOUTH);

        // Dialog specific stuff.
        setSize(new Dimension( DIALOG_WIDTH, DIALOG_HEIGHT));
        setTitle(Resource.getString("TITLE_BAR"));
        getRootPane().setDefaultButton( m_StartDoneButton);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent we) {
                if ((m_Task != null) && (m_Task.isAlive())) {
                    m_Task.setCancelled();
                }
                we.getWindow().removeWindowListener(this);
            }
        });
        
        // Very important for keyboard only usability.
        m_BrowseButton.setNextFocusableComponent(m_StartDoneButton);
    } // End Constructor.

    /**
     * This method is the action performed method for the State Capture feature.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object eventSource = ae.getSource();

        if (eventSource == m_FileTextField) {
            m_StartDoneButton.doClick();
        }
        else if (eventSource == m_BrowseButton) {
            selectFileFromBrowser();
        }
        else if (eventSource == m_CancelButton)
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        else if (eventSource == m_StartDoneButton) {

            Trace.println(59, "Click start button.");
            if (!m_IsStartText) {
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
            else {
                startCapture(m_FileTextField.getText().trim());
            }
        }
    }

    /**
     * This method will update the GUI progress during a state capture.
     * @param percent Amount of capture completed.
     * @param msg Status message to display.
     */
    public void updateProgress(int percent, String msg)
    {
        // Must update GUI via a runnable.
        SwingUtilities.invokeLater( new GUIUpdater( percent, msg));
    }  // End updateProgress.

    /**
     * This method will cancel the state capture and clean up.
     */
    protected void cancel()
    {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    } // End cancel.


    /**
     * This method will select a file to use for state capture.
     */
    private void selectFileFromBrowser() {
        m_IsBrowserUsed = false;

        File directory = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0912api01.sam.toolsbroker.statecapture.StateCapture_DIR");
        
        // the file chooser is defined with PMJFileChooser to resolve the modality issue.
        m_PMChooser = new PMJFileChooser(this, getBrowserListener(), directory, 28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

        JFileChooser chooser = m_PMChooser.getPMJFileChooser();
        chooser.addChoosableFileFilter( new ExtensionFileFilter(Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"),
                                                                Resource.getString("SC_OUTPUT_FILE_FILTER_DESCRIPTION")));
        chooser.setFileSelectionMode( JFileChooser.FILES_ONLY);
        m_PMChooser.setVisible(true);
    } // End selectFileFromBrowser

    /**
     * Display the error opening file modal message box.
     * @param parentFrame Parent frame for message box.
     */
    private void showErrorOpeningMsgBox(Window parentFrame)
    {
        MessageBox msgBox = new MessageBox( parentFrame,
                                            Resource.getString("ERROR_OPEN_FILE_TITLE"),
                                            Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
                                            2,
                                            4,
                                            10);
        msgBox.setVisible(true);
    } // End  showErrorOpeningMsgBox.

    
    /**
     * Create the file and write an identifying header to the file.
     * @param file The selected file to write to.
     * @param header Identifying header to write into the file.
     * @return The open writer, or null if the file could not be created or written.
     */
    private FileWriter createAndWriteFile(File file, String header)
    {
        FileWriter writer = null;
        
        if (file == null)
            return null;
        
        if (file.exists()) {
            if (!file.delete())
                return null;
        }

        try {
            writer = new FileWriter(file.getAbsolutePath(), true);
            writer.write(header);
        }
        catch (IOException ioex) {
            Trace.println(79, "Create file and write header to it fails.");
            Trace.printStackTrace(79, ioex);
            if (writer != null)
                try {
                    writer.close();
            }
            catch (IOException ex2) {
            }
            writer = null;
        }

        return writer;
    } // End createAndWriteFile

    
    /**
     * Start the state capture.
     * @param name The name of the file to capture the data.
     */
    private void startCapture(String name)
    {
        m_FileTextField.setEditable(false);
        
        // Append the right file extension to the selected file.
        String filenameString = SamUtilities.addExtensionIfNotPresent(name, Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"));

        m_OutputFile = new File(filenameString);

        // If the file type was typed it, then tell the user it exists and ask to overwrite.
        // if the file was reached by the Browser, it has already been handled, unless the displayed filename has been edited
        // This could happen if the selected file exist but cannot be written, and the user changed the name of the file
        if (!m_IsBrowserUsed && m_OutputFile.exists()) {
            initiateCaptureToExistingFile();
        }
        else {
            // No need to ask users confirmation
            displayConfirmationDialog();
        }
    } // End startCapture
    
	/**
     * Handles a capture to an already existing file: asks to overwrite it if it is writable,
     * otherwise tells the user that it cannot be written.
	 */
	private void initiateCaptureToExistingFile() {
        if (m_OutputFile.canWrite()) {
            // Ask the user whether the capture should overwrite the file.
            PMJFileChooser.displayOverwriteMessageBox(this, m_OutputFile, new WindowAdapter() {
                        public void windowClosed(WindowEvent we) {
                            if (((MessageBox)we.getSource()).getResponse() == 16) {
                                // On a cancel, send the user to the text area to edit it themselves.
                                m_FileTextField.setEditable(true);
                                m_FileTextField.requestFocus();
                            }
                            else if (((MessageBox)we.getSource()).getResponse() == 14) {
                                displayConfirmationDialog();
                            }
                        }
                    });
        }
        else {
            // Notify the user that he does not have write permissions to this file
            PMJFileChooser.displayNoPermissionsMessageBox(this, m_OutputFile);
            m_FileTextField.setEditable(true);
        }
    	m_FileTextField.requestFocus();
	}

    /**
     * This should be called after the user has finished selecting a file and has confirmed the capture by the confirmation dialog.
     */
    final void initiateCapture()
    {
        String path = m_OutputFile.getAbsolutePath();
        m_FileTextField.setText(path);
        m_CancelButton.setEnabled(true);

        Object[] messageArguments = {
            (new Date()).toString(),
            VersionStamp.getVersion(),
            VersionStamp.getBuildTime(),
            m_Facade.getStorageArrayInfo().getUserAssignedLabel(),
            Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName()),
            null
        };

        String header = MessageFormat.format(Resource.getString("FILE_HEADER"), messageArguments);

        m_Writer = createAndWriteFile(m_OutputFile, header);
        if (m_Writer == null) {
            showErrorOpeningMsgBox(this);
            m_FileTextField.setEditable(true);
            m_FileTextField.requestFocus();
            return;
        }
        
        Trace.println(59, "Header is written to file.");
        
        m_StartDoneButton.setEnabled(false);
        m_BrowseButton.setEnabled(false);
        ((TitledBorder)m_ProgressBar.getBorder()).setTitle(Resource.getString("PROGRESS_LABEL_TEXT"));

        m_Task = new StateCapture(this, m_Facade, m_Writer);
        m_Task.start();
    } // End initiateCapture.


    /**
     * Get the user to confirm capture by displaying the capture confirmation dialog.
     * This should be called from 2 places - after a file with a name is selected, and
     * after the user decides to overwrite the selected file.
     * Before calling this, m_OutputFile should be set to the selected browser file.
     */
    final void displayConfirmationDialog()
    {
        ConfirmationDialog dialog = new ConfirmationDialog(this,
                                        Resource.getString("CONFIRM_STATE_CAPTURE_TITLE"),
                                        Resource.getString("CONFIRM_STATE_CAPTURE_MESSAGE"),
                                        UIManager.getIcon("OptionPane.warningIcon"));

        // Get the user to confirm he wants to do the state capture.
        dialog.addWindowListener(new WindowAdapter() {
                                        public void windowClosed(WindowEvent we) {
                                            if (((ConfirmationDialog)we.getSource()).wasConfirmed()) {
                                                initiateCapture();
                                            }
                                            else {
                                                dispatchEvent(new WindowEvent(StateCaptureUI.this, WindowEvent.WINDOW_CLOSING));
                                            }
                                        }
                                    });
        dialog.setVisible(true);
    }
    
    /**
     * Gets the file browser listener lazily.
     * @return the file browser listener
     */
    private BrowserListener getBrowserListener() {
        
        if (m_BrowserListener == null)
            m_BrowserListener = new BrowserListener(this);
        
        return m_BrowserListener;
    }
    
    /**
     * Listens for the file chooser closing and takes over the selected file into the UI.
     */
    static class BrowserListener extends WindowAdapter {
        private final StateCaptureUI owner;
        
        BrowserListener(StateCaptureUI chooser)
        {
            owner = chooser;
        }
        
        /*
         * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
         */
        public void windowClosing(WindowEvent we) {
            
            int response = ((PMJFileChooser)we.getWindow()).getResponse();
            PMJFileChooser chooser = owner.m_PMChooser;
            
            if (response == 14) {
                
                owner.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v0912api01.sam.toolsbroker.statecapture.StateCapture_DIR",
                        owner.m_PMChooser.getDirectory());
                
                if (owner.m_PMChooser.getFile() != null) {
                    owner.m_IsBrowserUsed = true;
                    owner.m_FileTextField.setText(owner.m_PMChooser.getFilePath());
                    owner.m_StartDoneButton.setEnabled(true);
                }
            }
        }
    }
    
    /**
     * Private class that updates the transfer progress.  Must be run via a runnable since it
     * is updated from within a thread.
     */
    private class GUIUpdater implements Runnable 
    {
        private int m_Percent;
        private String m_Msg;

        /**
         * Setup the values.
         */
        GUIUpdater(int percent, String msg)
        {
            m_Percent = percent;
            m_Msg = msg;
        }// End Constructor.

        /**
         * Runnable method for this one which just runs once.
         */
        public void run()
        {   
            m_ProgressBar.setValue(m_Percent);
            m_MsgTextArea.append(m_Msg);
            
            // If complete, de-activate the progress bar.
            if (m_Percent >= 100) {
                ((TitledBorder)m_ProgressBar.getBorder()).setTitle(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));
                m_IsStartText = false;
                m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));
                m_StartDoneButton.setEnabled(true);
                m_StartDoneButton.requestFocus();
                m_CancelButton.setEnabled(false);
            }
            
        }// End run method.
    }// End GUIUpdater class.
}// End StateCaptureUI class.
