package zaltevo.v1015api00.sam.configuration.drive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.configuration.physicalview.PhysicalDrive;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.DriveSet;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayEvent;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayListener;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.DriveRef;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class HotSpareManualContentPanel extends ContentPanel implements ActionListener, StorageArrayListener, ListSelectionListener, UserInterfaceConstants
{
    // Layout parameters.
    private static final int                DRIVE_SET_MIN_SCROLLPANE_HEIGHT =         1;
    private static final int                DRIVE_SET_MIN_SCROLLPANE_WIDTH  =       200;

    // Default sort parameters for table display.
    private static final int[]              SORT_COLUMNS =                  { 0,                                            2};
    private static final boolean[]          SORT_ORDERS =                   new boolean[]{                                  true,                                       false};

    // array of column widths.
    private static final int[]              COLUMN_WIDTHS =                 new int[]    {                                  30,                                         70,
                                                                                                                              30,                                         60};
    // Templates for messages
    private static final String EMPTY_STRING = "";

    // External references to objects
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    
    // Our copy of the array info
    private StorageArrayInfo m_StorageArrayInfo;

    // The buttons we need to refer too later
    private JButton                         m_AssignButton;
    private JButton                         m_DetailsButton;
    private JButton                         m_UnassignButton;

    // The tables we refer too in our code
    private SortEnabledJTable               m_DriveSetTable;
    private DriveTable                      m_HotSpareDriveTable;

    // The models for our Tables
    private DriveSetTableModel              m_DriveSetTableModel;
    private DriveTableModel                 m_DriveTableModel;

    // Language labels in the panels we need to reference
    private JPanel                          m_InUseForDrivePanel;
    private JLabel                          m_HotSpareCountLabel;
    private JLabel                          m_UnassignedDriveCountLabel;
    private JLabel                          m_InUseForDriveLabel;
    private JLabel                          m_TrayValue;
    private JLabel                          m_SlotValue;
    private JLabel                          m_CapacityValue;
    private JLabel                          m_VolumeGroupValue;
    private JLabel                          m_NoHotSpares;

    // State info
    private boolean                         m_IsInUse;
    private DriveSet                        m_SelectedDriveSet =                                    null;
    private DriveInfo[]                     m_HotSpareCandidateDriveInfos =         new DriveInfo[0];

    // Values we use for manipulating the panel
    private Color Text;
    private Color m_eBackground;
    
    private boolean m_FocusInitialized = false;
    
    /**
     * Our constructor.
     * Creates and wires up all of the components, then performs the initial refresh.
     * @param a_Parent Our logical parent window
     * @param a_Facade Our facade.
     */
    public HotSpareManualContentPanel(Window a_Parent, StorageArrayFacade a_Facade, HelpBroker a_HelpBroker, boolean a_IsWizard)
    {
        super(a_IsWizard);
        
        // Store our parent window for dialogs we launch
        m_Parent = a_Parent;

        // Store our facade
        m_Facade = a_Facade;

        //Store the HelpBroker
        m_HelpBroker = a_HelpBroker;
        
        // Set up out layout...all of the control will be manually assigned.
        setLayout(new GridBagLayout());
        setOpaque(false);
        setHelpString("faq_config_hotspare_manual");

        // Now create and wire up the components
        createComponents();

        // Wire up components so the user exerience is a litte better
        m_AssignButton.addActionListener(this);
        m_DetailsButton.addActionListener(this);
        m_UnassignButton.addActionListener(this);
        m_DriveSetTable.getSelectionModel().addListSelectionListener(this);
        m_HotSpareDriveTable.getSelectionModel().addListSelectionListener(this);

        // Register to receive event notifications.
        m_Facade.addStorageArrayListener(this);

        // Perform the initial update
        refresh();
    }

    /**
     * Action Listener for the Assign, Details, and Unassign buttons
     */
    public void actionPerformed(ActionEvent a_Event)
    {
        // Act on certain button presses
        Object Source = a_Event.getSource();
        if(Source == m_AssignButton)
        {
            // The action is driven by the returned table data, so just
            // create and show the dialog
            HotSpareAssignDialogPanel Dialog = new HotSpareAssignDialogPanel(m_Facade, false, m_HotSpareCandidateDriveInfos, m_HelpBroker);
            Dialog.showDialog(m_Parent, true);
        }
        else if(Source == m_DetailsButton)
        {
            // Get the selected drives...this button is disabled unless one element is selected
            Object[] Rows = m_DriveSetTable.getSelectedObjects();
            if(Rows.length == 1)
            {
                // Pull out the DriveInfo from the selected table/row
                DriveSet DrvSet = (DriveSet)m_DriveSetTableModel.getColumnAt(Rows[0], 4);

                // Now, create/show the Detials dialog for this driver set
                DialogPanel Details = DriveSetDetailsContentPanel.getAsDialogPanel(m_Facade, false, DrvSet.getDriveInfos());
                Details.showDialog(m_Parent, true);
            }
        }
        else if(Source == m_UnassignButton)
        {
            // Get the selected drives...this button is disabled unless one element is selected
            Object[] Rows = m_HotSpareDriveTable.getSelectedObjects();
            if(Rows.length == 1)
            {
                // Pull out the DriveInfo from the selected table/row
                DriveInfo[] SelectedDrive = new DriveInfo[1];
                SelectedDrive[0] = (DriveInfo)m_DriveTableModel.getColumnAt(Rows[0], 7);

                UnassignHotSparesTask Task = new UnassignHotSparesTask(this, SelectedDrive);
                // Start background processing.
                Task.start();
            }
        }
    }

    /**
     * Respond to changes in Storage Array
     */
    public void notify(StorageArrayEvent a_Event)
    {
        // Only event type 0 triggers a refresh
        if(0 == a_Event.getEventType())
        {
            // Need to refresh on the event thread.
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
     * Handle a change in selected table row for any of the tables
     */
    public void valueChanged(ListSelectionEvent a_Event)
    {
        if(a_Event.getValueIsAdjusting())
        {
            return;
        }

        // See if the event is from the DriveSet list
        if(a_Event.getSource() == m_DriveSetTable.getSelectionModel())
        {
            // Gather the row selected from the DriveSet table, (zero or one)
            Object[] Rows = m_DriveSetTable.getSelectedObjects();
            DriveInfo[] DrvInfo = null;
            if(Rows.length == 1)
            {
                // Pull out the DriveInfo[] from the selected table/row
                m_SelectedDriveSet = (DriveSet)m_DriveSetTableModel.getColumnAt(Rows[0], 4);
                DrvInfo = m_SelectedDriveSet.getDriveInfos();
            }
            
            // Pass on the change to our internal method to handle the change
            handleDriveSetSelection(DrvInfo);
        }
        else
        {
            // Gather the row selected from the JTable, (zero or more)
            Object[] Rows = m_HotSpareDriveTable.getSelectedObjects();
            DriveInfo SelectedDrvInfo = null;
            if(Rows.length == 1)
            {
                // Pull out the DriveInfo from the selected table/row
                SelectedDrvInfo = (DriveInfo)m_DriveTableModel.getColumnAt(Rows[0], 7);
            }
            
            // Pass on the change to our internal method to handle the change
            handleHotSpareDriveSelection(SelectedDrvInfo);
        }
    }

    /**
     * Update our Hot Spare information
     */
    private void refresh()
    {
        // Get the current array info and update the number of hotspare drives
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        // Update the label
        updateHotSpareCountLabel();

        // Update the driverset table
        DriveSet[] DriveSets = m_StorageArrayInfo.getDriveSets();
        m_DriveSetTableModel.updateData(DriveSets);
        m_DriveSetTable.performSort();
        
        // Now, if no drivesets are presented, perform the "no selection" code for the drive set displays
        if(DriveSets.length == 0)
        {
            m_DriveSetTable.setEnabled(false);
            handleDriveSetSelection(null);
        }
        else
        {
            // Now, reselect the previously selected drive set, else force the selection to the first one
            m_DriveSetTable.setEnabled(true);
            if(m_SelectedDriveSet != null)
            {
                int relativeRowPosition = 0;
                boolean driveSetFound = false;
                
                int rowCount = m_DriveSetTable.getRowCount();
                for(int x = 0; x < rowCount; x++)
                {
                    DriveSet tempDriveSet = (DriveSet)m_DriveSetTableModel.getValueAt(x, 4);
                    
                    if(  (tempDriveSet.getPhyDriveType().getValue() == m_SelectedDriveSet.getPhyDriveType().getValue())
                      && (tempDriveSet.getRawCapacity() == m_SelectedDriveSet.getRawCapacity()) 
                      )
                    {
                        driveSetFound = true;
                        
                        // Setup the newRowSection and break out of the for loop.
                        relativeRowPosition = x;
                        x = rowCount;
                    }
                }
                if(driveSetFound)
                {
                    // Reselect in the new table
                    m_DriveSetTable.setRowSelectionInterval(relativeRowPosition, relativeRowPosition);
                }
                else
                {
                    // Force to the first row
                    m_DriveSetTable.setRowSelectionInterval(0, 0);
                }
            }
            else
            {
                // Force to the first row
                m_DriveSetTable.setRowSelectionInterval(0, 0);
            }
        }        
    }

    /**
     * Update the countLabel for the number of Hot Spares
     */
    private void updateHotSpareCountLabel()
    {
        // Counters for the stats
        int HotSpares = 0;
        int NotUsed = 0;
        int Used = 0;

        // Setup the arguments we need to format the label
        Object[] Arguments = new Object[3];

        // Now, count the hotspares and how many are in use
        DriveInfo[] Drives = m_StorageArrayInfo.getDriveInfos();
        for(int i=0; i<Drives.length; i++)
        {
            if(Drives[i] != null && Drives[i].getHotSpare())
            {
                HotSpares++;
                if(Drives[i].getSparedForDriveInfo() != null)
                {
                    Used++;
                }
                else
                {
                    NotUsed++;
                }
            }
        }

        // Format the label into its arguments for display
        Arguments[0] = Integer.toString(HotSpares);
        Arguments[1] = Integer.toString(Used);
        Arguments[2] = Integer.toString(NotUsed);

        // We have the numbers...set the label
        m_HotSpareCountLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_COUNTS_LABEL"), Arguments));
    }

    /**
     * Enable/Disable controls based on changes selection in the upper right drivelist based on
     * changes in selection in the upper left drive set table list
     */
    private void handleDriveSetSelection(DriveInfo[] a_DrivesInSelectedDriveSet)
    {
        // See if we have a selection
        if(a_DrivesInSelectedDriveSet != null && a_DrivesInSelectedDriveSet.length > 0)
        {
            // We know details from the drive set.  Now figure out the number of available drives we could pick from
            // to safely, hot-spare
            int UnassignedDrives = 0;
            for(int i=0; i<a_DrivesInSelectedDriveSet.length; i++)
            {
                // See how many drives could be safely allocated as Hot Spares
                if(!a_DrivesInSelectedDriveSet[i].getHotSpare() && (a_DrivesInSelectedDriveSet[i].getVolumeGroupInfo() == null))
                {
                    UnassignedDrives++;
                }
            }

            // We have the count of available drives in the set...now update the label
            Object[] Arguments = new Object[1];
            Arguments[0] = Integer.toString(UnassignedDrives);
            m_UnassignedDriveCountLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_UNASSIGNED_DRIVES_LABEL"), Arguments));
            m_UnassignedDriveCountLabel.setVisible(true);

            // Insert the drives into the table
            m_DriveTableModel.updateData(a_DrivesInSelectedDriveSet);
            m_HotSpareDriveTable.performSort();

            // Set the selection back to the first item if item available
            if(m_DriveTableModel.getRowCount() > 0)
            {
                m_HotSpareDriveTable.setRowSelectionInterval(0, 0);
                m_NoHotSpares.setVisible(false);
                m_HotSpareDriveTable.setEnabled(true);
            }
            else
            {
                // No hot spares for this set, fake "no selection" in the table
                m_NoHotSpares.setVisible(true);
                m_HotSpareDriveTable.setEnabled(false);
            }

            // Get candidates for hotspares based on the new set
            m_HotSpareCandidateDriveInfos = getHotSpareCandidates();

            // Now, set the button that we might be able to make some hotspares
            m_AssignButton.setEnabled(m_HotSpareCandidateDriveInfos.length > 0);
            m_DetailsButton.setEnabled(true); 
            
            // Put the initial focus on the assign button if there are candidates, else on the drive set table
            // Do this one time only!
            if(m_FocusInitialized == false)
            {
                if(m_HotSpareCandidateDriveInfos.length > 0)
                {
                    setFocusedComponent(m_AssignButton);
                }
                else
                {
                    setFocusedComponent(m_DriveSetTable);
                }
                
                m_FocusInitialized = true;
            }
        }
        else
        {
            //No drive set selection, reflect this
            m_UnassignedDriveCountLabel.setVisible(false);
            m_DriveTableModel.updateData(new DriveInfo[0]);
            m_NoHotSpares.setVisible(false);

            // Now, set the button that we might be able to make some hotspares
            m_AssignButton.setEnabled(false);
            m_DetailsButton.setEnabled(false);
        }
    }

    /**
     * Update the list of candidates for hotspares based on the current drive and drive set
     */
    private DriveInfo[] getHotSpareCandidates()
    {
        ArrayList DrivesToReturn = new ArrayList();

        // Get the drives
        DriveInfo[] Drives = m_StorageArrayInfo.getDriveInfos();

        // Make the criteria for diskset
        long Capacity = m_SelectedDriveSet.getRawCapacity();
        int PhyDiskType = m_SelectedDriveSet.getPhyDriveType().getValue();

        // Now go through all of the drives and collect those that are wholly unassigned
        for(int i=0; i<Drives.length; i++)
        {
            // See if the drive is wholly allocatable as a hotspare and of the correct type an capacity
            if(Drives[i] != null && !Drives[i].getInvalidDriveData() && (Drives[i].getPhyDriveType().getValue() == PhyDiskType) &&
               (Drives[i].getRawCapacity() >= Capacity) && !Drives[i].getHotSpare() && (Drives[i].getVolumeGroupInfo() == null) &&
               (Drives[i].getStatus().getValue() == 1))
            {
                // We found one HotSpare candidate
                DrivesToReturn.add(Drives[i]);
            }
        }

        return (DriveInfo[])DrivesToReturn.toArray(new DriveInfo[0]);
    }

    /**
     * Respond to a selection of a drive in the Hot Spare driver list
     * @param a_DriveInfo The drive info to show
     */
    private void handleHotSpareDriveSelection(DriveInfo a_DriveInfo)
    {
        // See if the drive is in use
        m_IsInUse = false;
        boolean EnableButton = false;

        // See if we have an info object
        if(a_DriveInfo != null)
        {
            // Assume that we can allow the user to unassign.  However, we need to check for
            // in-use button states
            EnableButton = true;

            // Does the selected hot spare have a drive ref that matches neither null nor invalid
            DriveRef SparingFor = a_DriveInfo.getSparedForDriveRef();
            if(SparingFor != null)
            {
                // This spare has a drive in use, so disable the unassign button
                DriveInfo DI = m_StorageArrayInfo.getDriveInfoFor(SparingFor);
                if(DI != null)
                {
                    // OK, we have a drive.  Now we need to populate the information pane
                    m_IsInUse = true;
                    EnableButton = false;

                    // Icon
                    Icon DriveIcon = PhysicalDrive.getDriveIcon(DI);
                    m_InUseForDriveLabel.setIcon(DriveIcon);

                    // Tray
                    m_TrayValue.setText(Integer.toString(DI.getLocationInfo().getTrayInfo().getTrayId()));

                    // Slot
                    m_SlotValue.setText(DI.getDriveSlotName());

                    // Capacity
                    DisplayCapacity Capacity = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
                    Capacity.setMinimumFractionDigits(0);
                    m_CapacityValue.setText(Capacity.format(DI.getRawCapacity()));

                    // Volume Group
                    m_VolumeGroupValue.setText(Integer.toString(DI.getVolumeGroupInfo().getSequenceNum()));
                }
            }
        }

        // Now we have the use state determined, set the buttons appropriately
        m_UnassignButton.setEnabled(EnableButton);

        // Now, mutate the "In use for" panel's subdued face based on the use state
        if(m_InUseForDrivePanel.isEnabled() != m_IsInUse)
        {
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
     * Enable/disable the the in-use for panel based on a_IsInUse
     */
    private void enableInUseForDrivePanel(boolean a_IsInUse)
    {
        // Show the components in the text color if the drive is in use, else blend them into the background
        Component[] Comps = m_InUseForDrivePanel.getComponents();
        for(int i=0; i<Comps.length; i++)
        {
            if(a_IsInUse)
            {
                Comps[i].setForeground(Text);
            }
            else
            {
                Comps[i].setForeground(m_eBackground);
            }
        }

        // If the panel is not in use, remove the icon
        if(!a_IsInUse)
        {
            // Set the label and item that need to be cleared initially
            m_InUseForDriveLabel.setIcon(null);
        }

        // Enable/disable the panel
        m_InUseForDrivePanel.setEnabled(a_IsInUse);
    }

    /**
     * Creates the various components for the panel
     */
    private void createComponents()
    {
        // Our constraints for components
        GridBagConstraints Constraints = null;

        // Create the hot spare count label and add it to first row
        m_HotSpareCountLabel = new JLabel();
        Constraints = new GridBagConstraints();
        Constraints.gridx = 0; Constraints.gridy = 0;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.NORTHWEST;
        Constraints.fill = GridBagConstraints.BOTH;
        Constraints.gridwidth = GridBagConstraints.REMAINDER;
        add(m_HotSpareCountLabel, Constraints);

        // Create the JLabel to accompany the table
        JLabel TableLabel = new JLabel(Resource.getString("HOT_SPARE_DRIVE_SETS_LABEL"));
        TableLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVE_SETS_MNEMONIC"));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 0; Constraints.gridy = 1;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(12, 0, 0, 0);
        add(TableLabel, Constraints);

        // Create the Table
        JScrollPane JSP = new JScrollPane(createDriveSetTable());
        JSP.setOpaque(false);
        JSP.getViewport().setOpaque(false);
        JSP.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        JSP.setMinimumSize(new Dimension(DRIVE_SET_MIN_SCROLLPANE_WIDTH, DRIVE_SET_MIN_SCROLLPANE_HEIGHT));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 0; Constraints.gridy = 2;
        Constraints.weightx = 0.0; Constraints.weighty = 1.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.BOTH;
        Constraints.gridwidth = 2;
        Constraints.insets = new Insets(6, 0, 0, 0);
        add(JSP, Constraints);

        // Setup the label reference for the table
        TableLabel.setLabelFor(m_DriveSetTable);

        // Create the assign button
        m_AssignButton = new JButton(Resource.getString("HOT_SPARE_ASSIGN_BUTTON"));
        m_AssignButton.setMnemonic(Resource.getChar("HOT_SPARE_ASSIGN_BUTTON_MNEMONIC"));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 0; Constraints.gridy = 3;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(12, 0, 0, 0);
        add(m_AssignButton, Constraints);

        // Create the details button
        m_DetailsButton = new JButton(Resource.getString("HOT_SPARE_DETAILS_BUTTON"));
        m_DetailsButton.setMnemonic(Resource.getChar("HOT_SPARE_DETAILS_BUTTON_MNEMONIC"));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 1; Constraints.gridy = 3;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(12, 6, 0, 0);
        add(m_DetailsButton, Constraints);

        // Create and add the display of the number of unassigned drives
        m_UnassignedDriveCountLabel = new JLabel();
        m_UnassignedDriveCountLabel.setVisible(false);
        Constraints = new GridBagConstraints();
        Constraints.gridx = 0; Constraints.gridy = 4;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.gridwidth = 2;
        Constraints.insets = new Insets(12, 0, 0, 0);
        add(m_UnassignedDriveCountLabel, Constraints);

        // Create the JLabel to accompany the Drive selection table
        JLabel DriveLabel = new JLabel(Resource.getString("HOT_SPARE_DRIVES_LABEL"));
        DriveLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVES_MNEMONIC"));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 2; Constraints.gridy = 1;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(12, 12, 0, 0);
        add(DriveLabel, Constraints);

        // Create the Table
        m_HotSpareDriveTable = new DriveTable();
        m_DriveTableModel = m_HotSpareDriveTable.getDriveTableModel();
        m_DriveTableModel.setFilter(1);    
        JScrollPane JSPDrives = new JScrollPane(m_HotSpareDriveTable);
        JSPDrives.setOpaque(false);
        JSPDrives.getViewport().setOpaque(false);
        JSPDrives.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        Constraints = new GridBagConstraints();
        Constraints.gridx = 2; Constraints.gridy = 2;
        Constraints.weightx = 1.0; Constraints.weighty = 1.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.BOTH;
        Constraints.gridwidth = 2;
        Constraints.insets = new Insets(6, 12, 0, 0);
        add(JSPDrives, Constraints);

        // Setup the labels for the drives table
        DriveLabel.setLabelFor(m_HotSpareDriveTable);

        // Create and add a label for when there are no hot spare candidates
        m_NoHotSpares = new JLabel(Resource.getString("HOT_SPARE_NONE_FOR_THESE_DRIVES"));
        m_NoHotSpares.setVisible(false);
        Constraints = new GridBagConstraints();
        Constraints.gridx = 2; Constraints.gridy = 2;
        Constraints.weightx = .67; Constraints.weighty = 1.0;
        Constraints.anchor = GridBagConstraints.CENTER;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.gridwidth = 2;
        Constraints.insets = new Insets(6, 12, 0, 0);
        add(m_NoHotSpares, Constraints);

        // Create the unassign button
        m_UnassignButton = new JButton(Resource.getString("HOT_SPARE_UNASSIGN_BUTTON"));
        m_UnassignButton.setMnemonic(Resource.getChar("HOT_SPARE_UNASSIGN_BUTTON_MNEMONIC"));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 2; Constraints.gridy = 3;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.NORTHWEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.gridheight = 1;
        Constraints.insets = new Insets(12, 12, 0, 0);
        add(m_UnassignButton, Constraints);

        // Create and add the panel to describe the drive in use
        m_InUseForDrivePanel = createInUseForDrivePanel();
        Constraints = new GridBagConstraints();
        Constraints.gridx = 3; Constraints.gridy = 3;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.gridheight = 2;
        Constraints.insets = new Insets(12, 18, 0, 0);
        add(m_InUseForDrivePanel, Constraints);

        // Set the row heights for the table
        m_DriveSetTable.setRowHeight(m_HotSpareDriveTable.getRowHeight());
    }

    /**
     * Creates the table for our fixed area
     * @return The newly created table
     */
    private SortEnabledJTable createDriveSetTable()
    {
        // Create and set a new model
        m_DriveSetTableModel = new DriveSetTableModel();
        m_DriveSetTable = new SortEnabledJTable(m_DriveSetTableModel);

        // Configure the table
        m_DriveSetTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_DriveSetTable.setShowGrid(false);   
        m_DriveSetTable.setOpaque(false);
        m_DriveSetTable.setIntercellSpacing(new Dimension(0, 0));

        // Set up our spacing for the columns
        m_DriveSetTable.setDefaultRenderer(integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass, new RightPaddedTableCellRenderer(this));
        m_DriveSetTable.setDefaultRenderer(driveCapacityClass == null ? (driveCapacityClass = classForName("zaltevo.v1015api00.sam.configuration.drive.DriveCapacity")) : driveCapacityClass, new RightPaddedTableCellRenderer(this));
        m_DriveSetTable.setDefaultRenderer(booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass, new BooleanTableCellRenderer(this));

        // Default column widths
        TableColumnModel ColumnModel = m_DriveSetTable.getTableHeader().getColumnModel();
        TableCellRenderer CellRenderer = m_DriveSetTable.getDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
        for(int i=0; i<m_DriveSetTable.getColumnCount(); i++)
        {
            TableColumn Column = ColumnModel.getColumn(i);
            Column.setPreferredWidth(Math.max(CellRenderer.getTableCellRendererComponent(m_DriveSetTable, Column.getHeaderValue(), false, false, 0, 0).getPreferredSize().width + 6, COLUMN_WIDTHS[i]));
        }

        // Set the default sort columns
        m_DriveSetTable.setSortColumns(SORT_COLUMNS, SORT_ORDERS);
        return m_DriveSetTable;
    }

    /**
     * Creates a panel that describes a drive in use as a hot spare.
     * @return a panel
     */
    private JPanel createInUseForDrivePanel()
    {
        // Create a panel with its constraints, and the preset constraints we will use
        JPanel InUseForDrivePanel = new JPanel();
        InUseForDrivePanel.setLayout(new GridBagLayout());
        InUseForDrivePanel.setOpaque(false);
        GridBagConstraints Constraints = null;

        // Create the label
        m_InUseForDriveLabel = new JLabel(Resource.getString("HOT_SPARE_IN_USE_FOR_DRIVE_LABEL"));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 0; Constraints.gridy = 0;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.gridwidth = 2;
        InUseForDrivePanel.add(m_InUseForDriveLabel, Constraints);

        // Create Tray label
        JLabel TrayLabel = new JLabel(Resource.getString("HOT_SPARE_TRAY_LABEL"));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 0; Constraints.gridy = 1;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(0, 18, 0, 0);
        InUseForDrivePanel.add(TrayLabel, Constraints);

        // Create the tray number value
        m_TrayValue = new JLabel();
        Constraints = new GridBagConstraints();
        Constraints.gridx = 1; Constraints.gridy = 1;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(0, 6, 0, 0);
        InUseForDrivePanel.add(m_TrayValue, Constraints);

        // Create the Slot label
        JLabel Label = new JLabel(Resource.getString("HOT_SPARE_SLOT_LABEL"));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 0; Constraints.gridy = 2;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(0, 18, 0, 0);
        InUseForDrivePanel.add(Label, Constraints);

        // Create the slot value
        m_SlotValue = new JLabel();
        Constraints = new GridBagConstraints();
        Constraints.gridx = 1; Constraints.gridy = 2;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(0, 6, 0, 0);
        InUseForDrivePanel.add(m_SlotValue, Constraints);

        // Create Capacity label
        Label = new JLabel(Resource.getString("HOT_SPARE_CAPACITY_LABEL"));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 0; Constraints.gridy = 3;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(0, 18, 0, 0);
        InUseForDrivePanel.add(Label, Constraints);

        // Create the capacity value
        m_CapacityValue = new JLabel();
        Constraints = new GridBagConstraints();
        Constraints.gridx = 1; Constraints.gridy = 3;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(0, 6, 0, 0);
        InUseForDrivePanel.add(m_CapacityValue, Constraints);

        // Create volume group label
        Label = new JLabel(Resource.getString("HOT_SPARE_VOLUME_GROUP_LABEL"));
        Constraints = new GridBagConstraints();
        Constraints.gridx = 0; Constraints.gridy = 4;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(0, 18, 0, 0);
        InUseForDrivePanel.add(Label, Constraints);

        m_VolumeGroupValue = new JLabel();
        Constraints = new GridBagConstraints();
        Constraints.gridx = 1; Constraints.gridy = 4;
        Constraints.weightx = 0.0; Constraints.weighty = 0.0;
        Constraints.anchor = GridBagConstraints.WEST;
        Constraints.fill = GridBagConstraints.NONE;
        Constraints.insets = new Insets(0, 6, 0, 0);
        InUseForDrivePanel.add(m_VolumeGroupValue, Constraints);

        // Save the default text color from the tray label to pass into the enable method
        Text = TrayLabel.getForeground();
        m_eBackground = UIManager.getColor("content.bkgColor");

        return InUseForDrivePanel;
    }

    
    private static Class integerClass;

    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError
     */
    static Class<?> classForName(String className)
    {
        Class<?> result;

        try
        {
            result = Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }

        return result;
    }


    private static class RightPaddedTableCellRenderer extends DefaultTableCellRenderer
    {

        public Component getTableCellRendererComponent(JTable a_Table, Object a_Value, boolean a_Selected, boolean a_HasFocus, int a_Row, int a_Column)
        {
            super.getTableCellRendererComponent(a_Table, a_Value, a_Selected, a_HasFocus, a_Row, a_Column);

            // Set the justification on ourselves as a label
            setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
            setText(new StringBuffer().append(getText()).append(" ").toString());

            return this;
        }


        
        private RightPaddedTableCellRenderer(HotSpareManualContentPanel outerInstance)
        {
        }

    }

    private static Class driveCapacityClass;
    private static Class booleanClass;

    private static class BooleanTableCellRenderer extends DefaultTableCellRenderer
    {


        public Component getTableCellRendererComponent(JTable a_Table, Object a_Value, boolean a_Selected, boolean a_HasFocus, int a_Row, int a_Column)
        {
            super.getTableCellRendererComponent(a_Table, a_Value, a_Selected, a_HasFocus, a_Row, a_Column);

            boolean Key = (Boolean)a_Value;
            if(Key)
            {
                setIcon(mi_YesIcon);
                setText(Resource.getGlobalString("YES"));
            }
            else
            {
                setIcon(mi_NoCoveredIcon);
                setText(Resource.getGlobalString("NO"));
            }
            // Set the justification on ourselves as a label
            setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
            return this;
        }


        
        private BooleanTableCellRenderer(HotSpareManualContentPanel outerInstance)
        {
            mi_YesIcon = Resource.getIcon(getClass(), "ICON_YES");
            mi_NoCoveredIcon = Resource.getIcon(getClass(), "ICON_NO");
        }



        private final Icon mi_YesIcon;
        private final Icon mi_NoCoveredIcon;

    }

    
    private static Class objectClass;

    static class UnassignHotSparesTask extends BackgroundTaskAdapter
    {

        public void passwordCancel()
        {

        }

        public void performOp()
            throws ManagementOperationFailedException
        {
            panel.m_Facade.deassignDrivesAsHotSpares(mi_DriveInfos);
        }

        public void success()
        {

        }


        public UnassignHotSparesTask(HotSpareManualContentPanel a_Panel, DriveInfo adrvinfo[])
        {
            super(a_Panel.m_Parent, a_Panel.m_Facade);
            panel = a_Panel;
            mi_DriveInfos = adrvinfo;

        }

        DriveInfo mi_DriveInfos[];
        private final HotSpareManualContentPanel panel;


    }

}
