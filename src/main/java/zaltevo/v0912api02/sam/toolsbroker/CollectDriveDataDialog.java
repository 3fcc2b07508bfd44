package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.PMJFileChooser;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.SequencerProgressBarPanel;
import zaltevo.v0912api02.shared.SequencerUpdateListener;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class CollectDriveDataDialog extends ParentModalDialog implements ActionListener, SequencerUpdateListener {

    JButton m_StartOkButton;

    private JButton m_CancelButton;

    private JButton m_HelpButton;

    JButton m_BrowseButton;

    private JTextField m_FileTextField;

    TitledBorder m_ProgressBoxTitledBorder;

    private StorageArrayFacade m_Facade;

    private HelpBroker m_HelpBroker;

    /** For accessing the user preference store while the browser is up */
    private PreferenceStoreProvider m_PreferenceStoreProvider;

    /** File chooser used to pick the data file */
    private PMJFileChooser m_PMFileChooser;

    /** For listening to events from the file browsers */
    private BrowserListener m_BrowserListener;

    SequencerProgressBarPanel m_ProgressPanel;

    DriveDiagnosticData m_DriveDiagnosticData;

    boolean m_OperationFinished = false;

    /**
     * Creates the dialog with the specified parent window, storage array facade,
     * and help broker.
     */
    public CollectDriveDataDialog(Window window, StorageArrayFacade facade, HelpBroker helpBroker) {
        super(window);
        m_PreferenceStoreProvider = (PreferenceStoreProvider) window;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        m_DriveDiagnosticData = new DriveDiagnosticData(m_Facade);
        m_DriveDiagnosticData.getSequencer().addUpdateListener(this);

        buildDialog();
    }

    // ------------------------------------------------------------------------------------------------------
    // Handle events
    // ------------------------------------------------------------------------------------------------------

    /**
     * Handles the Start/OK, Browse and Cancel buttons. Start begins collecting
     * the drive data into the specified file; once finished, the same button
     * closes the dialog.
     * 
     * @param ev
     *            The button event
     */
    public void actionPerformed(ActionEvent ev) {
        Object source = ev.getSource();

        if (source == m_StartOkButton) {
            if (m_OperationFinished) {
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            } else {
                m_StartOkButton.setEnabled(false);
                m_BrowseButton.setEnabled(false);
                m_DriveDiagnosticData
                        .gatherDriveDiagnosticDataWithoutWait(new File(SamUtilities.addExtensionIfNotPresent(
                                m_FileTextField.getText().trim(), Resource
                                        .getString("COLLECT_DRIVE_DATA_FILE_FILTER_EXT"))));
            }
        } else if (source == m_BrowseButton) {
            selectFileFromBrowser();
        } else if (source == m_CancelButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }

        return;
    }

    public void setup() {
    }

    public void finalUpdate(final int subops, final int steps, final boolean done) {

        Runnable runner = new Runnable() {
            public void run() {

                int status = m_DriveDiagnosticData.getOperationStatus();
                if (status == 0) {

                    // Change the dialog for completion status
                    m_OperationFinished = true;
                    m_StartOkButton.setText(SamResource.getGlobalString("OK"));
                    m_StartOkButton.setEnabled(true);
                    m_ProgressBoxTitledBorder.setTitle(Resource.getString("COLLECT_DRIVE_DATA_COMPLETE"));
                    CollectDriveDataDialog.this.repaint();

                } else {

                    // Display an error message indicating the operation failed
                    m_StartOkButton.setEnabled(true);
                    m_BrowseButton.setEnabled(true);
                    String errorMessage;
                    if (m_DriveDiagnosticData.getOperationStatus() == 1) {
                        errorMessage = Resource.getString("COLLECT_DRIVE_DATA_FILE_ERROR");
                    } else {
                        errorMessage = Resource.getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE");
                    }
                    MessageBox errorMessageBox = new MessageBox(CollectDriveDataDialog.this, SamResource
                            .getGlobalString("ERROR"), errorMessage, 18, 4, 10);

                    errorMessageBox.addWindowListener(new WindowAdapter() {

                        public void windowClosed(WindowEvent event) {

                            // Status 2 means the array was unresponsive, so cancel the whole operation;
                            // otherwise reset the progress panel so the user can retry
                            if (m_DriveDiagnosticData.getOperationStatus() == 2) {
                                dispatchEvent(new WindowEvent(CollectDriveDataDialog.this, WindowEvent.WINDOW_CLOSING));
                                return;
                            }
                            m_ProgressPanel.setup();
                        }
                    });
                    errorMessageBox.setVisible(true);
                }
            }
        };

        SwingUtilities.invokeLater(runner);
    }

    public void update(int subops, int steps) {
    }

    // ------------------------------------------------------------------------------------------------------
    // Build the dialog
    // ------------------------------------------------------------------------------------------------------

    /**
     * Creates the dialog by creating the components, adding the listeners and
     * defining the layout manager.
     */
    private void buildDialog() {

        final int padding = 15;
        final int vpadding = 10;

        // Layout with a single panel in the content pane
        setTitle(Resource.getString("COLLECT_DRIVE_DATA_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        // Set up the box which will contain the panel
        JPanel bodyPanel = new JPanel();
        bodyPanel.setLayout(new BoxLayout(bodyPanel, BoxLayout.Y_AXIS));
        bodyPanel.setBorder(new EmptyBorder(vpadding, padding, vpadding, padding));

        // Add the explanatory text
        JTextComponent explanatoryText = new TextAreaNoFocus(getContentPane().getBackground());
        explanatoryText.setText(Resource.getString("COLLECT_DRIVE_DATA_TEXT"));
        bodyPanel.add(explanatoryText);

        bodyPanel.add(Box.createVerticalStrut(vpadding));

        // Panel controlling the user specified file location
        JPanel locationPanel = new JPanel();
        locationPanel.setLayout(new BoxLayout(locationPanel, BoxLayout.Y_AXIS));

        // Panel for specifying the file
        JPanel fileSelectionPanel = new JPanel();
        fileSelectionPanel.setLayout(new BoxLayout(fileSelectionPanel, BoxLayout.X_AXIS));

        JLabel fileLabel = new JLabel(Resource.getString("COLLECT_DRIVE_DATA_FILE"));
        fileLabel.setDisplayedMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_FILE_MNEMONIC"));
        Box fileHorizontalPanel = Box.createHorizontalBox();
        fileHorizontalPanel.add(fileLabel);
        fileHorizontalPanel.add(Box.createHorizontalGlue());
        locationPanel.add(fileHorizontalPanel);

        m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize(new Dimension(350, 20));

        // Monitor the text field updates - when there is not text, the OK (Start) button is disabled
        m_FileTextField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent event) {
                textFieldUpdated();
            }

            public void removeUpdate(DocumentEvent event) {
                textFieldUpdated();
            }

            public void changedUpdate(DocumentEvent event) {
                textFieldUpdated();
            }
        });

        // Create a button to call up a file browser
        // Initial setup
        fileLabel.setLabelFor(m_FileTextField);
        fileSelectionPanel.add(m_FileTextField);
        fileSelectionPanel.add(Box.createHorizontalStrut(25));
        m_BrowseButton = new JButton(Resource.getString("COLLECT_DRIVE_DATA_BROWSE_DOT"));
        m_BrowseButton.setMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_BROWSE_MNEMONIC"));
        m_BrowseButton.addActionListener(this);
        fileSelectionPanel.add(m_BrowseButton);
        locationPanel.add(fileSelectionPanel);

        locationPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(Resource.getString("COLLECT_DRIVE_DATA_SPECIFY_FILE")), BorderFactory.createEmptyBorder(10, 20, 10,
                20)));
        bodyPanel.add(locationPanel);
        bodyPanel.add(Box.createVerticalStrut(vpadding));

        // Progress bar for the operation
        m_ProgressPanel = new SequencerProgressBarPanel(m_DriveDiagnosticData.getSequencer());
        m_DriveDiagnosticData.getSequencer().addUpdateListener(m_ProgressPanel);

        m_ProgressBoxTitledBorder = BorderFactory.createTitledBorder(Resource.getString("COLLECT_DRIVE_DATA_PROGRESS"));
        m_ProgressPanel.setBorder(BorderFactory.createCompoundBorder(m_ProgressBoxTitledBorder, BorderFactory.createEmptyBorder(10, 20, 10, 20)));
        bodyPanel.add(m_ProgressPanel);

        bodyPanel.add(Box.createVerticalStrut(vpadding));

        // Add the panel to the center of the content pane
        getContentPane().add(bodyPanel, BorderLayout.CENTER);

        // Panel to hold the buttons
        JPanel buttonPanel = new JPanel();
        m_StartOkButton = new JButton();
        m_CancelButton = new JButton();

        // Initial setup
        m_StartOkButton.setText(Resource.getString("COLLECT_DRIVE_DATA_START"));
        m_StartOkButton.setMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_START_MNEMONIC"));

        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));

        // Prepare for user actions
        m_StartOkButton.addActionListener(this);
        m_StartOkButton.setEnabled(false);
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_StartOkButton);
        buttonPanel.add(Box.createHorizontalStrut(padding));
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(Box.createHorizontalStrut(padding));

        // Create the help button and hook it up to help if a help broker is available
        m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "collect_drive_data", null);
            m_HelpBroker.enableHelpKey(this.getRootPane(), "collect_drive_data", null);
        }
        buttonPanel.add(m_HelpButton);

        // Add the button panel to the bottom of the content pane
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Set up the CANCEL button as the default
        getRootPane().setDefaultButton(m_CancelButton);

        // Set the size of the dialog
        setSize(getPreferredSize());

        addWindowListener(new WindowAdapter() {

            /**
             * The window has closed, so stop the sequencer if it is running
             */
            public void windowClosed(WindowEvent event) {
                if (m_DriveDiagnosticData.getSequencer().isRunning()) {
                    m_DriveDiagnosticData.getSequencer().abortOperation();
                }
            }
        });
    }

    /**
     * Child class overrider - note that the superclass still does work!
     */
    public void dispose() {
        m_BrowserListener = null;
        super.dispose();
    }

    /**
     * Handles updates to the text field by enabling or disabling the OK (Start) button
     */
    private void textFieldUpdated() {
        if (m_FileTextField.getText().trim().length() == 0) {
            m_StartOkButton.setEnabled(false);
            this.getRootPane().setDefaultButton(m_CancelButton);
        } else {
            m_StartOkButton.setEnabled(true);
            this.getRootPane().setDefaultButton(m_StartOkButton);
        }
    }

    /**
     * Calls up a browser and returns to us when the user selects a single file from it.
     */
    private void selectFileFromBrowser() {

        String key = "zaltevo.v0912api02.sam.toolsbroker.CollectDriveData_DIR";
        File currentDirectory = null;
        File defaultDirectory = null;
        currentDirectory = (File) m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference(key);

        // Create the file chooser and listen for window events from it -
        // it will send them to our BrowserListener object
        m_PMFileChooser = new PMJFileChooser(this, getBrowserListener(), currentDirectory, 28);
        m_PMFileChooser.setTitle(Resource.getString("COLLECT_DRIVE_DATA_TITLE"));
        JFileChooser fileChooser = m_PMFileChooser.getPMJFileChooser();
        fileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource
                .getString("COLLECT_DRIVE_DATA_FILE_FILTER_EXT"), Resource
                .getString("COLLECT_DRIVE_DATA_FILE_FILTER_DESCRIPTION")));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // Bring up the file chooser
        m_PMFileChooser.setVisible(true);
    }

    /**
     * Retrieves the current BrowserListener or creates one if one was not created.
     * 
     * @return the current BrowserListener
     */
    private BrowserListener getBrowserListener() {
        if (m_BrowserListener == null) {
            m_BrowserListener = new BrowserListener(this);
        }
        return m_BrowserListener;
    }

    /**
     * Handles events fired from the browser and sends the selected file name to the GUI.
     */
    static class BrowserListener extends WindowAdapter {

        /** For containing the parent/owner dialog */
        private final CollectDriveDataDialog dialog;

        BrowserListener(CollectDriveDataDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * When the file browsers close, use the new value for the file, if the user selected one.
         */
        public void windowClosing(WindowEvent event) {

            PMJFileChooser fileBrowser = (PMJFileChooser) event.getWindow();
            if (fileBrowser.getResponse() == 14) {

                // Store the chooser's directory in the preference store
                dialog.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference(
                        "zaltevo.v0912api02.sam.toolsbroker.CollectDriveData_DIR", dialog.m_PMFileChooser.getDirectory());

                // Now set the file into the text field if one was selected
                if (dialog.m_PMFileChooser.getFile() != null) {
                    dialog.m_FileTextField.setText(dialog.m_PMFileChooser.getFilePath());
                }
            }

            return;
        }
    }

}
