/*
 * Lets the user write a storage-array profile to a text file, either the whole profile or a
 * summary plus chosen sections. The constructor stores its collaborators, builds the radio
 * buttons, section check boxes and an embedded file chooser, then shows the dialog;
 * actionPerformed reacts to all three kinds of control. Approving a file leads to saveFile, which
 * adds the extension, asks before overwriting, and calls startSaveProfileTask, which shows a busy
 * window and runs SaveProfileTask in the background. The task reads the dialog's selections and
 * profile, and the dialog, passed as its completion callback, hides the busy window in done or
 * handleException.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.WorkaroundJFileChooser;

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
 * Implements ActionListener for its own radio buttons and file chooser, and BackgroundTaskComplete
 * so it can be handed to SaveProfileTask as the callback that ends a save.
 */
class SaveProfileDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    /**
     * Column count of the section grid; with the eight cells asked for in buildUserInterface this
     * gives 4 rows of 2, holding seven check boxes and one empty cell.
     */
    private static final int             NUM_CHECK_BOX_COLUMNS = 2;
    /**
     * Lower bounds applied to the preferred size at the end of buildUserInterface; either
     * dimension grows past them if the content needs more.
     */
    private static final int             DEFAULT_WIDTH         = 450;
    private static final int             DEFAULT_HEIGHT        = 500;

    /**
     * One check box per profile section; SaveProfileTask reads them only when the selectable radio
     * button is chosen, and they are disabled while the all-sections button is chosen.
     */
    private JCheckBox                    m_ControllerSectionCheckBox;
    private JCheckBox                    m_DriveSectionCheckBox;
    private JCheckBox                    m_PartitionSectionCheckBox;
    private JCheckBox                    m_TraySectionCheckBox;
    private JCheckBox                    m_VolumeGroupSectionCheckBox;
    private JCheckBox                    m_VolumeSectionCheckBox;
    private JCheckBox                    m_DriveChannelSectionCheckBox;
    /**
     * Embedded chooser whose approve command starts a save and whose other commands close the
     * dialog.
     */
    private JFileChooser                 m_FileSelection;
    private JRadioButton                 m_AllRadioButton;
    private JRadioButton                 m_SelectableRadioButton;
    /**
     * Source of every string written to the file; SaveProfileTask reads it through its dialog
     * reference.
     */
    private Profile                      m_Profile;
    /**
     * Supplies the preference store that remembers the last directory used for saving.
     */
    private MainFrame                    m_MainFrame;
    /**
     * Non-null only from startSaveProfileTask until done or handleException disposes it and clears
     * it.
     */
    private BusyWindow                   m_BusyWindow;
    private StorageArrayFacade           m_Facade;


    /**
     * Fields are assigned before buildUserInterface because it reads the main frame's preference
     * store, and the dialog is made visible only after the whole interface and its initial
     * selections exist. tabIndex chooses the starting selection, with 0 meaning all sections.
     */
    public SaveProfileDialog(Window parent, Profile prof, int tabIndex, MainFrame mainFrame, StorageArrayFacade facade)
    {
        super(parent);

        m_Facade    = facade;
        m_MainFrame = mainFrame;
        m_Profile   = prof;

        getContentPane().setLayout(new BorderLayout());

        setTitle(Resource.getString("PROFILE_DIALOG_SAVE_AS_DIALOG_TITLE"));

        buildUserInterface(tabIndex);

        setVisible(true);
    }

    /**
     * Dispatches on the event source, so one listener serves both radio buttons and the file
     * chooser.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_AllRadioButton)
        {
            // The all-sections output ignores the check boxes, so they are greyed out; their
            // checked state is kept and returns to use when the selectable button is picked again.
            m_ControllerSectionCheckBox.setEnabled(false);
            m_VolumeGroupSectionCheckBox.setEnabled(false);
            m_VolumeSectionCheckBox.setEnabled(false);
            m_DriveSectionCheckBox.setEnabled(false);
            m_TraySectionCheckBox.setEnabled(false);
            m_PartitionSectionCheckBox.setEnabled(false);
            m_DriveChannelSectionCheckBox.setEnabled(false);
        }
        else if (e.getSource() == m_SelectableRadioButton)
        {
            m_ControllerSectionCheckBox.setEnabled(true);
            m_VolumeGroupSectionCheckBox.setEnabled(true);
            m_VolumeSectionCheckBox.setEnabled(true);
            m_DriveSectionCheckBox.setEnabled(true);
            m_TraySectionCheckBox.setEnabled(true);
            m_PartitionSectionCheckBox.setEnabled(true);
            m_DriveChannelSectionCheckBox.setEnabled(true);
        }
        else if (e.getSource() == m_FileSelection)
        {
            // The chooser fires its approve command when the save button is pressed; any other
            // command, such as its cancel command, closes the dialog.
            if (e.getActionCommand().equals("ApproveSelection"))
            {
                File file = m_FileSelection.getSelectedFile();

                // The current directory is stored before saving, under the same key
                // buildUserInterface reads, so the next dialog opens there even when no file was
                // selected.
                m_MainFrame.getPreferenceStore().putApplicationPreference("zaltevo.v0912api03.sam.main.ProfileDialogSave_DIR", m_FileSelection.getCurrentDirectory());

                if (file != null)
                {
                    saveFile(file);
                }
            }
            else 
            {
                // Dispatching WINDOW_CLOSING goes through the dialog's normal close handling, as
                // if the user had closed the window.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * Called when the save task finishes; relies on startSaveProfileTask having created the busy
     * window, then closes the dialog the same way a cancel does.
     */
    public void done()
    {
        m_BusyWindow.setVisible(false);
        m_BusyWindow.dispose();
        m_BusyWindow = null;

        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Failure path of the save task: hides the busy window and reports the error, but leaves the
     * dialog open so another file can be chosen.
     */
    public void handleException(Exception e)
    {
        m_BusyWindow.setVisible(false);
        m_BusyWindow.dispose();
        m_BusyWindow = null;

        ExceptionHandler.showDialog(this, e, SamResource.getString("ERROR_WRITING_FILE"), Resource.getString("SAVE_PROFILE_OP_MESG"), m_Facade);
    }

    private void buildUserInterface(int tabIndex)
    {
        ButtonGroup          radioButtonGroup;
        GridBagConstraints   gbc;
        GridBagLayout        gb;
        JPanel               bottomPanel;
        JPanel               topPanel;
        Container            midPanel;

        radioButtonGroup = new ButtonGroup();
        gbc              = new GridBagConstraints();
        gb               = new GridBagLayout();
        topPanel         = new JPanel();
        midPanel         = new JPanel();
        bottomPanel      = new JPanel();

        //
        // Description and check box panel.
        //
        topPanel.setLayout(gb);
        topPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_SECTION_TITLE")));

        // REMAINDER width puts each radio button on its own row of the grid bag.
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        m_AllRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_ALL_RADIO_BUTTON"));
        m_AllRadioButton.addActionListener(this);
        m_AllRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_ALL_RADIO_BUTTON_MNEMONIC"));
        gb.setConstraints(m_AllRadioButton, gbc);
        topPanel.add(m_AllRadioButton);

        m_SelectableRadioButton = new JRadioButton(Resource.getString("SAVE_PROFILE_SELECT_RADIO_BUTTON"));
        m_SelectableRadioButton.addActionListener(this);
        m_SelectableRadioButton.setMnemonic(Resource.getChar("SAVE_PROFILE_SELECT_RADIO_BUTTON_MNEMONIC"));
        gb.setConstraints(m_SelectableRadioButton, gbc);
        topPanel.add(m_SelectableRadioButton);

        // Grouping makes the two radio buttons mutually exclusive.
        radioButtonGroup.add(m_AllRadioButton);
        radioButtonGroup.add(m_SelectableRadioButton);


        // 8 / 2 gives a 4 by 2 grid, filled row by row in the order the boxes are added below.
        midPanel.setLayout(new GridLayout((8 / NUM_CHECK_BOX_COLUMNS), NUM_CHECK_BOX_COLUMNS));

        m_ControllerSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_CONTROLLER_CHECK_BOX"));
        m_ControllerSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_CONTROLLER_CHECK_BOX_MNEMONIC"));
        midPanel.add(m_ControllerSectionCheckBox);

        m_VolumeGroupSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX"));
        m_VolumeGroupSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_VOLUME_GROUP_CHECK_BOX_MNEMONIC"));
        midPanel.add(m_VolumeGroupSectionCheckBox);

        m_VolumeSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_VOLUME_CHECK_BOX"));
        m_VolumeSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_VOLUME_CHECK_BOX_MNEMONIC"));
        midPanel.add(m_VolumeSectionCheckBox);

        m_DriveSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_DRIVE_CHECK_BOX"));
        m_DriveSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_DRIVE_CHECK_BOX_MNEMONIC"));
        midPanel.add(m_DriveSectionCheckBox);
        
        m_DriveChannelSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX"));
        m_DriveChannelSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_DRIVE_CHANNEL_CHECK_BOX_MNEMONIC"));
        midPanel.add(m_DriveChannelSectionCheckBox);

        m_TraySectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_TRAY_CHECK_BOX"));
        m_TraySectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_TRAY_CHECK_BOX_MNEMONIC"));
        midPanel.add(m_TraySectionCheckBox);

        m_PartitionSectionCheckBox = new JCheckBox(Resource.getString("SAVE_PROFILE_PARTITION_CHECK_BOX"));
        m_PartitionSectionCheckBox.setMnemonic(Resource.getChar("SAVE_PROFILE_PARTITION_CHECK_BOX_MNEMONIC"));
        midPanel.add(m_PartitionSectionCheckBox);

        // The section grid keeps its natural size, sits on the left and is indented by 20 pixels
        // on each side under the radio buttons.
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(1, 20, 1, 20);
        gb.setConstraints(midPanel, gbc);
        topPanel.add(midPanel);

        // Based on the tabIndex, set the initial settings of the radio and check boxes.
        if (tabIndex == 0)
        {
            // doClick rather than setSelected, so actionPerformed runs and the check boxes are
            // disabled to match.
            m_AllRadioButton.doClick();
        }
        else
        {
            // Tab indexes 1 to 7 each pre-check one section box, e.g. 3 checks the volume box; an
            // unknown index only logs a trace message and leaves nothing checked, so only the
            // summary would be written.
            switch (tabIndex)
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
                    Trace.println(79, "Unknown tab index in SaveProfileDialog.buildUserInterface().");

                    break;
                }
            }

            // Clicking the selectable button after checking a box enables all check boxes through
            // actionPerformed.
            m_SelectableRadioButton.doClick();
        }

        //
        // Create the file browser panel.
        //
        bottomPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PROFILE_FILE_TITLE")));
        bottomPanel.setLayout(new BorderLayout());

        ExtensionFileFilter fileFilter = new ExtensionFileFilter(Resource.getString("PROFILE_FILE_FILTER_EXTENSION"),
                                                                 Resource.getString("PROFILE_FILE_FILTER_DESCRIPTION"));

        // Starts in the directory remembered by the approve branch of actionPerformed.
        m_FileSelection = new WorkaroundJFileChooser((File)m_MainFrame.getPreferenceStore().getApplicationPreference("zaltevo.v0912api03.sam.main.ProfileDialogSave_DIR"));
        m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PROFILE_BUTTON_TEXT"));
        m_FileSelection.setApproveButtonMnemonic(Resource.getChar("SAVE_PROFILE_BUTTON_MNEMONIC"));
        m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PROFILE_TOOLTIP_TEXT"));
        m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_FileSelection.addChoosableFileFilter(fileFilter);
        // The filter is both added to the choosable list and made current, so profile files are
        // shown by default.
        m_FileSelection.setFileFilter(fileFilter);
        m_FileSelection.addActionListener(this);
        bottomPanel.add(m_FileSelection, "Center");

        // Place the topPanel and bottomPanel in the SaveProfileDialog.
        getContentPane().add(topPanel, "North");
        getContentPane().add(bottomPanel, "Center");

        // Set a minimum size on the dialog.
        int width = this.getPreferredSize().width;
        int height = this.getPreferredSize().height;

        if (width < DEFAULT_WIDTH)
        {
            width = DEFAULT_WIDTH;
        }
        if (height < DEFAULT_HEIGHT)
        {
            height = DEFAULT_HEIGHT;
        }

        this.setSize(new Dimension(width, height));
    }

    private void saveFile(File file)
    {
        // The profile extension is applied before the existence check, so the check looks at the
        // file that will actually be written.
        File file1 = new File(SamUtilities.addExtensionIfNeeded(file.getAbsolutePath(), Resource.getString("PROFILE_FILE_FILTER_EXTENSION")));
        // Captured once and used by both tests, so each call takes exactly one path: confirm then
        // save, or save at once. file1 can be used inside the listener because it is never
        // reassigned.
        boolean fileExists = file1.exists();

        if (fileExists)
        {
            MessageBox msgBox = new MessageBox(this,
                                               Resource.getString("PROFILE_MESSAGE_BOXES_TITLE"),
                                               SamResource.getGlobalString("FILE_OVERWRITE_CONFIRM"),
                                               3, 
                                               8,
                                               10);
            msgBox.setVisible(true);

            // Save only once the user has confirmed overwriting the existing file.
            msgBox.addWindowListener(new WindowAdapter()
                                     {
                                         public void windowClosed(WindowEvent e)
                                         {
                                             if(((MessageBox)e.getSource()).getResponse() == 14)
                                             {
                                                 startSaveProfileTask(file1);
                                             }
                                         }
                                     });
        }
        
        if (!fileExists)
        {
            startSaveProfileTask(file1);
        }
    }

    /**
     * Creates the busy window before starting the task so done and handleException find it set.
     * The dialog is passed twice: as the source of the selections and profile, and as the
     * completion callback.
     */
    final void startSaveProfileTask(File file)
    {
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);

        new SaveProfileTask(this, this, file).start();
    }

    /**
     * Static nested class that reaches the dialog's private fields through an explicit reference,
     * which Java permits inside the same top-level class.
     */
    private static class SaveProfileTask extends BackgroundTask
    {
        File m_File;
        private final SaveProfileDialog dialog;

        public SaveProfileTask(SaveProfileDialog dialog, BackgroundTaskComplete btc, File file)
        {
            super(btc);

            this.dialog     = dialog;
            this.m_File    = file;
        }

        public void performOp() throws Exception
        {
            // FileWriter creates the file, or truncates an existing one, before anything is
            // written.
            FileWriter writer = new FileWriter(m_File);
            BufferedWriter buffer = new BufferedWriter(writer);
            // PrintWriter auto-flush applies only to println and similar calls, so the print calls
            // here rely on the explicit flush at the end.
            PrintWriter out = new PrintWriter(buffer, true);

            // Selections are read when the task runs. In selectable mode sections go out in a
            // fixed order (summary, controller, volume group, volume with its related sections,
            // drive, drive channel, tray, partition) whatever order the boxes were checked in.
            if (dialog.m_AllRadioButton.isSelected())
            {
                out.print(dialog.m_Profile.getProfileString());
            }
            else
            {
                // Always print the top profile section.
                out.print(dialog.m_Profile.getSummarySectionString());

                // Write out the immediately selected section.
                if (dialog.m_ControllerSectionCheckBox.isSelected())
                {
                    out.print(dialog.m_Profile.getControllerSectionString());
                }
                if (dialog.m_VolumeGroupSectionCheckBox.isSelected())
                {
                    out.print(dialog.m_Profile.getVolumeGroupSectionString());
                }
                if (dialog.m_VolumeSectionCheckBox.isSelected())
                {
                    out.print(dialog.m_Profile.getVolumeSectionString());

                    // Also print the related repository, snapshot, missing volume,
                    // and mirror sections.
                    out.print(dialog.m_Profile.getRepositorySectionString());
                    out.print(dialog.m_Profile.getSnapshotSectionString());
                    out.print(dialog.m_Profile.getMissingVolumeSectionString());
                    out.print(dialog.m_Profile.getMirrorSectionString());
                }
                if (dialog.m_DriveSectionCheckBox.isSelected())
                {
                    out.print(dialog.m_Profile.getDriveSectionString());
                }
                if (dialog.m_DriveChannelSectionCheckBox.isSelected())
                {
                    out.print(dialog.m_Profile.getDriveChannelSectionString());
                }
                if (dialog.m_TraySectionCheckBox.isSelected())
                {
                    out.print(dialog.m_Profile.getTraySectionString());
                }
                if (dialog.m_PartitionSectionCheckBox.isSelected())
                {
                    out.print(dialog.m_Profile.getPartitionSectionString());
                }
            }

            out.flush();
            // Flushing first pushes the buffered text through to the FileWriter, which is then
            // closed to release the file.
            writer.close();
        }
    }
}
