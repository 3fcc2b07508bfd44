/*
 * Builds a Swing panel for managing hot spare drives by hand. The left table lists the array's
 * drive sets, the right table lists drives of the chosen set as its model presents them, and
 * buttons assign, inspect or unassign spares. refresh reads a fresh StorageArrayInfo from the
 * facade, updates the count label and the drive set table, then reselects a row; valueChanged
 * turns that selection into m_SelectedDriveSet and fills the right side through
 * handleDriveSetSelection. A row chosen in the right table runs handleHotSpareDriveSelection,
 * which enables Unassign and fills the in-use panel when the spare covers a drive. Storage array
 * events of type 0 schedule refresh on the event thread, and every callback shares the facade and
 * the latest StorageArrayInfo snapshot.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.configuration.DriveIconFactory;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.DriveSet;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveStatus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Acts as its own listener for button clicks, selections in both tables and storage array events,
 * so every callback reads and writes the same m_ fields.
 */
public class HotSpareManualContentPanel extends ContentPanel
    implements ActionListener,
               StorageArrayListener,
               ListSelectionListener,
               UserInterfaceConstants
{
    /**
     * Minimum size of the drive set scroll pane: a width of 300 keeps the left table from
     * collapsing sideways, while a height of 1 lets the GridBagLayout shrink it vertically as far
     * as it needs.
     */
    private static final int DRIVE_SET_MIN_SCROLLPANE_HEIGHT = 1;

    private static final int DRIVE_SET_MIN_SCROLLPANE_WIDTH = 300;
    /**
     * Sort keys for the drive set table, paired by index with SORT_ORDERS: column 0 goes with true
     * and column 2 with false, so both arrays must keep the same length.
     */
    private static final int[] SORT_COLUMNS = {0, 2};
    private static final boolean[] SORT_ORDERS = {true, false};

    /* Min and preferred column widths for table */
    private static final int[] COLUMN_WIDTHS = {
        30, 60, 30, 60
    };

    /**
     * Left-hand table of drive sets, in single selection mode; its selected row decides what the
     * right-hand table shows.
     */
    private SortEnabledJTable m_DriveSetTable;

    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private StorageArrayInfo m_StorageArrayInfo;
    private JButton m_AssignButton;
    private JButton m_DetailsButton;
    private JButton m_UnassignButton;
    /**
     * Right-hand table; its model m_DriveTableModel is given the selected set's drives in
     * handleDriveSetSelection.
     */
    private DriveTable m_HotSpareDriveTable;
    private DriveSetTableModel m_DriveSetTableModel;
    private DriveTableModel m_DriveTableModel;
    private JPanel m_InUseForDrivePanel;
    private JLabel m_HotSpareCountLabel;
    private JLabel m_UnassignedDriveCountLabel;
    private JLabel m_InUseForDriveLabel;
    private JLabel m_TrayValue;
    private JLabel m_SlotValue;
    private JLabel m_CapacityValue;
    private JLabel m_VolumeGroupValue;
    private JLabel m_NoHotSpares;
    /**
     * Drive set from the last single-row selection in the left table. refresh uses its drive type
     * and raw capacity to find the same set again, and getHotSpareCandidates reads it, so it must
     * be set before a non-empty drive set selection is handled.
     */
    private DriveSet m_SelectedDriveSet = null;
    /**
     * In-use state of the current hot spare selection; written in handleHotSpareDriveSelection and
     * read later by the queued runnable, which therefore sees the value current when it runs
     * rather than when it was queued.
     */
    private boolean m_IsInUse;
    /**
     * Candidates from the last drive set selection, handed to the assign dialog; it starts as an
     * empty array, so the length check that enables Assign never meets null.
     */
    private DriveInfo[] m_HotSpareCandidateDriveInfos = new DriveInfo[0];
    /**
     * Colours used to show or blank out the in-use panel text; both are captured at the end of
     * createInUseForDrivePanel.
     */
    private Color m_TextColor;
    private Color m_PanelBackgroundColor;
    /**
     * Guards the one-time choice of initial focus in handleDriveSetSelection.
     */
    private boolean m_FocusInitialized = false;

    /**
     * Builds the components, wires the listeners and loads data. createComponents must run first
     * because the listener calls below dereference the buttons and tables it creates, and refresh
     * comes last so its initial row selection already reaches valueChanged.
     */
    public HotSpareManualContentPanel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean inDialog)
    {
        super(inDialog);
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        setLayout(new GridBagLayout());
        setOpaque(false);

        setHelpString("faq_config_hotspare_manual");

        createComponents();

        m_AssignButton.addActionListener(this);
        m_DetailsButton.addActionListener(this);
        m_UnassignButton.addActionListener(this);
        m_DriveSetTable.getSelectionModel().addListSelectionListener(this);
        m_HotSpareDriveTable.getSelectionModel().addListSelectionListener(this);
        // Registering here lets notify keep the panel in step with later changes to the array.
        m_Facade.addStorageArrayListener(this);

        refresh();
    }

    /**
     * Dispatches on the source button; Details and Unassign act only when exactly one row is
     * selected, and any other selection count makes the click do nothing.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object src = event.getSource();
        // Assign opens a dialog with the candidates computed at the last drive set selection, so
        // the list is as fresh as that selection, not as the click.
        if (src == m_AssignButton)
        {
            ((DialogPanel)new HotSpareAssignDialogPanel(m_Facade,
                                             false,
                                             m_HotSpareCandidateDriveInfos,
                                             m_HelpBroker)).showDialog(m_Parent, true);
        }
        else if (src == m_DetailsButton)
        {
            // getSelectedObjects returns row objects, and getColumnAt with index 4 pulls the
            // DriveSet out of such a row, the same lookup valueChanged uses.
            Object driveSets[] = m_DriveSetTable.getSelectedObjects();
            if(driveSets.length == 1)
            {
                DriveInfo[] driveSetDriveInfos = ((DriveSet)m_DriveSetTableModel.getColumnAt(driveSets[0], 4)).getDriveInfos(); 
                DriveSetDetailsContentPanel.getAsDialogPanel(m_Facade, false, driveSetDriveInfos).showDialog(m_Parent, true);
            }
        }
        else if (src == m_UnassignButton)
        {
        	// Column 7 of the drive table model yields the row's DriveInfo; it is wrapped in a
        	// one-element array because both the task and the facade call take an array.
        	Object hotSpareDrives[] = m_HotSpareDriveTable.getSelectedObjects();
        	if (hotSpareDrives.length == 1)
        	{
		        DriveInfo infoList[] = new DriveInfo[1];
        		
		        infoList[0] = (DriveInfo)m_DriveTableModel.getColumnAt(hotSpareDrives[0], 7);
		        
		        // The task is started and left to run; success and passwordCancel in the task are
		        // empty, so no UI change is made here when it finishes.
		        UnassignHotSparesTask unassignTask = new UnassignHotSparesTask(infoList);
		        unassignTask.start();
			}
        }
    }

    /**
     * Task wrapping the facade's deassign call; as an inner class it reaches m_Parent and m_Facade
     * of the enclosing panel.
     */
    class UnassignHotSparesTask extends BackgroundTaskAdapter
    {
    	DriveInfo[] mi_DriveInfos;

    	public UnassignHotSparesTask(DriveInfo driveInfos[])
    	{
    		super(m_Parent, m_Facade);
    		mi_DriveInfos = driveInfos;
    	}

    	/**
    	 * Empty override, so this panel takes no action when passwordCancel is called.
    	 */
    	public void passwordCancel()
    	{
    		// do nothing
    	}

    	public void performOp()
    		throws ManagementOperationFailedException
    	{
    		// ManagementOperationFailedException is not caught here and propagates to the
    		// BackgroundTaskAdapter that calls performOp.
    		m_Facade.deassignDrivesAsHotSpares(mi_DriveInfos);
    	}

    	/**
    	 * Empty override: no panel update is made here after the unassign succeeds.
    	 */
    	public void success()
    	{
    		// do nothing
    	}
    }

    /**
     * Reacts only to events whose type is 0; events of any other type are ignored.
     */
    public void notify(StorageArrayEvent ev)
    {
        if (0 == ev.getEventType())
        {
            // Refresh this panel on the event thread
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    refresh();
                }
            });
        }
    }

    /**
     * Routes selection changes from either table; events still adjusting, as during a mouse drag,
     * are skipped so each change is handled once it settles.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        if (e.getValueIsAdjusting())
        {
            return;
        }

        // Any source other than the drive set table's selection model is treated as the hot spare
        // table, the only other selection model this panel listens to.
        if (e.getSource() == m_DriveSetTable.getSelectionModel())
        {
            Object driveSets[] = m_DriveSetTable.getSelectedObjects();
            // Stays null when the selection is not exactly one row, which handleDriveSetSelection
            // treats as nothing selected; m_SelectedDriveSet keeps its previous value in that
            // case.
            DriveInfo[] driveInfos = null;
            if(driveSets.length == 1)
            {
                // Stored before handleDriveSetSelection runs, because getHotSpareCandidates reads
                // it from inside that call.
                m_SelectedDriveSet = (DriveSet)m_DriveSetTableModel.getColumnAt(driveSets[0], 4);  
                driveInfos = m_SelectedDriveSet.getDriveInfos(); 
            }
            handleDriveSetSelection(driveInfos);
        }
        else
        {
  		    Object hotSpares[] = m_HotSpareDriveTable.getSelectedObjects();
            // Null, when not exactly one row is selected, disables Unassign and clears the in-use
            // state.
            DriveInfo selectedDriveInfo = null;
            if(hotSpares.length == 1)
            {
                selectedDriveInfo = (DriveInfo)m_DriveTableModel.getColumnAt(hotSpares[0], 7); 
            }
            handleHotSpareDriveSelection(selectedDriveInfo);
        }
    }

    /**
     * Reloads everything from a new StorageArrayInfo snapshot; the snapshot is stored first
     * because the count label, the drive table and the candidate search all read
     * m_StorageArrayInfo.
     */
    private void refresh()
    {
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        updateHotSpareCountLabel();
        DriveSet driveSets[] = m_StorageArrayInfo.getDriveSets();
        m_DriveSetTableModel.updateData(driveSets);
        // Sorting right after the new data means row 0 and the search loop below work in display
        // order.
        m_DriveSetTable.performSort();
        if (driveSets.length == 0)
        {
        	// With no drive sets the table is disabled and the right side is reset through the
        	// empty branch of handleDriveSetSelection.
        	m_DriveSetTable.setEnabled(false);
            handleDriveSetSelection(null);
        }
        else
        {
            m_DriveSetTable.setEnabled(true);
            
            // If a drive set was previously selected, keep it selected (based on its type and size) 
            // if it's still in the list.  Otherwise, select the first item in the list.

            if (m_SelectedDriveSet != null)
            {
                // Matches by drive type value and raw capacity rather than by identity, so a set
                // from the new snapshot can match the old selection. Example: an earlier set of
                // type value 2 and capacity 300 selects the first row with both equal and returns;
                // if none matches, control falls through to row 0.
                int numItems = m_DriveSetTable.getRowCount();
                for (int i=0; i<numItems; i++)
                {
                    DriveSet driveSet = (DriveSet)m_DriveSetTableModel.getValueAt(i, 4);
                    if ((driveSet.getPhyDriveType().getValue() == m_SelectedDriveSet.getPhyDriveType().getValue()) &&
                        (driveSet.getRawCapacity() == m_SelectedDriveSet.getRawCapacity()))
                    {
                        // When this changes the selection, valueChanged stores the set and refills
                        // the hot spare table.
                        m_DriveSetTable.setRowSelectionInterval(i, i); 
                        return;
                    }
                }
            }
            // Fallback when nothing was selected before or the earlier set is gone; row 0 is the
            // first row after sorting.
            m_DriveSetTable.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Counts hot spares across the whole array, not just the selected set, and writes three
     * numbers into the resource pattern.
     */
    private void updateHotSpareCountLabel()
    {
        // Count the hot spares in the array, split by whether they are spared for a drive
        int numHotSpares = 0;
        int numSparedFor = 0;
        int numNotSparedFor = 0;
        DriveInfo driveInfos[] = m_StorageArrayInfo.getDriveInfos();
        for(int i = 0; i < driveInfos.length; i++)
        {
            // Null entries in the drive array are skipped.
            if((driveInfos[i] != null) && (driveInfos[i].getHotSpare() == true))
            {
                numHotSpares++;
                // Each hot spare lands in exactly one sub-count, so numSparedFor plus
                // numNotSparedFor equals numHotSpares; for example, 5 spares of which 2 cover a
                // drive give 5, 2 and 3.
                if (driveInfos[i].getSparedForDriveInfo() != null)
				{
                    numSparedFor++;
                }
                else
                {
                    numNotSparedFor++;
                }
            }
        }

        // The numbers are passed as strings, so MessageFormat inserts them without locale digit
        // grouping; placeholders 0, 1 and 2 receive the total, the covering count and the
        // non-covering count in that order.
        Object nums[] = new Object[3];
        nums[0] = Integer.toString(numHotSpares);
        nums[1] = Integer.toString(numSparedFor);
        nums[2] = Integer.toString(numNotSparedFor);
        m_HotSpareCountLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_COUNTS_LABEL"), nums));
    }

    /**
     * Refreshes the right side for a drive set's drives. Null or empty input hides the unassigned
     * count and the no-spares message, empties the drive table and disables Assign and Details.
     * With non-empty input, m_SelectedDriveSet must already be set because getHotSpareCandidates
     * dereferences it.
     */
    private void handleDriveSetSelection(DriveInfo[] driveInfos)
    {
        if (driveInfos == null || driveInfos.length <= 0)
        {
            m_UnassignedDriveCountLabel.setVisible(false);
            m_DriveTableModel.updateData(m_StorageArrayInfo, new DriveInfo[0]);
            m_NoHotSpares.setVisible(false);
            m_AssignButton.setEnabled(false);
            m_DetailsButton.setEnabled(false);
            return;
        }
        // Counts drives in the set that are neither hot spares nor members of a volume group; for
        // example, 6 drives with 2 spares and 3 in volume groups leave 1.
        int numUnassigned = 0;
        for (int i=0; i<driveInfos.length; i++)
        {
            if (driveInfos[i].getHotSpare() == false && driveInfos[i].getVolumeGroupInfo() == null)
            {
        		numUnassigned++;
			}
        }

        Object nums[] = new Object[1];
        nums[0] = Integer.toString(numUnassigned);
        m_UnassignedDriveCountLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_UNASSIGNED_DRIVES_LABEL"), nums));
        m_UnassignedDriveCountLabel.setVisible(true);

        // The model receives the whole snapshot plus the set's drives, and the emptiness check
        // below uses the model's row count rather than driveInfos.length.
        m_DriveTableModel.updateData(m_StorageArrayInfo, driveInfos);
        m_HotSpareDriveTable.performSort();
        
        // If the drive table is empty, disable it and display a message stating that there are no hot spares for the selected drive set.

        if (m_DriveTableModel.getRowCount() > 0)
        {
            // When this changes the selection, valueChanged runs for the hot spare table and
            // updates Unassign and the in-use panel.
            m_HotSpareDriveTable.setRowSelectionInterval(0, 0);
            m_NoHotSpares.setVisible(false);
            m_HotSpareDriveTable.setEnabled(true);
        }
        else
        {
            m_NoHotSpares.setVisible(true);
            m_HotSpareDriveTable.setEnabled(false);
        }

        // Candidates are recomputed on each drive set selection and kept for the Assign dialog;
        // Assign is enabled only when at least one exists, while Details is enabled for any
        // non-empty set.
        m_HotSpareCandidateDriveInfos = getHotSpareCandidates();
        m_AssignButton.setEnabled(m_HotSpareCandidateDriveInfos.length > 0);
        m_DetailsButton.setEnabled(true);
        
        // Only attempt to set the focus the first time the drive set list is populated.

        if (!m_FocusInitialized)
        {
            // If the assign hot spare button is enabled, give it the input focus. 
            // Otherwise give the input focus to the drive set table.
            
            if (m_HotSpareCandidateDriveInfos.length > 0)
            {
                setFocusedComponent(m_AssignButton);
            }
            else
            {
                setFocusedComponent(m_DriveSetTable);
            }
            
            // The flag is never reset, so later refreshes do not move the focus again.
            m_FocusInitialized = true;
        }
    }

    /**
     * Scans every drive in the array, not just those in the selected set. Example: for a selected
     * set with raw capacity 300 and type value 2, an unassigned optimal drive of type 2 with 600
     * qualifies, while one with 146 or one of type 3 does not.
     */
    private DriveInfo[] getHotSpareCandidates()
    {
        ArrayList candidateSpares = new ArrayList();
        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
        // The set's raw capacity is the lower bound: drives of equal or larger capacity pass this
        // test.
        long spareCapacity = m_SelectedDriveSet.getRawCapacity();
        int driveType = m_SelectedDriveSet.getPhyDriveType().getValue();
        
        // Unassigned drives of the selected set's type, at least as large, with status value 1
        for(int i = 0; i < drives.length; i++)
        {
            // Short-circuit evaluation rules out null entries and drives with invalid data before
            // their other getters are called.
            if ((drives[i] != null) &&
                (!drives[i].getInvalidDriveData()) &&
                (drives[i].getPhyDriveType().getValue() == driveType) &&
                (drives[i].getRawCapacity() >= spareCapacity) &&
                (drives[i].getHotSpare() == false) &&
                (drives[i].getVolumeGroupInfo() == null) &&
				(drives[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL))
            {
                candidateSpares.add(drives[i]);
            }
        }
        
        // Returns an empty array, never null, when no drive qualifies.
        return (DriveInfo[])candidateSpares.toArray(new DriveInfo[0]);
    }

    /**
     * Sets Unassign and the in-use panel for one selected spare; Unassign stays enabled unless the
     * spare covers a drive that the current snapshot can resolve.
     */
    private void handleHotSpareDriveSelection(DriveInfo driveInfo)
    {
    	boolean unassignEnabled = false;
        m_IsInUse = false;
        if (driveInfo != null)
        {
        	unassignEnabled = true;
            // A spare counts as in use only when its spared-for reference resolves to a drive in
            // the current snapshot; a reference that resolves to nothing leaves Unassign enabled.
            DriveRef sparedForDriveRef = driveInfo.getSparedForDriveRef();
            if (sparedForDriveRef != null)
            {
                DriveInfo sparedForDriveInfo = m_StorageArrayInfo.getDriveInfoFor(sparedForDriveRef);
                if (sparedForDriveInfo != null)
                {
                    // An in-use spare cannot be unassigned from this panel, so the button is
                    // disabled.
                    m_IsInUse = true;
                    unassignEnabled = false;
                    // The icon and value labels are filled right away; the queued runnable below
                    // decides whether their text is shown.
                    m_InUseForDriveLabel.setIcon(DriveIconFactory.getFactory(sparedForDriveInfo.getLocationInfo().getTrayInfo()).getDriveIcon(m_StorageArrayInfo, sparedForDriveInfo, DriveIconFactory.IconSize.SMALL));
                    m_TrayValue.setText(Integer.toString(sparedForDriveInfo.getLocationInfo().getTrayInfo().getTrayId()));
                    m_SlotValue.setText(sparedForDriveInfo.getDriveSlotName());
                    m_CapacityValue.setText(DisplayCapacity.format(sparedForDriveInfo.getRawCapacity(), true, 0).toString());
                    // Shows the covered drive's volume group sequence number as a plain integer.
                    m_VolumeGroupValue.setText(Integer.toString(sparedForDriveInfo.getVolumeGroupInfo().getSequenceNum()));
                }
            }
        }
        m_UnassignButton.setEnabled(unassignEnabled);

        // Only update the panel and revalidate if the in-use state has changed.
        if (m_InUseForDrivePanel.isEnabled() != m_IsInUse)
        {
            // The recolouring and relayout are deferred to the event queue and happen only when
            // the state flips, so repeated selections with the same state trigger no extra
            // revalidation.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    enableInUseForDrivePanel(m_IsInUse);
                    revalidate();
                }
            });
        }
    }

    /**
     * Shows or blanks the in-use panel by switching the children's foreground between the text
     * colour and the background colour instead of hiding them, so the panel keeps its size in the
     * layout.
     */
    private void enableInUseForDrivePanel(boolean isEnabled)
    {
        Component[] children = m_InUseForDrivePanel.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (isEnabled)
            {
                children[i].setForeground(m_TextColor);
            }
            else
            {
                children[i].setForeground(m_PanelBackgroundColor);
            }
        }
        
        // Clear the drive icon when the panel is disabled.
        if (!isEnabled)
        {
            // Removing the icon is needed because a foreground colour change leaves an icon drawn.
            m_InUseForDriveLabel.setIcon(null);
        }
        
        // The panel's enabled flag records the in-use state that handleHotSpareDriveSelection
        // compares against; it is set only after the children are recoloured.
        m_InUseForDrivePanel.setEnabled(isEnabled);
    }

    /**
     * Lays out a grid in which columns 0 and 1 hold the drive set label, table, Assign and Details
     * buttons and the unassigned count, and columns 2 and 3 hold the hot spare label, table,
     * no-spares message, Unassign button and in-use panel.
     */
    private void createComponents()
    {
        ///////////////////////////
        // The hot spare count label
        
        m_HotSpareCountLabel = new JLabel();
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // REMAINDER makes row 0 span the full width above both halves.
        add(m_HotSpareCountLabel, gridBagConstraints);

        //////////////////////////////////////
        // The drive set label
        
        JLabel label = new JLabel(Resource.getString("HOT_SPARE_DRIVE_SETS_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVE_SETS_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        add(label, gridBagConstraints);

        /////////////////////////////
        // The drive set table

		JScrollPane scrollpane = new JScrollPane(createDriveSetTable());
        scrollpane.setOpaque(false);
        scrollpane.getViewport().setOpaque(false);
        scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollpane.setMinimumSize(new Dimension(DRIVE_SET_MIN_SCROLLPANE_WIDTH, DRIVE_SET_MIN_SCROLLPANE_HEIGHT));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.0;
        // weighty 1.0 gives the table row the spare height, while weightx 0 on this side leaves
        // extra width to the hot spare side.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Spans columns 0 and 1 so the table sits above both the Assign and Details buttons.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);

        add(scrollpane, gridBagConstraints);

        // Associate the label with the table.
		label.setLabelFor(m_DriveSetTable);

        ////////////////////////////////////
        // The "Assign Hot Spares" button

        m_AssignButton = new JButton(Resource.getString("HOT_SPARE_ASSIGN_BUTTON"));
        m_AssignButton.setMnemonic(Resource.getChar("HOT_SPARE_ASSIGN_BUTTON_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        add(m_AssignButton, gridBagConstraints);

        ////////////////////////////////////
        // The "Details" button

        m_DetailsButton = new JButton(Resource.getString("HOT_SPARE_DETAILS_BUTTON"));
        m_DetailsButton.setMnemonic(Resource.getChar("HOT_SPARE_DETAILS_BUTTON_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        // The left inset of 6 spaces Details from Assign in the same row.
        gridBagConstraints.insets = new Insets(12, 6, 0, 0);

        add(m_DetailsButton, gridBagConstraints);

        // The unassigned drive count label
        m_UnassignedDriveCountLabel = new JLabel();
        // Hidden until a drive set with drives is selected.
        m_UnassignedDriveCountLabel.setVisible(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        add(m_UnassignedDriveCountLabel, gridBagConstraints);

        /////////////////////
        // The hot spare label

        label = new JLabel(Resource.getString("HOT_SPARE_DRIVES_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVES_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);

        add(label, gridBagConstraints);

        ////////////////////
        // The hot spare table

        m_HotSpareDriveTable = new DriveTable();
        m_DriveTableModel = m_HotSpareDriveTable.getDriveTableModel();
        // The model's filter is set to 1 here, once, before any data reaches it.
        m_DriveTableModel.setFilter(1);
        scrollpane = new JScrollPane(m_HotSpareDriveTable);
        scrollpane.setOpaque(false);
        scrollpane.getViewport().setOpaque(false);
        scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        // weightx 1.0 makes this scroll pane take all extra width of the panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(6, 12, 0, 0);
        add(scrollpane, gridBagConstraints);

        // Associate the label with the table.
		label.setLabelFor(m_HotSpareDriveTable);

        //////////////////////////
        // The "no hot spares" label
        
        m_NoHotSpares = new JLabel(Resource.getString("HOT_SPARE_NONE_FOR_THESE_DRIVES"));
        // Shares cell 2,2 with the hot spare scroll pane and is centred over it; it is made
        // visible only when that table has no rows.
        m_NoHotSpares.setVisible(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.67;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(6, 12, 0, 0);
        add(m_NoHotSpares, gridBagConstraints);
        
        ///////////////////////////
        // The "Unassign Hot Spares" button

        m_UnassignButton = new JButton(Resource.getString("HOT_SPARE_UNASSIGN_BUTTON"));
        m_UnassignButton.setMnemonic(Resource.getChar("HOT_SPARE_UNASSIGN_BUTTON_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        add(m_UnassignButton, gridBagConstraints);

        ///////////////////////////
        // The in use for drive panel

        m_InUseForDrivePanel = createInUseForDrivePanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(12, 18, 0, 0);

        add(m_InUseForDrivePanel, gridBagConstraints);

        // Set the row height to be the same as the row height of the hot spare table.
        m_DriveSetTable.setRowHeight(m_HotSpareDriveTable.getRowHeight());
    }

	/**
	 * Creates the drive set table and its model and assigns both fields; createComponents relies
	 * on m_DriveSetTable being set when this returns, for setLabelFor and the row height copy.
	 */
	private SortEnabledJTable createDriveSetTable()
    {
		// Create the drive set table and its model.
	    m_DriveSetTableModel = new DriveSetTableModel();
        
		m_DriveSetTable = new SortEnabledJTable(m_DriveSetTableModel);
		TableColumnModel tcm = m_DriveSetTable.getTableHeader().getColumnModel();
		
		m_DriveSetTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_DriveSetTable.setShowGrid(false);
		m_DriveSetTable.setOpaque(false);
        m_DriveSetTable.setIntercellSpacing(new Dimension(0, 0));
      	// Renderers are chosen by column class: Integer and DriveCapacity cells are right-aligned
      	// with padding, and Boolean cells show an icon with yes or no text.
      	m_DriveSetTable.setDefaultRenderer(Integer.class, new RightPaddedTableCellRenderer());
      	m_DriveSetTable.setDefaultRenderer(DriveCapacity.class, new RightPaddedTableCellRenderer());
        m_DriveSetTable.setDefaultRenderer(Boolean.class, new BooleanTableCellRenderer());

        // Set the initial width of each column based on its header,
        // but no less than the column's minimum width.
		int numCols = m_DriveSetTable.getColumnCount();
        // The default Object renderer is used to measure each column's header value.
        TableCellRenderer defRenderer = m_DriveSetTable.getDefaultRenderer(Object.class);
        for (int i=0; i<numCols; ++i)
        {
            TableColumn tc = tcm.getColumn(i);
            Component comp = defRenderer.getTableCellRendererComponent(m_DriveSetTable, tc.getHeaderValue(), false, false, 0, 0);
            // Adds 6 pixels to the header width, with COLUMN_WIDTHS[i] as the floor: a 40-pixel
            // header gives 46 against a floor of 30, while a 20-pixel header gives 26 and is
            // raised to 60. COLUMN_WIDTHS has four entries, so the table may show at most four
            // columns.
            int width = Math.max(comp.getPreferredSize().width + 6, COLUMN_WIDTHS[i]);
            tc.setPreferredWidth(width);
            tc.sizeWidthToFit();
        }
        
        // Set up the table's default sort columns and orders.
        m_DriveSetTable.setSortColumns(SORT_COLUMNS, SORT_ORDERS);

        return m_DriveSetTable;
    }

    /**
     * Builds the in-use panel: a heading across two columns, then tray, slot, capacity and volume
     * group rows with captions in column 0 at an 18-pixel indent and values in column 1.
     */
    private JPanel createInUseForDrivePanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);

        // ---------------------
        // The in use for drive label
        
        m_InUseForDriveLabel = new JLabel(Resource.getString("HOT_SPARE_IN_USE_FOR_DRIVE_LABEL"));
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 2;
        panel.add(m_InUseForDriveLabel, gridBagConstraints);

		// ----------------------------------------
        // The Tray label

        JLabel label = new JLabel(Resource.getString("HOT_SPARE_TRAY_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 18, 0, 0);

        panel.add(label, gridBagConstraints);

        // ------------------------------------------
        // The Tray value

        m_TrayValue = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);

        panel.add(m_TrayValue, gridBagConstraints);

        // -----------------------------------------------
		// The slot label

        label = new JLabel(Resource.getString("HOT_SPARE_SLOT_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 18, 0, 0);

        panel.add(label, gridBagConstraints);

		// ------------------------------------------
        // The slot value

        m_SlotValue = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);

        panel.add(m_SlotValue, gridBagConstraints);

 		// ------------------------------------------------------
		// The capacity label

        label = new JLabel(Resource.getString("HOT_SPARE_CAPACITY_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 18, 0, 0);

        panel.add(label, gridBagConstraints);

		// ------------------------------------------------------
        // The capacity value

        m_CapacityValue = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);

        panel.add(m_CapacityValue, gridBagConstraints);

 		// ----------------------------------------------------------------
		// The volume group label

        label = new JLabel(Resource.getString("HOT_SPARE_VOLUME_GROUP_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 18, 0, 0);

        panel.add(label, gridBagConstraints);

		// ------------------------------------------------------
        // The volume group value

        m_VolumeGroupValue = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);

        panel.add(m_VolumeGroupValue, gridBagConstraints);

        // The text colour comes from an ordinary caption label so restored text matches the other
        // captions; the hiding colour comes from the look-and-feel key content.bkgColor.
        m_TextColor = label.getForeground();
        m_PanelBackgroundColor = UIManager.getColor("content.bkgColor");

        return panel;
    }

    /**
     * Shows a Boolean as an icon plus localised yes or no text; the value must be a non-null
     * Boolean because it is cast and unboxed.
     */
    private class BooleanTableCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Icons are loaded once per renderer instance, relative to this class.
         */
        private final Icon mi_YesIcon = Resource.getIcon(this.getClass(), "ICON_YES");
        private final Icon mi_NoCoveredIcon = Resource.getIcon(this.getClass(), "ICON_NO");

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column)
        {
            // The super call applies colours, font and border for the selection and focus state
            // before the icon and text are replaced.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if ( ((Boolean)value).booleanValue())
            {
                setIcon(mi_YesIcon);
                setText(Resource.getString("YES"));
            }
            else
            {
                setIcon(mi_NoCoveredIcon);
                setText(Resource.getString("NO"));
            }
            // Set on every call, so each cell gets left alignment whatever state the shared
            // renderer component was left in.
            setHorizontalAlignment(SwingConstants.LEFT);
            return this;
        }
    }

    /**
     * Right-aligns a cell and appends a space so the value does not touch the right edge; for
     * example, 250 is drawn as 250 followed by one space.
     */
    private class RightPaddedTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setHorizontalAlignment(SwingConstants.RIGHT);
            // getText reads the text the super call just set from the value, so exactly one space
            // is added on each render rather than accumulating.
            setText(getText() + " ");
            return this;
        }
    }
}
