package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayListener;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.HotSpareCoverage;
import zaltevo.v0912api02.symbol.HotSpareCoverageList;
import zaltevo.v0912api02.symbol.VolumeGroup;
import zaltevo.v0912api02.symbol.VolumeGroupRef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * This is the Hot Spare Coverage Dialog UI class.  It shows the user which Volume Groups are protected
 * by which drives.  The user can assign and/or unassign drives as hot spares from this UI.  Some global hot
 * spare summary details are shown, as well as details concerning each Volume Group and
 * the individual spare drives.
 */

public class HotSpareCoverageDialog extends ParentModalDialog implements ActionListener
{   
    // Need to keep track of what we ask the user to do.
    static int UNKNOWN_TASK = -1;
    static int AUTO_ASSIGN_HS_TASK = 0;
    static int ASSIGN_HS_TASK = 1;
    static int DEASSIGN_HS_TASK = 2;
    
    SortEnabledJTable   m_HotSpareCoverageTable;
    SortEnabledJTable   m_HotSpareDrivesTable;
    TextAreaNoFocus     m_HotSpareDetailsTextArea;
    JButton             m_AssignHotSpareButton;
    JButton             m_UnassignHotSpareButton;
    JButton             m_CloseButton;
    JButton             m_HelpButton;
    StorageArrayFacade  m_StorageArrayFacade;
    StorageArrayListener m_StorageArrayListener;
    DriveInfo[]         m_PhysicalViewSelectedDrives;
    DriveInfo[]         m_DrivesTableSelectedDrives;
    ConfirmationDialog  m_UnassignConfirmationDialog;

    private QuickHelpButton m_HotSpareCoverageQuickHelp;
    private HelpBroker      m_HelpBroker;
    private HotSpareSummaryPanel m_HotSpareSummaryPanel;
    
    HotSpareDriveTableModel         m_DriveTableModel;
    HotSpareCoverageTableModel      m_CoverageTableModel;
    private boolean                 m_IsInitialSetVisible;
    private HotSpareCoverageList    m_HotSpareCoverageList;
    private int m_NumberHotSpareDrivesInSelection;
    private int m_NumberNonHotSpareDrivesInSelection;
    private int m_CallerTask = UNKNOWN_TASK;
    

    /**
     * The sole constructor for the class.
     * @param owner the owner window.
     * @param storageArrayFacade the facade for communicating with the storage array.
     * @param selectionEvent the selection event from the caller indicating what, if anything, has been selected
     *                       in the activating UI.
     * @param helpBroker the help broker for SAM help.
     */
    public HotSpareCoverageDialog(Window owner,                                   
                                  StorageArrayFacade storageArrayFacade,
                                  SelectionEvent selectionEvent,
                                  HelpBroker helpBroker)    
    {
        super(owner);
        final Dimension DESIRED_HOTSPARE_SUMMARY_PANEL_SIZE = new Dimension(645, 160);
        // Same width as the summary panel
        final Dimension DESIRED_HOTSPARE_DETAILS_SIZE = new Dimension(645, 80);
        
        m_StorageArrayFacade = storageArrayFacade;
        getContentPane().setLayout(new BorderLayout());
        JPanel dialogPanel;
        JPanel leftPanel =
            new JPanel();
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
        leftPanel.setAlignmentY(Component.TOP_ALIGNMENT);

        JPanel rightPanel;
        rightPanel = new JPanel();
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
        rightPanel.setAlignmentY(Component.TOP_ALIGNMENT);

        JPanel centerPanel =
            new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
        centerPanel.setAlignmentY(Component.TOP_ALIGNMENT);

        Container centerUpperPanel =
            new JPanel(new BorderLayout());
        
        JPanel buttonPanel = new JPanel(new FlowLayout());
        m_HelpBroker = helpBroker;
        
        m_HotSpareDetailsTextArea = 
            new TextAreaNoFocus(getContentPane().getBackground(), 
                Resource.getString("HOT_SPARE_COVERAGE_NO_DETAILS_SHOWN"));
        m_HotSpareDetailsTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        //****************************************************************
        // Top Panel is the Quick Help/Summary panel

        // Quick Help
        // Add instructional text above the button
        JPanel topPanelContainer;
        topPanelContainer = new JPanel();
        topPanelContainer.setLayout(new BoxLayout(topPanelContainer, BoxLayout.Y_AXIS));

        TextAreaNoFocus topText =
            new TextAreaNoFocus(Resource.getString("HOT_SPARE_COVERAGE_INSTRUCTIONS"));
        topText.setLineWrap(true);
        topText.setBackground(topPanelContainer.getBackground());
        topText.setEditable(false);
        topText.setWrapStyleWord(true);
        topText.setBorder(BorderFactory.createEmptyBorder(10,20,10,20));
        topText.setFont((Font)UIManager.get("Label.font"));
        topPanelContainer.add(topText);

        // Add Quick Help button below the instructional text
        m_HotSpareCoverageQuickHelp = new QuickHelpButton(Resource.getString("HOT_SPARE_COVERAGE_TIPS_QUICK_HELP"),
                                                         "fa_protection_hotspare",
                                                         helpBroker);
        m_HotSpareCoverageQuickHelp.setAlignmentX(Component.LEFT_ALIGNMENT);
        JPanel quickHelpPanel = new JPanel();
        quickHelpPanel.setLayout(new BoxLayout(quickHelpPanel, BoxLayout.X_AXIS));
        Container quickHelpPanelContainer =
            new Box(BoxLayout.X_AXIS);
        quickHelpPanelContainer.add(m_HotSpareCoverageQuickHelp);
        quickHelpPanelContainer.add(Box.createHorizontalGlue());
        quickHelpPanel.setBorder(BorderFactory.createEmptyBorder(0,16,0,20));
        quickHelpPanel.add(quickHelpPanelContainer);
        topPanelContainer.add(quickHelpPanel);
        
        // Hot Spare Summary Panel
        m_HotSpareSummaryPanel = new HotSpareSummaryPanel(m_StorageArrayFacade);
        m_HotSpareSummaryPanel.setPreferredSize(DESIRED_HOTSPARE_SUMMARY_PANEL_SIZE);
        JPanel summaryPanel = new JPanel();
        summaryPanel.setLayout(new BoxLayout(summaryPanel, BoxLayout.X_AXIS));
        summaryPanel.setBorder(BorderFactory.createEmptyBorder(10,20,0,20));
        summaryPanel.add(m_HotSpareSummaryPanel);
        topPanelContainer.add(summaryPanel);
        
        // Add the newly-constructed top panel (Quick Help/Summary) to the dialog
        getContentPane().add(topPanelContainer, BorderLayout.NORTH);

        //****************************************************************
        // Lower left panel is the Hot Spare Coverage Table
        
        m_HotSpareCoverageTable = createCoverageTable(m_StorageArrayFacade);
        m_HotSpareCoverageTable.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_HotSpareCoverageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        addEscapeListener(m_HotSpareCoverageTable);
        JLabel coverageTableLabel =
            new JLabel(Resource.getString("HOT_SPARE_COVERAGE_TABLE_TITLE"));
        coverageTableLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_COVERAGE_TABLE_MNEMONIC"));
        coverageTableLabel.setLabelFor(m_HotSpareCoverageTable);
        coverageTableLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
       
        JScrollPane       coveragePane = new JScrollPane(m_HotSpareCoverageTable);
        coveragePane.getViewport().setBackground(m_HotSpareCoverageTable.getBackground());
        coveragePane.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        m_HotSpareCoverageTable.addFocusListener(new HotSpareCoverageDialogClosure(this));

        leftPanel.add(coverageTableLabel);
        leftPanel.add(coveragePane);
        leftPanel.setBorder(BorderFactory.createEmptyBorder(10,0,10,10));
        
        // Hot Spare Drives Panel (Table + Details Text Area)
        dialogPanel = new JPanel(new BorderLayout());
        dialogPanel.setBorder(BorderFactory.createEmptyBorder(0,20,0,20));
        dialogPanel.add(leftPanel, BorderLayout.WEST);
        
        m_PhysicalViewSelectedDrives = selectionEvent.getDrives();
        
        centerUpperPanel.add(Box.createHorizontalGlue(), BorderLayout.CENTER);

        //****************************************************************
        // Lower right panel is the Hot Spare Drives Table
        m_HotSpareDrivesTable = createDrivesTable();
        m_HotSpareDrivesTable.setAlignmentX(Component.LEFT_ALIGNMENT);
        addEscapeListener(m_HotSpareDrivesTable);
        JLabel drivesTableLabel = new JLabel(Resource.getString("HOT_SPARE_COVERAGE_DRIVES_TABLE_TITLE"));
        drivesTableLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVES_TABLE_MNEMONIC"));
        drivesTableLabel.setLabelFor(m_HotSpareDrivesTable);
        drivesTableLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        JScrollPane drivesPane = new JScrollPane(m_HotSpareDrivesTable);
        drivesPane.getViewport().setBackground(m_HotSpareDrivesTable.getBackground());
        drivesPane.setAlignmentX(Component.LEFT_ALIGNMENT);

        m_HotSpareDrivesTable.addFocusListener(new HotSpareCoverageDialogClosure2(this));

        rightPanel.add(drivesTableLabel);
        rightPanel.add(drivesPane);
        rightPanel.setBorder(BorderFactory.createEmptyBorder(10,0,10,0));

        dialogPanel.add(rightPanel, BorderLayout.CENTER);

        //****************************************************************
        // Lowest panel is the Hot Spare Details text area
        JLabel detailsTextAreaLabel = new JLabel(Resource.getString("HOT_SPARE_COVERAGE_DETAILS_TEXTAREA_TITLE"));
        detailsTextAreaLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DETAILS_TEXT_MNEMONIC"));
        detailsTextAreaLabel.setLabelFor(m_HotSpareDetailsTextArea);
        detailsTextAreaLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JScrollPane detailsTextAreaPane = new JScrollPane(m_HotSpareDetailsTextArea);
        detailsTextAreaPane.setPreferredSize(DESIRED_HOTSPARE_DETAILS_SIZE);
        detailsTextAreaPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        detailsTextAreaPane.setAlignmentX(Component.LEFT_ALIGNMENT);

        centerPanel.add(detailsTextAreaLabel);
        centerPanel.add(detailsTextAreaPane);
        centerPanel.setBorder(BorderFactory.createEmptyBorder(10,0,10,0));
        m_HotSpareDetailsTextArea.setBackground(Color.white);

        // The details panel goes below the two tables.
        dialogPanel.add(centerPanel, BorderLayout.SOUTH);
        
        // Add the tables and details to the dialog
        getContentPane().add(dialogPanel, BorderLayout.CENTER);
        
        //****************************************************************
        // Bottom panel is the button panel
        m_AssignHotSpareButton = new JButton(Resource.getString("HOT_SPARE_COVERAGE_MANUAL_ASSIGN_BUTTON"));
        m_AssignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_MANUAL_ASSIGN_MNEMONIC"));
        m_AssignHotSpareButton.addActionListener(this);
        buttonPanel.add(m_AssignHotSpareButton);
        
        m_UnassignHotSpareButton = new JButton(Resource.getString("HOT_SPARE_COVERAGE_MANUAL_UNASSIGN_BUTTON"));
        m_UnassignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_UNASSIGN_MNEMONIC"));
        m_UnassignHotSpareButton.addActionListener(this);
        buttonPanel.add(m_UnassignHotSpareButton);
        
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.addActionListener(this);
        m_CloseButton.setMnemonic(Resource.getChar("HOT_SPARE_CLOSE_MNEMONIC"));
        buttonPanel.add(m_CloseButton);

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.addActionListener(this);
        m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);
        
        // Register the hot spare coverage help context with the help button and a key handler
        helpBroker.enableHelpKey(getRootPane(), "hot_spare_drive_coverage", null);
        helpBroker.enableHelpOnButton(m_HelpButton, "hot_spare_drive_coverage", null);
        
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,10,20,10));

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setSize(getPreferredSize());
        
        m_StorageArrayFacade.addStorageArrayListener(m_HotSpareSummaryPanel);
    
        m_PhysicalViewSelectedDrives = selectionEvent.getDrives();
        if (m_PhysicalViewSelectedDrives != null)
        {        
            for (int i=0; i<m_PhysicalViewSelectedDrives.length; i++)
            {
                if (m_PhysicalViewSelectedDrives[i].getHotSpare())
                {
                    m_NumberHotSpareDrivesInSelection++;
                }
                else
                {
                    m_NumberNonHotSpareDrivesInSelection++;
                }
            }
        }
        
        if (m_NumberHotSpareDrivesInSelection == 1)
        {
            setInitialFocusTo(m_HotSpareDrivesTable);
        }
        else
        {
            setInitialFocusTo(m_HotSpareCoverageTable);
        }
        
        setTitle(Resource.getString("HOT_SPARE_COVERAGE_DIALOG_TITLE"));  
        m_IsInitialSetVisible = true;
    } // CONSTRUCTOR

    
    ///// CONSTANTS /////

    /**
     * This is a convenience constant holding the "real estate" available for hot spare coverage
     * table columns.
     */
    private static final int TABLE_WIDTH = 270;
    

    ///// METHODS /////
    
    
    /**
     * Create the storage array Hot Spare Coverage table used in the UI.
     *  
     * @return the newly-created coverage table.
     */
    private SortEnabledJTable createCoverageTable(StorageArrayFacade storageArrayFacade)
    { 	
        int minWidth = 0;
        JLabel columnHeader = new JLabel();
        
        m_CoverageTableModel = new HotSpareCoverageTableModel(storageArrayFacade);
        SortEnabledJTable table = new SortEnabledJTable(m_CoverageTableModel);
        table.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, 150));
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setShowGrid(false);
        
        // Set column widths
        int columnCount = table.getColumnCount();
        for (int i=0; i< columnCount; i++)
        {
            TableColumn column = table.getColumnModel().getColumn(i);
            columnHeader.setText(column.getHeaderValue().toString());
            minWidth += columnHeader.getPreferredSize().width + 15; // padding
            column.setPreferredWidth(columnHeader.getPreferredSize().width + 15); // padding
        }
        
        // Spread out the last column so the table is pretty
        if (minWidth < TABLE_WIDTH)
        {
            table.getColumnModel().getColumn(columnCount -1).setPreferredWidth(
                TABLE_WIDTH - 
                (
                    minWidth -
                    (columnHeader.getPreferredSize().width + 15) // padding
                ));
        }

    
        ListSelectionModel rowSM = table.getSelectionModel();
        rowSM.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                int trayType = 0;
                int i;
                boolean foundUnassignedDrive = false;
                HotSpareCoverageVolumeGroupEntry hotSpareCoverageVolumeGroupEntry;

                //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;
                
                ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                if (!lsm.isSelectionEmpty()) 
                {
                    // Store the currently selected volume group entry
                    hotSpareCoverageVolumeGroupEntry = 
                        (HotSpareCoverageVolumeGroupEntry)m_CoverageTableModel.getObjectAtRow(lsm.getMinSelectionIndex());
                    updateDrivesTable(hotSpareCoverageVolumeGroupEntry);
                    showDetails(hotSpareCoverageVolumeGroupEntry);
                    VolumeGroup selectedVG = hotSpareCoverageVolumeGroupEntry.getVolumeGroupInfo();
                    StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
                    if (selectedVG != null )
                    {
                        trayType = storageArrayInfo.getDriveInfosInVolGroup(selectedVG.getVolumeGroupRef())[0].getPhyDriveType().getValue();
                        DriveInfo [] allDrives = storageArrayInfo.getDriveInfos();
                        for (i=0; i<allDrives.length; i++)
                        {
                            // If drives are not hot spares and are unassigned, we see if they can protect this volume group.
                            if (!allDrives[i].getHotSpare()
                                && allDrives[i].getStatus().getValue() != 6
                                && allDrives[i].getVolumeGroupInfo() == null)
                            {
                                // Check for matching tray types requirement.
                                if (allDrives[i].getPhyDriveType().getValue() == trayType)
                                {
                                    // Unassigned drive with matching tray type, we can possibly protect it.
                                    foundUnassignedDrive = true;
                                    break;
                                }
                            }
                        }
                    } else
                    {
                        // If there is no volume group, then we just assume "possible-ness"
                        foundUnassignedDrive = true;
                    }
                    // Hot Spares can be explicitly assigned only if the MDT is optimal and if...
                    //    * the volume group is not RAID 0 (no protection to worry about), AND...
                    //    * there is at least 1 unassigned drive that can honor this volume group protection.
                    if (hotSpareCoverageVolumeGroupEntry.getRAIDLevel() != 0
                        && m_HotSpareSummaryPanel.getNumberOfUnassignedDrives() > 0
                        && foundUnassignedDrive == true
                        && storageArrayInfo.isMDTOptimal())
                    {
                        m_AssignHotSpareButton.setEnabled(true);
                    } else
                    {
                        m_AssignHotSpareButton.setEnabled(false);
                    }
                    m_UnassignHotSpareButton.setEnabled(false);
                }
            }
        });
        
    	return table;
    }
    
    
    /**
     * Creates the table that shows the drives protecting a volume group when a volume group is selected
     * in the coverage table.
     * 
     * @return The newly created table.
     */
    private SortEnabledJTable createDrivesTable()
    {
        int minWidth = 0;
        Object statusStrings[] = new Object[2];
        JLabel columnHeader = new JLabel();
        
        m_DriveTableModel = new HotSpareDriveTableModel();
        SortEnabledJTable table = new SortEnabledJTable(m_DriveTableModel);
        table.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, 150));
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setShowGrid(false);
        
        // Set column widths
        int columnCount = table.getColumnCount();
        for (int i=0; i< columnCount; i++)
        {
            TableColumn column = table.getColumnModel().getColumn(i);
            columnHeader.setText(column.getHeaderValue().toString());
            minWidth += columnHeader.getPreferredSize().width + 15; // padding
            column.setPreferredWidth(columnHeader.getPreferredSize().width + 15); // padding
        }
        
        // Spread out the last column so the table is pretty
        if (minWidth < TABLE_WIDTH)
        {
            table.getColumnModel().getColumn(columnCount -1).setPreferredWidth(
                TABLE_WIDTH - 
                (
                    minWidth -
                    (columnHeader.getPreferredSize().width + 15) // padding
                ));
        }
        statusStrings[0] = Resource.getString("STANDBY");
        statusStrings[1] = Resource.getString("UNRESPONSIVE");
        columnHeader.setText(MessageFormat.format(Resource.getString("DRIVE_STATUS_STRING"), statusStrings));
        table.getColumnModel().getColumn(4).setMinWidth(columnHeader.getPreferredSize().width);
        
        ListSelectionModel rowSM = table.getSelectionModel();
        rowSM.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
            	int i;
                boolean drivesAreHostSpares = false;
                boolean lastSelectedDriveIsInRaid6 = false;
                boolean lastSelectedDriveIsFailed = false;
                boolean someSelectedDrivesAreSpare = false;
                
                //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;

                ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                if (!lsm.isSelectionEmpty()) 
                {
                    // Store the currently selected drive id & status.
                    Object[] drives = m_HotSpareDrivesTable.getSelectedObjects();
                    m_DrivesTableSelectedDrives = new DriveInfo[drives.length];
                    for (i=0; i<m_DrivesTableSelectedDrives.length; i++)
                    {
                        m_DrivesTableSelectedDrives[i] = (DriveInfo)drives[i];
                        if (m_DrivesTableSelectedDrives[i].getSparedForDriveInfo() != null)
                        {
                            // Update at least one selected drive has been spared for.
                            someSelectedDrivesAreSpare = true;
                        }
                        // The hot spare and status flags reflect the last selected drive.
                        drivesAreHostSpares = m_DrivesTableSelectedDrives[i].getHotSpare();
                        lastSelectedDriveIsInRaid6 = m_DrivesTableSelectedDrives[i].getStatus().getValue() == 6;
                        lastSelectedDriveIsFailed = m_DrivesTableSelectedDrives[i].getStatus().getValue() == 2;
                    }
                                        
                    // Show the selected drive's details
                    showDetails(m_DrivesTableSelectedDrives);
                    
                    m_AssignHotSpareButton.setEnabled(false); // Assignment is only done from the coverage table
                    // Can deassign host spare(s) only as long as none are in use for something
                    if (someSelectedDrivesAreSpare 
                        || !drivesAreHostSpares 
                        || lastSelectedDriveIsInRaid6
                        || lastSelectedDriveIsFailed)
                    {
                        m_UnassignHotSpareButton.setEnabled(false);
                    } else
                    {
                        m_UnassignHotSpareButton.setEnabled(true);
                    }
                }
            }
        });

        return table;
    } // createDrivesTable
       
    
    /**
     * Update the drives table when a volume group row is selected in the coverage table.
     * @param volumeGroupCoverageEntry the currently selected volume group row in the coverage table.
     */
    private void updateDrivesTable(HotSpareCoverageVolumeGroupEntry volumeGroupCoverageEntry)
    {
        DriveInfo[] drivesForVolGroup = volumeGroupCoverageEntry.getAssociatedHotSpareDrives();
        
        m_DriveTableModel.setData(drivesForVolGroup);
        return;
    } // updateDrivesTable

    
    /**
     * This method is called to update the details text area with the details of the volume group that 
     * is selected in the Hot Spare Coverage table.
     * @param selectedVolumeGroupDetails the volume group details to be displayed.
     */
    private void showDetails(HotSpareCoverageVolumeGroupEntry selectedVolumeGroupDetails)
    {
        String detailsMsg = null;
        if (selectedVolumeGroupDetails == null)
        {
            detailsMsg = Resource.getString("HOT_SPARE_COVERAGE_NO_DETAILS_SHOWN");
                                            
            m_HotSpareDetailsTextArea.setText(detailsMsg);            
        } else
        {
            // Try to keep the details text up to date.
            detailsMsg = selectedVolumeGroupDetails.buildDetails();

            m_HotSpareDetailsTextArea.setText(detailsMsg);
        }
    } // showDetails(HotSpareCoverageVolumeGroupEntry)
    
    
    /**
     * This method is called to update the details text area with the details of the Hot Spare that 
     * is selected in the Hot Spare Drives table.
     * @param driveDetails the array of drive details to be used to update the UI.  Only the first item in the
     *               array is used.
     */
    private void showDetails(DriveInfo[] driveDetails)
    {
        Object[]                    msgArgs = new Object[4];
        HotSpareCoverage[]          hotSpareCoverage = m_HotSpareCoverageList.getHotSpareCoverage();
        VolumeGroupRef[]            vgRefMatchList = null;
        StringBuffer                vgSequenceNumbers = new StringBuffer();
        StringBuffer                volumeNames = new StringBuffer();
        StorageArrayInfo            sai = m_StorageArrayFacade.getStorageArrayInfo();
        StringBuffer                detailsText = new StringBuffer();
        DriveInfo                   hostSpareForDrive = null;
        
        if (driveDetails.length > 1)
        {
            m_HotSpareDetailsTextArea.setText(Resource.getString("HOT_SPARE_MULTIPLE_DRIVES_SELECTED_DETAIL"));
            return;
        }
        
        // Need to find the drive reference in the hot spare coverage to obtain the volume groups that
        // are being protected
        for (int i=0; i < hotSpareCoverage.length; i++)
        {
            DriveInfo drive = sai.getDriveInfoFor(hotSpareCoverage[i].getDriveRef());
            if (driveDetails[0].getReference().equals(drive.getReference()))
            {
                vgRefMatchList = hotSpareCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();
                break;
            }
        }
        if (vgRefMatchList != null && vgRefMatchList.length > 0)
        {
            for (int i=0; i<vgRefMatchList.length; i++)
            {
                vgSequenceNumbers.append((sai.getVolumeGroupInfoFor(vgRefMatchList[i])).getSequenceNum());
                
                if ((i+1) < vgRefMatchList.length)
                {
                    vgSequenceNumbers.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
                }
                
                // To show all the volume names, need to get all volume labels for this volume group
                VolumeInfo[] volInfos = sai.getVolumeInfosInVolGroup(vgRefMatchList[i]);
                for (int j=0; j<volInfos.length; j++)
                {
                    volumeNames.append(volInfos[j].getUserAssignedLabel());
                    
                    if ((j+1) < volInfos.length || (i+1) < vgRefMatchList.length)
                    {
                        volumeNames.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
                    }
                }
            }
        }
        
        if (vgRefMatchList != null && vgRefMatchList.length > 0)
        {
            msgArgs[0] = vgSequenceNumbers.toString();
        } else
        {
            msgArgs[0] = Resource.getString("HOT_SPARE_VOLUMES_NONE");
        }
        detailsText.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_DRIVE_PROTECTS"), msgArgs));
        if (vgRefMatchList != null && vgRefMatchList.length > 0)
        {
            msgArgs[0] = volumeNames.toString();
        } else
        {
            msgArgs[0] = Resource.getString("HOT_SPARE_VOLUMES_NONE");
        }
        detailsText.append(MessageFormat.format(Resource.getString("HOT_SPARE_DRIVE_ASSOCIATED_VOLUMES"), msgArgs));
        
        hostSpareForDrive = driveDetails[0].getSparedForDriveInfo();
        if (hostSpareForDrive != null)
        {
            msgArgs[0] = Integer.toString(driveDetails[0].getLocationInfo().getTrayInfo().getTrayId());
            msgArgs[1] = Integer.toString(driveDetails[0].getLocationInfo().getSlot());
            msgArgs[2] = Integer.toString(hostSpareForDrive.getLocationInfo().getTrayInfo().getTrayId());
            msgArgs[3] = Integer.toString(hostSpareForDrive.getLocationInfo().getSlot());
            
            detailsText.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"), msgArgs));
        }
        m_HotSpareDetailsTextArea.setText(detailsText.toString());
    } // showDetails(DriveInfo[])

    
    /**
     * Called when buttons are activated.
     * @param e the event information.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object actor = e.getSource();

        if (actor == m_AssignHotSpareButton)
        {

            AssignHotSpareDialog assignHotSpareDialog;
            if (m_HotSpareCoverageTable.getSelectedRowCount() > 0)
            {
                // A volume group selection is available, so use it.
                VolumeGroup volGroupSelection = 
                        ((HotSpareCoverageVolumeGroupEntry)m_HotSpareCoverageTable.getSelectedObjects()[0]).getVolumeGroupInfo();
                                        
                int volGroupTrayType = 0;
                if (volGroupSelection == null)
                {
                    // Special case for "'Unprotected' volume group".
                    volGroupTrayType = 0;
                } else
                {                        
                    // The drive type of the volume group is taken from its first drive.
                    volGroupTrayType = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volGroupSelection.getVolumeGroupRef())[0].getPhyDriveType().getValue();
                }
                assignHotSpareDialog =
                                new AssignHotSpareDialog(this, m_StorageArrayFacade, m_PhysicalViewSelectedDrives, volGroupTrayType, m_HelpBroker);
            } else
            {
                // No volume group selection available, let user select from the table of available drives.
                assignHotSpareDialog = 
                    new AssignHotSpareDialog(this, m_StorageArrayFacade, null, 0, m_HelpBroker);
            }

            assignHotSpareDialog.addWindowListener(new HotSpareCoverageDialogClosure5(this));
            assignHotSpareDialog.setVisible(true);
        } else if (actor == m_UnassignHotSpareButton)
        {
            m_UnassignConfirmationDialog = new ConfirmationDialog(this,
                                                                   Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_TITLE"),
                                                                   Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_MESSAGE"),
                                                                   UIManager.getIcon("OptionPane.warningIcon"));
            m_UnassignConfirmationDialog.addWindowListener(new HotSpareCoverageDialogClosure6(this));
            m_UnassignConfirmationDialog.setVisible(true);

        } else if (actor == m_CloseButton)
        {
            closeWindow();
        }
    } // actionPerformed

    
    /**
     * Cleans up the dialog and its resources when closed.
     */
    public void dispose()
    {
        super.dispose();
        m_StorageArrayFacade.removeStorageArrayListener(m_HotSpareSummaryPanel);
    } // dispose()
    
    
    /**
     * Sets the dialogs visibility state; starts a fetch of hot spare coverage details while the dialog
     * is still in its initial state.
     * 
     * @param makeVisible true if the dialog is to be made visible, false if not
     */
    public void setVisible(boolean makeVisible)
    {
        super.setVisible(makeVisible);
        
        if (m_IsInitialSetVisible == true)
        {
            // Retrieve the hot spare data as quickly as possible
            new RetrieveHotSpareCoverageTask(this).start();
        }
    } // setVisible(boolean); 
    
    
    /**
     * Some actions tied to activation in this dialog require confirmation; so the caller is maintaind in this
     * dialog.  Can be called, but then retrieved after the action has ended; thus a compelling reason for
     * a variable.
     * @param taskID the task ID of the calling action.
     */
    public void setCurrentTask(int taskID)
    {
        m_CallerTask = taskID;
    } // setCurrentTask()

    
    /**
     * Some actions tied to activation in this dialog require confirmation; so the caller is maintaind in this
     * dialog.
     * @return the task ID of the calling action.
     */
    public int getCurrentTask()
    {
        return m_CallerTask;
    } // getCurrentTask()

    
    ///// INNER CLASSES /////

    /**
     * Performs a table data model update in a background task.
     */
    static class RetrieveHotSpareCoverageTask extends BackgroundTaskAdapter
    {
        private final HotSpareCoverageDialog dialog;
        
        /**
         * The constructor delegates to the super constructor.
         * 
         * @param done  the hot spare coverage dialog.
         */
        public RetrieveHotSpareCoverageTask(HotSpareCoverageDialog done)
        {
            super(done, done.m_StorageArrayFacade);
            
            dialog = done;
        }
        
        /**
         * Implement abstract method.
         */
        public void passwordCancel() {}
        
        /**
         * Retrieve hot spare coverage data.
         */
        public void performOp() throws Exception
        {
            dialog.m_HotSpareCoverageList = dialog.m_StorageArrayFacade.getHotSpareCoverage();
        }
                
        /**
         * A successful fetch results in updating the underlying model and, the first time, selecting
         * either the given drives or the first row in the coverage table.
         */
        public void success()
        {
            HotSpareCoverageVolumeGroupEntry[] selectedVolumeGroupCoverageEntries = new HotSpareCoverageVolumeGroupEntry[1];
                        
            dialog.m_CoverageTableModel.updateCoverageData(dialog.m_HotSpareCoverageList);
            dialog.m_HotSpareCoverageTable.performSort();
            
            selectedVolumeGroupCoverageEntries[0] =
                    (HotSpareCoverageVolumeGroupEntry)dialog.m_CoverageTableModel.getObjectAtRow(0);
            
            dialog.updateDrivesTable(selectedVolumeGroupCoverageEntries[0]);
            
            if (dialog.m_IsInitialSetVisible)
            {
                // If one non-hot spare drive is currently highlighted and the user is asking to assign a host spare,
                // the dialog should mimic what happens when the user asks to explicitly assign a hot spare from
                // the summary panel.
                if ((dialog.m_NumberNonHotSpareDrivesInSelection == 1
                    && dialog.m_NumberHotSpareDrivesInSelection == 0
                    && dialog.getCurrentTask() == ASSIGN_HS_TASK)
                    // Or if exactly one host spare is selected and no task was requested, highlight the host spare
                    || (dialog.m_NumberHotSpareDrivesInSelection == 1
                                && dialog.m_NumberNonHotSpareDrivesInSelection == 0
                                && dialog.getCurrentTask() == UNKNOWN_TASK))
                {
                    dialog.m_HotSpareDrivesTable.setSelectedObjects(dialog.m_PhysicalViewSelectedDrives);
                    dialog.m_HotSpareCoverageTable.clearSelection();
                } else
                {
                    // Highlight first row in table, let user see details.
                    dialog.m_HotSpareCoverageTable.setRowSelectionInterval(0, 0);
                }
                dialog.m_IsInitialSetVisible = false;
            }
        } // success
    } // RetrieveHotSpareCoverageTask
    
    
    /**
     * Performs hot spare deassignment in a background task.
     */
    static class DeassignHotSparesTask extends BackgroundTaskAdapter
    {
        private final HotSpareCoverageDialog dialog;
        
        /**
         * The constructor delegates to the super constructor.
         * 
         * @param done  the hot spare coverage dialog.
         */
        public DeassignHotSparesTask(HotSpareCoverageDialog done)
        {
            super(done, done.m_StorageArrayFacade);
            
            dialog = done;
        }        
        
        /**
         * Implement abstract method.
         */
        public void passwordCancel() {}
        
        /**
         * Deassign hot spares
         */
        public void performOp() throws Exception
        {
            dialog.m_StorageArrayFacade.deassignDrivesAsHotSpares(dialog.m_DrivesTableSelectedDrives);
        }
        
        /**
         * A successful task results in fetching the hot spare coverage again.
         */
        public void success()
        {
            new RetrieveHotSpareCoverageTask(dialog).start();
        } // success
    } // DeassignHotSparesTask
}
