/*
 * A dialog that writes a storage array profile to a text file, either whole or as chosen groups of
 * sections. The constructor builds two radio buttons, the section check boxes and an embedded file
 * chooser, preselects options from the tab index, and shows the dialog. Approving in the chooser
 * records the directory and calls saveFile, which asks before overwriting and then runs
 * SaveProfileTask in the background behind a BusyWindow. The task reads the controls when it runs;
 * done or handleException then removes the busy window, and done also closes the dialog.
 */
package zaltevo.v1083api14.sam.profile;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.ExceptionHandler;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.shared.BackgroundTask;
import zaltevo.v1083api14.shared.BackgroundTaskComplete;
import zaltevo.v1083api14.shared.BusyWindow;
import zaltevo.v1083api14.shared.ExtensionFileFilter;
import zaltevo.v1083api14.shared.MessageBox;
import zaltevo.v1083api14.shared.ParentModalDialog;
import zaltevo.v1083api14.shared.WorkaroundJFileChooser;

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

class SaveProfileDialog
    extends ParentModalDialog
    implements ActionListener, BackgroundTaskComplete
{
    private static final int NUM_CHECK_BOX_COLUMNS = 1;
    /**
     * Lower bounds for the dialog size; buildUserInterface keeps any larger preferred size.
     */
    private static final int DEFAULT_WIDTH = 450;
    private static final int DEFAULT_HEIGHT = 500;

    private JCheckBox m_PartitionSectionCheckBox;
    private JCheckBox m_StorageSectionCheckBox;
    private JCheckBox m_CopyServicesSectionCheckBox;
    private JCheckBox m_HardwareSectionCheckBox;
    private JCheckBox m_SummarySectionCheckBox;
    private JFileChooser m_FileSelection;
    private JRadioButton m_AllRadioButton;
    private JRadioButton m_SelectableRadioButton;
    private Profile m_Profile;
    /**
     * Set in startSaveProfileTask and set back to null by done or handleException, so it is
     * non-null only while a save is running.
     */
    private BusyWindow m_BusyWindow;
    private StorageArrayFacade m_Facade;

    /**
     * The dialog becomes visible at the end of the constructor, so the facade and profile must be
     * set before buildUserInterface runs; tabIndex 0 to 5 chooses the preselection.
     */
    public SaveProfileDialog(Window parent, Profile profile, int tabIndex, StorageArrayFacade facade)
    {
        super(parent);
        m_Facade = facade;
        m_Profile = profile;
        getContentPane().setLayout(new BorderLayout());

        setTitle(Resource.getString("PROFILE_DIALOG_SAVE_AS_DIALOG_TITLE"));

        buildUserInterface(tabIndex);

        setVisible(true);
    }

    /**
     * Handles three sources: the two radio buttons switch the check boxes on or off, and the
     * chooser either starts a save or closes the dialog.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Disabling leaves each box's checked state untouched; in All mode the task ignores the
        // boxes anyway.
        if(event.getSource() == m_AllRadioButton)
        {
            m_StorageSectionCheckBox.setEnabled(false);
            m_CopyServicesSectionCheckBox.setEnabled(false);
            m_HardwareSectionCheckBox.setEnabled(false);
            m_PartitionSectionCheckBox.setEnabled(false);
            m_SummarySectionCheckBox.setEnabled(false);
        }
        else if (event.getSource() == m_SelectableRadioButton)
        {
            m_StorageSectionCheckBox.setEnabled(true);
            m_CopyServicesSectionCheckBox.setEnabled(true);
            m_HardwareSectionCheckBox.setEnabled(true);
            m_PartitionSectionCheckBox.setEnabled(true);
            m_SummarySectionCheckBox.setEnabled(true);
        }
        else if (event.getSource() == m_FileSelection)
        {
            // Any chooser command other than approve, such as cancel, closes the dialog by sending
            // WINDOW_CLOSING, so the window's normal close handling runs.
            if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
            {
                File file = m_FileSelection.getSelectedFile();
                PreferenceStore ps = PreferenceStore.getInstance();
                // The directory is stored before the null check and before any save, so the next
                // dialog opens the chooser there even if the save fails.
                ps.put("zaltevo.v1083api14.sam.profile.ProfileDialogSave_DIR", m_FileSelection.getCurrentDirectory());
                if (file != null)
                    saveFile(file);
            }
            else
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        }
    }

    /**
     * Called back when the save task finishes without error; it removes the busy window and then
     * closes the dialog.
     */
    public void done()
    {
        m_BusyWindow.setVisible(false);
        m_BusyWindow.dispose();
        m_BusyWindow = null;
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * On failure the dialog stays open, so the user can pick another file after the error dialog.
     */
    public void handleException(Exception e)
    {
        m_BusyWindow.setVisible(false);
        m_BusyWindow.dispose();
        m_BusyWindow = null;

        ExceptionHandler.showDialog(this, e, Resource.getString("ERROR_WRITING_FILE"), Resource.getString("SAVE_PROFILE_OP_MESG"), m_Facade);
    }

    /**
     * performOp reads the radio and check box state at the time it runs, not when the task was
     * created.
     */
    private class SaveProfileTask extends BackgroundTask
    {
        File m_File;

        public SaveProfileTask(BackgroundTaskComplete bgComplete, File selectedFile)
        {
            super(bgComplete);
            m_File = selectedFile;
        }

        public void performOp()
            throws Exception
        {
            // FileWriter creates the file or replaces its contents; saveFile has already asked
            // before overwriting an existing file.
            FileWriter fw = new FileWriter(m_File);
            BufferedWriter bw = new BufferedWriter(fw);
            PrintWriter out = new PrintWriter(bw, true);

            // All mode writes the complete profile string in one piece and ignores every check
            // box.
            if (m_AllRadioButton.isSelected())
            {
                out.print(m_Profile.getProfileString());
            }
            else
            {
                // This test and the next one are opposites, so the file opens with exactly one of
                // them: either the header plus a blank line, or the summary section.
                if (!m_SummarySectionCheckBox.isSelected())
                {
                    out.println(m_Profile.getHeaderText(m_Facade.getStorageArrayInfo()));
                    out.println();
                }

                if (m_SummarySectionCheckBox.isSelected())
                    out.print(m_Profile.getSummarySectionString());

                // Storage writes six section strings in this fixed order.
                if (m_StorageSectionCheckBox.isSelected())
                {

                    out.print(m_Profile.getDiskPoolSectionString());
                    out.print(m_Profile.getVolumeGroupSectionString());
                    out.print(m_Profile.getVolumeSectionString());
                    out.print(m_Profile.getMissingVolumeSectionString());
                    out.print(m_Profile.getFlashCacheSectionString());
                    out.print(m_Profile.getLogicalHierarchySectionString());
                }

                // Copy services writes nine section strings in order.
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

                // Hardware is written before partitions, although its check box appears after the
                // partition box.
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
            // Autoflush acts only on println, and the last writes use print, so this flush is
            // needed to push the buffered text out before the underlying FileWriter is closed.
            out.flush();
            fw.close();
        }
    }

    private void buildUserInterface(int tabIndex)
    {
        ButtonGroup bg = new ButtonGroup();

        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout gbl = new GridBagLayout();
        JPanel fileSelectionPanel = new JPanel();
        JPanel bottomPanel = new JPanel();
        JPanel scrollPanel = new JPanel();

        fileSelectionPanel.setLayout(gbl);
        fileSelectionPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_SECTION_TITLE")));

        // These constraints are shared by later components; REMAINDER puts each component on its
        // own row.
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        m_AllRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_ALL_RADIO_BUTTON"));
        m_AllRadioButton.addActionListener(this);
        m_AllRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_ALL_RADIO_BUTTON_MNEMONIC"));
        gbl.setConstraints(m_AllRadioButton, gbc);
        fileSelectionPanel.add(m_AllRadioButton);

        m_SelectableRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_SELECT_RADIO_BUTTON"));
        m_SelectableRadioButton.addActionListener(this);
        m_SelectableRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_SELECT_RADIO_BUTTON_MNEMONIC"));
        gbl.setConstraints(m_SelectableRadioButton, gbc);
        fileSelectionPanel.add(m_SelectableRadioButton);

        // The group makes the two radio buttons exclusive, so exactly one mode is selected after
        // the preselection below.
        bg.add(m_AllRadioButton);
        bg.add(m_SelectableRadioButton);

        // Six rows by one column for the five check boxes, so one row stays empty.
        scrollPanel.setLayout(new GridLayout(6, 1));

        m_SummarySectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_SUMMARY_CHECK_BOX"));
        m_SummarySectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_SUMMARY_CHECK_BOX_MNEMONIC"));
        scrollPanel.add(m_SummarySectionCheckBox);

        m_StorageSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_STORAGE_CHECK_BOX"));
        m_StorageSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_STORAGE_CHECK_BOX_MNEMONIC"));
        scrollPanel.add(m_StorageSectionCheckBox);

        m_CopyServicesSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_COPY_SERVICES_CHECK_BOX"));
        m_CopyServicesSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_COPY_SERVICES_CHECK_BOX_MNEMONIC"));
        scrollPanel.add(m_CopyServicesSectionCheckBox);

        m_PartitionSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_PARTITION_CHECK_BOX"));
        m_PartitionSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_PARTITION_CHECK_BOX_MNEMONIC"));
        scrollPanel.add(m_PartitionSectionCheckBox);

        m_HardwareSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_HARDWARE_CHECK_BOX"));
        m_HardwareSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_HARDWARE_CHECK_BOX_MNEMONIC"));
        scrollPanel.add(m_HardwareSectionCheckBox);

        // The constraints are reset for the check box panel: no fill, anchored left, and a
        // 20-pixel inset on the left and right.
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(1, 20, 1, 20); // top, left, bottom, right
        gbl.setConstraints(scrollPanel, gbc);
        fileSelectionPanel.add(scrollPanel);

        // Tab 5 saves the whole profile; the others preselect their own section
        if (tabIndex == 5)
            m_AllRadioButton.doClick();
        else
        {
            // Maps tab 0 to Summary, 1 to Storage, 2 to Copy Services, 3 to Hardware and 4 to
            // Partition. Any other index except 5, including a negative one, logs a severe trace
            // and checks no box, but Selectable mode is still chosen.
            switch (tabIndex)
            {
                case 0:
                    m_SummarySectionCheckBox.setSelected(true);
                    break;
                case 1:
                    m_StorageSectionCheckBox.setSelected(true);
                    break;
                case 2:
                    m_CopyServicesSectionCheckBox.setSelected(true);
                    break;
                case 3:
                    m_HardwareSectionCheckBox.setSelected(true);
                    break;
                case 4:
                    m_PartitionSectionCheckBox.setSelected(true);
                    break;
                default:
                    Trace.println(79, Level.SEVERE, "Unknown tab index in SaveProfileDialog.buildUserInterface().");

            }
            // doClick fires an ActionEvent, so actionPerformed enables the check boxes;
            // setSelected alone would not notify listeners. The same holds for the All button in
            // the tab 5 case.
            m_SelectableRadioButton.doClick();
        }

        bottomPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_FILE_TITLE")));
        bottomPanel.setLayout(new BorderLayout());

        // The filter uses the same extension key that saveFile appends, so saved files match the
        // default filter.
        ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("PROFILE_FILE_FILTER_EXTENSION"), Resource.getString("PROFILE_FILE_FILTER_DESCRIPTION"));

        // The start directory is the value stored under the key at the approve step; the cast
        // relies on that value being a File.
        m_FileSelection = new WorkaroundJFileChooser((File)PreferenceStore.getInstance().get("zaltevo.v1083api14.sam.profile.ProfileDialogSave_DIR"));
        m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PROFILE_BUTTON_TEXT"));
        m_FileSelection.setApproveButtonMnemonic(Resource.getChar("SAVE_PROFILE_BUTTON_MNEMONIC"));
        m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PROFILE_TOOLTIP_TEXT"));
        m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_FileSelection.addChoosableFileFilter(filter);
        m_FileSelection.setFileFilter(filter);
        // The chooser is embedded in the panel rather than opened as its own dialog, so its
        // approve and cancel buttons reach actionPerformed.
        m_FileSelection.addActionListener(this);
        bottomPanel.add(m_FileSelection, BorderLayout.CENTER);
        getContentPane().add(fileSelectionPanel, BorderLayout.NORTH);
        getContentPane().add(bottomPanel, BorderLayout.CENTER);

        // The preferred size is read after every component has been added. Each dimension is
        // raised to its minimum; for example, 380 by 620 becomes 450 by 620.
        int width = getPreferredSize().width;
        int height = getPreferredSize().height;

        if (width < DEFAULT_WIDTH) width = DEFAULT_WIDTH;
        if (height < DEFAULT_HEIGHT) height = DEFAULT_HEIGHT;

        setSize(new Dimension(width, height));
    }

    private void saveFile(File file)
    {
        // The extension is handled before the existence check, so the overwrite prompt concerns
        // the name that will actually be written.
        File theFile = new File(SamUtilities.addExtensionIfNeeded(file.getAbsolutePath(), Resource.getString("PROFILE_FILE_FILTER_EXTENSION")));
        // Stored once, so exactly one of the two branches below starts the task.
        boolean fileExists = theFile.exists();
        if (fileExists)
        {
            // Overwrite existing file, Are you sure?
            final MessageBox mb = new MessageBox(this, Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"), Resource.getGlobalString("FILE_OVERWRITE_CONFIRM"), 3, 8, 10);
            mb.setVisible(true);

            mb.addWindowListener(
                new WindowAdapter()
                {
                    public void windowClosed(WindowEvent ev)
                    {
                        // The save starts only when the box reports response 14; any other answer
                        // leaves this dialog open and writes nothing.
                        if (((MessageBox) ev.getSource()).getResponse() == 14)
                        {
                            // Start background saving task
                            startSaveProfileTask(theFile);
                        }
                    }
                });
        }

        // If there is no existing file, there is nothing to confirm and the save starts at once.
        if (!fileExists)
        {
            // Start background saving task
            startSaveProfileTask(theFile);
        }
    }

    /**
     * The busy window is shown before the task starts; the task reports back to this dialog
     * through done or handleException, which dispose of it.
     */
    private void startSaveProfileTask(File selected)
    {
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        (new SaveProfileTask(this, selected)).start();
    }
}
