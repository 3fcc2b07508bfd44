/*
 * Wizard page that splits the storage array's drives into those a selected firmware package
 * accepts and those it does not, shows them in two tabbed sortable tables, and writes the user's
 * row choice back into the wizard. refresh must run before the tables hold data: it reloads array
 * info, classifies drives, wraps each in a DriveTableDisplayedInfo paired with the first matching
 * package, and resets selection state. Every selection change in the compatible table rebuilds the
 * wizard's selected drives and package list from scratch and enables Next/Finish only when a drive
 * is chosen. The select-all checkbox drives that same selection.
 */
package zaltevo.v1015api00.sam.advanced;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.DriveFWAttributes;
import zaltevo.v1015api00.sam.util.DrivePackageWrapper;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.symbol.DriveStatus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectDrivePanel extends JPanel
  implements ActionListener, ListSelectionListener, UserInterfaceConstants
{
  /**
   * One model type backs both tables; each row object is a DriveTableDisplayedInfo, and columns
   * map to its getters by fixed index.
   */
  private static class DriveCandidatesTableModel extends SortEnabledTableModel
  {

    public void setHeadings()
    {
      // Headings are stored in the same index order as the cases in getColumnAt and the column
      // constants below.
      m_ColumnHeadings = new String[10];
      m_ColumnHeadings[0] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR");
      m_ColumnHeadings[1] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID");
      m_ColumnHeadings[2] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY");
      m_ColumnHeadings[3] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT");
      m_ColumnHeadings[4] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE");
      m_ColumnHeadings[5] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_CURRENT_FIRMWARE");
      m_ColumnHeadings[6] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE");
      m_ColumnHeadings[7] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS");
      m_ColumnHeadings[8] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP");
      m_ColumnHeadings[9] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_MODE");
    }

    /**
     * The count is fixed at ten and does not depend on the headings array.
     */
    public int getColumnCount()
    {
      return 10;
    }

    public String getColumnName(int column)
    {
      String name = "";
      // An out-of-range index yields an empty name instead of an exception.
      if(column >= 0 && column < m_ColumnHeadings.length)
        name = m_ColumnHeadings[column];
      return name;
    }

    /**
     * Casts the row object to DriveTableDisplayedInfo; any column outside 0 to 9 gives an empty
     * string.
     */
    protected Object getColumnAt(Object data, int column)
    {
      Object col;
      switch(column)
      {
      default:
        col = "";
        break;

      case 0:
        col = ((DriveTableDisplayedInfo)data).getVendor();
        break;

      case 1:
        col = ((DriveTableDisplayedInfo)data).getProductID();
        break;

      case 2:
        col = ((DriveTableDisplayedInfo)data).getTray();
        break;

      case 3:
        // The slot value is wrapped in an Integer, so this cell holds a number rather than the raw
        // slot value.
        col = new Integer(((DriveTableDisplayedInfo)data).getDriveSlotName());
        break;

      case 4:
        col = ((DriveTableDisplayedInfo)data).getType();
        break;

      case 5:
        col = ((DriveTableDisplayedInfo)data).getCurrentFW();
        break;

      case 6:
        col = ((DriveTableDisplayedInfo)data).getProposedFW();
        break;

      case 7:
        col = ((DriveTableDisplayedInfo)data).getStatus();
        break;

      case 8:
        col = ((DriveTableDisplayedInfo)data).getVolumeGroup();
        break;

      case 9:
        col = ((DriveTableDisplayedInfo)data).getMode();
        break;
      }
      return col;
    }

    private String m_ColumnHeadings[];
    private static final int NUM_COLUMNS = 10;
    private static final int VENDOR_COLUMN = 0;
    private static final int PRODUCT_ID_COLUMN = 1;
    private static final int TRAY_COLUMN = 2;
    private static final int SLOT_COLUMN = 3;
    private static final int TYPE_COLUMN = 4;
    private static final int CURRENT_FW_COLUMN = 5;
    private static final int PROPOSED_FW_COLUMN = 6;
    private static final int STATUS_COLUMN = 7;
    private static final int VOLUME_GRP_COLUMN = 8;
    private static final int MODE_COLUMN = 9;
    private final SelectDrivePanel owner;

    /**
     * Headings are filled at once, so column names are ready before any data is set.
     */
    public DriveCandidatesTableModel(SelectDrivePanel panel)
    {
      owner = panel;
      setHeadings();
    }
  }


  /**
   * Builds the layout only; the tables stay empty until refresh fills them.
   */
  SelectDrivePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard wiz, HelpBroker helpBroker)
  {
    JLabel instruct = new JLabel();
    JPanel selectedFwPackagePanel = new JPanel();
    JPanel upperPanel = new JPanel();
    JPanel compatibleDriveCandidatesPanel = new JPanel();
    JPanel imcompatibleDriveCandidatesPanel = new JPanel();
    JLabel compatibleDrivesJLabel = new JLabel();
    Object imcompatibleDrivesJLabel = null;
    Object args[] = new Object[2];
    m_HelpBroker = helpBroker;
    m_Facade = facade;
    m_Parent = wiz;
    m_SAInfo = m_Facade.getStorageArrayInfo();
    Object data = null;
    setLayout(new BorderLayout());
    upperPanel.setLayout(new GridBagLayout());
    instruct.setBackground(getBackground());
    instruct.setText(Resource.getString("PDFD_SELECT_DRIVE_INSTRUCTION"));
    GridBagConstraints instConst = new GridBagConstraints();
    // gridwidth 0 is REMAINDER, which ends the row, and fill 2 is HORIZONTAL, which stretches the
    // label across the panel width.
    instConst.gridwidth = 0;
    instConst.fill = 2;
    instConst.weightx = 1.0D;
    upperPanel.add(instruct, instConst);
    selectedFwPackagePanel.setLayout(new BorderLayout());
    selectedFwPackagePanel.setBorder(new TitledBorder(Resource.getString("PDFD_SELECTED_PKG_PANEL_BORDER")));
    m_SelectedPkgText.setMargin(new Insets(0, 12, 12, 12));
    selectedFwPackagePanel.add("Center", m_SelectedPkgText);
    GridBagConstraints pkgConst = new GridBagConstraints();
    pkgConst.gridwidth = 0;
    pkgConst.fill = 2;
    pkgConst.insets = new Insets(12, 0, 12, 0);
    upperPanel.add(selectedFwPackagePanel, pkgConst);
    add(upperPanel, "North");
    m_CompatibleDriveModel = new DriveCandidatesTableModel(this);
    m_IncompatibleDriveModel = new DriveCandidatesTableModel(this);
    m_CompatibleDriveTable = new SortEnabledJTable(m_CompatibleDriveModel);
    m_IncompatibleDriveTable = new SortEnabledJTable(m_IncompatibleDriveModel);
    m_CompatibleDriveTable.setShowGrid(false);
    // Mode 2 is MULTIPLE_INTERVAL_SELECTION, so any combination of compatible drives can be
    // picked.
    m_CompatibleDriveTable.setSelectionMode(2);
    m_CompatibleDriveTable.setCellSelectionEnabled(false);
    m_CompatibleDriveTable.setRowSelectionAllowed(true);
    m_CompatibleDriveTable.setBackground(UIManager.getColor("window"));
    m_CompatibleDriveTable.setVisible(true);
    // Columns were already created from the model when the table was built; turning this off stops
    // later structure changes from rebuilding them.
    m_CompatibleDriveTable.setAutoCreateColumnsFromModel(false);
    // Only the compatible table reports selection changes, so nothing in the incompatible table
    // reaches the wizard.
    m_CompatibleDriveTable.getSelectionModel().addListSelectionListener(this);
    m_IncompatibleDriveTable.setShowGrid(false);
    m_IncompatibleDriveTable.setCellSelectionEnabled(false);
    // Rows here cannot be selected; this tab is for display only.
    m_IncompatibleDriveTable.setRowSelectionAllowed(false);
    m_IncompatibleDriveTable.setBackground(UIManager.getColor("window"));
    m_IncompatibleDriveTable.setVisible(true);
    m_IncompatibleDriveTable.setAutoCreateColumnsFromModel(false);
    m_CompatibleDriveTableScrollPane = new JScrollPane(m_CompatibleDriveTable);
    m_IncompatibleDriveTableScrollPane = new JScrollPane(m_IncompatibleDriveTable);
    compatibleDriveCandidatesPanel.setLayout(new GridBagLayout());
    compatibleDrivesJLabel.setText(Resource.getString("PDFD_SELECT_DRIVES_TABLE_LABEL"));
    GridBagConstraints labelConst = new GridBagConstraints();
    // RELATIVE width (-1) puts the label just before the checkbox, which ends the row with
    // REMAINDER; anchor 17 is WEST.
    labelConst.gridwidth = -1;
    labelConst.anchor = 17;
    labelConst.insets = new Insets(12, 12, 0, 0);
    compatibleDriveCandidatesPanel.add(compatibleDrivesJLabel, labelConst);
    m_SelectAllCheckBox.setMnemonic(Resource.getChar("PDFD_SELECT_DRIVE_SELECT_ALL_BUTTON_MNEMONIC"));
    GridBagConstraints boxConst = new GridBagConstraints();
    boxConst.gridwidth = 0;
    boxConst.anchor = 17;
    boxConst.insets = new Insets(12, 6, 0, 12);
    compatibleDriveCandidatesPanel.add(m_SelectAllCheckBox, boxConst);
    GridBagConstraints scrollPaneConst = new GridBagConstraints();
    scrollPaneConst.gridwidth = 0;
    scrollPaneConst.anchor = 17;
    scrollPaneConst.fill = 1;
    scrollPaneConst.weightx = 1.0D;
    scrollPaneConst.weighty = 1.0D;
    scrollPaneConst.insets = new Insets(6, 12, 0, 12);
    compatibleDriveCandidatesPanel.add(m_CompatibleDriveTableScrollPane, scrollPaneConst);
    // The compatible list is still empty here, so the second count reads 0 until refresh
    // recomputes the text.
    args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
    args[1] = Integer.toString(m_CompatibleDriveList.size());
    m_SelectedDriveDynamicText.setBackground(getBackground());
    m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));
    GridBagConstraints textConst = new GridBagConstraints();
    textConst.gridwidth = 0;
    textConst.anchor = 17;
    textConst.fill = 2;
    textConst.insets = new Insets(12, 12, 12, 12);
    compatibleDriveCandidatesPanel.add(m_SelectedDriveDynamicText, textConst);
    imcompatibleDriveCandidatesPanel.setLayout(new GridBagLayout());
    GridBagConstraints scroll2Const = new GridBagConstraints();
    scroll2Const.gridwidth = 0;
    scroll2Const.anchor = 17;
    scroll2Const.fill = 1;
    scroll2Const.weightx = 1.0D;
    scroll2Const.weighty = 1.0D;
    scroll2Const.insets = new Insets(12, 12, 12, 12);
    imcompatibleDriveCandidatesPanel.add(m_IncompatibleDriveTableScrollPane, scroll2Const);
    // Tabs sit at the top (1 is TOP), with the compatible tab first.
    JTabbedPane tabPane = new JTabbedPane(1);
    tabPane.addTab(Resource.getString("PDFD_SELECT_DRIVE_COMPATIBLE_TAB_TITLE"), compatibleDriveCandidatesPanel);
    tabPane.addTab(Resource.getString("PDFD_SELECT_DRIVE_IMCONPATIBLE_TAB_TITLE"), imcompatibleDriveCandidatesPanel);
    add(tabPane, "Center");
    // The listener is attached after layout is done.
    m_SelectAllCheckBox.addActionListener(this);
  }

  /**
   * selectAll and clearSelection fire selection events, so the wizard's drive and package lists
   * are updated through valueChanged, not here.
   */
  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == m_SelectAllCheckBox)
      if(m_SelectAllCheckBox.isSelected())
        m_CompatibleDriveTable.selectAll();
      else
        m_CompatibleDriveTable.clearSelection();
  }

  /**
   * Clears the wizard's selected drives and final packages, then re-adds every selected row, so
   * the result always mirrors the table's current selection. A package is added only if not
   * already present. For example, selected drives using packages A, A and B give three selected
   * drives and final packages [A, B].
   */
  public void valueChanged(ListSelectionEvent e)
  {
    Object args[] = new Object[2];
    Object data = null;
    m_Parent.getSelectedDrives().removeAllElements();
    m_Parent.getFinalSelectedPackages().clear();
    for(int i = 0; i < m_CompatibleDriveModel.getRowCount(); i++)
      if(m_CompatibleDriveTable.getSelectionModel().isSelectedIndex(i))
      {
        DriveTableDisplayedInfo driveInfo = (DriveTableDisplayedInfo)m_CompatibleDriveModel.getObjectAtRow(i);
        m_Parent.getSelectedDrives().add(driveInfo);
        if(!m_Parent.getFinalSelectedPackages().contains(driveInfo.getPackage()))
          m_Parent.getFinalSelectedPackages().add(driveInfo.getPackage());
      }

    // The first count is drives chosen and the second is compatible drives found; for example 2 of
    // 5 fills the two placeholders as "2" and "5".
    args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
    args[1] = Integer.toString(m_CompatibleDriveList.size());
    m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));
    // Next/Finish is enabled only while at least one drive is selected.
    m_Parent.setNextFinishButtonEnabled(m_Parent.getSelectedDrives().size() > 0);
  }

  /**
   * Order matters: array info is reloaded before classification, and classification fills the
   * lists that the loops below read.
   */
  void refresh()
  {
    DrivePackageWrapper selectedPkg = null;
    DriveFWAttributes downloadPair = null;
    int compatibleFound = 0;
    Object data = null;
    Object protectedSrcDriveImage = null;
    Object args[] = new Object[2];
    m_SAInfo = m_Facade.getStorageArrayInfo();
    m_SelectedPkgText.setBackground(getBackground());
    m_SelectedPkgText.setText(getSelectedPkgString());
    calculateCompatibleAndIncompatibleDrives();
    m_CompatibleDrivesDisplayedInfo.removeAllElements();
    for(int i = 0; i < m_CompatibleDriveList.size(); i++)
    {
      // Attributes come from the drive itself; when isSunDrive accepts the product ID, the vendor
      // and product ID are replaced by the derived vendor ID and stripped product ID, while the
      // firmware revision is kept.
      downloadPair = new DriveFWAttributes((DriveInfo)m_CompatibleDriveList.elementAt(i));
      DriveInfo driveInfo = (DriveInfo)m_CompatibleDriveList.elementAt(i);
      if(ParallelDriveDownloadUtil.isSunDrive(driveInfo.getProductID()))
      {
        downloadPair.setAttributes(ParallelDriveDownloadUtil.getSunDriveVendorID(driveInfo.getProductID()), ParallelDriveDownloadUtil.stripSunDriveSerial(driveInfo.getProductID()), downloadPair.getFWRevision());
      }
      // Reset for each drive so it never carries the previous drive's package; it stays null if no
      // selected package matches.
      selectedPkg = null;
      for(int x = 0; x < m_Parent.getSelectedPackages().size(); x++)
      {
        DrivePackageWrapper pkg = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(x);
        if(ParallelDriveDownloadUtil.isCompatible(pkg, downloadPair))
        {
          selectedPkg = pkg;
          break;
        }
      }

      try
      {
        // If construction throws InstantiationException, the drive is traced at level 51 and left
        // out, so the table can show fewer rows than m_CompatibleDriveList holds.
        m_CompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo((DriveInfo)m_CompatibleDriveList.elementAt(i), selectedPkg, m_Facade));
      }
      catch(InstantiationException e)
      {
        Trace.println(51, "This compatible drive info is invalid.");
      }
    }

    // toArray copies the rows, so the model keeps its own fixed-size list and clearing this vector
    // on the next refresh does not alter the table's data.
    m_CompatibleDriveModel.setData(Arrays.asList(m_CompatibleDrivesDisplayedInfo.toArray()));
    m_IncompatibleDrivesDisplayedInfo.removeAllElements();
    for(int i = 0; i < m_IncompatibleDriveList.size(); i++)
      try
      {
        // Incompatible rows are built with no package.
        m_IncompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo((DriveInfo)m_IncompatibleDriveList.elementAt(i), null, m_Facade));
      }
      catch(InstantiationException e)
      {
        Trace.println(51, "This incompatible drive info is invalid");
      }

    m_IncompatibleDriveModel.setData(Arrays.asList(m_IncompatibleDrivesDisplayedInfo.toArray()));
    args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
    // The total shown is the size of the compatible drive list, not the number of rows that were
    // built.
    args[1] = Integer.toString(m_CompatibleDriveList.size());
    m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));
    // Unchecking select-all and disabling Next/Finish makes the user choose drives again after
    // each refresh.
    m_SelectAllCheckBox.setSelected(false);
    m_Parent.setNextFinishButtonEnabled(false);
  }

  /**
   * Builds the prefix followed by "model", left bracket, "revision", right bracket for each
   * selected package, with the comma string between entries but not after the last. Two packages
   * give prefix + A(r1), B(r2); with no packages only the prefix is returned.
   */
  private String getSelectedPkgString()
  {
    StringBuffer result = new StringBuffer("");
    Object data = null;
    result.append(Resource.getString("PDFD_SELECT_DRIVE_SELECTED_FW_TEXT"));
    for(int i = 0; i < m_Parent.getSelectedPackages().size(); i++)
    {
      DrivePackageWrapper selectedPkg = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i);
      result.append(selectedPkg.getDriveModel());
      result.append(Resource.getString("PDFD_LEFT_PARAM"));
      result.append(selectedPkg.getFirmwareRevision());
      result.append(Resource.getString("PDFD_RIGHT_PARAM"));
      if(i < m_Parent.getSelectedPackages().size() - 1)
        result.append(Resource.getString("PDFD_COMMA"));
    }

    return result.toString();
  }

  /**
   * Puts each drive in exactly one of the two lists. A drive whose status value is 4, 6 or 7, or
   * that is offline, goes straight to the incompatible list without any package check. Any other
   * drive is compatible if at least one selected package accepts its vendor, product ID and
   * software version. For example, five drives with one offline, two matching and two not give 2
   * compatible and 3 incompatible.
   */
  private void calculateCompatibleAndIncompatibleDrives()
  {
    DriveInfo drives[] = m_SAInfo.getDriveInfos();
    String manufacturerName = null;
    String drivePID = null;
    int compatibleFound = 0;
    // One attributes object is reused; setAttributes overwrites all three values for each drive.
    DriveFWAttributes currentSelected = new DriveFWAttributes();
    // Both lists are cleared first so repeated refreshes do not duplicate drives.
    m_CompatibleDriveList.removeAllElements();
    m_IncompatibleDriveList.removeAllElements();
    for(int i = 0; i < drives.length; i++)
    {
      DriveStatus status = drives[i].getStatus();
      if(status.getValue() == 4 || status.getValue() == 6 || status.getValue() == 7 || drives[i].getOffline())
      {
        m_IncompatibleDriveList.add(drives[i]);
        continue;
      }
      compatibleFound = 0;
      // When isSunDrive accepts the product ID, the vendor comes from getSunDriveVendorID and the
      // product ID is stripped; otherwise the drive's reported manufacturer and product ID are
      // used.
      if(ParallelDriveDownloadUtil.isSunDrive(drives[i].getProductID()))
      {
        manufacturerName = ParallelDriveDownloadUtil.getSunDriveVendorID(drives[i].getProductID());
        drivePID = ParallelDriveDownloadUtil.stripSunDriveSerial(drives[i].getProductID());
      } else
      {
        manufacturerName = drives[i].getManufacturer();
        drivePID = drives[i].getProductID();
      }
      currentSelected.setAttributes(manufacturerName, drivePID, drives[i].getSoftwareVersion());
      for(int j = 0; j < m_Parent.getSelectedPackages().size(); j++)
      {
        if(!ParallelDriveDownloadUtil.isCompatible((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(j), currentSelected))
          continue;
        // The first accepting package is enough; the break skips the rest.
        m_CompatibleDriveList.add(drives[i]);
        compatibleFound = 1;
        break;
      }

      if(compatibleFound == 0)
        m_IncompatibleDriveList.add(drives[i]);
    }

  }

  private SortEnabledJTable m_CompatibleDriveTable;
  private SortEnabledJTable m_IncompatibleDriveTable;
  /**
   * Shows the selected-package summary built by getSelectedPkgString.
   */
  private TextAreaNoFocus m_SelectedPkgText = new TextAreaNoFocus();
  /**
   * Shows the "chosen of total" count, rewritten by the constructor, valueChanged and refresh.
   */
  private TextAreaNoFocus m_SelectedDriveDynamicText = new TextAreaNoFocus();
  private JCheckBox m_SelectAllCheckBox = new JCheckBox(Resource.getString("PDFD_SELECT_ALL_BUTTON_TEXT"));
  private JScrollPane m_CompatibleDriveTableScrollPane;
  private JScrollPane m_IncompatibleDriveTableScrollPane;
  /**
   * Declared as the base model type; getObjectAtRow and setData are all this panel uses.
   */
  private SortEnabledTableModel m_CompatibleDriveModel;
  private SortEnabledTableModel m_IncompatibleDriveModel;
  /**
   * Row objects given to the compatible model; rebuilt on each refresh from m_CompatibleDriveList.
   */
  private Vector m_CompatibleDrivesDisplayedInfo = new Vector();
  private Vector m_IncompatibleDrivesDisplayedInfo = new Vector();
  /**
   * Raw DriveInfo objects from classification; the two lists together hold every drive of the
   * array.
   */
  private Vector m_CompatibleDriveList = new Vector();
  private Vector m_IncompatibleDriveList = new Vector();
  private StorageArrayFacade m_Facade;
  /**
   * The wizard owns the selected packages, selected drives and final package list; this panel
   * reads the first and rewrites the other two.
   */
  private ParallelDriveDownloadWizard m_Parent;
  private HelpBroker m_HelpBroker;
  /**
   * Snapshot of array info, fetched again at the start of each refresh.
   */
  private StorageArrayInfo m_SAInfo;
}
