/*
 * Shows a dialog in which the user saves the profile text to a file, either whole or as chosen
 * sections. The constructor stores its collaborators, builds the radio buttons, the section check
 * boxes and an embedded file chooser, preselects from the tab index, then shows itself. Approving
 * the chooser records its directory, adds the profile extension, asks before overwriting and
 * starts a background task behind a busy window. The task reads the dialog's button state and
 * prints profile strings; done and handleException then remove the busy window and either close
 * the dialog or report the error.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ExtensionFileFilter;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.WorkaroundJFileChooser;

import java.awt.BorderLayout;
import java.awt.Container;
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
import java.io.PrintWriter;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Serves as listener for its own buttons and chooser and as the completion callback of its save
 * task, so all of these paths come back to this object.
 */
class SaveProfileDialog extends ParentModalDialog
    implements
	ActionListener,
	BackgroundTaskComplete
{
    /**
     * Two columns with four rows give eight grid cells for the seven section check boxes, so one
     * cell stays empty.
     */
    private static final int NUM_CHECK_BOX_COLUMNS = 2;

    /**
     * Lower bounds for the dialog size: the preferred size is raised to these but never shrunk.
     */
    private static final int DEFAULT_WIDTH = 450;
    private static final int DEFAULT_HEIGHT = 500;

    private JCheckBox m_ControllerSectionCheckBox;
    private JCheckBox m_DriveSectionCheckBox;
    private JCheckBox m_PartitionSectionCheckBox;
    private JCheckBox m_TraySectionCheckBox;
    private JCheckBox m_VolumeGroupSectionCheckBox;
    private JCheckBox m_VolumeSectionCheckBox;
    private JCheckBox m_DriveChannelSectionCheckBox;

    /**
     * Embedded in the dialog rather than shown on its own, so its approve and cancel buttons act
     * as the dialog's save and cancel controls.
     */
    private JFileChooser m_FileSelection;

    private JRadioButton m_AllRadioButton;
    private JRadioButton m_SelectableRadioButton;

    private Profile m_Profile;

    private MainFrame m_MainFrame;
   
    /**
     * Non-null only from the start of a save until done or handleException disposes it and clears
     * the field.
     */
    private BusyWindow m_BusyWindow;
    
    /**
     * Used here only to pass to the error dialog when a save fails.
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * Fields are set before the interface is built because building reads the preference store
     * through m_MainFrame; setVisible comes last so the dialog already has its computed size. A
     * tabIndex of 0 preselects save-all.
     */
    public SaveProfileDialog
    (
	Window parent,
	Profile prof,
	int tabIndex,
	MainFrame parentMF,
	StorageArrayFacade sa
    )
    {
	super(parent);

	m_Facade = sa;

	m_MainFrame = parentMF;
	
	m_Profile = prof;

	getContentPane().setLayout(new BorderLayout());

	setTitle(Resource.getString("PROFILE_DIALOG_SAVE_AS_DIALOG_TITLE"));

	buildUserInterface(tabIndex);

	setVisible(true);
    }//end constructor

    public void actionPerformed(ActionEvent ae)
    {
	// Saving all writes the full profile whatever the boxes say, so they are disabled rather than
	// cleared, and their ticks survive a switch back to selectable mode.
	if(ae.getSource() == m_AllRadioButton)
	{
	    m_ControllerSectionCheckBox.setEnabled(false);
	    m_VolumeGroupSectionCheckBox.setEnabled(false);
	    m_VolumeSectionCheckBox.setEnabled(false);
	    m_DriveSectionCheckBox.setEnabled(false);
	    m_TraySectionCheckBox.setEnabled(false);
	    m_PartitionSectionCheckBox.setEnabled(false);
	    m_DriveChannelSectionCheckBox.setEnabled(false);
	}
	else if(ae.getSource() == m_SelectableRadioButton)
	{
	    m_ControllerSectionCheckBox.setEnabled(true);
	    m_VolumeGroupSectionCheckBox.setEnabled(true);
	    m_VolumeSectionCheckBox.setEnabled(true);
	    m_DriveSectionCheckBox.setEnabled(true);
	    m_TraySectionCheckBox.setEnabled(true);
	    m_PartitionSectionCheckBox.setEnabled(true);
	    m_DriveChannelSectionCheckBox.setEnabled(true);
	}
	else if(ae.getSource() == m_FileSelection)
	{
	    // JFileChooser sends this command for its approve button; any other command, such as
	    // cancel, falls to the else branch and closes the dialog.
	    if(ae.getActionCommand().equals("ApproveSelection"))
	    {
		File savedLogFile = null;
		savedLogFile = (File)m_FileSelection.getSelectedFile();

		// The directory is stored before the null check, so the next dialog opens the chooser here
		// even if no file was picked.
		m_MainFrame.getPreferenceStore().putApplicationPreference("zaltevo.v0912api04.sam.main.ProfileDialogSave_DIR", m_FileSelection.getCurrentDirectory());

		if(savedLogFile != null)
		{
		    saveFile(savedLogFile);
		}
	    }//end if approve
	    else
	    {
		// the file chooser was cancelled, so close the dialog
		this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	    }//end else
	}//end else if source is FileSelection
	
    }//end actionPerformed

    /**
     * The busy window is removed first, then a WINDOW_CLOSING event closes the dialog the same way
     * the window's close button would.
     */
    public void done()
    {
	m_BusyWindow.setVisible(false);
	m_BusyWindow.dispose();
	m_BusyWindow = null;
	this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
    /**
     * Unlike done, this leaves the dialog open after the error dialog, so the user can pick
     * another file and try again.
     */
    public void handleException(Exception e)
    {
	m_BusyWindow.setVisible(false);
	m_BusyWindow.dispose();
	m_BusyWindow = null;
	ExceptionHandler.showDialog(
	    this, e, 
	    SamResource.getString("ERROR_WRITING_FILE"),
	    Resource.getString("SAVE_PROFILE_OP_MESG"), m_Facade);
    }
                
    //END Public Methods *****************************************************************

    //BEGIN Private Methods **************************************************************
    
    private void buildUserInterface(int tabIndex)
    {
	//Button group for Save-All or Save-Selected
	ButtonGroup radioButtonGroup = new ButtonGroup();	
	
	// One constraints object is reused for every component; GridBagLayout.setConstraints stores a
	// copy, so later changes leave components already placed as they are.
	GridBagConstraints constraints = new GridBagConstraints();
	GridBagLayout gridBagLayout = new GridBagLayout();

	JPanel selectionJPanel = new JPanel();
	Container checkBoxContainer = new JPanel();
	JPanel filePaneJPanel = new JPanel();
	
	selectionJPanel.setLayout(gridBagLayout);
	selectionJPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_SECTION_TITLE")));

	constraints.gridx = GridBagConstraints.RELATIVE;
	constraints.weightx = .01;
	constraints.weighty = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	
	constraints.gridwidth = GridBagConstraints.REMAINDER; // make this the last component in the grid
	
	m_AllRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_ALL_RADIO_BUTTON"));
	m_AllRadioButton.addActionListener(this);
	m_AllRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_ALL_RADIO_BUTTON_MNEMONIC"));
	gridBagLayout.setConstraints(m_AllRadioButton, constraints);
	selectionJPanel.add(m_AllRadioButton);

	m_SelectableRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_SELECT_RADIO_BUTTON"));
	m_SelectableRadioButton.addActionListener(this);
	m_SelectableRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_SELECT_RADIO_BUTTON_MNEMONIC"));
	gridBagLayout.setConstraints(m_SelectableRadioButton, constraints);
	selectionJPanel.add(m_SelectableRadioButton);

	radioButtonGroup.add(m_AllRadioButton);
	radioButtonGroup.add(m_SelectableRadioButton);

	checkBoxContainer.setLayout(new GridLayout(4, NUM_CHECK_BOX_COLUMNS));

	m_ControllerSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_CONTROLLER_CHECK_BOX"));
	m_ControllerSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_CONTROLLER_CHECK_BOX_MNEMONIC"));
	checkBoxContainer.add(m_ControllerSectionCheckBox);
	
	m_VolumeGroupSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX"));
	m_VolumeGroupSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX_MNEMONIC"));
	checkBoxContainer.add(m_VolumeGroupSectionCheckBox);
	
	m_VolumeSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_VOLUME_CHECK_BOX"));
	m_VolumeSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_VOLUME_CHECK_BOX_MNEMONIC"));
	checkBoxContainer.add(m_VolumeSectionCheckBox);

	m_DriveSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_DRIVE_CHECK_BOX"));
	m_DriveSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_DRIVE_CHECK_BOX_MNEMONIC"));
	checkBoxContainer.add(m_DriveSectionCheckBox);
	
	m_DriveChannelSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX"));
	m_DriveChannelSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX_MNEMONIC"));
	checkBoxContainer.add(m_DriveChannelSectionCheckBox);

	m_TraySectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_TRAY_CHECK_BOX"));
	m_TraySectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_TRAY_CHECK_BOX_MNEMONIC"));
	checkBoxContainer.add(m_TraySectionCheckBox);

	m_PartitionSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_PARTITION_CHECK_BOX"));
	m_PartitionSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_PARTITION_CHECK_BOX_MNEMONIC"));
	checkBoxContainer.add(m_PartitionSectionCheckBox);

	// These settings apply only to the check box grid: it keeps its preferred size, sits at the
	// left edge and is indented 20 pixels on each side.
	constraints.weightx = 1;
	constraints.weighty = 0;
	constraints.fill = GridBagConstraints.NONE;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.insets = new Insets(1, 20, 1, 20);
	gridBagLayout.setConstraints(checkBoxContainer, constraints);
	selectionJPanel.add(checkBoxContainer);

	// doClick fires actionPerformed, which is why the listeners and all seven check boxes must
	// already exist at this point.
	if(tabIndex == 0)
	{
	    m_AllRadioButton.doClick();
	}
	else
	{
	    // preselect the section matching the current tab
	    switch(tabIndex)
	    {
		// Tabs 1 to 7 each tick one section box; for example, tab 4 ticks the drive box.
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

		// An unknown index only logs a trace; the dialog still opens in selectable mode with no
		// box ticked, which writes just the summary section.
		default:
		    Trace.println(79, "Unknown tab index in " +
				  "SaveProfileDialog.buildUserInterface().");
	    }

	    m_SelectableRadioButton.doClick();
	}

	filePaneJPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_FILE_TITLE")));
	filePaneJPanel.setLayout(new BorderLayout());

	ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("PROFILE_FILE_FILTER_EXTENSION"), 
							     Resource.getString("PROFILE_FILE_FILTER_DESCRIPTION"));

	// Starts in the directory last stored on approve.
	m_FileSelection = new WorkaroundJFileChooser(
	    (File)m_MainFrame.getPreferenceStore().getApplicationPreference("zaltevo.v0912api04.sam.main.ProfileDialogSave_DIR"));

	m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PROFILE_BUTTON_TEXT"));
	m_FileSelection.setApproveButtonMnemonic(Resource.getChar("SAVE_PROFILE_BUTTON_MNEMONIC"));
	m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PROFILE_TOOLTIP_TEXT"));
	
	m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
	m_FileSelection.addChoosableFileFilter(filter);
	m_FileSelection.setFileFilter(filter);
	m_FileSelection.addActionListener(this);
	filePaneJPanel.add(m_FileSelection, BorderLayout.CENTER);

	getContentPane().add(selectionJPanel, BorderLayout.NORTH);
	getContentPane().add(filePaneJPanel, BorderLayout.CENTER);

	// Each dimension is raised separately to its minimum; for example, a preferred 380 by 620
	// becomes 450 by 620.
	int width = getPreferredSize().width;
	int height = getPreferredSize().height;

	if(width < DEFAULT_WIDTH)
	{
	    width = DEFAULT_WIDTH;
	}

	if(height < DEFAULT_HEIGHT)
	{
	    height = DEFAULT_HEIGHT;
	}

	setSize(new Dimension(width, height));

    }//end buildUserInteface

    /**
     * The extension is appended only when addExtensionIfNeeded finds it missing, and the result is
     * final so the anonymous listener below can capture it.
     */
    private void saveFile(File file)
    {
	/*
	Using the selected file and the summary/section checkboxes, it generates a String
	and saves that to a file.
	*/

	final File ourFile = new File(SamUtilities.addExtensionIfNeeded(file.getAbsolutePath(),
			       Resource.getString("PROFILE_FILE_FILTER_EXTENSION")));
	boolean fileExists = false;
	MessageBox messageBox = null;

	fileExists = ourFile.exists();
	
	// exists() is read once, and this flag together with the later !fileExists test sends each
	// call down exactly one of the two branches.
	if(fileExists)
	{
	    // ask before overwriting; the save starts once the box is closed with a yes
	    messageBox = new MessageBox(this, Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"),
					SamResource.getGlobalString("FILE_OVERWRITE_CONFIRM"),
					3,
					8,
					10);

	    messageBox.setVisible(true);

	    messageBox.addWindowListener(
		new WindowAdapter()
		{
		    public void windowClosed(WindowEvent we)
		    {
			// The task starts only when the response equals 14; any other answer leaves the dialog
			// open and writes nothing.
			int response = ((MessageBox)(we.getSource())).getResponse();

			if(response == 14)
			{
			    startSaveProfileTask(ourFile);
			}
		    }
		});
	}//end if file already exists

	if(!fileExists)
	{
	    startSaveProfileTask(ourFile);
	}
    }//end saveFile

    final void startSaveProfileTask(File f)
    {
	// The busy window must exist before the task starts, because done and handleException dispose
	// it without a null check.
	m_BusyWindow = new BusyWindow(this);
	m_BusyWindow.setVisible(true);
	(new SaveProfileTask(this, this, f)).start();
    }
    
    /**
     * Although the class is static, it reads the dialog's private fields through the dialog
     * reference, which Java allows inside the enclosing class.
     */
    private static class SaveProfileTask extends BackgroundTask
    {
	File m_File;
	private final SaveProfileDialog dialog;


	public SaveProfileTask(SaveProfileDialog dialog_, BackgroundTaskComplete btc, File f)
	{
	    super(btc);
	    dialog = dialog_;
	    m_File = f;
	}
	public void performOp() throws Exception
	{
	    // Opening the FileWriter truncates an existing file, which is why the overwrite prompt
	    // comes first; if the file cannot be opened, the exception propagates out of performOp.
	    FileWriter fileWriter = new FileWriter(m_File);
	    BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
	    PrintWriter printWriter = new PrintWriter(bufferedWriter, true);

	    if(dialog.m_AllRadioButton.isSelected())
	    {
		printWriter.print(dialog.m_Profile.getProfileString());
	    }
	    else
	    {
		// In selectable mode the summary is always written first, even with no box ticked, and the
		// other sections follow in this fixed order rather than the check box order.
		printWriter.print(dialog.m_Profile.getSummarySectionString());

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
		    // The volume box alone writes five sections: volume, repository, snapshot, missing
		    // volume and mirror.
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
	    
	    // The PrintWriter's autoflush applies only to println, so this flush pushes all printed
	    // text through the buffer before the underlying writer is closed.
	    printWriter.flush();
	    fileWriter.close();
	}
    }//end SaveProfileTask
}
