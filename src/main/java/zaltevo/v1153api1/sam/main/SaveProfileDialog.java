/*
 * Modal dialog that saves a storage array profile to a text file, either whole or as chosen
 * sections. The constructor builds the mode radio buttons, section check boxes and an embedded
 * file chooser, preselects from the caller's tab index and shows itself. Approving the chooser
 * stores its directory as a preference, adds the profile extension, asks before overwriting an
 * existing file and then runs SaveProfileTask in the background behind a busy window. The task
 * reads the dialog's buttons and profile directly and reports back through done, which closes the
 * dialog, or handleException, which shows the error and leaves the dialog open.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;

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
 * This class displays a modal dialog that allows the user to save the storage array profile to the specified file.
 *
 * @see		zaltevo.v1153api1.shared.BackgroundTaskComplete
 * @see		java.awt.event.ActionListener
 */
class SaveProfileDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete 
{
    // Instance constants
    private static final int 
	NUM_CHECK_BOX_COLUMNS = 2,
    DEFAULT_WIDTH  = 450,
    DEFAULT_HEIGHT = 500;

    // Instance gui components and variables
    private JRadioButton m_AllRadioButton, 
                         m_SelectableRadioButton;
    /**
     * Section choices used only when the selectable mode is chosen; SaveProfileTask reads their
     * selected state, not their enabled state.
     */
    private JCheckBox m_ControllerSectionCheckBox,
                      m_VolumeGroupSectionCheckBox,
                      m_VolumeSectionCheckBox,
                      m_DriveSectionCheckBox,
                      m_TraySectionCheckBox,
                      m_PartitionSectionCheckBox,
                      m_DriveChannelSectionCheckBox;
    /**
     * Embedded chooser whose approve and cancel events both arrive at actionPerformed.
     */
    private JFileChooser  m_FileSelection;
    /**
     * Set only while a save task runs: created in startSaveProfileTask and cleared by done or
     * handleException.
     */
    private BusyWindow m_BusyWindow;
    private StorageArrayFacade m_Facade;
    private Profile m_Profile;
    private MainFrame m_MainFrame;
    
    /**
     * Constructor for the <code>SaveProfileDialog</code> that sets up user interface for the modal dialog.
     *
     * @param parentWindow the AWT <code>Window</code> that owns this dialog and provides it modality.
     * @param profile an instance of Profile that contains all configuration data
     * @param tabIndex the tabbed pane index of the currently selected tabbed pane.
     * @param mainFrame the <code>MainFrame</code> that acts as the controlling frame for the application instance.
     * @param facade the instance of <code>StorageArrayFacade</code> used to perform tasks.
     */
    public SaveProfileDialog(Window parentWindow, Profile profile, int tabIndex, MainFrame mainFrame, StorageArrayFacade facade)
    {
        // The constructor finishes by making the dialog visible, so callers only construct it.
        super(parentWindow);

        // Save the current instance of the StorageArrayFacade.
        m_Facade = facade;
        m_MainFrame = mainFrame;
        m_Profile = profile;

        // Set the layout of the dialog's content pane.
        getContentPane().setLayout(new BorderLayout());

        // Set the title.
        setTitle(Resource.getString("PROFILE_DIALOG_SAVE_AS_DIALOG_TITLE"));

        // Construct the user interface.
        buildUserInterface(tabIndex);
        
        // Show the dialog.
        setVisible(true);
    }
    
    /**
     * Handles three sources: the two radio buttons toggle the check boxes, and the chooser either
     * saves or closes the dialog.
     */
    public void actionPerformed(ActionEvent e)
    {
        // All mode only disables the boxes and keeps their checked state, so switching back to
        // selectable mode restores the earlier choice.
        if (e.getSource() == m_AllRadioButton)
        {
            m_ControllerSectionCheckBox.setEnabled(false);
            m_VolumeGroupSectionCheckBox.setEnabled(false);
            m_VolumeSectionCheckBox.setEnabled(false);
            m_DriveSectionCheckBox.setEnabled(false);
            m_TraySectionCheckBox.setEnabled(false);
            m_PartitionSectionCheckBox.setEnabled(false);
            m_DriveChannelSectionCheckBox.setEnabled(false);
        }
        else
        if (e.getSource() == m_SelectableRadioButton)
        {
            m_ControllerSectionCheckBox.setEnabled(true);
            m_VolumeGroupSectionCheckBox.setEnabled(true);
            m_VolumeSectionCheckBox.setEnabled(true);
            m_DriveSectionCheckBox.setEnabled(true);
            m_TraySectionCheckBox.setEnabled(true);
            m_PartitionSectionCheckBox.setEnabled(true);
            m_DriveChannelSectionCheckBox.setEnabled(true);
        }
        else
        if (e.getSource() == m_FileSelection)
        {
            // Any chooser command other than approve, such as cancel, closes the dialog through a
            // WINDOW_CLOSING event so its window listeners run as for a normal close.
            if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
            {
                File file;
                file = m_FileSelection.getSelectedFile();
                
                // Save the browser value.
                PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.main.ProfileDialogSave_DIR", m_FileSelection.getCurrentDirectory());
                
                // With no selected file nothing is written and the dialog stays open.
                if (file != null)
                {                    
                    saveFile(file);
                }
            }
            else
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

	/**
	 * Completion callback of SaveProfileTask: removes the busy window and then closes the dialog
	 * the same way a cancel does.
	 */
	public void done()
	{
		m_BusyWindow.setVisible(false);
		m_BusyWindow.dispose();
		m_BusyWindow = null;
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
    
    /**
     * Failure callback: the busy window goes away but the dialog stays open, so the user can pick
     * another file after the error dialog.
     */
    public void handleException(Exception e)
    {
		m_BusyWindow.setVisible(false);
		m_BusyWindow.dispose();
		m_BusyWindow = null;
	
		ExceptionHandler.showDialog(this, e, SamResource.getString("ERROR_WRITING_FILE"), Resource.getString("SAVE_PROFILE_OP_MESG"), m_Facade);
    }

    /**
     * Builds the user interface. Creates and lays out the mode radio button panel (save everything OR just certain
     * sections), the save section check box panel, and the file dialog panel.
     *
     * @param	tabIndex the index of the currently selected tabbed pane.
     */
    private void buildUserInterface(int tabIndex)
    {
        // GUI components required for the method.
        ButtonGroup buttonGroup;
        // Layout is one GridBag mode panel in the north holding both radio buttons and the section
        // grid, with the file chooser panel filling the centre.
        GridBagConstraints constraints;
        GridBagLayout layout;
        JPanel modePanel,
               sectionPanel,
               filePanel;
        
        // Initialize the components.
        buttonGroup = new ButtonGroup();
        constraints = new GridBagConstraints();
        layout = new GridBagLayout();
        modePanel = new JPanel();
        sectionPanel = new JPanel();
        filePanel = new JPanel();
        
        // Initialize the layouts.
        modePanel.setLayout(layout);
        modePanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_SECTION_TITLE")));
        
        // First panel area containing the mode radio buttons
        constraints.gridx = GridBagConstraints.RELATIVE;
        // Shared constraints give each radio button its own full-width row; they are changed below
        // before the section panel is added.
        constraints.weightx = 0.01;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;

        // The radio buttons report to actionPerformed, which is why doClick below also sets the
        // check boxes' enabled state.
        m_AllRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_ALL_RADIO_BUTTON"));
        m_AllRadioButton.addActionListener(this);
        m_AllRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_ALL_RADIO_BUTTON_MNEMONIC"));
        layout.setConstraints(m_AllRadioButton, constraints);
        modePanel.add(m_AllRadioButton);
        
        m_SelectableRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_SELECT_RADIO_BUTTON"));
        m_SelectableRadioButton.addActionListener(this);
        m_SelectableRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_SELECT_RADIO_BUTTON_MNEMONIC"));
        layout.setConstraints(m_SelectableRadioButton, constraints);
        modePanel.add(m_SelectableRadioButton);
        
        // The group keeps exactly one mode selected once either button has been clicked.
        buttonGroup.add(m_AllRadioButton);
        buttonGroup.add(m_SelectableRadioButton);
        
        // Second panel area containing the tree section check boxes.
        sectionPanel.setLayout(new GridLayout(4, NUM_CHECK_BOX_COLUMNS));

        // The 4 by 2 grid holds these seven boxes row by row, leaving the last cell empty; add
        // order sets their positions.
        m_ControllerSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_CONTROLLER_CHECK_BOX"));
        m_ControllerSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_CONTROLLER_CHECK_BOX_MNEMONIC"));
        sectionPanel.add(m_ControllerSectionCheckBox);
        
        m_VolumeGroupSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX"));
        m_VolumeGroupSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX_MNEMONIC"));
        sectionPanel.add(m_VolumeGroupSectionCheckBox);
        
        m_VolumeSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_VOLUME_CHECK_BOX"));
        m_VolumeSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_VOLUME_CHECK_BOX_MNEMONIC"));
        sectionPanel.add(m_VolumeSectionCheckBox);
        
        m_DriveSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_DRIVE_CHECK_BOX"));
        m_DriveSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_DRIVE_CHECK_BOX_MNEMONIC"));
        sectionPanel.add(m_DriveSectionCheckBox);

        m_DriveChannelSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX"));
        m_DriveChannelSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX_MNEMONIC"));
        sectionPanel.add(m_DriveChannelSectionCheckBox);
        
        m_TraySectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_TRAY_CHECK_BOX"));
        m_TraySectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_TRAY_CHECK_BOX_MNEMONIC"));
        sectionPanel.add(m_TraySectionCheckBox);
        
        m_PartitionSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_PARTITION_CHECK_BOX"));
        m_PartitionSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_PARTITION_CHECK_BOX_MNEMONIC"));
        sectionPanel.add(m_PartitionSectionCheckBox);
        
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // The section grid sits left-aligned and indented 20 pixels on each side under the radio
        // buttons.
        constraints.insets = new Insets(1, 20, 1 , 20);
        
        layout.setConstraints(sectionPanel, constraints);
        modePanel.add(sectionPanel);

        // Tab 0 saves everything. doClick is used instead of setSelected so the action listener
        // runs and disables the boxes.
        if (tabIndex == 0)
        {
			// Save every section.
            m_AllRadioButton.doClick();
        }
        else
        {
            // Tabs 1 to 7 each preselect one section: for example, tab 3 checks the volume box and
            // then selectable mode is clicked, so only the summary and volume sections are saved
            // unless the user changes it.
            switch (tabIndex)
            {
                case 1:
                    m_ControllerSectionCheckBox.setSelected(true);
                    break;
                case 2:
                    m_VolumeGroupSectionCheckBox.setSelected(true);
                    break;
                case 3:
                    m_VolumeSectionCheckBox.setSelected(true);
                    break;
                case 4:
                    m_DriveSectionCheckBox.setSelected(true);
                    break;
                case 5:
                    m_DriveChannelSectionCheckBox.setSelected(true);
                    break;
                case 6:
                    m_TraySectionCheckBox.setSelected(true);
                    break;
                case 7:
                    m_PartitionSectionCheckBox.setSelected(true);
                    break;
				// Any other index is only traced; selectable mode is still chosen, with no box
				// checked.
				default:
					Trace.println(79, "Unknown tab index in SaveProfileDialog.buildUserInterface().");
                    break;
            }
            //Select the correct checkbox, followed by firing the selectable radio button
            m_SelectableRadioButton.doClick();
        }

        // Configure the file selection panel
        filePanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_FILE_TITLE")));
        filePanel.setLayout(new BorderLayout());
        
        // Initialize the file filter.
        ExtensionFileFilter fileFilter;
        // The same extension resource is appended by saveFile, so the filter and the saved name
        // agree.
        fileFilter = new ExtensionFileFilter(Resource.getString("PROFILE_FILE_FILTER_EXTENSION"), Resource.getString("PROFILE_FILE_FILTER_DESCRIPTION"));
        
        // Instantiate and configure the file chooser, starting in the last used directory.
        m_FileSelection = new WorkaroundJFileChooser((File) PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.main.ProfileDialogSave_DIR"));
        // The chooser starts in the directory last stored under this preference key and acts as
        // the dialog's save button.
        m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PROFILE_BUTTON_TEXT"));
        m_FileSelection.setApproveButtonMnemonic(Resource.getChar("SAVE_PROFILE_BUTTON_MNEMONIC"));
        m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PROFILE_TOOLTIP_TEXT"));
        m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_FileSelection.addChoosableFileFilter(fileFilter);
        m_FileSelection.setFileFilter(fileFilter);
        // Chooser events route to actionPerformed, which saves on approve and closes on any other
        // command.
        m_FileSelection.addActionListener(this);

        // Add components to the window.
        filePanel.add(m_FileSelection, BorderLayout.CENTER);
        getContentPane().add(modePanel, BorderLayout.NORTH);
        getContentPane().add(filePanel, BorderLayout.CENTER);
        
        // Set the size of the dialog.
        int width, height;
        // The preferred size is used with a floor of 450 by 500: a preferred 400 by 600 becomes
        // 450 by 600.
        width = this.getPreferredSize().width;
        height = this.getPreferredSize().height;
        if (width < DEFAULT_WIDTH)
            width = DEFAULT_WIDTH;
        if (height < DEFAULT_HEIGHT)
            height = DEFAULT_HEIGHT;
        setSize(new Dimension(width, height));
    }
    
    /**
     * Saves the profile to the specified file, asking for confirmation before overwriting an existing file.
     */
    private void saveFile(File inFile)
    {
		Object dialog;
        // The extension is added before the existence check, so the overwrite prompt refers to the
        // file that will actually be written.
        final File file = new File(SamUtilities.addExtensionIfNeeded(inFile.getAbsolutePath(), 
                                                              Resource.getString("PROFILE_FILE_FILTER_EXTENSION")));
		boolean exists = file.exists();
		
        // Check to see if the file already exists.
		if (exists)
        {
            // Overwrite confirmation; only a yes response starts the save, and any other response
            // leaves the dialog open without writing.
            MessageBox messageBox = new MessageBox(this, Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"), Resource.getGlobalString("FILE_OVERWRITE_CONFIRM"), 3, 8, 10);
            messageBox.setVisible(true);
            // Handle the output: save only when the user confirms the overwrite.
            messageBox.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent event)
                {
                    if (((MessageBox) event.getSource()).getResponse() == MessageBox.ID_YES)
                        startSaveProfileTask(file);
                }
            });
        }	
		
		// The captured flag is used so the existence check is made only once for both branches.
		if (!exists)
		{
			startSaveProfileTask(file);
		}
    }
        
		/**
		 * The busy window is shown before the task starts. The dialog is passed both as data
		 * source and as completion callback, so the task's result comes back to done or
		 * handleException.
		 */
		final void startSaveProfileTask (File file)
		{
			m_BusyWindow = new BusyWindow(this);
			m_BusyWindow.setVisible(true);
			SaveProfileTask task = new SaveProfileTask(this, this, file);
			task.start();

		}// startSaveProfileTask

	    /**
	     * This class provides the background task that writes the profile to the file.
	     */
		private static class SaveProfileTask extends BackgroundTask 
		{
		    /**
		     * Target path, already carrying the profile extension.
		     */
		    File m_File;
			private final SaveProfileDialog dialog;
		    /**
		     * Constructor for the SaveProfileTask that takes the given information and creates a new BackgroundTask.
		     */
		    public SaveProfileTask(SaveProfileDialog dialog, BackgroundTaskComplete taskComplete, File file)
		    {
		        super(taskComplete);	
		        this.dialog = dialog;
		        m_File = file;
		    }
		     
		     
		    /**
		     * Creates or truncates the file, then writes either the full profile string or the
		     * summary followed by each checked section in a fixed order. The order is controller,
		     * volume group, volumes, drives, drive channels, trays, then partitions. Choosing
		     * volumes writes five sections: volume, repository, snapshot, missing volume and
		     * mirror.
		     */
		    public void performOp()
		    	throws Exception
		    {
		        FileWriter fileWriter = new FileWriter(m_File);
		        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
		        // The writer is built with autoflush, and it does not throw on write errors, so
		        // failures are found only through checkError below.
		        PrintWriter printWriter = new PrintWriter(bufferedWriter, true);
		        
		        // Button states are read from the task's thread, after the user has approved the
		        // file.
		        if (dialog.m_AllRadioButton.isSelected())
		            printWriter.print(dialog.m_Profile.getProfileString());
		        else
		        {
		            printWriter.print(dialog.m_Profile.getSummarySectionString());
		            if (dialog.m_ControllerSectionCheckBox.isSelected())
		                printWriter.print(dialog.m_Profile.getControllerSectionString());
	        
			        if (dialog.m_VolumeGroupSectionCheckBox.isSelected())
		                printWriter.print(dialog.m_Profile.getVolumeGroupSectionString());
	        
			        if (dialog.m_VolumeSectionCheckBox.isSelected())
			        {
		                printWriter.print(dialog.m_Profile.getVolumeSectionString());
		                printWriter.print(dialog.m_Profile.getRepositorySectionString());
		                printWriter.print(dialog.m_Profile.getSnapshotSectionString());
		                printWriter.print(dialog.m_Profile.getMissingVolumeSectionString());
		                printWriter.print(dialog.m_Profile.getMirrorSectionString());
			        }
	        
			        if (dialog.m_DriveSectionCheckBox.isSelected())
		                printWriter.print(dialog.m_Profile.getDriveSectionString());
		            
		            if (dialog.m_DriveChannelSectionCheckBox.isSelected())
		                printWriter.print(dialog.m_Profile.getDriveChannelSectionString());
	        
			        if (dialog.m_TraySectionCheckBox.isSelected())
		                printWriter.print(dialog.m_Profile.getTraySectionString());

					if (dialog.m_PartitionSectionCheckBox.isSelected())
						printWriter.print(dialog.m_Profile.getPartitionSectionString());
		        }
	        
		        // checkError flushes and reports whether any earlier write failed. The file is
		        // closed first, then the failure becomes an IOException that reaches
		        // handleException.
		        printWriter.flush();
		        boolean writeFailed = printWriter.checkError();
		        fileWriter.close();
		        if (writeFailed)
		            throw new IOException("Error writing profile file " + m_File.getAbsolutePath());
		    	        
		    }
		}

}   // End SaveProfileDialog.java
