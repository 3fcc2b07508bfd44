/*
 * Builds the wizard page that lists the array's drives that match the drive firmware packages
 * already chosen in the parent wizard, filtered by the online/offline/all choice in the capability
 * dropdown. refresh() drives the data path: it rereads the array info from the facade, then
 * displaySelectedFW() keeps only the drive packages, then calculateCompatibleDrives() filters the
 * array's drives against them, and finally each kept drive becomes a DriveTableDisplayedInfo row
 * in the sortable table model. That order matters, because each step reads the fields the step
 * before it filled. Changing the dropdown reruns refresh(). Each table selection change rewrites
 * the parent's selected-drive and package lists and enables Next only while at least one row is
 * selected.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * The user will select the drive candidates that will be presented
 * in the next panel to choose the drive firmware file.
 */
public class SelectDrivePanel extends JPanel
                              implements ActionListener,
                                         ListSelectionListener,
                                         UserInterfaceConstants
{
  /*
   * Private data members
   */
  private HelpBroker   m_HelpBroker;
  /**
   * Rows are DriveTableDisplayedInfo objects supplied by DriveCandidatesTableModel; valueChanged
   * reads them back through getSelectedObjects().
   */
  private SortEnabledJTable  m_CompatibleDriveTable; 
  /**
   * Checking this box selects every row and unchecking it clears the selection; refresh() always
   * resets it to unchecked.
   */
  private JCheckBox m_SelectAllCheckBox = new JCheckBox(Resource.getString(
                                         "PDFD_SELECT_ALL_BUTTON_TEXT"));
  private JScrollPane m_CompatibleDriveTableScrollPane;
  /**
   * Receives the package description strings built by displaySelectedFW().
   */
  private JList m_DriveFirmwareInfoList = new JList();
  private SortEnabledTableModel m_CompatibleDriveModel;
  /**
   * Table rows rebuilt by refresh(), one per drive in m_CompatibleDriveList whose row object could
   * be constructed.
   */
  private Vector m_CompatibleDrivesDisplayedInfo = new Vector();
  /**
   * DriveInfo objects that passed calculateCompatibleDrives(); refresh() turns each of them into a
   * table row.
   */
  private Vector m_CompatibleDriveList = new Vector();
  private StorageArrayFacade m_Facade;
  private ParallelDriveDownloadWizard m_Parent;
  /**
   * Reloaded from the facade on every refresh(), so the table model's drive lookups and capability
   * checks use the latest array state.
   */
  private StorageArrayInfo m_SAInfo;
  /**
   * Drive-only subset of the parent's selected packages, in the parent's order; both compatibility
   * passes scan it front to back.
   */
  private Vector m_SelectedDrivePackages = new Vector();
  /**
   * Set once in the constructor and used only to decide whether the Drawer column is removed.
   */
  private boolean m_HasWembleyTrayInArray = false;
  /**
   * Items are added in the order online, offline, all, so online is the initial selection.
   */
  private JComboBox m_CapabilityDropdown = new JComboBox();
  private JLabel m_DynamicCapabilityText = new JLabel();

  /**
   * This class holds generic objects that can be used to compare two items.
   */
  public class SortManager implements Comparable 
  {
    String displayString;
    int indexValue;
  
    /**
     * Ranks a cell value for sorting: the unknown text ranks -2, the dash text ranks -1, and
     * anything else must parse as an integer, for example "12" ranks 12; text that is not numeric
     * throws NumberFormatException.
     */
    public SortManager(Object object)
    {
      if (object instanceof String) 
      {
        displayString = (String)object;
      } 
      else 
      {
         displayString = object.toString();
      }
      
      if (displayString.equalsIgnoreCase(Resource.getString("UNKNOWN")))
      {
        indexValue = -2;
      } 
      else if (displayString.equalsIgnoreCase(Resource.getString(
               "PDFD_DASH_CHARACTER"))) 
      {
         indexValue = -1;
      } 
      else  
      {
         indexValue = Integer.parseInt(displayString);
      }
    }
  
    /**
     * Returns the rank difference. A SortManager argument is rebuilt from its toString(), a String
     * argument is ranked the same way, an Integer is used directly, and any other type counts as
     * 0. For example, unknown compared with "3" gives -2 - 3 = -5, so unknown sorts before dash,
     * and both sort before the numbers.
     */
    public int compareTo(Object object)
    {   
      int toValue = 0;
      SortManager tmpSortManager;
      Integer tmpInt;
  
      if (object instanceof SortManager || object instanceof String)
      {
        tmpSortManager = new SortManager(object);
        toValue = tmpSortManager.indexValue;
      } 
      else if (object instanceof Integer) 
      { 
        tmpInt = (Integer)object;
        toValue = tmpInt.intValue();
      }
      
      return (indexValue - toValue);
    }

    public String toString()
    {
      return displayString;
    }
  }

  /**
   * Reports every index as unselected, whatever selection state the underlying model stores.
   */
  private class DriveFirmwareInfoListSelectionModel extends DefaultListSelectionModel
  {
    public boolean isSelectedIndex(int index)
    {
      return false;
    } 
  }

  /********************************************************/
  /* Table Models */
  private class DriveCandidatesTableModel extends SortEnabledTableModel
  {
    /**
     * The column indices must stay in the same order as m_ColumnHeadings. Index 3, the Drawer
     * column, is also hard-coded in the constructor's removeColumn call.
     */
    private static final int VENDOR_COLUMN         = 0;
    private static final int PRODUCT_ID_COLUMN     = 1;
    private static final int TRAY_COLUMN           = 2;
    private static final int DRAWER_COLUMN         = 3;
    private static final int SLOT_COLUMN           = 4;
    private static final int TYPE_COLUMN           = 5;
    private static final int CURRENT_FW_COLUMN     = 6;
    private static final int PROPOSED_FW_COLUMN    = 7;
    private static final int STATUS_COLUMN         = 8;
    private static final int VOLUME_GRP_COLUMN     = 9;
    private static final int MODE_COLUMN           = 10;
    private static final int UPGRADE_CAPABILITY_COLUMN = 11;

    private String[] m_ColumnHeadings =
    {
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DRAWER"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_CURRENT_FIRMWARE"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_MODE"),
      Resource.getString("PDFD_DRIVE_TABLE_COLUMN_UPGRADE_CAPABILITY")
    };

    public DriveCandidatesTableModel()
    {
    }

    public int getColumnCount()
    {
      return m_ColumnHeadings.length;
    }

    /**
     * An index that is negative or past the last heading yields an empty name instead of an
     * exception.
     */
    public String getColumnName(int column)
    {
      String columnName = "";

      if (column >= 0)
      {
        if (column < m_ColumnHeadings.length)
        {
          columnName = m_ColumnHeadings[column];
        }
      }
      return columnName;
    }

    protected Object getColumnAt(Object tableEntry, int columnNumber)
    {
      Object value = null;
      String defaultValue = "";
      // The DriveInfo is looked up in the current m_SAInfo on every cell request, so the Drawer,
      // Type and Upgrade Capability cells follow the latest refresh rather than the row object
      // alone.
      DriveInfo driveInfo = m_SAInfo.getDriveInfoFor(((DriveTableDisplayedInfo) 
                            tableEntry).getDriveRef());
      boolean isDriveInWembelyTray = ProfileUtil.isDriveInWembleyTray(driveInfo);

      switch (columnNumber)
      {
        case VENDOR_COLUMN:
          value = ((DriveTableDisplayedInfo) tableEntry).getVendor();
          break;

        case PRODUCT_ID_COLUMN:
          value = ((DriveTableDisplayedInfo) tableEntry).getProductID();
          break;

        case TRAY_COLUMN:
          value = new SortManager(((DriveTableDisplayedInfo) tableEntry).getTray());
          break;

        case DRAWER_COLUMN:
          // Drives outside a Wembley tray leave the value null, so their Drawer cell is blank.
          if (isDriveInWembelyTray)
          {
            value = new SortManager(((DriveTableDisplayedInfo) tableEntry).getDrawer());
          }
          break;

        case SLOT_COLUMN:
          value = new SortManager(((DriveTableDisplayedInfo) tableEntry).getDriveSlotName());
          break;

        case TYPE_COLUMN:
          // Drives in a Wembley tray show their device type; all others show the plain drive type.
          if (isDriveInWembelyTray)
          {
            value = ((DriveTableDisplayedInfo) tableEntry).getDeviceType();
          }
          else 
          {
            value = ((DriveTableDisplayedInfo) tableEntry).getType();
          }
          break;

        case CURRENT_FW_COLUMN:
          value = ((DriveTableDisplayedInfo) tableEntry).getCurrentFW();
          break;

        case PROPOSED_FW_COLUMN:
          value = ((DriveTableDisplayedInfo) tableEntry).getProposedFW();
          break;

        case STATUS_COLUMN:
          value = ((DriveTableDisplayedInfo) tableEntry).getStatus();
          break;

        case VOLUME_GRP_COLUMN:
          value = ((DriveTableDisplayedInfo) tableEntry).getVolumeGroup();
          break;

        case MODE_COLUMN:
          value = ((DriveTableDisplayedInfo) tableEntry).getMode();
          break;

        case UPGRADE_CAPABILITY_COLUMN:
          // Uses the same online test that calculateCompatibleDrives applies when filtering, so in
          // the online or offline view every row shows the label that matches the dropdown.
          if (driveInfo.supportsOnlineFirmwareDownload(m_SAInfo)) 
          {
            value = Resource.getString("PDFD_COMBO_ONLINE");
          } 
          else 
          {
            value = Resource.getString("PDFD_COMBO_OFFLINE");
          }
          break;

        default:
          value = "";
          break;
      }
      
      return value;
    }
    
    /**
     * This method returns the class of the objects in the given column.
     * 
     * @param   columnIndex     Specifies the table column.
     * 
     * @return  Class           Returns the class to which the object in the specified column
     *                          belongs.
     * 
     * @see     SortManager
     */
    public Class getColumnClass(int columnIndex)
    {
      Class columnClass;

      switch (columnIndex)
      {
        case VENDOR_COLUMN:   
          columnClass = String.class;
          break;

        case PRODUCT_ID_COLUMN:
          columnClass = String.class;
          break;

        // Tray, Drawer and Slot report SortManager so that they sort by numeric rank rather than
        // as text. This must agree with the SortManager values that getColumnAt returns for these
        // columns.
        case TRAY_COLUMN:
          columnClass = SortManager.class;
          break;

        case DRAWER_COLUMN:
          columnClass = SortManager.class;
          break;

        case SLOT_COLUMN:
          columnClass = SortManager.class;
          break;

        case TYPE_COLUMN:
          columnClass = String.class;
          break;

        case CURRENT_FW_COLUMN:
          columnClass = String.class;
          break;

        case PROPOSED_FW_COLUMN:
          columnClass = String.class;
          break;

        case STATUS_COLUMN:
          columnClass = String.class;
          break;

        case VOLUME_GRP_COLUMN:
          columnClass = String.class;
          break;

        case MODE_COLUMN:
          columnClass =String.class;
          break;

        case UPGRADE_CAPABILITY_COLUMN:
          columnClass = String.class;
          break; 

        default:
          columnClass = String.class;
          // An unknown column is traced and still treated as text, so that sorting and rendering
          // can carry on.
          Trace.println(79, "No object for column in TableModel."); 
          break;
      }
      
      return columnClass;
    }
  }

  /**
   * The constructor sets up the panel. It creates a JTable for displaying drives, along
   * with a scroll bar and checkboxes.
   * 
   * @param   facade                  The array that we are to download to.
   * @param   parent                  The link to the main form for this page.
   * @param   helpBroker              The help broker for this panel.
   */
  SelectDrivePanel(StorageArrayFacade facade,
                   ParallelDriveDownloadWizard parent,
                   HelpBroker helpBroker)
  {
    ListSelectionModel tableSelectionModel = null;
    JLabel selectDrivesLabel, capabilityDropdownLabel;
    JLabel instructionLabel = new JLabel();

    m_HelpBroker = helpBroker;                        
    m_Facade = facade;
    m_Parent = parent;
    m_SAInfo = m_Facade.getStorageArrayInfo();
    // Checked only here, so whether the Drawer column is shown is fixed for the life of the panel.
    m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

//  Instruction label
    instructionLabel.setText(Resource.getString("PDFD_SELECT_DRIVE_INSTRUCTION"));

//  Capability dropdown
    capabilityDropdownLabel = new JLabel(Resource.getString("PDFD_COMBO_LABEL"));
    capabilityDropdownLabel.setDisplayedMnemonic(Resource.getChar("PDFD_DRIVE_CAPABILITY_COMBO_MNEMONIC"));
    
    // actionPerformed, isDownloadOnline/Offline and calculateCompatibleDrives all compare the
    // selected item against these same resource strings, so the item texts and those checks must
    // stay in step.
    m_CapabilityDropdown.addItem(Resource.getString("PDFD_COMBO_ONLINE"));
    m_CapabilityDropdown.addItem(Resource.getString("PDFD_COMBO_OFFLINE"));
    m_CapabilityDropdown.addItem(Resource.getString("PDFD_COMBO_ALL"));
    m_CapabilityDropdown.addActionListener(this);
    
    // Matches the description to the initial dropdown selection, online, because no action event
    // fires before the user changes it.
    m_DynamicCapabilityText.setText(Resource.getString("PDFD_ONLINE_DRIVE_DESCRIPTION"));
    LayoutUtilities.adjustAllPreferredSizesForLineWrap(m_DynamicCapabilityText);
    layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{m_CapabilityDropdown, capabilityDropdownLabel});
    
    capabilityDropdownLabel.setLabelFor(m_CapabilityDropdown);

//  Compatible drive table
    m_CompatibleDriveModel = new DriveCandidatesTableModel();
    
    m_CompatibleDriveTable = 
      new SortEnabledJTable(m_CompatibleDriveModel);
    m_CompatibleDriveTable.setShowGrid(false);

    m_CompatibleDriveTable.
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_CompatibleDriveTable.setCellSelectionEnabled(false);
    m_CompatibleDriveTable.setRowSelectionAllowed(true);
    m_CompatibleDriveTable.setBackground(UIManager.getColor("window"));
    m_CompatibleDriveTable.setVisible(true);
    
    // Turning auto-creation off keeps JTable from rebuilding its columns from the model, which
    // would bring back a removed Drawer column.
    m_CompatibleDriveTable.setAutoCreateColumnsFromModel(false);

    tableSelectionModel = m_CompatibleDriveTable.getSelectionModel();
    // Every selection change reaches valueChanged, which mirrors the selection into the parent
    // wizard.
    tableSelectionModel.addListSelectionListener(this);
    
    /* Remove 'Drawer' column if the array has no Wembley trays */
    if (!m_HasWembleyTrayInArray)
    {
      // Column 3 is DRAWER_COLUMN. Only the view column is removed, so the model still uses the
      // same column numbers in getColumnAt.
      m_CompatibleDriveTable.removeColumn(m_CompatibleDriveTable.getColumnModel().getColumn(3));
    }

    m_CompatibleDriveTableScrollPane = new JScrollPane(m_CompatibleDriveTable);

    selectDrivesLabel = new JLabel();
    selectDrivesLabel.setText(Resource.getString("PDFD_SELECT_DRIVES_TABLE_LABEL"));
    selectDrivesLabel.setDisplayedMnemonic(Resource.getChar("PDFD_SELECT_DRIVES_TABLE_LABEL_MNEMONIC"));
    selectDrivesLabel.setLabelFor(m_CompatibleDriveTable);

//  Select All button
    m_SelectAllCheckBox.setMnemonic(Resource.getChar(
      "PDFD_SELECT_DRIVE_SELECT_ALL_BUTTON_MNEMONIC"));

    //Laying out the panel
    layout.setHorizontalGroup(
        layout.createParallelGroup()
	   .addComponent(instructionLabel)
	   .addGroup(layout.createSequentialGroup()
	      .addGroup(layout.createParallelGroup()
	         .addComponent(capabilityDropdownLabel)
		     .addComponent(m_CapabilityDropdown))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	    .addComponent(m_DynamicCapabilityText))
    	.addGroup(layout.createSequentialGroup()
    	   .addComponent(selectDrivesLabel)
    	   .addGap(0, 0, Short.MAX_VALUE)
		   .addComponent(m_SelectAllCheckBox))
	   .addComponent(m_CompatibleDriveTableScrollPane));
	   
    // The description label sits beside the label-and-dropdown stack, and the table fills the
    // remaining height below the Select All row.
    layout.setVerticalGroup(
        layout.createSequentialGroup()
           .addComponent(instructionLabel)
           .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
           .addGroup(layout.createParallelGroup() 
           	.addComponent(m_DynamicCapabilityText)
          	    .addGroup(layout.createSequentialGroup()
             	   .addComponent(capabilityDropdownLabel)
             	   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                   .addComponent(m_CapabilityDropdown, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
           .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(selectDrivesLabel)
              .addComponent(m_SelectAllCheckBox))
      	   .addComponent(m_CompatibleDriveTableScrollPane));

    m_SelectAllCheckBox.addActionListener(this);
  }

  /**
   * This method is called when an action occurs on one of the buttons. A change in the
   * combo box selection changes the text of the label displaying information about
   * the selected download capability. The task of filtering drives according to download 
   * capability is made simple by refreshing the panel and hence reloading the 
   * appropriate drives.
   * The 'Select All' button selects all drives displayed per selection.
   * 
   * @param   event       The event that has occurred.
   */
   public void actionPerformed(ActionEvent event)
   {
     // Select All works through the table's selection model, so valueChanged updates the parent's
     // lists exactly as a manual selection would.
     Object object = event.getSource();
     
     if (object == m_SelectAllCheckBox)
     {
       if (m_SelectAllCheckBox.isSelected())
       {
         m_CompatibleDriveTable.selectAll();
       }
       else
       {
         m_CompatibleDriveTable.clearSelection();
       }
     } 
     else if (object == m_CapabilityDropdown)
     {
       // Only the description text differs between the three branches. refresh() then rebuilds the
       // rows for the new filter, unchecks Select All and disables Next.
       if (m_CapabilityDropdown.getSelectedItem().equals(Resource.getString("PDFD_COMBO_ONLINE")))
       {
         m_DynamicCapabilityText.setText(Resource.getString("PDFD_ONLINE_DRIVE_DESCRIPTION"));
       }
       else if (m_CapabilityDropdown.getSelectedItem().equals(Resource.getString("PDFD_COMBO_OFFLINE")))
       {
         m_DynamicCapabilityText.setText(Resource.getString("PDFD_OFFLINE_DRIVE_DESCRIPTION"));
       }
       else if (m_CapabilityDropdown.getSelectedItem().equals(Resource.getString("PDFD_COMBO_ALL")))
       {
         m_DynamicCapabilityText.setText(Resource.getString("PDFD_ALL_DRIVE_DESCRIPTION"));
       }
       
       refresh();            
     }
  }

  /**
   * This method is activated whenever an item on the table is selected by the user.
   * The contents of the drive list and the package list is updated to reflect the current
   * selection.
   * 
   * @param   event                   The selection event.
   * 
   * @see     zaltevo.v1153api1.sam.advanced.DriveTableDisplayedInfo
   */
  public void valueChanged(ListSelectionEvent event)
  {
    DriveTableDisplayedInfo currentDriveInfo = null;

    // Both parent lists are cleared and rebuilt from the whole current selection, so they always
    // mirror the table rather than accumulating deltas.
    m_Parent.getSelectedDrives().removeAllElements();
    m_Parent.getFinalSelectedPackages().clear();

    for (Object selectedObject : m_CompatibleDriveTable.getSelectedObjects()) 
    {
      currentDriveInfo = (DriveTableDisplayedInfo) selectedObject;
      m_Parent.getSelectedDrives().add(currentDriveInfo);
     
      // Packages are deduplicated: three selected drives that share one package add it only once.
      if (!m_Parent.getFinalSelectedPackages().contains(currentDriveInfo.getPackage()))
      {
        m_Parent.getFinalSelectedPackages().add(currentDriveInfo.getPackage());
      }
    }
    
    // Next is enabled only while at least one drive row is selected.
    m_Parent.setNextFinishButtonEnabled(m_Parent.getSelectedDrives().size() > 0);
  }

  /**
   * This method checks whether the selected download capability is ONLINE.
   * 
   * @returns true if the selected download capability is ONLINE.
   */
  public boolean isDownloadOnline()
  {
    // With "All" selected, both this method and isDownloadOffline return false.
    return (m_CapabilityDropdown.getSelectedItem().equals(Resource.getString("PDFD_COMBO_ONLINE")));
  }
   
  /**
   * This method checks whether the selected download capability is OFFLINE.
   * 
   * @returns true if the selected download capability is OFFLINE.
   */     
  public boolean isDownloadOffline()
  {
    return (m_CapabilityDropdown.getSelectedItem().equals(Resource.getString("PDFD_COMBO_OFFLINE")));
  }
  
  /**
   * This method initializes all fields on this panel.
   *
   * @returns nothing.
   */
  void refresh()
  {
    DriveInfo currentDriveInfo;
    DrivePackageWrapper currentPackage = null;
    DrivePackageWrapper selectedPackage = null;
    DriveFWAttributes currentDriveFW = null;

    // displaySelectedFW must run before calculateCompatibleDrives, because the latter reads the
    // m_SelectedDrivePackages list that the former fills.
    m_SAInfo = m_Facade.getStorageArrayInfo();
    displaySelectedFW();
    calculateCompatibleDrives();

    m_CompatibleDrivesDisplayedInfo.removeAllElements();
    for (int i = 0; i < m_CompatibleDriveList.size(); i++)
    {
      //get current drive fw
      currentDriveFW = new DriveFWAttributes((DriveInfo) m_CompatibleDriveList.elementAt(i));  
      // The attributes built from this drive's own data are used below for matching it against the
      // packages.
      currentDriveInfo = (DriveInfo) m_CompatibleDriveList.elementAt(i);
     
      // Sun drive check,get actual manufacturer name if Sun drive
      if (ParallelDriveDownloadUtil.isSunDrive(currentDriveInfo.getProductID()))
      {
        // Applies the same vendor and product ID substitution as calculateCompatibleDrives, so
        // that this matching repeats the filter's result.
        String vendor = ParallelDriveDownloadUtil.getSunDriveVendorID(currentDriveInfo.getProductID());
        String productID = ParallelDriveDownloadUtil.stripSunDriveSerial(currentDriveInfo.getProductID());
        currentDriveFW.setAttributes(vendor, productID, currentDriveFW.getFWRevision());
      } 
      
      //find first compatible package
      selectedPackage = null;
      // The first matching package in the selected order wins. For example, if packages A and B
      // both match a drive, the row is tied to A. If none matches, the row gets a null package.
      for(int j = 0 ; j < m_SelectedDrivePackages.size(); j++)
      {
        currentPackage = (DrivePackageWrapper) m_SelectedDrivePackages.elementAt(j);
        // The third argument, 1, is the same value that calculateCompatibleDrives passes.
        if (ParallelDriveDownloadUtil.isCompatible(
             currentPackage, currentDriveFW, 1)) 
        {
          selectedPackage = currentPackage;
          break;
        }
      }
      
      try
      {
        m_CompatibleDrivesDisplayedInfo.add(
          new DriveTableDisplayedInfo(
            (DriveInfo) m_CompatibleDriveList.elementAt(i),
            selectedPackage, m_Facade, DriveTableDisplayedInfo.DRIVE));
      }
      catch(InstantiationException e)
      {
        // A drive whose row cannot be built is traced and left out, so the table can hold fewer
        // rows than m_CompatibleDriveList.
        Trace.println(51, "This compatible drive info is invalid.");
      }
    }

    //set model
    m_CompatibleDriveModel.setData(Arrays.asList(m_CompatibleDrivesDisplayedInfo.toArray()));
    //unselect 'all'
    m_SelectAllCheckBox.setSelected(false);
    //disable nexts
    m_Parent.setNextFinishButtonEnabled(false);
  }

  /**
   * This method displays selected drive firmware packages.
   *
   * @returns nothing.
   */
  private void displaySelectedFW()
  {
    StringBuffer packageString = new StringBuffer("");
    Vector selectedDriveFW = new Vector();
    Vector selectedPackages = new Vector();
    DrivePackageWrapper currentPkg = null;

    // The parent's list can hold packages of other kinds; only those reporting isDrivePackage()
    // are kept.
    selectedPackages = m_Parent.getSelectedPackages();
    m_SelectedDrivePackages.removeAllElements();

    //strip out non-drive packages by moving drive packages TO new list
    for(int i = 0; i< selectedPackages.size(); i++)
    {
      if (((DrivePackageWrapper) selectedPackages.get(i)).isDrivePackage())
      {
        m_SelectedDrivePackages.add(selectedPackages.get(i));
      }
    }

    //create string
    for(int i = 0; i < m_SelectedDrivePackages.size(); i++)
    {
      // Each entry is the drive model followed by the firmware revision between the left and right
      // delimiter resources. The comma resource is placed at the start of the next entry, so for
      // three packages the second and third entries each begin with it.
      currentPkg = (DrivePackageWrapper) m_SelectedDrivePackages.elementAt(i);
      packageString.append(currentPkg.getDriveModel());
      packageString.append(Resource.getString("PDFD_LEFT_PARAM"));
      packageString.append(currentPkg.getFirmwareRevision());
      packageString.append(Resource.getString("PDFD_RIGHT_PARAM"));
      selectedDriveFW.add(packageString);
      packageString = new StringBuffer();
      if (i < m_SelectedDrivePackages.size() - 1)
      {
        packageString.append(Resource.getString("PDFD_COMMA"));
      }
    }
    m_DriveFirmwareInfoList.setListData(selectedDriveFW);
    // Table row and column sizes are recomputed after the package data changes.
    m_CompatibleDriveTable.setTableRowAndColumnSizes();
  }

  /**
   * This method determines the appropriate drives which are compatible with the 
   * DrivePackageWrappers.
   *
   * @returns nothing.
   */
  private void calculateCompatibleDrives()
  {
    DriveInfo[] allDrives = m_SAInfo.getDriveInfos();
    DrivePackageWrapper drivePkg = null;
    DriveFWAttributes driveFWAttributes = new DriveFWAttributes();
    String driveManufacturer, driveProductID, softwareVersion;
    boolean allowOnline, allowOffline, allowAll;

    // The list is cleared first, so each call reflects only the current array and filter.
    m_CompatibleDriveList.removeAllElements();
    
    // The dropdown holds exactly these three items, so exactly one flag is true.
    allowOnline = m_CapabilityDropdown.getSelectedItem().equals(Resource.getString("PDFD_COMBO_ONLINE"));
    allowOffline = m_CapabilityDropdown.getSelectedItem().equals(Resource.getString("PDFD_COMBO_OFFLINE"));
    allowAll = m_CapabilityDropdown.getSelectedItem().equals(Resource.getString("PDFD_COMBO_ALL"));

    for (int i = 0; i < allDrives.length; i++)
    {
      // Skip drives that do not support offline firmware download
      if (allDrives[i].supportsOfflineFirmwareDownload()) 
      {
        // Extract vendor & product information
        if (ParallelDriveDownloadUtil.isSunDrive(allDrives[i].getProductID()))
        {
          // Vendor and product ID are taken from the product ID string itself when isSunDrive
          // reports true, rather than from the drive's manufacturer field.
          driveManufacturer = ParallelDriveDownloadUtil.getSunDriveVendorID(allDrives[i].getProductID());
          driveProductID = ParallelDriveDownloadUtil.stripSunDriveSerial(allDrives[i].getProductID());
        } 
        else 
        {
          driveManufacturer = allDrives[i].getManufacturer();
          driveProductID = allDrives[i].getProductID();
        }
        softwareVersion = allDrives[i].getSoftwareVersion();
        // A single attributes object is reused and overwritten for each drive.
        driveFWAttributes.setAttributes(driveManufacturer, driveProductID, softwareVersion);
           
        // Iterate through compatible firmware packages and see if they are compatible with this drive
        for (int j = 0; j < m_SelectedDrivePackages.size(); j++)
        {
          drivePkg = (DrivePackageWrapper) m_SelectedDrivePackages.elementAt(j);
          // The loop stops at the first matching package, so a drive is added at most once. A
          // drive filtered out by capability is not rechecked against later packages, since the
          // capability test does not depend on the package.
          if (ParallelDriveDownloadUtil.isCompatible(drivePkg, driveFWAttributes, 1))
          {
            // Filter to only append drives of the currently-selected capability.  The "All"
            // option will always append these drives.                    
            if (allowAll || (allowOnline && allDrives[i].supportsOnlineFirmwareDownload(m_SAInfo)) ||
               (allowOffline && !allDrives[i].supportsOnlineFirmwareDownload(m_SAInfo)))
              {  
                // For example, with offline selected, a drive that supports online download is
                // skipped; with all selected, every matching drive is added.
                m_CompatibleDriveList.add(allDrives[i]);
              }
            break;
          }
        }
      }
    }
  }
}
