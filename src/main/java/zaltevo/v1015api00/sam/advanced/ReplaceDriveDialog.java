/*
 * A modal dialog for replacing a failed or missing drive of one volume group with another drive in
 * the array. While it is built, loadDriveCandidates fills the failed table with the group's drives
 * of status 2 or 6. It checks whether any of them has a replacement, then selects the first row.
 * Each new selection in the failed table refills the available table with that drive's hot spare
 * and the usable, available drives of the same raw capacity and type. Both tables use TableModel
 * over TableRow objects: compareTo orders rows by tray loss protection, hot spare, tray and slot,
 * and the tray loss protection column is worked out by calculateTrayLossProtection against the
 * selected failed drive, or the first failed row when none is selected. Replace is enabled only
 * when both tables have a selection, and it starts a ReplaceDriveDialogClosure2 built from this
 * dialog and the facade.
 */
package zaltevo.v1015api00.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.TextAreaNoFocus;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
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
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Dialog that replaces a failed or missing drive of a volume group with an available drive.
 */
public class ReplaceDriveDialog extends ParentModalDialog implements javax.swing.event.ListSelectionListener, java.awt.event.ActionListener {
    /**
     *Preferred width of the wider columns of the drive tables
     */
    private static final int TLP_COLUMN_WIDTH = 130 ;

    //column indices of the drive tables
    private static final int COLUMN_DRIVE = 0;
    private static final int COLUMN_TRAY = 1;
    private static final int COLUMN_SLOT = 2;
    private static final int COLUMN_TLP = 3;
    private static final int COLUMN_TYPE = 4;
    private static final int COLUMN_CAPACITY = 5;
    private static final int COLUMN_SPEED = 6;

	/**
	 * Header order must match the COLUMN_ indices: getColumnName reads this array by position,
	 * while getColumnAt and getColumnClass switch on the index constants.
	 */
	private static final String m_TableColumns[] = { Resource.getString("RDD_DRIVE"), 
	  										    					Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"),
	  										    					Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"),
	  										    					Resource.getString("RDD_TRAY_LOSS_PROTECTION"),
	  										    					Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE"),
	  										    					Resource.getString("RDD_USABLE_CAPACITY"),
	  										    					Resource.getString("RDD_SPEED")}; 
    
    /**
     * Padding that DriveTableCellRenderer puts before text cells and after right-aligned cells.
     */
    private static final String ONE_SPACE = Resource.getString("ONE_SPACE");  ;
    /**
     * Package-visible so that the static TableModel can reach the current array configuration
     * through its dialog reference; each getStorageArrayInfo call is used as the current snapshot.
     */
    StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * Set by loadDriveCandidates when any group drive with status 6 is listed; initComponents
     * reads it to add the last-known-location text to the failed table label.
     */
    private boolean m_AddLastKnownLocation ;
    /**
     * Set just before the initial no-replacement box is shown; populateAvailableDevicesForDrive
     * then shows no second box, and nothing in this class resets it.
     */
    private boolean m_IsNoAvailableDrivePromptUp;

    private JButton m_Cancel;
    private JPanel m_DriveInfoPanel;
    /**
     * Package-visible because TableModel and TableRow read this table's selection to pick which
     * failed drive the protection column and the sort order are measured against.
     */
    SortEnabledJTable m_DriveTable;
    SortEnabledJTable m_FailedDriveTable;
    private JButton m_ReplaceButton;
    private JButton m_HelpButton;

     /**
      * Refilled from scratch on every populateAvailableDevicesForDrive call, so any row selection
      * in the available table is lost then.
      */
     private TableModel m_AvailableTableModel;
     TableModel m_FailedTableModel;

    private JLabel m_NoContentLabel;
     private JPanel m_DrivePanel;
    /**
     * Kept so valueChanged can tell which table an event came from by comparing event sources.
     */
    private javax.swing.ListSelectionModel m_FailedTableSelectionModel;
    private javax.swing.ListSelectionModel m_AvailableTableSelectionModel;

    //~ Constructors ===================================================================================================

    /**
     * Creates the dialog listing the failed or missing drives of the given volume group
     * and their possible replacements.
     */
    public ReplaceDriveDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker) {
        super(parent);

        m_Facade = facade;
        m_VolumeGroupInfo = volumeGroupInfo;
        m_HelpBroker = helpBroker;
        m_AddLastKnownLocation = false;
        m_IsNoAvailableDrivePromptUp = false;
	    
        // Builds the components and loads the drive data. A no-replacement message box can
        // therefore appear during construction, before this dialog is shown.
        initComponents();
        setTitle(Resource.getString("REPLACE_DRIVE_DIALOG_TITLE"));
        // Registers the tray_loss_protection help topic for the root pane's help key and for the
        // Help button; initComponents already does the same when the broker is non-null.
        m_HelpBroker.enableHelpKey(getRootPane(), "tray_loss_protection", null);
        m_HelpBroker.enableHelpOnButton(m_HelpButton, "tray_loss_protection", null);
        // Sized after initComponents has added every component, so the preferred size includes the
        // 600-pixel-wide scroll panes.
        setSize(getPreferredSize());
    }

    //~ Methods ========================================================================================================
    
    /**
     * Enable the "replace" button if both a failed drive and a replacement
     * drive are selected.
     * Also, when a new item in the failed drive table is selected, populate
     * the available table with drives of the same size and type as the newly
     * selected drive (which is also a hotspare for it, if one exists).
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent e)
    {
        Object						eventSrc = e.getSource(); 

        // Only process the final event of a selection change.
        if (e.getValueIsAdjusting())
            return;

        // Filter out events we aren't interested in.
        if (eventSrc == m_FailedTableSelectionModel && m_FailedDriveTable.getSelectedRow() != -1)
        {
            // The selected row is -1 when the selection was cleared, and that case was ruled out
            // above. Only failed-table events refill the available table; events from the
            // available table just update the button.
            DriveInfo selectedFailedDrive = ((TableRow)m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo();
            // Passing true lets this refill show the no-replacement box, unless the startup box
            // has already been shown.
            populateAvailableDevicesForDrive(selectedFailedDrive, true);
        }
        
        // Runs for events from both tables. After a refill the available table has no selection,
        // so Replace is disabled until a replacement is picked again.
        enableDisableButtons();
    }
    
    /**
     * actionPerformed
     * 
     * @param e ActionEvent
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        Object eventSrc = e.getSource();
        
        // Cancel posts a WINDOW_CLOSING event rather than disposing directly, so closing goes
        // through the same window listeners as the title-bar close button.
        if (eventSrc == m_ReplaceButton)
            replaceDrive();
        else if (eventSrc == m_Cancel)
            dispatchEvent (new java.awt.event.WindowEvent (this, java.awt.event.WindowEvent.WINDOW_CLOSING));
        else if (eventSrc == m_HelpButton)
        {
            // Help is handled by the help broker
        }
    }
    
    /**
     * Rebuilds the available table for one failed drive. It adds every drive in getDriveInfos that
     * is the hot spare of that drive. It also adds each drive whose status is 1, that reports
     * available, and whose raw capacity and drive type equal the failed drive's. The rows are then
     * sorted, and an empty result can trigger the no-replacement box.
     */
    private void populateAvailableDevicesForDrive(DriveInfo failedDrive, boolean promptIfEmpty)
    {
        long                            failedDeviceCapacity = 0;
        int                             failedDeviceType = 0;
        DriveInfo[]                     allAvailableDeviceList = null;
        // Fetched once per call, so all rows come from the same configuration snapshot.
        StorageArrayInfo                currentConfiguration = m_Facade.getStorageArrayInfo();
        
        // Get a list of avaiable drives in the array.

        allAvailableDeviceList = currentConfiguration.getDriveInfos();

        // Clear m_AvailableTableModel

        m_AvailableTableModel.clear();

        // Determine the failed drive's capacity and type

        failedDeviceCapacity = failedDrive.getRawCapacity();
        // Type and raw capacity must both match exactly. For example, a drive with the same type
        // but one byte more raw capacity is not offered; the table shows usable capacity, not the
        // raw value compared here.
        failedDeviceType = failedDrive.getPhyDriveType().getValue();

        // Copy the hotspare of the failed drive and all available drives of the same raw capacity and the same
        // drive type into the available table

        for (int ii=0; ii<allAvailableDeviceList.length; ii++)
        {
            // If this drive is a hotspare belonging to the failed drive in question, add it
            if (allAvailableDeviceList[ii].getHotSpare() &&
                allAvailableDeviceList[ii].getSparedForDriveInfo() != null &&
                allAvailableDeviceList[ii].getSparedForDriveInfo().getDriveRef() == failedDrive.getDriveRef())
            {
                // A hot spare is matched when its spared-for drive has the same drive ref object
                // (compared with ==) as the failed drive. It is added whatever its status or
                // capacity and flagged as a hot spare, which moves it above other rows of equal
                // protection.
                m_AvailableTableModel.addRow(new TableRow (allAvailableDeviceList[ii], true));
            }
            // If this drive is usuable ...
            else if (allAvailableDeviceList[ii].getStatus().getValue() == 1 &&
                     allAvailableDeviceList[ii].getAvailable() == true)
            {
                // ... and has the right capacity and type, then add it to the table of available drives
                     
                if (allAvailableDeviceList[ii].getRawCapacity() == failedDeviceCapacity &&
                    allAvailableDeviceList[ii].getPhyDriveType().getValue() == failedDeviceType)
                {
                    // Don't add duplicates.
                    if(m_AvailableTableModel.contains(allAvailableDeviceList[ii]))
                        continue;
                    // The contains check above stops a drive from being added twice when it
                    // appears more than once in the list.
                    m_AvailableTableModel.addRow(new TableRow (allAvailableDeviceList[ii], false));
                }
            }
        } // For each drive in the list

        // Sort the contents of the table according to tray loss protection, hot spare, then tray, then slot

        Object [] tempList = m_AvailableTableModel.getObjectList().toArray();
        // The sort uses TableRow.compareTo. For non-failed rows that depends on which failed row
        // is selected right now, so the order is only right for the current failed selection.
        Arrays.sort(tempList);
        m_AvailableTableModel.setObjectList(Arrays.asList(tempList));

        // Shown only when the caller asks for it, the startup box has not been shown, and no row
        // was added.
        if (promptIfEmpty && !m_IsNoAvailableDrivePromptUp && m_AvailableTableModel.getRowCount() == 0)
        {
            final MessageBox		messageBox = new MessageBox(this, Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"), Resource.getString("RDD_NO_REPLACEMENT_DRIVES"),
                                                                    		3, 4, 10);
            messageBox.setVisible(true);
        }
    }

    /**
     * Replace needs exactly one row in each table. Both tables use single selection, so a count
     * above zero means one row.
     */
    private void enableDisableButtons()
    {
        // If the user has selected a replacement drive and a failed drive, enable the "replace"
        // button

        if (m_DriveTable.getSelectedRowCount() > 0 && m_FailedDriveTable.getSelectedRowCount() > 0)
        {
            m_ReplaceButton.setEnabled(true);
        }
        else
        {
            m_ReplaceButton.setEnabled(false);
        }
    }

    /**
     * Fills the failed table with drives of status 2 or 6 that belong to this dialog's volume
     * group. It then tries each failed drive in table order until one has a replacement; if none
     * does, it shows the no-replacement box. Finally it sorts the failed rows, refills the
     * available table for the first row and selects that row. It must run after both tables,
     * models and selection listeners exist, because the selection it makes reaches valueChanged
     * and the Replace button.
     */
    private void loadDriveCandidates()
    {
        DriveInfo[]						configuredDevices = m_Facade.getStorageArrayInfo().getAllDriveInfos();
        boolean						haveCandidates = false;  // Set to true if there is at least one candidate drive

        // Check for failed drives

        for (int ii=0; ii<configuredDevices.length; ii++)
        {
            // ...add drives which are failed (2) or which are assigned but missing (6) as candidates
            if (configuredDevices[ii].getStatus().getValue() == 2  ||
                configuredDevices[ii].getStatus().getValue() == 6  )
            {
                // Group membership is tested by identity, so the drive's VolumeGroupInfo must be
                // the same object that was passed to the constructor.
                if (configuredDevices[ii].getVolumeGroupInfo() != null && m_VolumeGroupInfo == configuredDevices[ii].getVolumeGroupInfo())
                {
		            // Ok, go ahead and load the table model

		            // However, if this failed drive is last known location, then set the flag so that we are aware
		            // and insert the appropriate text into the failed drive label.

		            if (configuredDevices[ii].getStatus().getValue() == 6)
		            {
		                // One missing drive is enough to change the label for the whole table.
		                m_AddLastKnownLocation = true;
		            }

                    // The hot-spare flag for a failed row comes from the drive itself, which
                    // affects its status text and sort position.
                    m_FailedTableModel.addRow(new TableRow (configuredDevices[ii], configuredDevices[ii].getHotSpare()));
                }
            }
        }

        // Load the table of devices of the correct type.  Note that there may be enough failed drives, but none with a
        // suitable replacement.

        for (int ii=0; ii<m_FailedTableModel.getRowCount(); ii++) // For each failed drive
        {
            // If a drive of the correct type is found, break.  This prevents the display of the
            // no replacement drives message.

            populateAvailableDevicesForDrive(((TableRow)m_FailedTableModel.getObjectAtRow(ii)).getDriveInfo(), false);
            // Stops at the first failed drive that yields rows. The available table left behind
            // here is rebuilt for the first sorted row below.
            if (m_AvailableTableModel.getRowCount() > 0)
            {
            	haveCandidates = true;
            	break;
            }
        }

        // If we do not have candidates, put up a message box
        if (!haveCandidates)
        {
            final MessageBox	messageBox = new MessageBox(this, Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"), Resource.getString("RDD_NO_REPLACEMENT_DRIVES"),
                                                                    3, 4, 10);
            // Set before the refill below, which passes promptIfEmpty true, so the same message is
            // not shown twice.
            m_IsNoAvailableDrivePromptUp = true;
            // The listener receives this dialog and is attached to the message box's window
            // events.
            messageBox.addWindowListener(new ReplaceDriveDialogClosure(this));

            messageBox.setVisible(true);
        }

		// Sort the entries according to slot and tray loss protection, then select the first row

		Object [] tempList = m_FailedTableModel.getObjectList().toArray();
		// Rows in the failed table all have a volume group, so compareTo only uses its last
		// protection case for them, followed by hot spare, tray and slot.
		Arrays.sort(tempList);					
		m_FailedTableModel.setObjectList(Arrays.asList(tempList));

        // With no failed drives, the available table stays as it was (empty at startup) and no row
        // is selected.
        if (m_FailedTableModel.getRowCount() == 0)
            return;
        // The first sorted row is the one that gets selected next, so the available table matches
        // that selection.
        populateAvailableDevicesForDrive(((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo(), true);

        final Object tableRow[] = new Object[1];
        
        tableRow[0] = m_FailedTableModel.getObjectAtRow(0);
        
        // Selecting through the table notifies the selection model's listeners, which include this
        // dialog's valueChanged.
        m_FailedDriveTable.setSelectedObjects(tableRow);
    }
    
    /**
     * Hands the replacement to a ReplaceDriveDialogClosure2 that gets this dialog twice and the
     * facade; start is called at once, on the event thread that handled the button press.
     */
    private void replaceDrive ()
    {
        ReplaceDriveDialogClosure2 t = new ReplaceDriveDialogClosure2(this, this, m_Facade);

        t.start();
    }
    
    /**
     * Removes the selected row from each table, reading the available table's selected index after
     * the failed row has been removed. Both tables need a selected row when this is called.
     */
    final void removeFailedAndAvailableDrives ()
    {
        m_FailedTableModel.removeRow(m_FailedDriveTable.getSelectedRow());
        m_AvailableTableModel.removeRow(m_DriveTable.getSelectedRow());
    }
    
    /**
     * Shows the drive-sent message box, titled from RDD_DRIVE_SENT_TITLE, with this dialog as its
     * owner.
     */
    final void driveSent ()
    {
        new MessageBox (this, Resource.getString("RDD_DRIVE_SENT_TITLE"), Resource.getString("RDD_DRIVE_SENT"),
            3, 4, 10).setVisible(true);

    }

    /**
     * Builds the content pane as one GridBag column: description text, quick-help button,
     * failed-drive panel, replacement-drive panel and button row. The two drive panels have
     * weighty 1.0, so they share any extra height. Drive data is loaded partway through, because
     * the failed table label depends on what loadDriveCandidates finds.
     */
    private void initComponents()
    {
        JTextArea					descriptionTextArea;
        JPanel						buttonPanel;
        JScrollPane       			replacementDrivePaneScrollPane;
        JScrollPane					failedDrivePaneScrollPane;

        // Links the tray loss protection question to the fa_protectionattributes help topic
        // through the same help broker.
        QuickHelpButton qhbWhatIsTrayLossProtection = new QuickHelpButton(Resource.getString("RDD_WHAT_IS_TRAY_LOSS_PROTECTION"), "fa_protectionattributes", m_HelpBroker);

        // Create the text label for the case that no drives are available

        m_NoContentLabel = new JLabel (Resource.getString("NO_DRIVES_AVAILABLE"));

        // Both models share the one column-name array, so the two tables always show the same
        // columns.
        m_AvailableTableModel = new TableModel (this, m_TableColumns);
        
        m_FailedTableModel = new TableModel (this, m_TableColumns);

        descriptionTextArea = new TextAreaNoFocus (getContentPane().getBackground());

        m_DrivePanel = new JPanel();
        failedDrivePaneScrollPane = new JScrollPane();
        replacementDrivePaneScrollPane = new JScrollPane();
        m_DriveTable = new SortEnabledJTable (m_AvailableTableModel);
        m_FailedDriveTable = new SortEnabledJTable (m_FailedTableModel);

        buttonPanel = new JPanel();
        m_ReplaceButton = new JButton();
        m_Cancel = new JButton();
        m_HelpButton = new JButton();

        // Build this panel
        m_DriveInfoPanel = new JPanel();

        // Listeners are added before loadDriveCandidates runs, so its initial selection already
        // reaches valueChanged.
        m_FailedTableSelectionModel = m_FailedDriveTable.getSelectionModel();
        m_FailedTableSelectionModel.addListSelectionListener (this);
        m_AvailableTableSelectionModel = m_DriveTable.getSelectionModel();
        m_AvailableTableSelectionModel.addListSelectionListener (this);

        getContentPane().setLayout(new GridBagLayout());

        m_NoContentLabel.setFont(new Font(m_NoContentLabel.getFont().getName(), Font.BOLD, 20));

        descriptionTextArea.setText(Resource.getString("RDD_REPLACE_DIALOG_DESCRIPTION"));
        final GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        // The description row sits at grid position 0,0; every later row uses RELATIVE and stacks
        // below it.
        gridBagConstraints11.insets = new Insets(12, 12, 12, 12);

        getContentPane().add(descriptionTextArea, gridBagConstraints11);

        final GridBagConstraints gridBagConstraints16 = new GridBagConstraints ();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.insets = new Insets (0,12,0,12);

        getContentPane().add(qhbWhatIsTrayLossProtection,gridBagConstraints16);

        // Build this panel
        m_DriveInfoPanel.setLayout(new GridBagLayout());

        final GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        final JLabel							failedDrivesLabel; 
        // Must run before the failed table label below is built, because it sets
        // m_AddLastKnownLocation.
        loadDriveCandidates();
        if (m_AddLastKnownLocation == false)
        {
            failedDrivesLabel = new JLabel(Resource.getString("RDD_FAILED_AND_MISSING")); 
        }
        else
        {
            // The label text is the failed-and-missing text, a space, the last-known-location text
            // and a colon.
            failedDrivesLabel = new JLabel(Resource.getString("RDD_FAILED_AND_MISSING") + " " + Resource.getString("RDD_LAST_KNOWN_LOCATION") + ":");
        }
        failedDrivesLabel.setDisplayedMnemonic (Resource.getChar("RDD_FAILED_AND_MISSING_MNEMONIC"));
        // The mnemonic moves focus to the failed drive panel, not directly to the table.
        failedDrivesLabel.setLabelFor(m_DriveInfoPanel);
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints21.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        gridBagConstraints21.weightx = 1.0D;
        m_DriveInfoPanel.add(failedDrivesLabel, gridBagConstraints21);

        // The failed table gets a short 75-pixel viewport, while the replacement table gets 200
        // pixels.
        failedDrivePaneScrollPane.setPreferredSize(new Dimension(600, 75));

        // Attach the model to the table
        m_FailedDriveTable.setModel(m_FailedTableModel);
        // The capacity, tray loss protection and drive/status columns get the wider preferred
        // width of 130.
        m_FailedDriveTable.getColumnModel().getColumn(COLUMN_CAPACITY).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_FailedDriveTable.getColumnModel().getColumn(COLUMN_TLP).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_FailedDriveTable.getColumnModel().getColumn(COLUMN_DRIVE).setPreferredWidth(TLP_COLUMN_WIDTH);

        // We only want the user to do one drive at a time.
        m_FailedDriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Renderers are registered for String and Integer because getColumnClass only returns
        // those two classes, so every column uses DriveTableCellRenderer.
        m_FailedDriveTable.setDefaultRenderer(String.class, new DriveTableCellRenderer(this));
        m_FailedDriveTable.setDefaultRenderer(Integer.class, new DriveTableCellRenderer(this));
        failedDrivePaneScrollPane.setViewportView(m_FailedDriveTable);

        final GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints19.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        gridBagConstraints19.weightx = 1.0D;
        gridBagConstraints19.weighty = 1.0D;
        gridBagConstraints19.insets = new Insets (6, 0, 0, 0);

        m_DriveInfoPanel.add(failedDrivePaneScrollPane, gridBagConstraints19);

        final GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        gridBagConstraints17.weightx = 1.0;
        gridBagConstraints17.weighty = 1.0;
        gridBagConstraints17.insets = new Insets(12, 12, 0, 12);

        // The failed-drive panel has 12-pixel insets on the top, left and right, and a zero bottom
        // inset.
        getContentPane().add(m_DriveInfoPanel, gridBagConstraints17);

        m_DrivePanel.setLayout(new GridBagLayout());
        
        JLabel replacementDrivesLabel = new JLabel (Resource.getString("RDD_AVAILABLE_REPLACEMENT_DRIVES"));
        replacementDrivesLabel.setDisplayedMnemonic (Resource.getChar("RDD_AVAILABLE_REPLACEMENT_DRIVES_MNEMONIC"));
        replacementDrivesLabel.setLabelFor (m_DrivePanel);

        final GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints20.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.anchor = GridBagConstraints.WEST;
        gridBagConstraints20.weightx = 1.0D;
        m_DrivePanel.add(replacementDrivesLabel, gridBagConstraints20);

        // The replacement table gets the taller viewport because it usually lists more drives than
        // the failed table.
        replacementDrivePaneScrollPane.setPreferredSize(new Dimension(600, 200));

        // Attach the model to the table
        m_DriveTable.setModel(m_AvailableTableModel);
        // Same column widths as the failed table, so the two tables line up.
        m_DriveTable.getColumnModel().getColumn(COLUMN_CAPACITY).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_DriveTable.getColumnModel().getColumn(COLUMN_TLP).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_DriveTable.getColumnModel().getColumn(COLUMN_DRIVE).setPreferredWidth(TLP_COLUMN_WIDTH);

        // We only want the user to do one drive at a time.
        m_DriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_DriveTable.setDefaultRenderer(String.class, new DriveTableCellRenderer(this));
        m_DriveTable.setDefaultRenderer(Integer.class, new DriveTableCellRenderer(this));
        replacementDrivePaneScrollPane.setViewportView(m_DriveTable);

        final GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints18.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        gridBagConstraints18.weightx = 1.0D;
        gridBagConstraints18.weighty = 1.0D;
        gridBagConstraints18.insets = new Insets(6, 0, 0, 0);

        // Both rows inside m_DrivePanel span the remaining width, so the scroll pane fills the
        // panel.
        m_DrivePanel.add(replacementDrivePaneScrollPane, gridBagConstraints18);

        final GridBagConstraints gridBagConstraints21b = new GridBagConstraints();
        // Force panel with options to be the maximum possible size without eliminating buttons
        gridBagConstraints21b.gridx = 0;
        gridBagConstraints21b.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints21b.fill = GridBagConstraints.BOTH;
        gridBagConstraints21b.anchor = GridBagConstraints.WEST;
        gridBagConstraints21b.weightx = 1.0D;
        gridBagConstraints21b.weighty = 1.0D;
        gridBagConstraints21b.insets = new Insets (12, 12, 0, 12);

        // The replacement panel uses the same weights as the failed panel, so extra height is
        // shared between them.
        getContentPane().add(m_DrivePanel, gridBagConstraints21b);

        // Alignment 1 is FlowLayout.CENTER, with 6-pixel horizontal and 5-pixel vertical gaps.
        buttonPanel.setLayout(new FlowLayout(1, 6, 5));

        m_ReplaceButton.setMnemonic (Resource.getChar("RDD_REPLACE_BUTTON_MNEMONIC"));
        m_ReplaceButton.setText (Resource.getString("RDD_REPLACE_DRIVE_BUTTON"));
        // Starts disabled; enableDisableButtons turns it on once both tables have a selection.
        m_ReplaceButton.setEnabled (false);
        buttonPanel.add(m_ReplaceButton);

        m_Cancel.setMnemonic (Resource.getChar("RDD_CLOSE_BUTTON_MNEMONIC"));
        m_Cancel.setText (Resource.getString("RDD_CLOSE_BUTTON"));
        buttonPanel.add(m_Cancel);

        m_HelpButton.setMnemonic (Resource.getChar("PDFD_PROGRESS_HELP_BUTTON_MNEMONIC"));
        m_HelpButton.setText (Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));
        // When a broker is present, the Help button and help key open the tray_loss_protection
        // topic through it.
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton (m_HelpButton, "tray_loss_protection", null);
            m_HelpBroker.enableHelpKey(getRootPane(), "tray_loss_protection", null);
        }
        buttonPanel.add(m_HelpButton);

        // Only Replace and Close get this dialog as listener; the Help button acts through the
        // help broker.
        m_ReplaceButton.addActionListener (this);
        m_Cancel.addActionListener (this);

        final GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(6, 12, 0, 12);

        // The button row uses fill BOTH but no weight, so it keeps its preferred height at the
        // bottom.
        getContentPane().add(buttonPanel, gridBagConstraints12);
    }
    
    /**
     * Returns true if the RAID level of the failed drive's volume group allows tray loss protection
     * and no working drive of that volume group is in the tray of the test drive.
     */
    private boolean calculateTrayLossProtection (DriveInfo failedDrive, StorageArrayInfo storageArrayConfig,
        DriveInfo testDrive)
    {
        // Requires a failed drive that has a volume group. It collects the trays holding the
        // group's drives, skipping those with status 6 or 2. For raid level values 3, 5 or 1 it
        // returns true only when the test drive's tray holds none of them; every other raid level
        // gives false.
        int							raidLevel = failedDrive.getVolumeGroupInfo().getRaidLevel().getValue();
        // Only the keys (tray references) are used; the drive stored as the value is never read
        // back.
        Hashtable					occupiedTrays = new Hashtable();
        DriveInfo					disksInGroup[];

        disksInGroup = storageArrayConfig.getDriveInfosInVolGroup(failedDrive.getVolumeGroupInfo().getVolumeGroupRef());

        for (int jj=0; jj<disksInGroup.length; jj++)
        {
            // Don't count drives which are missing (6) or have already failed (2) as occupying a tray

            if (disksInGroup[jj].getStatus().getValue() == 6 ||
                disksInGroup[jj].getStatus().getValue() == 2)
            {
                continue;
            }

            // Drives that share a tray give the same key, so the later put replaces the earlier
            // one and the tray is counted once.
            occupiedTrays.put(disksInGroup[jj].getLocationInfo().getTrayInfo().getReference(), disksInGroup[jj]);
        }

        if (raidLevel == 3 || raidLevel == 5 || raidLevel == 1
            )
        {
            // Example: working members in trays A and B and a failed member in tray C. A test
            // drive in tray C gives true, and one in tray A gives false. When the failed drive is
            // tested against itself, the result is true only if no working member shares its tray.
            if (occupiedTrays.containsKey(testDrive.getLocationInfo().getTrayInfo().getReference()))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }
    }
    
    /**
     * <p>Drive info representation for a table row.</p>
     */
    class TableRow implements Comparable
    {
        /**
         * Wraps one drive for either table, along with whether it is shown as a hot spare and
         * whether its status is 2 or 6.
         */
        private DriveInfo						m_DriveInfo;
        private String							m_DisplayCapacity;
        private long							m_UsableCapacity;
        private boolean							m_IsHotSpare;
        private boolean							m_IsFailed;
        public TableRow (DriveInfo driveInfo , boolean isHotSpare)
        {
            m_DriveInfo = driveInfo;
            // Usable capacity is read once at construction and used for both the display string
            // and getCapacityValue.
            m_UsableCapacity = driveInfo.getUsableCapacity();
            m_IsHotSpare = isHotSpare;
            // Status 2 or 6 marks the row as failed, which chooses the first branch of compareTo
            // and of the tray loss protection column.
            if (m_DriveInfo.getStatus().getValue() == 2 || m_DriveInfo.getStatus().getValue() == 6)
                m_IsFailed = true;
            else
                m_IsFailed = false;
        }
        
        public DriveInfo getDriveInfo()
        {
            return(m_DriveInfo);
        }
        
        public String getTray()
        {
            // Shows the tray id as a string; sorting uses the numeric id from the drive instead.
            return(String.valueOf(m_DriveInfo.getLocationInfo().getTrayInfo().getTrayId()));
        }

        public boolean isHotSpare()
        {
            return(m_IsHotSpare);
        }

        public String getSlot()
        {
            return(String.valueOf(m_DriveInfo.getLocationInfo().getSlot()));
        }
        public String getDriveType()
        {
            return(SamUtilities.driveTypeValueToString(m_DriveInfo.getPhyDriveType().getValue()));
        }
        public String getCapacity()
        {
            // Formatted on first request and cached, so later repaints reuse the same string.
            if (m_DisplayCapacity == null)
                m_DisplayCapacity = new DisplayCapacity (m_UsableCapacity, true).toString();
            return(m_DisplayCapacity);
        }
        public boolean getIsFailed()
        {
            return(m_IsFailed);
        }
        
        private long getCapacityValue()
        {
            return(m_UsableCapacity);
        }

        public String getStatus()
        {
            // Missing is checked first, then failed, then hot spare; any other row shows the
            // unassigned text.
            if (m_DriveInfo.getStatus().getValue() == 6)
            {
                return(Resource.getString("RDD_MISSING"));
            }
            else if (m_DriveInfo.getStatus().getValue() == 2)
            {
                return(Resource.getString("RDD_FAILED"));
            }
            else if (m_IsHotSpare)
            {
                return(Resource.getString("RDD_HOT_SPARE"));
            }
            return(Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED"));
        }
        
        /**
         * compareTo
         * 
         * @param obj the row to compare with
         */
        public int compareTo (Object obj)
        {
            // The object we are sorting against
            TableRow                    tr = (TableRow)obj; 

            // Compares rows by protection first, then hot-spare flag, then tray id, then slot, all
            // in ascending order. It returns 0 only when all of these tie.
            DriveInfo                    failedDrive = null;
            DriveInfo					thisDrive = null;
            DriveInfo					targetDrive = null;

            // Sort absent / failed / missing drives by tray loss protection,
            // then tray, then slot number
            thisDrive = getDriveInfo();
            targetDrive = tr.getDriveInfo();
            // Which branch runs depends only on this row's failed flag; the other row's flag is
            // not checked.
            if (m_IsFailed)
            {
                 // If this failed drive has no group and the other has one, this row sorts after
                 // the other when the other's own tray is protected; otherwise the comparison
                 // falls through.
                 if (getDriveInfo().getVolumeGroupInfo() == null && tr.getDriveInfo().getVolumeGroupInfo() != null) // this drive not in an array
                 {
                     if (calculateTrayLossProtection(targetDrive, m_Facade.getStorageArrayInfo(), targetDrive))
                         return 1;
                 }
                 else if (getDriveInfo().getVolumeGroupInfo() != null && tr.getDriveInfo().getVolumeGroupInfo() == null) // target drive not in an array
                {
                     // If only this drive has a group and its own tray is protected, this row
                     // sorts first.
                     if (calculateTrayLossProtection(thisDrive, m_Facade.getStorageArrayInfo(), thisDrive))
                         return -1;
                }
                else
                {

                    // When both are in a group, a drive whose own tray is protected sorts after
                    // one whose tray is not; equal results fall through to the hot-spare test.
                    if (calculateTrayLossProtection(thisDrive, m_Facade.getStorageArrayInfo(), thisDrive) &&
                        !calculateTrayLossProtection(targetDrive, m_Facade.getStorageArrayInfo(), targetDrive))
                    {
                        return 1;
                    }
                    else if (!calculateTrayLossProtection(thisDrive, m_Facade.getStorageArrayInfo(), thisDrive) &&
                        calculateTrayLossProtection(targetDrive, m_Facade.getStorageArrayInfo(), targetDrive))
                    {
                        return -1;
                    }
                }
            }
            else // if drive is NOT failed then sort by afffect on TLP
            {
                // The failed drive used for comparison is the selected failed row, or the first
                // failed row when nothing is selected.
                if (m_FailedDriveTable.getSelectedRowCount() > 0)
                    failedDrive = ((TableRow)m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo();
                else
                    failedDrive = ((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo();
                if (failedDrive.getVolumeGroupInfo() != null) // failed drive is in an array
                {
                    {
                        // A replacement that keeps the failed drive's group protected sorts before
                        // one that does not. For example, with the group's working drives in tray
                        // 1, a candidate in tray 2 comes before a candidate in tray 1.
                        if (calculateTrayLossProtection(failedDrive, m_Facade.getStorageArrayInfo(), thisDrive) &&
                            !calculateTrayLossProtection(failedDrive, m_Facade.getStorageArrayInfo(), targetDrive))
                        {
                            return -1;
                        }
                        else if (!calculateTrayLossProtection(failedDrive, m_Facade.getStorageArrayInfo(), thisDrive) &&
                            calculateTrayLossProtection(failedDrive, m_Facade.getStorageArrayInfo(), targetDrive))
                        {
                            return 1;
                        }
                    }
                }
            }
            
            // Sort hot spare devices to the top of the table

            if (m_IsHotSpare && !tr.m_IsHotSpare)
            {
                // Among rows with equal protection, hot spares come first.
                return -1;
            }
            else if (!m_IsHotSpare && tr.m_IsHotSpare)
            {
                return 1;
            }

            // Restore the default sorting, tray and slot order

            if (getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() > tr.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId())
            {
                // Then tray id and slot are compared in ascending order. For example, tray 0 slot
                // 9 comes before tray 1 slot 1, and in tray 1, slot 2 comes before slot 5.
                return 1;
            }
            else if (getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() < tr.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId())
            {
                return -1;
            }
            else if (getDriveInfo().getLocationInfo().getSlot() > tr.getDriveInfo().getLocationInfo().getSlot())
            {
                return 1;
            }
            else if (getDriveInfo().getLocationInfo().getSlot() < tr.getDriveInfo().getLocationInfo().getSlot())
            {
                return -1;
            }
            else
                return 0;
        }
    }

    /**
     * Table model for both drive tables. Rows are TableRow objects, and every cell is built as a
     * String from the row.
     */
    static class TableModel extends SortEnabledTableModel 
    {
        private String                m_ColumnNames[];
        private final ReplaceDriveDialog		dialog;

        public TableModel(ReplaceDriveDialog newDialog, String ColumnNames[])
        {
            dialog = newDialog;
            m_ColumnNames = ColumnNames;
        }

        public int getColumnCount()
        {
            return(m_ColumnNames.length);
        }

        public String getColumnName(int ii)
        {
            return(m_ColumnNames[ii]);
        }

        protected Object getColumnAt(Object obj, int ii)
        {
            // Every object in this model must be a TableRow; the cast fails otherwise.
            TableRow                    tr = (TableRow)obj;
            String                		status = null;

            switch (ii)
            {
            // The drive column shows the row's status text (missing, failed, hot spare or
            // unassigned), not a drive name.
            case COLUMN_DRIVE:    // Drive
                status = tr.getStatus();
                break;
            case COLUMN_TLP:    // Tray loss protection
            	// We need to know what the failed device (is) currently is in terms of tray.
            	// If any drive in the selected failed drive's volume group is referenced
            	// in the tray, then this cannot be used as a replacement.
            	DriveInfo				selectedReplacementDevice = tr.getDriveInfo();
                // For a failed row, Yes means the drive is in a group and its own tray holds no
                // working member of that group, for raid level values 1, 3 or 5.
                if (tr.getIsFailed())
                {

	                    if (tr.getDriveInfo().getVolumeGroupInfo() != null)
	                    {
		                    if (dialog.calculateTrayLossProtection(selectedReplacementDevice, dialog.m_Facade.getStorageArrayInfo(), selectedReplacementDevice))
		                    {
		                        status = Resource.getString("RDD_YES");
		                    }
		                    else
		                    {
		                        status = Resource.getString("RDD_NO");
		                    }
		                }
	                    else
	                    {
	                        status = Resource.getString("RDD_NO");
	                    }
                }
                else
                {
                    // For a replacement row, the answer is measured against the selected failed
                    // drive. It is always No when that drive has no group.
                    if (dialog.m_FailedDriveTable.getSelectedRowCount() > 0)
                    {
                        if (((TableRow)dialog.m_FailedTableModel.getObjectAtRow(dialog.m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo() == null)
                        {
                            status = Resource.getString("RDD_NO");
                        }
                        else if (dialog.calculateTrayLossProtection(((TableRow)dialog.m_FailedTableModel.getObjectAtRow(dialog.m_FailedDriveTable.getSelectedRow())).getDriveInfo(),
                            dialog.m_Facade.getStorageArrayInfo(), selectedReplacementDevice))
                        {
                            status = Resource.getString("RDD_YES");
                        }
                        else
                        {
                            status = Resource.getString("RDD_NO");
                        }
                    }
                    else if (dialog.m_FailedTableModel.getRowCount() > 0)
                    {
                        // With no failed selection, the first failed row is used instead, with the
                        // same rules.
                        if (((TableRow)dialog.m_FailedTableModel.getObjectAtRow(0)).getDriveInfo().getVolumeGroupInfo() == null)
                        {
                            status = Resource.getString("RDD_NO");
                        }
                        else if (dialog.calculateTrayLossProtection(((TableRow)dialog.m_FailedTableModel.getObjectAtRow(0)).getDriveInfo(),
                            dialog.m_Facade.getStorageArrayInfo(), selectedReplacementDevice))
                        {
                            status = Resource.getString("RDD_YES");
                        }
                        else
                        {
                            status = Resource.getString("RDD_NO");
                        }
                    }
                    else
                    {
                        // No failed drive left to compare against, show the drive type
                        status = SamUtilities.driveTypeValueToString(tr.getDriveInfo().getPhyDriveType().getValue());
                    }
                }
                break;
             case COLUMN_SPEED: // Speed
                	// A spindle speed of zero or less is shown as the unknown text; any positive
                	// value is shown as its number.
                	final boolean					knownSpeed = (tr.getDriveInfo().getSpindleSpeed() > 0);
                	final String					speedString = Integer.toString(tr.getDriveInfo().getSpindleSpeed());
                	
                	status = knownSpeed ? speedString : Resource.getString("UNKNOWN");

                break;
            case COLUMN_TYPE: // Drive type
                    status = SamUtilities.driveTypeValueToString(tr.getDriveInfo().getPhyDriveType().getValue());
                break;
            case COLUMN_CAPACITY: // Capacity
                status = tr.getCapacity();
                break;
            case COLUMN_TRAY:
                status = tr.getTray();
                break;
            case COLUMN_SLOT:
                status = tr.getSlot();
                break;
            default:
                status = "";
            }
            return(status);
        }

        /**
         * The class reported here only decides alignment in DriveTableCellRenderer: String columns
         * are left-aligned, and Integer columns (speed, capacity, tray, slot) are right-aligned,
         * even though their values are Strings.
         */
        public Class getColumnClass (int columnIndex)
        {
            Class                    cl;

            cl = String.class;

            switch (columnIndex)
            {
            case COLUMN_DRIVE:    // Drive
                    cl = String.class;
                break;
            case COLUMN_TLP:    // Tray loss protection
                        cl = String.class;
                break;
            case COLUMN_SPEED: // Speed
                cl = Integer.class;
                break;
            case COLUMN_TYPE: // Drive type
                cl = String.class;
                break;

            case COLUMN_CAPACITY: // Capacity
            	cl = Integer.class;
                break;
            case COLUMN_TRAY:
            	cl = Integer.class;
                break;
            case COLUMN_SLOT:
            	cl = Integer.class;
                break;
            default:
                cl = String.class;
                // The trace level 79 message is logged for any index outside the seven known
                // columns, which then fall back to String.
                Trace.println(79, "No object for column in TableModel.");
                break;
            }
            return(cl);
        }

        /**
         * Ignores the comparator it is given; row order comes from the dialog sorting each model's
         * object list with TableRow.compareTo.
         */
        public void sortData(Comparator comparator)
        {
        }
        
        /**
         * Returns true if a row for the given drive is already in the table.
         */
        public boolean contains(DriveInfo info)
        {
            // Linear scan that matches rows by drive ref identity (==), not by tray and slot.
            for(int i = 0; i < getRowCount(); i++)
                if(info.getDriveRef() == ((TableRow)getObjectAtRow(i)).getDriveInfo().getDriveRef())
                    return(true);
            return(false);
        }
    }

    /**
     * Renders every cell of both tables, using the column class to choose padding and alignment.
     */
    public static class DriveTableCellRenderer extends DefaultTableCellRenderer
    {
    	private final ReplaceDriveDialog		dialog;
        public DriveTableCellRenderer (ReplaceDriveDialog newDialog)
        {
        	dialog = newDialog;
        }

        public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                    int row, int column)
        {
            JLabel l;

            l = (JLabel)super.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column);
            // The class names are compared as strings, so only columns that report exactly String
            // get the leading space.
            if (table.getColumnClass(column).getName().equals(String.class.getName()))
            {
                l.setText (ONE_SPACE + value);
            }
            else
            {
                // Non-String columns are right-aligned with the space after the value, which keeps
                // digits off the cell border.
                l.setHorizontalAlignment (RIGHT);
                l.setText (value + ONE_SPACE);
            }
            // The superclass returns this same label, so returning this returns the configured
            // label.
            return(this);
        }
    }
}
