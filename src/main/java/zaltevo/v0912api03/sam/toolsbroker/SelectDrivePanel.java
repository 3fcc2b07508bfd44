package zaltevo.v0912api03.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.DriveFWAttributes;
import zaltevo.v0912api03.sam.util.DrivePackageWrapper;
import zaltevo.v0912api03.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.DriveStatus;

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
 * This class is basically a JPanel with following gui components:
 *
 * m_CompatibleDriveTable - JTable instance which displays
 * compatible drives. Multiple drives can be selected since it is for
 * download to multiple drives at a time.
 *
 * m_IncompatibleDriveTable - Another JTable instance which displays
 * incompatible drives. Rows of this table CANNOT be selected.
 *
 * The class also implements ListSelectionListener, ActionListener and
 * ChangeListener to handle user inputs
 */
public class SelectDrivePanel extends JPanel implements
                                                     ActionListener,
                                                     ListSelectionListener,
                                                     ChangeListener
{
    /**
     * Handle to the parent wizard
     */
    private ParallelDriveDownloadWizard m_Parent;

    private HelpBroker m_HelpBroker;

    /**
     * QuickHelp switch.
     */
    private JButton m_QuickHelp;

    private TextAreaNoFocus m_SelectedPkgText = new TextAreaNoFocus();

    /**
     * JTable to display the compatible drives. Multiple drives can be
     * selected since it is for download to multiple drives at a time.
     */
    private SortEnabledJTable m_CompatibleDriveTable;

    /**
     * JTable to display the incompatible drives. Its rows CANNOT be selected.
     */
    private SortEnabledJTable m_IncompatibleDriveTable;

    private TextAreaNoFocus m_SelectedDriveDynamicText =
                                                    new TextAreaNoFocus();
    private int m_TotalDrives = 0;

    private JButton m_SelectAllButton = new JButton(
                        Resource.getString("PDFD_SELECT_ALL_BUTTON_TEXT"));

    /**
     * Reference to the JScrollPane which holds the compatible drive jtable
     */
    private JScrollPane m_CompatibleDriveTableScrollPane;

    /**
     * Reference to the JScrollPane which holds the incompatible drive jtable
     */
    private JScrollPane m_IncompatibleDriveTableScrollPane;

    /**
    * Drive table model for the compatible drives table
    */
    private SortEnabledTableModel m_CompatibleDriveModel;

    /**
    * Drive table model for the incompatible drives table
    */
    private SortEnabledTableModel m_IncompatibleDriveModel;

    /**
    * Vector containing the compatible drive information in a display-able format
    */
    private Vector m_CompatibleDrivesDisplayedInfo = new Vector();

    /**
    * Vector containing the incompatible drive information in a display-able
    * format
    */
    private Vector m_IncompatibleDrivesDisplayedInfo = new Vector();

    /** m_CompatibleDriveList Vector containing compatible drives */
    private Vector m_CompatibleDriveList = new Vector();

    /** m_IncompatibleDriveList Vector containing incompatible drives */
    private Vector m_IncompatibleDriveList = new Vector();

    private StorageArrayFacade m_Facade;

    private StorageArrayInfo m_SAInfo;

    /** Constructor */
    SelectDrivePanel(  StorageArrayFacade facade,
                       ParallelDriveDownloadWizard parent,
                       HelpBroker hb)
    {
        TextAreaNoFocus instructionText = new TextAreaNoFocus();
        JPanel tempPanel = null;
        JPanel ttlPanel = new JPanel();
        JPanel numberDrivePanel = new JPanel();
        TitledBorder ttlBorder = null;
        JPanel midPanel = new JPanel();
        JPanel btnPanel = null;
        Object[] args = new Object[2];

        btnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        m_HelpBroker = hb;

        /*
         * This is retained for later use.
         * This is used to retrieve storage array info instance
         */
        m_Facade = facade;
        m_Parent = parent;

        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_QuickHelp = new QuickHelpButton(Resource.getString("PDFD_QUICK_HELP_TEXT"),
                                          Resource.getString("PDFD_QUICK_HELP"),
                                         hb);
        m_TotalDrives = m_Facade.getStorageArrayInfo().
                                                     getDriveInfos().length;
        setLayout(new BorderLayout());
        ttlPanel.setLayout(new BoxLayout( ttlPanel, BoxLayout.Y_AXIS));
        // set the backround color
        instructionText.setBackground(getBackground());
        instructionText.setText(Resource.getString("PDFD_SELECT_DRIVE_INSTRUCTION"));
        ttlPanel.add(instructionText);

        btnPanel.add(m_QuickHelp);
        ttlPanel.add(btnPanel);
        tempPanel = new JPanel();
        tempPanel.setLayout(new BorderLayout());
        ttlBorder = new TitledBorder(
                       Resource.getString("PDFD_SELECTED_PKG_PANEL_BORDER"));
        tempPanel.setBorder(ttlBorder);
        tempPanel.add(BorderLayout.CENTER, m_SelectedPkgText);
        ttlPanel.add(tempPanel);

        /* add the ttlPanel to the outer container */
        add(ttlPanel, BorderLayout.NORTH);
        m_CompatibleDriveModel =
                  new DriveCandidatesTableModel((SelectDrivePanel)this);

        m_IncompatibleDriveModel =
                    new DriveCandidatesTableModel((SelectDrivePanel)this);

        m_CompatibleDriveTable = new SortEnabledJTable(m_CompatibleDriveModel);
        m_IncompatibleDriveTable = new SortEnabledJTable(m_IncompatibleDriveModel);

        // set attributes for compatible drive table
        m_CompatibleDriveTable.setShowGrid(false);
        m_CompatibleDriveTable.setSelectionMode(
                   ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_CompatibleDriveTable.setCellSelectionEnabled(false);
        m_CompatibleDriveTable.setRowSelectionAllowed(true);
        // set the backround color
        m_CompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_CompatibleDriveTable.setVisible(true);
        m_CompatibleDriveTable.setAutoCreateColumnsFromModel(false);
        m_CompatibleDriveTable.getSelectionModel().addListSelectionListener(this);

        // set attributes for incompatible drive table
        m_IncompatibleDriveTable.setShowGrid(false);
        m_IncompatibleDriveTable.setCellSelectionEnabled(false);
        m_IncompatibleDriveTable.setRowSelectionAllowed(false);
        // set the backround color
        m_IncompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_IncompatibleDriveTable.setVisible(true);
        m_IncompatibleDriveTable.setAutoCreateColumnsFromModel(false);

        midPanel.setLayout(new BoxLayout(midPanel, BoxLayout.Y_AXIS));
        m_CompatibleDriveTableScrollPane = new JScrollPane(m_CompatibleDriveTable);
        m_IncompatibleDriveTableScrollPane = new JScrollPane(m_IncompatibleDriveTable);
        JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
        tabs.addTab(Resource.getString("PDFD_SELECT_DRIVE_COMPATIBLE_TAB_TITLE"),
                    m_CompatibleDriveTableScrollPane);
        tabs.addTab(Resource.getString("PDFD_SELECT_DRIVE_IMCONPATIBLE_TAB_TITLE"),
                    m_IncompatibleDriveTableScrollPane);
        tabs.addChangeListener(this);
        midPanel.add(tabs);

        /* Set the status panel layout to box layout */
        numberDrivePanel.setLayout(new BoxLayout( numberDrivePanel, BoxLayout.X_AXIS));
        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setBackground(getBackground());
        m_SelectedDriveDynamicText.setText(MessageFormat.format(
          Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));
        numberDrivePanel.add(m_SelectedDriveDynamicText);
        numberDrivePanel.add(Box.createHorizontalStrut(150));
        numberDrivePanel.add(m_SelectAllButton);
        m_SelectAllButton.setMnemonic(Resource.getChar("PDFD_SELECT_DRIVE_SELECT_ALL_BUTTON_MNEMONIC"));
        midPanel.add(numberDrivePanel);
        add(midPanel, BorderLayout.CENTER);
        m_SelectAllButton.addActionListener(this);
    }

    /** Invoked when an action occurs */
    public void actionPerformed(ActionEvent e)
    {
        /*
         * Retrieve the object that is the source of the action event and based
         * on the object take necessary action. For instance, if the object is
         * a JButton, do whatever the button press should do.
         */
        Object originator = e.getSource();

        if (originator == this.m_SelectAllButton)
        {
            m_CompatibleDriveTable.selectAll();
        }
    }

    //... Implement ListSelectionListener.
    public void valueChanged(ListSelectionEvent e)
    {
        Object[] args = new Object[2];
        DriveTableDisplayedInfo temp = null;

        m_Parent.getSelectedDrives().removeAllElements();
        m_Parent.getFinalSelectedPackages().clear();
        for(int count = 0; count < m_CompatibleDriveModel.getRowCount(); count++)
        {
            if(m_CompatibleDriveTable.getSelectionModel().isSelectedIndex(count))
            {
                /*
                 * This row is selected, so add it to the drive handles to be downloaded
                 */
                temp = (DriveTableDisplayedInfo)
                                 m_CompatibleDriveModel.getObjectAtRow(count);

                m_Parent.getSelectedDrives().add(temp);

                // collect all the compatible package list
                if( !m_Parent.
                   getFinalSelectedPackages().contains(temp.getPackage()) )
                {
                    m_Parent.getFinalSelectedPackages().add(temp.getPackage());
                }
            }
        }

        /* update the status of selected drives */
        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(m_CompatibleDriveList.size());

        m_SelectedDriveDynamicText.setText(MessageFormat.format(
            Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));
        // enable or disable the finish button based on the selection
        m_Parent.setNextFinishButtonEnabled(m_Parent.getSelectedDrives().size() > 0);
	}

    public void stateChanged(ChangeEvent e)
    {
        JTabbedPane sourceTabbedPane = (JTabbedPane) e.getSource();

        if( sourceTabbedPane.getSelectedComponent() ==
                                            m_CompatibleDriveTableScrollPane)
        {
            m_SelectAllButton.setVisible(true);
            m_SelectedDriveDynamicText.setVisible(true);
        }
        else
        if( sourceTabbedPane.getSelectedComponent() ==
                                            m_IncompatibleDriveTableScrollPane)
        {
            m_SelectAllButton.setVisible(false);
            m_SelectedDriveDynamicText.setVisible(false);
        }
    }

    /**
    * This method refresh the panel
    */
    void refresh()
    {
        DriveFWAttributes driveFWAttributes = null;
        DriveInfo tempInfo = null;
        Object[] args = new Object[2];
        DrivePackageWrapper curPackage = null;

        /* get the latest storage array info */
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_SelectedPkgText.setBackground(getBackground());
        m_SelectedPkgText.setText(getSelectedPkgString());


        /* calculate compatible and incompatible drive lists */
        calculateCompatibleAndIncompatibleDrives();

        m_CompatibleDrivesDisplayedInfo.removeAllElements();

        /* populate the drives which are compatible */
        for(int count = 0; count < m_CompatibleDriveList.size(); count++)
        {
            driveFWAttributes = new DriveFWAttributes(
                                 (DriveInfo)
                                        m_CompatibleDriveList.elementAt(count));
            tempInfo = (DriveInfo) m_CompatibleDriveList.elementAt(count);

            /* always set the product id, vendor id objects from here */
            if( ParallelDriveDownloadUtil.isSunDrive(tempInfo.getProductID()))
            {
                driveFWAttributes.setAttributes(
                         ParallelDriveDownloadUtil.getSunDriveVendorID(tempInfo.getProductID()),
                         ParallelDriveDownloadUtil.stripSunDriveSerial(tempInfo.getProductID()),
                         driveFWAttributes.getFWRevision());
            }

            // find out compatible package
            curPackage = null;
            for( int countPkg = 0;
                 countPkg < m_Parent.getSelectedPackages().size();
                 countPkg++ )
            {
                DrivePackageWrapper tempPkg =
                                 (DrivePackageWrapper) m_Parent.getSelectedPackages().
                                               elementAt(countPkg);

                if( ParallelDriveDownloadUtil.isCompatible
                                                        ( tempPkg,
                                                          driveFWAttributes ) )
                {
                    /* found the compatible package */
                    curPackage = tempPkg;
                    break;
                }
            }

            try
            {
                m_CompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo(
                                (DriveInfo)m_CompatibleDriveList.elementAt(count),
                                curPackage, m_Facade));

            }
            catch(InstantiationException e1)
            {
                Trace.println(51, "This compatible drive info is " +
                "invalid.");
            }
       }

       m_CompatibleDriveModel.setData(m_CompatibleDrivesDisplayedInfo.toArray());
       m_IncompatibleDrivesDisplayedInfo.removeAllElements();

       /* populate the drives which are not compatible */
       for(int count = 0; count < m_IncompatibleDriveList.size(); count++)
       {
           try
           {
                  m_IncompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo(
                                 (DriveInfo)
                                 m_IncompatibleDriveList.elementAt(count),
                                 null,
                                 m_Facade));

           }
           catch(InstantiationException e2)
           {
               Trace.println(51, "This incompatible drive info is " +
               "invalid");
           }
       }

       m_IncompatibleDriveModel.setData(m_IncompatibleDrivesDisplayedInfo.toArray());

       /* set the appropriate value in the sel. drives indicator */
       args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
       args[1] = Integer.toString(m_CompatibleDriveList.size());
       m_SelectedDriveDynamicText.setText(MessageFormat.format(
           Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));

       // disable the next and finish button
       m_Parent.setNextFinishButtonEnabled(false);
	}

    /** builds the  string displaying the available packages information */
	private String getSelectedPkgString()
	{
        StringBuffer pkgString = new StringBuffer("");
        DrivePackageWrapper tempPkg = null;

        pkgString.append(Resource.getString("PDFD_SELECT_DRIVE_SELECTED_FW_TEXT"));
        for(int count = 0; count < m_Parent.getSelectedPackages().size(); count++)
        {
            tempPkg = (DrivePackageWrapper) m_Parent.getSelectedPackages().
                                                         elementAt(count);
            pkgString.append(tempPkg.getDriveModel());
            pkgString.append(Resource.getString("PDFD_LEFT_PARAM"));
            pkgString.append(tempPkg.getFirmwareRevision());
            pkgString.append(Resource.getString("PDFD_RIGHT_PARAM"));

            if( count < m_Parent.getSelectedPackages().size() - 1 )
            {
                pkgString.append(Resource.getString("PDFD_COMMA"));
            }
        }

        return pkgString.toString();
	}

    /**
    * This method sorts all drives of the storage array into the compatible
    * and incompatible drive lists
    */
	private void calculateCompatibleAndIncompatibleDrives()
	{
        DriveInfo[] allDrives = m_SAInfo.getDriveInfos();
        DriveFWAttributes tempFWAttributes = new DriveFWAttributes();
        boolean foundCompatible = false;

        /* clear all the vectors */
        m_CompatibleDriveList.removeAllElements();
        m_IncompatibleDriveList.removeAllElements();

        for(int count = 0; count < allDrives.length; count++)
        {
            DriveStatus currentStatus = allDrives[count].getStatus();
            /*
             * Only display drives in our compatible list if they
             * are active.
             */
            if((currentStatus.getValue() != 4)
                && (currentStatus.getValue() != 6)
                && (allDrives[count].getOffline() == false)
              )
            {
                foundCompatible = false;
                String vendorID;
                String productID;
                if( ParallelDriveDownloadUtil.isSunDrive(allDrives[count].getProductID()))
                {
                    vendorID = ParallelDriveDownloadUtil.getSunDriveVendorID(allDrives[count].getProductID());
                    productID = ParallelDriveDownloadUtil.stripSunDriveSerial(allDrives[count].getProductID());
                }
                else
                {
                    vendorID = allDrives[count].getManufacturer();
                    productID = allDrives[count].getProductID();
                }

                tempFWAttributes.setAttributes(vendorID,
                                               productID,
                                               allDrives[count].getSoftwareVersion());


                /*
                * Go through all the compatible packages one by one and
                * see if the current drive is compatible for any one of it
                */
                for(int countPkg = 0; countPkg < m_Parent.getSelectedPackages().size(); countPkg++)
                {
                    if( ParallelDriveDownloadUtil.isCompatible(
       (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(countPkg),
                                      tempFWAttributes) )
                    {
                        foundCompatible = true;
                        break;
                    }
                }

                if( foundCompatible )
                {
                    m_CompatibleDriveList.add(allDrives[count]);
                }
                else
                {
                    m_IncompatibleDriveList.add(allDrives[count]);
                }
            }
            else
            {
                /* drive status not valid, it is incompatible */
                m_IncompatibleDriveList.add(allDrives[count]);
            }
        }
	}

/**
 * Table model for the drives table. This is default DriveTableModel and
 * can be used by THIS CLASS and anyone who wants the default visibility of
 * the column cells
 */
private static class DriveCandidatesTableModel
                                    extends SortEnabledTableModel
{
    /** Reference to the owning panel. */
    private final SelectDrivePanel selectDrivePanel;

    /**
     * Number of columns in the drive table
     */
    public static final int NUM_COLUMNS = 10;

    /**
     * The vendor column number in the drive table
     */
    public static final int VENDOR_COLUMN = 0;

    /**
     * The product id column number in the table
     */
    public static final int PRODUCT_ID_COLUMN = 1;

    /**
     * The tray column number in the table
     */
    public static final int TRAY_COLUMN = 2;

    /**
     * The slot column number in the table
     */
    public static final int SLOT_COLUMN = 3;

    /**
     * The type column number in the table
     */
    public static final int TYPE_COLUMN = 4;

    /**
     * The Current FW column number in the table
     */
    public static final int CURRENT_FW_COLUMN = 5;

    /**
     * The Proposed FW column number in the table
     */
    public static final int PROPOSED_FW_COLUMN = 6;

    /**
     * The status column number in the table
     */
    public static final int STATUS_COLUMN = 7;

    /**
     * The volume group column number in the table
     */
    public static final int VOLUME_GRP_COLUMN = 8;

    /**
     * The mode column number in the table
     */
    public static final int MODE_COLUMN = 9;

    private String[] m_ColumnHeadings;


    /** Constructor */
    public DriveCandidatesTableModel(final SelectDrivePanel selectDrivePanel)
    {
        super();
        this.selectDrivePanel = selectDrivePanel;

        setHeadings();

    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount()
    {
        return NUM_COLUMNS;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName( int columnIndex )
    {
        String result = "";
        if ( columnIndex >= 0 && columnIndex < m_ColumnHeadings.length )
        {
            result = m_ColumnHeadings[ columnIndex ];
        }
        return result;
    }

    /* (non-Javadoc)
     * @see zaltevo.v0912api03.shared.SortEnabledTableModel#getColumnAt(java.lang.Object, int)
     */
    protected Object getColumnAt( final Object objectAtRow, final int columnIndex )
    {
        Object value = null;
        switch ( columnIndex )
        {
            case VENDOR_COLUMN :
                value = ((DriveTableDisplayedInfo)objectAtRow).getVendor();
                break;
            case PRODUCT_ID_COLUMN :
                value = ((DriveTableDisplayedInfo)objectAtRow).getProductID();
                break;
            case TRAY_COLUMN :
                value = ((DriveTableDisplayedInfo)objectAtRow).getTray();
                break;
            case SLOT_COLUMN :
                value = ((DriveTableDisplayedInfo)objectAtRow).getSlot();
                break;
            case TYPE_COLUMN :
                value = ((DriveTableDisplayedInfo)objectAtRow).getType();
                break;
            case CURRENT_FW_COLUMN :
                value = ((DriveTableDisplayedInfo)objectAtRow).getCurrentFW();
                break;
            case PROPOSED_FW_COLUMN :
                value = ((DriveTableDisplayedInfo)objectAtRow).getProposedFW();
                break;
            case STATUS_COLUMN :
                value = ((DriveTableDisplayedInfo)objectAtRow).getStatus();
                break;
            case VOLUME_GRP_COLUMN :
                value = ((DriveTableDisplayedInfo)objectAtRow).getVolumeGroup();
                break;
            case MODE_COLUMN :
                value = ((DriveTableDisplayedInfo)objectAtRow).getMode();
                break;
            default:
                value = "";
        }

        return value;
    }


        /**
         * Default information for all instances.  Call this method when the
         * locale changes
         */
        public void setHeadings()
        {
            m_ColumnHeadings = new String[ NUM_COLUMNS ];
            m_ColumnHeadings[ VENDOR_COLUMN ] =
                            Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR");

            m_ColumnHeadings[ PRODUCT_ID_COLUMN ] =
                             Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID");

            m_ColumnHeadings[ TRAY_COLUMN ] =
                                  Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY");

            m_ColumnHeadings[ SLOT_COLUMN ] =
                                  Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT");

            m_ColumnHeadings[ TYPE_COLUMN ] =
                                  Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE");

            m_ColumnHeadings[CURRENT_FW_COLUMN ] =
              Resource.getString("PDFD_DRIVE_TABLE_COLUMN_CURRENT_FIRMWARE");

            m_ColumnHeadings[PROPOSED_FW_COLUMN] =
              Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE");

            m_ColumnHeadings[ STATUS_COLUMN ] =
                                  Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS");

            m_ColumnHeadings[ VOLUME_GRP_COLUMN ] =
                              Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP");

            m_ColumnHeadings[ MODE_COLUMN ] =
                                   Resource.getString("PDFD_DRIVE_TABLE_COLUMN_MODE");

        }
}

}
