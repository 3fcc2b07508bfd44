/*
 * Shows a modal dialog that lists the failed or missing drives of one volume group and, for the
 * selected one, the drives that could replace it, then starts the replacement. During
 * construction, loadDriveCandidates fills the failed table from the facade's drive list and warns
 * when no failed drive has any candidate. populateAvailableDevicesForDrive then rebuilds the
 * available table for one failed drive, and it runs again whenever the failed table's selection
 * changes. Both tables hold TableRow objects sorted with Arrays.sort. The sort order and the tray
 * loss protection column both call calculateTrayLossProtection against whichever failed row is
 * currently selected, so available rows are only meaningful for that selection.
 */
package zaltevo.v1010api33.sam.advanced;

import zaltevo.v1010api33.sam.jal.DriveInfo;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.jal.StorageArrayInfo;
import zaltevo.v1010api33.sam.jal.VolumeGroupInfo;
import zaltevo.v1010api33.sam.util.DisplayCapacity;
import zaltevo.v1010api33.sam.util.SamUtilities;
import zaltevo.v1010api33.shared.MessageBox;
import zaltevo.v1010api33.shared.ParentModalDialog;
import zaltevo.v1010api33.shared.QuickHelpButton;
import zaltevo.v1010api33.shared.SortEnabledJTable;
import zaltevo.v1010api33.shared.SortEnabledTableModel;
import zaltevo.v1010api33.shared.TextAreaNoFocus;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog is its own listener: it receives selection events from both tables' selection models
 * and action events from the Replace and Close buttons.
 */
public class ReplaceDriveDialog
    extends ParentModalDialog
    implements ListSelectionListener, ActionListener {
    /**
     * Preferred width for the tray loss protection and usable capacity columns (3 and 5) in both
     * tables, and for the drive column (0) in the available table.
     */
    private static final int TLP_COLUMN_WIDTH = 130;
    /**
     * Array for keeping a reference to the drive column names
     */
    private static final String[] m_TableColumns = {
        Resource.getString("RDD_DRIVE"),
        Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"),
        Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"),
        Resource.getString("RDD_TRAY_LOSS_PROTECTION"),
        Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE"),
        Resource.getString("RDD_USABLE_CAPACITY"),
        Resource.getString("RDD_SPEED")
    };
    /**
     * Reference to the facade
     */
    StorageArrayFacade m_Facade;
    /**
     * Reference to the help broker
     */
    private HelpBroker m_HelpBroker;
    /**
     * Reference to the volume group whose failed drives are replaced
     */
    private VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * Tells whether or not to mention the last known location in the failed
     * drives border title
     */
    private boolean m_AddLastKnownLocation;
    /**
     * Set true only in loadDriveCandidates, when no failed drive has any candidate, and never
     * cleared here. While it is true, populateAvailableDevicesForDrive shows no second warning for
     * later selections.
     */
    private boolean m_IsNoAvailableDrivePromptUp;
    private JButton m_Cancel;
    private JPanel m_DriveInfoPanel;
    /**
     * Table of replacement candidates for the selected failed drive; its model is
     * m_AvailableTableModel.
     */
    SortEnabledJTable m_DriveTable;
    /**
     * Single-selection table of the group's failed and missing drives. Its selected row decides
     * which drive the available rows are filtered, sorted and judged against.
     */
    SortEnabledJTable m_FailedDriveTable;
    private JButton m_ReplaceButton;
    private JButton m_HelpButton;
    private TableModel m_AvailableTableModel;
    TableModel m_FailedTableModel;
    private JLabel m_NoContentLabel;
    private javax.swing.JPanel m_DrivePanel;
    /**
     * Kept so valueChanged can tell, by identity, which of the two tables fired the event.
     */
    private ListSelectionModel m_FailedTableSelectionModel;
    /**
     * Keeps a reference to the table selection model
     */
    private ListSelectionModel m_AvailableTableSelectionModel;

    /**
     * Creates a new ReplaceDriveDialog
     * 
     * @param parent The parent window
     * @param facade The storage management facade
     */
    public ReplaceDriveDialog(
        Window parent,
        StorageArrayFacade facade,
        VolumeGroupInfo volumeGroupInfo,
        HelpBroker helpBroker) {
        // The fields must be set before initComponents runs, because it uses m_HelpBroker for the
        // quick-help button and, through loadDriveCandidates, reads m_Facade and
        // m_VolumeGroupInfo.
        super(parent);
        m_Facade = facade;
        m_VolumeGroupInfo = volumeGroupInfo;
        m_HelpBroker = helpBroker;
        // Reset before initComponents, because loadDriveCandidates may set either flag to true and
        // initComponents reads m_AddLastKnownLocation right after that call.
        m_AddLastKnownLocation = false;
        m_IsNoAvailableDrivePromptUp = false;
        this.initComponents();
        setTitle(Resource.getString("REPLACE_DRIVE_DIALOG_TITLE"));
        // helpBroker is dereferenced here without a null check, so the constructor needs a
        // non-null broker, even though initComponents itself tolerates null.
        helpBroker.enableHelpKey(getRootPane(), "tray_loss_protection", null);
        helpBroker.enableHelpOnButton(m_HelpButton, "tray_loss_protection", null);
        // Sizes the window only after initComponents has added every panel, so the preferred size
        // covers the full layout.
        setSize(getPreferredSize());
    }

    /**
     * Handles the events for the drive table
     * 
     * @param event The selection event
     */
    public void valueChanged(ListSelectionEvent event) {
        Object source = event.getSource();
        Object param = null;
        // Skips intermediate events while a selection is still being dragged, so the available
        // table is rebuilt once per finished change.
        if (event.getValueIsAdjusting()) {
            return;
        }
        // Only a change in the failed table rebuilds the candidate list. A change in the available
        // table just falls through to the button update. A selected row of -1 means the selection
        // was cleared.
        if ((source == m_FailedTableSelectionModel) &&
            (m_FailedDriveTable.getSelectedRow() != -1)) {
            // Passes true so the user is warned when this particular failed drive has no
            // candidates, unless the global no-candidates warning was already shown.
            populateAvailableDevicesForDrive(
                ((TableRow)m_FailedTableModel.getObjectAtRow(
                    m_FailedDriveTable.getSelectedRow())).getDriveInfo(),
                true);
        }
        // Runs for events from either table, so the Replace button follows every selection change.
        enableDisableButtons();
    }

    /**
     * Method to handle the ActionEvent from the buttons
     * 
     * @param event The ActionEvent to handle.
     */
    public void actionPerformed(java.awt.event.ActionEvent event) {
        Object source = event.getSource();
            if (source == m_ReplaceButton) {
            replaceDrive();
        } else if (source == m_Cancel) {
            // Sends a window-closing event instead of disposing directly, so Close goes through
            // the same closing handling as the window's close control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            } else if (source == m_HelpButton) {}
    }

    /**
     * Loads the data for the selected drive from the storage array info and
     * loads the table.
     */
    private void populateAvailableDevicesForDrive(
        DriveInfo drive,
        boolean promptIfNoAvailable) {
        // The candidate list is rebuilt from scratch on every call, so any earlier selection in
        // the available table is lost.
        TableRow temp_row = null;
        DriveInfo[] alldrives = m_Facade.getStorageArrayInfo().getDriveInfos();
        m_AvailableTableModel.clear();
        // The failed drive's speed, raw capacity and physical type are the matching keys for
        // candidates. A speed of 0 acts as a wildcard, so a failed drive reporting speed 0 accepts
        // candidates of any speed.
        int t_drive_speed = drive.getSpindleSpeed();
        long t_drive_capacity = drive.getRawCapacity();
        int t_pfdt = drive.getPhyDriveType().getValue();
        for (int index = 0; index < alldrives.length; index++) {
            // First rule: a hot spare already sparing this exact failed drive, matched by drive
            // ref, is always listed and marked as a hot spare, whatever its speed or size.
            if (alldrives[index].getHotSpare() &&
                alldrives[index].getSparedForDriveInfo() != null
                && ((alldrives[index].getSparedForDriveInfo().getDriveRef() == drive
                    .getDriveRef()))) {
                m_AvailableTableModel
                    .addRow(new TableRow(alldrives[index], true));
            } else if ((alldrives[index].getStatus().getValue() == 1)
                && alldrives[index].getAvailable()
                && (t_drive_speed == 0 || alldrives[index].getSpindleSpeed() == t_drive_speed)
                && (alldrives[index].getRawCapacity() == t_drive_capacity)
                && (alldrives[index].getPhyDriveType().getValue()) == t_pfdt
                && (!m_AvailableTableModel.contains(alldrives[index]))) {
                m_AvailableTableModel
                    .addRow(new TableRow(alldrives[index], false));
            }
        }
        // The rows are sorted through TableRow.compareTo, which reads the failed table's current
        // selection. Candidates that give tray loss protection come first, then hot spares, then
        // rows by tray and slot.
        Object[] objs = m_AvailableTableModel.getObjectList().toArray();
        Arrays.sort(objs);
        List alist = Arrays.asList(objs);
        m_AvailableTableModel.setObjectList(alist);
        // The warning appears only for interactive calls (promptIfNoAvailable) and only when the
        // initial no-candidates warning from loadDriveCandidates has not been shown.
        if (promptIfNoAvailable && !m_IsNoAvailableDrivePromptUp) {
            if (m_AvailableTableModel.getRowCount() == 0) {
                new MessageBox(
                    this,
                    Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"),
                    Resource.getString("RDD_NO_REPLACEMENT_DRIVES"),
                    3,
                    4,
                    10).setVisible(true);
            }
        }
    }

    /**
     * Updates the buttons based on the state of the table and the drive's
     * status.
     */
    private void enableDisableButtons() {
        // Replace needs one row selected in each table, because the replacement uses both
        // selections and removeFailedAndAvailableDrives removes both selected rows.
        if ((m_DriveTable.getSelectedRowCount() > 0) &&
            (m_FailedDriveTable.getSelectedRowCount() > 0)) {
            m_ReplaceButton.setEnabled(true);
        } else {
            m_ReplaceButton.setEnabled(false);
        }
    }

    /**
     * Check to see if there are any drives available for replacement and if not
     * then display a message thats says no drives are available for
     * replacement.
     */
    private void loadDriveCandidates() {
        // Get All the drives.
        DriveInfo[] allDrives = m_Facade.getStorageArrayInfo().getAllDriveInfos();
        // objs and alist are reused at the end to sort the failed rows.
        Object objs[] = null;
        List alist = null;
        boolean replacementFound = false;
        int index = 0;
        int drivenum = 0;
        for (drivenum = 0; drivenum < allDrives.length; drivenum++) {
            // Check to see if the drive is failed or missing.
            if ((allDrives[drivenum].getStatus().getValue() == 2)
                || (allDrives[drivenum].getStatus().getValue() == 6)) {
                if (allDrives[drivenum].getVolumeGroupInfo() != null &&
                    (allDrives[drivenum].getVolumeGroupInfo() == m_VolumeGroupInfo)) {
                    if (allDrives[drivenum].getStatus().getValue() == 6) {
                        // One missing drive is enough to add the last known location note to the
                        // failed panel's border title, which initComponents builds after this
                        // method returns.
                        m_AddLastKnownLocation = true;
                    }
                    // Each failed row is flagged as a hot spare according to the drive's own
                    // hot-spare state, which TableRow.compareTo uses as a tie-breaker.
                    m_FailedTableModel.addRow(new TableRow(allDrives[drivenum],
                        allDrives[drivenum].getHotSpare()));
                }
            }
        }
        // Probes the failed drives in turn, without prompting, and stops at the first one with any
        // candidate. Each probe overwrites the available table, which is rebuilt again below for
        // row 0.
        for (index=0; index < m_FailedTableModel.getRowCount(); index++) {
            populateAvailableDevicesForDrive(
                ((TableRow)m_FailedTableModel.getObjectAtRow(index)).getDriveInfo(),
                false);
            if (m_AvailableTableModel.getRowCount() > 0) {
                replacementFound = true;
                break;
            }
        }
        // If there are no drives for replacement display message.
        if (replacementFound == false) {
            // No failed drive has a candidate. The flag is set before the box is shown, so the
            // populate call below does not raise a second copy of the same warning.
            MessageBox tmpmessagebox =
                new MessageBox(
                    this,
                    Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"),
                    Resource.getString("RDD_NO_REPLACEMENT_DRIVES"),
                    3,
                    4,
                    10);
            m_IsNoAvailableDrivePromptUp = true;
            // A window listener built from this dialog is attached to the message box, so closing
            // the box can act on the dialog.
            tmpmessagebox.addWindowListener(new ReplaceDriveDialogClosure(this));
            tmpmessagebox.setVisible(true);
        }
        // Sort the data.
        objs = m_FailedTableModel.getObjectList().toArray();
        // Sorting happens before row 0 is chosen, so the drive shown and selected first is the
        // first in sorted order. The available-row comparison falls back to row 0 when nothing is
        // selected, which makes it depend on this order.
        Arrays.sort(objs);
        alist = Arrays.asList(objs);
        m_FailedTableModel.setObjectList(alist);
        // Reads row 0 without checking the count, so this path relies on the volume group having
        // at least one failed or missing drive.
        populateAvailableDevicesForDrive(
            ((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo(),
            true);
        // Selects the same first row whose candidates were just loaded, so the selection and the
        // available table agree when the dialog opens.
        m_FailedDriveTable.setSelectedObjects(new Object[] {m_FailedTableModel
            .getObjectAtRow(0)
        });
    }

    /**
     * Replace the selected drives
     */
    private void replaceDrive() {
        // The replacement is delegated to ReplaceDriveDialogClosure2, built with this dialog and
        // the facade and then started. Its result reaches the dialog only through what that class
        // calls back.
        new ReplaceDriveDialogClosure2(this, this, m_Facade).start();
    }

    /**
     * Each table loses the row at its own selected index. Both tables therefore need a selection,
     * which an enabled Replace button guarantees.
     */
    final void removeFailedAndAvailableDrives() {
        // Remove the selected row from the failed table and available table
        m_FailedTableModel.removeRow(m_FailedDriveTable.getSelectedRow());
        m_AvailableTableModel.removeRow(m_DriveTable.getSelectedRow());
    }

    final void driveSent() {
        // Shows a fixed message box using the drive-sent title and text, parented to this dialog.
        new MessageBox(
            this,
            Resource.getString("RDD_DRIVE_SENT_TITLE"),
            Resource.getString("RDD_DRIVE_SENT"),
            3,
            4,
            10).setVisible(true);
    }

    private void initComponents() {
        // The quick-help button is built first and uses m_HelpBroker, so the constructor must
        // assign the broker before calling this method.
        QuickHelpButton protectionButton =
            new QuickHelpButton(
                Resource.getString("RDD_WHAT_IS_TRAY_LOSS_PROTECTION"),
                "fa_protectionattributes",
                m_HelpBroker);
        m_NoContentLabel = new JLabel(Resource.getString("NO_DRIVES_AVAILABLE"));
        // Both models share one column array, so both tables show the same seven columns in the
        // same order.
        m_AvailableTableModel = new TableModel(this, m_TableColumns);
        m_FailedTableModel = new TableModel(this, m_TableColumns);
        JTextArea messageTextArea =
            new TextAreaNoFocus(
                this.getContentPane().getBackground());
        m_DrivePanel = new javax.swing.JPanel();
        javax.swing.JScrollPane m_DriveScrollPane =
            new javax.swing.JScrollPane();
        javax.swing.JScrollPane m_FailedDriveScrollPane =
            new javax.swing.JScrollPane();
        m_DriveTable = new SortEnabledJTable(m_AvailableTableModel);
        m_FailedDriveTable = new SortEnabledJTable(m_FailedTableModel);
        JPanel buttonPanel = new JPanel();
        m_ReplaceButton = new javax.swing.JButton();
        m_Cancel = new javax.swing.JButton();
        m_HelpButton = new javax.swing.JButton();
        m_DriveInfoPanel = new javax.swing.JPanel();
        // The listeners are attached before loadDriveCandidates runs. Selections it makes can
        // therefore reach valueChanged, which needs m_ReplaceButton to exist already (it is
        // created a few lines above).
        m_FailedTableSelectionModel = m_FailedDriveTable.getSelectionModel();
        m_FailedTableSelectionModel.addListSelectionListener(this);
        m_AvailableTableSelectionModel = m_DriveTable.getSelectionModel();
        m_AvailableTableSelectionModel.addListSelectionListener(this);
        getContentPane().setLayout(new java.awt.GridBagLayout());
        m_NoContentLabel.setFont(new java.awt.Font(m_NoContentLabel.getFont()
            .getName(), java.awt.Font.BOLD, 20));
        messageTextArea.setText(Resource.getString("RDD_REPLACE_DIALOG_DESCRIPTION"));
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(12, 22, 6, 12);
        getContentPane().add(messageTextArea, gridBagConstraints);
        protectionButton.setBorder(new javax.swing.border.EmptyBorder(12, 10, 6, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 12, 12);
        getContentPane().add(protectionButton, gridBagConstraints);
        m_DriveInfoPanel.setLayout(new java.awt.GridBagLayout());
        // Must run after the tables and models exist and before the border is chosen, because it
        // fills both tables and sets m_AddLastKnownLocation.
        loadDriveCandidates();
        if (m_AddLastKnownLocation == false) {
            m_DriveInfoPanel.setBorder(new javax.swing.border.TitledBorder(
                Resource.getString("RDD_FAILED_AND_MISSING")));
        } else {
            // The title reads as the failed-and-missing text, a space, the last-known-location
            // text, and a colon.
            StringBuffer buf = new StringBuffer();
            buf.append(Resource.getString("RDD_FAILED_AND_MISSING"));
            buf.append(" ");
            buf.append(Resource.getString("RDD_LAST_KNOWN_LOCATION"));
            buf.append(":");
            m_DriveInfoPanel.setBorder(new javax.swing.border.TitledBorder(
                buf.toString()));
        }
        m_FailedDriveScrollPane
            .setPreferredSize(new java.awt.Dimension(600, 75));
        m_FailedDriveTable.setModel(m_FailedTableModel);
        // Column 5 is usable capacity and column 3 is tray loss protection, as set by
        // m_TableColumns.
        m_FailedDriveTable.getColumnModel().getColumn(5)
            .setPreferredWidth(TLP_COLUMN_WIDTH);
        m_FailedDriveTable.getColumnModel().getColumn(3)
            .setPreferredWidth(TLP_COLUMN_WIDTH);
        // Single selection keeps getSelectedRow unambiguous for valueChanged, compareTo and
        // getColumnAt.
        m_FailedDriveTable.getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
        m_FailedDriveScrollPane.setViewportView(m_FailedDriveTable);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 12, 6, 12);
        m_DriveInfoPanel.add(m_FailedDriveScrollPane, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 12, 6, 12);
        getContentPane().add(m_DriveInfoPanel, gridBagConstraints);
        m_DrivePanel.setLayout(new java.awt.GridBagLayout());
        m_DrivePanel.setBorder(new javax.swing.border.TitledBorder(
            Resource.getString("RDD_AVAILABLE_REPLACEMENT_DRIVES")));
        m_DriveScrollPane.setPreferredSize(new java.awt.Dimension(600, 200));
        m_DriveTable.setModel(m_AvailableTableModel);
        m_DriveTable.getColumnModel().getColumn(5)
            .setPreferredWidth(TLP_COLUMN_WIDTH);
        m_DriveTable.getColumnModel().getColumn(3)
            .setPreferredWidth(TLP_COLUMN_WIDTH);
        m_DriveTable.getColumnModel().getColumn(0)
            .setPreferredWidth(TLP_COLUMN_WIDTH);
        m_DriveTable.getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
        m_DriveScrollPane.setViewportView(m_DriveTable);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 12, 6, 12);
        m_DrivePanel.add(m_DriveScrollPane, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 12, 12);
        getContentPane().add(m_DrivePanel, gridBagConstraints);
        buttonPanel.setLayout(new FlowLayout(
            FlowLayout.CENTER, 6, 5));
        m_ReplaceButton.setMnemonic(Resource.getChar("REPLACE_BUTTON_MNEMONIC"));
        m_ReplaceButton.setText(Resource.getString("RDD_REPLACE_DRIVE_BUTTON"));
        // Disabled until enableDisableButtons sees a selection in both tables.
        m_ReplaceButton.setEnabled(false);
        buttonPanel.add(m_ReplaceButton);
        m_Cancel.setText(Resource.getString("RDD_CLOSE_BUTTON"));
        buttonPanel.add(m_Cancel);
        m_HelpButton.setMnemonic(Resource.getChar("PDFD_PROGRESS_HELP_BUTTON_MNEMONIC"));
        m_HelpButton.setText(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));
        // This null check is redundant while the constructor requires a non-null broker. It
        // registers the same help target the constructor registers again afterwards.
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "tray_loss_protection", null);
            m_HelpBroker.enableHelpKey(getRootPane(), "tray_loss_protection", null);
        }
        buttonPanel.add(m_HelpButton);
        // Only Replace and Close are wired to actionPerformed. The help button is driven by the
        // help broker's own listener.
        m_ReplaceButton.addActionListener(this);
        m_Cancel.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 12);
        getContentPane().add(buttonPanel, gridBagConstraints);
    }

    /**
     * Determines whether the tested drive provides tray loss protection for
     * the volume group: for RAID levels 1, 3 and 5 this is the case when no
     * working drive of the volume group resides in the tested drive's tray.
     * 
     * @param volumegroup_drive The failed drive to calculate tray loss
     *        protection from.
     * @param storage_array The storage array info holding the drives
     * @param test_drive The drive being considered for tray loss protection.
     * @return true if the tested drive provides tray loss protection
     */
    private boolean calculateTrayLossProtection(
        DriveInfo volumegroup_drive,
        StorageArrayInfo storage_array,
        DriveInfo test_drive) {
        // The result is true when the tested drive's tray holds no working drive of the volume
        // group, and only for RAID levels 1, 3 and 5. For any other level the method returns
        // false.
        boolean violation = false;
        int raidlevel;
        raidlevel = volumegroup_drive.getVolumeGroupInfo().getRaidLevel()
            .getValue();
        Hashtable trayids = new Hashtable();
        // Group membership comes from the storage array by the group's reference, not from this
        // dialog's m_VolumeGroupInfo.
        DriveInfo[] drives =
            storage_array.getDriveInfosInVolGroup(volumegroup_drive
                .getVolumeGroupInfo().getVolumeGroupRef());
        // Populate a hashtable with the trays that have our drives
        // exclude any missing or otherwise failed drive for this check
        for (int index = 0; index < drives.length; index++) {
            // Failed (2) and missing (6) drives are left out, so a failed drive tested against
            // itself counts as protected when no working group drive shares its tray.
            if (drives[index].getStatus().getValue() != 6
                && drives[index].getStatus().getValue() != 2) {
                // Keys are tray references, so several drives in one tray collapse to a single
                // entry; only whether a tray is occupied matters.
                trayids.put(drives[index].getLocationInfo()
                    .getTrayInfo().getReference(), drives[index]);
            }
        }
        if ((raidlevel == 3)
            || (raidlevel == 5)
            || (raidlevel == 1)) {
        	
            // Example: a RAID 5 group with working drives in trays A and B. A candidate in tray C
            // gives true, and a candidate in tray A gives false.
            if (trayids.containsKey(test_drive.getLocationInfo().getTrayInfo()
                .getReference())) {
                violation = false;
            } else {
                violation = true;
            }
        }
        return violation;
    }

    /**
     * The class is non-static because compareTo needs the dialog's failed table, facade and
     * calculateTrayLossProtection.
     */
    class TableRow implements Comparable {
        private DriveInfo m_DriveInfo;
        private long m_UsableCapacity;
        /**
         * Passed in by the creator and not derived from the drive.
         * populateAvailableDevicesForDrive sets it only for spares of the failed drive, and
         * loadDriveCandidates copies the drive's hot-spare state.
         */
        private boolean m_IsHotSpare;
        /**
         * The capacity of the object on the table row
         */
        private String m_DisplayCapacity;
        /**
         * Is this drive the drive that is failed.
         */
        private boolean m_IsFailed;

        /**
         * Creates a table row
         * 
         * @param driveInfo The drive shown in the row
         * @param hotSpare Whether the drive is a hot spare
         */
        public TableRow(DriveInfo driveInfo, boolean hotSpare) {
            m_DriveInfo = driveInfo;
            // Usable capacity is read once here. Later changes to the DriveInfo are not reflected
            // in the row.
            m_UsableCapacity = m_DriveInfo.getUsableCapacity();
            m_IsHotSpare = hotSpare;
            // Status 2 and 6 are the failed and missing values, which also decide the comparison
            // branch in compareTo and the protection column.
            if ((m_DriveInfo.getStatus().getValue() == 2)
                || (m_DriveInfo.getStatus().getValue() == 6)) {
                m_IsFailed = true;
            } else {
                m_IsFailed = false;
            }
        }

        public DriveInfo getDriveInfo() {
            return m_DriveInfo;
        }

        public String getTray() {
            return Integer
                .toString(m_DriveInfo.getLocationInfo().getTrayInfo().getTrayId());
        }

        public boolean isHotSpare() {
            return m_IsHotSpare;
        }

        public String getSlot() {
            return Integer.toString(m_DriveInfo.getLocationInfo().getSlot());
        }

        public String getDriveType() {
            return SamUtilities.driveTypeValueToString(m_DriveInfo
                .getPhyDriveType().getValue());
        }

        public String getCapacity() {
            // Formatted on first request and cached in m_DisplayCapacity, so the DisplayCapacity
            // conversion runs at most once per row.
            if (m_DisplayCapacity == null) {
                DisplayCapacity t_capacity =
                    new DisplayCapacity(m_UsableCapacity, true);
                m_DisplayCapacity = t_capacity.toString();
            }
            return m_DisplayCapacity;
        }

        public boolean getIsFailed() {
            return m_IsFailed;
        }

        private long getCapacityValue() {
            return m_UsableCapacity;
        }

        /**
         * Missing and failed status take priority over the hot-spare flag. A failed hot spare
         * therefore shows as failed.
         */
        public String getStatus() {
            if (m_DriveInfo.getStatus().getValue() == 6) {
                return Resource.getString("RDD_MISSING");
            } else if (m_DriveInfo.getStatus().getValue() == 2) {
                return Resource.getString("RDD_FAILED");
            } else if (m_IsHotSpare) {
                return Resource.getString("RDD_HOT_SPARE");
            } else {
                return Resource
                    .getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
            }
        }

        /**
         * Orders rows by tray loss protection first, then hot spares before
         * other drives, then by tray and slot.
         * 
         * @param obj The row to compare with
         * @return A negative, zero or positive value
         */
        public int compareTo(Object obj) {
            TableRow other = (TableRow)obj;
            boolean this_is_affected = false;
            boolean other_is_affected = false;
            DriveInfo test;
            DriveInfo this_test_drive = null;
            DriveInfo other_test_drive = null;
            this_test_drive = this.getDriveInfo();
            other_test_drive = other.getDriveInfo();
            // Failed or missing drives are ordered by their own tray loss
            // protection.
            if (m_IsFailed == true) {
                // The first two branches handle rows where only one drive has a volume group. In
                // loadDriveCandidates every failed row belongs to the dialog's group, so only the
                // last two branches apply there.
                if ((this.getDriveInfo().getVolumeGroupInfo() == null)
                    && (other.getDriveInfo().getVolumeGroupInfo() != null)) {
                    if (calculateTrayLossProtection(
                        other_test_drive,
                        m_Facade.getStorageArrayInfo(),
                        other_test_drive)) {
                        return 1;
                    }
                } else if ((this.getDriveInfo().getVolumeGroupInfo() != null)
                    && (other.getDriveInfo().getVolumeGroupInfo() == null)) {
                    if (calculateTrayLossProtection(
                        this_test_drive,
                        m_Facade.getStorageArrayInfo(),
                        this_test_drive)) {
                        return -1;
                    }
                } else if (calculateTrayLossProtection(
                    this_test_drive,
                    m_Facade.getStorageArrayInfo(),
                    this_test_drive)
                    && !calculateTrayLossProtection(
                        other_test_drive,
                        m_Facade.getStorageArrayInfo(),
                        other_test_drive)) {
                    return 1;
                } else if (!calculateTrayLossProtection(
                    this_test_drive,
                    m_Facade.getStorageArrayInfo(),
                    this_test_drive)
                    && calculateTrayLossProtection(
                        other_test_drive,
                        m_Facade.getStorageArrayInfo(),
                        other_test_drive)) {
                    return -1;
                }
            } else {
                DriveInfo failed_drive;
                // Candidates are judged against the selected failed drive, or against failed row 0
                // when nothing is selected, so sorting requires a non-empty failed table.
                if (m_FailedDriveTable.getSelectedRowCount() > 0) {
                    failed_drive =
                        ((TableRow)m_FailedTableModel
                            .getObjectAtRow(m_FailedDriveTable
                                .getSelectedRow())).getDriveInfo();
                } else {
                    failed_drive =
                        ((TableRow)m_FailedTableModel.getObjectAtRow(0))
                            .getDriveInfo();
                }
                if (failed_drive.getVolumeGroupInfo() != null) {
                    // A candidate that protects the failed drive's group sorts before one that
                    // does not. For example, this drive in an empty tray and the other in a tray
                    // holding a working group drive gives -1.
                    if (calculateTrayLossProtection(
                        failed_drive,
                        m_Facade.getStorageArrayInfo(),
                        this_test_drive)
                        && !calculateTrayLossProtection(
                            failed_drive,
                            m_Facade.getStorageArrayInfo(),
                            other_test_drive)) {
                        return -1;
                    } else if (!calculateTrayLossProtection(
                        failed_drive,
                        m_Facade.getStorageArrayInfo(),
                        this_test_drive)
                        && calculateTrayLossProtection(
                            failed_drive,
                            m_Facade.getStorageArrayInfo(),
                            other_test_drive)) {
                        return 1;
                    }
                }
            }
            // Otherwise hot spares come first, then order by tray and slot.
            if (m_IsHotSpare && !other.m_IsHotSpare) {
                return -1;
            } else if (!m_IsHotSpare && other.m_IsHotSpare) {
                return 1;
            } else if (getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() > other
                .getDriveInfo().getLocationInfo().getTrayInfo().getTrayId()) {
                return 1;
            } else if (getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() < other
                .getDriveInfo().getLocationInfo().getTrayInfo().getTrayId()) {
                return -1;
            } else if (getDriveInfo().getLocationInfo().getSlot() > other
                .getDriveInfo().getLocationInfo().getSlot()) {
                return 1;
            } else if (getDriveInfo().getLocationInfo().getSlot() < other
                .getDriveInfo().getLocationInfo().getSlot()) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * The class is static, so it reaches dialog state through the explicit m_Dialog reference
     * given by initComponents.
     */
    static class TableModel extends SortEnabledTableModel {
        private String[] m_ColumnNames;
        private final ReplaceDriveDialog m_Dialog;

        public TableModel(ReplaceDriveDialog dialog, String[] columnNames) {
            m_Dialog = dialog;
            m_ColumnNames = columnNames;
        }

        /**
         * Comparator-based sorting does nothing in this model. Row order comes only from the
         * Arrays.sort calls that use TableRow.compareTo.
         */
        public void sortData(Comparator c) {
        }

        /**
         * Returns the column data for the specified column on the specified row
         * 
         * @param rowObj The object representing the row
         * @param column The column to retrieve data for
         */
        protected Object getColumnAt(
            Object rowObj,
            int column) {
            TableRow row = (TableRow)rowObj;
            Object convertedValue = null;
            switch (column) {
                case 0:
                    return row.getStatus();
                case 1 :
                    return row.getTray();
                case 2 :
                    return row.getSlot();
                case 3 :
                    // For failed rows the protection column tests the drive against its own group.
                    // For candidates it tests them against the selected failed drive, or failed
                    // row 0 when nothing is selected.
                    DriveInfo failed_drive = row.getDriveInfo();
                    if (row.getIsFailed() == true) {
                        // A failed drive outside any volume group cannot be protected and always
                        // shows No.
                        if (row.getDriveInfo().getVolumeGroupInfo() != null) {
                            if (m_Dialog.calculateTrayLossProtection(
                                failed_drive,
                                m_Dialog.m_Facade.getStorageArrayInfo(),
                                failed_drive)) {
                                return Resource.getString("RDD_YES");
                            } else {
                                return Resource.getString("RDD_NO");
                            }
                        } else {
                            return Resource.getString("RDD_NO");
                        }
                    } else if (m_Dialog.m_FailedDriveTable.getSelectedRowCount() > 0) {
                        failed_drive =
                            ((TableRow)m_Dialog.m_FailedTableModel
                                .getObjectAtRow(m_Dialog.m_FailedDriveTable
                                    .getSelectedRow())).getDriveInfo();
                        // Without a volume group on the chosen failed drive there is no group to
                        // protect, so every candidate shows No.
                        if (failed_drive.getVolumeGroupInfo() == null) {
                            return Resource.getString("RDD_NO");
                        }
                        if (m_Dialog.calculateTrayLossProtection(
                            failed_drive,
                            m_Dialog.m_Facade.getStorageArrayInfo(),
                            row.getDriveInfo())) {
                            return Resource.getString("RDD_YES");
                        } else {
                            return Resource.getString("RDD_NO");
                        }
                    } else if (m_Dialog.m_FailedTableModel.getRowCount() > 0) {
                        failed_drive =
                            ((TableRow)m_Dialog.m_FailedTableModel.getObjectAtRow(0))
                                .getDriveInfo();
                        if (failed_drive.getVolumeGroupInfo() == null) {
                            return Resource.getString("RDD_NO");
                        }
                        if (m_Dialog.calculateTrayLossProtection(
                            failed_drive,
                            m_Dialog.m_Facade.getStorageArrayInfo(),
                            row.getDriveInfo())) {
                            return Resource.getString("RDD_YES");
                        } else {
                            return Resource.getString("RDD_NO");
                        }
                    }
                case 4 :
                    return SamUtilities.driveTypeValueToString(row
                        .getDriveInfo().getPhyDriveType().getValue());
                case 5 :
                    return row.getCapacity();
                case 6 :
                    String drive_speed =
                        (Integer.toString(row.getDriveInfo()
                            .getSpindleSpeed()));
                    // Zero or negative speeds show as unknown rather than as a number, matching
                    // the 0 wildcard used when choosing candidates.
                    if (row.getDriveInfo().getSpindleSpeed() <= 0) {
                        drive_speed = Resource.getString("UNKNOWN");
                    }
                    return drive_speed;
            }
            // Column indices outside 0 to 6 show as an empty cell.
            return "";
        }

        /**
         * Convenience routine to check the driveref of the objectlist
         * 
         * @param availDrive The drive information
         */
        public boolean contains(DriveInfo availDrive) {
            // This is a linear scan matching drive refs with ==, so its cost grows with the row
            // count. It decides duplicates in populateAvailableDevicesForDrive.
            boolean drivefound = false;
            int count = 0;
            for (count = 0; count < getRowCount(); count++) {
                if (availDrive.getDriveRef() == ((TableRow)getObjectAtRow(count))
                    .getDriveInfo().getDriveRef()) {
                    drivefound = true;
                    break;
                }
            }
            return drivefound;
        }

        /**
         * @inheritDoc
         */
        public int getColumnCount() {
            // The column count comes from the array given at construction, so headers and
            // getColumnAt must stay in step with m_TableColumns.
            return m_ColumnNames.length;
        }

        /**
         * @inheritDoc
         */
        public String getColumnName(int column) {
            return m_ColumnNames[column];
        }
    }
}
