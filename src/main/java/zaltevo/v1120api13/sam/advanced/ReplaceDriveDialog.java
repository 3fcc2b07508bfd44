/*
 * Shows a dialog for picking a drive to replace one drive of a volume group or disk pool, and
 * starts the replacement. displayDialog picks the drive to replace. The constructor builds two
 * tables: a one-row table for that drive and a sorted table of compatible candidates. Both tables
 * share one column model and one horizontal scroll model, so they stay aligned. setVisible runs
 * guard checks first, and confirm asks the user about security or PI mismatches. The commit then
 * runs ReplaceDriveTask in the background, which calls either copyThenReplace or replaceDrive on
 * the facade.
 */
package zaltevo.v1120api13.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.DrawerInfo;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.ManagementObjectReference;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.TrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.profile.ProfileUtil;
import zaltevo.v1120api13.sam.util.ConfirmationDialog;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.shared.AbstractObjectsTableModel;
import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.QuickHelpButton;
import zaltevo.v1120api13.shared.table.Capacity;
import zaltevo.v1120api13.shared.table.DrawerLocation;
import zaltevo.v1120api13.shared.table.DriveBlockType;
import zaltevo.v1120api13.shared.table.LogicalSectorSize;
import zaltevo.v1120api13.shared.table.PICapable;
import zaltevo.v1120api13.shared.table.SecureCapable;
import zaltevo.v1120api13.shared.table.SlotLocation;
import zaltevo.v1120api13.shared.table.Speed;
import zaltevo.v1120api13.shared.table.TrayDrawerProtection;
import zaltevo.v1120api13.shared.table.TrayDrawerProtectionRenderer;
import zaltevo.v1120api13.shared.table.TrayLocation;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.MessageContentPanel;
import zaltevo.v1120api13.shared.wizard.ParentModalDialogV2;
import zaltevo.v1120api13.symbol.SecurityType;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ReplaceDriveDialog extends ParentModalDialogV2
{
    /**
     * Preferred viewport width, in pixels, given to both table scroll panes by createScrollPane.
     */
    private static final int TABLE_WIDTH = 600;
    /**
     * Visible row count for the drive-to-replace table, which only ever holds that one drive.
     */
    private static final int DRIVE_TO_REPLACE_ROW_COUNT = 1;
    /**
     * Visible row count for the candidate table; more candidates scroll.
     */
    private static final int AVAILABLE_DRIVES_ROW_COUNT = 5;
    /**
     * Drives per tray or drawer that RAID levels 1, 3 and 5 can lose, as returned by
     * getMaxDrivesForLossProtection.
     */
    private static final int SINGLE_DRIVE_PROTECTION = 1;
    /**
     * Drives per tray or drawer that RAID levels 6 and 7 can lose.
     */
    private static final int DOUBLE_DRIVE_PROTECTION = 2;

    private static final TraceComponent TRACE_REPLACE_DRIVE = Trace.getComponent(99);

    /**
     * Set once in the constructor; every read of array, group and drive data depends on these
     * fields being assigned before initComponents runs.
     */
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo;
    private VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * The drive the dialog replaces. It is also the reference point for compatibility, hot-spare
     * matching, status text and protection counts.
     */
    private DriveInfo m_DriveToReplace;

    private ObjectJTable m_AvailableDrivesTable;
    private ObjectJTable m_DriveToReplaceTable;
    private ReplaceDriveTableModel m_AvailableTableModel;
    private ReplaceDriveTableModel m_ReplaceTableModel;
    /**
     * Its selection becomes the flag passed to copyThenReplace; it is shown and preselected only
     * when evacuation is allowed.
     */
    private JCheckBox m_FailDriveCheckbox;

    /**
     * Table model shared by both tables; each row is one DriveInfo, and each cell is computed on
     * demand from that drive and the current group.
     */
    private class ReplaceDriveTableModel extends AbstractObjectsTableModel<DriveInfo>
    {
        /**
         * Model column indices; they must match the order of names added in the constructor, since
         * getColumnAt, getColumnClass and createTable all index by them.
         */
        static final int COLUMN_DRIVE_STATUS = 0;
        static final int COLUMN_TRAY = 1;
        static final int COLUMN_DRAWER = 2;
        static final int COLUMN_SLOT = 3;
        static final int COLUMN_TRAY_LOSS_PROTECTION = 4;
        static final int COLUMN_DRAWER_LOSS_PROTECTION = 5;
        static final int COLUMN_CAPACITY = 6;
        static final int COLUMN_SPEED = 7;
        static final int COLUMN_SECTOR_SIZE = 8;
        static final int COLUMN_SECTOR_FORMAT = 9;
        static final int COLUMN_MEDIA_TYPE = 10;
        static final int COLUMN_INTERFACE_TYPE = 11;
        static final int COLUMN_SECURITY_CAPABLE = 12;
        static final int COLUMN_PI = 13;

        public ReplaceDriveTableModel()
        {
            List<String> columnNames = new ArrayList<String>();

            columnNames.add(Resource.getString("RDD_DRIVE_STATUS"));
            columnNames.add(Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"));
            columnNames.add(Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DRAWER"));
            columnNames.add(Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"));
            columnNames.add(Resource.getString("RDD_TRAY_LOSS_PROTECTION"));
            columnNames.add(Resource.getString("RDD_DRAWER_LOSS_PROTECTION"));
            columnNames.add(Resource.getString("RDD_USABLE_CAPACITY"));
            columnNames.add(Resource.getString("RDD_SPEED"));
            columnNames.add(Resource.getString("RDD_LOGICAL_SECTOR_SIZE"));
            columnNames.add(Resource.getString("RDD_DRIVE_BLOCK_FORMAT"));
            columnNames.add(Resource.getString("RDD_MEDIA_TYPE"));
            columnNames.add(Resource.getString("RDD_INTERFACE_TYPE"));
            columnNames.add(Resource.getString("RDD_SECURITY_CAPABLE"));
            columnNames.add(Resource.getString("RDD_PI_CAPABLE"));

            setColumnNames(columnNames);
        }

        @Override
        protected Object getColumnAt(final DriveInfo drive, final int columnIndex)
        {
            switch (columnIndex)
            {
                case COLUMN_DRIVE_STATUS:
                    return getStatus(drive);
                case COLUMN_TRAY:
                    // A drive with no tray gets location -1 rather than causing a null
                    // dereference.
                    return new TrayLocation(drive.getLocationInfo().getTrayInfo() == null ? -1 : drive.getLocationInfo().getTrayInfo().getTrayId());
                case COLUMN_DRAWER:
                    return new DrawerLocation(drive.getDrawerLocation());
                case COLUMN_SLOT:
                    return new SlotLocation(drive.getLocationInfo().getSlot(), drive.getPositionName());
                case COLUMN_TRAY_LOSS_PROTECTION:
                    // Both protection columns wrap the boolean result with the group RAID level;
                    // createTable registers TrayDrawerProtectionRenderer to draw this type.
                    return new TrayDrawerProtection(calculateTrayLossProtection(drive), m_VolumeGroupInfo.getRaidLevel());
                case COLUMN_DRAWER_LOSS_PROTECTION:
                    return new TrayDrawerProtection(calculateDrawerLossProtection(drive), m_VolumeGroupInfo.getRaidLevel());
                case COLUMN_CAPACITY:
                    return new Capacity(drive.getUsableCapacity());
                case COLUMN_SPEED:
                    return new Speed(drive);
                case COLUMN_SECTOR_SIZE:
                    return new LogicalSectorSize(drive.getBlkSize());
                case COLUMN_SECTOR_FORMAT:
                    return new DriveBlockType(drive);
                case COLUMN_MEDIA_TYPE:
                    return SamUtilities.getDriveMediaTypeValueToString(drive.getDriveMediaType().getValue());
                case COLUMN_INTERFACE_TYPE:
                    return SamUtilities.driveTypeValueToString(drive.getPhyDriveType().getValue());
                case COLUMN_SECURITY_CAPABLE:
                    return getSecureCapable(drive);
                case COLUMN_PI:
                    return new PICapable(drive.getProtectionInformationCapabilities().getProtectionType());
                default:
                    // Only reached for an index outside 0 to 13; with assertions off the cell
                    // falls back to an empty string.
                    TRACE_REPLACE_DRIVE.println(Level.WARNING, "Unknown column index {0}", new Object[]{columnIndex});
                    assert false : columnIndex;
                    return "";
            }
        }

        @Override
        public Class<?> getColumnClass(final int columnIndex)
        {
            // Declared classes let the table choose the matching renderer and row sorter
            // comparator per column; they must agree with the object types getColumnAt returns.
            switch (columnIndex)
            {
                case COLUMN_DRIVE_STATUS:
                case COLUMN_MEDIA_TYPE:
                case COLUMN_INTERFACE_TYPE:
                    return String.class;
                case COLUMN_TRAY:
                    return TrayLocation.class;
                case COLUMN_DRAWER:
                    return DrawerLocation.class;
                case COLUMN_SLOT:
                    return SlotLocation.class;
                case COLUMN_TRAY_LOSS_PROTECTION:
                case COLUMN_DRAWER_LOSS_PROTECTION:
                    return TrayDrawerProtection.class;
                case COLUMN_CAPACITY:
                    return Capacity.class;
                case COLUMN_SPEED:
                    return Speed.class;
                case COLUMN_SECTOR_SIZE:
                    return LogicalSectorSize.class;
                case COLUMN_SECTOR_FORMAT:
                    return DriveBlockType.class;
                case COLUMN_SECURITY_CAPABLE:
                    return SecureCapable.class;
                case COLUMN_PI:
                    return PICapable.class;
                default:
                    // Mirrors the getColumnAt fallback so an unknown column still renders as text.
                    TRACE_REPLACE_DRIVE.println(Level.WARNING, "Unknown column index {0}", new Object[]{columnIndex});
                    assert false : columnIndex;
                    return String.class;
            }
        }
    }

    /**
     * Content panel whose setDataValid only delegates to the superclass; the candidate selection
     * listener calls it to toggle whether the data is valid.
     */
    private class ReplaceDriveContentPanel extends ContentPanel
    {
        @Override
        public void setDataValid(final boolean valid)
        {
            super.setDataValid(valid);
        }
    }

    /**
     * This method displays the drive replacement dialog
     *
     * @param parent the parent window
     * @param facade facade for the related storage array.  This parameter must not be null.
     * @param volumeGroup volume group for which to replace drive.  This parameter must not be null.
     * @param helpBroker the helpBroker to use for help button in dialog.
     */
    public static void displayDialog(final Window parent, final StorageArrayFacade facade, final VolumeGroupInfo volumeGroup,
                                     final HelpBroker helpBroker)
    {
        // Only the first drive with status value 2 or 6 is used, even if the group holds several.
        // The dialog then returns without checking virtual drives.
        DriveInfo[] drives = facade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        for (DriveInfo drive : drives)
        {
            // failed or missing drive
            if (drive.getStatus().getValue() == 2 ||
                drive.getStatus().getValue() == 6)
            {
                new ReplaceDriveDialog(parent, facade, drive, helpBroker).setVisible(true);
                return;
            }
        }

        // nothing failed, so check for virtual drives.
        drives = facade.getStorageArrayInfo().getVirtualDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        // Reached only when no drive has status 2 or 6. The first virtual drive in the group
        // becomes the drive to replace.
        if (drives.length > 0)
        {
            new ReplaceDriveDialog(parent, facade, drives[0], helpBroker).setVisible(true);
            return;
        }

        // still nothing.  show a message
        final ParentModalDialogV2 dialog = new ParentModalDialogV2(
            parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK,
            new MessageContentPanel(Resource.getString("RDD_NO_FAILED_DRIVES"),
                                    MessageContentPanel.IconOption.INFORMATION));
        dialog.setTitle(Resource.getString("RDD_NO_FAILED_DRIVES_TITLE"));
        dialog.setVisible(true);
    }

    @Override
    public void setVisible(final boolean visible)
    {
        // The guards run on every show request, after the constructor has already built both
        // tables. Each failed guard shows an info box and returns without calling super, so the
        // dialog never appears.
        if (visible)
        {
            // A RAID level value of 0 has no redundancy; getMaxDrivesForLossProtection also treats
            // it as zero.
            if (m_DriveToReplace.getVolumeGroupInfo().getRaidLevel().getValue() == 0)
            {
                // displayInfo parents its box on the owner window, because this dialog is not
                // shown at that point.
                displayInfo(Resource.getString("RDD_ERROR_NON_REDUNDANT_DRIVE_TITLE"),
                            Resource.getString("RDD_ERROR_NON_REDUNDANT_DRIVE_TEXT"));
                return;
            }

            // A drive to replace that is itself a hot spare is refused here.
            if (m_DriveToReplace.getHotSpare())
            {
                displayInfo(Resource.getString("RDD_ERROR_IN_USE_HOT_SPARE_TITLE"),
                            Resource.getString("RDD_ERROR_IN_USE_HOT_SPARE_TEXT"));
                return;
            }
            
            // An empty candidate list would leave nothing to select, and the commit task indexes
            // the selection at position 0.
            if (m_AvailableTableModel.getRowCount() == 0)
            {
                displayInfo(Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"),
                            Resource.getString("RDD_NO_REPLACEMENT_DRIVES"));
                return;
            }

            // select the first available replacement drive
            m_AvailableDrivesTable.getSelectionModel().setSelectionInterval(0, 0);
        }

        super.setVisible(visible);
    }

    @Override
    public boolean confirm()
    {
        // Row 0 is selected in setVisible and the table is single-selection, so exactly one drive
        // is expected here.
        final DriveInfo selectedDrive = (DriveInfo) m_AvailableDrivesTable.getSelectedObjects()[0];

        // An FDE-capable candidate for a group whose security type value is neither 2 nor 3 asks a
        // yes/no question, and a No aborts. The message names the container type via
        // getVolumeGroupType.
        if (selectedDrive.getFdeCapable() && m_VolumeGroupInfo.getSecurityType().getValue() != 2 &&
            m_VolumeGroupInfo.getSecurityType().getValue() != 3)
        {
            final ParentModalDialogV2 dialog = new ParentModalDialogV2(
                this, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.YES_NO,
                new MessageContentPanel(MessageFormat.format(Resource.getString("RDD_NON_SECURE_VG_DRIVE_TO_FDE_DRIVE_MESSAGE"), getVolumeGroupType()),
                                        MessageContentPanel.IconOption.INFORMATION));
            dialog.setTitle(Resource.getString("RDD_CONFIRM_REPLACE_FDE_DIALOG_TITLE"));
            dialog.setVisible(true);
            if (!dialog.didCommit())
            {
                return false;
            }
        }
        // A non-FDE candidate for a group with security type value 2 needs an explicit
        // confirmation.
        if (!selectedDrive.getFdeCapable() && m_VolumeGroupInfo.getSecurityType().getValue() == 2)
        {
            if (!displayConfirmation(Resource.getString("RDD_CONFIRM_REPLACE_NON_FDE_DIALOG_TITLE"),
                                     Resource.getString("RDD_CONFIRM_REPLACE_DRIVES_DIALOG_MESSAGE")))
            {
                return false;
            }
        }

        // The PI checks run only when ProfileUtil reports the PI feature for this array. Each
        // mismatch direction has its own prompt, and the first refusal returns false.
        if (ProfileUtil.isPIFeatureSupported(m_SAInfo))
        {
            // If the drive is PI capable and VG is PI enabled then it s fine.
            // If the drive is PI capable and VG is not PI enabled then there should be a warning message
            // If the drive in not PI capable and VG is PI enabled then there should be a warning
            if (selectedDrive.getProtectionInformationCapabilities().getProtectionInformationCapable() &&
                !m_VolumeGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                if (!displayConfirmation(Resource.getString("RDD_CONFIRM_PI_DRIVES_DIALOG_TITLE"),
                                         Resource.getString("RDD_CONFIRM_PI_DRIVES_DIALOG_MESSAGE")))
                {
                    return false;
                }
            }
            if (m_VolumeGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() &&
                !selectedDrive.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                if (!displayConfirmation(Resource.getString("RDD_CONFIRM_NON_PI_DRIVES_DIALOG_TITLE"),
                                         Resource.getString("RDD_CONFIRM_NON_PI_DRIVES_DIALOG_MESSAGE")))
                {
                    return false;
                }
            }
        }

        // All prompts were accepted or none applied.
        return true;
    }

    /**
     * Formats the message with getVolumeGroupType as argument {0}, shows it modally and returns
     * whether the user confirmed.
     */
    private boolean displayConfirmation(final String title, final String message)
    {
        final ConfirmationDialog confirmationDialog = new ConfirmationDialog(this, title, null);
        confirmationDialog.addMessageText(MessageFormat.format(message, getVolumeGroupType()));
        confirmationDialog.setVisible(true);
        return confirmationDialog.wasConfirmed();
    }

    /**
     * Document-modal OK box used by the setVisible guards.
     */
    private void displayInfo(final String title, final String message)
    {
        final ParentModalDialogV2 dialog = new ParentModalDialogV2(
            getOwner(), Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK,
            new MessageContentPanel(message, MessageContentPanel.IconOption.INFORMATION));
        dialog.setTitle(title);
        dialog.setVisible(true);
    }

    /**
     * Creates a ReplaceDriveDialog
     *
     * @param parent      parent window for dialog
     * @param facade      facade for dialog
     * @param driveToReplace primary drive to be replaced
     * @param helpBroker  helpBroker for dialog help button
     */
    public ReplaceDriveDialog(final Window parent, final StorageArrayFacade facade, final DriveInfo driveToReplace, final HelpBroker helpBroker)
    {
        // The dialog starts with no buttons and then adds its own commit button. That button
        // carries the OK action command, so it behaves as OK but with custom text and mnemonic.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS,
              null);

        m_Facade = facade;
        // The group comes from the drive itself, not from the group displayDialog was given.
        m_VolumeGroupInfo = driveToReplace.getVolumeGroupInfo();
        m_DriveToReplace = driveToReplace;
        // Must be set before initComponents, which reads m_SAInfo for candidate lists, column
        // hiding and the drawer help button.
        m_SAInfo = m_Facade.getStorageArrayInfo();

        setTitle(Resource.getString("REPLACE_DRIVE_DIALOG_TITLE"));

        final JButton commitButton = new JButton(Resource.getString("RDD_REPLACE_DRIVE_BUTTON"));
        commitButton.setMnemonic(Resource.getChar("RDD_REPLACE_BUTTON_MNEMONIC"));
        commitButton.setActionCommand(DialogPanel.OK_LABEL);
        addButton(commitButton);
        // Makes the Replace button the default button.
        setDefaultButton(commitButton.getActionCommand());
        addCancelButton();
        addHelpButton(helpBroker);
        // Builds tables and layout; this needs m_Facade, m_VolumeGroupInfo, m_DriveToReplace and
        // m_SAInfo to be set first.
        initComponents();

        setHelpString("replacing_drives");
        updateHelpButton();

        // Committing runs ReplaceDriveTask through a background busy task tied to this dialog.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ReplaceDriveTask(), this));
    }

    /**
     * Builds the content panel of the dialog.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        // Builds the GroupLayout panel: the drive-to-replace table above the candidate table, with
        // the fail-drive checkbox and help buttons below. It also wires the two selection
        // listeners and the shared scroll and column models.
        final ReplaceDriveContentPanel panel = new ReplaceDriveContentPanel();
        final GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // Construct Quick Help Button with Help Topic
        final QuickHelpButton trayLowQuickHelp = new QuickHelpButton(Resource.getString("RDD_WHAT_IS_TRAY_LOSS_PROTECTION"),
                                                                     "fa_protectionattributes", getHelpBroker());
        final QuickHelpButton drawerLossQuickHelp = new QuickHelpButton(Resource.getString("RDD_WHAT_IS_DRAWER_LOSS_PROTECTION"),
                                                                        "fa_drawerlossprotection", getHelpBroker());
        // Hide drawer loss quick help button if the storage array doesn't have Wembley trays.
        drawerLossQuickHelp.setVisible(ProfileUtil.hasWembleyTrayInArray(m_SAInfo));

        //Available Drives component
        m_AvailableTableModel = new ReplaceDriveTableModel();
        // Candidates are computed once at build time and are not refreshed while the dialog is
        // open.
        m_AvailableTableModel.setObjectList(getReplacementDriveList());
        m_AvailableDrivesTable = createTable(m_AvailableTableModel);
        final JScrollPane availableScrollPane = createScrollPane(m_AvailableDrivesTable, AVAILABLE_DRIVES_ROW_COUNT);
        m_AvailableDrivesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        //Drive to Replace component
        final JLabel driveToReplaceTableLabel;
        // Status value 6 selects the alternative label for the drive-to-replace table; any other
        // status uses the default label.
        if (m_DriveToReplace.getStatus().getValue() == 6)
        {
            driveToReplaceTableLabel = new JLabel(Resource.getString("RDD_MISSING_DRIVE_TO_REPLACE_TABLE_LABEL"));
        }
        else
        {
            driveToReplaceTableLabel = new JLabel(Resource.getString("RDD_DRIVE_TO_REPLACE_TABLE_LABEL"));
        }
        driveToReplaceTableLabel.setDisplayedMnemonic(Resource.getChar("RDD_DRIVE_TO_REPLACE_TABLE_MNEMONIC"));
        m_ReplaceTableModel = new ReplaceDriveTableModel();
        // The table model holds only the drive being replaced.
        m_ReplaceTableModel.addRow(m_DriveToReplace);
        m_DriveToReplaceTable = createTable(m_ReplaceTableModel);
        driveToReplaceTableLabel.setLabelFor(m_DriveToReplaceTable);
        final JScrollPane driveToReplaceScrollPane = createScrollPane(m_DriveToReplaceTable, DRIVE_TO_REPLACE_ROW_COUNT);
        // Row 0 is selected so the drive to replace always shows as selected.
        m_DriveToReplaceTable.getSelectionModel().setSelectionInterval(0, 0);
        // Make sure we don't accidentally deselect the row containing the drive that needs to be replaced
        m_DriveToReplaceTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(final ListSelectionEvent event)
            {
                if (event.getValueIsAdjusting())
                {
                    return;
                }
                // Any click or keyboard change puts the selection back on row 0. When the row is
                // already selected this fires no further event, so the listener does not loop.
                m_DriveToReplaceTable.getSelectionModel().setSelectionInterval(0, 0);
            }
        });
        final JLabel availableDriveTableText = new JLabel(Resource.getString("RDD_AVAILABLE_REPLACEMENT_DRIVES"));
        availableDriveTableText.setDisplayedMnemonic(Resource.getChar("RDD_AVAILABLE_REPLACEMENT_DRIVES_MNEMONIC"));
        availableDriveTableText.setLabelFor(m_AvailableDrivesTable);
        m_FailDriveCheckbox = new JCheckBox(Resource.getString("RDD_FAIL_DRIVE_CHECKBOX_TEXT"));
        m_FailDriveCheckbox.setMnemonic(Resource.getChar("RDD_FAIL_DRIVE_CHECKBOX_MNEMONIC"));

        // Evacuation applies only to a drive with status value 1 outside a disk pool. In every
        // other case the checkbox is hidden and unchecked.
        boolean evacuationAllowed = m_DriveToReplace.getStatus().getValue() == 1 &&
                                    !m_DriveToReplace.getVolumeGroupInfo().isDiskPool();
        m_FailDriveCheckbox.setVisible(evacuationAllowed);
        m_FailDriveCheckbox.setSelected(evacuationAllowed);

        // The Replace button is enabled only while a replacement drive is selected
        m_AvailableDrivesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(final ListSelectionEvent event)
            {
                if (event.getValueIsAdjusting())
                {
                    return;
                }
                // Only settled selection events count, so the panel data is valid exactly while a
                // candidate row is selected.
                panel.setDataValid(m_AvailableDrivesTable.getSelectedRowCount() > 0);
            }
        });

        // Tie the horizontal scroll bars for the two tables together
        driveToReplaceScrollPane.getHorizontalScrollBar().setModel(availableScrollPane.getHorizontalScrollBar().getModel());

        // Share the column model of the Available Drives table
        m_DriveToReplaceTable.setColumnModel(m_AvailableDrivesTable.getColumnModel());

        // Horizontally, labels and scroll panes span the full width. The checkbox sits left, and a
        // stretchable gap pushes the help buttons to the trailing edge.
        layout.setHorizontalGroup(layout.createParallelGroup()
                                      .addComponent(driveToReplaceTableLabel)
                                      .addComponent(driveToReplaceScrollPane)
                                      .addComponent(availableDriveTableText)
                                      .addComponent(availableScrollPane).addGroup(layout.createSequentialGroup()
                                                                                      .addComponent(m_FailDriveCheckbox)
                                                                                      .addGap(0, 0, Short.MAX_VALUE)
                                                                                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                                    .addComponent(trayLowQuickHelp)
                                                                                                    .addComponent(drawerLossQuickHelp))));

        // Vertically, the one-row table keeps its preferred height, and only the candidate scroll
        // pane grows with the dialog.
        layout.setVerticalGroup(layout.createSequentialGroup()
                                    .addComponent(driveToReplaceTableLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(driveToReplaceScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(availableDriveTableText)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(availableScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addGroup(layout.createParallelGroup().addComponent(m_FailDriveCheckbox).addGroup(layout.createSequentialGroup()
                                                                                                                       .addComponent(trayLowQuickHelp)
                                                                                                                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                                       .addComponent(drawerLossQuickHelp))));

        panel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        // Initial keyboard focus goes to the candidate table.
        panel.setFocusedComponent(m_AvailableDrivesTable);
        setContentPanel(panel);
    }

    /**
     * Configures a single-selection, sortable table without a grid or auto-resize. Drawer columns
     * are hidden from view when the array has no such trays.
     */
    private ObjectJTable createTable(final ReplaceDriveTableModel tableModel)
    {
        final ObjectJTable table = new ObjectJTable(tableModel);
        table.setDefaultRenderer(TrayDrawerProtection.class, new TrayDrawerProtectionRenderer());
        // Row sorting is enabled, so view row order can differ from the order
        // getReplacementDriveList produced.
        table.setAutoCreateRowSorter(true);

        table.setShowGrid(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        TableColumnModel columnModel = table.getColumnModel();
        // Both columns are fetched before either is removed. removeColumn shifts view indices, so
        // removing the drawer column at 2 first would put capacity at view index 5.
        TableColumn drawerColumn = columnModel.getColumn(ReplaceDriveTableModel.COLUMN_DRAWER);
        TableColumn drawerLossColumn = columnModel.getColumn(ReplaceDriveTableModel.COLUMN_DRAWER_LOSS_PROTECTION);
        // Only the view drops the columns; the model still reports all 14, so model indices in
        // getColumnAt stay valid.
        if (!ProfileUtil.hasWembleyTrayInArray(m_SAInfo))
        {
            columnModel.removeColumn(drawerColumn);
            columnModel.removeColumn(drawerLossColumn);
        }

        // Sizing runs after the columns are removed, so it covers only the visible ones.
        table.setTableRowAndColumnSizes();

        return table;
    }

    private JScrollPane createScrollPane(final JTable table, final int rowCount)
    {
        final JScrollPane scrollPane = new JScrollPane(table);
        // Viewport height is row height times row count: with 16-pixel rows, one row gives 16
        // pixels and five rows give 80, at 600 pixels wide.
        scrollPane.getViewport().setPreferredSize(new Dimension(TABLE_WIDTH, table.getRowHeight() * rowCount));

        return scrollPane;
    }

    /**
     * Gets a list of replacement drives that can be used in-place of the selected drive
     *
     * @return list of replacement drives
     */
    private List<DriveInfo> getReplacementDriveList()
    {
        // Filters every drive in the array through isCompatibleReplacement, then orders the result
        // with DriveComparator.
        List<DriveInfo> compatibleDrives = new ArrayList<DriveInfo>();
        final DriveInfo[] drives = m_SAInfo.getDriveInfos();
        for (final DriveInfo drive : drives)
        {
            if (isCompatibleReplacement(drive))
            {
                compatibleDrives.add(drive);
            }
        }

        // Sort the compatible drive list with best drives first.
        Collections.sort(compatibleDrives, new DriveComparator());

        return compatibleDrives;
    }

    /**
     * Determines if a drive can be used to replace the selected drive
     *
     * @param drive Drive to be tested
     *
     * @return true if this drive can be used to replace the selected drive
     */
    private boolean isCompatibleReplacement(final DriveInfo drive)
    {
        // A hot spare already sparing for this drive is accepted before any other test, so the
        // status, availability, capacity and security filters below do not apply to it.
        if (isSparingForDriveToReplace(drive))
        {
            return true;
        }
        // If the drive isn't in optimal state or it's currently being used then it can't be a replacement
        if (drive.getStatus().getValue() != 1 ||
            !drive.getAvailable())
        {
            return false;
        }
        // Only consider a drive if it has the same interface type and media type as the drive being replaced
        if (drive.getPhyDriveType().getValue() != m_DriveToReplace.getPhyDriveType().getValue() ||
            drive.getDriveMediaType().getValue() != m_DriveToReplace.getDriveMediaType().getValue())
        {
            return false;
        }

        // Replacement must be no smaller than smallest drive in parent container
        long minimumCapacity = Long.MAX_VALUE;
        final DriveInfo[] existingDrives = m_SAInfo.getDriveInfosInVolGroup(m_DriveToReplace.getVolumeGroupInfo().getVolumeGroupRef());
        for (DriveInfo existingDrive : existingDrives)
        {
            minimumCapacity = Math.min(minimumCapacity, existingDrive.getRawCapacity());
        }

        if (drive.getRawCapacity() < minimumCapacity)
        {
            return false;
        }

        // A drive that is already FDE-enabled is never offered.
        if (drive.getFdeEnabled())
        {
            return false;
        }

        // A group with security type value 3 accepts only FDE-capable drives.
        if (m_VolumeGroupInfo.getSecurityType().getValue() == 3 &&
            !drive.getFdeCapable())
        {
            return false;
        }

        // When a PI-enabled volume exists in the group, non-PI-capable drives are excluded. When
        // no such volume exists, confirm may still warn about PI mismatches.
        if (VolumeUtils.isPiEnabledVolumeExistInVg(m_SAInfo, m_VolumeGroupInfo))
        {
            if (!drive.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Determines the number of drives you can lose while still having a LUN protected against tray loss.
     *
     * @return the number of drives which the volume group can lose and still have all data protected.
     */
    private int getMaxDrivesForLossProtection()
    {
        // Maps the RAID level to how many drives one tray or drawer may hold: levels 1, 3 and 5
        // give 1, 6 and 7 give 2, and 0 gives 0.
        final int raidLevel = m_VolumeGroupInfo.getRaidLevel().getValue();
        switch (raidLevel)
        {
            case 0:
                // If the RAID level was 0, then none of it's drives should have default tray loss
                // protection.
                return 0;
            case 1:
            case 3:
            case 5:
                return SINGLE_DRIVE_PROTECTION;
            case 6:
            case 7:
                return DOUBLE_DRIVE_PROTECTION;
            default:
                // Unexpected RAID level
                TRACE_REPLACE_DRIVE.println(Level.WARNING, "Unsupported RAID level: {0}", new Object[]{raidLevel});
                // An unlisted level is logged and, with assertions off, falls through to 0.
                // Callers then report no loss protection.
                assert false : raidLevel;
        }
        return 0;
    }


    /**
     * Calculates the number of drives we can lose per tray and still have all data protected.
     *
     * @param drive this drive at the position for which we want to calculate loss.
     *
     * @return true if we are protected, false otherwise
     */
    private boolean calculateTrayLossProtection(final DriveInfo drive)
    {
        // The drive's tray is checked first; the lookup at the end dereferences it.
        if (drive.getLocationInfo().getTrayInfo() == null)
        {
            // The drive isn't in a tray, so it can't have tray loss protection
            return false;
        }
        // Tallies drives per tray for the group as it will stand after replacement, then asks
        // whether the candidate's tray still has room under the per-tray limit.
        final int maxDrivesPerTray = getMaxDrivesForLossProtection();
        if (maxDrivesPerTray <= 0)
        {
            // If no redundancy, you can't possibly have tray loss protection
            return false;
        }

        // Create a map to count how many drives we have per tray.
        final Map<ManagementObjectReference, Integer> trayMap = new HashMap<ManagementObjectReference, Integer>();
        final DriveInfo[] existingDrives = m_SAInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        for (DriveInfo existingDrive : existingDrives)
        {
            // Skip over drives that won't exist after replace
            if (existingDrive.equals(m_DriveToReplace))
            {
                continue;
            }
            if (isSparingForDriveToReplace(existingDrive))
            {
                continue;
            }
            final TrayInfo tray = existingDrive.getLocationInfo().getTrayInfo();
            if (tray != null)
            {
                Integer currentCount = trayMap.get(tray.getReference());
                if (currentCount == null)
                {
                    currentCount = 0;
                }
                currentCount++;
                // An existing tray already over the limit makes every candidate unprotected,
                // whatever tray the candidate is in.
                if (currentCount > maxDrivesPerTray)
                {
                    // If any tray contains more than the allowable drives we are unprotected, return false
                    return false;
                }
                trayMap.put(tray.getReference(), currentCount);
            }
        }
        // Now count the drives for this specific location.
        final Integer trayDriveCount = trayMap.get(drive.getLocationInfo().getTrayInfo().getReference());
        // The candidate adds one drive to its tray, so the tray must hold fewer than the limit
        // beforehand. With RAID 5 (limit 1), an empty tray gives true and a tray with one drive
        // gives false. With RAID 6 (limit 2), one drive gives true.
        return trayDriveCount == null || trayDriveCount < maxDrivesPerTray;
    }

    /**
     * Calculates the number of drives we can lose per drawer and still have all data protected.
     *
     * @param drive this drive at the position for which we want to calculate loss.
     *
     * @return true if we are protected, false otherwise
     */
    private boolean calculateDrawerLossProtection(final DriveInfo drive)
    {
        // Same tally as calculateTrayLossProtection, but keyed by the DrawerInfo parent. Drives
        // whose parent is not a drawer are skipped.
        final int maxDrivesPerDrawer = getMaxDrivesForLossProtection();
        if (maxDrivesPerDrawer <= 0)
        {
            // If no redundancy, you can't possibly have drawer loss protection
            return false;
        }

        // Create a map to count how many drives we have per drawer.
        final Map<DrawerInfo, Integer> drawerMap = new HashMap<DrawerInfo, Integer>();
        final DriveInfo[] existingDrives = m_SAInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        for (DriveInfo existingDrive : existingDrives)
        {
            // Skip over drives that won't exist after replace
            if (existingDrive.equals(m_DriveToReplace))
            {
                continue;
            }
            if (isSparingForDriveToReplace(existingDrive))
            {
                continue;
            }
            if (existingDrive.getParent() instanceof DrawerInfo)
            {
                final DrawerInfo drawer = (DrawerInfo) existingDrive.getParent();
                Integer currentCount = drawerMap.get(drawer);
                if (currentCount == null)
                {
                    currentCount = 0;
                }
                currentCount++;
                if (currentCount > maxDrivesPerDrawer)
                {
                    // If any drawer contains more than the allowable drives we are unprotected, return false
                    return false;
                }
                drawerMap.put(drawer, currentCount);
            }
        }

        // Unlike the tray check, a candidate outside any drawer counts as protected. This still
        // holds only if no drawer was already over the limit.
        if (!(drive.getParent() instanceof DrawerInfo))
        {
            // This drive isn't in a drawer, we are good to go.
            return true;
        }

        // Now count the drives for this specific drawer.
        final Integer drawerDriveCount = drawerMap.get(drive.getParent());
        // Same rule as the tray check: the candidate's drawer must hold fewer than the limit
        // before it is added.
        return drawerDriveCount == null || drawerDriveCount < maxDrivesPerDrawer;
    }

    /**
     * Determines if a drive is a hot spare currently sparing for the drive to replace
     *
     * @param drive drive to be tested for replacement
     *
     * @return true if the hot spare can be used to replace the selected drive
     */
    private boolean isSparingForDriveToReplace(final DriveInfo drive)
    {
        // True only for a hot spare whose spared-for drive equals the drive being replaced. Other
        // hot spares, and spares not sparing anything, return false.
        if (!drive.getHotSpare())
        {
            return false;
        }

        if (drive.getSparedForDriveInfo() == null)
        {
            return false;
        }

        return drive.getSparedForDriveInfo().equals(m_DriveToReplace);
    }

    private SecureCapable getSecureCapable(final DriveInfo drive)
    {
        // Builds the security column value from the drive flags: 2 when FDE-capable, 3 when
        // enabled but not capable, and 1 otherwise. FDE-capable is checked first, so a drive that
        // is both capable and enabled gets 2.
        final SecurityType securityType = new SecurityType();
        if (drive.getFdeCapable())
        {
            securityType.setValue(2);
        }
        else
        {
            if (drive.getFdeEnabled())
            {
                securityType.setValue(3);
            }
            else
            {
                securityType.setValue(1);
            }
        }
        return new SecureCapable(securityType);
    }

    private String getStatus(final DriveInfo drive)
    {
        // Any drive that matches none of the cases below shows the unassigned text.
        String status = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
        // Status values 6 and 2 are checked first, so a drive to replace in either state shows
        // that text rather than its general status string.
        if (drive.getStatus().getValue() == 6)
        {
            status = Resource.getString("RDD_MISSING");
        }
        else if (drive.getStatus().getValue() == 2)
        {
            status = Resource.getString("RDD_FAILED");
        }
        else if (isSparingForDriveToReplace(drive))
        {
            status = Resource.getString("RDD_HOT_SPARE");
        }
        else if (drive.equals(m_DriveToReplace))
        {
            // Reached only for the drive to replace when its status is neither 6 nor 2; the status
            // value is converted to text by SamUtilities.
            status = SamUtilities.driveStatusToString(m_DriveToReplace.getStatus().getValue());
        }
        return status;
    }

    /**
     * Supplies the container name used as argument {0} in the confirmation messages.
     */
    private String getVolumeGroupType()
    {
        if (m_DriveToReplace.getVolumeGroupInfo().isDiskPool())
        {
            return Resource.getString("RDD_DISK_POOL");
        }
        else
        {
            return Resource.getString("RDD_VOLUME_GROUP");
        }
    }

    /**
     * Runs the replacement off the event thread through the busy task set in the constructor.
     * Failures it does not handle propagate from doTask.
     */
    private class ReplaceDriveTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(final boolean canCancel, final boolean stopOnFirstError) throws ManagementOperationFailedException
        {
            //currently only one drive can be selected at a time
            final DriveInfo replacementDrive = (DriveInfo) m_AvailableDrivesTable.getSelectedObjects()[0];
            // A drive with status value 1 is copied and then replaced, passing the checkbox state.
            // Any other status uses a direct replace by drive reference.
            if (m_DriveToReplace.getStatus().getValue() == 1)
            {
                try
                {
                    m_Facade.copyThenReplace(m_DriveToReplace, replacementDrive, m_FailDriveCheckbox.isSelected());
                }
                catch (ManagementOperationFailedException e)
                {
                    // Known return codes are reported without an exception leaving doTask; unknown
                    // ones are rethrown.
                    processCopyThenReplaceException(e);
                }
            }
            else
            {
                m_Facade.replaceDrive(m_DriveToReplace.getDriveRef(), replacementDrive.getDriveRef());
            }
            return null;
        }

        private void processCopyThenReplaceException(final ManagementOperationFailedException exception) throws ManagementOperationFailedException
        {
            // Handle copy then replace exception
            switch (exception.getJALReturnCode().getValue())
            {
                case 403:
                case 412:
                case 413:
                case 784:
                case 832:
                case 835:
                    displayTaskError(Resource.getString("RDD_ERROR_DRIVE_BUSY_TITLE"),
                                     Resource.getString("RDD_ERROR_DRIVE_BUSY_TEXT"));
                    break;
                case 416:
                    displayTaskError(Resource.getString("RDD_ERROR_NON_OPTIMAL_VOLUMES_TITLE"),
                                     Resource.getString("RDD_ERROR_NON_OPTIMAL_VOLUMES_TEXT"));
                    break;
                default:
                    throw exception; //the exception was not handled, re-throw it
            }
        }

        private void displayTaskError(final String title, final String message)
        {
            // Close-on-success is switched off because doTask returns normally after a handled
            // error. The error box and hiding the dialog are then queued on the Swing event
            // thread.
            ReplaceDriveDialog.this.setCloseOnSuccess(false);
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    SamUtilities.displayError(ReplaceDriveDialog.this, title, message, null);
                    ReplaceDriveDialog.this.setVisible(false);
                }
            });
        }
    }

    /**
     * Orders candidates for the available-drives list. Each comparison recomputes tray loss
     * protection for both drives.
     */
    private class DriveComparator implements Comparator<DriveInfo>
    {
        public int compare(final DriveInfo firstDrive, final DriveInfo secondDrive)
        {
            // A tray-protected drive sorts before an unprotected one, and an unprotected drive
            // sorts after a protected one.
            if (calculateTrayLossProtection(firstDrive) && !calculateTrayLossProtection(secondDrive))
            {
                return Integer.MIN_VALUE;
            }
            else if (!calculateTrayLossProtection(firstDrive) && calculateTrayLossProtection(secondDrive))
            {
                return Integer.MAX_VALUE;
            }

            // With equal protection, the first drive is placed after the second when it is the hot
            // spare sparing for the drive to replace. That check runs before the one for the
            // second drive.
            if (isSparingForDriveToReplace(firstDrive))
            {
                return Integer.MAX_VALUE;
            }

            if (isSparingForDriveToReplace(secondDrive))
            {
                return Integer.MIN_VALUE;
            }

            // Remaining ties are ordered by tray id and then by slot, both ascending. This
            // dereferences each drive's tray, so both drives need one here.
            if (firstDrive.getLocationInfo().getTrayInfo().getTrayId() > secondDrive.getLocationInfo().getTrayInfo().getTrayId())
            {
                return Integer.MAX_VALUE;
            }
            else if (firstDrive.getLocationInfo().getTrayInfo().getTrayId() < secondDrive.getLocationInfo().getTrayInfo().getTrayId())
            {
                return Integer.MIN_VALUE;
            }
            else if (firstDrive.getLocationInfo().getSlot() > secondDrive.getLocationInfo().getSlot())
            {
                return Integer.MAX_VALUE;
            }
            else if (firstDrive.getLocationInfo().getSlot() < secondDrive.getLocationInfo().getSlot())
            {
                return Integer.MIN_VALUE;
            }
            return 0;
        }
    }
}
