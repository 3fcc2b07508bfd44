package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.DriveFWAttributes;
import zaltevo.v0912api01.sam.util.DrivePackageWrapper;
import zaltevo.v0912api01.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.Drive;
import zaltevo.v0912api01.symbol.DriveStatus;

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

/**
 * This class represents the panel that displays the set of drives that
 * are compatible with the selected firmware packages. From this set, the user
 * chooses the drives to download the selected packages to.
 *
 * This class implements the <code>valueChanged(ListSelectionEvent)</code> method
 * of <code>ListSelectionListener</code> so that each time the user updates the selection
 * of drives, the selection summary is updated.
 *
 */
public class SelectDrivePanel extends JPanel implements ActionListener, ListSelectionListener, ChangeListener
{

    /**********************************************************/
    /*************      Private members       ************/
    /**********************************************************/
    // Help related.
    private HelpBroker m_HelpBroker;
    private JButton m_QuickHelp;

    // GUI components for NORTH.
    private TextAreaNoFocus m_SelectedPkgText = new TextAreaNoFocus();

    // GUI components for CENTER.
    private SortEnabledJTable m_CompatibleDriveTable;

    private SortEnabledJTable m_IncompatibleDriveTable;

    private TextAreaNoFocus m_SelectedDriveDynamicText = new TextAreaNoFocus();

    private int m_TotalDrives = 0;

    private JButton m_SelectAllButton = new JButton(Resource.getString("PDFD_SELECT_ALL_BUTTON_TEXT"));

    private JScrollPane m_CompatibleDriveTableScrollPane;

    private JScrollPane m_IncompatibleDriveTableScrollPane;

    private SortEnabledTableModel m_CompatibleDriveModel;

    private SortEnabledTableModel m_IncompatibleDriveModel;

    private Vector m_CompatibleDrivesDisplayedInfo = new Vector();

    private Vector m_IncompatibleDrivesDisplayedInfo = new Vector();

    // Private variables for holding information.
    private Vector m_CompatibleDriveList = new Vector();

    private Vector m_IncompatibleDriveList = new Vector();

    private StorageArrayFacade m_Facade;

    private ParallelDriveDownloadWizard m_Parent;

    private StorageArrayInfo m_SAInfo;


    /**
     * Constructor.
     *
     * @param facade <code>StorageArrayFacade</code> object.
     * @param parent <code>ParallelDriveDownloadWizard</code> object.
     * @param hb <code>HelpBroker</code> object.
     */
    SelectDrivePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent, HelpBroker hb)
    {

        TextAreaNoFocus instructionText = new TextAreaNoFocus();
        JPanel northPanel = new JPanel();
        JPanel northInnerPanel = new JPanel();

        JPanel centerPanel = new JPanel();
        JPanel southInnerPanel = new JPanel();

        Object[] params = new Object[2];

        JPanel quickHelpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        m_HelpBroker = hb;
        m_Facade = facade;
        m_Parent = parent;

        //////////////////////////////////
        // Set up local variables here. //
        //////////////////////////////////
        m_SAInfo = m_Facade.getStorageArrayInfo();

        m_QuickHelp = new QuickHelpButton(Resource.getString("PDFD_QUICK_HELP_TEXT"),
                                          Resource.getString("PDFD_QUICK_HELP"), m_HelpBroker);

        m_TotalDrives = m_Facade.getStorageArrayInfo().getDriveInfos().length;


        setLayout(new BorderLayout());
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));

        ////////////////////////////////
        // Set up the NORTH section. //
        ////////////////////////////////

        instructionText.setBackground(this.getBackground());
        instructionText.setText(Resource.getString("PDFD_SELECT_DRIVE_INSTRUCTION"));

        northPanel.add(instructionText);
        quickHelpPanel.add(m_QuickHelp);

        northPanel.add(quickHelpPanel);

        // Set up a inner JPanel here.
        northInnerPanel.setLayout(new BorderLayout());
        northInnerPanel.setBorder(new TitledBorder(Resource.getString("PDFD_SELECTED_PKG_PANEL_BORDER")));
        northInnerPanel.add(BorderLayout.CENTER, m_SelectedPkgText);
        northPanel.add(northInnerPanel);
        add(northPanel, BorderLayout.NORTH);

        ////////////////////////////////////////
        // Set up both the CENTER section and //
        // the SOUTH section here.            //
        ////////////////////////////////////////

        m_CompatibleDriveModel = new DriveCandidatesTableModel(this);
        m_IncompatibleDriveModel = new DriveCandidatesTableModel(this);

        m_CompatibleDriveTable = new SortEnabledJTable(m_CompatibleDriveModel);
        m_IncompatibleDriveTable = new SortEnabledJTable(m_IncompatibleDriveModel);

        m_CompatibleDriveTable.setShowGrid(false);
        m_CompatibleDriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_CompatibleDriveTable.setCellSelectionEnabled(false);
        m_CompatibleDriveTable.setRowSelectionAllowed(true);
        m_CompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_CompatibleDriveTable.setVisible(true);
        m_CompatibleDriveTable.setAutoCreateColumnsFromModel(false);
        m_CompatibleDriveTable.getSelectionModel().addListSelectionListener(this);

        m_IncompatibleDriveTable.setShowGrid(false);
        m_IncompatibleDriveTable.setCellSelectionEnabled(false);
        m_IncompatibleDriveTable.setRowSelectionAllowed(false);
        m_IncompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_IncompatibleDriveTable.setVisible(true);
        m_IncompatibleDriveTable.setAutoCreateColumnsFromModel(false);

        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));

        // Create two tabs, one is for compatible drives, the other is for incompatible drives.
        m_CompatibleDriveTableScrollPane = new JScrollPane(m_CompatibleDriveTable);
        m_IncompatibleDriveTableScrollPane = new JScrollPane(m_IncompatibleDriveTable);

        JTabbedPane driveTab = new JTabbedPane(JTabbedPane.TOP);
        driveTab.addTab(Resource.getString("PDFD_SELECT_DRIVE_COMPATIBLE_TAB_TITLE"), m_CompatibleDriveTableScrollPane);
        driveTab.addTab(Resource.getString("PDFD_SELECT_DRIVE_IMCONPATIBLE_TAB_TITLE"), m_IncompatibleDriveTableScrollPane);
        driveTab.addChangeListener(this);
        centerPanel.add(driveTab);

        // Add a static text for notifying how many drives being selected.
        southInnerPanel.setLayout(new BoxLayout(southInnerPanel, BoxLayout.X_AXIS));
        // Set up the text for the drive selection summary in CENTER.
        params[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        params[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setBackground(this.getBackground());
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.
                getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), params));
        southInnerPanel.add(m_SelectedDriveDynamicText);
        southInnerPanel.add(Box.createHorizontalStrut(150));
        // Set up a "Select ALL" button on the CENTER.
        southInnerPanel.add(m_SelectAllButton);
        m_SelectAllButton.setMnemonic(Resource.getChar("PDFD_SELECT_DRIVE_SELECT_ALL_BUTTON_MNEMONIC"));

        centerPanel.add(southInnerPanel);

        add(centerPanel, BorderLayout.CENTER);

        // Add all listeners.
        m_SelectAllButton.addActionListener(this);
    }


    /**
     * Responds to the motion of the user pressing the JButton in this panel.<br>
     *
     * If the event raised is from the "Select All" button, all rows of the
     * compatible drive table are selected.
     *
     * @param e <code>ActionEvent</code> object.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        if (obj == this.m_SelectAllButton)
        {
            m_CompatibleDriveTable.selectAll();
        }
    }


    /**
     * Responds to user's motion of selecting rows in the drive table.<br>
     *
     * To note:
     * 1. The user can only select the rows in the compatible drive table, not in
     *    the incompatible drive table. This still allows selection across multiple
     *    drive packages.
     * 2. Because we can only select a valid and compatible row in the table, we
     *    don't need to check the invalid row.
     * 3. Every time the user selects the table, the box displaying the selection
     *    summary update accordingly.
     *
     * @param e <code>ListSelectionEvent</code> object.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        int rows = m_CompatibleDriveModel.getRowCount();

        DriveTableDisplayedInfo dtdi = null;
        Object[] params = new Object[2];

        //////////////////////////////////////////////////////////
        // First, clean up the previously selected drive table. //
        //////////////////////////////////////////////////////////
        m_Parent.getSelectedDrives().removeAllElements();
        m_Parent.getFinalSelectedPackages().clear();

        ////////////////////////////////////////////////
        // Traverse the value of the compatible table //
        ////////////////////////////////////////////////

        for (int row = 0; row < rows; row++)
        {
            if (m_CompatibleDriveTable.getSelectionModel().isSelectedIndex(row))
            {
                dtdi = (DriveTableDisplayedInfo)m_CompatibleDriveModel.getObjectAtRow(row);
                // Get the corresponding drive package.
                m_Parent.getSelectedDrives().add(dtdi);
                if (m_Parent.getFinalSelectedPackages().contains(dtdi.getPackage()) == false)
                {
                    m_Parent.getFinalSelectedPackages().add(dtdi.getPackage());
                }
            }
        }

        // Above is done, let's update the dynamic text.
        params[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        params[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.
                getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), params));

        // Do not enable "Finish" button unless there is at least one row the table being selected.
        m_Parent.setNextFinishButtonEnabled(m_Parent.getSelectedDrives().size() > 0);

    }


    /**
     * Called when the tab is switched.
     *
     */
    public void stateChanged(ChangeEvent ce)
    {
        JTabbedPane totalTab = (JTabbedPane)ce.getSource();
        if (totalTab.getSelectedComponent() == this.m_CompatibleDriveTableScrollPane)
        {
            m_SelectAllButton.setVisible(true);
            m_SelectedDriveDynamicText.setVisible(true);
        }
        else if (totalTab.getSelectedComponent() == this.m_IncompatibleDriveTableScrollPane)
        {
            m_SelectAllButton.setVisible(false);
            m_SelectedDriveDynamicText.setVisible(false);
        }
    }



    /**
     * Refresh method.<br>
     * Recalculates the compatible and incompatible drives for the selected
     * packages and reloads both tables.
     *
     */
    void refresh()
    {
        DriveFWAttributes dfa = null;
        Drive cd = null;
        DrivePackageWrapper validPkg = null;
        Object[] params = new Object[2];

        // Initializations here.
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_SelectedPkgText.setBackground(this.getBackground());
        // Yes, display the text for package(s) being selected.
        m_SelectedPkgText.setText(getSelectedPkgString());
        calculateCompatibleAndIncompatibleDrives();

        ///////////////////////////////////////
        // Add the compatible drives here.   //
        // Vector that used to hold the data //
        // for compatible structure.         //
        ///////////////////////////////////////

        m_CompatibleDrivesDisplayedInfo.removeAllElements();

        for (int i = 0; i < m_CompatibleDriveList.size(); i++)
        {
            dfa = new DriveFWAttributes((DriveInfo)m_CompatibleDriveList.elementAt(i));
            cd = (DriveInfo)m_CompatibleDriveList.elementAt(i);
            if( ParallelDriveDownloadUtil.isSunDrive(cd.getProductID()))
                dfa.setAttributes(ParallelDriveDownloadUtil.getSunDriveVendorID(cd.getProductID()),
                        (ParallelDriveDownloadUtil.stripSunDriveSerial(cd.getProductID())),dfa.getFWRevision());
            validPkg = null;

            for (int j = 0; j < m_Parent.getSelectedPackages().size(); j++)
            {
                if (ParallelDriveDownloadUtil.isCompatible(
                   (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(j), dfa))
                {
                    validPkg = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(j);
                    break;
                }
            }
            try
            {
                m_CompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo(((DriveInfo)m_CompatibleDriveList.elementAt(i)),
                                                    validPkg, m_Facade));
            }
            catch(InstantiationException e)
            {
                Trace.println(51, "This compatible drive info is invalid.");
            }
        }

        m_CompatibleDriveModel.setData(m_CompatibleDrivesDisplayedInfo.toArray());

        ///////////////////////////////////////
        // Add the incompatible drives here. //
        // vector that used to hold the data //
        // for incompatible structure.       //
        ///////////////////////////////////////

        m_IncompatibleDrivesDisplayedInfo.removeAllElements();

        for (int i = 0; i < m_IncompatibleDriveList.size(); i++)
        {
            try
            {
                m_IncompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo((DriveInfo)m_IncompatibleDriveList.elementAt(i),
                                                      null, m_Facade));
            }
            catch(InstantiationException e)
            {
                Trace.println(51, "This incompatible drive info is invalid");
            }
        }

        m_IncompatibleDriveModel.setData(m_IncompatibleDrivesDisplayedInfo.toArray());

        // Above is done, let's update the dynamic text.
        params[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        params[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.
                getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), params));

        // Do not enable "Finish" button unless there is at least one row in the table being selected.
        m_Parent.setNextFinishButtonEnabled(false);
    }


    /**
     * Set up the package(s) string being selected during the parallel download.
     *
     * @return <code>String</code> object.
     */
    private String getSelectedPkgString()
    {
        StringBuffer sb = new StringBuffer("");
        DrivePackageWrapper dpw = null;

        sb.append(Resource.getString("PDFD_SELECT_DRIVE_SELECTED_FW_TEXT"));
        for (int i = 0; i < m_Parent.getSelectedPackages().size(); i++)
        {
            dpw = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i);
            sb.append(dpw.getDriveModel());
            sb.append(Resource.getString("PDFD_LEFT_PARAM"));
            sb.append(dpw.getFirmwareRevision());
            sb.append(Resource.getString("PDFD_RIGHT_PARAM"));
            if (i < m_Parent.getSelectedPackages().size() - 1)
            {
                sb.append(Resource.getString("PDFD_COMMA"));
            }
        }

        return sb.toString();
    }


    /**
     * This method calculate compatible/incompatible list every time when the GUI tries to refresh.
     *
     */
    private void calculateCompatibleAndIncompatibleDrives()
    {
        DriveInfo[] di = m_SAInfo.getDriveInfos();
        DriveStatus ds = null;
        String vendor = null;
        String dProductID = null;
        DriveFWAttributes dfa = new DriveFWAttributes();

        m_CompatibleDriveList.removeAllElements();
        m_IncompatibleDriveList.removeAllElements();

        for (int i = 0; i < di.length; i++)
        {
            ds = di[i].getStatus();
            // Filter all drives that are invalid (status values 4 and 6, or offline).
            if (ds.getValue() != 4 && ds.getValue() != 6
                && di[i].getOffline() == false)
            {
                boolean compatible = false;

                if (ParallelDriveDownloadUtil.isSunDrive(di[i].getProductID()))
                {
                    vendor = ParallelDriveDownloadUtil.getSunDriveVendorID(di[i].getProductID());
                    dProductID = ParallelDriveDownloadUtil.stripSunDriveSerial(di[i].getProductID());
                }
                else
                {
                    vendor = di[i].getManufacturer();
                    dProductID = di[i].getProductID();
                }
                dfa.setAttributes(vendor, dProductID, di[i].getSoftwareVersion());
                // Decide whether the drive is compatible with the CURRENTLY selected firmware packages.
                for (int j = 0; j < m_Parent.getSelectedPackages().size(); j++)
                {
                    if (ParallelDriveDownloadUtil.isCompatible((DrivePackageWrapper)(m_Parent.getSelectedPackages().elementAt(j)),
                                                               dfa))
                    {
                        m_CompatibleDriveList.add(di[i]);
                        compatible = true;
                        break;
                    }
                }

                if (!compatible)
                {
                    m_IncompatibleDriveList.add(di[i]);
                }
            }
            else
            {
                // The drive is invalid.
                m_IncompatibleDriveList.add(di[i]);
            }
        }
    }


    private static class DriveCandidatesTableModel extends SortEnabledTableModel
    {

        /**
         * Constructor.<br>
         *
         * @param p The panel that owns the table.
         */
        public DriveCandidatesTableModel(SelectDrivePanel p)
        {
            parentPanel = p;
            setHeadings();
        }


        /**
         * Initialize table (JTable) column headers.
         *
         */
        public void setHeadings()
        {
            columnHeadings = new String[NUM_COLUMNS];
            columnHeadings[VENDOR_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR");
            columnHeadings[PRODUCT_ID_COLUMN] = Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID");
            columnHeadings[TRAY_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY");
            columnHeadings[SLOT_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT");
            columnHeadings[TYPE_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE");
            columnHeadings[CURRENT_FW_COLUMN] = Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_CURRENT_FIRMWARE");
            columnHeadings[PROPOSED_FW_COLUMN] = Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE");
            columnHeadings[STATUS_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS");
            columnHeadings[VOLUME_GRP_COLUMN] = Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP");
            columnHeadings[MODE_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_MODE");
        }


        /**
         * Returns the number of headers in the SelectDrivePanel's DriveTable.
         *
         * @return Headers to the <code>DriveTable</code>.
         */
        public int getColumnCount()
        {
            return NUM_COLUMNS;
        }


        /**
         * Localizes the names of column headers to place into the (<code>DriveTable</code>).
         *
         * @param columnIndex The current column being processed.
         *
         * @return A localized <code>String</code> object.
         */
        public String getColumnName(int columnIndex)
        {
            String s = "";

            if ((columnIndex >= 0) && (columnIndex < columnHeadings.length))
            {
                s = columnHeadings[columnIndex];
            }

            return s;
        }


        /**
         *
         * Associates a Drive (<code>DriveTableDisplayedInfo</code>) object and its header.
         *
         * @param rowObject The row which represents a Drive.
         * @param column The header which corresponds to a field of the Drive.
         *
         * @return The value of the drive field for the column.
         */
        protected Object getColumnAt(Object rowObject, int column)
        {
            Object value = new Object();

            switch (column)
            {
                case VENDOR_COLUMN:
                    value = ((DriveTableDisplayedInfo)rowObject).getVendor();
                    break;
                case PRODUCT_ID_COLUMN:
                    value = ((DriveTableDisplayedInfo)rowObject).getProductID();
                    break;
                case TRAY_COLUMN:
                    value = ((DriveTableDisplayedInfo)rowObject).getTray();
                    break;
                case SLOT_COLUMN:
                    value = ((DriveTableDisplayedInfo)rowObject).getSlot();
                    break;
                case TYPE_COLUMN:
                    value = ((DriveTableDisplayedInfo)rowObject).getType();
                    break;
                case CURRENT_FW_COLUMN:
                    value = ((DriveTableDisplayedInfo)rowObject).getCurrentFW();
                    break;
                case PROPOSED_FW_COLUMN:
                    value = ((DriveTableDisplayedInfo)rowObject).getProposedFW();
                    break;
                case STATUS_COLUMN:
                    value = ((DriveTableDisplayedInfo)rowObject).getStatus();
                    break;
                case VOLUME_GRP_COLUMN:
                    value = ((DriveTableDisplayedInfo)rowObject).getVolumeGroup();
                    break;
                case MODE_COLUMN:
                    value = ((DriveTableDisplayedInfo)rowObject).getMode();
                    break;
                default:
                    value = "";
            }
            return value;
        }


        // Class member variables related to the DriveCandidatesTableModel.
        public static final int NUM_COLUMNS = 10;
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

        private String[] columnHeadings;
        private final SelectDrivePanel parentPanel;
    }
}
