package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.advanced.DriveFWAttributes;
import zaltevo.v1153api1.sam.advanced.DrivePackageWrapper;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.DriveStatus;

import java.awt.BorderLayout;
import java.awt.Container;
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

/**
 * SelectDrivePanel is a panel in the ParallelDriveDownload wizard.
 * This panel provides the user with several tables. The one that is visible by default is the
 * Compatible Drives table, listing all the Possible Drives the user can download the firmware package to.
 * The other tab will show the Incompatible Drives table, listing all the Drives that are incompatible with the
 * firmware packages the user selected.
 *  
 */
public class SelectDrivePanel 
    extends JPanel
    implements ActionListener, ListSelectionListener, ChangeListener {

    private HelpBroker               m_HelpBroker;
    private JButton                  m_QuickHelp;

    private TextAreaNoFocus          m_SelectedPkgText;
    private SortEnabledJTable        m_CompatibleDriveTable;
    private SortEnabledJTable        m_IncompatibleDriveTable;
    private TextAreaNoFocus          m_SelectedDriveDynamicText;
    private int                      m_TotalDrives;
    private JButton                  m_SelectAllButton;
    
 
    private JScrollPane              m_CompatibleDriveTableScrollPane;
    private JScrollPane              m_IncompatibleDriveTableScrollPane;
    
    // List of compatible and incompatible drives.
    private SortEnabledTableModel    m_CompatibleDriveModel;
    private SortEnabledTableModel    m_IncompatibleDriveModel; 

    // list of displayed rows for the compat/incompat drives
    private Vector                   m_CompatibleDrivesDisplayedInfo;
    private Vector                   m_IncompatibleDrivesDisplayedInfo;  

    
    // list of all compatible/incompatible drives based on drive state and selected packages
    private Vector                   m_CompatibleDriveList;
    private Vector                   m_IncompatibleDriveList;
    
    // parent facade
    private StorageArrayFacade       m_Facade;
    
    // reference to parent 
    private ParallelDriveDownloadWizard m_Parent;

    private StorageArrayInfo            m_SAInfo;
    
    SelectDrivePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent, HelpBroker broker) {
        m_SelectedPkgText = new TextAreaNoFocus();
        m_SelectedDriveDynamicText = new TextAreaNoFocus();
        m_TotalDrives = 0;
        m_SelectAllButton = new JButton(Resource.getString("PDFD_SELECT_ALL_BUTTON_TEXT"));

        m_CompatibleDrivesDisplayedInfo = new Vector();
        m_IncompatibleDrivesDisplayedInfo = new Vector();

        m_CompatibleDriveList = new Vector();
        m_IncompatibleDriveList = new Vector();

        TextAreaNoFocus instructionText = new TextAreaNoFocus();
        JPanel packagePanel = new JPanel();
        JPanel bottomPanel = new JPanel();
        JPanel centerPanel = new JPanel();
        JPanel headingPanel = null;
        JPanel topPanel = new JPanel();
        Object[] messageArguments = new Object[2];

        JPanel    qhPanel = new  JPanel(new FlowLayout(FlowLayout.LEFT));

        m_HelpBroker = broker;
        m_Facade = facade;
        m_Parent = parent;
        m_SAInfo = m_Facade.getStorageArrayInfo();

        m_QuickHelp = new QuickHelpButton(Resource.getString("PDFD_QUICK_HELP_TEXT"),
                                          Resource.getString("PDFD_QUICK_HELP"),
                                          m_HelpBroker);
        JPanel panel5 = null;

        /*
         * Keep track of how many drives we started with.
         */
      

        m_TotalDrives = m_Facade.getStorageArrayInfo().getDriveInfos().length;
        this.setLayout(new BorderLayout());

        // add instruction text and qhPanel to topPanel
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        instructionText.setBackground(this.getBackground());
        instructionText.setText(Resource.getString("PDFD_SELECT_DRIVE_INSTRUCTION"));
        topPanel.add(instructionText);
        qhPanel.add(m_QuickHelp);
        topPanel.add(qhPanel);
    
        // the selected package text itself is filled in by refresh()
        packagePanel.setLayout(new BorderLayout());
        packagePanel.setBorder(new TitledBorder(Resource.getString("PDFD_SELECTED_PKG_PANEL_BORDER")));
        packagePanel.add(BorderLayout.CENTER, m_SelectedPkgText);
        topPanel.add(packagePanel);
        this.add(topPanel, BorderLayout.NORTH);

        // initialize the table models
        m_CompatibleDriveModel = new DriveCandidatesTableModel(this);
        m_IncompatibleDriveModel = new DriveCandidatesTableModel(this);
        m_CompatibleDriveTable = new SortEnabledJTable(m_CompatibleDriveModel);
        m_IncompatibleDriveTable = new SortEnabledJTable(m_IncompatibleDriveModel);

        // initialize the compatible drive table
        m_CompatibleDriveTable.setShowGrid(false);
        m_CompatibleDriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_CompatibleDriveTable.setCellSelectionEnabled(false);
        m_CompatibleDriveTable.setRowSelectionAllowed(true);
        m_CompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_CompatibleDriveTable.setVisible(true);
        m_CompatibleDriveTable.setAutoCreateColumnsFromModel(false);
        m_CompatibleDriveTable.getSelectionModel().addListSelectionListener(this);

        // initalize the incompatible drive table
        m_IncompatibleDriveTable.setShowGrid(false);
        m_IncompatibleDriveTable.setCellSelectionEnabled(false);
        m_IncompatibleDriveTable.setRowSelectionAllowed(false);
        m_IncompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_IncompatibleDriveTable.setVisible(true);
        m_IncompatibleDriveTable.setAutoCreateColumnsFromModel(false);

       
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));

        m_CompatibleDriveTableScrollPane = new JScrollPane(m_CompatibleDriveTable);
        m_IncompatibleDriveTableScrollPane = new JScrollPane(m_IncompatibleDriveTable);

        // this is the tabbed pane that allows the user to switch of tabs which are going to be compatible and
        // incompatible drive tables
        JTabbedPane jTabbedPane = new JTabbedPane(JTabbedPane.TOP);
        jTabbedPane.addTab(Resource.getString("PDFD_SELECT_DRIVE_COMPATIBLE_TAB_TITLE"),
                           m_CompatibleDriveTableScrollPane);
        jTabbedPane.addTab(Resource.getString("PDFD_SELECT_DRIVE_IMCONPATIBLE_TAB_TITLE"),
                           m_IncompatibleDriveTableScrollPane);
        jTabbedPane.addChangeListener(this);

        centerPanel.add(jTabbedPane);

        // add panels to the bottom panel
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
        messageArguments[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        messageArguments[1] = Integer.toString(m_CompatibleDriveList.size());
        
        m_SelectedDriveDynamicText.setBackground(this.getBackground());

        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), 
                                                                            messageArguments));
        bottomPanel.add(m_SelectedDriveDynamicText);
        bottomPanel.add(Box.createHorizontalStrut(150));
        bottomPanel.add(m_SelectAllButton);
        m_SelectAllButton.setMnemonic(Resource.getChar("PDFD_SELECT_DRIVE_SELECT_ALL_BUTTON_MNEMONIC"));
        centerPanel.add(bottomPanel);
        this.add(centerPanel, BorderLayout.CENTER);
        m_SelectAllButton.addActionListener(this);
    }

    /**
     * Method which is called in response to button currentItem events.
     * 
     * @param e ActionEvent object.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_SelectAllButton) {
            m_CompatibleDriveTable.selectAll();
        }
    }

    /**
     * Implementaion of ListSelectionListener Interface method
     * 
     * @param e ListSeleciton Event
     */
    public void valueChanged(ListSelectionEvent e) {
        Object[] messageArguments = new Object[2];
        DriveTableDisplayedInfo currentDriveInfo = null;

        m_Parent.getSelectedDrives().removeAllElements();
        m_Parent.getFinalSelectedPackages().clear();

        for (int i = 0; i < m_CompatibleDriveModel.getRowCount(); i++) {
            if (m_CompatibleDriveTable.getSelectionModel().isSelectedIndex(i)) {
                currentDriveInfo = (DriveTableDisplayedInfo)m_CompatibleDriveModel.getObjectAtRow(i);
                m_Parent.getSelectedDrives().add(currentDriveInfo);
                
                // now add these package as we can download the packages if only there is any drive to download
                if (!m_Parent.getFinalSelectedPackages().contains(currentDriveInfo.getPackage())) {
                    m_Parent.getFinalSelectedPackages().add(currentDriveInfo.getPackage());
                }
            }
        }
        
        messageArguments[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        messageArguments[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), 
                                                                                                    messageArguments));
        m_Parent.setNextFinishButtonEnabled(m_Parent.getSelectedDrives().size() > 0);
    }

    /**
     * Implementation of the ChangeListener interface method
     * @param e ChangeEvent
     */
    public void stateChanged(ChangeEvent e) {
        JTabbedPane jTabbedPane = (JTabbedPane) e.getSource();
        if (jTabbedPane.getSelectedComponent() == m_CompatibleDriveTableScrollPane) {
            m_SelectAllButton.setVisible(true);
            m_SelectedDriveDynamicText.setVisible(true);
        }
        else if (jTabbedPane.getSelectedComponent() == m_IncompatibleDriveTableScrollPane) {
            m_SelectAllButton.setVisible(false);
            m_SelectedDriveDynamicText.setVisible(false);
            
        }
    }

    void refresh() {
        int driveCount = 0;
        int compatibleDrive = 0;
        DriveTableDisplayedInfo displayedRow = null;  // used for creating entire row list for table
        Drive currentDriveInfo = null;  //  temporary drive class for current drive in vector loop
        DrivePackageWrapper currentPackage = null;  // matching package temp storage
        DriveFWAttributes driveAttributes = null;  // used to compare vs. drive attributes
        Object[] messageArguments = new Object[2];

        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_SelectedPkgText.setBackground(this.getBackground());
        m_SelectedPkgText.setText(getSelectedPkgString());
        
        // calculate the compatible and incompatible drive list
        calculateCompatibleAndIncompatibleDrives();

        // *** build compatible drive list ***
        m_CompatibleDrivesDisplayedInfo.removeAllElements();

        for (driveCount = 0; driveCount < m_CompatibleDriveList.size(); driveCount++) {
            driveAttributes = new DriveFWAttributes((DriveInfo) m_CompatibleDriveList.elementAt(driveCount));
            // is it a SUN drive?  if yes, use its vendor ID and the product ID without serial
            currentDriveInfo = (DriveInfo) m_CompatibleDriveList.elementAt(driveCount);

            if (ParallelDriveDownloadUtil.isSunDrive(currentDriveInfo.getProductID())) {
                driveAttributes.setAttributes(ParallelDriveDownloadUtil.getSunDriveVendorID(currentDriveInfo.getProductID()), 
                                              ParallelDriveDownloadUtil.stripSunDriveSerial(currentDriveInfo.getProductID()), 
                                              driveAttributes.getFWRevision());
            }

            // find the first compatible package
            currentPackage = null;

            for (int packageCount = 0; packageCount < m_Parent.getSelectedPackages().size(); packageCount++) {
                currentPackage = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(packageCount);

                if (ParallelDriveDownloadUtil.isCompatible(currentPackage, driveAttributes, ParallelDriveDownloadUtil.DRIVE_PACKAGE)) {
                    break;
                }
                
                currentPackage = null;
            }
            try {
            displayedRow = new DriveTableDisplayedInfo((DriveInfo) m_CompatibleDriveList.elementAt(driveCount), 
                                                                  currentPackage, 
                                                                  m_Facade);
            
            // insert compatible record
            m_CompatibleDrivesDisplayedInfo.add(displayedRow);
            } catch (InstantiationException e) {
                Trace.println(51, "This compatible drive info is invalid.");
            }            
        }

        m_CompatibleDriveModel.setData(m_CompatibleDrivesDisplayedInfo);

        // *** build incompatible drive list ***
        m_IncompatibleDrivesDisplayedInfo.removeAllElements();

        for (driveCount = 0; driveCount < m_IncompatibleDriveList.size(); driveCount++) {
            try {
                displayedRow = new DriveTableDisplayedInfo((DriveInfo) m_IncompatibleDriveList.elementAt(driveCount), 
                                                                     null, 
                                                                     m_Facade);
                
                m_IncompatibleDrivesDisplayedInfo.add(displayedRow);
            } catch (InstantiationException e) {
                Trace.println(51, "This incompatible drive info is invalid");
            }            
        }

        m_IncompatibleDriveModel.setData(m_IncompatibleDrivesDisplayedInfo);

            messageArguments[0] = Integer.toString(m_Parent.getSelectedDrives().size());
            messageArguments[1] = Integer.toString(m_CompatibleDriveList.size());

        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"),
                                                                                                    messageArguments));
        m_Parent.setNextFinishButtonEnabled(false);
    }

    private String getSelectedPkgString() {
        StringBuffer pkgStringBuffer = new StringBuffer("");
        DrivePackageWrapper tempPackage = null;
        pkgStringBuffer.append(Resource.getString("PDFD_SELECT_DRIVE_SELECTED_FW_TEXT"));

        for (int i = 0; i < m_Parent.getSelectedPackages().size(); i++) {
            tempPackage = (DrivePackageWrapper) m_Parent.getSelectedPackages().elementAt(i);
            pkgStringBuffer.append(tempPackage.getDriveModel());
            pkgStringBuffer.append(Resource.getString("PDFD_LEFT_PARAM"));
            pkgStringBuffer.append(tempPackage.getFirmwareRevision());
            pkgStringBuffer.append(Resource.getString("PDFD_RIGHT_PARAM"));

            if (i < m_Parent.getSelectedPackages().size() - 1) {
                pkgStringBuffer.append(Resource.getString("PDFD_COMMA"));
            }
        }

        return pkgStringBuffer.toString();
    }  
 
   
    /*
     * This method determines which drives in the storage array can be migrated to, and which cannot.
     * It sets the values of compatibleDriveList and incompatibleDriveList.
     */
    private void calculateCompatibleAndIncompatibleDrives() {
        DriveInfo[] driveInfoData = m_SAInfo.getDriveInfos();
        DriveInfo currentDriveInfoData = null;  //  temporary drive class for current drive in vector loop
        DriveStatus currentDriveStatus = null;
        int driveCount = 0;
        DriveFWAttributes driveAttributes = new DriveFWAttributes();

        // clean up incompatible and compatible drive lists
        m_CompatibleDriveList.removeAllElements();
        m_IncompatibleDriveList.removeAllElements();

        for (driveCount = 0; driveCount < driveInfoData.length; driveCount++) {
            currentDriveInfoData = driveInfoData[driveCount];
            currentDriveStatus = currentDriveInfoData.getStatus();

            if ((currentDriveStatus.getValue() != DriveStatus.DRIVE_STAT_BYPASSED) && 
                (currentDriveStatus.getValue() != DriveStatus.DRIVE_STAT_REMOVED)&&(!currentDriveInfoData.getOffline())) {

                boolean added = false;

                // is it a SUN drive?  if yes, use its vendor ID
                // and have the serial number stripped off the product ID.
                String manufacturer = null;
                String product = null;

                if (ParallelDriveDownloadUtil.isSunDrive(currentDriveInfoData.getProductID())) {
                    manufacturer = ParallelDriveDownloadUtil.getSunDriveVendorID(currentDriveInfoData.getProductID());
                    product = ParallelDriveDownloadUtil.stripSunDriveSerial(currentDriveInfoData.getProductID());
                } else {
                    manufacturer = currentDriveInfoData.getManufacturer();
                    product = currentDriveInfoData.getProductID();
                }

                driveAttributes.setAttributes(manufacturer, product, currentDriveInfoData.getSoftwareVersion());

                // comparing this drive vs. every package until the first match.

                for (int packageCount = 0; packageCount < m_Parent.getSelectedPackages().size(); packageCount++) {
                    if (ParallelDriveDownloadUtil.isCompatible(
                            (DrivePackageWrapper) m_Parent.getSelectedPackages().elementAt(packageCount), 
                            driveAttributes, ParallelDriveDownloadUtil.DRIVE_PACKAGE)) {
                        // compatible drive
                        if (!added) {
                            m_CompatibleDriveList.add(currentDriveInfoData);
                            added = true;
                        }
                    }

                    if (added) {
                        // we already added this drive to the compatible drive list
                        // no need to parse for more matches.
                        // so, break out.
                        break;
                    }
                }

                if (!added) {
                    // this is an incompatible drive
                    m_IncompatibleDriveList.add(currentDriveInfoData);
                }
            } else {
                // drives with an excluded status or offline drives are incompatible.
                m_IncompatibleDriveList.add(currentDriveInfoData);
            }
        }
    }

    /**************************************************************************************************
     *  Drive table model
     **************************************************************************************************/
    private static class DriveCandidatesTableModel extends SortEnabledTableModel {
        /**
         * Number of columns displayed in the Drive Candidates Table.
         */
        public static final int NUM_COLUMNS = 10;

        /**
         * This is the column index of the vendor name.
         */
        public static final int VENDOR_COLUMN = 0;

        /**
         * This is the column index of the product id.
         */
        public static final int PRODUCT_ID_COLUMN = 1;

        /**
         * This is the column index of the tray.
         */
        public static final int TRAY_COLUMN = 2;

        /**
         * This is the column index of the slot.
         */
        public static final int SLOT_COLUMN = 3;

        /**
         * column index of the drive media type.
         */
        public static final int TYPE_COLUMN = 4;

        /**
         * Firmware version column index.
         */
        public static final int CURRENT_FW_COLUMN = 5;

        /**
         * Proposed firmware column index.
         */
        public static final int PROPOSED_FW_COLUMN = 6;

        /**
         * Drive status column index.
         */
        public static final int STATUS_COLUMN = 7;

        /**
         * Volume group column index.
         */
        public static final int VOLUME_GRP_COLUMN = 8;

        /**
         * Mode column index.
         */
        public static final int MODE_COLUMN = 9;

        private String[] m_ColumnHeadings;
        private final SelectDrivePanel owner;

        /**
         * Constructs empty drive candidates table model.
         */
        public DriveCandidatesTableModel(SelectDrivePanel selectdrivepanel) {
            owner = selectdrivepanel;
            setHeadings();
        }

        /**
         * Sets all headings in the table column.
         */
        public void setHeadings() {
            m_ColumnHeadings = new String[10];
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

        /**
         * This method should return the number of columns in the model.
         *
         * @return The total number of columns in the candidates table model.
         */
        public int getColumnCount() {
            return NUM_COLUMNS;
        }

        /**
         * Returns the name of the selected column index.
         *
         * @param col The column index to retrieve the heading for.
         *
         * @return The column heading, or an empty string if an invalid column index is specified.
         */
        public String getColumnName(int col) {
            String name = "";

            if ((col >= 0) && (col < m_ColumnHeadings.length)) {
                name = m_ColumnHeadings[col];
            }

            return name;
        }

        /**
         * Returns the value of the given column for the given row object.
         *
         * @return The object representing a single cell of the table, or an empty string if an illegal column
         *         index is specified.
         */

        protected Object getColumnAt(Object obj, int col) {     
        	Object data = new Object();
        	switch (col) {
                case VENDOR_COLUMN:
                    data = ((DriveTableDisplayedInfo) obj).getVendor();
                    break;
                case PRODUCT_ID_COLUMN:
                    data = ((DriveTableDisplayedInfo) obj).getProductID();
                    break;
                case TRAY_COLUMN:
                    data = ((DriveTableDisplayedInfo) obj).getTray();
                    break;
                case SLOT_COLUMN:
                    data = ((DriveTableDisplayedInfo) obj).getSlot();
                    break;
                case TYPE_COLUMN:
                    data = ((DriveTableDisplayedInfo) obj).getType();
                    break;
                case CURRENT_FW_COLUMN:
                    data = ((DriveTableDisplayedInfo) obj).getCurrentFW();
                    break;
                case PROPOSED_FW_COLUMN:
                    data = ((DriveTableDisplayedInfo) obj).getProposedFW();
                    break;
                case STATUS_COLUMN:
                    data = ((DriveTableDisplayedInfo) obj).getStatus();
                    break;
                case VOLUME_GRP_COLUMN:
                    data = ((DriveTableDisplayedInfo) obj).getVolumeGroup();
                    break;
                case MODE_COLUMN:
                    data = ((DriveTableDisplayedInfo) obj).getMode();
                    break;
                default:
                    data = "";
                    break;
            }       
            return data;
        }
    }     
}
