package zaltevo.v1153api1.sam.advanced.statecapture;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.VersionStamp;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.Convert;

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
 * Class StateCaptureUI that provides functionality and GUI for
 * capturing state as text file.
 */
public class StateCaptureUI extends ParentModalDialog implements ActionListener, StateCaptureRequester {

    private static final String HELP_CAPTURING_STATE_INFO = "GUID-FE2A58BD-25A7-4C2C-B42A-8D4AD6E9156A";
    private StorageArrayFacade m_Facade;
    private JTextField m_FileTextField;
    private JButton m_BrowseButton;
    private TextAreaNoFocus m_MsgTextArea;
    private JProgressBar m_ProgressBar;
    private JButton m_StartDoneButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    private Thread m_Task;
    private StateCapture m_StateCapture;
    private FileWriter m_Writer = null;
    private boolean m_IsStartText = true;
    private PMJFileChooser m_PMChooser;
    private boolean m_IsBrowserUsed = false;
    private File m_OutputFile;
    private BrowserListener m_BrowserListener;

    /**
     * Constructor. Sets up the controls on the Dialog.
     * @param parent the parent of this Dialog.
     * @param facade the Facade used to access the server layer.
     * @param helpBroker the helpBroker to show help information.
     */
    public StateCaptureUI(java.awt.Window parent, StorageArrayFacade facade, HelpBroker helpBroker) {
        super(parent);
        int sideEdge = 5;
        Trace.println(59, "Creating StateCaptureUI."); // NON-NLS
        m_Facade = facade;
        m_Task = null;

        // -- File text field.
        m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize(new Dimension(350, 20));
        m_FileTextField.setMaximumSize(new Dimension(Short.MAX_VALUE, 20));
        m_FileTextField.addActionListener(this);
        m_FileTextField.setFocusAccelerator(Resource.getChar("FILE_TEXT_FOCUS_ACCELERATOR"));
        m_FileTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                m_Writer = null;
                m_IsBrowserUsed = false;
                if (!m_IsStartText) {
                    m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
                    m_IsStartText = true;
                }
                if (m_FileTextField.getText().trim().length() == 0
                        || (m_Task != null && m_Task.isAlive())) {
                    m_StartDoneButton.setEnabled(false);
                } else {
                    m_StartDoneButton.setEnabled(true);
                }
            }
        });

        // -- Browse button.
        m_BrowseButton = new JButton();
        m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
        m_BrowseButton.addActionListener(this);

        // -- File panel.
        JPanel filePanel = new JPanel();
        filePanel.setPreferredSize(new Dimension(480, 75));
        TitledBorder settingsBorder = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
                Resource.getString("FILE_PANEL_BORDER_LABEL"));
        settingsBorder.setTitleColor(UIManager.getColor("textText"));
        filePanel.setBorder(settingsBorder);
        filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.Y_AXIS));
        JLabel fileLabel = new JLabel(Resource.getString("FILE_LABEL_TEXT"));
        fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_LABEL_TEXT_MNEMONIC"));
        Box labelBox = Box.createHorizontalBox();
        Dimension dimension20By0 = new Dimension(20, 0);
        labelBox.add(Box.createRigidArea(dimension20By0));
        labelBox.add(fileLabel);
        labelBox.add(Box.createHorizontalGlue());
        filePanel.add(labelBox);
        fileLabel.setLabelFor(m_FileTextField);
        JPanel fileFieldPanel = new JPanel();
        fileFieldPanel.setPreferredSize(new Dimension(480, 75));
        fileFieldPanel.setLayout(new BoxLayout(fileFieldPanel, BoxLayout.X_AXIS));
        fileFieldPanel.add(Box.createRigidArea(dimension20By0));
        fileFieldPanel.add(m_FileTextField);
        fileFieldPanel.add(Box.createRigidArea(dimension20By0));
        fileFieldPanel.add(m_BrowseButton);
        fileFieldPanel.add(Box.createRigidArea(dimension20By0));
        filePanel.add(fileFieldPanel);

        // -- Message Panel.
        m_MsgTextArea = new TextAreaNoFocus(UIManager.getColor("window"));
        JScrollPane msgScrollPane = new JScrollPane(m_MsgTextArea);
        msgScrollPane.setPreferredSize(new Dimension(480, 235));
        settingsBorder = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
                Resource.getString("MSG_PANEL_BORDER_LABEL"));
        settingsBorder.setTitleColor(UIManager.getColor("textText"));
        msgScrollPane.setBorder(new CompoundBorder(settingsBorder, new EtchedBorder(EtchedBorder.LOWERED)));

        // -- Progress bar.
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setStringPainted(false);
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);
        m_ProgressBar.setPreferredSize(new Dimension(480, 20));

        // -- Start button.
        m_StartDoneButton = new JButton();
        m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
        m_StartDoneButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
        m_StartDoneButton.setEnabled(false);
        m_StartDoneButton.addActionListener(this);

        // Cancel Button.
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
        m_CancelButton.addActionListener(this);

        // HelpButton
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP_BUTTON_TEXT"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEUMONIC"));
        if(helpBroker != null) {
        	helpBroker.enableHelpKey(this.getRootPane(), HELP_CAPTURING_STATE_INFO, null);
        	helpBroker.enableHelpOnButton(m_HelpButton, HELP_CAPTURING_STATE_INFO, null);
        }

        // -- Button panel.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(new EmptyBorder(0, sideEdge, 15, sideEdge));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));
        buttonPanel.add(m_StartDoneButton);
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(m_HelpButton);

        // -- Progress panel.
        JPanel progressBarPanel = new JPanel();
        settingsBorder = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
                Resource.getString("PROGRESS_LABEL_TEXT"));
        settingsBorder.setTitleColor(UIManager.getColor("textText"));
        progressBarPanel.setBorder(settingsBorder);
        progressBarPanel.setLayout(new BorderLayout());
        progressBarPanel.add(m_ProgressBar, BorderLayout.SOUTH);

        // -- Big panel
        JPanel bigPanel = new JPanel();
        bigPanel.setBorder(new EmptyBorder(5, sideEdge, 5, sideEdge));
        bigPanel.setLayout(new BorderLayout());
        bigPanel.add(filePanel, BorderLayout.NORTH);
        bigPanel.add(msgScrollPane, BorderLayout.CENTER);
        bigPanel.add(progressBarPanel, BorderLayout.SOUTH);

        // -- Frame
        Container currPane = getContentPane();
        currPane.setLayout(new BorderLayout());
        currPane.add(bigPanel, BorderLayout.CENTER);
        currPane.add(buttonPanel, BorderLayout.SOUTH);
        setSize(new Dimension(480, 425));
        setTitle(Resource.getString("TITLE_BAR"));

        // set the default button
        getRootPane().setDefaultButton(m_StartDoneButton);

        // -- Window Listener.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                if (m_Task != null && m_Task.isAlive()) {
                    m_StateCapture.setCancelled();
                }
                e.getWindow().removeWindowListener(this);
            }
        });

        m_BrowseButton.setNextFocusableComponent(m_StartDoneButton);
    } // end constructor.

    /**
     * Handles actions of the buttons and the file text field.
     * @param event the ActionEvent.
     */
    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();
        if (object == m_FileTextField) {
            m_StartDoneButton.doClick();
        } else if (object == m_BrowseButton) { // Browse for output file.
            selectFileFromBrowser();
        } else if (object == m_CancelButton) { // Cancel button.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (object == m_StartDoneButton) { // Start/Done button.
            Trace.println(59, "Click start button.");
            if (!m_IsStartText) { // done button.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            } else { // start button
                startCapture(m_FileTextField.getText().trim());
            }
        }
    } // end actionPerformed

    /**
     * Update the progress and status.
     * @param percent the percentage for the progress bar.
     * @param msg the msg to display in the status area.
     */
    public void updateProgress(int percent, String msg) {
        GUIUpdater updater = new GUIUpdater(percent, msg);
        SwingUtilities.invokeLater(updater);
    }

    /**
     * Cancel the state capture.
     */
    public void cancel() {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Open and display the file browser dialog.
     * File browser dialog helps user select the file for
     * saving the state capture.
     */
    private void selectFileFromBrowser() {
        JFileChooser fileChooser = null;

        m_IsBrowserUsed = false;
        File savedDirectory = (File) PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.statecapture.StateCapture_DIR");
        m_PMChooser = new PMJFileChooser(this, getBrowserListener(), savedDirectory, 28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        fileChooser = m_PMChooser.getPMJFileChooser();
        fileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"),
                Resource.getString("SC_OUTPUT_FILE_FILTER_DESCRIPTION")));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_PMChooser.setVisible(true);
    }

    /**
     * Display error when the output file cannot be opened.
     * @param parent Parent window.
     */
    private void showErrorOpeningMsgBox(Window parent) {
        // For some reason, the user does not have permission to open this file
        // so display an appropriate message.
        MessageBox msgBox = new MessageBox(parent, Resource.getString("ERROR_OPEN_FILE_TITLE"),
                Resource.getString("ERROR_OPEN_FILE_MESSAGE"), 2,
                4, 10);
        msgBox.setVisible(true);
    }

    /**
     * Create file and write the string it.
     * @param outFile the file to which write the given string.
     * @param outStr the string to write into file.
     * @return FileWriter if no problem with creating file and writing header. otherwise null.
     */
    private FileWriter createAndWriteFile(File outFile, String outStr) {
        FileWriter out = null;
        if (outFile == null) {
            return null;
        }
        if (outFile.exists() && !outFile.delete()) {
            return null;
        }
        try {
            out = new FileWriter(outFile.getAbsolutePath(), true);
            out.write(outStr);
        } catch (IOException ioException) {
            Trace.println(79, "Create file and write header to it fails.");
            Trace.printStackTrace(79, ioException);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // will not handle this exception.
                }
            }
            return null;
        }
        return out;
    }

    /**
     * Start state capture. When there is an existing file for output file,
     * initiateCaptureToExistingFile method will be invoked. Otherwise, Confirmation
     * dialog displays for further authorization. When other reasons and none
     * of this condition applies for this method, Confirmation Dialog displays
     * since to start the state capture, confirmation dialog display is mandatory.
     * @param fileName name of the file for saving the state of the storage array
     */
    private void startCapture(String fileName) {
        m_FileTextField.setEditable(false);
        fileName = SamUtilities.addExtensionIfNotPresent(fileName, Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"));
        m_OutputFile = new File(fileName); // May or may not have selected file with browser.
        if (!m_IsBrowserUsed && m_OutputFile.exists()) {
            initiateCaptureToExistingFile();
        } else {
            displayConfirmationDialog();
        }
    }

    /**
     * Initiate state capture to existing file. When a permission to write on this file is
     * denied then an appropriate error message is displayed on the user prompt. When a
     * write permission exists for the file, a warning message is displayed on the user
     * prompt and if a user selects YES option then confirmation dialog displays and the
     * user can start state capture.
     */
    private void initiateCaptureToExistingFile() {
        if (m_OutputFile.canWrite()) {
            PMJFileChooser.displayOverwriteMessagePanel(this, m_OutputFile, new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent event) {
                    MessagePanel messagePanel = (MessagePanel) event.getSource();
                    if (messagePanel.getResponse().equals(MessagePanel.NO_LABEL)) {
                        m_FileTextField.setEditable(true);
                        m_FileTextField.requestFocus();
                    } else if (messagePanel.getResponse().equals(MessagePanel.YES_LABEL)) {
                        displayConfirmationDialog();
                    }
                }
            });
        } else {
            PMJFileChooser.displayNoPermissionsMessagePanel(this, m_OutputFile);
            m_FileTextField.setEditable(true);
        }
        m_FileTextField.requestFocus();
    }

    /**
     * Start the state capture process.
     */
    private void initiateCapture() {
        String fileName = m_OutputFile.getAbsolutePath(); // Now filename is same as m_OutputFile.
        Object[] args = new Object[6];

        m_FileTextField.setText(fileName);
        m_CancelButton.setEnabled(true);
        // Create and write header to the file.
        args[0] = new Date().toString();
        args[1] = VersionStamp.getVersion();
        args[2] = VersionStamp.getBuildTime();
        args[3] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        args[4] = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName());
        String outStr = MessageFormat.format(Resource.getString("FILE_HEADER"), args);
        // Create the file and write header into it.
        m_Writer = createAndWriteFile(m_OutputFile, outStr);
        if (m_Writer == null) {
            showErrorOpeningMsgBox(this);
            m_FileTextField.setEditable(true);
            m_FileTextField.requestFocus();
            return;
        }
        Trace.println(59, "Header is written to file.");
        m_StartDoneButton.setEnabled(false);
        m_BrowseButton.setEnabled(false);
        m_StateCapture = new StateCapture(this, m_Facade, m_Writer, m_OutputFile);
        m_Task = new Thread(m_StateCapture);
        m_Task.start();
    }

    /**
     * Display Confirmation Dialog and start state capture when the user approves
     * for initiating state capture to the file else cancel the state capture.
     */
    private void displayConfirmationDialog() {
        ConfirmationDialog confirmDialog = new ConfirmationDialog(this,
                Resource.getString("CONFIRM_STATE_CAPTURE_TITLE"), Resource.getString("CONFIRM_STATE_CAPTURE_MESSAGE"),
                UIManager.getIcon("OptionPane.warningIcon"));
        confirmDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent event) {
                if (((ConfirmationDialog) event.getSource()).wasConfirmed()) {
                    initiateCapture();
                } else {
                    dispatchEvent(new WindowEvent(StateCaptureUI.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        });
        confirmDialog.setVisible(true);
    }

    /**
     * Inner class to update the progress and status area.
     */
    private class GUIUpdater implements Runnable {
        private int m_Percent;
        private String m_Msg;

        /**
         * Constructor to set the values used to update the GUI.
         * @param percent the percentage progress.
         * @param msg the message to display in the status area.
         */
        GUIUpdater(int percent, String msg) {
            m_Percent = percent;
            m_Msg = msg;
        }

        /**
         * Method to update the GUI.
         */
        public void run() {
            m_ProgressBar.setValue(m_Percent);
            m_MsgTextArea.append(m_Msg);
            if (m_Percent >= 100) {
                m_IsStartText = false;
                m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));
                m_StartDoneButton.setEnabled(true);
                m_StartDoneButton.requestFocus();
                m_CancelButton.setEnabled(false);
            }
        }
    }

    private BrowserListener getBrowserListener() {
        if (m_BrowserListener == null) {
            m_BrowserListener = new BrowserListener();
        }
        return m_BrowserListener;
    }

    /**
     * Inner class that handles the closing of the file browser dialog.
     */
    class BrowserListener extends WindowAdapter {
        /**
         * Stores the chosen directory and puts the chosen file path into the file text field.
         * @param e the WindowEvent.
         */
        public void windowClosing(WindowEvent e) {
            int response = ((PMJFileChooser) e.getWindow()).getResponse();
            PMJFileChooser chooser = m_PMChooser;
            if (response == PMJFileChooser.ID_OK) {
                PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.advanced.statecapture.StateCapture_DIR",
                        m_PMChooser.getDirectory());
                if (m_PMChooser.getFile() != null) {
                    m_IsBrowserUsed = true;
                    m_FileTextField.setText(m_PMChooser.getFilePath());
                    m_StartDoneButton.setEnabled(true);
                }
            }
        }
    }
}
