package zaltevo.v1084api04.sam.advanced.configurationdatabasevalidation;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.Convert;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;

/**
 * This dialog collects the information necessary for validating the
 * configuration database and logging the result to a zip file.
 */
public class DbmValidationDialog extends ParentModalDialogV2
    implements ActionListener
{
    private static final String SEPARATOR = System.getProperty(
            "file.separator");
    private static final String DIR_NAME = "FirmwareUpgradeReports";
    private static final String BASEDIR = System.getProperty("zaltevo.datadir")
            + SEPARATOR + DIR_NAME;
    private static final String DATE_FORMAT_STRING = "yyyyMMddkkmm";
    private static final String DEFAULT_EXTENSION = ".zip";
    private static final int INITIAL_PROGRESS = 0;
    private static final int FINAL_PROGRESS = 100;
    private static final int COLUMN_WIDTH = 45;

    /** The storage array facade which the validation will be executed on. */
    private StorageArrayFacade m_Facade;

    /** The controller information about which controller is being validated. */
    private ControllerInfo m_ControllerInfo;

    /** The dialog's Start button, which becomes the OK button when done. */
    private JButton m_StartButton;

    /** The dialog's Cancel button. */
    private JButton m_CancelButton;

    /** The dialog's contextual help button. */
    private JButton m_HelpButton;

    /** The dialog's "Browse" button. */
    private JButton m_BrowseButton;

    /** This field contains the path & file name of the filename. */
    private JTextField m_LogTextField;

    /** The path where the log file will be saved. */
    private File m_Directory;

    /** This field contains the path & file name of the filename. */
    private File m_File;

    /** The combo box for displaying all controllers that can be logged to. **/
    private JComboBox m_ControllerSelectionBox;

    /** As a default, validation will be saved on disk. This button controls
     * where the output should be saved. */
    private JRadioButton m_DiskLocationButton;

    /** The destination can also be saved to memory on the controller. This
     * button controls where the output should be saved. */
    private JRadioButton m_MemoryLocationButton;

    /** The File Chooser Panel listener that will listen for the filer dialog
     * being closed. */
    protected PMJFileChooserListener m_FileChooserListener;

    /** A progress bar that indicates the progress of the validation. */
    protected JProgressBar m_ProgressBar;

    /** The text that will be placed at the top of the progress bar. */
    protected JLabel m_ProgressBarLabel;

    /** This label will provide dynamic status messages to the person running
     * this wizard. */
    protected JLabel m_ProgressLabel;

    /** The PM File Chooser dialog box. */
    protected PMJFileChooser m_PMChooser;

    /** A Key Adapater for the File Chooser Panel's menu bar. */
    protected KeyAdapter m_KeyAdapter;

    /** The location of the directory from which file choosers open. */
    protected String m_FileChooserPath = null;

    /** The task that does the work of the validation based on all of the
     * specified options. */
    DbmValidation m_Task = null;

    /**
     * Constructor for the configuration database validation dialog and passes
     * the storage array facade to the class.
     *
     * @param parent Specifies the parent owner
     * @param facade The storage array facade
     * @param helpBroker The help broker
     */
    public DbmValidationDialog(Window parent, StorageArrayFacade facade,
            HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_Facade   = facade;
        m_ControllerInfo = null;

        m_Directory  = new File(BASEDIR + SEPARATOR);

        setHelpBroker(helpBroker);

        initializeGUI();

        try
        {
            if ( !m_Directory.exists() )
            {
                m_Directory.mkdir();
            }
        }
        catch (SecurityException se)
        {
            Trace.getComponent(79).
                    println(Level.SEVERE, "Could not create the directory",
                    new Object[] {se.getMessage()});
        }

        m_CancelButton = addCancelButton();
        m_HelpButton = addHelpButton(helpBroker);
    }

    /**
     * Change the text on the Start button to OK button after the validation
     * has been completed, cancelled or has failed.
     * @param complete If true, the validation completed, else it was
     * cancelled or a problem occurred.
     */
    public void updateGUI(boolean complete)
    {
        // Enable the "Start" button (so that it works as an "OK" button).
        m_StartButton.setEnabled(true);
        m_StartButton.setText(DialogPanel.OK_LABEL);
        m_StartButton.setFocusable(true);
        m_StartButton.requestFocus();
        m_ProgressBar.setIndeterminate(false);

        if (complete)
        {
            // The validation has completed successfully.
            m_ProgressLabel.setText(Resource.getString(
                    "PROGRESS_LABEL_TEXT_COMPLETE"));
            m_ProgressBar.setValue(FINAL_PROGRESS);
        }
        else
        {
            if (m_Task.isCancelled())
            {
                // The validation was cancelled before it could complete.
                m_ProgressLabel.setText(Resource.getString(
                        "PROGRESS_LABEL_TEXT_CANCELLING"));
            }
            else
            {
                m_ProgressLabel.setText(Resource.getString(
                        "PROGRESS_LABEL_TEXT_PROBLEM_OCCURRED"));
                if (m_Task.isValidationInProgress())
                {
                    MessagePanel messagePanel = new MessagePanel(
                            Resource.getString(
                            "CONFIGURATION_DATABASE_VALIDATION_DIALOG_ERROR_TITLE_TEXT"),
                            Resource.getString(
                            "RAWDATA_TRANSFER_ALREADY_STARTED_GUI_TEXT"),
                            4,
                            DialogPanel.ButtonOption.OK);

                    messagePanel.addDialogPanelListener(
                            new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent e)
                        {
                            MessagePanel dialogPanel =
                                    (MessagePanel)e.getSource();
                            if (dialogPanel.getResponse() ==
                                    MessagePanel.OK_LABEL)
                            {
                                DbmValidationDialog.this.close();
                            }
                        }
                    });

                    messagePanel.showDialog(this, true);
                }
            }
        }
    }

    /**
     * An implementation of the actionPerformed method that is contained in
     * the <code>ActionListener</code> interface; it is invoked whenever the
     * user hits a button on this panel.
     *
     * @param e  The ActionEvent object that is fired when the
     * <CODE>actionPerformed()</CODE> method in this class is invoked
     **/
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == m_BrowseButton)
        {
            // The "Browse" button was clicked; show a file chooser dialog.
            showFileChooserDialog();
        }
        else if (source == m_StartButton &&
                m_StartButton.getText().equalsIgnoreCase(
                Resource.getString("START_BUTTON_TEXT_START")))
        {
            // The "Start" button was clicked; disable the buttons and
            // the combo box.
            m_ControllerSelectionBox.setEnabled(false);
             // Disable the dialog's destination radio buttons.
            m_DiskLocationButton.setEnabled(false);
            m_MemoryLocationButton.setEnabled(false);
            // Disable the other buttons now.
            m_StartButton.setEnabled(false);
            m_LogTextField.setEnabled(false);
            m_BrowseButton.setEnabled(false);

            // Set the defaults for the progress bar and the info label.
            m_ProgressLabel.setText(Resource.getString(
                    "PROGRESS_LABEL_TEXT_START"));
            m_ProgressBar.setValue(INITIAL_PROGRESS);
            m_ProgressBar.setIndeterminate(true);

            // Begin the validation.
            startValidation();
        }
        else if (source == m_CancelButton)
        {
            // Disable the "Cancel" button now so that the user doesn't
            // push it again.
            m_CancelButton.setEnabled(false);

            if (null != m_Task && m_Task.isAlive())
            {
                 m_Task.setCancelled();
            }
            else
            {
                // No task, so just close.
                close();
            }
        }
        else if (source == m_StartButton)
        {
            // The "OK" button was pushed.
            close();
        }
    }

    /**
     * Performs the internal close logic of the dialog.
     */
    protected void closeDialog()
    {
        close();
    }

    /**
     * Creates a JFileChooser dialog.
     *
     * @return a reference to a PMJFileChooser
     */
    protected PMJFileChooser createFileChooser()
    {
        if (m_FileChooserListener == null)
        {
            m_FileChooserListener = new PMJFileChooserListener();
        }

        m_PMChooser = new PMJFileChooser(this,
                new PMJFileChooserListener(), m_File.getParent(),
                28);
        m_PMChooser.setTitle(Resource.getString(
                "CONFIGURATION_DATABASE_VALIDATION_FILE_SELECTION_TITLE"));
        m_PMChooser.setFileName(m_File);

        return m_PMChooser;
    }

    /**
     * Initialize the GUI: build the components, lay them out and register
     * the content panel with the dialog.
     */
    private void initializeGUI()
    {
        ButtonGroup buttonGroup = new ButtonGroup();

        // Get the current date, which will be placed into the file name
        // together with the firmware version.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_STRING);
        String loggedFilename = format.format(new Date()) + "_" +
                Convert.toVersionString(
                m_Facade.getSaData().getFwVersion()) + DEFAULT_EXTENSION;

        QuickHelpLabel quickHelpLabel = new QuickHelpLabel(
                Resource.getString("QUICK_HELP_LOCATION"));

        ContentPanel contentPanel = new ContentPanel();
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        setTitle(Resource.getString("CONFIGURATION_DATABASE_VALIDATION_DIALOG_TITLE_TEXT"));

        JLabel informationLabel = new JLabel(Resource.getString(
                "CONFIGURATION_DATABASE_VALIDATION_MESSAGE"));
        JLabel destinationMessage = new JLabel(Resource.getString(
                "DATABASE_VALIDATION_LOCATION_LABEL"));

        // Add the destination location (either disk or memory).
        m_DiskLocationButton = new JRadioButton(Resource.getString(
                "DATABASE_VALIDATION_DISK_LOCATION_RADIO_BUTTON_LABEL"));
        m_DiskLocationButton.setSelected(true);
        m_DiskLocationButton.setMnemonic(Resource.getChar(
                "DATABASE_VALIDATION_DISK_LOCATION_RADIO_BUTTON_LABEL_MNEMONIC"));
        m_MemoryLocationButton = new JRadioButton(Resource.getString(
                "DATABASE_VALIDATION_MEMORY_LOCATION_RADIO_BUTTON_LABEL"));
        m_MemoryLocationButton.setMnemonic(Resource.getChar(
                "DATABASE_VALIDATION_MEMORY_LOCATION_RADIO_BUTTON_LABEL_MNEMONIC"));
        buttonGroup.add(m_DiskLocationButton);
        buttonGroup.add(m_MemoryLocationButton);

        JLabel selectController = new JLabel(Resource.getString(
                "SELECT_CONTROLLER_LABEL"));
        selectController.setDisplayedMnemonic(Resource.getChar(
                "SELECT_CONTROLLER_LABEL_MNEMONIC"));
        m_ControllerSelectionBox = new JComboBox(
                populateControllerLocationComboBox());
        m_ControllerSelectionBox.setRenderer(new ComboBoxRenderer());
        Utilities.setComboBoxSize(m_ControllerSelectionBox);
        selectController.setLabelFor(m_ControllerSelectionBox);

        m_LogTextField = new JTextField();
        m_LogTextField.setColumns(COLUMN_WIDTH);
        m_LogTextField.setMinimumSize(m_LogTextField.getPreferredSize());
        m_LogTextField.addActionListener(this);

        JLabel filenameLabel = new JLabel(Resource.getString(
                "SPECIFY_FILENAME_LABEL"));
        filenameLabel.setDisplayedMnemonic(Resource.getChar(
                "SPECIFY_FILENAME_LABEL_MNEMONIC"));
        filenameLabel.setLabelFor(m_LogTextField);

        // Build the progress bar panel.
        JPanel progressPanel = buildProgressBarPanel();

        m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"),
                Resource.getChar("BROWSE_BUTTON_TEXT_MNEMONIC"));
        m_BrowseButton.setEnabled(true);
        m_BrowseButton.addActionListener(this);
        m_BrowseButton.setFocusable(false);

        m_StartButton = createButton(Resource.getString("START_BUTTON_TEXT_START"),
                new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
        m_StartButton.setEnabled(true);
        m_StartButton.addActionListener(this);

        // Set the default file name that specifies both the date and the firmware version.
        String defaultFileName = BASEDIR + SEPARATOR + loggedFilename;
        m_File = new File(defaultFileName);
        m_LogTextField.setText(defaultFileName);

        layout.setHorizontalGroup(layout.createParallelGroup()
           .addComponent(informationLabel, 0, DEFAULT_SIZE, Short.MAX_VALUE)
           .addGroup(layout.createSequentialGroup()
              .addComponent(destinationMessage)
              .addPreferredGap(ComponentPlacement.RELATED)
              .addComponent(quickHelpLabel))
           .addComponent(m_DiskLocationButton)
           .addComponent(m_MemoryLocationButton)
           .addComponent(selectController)
           .addComponent(m_ControllerSelectionBox, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
           .addComponent(filenameLabel)
           .addGroup(layout.createSequentialGroup()
              .addComponent(m_LogTextField, 0, DEFAULT_SIZE, Short.MAX_VALUE)
              .addPreferredGap(ComponentPlacement.RELATED)
              .addComponent(m_BrowseButton))
           .addComponent(progressPanel));

        layout.setVerticalGroup(layout.createSequentialGroup()
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addComponent(informationLabel)
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addGroup(layout.createParallelGroup(Alignment.CENTER)
              .addComponent(destinationMessage)
              .addComponent(quickHelpLabel))
           .addPreferredGap(ComponentPlacement.RELATED)
           .addComponent(m_DiskLocationButton)
           .addComponent(m_MemoryLocationButton)
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addComponent(selectController)
           .addPreferredGap(ComponentPlacement.RELATED)
           .addComponent(m_ControllerSelectionBox)
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addComponent(filenameLabel)
           .addPreferredGap(ComponentPlacement.RELATED)
           .addGroup(layout.createParallelGroup()
              .addComponent(m_LogTextField)
              .addComponent(m_BrowseButton))
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addComponent(progressPanel));

        // Register the panel with the help system.
        contentPanel.setHelpString("config_db_validation");
        setContentPanel(contentPanel);
    }

    /**
     * Build the GUI panel that encapsulates the JLabel instances and the
     * JProgressBar--used for displaying the validation progress.
     * @return A JPanel containing all of the GUI objects that are used for
     * this purpose.
     */
    private JPanel buildProgressBarPanel()
    {
        JPanel progressPanel = new JPanel();

        GroupLayout layout = new GroupLayout(progressPanel);
        progressPanel.setLayout(layout);

        // Create the descriptive label which is placed above the progress bar.
        m_ProgressBarLabel = new JLabel(Resource.getString(
                "PROGRESS_LABEL_TEXT"));
        m_ProgressBarLabel.setLabelFor(m_ProgressBar);

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setOpaque(false);
        m_ProgressBar.setStringPainted(false);

        m_ProgressLabel = new JLabel("  "); // two spaces assure the label is
                                            // tall enough to fit on one line.
        m_ProgressLabel.setLabelFor(m_ProgressBar);

        layout.setHorizontalGroup(layout.createParallelGroup()
           .addComponent(m_ProgressBarLabel)
           .addComponent(m_ProgressBar, 0, DEFAULT_SIZE, Short.MAX_VALUE)
           .addComponent(m_ProgressLabel));

        layout.setVerticalGroup(layout.createSequentialGroup()
           .addComponent(m_ProgressBarLabel)
           .addPreferredGap(ComponentPlacement.RELATED)
           .addComponent(m_ProgressBar)
           .addPreferredGap(ComponentPlacement.RELATED)
           .addComponent(m_ProgressLabel));

        return progressPanel;
    }

    /**
     * Populate the m_ControllerSelectionBox with the controllers that have an acceptable status.
     * @return A sorted array of ControllerInfo[] objects that represent each selectable controller.
     */
    private ControllerInfo[] populateControllerLocationComboBox()
    {
        List upgradeableControllerList = new ArrayList();

        // Add the controllers if they are in an acceptable state.
        ControllerInfo[] controllerArray =
                m_Facade.getStorageArrayInfo().getControllerInfos();
        for (int i = 0; i < controllerArray.length; i++)
        {
            int controllerStatus = controllerArray[i].getStatus().getValue();
            if (controllerStatus == 1
                    || controllerStatus == 7
                    || controllerStatus == 5)
            {
                upgradeableControllerList.add(controllerArray[i]);
            }
        }

        // The final array that will be returned.
        ControllerInfo[] upgradeableController;
        upgradeableController = new ControllerInfo[
                upgradeableControllerList.size()];
        Arrays.sort(upgradeableControllerList.toArray(
                upgradeableController));

        return upgradeableController;
    }

    /**
     * Start the validation of the Storage Array's configuration database.
     */
    private void startValidation()
    {
        // Destination 1 is disk, 2 is controller memory.
        int destination = 1;
        boolean copyDataToZipFile = true;

        m_ControllerInfo = (ControllerInfo)m_ControllerSelectionBox.getSelectedItem();

        if (m_MemoryLocationButton.isSelected())
        {
            destination = 2;
        }

        final boolean includeQuickSurfaceScan = false;
        final boolean verboseMode = false;

        m_File = new File(m_LogTextField.getText());

        m_Task = new DbmValidation(this, m_Facade, m_ControllerInfo,
                includeQuickSurfaceScan, copyDataToZipFile, verboseMode,
                destination, m_File);
        m_Task.start();
    }

    /**
     * This method brings up the JFileChooser dialog box where the user can
     * browse for the location of the log file.
     */
    private void showFileChooserDialog()
    {
        JFileChooser saveDialog = null;

        PMJFileChooser PMChooser = null;

        // Launch the PMJFileChooser.
        PMChooser = createFileChooser();

        saveDialog = PMChooser.getPMJFileChooser();
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(
                Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"),
                Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION"));
        saveDialog.addChoosableFileFilter(fileFilter);
        saveDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
        PMChooser.setVisible(true);
    }

    private class ComboBoxRenderer extends DefaultListCellRenderer
    {
        /**
         * Constructor
         */
        public ComboBoxRenderer()
        {
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }

        /**
         * Returns a component that has been configured to display the specified
         * value.
         *
         * @param list The list of controllers
         * @param value The controller to display
         * @param index The index for the controller
         * @param isSelected Whether or not the item is selected in the list
         * @param cellHasFocus Whether or not the cell has focus
         */
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus)
        {

            super.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);

            // Update the displayable name of the controller.
            setText(MessageFormat.format(Resource.getString(
                    "CONTROLLER_LABEL"),
                    new Object[]{((ControllerInfo)value).
                    getControllerSlotName()}));

            // Highlight the currently selected list item
            if (isSelected)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            return this;
        }
    }

    // Inner classes for various listeners

    /**
     * The PMJFileChooser panel listener.
     */
    class PMJFileChooserListener extends WindowAdapter
    {
        public void windowClosed(WindowEvent e)
        {
            PMJFileChooser saveFileDialog = (PMJFileChooser)e.getWindow();
            int returnCode = saveFileDialog.getResponse();

            if ((returnCode == 14) &&
                     (m_PMChooser.getFile() != null))
            {
                m_LogTextField.setText(m_PMChooser.getFilePath());
                m_File = new File(m_PMChooser.getFilePath());

                // Initialize the OK button.
                m_StartButton.setEnabled(true);
                m_StartButton.requestFocus();

                // Change the focus to the OK button.
                getRootPane().setDefaultButton(m_StartButton);
            }
        }
    }

} // end of class DbmValidationDialog
