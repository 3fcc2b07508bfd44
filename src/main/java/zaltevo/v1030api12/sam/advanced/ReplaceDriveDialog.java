/*
 * Lets the user replace failed or missing drives of one volume group with suitable drives from the
 * array. Two tables share one column set: the upper lists the group's drives with status 2 or 6,
 * the lower lists, for the selected upper row, its hot spares and available drives of equal raw
 * capacity and type. Both are sorted by TableRow.compareTo, which weighs tray loss protection from
 * calculateTrayLossProtection before hot spare, tray and slot. Selecting an upper row refills the
 * lower table; Replace, enabled only with a row chosen in each, sends both drive refs to the
 * facade and drops the two rows.
 */
package zaltevo.v1030api12.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.SortEnabledTableModel;
import zaltevo.v1030api12.shared.TextAreaNoFocus;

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
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Listens to both tables' selection models and to the Replace and Close buttons itself; all state
 * lives in the fields below and is built once by initComponents during construction.
 */
public class ReplaceDriveDialog
    extends ParentModalDialog
    implements ListSelectionListener, ActionListener {
    // Table columns
    private static final int TLP_COLUMN_WIDTH = 130;
    /**
     * Column indexes shared by both table models; they must match the order of m_TableColumns,
     * since getColumnAt and getColumnClass switch on them and initComponents sets column widths by
     * them.
     */
    private static final int COLUMN_DRIVE = 0;
    private static final int COLUMN_TRAY = 1;
    private static final int COLUMN_SLOT = 2;
    private static final int COLUMN_TLP = 3;
    private static final int COLUMN_TYPE = 4;
    private static final int COLUMN_CAPACITY = 5;
    private static final int COLUMN_SPEED = 6;
    /**
     * Padding added by DriveTableCellRenderer, before left-aligned String cells and after
     * right-aligned ones.
     */
    private static final String ONE_SPACE = Resource.getString("ONE_SPACE");
    /**
     * Header names in column-index order; both TableModel instances use this one array, so its
     * length fixes the column count of both tables.
     */
    private static final String[] m_TableColumns =
    { Resource.getString("RDD_DRIVE"), Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"), Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"),
        Resource.getString("RDD_TRAY_LOSS_PROTECTION"), Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE"),
        Resource.getString("RDD_USABLE_CAPACITY"), Resource.getString("RDD_SPEED") };
    /**
     * Supplies the drive list for every population pass and every tray loss check, and receives
     * the replaceDrive and refresh calls.
     */
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    /**
     * The group whose drives fill the failed table; loadDriveCandidates matches drives to it by
     * reference identity, not by equals.
     */
    private VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * Set by loadDriveCandidates when any listed drive has status 6; initComponents reads it
     * afterwards to append the last-known-location text to the failed table's label.
     */
    private boolean m_AddLastKnownLocation;
    /**
     * Set once when the startup check finds no replacement for any failed drive; nothing clears
     * it, so from then on populateAvailableDevicesForDrive shows no empty-table warning of its
     * own.
     */
    private boolean m_IsNoAvailableDrivePromptUp;
    private JButton m_Cancel;
    private JPanel m_DriveInfoPanel;
    private SortEnabledJTable m_DriveTable;
    private SortEnabledJTable m_FailedDriveTable;
    private JButton m_ReplaceButton;
    private JButton m_HelpButton;
    /**
     * Model of the lower table of candidates, cleared and refilled for each failed row that gets
     * selected.
     */
    private TableModel m_AvailableTableModel;
    /**
     * Model of the upper table of failed and missing drives, filled once in loadDriveCandidates.
     */
    private TableModel m_FailedTableModel;

    private JLabel m_NoContentLabel;
    private JPanel m_DrivePanel;

    /**
     * Kept so valueChanged can tell which table an event came from; events from the candidate
     * table carry m_AvailableTableSelectionModel instead.
     */
    private ListSelectionModel m_FailedTableSelectionModel;
    private ListSelectionModel m_AvailableTableSelectionModel;

    /**
    * Constructor.
    *
    * @param facade
    * @param volumeGroupInfo
    */
    public ReplaceDriveDialog(final Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker) {
        super(parent);
        m_Facade = facade;

        m_VolumeGroupInfo = volumeGroupInfo;
        m_HelpBroker = helpBroker;
        // Both flags are reset before initComponents because loadDriveCandidates, called from
        // inside it, may set either one.
        m_AddLastKnownLocation = false;
        m_IsNoAvailableDrivePromptUp = false;

        // Builds the layout and also loads both tables, so the facade, group and help broker must
        // be assigned first; if no failed drive has a replacement, the prompt raised here closes
        // the dialog once it is dismissed.
        initComponents();

        setTitle(Resource.getString("REPLACE_DRIVE_DIALOG_TITLE"));
        // Both the help key and the Help button open the tray_loss_protection topic through the
        // broker, which is why actionPerformed does nothing for the Help button.
        helpBroker.enableHelpKey(getRootPane(), "tray_loss_protection", null);
        helpBroker.enableHelpOnButton(m_HelpButton, "tray_loss_protection", null);

        // Sized after all components exist, so the preferred size covers the two table scroll
        // panes (600x75 and 600x200) plus the text and buttons.
        setSize(getPreferredSize());
    }

    /**
     * ListSelectionListener.valueChanged method.
     */
    public void valueChanged(ListSelectionEvent arg1) {
        Object source = arg1.getSource();

        TableRow failedRow = null;

        // Skips intermediate events while a selection is still being dragged, so the candidate
        // table is rebuilt only once the selection settles.
        if (arg1.getValueIsAdjusting()) {
            return;
        }

        // A cleared selection in the failed table leaves the candidate table as it is; only a real
        // selected row triggers a refill.
        if (source == m_FailedTableSelectionModel) {
            if (m_FailedDriveTable.getSelectedRow() == -1) {
                // do nothing, no new selection
            }
            else {
                // populate the available drive table
                failedRow = (TableRow)m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow());
                // Passing true lets populateAvailableDevicesForDrive warn when the chosen failed
                // drive has no candidate, unless the startup prompt was already shown.
                populateAvailableDevicesForDrive(failedRow.getDriveInfo(), true);
            }
        }

        // Runs for events from either table, so selecting or clearing a candidate also updates the
        // Replace button.
        enableDisableButtons();
    }

    /**
     * ActionListener.actionPerformed method.
     */
    public void actionPerformed(ActionEvent arg1) {
        Object source = arg1.getSource();

        if (source == m_ReplaceButton) {
            replaceDrive();
        }
        else if (source == m_Cancel) {
            // Close sends a WINDOW_CLOSING event rather than disposing directly, so window
            // listeners on this dialog run as they would for the title-bar close.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_HelpButton) {
            // nothing
        }
    }

    /**
     * This method populates the available drive table with the hot spares covering the given failed drive
     * and the unassigned optimal drives of the same raw capacity and type.
     */
    private void populateAvailableDevicesForDrive(DriveInfo failedDrive, boolean populated) {
        DriveInfo[] allDrives = null;
        long failedCapacity = 0;
        int failedType = 0;

        // Reads the facade's drive list on each call, so a refill after a refresh sees current
        // statuses.
        allDrives = m_Facade.getStorageArrayInfo().getDriveInfos();

        // Emptied first so rows from the previously selected failed drive never mix with the new
        // ones.
        m_AvailableTableModel.clear();

        // Raw capacity and drive type of the failed drive are the match keys; for example a failed
        // 300 GB drive admits an available 300 GB drive of the same type but not a 600 GB one.
        failedCapacity = failedDrive.getRawCapacity();
        failedType = failedDrive.getPhyDriveType().getValue();

        for (int i = 0; i < allDrives.length; i++) {
            // First branch: a hot spare whose spared-for drive has the same drive ref as the
            // failed drive becomes a hot-spare row whatever its capacity or type. Otherwise a
            // drive qualifies only with status value 1, available, equal raw capacity, equal type,
            // and a ref not already in the table, so the same drive is never listed twice.
            if ((allDrives[i].getHotSpare() == true) && (allDrives[i].getSparedForDriveInfo() != null) && (allDrives[i].getSparedForDriveInfo().getDriveRef() == failedDrive.getDriveRef())) {
                m_AvailableTableModel.addRow(new TableRow(allDrives[i], true));
            }
            else if ((allDrives[i].getStatus().getValue() == 1) && (allDrives[i].getAvailable() == true) &&
                (allDrives[i].getRawCapacity() == failedCapacity) && (allDrives[i].getPhyDriveType().getValue() == failedType) &&
                (m_AvailableTableModel.contains(allDrives[i]) == false)) {
                m_AvailableTableModel.addRow(new TableRow(allDrives[i], false));
            }

        }

        // sort the drives in order by Tray loss, hotspare vs. not hotspare, tray number, slot number
        Object[] tempArray = new Object[m_AvailableTableModel.getObjectList().size()];
        // The sorted array replaces the model's list wholesale; TableRow.compareTo orders
        // candidates against the selected failed row, or against row 0 of the failed table when
        // none is selected.
        tempArray = m_AvailableTableModel.getObjectList().toArray();
        Arrays.sort(tempArray);
        m_AvailableTableModel.setObjectList(Arrays.asList(tempArray));

        // The warning appears only for interactive refills (populated true), only while the
        // startup prompt has not been raised, and only when no candidate row was added.
        if ((populated) && (m_IsNoAvailableDrivePromptUp == false) && (m_AvailableTableModel.getRowCount() == 0)) {
            MessageBox box = null;

            box =
                new MessageBox(this, Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"), Resource.getString("RDD_NO_REPLACEMENT_DRIVES"), 3,
                    4, 10);
            box.setVisible(true);
        }
    }

    /**
     * This method disables buttons based on various selections in the dialog.
     */
    private void enableDisableButtons() {
        // Replace needs a selected row in each table; both tables use single selection, so a count
        // above zero means exactly one.
        if ((m_DriveTable.getSelectedRowCount() > 0) && (m_FailedDriveTable.getSelectedRowCount() > 0)) {
            m_ReplaceButton.setEnabled(true);
        }
        else {
            m_ReplaceButton.setEnabled(false);
        }
    }

    /**
     * This method loads the failed and missing drives for the volume groups into the TableRow object arrays.
     */
    private void loadDriveCandidates() {
        // Failed and missing drives come from getAllDriveInfos, while candidates come from the
        // getDriveInfos list in populateAvailableDevicesForDrive.
        DriveInfo[] drives = m_Facade.getStorageArrayInfo().getAllDriveInfos();
        TableRow failedRow = null;
        boolean selectedGroupFailed = false;
        int index = 0;

        for (int slot = 0; slot < drives.length; slot++) {
            // A drive is listed when its status is 2 or 6 and it belongs to the dialog's volume
            // group object; drives of other groups or with no group are skipped.
            if (((drives[slot].getStatus().getValue() == 2) || (drives[slot].getStatus().getValue() == 6)) &&
                (drives[slot].getVolumeGroupInfo() != null) && (drives[slot].getVolumeGroupInfo() == m_VolumeGroupInfo)) {
                if (drives[slot].getStatus().getValue() == 6) {
                    // A single status-6 drive is enough to switch the table label to the
                    // last-known-location wording.
                    m_AddLastKnownLocation = true;
                }

                // While its status stays 2 or 6, the hot-spare flag passed here does not change
                // the row's Drive text and only affects its place in compareTo.
                m_FailedTableModel.addRow(new TableRow(drives[slot], drives[slot].getHotSpare()));
            }
        }

        // check that at least one failed drive has a replacement candidate, otherwise prompt and close.
        for (index = 0; index < m_FailedTableModel.getRowCount(); index++) {
            // Tries each failed drive in turn with populated false, so no per-drive warning
            // appears, and stops at the first one with at least one candidate.
            failedRow = (TableRow)m_FailedTableModel.getObjectAtRow(index);
            populateAvailableDevicesForDrive(failedRow.getDriveInfo(), false);

            // The flag becomes true as soon as one failed drive has a candidate row; with three
            // failed drives of which only the second matches, the loop stops at index 1.
            if (m_AvailableTableModel.getRowCount() > 0) {
                selectedGroupFailed = true;
                break;
            }
        }

        // With no candidate for any failed drive, the user is told so and the dialog closes itself
        // once the message box is closed.
        if (selectedGroupFailed == false) {
            MessageBox box = null;

            box =
                new MessageBox(this, Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"), Resource.getString("RDD_NO_REPLACEMENT_DRIVES"), 3,
                    4, 10);

            // Raised before the box is shown, so the refill at the end of this method does not
            // show a second warning.
            m_IsNoAvailableDrivePromptUp = true;
            // windowClosed fires after the box is disposed, and then this dialog gets a
            // WINDOW_CLOSING event, the same path the Close button uses.
            box.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    ReplaceDriveDialog.this.dispatchEvent(new WindowEvent(ReplaceDriveDialog.this, WindowEvent.WINDOW_CLOSING));
                }
            });

            box.setVisible(true);
        }

        // sort the failed drives, populate the available drive table for the first one and select it
        Object[] tempArray = new Object[m_FailedTableModel.getObjectList().size()];
        // Failed rows sort by compareTo's failed-drive branch: rows that have lost tray loss
        // protection come first, then hot spares, then ascending tray and slot.
        tempArray = m_FailedTableModel.getObjectList().toArray();
        Arrays.sort(tempArray);
        m_FailedTableModel.setObjectList(Arrays.asList(tempArray));

        // The first row after sorting becomes the default: its candidates are loaded with
        // populated true and it is selected, so the TLP column and candidate order refer to it
        // from the start.
        failedRow = (TableRow)m_FailedTableModel.getObjectAtRow(0);
        populateAvailableDevicesForDrive(failedRow.getDriveInfo(), true);
        m_FailedDriveTable.setSelectedObjects(new Object[] { m_FailedTableModel.getObjectAtRow(0) });
    }

    /**
     * This method will replace the selected failed drive with the selected available drive. (device ref's passed to facade method)
     */
    private void replaceDrive() {
        // The overrides define the replace flow: performOp sends the request and updates the
        // tables, success refreshes the facade, and both passwordCancel and handleException close
        // the dialog.
        new BackgroundTaskAdapter(this, m_Facade) {
            @Override
            public void passwordCancel() {
                // When passwordCancel is called, the whole dialog closes, not just this request.
                ReplaceDriveDialog.this.dispatchEvent(new WindowEvent(ReplaceDriveDialog.this, WindowEvent.WINDOW_CLOSING));
            }

            @Override
            public void performOp() throws Exception {
                TableRow row = null;

                // The single selected candidate row; single selection makes element 0 the only
                // one, and Replace is enabled only while it exists.
                row = (TableRow)m_DriveTable.getSelectedObjects()[0];
                // The failed drive's ref goes first and the candidate's second; both come from the
                // current selections at the time performOp runs.
                ReplaceDriveDialog.this.m_Facade.replaceDrive(((TableRow)m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo().getDriveRef(), row.getDriveInfo().getDriveRef());
                // The confirmation appears only after replaceDrive returns, since an exception
                // skips the rest of performOp.
                driveSent();
                // Removes rows by the selected indexes, so this must follow replaceDrive while
                // both selections still point at the replaced pair.
                removeFailedAndAvailableDrives();
            }

            @Override
            public void handleException(Exception ex) {
                // Any exception from the replace request closes the dialog instead of leaving the
                // tables open for another attempt.
                ReplaceDriveDialog.this.dispatchEvent(new WindowEvent(ReplaceDriveDialog.this, WindowEvent.WINDOW_CLOSING));
            }

            @Override
            public void success() {
                try {
                    // Reloads the facade's array data after a successful replace; a refresh
                    // failure only prints its stack trace and leaves the dialog open.
                    ReplaceDriveDialog.this.m_Facade.refresh();
                }
                catch (ManagementOperationFailedException e) {
                    // if refresh fails, then there is really no corrective action to take
                    // just show a stacktrace
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void removeFailedAndAvailableDrives() {
        // Both indexes come from the live selections, so neither selection may change between the
        // replace request and this call.
        m_FailedTableModel.removeRow(m_FailedDriveTable.getSelectedRow());
        m_AvailableTableModel.removeRow(m_DriveTable.getSelectedRow());
    }

    /**
     * This method is called after the drive is sent and gives the user feedback that the drive was sent successfully.
     */
    private void driveSent() {
        // Uses the same MessageBox style arguments as the no-replacement prompts.
        new MessageBox(this, Resource.getString("RDD_DRIVE_SENT_TITLE"), Resource.getString("RDD_DRIVE_SENT"), 3, 4, 10)
            .setVisible(true);
    }

    /**
     * This method initializes Java components
     */
    private void initComponents() {
        JTextArea definitionLabel = null;
        JPanel buttonPanel = null;
        JScrollPane driveScroll = null;
        JScrollPane trayScroll = null;
        // Link to the fa_protectionattributes help topic, placed between the description and the
        // failed table.
        QuickHelpButton quickInfoLink = new QuickHelpButton(Resource.getString("RDD_WHAT_IS_TRAY_LOSS_PROTECTION"), "fa_protectionattributes", m_HelpBroker);

        m_NoContentLabel = new JLabel(Resource.getString("NO_DRIVES_AVAILABLE"));
        // Both models are created before the tables and before loadDriveCandidates, which fills
        // them.
        m_AvailableTableModel = new TableModel(m_TableColumns);
        m_FailedTableModel = new TableModel(m_TableColumns);
        definitionLabel = new TextAreaNoFocus(this.getContentPane().getBackground());
        m_DrivePanel = new JPanel();
        driveScroll = new JScrollPane();
        trayScroll = new JScrollPane();
        m_DriveTable = new SortEnabledJTable(m_AvailableTableModel);
        m_FailedDriveTable = new SortEnabledJTable(m_FailedTableModel);
        buttonPanel = new JPanel();
        m_ReplaceButton = new JButton();
        m_Cancel = new JButton();
        m_HelpButton = new JButton();
        m_DriveInfoPanel = new JPanel();

        // Listeners are attached before loadDriveCandidates selects the first failed row, so any
        // selection change it makes reaches valueChanged.
        m_FailedTableSelectionModel = m_FailedDriveTable.getSelectionModel();
        m_FailedTableSelectionModel.addListSelectionListener(this);
        m_AvailableTableSelectionModel = m_DriveTable.getSelectionModel();
        m_AvailableTableSelectionModel.addListSelectionListener(this);

        // Each block below adds one component per grid row; gridy -1 is
        // GridBagConstraints.RELATIVE, placing it just below the previously added component in
        // column 0.
        this.getContentPane().setLayout(new GridBagLayout());

        m_NoContentLabel.setFont(new Font(m_NoContentLabel.getFont().getName(), Font.BOLD, 20));

        // DEFINITION
        definitionLabel.setText(Resource.getString("RDD_REPLACE_DIALOG_DESCRIPTION"));
        GridBagConstraints gbc7 = new GridBagConstraints();

        gbc7.gridx = 0;
        gbc7.gridy = 0;
        gbc7.fill = GridBagConstraints.HORIZONTAL;
        gbc7.anchor = GridBagConstraints.WEST;
        gbc7.insets = new Insets(12, 12, 12, 12);
        this.getContentPane().add(definitionLabel, gbc7);

        // FIND OUT MORE! LINK
        GridBagConstraints gbc5 = new GridBagConstraints();

        gbc5.gridx = 0;
        gbc5.gridy = -1;
        gbc5.fill = GridBagConstraints.HORIZONTAL;
        gbc5.anchor = GridBagConstraints.WEST;
        gbc5.insets = new Insets(0, 12, 0, 12);
        this.getContentPane().add(quickInfoLink, gbc5);

        // MISSING AND FAILED DRIVE SELECTION DISPLAY
        JLabel missingTitle;

        m_DriveInfoPanel.setLayout(new GridBagLayout());
        // Must run before the label below is built, because it sets m_AddLastKnownLocation; it
        // also fills both tables and may raise the no-replacement prompt.
        loadDriveCandidates();

        if (m_AddLastKnownLocation == false) {
            missingTitle = new JLabel(Resource.getString("RDD_FAILED_AND_MISSING"));
        }
        else {
            missingTitle = new JLabel(Resource.getString("RDD_FAILED_AND_MISSING") + " " + Resource.getString("RDD_LAST_KNOWN_LOCATION") + ":");
        }

        // The mnemonic moves focus to the panel holding the failed table.
        missingTitle.setDisplayedMnemonic(Resource.getChar("RDD_FAILED_AND_MISSING_MNEMONIC"));
        missingTitle.setLabelFor(m_DriveInfoPanel);

        GridBagConstraints gbc9 = new GridBagConstraints();
        gbc9.gridx = 0;
        gbc9.gridy = -1;
        // gridwidth 0 is GridBagConstraints.REMAINDER, so the label fills its whole row above the
        // table.
        gbc9.gridwidth = 0;
        gbc9.fill = GridBagConstraints.BOTH;
        gbc9.anchor = GridBagConstraints.WEST;
        gbc9.weightx = 1.0;
        gbc9.weighty = 0.0;
        m_DriveInfoPanel.add(missingTitle, gbc9);

        // DRIVE SELECTION TABLE
        trayScroll.setPreferredSize(new Dimension(600, 75));
        m_FailedDriveTable.setModel(m_FailedTableModel);
        // Capacity, TLP and Drive columns get the wider preferred width; the other columns keep
        // their default width.
        m_FailedDriveTable.getColumnModel().getColumn(COLUMN_CAPACITY).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_FailedDriveTable.getColumnModel().getColumn(COLUMN_TLP).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_FailedDriveTable.getColumnModel().getColumn(COLUMN_DRIVE).setPreferredWidth(TLP_COLUMN_WIDTH);
        // Single selection keeps getSelectedRow meaningful for the TLP column, compareTo and
        // replaceDrive, which each read one failed row.
        m_FailedDriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // One renderer instance for String-class columns and another for Integer-class ones;
        // getColumnClass decides which a column gets.
        m_FailedDriveTable.setDefaultRenderer(String.class, new DriveTableCellRenderer());
        m_FailedDriveTable.setDefaultRenderer(Integer.class, new DriveTableCellRenderer());
        trayScroll.setViewportView(m_FailedDriveTable);

        GridBagConstraints gbc10 = new GridBagConstraints();
        gbc10.gridx = 0;
        gbc10.gridy = -1;
        gbc10.gridwidth = 0;
        gbc10.fill = GridBagConstraints.BOTH;
        gbc10.anchor = GridBagConstraints.WEST;
        gbc10.weightx = 1.0;
        gbc10.weighty = 1.0;
        gbc10.insets = new Insets(6, 0, 0, 0);
        m_DriveInfoPanel.add(trayScroll, gbc10);

        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.gridx = 0;
        gbc1.gridy = -1;
        gbc1.fill = GridBagConstraints.BOTH;
        gbc1.anchor = GridBagConstraints.WEST;
        gbc1.weightx = 1.0;
        gbc1.weighty = 1.0;
        gbc1.insets = new Insets(12, 12, 0, 12);
        this.getContentPane().add(m_DriveInfoPanel, gbc1);

        // DRIVE DISPLAY
        m_DrivePanel.setLayout(new GridBagLayout());

        // ---- SELECT A DRIVE ----
        JLabel selectDriveLabel = new JLabel(Resource.getString("RDD_AVAILABLE_REPLACEMENT_DRIVES"));
        selectDriveLabel.setDisplayedMnemonic(Resource.getChar("RDD_AVAILABLE_REPLACEMENT_DRIVES_MNEMONIC"));
        selectDriveLabel.setLabelFor(m_DrivePanel);
        GridBagConstraints gbc13 = new GridBagConstraints();

        gbc13.gridx = 0;
        gbc13.gridy = -1;
        gbc13.gridwidth = 0;
        gbc13.fill = GridBagConstraints.HORIZONTAL;
        gbc13.anchor = GridBagConstraints.WEST;
        gbc13.weightx = 1.0;
        gbc13.weighty = 0.0;
        m_DrivePanel.add(selectDriveLabel, gbc13);

        // ---- DRIVE SELECTION TABLE ----
        driveScroll.setPreferredSize(new Dimension(600, 200));
        m_DriveTable.setModel(m_AvailableTableModel);
        m_DriveTable.getColumnModel().getColumn(COLUMN_CAPACITY).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_DriveTable.getColumnModel().getColumn(COLUMN_TLP).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_DriveTable.getColumnModel().getColumn(COLUMN_DRIVE).setPreferredWidth(TLP_COLUMN_WIDTH);
        // Single selection lets replaceDrive take element 0 of getSelectedObjects as the one
        // chosen candidate.
        m_DriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_DriveTable.setDefaultRenderer(String.class, new DriveTableCellRenderer());
        m_DriveTable.setDefaultRenderer(Integer.class, new DriveTableCellRenderer());

        driveScroll.setViewportView(m_DriveTable);

        GridBagConstraints gbc15 = new GridBagConstraints();
        gbc15.gridx = 0;
        gbc15.gridy = -1;
        gbc15.gridwidth = 0;
        gbc15.fill = GridBagConstraints.BOTH;
        gbc15.anchor = GridBagConstraints.WEST;
        gbc15.weightx = 1.0;
        gbc15.weighty = 1.0;
        gbc15.insets = new Insets(6, 0, 0, 0);
        m_DrivePanel.add(driveScroll, gbc15);

        GridBagConstraints gbc4 = new GridBagConstraints();
        gbc4.gridx = 0;
        gbc4.gridy = -1;
        gbc4.fill = GridBagConstraints.BOTH;
        gbc4.anchor = GridBagConstraints.WEST;
        gbc4.weightx = 1.0;
        gbc4.weighty = 1.0;
        gbc4.insets = new Insets(12, 12, 0, 12);
        this.getContentPane().add(m_DrivePanel, gbc4);

        // BUTTONS
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 6, 5));
        m_ReplaceButton.setMnemonic(Resource.getChar("RDD_REPLACE_BUTTON_MNEMONIC"));
        m_ReplaceButton.setText(Resource.getString("RDD_REPLACE_DRIVE_BUTTON"));
        // Starts disabled; only enableDisableButtons turns it on, once both tables have a
        // selection.
        m_ReplaceButton.setEnabled(false);
        buttonPanel.add(m_ReplaceButton);

        m_Cancel.setMnemonic(Resource.getChar("RDD_CLOSE_BUTTON_MNEMONIC"));
        m_Cancel.setText(Resource.getString("RDD_CLOSE_BUTTON"));
        buttonPanel.add(m_Cancel);

        m_HelpButton.setMnemonic(Resource.getChar("PDFD_PROGRESS_HELP_BUTTON_MNEMONIC"));
        m_HelpButton.setText(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));
        // Registers the same help topic as the constructor; the Help button gets no action
        // listener of this dialog and is served by the broker alone.
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "tray_loss_protection", null);
            m_HelpBroker.enableHelpKey(getRootPane(), "tray_loss_protection", null);
        }
        buttonPanel.add(m_HelpButton);

        // ADD LISTENERS TO BUTTONS
        m_ReplaceButton.addActionListener(this);
        m_Cancel.addActionListener(this);

        // ADD PANEL TO CONTENT PANE
        GridBagConstraints gbcB = new GridBagConstraints();

        gbcB.gridx = 0;
        gbcB.gridy = -1;
        gbcB.fill = GridBagConstraints.BOTH;
        gbcB.insets = new Insets(6, 12, 0, 12);
        this.getContentPane().add(buttonPanel, gbcB);
    }

    /**
     * This method determines whether replacing <drive> with <candidate> keeps tray loss protection: the volume
     * group must be RAID 1, 3 or 5 and no working drive of the group may sit in the candidate's tray.
     */
    private boolean calculateTrayLossProtection(DriveInfo drive, StorageArrayInfo arrayInfo, DriveInfo candidate) {
        // Starts true and either rule below lowers it; for example in a RAID 5 group with working
        // drives in trays 1 and 2, a candidate in tray 2 yields false and one in tray 4 yields
        // true.
        boolean tlp = true;
        int volGroupRaid = 0;
        DriveInfo[] volGroupDrives = null;
        Hashtable occupiedTrays = new Hashtable();

        // The group comes from drive, not candidate, so when a drive is passed as both arguments
        // its own tray is tested against its group's working members.
        volGroupRaid = drive.getVolumeGroupInfo().getRaidLevel().getValue();

        volGroupDrives = arrayInfo.getDriveInfosInVolGroup(drive.getVolumeGroupInfo().getVolumeGroupRef());
        // build hashtable of trays that currently occupy vol group
        for (int slot = 0; slot < volGroupDrives.length; slot++) {
            // Members with status 6 or 2 are left out, so a failed drive never blocks its own
            // tray; only working members mark a tray occupied, keyed by tray reference.
            if ((volGroupDrives[slot].getStatus().getValue() != 6) && (volGroupDrives[slot].getStatus().getValue() != 2)) {
                occupiedTrays.put(volGroupDrives[slot].getLocationInfo().getTrayInfo().getReference(), volGroupDrives[slot]);
            }
        }

        // compare replacement tray to occupied trays and return appropriate value
        if ((volGroupRaid != 3) && (volGroupRaid != 5) && (volGroupRaid != 1)) {
            // Only RAID levels 1, 3 and 5 can report protection; the level rule wins even when the
            // candidate's tray is free.
            tlp = false; // all other RAID levels are bad
        }
        else if (occupiedTrays.containsKey(candidate.getLocationInfo().getTrayInfo().getReference())) {
            // A candidate in a tray already holding a working member would place two of the
            // group's drives in one tray.
            tlp = false;
        }
        else
            // nothing bad = yay tray loss protection
            tlp = true;

        return tlp;
    }

    /**
     * Pads cell text by one space and right-aligns non-String columns; each table gets a separate
     * instance per column class, so the right alignment set here never reaches String cells.
     */
    public class DriveTableCellRenderer
        extends DefaultTableCellRenderer {
        public DriveTableCellRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Lets the default renderer apply selection colours, focus border and text first, then
            // replaces only the text.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Compares class names, so the Integer-class Tray, Slot, Capacity and Speed columns
            // take the right-aligned branch.
            if (table.getColumnClass(column).getName().equals(String.class.getName())) {
                this.setText(ONE_SPACE + value);
            }
            else {
                this.setHorizontalAlignment(SwingConstants.RIGHT); // right align
                this.setText(value + ONE_SPACE);
            }

            return this;
        }
    }

    /**
     * This class represents how each row of the tableModel will be stored and displayed.
     */
    private class TableRow
        implements Comparable {
        /**
         * The drive a row shows; most cells read their value from it each time they render.
         */
        private DriveInfo m_DriveInfo = null;
        private long m_UsableCapacity = 0;
        private boolean m_IsHotSpare = false;
        /**
         * Formatted capacity, built on the first getCapacity call and reused, since the usable
         * capacity is fixed at construction.
         */
        private String m_DisplayCapacity = null;
        /**
         * True for status 2 or 6; compareTo uses it to choose between ordering a row as a failed
         * drive or as a candidate.
         */
        private boolean m_IsFailed = false;

        /**
         * Constructor.
         */
        public TableRow(DriveInfo driveInfo, boolean isHotSpare) {
            m_DriveInfo = driveInfo;
            // Usable capacity is copied once here, whereas candidate matching in
            // populateAvailableDevicesForDrive compares raw capacity.
            m_UsableCapacity = m_DriveInfo.getUsableCapacity();
            m_IsHotSpare = isHotSpare;

            if ((m_DriveInfo.getStatus().getValue() == 2) || (m_DriveInfo.getStatus().getValue() == 6)) {
                m_IsFailed = true;
            }
            else {
                m_IsFailed = false;
            }
        }

        public DriveInfo getDriveInfo() {
            return m_DriveInfo;
        }

        public String getTray() {
            return String.valueOf(m_DriveInfo.getLocationInfo().getTrayInfo().getTrayId());
        }

        public boolean isHotSpare() {
            return m_IsHotSpare;
        }

        public String getSlot() {
            return String.valueOf(m_DriveInfo.getLocationInfo().getSlot());
        }

        public String getDriveType() {
            return SamUtilities.driveTypeValueToString(m_DriveInfo.getPhyDriveType().getValue());
        }

        public String getCapacity() {
            if (m_DisplayCapacity == null) {
                m_DisplayCapacity = new DisplayCapacity(m_UsableCapacity, true).toString();
            }

            return m_DisplayCapacity;
        }

        public boolean getIsFailed() {
            return m_IsFailed;
        }

        private long getCapacityValue() {
            return m_UsableCapacity;
        }

        public String getStatus() {
            // Status 6 and 2 take precedence over the hot-spare flag; a drive that is neither and
            // not flagged shows the unassigned text.
            if (m_DriveInfo.getStatus().getValue() == 6) {
                return Resource.getString("RDD_MISSING");
            }
            else if (m_DriveInfo.getStatus().getValue() == 2) {
                return Resource.getString("RDD_FAILED");
            }
            else if (m_IsHotSpare) {
                return Resource.getString("RDD_HOT_SPARE");
            }

            return Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
        }

        /**
         * This method determines the sort order for the rows.
         */
        public int compareTo(Object obj) {
            // Failed rows rank first by lost tray loss protection, candidate rows by protection
            // kept relative to the current failed drive; ties then put hot spares first, then
            // lower tray id, then lower slot, returning 0 only for equal tray and slot. The row on
            // the left decides which rule applies.
            TableRow tableRow = (TableRow)obj;
            DriveInfo failedDriveInfo = null;
            DriveInfo driveInfo = null;
            DriveInfo otherDriveInfo = null;

            driveInfo = getDriveInfo();
            otherDriveInfo = tableRow.getDriveInfo();

            // Branch taken for rows of the failed table, whose drives carry status 2 or 6.
            if (m_IsFailed) {
                // if "this" has no VG and "other" does have a VG
                if ((getDriveInfo().getVolumeGroupInfo() == null) && (tableRow.getDriveInfo().getVolumeGroupInfo() != null)) {
                    // When only the other row has a group and that drive keeps protection in its
                    // own tray, this row sorts after it; otherwise the tie-breaks below decide.
                    if (calculateTrayLossProtection(otherDriveInfo, m_Facade.getStorageArrayInfo(), otherDriveInfo)) {
                        return 1;
                    }
                }
                // if "other" does not have VG and "this" has a VG
                else if ((getDriveInfo().getVolumeGroupInfo() != null) && (tableRow.getDriveInfo().getVolumeGroupInfo() == null)) {
                    // Mirror of the case above: a grouped drive that keeps protection in its own
                    // tray sorts before a drive with no group.
                    if (calculateTrayLossProtection(driveInfo, m_Facade.getStorageArrayInfo(), driveInfo)) {
                        return -1;
                    }
                }
                else {
                    // a failed drive that still has tray loss protection sorts after one that has lost it
                    if ((calculateTrayLossProtection(driveInfo, m_Facade.getStorageArrayInfo(), driveInfo) == true) &&
                        (calculateTrayLossProtection(otherDriveInfo, m_Facade.getStorageArrayInfo(), otherDriveInfo) == false)) {
                        // Example: failed drive A sits in a tray with no working member of its
                        // RAID 5 group and keeps protection, B shares a tray with one and has lost
                        // it, so A against B returns 1 and B is listed first.
                        return 1;
                    }

                    // a failed drive that has lost tray loss protection sorts first
                    if ((calculateTrayLossProtection(driveInfo, m_Facade.getStorageArrayInfo(), driveInfo) == false) &&
                        (calculateTrayLossProtection(otherDriveInfo, m_Facade.getStorageArrayInfo(), otherDriveInfo) == true)) {
                        return -1;
                    }
                }
            }
            else {
                // compare against the selected failed drive, or the first one if none is selected
                if (m_FailedDriveTable.getSelectedRowCount() > 0) {
                    // Candidates are judged against the failed drive currently selected, so the
                    // same two rows can order differently for different selections.
                    failedDriveInfo = ((TableRow)m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo();
                }
                else {
                    // Before any selection exists, as during loadDriveCandidates, row 0 of the
                    // failed table serves as the reference.
                    failedDriveInfo = ((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo();
                }

                // A reference drive without a group skips the protection rules, leaving hot spare,
                // tray and slot to decide.
                if (failedDriveInfo.getVolumeGroupInfo() != null) {
                    // a candidate that keeps tray loss protection sorts first
                    if ((calculateTrayLossProtection(failedDriveInfo, m_Facade.getStorageArrayInfo(), driveInfo) == true) &&
                        (calculateTrayLossProtection(failedDriveInfo, m_Facade.getStorageArrayInfo(), otherDriveInfo) == false)) {
                        // Example: with working group drives in trays 1 and 2, a candidate in tray
                        // 4 keeps protection and one in tray 2 does not, so the tray-4 drive
                        // returns -1 and lists first even if the other is a hot spare.
                        return -1;
                    }

                    // a candidate that loses tray loss protection sorts last
                    if ((calculateTrayLossProtection(failedDriveInfo, m_Facade.getStorageArrayInfo(), driveInfo) == false) &&
                        (calculateTrayLossProtection(failedDriveInfo, m_Facade.getStorageArrayInfo(), otherDriveInfo) == true)) {
                        return 1;
                    }
                }
            }

            // Hot spares precede other rows only after the protection rules found no difference.
            if (m_IsHotSpare && !tableRow.m_IsHotSpare) {
                return -1;
            }

            if (!m_IsHotSpare && tableRow.m_IsHotSpare) {
                return 1;
            }

            // Tray id, then slot, ascending: tray 1 slot 5 precedes tray 2 slot 0, which precedes
            // tray 2 slot 3.
            if (getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() > tableRow.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId()) {
                return 1;
            }
            else {
                if (getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() < tableRow.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId()) {
                    return -1;
                }
                else {
                    if (getDriveInfo().getLocationInfo().getSlot() > tableRow.getDriveInfo().getLocationInfo().getSlot()) {
                        return 1;
                    }
                    else {
                        if (getDriveInfo().getLocationInfo().getSlot() < tableRow.getDriveInfo().getLocationInfo().getSlot()) {
                            return -1;
                        }
                        else {
                            return 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * This class is the model that will be used for the JTable.
     */
    private class TableModel
        extends SortEnabledTableModel {
        /**
         * Header names shared with m_TableColumns; they fix the column count and names.
         */
        private String[] m_ColumnNames = null;

        /**
         * TableModel constructor comment.
         */
        public TableModel(String[] columnNames) {
            super();
            m_ColumnNames = columnNames;
        }

        /**
         * Returns the field requested of the row object.
         *
         * @param rowObject
         *            Object the row for which to retrieve the column
         * @param column
         *            int the field id to fetch from the row
         *
         * @return Object the field of the row requested
         */
        protected Object getColumnAt(Object rowObject, int column) {
            // Each cell is computed on demand from the row, so values such as the TLP column
            // follow the current failed-table selection whenever cells are repainted.
            TableRow row = (TableRow)rowObject;
            DriveInfo driveInfo = null;

            driveInfo = row.getDriveInfo();

            switch (column) {
                case COLUMN_DRIVE: {
                    // The Drive column shows the getStatus text: missing, failed, hot spare or
                    // unassigned.
                    return row.getStatus();
                }
                case COLUMN_TRAY: {
                    return row.getTray();
                }
                case COLUMN_SLOT: {
                    return row.getSlot();
                }
                case COLUMN_TLP: {
                    // If drive row is already a failed drive.
                    if (row.getIsFailed()) {
                        // If the drive is part of a volume group.
                        if (row.getDriveInfo().getVolumeGroupInfo() != null) {
                            // Compare the drive against itself.
                            if (calculateTrayLossProtection(driveInfo, m_Facade.getStorageArrayInfo(), driveInfo)) {
                                // For a failed drive the test is whether its own tray holds no
                                // working member of its group and the group's RAID level is 1, 3
                                // or 5.
                                return Resource.getString("RDD_YES");
                            }
                            else {
                                return Resource.getString("RDD_NO");
                            }
                        }
                        else {
                            // A failed drive with no group shows No without a check.
                            return Resource.getString("RDD_NO");
                        }
                    }
                    // Otherwise it is a replacement candidate.
                    else {
                        // compare against the selected failed drive
                        if (m_FailedDriveTable.getSelectedRowCount() > 0) {
                            // A candidate shows Yes only if placing it keeps the selected failed
                            // drive's group protected; a selected failed drive with no group
                            // always gives No.
                            if (((TableRow)m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo() == null) {
                                return Resource.getString("RDD_NO");
                            }
                            else if (calculateTrayLossProtection(((TableRow)m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo(),
                                m_Facade.getStorageArrayInfo(), driveInfo)) {
                                return Resource.getString("RDD_YES");
                            }
                            else {
                                return Resource.getString("RDD_NO");
                            }
                        }
                        else if (m_FailedTableModel.getRowCount() > 0) {
                            // Without a selection, row 0 of the failed table is the reference,
                            // matching compareTo.
                            if (((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo().getVolumeGroupInfo() == null) {
                                return Resource.getString("RDD_NO");
                            }
                            else if (calculateTrayLossProtection(((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo(), m_Facade.getStorageArrayInfo(), driveInfo)) {
                                return Resource.getString("RDD_YES");
                            }
                            else {
                                return Resource.getString("RDD_NO");
                            }
                        }
                    }
                }
                case COLUMN_TYPE: {
                    // Same conversion as TableRow.getDriveType.
                    return SamUtilities.driveTypeValueToString(row.getDriveInfo().getPhyDriveType().getValue());
                }
                case COLUMN_CAPACITY: {
                    return row.getCapacity();
                }
                case COLUMN_SPEED: {
                    String speedText = "";
                    // The spindle speed is shown as a whole number.
                    speedText = Integer.toString(row.getDriveInfo().getSpindleSpeed());

                    // Zero or negative speeds show the UNKNOWN text instead, so 0 never appears in
                    // this column.
                    if (row.getDriveInfo().getSpindleSpeed() <= 0) {
                        speedText = Resource.getString("UNKNOWN");
                    }

                    return speedText;
                }
                default: {
                    return "";
                }
            } // end switch

        }

        /**
         * Return the Class for the data contained in a specified column. The data is sorted using the column's Class.
         *
         * @param column
         *            int the column to be sorted on
         *
         * @return Class the class of the objects contained in the specified column
         */
        public Class getColumnClass(int column) {
            // The classes chosen here pick the renderer: Integer-class columns are right-aligned,
            // although getColumnAt returns String values for them.
            switch (column) {
                case COLUMN_DRIVE: {
                    return String.class;
                }
                case COLUMN_TRAY: {
                    return Integer.class;
                }
                case COLUMN_SLOT: {
                    return Integer.class;
                }
                case COLUMN_TLP: {
                    return String.class;
                }
                case COLUMN_TYPE: {
                    return String.class;
                }
                case COLUMN_CAPACITY: {
                    return Integer.class;
                }
                case COLUMN_SPEED: {
                    return Integer.class;
                }
                default: {
                    // An unknown column index is traced and treated as String so rendering still
                    // gets a class.
                    Trace.println(79, "No object for column in TableModel.");
                    return String.class;
                }
            } // end switch
        }

        /**
         * This method determines if the drive is found in the table.
         */
        public boolean contains(DriveInfo row) {
            // Linear scan over the current rows comparing drive refs with ==; keeps a candidate
            // from being listed twice.
            for (int i = 0; i < getRowCount(); i++) {
                if (row.getDriveRef() == ((TableRow)getObjectAtRow(i)).getDriveInfo().getDriveRef()) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Return the number of columns in this TableModel.
         *
         * @return int the number of columns in this TableModel.
         */
        public int getColumnCount() {
            // Follows the shared header array, so both tables have seven columns.
            return m_ColumnNames.length;
        }

        /**
         * Return the name of a column in this TableModel.
         *
         * @param column
         *            column in this TableModel to return name of.
         *
         * @return String name of column in this TableModel.
         */
        public String getColumnName(int column) {
            // The index must lie within the header array.
            return m_ColumnNames[column];
        }

        /**
         * Does nothing; the rows keep the order they were given when loaded.
         *
         * @param comparator
         *            ignored
         */
        public void sortData(Comparator comparator) {
        }
    }

}
