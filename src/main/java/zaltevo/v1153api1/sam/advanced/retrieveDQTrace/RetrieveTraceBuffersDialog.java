package zaltevo.v1153api1.sam.advanced.retrieveDQTrace;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The purpose of this class is to provide the user interface for the
 * DA data Queue Retrieval tool. This class gets title, message, button
 * labels, etc, from Resource bundle.
 */
public class RetrieveTraceBuffersDialog extends DialogPanel implements ActionListener, RetrieveDQTraceInterface
{
    //------------------------------------- DEFINITIONS -----------------------------------------------
    /**
     * Size of screen field to draw blank spaces.
     */
    static final int COLUMNS = 45;

    /**
     * Size of Text Area field for the trace message to draw blank spaces.
     */
    static final Dimension MSG_AREA_SIZE = new Dimension(275, 50);

    private static final String SEPARATOR = System.getProperty("file.separator");
    
    /**
     * Path to default directory.
     */
    private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR;

    /**
     * Percentage when "Done" is reset.
     */
    private static final int PERCENT_WHEN_RESET = 0;

    //---------------------------------- MEMBER VARIABLES ---------------------------------------------
    /**
     * The StorageArrayFacade.
     */
    StorageArrayFacade m_StorageArrayFacade;

    /**
     * Text in the 'Save To' field which points to the location of the file.
     */
    File m_OutputFile;

    /**
     * The parent window.
     */
    protected Window m_Parent;

    /**
     * This object interacts with the Dialog UI.
     */
    protected JDialog m_Dialog;

    /**
     * Button allowing the user to start capturing the DQ trace.
     */
    protected JButton m_StartOkButton;

    /**
     * Button allowing the user to cancel capturing the DQ trace.
     */
    protected JButton m_CancelButton;

    /**
     * Button allowing the user to browse to the location of the file system.
     */
    protected JButton m_BrowseButton;

    /**
     * Text field indicating the name of the file and its location where the
     * DQ trace will be saved.
     */
    protected JTextField m_FileTextField;

    /**
     * The checkbox for Controller A.
     */
    protected JCheckBox m_ControllerACheckBox;

    /**
     * The checkbox for Controller B.
     */
    protected JCheckBox m_ControllerBCheckBox;

    /**
     * The combo box saying the type of trace to be retrieved.
     */
    protected JComboBox<String> m_TraceBuffersComboBox;

    protected JCheckBox m_MoveCurrentCheckBox;
    
    /**
     * Progress bar which highlights the major phases of the DQ Retrieval Tool.
     */
    protected JProgressBar m_ProgressBar;

    /**
     * Label for the progress bar indicating it's meaning.
     */
    protected JLabel m_ProgressBarLabel;

    /**
     * Label explaining the progress of the DQ Retrieval tool with respect to
     * each trace chosen.
     */
    protected JLabel m_ProgressLabel;

    /**
     * True if the file chooser is used.
     */
    protected boolean m_IsFileChooserUsed = false;

    /**
     * FileChooserListener.
     */
    protected FileChooserListener m_FileChooserListener;

    /**
     * The PM file chooser.
     */
    protected PMJFileChooser m_PMChooser;

    /**
     * The KeyAdapter for the file text field.
     */
    protected KeyAdapter m_KeyAdapter;

    /**
     * The path chosen from the file chooser.
     */
    protected String m_FileChooserPath = null;

    /**
     * Flag indicating whether the selected file is reusable.
     */
    protected boolean m_IsFileReusable = false;

    private File m_ReusableFile = null;

    /**
     * TraceID
     */
    private int m_TraceID = 3;

    /**
     * Object which collects the DQ/DA.
     */
    private RetrieveTraceBuffers m_Task;

    /**
     * Flag which is true when the DQ/DA Retriever Tool has completed.
     */
    private boolean m_Complete = false;
    //------------------------------------ CONSTRUCTORS -----------------------------------------------

    /**
     * Constructor.
     *
     * @param parent        Parent window.
     * @param facade        Storage array facade.
     * @param helpBroker    Help broker.
     */
    public RetrieveTraceBuffersDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(DialogPanel.ButtonOption.NO_BUTTONS);

        m_Parent = parent;
        m_StorageArrayFacade = facade;
        setHelpBroker(helpBroker);
        
        try
        {
            // Put up the tool.
            initializeUI();
            m_Dialog = showDialog(m_Parent, true);
            m_FileTextField.requestFocus();
        }
        catch (Exception e)
        {
            Trace.printStackTrace(112, Level.SEVERE, e);
        }
    }

    //------------------------------------ METHODS ----------------------------------------------------

    /**
     * Handles the Browse, Start, Cancel, controller check box and trace buffer
     * combo box actions.
     * Otherwise event is passed to base class.
     * @param event      the ActionEvent object
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();

        if (object == m_BrowseButton)
        {
            // User has clicked on the 'Browse' button, open the file chooser.
            selectFileFromChooser();
        }
        else if (object == m_StartOkButton)
        {
            // Perform operations specific for when the start button is clicked.
            startButtonPress();
        }

        if (object == m_CancelButton)
        {
            // User clicked Cancel.
            if ((m_Task != null) && (m_Task.isAlive()) && !m_Complete)
            {
                // The cancel button is used to cancel the current operation.
                cancelConfirmation();
            }
            else
            {
                // The cancel button is used to exit the tool.
                close();
            }
        }
        else if (object == m_ControllerACheckBox || object == m_ControllerBCheckBox)
        {
            enableStartButton();
        }
        else if (object == m_TraceBuffersComboBox)
        {
            switch(m_TraceBuffersComboBox.getSelectedIndex())
            {
                case 0:
                    m_TraceID = 0; // TraceID for CURRENT
                    break;

                case 1:
                    m_TraceID = 1; // TraceID for FLUSHED
                    break;

                case 2:
                    m_TraceID = 2; // TraceID for CURRENT/FLUSHED
                    break;

                case 3:
                    m_TraceID = 3; //TraceID for CURRENT/FLUSHED/PLATFORM 
                    break;

                default:
                    break;                    
            }   
            
            enableDisableMoveCurrentCheckBox();
        }
        else
        {
            super.actionPerformed(event);
        }
    }

    /**
     * The logic for enabling the Advanced Options check box is based on
     * the Trace ID chosen.
     */
    private void enableDisableMoveCurrentCheckBox()
    {
        m_MoveCurrentCheckBox.setSelected(false);


        if (m_TraceID == 1)
        {
            // If the Flushed Trace Buffer only is selected, then make sure
            // that the Advanced Options checkbox is disabled.
            m_MoveCurrentCheckBox.setEnabled(false);
        }
        else
        {
            m_MoveCurrentCheckBox.setEnabled(true);
        }
    }
    
    /**
     * Creates the file chooser.
     */
    private void selectFileFromChooser()
    {
        JFileChooser fileChooser = null;
        PMJFileChooser pmFileChooser = null;

        pmFileChooser = this.createFileChooser();
        fileChooser = pmFileChooser.getPMJFileChooser();
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT"), Resource.getString("GSD_BUNDLE_FILE_FILTER_DESCRIPTION"));
        fileChooser.addChoosableFileFilter(fileFilter);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        pmFileChooser.setVisible(true);
    }

    /**
     * Create the file Chooser so it starts in the last used directory.
     */
    protected PMJFileChooser createFileChooser()
    {
        m_IsFileChooserUsed = false;

        // Retrieve last opened directory
        // from preferences
        File directory = (File)PreferenceStore.getInstance().get(RetrieveTraceBuffersDialog.class.getName() + "_DIR");

        // Build the File Chooser
        if (m_FileChooserListener == null)
        {
            m_FileChooserListener = new FileChooserListener();
        }

        m_PMChooser =  new PMJFileChooser(m_Dialog, m_FileChooserListener, directory, 28);
        m_PMChooser.setTitle( Resource.getString("SAVE_TRACE_BUFFER_FILE"));

        return m_PMChooser;
    }

    /**
     * Perform operations when the before-starting [or when later pressed, it will be 'OK'] button is pressed.
     */
    private void startButtonPress()
    {
        if (fileIsGood(m_FileTextField.getText().trim()))
        {
            //  Proceed with operation because the file name is OK.
            m_FileTextField.removeActionListener(this);
            m_FileTextField.removeKeyListener(m_KeyAdapter);
            m_FileTextField.setText(m_OutputFile.getAbsolutePath());
             m_FileTextField.setEditable(false);
            m_CancelButton.setEnabled(true);
            m_StartOkButton.setEnabled(false);
            m_BrowseButton.setEnabled(false);
            m_ControllerACheckBox.setEnabled(false);
            m_ControllerBCheckBox.setEnabled(false);
            m_MoveCurrentCheckBox.setEnabled(false);            
            m_TraceBuffersComboBox.setEnabled(false);
            m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_START"), m_TraceBuffersComboBox.getSelectedItem().toString()));

            initiateRetrievingDQTrace();
        }
        else if (!m_FileTextField.getText().trim().endsWith(File.separator) && !new File(m_FileTextField.getText().trim()).isDirectory())
        {
            PMJFileChooser.displayOverwriteMessagePanel(this.getParentWindow(), m_OutputFile, new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent evt)
                {
                    if (((MessagePanel)evt.getSource()).getResponse().equals(MessagePanel.NO_LABEL))
                    {
                        m_IsFileReusable = false;
                        m_StartOkButton.setEnabled(true);
                    }
                    else if (((MessagePanel)evt.getSource()).getResponse().equals(MessagePanel.YES_LABEL))
                    {
                        m_ReusableFile = m_OutputFile.getAbsoluteFile();
                        m_IsFileReusable = true;
                    }
                }
            });
        }
    }

    /**
     * Initiate the trace retrieval operation.
     **/
    private void initiateRetrievingDQTrace()
    {
        m_Task = new RetrieveTraceBuffers(this, m_StorageArrayFacade,
                                          m_OutputFile, m_ControllerACheckBox.isSelected(),
                                          m_ControllerBCheckBox.isSelected(), m_TraceID,
                                          m_MoveCurrentCheckBox.isSelected(),
                                          m_ProgressLabel,
                                          m_TraceBuffersComboBox.getSelectedItem().toString() );
        m_Task.start();
    }

    /**
     * Assess if the file name is good, and if so, proceed forward in the process of
     * capturing the log files.
     *
     * @param fileName  The file name entered by the user.
     * @return boolean  True if the file name is good, so that the process of generating diagnostic
     * data should be continued.
     */
    protected boolean fileIsGood(String fileName)
    {
        String extension = Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT");
        File tempFile = new File(fileName);

        // Basic checks on the name.
        if ((fileName.endsWith(File.separator)) || tempFile.isDirectory())
        {
            MessagePanel panel = new MessagePanel( Resource.getString("NO_FILENAME_WARNING_TITLE"),
                Resource.getString("NO_FILENAME_WARNING"),
                JOptionPane.WARNING_MESSAGE,
                DialogPanel.ButtonOption.OK
            );

            panel.setPreferredSize(new Dimension(420, 120));
            panel.showDialog(SwingUtilities.getWindowAncestor(this), true);

            return (false);
        }

        // Append any required extension.
        if (!fileName.endsWith("." + extension))
        {
            fileName += "." + extension;
            m_FileTextField.setText(fileName);
        }

        // Does the file exist?
        m_OutputFile = new File(fileName);
        if (m_OutputFile.exists())
        {
            // The OS may make modifications to the filename string.  Update the text field
            // to be consistent with it.
            m_FileTextField.setText(m_OutputFile.getAbsolutePath());
        }

        if (!(m_IsFileChooserUsed) && m_OutputFile.exists() &&
            (!m_IsFileReusable || !m_OutputFile.getAbsoluteFile().equals(m_ReusableFile)))
        {
            m_IsFileReusable = false;
            return canReuseFile();
        }
        else if (null != m_OutputFile.getParentFile())
        {
            PreferenceStore.getInstance().put(RetrieveTraceBuffersDialog.class.getName() + "_DIR", m_OutputFile.getParentFile());
        }

        return (true);
    }

    /**
     * Checks whether new capture is accepted.
     *
     * @return boolean      true if new capture is accepted
     */
    private boolean canReuseFile()
    {
        m_FileTextField.requestFocus();
        if (!m_OutputFile.canWrite())
            {
                // If the file does exist, check if there are permissions to write to it.
                PMJFileChooser.displayNoPermissionsMessagePanel(this.getParentWindow(), m_OutputFile);
                m_IsFileReusable = false;
            }

        return (m_IsFileReusable);
    }

    /**
     * Enables Start Button if the text field in file chooser is not empty
     * and the controller check box is checked.
     */
    protected void enableStartButton()
    {
        if ((m_FileTextField.getText().trim().length() != 0) &&  isControllerSelected())
        {
            if(!m_BrowseButton.isEnabled()){
                m_FileTextField.setText(DEFAULT_PATH);
                m_FileTextField.setEditable(true);
                m_FileTextField.addActionListener(this);
                m_FileTextField.addKeyListener(m_KeyAdapter);
                m_BrowseButton.setEnabled(true);
                m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
                m_ProgressLabel.setText("");
                updateProgress(PERCENT_WHEN_RESET);
            }
            m_StartOkButton.setEnabled(true);
            setDefaultButton(m_StartOkButton);
        }
        else
        {
            m_StartOkButton.setEnabled(false);
        }
    }

    /**
     * Verifies whether Controller-A or Controller-B is
     * selected for retrieving the traces.
     *
     * @return boolean  Indicates whether any controller is selected
     */
    private boolean isControllerSelected()
    {
        return  (m_ControllerACheckBox.isSelected() || m_ControllerBCheckBox.isSelected());
    }

    /**
     * Handle an error on Open/Creating the File.
     **/
    public void handleFileOpenError()
    {
        MessagePanel msgPanel = new MessagePanel( Resource.getString("EXECUTION_SUMMARY_ERROR_OPEN_FILE_TITLE"),
        Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
        4,
        DialogPanel.ButtonOption.OK );

        // Manually set the default button.
        msgPanel.setDefaultButton(DialogPanel.OK_LABEL);
        msgPanel.showDialog(this.getParentWindow(), true);
    }

    /**
     * Handle an error in zipping the file.
     **/
    public void handleFileZipError()
    {
        MessagePanel msgPanel = new MessagePanel( Resource.getString("EXECUTION_SUMMARY_ERROR_ZIP_FILE_TITLE"),
        Resource.getString("ERROR_ZIP_FILE_MESSAGE"),
        4,
        DialogPanel.ButtonOption.OK );

        // Manually set the default button.
        msgPanel.setDefaultButton(DialogPanel.OK_LABEL);
        msgPanel.showDialog(this.getParentWindow(), true);

    }

    /**
     * Handle an error due to processing error.
     *
     * @param error     The error message.
     **/
    public void handleProcessError(String error)
    {

    }

    /**
     * Update the progress of the DQ Retrieval tool.
     *
     * @param  percent The percent complete.
     **/
    public void updateProgress(int percent)
    {
        // Note - Progress updates may be coming from a different
        //        thread than the UI is on.
        SwingUtilities.invokeLater(new GUIUpdater(percent));

        // If the tool has completed, notify this dialog.
        if (percent >= 100)
        {
            m_Complete = true;
        }
    }
    //--------------------------------------- INNER CLASSES -------------------------------------------

    /**
     *  This class implements WindowListener.
     *  It gets invoked when a kind of Dialog window (eg. File Chooser)
     *  is closed.
     */
    class FileChooserListener extends WindowAdapter
    {
        /**
         * Invoked when a window has been closing.
         * @param ev        the event details
         */
        public void windowClosing(WindowEvent ev)
        {
            // Only perform this operation if the close of the file chooser
            // was to choose a file (as opposed to Cancel).
            if (((PMJFileChooser)ev.getWindow()).getResponse() == PMJFileChooser.ID_OK)
            {
                // Assure the file chooser selected something.
                if (m_PMChooser.getFile() != null)
                {
                    m_IsFileChooserUsed = true;
                    m_FileTextField.setText(m_PMChooser.getFilePath());
                    enableStartButton();
                    // Dialog has really closed, do default button.
                    m_StartOkButton.requestFocus();
                    getRootPane().setDefaultButton(m_StartOkButton);
                }
            }
        }
    }

    /**
     * This class is responsible for updating the GUI.  For long running applications, the GUI
     * thread has priority.
     **/
    private class GUIUpdater implements Runnable
    {
        /**
         * The percent complete.
         **/
        private int m_Percent;

        /**
         * Updates the GUI.
         *
         * @param  percent  The percent of completion.
         **/
        GUIUpdater(int percent)
        {
            m_Percent = percent;
        }

        /**
         * Updates the GUI.
         **/
        public void run()
        {
            // Set the Progress Bar value.
            m_ProgressBar.setValue(m_Percent);

            // If the operation is complete, gear down the GUI.
            if (m_Percent >= 100)
            {
                m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"), m_TraceBuffersComboBox.getSelectedItem().toString()));
                m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT_DONE"));
                m_CancelButton.setEnabled(true);
                m_CancelButton.requestFocus();
                getRootPane().setDefaultButton(m_CancelButton);
            }
        }
    }

    /**
     * Initialize the dialog, setting labels, etc.
     */
    public void initializeUI()
    {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setLayout(new GridBagLayout());
        JButton helpButton = null;

        setTitle( Resource.getString("TRACES_FILE_CHOOSER_TITLE") );


        // Create the upper message area.
        JTextArea verbiage = new TextAreaNoFocus(Resource.getString("DQ_TRACE_MESSAGE"));
        verbiage.setOpaque(false);
        verbiage.setSize(MSG_AREA_SIZE);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(12, 12, 0, 12);

        contentPanel.add(verbiage, gbc);

        // check boxes for two controllers
        ControllerInfo[] controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

        // Check for Controller A
        ControllerInfo controller = RetrieveTraceUtils.getControllerAtSlot(1, controllers);

        // Get the controller status.
        String controllerStatus = RetrieveTraceUtils.getControllerStatus(controller, m_StorageArrayFacade);

        // Construct the name of "Controller A" checkbox button.
        String controllerName = ControllerInfo.getControllerSlotName(1);

        m_ControllerACheckBox = new JCheckBox( MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), controllerName) + " " + controllerStatus);
        m_ControllerACheckBox.setMnemonic(controllerName.charAt(0));

        // Based on the status of Controller A, decide on the enablement of the Checkbox.
        m_ControllerACheckBox.setEnabled(enableCheckBox(controllerStatus));
        m_ControllerACheckBox.setSelected(enableCheckBox(controllerStatus));
        
        // Check for Controller B
        controller  = RetrieveTraceUtils.getControllerAtSlot(2, controllers);

        // Get the controller status.
        controllerStatus = RetrieveTraceUtils.getControllerStatus(controller, m_StorageArrayFacade);

        // Construct the name of "Controller B" checkbox button.
        controllerName = ControllerInfo.getControllerSlotName(2);

        m_ControllerBCheckBox = new JCheckBox( MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), controllerName) + " " + controllerStatus);
        m_ControllerBCheckBox.setMnemonic(Resource.getChar("CONTROLLER_B_LABEL_MENMONIC") );

        // Based on the status of Controller B, decide on the enablement of the Checkbox.
        m_ControllerBCheckBox.setEnabled(enableCheckBox(controllerStatus));
        m_ControllerBCheckBox.setSelected(enableCheckBox(controllerStatus));

        // display the check boxes.
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(12, 12, 0, 12);

        contentPanel.add(m_ControllerACheckBox, gbc);

        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 0);

        contentPanel.add(m_ControllerBCheckBox, gbc);

        // Build combo box for Trace Buffer
        m_TraceBuffersComboBox = new JComboBox<String>();
        m_TraceBuffersComboBox.addItem(Resource.getString("COMBOBOX_ITEM_CURRENT_BUFFER"));
        m_TraceBuffersComboBox.addItem(Resource.getString("COMBOBOX_ITEM_FLUSHED_BUFFER"));
        m_TraceBuffersComboBox.addItem(Resource.getString("COMBOBOX_ITEM_CURRENT_FLUSHED_BUFFERS"));
        m_TraceBuffersComboBox.addItem(Resource.getString("COMBOBOX_ITEM_CURRENT_FLUSHED_PLATFORM_BUFFERS"));
        m_TraceBuffersComboBox.setSelectedIndex(3);

        // Build the label for Trace Buffer
        JLabel fileLabel = new JLabel(Resource.getString("TRACE_BUFFER_LABEL") );
        fileLabel.setLabelFor(m_TraceBuffersComboBox);
        fileLabel.setDisplayedMnemonic(Resource.getChar("TRACE_BUFFER_LABEL_MENMONIC"));

        // Display the label
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(12, 12, 0, 12);

        contentPanel.add(fileLabel, gbc);

        // Display the combo box
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 0);

        contentPanel.add(m_TraceBuffersComboBox, gbc);

        m_MoveCurrentCheckBox = new JCheckBox(Resource.getString("MOVE_CURRENT_TRACE_LABEL"));
        m_MoveCurrentCheckBox.setMnemonic(Resource.getChar("MOVE_CURRENT_TRACE_LABEL_MNEMONIC"));
        
        // Display the check box
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 0);

        contentPanel.add(m_MoveCurrentCheckBox, gbc);

        
        // Build the text field for capturing the location of the DA trace to be saved.
        m_FileTextField = new JTextField();
        m_FileTextField.setText(DEFAULT_PATH);
        m_FileTextField.setColumns(COLUMNS);
        m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());

        // Add 'Save to Field' Label.
        fileLabel = new JLabel(Resource.getString("TRACE_FILE_PANEL_BORDER_LABEL") );
        fileLabel.setLabelFor(m_FileTextField);
        fileLabel.setDisplayedMnemonic(Resource.getChar("TRACE_FILE_PANEL_BORDER_LABEL_MNEMONIC"));

        // Locate the constraints about the 'Save To Field' label.
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(12, 12, 0, 12);

        contentPanel.add(fileLabel, gbc);

        //  Set the constraints for the 'Save To' field.
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 0);

        contentPanel.add(m_FileTextField, gbc);

        m_BrowseButton = createButton( Resource.getString("BROWSE_BUTTON_TEXT"), new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
        setEnabled(true);


        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(6, 12, 0, 12);

        contentPanel.add(m_BrowseButton, gbc );


        // The label of the operation in progress progress bar.
        m_ProgressBarLabel = new JLabel( Resource.getString("TRACE_PROGRESS_LABEL_TEXT"));
        m_ProgressBarLabel.setLabelFor(m_ProgressBar);

        // Add the label, constraints, and insets.
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(12, 12, 0, 0);

        contentPanel.add(m_ProgressBarLabel, gbc);

        // Build the progress bar.
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setOpaque(false);
        m_ProgressBar.setStringPainted(false);
        m_ProgressBar.setMinimumSize(m_FileTextField.getPreferredSize());
        m_ProgressBar.setPreferredSize(m_FileTextField.getPreferredSize());

        // Add the progress bar, constraints, and insets.
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(6, 12, 0, 0);

        contentPanel.add(m_ProgressBar, gbc);


        // Add the label for the progress panel.
        m_ProgressLabel = new JLabel();
        m_ProgressLabel.setLabelFor(m_ProgressBar);

        // Add the label, constraints, and insets.
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 11;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(12, 12, 0, 0);

        contentPanel.add(m_ProgressLabel, gbc);

        m_StartOkButton = createButton(Resource.getString("START_BUTTON_TEXT_START"), new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
        m_StartOkButton.setEnabled(false);

        m_CancelButton = this.addCancelButton();
        
        contentPanel.setHelpString("GUID-BE1BDCFD-B99D-43E1-A476-2048EBE8CDDD"); // this sets the help ID for this dialog
        
        helpButton = addHelpButton(getHelpBroker());
        
        getHelpBroker().enableHelpKey(this, "GUID-BE1BDCFD-B99D-43E1-A476-2048EBE8CDDD", null);
        getHelpBroker().enableHelpOnButton(helpButton, "GUID-BE1BDCFD-B99D-43E1-A476-2048EBE8CDDD", null);
        
        gbc.anchor = GridBagConstraints.NORTH;


        m_FileTextField.addActionListener(this);
        m_BrowseButton.addActionListener(this);
        m_StartOkButton.addActionListener(this);
        m_ControllerACheckBox.addActionListener(this);
        m_ControllerBCheckBox.addActionListener(this);
        m_TraceBuffersComboBox.addActionListener(this);
        m_MoveCurrentCheckBox.addActionListener(this);
        
        // Add a KeyListener to the textfield.
        m_KeyAdapter =  new KeyAdapter()
        {
            public void keyReleased(KeyEvent ke)
            {
                // A path typed by hand is no longer the file chosen with Browse.
                if (m_IsFileChooserUsed && !m_FileTextField.getText().trim().equals(m_PMChooser.getFilePath()))
                {
                    m_IsFileChooserUsed = false;
                }
                enableStartButton();
            }
        };
        m_FileTextField.addKeyListener(m_KeyAdapter);

        contentPanel.setFocusedComponent(m_FileTextField);

        setContentPanel(contentPanel);

    }

    /**
     * This method is invoked if the user clicks Cancel.
     * It brings up a cancellation confirmation dialog.
     */
    public void cancelConfirmation()
    {
        MessagePanel messagePanel = new MessagePanel(Resource.getString("CANCEL_DIALOG") ,
        Resource.getString("CANCEL_CONFIRMATION_MESSAGE"),
        JOptionPane.WARNING_MESSAGE,
        DialogPanel.ButtonOption.YES_NO);
        messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent evt)
            {
                DialogPanel panel = (DialogPanel)evt.getSource();
                if (panel.getResponse().equals(DialogPanel.YES_LABEL))
                {
                    m_CancelButton.setEnabled(false);
                    m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_CANCELLING"), m_TraceBuffersComboBox.getSelectedItem().toString()));
                    m_Task.setCancelled();
                }
            }
        });

        messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
        setCloseOnSuccess(true);
    }

    /**
     * Checks the current controller status.
     * Enables the check box if the status is one of the controller or
     * Data Analysis states from which traces can be retrieved.
     *
     * @param status    String  representing status of controller.
     *
     * @return boolean
     */
    private boolean enableCheckBox(String status)
    {
        if (   status.trim().equals(Resource.getString("OPTIMAL").trim())                 //For Controller.
            || status.trim().equals(Resource.getString("NEEDS_ATTENTION").trim())         //For Controller.
            || status.trim().equals(Resource.getString("ONLINE").trim())                  //For Controller.
            || status.trim().equals(Resource.getString("SERVICE_MODE").trim())             //For Controller.
            || status.trim().equals(Resource.getString("DA_ANALYSIS_LOCKDOWN").trim()) //For Data Analysis.
            || status.trim().equals(Resource.getString("DA_SERVICE_MODE").trim())          //For Data Analysis.
           )
        {
            return true;
        }

        return false;
    }

    /** Displays information regarding a decision made by the user to cancel the in-progress
     * capture of DA files that has not yet completed.
     *
     * @param completed    True if the retrieval completed, false if it was interrupted.
     */
    public void isRetrieveInterruptedOrCompleted(boolean completed)
    {

        if (!completed)
        {
            Trace.println(112, Level.WARNING, "The DQ Retrieval operation was interrupted by the user.");

            m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_CANCELLING_COMPLETED"), m_TraceBuffersComboBox.getSelectedItem().toString()));
            m_CancelButton.setEnabled(true);
            m_CancelButton.setText( Resource.getString("CLOSE_BUTTON_TEXT") );
            m_CancelButton.setMnemonic( Resource.getChar("CLOSE_BUTTON_MNEMONIC") );
            m_CancelButton.requestFocus();
        }
        else
        {
            Trace.println(112, Level.WARNING, "The DQ Retrieval operation was completed successfully.");
        }

    }
}
