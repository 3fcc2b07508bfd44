/*
 * Lets the user write the current profile's text to a file, either the whole profile or a chosen
 * set of sections. The constructor builds two radio buttons, the section check boxes and an
 * embedded file chooser, presets them from the tab name, and then shows the dialog. Approving in
 * the chooser stores the directory and calls saveFile, which may ask before overwriting and then
 * starts a background task to write the file. The task reports back through done or
 * handleException, which share m_BusyWindow with startSaveProfileTask; done also closes the
 * dialog.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;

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
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Acts as the listener for both radio buttons and the file chooser, and as the completion callback
 * handed to SaveProfileTask.
 */
class SaveProfileDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
  /**
   * With one column, the GridLayout stacks the section check boxes vertically.
   */
  private final static int NUM_CHECK_BOX_COLUMNS = 1;
  /**
   * Lower bounds on the dialog size applied at the end of buildUserInterface; a larger preferred
   * size is kept as is.
   */
  private final static int DEFAULT_WIDTH = 450;
  private final static int DEFAULT_HEIGHT = 500;
  /**
   * PreferenceStore key for the chooser's directory, read when the chooser is created and written
   * on every approve.
   */
  private final static String PREF_DIR_KEY = "zaltevo.v1084api04.sam.profile.ProfileDialogSave_DIR";

  /**
   * performOp reads these check boxes only when the selectable radio button is selected; in "All"
   * mode their state is ignored.
   */
  private JCheckBox m_PartitionSectionCheckBox;
  private JCheckBox m_StorageSectionCheckBox;
  private JCheckBox m_CopyServicesSectionCheckBox;
  private JCheckBox m_HardwareSectionCheckBox;
  private JCheckBox m_SummarySectionCheckBox;

  private JFileChooser  m_FileSelection;

  private JRadioButton m_AllRadioButton;
  private JRadioButton m_SelectableRadioButton;

  private Profile m_Profile;

  /**
   * Set in startSaveProfileTask and disposed and cleared by done or handleException, so it is
   * non-null only while a save is running.
   */
  private BusyWindow m_BusyWindow;

  private StorageArrayFacade m_Facade;
  private String m_TabName;
  /**
   * When false, the copy-services check box is still created but never added to the panel, so the
   * user cannot see or toggle it.
   */
  private boolean m_HasCopyServicesSubCategories = true;
  /*
   * Public Methods
   */
  public SaveProfileDialog(Window owner, Profile profile, StorageArrayFacade facade, String TabName, boolean hasCopyServicesSubCategories)
  {
    super(owner);

    m_Facade = facade;
    m_TabName = TabName;
    m_Profile = profile;
    m_HasCopyServicesSubCategories = hasCopyServicesSubCategories;

    getContentPane().setLayout(new BorderLayout());

    setTitle(Resource.getString("PROFILE_DIALOG_SAVE_AS_DIALOG_TITLE"));

    // Must run after the fields above are assigned, because buildUserInterface reads m_TabName and
    // m_HasCopyServicesSubCategories.
    buildUserInterface();

    setVisible(true);
  }

  /*
   * ActionListener Interface
   */
  public void actionPerformed(ActionEvent e)
  {
     // "All" greys out the section boxes but keeps their checked state, so switching back to
     // selectable restores the earlier choice.
     if(e.getSource() == m_AllRadioButton)
     {
        m_StorageSectionCheckBox.setEnabled(false);
        m_CopyServicesSectionCheckBox.setEnabled(false);
        m_HardwareSectionCheckBox.setEnabled(false);
        m_PartitionSectionCheckBox.setEnabled(false);
        m_SummarySectionCheckBox.setEnabled(false);
     }
     else if(e.getSource() == m_SelectableRadioButton)
     {
        m_StorageSectionCheckBox.setEnabled(true);
        m_CopyServicesSectionCheckBox.setEnabled(true);
        m_HardwareSectionCheckBox.setEnabled(true);
        m_PartitionSectionCheckBox.setEnabled(true);
        m_SummarySectionCheckBox.setEnabled(true);
     }
     else if (e.getSource() == m_FileSelection)
     {
        // JFileChooser sends "ApproveSelection" for the approve button; any other command, such as
        // cancel, closes the dialog.
        if (e.getActionCommand().equals("ApproveSelection"))
        {
           File f = m_FileSelection.getSelectedFile();

           PreferenceStore prefStore = PreferenceStore.getInstance();
           // The directory is remembered even when no file is selected, so the next dialog opens
           // there.
           prefStore.put(PREF_DIR_KEY, m_FileSelection.getCurrentDirectory());

           if (f != null)
           {
              saveFile(f);
           }
        }
        else
        {
           // Closing by posting WINDOW_CLOSING runs the same window listeners and close handling
           // as the title-bar close button.
           dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
     }
  }

  /*
   * BackgroundTaskComplete Interface
   */
  public void done()
  {
     // Called after performOp finishes without throwing; it relies on startSaveProfileTask having
     // created the busy window.
     m_BusyWindow.setVisible(false);
     m_BusyWindow.dispose();
     m_BusyWindow = null;

     dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  public void handleException(Exception e)
  {
     m_BusyWindow.setVisible(false);
     m_BusyWindow.dispose();
     m_BusyWindow = null;

     // Unlike done, this does not close the dialog, so the user can pick another file and try
     // again.
     ExceptionHandler.showDialog(this, e, Resource.getString("ERROR_WRITING_FILE"), Resource.getString("SAVE_PROFILE_OP_MESG"), m_Facade);
  }

  /*
   * Private Methods
   */
  private void buildUserInterface()
  {
    final ButtonGroup buttonGroup = new ButtonGroup();
    GridBagConstraints gbc = new GridBagConstraints();
    GridBagLayout gbl = new GridBagLayout();
    final JPanel checkBoxPanel = new JPanel();
    final JPanel fileSelectionPanel = new JPanel();

    checkBoxPanel.setLayout(gbl);
    checkBoxPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_SECTION_TITLE")));

    // RELATIVE placement with REMAINDER width puts each component on its own full row, so the two
    // radio buttons stack.
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.weightx = 0.01;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    m_AllRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_ALL_RADIO_BUTTON"));
    m_AllRadioButton.addActionListener(this);
    m_AllRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_ALL_RADIO_BUTTON_MNEMONIC"));
    gbl.setConstraints(m_AllRadioButton, gbc);
    checkBoxPanel.add(m_AllRadioButton);

    m_SelectableRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_SELECT_RADIO_BUTTON"));
    m_SelectableRadioButton.addActionListener(this);
    m_SelectableRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_SELECT_RADIO_BUTTON_MNEMONIC"));
    gbl.setConstraints(m_SelectableRadioButton, gbc);
    checkBoxPanel.add(m_SelectableRadioButton);

    buttonGroup.add(m_AllRadioButton);
    buttonGroup.add(m_SelectableRadioButton);

    JPanel scrollPane = new JPanel();
    // Six rows in one column, but at most five boxes are added, so at least one row stays empty.
    scrollPane.setLayout(new GridLayout(6, NUM_CHECK_BOX_COLUMNS));

    m_SummarySectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_SUMMARY_CHECK_BOX"));
    m_SummarySectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_SUMMARY_CHECK_BOX_MNEMONIC"));
    scrollPane.add(m_SummarySectionCheckBox);

    m_StorageSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_STORAGE_CHECK_BOX"));
    m_StorageSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_STORAGE_CHECK_BOX_MNEMONIC"));
    scrollPane.add(m_StorageSectionCheckBox);

    m_CopyServicesSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_COPY_SERVICES_CHECK_BOX"));
    m_CopyServicesSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_COPY_SERVICES_CHECK_BOX_MNEMONIC"));
    // The panel grows by one row only when copy-services sub-categories exist; otherwise the box
    // stays off screen.
    if (m_HasCopyServicesSubCategories) {
      scrollPane.add(m_CopyServicesSectionCheckBox);
    }

    m_PartitionSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_PARTITION_CHECK_BOX"));
    m_PartitionSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_PARTITION_CHECK_BOX_MNEMONIC"));
    scrollPane.add(m_PartitionSectionCheckBox);

    m_HardwareSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_HARDWARE_CHECK_BOX"));
    m_HardwareSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_HARDWARE_CHECK_BOX_MNEMONIC"));
    scrollPane.add(m_HardwareSectionCheckBox);

    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    // Left and right insets of 20 pixels indent the check-box block beneath the radio buttons.
    gbc.insets = new Insets(1, 20, 1, 20);

    gbl.setConstraints(scrollPane, gbc);
    checkBoxPanel.add(scrollPane);

    // doClick selects the button in the group and fires actionPerformed, which enables or disables
    // the section boxes to match.
    if (m_TabName.equalsIgnoreCase("ALL"))
    {
       m_AllRadioButton.doClick();
    }
    else
    {
       // A known tab name checks its matching section. An unknown name logs a severe trace and
       // leaves every box unchecked, but selectable mode is still chosen.
       if (m_TabName.equalsIgnoreCase("SYSTEM"))
       {
          m_SummarySectionCheckBox.setSelected(true);
       }
       else if (m_TabName.equalsIgnoreCase("COPYSERVICE"))
       {
          m_CopyServicesSectionCheckBox.setSelected(true);
       }
       else if (m_TabName.equalsIgnoreCase("HARDWARE"))
       {
          m_HardwareSectionCheckBox.setSelected(true);
       }
       else if (m_TabName.equalsIgnoreCase("STORAGE"))
       {
          m_StorageSectionCheckBox.setSelected(true);
       }
       else if (m_TabName.equalsIgnoreCase("HOSTMAPPING"))
       {
          m_PartitionSectionCheckBox.setSelected(true);
       }
       else
       {
          Trace.getComponent(79).println(Level.SEVERE, "Unknown tab in SaveProfileDialog.buildUserInterface().");
       }

       m_SelectableRadioButton.doClick();
    }

    fileSelectionPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_FILE_TITLE")));
    fileSelectionPanel.setLayout(new BorderLayout());

    ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("PROFILE_FILE_FILTER_EXTENSION"), Resource.getString("PROFILE_FILE_FILTER_DESCRIPTION"));

    PreferenceStore prefStore = PreferenceStore.getInstance();

    // Opens the chooser in the directory stored under PREF_DIR_KEY by the last approve.
    m_FileSelection = new WorkaroundJFileChooser((File) prefStore.get(PREF_DIR_KEY));
    m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PROFILE_BUTTON_TEXT"));
    m_FileSelection.setApproveButtonMnemonic(Resource.getChar("SAVE_PROFILE_BUTTON_MNEMONIC"));
    m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PROFILE_TOOLTIP_TEXT"));
    m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
    m_FileSelection.addChoosableFileFilter(filter);
    m_FileSelection.setFileFilter(filter);
    // Approve and cancel from the chooser both arrive in actionPerformed.
    m_FileSelection.addActionListener(this);

    fileSelectionPanel.add(m_FileSelection, BorderLayout.CENTER);

    getContentPane().add(checkBoxPanel, BorderLayout.NORTH);
    getContentPane().add(fileSelectionPanel, BorderLayout.CENTER);

    // Enforce a minimum dialog size.
    int tmpWidth = (int) getPreferredSize().getWidth();
    int tmpHeight = (int) getPreferredSize().getHeight();

    // For example, a preferred size of 380 by 620 becomes 450 by 620: each dimension is raised to
    // its default only when it is smaller.
    if (tmpWidth < DEFAULT_WIDTH)
    {
       tmpWidth = DEFAULT_WIDTH;
    }

    if (tmpHeight < DEFAULT_HEIGHT)
    {
       tmpHeight = DEFAULT_HEIGHT;
    }

    setSize(new Dimension(tmpWidth, tmpHeight));
  }

  private void saveFile(File f)
  {
    Profile profile = null;

    // The filter extension is added to the path if it is missing, so the existence check and the
    // write both use the final name.
    final File theFile = new File(SamUtilities.addExtensionIfNeeded(f.getAbsolutePath(), Resource.getString("PROFILE_FILE_FILTER_EXTENSION")));

    boolean fileIntact = theFile.exists();

    // An existing file needs confirmation. A new file is written at once by the branch below.
    if (fileIntact)
    {
      String msg = Resource.getGlobalString("FILE_OVERWRITE_CONFIRM");

      String title = Resource.getString("PROFILE_MESSAGE_BOXES_TITLE");

      MessageBox msgBox = new MessageBox(this, title, msg, 3, 8, 10);

      msgBox.setVisible(true);

      // The reply is read when the message box closes. Only response 14 starts the save; any other
      // reply leaves the dialog open and writes nothing.
      msgBox.addWindowListener(new WindowAdapter()
      {
        public void windowClosed(WindowEvent e)
        {
          MessageBox msgBox = (MessageBox)e.getSource();

          // 14 is the "yes" response of the overwrite confirmation
          if (msgBox.getResponse() == 14)
          {
            startSaveProfileTask(theFile);
          }
        }
      });
    }

    if (!fileIntact)
    {
      startSaveProfileTask(theFile);
    }
  }

  private void startSaveProfileTask(File aFile)
  {
    // The busy window is created before the task starts so that done and handleException always
    // find it.
    m_BusyWindow = new BusyWindow(this);
    m_BusyWindow.setVisible(true);

    // The dialog itself is passed as the callback, so the task's outcome returns to done or
    // handleException.
    SaveProfileTask saveProfileTask = new SaveProfileTask(this, aFile);

    saveProfileTask.start();
  }

  /*
   * Private Classes
   */
  private class SaveProfileTask extends BackgroundTask
  {
    File m_File;

    public SaveProfileTask(BackgroundTaskComplete bgtc, File file)
    {
      super(bgtc);

      m_File = file;
    }

    public void performOp() throws Exception
    {
      // FileWriter truncates an existing file, which is why saveFile asks for confirmation first.
      FileWriter fileWriter = new FileWriter(m_File);
      BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
      PrintWriter out = new PrintWriter(bufferedWriter, true);

      // In "All" mode the complete profile text is written in one piece and the section boxes are
      // not consulted.
      if (m_AllRadioButton.isSelected())
      {
        out.print(m_Profile.getProfileString());
      }
      else
      {
        // When the summary is not chosen, a header built from the array info and a blank line is
        // written instead.
        if (!m_SummarySectionCheckBox.isSelected())
        {
          out.println(m_Profile.getHeaderText(m_Facade.getStorageArrayInfo()));
          out.println();
        }

        if (m_SummarySectionCheckBox.isSelected())
        {
          out.print(m_Profile.getSummarySectionString());
        }

        // Sections are always written in this fixed order: summary, storage, copy services,
        // hardware, then partition. The order of the on-screen boxes or of the user's clicks does
        // not change it.
        if (m_StorageSectionCheckBox.isSelected())
        {
          out.print(m_Profile.getDiskPoolSectionString());
          out.print(m_Profile.getVolumeGroupSectionString());
          out.print(m_Profile.getVolumeSectionString());
          out.print(m_Profile.getMissingVolumeSectionString());
          out.print(m_Profile.getFlashCacheSectionString());
          out.print(m_Profile.getLogicalHierarchySectionString());
        }

        if (m_CopyServicesSectionCheckBox.isSelected())
        {
          out.print(m_Profile.getVolumeCopySectionString());
          out.print(m_Profile.getPiTGroupSectionString());
          out.print(m_Profile.getPiTImageSectionString());
          out.print(m_Profile.getPiTVolumeSectionString());
          out.print(m_Profile.getConsistencyGroupSectionString());
          out.print(m_Profile.getCgMemberVolumeSectionString());
          out.print(m_Profile.getSnapshotSectionString());
          out.print(m_Profile.getRepositorySectionString());
          out.print(m_Profile.getMirrorSectionString());
        }

        if (m_HardwareSectionCheckBox.isSelected())
        {
          out.print(m_Profile.getControllerSectionString());
          out.print(m_Profile.getDriveSectionString());
          out.print(m_Profile.getDriveChannelSectionString());
          out.print(m_Profile.getTraySectionString());
        }

        if (m_PartitionSectionCheckBox.isSelected())
        {
          out.print(m_Profile.getPartitionSectionString());
        }
      }

      // Flushing pushes the buffered text to the FileWriter before its close releases the file.
      out.flush();

      fileWriter.close();
    }
  }
}
