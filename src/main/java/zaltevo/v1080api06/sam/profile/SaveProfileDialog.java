/*
 * Shows a modal dialog that lets the user save either the whole storage-array profile or a chosen
 * set of its sections to a text file, using a file chooser embedded in the dialog. The constructor
 * builds the interface, preselecting sections from the caller's current tab, and then shows the
 * dialog. Approving the chooser remembers its directory in the PreferenceStore, adds the profile
 * extension and asks before overwriting an existing file. It then opens a BusyWindow and starts a
 * SaveProfileTask, which reads the radio button and check box states and writes the matching
 * profile text. The task reports back through done, which closes both windows, or through
 * handleException, which closes only the busy window and shows the error.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.ExtensionFileFilter;
import zaltevo.v1080api06.shared.MessageBox;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.WorkaroundJFileChooser;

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
import java.io.PrintWriter;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Defines a modal dialog in which the user can select a file in which to
 * save the profile.
 *
 * @see Profile
 */
class SaveProfileDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
   /**
    * Constants
    */
   private static final int NUM_CHECK_BOX_COLUMNS = 2;
   /**
    * Minimum dialog size in pixels. buildUserInterface uses the preferred size instead when that
    * is larger on either axis.
    */
   private static final int DEFAULT_WIDTH = 450;
   private static final int DEFAULT_HEIGHT = 500;

   /**
    * Member variables
    */
   private JCheckBox m_ControllerSectionCheckBox;
   private JCheckBox m_DriveSectionCheckBox;
   private JCheckBox m_PartitionSectionCheckBox;
   private JCheckBox m_TraySectionCheckBox;
   private JCheckBox m_VolumeGroupSectionCheckBox;
   private JCheckBox m_VolumeSectionCheckBox;
   private JCheckBox m_DriveChannelSectionCheckBox;
   private JCheckBox m_SummarySectionCheckBox;
   /**
    * The chooser sits inside the dialog rather than in a separate window, so its approve and
    * cancel buttons act as the dialog's own Save and Cancel buttons through actionPerformed.
    */
   private JFileChooser m_FileSelection;
   /**
    * When this is selected, SaveProfileTask ignores every check box and writes the full profile
    * string.
    */
   private JRadioButton m_AllRadioButton;
   private JRadioButton m_SelectableRadioButton;
   private Profile m_Profile;
   /**
    * Set only while a save is running: startSaveProfileTask creates it, and done or
    * handleException disposes it and sets it back to null.
    */
   private BusyWindow m_BusyWindow;
   /**
    * Used for the header text when writing selected sections, and passed to the exception dialog.
    */
   private StorageArrayFacade m_Facade;

   /**
    * Constructor
    *
    * @param parent The parent window of the modal dialog.
    * @param profile The profile containing the information to be saved.
    * @param currentTab The currenlty selected tab.
    * @param facade Facade for the current storage array.
    */
   public SaveProfileDialog(Window parent, Profile profile, int currentTab,
                            StorageArrayFacade facade)
   {
      super(parent);
      m_Facade = facade;
      m_Profile = profile;
      getContentPane().setLayout(new BorderLayout());
      setTitle(
         Resource.getString("PROFILE_DIALOG_SAVE_AS_DIALOG_TITLE")
         );
      // The interface must be built and sized before the dialog is shown, because
      // buildUserInterface calls setSize from the preferred size of the finished content pane.
      buildUserInterface(currentTab);
      setVisible(true);
   }

   /**
    * Handles the notification that a component's action has ocurred.
    *
    * @param event The event.
    */
    public void actionPerformed(ActionEvent event)
    {
       // Choosing between the two radio buttons only enables or disables the section check boxes.
       // Their selected states are kept, so switching back to selectable mode restores the earlier
       // choice.
       if (event.getSource() == m_AllRadioButton)
       {
          m_ControllerSectionCheckBox.setEnabled(false);
          m_VolumeGroupSectionCheckBox.setEnabled(false);
          m_VolumeSectionCheckBox.setEnabled(false);
          m_DriveSectionCheckBox.setEnabled(false);
          m_TraySectionCheckBox.setEnabled(false);
          m_PartitionSectionCheckBox.setEnabled(false);
          m_DriveChannelSectionCheckBox.setEnabled(false);
          m_SummarySectionCheckBox.setEnabled(false);
       }
       else if (event.getSource() == m_SelectableRadioButton)
       {
          m_ControllerSectionCheckBox.setEnabled(true);
          m_VolumeGroupSectionCheckBox.setEnabled(true);
          m_VolumeSectionCheckBox.setEnabled(true);
          m_DriveSectionCheckBox.setEnabled(true);
          m_TraySectionCheckBox.setEnabled(true);
          m_PartitionSectionCheckBox.setEnabled(true);
          m_DriveChannelSectionCheckBox.setEnabled(true);
          m_SummarySectionCheckBox.setEnabled(true);
       }
       else if (event.getSource() == m_FileSelection)
       {
          // JFileChooser sends the command "ApproveSelection" when its approve button is pressed.
          // Any other command from the chooser, such as cancel, falls through to the else branch
          // and closes the dialog.
          if (event.getActionCommand().equals("ApproveSelection"))
          {
             File file = m_FileSelection.getSelectedFile();
             // The directory is saved before the null check, so the next dialog opens in it even
             // if no file was chosen.
             PreferenceStore.getInstance().put(
                "zaltevo.v1080api06.sam.profile.ProfileDialogSave_DIR",
                m_FileSelection.getCurrentDirectory()
                );
             // A null selection does nothing and leaves the dialog open.
             if (file != null)
                this.saveFile(file);
          }
          else
          {
             // Closing through a WINDOW_CLOSING event runs the same window listeners as closing by
             // the title bar.
             dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
          }
       }
    }

   /**
    * Handles the notification that a background task is done performing an
    * operation.
    */
   public void done()
   {
      /* Close the busy window */
      m_BusyWindow.setVisible(false);
      // The busy window is disposed and its field cleared so that a later save can create a fresh
      // one.
      m_BusyWindow.dispose();
      m_BusyWindow = null;

      /* Close dialog */
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
   }

   /**
    * Handles the notification of an exception performing a background task.
    */
   public void handleException(Exception ex)
   {
      /* Close the busy window */
      m_BusyWindow.setVisible(false);
      m_BusyWindow.dispose();
      m_BusyWindow = null;

      // Unlike done, this path leaves the save dialog open, so the user can try again with another
      // file or location.
      ExceptionHandler.showDialog(
         this,
         ex,
         Resource.getString("ERROR_WRITING_FILE"),
         Resource.getString("SAVE_PROFILE_OP_MESG"),
         m_Facade
         );
   }

   /**
    * Initializes and displays the user interface on the dialog.
    *
    * @param currentTab The currently selected tab.
    */
   private void buildUserInterface(int currentTab)
   {
      ButtonGroup saveOptionButtonGroup = new ButtonGroup();
      GridBagConstraints c = new GridBagConstraints();
      GridBagLayout layout = new GridBagLayout();
      JPanel savePanel = new JPanel();
      JPanel checkBoxPanel = new JPanel();
      JPanel fileChooserPanel = new JPanel();

      savePanel.setLayout(layout);
      savePanel.setBorder(
         new TitledBorder(Resource.getString("SAVE_PROFILE_SECTION_TITLE"))
         );

      // With gridwidth REMAINDER, every component added under these constraints ends its row, so
      // the two radio buttons stack vertically.
      c.gridx = GridBagConstraints.RELATIVE;
      c.weightx = .01;
      c.weighty = 0;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.gridwidth = GridBagConstraints.REMAINDER;
      m_AllRadioButton = new JRadioButton(
         Resource.getString("SAVE_PROFILE_ALL_RADIO_BUTTON")
         );
      m_AllRadioButton.addActionListener(this);
      m_AllRadioButton.setMnemonic(
         Resource.getChar("SAVE_PROFILE_ALL_RADIO_BUTTON_MNEMONIC")
        );
      layout.setConstraints(m_AllRadioButton, c);
      savePanel.add(m_AllRadioButton);

      m_SelectableRadioButton = new JRadioButton(
          Resource.getString("SAVE_PROFILE_SELECT_RADIO_BUTTON")
          );
      m_SelectableRadioButton.addActionListener(this);
      m_SelectableRadioButton.setMnemonic(
         Resource.getChar("SAVE_PROFILE_SELECT_RADIO_BUTTON_MNEMONIC")
         );
      layout.setConstraints(m_SelectableRadioButton, c);
      savePanel.add(m_SelectableRadioButton);

      // Putting both buttons in one group makes them mutually exclusive. Exactly one is selected
      // after the tab-based preselection below.
      saveOptionButtonGroup.add(m_AllRadioButton);
      saveOptionButtonGroup.add(m_SelectableRadioButton);

      // Five rows of two columns give ten cells for the eight check boxes. Boxes fill row by row
      // in the order they are added, so Summary and Controller share the first row.
      checkBoxPanel.setLayout(
         new GridLayout(
            5,
            NUM_CHECK_BOX_COLUMNS
            )
         );

      // The boxes are added in the same order as tab indices 0 to 7 in the switch below, from
      // Summary through Partition.
      m_SummarySectionCheckBox = new JCheckBox(
         Resource.getString("SAVE_PROFILE_SUMMARY_CHECK_BOX")
         );
      m_SummarySectionCheckBox.setMnemonic(
         Resource.getChar("SAVE_PROFILE_SUMMARY_CHECK_BOX_MNEMONIC")
         );
      checkBoxPanel.add(m_SummarySectionCheckBox);

      m_ControllerSectionCheckBox = new JCheckBox(
         Resource.getString("SAVE_PROFILE_CONTROLLER_CHECK_BOX")
         );
      m_ControllerSectionCheckBox.setMnemonic(
         Resource.getChar("SAVE_PROFILE_CONTROLLER_CHECK_BOX_MNEMONIC")
         );
      checkBoxPanel.add(m_ControllerSectionCheckBox);

      m_VolumeGroupSectionCheckBox = new JCheckBox(
         Resource.getString("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX")
         );
      m_VolumeGroupSectionCheckBox.setMnemonic(
         Resource.getChar("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX_MNEMONIC")
         );
      checkBoxPanel.add(m_VolumeGroupSectionCheckBox);

      m_VolumeSectionCheckBox = new JCheckBox(
         Resource.getString("SAVE_PROFILE_VOLUME_CHECK_BOX")
         );
      m_VolumeSectionCheckBox.setMnemonic(
         Resource.getChar("SAVE_PROFILE_VOLUME_CHECK_BOX_MNEMONIC")
         );
      checkBoxPanel.add(m_VolumeSectionCheckBox);

      m_DriveSectionCheckBox = new JCheckBox(
         Resource.getString("SAVE_PROFILE_DRIVE_CHECK_BOX")
         );
      m_DriveSectionCheckBox.setMnemonic(
         Resource.getChar("SAVE_PROFILE_DRIVE_CHECK_BOX_MNEMONIC")
         );
      checkBoxPanel.add(m_DriveSectionCheckBox);

      m_DriveChannelSectionCheckBox = new JCheckBox(
         Resource.getString("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX")
         );
      m_DriveChannelSectionCheckBox.setMnemonic(
         Resource.getChar("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX_MNEMONIC")
         );
      checkBoxPanel.add(m_DriveChannelSectionCheckBox);

      m_TraySectionCheckBox = new JCheckBox(
         Resource.getString("SAVE_PROFILE_TRAY_CHECK_BOX")
         );
      m_TraySectionCheckBox.setMnemonic(
         Resource.getChar("SAVE_PROFILE_TRAY_CHECK_BOX_MNEMONIC")
         );
      checkBoxPanel.add(m_TraySectionCheckBox);

      m_PartitionSectionCheckBox = new JCheckBox(
         Resource.getString("SAVE_PROFILE_PARTITION_CHECK_BOX")
         );
      m_PartitionSectionCheckBox.setMnemonic(
         Resource.getChar("SAVE_PROFILE_PARTITION_CHECK_BOX_MNEMONIC")
         );
      checkBoxPanel.add(m_PartitionSectionCheckBox);

      // These constraints apply only to the check box panel. It keeps its preferred size, stays on
      // the left, and is indented 20 pixels on the left and right.
      c.weightx = 1.0;
      c.weighty = 0;
      c.fill = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.WEST;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.insets = new Insets(1, 20, 1, 20);
      layout.setConstraints(checkBoxPanel, c);
      savePanel.add(checkBoxPanel);

      /* Tab index 8 is the "all sections" tab */
      if (currentTab == 8)
      {
         // doClick fires actionPerformed, since the listener is already attached. That disables
         // every section check box, matching the save-all mode.
         m_AllRadioButton.doClick();
      }
      else
      {
         // Each tab from 0 to 7 preselects its one matching section. For example, tab 3 checks
         // only the Volume box, which then writes the volume, repository, snapshot, missing-volume
         // and mirror text.
         switch (currentTab)
         {
            case 0:
               m_SummarySectionCheckBox.setSelected(true);
               break;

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
               // An unknown index is only traced. No box gets checked, but the dialog still
               // switches to selectable mode below.
               Trace.println(
                  79, "Unknown tab index in " +
                  "SaveProfileDialog.buildUserInterface()."
                  );
               break;
         }

         // This is done after the switch so that actionPerformed enables all the check boxes,
         // leaving the preselected one checked and editable.
         m_SelectableRadioButton.doClick();
      }

      fileChooserPanel.setBorder(
         new TitledBorder(Resource.getString("SAVE_PROFILE_FILE_TITLE"))
         );
      fileChooserPanel.setLayout(new BorderLayout());

      ExtensionFileFilter fileFilter = new ExtensionFileFilter(
         Resource.getString("PROFILE_FILE_FILTER_EXTENSION"),
         Resource.getString("PROFILE_FILE_FILTER_DESCRIPTION")
         );

      // The chooser starts in the directory that actionPerformed stored in the PreferenceStore on
      // the last approved save.
      m_FileSelection = new WorkaroundJFileChooser((File)PreferenceStore.getInstance().
                    get("zaltevo.v1080api06.sam.profile.ProfileDialogSave_DIR"));
      m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PROFILE_BUTTON_TEXT"));
      m_FileSelection.setApproveButtonMnemonic(Resource.getChar("SAVE_PROFILE_BUTTON_MNEMONIC"));
      m_FileSelection.setApproveButtonToolTipText(
         Resource.getString("SAVE_PROFILE_TOOLTIP_TEXT")
         );
      m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
      m_FileSelection.addChoosableFileFilter(fileFilter);
      // The filter is both added to the choices and made the active one, so only profile files and
      // directories are listed at first.
      m_FileSelection.setFileFilter(fileFilter);
      m_FileSelection.addActionListener(this);

      fileChooserPanel.add(m_FileSelection, BorderLayout.CENTER);

      getContentPane().add(savePanel, BorderLayout.NORTH);
      getContentPane().add(fileChooserPanel, BorderLayout.CENTER);

      // For example, a preferred size of 400 by 620 becomes 450 by 620, and 500 by 300 becomes 500
      // by 500.
      int dlgWidth = getPreferredSize().width;
      int dlgHeight = getPreferredSize().height;

      if (dlgWidth < DEFAULT_WIDTH)
         dlgWidth = DEFAULT_WIDTH;
      if (dlgHeight < DEFAULT_HEIGHT)
         dlgHeight = DEFAULT_HEIGHT;

      setSize(new Dimension(dlgWidth, dlgHeight));
   }

   /**
    * Writes the profile to a file.
    *
    * @param file The file that will be overwritten.
    */
   private void saveFile(File file)
   {
      /* Open and write to the file. If the file exists, confirm first. */
      File theFile = new File(
         SamUtilities.addExtensionIfNeeded(
            file.getAbsolutePath(),
            Resource.getString("PROFILE_FILE_FILTER_EXTENSION")
            )
         );
      // Existence is checked once and stored, so exactly one of the two branches below runs for a
      // given call.
      boolean fileExists = theFile.exists();

      // The check uses the path after the extension is added. Choosing "report" therefore confirms
      // against the extended name that will actually be written.
      if (fileExists)
      {
         /* Post confirmation box asking about file write operation. */
         MessageBox confirmDialog = new MessageBox(
            this,
            Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"),
            Resource.getGlobalString("FILE_OVERWRITE_CONFIRM"),
            3,
            8,
            10
            );
         confirmDialog.setVisible(true);
         // The save starts from the listener only for the confirming response. Any other response
         // ends without writing, and the save dialog stays open.
         confirmDialog.addWindowListener(
            new WindowAdapter()
            {
               public void windowClosed(WindowEvent e)
               {
                  int choice = ((MessageBox)(e.getSource())).getResponse();
                  /* Only save if the user confirms the overwrite. */
                  if (choice == 14)
                     startSaveProfileTask(theFile);
               }
            });
      }

      if (!fileExists)
         startSaveProfileTask(theFile);
   }

   /**
    * Starts the save profile background task and a busy dialog.
    *
    * @param file The file that will be overwritten.
    */
   private void startSaveProfileTask(File file)
   {
      // The busy window must exist before the task starts, because done and handleException
      // dispose it when the task finishes.
      m_BusyWindow = new BusyWindow(this);
      m_BusyWindow.setVisible(true);
      // The file is written on the background task, while this dialog waits for done or
      // handleException.
      new SaveProfileTask(this, file).start();
   }

   /**
    * Defines a background task for saving the profile to a file.
    */
   private class SaveProfileTask extends BackgroundTask
   {
      /**
       * The file to write.
       */
      File m_File;

      /**
       * Constructor.
       *
       * @param op The background task complete interface to be notified
       *           when the task is complete.
       * @param file The file that will be overwritten.
       */
      public SaveProfileTask(BackgroundTaskComplete op, File file)
      {
         // The BusyWindow-owning dialog is passed as the completion target, so it receives done or
         // handleException.
         super(op);
         // By this point the file name already has the extension added and any overwrite has been
         // confirmed.
         m_File = file;
      }

      /**
       * Writes the selected profile sections to the file.
       */
      public void performOp() throws Exception
      {
         /* Open and write to the file. */
         FileWriter fileWriter = new FileWriter(m_File);
         BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
         // Auto-flush is turned on, so each println is flushed through the BufferedWriter. Plain
         // print calls stay buffered until the flush at the end.
         PrintWriter printWriter = new PrintWriter(bufferedWriter, true);

         /* Get all selected sections of the profile */
         if (m_AllRadioButton.isSelected())
         {
            // The full profile string is written as one print call. It does not go through the
            // header logic used for selected sections.
            printWriter.print(m_Profile.getProfileString());
         }
         else
         {
            /* Profile header */
            if (!m_SummarySectionCheckBox.isSelected())
            {
               // A separate header and a blank line are written only when Summary is unchecked.
               // For example, Drive plus Tray gives the header, then the drive text, then the tray
               // text. Summary plus Tray gives the summary text followed by the tray text.
               printWriter.println(m_Profile.getHeaderText(m_Facade.getStorageArrayInfo()));
               printWriter.println();
            }

            /* Summary section */
            if (m_SummarySectionCheckBox.isSelected())
               printWriter.print(m_Profile.getSummarySectionString());

            /* Controller section */
            if (m_ControllerSectionCheckBox.isSelected())
               printWriter.print(m_Profile.getControllerSectionString());

            /* Volume group section */
            if (m_VolumeGroupSectionCheckBox.isSelected())
               printWriter.print(m_Profile.getVolumeGroupSectionString());

            /* Volume section */
            if (m_VolumeSectionCheckBox.isSelected())
            {
               // One Volume check box covers five related sections, which are written one after
               // another in this fixed order.
               printWriter.print(m_Profile.getVolumeSectionString());
               printWriter.print(m_Profile.getRepositorySectionString());
               printWriter.print(m_Profile.getSnapshotSectionString());
               printWriter.print(m_Profile.getMissingVolumeSectionString());
               printWriter.print(m_Profile.getMirrorSectionString());
            }

            /* Drive section */
            if (m_DriveSectionCheckBox.isSelected())
               printWriter.print(m_Profile.getDriveSectionString());

            /* Drive Channel section */
            if (m_DriveChannelSectionCheckBox.isSelected())
               printWriter.print(m_Profile.getDriveChannelSectionString());

            /* Tray section */
            if (m_TraySectionCheckBox.isSelected())
               printWriter.print(m_Profile.getTraySectionString());

            /* Partition section */
            if (m_PartitionSectionCheckBox.isSelected())
               printWriter.print(m_Profile.getPartitionSectionString());
         }

         /* Close the stream */
         printWriter.flush();
         // The flush must come first, so the buffered text reaches the FileWriter before it
         // closes. Sections always appear in the order of the checks above, however the boxes were
         // clicked.
         fileWriter.close();
      }
   } /* SaveProfileTask */
}
