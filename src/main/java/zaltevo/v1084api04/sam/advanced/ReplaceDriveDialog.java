/*
 * Provides a dialog where the user picks a failed or missing drive of one volume group and an
 * eligible replacement drive, then asks the storage array facade to replace one with the other in
 * a background task. Construction builds both tables and loads the failed rows for the given
 * volume group. It then checks that at least one failed drive has a candidate and selects the
 * first failed row, whose selection event fills the replacement table. Each change of failed-row
 * selection rebuilds the replacement list by filtering the array's drives on security, protection
 * information, status, capacity, interface and media type, then sorting with TableRow.compareTo.
 * Pressing Replace may first show one of several prompts, chosen from the security and PI
 * capabilities of the volume group and the chosen drive. Both tables use one model class whose
 * visible columns depend on array capabilities and whose loss-protection cells are computed from
 * the volume group's surviving members.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.MultiLineTableHeaderRenderer;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Dialog for replacing drives.
 *
 */
public class ReplaceDriveDialog extends ParentModalDialog
      implements ListSelectionListener,
                 ActionListener
{
    /**
     * Preferred width in pixels given to the first column and to the column at index
     * COLUMN_INTERFACE_TYPE of the replacement table.
     */
    private static final int COLUMN_WIDTH = 100;

    // Table column identifiers
    protected static final int COLUMN_DRIVE = 0;
    /**
     * These identifiers are logical columns and index the heading array in the table model; the
     * visible position of each comes from m_ColumnIndices, so COLUMN_SLOT appears at visible index
     * 2 when no drawer column is shown.
     */
    protected static final int COLUMN_TRAY = 1;
    protected static final int COLUMN_DRAWER = 2;
    protected static final int COLUMN_SLOT = 3;
    protected static final int COLUMN_TLP = 4;
    protected static final int COLUMN_DLP = 5;
    protected static final int COLUMN_MEDIA_TYPE = 6;
    protected static final int COLUMN_INTERFACE_TYPE = 7;
    protected static final int COLUMN_CAPACITY = 8;
    protected static final int COLUMN_SECURITY_CAPABLE = 9;
    protected static final int COLUMN_SPEED = 10;
    protected static final int COLUMN_PI = 11;
    /**
     * Number of columns present on every array: drive, tray, slot, tray loss protection, media
     * type, interface type, capacity and speed. The table model adds up to four more: two for
     * drawers, one for security and one for PI.
     */
    protected static final int COLUMN_COUNT = 8;

    /**
     * Padding that DriveTableCellRenderer puts in front of text cells and after numeric cells.
     */
    private static final String ONE_SPACE = Resource.getString("ONE_SPACE");

    /**
     * Preferred viewport sizes in pixels; the replacement table uses TABLE_HEIGHT and the
     * failed-drive table the shorter FAIL_TABLE_HEIGHT.
     */
    private static final int TABLE_WIDTH = 600;
    private static final int TABLE_HEIGHT = 200;
    private static final int FAIL_TABLE_HEIGHT = 75;

    /**
     * Source of the drive and array data and the target of the replace and refresh calls; most
     * methods call getStorageArrayInfo() on it again rather than keeping the result.
     */
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    /**
     * Volume group whose failed and missing drives are listed; loadDriveCandidates matches drives
     * to it by object identity, not by equals.
     */
    private VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * Set by loadDriveCandidates when a listed drive has status value 6, which TableRow.getStatus
     * labels as missing; initComponents reads it afterwards to extend the caption with the
     * last-known-location text.
     */
    private boolean m_AddLastKnownLocation;
    /**
     * Set once loadDriveCandidates has shown its no-replacement message, so
     * populateAvailableDevicesForDrive does not open a second one in the same dialog.
     */
    private boolean m_IsNoAvailableDrivePromptUp;

    private JButton m_Cancel;
    private JPanel m_DriveInfoPanel;
    private SortEnabledJTable m_DriveTable;
    private SortEnabledJTable m_FailedDriveTable;
    private JButton m_ReplaceButton;
    private JButton m_HelpButton;
    /**
     * Two instances of the same model class. One holds failed or missing drives of the volume
     * group. The other holds the candidate replacements for the failed drive being examined and is
     * cleared and refilled on each rebuild.
     */
    private ReplaceDriveTableModel m_AvailableTableModel;
    private ReplaceDriveTableModel m_FailedTableModel;
    private JLabel m_NoContentLabel;
    private JPanel m_DrivePanel;
    /**
     * Kept so valueChanged can tell which table an event came from by comparing the event source
     * with these selection models.
     */
    private ListSelectionModel m_FailedTableSelectionModel;
    private ListSelectionModel m_AvailableTableSelectionModel;
    /**
     * Parent window; the no-replacement message and the FDE prompt send their window-closing
     * events to it rather than to this dialog.
     */
    private Window m_Parent;

    /**
     * Constructs a new dialog for replacing drives.
     *
     * @param iParent The parent window.
     * @param iFacade The StorageArrayFacade object for aquiring the drives.
     * @param iVolumeGroupInfo The VolumeGroupInfo object to determine if drives are in this vol.
     * @param iHelpBroker The HelpBroker object for displaying help.
     */
    public ReplaceDriveDialog(Window iParent,
                              StorageArrayFacade iFacade,
                              VolumeGroupInfo iVolumeGroupInfo,
                              HelpBroker iHelpBroker)
    {
        super(iParent);
        m_Facade = iFacade;
        m_Parent = iParent;
        m_VolumeGroupInfo = iVolumeGroupInfo;
        m_HelpBroker = iHelpBroker;
        // Both flags start false; loadDriveCandidates, run from inside initComponents, may set
        // them before the constructor returns.
        m_AddLastKnownLocation = false;
        m_IsNoAvailableDrivePromptUp = false;
        // Besides the layout, initComponents loads the drives through loadDriveCandidates. By the
        // time the title is set, the tables are filled, a failed row is selected and a
        // no-replacement message may already have been shown.
        initComponents();
        setTitle(Resource.getString("REPLACE_DRIVE_DIALOG_TITLE"));
        setHelpString("replacing_drives");
        // Sizing comes after initComponents so the preferred size includes every added panel and
        // the optional drawer help button.
        setSize(getPreferredSize());
    }

    /**
     * Processes events for table selection changes.
     *
     * @param iEvent The representation of the table selection event.
     */
    public void valueChanged(ListSelectionEvent iEvent)
    {
        Object source = iEvent.getSource();
        DriveInfo driveToReplace = null;

        // Events fired while a selection is still adjusting are ignored; only the final event of a
        // change does any work.
        if (iEvent.getValueIsAdjusting())
        {
            return;
        }

        // Only a change in the failed table rebuilds the replacement list. A change in the
        // replacement table goes straight to the button update. The rebuild runs with prompting
        // on, so a failed drive with no candidates can bring up the no-replacement message and
        // close the parent.
        if (source == m_FailedTableSelectionModel)
        {
            // -1 means no failed row is selected; the replacement list is then left as it was.
            if (m_FailedDriveTable.getSelectedRow() != -1)
            { // Populate available replacements
                driveToReplace = ((TableRow) m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo();
                populateAvailableDevicesForDrive(driveToReplace, true);
            }
        }
        // Runs for events from either table, so the Replace state follows both selections.
        enableDisableButtons();
    }

    /**
     * Processes events for action performed.
     *
     * @param iEvent The representation of the action event.
     */
    public void actionPerformed(ActionEvent iEvent)
    {
        Object source = iEvent.getSource();
        MessagePanel messagePanel = null;

        // The four capability checks run in this order and the first match picks the prompt. A
        // drive that is FDE-capable for a group whose security type is neither 2 nor 3 gets the
        // FDE message even if a PI check would also match. The checks read the selected row of
        // both tables, which is valid because Replace is enabled only while both have a selection.
        if (source == m_ReplaceButton)
        {
            if (isSelectedDriveFde())
            {
                // Yes/No message; answering Yes starts replaceDrive, and the answer is handled in
                // the listener below once the panel closes.
                messagePanel = new MessagePanel(Resource.getString("RDD_CONFORMATION_TITLTE"),
                        Resource.getString("RDD_NON_SECURE_VG_DRIVE_TO_FDE_DFRIVE_MESSAGE"),
                        3,
                        DialogPanel.ButtonOption.YES_NO);
                messagePanel.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent panelEvent)
                    {
                        // Any response other than the Yes label sends WINDOW_CLOSING to the parent
                        // window instead of just dismissing the message.
                        if (((MessagePanel) panelEvent.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                        {
                            replaceDrive();
                        }
                        else
                        {
                            dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
                        }
                    }

                }
                                                        );
                messagePanel.setDefaultButton(MessagePanel.NO_LABEL);
                // No was made the default button just above, so a default action declines the
                // replacement.
                messagePanel.showDialog(m_Parent, true);
            }
            else if (isSelectedDrivePICapable())
            {
                confirmReplacePIDrivesDialog();
            }
            else if (isVGSecurityCapableAndDriveNonFDE())
            {
                confirmReplaceFDEDrivesDialog();
            }
            else if (isVGPICapableAndDriveNonPI())
            {
                confirmReplaceNonPIDrivesDialog();
            }
            else
            {
                // None of the four checks matched, so the replacement starts without any prompt.
                replaceDrive();
            }
        }
        else if (source == m_Cancel)
        {
            // Closing goes through a WINDOW_CLOSING event so the dialog's window listeners and
            // default close operation run the same way as for the title-bar close.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_HelpButton)
        {
        }
    }

    /**
     * Shows a warning confirmation when a group with security type value 2 would receive a drive
     * that is not FDE-capable. It starts replaceDrive only if the confirmation reports it was
     * confirmed. Declining only writes a trace line and leaves this dialog open, unlike the FDE
     * message in actionPerformed.
     */
    private void confirmReplaceFDEDrivesDialog()
    {
        Trace.println(99, Level.INFO, "Inside confirmReplaceDrivesDialog ");
        ConfirmationDialog dialog = new ConfirmationDialog(m_Parent,
                Resource.getString("RDD_CONFIRM_REPLACE_DRIVES_DIALOG_TITLE"),
                Resource.getString("RDD_CONFIRM_REPLACE_DRIVES_DIALOG_MESSAGE"),
                UIManager.getIcon("OptionPane.warningIcon"));

        // The decision is made in windowClosed, after the confirmation window has been disposed,
        // by reading wasConfirmed from the event source.
        dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent iEvent)
            {
                if (((ConfirmationDialog) iEvent.getSource()).wasConfirmed())
                {
                    Trace.println(99, Level.INFO, "Closing confirmReplaceDrivesDialog and performing replace drives");
                    replaceDrive();
                }
                else
                {
                    Trace.println(99, Level.INFO, "Closing the confirmReplaceDrivesDialog ");
                }
            }
        }
                                );

        dialog.setVisible(true);
    }

    /**
     * Same confirm-then-replace flow as confirmReplaceFDEDrivesDialog. Here the message covers a
     * PI-capable drive going into a group that is not PI-capable.
     */
    private void confirmReplacePIDrivesDialog()
    {
        Trace.println(99, Level.INFO, "Inside confirmReplaceDrivesDialog ");
        ConfirmationDialog dialog = new ConfirmationDialog(m_Parent,
                Resource.getString("RDD_CONFIRM_PI_DRIVES_DIALOG_TITLE"),
                Resource.getString("RDD_CONFIRM_PI_DRIVES_DIALOG_MESSAGE"),
                UIManager.getIcon("OptionPane.warningIcon"));

        dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent iEvent)
            {
                if (((ConfirmationDialog) iEvent.getSource()).wasConfirmed())
                {
                    Trace.println(99, Level.INFO, "Closing confirmReplaceDrivesDialog and performing replace drives");
                    replaceDrive();
                }
                else
                {
                    Trace.println(99, Level.INFO, "Closing the confirmReplaceDrivesDialog ");
                }
            }
        }
                                );

        dialog.setVisible(true);
    }

    /**
     * Same flow for a PI-capable group receiving a drive that is not PI-capable; its trace lines
     * are written at FINE rather than INFO.
     */
    private void confirmReplaceNonPIDrivesDialog()
    {
        Trace.println(99, Level.FINE, "Inside confirmReplaceDrivesDialog ");
        ConfirmationDialog dialog = new ConfirmationDialog(m_Parent,
                Resource.getString("RDD_CONFIRM_NON_PI_DRIVES_DIALOG_TITLE"),
                Resource.getString("RDD_CONFIRM_NON_PI_DRIVES_DIALOG_MESSAGE"),
                UIManager.getIcon("OptionPane.warningIcon"));

        dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent iEvent)
            {
                if (((ConfirmationDialog) iEvent.getSource()).wasConfirmed())
                {
                    Trace.println(99, Level.FINE, "Closing confirmReplaceDrivesDialog and performing replace drives");
                    replaceDrive();
                }
                else
                {
                    Trace.println(99, Level.FINE, "Closing the confirmReplaceDrivesDialog ");
                }
            }
        }
                                );

        dialog.setVisible(true);
    }

    /**
     * Rebuilds the replacement table for one failed drive. The candidate pool starts as every
     * drive of the array and is narrowed by the group's security type and PI use. Each remaining
     * drive is then tested, and the result is sorted. With iPromptIfNone set and no earlier
     * message shown, an empty result opens the no-replacement message.
     */
    private void populateAvailableDevicesForDrive(DriveInfo iFailedDrive, boolean iPromptIfNone)
    {
        long capacity = 0;
        int i = 0;
        MessagePanel panel = null;
        DriveInfo[] drives =  m_Facade.getStorageArrayInfo().getDriveInfos();
        List fdeCapableDrives = new ArrayList();
        List piCapableDrives = new ArrayList();
        VolumeGroupInfo volumeGroupInfo = iFailedDrive.getVolumeGroupInfo();

        // Cleared first so the list reflects only the drive passed in. That drive's raw capacity,
        // physical drive type and media type become the matching criteria below.
        m_AvailableTableModel.clear();
        capacity = iFailedDrive.getRawCapacity();
        int driveType = iFailedDrive.getPhyDriveType().getValue();
        int mediaType = iFailedDrive.getDriveMediaType().getValue();

        // A group whose security type value is 3 narrows the pool to FDE-capable drives before any
        // other test.
        if (volumeGroupInfo.getSecurityType().getValue() == 3)
        {
            for (int k = 0; k < drives.length; k++)
            {
                if (drives[k].getFdeCapable())
                {
                    fdeCapableDrives.add(drives[k]);
                }
            }
            drives = new DriveInfo[fdeCapableDrives.size()];
            fdeCapableDrives.toArray(drives);
        }

        boolean piEnabledVolumeExists = VolumeUtils.isPiEnabledVolumeExistInVg(m_Facade.getStorageArrayInfo(),
                volumeGroupInfo);

        // If any volume in the group has PI enabled, the pool, possibly already narrowed, is cut
        // down further to PI-capable drives; both filters can apply in turn.
        if (piEnabledVolumeExists)
        {
            for (int k = 0; k < drives.length; k++)
            {
                if (drives[k].getProtectionInformationCapabilities().getProtectionInformationCapable())
                {
                    piCapableDrives.add(drives[k]);
                }
            }
            drives = new DriveInfo[piCapableDrives.size()];
            piCapableDrives.toArray(drives);
        }

        // A drive is added either as the hot spare currently sparing this failed drive, compared
        // by drive reference and flagged as a hot spare without further tests, or as an ordinary
        // candidate that passes every test below.
        for (i = 0; i < drives.length; i++)
        {
            // Hot spares will always be available to replace the drive that they are sparing
            if (drives[i].getHotSpare()
                    && drives[i].getSparedForDriveInfo() != null
                    && drives[i].getSparedForDriveInfo().getDriveRef() == iFailedDrive.getDriveRef())
            {
                m_AvailableTableModel.addRow(new TableRow(drives[i], true));
            }
            else
            {
                // Ordinary candidates need FDE not enabled, status value 1, availability, raw
                // capacity at least the failed drive's, the same physical drive type and media
                // type, and no row already present. With a failed raw capacity of 600, drives of
                // 600 and 900 pass and one of 500 fails. The table later shows usable capacity,
                // not the raw value compared here.
                if (drives[i].getFdeEnabled() == false
                        && (drives[i].getStatus().getValue()) == 1
                        && drives[i].getAvailable()
                        && drives[i].getRawCapacity() >= capacity
                        && drives[i].getPhyDriveType().getValue() == driveType
                        && drives[i].getDriveMediaType().getValue() == mediaType
                        && !m_AvailableTableModel.contains(drives[i]))
                {
                    m_AvailableTableModel.addRow(new TableRow(drives[i], false));
                }
            }
        }

        // Sorting uses TableRow.compareTo, which reads the failed table's current selection, so
        // the order of candidates depends on which failed drive is selected. The sorted array is
        // wrapped as a list and set back on the model.
        Object[] replacementList = m_AvailableTableModel.getObjectList().toArray();
        Arrays.sort(replacementList);
        m_AvailableTableModel.setObjectList(Arrays.asList(replacementList));
        // The message appears only when the caller asks for it and loadDriveCandidates has not
        // shown its own; closing it sends WINDOW_CLOSING to the parent window.
        if (iPromptIfNone && m_IsNoAvailableDrivePromptUp == false)
        {
            if (m_AvailableTableModel.getRowCount() == 0)
            {
                panel = new MessagePanel(Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"),
                        Resource.getString("RDD_NO_REPLACEMENT_DRIVES"),
                        3,
                        DialogPanel.ButtonOption.OK);
                panel.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent iEvent)
                    {
                        dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
                    }
                }
                                            );
                panel.showDialog(this, true);
            }
        }
    }

    /**
     * Replace is enabled only while the replacement table and the failed table each have at least
     * one selected row; the capability checks in actionPerformed depend on this.
     */
    private void enableDisableButtons()
    {
        if ((m_DriveTable.getSelectedRowCount() > 0) && (m_FailedDriveTable.getSelectedRowCount() > 0))
        {
            m_ReplaceButton.setEnabled(true);
        }
        else
        {
            m_ReplaceButton.setEnabled(false);
        }
    }

    /**
     * Fills the failed table for m_VolumeGroupInfo and checks that at least one failed drive has a
     * candidate. It then sorts the failed rows, loads candidates for the first row and selects it.
     * The selection fires valueChanged, which loads the candidates once more and updates the
     * Replace state.
     */
    private void loadDriveCandidates()
    {
        List<DriveInfo> tmpList = new ArrayList<DriveInfo>();
        MessagePanel noReplacementMessage = null;
        DriveInfo[] currentDrives = m_Facade.getStorageArrayInfo().getAllDriveInfos();
        DriveInfo[] volumes = m_Facade.getStorageArrayInfo().getVirtualDriveInfos();

        Collections.addAll(tmpList, currentDrives);
        // Virtual drive infos may be null and are then skipped; physical drive infos are always
        // added.
        if (null != volumes)
        {
            Collections.addAll(tmpList, volumes);
        }
        DriveInfo[] drives = new DriveInfo[tmpList.size()];
        tmpList.toArray(drives);
        int loopEnd = 0;
        boolean hasReplacements = false;

        // Determine which drives are failed or missing
        for (int i = 0; i < drives.length; i++)
        {
            // A drive is listed when its status value is 2 or 6 and its volume group is the exact
            // object passed to the constructor; drives without a volume group are skipped.
            if (((drives[i].getStatus().getValue() == 2) || (drives[i].getStatus().getValue() == 6))
                    && (drives[i].getVolumeGroupInfo() != null && drives[i].getVolumeGroupInfo() == m_VolumeGroupInfo))
            {
                if (drives[i].getStatus().getValue() == 6)
                {
                    m_AddLastKnownLocation = true;
                }
                // For failed rows the hot-spare flag comes from the drive itself. For replacement
                // rows it marks the spare covering the failed drive.
                m_FailedTableModel.addRow(new TableRow(drives[i], drives[i].getHotSpare()));
            }
        }

        // Make sure there is at least one replacement available
        loopEnd = m_FailedTableModel.getRowCount();
        // Each failed drive is probed with prompting off, and the loop stops at the first that
        // yields a candidate. With failed drives A, B and C where only B has one, two probes run.
        // The model keeps B's list until the call below replaces it.
        for (int i = 0; i < loopEnd; i++)
        {
            populateAvailableDevicesForDrive(((TableRow) m_FailedTableModel.getObjectAtRow(i)).getDriveInfo(),
                    false);
            if (m_AvailableTableModel.getRowCount() > 0)
            {
                hasReplacements = true;
                break;
            }
        }

        // When no failed drive has a candidate, the message is shown and the flag is set
        // beforehand, so the prompting calls that follow stay silent. Closing the message closes
        // the parent window.
        if (hasReplacements == false)
        {
            noReplacementMessage = new MessagePanel(Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"),
                    Resource.getString("RDD_NO_REPLACEMENT_DRIVES"),
                    3,
                    DialogPanel.ButtonOption.OK);
            m_IsNoAvailableDrivePromptUp = true;
            noReplacementMessage.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent iEvent)
                {
                    dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
                }
            }
                                                       );
            noReplacementMessage.showDialog(this, true);
        }

        // Failed rows are sorted with TableRow.compareTo, whose failed-row branch weighs volume
        // group presence and tray loss protection before hot-spare status, tray and slot.
        Object[] failedList = m_FailedTableModel.getObjectList().toArray();
        Arrays.sort(failedList);
        m_FailedTableModel.setObjectList(Arrays.asList(failedList));
        // After sorting, row 0 is the first failed drive shown. Its candidates are loaded with
        // prompting on. Selecting it then fires valueChanged, which rebuilds them again with the
        // selection in place.
        populateAvailableDevicesForDrive(((TableRow) m_FailedTableModel.getObjectAtRow(0)).getDriveInfo(), true);
        Object[] selectedFailed = new Object[1];
        selectedFailed[0] = m_FailedTableModel.getObjectAtRow(0);
        m_FailedDriveTable.setSelectedObjects(selectedFailed);
    }

    /**
     * Runs the replacement in a BackgroundTaskAdapter owned by this dialog. performOp reads both
     * selected rows, passes the two drive references to the facade, shows the drive-sent message
     * and removes both rows. success then refreshes the facade. An exception or a cancelled
     * password prompt closes this dialog instead.
     */
    private void replaceDrive()
    {
        BackgroundTaskAdapter replaceDriveTask = new BackgroundTaskAdapter(this, m_Facade)
        {
            public void passwordCancel()
            {
                dispatchEvent(new WindowEvent(ReplaceDriveDialog.this, WindowEvent.WINDOW_CLOSING));
            }

            public void performOp() throws Exception
            {
                // The chosen replacement; the table is in single-selection mode, so at most one
                // object is selected.
                TableRow tmpRow = (TableRow) m_DriveTable.getSelectedObjects()[0];

                // If the facade call throws, driveSent and the row removal are skipped and control
                // passes to handleException, which closes the dialog.
                m_Facade.replaceDrive(((TableRow) m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow()))
                        .getDriveInfo().getDriveRef(),
                        tmpRow.getDriveInfo().getDriveRef());
                driveSent();
                removeFailedAndAvailableDrives();
            }

            public void success()
            {
                try
                {
                    // A failed refresh is only printed; performOp has already completed and this
                    // dialog stays open.
                    m_Facade.refresh();
                }
                catch (ManagementOperationFailedException mofEx)
                {
                    mofEx.printStackTrace();
                }
            }

            public void handleException(Exception iEx)
            {
                dispatchEvent(new WindowEvent(ReplaceDriveDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        };
        replaceDriveTask.start();
    }

    /**
     * Called from performOp once the facade has accepted the replacement, so the pair just used no
     * longer appears as a choice. The failed row is removed before the replacement row.
     */
    private void removeFailedAndAvailableDrives()
    {
        m_FailedTableModel.removeRow(m_FailedDriveTable.getSelectedRow());
        m_AvailableTableModel.removeRow(m_DriveTable.getSelectedRow());
    }

    /**
     * Shows an OK message owned by this dialog; it runs between the facade call and the row
     * removal in performOp.
     */
    private void driveSent()
    {
        new MessagePanel(Resource.getString("RDD_DRIVE_SENT_TITLE"),
                Resource.getString("RDD_DRIVE_SENT"),
                3,
                DialogPanel.ButtonOption.OK).showDialog(this, true);
    }

    /**
     * Builds one vertical GridBag column on the content pane: description, tray-loss help,
     * optional drawer-loss help, failed-drive panel, replacement panel and button row. Models,
     * tables, the Replace button and the selection listeners are created before
     * loadDriveCandidates runs. That load adds rows, sorts through TableRow and selects a row, and
     * the selection reaches valueChanged and enableDisableButtons.
     */
    private void initComponents()
    {
        QuickHelpButton quickhelpProtError = new QuickHelpButton(Resource.getString("RDD_WHAT_IS_TRAY_LOSS_PROTECTION"), "fa_protectionattributes", m_HelpBroker);

        QuickHelpButton quickhelpDrawerLossProtection = new QuickHelpButton(Resource.getString("RDD_WHAT_IS_DRAWER_LOSS_PROTECTION"), "fa_drawerlossprotection", m_HelpBroker);

        MultiLineTableHeaderRenderer multiLineHeaderRenderer = new MultiLineTableHeaderRenderer();

        m_NoContentLabel = new JLabel(Resource.getString("NO_DRIVES_AVAILABLE"));

        // Both models are built from the same array info, so both tables get the same set of
        // columns.
        m_FailedTableModel = new ReplaceDriveTableModel(m_Facade.getStorageArrayInfo());
        m_AvailableTableModel = new ReplaceDriveTableModel(m_Facade.getStorageArrayInfo());

        JTextArea textArea = new TextAreaNoFocus(getContentPane().getBackground());

        m_DrivePanel = new JPanel();
        JScrollPane driveScrollPane = new JScrollPane();
        JScrollPane failedDriveScrollPane = new JScrollPane();

        m_DriveTable = new SortEnabledJTable(m_AvailableTableModel);
        m_FailedDriveTable = new SortEnabledJTable(m_FailedTableModel);

        JPanel buttonPanel = new JPanel();
        m_ReplaceButton = new JButton();
        m_Cancel = new JButton();
        m_HelpButton = new JButton();
        JLabel captionLabel;
        GridBagConstraints gridBagConstraints;

        m_DriveInfoPanel = new JPanel();
        m_FailedTableSelectionModel = m_FailedDriveTable.getSelectionModel();
        // Listeners are attached before the drives are loaded, so the initial selection made by
        // loadDriveCandidates fills the replacement table.
        m_FailedTableSelectionModel.addListSelectionListener(this);
        m_AvailableTableSelectionModel = m_DriveTable.getSelectionModel();
        m_AvailableTableSelectionModel.addListSelectionListener(this);

        getContentPane().setLayout(new GridBagLayout());

        // Style 1 is Font.BOLD, giving a bold 20-point version of the label's font.
        m_NoContentLabel.setFont(new Font(m_NoContentLabel.getFont().getName(), 1, 20));

        textArea.setText(Resource.getString("RDD_REPLACE_DIALOG_DESCRIPTION"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(12, 12, 12, 12);
        getContentPane().add(textArea, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // GridBagConstraints.RELATIVE places each later component below the previous one in column
        // 0.
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 0, 12);
        getContentPane().add(quickhelpProtError, gridBagConstraints);

        // The drawer-loss help button is added only when this ProfileUtil array check passes; the
        // table model uses the same check to add its drawer and drawer-loss columns.
        if (ProfileUtil.hasWembleyTrayInArray(m_Facade.getStorageArrayInfo())) {
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 12, 0, 12);
            getContentPane().add(quickhelpDrawerLossProtection, gridBagConstraints);
        }

        m_DriveInfoPanel.setLayout(new GridBagLayout());

        // Load the drives and initialize the tables.
        loadDriveCandidates();

        // This test has to follow loadDriveCandidates, which is what sets m_AddLastKnownLocation
        // when a missing drive is found.
        if (!m_AddLastKnownLocation)
        {
            captionLabel = new JLabel(Resource.getString("RDD_FAILED_AND_MISSING"));
        }
        else
        {
            captionLabel = new JLabel(Resource.getString("RDD_FAILED_AND_MISSING") + " " + Resource.getString("RDD_LAST_KNOWN_LOCATION") + ":");
        }

        // The mnemonic is bound to the panel holding the failed table rather than to the table
        // itself.
        captionLabel.setDisplayedMnemonic(Resource.getChar("RDD_FAILED_AND_MISSING_MNEMONIC"));
        captionLabel.setLabelFor(m_DriveInfoPanel);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        m_DriveInfoPanel.add(captionLabel, gridBagConstraints);

        failedDriveScrollPane.setPreferredSize(new Dimension(TABLE_WIDTH, FAIL_TABLE_HEIGHT));
        m_FailedDriveTable.setModel(m_FailedTableModel);
        m_FailedDriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Renderers are chosen by the model's getColumnClass, so String columns get leading
        // padding and Integer columns right alignment with trailing padding.
        m_FailedDriveTable.setDefaultRenderer(String.class, new DriveTableCellRenderer());
        m_FailedDriveTable.setDefaultRenderer(Integer.class, new DriveTableCellRenderer());

        for (int i = 0; i < m_FailedDriveTable.getColumnCount(); i++)
        {
            // Columns are looked up by their heading from getColumnName, and every visible header,
            // optional ones included, shares one MultiLineTableHeaderRenderer instance.
            m_FailedDriveTable.getColumn(m_FailedDriveTable.getColumnName(i)).setHeaderRenderer(multiLineHeaderRenderer);
        }
        // With auto-resize off, columns keep their own widths and the scroll pane scrolls
        // horizontally when they exceed the viewport width.
        m_FailedDriveTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_FailedDriveTable.setShowGrid(false);

        failedDriveScrollPane.setViewportView(m_FailedDriveTable);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        m_DriveInfoPanel.add(failedDriveScrollPane, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);
        getContentPane().add(m_DriveInfoPanel, gridBagConstraints);

        m_DrivePanel.setLayout(new GridBagLayout());

        JLabel drivePanelLabel = new JLabel(Resource.getString("RDD_AVAILABLE_REPLACEMENT_DRIVES"));
        drivePanelLabel.setDisplayedMnemonic(Resource.getChar("RDD_AVAILABLE_REPLACEMENT_DRIVES_MNEMONIC"));
        drivePanelLabel.setLabelFor(m_DrivePanel);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        m_DrivePanel.add(drivePanelLabel, gridBagConstraints);

        driveScrollPane.setPreferredSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
        m_DriveTable.setModel(m_AvailableTableModel);
        // Only two columns get an explicit preferred width; the others keep the JTable default.
        m_DriveTable.getColumnModel().getColumn(COLUMN_DRIVE).setPreferredWidth(COLUMN_WIDTH);
        m_DriveTable.getColumnModel().getColumn(COLUMN_INTERFACE_TYPE).setPreferredWidth(COLUMN_WIDTH);
        m_DriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_DriveTable.setDefaultRenderer(String.class, new DriveTableCellRenderer());
        m_DriveTable.setDefaultRenderer(Integer.class, new DriveTableCellRenderer());

        for (int i = 0; i < m_DriveTable.getColumnCount(); i++)
        {
            m_DriveTable.getColumn(m_DriveTable.getColumnName(i)).setHeaderRenderer(multiLineHeaderRenderer);
        }
        m_DriveTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_DriveTable.setShowGrid(false);

        driveScrollPane.setViewportView(m_DriveTable);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        m_DrivePanel.add(driveScrollPane, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);
        getContentPane().add(m_DrivePanel, gridBagConstraints);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 6, 5));

        m_ReplaceButton.setMnemonic(Resource.getChar("RDD_REPLACE_BUTTON_MNEMONIC"));
        m_ReplaceButton.setText(Resource.getString("RDD_REPLACE_DRIVE_BUTTON"));
        // The initial selection covers only the failed table, so Replace stays off until a
        // replacement row is picked.
        m_ReplaceButton.setEnabled(false);
        buttonPanel.add(m_ReplaceButton);

        m_Cancel.setMnemonic(Resource.getChar("RDD_CLOSE_BUTTON_MNEMONIC"));
        m_Cancel.setText(Resource.getString("RDD_CLOSE_BUTTON"));
        buttonPanel.add(m_Cancel);

        m_HelpButton.setMnemonic(Resource.getChar("PDFD_PROGRESS_HELP_BUTTON_MNEMONIC"));
        m_HelpButton.setText(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));
        // Without a HelpBroker, the button is still added but no help topic is bound to it or to
        // the root pane's help key.
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "faq_modify_replace_drives", null);
            m_HelpBroker.enableHelpKey(getRootPane(), "faq_modify_replace_drives", null);
        }
        buttonPanel.add(m_HelpButton);

        // Only Replace and Close report to actionPerformed; the help button is driven by the
        // HelpBroker registration above.
        m_ReplaceButton.addActionListener(this);
        m_Cancel.addActionListener(this);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(6, 12, 0, 12);
        getContentPane().add(buttonPanel, gridBagConstraints);
    }

    /**
     * Decides whether iDrive placed in iFailedDrive's volume group keeps tray loss protection,
     * judged against the trays of group members whose status value is neither 2 nor 6. For RAID
     * level values 1, 3 and 5, the candidate's tray must hold no surviving member. For 6, its
     * location parent may match at most one entry. Other levels give false. With surviving trays
     * [A, A, B], a level-6 candidate whose parent is A fails, B passes, and an unlisted parent
     * passes.
     */
    private boolean calculateTrayLossProtection(DriveInfo iFailedDrive,
                                                StorageArrayInfo iStorageArrayInfo,
                                                DriveInfo iDrive)
    {
        boolean result = false;
        int raidLevel = iFailedDrive.getVolumeGroupInfo().getRaidLevel().getValue();
        ManagementObjectReference trayRef;
        int occurances = 0;
        Vector trayList = new Vector();

        DriveInfo[] drives = iStorageArrayInfo.getDriveInfosInVolGroup(iFailedDrive.getVolumeGroupInfo().getVolumeGroupRef());
        for (int j = 0; j < drives.length; j++)
        {
            // Failed and missing members are left out, so the failed drive does not count as
            // occupying its own tray.
            if ((drives[j].getStatus().getValue() != 6) && (drives[j].getStatus().getValue() != 2))
            {
                trayList.add(drives[j].getLocationInfo().getTrayInfo().getReference());
            }
        }

        // For these levels, a candidate without tray info leaves result false.
        if ((raidLevel == 3) || (raidLevel == 5) || (raidLevel == 1))
        { // Valid if tray is not in storage object list
            // Make sure the tray is not used in this volume group
            if (iDrive.getLocationInfo().getTrayInfo() != null)
            {
                if (trayList.contains(iDrive.getLocationInfo().getTrayInfo().getReference()))
                {
                    result = false;
                }
                else
                {
                    result = true;
                }
            }
        }
        else if (raidLevel == 6)
        { // Valid if the location is used by fewer than two drives of this volume group
            if (trayList.contains(new ManagementObjectReference(iDrive.getPhysicalLocation().getLocationParent().getTypedReference().getSymbolRef())))
            {
                Iterator it = trayList.iterator();
                while (it.hasNext())
                {
                    trayRef = (ManagementObjectReference) it.next();
                    if (trayRef.equals(new ManagementObjectReference(iDrive.getPhysicalLocation().getLocationParent()
                            .getTypedReference()
                            .getSymbolRef())))
                    {
                        // Counting stops at the second match, because two matches already decide
                        // the result for level value 6.
                        occurances++;
                    }
                    if (occurances >= 2)
                    {
                        result = false;
                        break;
                    }
                }
                if (occurances < 2)
                {
                    result = true;
                }
            }
            else
            {
                result = true;
            }
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Same structure as calculateTrayLossProtection, but both the surviving members and the
     * candidate are keyed by the symbol reference of their physical location parent, each wrapped
     * in a new ManagementObjectReference. For level values 1, 3 and 5, the candidate's parent must
     * not be shared with any surviving member. For 6, it may be shared with at most one. Other
     * levels give false.
     */
    private boolean calculateDrawerLossProtection(DriveInfo iFailedDrive,
                                                  StorageArrayInfo iStorageArrayInfo,
                                                  DriveInfo iDrive)
    {
        boolean result = false;
        int raidLevel = iFailedDrive.getVolumeGroupInfo().getRaidLevel().getValue();
        int occurances = 0;
        Vector drawerList = new Vector();

        DriveInfo[] drives = iStorageArrayInfo.getDriveInfosInVolGroup(iFailedDrive.getVolumeGroupInfo().getVolumeGroupRef());
        for (int j = 0; j < drives.length; j++)
        {
            if ((drives[j].getStatus().getValue()) != 6 && (drives[j].getStatus().getValue()) != 2)
            {
                drawerList.add(new ManagementObjectReference(
                            drives[j].getPhysicalLocation().getLocationParent().getTypedReference().getSymbolRef()));
            }
        }

        if ((raidLevel == 3) || (raidLevel == 5) || (raidLevel == 1))
        { // Valid if drawer is not in storage object list
            // Make sure the drawer is not used in this volume group
            if (drawerList.contains(new ManagementObjectReference(
                        iDrive.getPhysicalLocation().getLocationParent().getTypedReference().getSymbolRef())))
            {
                result = false;
            }
            else
            {
                result = true;
            }
        }
        else if (raidLevel == 6)
        { // Valid if the drawer is used by fewer than two drives of this volume group
            if (drawerList.contains(new ManagementObjectReference(
                        iDrive.getPhysicalLocation().getLocationParent().getTypedReference().getSymbolRef())))
            {
                Iterator it = drawerList.iterator();
                while (it.hasNext())
                {
                    ManagementObjectReference drawerRef = (ManagementObjectReference) it.next();
                    if (drawerRef.equals(new ManagementObjectReference(
                                iDrive.getPhysicalLocation().getLocationParent().getTypedReference().getSymbolRef())))
                    {
                        occurances++;
                    }
                    if (occurances >= 2)
                    {
                        result = false;
                        break;
                    }
                }
                if (occurances < 2)
                {
                    result = true;
                }
            }
            else
            {
                result = true;
            }
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * True when the chosen replacement is FDE-capable and the failed drive's volume group has a
     * security type value other than 2 or 3. It reads the selected row of both tables, so both
     * selections must exist.
     */
    private boolean isSelectedDriveFde()
    {
        VolumeGroupInfo selectedVg = ((TableRow) m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo();
        boolean driveFde = ((TableRow) m_AvailableTableModel.getObjectAtRow(m_DriveTable.getSelectedRow())).getDriveInfo().getFdeCapable();
        boolean vgEnabledFde = false;
        if (selectedVg.getSecurityType().getValue() == 3
              || selectedVg.getSecurityType().getValue() == 2)
        {
            vgEnabledFde = true;
        }
        return driveFde && !vgEnabledFde;
    }

    /**
     * True when the failed drive's volume group has security type value 2 and the chosen
     * replacement is not FDE-capable; a true result leads actionPerformed to
     * confirmReplaceFDEDrivesDialog.
     */
    private boolean isVGSecurityCapableAndDriveNonFDE()
    {
        VolumeGroupInfo selectedVg = ((TableRow) m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo();
        boolean selectedDriveFde = ((TableRow) m_AvailableTableModel.getObjectAtRow(m_DriveTable.getSelectedRow())).getDriveInfo().getFdeCapable();
        boolean vgSecurityCapable = false;
        if (selectedVg.getSecurityType().getValue() == 2)
        {
            vgSecurityCapable = true;
        }
        return vgSecurityCapable && !selectedDriveFde;

    }

    /**
     * True when the array supports the PI feature and the replacement is PI-capable but the group
     * is not. On an array without the feature both sides are false, so the result is false.
     */
    private boolean isSelectedDrivePICapable()
    {
        VolumeGroupInfo selectedVg = ((TableRow) m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo();

        boolean selectedDrivePICapable = ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo())
                && ((TableRow) m_AvailableTableModel.getObjectAtRow(m_DriveTable.getSelectedRow())).getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable();
        boolean vgPICapable = false;
        if (ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo())
                && selectedVg.getProtectionInformationCapabilities().getProtectionInformationCapable())
        {
            vgPICapable = true;
        }
        return selectedDrivePICapable && !vgPICapable;
    }

    /**
     * The reverse condition: the group is PI-capable and the drive is not. With the feature
     * supported, a capable group and an incapable drive, it gives true. Without the feature it
     * gives false whatever the capabilities.
     */
    private boolean isVGPICapableAndDriveNonPI()
    {
        VolumeGroupInfo selectedVg = ((TableRow) m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo();

        boolean selectedDrivePICapable = ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo())
                && ((TableRow) m_AvailableTableModel.getObjectAtRow(m_DriveTable.getSelectedRow())).getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable();
        boolean vgPICapable = false;
        if (ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo())
                && selectedVg.getProtectionInformationCapabilities().getProtectionInformationCapable())
        {
            vgPICapable = true;
        }
        return vgPICapable && !selectedDrivePICapable;
    }

    //~--- inner classes --------------------------------------------------------------------------

    public class ReplaceDriveTableModel extends AbstractObjectsTableModel
    {
        /**
         * Column layout state: m_ColumnCount visible columns, m_ColumnIndices mapping each visible
         * position to a COLUMN_ constant, and m_ColumnHeadings indexed by that constant.
         */
        private int m_ColumnCount;
        private String[] m_ColumnHeadings = null;
        private int[] m_ColumnIndices = null;
        /**
         * Capability flags fixed at construction; they decide which optional columns exist and are
         * not recomputed later.
         */
        boolean mi_ProtectionCapable = false;
        boolean mi_SecurityCapable = false;
        boolean mi_HasDrawerEnclosures = false;

        /**
         * Starts from COLUMN_COUNT, adds two for drawer enclosures, one for security and one for
         * PI, then fills the index map in display order. With no drawers, security present and no
         * PI, there are 9 columns mapped to 0, 1, 3, 4, 6, 7, 8, 9, 10, so visible column 2 is
         * slot and 7 is security.
         */
        public ReplaceDriveTableModel(StorageArrayInfo iStorageArrayInfo)
        {
            // The heading array holds every possible column in constant order, so it can be
            // indexed by any COLUMN_ value whether or not that column is shown.
            String[] columnHeadings = {
                Resource.getString("RDD_DRIVE"),                    // COLUMN_DRIVE = 0;
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"), // COLUMN_TRAY = 1;
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DRAWER"),// COLUMN_DRAWER = 2;
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"), // COLUMN_SLOT = 3;
                Resource.getString("RDD_TRAY_LOSS_PROTECTION"),     // COLUMN_TLP = 4;
                Resource.getString("RDD_DRAWER_LOSS_PROTECTION"),   // COLUMN_DLP = 5;
                Resource.getString("RDD_MEDIA_TYPE"),               // COLUMN_MEDIA_TYPE = 6;
                Resource.getString("RDD_INTERFACE_TYPE"),           // COLUMN_INTERFACE_TYPE = 7;
                Resource.getString("RDD_USABLE_CAPACITY"),          // COLUMN_CAPACITY = 8;
                Resource.getString("RDD_SECURITY_CAPABLE"),         // COLUMN_SECURITY_CAPABLE = 9;
                Resource.getString("RDD_SPEED"),                    // COLUMN_SPEED = 10;
                Resource.getString("RDD_PI_CAPABLE")                // COLUMN_PI = 11;
            };

            int columnCount = COLUMN_COUNT; // Columns always shown
            mi_ProtectionCapable = !(VolumeUtils.removeProtectionCapableColumn(iStorageArrayInfo));
            mi_SecurityCapable = !VolumeUtils.removeSecurityCapableColumn(iStorageArrayInfo);
            mi_HasDrawerEnclosures = ProfileUtil.hasWembleyTrayInArray(iStorageArrayInfo);

            if (mi_HasDrawerEnclosures)
            {
                columnCount++; // drawer column
                columnCount++; // drawer loss protection column
            }
            if (mi_SecurityCapable)
            {
                columnCount++; // Security Column
            }
            if (mi_ProtectionCapable)
            {
                columnCount++; // PI Column
            }

            m_ColumnCount = columnCount;
            m_ColumnIndices = new int[m_ColumnCount];

            // The number of writes below must match the count computed above; both follow the same
            // flags, and an added column needs a change in both places.
            int col = 0;
            m_ColumnIndices[col++] = COLUMN_DRIVE;
            m_ColumnIndices[col++] = COLUMN_TRAY;
            if (mi_HasDrawerEnclosures)
            {
                m_ColumnIndices[col++] = COLUMN_DRAWER;
            }
            m_ColumnIndices[col++] = COLUMN_SLOT;
            m_ColumnIndices[col++] = COLUMN_TLP;
            if (mi_HasDrawerEnclosures)
            {
                m_ColumnIndices[col++] = COLUMN_DLP;
            }
            m_ColumnIndices[col++] = COLUMN_MEDIA_TYPE;
            m_ColumnIndices[col++] = COLUMN_INTERFACE_TYPE;
            m_ColumnIndices[col++] = COLUMN_CAPACITY;
            if (mi_SecurityCapable)
            {
                m_ColumnIndices[col++] = COLUMN_SECURITY_CAPABLE;
            }
            m_ColumnIndices[col++] = COLUMN_SPEED;
            if (mi_ProtectionCapable)
            {
                m_ColumnIndices[col++] = COLUMN_PI;
            }

            m_ColumnHeadings = columnHeadings;
        }

        /**
         * Translates the visible column through m_ColumnIndices and returns display text for the
         * row. Loss-protection cells are recomputed on each call and read the failed table's
         * current selection.
         */
        protected Object getColumnAt(Object item, int columnIndex)
        {
            String stringValue = "";
            TableRow row = (TableRow) item;
            DriveInfo drive = row.getDriveInfo();

            switch (m_ColumnIndices[columnIndex])
            {
            case COLUMN_DRIVE:
                return row.getStatus();

            case COLUMN_TRAY:
                return row.getTray();

            case COLUMN_DRAWER:
                return row.getDrawer();

            case COLUMN_SLOT:
                return row.getSlot();

            case COLUMN_TLP:
                // A failed row is judged against its own volume group by passing the failed drive
                // as both arguments.
                if (row.getIsFailed())
                {
                    if (row.getDriveInfo().getVolumeGroupInfo() != null)
                    {
                        if (calculateTrayLossProtection(drive, m_Facade.getStorageArrayInfo(), drive))
                        {
                            return Resource.getString("RDD_YES");
                        }
                        else
                        {
                            return Resource.getString("RDD_NO");
                        }
                    }
                    else
                    {
                        return Resource.getString("RDD_NO");
                    }
                }
                else
                { // Calculate based on failed drive
                    // A replacement row is judged against the selected failed drive, or against
                    // failed row 0 when nothing is selected.
                    if (m_FailedDriveTable.getSelectedRowCount() > 0)
                    {
                        DriveInfo findingTLPResults = ((TableRow) m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo();
                        if (findingTLPResults.getVolumeGroupInfo() == null)
                        {
                            return Resource.getString("RDD_NO");
                        }
                        else
                        {
                            if (calculateTrayLossProtection(findingTLPResults, m_Facade.getStorageArrayInfo(), drive))
                            {
                                return Resource.getString("RDD_YES");
                            }
                            else
                            {
                                return Resource.getString("RDD_NO");
                            }
                        }
                    }
                    else if (m_FailedTableModel.getRowCount() > 0)
                    {
                        DriveInfo findingTLPResults = ((TableRow) m_FailedTableModel.getObjectAtRow(0)).getDriveInfo();
                        if (findingTLPResults.getVolumeGroupInfo() == null)
                        {
                            return Resource.getString("RDD_NO");
                        }
                        else
                        {
                            if (calculateTrayLossProtection(findingTLPResults, m_Facade.getStorageArrayInfo(), drive))
                            {
                                return Resource.getString("RDD_YES");
                            }
                            else
                            {
                                return Resource.getString("RDD_NO");
                            }
                        }
                    }
                }
                // Falls through to the drawer loss protection column

            case COLUMN_DLP:
                // For a failed row the cell shows the volume group's own drawer-loss-protection
                // flag rather than a computed value.
                if (row.getIsFailed())
                {
                    if (row.getDriveInfo().getVolumeGroupInfo() != null)
                    {
                        if (row.getDriveInfo().getVolumeGroupInfo().getDrawerLossProtection())
                        {
                            return Resource.getString("RDD_YES");
                        }
                        else
                        {
                            return Resource.getString("RDD_NO");
                        }
                    }
                    else
                    {
                        return Resource.getString("RDD_NO");
                    }
                }
                else
                { // Calculate based on failed drive
                    if (m_FailedDriveTable.getSelectedRowCount() > 0)
                    {
                        DriveInfo findingDLPResults = ((TableRow) m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo();
                        if (findingDLPResults.getVolumeGroupInfo() == null)
                        {
                            return Resource.getString("RDD_NO");
                        }
                        else
                        {
                            // Replacement rows follow the same selected-or-first failed drive rule
                            // as the tray column, but use calculateDrawerLossProtection.
                            if (calculateDrawerLossProtection(findingDLPResults, m_Facade.getStorageArrayInfo(), drive))
                            {
                                return Resource.getString("RDD_YES");
                            }
                            else
                            {
                                return Resource.getString("RDD_NO");
                            }
                        }
                    }
                    else if (m_FailedTableModel.getRowCount() > 0)
                    {
                        DriveInfo findingDLPResults = ((TableRow) m_FailedTableModel.getObjectAtRow(0)).getDriveInfo();
                        if (findingDLPResults.getVolumeGroupInfo() == null)
                        {
                            return Resource.getString("RDD_NO");
                        }
                        else
                        {
                            if (calculateDrawerLossProtection(findingDLPResults, m_Facade.getStorageArrayInfo(), drive))
                            {
                                return Resource.getString("RDD_YES");
                            }
                            else
                            {
                                return Resource.getString("RDD_NO");
                            }
                        }
                    }
                }
                // Falls through to the media type column

            case COLUMN_MEDIA_TYPE:
                return row.getMediaType();

            case COLUMN_INTERFACE_TYPE:
                return SamUtilities.driveTypeValueToString(row.getDriveInfo().getPhyDriveType().getValue());

            case COLUMN_CAPACITY:
                return row.getCapacity();

            case COLUMN_SECURITY_CAPABLE:
                if (row.getDriveInfo().getFdeCapable())
                {
                    return Resource.getString("RDD_YES");
                }
                else
                {
                    return Resource.getString("RDD_NO");
                }

            case COLUMN_SPEED:
                String speed = "";
                // Media type value 3, which getMediaType labels as solid state, shows the
                // not-applicable text. Otherwise the spindle speed is shown, or the unknown text
                // when it is zero or negative: a spindle speed of 10000 shows as 10000 and 0 as
                // unknown.
                if (drive.getDriveMediaType().getValue() == 3)
                {
                    speed = Resource.getString("SSD_SPEED_NA");
                }
                else
                {
                    speed = Integer.toString(row.getDriveInfo().getSpindleSpeed());
                    if (row.getDriveInfo().getSpindleSpeed() <= 0)
                    {
                        speed = Resource.getString("UNKNOWN");
                    }

                }
                return speed;

            case COLUMN_PI:
                // The PI check is gated on array support, so a PI-capable drive on an array
                // without the feature shows No.
                if (ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo())
                        && row.getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable())
                {
                    return Resource.getString("RDD_YES");
                }
                else
                {
                    return Resource.getString("RDD_NO");
                }

            default:
                // Each constant placed in m_ColumnIndices has its own case, so this branch serves
                // only other index values.
                return stringValue;
            }
        }

        /**
         * Declares tray, drawer, slot, capacity and speed as Integer and the rest as String.
         * DriveTableCellRenderer uses this class to choose padding and alignment.
         */
        public Class getColumnClass(int columnIndex)
        {
            Class clazz = String.class;

            switch (m_ColumnIndices[columnIndex])
            {
            case COLUMN_DRIVE:
                clazz = String.class;
                break;

            case COLUMN_TRAY:
                clazz = Integer.class;
                break;

            case COLUMN_DRAWER:
                clazz = Integer.class;
                break;

            case COLUMN_SLOT:
                clazz = Integer.class;
                break;

            case COLUMN_TLP:
                clazz = String.class;
                break;

            case COLUMN_DLP:
                clazz = String.class;
                break;

            case COLUMN_MEDIA_TYPE:
                clazz = String.class;
                break;

            case COLUMN_INTERFACE_TYPE:
                clazz = String.class;
                break;

            case COLUMN_CAPACITY:
                clazz = Integer.class;
                break;

            case COLUMN_SPEED:
                clazz = Integer.class;
                break;

            case COLUMN_SECURITY_CAPABLE:
                clazz = String.class;
                break;

            case COLUMN_PI:
                clazz = String.class;
                break;
            default:
                Trace.println(99, Level.INFO, "No object for column in TableModel.");
                clazz = String.class;
            }
            return clazz;
        }

        /**
         * Returns whether iDrive is contained in Table Model
         */
        public boolean contains(DriveInfo iDrive)
        {
            // Linear scan that matches rows whose getDriveRef() result is equal to iDrive's under
            // ==; populateAvailableDevicesForDrive uses it to keep a drive from being listed
            // twice.
            TableRow tempRow;
            int rowCount = this.getRowCount();

            for (int i = 0; i < rowCount; i++)
            {
                tempRow = (TableRow) this.getObjectAtRow(i);
                if (iDrive.getDriveRef() == tempRow.getDriveInfo().getDriveRef())
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * Override the getColumnCount method of AbstractTableModel to return columns specific to this class.
         * @return Integer value of the number of columns.
         */
        public int getColumnCount()
        {
            // Includes the optional columns chosen in the constructor, so it ranges from
            // COLUMN_COUNT to COLUMN_COUNT plus four.
            return m_ColumnCount;
        }

        /**
         * Override the getColumnName method of AbstractTableModel to return columns names specific to this class.
         * @param iColumn Index in list of columns.
         * @return String name for header of column based on column index.
         */
        public String getColumnName(int iColumn)
        {
            // Two-step lookup from visible index to COLUMN_ constant to heading; initComponents
            // finds columns by these names when setting header renderers.
            return m_ColumnHeadings[m_ColumnIndices[iColumn]];
        }
    }

    /**
     * Wraps one DriveInfo for either table, storing its usable capacity and whether it was failed
     * or missing at construction, and orders rows for Arrays.sort. As an inner class, its
     * comparison reads the dialog's failed table, failed model and facade.
     */
    private class TableRow implements Comparable
    {
        private DriveInfo m_DriveInfo;
        private long m_UsableCapacity;
        /**
         * For failed rows this is the drive's own hot-spare flag; for replacement rows it marks
         * the hot spare that is sparing the failed drive.
         */
        private boolean m_IsHotSpare;
        private String m_DisplayCapacity;
        /**
         * Fixed at construction from status value 2 or 6; a later status change on the same
         * DriveInfo does not update it.
         */
        private boolean m_IsFailed;

        /**
         * Constructs a new table row to represent drive information
         * @param iDriveInfo DriveInfo object
         * @param iIsReplacement Whether the drive is a hot spare
         */
        public TableRow(DriveInfo iDriveInfo,
                        boolean iIsReplacement)
        {
            m_DriveInfo = iDriveInfo;
            m_UsableCapacity = iDriveInfo.getUsableCapacity();
            m_IsHotSpare = iIsReplacement;
            if (m_DriveInfo.getStatus().getValue() == 2 || m_DriveInfo.getStatus().getValue() == 6)
            {
                m_IsFailed = true;
            }
            else
            {
                m_IsFailed = false;
            }
        }

        /**
         * Get the DriveInfo associated with this table row.
         * @return DriveInfo object associated with this row.
         */
        public DriveInfo getDriveInfo()
        {
            return m_DriveInfo;
        }

        /**
         * Get the tray location for this. If drive is Failed or Missing,
         * it is the last known tray. If drive is Hot Spare and normal, then
         * it is the current tray location.
         */
        public String getTray()
        {
            String result;

            // A drive with no tray info shows the unknown text instead of a tray id.
            if (m_DriveInfo.getLocationInfo().getTrayInfo() == null)
            {
                result = Resource.getString("RDD_UNKNOWN");
            }
            else
            {
                result = String.valueOf(m_DriveInfo.getLocationInfo().getTrayInfo().getTrayId());
            }
            return result;
        }

        /**
         * Whether this row is a hot spare.
         */
        public boolean isHotSpare()
        {
            return m_IsHotSpare;
        }

        /**
         * Get the slot for this. If drive is Failed or Missing,
         * it is the last known slot. If drive is Hot Spare and normal, then
         * it is the current slot location.
         */
        public String getSlot()
        {
            return String.valueOf(m_DriveInfo.getPositionName());
        }

        /**
         * Get the drive type for this.
         */
        public String getDriveType()
        {
            return SamUtilities.driveTypeValueToString(m_DriveInfo.getPhyDriveType().getValue());
        }

        /**
         * Get the capacity for this drive.
         */
        public String getCapacity()
        {
            // Formats the usable capacity on the first call and reuses the stored text afterwards;
            // the raw capacity used for filtering is never shown.
            if (m_DisplayCapacity == null)
            {
                m_DisplayCapacity = DisplayCapacity.format(m_UsableCapacity, true).toString();
            }
            return m_DisplayCapacity;
        }

        /**
         * Whether this drive is failed or missing.
         */
        public boolean getIsFailed()
        {
            return m_IsFailed;
        }

        private long getCapacityValue()
        {
            return m_UsableCapacity;
        }

        public String getStatus()
        {
            String result;

            // Checked in this order, so a failed or missing drive shows that status even when it
            // is a hot spare; other rows show hot spare or unassigned according to the row's flag.
            if (m_DriveInfo.getStatus().getValue() == 6)
            {
                result = Resource.getString("RDD_MISSING");
            }
            else if (m_DriveInfo.getStatus().getValue() == 2)
            {
                result = Resource.getString("RDD_FAILED");
            }
            else if (m_IsHotSpare)
            {
                result = Resource.getString("RDD_HOT_SPARE");
            }
            else
            {
                result = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
            }

            return result;
        }

        public String getMediaType()
        {
            String type;
            // Media type values 2, 3 and 0 map to the hard disk, solid state and any texts; other
            // values show unknown.
            switch (m_DriveInfo.getDriveMediaType().getValue())
            {
            case 2:
                type = Resource.getString("HARD_DISK_DRIVE");
                break;
            case 3:
                type = Resource.getString("SOLID_STATE_DISK");
                break;
            case 0:
                type = Resource.getString("ANY");
                break;
            default:
                type = Resource.getString("UNKNOWN");
                break;
            }
            return type;
       }

        public String getDrawer()
        {
          // Drives that ProfileUtil does not place in a drawer tray show a dash instead of a
          // drawer number.
          if (ProfileUtil.isDriveInWembleyTray(m_DriveInfo))
          {
              return String.valueOf(m_DriveInfo.getDrawerLocation());
          }
          return Resource.getString("PDFD_DASH_CHARACTER");
        }

        // Compare this object with another row object
        public int compareTo(Object iObj)
        {
            // Sort keys in order: FDE-capable drives after the others; then a tray-loss-protection
            // rule that differs for failed and replacement rows; then hot spares first; then
            // ascending tray id and slot. A rule that finds no difference passes to the next.
            TableRow otherObj = (TableRow) iObj;
            DriveInfo thisDrive = null;
            DriveInfo otherDrive = null;

            thisDrive = this.getDriveInfo();
            otherDrive = otherObj.getDriveInfo();

            if (thisDrive.getFdeCapable() && !otherDrive.getFdeCapable())
            {
                return 1; // This drive will be last, bottom of the list
            }
            if (!thisDrive.getFdeCapable() && otherDrive.getFdeCapable())
            {
                return -1; // This drive will be first, top of the list
            }

            // Failed-row rule: when only one row has a volume group, that row goes first if it
            // keeps tray loss protection. When both have one, a drive that keeps it returns 1
            // against one that does not, so it sorts after it.
            if (m_IsFailed)
            {
                if ((this.getDriveInfo().getVolumeGroupInfo() == null) && (otherObj.getDriveInfo().getVolumeGroupInfo() != null))
                {
                    if (calculateTrayLossProtection(otherDrive, m_Facade.getStorageArrayInfo(), otherDrive))
                    {
                        return 1; // Other will be first, this will be second
                    }
                }
                else if ((this.getDriveInfo().getVolumeGroupInfo() != null) && (otherObj.getDriveInfo().getVolumeGroupInfo() == null))
                {
                    if (calculateTrayLossProtection(thisDrive, m_Facade.getStorageArrayInfo(), thisDrive))
                    {
                        return -1; // This will be first, other will be second
                    }
                }
                else
                {
                    if (calculateTrayLossProtection(thisDrive, m_Facade.getStorageArrayInfo(), thisDrive)
                            && !calculateTrayLossProtection(otherDrive, m_Facade.getStorageArrayInfo(), otherDrive))
                    {
                        return 1; // This drive meets TLP, other is not
                    }
                    else if (!calculateTrayLossProtection(thisDrive, m_Facade.getStorageArrayInfo(), thisDrive)
                            && calculateTrayLossProtection(otherDrive, m_Facade.getStorageArrayInfo(), otherDrive))
                    {
                        return -1; // Other drive meets TLP, this drive does not
                    }
                }
            }
            else
            { // Check the current replacement
                // Replacement-row rule: both drives are tested against the selected failed drive,
                // or failed row 0 when none is selected, and a drive that keeps tray loss
                // protection sorts before one that does not. Each comparison rescans the group's
                // members.
                DriveInfo replaceDrive;
                if (m_FailedDriveTable.getSelectedRowCount() > 0)
                {
                    replaceDrive = ((TableRow) m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow()))
                            .getDriveInfo();
                }
                else
                {
                    replaceDrive = ((TableRow) m_FailedTableModel.getObjectAtRow(0)).getDriveInfo();
                }
                if (replaceDrive.getVolumeGroupInfo() != null)
                {
                    if (calculateTrayLossProtection(replaceDrive, m_Facade.getStorageArrayInfo(), thisDrive))
                    {   // This drive is before other
                        if (!calculateTrayLossProtection(replaceDrive, m_Facade.getStorageArrayInfo(), otherDrive))
                        {   // Other does not keep tray loss protection
                            return -1;
                        }
                    }
                    else if (!calculateTrayLossProtection(replaceDrive, m_Facade.getStorageArrayInfo(), thisDrive))
                    {
                        if (calculateTrayLossProtection(replaceDrive, m_Facade.getStorageArrayInfo(), otherDrive))
                        {
                            return 1; // Other is before this
                        }
                    }
                }
            }

            if (m_IsHotSpare && !otherObj.m_IsHotSpare)
            {
                return -1; // Hot Spare will be first
            }
            else if (!m_IsHotSpare && otherObj.m_IsHotSpare)
            {
                return 1;  // Hot Spares will be first
            }

            // Compare tray, then slot
            if (this.getDriveInfo().getLocationInfo().getTrayInfo() != null
                    && otherObj.getDriveInfo().getLocationInfo().getTrayInfo() != null
                    && this.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() > otherObj.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId())
            {
                // Reached when both drives have tray info and this tray id is larger; if either
                // lacks tray info, both tray tests fail and the slot alone decides.
                return 1;
            }
            else if (this.getDriveInfo().getLocationInfo().getTrayInfo() != null
                    && otherObj.getDriveInfo().getLocationInfo().getTrayInfo() != null
                    && this.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() < otherObj.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId())
            {
                return -1;
            }

            // Trays are the same, so compare slots
            if (this.getDriveInfo().getLocationInfo().getSlot() > otherObj.getDriveInfo().getLocationInfo().getSlot())
            {
                return 1;
            }
            else if (this.getDriveInfo().getLocationInfo().getSlot() < otherObj.getDriveInfo().getLocationInfo().getSlot())
            {
                return -1;
            }
            else
            {
                return 0;
            }
        }
    }

    /**
     * Pads cell text with ONE_SPACE and aligns it by the table's column class: String columns get
     * the padding in front, other classes are right-aligned with the padding after. The super call
     * first applies the default value, colours and focus border.
     */
    public class DriveTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (table.getColumnClass(column).getName().equals(String.class.getName()))
            {
                setText(ONE_SPACE + value);
            }
            else
            {
                // Each instance is registered for one column class, so the String instance does
                // not reach this branch and its alignment stays at the default.
                setHorizontalAlignment(SwingConstants.RIGHT);
                setText(value + ONE_SPACE);
            }
            return this;
        }
    }

}
