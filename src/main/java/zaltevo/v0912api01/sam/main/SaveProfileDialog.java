package zaltevo.v0912api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.WorkaroundJFileChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Save Profile Dialog lets the user save the profile to a file.
 */
class SaveProfileDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    // Keep these in sync with main checkbox panel UI below.
    private static final int NUM_CHECK_BOX_COLUMNS = 2;

    // Define the dialog's default width and height.
    private static final int DEFAULT_WIDTH = 450;
    private static final int DEFAULT_HEIGHT = 500;
    
    // Main checkbox panel UI.
    private JCheckBox m_ControllerSectionCheckBox;
    private JCheckBox m_DriveSectionCheckBox;
    private JCheckBox m_PartitionSectionCheckBox;
    private JCheckBox m_TraySectionCheckBox;
    private JCheckBox m_VolumeGroupSectionCheckBox;
    private JCheckBox m_VolumeSectionCheckBox;
    private JCheckBox m_DriveChannelSectionCheckBox;
    private JFileChooser m_FileSelection;
    private JRadioButton m_AllRadioButton;
    private JRadioButton m_SelectableRadioButton;

    // Profile instance to be saved.
    private Profile m_Profile;

    // Instance of the main frame class.
    private MainFrame m_MainFrame;

    // BusyWindow shown during save operation.
    private BusyWindow m_BusyWindow;
    
    // Storage Array this profile represents.
    private StorageArrayFacade m_Facade;

    /**
     * Construct the instance of the Save Profile Dialog.
     * 
     * @param parent The parent frame.
     * @param profile The profile instance to be saved.
     * @param tabIndex The index of the tab that is currently displayed.
     * @param mainFrame The main frame.
     * @param facade Storage Array facade this profile represents.
     */
    public SaveProfileDialog(Window parent, Profile profile, int tabIndex, MainFrame mainFrame, StorageArrayFacade facade)
    {
        // Call the super class constructor to set up the base dialog.
        super(parent);

        m_Facade = facade;
        
        // Save off the mainframe instance.
        m_MainFrame = mainFrame;

        // Save off the profile instance.
        m_Profile = profile;

        // Set the layout of the content pane to BorderLayout.
        getContentPane().setLayout(new BorderLayout());
        
        // Set the title of the dialog.
        setTitle(Resource.getString("PROFILE_DIALOG_SAVE_AS_DIALOG_TITLE"));

        // Set up the UI.
        buildUserInterface(tabIndex);

        // Make the dialog visible.
        setVisible(true);
    }

    /**
     * Listens to the button presses from the UI.
     */
    public void actionPerformed(ActionEvent event)
    {
        // If the object generating the event is the select all radio button.
        if(event.getSource() == m_AllRadioButton)
        {
            // Disable all the check boxes.
            m_ControllerSectionCheckBox.setEnabled(false);
            m_VolumeGroupSectionCheckBox.setEnabled(false);
            m_VolumeSectionCheckBox.setEnabled(false);
            m_DriveSectionCheckBox.setEnabled(false);
            m_TraySectionCheckBox.setEnabled(false);
            m_PartitionSectionCheckBox.setEnabled(false);
            m_DriveChannelSectionCheckBox.setEnabled(false);
        }
        // else if the event is generated from the select subset rdio button.
        else if(event.getSource() == m_SelectableRadioButton)
        {
            // Enable all the check boxes.
            m_ControllerSectionCheckBox.setEnabled(true);
            m_VolumeGroupSectionCheckBox.setEnabled(true);
            m_VolumeSectionCheckBox.setEnabled(true);
            m_DriveSectionCheckBox.setEnabled(true);
            m_TraySectionCheckBox.setEnabled(true);
            m_PartitionSectionCheckBox.setEnabled(true);
            m_DriveChannelSectionCheckBox.setEnabled(true);
        }
        // Else if the event is generated from the file selection component.
        else if(event.getSource() == m_FileSelection)
        {
            // If the file selection component sent out the approve selection event.
            if(event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
            {
                // Get the file selected.
                File file = m_FileSelection.getSelectedFile();

                // Save off the current working directory.
                m_MainFrame.getPreferenceStore().putApplicationPreference(
                    "zaltevo.v0912api01.sam.main.ProfileDialogSave_DIR",
                    m_FileSelection.getCurrentDirectory());

                // Save the file name.
                if (file != null)
                    saveFile(file);
            }
            // Else the file selection component cancelled out.
            else
            {
                // Dispatch a window closing event.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }
    
    /**
     * Called by the background task to indicate successful completion.
     */
    public void done()
    {
        // Handle successful execution of the save profile task.

        // Clean up the busy window instance.
        m_BusyWindow.setVisible(false);
        m_BusyWindow.dispose();
        m_BusyWindow = null;
        
        // Dismiss the dialog.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
    /**
     * Used for handling BackgroundTaskComplete's handleException()
     * event.
     */
    public void handleException(Exception ex)
    {
        // Clean up the busy window instance.
        m_BusyWindow.setVisible(false);
        m_BusyWindow.dispose();
        m_BusyWindow = null;
        
        ExceptionHandler.showDialog(this, ex,
            SamResource.getString("ERROR_WRITING_FILE"),
            Resource.getString("SAVE_PROFILE_OP_MESG"), m_Facade);
    }

    /**
     * Set up the user interface.
     * 
     * @param tabIndex The index of the tab that is currently displayed.
     */
    private void buildUserInterface(int tabIndex)
    {
        // Create and set the layout manager for the content pane.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        GridBagLayout gridBagLayout = new GridBagLayout();

        // Set up the top panel. 
        JPanel topPanel = new JPanel();
        topPanel.setLayout(gridBagLayout);
        topPanel.setBorder(
            (new TitledBorder(Resource.getString("SAVE_PROFILE_SECTION_TITLE"))));
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 0.01;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // Create a radio button to represent select all the sections.
        m_AllRadioButton = new JRadioButton(
            Resource.getString("SAVE_PROFILE_ALL_RADIO_BUTTON"));
        m_AllRadioButton.addActionListener(this);
        m_AllRadioButton.setMnemonic(
            (Resource.getChar("SAVE_PROFILE_ALL_RADIO_BUTTON_MNEMONIC")));
        gridBagLayout.setConstraints(m_AllRadioButton, gridBagConstraints);
        topPanel.add(m_AllRadioButton);
        // Create a radio button to represent select a subset of all sections.
        m_SelectableRadioButton = new JRadioButton(
            Resource.getString("SAVE_PROFILE_SELECT_RADIO_BUTTON"));
        m_SelectableRadioButton.addActionListener(this);
        m_SelectableRadioButton.setMnemonic(
            (Resource.getChar("SAVE_PROFILE_SELECT_RADIO_BUTTON_MNEMONIC")));
        gridBagLayout.setConstraints(m_SelectableRadioButton, gridBagConstraints);
        topPanel.add(m_SelectableRadioButton);
        // Gather the radio buttons into a button group.
        ButtonGroup radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(m_AllRadioButton);
        radioButtonGroup.add(m_SelectableRadioButton);
        // Create a panel for the check box components.
        JPanel checkBoxPanel = new JPanel();
        // Set the layout for this panel to grid layout.
        checkBoxPanel.setLayout(new GridLayout(4, NUM_CHECK_BOX_COLUMNS));
        // Add the check boxes.
        m_ControllerSectionCheckBox = new JCheckBox(
            Resource.getString("SAVE_PROFILE_CONTROLLER_CHECK_BOX"));
        m_ControllerSectionCheckBox.setMnemonic(
            (Resource.getChar("SAVE_PROFILE_CONTROLLER_CHECK_BOX_MNEMONIC")));
        checkBoxPanel.add(m_ControllerSectionCheckBox);
        m_VolumeGroupSectionCheckBox = new JCheckBox(
            Resource.getString("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX"));
        m_VolumeGroupSectionCheckBox.setMnemonic(
            (Resource.getChar("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX_MNEMONIC")));
        checkBoxPanel.add(m_VolumeGroupSectionCheckBox);
        m_VolumeSectionCheckBox = new JCheckBox(
            Resource.getString("SAVE_PROFILE_VOLUME_CHECK_BOX"));
        m_VolumeSectionCheckBox.setMnemonic(
            (Resource.getChar("SAVE_PROFILE_VOLUME_CHECK_BOX_MNEMONIC")));
        checkBoxPanel.add(m_VolumeSectionCheckBox);
        m_DriveSectionCheckBox = new JCheckBox(
            Resource.getString("SAVE_PROFILE_DRIVE_CHECK_BOX"));
        m_DriveSectionCheckBox.setMnemonic(
            (Resource.getChar("SAVE_PROFILE_DRIVE_CHECK_BOX_MNEMONIC")));
        checkBoxPanel.add(m_DriveSectionCheckBox);
        m_DriveChannelSectionCheckBox = new JCheckBox(
            Resource.getString("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX"));
        m_DriveChannelSectionCheckBox.setMnemonic(
            (Resource.getChar("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX_MNEMONIC")));
        checkBoxPanel.add(m_DriveChannelSectionCheckBox);
        m_TraySectionCheckBox = new JCheckBox(
            Resource.getString("SAVE_PROFILE_TRAY_CHECK_BOX"));
        m_TraySectionCheckBox.setMnemonic(
            (Resource.getChar("SAVE_PROFILE_TRAY_CHECK_BOX_MNEMONIC")));
        checkBoxPanel.add(m_TraySectionCheckBox);
        m_PartitionSectionCheckBox = new JCheckBox(
            Resource.getString("SAVE_PROFILE_PARTITION_CHECK_BOX"));
        m_PartitionSectionCheckBox.setMnemonic(
            (Resource.getChar("SAVE_PROFILE_PARTITION_CHECK_BOX_MNEMONIC")));
        checkBoxPanel.add(m_PartitionSectionCheckBox);
        
        // Add the check box panel to the top panel after setting more constraints.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(1, 20, 1, 20);
        gridBagLayout.setConstraints(checkBoxPanel, gridBagConstraints);
        topPanel.add(checkBoxPanel);

        // Put the check and radio buttons in the proper state based on the tab that
        // is currently displayed.
        if(tabIndex == 0)
        {
            // Select the button that generates the event for select all.
            m_AllRadioButton.doClick();
        }
        else
        {
            // Set the appropriate check box corresponding to the display tab.
            switch(tabIndex)
            {
                case 1:
                {
                    m_ControllerSectionCheckBox.setSelected(true);
                    break;
                }
                case 2:
                {
                    m_VolumeGroupSectionCheckBox.setSelected(true);
                    break;
                }
                case 3:
                {
                    m_VolumeSectionCheckBox.setSelected(true);
                    break;
                }
                case 4:
                {
                    m_DriveSectionCheckBox.setSelected(true);
                    break;
                }
                case 5:
                {
                    m_DriveChannelSectionCheckBox.setSelected(true);
                    break;
                }
                case 6:
                {
                    m_TraySectionCheckBox.setSelected(true);
                    break;
                }
                case 7:
                {
                    m_PartitionSectionCheckBox.setSelected(true);
                    break;
                }
                default:
                {
                    Trace.println(79, "Unknown tab index in " +
                        "SaveProfileDialog.buildUserInterface().");
                }
            }

            // Select the button that generates the event for select a subset
            // of sections.
            m_SelectableRadioButton.doClick();
        }

        // Set up the file selection panel.
        JPanel bottomPanel = new JPanel();
        bottomPanel.setBorder(
            (new TitledBorder(Resource.getString("SAVE_PROFILE_FILE_TITLE"))));
        bottomPanel.setLayout(new BorderLayout());
        // Create objects for filtering out all files except profile files.
        String profileExtension = Resource.getString("PROFILE_FILE_FILTER_EXTENSION");
        String profileDescription = Resource.getString("PROFILE_FILE_FILTER_DESCRIPTION");
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(profileExtension,
            profileDescription);
        // Create the file selection component, starting in the last used directory.
        File currentDirectory = (File)m_MainFrame.getPreferenceStore().getApplicationPreference(
            "zaltevo.v0912api01.sam.main.ProfileDialogSave_DIR");
        m_FileSelection = new WorkaroundJFileChooser(currentDirectory);
        m_FileSelection.setApproveButtonText(
            Resource.getString("SAVE_PROFILE_BUTTON_TEXT"));
        m_FileSelection.setApproveButtonMnemonic(
            Resource.getChar("SAVE_PROFILE_BUTTON_MNEMONIC"));
        m_FileSelection.setApproveButtonToolTipText(
            Resource.getString("SAVE_PROFILE_TOOLTIP_TEXT"));
        m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Add the filter to the file selection component.
        m_FileSelection.addChoosableFileFilter(fileFilter);
        m_FileSelection.setFileFilter(fileFilter);
        m_FileSelection.addActionListener(this);
        // Add the selection component to the file selection panel.
        bottomPanel.add(m_FileSelection, BorderLayout.CENTER);
        
        // Add the top and bottom panels to the dialog.
        getContentPane().add(topPanel, BorderLayout.NORTH);
        getContentPane().add(bottomPanel, BorderLayout.CENTER);

        // Set the size of the dialog.
        // First get the preferred component size.
        int width = getPreferredSize().width;
        int height = getPreferredSize().height;
        // Pick the larger of the preferred size and the default.
        width = (width < DEFAULT_WIDTH) ? DEFAULT_WIDTH : width;
        height = (height < DEFAULT_HEIGHT) ? DEFAULT_HEIGHT : height;
        // Set the size.
        setSize(new Dimension(width, height));
    }

    /**
     * Save the file.
     * 
     * @param file The file to be saved.
     */
    private void saveFile(File file)
    {
        // Add the extension if needed.
        String path = file.getAbsolutePath();
        file = new File(SamUtilities.addExtensionIfNeeded(path, 
            Resource.getString("PROFILE_FILE_FILTER_EXTENSION")));

        // Whether the file already exists.
        boolean exists = file.exists();

        // The file to be saved.
        final File saveFile = file;
        // If the selected file already exists, ...
        if(exists)
        {
            // Create a message box asking for confirmation to over write the file.
            MessageBox messageBox = new MessageBox(this,
                Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"),
                SamResource.getGlobalString(
                    "FILE_OVERWRITE_CONFIRM"),
                3,
                8,
                10);

            // Show the message box.
            messageBox.setVisible(true);
            // When this dialog closes, continue saving the file if confirmed.
            messageBox.addWindowListener(
                new WindowAdapter()
                {
                    public void windowClosed(WindowEvent e)
                    {
                        if(((MessageBox)e.getSource()).getResponse() == 14)
                        {
                            startSaveProfileTask(saveFile);
                        }
                    }
                });
        }

        // If the file does not exist yet, start saving right away.
        if (!exists)
        {
            // Start the save profile task.
            startSaveProfileTask(file);
        }
    }

    /**
     * Start the save profile task.
     * 
     * @param file The file to be saved.
     */
    final void startSaveProfileTask(File file)
    {
        // Start the background task.
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        new SaveProfileTask(this, this, file).start();
    }

    /**
     * Background task that performs the save profile operation.
     */
    private static class SaveProfileTask extends BackgroundTask
    {
        // The file to be saved.
        File m_File;
        
        // Instance of the dialog.
        private final SaveProfileDialog dialog;


        /**
         * Create the task instance.
         * 
         * @param dialog The dialog whose selections are saved.
         * @param controller Receives completion notifications.
         * @param file The file.
         */
        public SaveProfileTask(SaveProfileDialog dialog, BackgroundTaskComplete controller, File file)
        {
            super(controller);
            this.dialog = dialog;
            m_File = file;
        }

        /**
         * Perform the save profile operation.
         */
        public void performOp() throws Exception
        {
            // Create the file writing resources.
            FileWriter fileWriter = new FileWriter(m_File);
            BufferedWriter buffer = new BufferedWriter(fileWriter);
            PrintWriter printWriter = new PrintWriter(buffer, true);

            // If all sections are to be saved, ...
            if(dialog.m_AllRadioButton.isSelected())
            {
                // Write out to the file all the profile data.
                printWriter.print(dialog.m_Profile.getProfileString());
            }
            // Else if only a subset of the data is to be saved, ...
            else
            {
                // Write out the summary section for selectable parts.
                printWriter.print(dialog.m_Profile.getSummarySectionString());

                // Write out the selected sections.
                if(dialog.m_ControllerSectionCheckBox.isSelected())
                {
                    printWriter.print(dialog.m_Profile.getControllerSectionString());
                }
                if(dialog.m_VolumeGroupSectionCheckBox.isSelected())
                {
                    printWriter.print(dialog.m_Profile.getVolumeGroupSectionString());
                }
                if(dialog.m_VolumeSectionCheckBox.isSelected())
                {
                    printWriter.print(dialog.m_Profile.getVolumeSectionString());
                    printWriter.print(dialog.m_Profile.getRepositorySectionString());
                    printWriter.print(dialog.m_Profile.getSnapshotSectionString());
                    printWriter.print(dialog.m_Profile.getMissingVolumeSectionString());
                    printWriter.print(dialog.m_Profile.getMirrorSectionString());
                }
                if(dialog.m_DriveSectionCheckBox.isSelected())
                {
                    printWriter.print(dialog.m_Profile.getDriveSectionString());
                }
                if(dialog.m_DriveChannelSectionCheckBox.isSelected())
                {
                    printWriter.print(dialog.m_Profile.getDriveChannelSectionString());
                }
                if(dialog.m_TraySectionCheckBox.isSelected())
                {
                    printWriter.print(dialog.m_Profile.getTraySectionString());
                }
                if(dialog.m_PartitionSectionCheckBox.isSelected())
                {
                    printWriter.print(dialog.m_Profile.getPartitionSectionString());
                }
            }
            
            // Clean up the file writing resources.
            printWriter.flush();
            boolean writeFailed = printWriter.checkError();
            fileWriter.close();
            if(writeFailed)
            {
                throw new IOException("Error writing profile file " + m_File.getAbsolutePath());
            }
        }
    }
}
