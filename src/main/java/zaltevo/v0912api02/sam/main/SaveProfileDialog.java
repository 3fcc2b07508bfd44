/*
 * Shows a dialog that writes a storage array profile, either whole or as chosen sections, to a
 * text file. The constructor builds two radio buttons, seven section check boxes and an embedded
 * file chooser, preselects them from the tab index, and then shows the dialog. Approving in the
 * chooser records the chooser's directory and calls saveFile, which adds the profile extension and
 * asks before overwriting an existing file; startSaveProfileTask then shows a busy window and runs
 * SaveProfileTask in the background. The task reads the button states back from the dialog, and
 * done or handleException, as the task's completion callback, removes the busy window before
 * closing the dialog or reporting the error.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.WorkaroundJFileChooser;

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
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

class SaveProfileDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    private static final int NUM_CHECK_BOX_COLUMNS = 2;
    private static final int DEFAULT_WIDTH = 450, DEFAULT_HEIGHT = 500;
    /**
     * One check box per optional profile section; they are enabled only in selectable mode, and
     * the background task reads their selected state when it writes the file.
     */
    private JCheckBox m_ControllerSectionCheckBox, m_DriveSectionCheckBox, m_PartitionSectionCheckBox, m_TraySectionCheckBox, m_VolumeGroupSectionCheckBox, m_VolumeSectionCheckBox, m_DriveChannelSectionCheckBox;
    private JFileChooser m_FileSelection;
    private JRadioButton m_AllRadioButton, m_SelectableRadioButton;
    private Profile m_Profile;
    private MainFrame m_MainFrame;
    /**
     * Exists only while a save runs: created in startSaveProfileTask, then disposed and set to
     * null by done or handleException.
     */
    private BusyWindow m_BusyWindow;
    private StorageArrayFacade m_Facade;

    /**
     * tabSelection decides which radio button and check box start selected; the UI is fully built
     * and sized before setVisible so the dialog opens at its final size.
     */
    public SaveProfileDialog(Window parent, Profile profile, int tabSelection, MainFrame mainFrame, StorageArrayFacade facade)
    {
    	super(parent);
    	m_Facade = facade;
    	m_MainFrame = mainFrame;
      m_Profile = profile;
      getContentPane().setLayout(new BorderLayout());
      setTitle(Resource.getString("PROFILE_DIALOG_SAVE_AS_DIALOG_TITLE"));
      buildUserInterface(tabSelection);
      setVisible(true);
    }

    /**
     * Handles three sources. Choosing "all" disables the check boxes because the full profile is
     * written regardless of them; choosing "selectable" enables them again. Disabling leaves each
     * box's selected state intact, so switching back restores the earlier choices.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == m_AllRadioButton)
        {
            m_ControllerSectionCheckBox.setEnabled(false);
            m_VolumeGroupSectionCheckBox.setEnabled(false);
            m_VolumeSectionCheckBox.setEnabled(false);
            m_DriveSectionCheckBox.setEnabled(false);
            m_TraySectionCheckBox.setEnabled(false);
            m_PartitionSectionCheckBox.setEnabled(false);
            m_DriveChannelSectionCheckBox.setEnabled(false);
        }
        else if (evt.getSource() == m_SelectableRadioButton)
        {

            m_ControllerSectionCheckBox.setEnabled(true);
            m_VolumeGroupSectionCheckBox.setEnabled(true);
            m_VolumeSectionCheckBox.setEnabled(true);
            m_DriveSectionCheckBox.setEnabled(true);
            m_TraySectionCheckBox.setEnabled(true);
            m_PartitionSectionCheckBox.setEnabled(true);
            m_DriveChannelSectionCheckBox.setEnabled(true);
        }
        else if (evt.getSource() == m_FileSelection)
        {
            // Any other command from the chooser, such as its cancel button, closes the dialog
            // instead of saving.
            if (evt.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
            {
                File selectedFile = m_FileSelection.getSelectedFile();
                // Save away the directory so we can remember it for next time.
                m_MainFrame.getPreferenceStore().putApplicationPreference(
                    "zaltevo.v0912api02.sam.main.ProfileDialogSave_DIR", m_FileSelection.getCurrentDirectory());
                // The directory preference is stored even when no file is selected; a save starts
                // only when there is a file.
                if (selectedFile != null)
                   saveFile(selectedFile);
            }
            else
               dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Called once the task finishes without error; after the busy window is removed, a
     * WINDOW_CLOSING event is sent so the dialog closes as it would for a user close.
     */
    public void done()
    {
        m_BusyWindow.setVisible(false);
        m_BusyWindow.dispose();
        m_BusyWindow = null;
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Unlike done, this does not close the dialog, so after the error dialog the user can pick
     * another file and try again.
     */
    public void handleException(Exception e)
    {
        m_BusyWindow.setVisible(false);
        m_BusyWindow.dispose();
        m_BusyWindow = null;
        ExceptionHandler.showDialog(this, e,
          SamResource.getString("ERROR_WRITING_FILE"),
          Resource.getString("SAVE_PROFILE_OP_MESG"), m_Facade);
    }

    /**
     * Builds a top panel with the mode radio buttons above a grid of section check boxes and a
     * bottom panel holding the file chooser, applies the initial selection from tabSelection, and
     * then fixes the dialog size.
     */
    private void buildUserInterface(int tabSelection)
    {
      ButtonGroup buttonGroup = new ButtonGroup();
      GridBagConstraints constraints = new GridBagConstraints();
      GridBagLayout gridBag = new GridBagLayout();
      JPanel topPanel = new JPanel();
      JPanel checkBoxPanel = new JPanel();
      JPanel bottomPanel = new JPanel();

      topPanel.setLayout(gridBag);
      topPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_SECTION_TITLE")));

      constraints.gridx = GridBagConstraints.RELATIVE ;
      constraints.weightx = 0.01;
      constraints.weighty = 0;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      // REMAINDER makes each radio button end its row, so the two buttons stack vertically.
      constraints.gridwidth = GridBagConstraints.REMAINDER;

      m_AllRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_ALL_RADIO_BUTTON"));
      m_AllRadioButton.addActionListener(this);
      m_AllRadioButton.setMnemonic(
          Resource.getChar("SAVE_PROFILE_ALL_RADIO_BUTTON_MNEMONIC"));
      gridBag.setConstraints(m_AllRadioButton, constraints);
      topPanel.add(m_AllRadioButton);

      m_SelectableRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_SELECT_RADIO_BUTTON"));
      m_SelectableRadioButton.addActionListener(this);
      m_SelectableRadioButton.setMnemonic(
          Resource.getChar("SAVE_PROFILE_SELECT_RADIO_BUTTON_MNEMONIC"));
      gridBag.setConstraints(m_SelectableRadioButton, constraints);
      topPanel.add(m_SelectableRadioButton);

      // Grouping makes the two radio buttons mutually exclusive.
      buttonGroup.add(m_AllRadioButton);
      buttonGroup.add(m_SelectableRadioButton);

      // With four rows fixed, GridLayout places the seven boxes in two columns filled row by row,
      // leaving the last cell empty.
      checkBoxPanel.setLayout(new GridLayout(4, NUM_CHECK_BOX_COLUMNS));

      m_ControllerSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_CONTROLLER_CHECK_BOX"));
      m_ControllerSectionCheckBox.setMnemonic(
          Resource.getChar("SAVE_PROFILE_CONTROLLER_CHECK_BOX_MNEMONIC"));
      checkBoxPanel.add(m_ControllerSectionCheckBox);

      m_VolumeGroupSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX"));
      m_VolumeGroupSectionCheckBox.setMnemonic(
          Resource.getChar("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX_MNEMONIC"));
      checkBoxPanel.add(m_VolumeGroupSectionCheckBox);

      m_VolumeSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_VOLUME_CHECK_BOX"));
      m_VolumeSectionCheckBox.setMnemonic(
          Resource.getChar("SAVE_PROFILE_VOLUME_CHECK_BOX_MNEMONIC"));
      checkBoxPanel.add(m_VolumeSectionCheckBox);

      m_DriveSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_DRIVE_CHECK_BOX"));
      m_DriveSectionCheckBox.setMnemonic(
          Resource.getChar("SAVE_PROFILE_DRIVE_CHECK_BOX_MNEMONIC"));
      checkBoxPanel.add(m_DriveSectionCheckBox);

      m_DriveChannelSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX"));
      m_DriveChannelSectionCheckBox.setMnemonic(
          Resource.getChar("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX_MNEMONIC"));
      checkBoxPanel.add(m_DriveChannelSectionCheckBox);

      m_TraySectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_TRAY_CHECK_BOX"));
      m_TraySectionCheckBox.setMnemonic(
          Resource.getChar("SAVE_PROFILE_TRAY_CHECK_BOX_MNEMONIC"));
      checkBoxPanel.add(m_TraySectionCheckBox);

      m_PartitionSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_PARTITION_CHECK_BOX"));
      m_PartitionSectionCheckBox.setMnemonic(
          Resource.getChar("SAVE_PROFILE_PARTITION_CHECK_BOX_MNEMONIC"));
      checkBoxPanel.add(m_PartitionSectionCheckBox);

      // The same constraints object is reused for the check box panel: fill NONE and anchor WEST
      // keep it at its natural width on the left, and the insets indent it 20 pixels on each side.
      constraints.weightx = 1.0;
      constraints.weighty = 0;
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.WEST ;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(1, 20, 1, 20);
      gridBag.setConstraints(checkBoxPanel, constraints);
      topPanel.add(checkBoxPanel);

      // Tab 0 is the summary tab; other tabs preselect their own section.
      if (tabSelection == 0)
        m_AllRadioButton.doClick();
      else
      {
        // Tabs 1 to 7 each preselect one box: controller, volume group, volume, drive, drive
        // channel, tray, partition. An unknown index logs a trace message and leaves every box
        // clear, yet selectable mode is still chosen.
        switch (tabSelection)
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
          default:
            Trace.println(79,
              "Unknown tab index in SaveProfileDialog.buildUserInterface().");
            break;
        }

        // doClick fires actionPerformed, so the check boxes are enabled by the same code that
        // handles a user click.
        m_SelectableRadioButton.doClick();
      }

      bottomPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_FILE_TITLE")));
      bottomPanel.setLayout(new BorderLayout());

      ExtensionFileFilter filter1 = new ExtensionFileFilter(
          Resource.getString("PROFILE_FILE_FILTER_EXTENSION"),
          Resource.getString("PROFILE_FILE_FILTER_DESCRIPTION"));

      // The chooser opens in the directory stored by the last approved save; the preference is
      // stored as a File, which is why it is cast here.
      m_FileSelection = new WorkaroundJFileChooser((File)
        m_MainFrame.getPreferenceStore().getApplicationPreference(
          "zaltevo.v0912api02.sam.main.ProfileDialogSave_DIR"));

      m_FileSelection.setApproveButtonText(
          Resource.getString("SAVE_PROFILE_BUTTON_TEXT"));
      m_FileSelection.setApproveButtonMnemonic(Resource.getChar("SAVE_PROFILE_BUTTON_MNEMONIC"));
      m_FileSelection.setApproveButtonToolTipText(
          Resource.getString("SAVE_PROFILE_TOOLTIP_TEXT"));

      // Only files can be chosen, and the profile filter is both added to the list and made
      // active.
      m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
      m_FileSelection.addChoosableFileFilter(filter1);
      m_FileSelection.setFileFilter(filter1);
      m_FileSelection.addActionListener(this);
      bottomPanel.add(m_FileSelection, BorderLayout.CENTER);

      getContentPane().add(topPanel, BorderLayout.NORTH);
      getContentPane().add(bottomPanel, BorderLayout.CENTER);

      // Enforce a minimum dialog size.
      int width = 0, height = 0;
      // Preferred size is raised to at least 450 by 500; for example a preferred 380 by 620
      // becomes 450 by 620.
      width = getPreferredSize().width;
      height = getPreferredSize().height;
      if (width < DEFAULT_WIDTH)
        width = DEFAULT_WIDTH;
      if (height < DEFAULT_HEIGHT)
        height = DEFAULT_HEIGHT;
      setSize(new Dimension(width, height));
    }


    /**
     * Adds the profile extension to the path when needed; a new file is saved at once, while an
     * existing one is saved only after the overwrite box closes with the affirmative response, and
     * any other response writes nothing.
     */
    private void saveFile(File f)
    {

        Object startArgs = null;

        File saveFile = new File(SamUtilities.addExtensionIfNeeded(f.getAbsolutePath(),
            Resource.getString("PROFILE_FILE_FILTER_EXTENSION")));
        boolean fileExists = saveFile.exists();

        if (fileExists)
        {
            MessageBox overWriteDialog = new MessageBox(this, Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"),
                SamResource.getGlobalString("FILE_OVERWRITE_CONFIRM"), 3, 8, 10);
            overWriteDialog.setVisible(true);
            // A final copy is needed so the anonymous listener can use the file.
            final File fFile = saveFile;
            overWriteDialog.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent evt)
                {
                    MessageBox source = (MessageBox) evt.getSource();
                    int response = source.getResponse();
                    // 14 is the affirmative response.
                    if (response == 14)
                        startSaveProfileTask(fFile);
                }
            });
        }

        // Uses the same flag as the branch above, so exactly one of the two paths can start the
        // task.
        if (!fileExists)
            startSaveProfileTask(saveFile);
    }

    /**
     * The busy window is shown before the task starts; the dialog is passed both as the source of
     * the profile and button states and as the completion callback.
     */
    final void startSaveProfileTask(File f)
    {
      m_BusyWindow = new BusyWindow(this);
      m_BusyWindow.setVisible(true);
      new SaveProfileTask(this, this, f).start();
    }

    /**
     * Static nested class holding an explicit dialog reference; being nested lets it read the
     * dialog's private fields.
     */
    private static class SaveProfileTask extends BackgroundTask
    {
      File m_File;
      private final SaveProfileDialog dialog;

    	public SaveProfileTask(SaveProfileDialog dialog1, BackgroundTaskComplete btc, File f)
    	{
    	  super(btc);
    	  dialog = dialog1;
    	  m_File = f;
    	}

    	/**
    	 * FileWriter creates the file or truncates an existing one. In selectable mode the summary
    	 * section is always written first, even when no box is checked, followed by each checked
    	 * section in grid order.
    	 */
    	public void performOp() throws Exception
      {
        OutputStreamWriter fstream = new FileWriter(m_File);
        BufferedWriter out = new BufferedWriter(fstream);
        PrintWriter output = new PrintWriter(out, true);

        if (dialog.m_AllRadioButton.isSelected())
        {
          output.print(dialog.m_Profile.getProfileString());
        }
        else
        {
            output.print(dialog.m_Profile.getSummarySectionString());
            if (dialog.m_ControllerSectionCheckBox.isSelected())
                output.print(dialog.m_Profile.getControllerSectionString());
            if (dialog.m_VolumeGroupSectionCheckBox.isSelected())
                output.print(dialog.m_Profile.getVolumeGroupSectionString());
            // The volume box also brings in the repository, snapshot, missing volume and mirror
            // sections.
            if (dialog.m_VolumeSectionCheckBox.isSelected())
            {
                output.print(dialog.m_Profile.getVolumeSectionString());
                output.print(dialog.m_Profile.getRepositorySectionString());
                output.print(dialog.m_Profile.getSnapshotSectionString());
                output.print(dialog.m_Profile.getMissingVolumeSectionString());
                output.print(dialog.m_Profile.getMirrorSectionString());
            }
            if (dialog.m_DriveSectionCheckBox.isSelected())
                output.print(dialog.m_Profile.getDriveSectionString());
            if (dialog.m_DriveChannelSectionCheckBox.isSelected())
                output.print(dialog.m_Profile.getDriveChannelSectionString());
            if (dialog.m_TraySectionCheckBox.isSelected())
                output.print(dialog.m_Profile.getTraySectionString());
            if (dialog.m_PartitionSectionCheckBox.isSelected())
                output.print(dialog.m_Profile.getPartitionSectionString());
        }
        // PrintWriter's auto-flush acts only on println, printf and format, so text written with
        // print stays buffered; this flush must come before closing fstream because closing it
        // directly bypasses the BufferedWriter and PrintWriter above it.
        output.flush();
        fstream.close();
      }
    }
}
