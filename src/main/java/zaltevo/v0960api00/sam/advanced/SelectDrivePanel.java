/*
 * Builds the wizard page where the user picks which drives of a storage array get the drive
 * firmware packages chosen earlier in ParallelDriveDownloadWizard. refresh reads the array's
 * drives through the facade and splits them into a compatible list and an incompatible list. A
 * drive is compatible when it matches at least one selected package. Each drive is wrapped in a
 * DriveTableDisplayedInfo and loaded into one of two sortable tables, each on its own tab. Only
 * the compatible table allows row selection. Each selection change rewrites the parent wizard's
 * selected drives and final packages, updates the count text and enables Next/Finish when at least
 * one drive is picked. Both tables stay empty until refresh runs, and refresh has to run again
 * after the parent's selected packages change, because both lists are derived from them.
 */
package zaltevo.v0960api00.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.DriveInfo;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.StorageArrayInfo;
import zaltevo.v0960api00.sam.util.DriveFWAttributes;
import zaltevo.v0960api00.sam.util.DrivePackageWrapper;
import zaltevo.v0960api00.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0960api00.shared.QuickHelpButton;
import zaltevo.v0960api00.shared.SortEnabledJTable;
import zaltevo.v0960api00.shared.SortEnabledTableModel;
import zaltevo.v0960api00.shared.TextAreaNoFocus;
import zaltevo.v0960api00.symbol.DriveStatus;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectDrivePanel extends JPanel implements ActionListener, ListSelectionListener, ChangeListener 
{
    /**
     * Table model shared by the compatible and incompatible tables. It exposes ten fixed columns
     * and maps each column index to one getter of a DriveTableDisplayedInfo row. Row storage and
     * row lookup come from SortEnabledTableModel.
     */
    private static class DriveCandidatesTableModel extends SortEnabledTableModel
    {
        // ---
        //  Member data
        // ---
        public static final int NUM_COLUMNS = 10;
        
        /**
         * These indexes serve both as positions in m_ColumnHeadings and as case labels in
         * getColumnAt, so they must stay contiguous from 0 to NUM_COLUMNS - 1. Adding a column
         * means raising NUM_COLUMNS and adding both a heading and a case.
         */
        public static final int VENDOR_COLUMN = 0;
        public static final int PRODUCT_ID_COLUMN = 1;
        public static final int TRAY_COLUMN = 2;
        public static final int SLOT_COLUMN = 3;
        public static final int TYPE_COLUMN = 4;
        public static final int CURRENT_FW_COLUMN = 5;
        public static final int PROPOSED_FW_COLUMN = 6;
        public static final int STATUS_COLUMN = 7;
        public static final int VOLUME_GRP_COLUMN = 8;  
        public static final int MODE_COLUMN = 9;

        private String[] m_ColumnHeadings;
        private final SelectDrivePanel owner;

        public DriveCandidatesTableModel(SelectDrivePanel owner)
        {
            super();
            this.owner = owner;
            
            // Headings are read from the resource bundle once, at construction, and keep that text
            // until setHeadings is called again.
            setHeadings();
        }
        
        public void setHeadings()
        {
            m_ColumnHeadings = new String[NUM_COLUMNS];
            m_ColumnHeadings[VENDOR_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR");
            m_ColumnHeadings[PRODUCT_ID_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID");
            m_ColumnHeadings[TRAY_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY");
            m_ColumnHeadings[SLOT_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT");
            m_ColumnHeadings[TYPE_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE");
            m_ColumnHeadings[CURRENT_FW_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_CURRENT_FIRMWARE");
            m_ColumnHeadings[PROPOSED_FW_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE");
            m_ColumnHeadings[STATUS_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS");
            m_ColumnHeadings[VOLUME_GRP_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP");
            m_ColumnHeadings[MODE_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_MODE");
        }
        
        public int getColumnCount()
        {
            return NUM_COLUMNS;
        }
        
        public String getColumnName(int columnIndex)
        {
            String output = "";
            // An index outside 0 to length - 1 gives an empty heading instead of an exception; for
            // example, getColumnName(10) returns an empty string.
            if(columnIndex >= VENDOR_COLUMN && columnIndex < m_ColumnHeadings.length)
            {
                output = m_ColumnHeadings[columnIndex];
            }
            return output;
        }
        
        /**
         * Rows are assumed to be DriveTableDisplayedInfo, which is the only type refresh loads;
         * the cast throws ClassCastException for any other row type. An unknown column index
         * returns an empty string without touching the row.
         */
        protected Object getColumnAt(Object object, int column)
        {
            Object output = new Object();
            switch(column)
            {
                case VENDOR_COLUMN:
                    output = (Object)((DriveTableDisplayedInfo)object).getVendor();
                    break;
                case PRODUCT_ID_COLUMN:
                    output = (Object)(((DriveTableDisplayedInfo)object).getProductID());
                    break;
                case TRAY_COLUMN:
                    output = (Object)(((DriveTableDisplayedInfo)object).getTray());
                    break;
                case SLOT_COLUMN:
                    output = (Object)((DriveTableDisplayedInfo)object).getSlot();
                    break;
                case TYPE_COLUMN:
                    output = (Object)((DriveTableDisplayedInfo)object).getType();
                    break;
                case CURRENT_FW_COLUMN:
                    output = (Object)(((DriveTableDisplayedInfo)object).getCurrentFW());
                    break;
                case PROPOSED_FW_COLUMN:
                    output = (Object)(((DriveTableDisplayedInfo)object).getProposedFW());
                    break;
                case STATUS_COLUMN:
                    output = (Object)(((DriveTableDisplayedInfo)object).getStatus());
                    break;
                case VOLUME_GRP_COLUMN:
                    output = (Object)(((DriveTableDisplayedInfo)object).getVolumeGroup());
                    break;
                case MODE_COLUMN:
                    output = (Object)(((DriveTableDisplayedInfo)object).getMode());
                    break;
                default:
                    output = "";
            }
            return output;
        }
    }
    
	/*---------------
	    Variables
	  ---------------*/
    
    private HelpBroker m_HelpBroker;
    
    // Quick Help button
    private JButton m_QuickHelp;
    // Selected packages box
    private TextAreaNoFocus m_SelectedPkgText = new TextAreaNoFocus();
    // Compatible drive table
    private SortEnabledJTable m_CompatibleDriveTable;
    // Incompatible drive table
    private SortEnabledJTable m_IncompatibleDriveTable;
    // Display of number of selected drives
    private TextAreaNoFocus m_SelectedDriveDynamicText = new TextAreaNoFocus();
    // Total number of drives in the storage array
    private int m_TotalDrives = 0;
    // Select All button
    private JButton m_SelectAllButton = new JButton(Resource.getString("PDFD_SELECT_ALL_BUTTON_TEXT"));
    // Compatible drive table scroll pane
    private JScrollPane m_CompatibleDriveTableScrollPane;
    // Incompatible drive table scroll pane
    private JScrollPane m_IncompatibleDriveTableScrollPane;
    // Table model
    private SortEnabledTableModel m_CompatibleDriveModel;
    private SortEnabledTableModel m_IncompatibleDriveModel;
    // Compatible and incompatible drives displayed info vectors
    private Vector m_CompatibleDrivesDisplayedInfo = new Vector();
    /**
     * Rows actually handed to the two table models, rebuilt on every refresh. These can be shorter
     * than the drive lists when a DriveTableDisplayedInfo cannot be built for a drive.
     */
    private Vector m_IncompatibleDrivesDisplayedInfo = new Vector();
    // Compatible and incompatible drives info vectors
    private Vector m_CompatibleDriveList = new Vector();
    /**
     * Raw DriveInfo objects filled by calculateCompatibleAndIncompatibleDrives. Every drive of the
     * array lands in exactly one of the two lists, and the compatible list's size is the total
     * shown in the selection count.
     */
    private Vector m_IncompatibleDriveList = new Vector();
    
    // JAL related
    private StorageArrayFacade m_Facade;
    /**
     * Owning wizard. This panel reads its selected packages, writes its selected drives and final
     * packages in valueChanged, and switches its Next/Finish button.
     */
    private ParallelDriveDownloadWizard m_Parent;
    /**
     * Snapshot of the array from the facade. refresh replaces it before recalculating, so the
     * lists reflect the drives present at that moment.
     */
    private StorageArrayInfo m_SAInfo;
    
	/*--------------------
	    Methods
	  --------------------*/
    
    // Constructor
    SelectDrivePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent, HelpBroker helpBroker)
    {
        super();
        
        // Layout: instructions, quick help and the package summary stack at the top; a tabbed pane
        // holding both tables fills the centre, with the count text and Select All button below
        // it.
        TextAreaNoFocus tempText = new TextAreaNoFocus();
        JPanel selectedPkgPanel = new JPanel();
        JPanel tablePanel = new JPanel();
        JPanel bottomPanel = new JPanel();
        JPanel northPanel = new JPanel();
        Object[] arguments = new Object[2];
        JPanel quickHelpPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );


        m_HelpBroker = helpBroker;
        m_Facade = facade;
        m_Parent = parent;
        // This first snapshot is only the starting value; refresh reads the array info again
        // before splitting the drives.
        m_SAInfo = m_Facade.getStorageArrayInfo( );
        m_QuickHelp = new QuickHelpButton( Resource.getString( "PDFD_QUICK_HELP_TEXT" ), Resource.getString( "PDFD_QUICK_HELP" ), m_HelpBroker );
        m_TotalDrives = m_Facade.getStorageArrayInfo( ).getDriveInfos( ).length;
        setLayout(new BorderLayout());
        
        // Gather all northern GUI items in one panel
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
        // Matching the panel background makes the read-only text area look like a plain label.
        tempText.setBackground(getBackground());
        tempText.setText(Resource.getString("PDFD_SELECT_DRIVE_INSTRUCTION"));
        northPanel.add(tempText);
        quickHelpPanel.add( m_QuickHelp );
	    northPanel.add( quickHelpPanel );
        // Row 1: selected packages text box with titled border
        selectedPkgPanel.setLayout(new BorderLayout());
        selectedPkgPanel.setBorder(new TitledBorder(Resource.getString("PDFD_SELECTED_PKG_PANEL_BORDER")));
        selectedPkgPanel.add(BorderLayout.CENTER, m_SelectedPkgText);
        northPanel.add(selectedPkgPanel);
        
        add(northPanel, BorderLayout.NORTH);
        
        //Create a table and its model
        m_CompatibleDriveModel = new DriveCandidatesTableModel(this);
        // Each table gets its own model instance, so the two tabs hold separate row data.
        m_IncompatibleDriveModel = new DriveCandidatesTableModel(this);
        m_CompatibleDriveTable = new SortEnabledJTable(m_CompatibleDriveModel);
        m_IncompatibleDriveTable = new SortEnabledJTable(m_IncompatibleDriveModel);
        
        // Compatible table settings
        m_CompatibleDriveTable.setShowGrid(false);
        // Multiple-interval selection lets the user pick any set of drives, including non-adjacent
        // rows, and the listener added below sees every change.
        m_CompatibleDriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_CompatibleDriveTable.setCellSelectionEnabled(false);
        m_CompatibleDriveTable.setRowSelectionAllowed(true);
        m_CompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_CompatibleDriveTable.setVisible(true);
        // With auto-creation off, the columns created when the table was built are kept instead of
        // being rebuilt if the model later reports a structure change.
        m_CompatibleDriveTable.setAutoCreateColumnsFromModel(false);
        // Add listeners
        m_CompatibleDriveTable.getSelectionModel().addListSelectionListener(this);
        
        // Incompatible table settings
        m_IncompatibleDriveTable.setShowGrid(false);
        m_IncompatibleDriveTable.setCellSelectionEnabled(false);
        // Row selection is off and no selection listener is attached, so drives in this table can
        // never reach the parent's selected drive list.
        m_IncompatibleDriveTable.setRowSelectionAllowed(false);
        m_IncompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_IncompatibleDriveTable.setVisible(true);
        m_IncompatibleDriveTable.setAutoCreateColumnsFromModel(false);
        
        // Center panel components
        tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
        m_CompatibleDriveTableScrollPane = new JScrollPane(m_CompatibleDriveTable);
        m_IncompatibleDriveTableScrollPane = new JScrollPane(m_IncompatibleDriveTable);
        
        // Create tabbed pane for compatible and incompatible drive tables
        JTabbedPane tableTabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tableTabbedPane.addTab(Resource.getString("PDFD_SELECT_DRIVE_COMPATIBLE_TAB_TITLE"), m_CompatibleDriveTableScrollPane);
        tableTabbedPane.addTab(Resource.getString("PDFD_SELECT_DRIVE_IMCONPATIBLE_TAB_TITLE"), m_IncompatibleDriveTableScrollPane);
        // Tab switches are watched so the Select All button and count text appear only on the
        // compatible tab.
        tableTabbedPane.addChangeListener(this);
        
        tablePanel.add(tableTabbedPane);
        
        // Add selected drives and "select all" button to the single row at the bottom
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
        // At construction the compatible list is still empty, so the text reads against a total of
        // 0 until refresh fills the lists.
        arguments[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        arguments[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setBackground(getBackground());
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), arguments));
        bottomPanel.add(m_SelectedDriveDynamicText);
        bottomPanel.add(Box.createHorizontalStrut(150));
        bottomPanel.add(m_SelectAllButton);
        m_SelectAllButton.setMnemonic(Resource.getChar("PDFD_SELECT_DRIVE_SELECT_ALL_BUTTON_MNEMONIC"));
        // Add panels
        tablePanel.add(bottomPanel);
        // Add the whole panel to the center of the dialog
        add(tablePanel, BorderLayout.CENTER);

        m_SelectAllButton.addActionListener(this);
    }
    
    public void actionPerformed(ActionEvent event)
    {
        // selectAll changes the compatible table's selection model, which fires a selection event.
        // valueChanged then records every compatible row in the parent wizard.
        if(event.getSource() == m_SelectAllButton)
        {
            //Select all rows of compatible drive table
            m_CompatibleDriveTable.selectAll();
        }
    }
    
    /**
     * Rebuilds the parent's selection from scratch on every selection event instead of applying
     * only the change. This keeps the parent's drive and package lists equal to the table's
     * current selection.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        Object[] arguments = new Object[2];
        DriveTableDisplayedInfo driveInfo = null;
        
        // Clear the selected drive and package vectors
        m_Parent.getSelectedDrives().removeAllElements();
        m_Parent.getFinalSelectedPackages().clear();
        
        for(int i = 0; i < m_CompatibleDriveModel.getRowCount(); i++)
        {
            if(m_CompatibleDriveTable.getSelectionModel().isSelectedIndex(i))
            {   
                driveInfo = (DriveTableDisplayedInfo)(m_CompatibleDriveModel.getObjectAtRow(i));
                m_Parent.getSelectedDrives().add(driveInfo);

                // Update the selected packages vector in ParallelDriveDownloadWizard
                if(!m_Parent.getFinalSelectedPackages().contains(driveInfo.getPackage()))
                {
                    m_Parent.getFinalSelectedPackages().add(driveInfo.getPackage());
                }
            }
        }
        
        // The total is the size of the compatible drive list, which also counts drives whose table
        // row could not be built. The Next/Finish button below is enabled for one or more selected
        // drives and disabled for none.
        arguments[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        arguments[1] = Integer.toString(m_CompatibleDriveList.size());
        // Update the display
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), arguments));
        
        // Enable or disable the "Finish" button
        m_Parent.setNextFinishButtonEnabled(m_Parent.getSelectedDrives().size() > 0);
    }
    
    public void stateChanged(ChangeEvent e)
    {
        // The cast holds because this listener is registered only on the tab pane built in the
        // constructor.
        JTabbedPane tabbedPane = (JTabbedPane)e.getSource();
        
        // Tabs are told apart by comparing the selected component with the two scroll panes by
        // identity; any other component leaves visibility unchanged.
        if(tabbedPane.getSelectedComponent() == m_CompatibleDriveTableScrollPane)
        {
            // Show the "Select All" button and the selection count
            m_SelectAllButton.setVisible(true);
            m_SelectedDriveDynamicText.setVisible(true);
        }
        else if(tabbedPane.getSelectedComponent() == m_IncompatibleDriveTableScrollPane)
        {
            // Hide the "Select All" button and the selection count
            m_SelectAllButton.setVisible(false);
            m_SelectedDriveDynamicText.setVisible(false);
        }
    }
    
    /**
     * Rebuilds both tables in this order: re-read the array info, split the drives, turn each
     * drive into a DriveTableDisplayedInfo row, then redraw the count text. The order matters
     * because the split reads m_SAInfo and the row building reads the lists the split produces.
     */
    void refresh()
    {
        int i = 0;
        int j = 0;
        DrivePackageWrapper pkg = null;
        DriveFWAttributes driveAttrib = null;
        Object[] arguments = new Object[2];
        
        m_SAInfo = m_Facade.getStorageArrayInfo( );
        m_SelectedPkgText.setBackground(getBackground());
        // The package summary comes from the same getSelectedPackages list that the split and the
        // package matching below use.
        m_SelectedPkgText.setText(getSelectedPkgString());
        calculateCompatibleAndIncompatibleDrives();
        
        // Compatible drives table
        m_CompatibleDrivesDisplayedInfo.removeAllElements();
        for(i = 0; i < m_CompatibleDriveList.size(); i++)
        {
            // If the drive is a Sun one, a conversion is needed to compare the
            // vendor and product ID.

            driveAttrib= new DriveFWAttributes((DriveInfo)m_CompatibleDriveList.elementAt(i));
            // The attributes are rebuilt from the DriveInfo here, separately from the split. For
            // drives that isSunDrive flags, vendor and product ID are replaced by the converted
            // values, while the revision already set by the constructor is passed back in
            // unchanged.
            DriveInfo tempDriveInfo = (DriveInfo)m_CompatibleDriveList.elementAt(i);
            if(ParallelDriveDownloadUtil.isSunDrive(tempDriveInfo.getProductID()) == true)
            {
                // Keep the firmware revision the drive already has
                driveAttrib.setAttributes(ParallelDriveDownloadUtil.getSunDriveVendorID(tempDriveInfo.getProductID()), 
                                          ParallelDriveDownloadUtil.stripSunDriveSerial(tempDriveInfo.getProductID()), 
                                          driveAttrib.getFWRevision());
            }
            // pkg is reset for each drive, so a drive that matches nothing does not inherit the
            // previous drive's package. The first package in getSelectedPackages order that
            // matches is used.
            pkg = null;
            for(j = 0; j < m_Parent.getSelectedPackages().size(); j++)
            {
                DrivePackageWrapper candidatePkg = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(j);
                if(ParallelDriveDownloadUtil.isCompatible(candidatePkg, driveAttrib) == true)
                {
                    pkg = candidatePkg;
                    break;
                }         
            }
            // If there is no matched package, a null package is passed to the DriveTableDisplayedInfo
            try
            {
                m_CompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo(((DriveInfo)m_CompatibleDriveList.elementAt(i)), pkg, m_Facade));
            }
            catch(InstantiationException exception)
            {
                // A drive whose row cannot be built is left out of the table but stays in
                // m_CompatibleDriveList, so the total in the count text can exceed the number of
                // rows.
                Trace.println(51, "This compatible drive info is invalid.");
            }
        }
        m_CompatibleDriveModel.setData(m_CompatibleDrivesDisplayedInfo.toArray( ) );

        // Incompatible drives table
        m_IncompatibleDrivesDisplayedInfo.removeAllElements();
        for(i = 0; i < m_IncompatibleDriveList.size(); i++)
        {
            // Pass a null package for incompatible drives
            try
            {
                // Drives end up here either because no selected package matched them or because
                // the status or offline check rejected them; in both cases they carry no package.
                m_IncompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo(((DriveInfo)m_IncompatibleDriveList.elementAt(i)), null, m_Facade));
            }
            catch(InstantiationException exception)
            {
                Trace.println(51, "This incompatible drive info is invalid");
            }
        }
        m_IncompatibleDriveModel.setData(m_IncompatibleDrivesDisplayedInfo.toArray( ) );

        // The selected count is read from the parent as it stands, because refresh does not clear
        // the parent's selected drives itself. The button is still disabled afterwards.
        arguments[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        arguments[1] = Integer.toString(m_CompatibleDriveList.size());
        // Update the display
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), arguments));
        // Disable the 'finish' button until drives are selected
        m_Parent.setNextFinishButtonEnabled(false);
    }
    
    // Build a string of selected packages for the info panel
    private String getSelectedPkgString()
    {
        // Returns the heading followed by each package's model and revision in parentheses. For
        // example, packages A rev 1 and B rev 2 give heading + "A" + left + "1" + right + comma +
        // "B" + left + "2" + right. With no selected packages, only the heading is returned.
        DrivePackageWrapper selectedPkg = null;
        StringBuffer selectedPkgString = new StringBuffer("");
        
        // Display "Selected packages:"
        selectedPkgString.append(Resource.getString("PDFD_SELECT_DRIVE_SELECTED_FW_TEXT"));
        
        // Loop through all selected packages and append model and firmware revision
        for(int i = 0; i < m_Parent.getSelectedPackages().size(); i++)
        {
            selectedPkg = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i);
            selectedPkgString.append(selectedPkg.getDriveModel());
            selectedPkgString.append(Resource.getString("PDFD_LEFT_PARAM"));
            selectedPkgString.append(selectedPkg.getFirmwareRevision());
            selectedPkgString.append(Resource.getString("PDFD_RIGHT_PARAM"));
            // The separator is appended only between entries, never after the last one.
            if(i < m_Parent.getSelectedPackages().size() - 1)
            {
                selectedPkgString.append(Resource.getString("PDFD_COMMA"));
            }
        }
        
        return selectedPkgString.toString();
    }
    
    // Recalculate compatible and incompatible drive lists
    private void calculateCompatibleAndIncompatibleDrives()
    {
        // Splits every drive of the current snapshot, in array order, into the compatible or
        // incompatible list. A drive is compatible only if it passes the status and offline check
        // and matches at least one of the parent's selected packages.
        DriveInfo[] allDrives = m_SAInfo.getDriveInfos();
        DrivePackageWrapper pkg = null;
        int k = 0;
        // One attributes object is reused for every drive. setAttributes refills it for each drive
        // before any compatibility check reads it.
        DriveFWAttributes driveAttrib = new DriveFWAttributes( );
        
        // Both lists are cleared first, so repeated refreshes do not pile up duplicate drives.
        m_CompatibleDriveList.removeAllElements();
        m_IncompatibleDriveList.removeAllElements();
        
        // Loop through all drives to check if they are compatible
        for(k = 0; k < allDrives.length; k++)
        {
            // Reject drives in an unsupported status and offline drives
            DriveStatus status = allDrives[k].getStatus();
            // Drives whose status value is 4 or 6, or that are offline, skip matching and go
            // straight to the incompatible list.
            if ((status.getValue() != 4)   &&
                (status.getValue() != 6)              &&
                (allDrives[k].getOffline() == false))
            {
                boolean addedFlag = false;
                String vendorID, productID;
                // If the drive is a Sun one, a conversion is needed to compare the
                // vendor and product ID.
                if(ParallelDriveDownloadUtil.isSunDrive(allDrives[k].getProductID()) == true)
                {
                    vendorID = ParallelDriveDownloadUtil.getSunDriveVendorID(allDrives[k].getProductID());
                    productID = ParallelDriveDownloadUtil.stripSunDriveSerial(allDrives[k].getProductID());
                }
                else
                {
                    vendorID = allDrives[k].getManufacturer();
                    productID = allDrives[k].getProductID();
                }    
                
                // The drive's software version serves as its firmware revision for the
                // compatibility check.
                driveAttrib.setAttributes(vendorID, productID, allDrives[k].getSoftwareVersion());
                
                // Loop through the selected packages to see if the drive is compatible
                for(int i = 0; i < m_Parent.getSelectedPackages().size() ; i++)
                {
                    pkg = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i);
                    
                    // One matching package is enough; the break stops the search so the drive is
                    // added to the compatible list exactly once.
                    if(ParallelDriveDownloadUtil.isCompatible(pkg, driveAttrib) == true)
                    {
                        // Add the drive to the compatible list
                        m_CompatibleDriveList.add(allDrives[k]);
                        addedFlag = true;
                        break;
                    }
                }

                // A drive needs to be added only to one list
                // If it hasn't been added in the preceding loop, it must be incompatible
                if(addedFlag == false)
                {
                    // Add the drive to the incompatible list
                    m_IncompatibleDriveList.add(allDrives[k]);   
                }
            }
            else
            {
                // Add the drive to the incompatible list
                m_IncompatibleDriveList.add(allDrives[k]);   
            }
        }                                                                          
    }
}
