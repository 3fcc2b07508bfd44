/*
 * Shows a modal dialog that lets the user save a storage array profile to a file, either the whole
 * profile or chosen sections of it. The constructor builds the UI, preselects the section that
 * matches the tab the request came from, and shows the dialog. Approving the embedded file chooser
 * stores its directory as a preference and asks before overwriting an existing file. It then opens
 * a busy window and starts a background task that writes the text. When done or handleException is
 * called, the busy window is closed, and done also closes the dialog. The task reads the radio
 * buttons and check boxes when it runs, so their state at that moment decides what is written.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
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
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 *  A dialog for saving a profile file
 *
 *  @see ParentModalDialog
*/
class SaveProfileDialog
    extends ParentModalDialog
    implements ActionListener, BackgroundTaskComplete
{
    /**
     * Column count for the check box grid; GridLayout ignores it when the row count is not zero,
     * as it is here, so the boxes stack in a single column.
     */
    private static final int NUM_CHECK_BOX_COLUMNS = 1;

    /**
     * Lower bounds on the dialog size; buildUserInterface raises the preferred size to these
     * values but never shrinks it.
     */
    private static final int DEFAULT_WIDTH  = 450;
    private static final int DEFAULT_HEIGHT = 500;

    /**
     * Section check boxes, enabled only while the selectable radio button is chosen;
     * SaveProfileTask reads their selected state to pick which sections it writes.
     */
    private JCheckBox   m_PartitionSectionCheckBox      = null;
    private JCheckBox   m_StorageSectionCheckBox        = null;
    private JCheckBox   m_CopyServicesSectionCheckBox   = null;
    private JCheckBox   m_HardwareSectionCheckBox       = null;
    private JCheckBox   m_SummarySectionCheckBox        = null;
    /**
     * Embedded file chooser; its approve and cancel actions reach actionPerformed as action events
     * instead of coming back from a showSaveDialog call.
     */
    private JFileChooser m_FileSelection                = null;
    private JRadioButton    m_AllRadioButton            = null;
    private JRadioButton    m_SelectableRadioButton     = null;

    /**
     * Source of every string written to the file; it is set once by the constructor.
     */
    private Profile m_Profile           = null;
    /**
     * Non-null only between startSaveProfileTask and the done or handleException callback, each of
     * which hides, disposes and clears it.
     */
    private BusyWindow m_BusyWindow     = null;
    private StorageArrayFacade  m_Facade;
    private String m_TabName;
    /**
     * When false, the copy services box is still built but not added to the panel, so the user
     * cannot see or change it.
     */
    private boolean m_HasCopyServicesSubCategories = true;

    /**
     * Creates a dialog for saving profiles.
     *
     * @param parent the parent of this dialog.
     * @param profile the profile to save.
     * @param facade the facade of the array that the profile is of.
     * @param tabName the name of the tab on which the save request was made.
     * @param hasCopyServicesSubCategories true if the copy services section can be chosen.
     */
    public SaveProfileDialog(Window parent, Profile profile, StorageArrayFacade facade,
                             String tabName, boolean hasCopyServicesSubCategories)
    {
        super(parent);

        // These fields must be set before buildUserInterface runs, since it reads the tab name and
        // the copy services flag.
        m_Facade    = facade;
        m_TabName = tabName;
        m_Profile = profile;
        m_HasCopyServicesSubCategories = hasCopyServicesSubCategories;

        getContentPane().setLayout( new BorderLayout() );

        setTitle(Resource.getString("PROFILE_DIALOG_SAVE_AS_DIALOG_TITLE"));  //$NON-NLS-1$

        buildUserInterface();

        // The dialog becomes visible from inside the constructor, so callers need no separate call
        // to show it.
        setVisible(true);
    }

    /**
     * User performed an action on a radio button or the file chooser.
     * @param e the event.
     */
    public void actionPerformed(ActionEvent e)
    {
        // The radio buttons only toggle whether the section boxes can be edited; checked states
        // are kept either way, but SaveProfileTask ignores them while the all button is selected.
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
        else if(e.getSource() == m_FileSelection)
        {
            // The chooser fires APPROVE_SELECTION on Save and CANCEL_SELECTION on Cancel; any
            // command other than approve is treated as a cancel.
            if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
            {
                File saveAsFile = m_FileSelection.getSelectedFile();

                // Save the directory to use next time this dialog is opened.

                PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.profile.ProfileDialogSave_DIR", m_FileSelection.getCurrentDirectory()); //$NON-NLS-1$

                // A null selection after approval does nothing, and the dialog stays open.
                if(saveAsFile != null)
                    saveFile(saveAsFile);   // User hit Save.
            }
            else  // User hit cancel.
            {
                // Posting WINDOW_CLOSING sends the cancel through the dialog's normal close
                // handling instead of disposing it here.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));   // Cancel.
            }
        }
    }

    /**
     * Called when the background task has finished.
     */
    public void done()
    {
        // Runs after the write has succeeded; the busy window is hidden and released first, and
        // then the dialog closes itself by posting WINDOW_CLOSING.
        m_BusyWindow.setVisible(false);
        m_BusyWindow.dispose();
        m_BusyWindow = null;

        dispatchEvent(new WindowEvent(SaveProfileDialog.this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Called if an exception occurs in the background task.
     *
     * @param e the exception.
     */
    public void handleException(Exception e)
    {
        // Unlike done, this leaves the dialog open after the error is reported, so the user can
        // choose another file and try again.
        m_BusyWindow.setVisible(false);
        m_BusyWindow.dispose();
        m_BusyWindow = null;

        ExceptionHandler.showDialog(this, e, Resource.getString("ERROR_WRITING_FILE"),
            Resource.getString("SAVE_PROFILE_OP_MESG"), m_Facade);       //$NON-NLS-1$ $NON-NLS-2$
    }

    /**
     * Assemble the UI form regular Java components.
     */
    private void buildUserInterface()
    {
        // One GridBagConstraints object is reused for every component; setConstraints stores a
        // copy of it, so later changes affect only components registered afterwards.
        ButtonGroup         buttonGroup     = new ButtonGroup();
        GridBagConstraints  constraints     = new GridBagConstraints();
        GridBagLayout       layout          = new GridBagLayout();
        JPanel              sectionPanel        = new JPanel();
        JPanel              checkBoxPanel        = new JPanel();
        JPanel              fileSelectionPanel  = new JPanel();

        sectionPanel.setLayout(layout);
        sectionPanel.setBorder( new TitledBorder(Resource.getString("SAVE_PROFILE_SECTION_TITLE"))); //$NON-NLS-1$

        // Button to save entire profile.

        constraints.gridx       = GridBagConstraints.RELATIVE;
        // With gridwidth set to REMAINDER, each radio button takes a whole row and they stack
        // vertically.
        constraints.weightx     = .01;
        constraints.weighty     = 0;
        constraints.fill        = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth   = GridBagConstraints.REMAINDER;

        m_AllRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_ALL_RADIO_BUTTON"));   //$NON-NLS-1$

        m_AllRadioButton.addActionListener( this );
        m_AllRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_ALL_RADIO_BUTTON_MNEMONIC"));

        layout.setConstraints( m_AllRadioButton, constraints );
        sectionPanel.add( m_AllRadioButton );

        // Button to save selected section of profile.

        m_SelectableRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_SELECT_RADIO_BUTTON"));   //$NON-NLS-1$

        m_SelectableRadioButton.addActionListener( this );
        m_SelectableRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_SELECT_RADIO_BUTTON_MNEMONIC"));

        layout.setConstraints( m_SelectableRadioButton, constraints );
        sectionPanel.add( m_SelectableRadioButton );

        // Group buttons to allow only one to be on at a time.

        buttonGroup.add(m_AllRadioButton);
        // At most one of the two buttons can be selected; neither is selected until one of the
        // doClick calls below.
        buttonGroup.add(m_SelectableRadioButton);

        // Six rows hold at most five boxes, so at least one row stays empty, and two stay empty
        // when the copy services box is left out.
        checkBoxPanel.setLayout(new GridLayout(6, NUM_CHECK_BOX_COLUMNS));

        // Add checkbox for the summary section of the profile.

        m_SummarySectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_SUMMARY_CHECK_BOX"));   // $NON-NLS-1$
        m_SummarySectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_SUMMARY_CHECK_BOX_MNEMONIC"));
        checkBoxPanel.add(m_SummarySectionCheckBox);

        // Add checkbox for the storage section of the profile.

        m_StorageSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_STORAGE_CHECK_BOX"));   // $NON-NLS-1$
        m_StorageSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_STORAGE_CHECK_BOX_MNEMONIC"));
        checkBoxPanel.add(m_StorageSectionCheckBox);

        // Add checkbox for the copy services section of the profile.

        m_CopyServicesSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_COPY_SERVICES_CHECK_BOX"));   // $NON-NLS-1$
        m_CopyServicesSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_COPY_SERVICES_CHECK_BOX_MNEMONIC"));
        // The box exists even when it is hidden, so the enable, select and save code needs no null
        // check for it.
        if (m_HasCopyServicesSubCategories)
        {
            checkBoxPanel.add(m_CopyServicesSectionCheckBox);
        }

        // Add checkbox for the partition section of the profile.

        m_PartitionSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_PARTITION_CHECK_BOX"));   // $NON-NLS-1$
        m_PartitionSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_PARTITION_CHECK_BOX_MNEMONIC"));
        checkBoxPanel.add(m_PartitionSectionCheckBox);

        // Add checkbox for the hardware section of the profile.

        m_HardwareSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_HARDWARE_CHECK_BOX"));   // $NON-NLS-1$
        m_HardwareSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_HARDWARE_CHECK_BOX_MNEMONIC"));
        checkBoxPanel.add(m_HardwareSectionCheckBox);

        // The check box panel keeps its preferred size, sits at the left and is indented 20 pixels
        // on each side.
        constraints.weightx     = 1.0;
        constraints.weighty     = 0;
        constraints.fill        = GridBagConstraints.NONE;
        constraints.anchor      = GridBagConstraints.WEST;
        constraints.gridwidth   = GridBagConstraints.REMAINDER;
        constraints.insets      = new Insets(1, 20, 1, 20);

        layout.setConstraints(checkBoxPanel, constraints);
        sectionPanel.add(checkBoxPanel);

        // doClick fires actionPerformed, so the section boxes are enabled or disabled exactly as
        // if the user had clicked. With ALL, no box is checked and all are disabled; with any
        // other tab, at most one box is checked and the selectable button then enables them all.
        if(m_TabName.equalsIgnoreCase("ALL"))  //$NON-NLS-1$
            m_AllRadioButton.doClick();
        else            // Particular items were selected.
        {
            // Tab names match regardless of case; for example, a tab name of "Hardware" checks
            // only the hardware box.
            if(m_TabName.equalsIgnoreCase("SYSTEM"))  //$NON-NLS-1$
                m_SummarySectionCheckBox.setSelected(true);
            else if(m_TabName.equalsIgnoreCase("COPYSERVICE")) //$NON-NLS-1$
                m_CopyServicesSectionCheckBox.setSelected(true);
            else if(m_TabName.equalsIgnoreCase("HARDWARE"))  //$NON-NLS-1$
                m_HardwareSectionCheckBox.setSelected(true);
            else if(m_TabName.equalsIgnoreCase("STORAGE"))  //$NON-NLS-1$
                m_StorageSectionCheckBox.setSelected(true);
            else if(m_TabName.equalsIgnoreCase("HOSTMAPPING"))  //$NON-NLS-1$
                m_PartitionSectionCheckBox.setSelected(true);
            else
            {       // Shouldn't happen.
                // An unknown tab is only traced; the dialog still opens in selectable mode with no
                // box checked.
                Trace.getComponent(79).println(Level.SEVERE, "Unknown tab in SaveProfileDialog.buildUserInterface()."); //$NON-NLS-1$
            }

            m_SelectableRadioButton.doClick();
        }

        // Build up Save As UI which displays the file selector.

        fileSelectionPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_FILE_TITLE"))); //$NON-NLS-1$
        fileSelectionPanel.setLayout(new BorderLayout());

        ExtensionFileFilter profileFilter = new ExtensionFileFilter(Resource.getString("PROFILE_FILE_FILTER_EXTENSION"),
            Resource.getString("PROFILE_FILE_FILTER_DESCRIPTION"));       //$NON-NLS-1$ $NON-NLS-2$

        // The chooser opens in the directory stored under this key by the last approval in
        // actionPerformed; the stored value is cast to File.
        m_FileSelection = new WorkaroundJFileChooser((File)PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.profile.ProfileDialogSave_DIR")); //$NON-NLS-1$

        // Localize button strings

        m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PROFILE_BUTTON_TEXT")); //$NON-NLS-1$
        m_FileSelection.setApproveButtonMnemonic(Resource.getChar("SAVE_PROFILE_BUTTON_MNEMONIC")); //$NON-NLS-1$
        m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PROFILE_TOOLTIP_TEXT")); //$NON-NLS-1$
        // Only files can be chosen, and the profile filter is both added to the filter list and
        // made the active filter.
        m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_FileSelection.addChoosableFileFilter(profileFilter);
        m_FileSelection.setFileFilter(profileFilter);

        // Listening to the chooser turns its Save and Cancel buttons into this dialog's own
        // buttons.
        m_FileSelection.addActionListener(this);

        fileSelectionPanel.add(m_FileSelection, BorderLayout.CENTER);

        // Add UI to window.

        getContentPane().add(sectionPanel, BorderLayout.NORTH);
        getContentPane().add(fileSelectionPanel, BorderLayout.CENTER);

        // Set size.

        int width = getPreferredSize().width;
        int height = getPreferredSize().height;

        if(width < DEFAULT_WIDTH)
            width = DEFAULT_WIDTH;

        if(height < DEFAULT_HEIGHT)
            height = DEFAULT_HEIGHT;

        setSize(new Dimension(width, height));
    }

    /**
     * Save the user's profile to a file, asking for confirmation first if the
     * file already exists.
     *
     * @param tempFile the file to save the profile into.
     */
    private void saveFile(File tempFile)
    {
        // The helper adds the profile extension when the chosen path lacks it, and both the
        // existence check and the write use this final path.
        final File theFile = new File(SamUtilities.addExtensionIfNeeded(tempFile.getAbsolutePath(),
            Resource.getString("PROFILE_FILE_FILTER_EXTENSION")));    //$NON-NLS-1$
        final boolean fileExists = theFile.exists();
        MessageBox messageBox = null;

        // For an existing file, the save starts only from the window listener, when the message
        // box closes with a yes response; any other answer writes nothing and leaves this dialog
        // open.
        if (fileExists)
        {
            // Question box with yes/no buttons, defaulting to no.
            messageBox = new MessageBox(this, Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"),
                Resource.getGlobalString("FILE_OVERWRITE_CONFIRM"),  //$NON-NLS-1$
                    3, 8,
                        10);
            messageBox.setVisible(true);

            messageBox.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent event)
                    {
                        MessageBox messageBox = (MessageBox)event.getSource();
                        if (messageBox.getResponse() == MessageBox.ID_YES) {
                            startSaveProfileTask(theFile);
                        }
                    }
                });
        }

        // The flag captured above decides this step, so the overwrite path never reaches this
        // call.
        if(!fileExists)
            startSaveProfileTask(theFile);
    }

    private void startSaveProfileTask(File theFile) {
        // The busy window is shown before the task starts; this dialog is passed as the task's
        // BackgroundTaskComplete, and its done and handleException methods clear the window.
        m_BusyWindow = new BusyWindow(SaveProfileDialog.this);
        m_BusyWindow.setVisible(true);

        SaveProfileTask saveProfileTask = new SaveProfileTask(SaveProfileDialog.this, theFile);
        saveProfileTask.start();
    }

    /**
    *  Writes out the profile string to the file specified, either the entire
    *  profile or the selected sections.
    *
    */
    private class SaveProfileTask extends BackgroundTask
    {
        /**
         * Target path, which already carries the profile extension added in saveFile.
         */
        File m_File;

        public SaveProfileTask(BackgroundTaskComplete caller, File theFile) {
            super(caller);

            m_File = theFile;
        }

        /**
         * Reads the dialog's radio buttons and check boxes when it runs; their state is not copied
         * when the task is created.
         */
        public void performOp() throws Exception {
            // FileWriter creates or truncates the file at once and uses the platform's default
            // character encoding.
            FileWriter fileWriter = new FileWriter(m_File);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            // PrintWriter does not throw IOException on writes; it only records errors, which
            // checkError reads back below.
            PrintWriter printWriter = new PrintWriter(bufferedWriter, true);

            if(m_AllRadioButton.isSelected())      // Save entire profile
            {
                printWriter.print( m_Profile.getProfileString() );
            }
            else  // Save selected sections
            {
                // Only print header if we are not saving the system info section
                if(!m_SummarySectionCheckBox.isSelected())
                {
                    // For example, with only storage and hardware checked, the output is this
                    // header, a blank line, the six storage strings and then the four hardware
                    // strings.
                    printWriter.println( m_Profile.getHeaderText(m_Facade.getStorageArrayInfo()) );
                    printWriter.println();
                }

                // Summary
                if(m_SummarySectionCheckBox.isSelected())
                {
                    printWriter.print( m_Profile.getSummarySectionString() );
                }

                // Storage
                if(m_StorageSectionCheckBox.isSelected())
                {
                    // Sections are always written in this fixed order, whatever order the boxes
                    // were checked in.
                    printWriter.print( m_Profile.getDiskPoolSectionString() );
                    printWriter.print( m_Profile.getVolumeGroupSectionString() );
                    printWriter.print( m_Profile.getVolumeSectionString() );
                    printWriter.print( m_Profile.getMissingVolumeSectionString() );
                    printWriter.print( m_Profile.getFlashCacheSectionString() );
                    printWriter.print( m_Profile.getLogicalHierarchySectionString() );
                }

                // Copy Services
                if(m_CopyServicesSectionCheckBox.isSelected())
                {
                    printWriter.print( m_Profile.getVolumeCopySectionString() );
                    printWriter.print( m_Profile.getPiTGroupSectionString() );
                    printWriter.print( m_Profile.getPiTImageSectionString() );
                    printWriter.print( m_Profile.getPiTVolumeSectionString() );
                    printWriter.print( m_Profile.getConsistencyGroupSectionString() );
                    printWriter.print( m_Profile.getCgMemberVolumeSectionString() );
                    printWriter.print( m_Profile.getSnapshotSectionString() );
                    printWriter.print( m_Profile.getRepositorySectionString() );
                    printWriter.print( m_Profile.getMirrorSectionString() );
                }

                // Hardware
                if(m_HardwareSectionCheckBox.isSelected())
                {
                    printWriter.print( m_Profile.getControllerSectionString() );
                    printWriter.print( m_Profile.getDriveSectionString() );
                    printWriter.print( m_Profile.getDriveChannelSectionString() );
                    printWriter.print( m_Profile.getTraySectionString() );
                }

                // Partitions
                if(m_PartitionSectionCheckBox.isSelected())
                {
                    printWriter.print( m_Profile.getPartitionSectionString() );
                }
            }

            // The buffered text is pushed to the file before checkError, which reports whether any
            // print or flush failed.
            printWriter.flush();
            boolean writeFailed = printWriter.checkError();
            // The file is closed before the error flag is acted on, so a failed write still
            // releases the handle.
            fileWriter.close();
            if(writeFailed)
            {
                // Turns the error that PrintWriter recorded into an exception that names the full
                // path.
                throw new IOException("Error writing profile file " + m_File.getAbsolutePath());
            }
        }
    }
}
