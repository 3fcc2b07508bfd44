/*
 * Builds and runs a dialog for swapping a failed or missing drive with a replacement drive.
 * Construction lays out two single-selection tables. It then loads the failed or missing drives
 * from a ReplaceDriveDataHandler, along with the candidate drives the handler offers for the
 * chosen one, and selecting a failed row reloads the candidate table through valueChanged. Both
 * tables hold TableRow objects, whose compareTo orders rows by tray loss protection, hot-spare
 * mark, tray and slot while reading the failed table's current selection, so the ordering depends
 * on that selection. The Replace button goes through the DialogPanel apply path to
 * performCommitAction, which asks the handler to replace the drive, shows a confirmation and
 * removes the selected rows.
 */
package zaltevo.v1030api12.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.AbstractObjectsTableModel;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance handles its own button clicks and the selection events of both tables, telling them
 * apart by the source object.
 */
public class ReplaceDriveDialogPanel extends DialogPanel implements ActionListener, ListSelectionListener
{
    /**
     * Preferred width given to both the tray-loss-protection column and the capacity column in
     * each table.
     */
    private static final int TLP_COLUMN_WIDTH = 130;

    /**
     * Headings shared by the failed and candidate tables; their order must match the column index
     * constants below, which getColumnAt switches on and buildContentPanel uses to size columns.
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
     * Column indices into m_TableColumns; the first column shows the status text from
     * TableRow.getStatus.
     */
    private static final int STATUS_COL = 0;
    private static final int TRAY_COL = 1;
    private static final int SLOT_COL = 2;
    private static final int TLP_COL = 3;
    private static final int TYPE_COL = 4;
    private static final int CAPACITY_COL = 5;
    private static final int SPEED_COL = 6;
    
    /**
     * Supplies the storage array info passed to every tray-loss-protection check, and is refreshed
     * after a successful commit.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Parent window that every message panel in this class is shown over.
     */
    private Window             m_Parent;
    
    /**
     * Supplies failed drives and candidates, performs the replacement, and decides tray loss
     * protection for a pair of drives.
     */
    private ReplaceDriveDataHandler m_ReplaceDriveHandler;
    private HelpBroker m_HelpBroker;

    /**
     * Set by loadDriveCandidates when any failed-table drive has the missing status;
     * buildContentPanel chooses the heading above the failed table by this flag.
     */
    private boolean m_AddLastKnownLocation; 
    private JPanel m_FailedDrivePanel;
    private JPanel m_AvailableDrivePanel;
    private ReplaceDriveTable m_FailedDriveTable;
    private ReplaceDriveTable m_ReplaceDriveTable;
    /**
     * The candidate model holds candidates for one failed drive at a time and is cleared on each
     * repopulation; the failed model holds all failed or missing drives.
     */
    private TableModel m_AvailableTableModel;
    private TableModel m_FailedTableModel;
    /**
     * Kept so valueChanged can tell which table's selection changed; only failed-table changes
     * reload candidates.
     */
    private ListSelectionModel m_FailedTableSelectionModel;
    private ListSelectionModel m_AvailableTableSelectionModel;
    private JButton m_ReplaceDriveButton;
    private JButton m_Close;
    /**
     * Labels placed in the same cells as the tables and shown only when a table has nothing to
     * list; their text is set at the point they are shown.
     */
    private JLabel m_NoFailedDrivesText;
    private JLabel m_NoAvailableDrivesText;
    /**
     * True once some failed drive has at least one candidate; it chooses between the two
     * empty-candidate messages in populateAvailableDevicesForDrive.
     */
    private boolean m_IsThereAvailableDrives;
    
    
    /**
     * All loading happens during construction: buildContentPanel ends by calling
     * loadDriveCandidates, so the handler is queried and any no-drives message is shown before the
     * constructor returns.
     */
    public ReplaceDriveDialogPanel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean modal) 
    {
        super(6, modal);
        m_Facade = facade;
        m_Parent = parent;
        // The handler must exist before buildContentPanel runs, since loading happens at the end
        // of it.
        m_ReplaceDriveHandler = new ReplaceDriveDataHandler(m_Facade);
        m_HelpBroker = helpBroker;
        // Both flags start false; loadDriveCandidates sets them while scanning the drives.
        m_IsThereAvailableDrives = false;
        m_AddLastKnownLocation = false;
        if(Trace.isTracing(99))
            Trace.println(99, "Inside the ReplaceDriveDialogPanel Constructor");
        
        // buildContentPanel adds every component to getContentPanel(), so the content panel must
        // be set first.
        setContentPanel(new ContentPanel(modal));
        buildContentPanel();
        setPreferredSize(new Dimension(500, 200));
    }

    /**
     * Listens for the selection of an item in the Failed Or Missing Drive Table 
     * So that it populates the Available Drives Table based on Failed or Missing Drive.
     * 
     * @param e The list selection event.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Both tables' selection models report here; only the failed table's changes reload
        // candidates, but every change rechecks the Replace button.
        final Object eventSource = e.getSource();
        Object[] argsSelect = null;
        if(Trace.isTracing(99))
        	Trace.println(99, "Inside the valueChanged method-- listens for the selection in the failed drives table.");
        if(eventSource == m_FailedTableSelectionModel)
        { 
            // A selection change can leave no row selected, reported as -1; in that case the
            // candidate table keeps its previous rows.
            if (m_FailedDriveTable.getSelectedRow() != -1)
            {
            	// Passing true lets an empty result show one of the no-candidate messages.
            	populateAvailableDevicesForDrive(((TableRow)m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo(), true);
            }
        }
        // Runs for events from either table, so the button follows both selections.
        enableDisableButtons();
    }

    public void actionPerformed(ActionEvent event)
    {
        // The Replace button is handed to the DialogPanel apply handling, which calls
        // performCommitAction; its action command is set to APPLY_LABEL in buildContentPanel.
        final Object o = event.getSource();
        
        if (o == m_ReplaceDriveButton)
            super.actionPerformed(event);
        else if(o == m_Close)
            close();
    }

    private void enableDisableButtons()
    {
        // Replace needs one candidate and one failed drive selected; if either table is empty or
        // deselected, the button stays disabled.
        if (m_ReplaceDriveTable.getSelectedRowCount() > 0 && m_FailedDriveTable.getSelectedRowCount() > 0)
            m_ReplaceDriveButton.setEnabled(true);
        else
            m_ReplaceDriveButton.setEnabled(false);
    }

    /**
     * Populates the Avialable Drives Table with the drive candidates that can replace the  Failed drive and adds them to the 
     * Available Drives Table Model.
     * 
     * @param driveInfo the failed or missing drive.
     * @param showNoDrivesMessage whether to show a message when no candidates are found.
     */
    private void populateAvailableDevicesForDrive(DriveInfo driveInfo, boolean showNoDrivesMessage)
    {
        // Candidates come from the handler for this one failed drive; the loop reads the array
        // directly, so an empty array simply yields an empty table.
        final DriveInfo[] availableDrives = m_ReplaceDriveHandler.getAvailableDrives(driveInfo);
        int i;

        if(Trace.isTracing(99))
            Trace.println(99, "Populating the Available Drives Table");
        // The table is rebuilt from scratch each time, and both overlay labels are hidden before
        // it is known whether the new list is empty.
        m_AvailableTableModel.clear();
        m_NoFailedDrivesText.setVisible(false);
        m_NoAvailableDrivesText.setVisible(false);
        for(i = 0; i < availableDrives.length ; i++)
        {
        	// A hot spare is kept only if it is spared for this same failed drive, matched by
        	// drive reference; any other candidate is added unmarked. For example, a hot spare
        	// spared for this drive, a hot spare spared for another drive and an unassigned drive
        	// give two rows, the first marked as hot spare.
        	if (availableDrives[i].getHotSpare())
        	{
        		if (availableDrives[i].getSparedForDriveInfo() != null && availableDrives[i].getSparedForDriveInfo().getDriveRef() == driveInfo.getDriveRef())
        			m_AvailableTableModel.addRow(new TableRow(availableDrives[i], true));
        	}
        	else
        	{
        		m_AvailableTableModel.addRow(new TableRow(availableDrives[i], false));
        	}
        }
        
    	// Sorting goes through TableRow.compareTo, which for candidate rows consults the failed
    	// table's selected row, or its first row when nothing is selected; Arrays.sort on objects
    	// is stable, so rows that compare equal keep the handler's order.
    	Object[] array = m_AvailableTableModel.getObjectList().toArray();
   		Arrays.sort(array);
   		m_AvailableTableModel.setObjectList(Arrays.asList(array));
        // Empty-list messages appear only when requested; loadDriveCandidates passes false while
        // it probes each failed drive, so the probe itself shows no message.
        if (showNoDrivesMessage && m_AvailableTableModel.getRowCount() == 0)
        {
        	// The wording depends on whether any failed drive had candidates: if one did, only the
        	// selected drive lacks them; otherwise no replacement drive exists at all.
        	if (m_IsThereAvailableDrives)
        	{
        		m_NoAvailableDrivesText.setText(Resource.getString("RDD_NO_AVAILABLE_FOR_SELECTED"));
        		m_NoAvailableDrivesText.setVisible(true);
        	}
        	else
        	{
        		m_NoAvailableDrivesText.setText(Resource.getString("RDD_NO_REPLACEMENT_DRIVES"));
        		m_NoAvailableDrivesText.setVisible(true);
        	}
        }
    }

    /**
     * Populates the Failed Or Missing Drive Table .
     * Then loads the candidate drives that will be available in the table.
     *
     */
    private void loadDriveCandidates()
    {
    	DriveInfo[] failedOrMissingDrives = null;
        int i;
        
        // Each failed or missing drive becomes a row, marked as hot spare if the drive reports
        // itself as one.
        failedOrMissingDrives = m_ReplaceDriveHandler.getFailedOrMissingDrives();
        if(Trace.isTracing(99))
        	Trace.println(99, "Entering method loadDriveCandidates()-- Loading the Failed or Missing drives table");
        for (i = 0; i < failedOrMissingDrives.length; i++)
        {
        	// status 6: missing drive
        	if (failedOrMissingDrives[i].getStatus().getValue() == 6)
        		m_AddLastKnownLocation = true;
        	m_FailedTableModel.addRow(new TableRow(failedOrMissingDrives[i], failedOrMissingDrives[i].getHotSpare()));
        }
        //Check if there are no failed or missing  drives.
        if (m_FailedTableModel.getRowCount() == 0)
        {
        	/*There are no failed drives so show a MessagePanel which prompts a informatin message.*/
        	MessagePanel panel = new MessagePanel(Resource.getString("RDD_NO_FAILED_DRIVES_TITLE"),
                    Resource.getString("RDD_NO_FAILED_DRIVES"), 3,
                    3, true);
            // Closing this message closes the whole replace panel.
            panel.addDialogPanelListener(new DialogPanelListener()
                        {
                            public void panelClosed(DialogPanelEvent e)
                            {
                                ReplaceDriveDialogPanel.this.close();
                            }
                        });
            panel.showDialog(m_Parent, true);
            // With no failed drives there is nothing to probe, so the candidate scan and sorting
            // are skipped.
            return;        	
        }
        // Probes failed drives in table order and stops at the first one with any candidate, so
        // the flag means some failed drive can be replaced, not that all can. For example, with
        // three failed drives where only the second has candidates, the loop populates twice and
        // then stops.
        for (i = 0; i < m_FailedTableModel.getRowCount(); i++)
        {
        	populateAvailableDevicesForDrive(((TableRow)m_FailedTableModel.getObjectAtRow(i)).getDriveInfo(), false);
        	if (m_AvailableTableModel.getRowCount() > 0)
        	{
        		m_IsThereAvailableDrives = true;
        		break;
        	}
        }
        // Dismissing this message closes the panel, as its listener calls close().
        if (!m_IsThereAvailableDrives)
        	showNoAvailableDrivesMessage();
    	// The failed list is sorted after the probe, so the probe follows the handler's order;
    	// failed rows compare by their own tray loss protection, then hot-spare mark, tray and
    	// slot.
    	Object[] array = m_FailedTableModel.getObjectList().toArray();
   		Arrays.sort(array);
   		m_FailedTableModel.setObjectList(Arrays.asList(array));
        // After sorting, the first failed row is reloaded with messages enabled and then selected,
        // so the candidate table, the Replace button check and candidate ordering all refer to
        // that drive.
        if (m_FailedTableModel.getRowCount() > 0)
        {
        	populateAvailableDevicesForDrive(((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo(), true);
        	array = new Object[1];
        	array[0] = m_FailedTableModel.getObjectAtRow(0);
        	m_FailedDriveTable.setSelectedObjects(array);
        }
    }

    /**
     * This overrides the DialogPanel class performCommitaction method.
     * This is called when the Replace Drive button (the apply action) is pressed.
     * This make the requests for the replace drive operation.
     * @exception ManagementOperationFailedException
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        // The candidate is the first selected object of the candidate table; single selection mode
        // makes it the only one, and the button is enabled only while both tables have a
        // selection.
        final TableRow driveToReplace =(TableRow) m_ReplaceDriveTable.getSelectedObjects()[0];

        if(Trace.isTracing(99))
            Trace.println(99, "Calls the replaceDrive() method of the DataHandler which send the command to the Facade");
        // If replaceDrive throws, the exception leaves this method before the message and the row
        // removal, so both tables keep their rows.
        m_ReplaceDriveHandler.replaceDrive(((TableRow)m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo(), driveToReplace.getDriveInfo());
        // The confirmation comes before the rows are removed; its close listener rebuilds the
        // candidate view from the failed table's contents at that point.
        showDriveReplaceSuccessMessage();
        removeFailedAndAvailableDrives();
    }

    /**
    * Invoked by the DialogPanel after a successful commit; refreshes the facade.
    */
    public void success()
    {
        // A refresh failure is only printed to standard error; it neither undoes nor reports the
        // commit.
        try
        {
            m_Facade.refresh();
        }
        catch(final ManagementOperationFailedException e)
        {
            e.printStackTrace();
        }
    }

    /**
    * A wrapper method that is invoked when an exception occures 
    */
    public void handleException(final Exception e)
    {
        // Whatever the exception, this only traces and closes the panel; the exception is neither
        // displayed nor rethrown.
        if(Trace.isTracing(99))
            Trace.println(99, "Inside hnadleException---Handling the Exception that occured during the Replace Drives Table");
        close();
    }

    /**
     * Displays a message that instructs the user that the requested change has been submitted to the controller
     */
    private void showDriveReplaceSuccessMessage()
    {
    	// Holds the failed row to select after the message closes; it is final so the anonymous
    	// listener can use it.
    	final Object[] array = new Object[1];
        if(Trace.isTracing(99))
            Trace.println(99, "The command to replace drive is sent to the controller");
        MessagePanel panel = new MessagePanel(Resource.getString("RDD_DRIVE_SENT_TITLE"),
                                        Resource.getString("RDD_DRIVE_SENT"),
                                        3,
                                        3, true);
        // Once the confirmation is closed, the listener either reselects a remaining failed drive
        // or shows the all-done state.
        panel.addDialogPanelListener(new DialogPanelListener()
                            {
                                public void panelClosed(final DialogPanelEvent e)
                                {
                                    // If failed drives remain, candidates are probed again with
                                    // the flag reset before each drive, so it ends true only when
                                    // some remaining drive has candidates.
                                    if (m_FailedDriveTable.getRowCount() > 0)
                                    {
		                                for (int i=0; i < m_FailedTableModel.getRowCount(); i++)
		                                {
		                                	populateAvailableDevicesForDrive(((TableRow)m_FailedTableModel.getObjectAtRow(i)).getDriveInfo(), false);
		                                	m_IsThereAvailableDrives = false;
		                                	if (m_AvailableTableModel.getRowCount() > 0)
		                                	{
		                                		m_IsThereAvailableDrives = true;
		                                		break;
		                                	}
		                                }
                                        
                                        // Selecting the first failed row points Replace and later
                                        // sorting at that drive; the loop above may have left
                                        // candidates of a later drive in the table.
                                        array[0] = m_FailedTableModel.getObjectAtRow(0);
                                        m_FailedDriveTable.setSelectedObjects(array);
                                    }
                                    else
                                    {
                                    	// With no failed drives left, both overlay labels show the
                                    	// same text and the candidate table is emptied.
                                    	m_NoFailedDrivesText.setText(Resource.getString("RDD_NO_DRIVES_AFTER_REPLACE"));
                        	            m_NoFailedDrivesText.setVisible(true);
                        	            m_NoAvailableDrivesText.setText(Resource.getString("RDD_NO_DRIVES_AFTER_REPLACE"));
                        	            m_NoAvailableDrivesText.setVisible(true);
                        	            m_AvailableTableModel.clear();
                                    }
                                }
                            });
        panel.showDialog(m_Parent, true);
    }

    /**
     * Removes a row from the Failed Drives Table Model and a row from the Available Drives Table Model.
     *
     */
    private void removeFailedAndAvailableDrives()
    {
        // Each model drops the row at its table's currently selected index.
        m_FailedTableModel.removeRow(m_FailedDriveTable.getSelectedRow());
        m_AvailableTableModel.removeRow(m_ReplaceDriveTable.getSelectedRow());
    }

    /**
     * Shows a message if there are no drives available that can replace the failed  drive.
     *
     */
    private void showNoAvailableDrivesMessage()
    {
    	final Object[] array= null;
        if(Trace.isTracing(99))
        	Trace.println(99, "There are no available drive to replace the failed drive");
        // Dismissing this message closes the whole panel, like the no-failed-drives message in
        // loadDriveCandidates; OK is made the default button.
        MessagePanel panel = new MessagePanel(Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"),
                                    Resource.getString("RDD_NO_REPLACEMENT_DRIVES"),
                                    3,
                                    3, true);
        panel.addDialogPanelListener(new DialogPanelListener()
                            {
                                public void panelClosed(final DialogPanelEvent e)
                                {
                                    ReplaceDriveDialogPanel.this.close();
                                }
                            });
        panel.setDefaultButton(MessagePanel.OK_LABEL);
        panel.setVisible(true);
        panel.showDialog(m_Parent, true);
    }
        
    /**
     * builds the GUI components in the Dialog Panel
     *
     */
    private void buildContentPanel()
    {
    	if(Trace.isTracing(99))
            Trace.println(99, "Inside buildContentPanel method--Building the GUI components for the Dialog Panel");
            
        // Content grid rows: 0 holds the description, 1 the failed heading, 3 the failed table, 4
        // the candidate heading, 5 the candidate table and 6 the buttons.
        getContentPanel().setLayout(new GridBagLayout());
        setTitle(Resource.getString("REPLACE_DRIVE_DIALOG_TITLE"));
        getContentPanel().setOpaque(false);
        getContentPanel().setHelpString("faq_modify_replace_drives");
        JLabel replaceDialogDescription = new JLabel(Resource.getString("RDD_REPLACE_DIALOG_DESCRIPTION"));
        m_FailedDrivePanel = new JPanel();
        JScrollPane failedDriveScrollPane = new JScrollPane();
        // Each table gets its own TableModel over the same headings, and this panel listens to
        // both selection models.
        m_FailedTableModel = new TableModel(m_TableColumns);
        m_FailedDriveTable = new ReplaceDriveTable(m_FailedTableModel);
        m_FailedTableSelectionModel = m_FailedDriveTable.getSelectionModel();
        m_FailedTableSelectionModel.addListSelectionListener(this);
        m_AvailableDrivePanel = new JPanel();
        JScrollPane availabledriveScrollPane = new JScrollPane();
        m_AvailableTableModel = new TableModel(m_TableColumns);
        m_ReplaceDriveTable = new ReplaceDriveTable(m_AvailableTableModel);
        m_AvailableTableSelectionModel = m_ReplaceDriveTable.getSelectionModel();
        m_AvailableTableSelectionModel.addListSelectionListener(this);
        m_NoFailedDrivesText = new JLabel("");
        m_NoAvailableDrivesText = new JLabel("");
        JLabel availableDrivesDescription = new JLabel(Resource.getString("RDD_AVAILABLE_REPLACEMENT_DRIVES"));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        m_ReplaceDriveButton = new JButton();
        m_Close = new JButton();
        JLabel failedDriveDescriptionLabel; 
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0; 
        gbc.fill =   GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST; 
        getContentPanel().add(replaceDialogDescription,gbc);
        // Chooses between two heading texts by the current value of m_AddLastKnownLocation.
        if (!m_AddLastKnownLocation)
        {
            failedDriveDescriptionLabel = new JLabel(Resource.getString("RDD_FAILED_AND_MISSING"));
        }
        else
        {
        	failedDriveDescriptionLabel = new JLabel(Resource.getString("RDD_TEXT_IF_MISSING_DRIVES_PRESENT"));
        }
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill =   GridBagConstraints.HORIZONTAL; 
        gbc.anchor = GridBagConstraints.WEST; 
        gbc.insets = new Insets(10, 0, 0, 0);
        getContentPanel().add(failedDriveDescriptionLabel, gbc);

        // Column widths are set by index, so they follow the column order in m_TableColumns;
        // single selection makes getSelectedRow the one selected row.
        m_FailedDriveTable.setModel(m_FailedTableModel);
        m_FailedDriveTable.getColumnModel().getColumn(CAPACITY_COL).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_FailedDriveTable.getColumnModel().getColumn(TLP_COL).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_FailedDriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        failedDriveScrollPane.setViewportView(m_FailedDriveTable);
        failedDriveScrollPane.setOpaque(false);
        failedDriveScrollPane.getViewport().setOpaque(false);
        m_FailedDrivePanel.setLayout(new GridBagLayout());
        m_FailedDrivePanel.setOpaque(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill =   GridBagConstraints.BOTH; 
        gbc.anchor = GridBagConstraints.WEST; 
        gbc.weightx = 1;
        gbc.weighty = 1;
        // The scroll pane and the empty-table label occupy the same cell of the inner panel, the
        // label centered without fill, so the message appears in the table area.
        m_FailedDrivePanel.add(failedDriveScrollPane, gbc);

        m_NoFailedDrivesText.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill =   GridBagConstraints.NONE; 
        gbc.anchor = GridBagConstraints.CENTER; 
        gbc.weightx = 0.67;
        gbc.weighty = 1;
        m_FailedDrivePanel.add(m_NoFailedDrivesText, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill =   GridBagConstraints.BOTH; 
        gbc.anchor = GridBagConstraints.WEST; 
        gbc.weightx = 1;
        gbc.weighty = 1;
        getContentPanel().add(m_FailedDrivePanel, gbc);
        
        m_ReplaceDriveTable.setModel(m_AvailableTableModel);
        m_ReplaceDriveTable.getColumnModel().getColumn(CAPACITY_COL).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_ReplaceDriveTable.getColumnModel().getColumn(TLP_COL).setPreferredWidth(TLP_COLUMN_WIDTH);
        m_ReplaceDriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        availabledriveScrollPane.setViewportView(m_ReplaceDriveTable);
        availabledriveScrollPane.setOpaque(false);
        availabledriveScrollPane.getViewport().setOpaque(false);
        m_AvailableDrivePanel.setLayout(new GridBagLayout());
        m_AvailableDrivePanel.setOpaque(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.fill =   GridBagConstraints.HORIZONTAL; 
        gbc.anchor = GridBagConstraints.WEST; 
        gbc.insets = new Insets(20, 0, 0, 0);
        getContentPanel().add(availableDrivesDescription, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill =   GridBagConstraints.BOTH; 
        gbc.anchor = GridBagConstraints.WEST; 
        gbc.weightx = 1;
        gbc.weighty = 1;
        m_AvailableDrivePanel.add(availabledriveScrollPane, gbc);

        m_NoAvailableDrivesText.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.fill =   GridBagConstraints.NONE; 
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.CENTER; 
        gbc.weightx = 0.67;
        gbc.weighty = 1;
        m_AvailableDrivePanel.add(m_NoAvailableDrivesText, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.fill =   GridBagConstraints.BOTH; 
        gbc.anchor = GridBagConstraints.WEST; 
        gbc.weightx = 1;
        gbc.weighty = 1;
        getContentPanel().add(m_AvailableDrivePanel, gbc);
        
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 5));
        // The mnemonic and text come from the same resource key; the action command ties the
        // button to the DialogPanel apply path, and it starts disabled until both tables have a
        // selection.
        m_ReplaceDriveButton.setMnemonic(Resource.getChar("RDD_REPLACE_DRIVE_BUTTON"));
        m_ReplaceDriveButton.setText(Resource.getString("RDD_REPLACE_DRIVE_BUTTON"));
        m_ReplaceDriveButton.setActionCommand(DialogPanel.APPLY_LABEL);
        m_ReplaceDriveButton.setEnabled(false);
        buttonPanel.add(m_ReplaceDriveButton);
        m_Close.setText(Resource.getString("RDD_CLOSE_BUTTON"));
        m_Close.setMnemonic(Resource.getChar("PDFD_PROGRESS_CLOSE_BUTTON_MNEMONIC"));
        buttonPanel.add(m_Close);
        m_ReplaceDriveButton.addActionListener(this);
        m_Close.addActionListener(this);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.fill =   GridBagConstraints.BOTH; 
        gbc.anchor = GridBagConstraints.WEST; 
        gbc.insets = new Insets(0, 0, 0, 12); 
        getContentPanel().add(buttonPanel, gbc);
        buttonPanel.setOpaque(false);
        // Loading runs last because it fills the models, may show the overlay labels and may close
        // the panel, so all of these must already exist.
        loadDriveCandidates();
    }
    
    /**
     * Column values are computed per cell from the TableRow; the tray-loss-protection column is
     * computed against a failed drive, so its values change with the failed table's selection.
     */
    private class TableModel extends AbstractObjectsTableModel
    {
        private String[] m_ColumnNames = null;

        public TableModel(String[] columnNames)
        {
            m_ColumnNames = columnNames;
        }

        protected Object getColumnAt(Object rowObject, int colIndex)
        {
            final TableRow rowData = (TableRow)rowObject;
            final String s = null;
            switch (colIndex)
            {
                case STATUS_COL:
                    return rowData.getStatus();
                case TRAY_COL:
                    return rowData.getTray();
                case SLOT_COL:
                    return rowData.getSlot();
                // A failed row in a volume group is checked against itself. A candidate row is
                // checked against the selected failed drive, or the first failed row if none is
                // selected. With no failed rows at all, the answer is RDD_NO.
                case TLP_COL:
                    final DriveInfo d = rowData.getDriveInfo();
                    if(rowData.getIsFailed())
                    {
                    	if (rowData.getDriveInfo().getVolumeGroupInfo() != null)
                    	{
	                        if(m_ReplaceDriveHandler.isTrayLossProtectionEnabled(d,m_Facade.getStorageArrayInfo(), d))
	                        {                
	                            return Resource.getString("RDD_YES");
	                        }
	                        else
	                        {
	                            return Resource.getString("RDD_NO");
	                        }
                    	}
                    }
                    else
                    {
                        if(m_FailedDriveTable.getSelectedRowCount() > 0)
                        {
                            if(m_ReplaceDriveHandler.isTrayLossProtectionEnabled(
                                    ((TableRow)m_FailedTableModel.
                                    getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo(), 
                                    m_Facade.getStorageArrayInfo(), d))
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
                        	if(m_FailedTableModel.getRowCount() > 0)
                        	{
	                            if(m_ReplaceDriveHandler.isTrayLossProtectionEnabled(
		                                    ((TableRow)m_FailedTableModel.
		                                    getObjectAtRow(0)).getDriveInfo(), 
		                                    m_Facade.getStorageArrayInfo(), d))
		                        {                
		                            return Resource.getString("RDD_YES");
		                        }
		                        else
		                        {
		                            return Resource.getString("RDD_NO");
                        		}
                        	}
		                    return Resource.getString("RDD_NO");
                        }
                    }
                case TYPE_COL:
                    // Type text comes from SamUtilities by the drive-type value, as in
                    // TableRow.getDriveType.
                    return SamUtilities
                    .driveTypeValueToString(rowData.getDriveInfo().
                            getPhyDriveType().getValue());
                case CAPACITY_COL:
                    return rowData.getCapacity();
                case SPEED_COL:
                    // Spindle speed is shown as plain integer text with no unit.
                    return Integer.toString(rowData.getDriveInfo().getSpindleSpeed());
                default:
                    return "";
            }
        }

        /**
         * Linear scan by drive reference that stops at the first match; an empty model gives
         * false.
         */
        public boolean contains(final DriveInfo driveInfo)
        {
            boolean found = false;
            for (int i=0; (i<getRowCount()) && !found; i++)
                found = (driveInfo.getDriveRef() == (((TableRow)getObjectAtRow(i)).getDriveInfo()).getDriveRef());
            return found;
        }

        public int getColumnCount()
        {
            return m_ColumnNames.length;
        }

        public String getColumnName(int columnIndex)
        {
            return m_ColumnNames[columnIndex];
        }
    }

    /**
     * Wraps one DriveInfo for either table; the caller chooses the hot-spare mark rather than
     * reading it from the drive, so the same drive can be marked differently in the two tables.
     */
    private class TableRow implements Comparable 
    {
        private DriveInfo m_DriveInfo;
        private long      m_UsableCapacity;
        private boolean   m_IsHotSpare;
        private String    m_DisplayCapacity;
        private boolean   m_IsFailed;
        
        /**
         * Creates a new TableRow with the given <code>DriveInfo d</code>
         * @param d the <code>DriveInfo</code> used by this <code>TableRow</code>
         */
        public TableRow(final DriveInfo d, boolean isHotSpare)
        {
            m_DriveInfo = d;
            // Usable capacity is read once here; getCapacity and sorting helpers use this stored
            // value, not a fresh read.
            m_UsableCapacity = m_DriveInfo.getUsableCapacity();
            m_IsHotSpare = isHotSpare;
            // status 2: failed, status 6: missing
            if (m_DriveInfo.getStatus().getValue() == 2 ||
            		m_DriveInfo.getStatus().getValue() == 6)
            	m_IsFailed = true;
            else
               	m_IsFailed = false;
        }
        /**
         * Gets the <code>DriveInfo</code> associated with this <code>TableRow</code>
         * @return DriveInfo
         */        
        public DriveInfo getDriveInfo()
        {
            return m_DriveInfo;
        }
        
        /**
         * Gets the tray id of this tray as an int.
         * @return int
         */
        public int getTray()
        {
            return m_DriveInfo.getLocationInfo().getTrayInfo().getTrayId();
        }
        
        public boolean isHotSpare()
        {
            return m_IsHotSpare;
        }
        
        public int getSlot()
        {
            // Parses the slot name as a decimal integer, so a non-numeric name throws
            // NumberFormatException; compareTo uses the location's slot number instead.
            return Integer.valueOf(m_DriveInfo.getDriveSlotName()).intValue();
        }
        public String getDriveType()
        {
           return SamUtilities.driveTypeValueToString(m_DriveInfo.getPhyDriveType().getValue());
        }
        
        public java.lang.String getCapacity()
        {
            // Formats the stored capacity in GB on every call and keeps the latest text.
            m_DisplayCapacity = (new DisplayCapacity(DisplayCapacity.Unit.GB, true)).format(m_UsableCapacity);
            return m_DisplayCapacity;
        }

       public boolean getIsFailed()
       {
          return m_IsFailed;
       }

        private long getCapacityValue()
        {
            return m_UsableCapacity;
        }

        public java.lang.String getStatus()
        {
            // Missing is checked before failed, and both before the hot-spare mark, so a failed
            // hot spare shows as failed.
            if (m_DriveInfo.getStatus().getValue() == 6)
                return Resource.getString("RDD_MISSING");
            else if (m_DriveInfo.getStatus().getValue() == 2)
                return Resource.getString("RDD_FAILED");
            else if (m_IsHotSpare)
            	return Resource.getString("RDD_HOT_SPARE");
            else
                return Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
        }

        /**
         * Orders by tray loss protection first, then hot spares ahead of others, then tray id and
         * slot ascending. For example, two candidates for a failed drive in a volume group, A
         * protected and B not, give -1, so A comes first. If both match and neither is a hot
         * spare, tray 1 slot 5 against tray 1 slot 3 gives 1, so slot 3 comes first.
         */
        public int compareTo(Object mroc)
        {
        final TableRow oc = (TableRow) mroc;
        boolean b = false;
        DriveInfo d1 = null;
        DriveInfo d2 = null;
        DriveInfo failed = null;
        final DriveInfo d = this.getDriveInfo();
        DriveInfo arg1 = d;
        DriveInfo arg2 = oc.getDriveInfo();
            
            // Only this row's failed flag picks the branch; candidate rows judge protection
            // against the selected failed drive, or failed row 0 without a selection, and only
            // when that drive belongs to a volume group.
            if (!this.m_IsFailed)
            {
                if (m_FailedDriveTable.getSelectedRowCount() > 0)
                {
                  failed = ((TableRow)m_FailedTableModel.getObjectAtRow(m_FailedDriveTable.getSelectedRow())).getDriveInfo();
                }
                else
                {	
                  failed = ((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo();
                }
                if (failed.getVolumeGroupInfo() != null)
                {
	                if(m_ReplaceDriveHandler.isTrayLossProtectionEnabled(failed, m_Facade.getStorageArrayInfo(), arg1) &&
	                        !m_ReplaceDriveHandler.isTrayLossProtectionEnabled(failed, m_Facade.getStorageArrayInfo(), arg2))
	                        return -1;
	                else if(!m_ReplaceDriveHandler.isTrayLossProtectionEnabled(failed, m_Facade.getStorageArrayInfo(), arg1) && 
	                        m_ReplaceDriveHandler.isTrayLossProtectionEnabled(failed, m_Facade.getStorageArrayInfo(), arg2))
	                        return 1;
                }
            }
            else
            {
              // Failed rows judge each drive against itself, and here a protected row sorts after
              // an unprotected one, the reverse of the candidate branch.
              if(m_ReplaceDriveHandler.isTrayLossProtectionEnabled(arg1, m_Facade.getStorageArrayInfo(), arg1) && 
                     !m_ReplaceDriveHandler.isTrayLossProtectionEnabled(arg2, m_Facade.getStorageArrayInfo(), arg2))
                     return 1;
              else if(!m_ReplaceDriveHandler.isTrayLossProtectionEnabled(arg1, m_Facade.getStorageArrayInfo(), arg1) && 
                        m_ReplaceDriveHandler.isTrayLossProtectionEnabled(arg2, m_Facade.getStorageArrayInfo(), arg2))
                        return -1;
            }
            
            // A hot-spare mark only breaks ties left by the protection check.
            if (m_IsHotSpare && !oc.m_IsHotSpare)
            	return -1;
            else if (!m_IsHotSpare && oc.m_IsHotSpare)
            	return 1;
        
            if (this.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() > 
                oc.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId())
                return 1;
            else if(this.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() < 
                    oc.getDriveInfo().getLocationInfo().getTrayInfo().getTrayId())
                    return -1;
            else if(this.getDriveInfo().getLocationInfo().getSlot() > 
                     oc.getDriveInfo().getLocationInfo().getSlot())
                     return 1;
            else if(this.getDriveInfo().getLocationInfo().getSlot() < 
                     oc.getDriveInfo().getLocationInfo().getSlot())
                    return -1;
            else
            	return 0;
        }
    }
    /**
     * The base row model is set to sort by column 0 ascending, but its sort step is empty, so the
     * order shown follows the model list as set with Arrays.sort.
     */
    private class ReplaceDriveTable extends  SortEnabledJTable
    {
        private TableModel m_Model;
        public ReplaceDriveTable(TableModel model)
        {           
            m_Model = model;
            setTableRowModel(new RowModel(m_Model, 0, false));
        }
        
           private class RowModel extends SortEnabledJTable.SortRowModel
            {
                public RowModel(final TableModel model, final int colIndex, final boolean IsAscending)
                {
                    super(model,colIndex,IsAscending);
                }
    
                /**
                 * Intentionally does nothing; rows are ordered when they are loaded.
                 */
                public void performSort()
                {                   
                }
            }
    }
}
