/*
 * Builds a wizard page that lists volumes in a four-column table and lets the user pick volumes
 * and an on/off pre-read redundancy check value. refresh loads rows from the facade's
 * StorageArrayInfo into VolumeTableModel, sorts them by the volume group column and selects the
 * first row. Each finished selection change recomputes the check box from the selected rows, then
 * writes the selected VolumeInfo array and the target state into the wizard map under "Selected
 * Volumes" and "Change to state". Toggling the check box overwrites only the state entry. Select
 * All reselects every row, which runs the selection handler again.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1030api12.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1030api12.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1030api12.shared.AbstractObjectsTableModel;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The panel is its own listener for table selection (valueChanged) and for the check box and
 * Select All button (actionPerformed). Both handlers write into the Map given to the constructor.
 */
public class PreReadRedundancyCheckContentPanel extends ModelContentPanel implements ListSelectionListener, ActionListener
{
  /**
   * Used by the scroller's getMinimumSize: with a row height h the table area asks for at least 5
   * * h pixels, for example 5 * 20 = 100.
   */
  private final int MINIMUM_TABLE_ROW_COUNT = 5;
  private JCheckBox m_EnableCheckBox;
  protected JButton m_SelectAll;
  /**
   * Source of the StorageArrayInfo that buildTableData reads on each refresh.
   */
  private StorageArrayFacade        m_Facade;
  private SortEnabledJTable         m_VolumeTable;
  /**
   * Holds TableRow objects added by buildTableData; its column constants index both the headings
   * and the cell values.
   */
  private VolumeTableModel          m_VolumeTableModel;
  /**
   * Kept so valueChanged can check that an event came from this table's selection model and not
   * from another source.
   */
  private ListSelectionModel        m_VolumeTableSelectionModel;

  public PreReadRedundancyCheckContentPanel(StorageArrayFacade facade, Map model, boolean valueModel)
  {
    super(model, valueModel);
    
    Trace.println(102, "PreReadRedundancyCheckContentPanel#Constructor[Enter]");
    
    //Set the layout of this panel.
    setLayout(new GridBagLayout());
    
    //Set some of the content panel properties.
    setOpaque(false);
    
    // Only buildTableData reads the facade, so storing it before or after createComponents makes
    // no difference; it must be set before refresh is called.
    m_Facade = facade;
    
    //Create all the objects of this content panel.
    createComponents();
    
    Trace.println(102, "PreReadRedundancyCheckContentPanel#Constructor[Exit]");
  }
  
  private void createComponents()
  {
    Trace.println(102, "PreReadRedundancyCheckContentPanel#createComponents[Enter]");
    
    //***************************
    //Top panel
    //****************************
    //Create the instructions text.
    TextAreaNoFocus instructions = new TextAreaNoFocus();
    instructions.setText(Resource.getString("PRE_READ_SETTING_NOTE"));
    instructions.setOpaque(false);
    
    //Create a group panel to hold the components.
    JPanel groupPanel = new JPanel();
    groupPanel.setLayout(new GridBagLayout());
    groupPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PRE_READ_SETTINGS_GROUP_TITLE")));
    groupPanel.setOpaque(false);
    
    JLabel tableLabel = new JLabel(Resource.getString("PRE_READ_TABLE_LABEL"));
    tableLabel.setDisplayedMnemonic(Resource.getChar("PRE_READ_SETTING_NOTE_MNEMONIC"));
    
    //***********************
    //Table of volumes
    //***********************
    //Create the table
    m_VolumeTableModel = new VolumeTableModel();
    m_VolumeTable = new SortEnabledJTable(m_VolumeTableModel);
    // The row height comes from the volume group renderer so its cells fit; the scroller's minimum
    // height is also derived from this value.
    m_VolumeTable.setRowHeight(VolumeGroupTableCellRenderer.getRendererHeight());
    m_VolumeTable.setOpaque(false);
    m_VolumeTable.setShowGrid(false);
    
    // Registers the table with the base panel as this page's focused component.
    setFocusedComponent(m_VolumeTable);
    
//  deal with selection and focus of table rows
    m_VolumeTableSelectionModel = m_VolumeTable.getSelectionModel();
    // Selection events drive valueChanged, which keeps the check box and the two map entries in
    // step with the selected rows.
    m_VolumeTableSelectionModel.addListSelectionListener(this);

    // JTable picks default renderers by the class that getColumnClass reports: VolumeInterface for
    // the name column and VolumeGroupInfo for the group column.
    m_VolumeTable.setDefaultRenderer(VolumeInterface.class, new VolumeCellRenderer(true));
    m_VolumeTable.setDefaultRenderer(VolumeGroupInfo.class, new VolumeGroupTableCellRenderer());
    // The check column is looked up by its heading text and given EnabledTableCellRenderer. This
    // replaces the Boolean default renderer for that one column only.
    m_VolumeTable.getColumn(m_VolumeTableModel.getColumnName(m_VolumeTableModel.PRE_READ_CHECK_COLUMN)).setCellRenderer(new EnabledTableCellRenderer());
    
    //  Create a scroller for the table.
    JScrollPane scroller = new JScrollPane(m_VolumeTable)
  {
        // Rebuilt on every getMinimumSize call, so it never holds a stale row height.
        Dimension size;

        public Dimension getMinimumSize()
        {
          size = new Dimension();
          // The height is the row height times MINIMUM_TABLE_ROW_COUNT, so the layout cannot
          // squeeze the table below five rows; the width keeps the scroller's normal minimum.
          size.height = m_VolumeTable.getRowHeight() * MINIMUM_TABLE_ROW_COUNT;
          size.width = super.getMinimumSize().width;
          return size;
        }
  };

  // The table is not opaque, so the viewport color shows behind and below the rows; here it is set
  // to the look-and-feel "window" color.
  scroller.getViewport().setBackground(UIManager.getColor("window"));
  	
//  *****************************
//  Bottom panel components
//  *****************************
  m_EnableCheckBox = new JCheckBox(Resource.getString("PRE_READ_CHECK_BOX"));
  m_EnableCheckBox.setMnemonic(Resource.getChar("PRE_READ_CHECK_MNEMONIC"));
  m_EnableCheckBox.setOpaque(false);
  // Clicks go to actionPerformed, which updates only "Change to state" in the map.
  m_EnableCheckBox.addActionListener(this);
  
  m_SelectAll = new JButton();
  m_SelectAll.setText(Resource.getString("PRE_READ_SELECT_ALL_LABEL"));
  m_SelectAll.setMnemonic(Resource.getChar("PRE_READ_SELECT_ALL_MNEMONIC"));
  // Clicks go to actionPerformed, which selects all rows and so triggers valueChanged.
  m_SelectAll.addActionListener(this);
  
    //**********************
    //Add all the components
    //**********************
    GridBagConstraints gridBagConstraints;
    
    //Top panel
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill                 = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor               = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    // Components with gridwidth REMAINDER end their row, so the instructions, the label and the
    // scroller stack one per row in the order they are added.
    gridBagConstraints.insets               = new Insets(0, 12, 6, 0);
    groupPanel.add(instructions, gridBagConstraints);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill                 = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor               = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets               = new Insets(0, 12, 6, 0);
    groupPanel.add(tableLabel, gridBagConstraints);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.weightx = 1.0;
    // Only the scroller row has vertical weight, so any extra height goes to the table.
    gridBagConstraints.weighty = 1;
    gridBagConstraints.fill                 = GridBagConstraints.BOTH;
    gridBagConstraints.anchor               = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets               = new Insets(0, 12, 12, 12);
    groupPanel.add(scroller, gridBagConstraints);
    
    //Select All buttons
    gridBagConstraints = new GridBagConstraints();
    // Select All does not set REMAINDER, so the check box added next shares its row. Weight 0 here
    // and 1.0 on the check box gives all spare width to the check box cell.
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill                 = GridBagConstraints.NONE;
    gridBagConstraints.anchor               = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.insets               = new Insets(0, 12, 0, 12);
    groupPanel.add(m_SelectAll, gridBagConstraints);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill                 = GridBagConstraints.NONE;
    gridBagConstraints.anchor               = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets             = new Insets(0, 12, 0, 0);
    groupPanel.add(m_EnableCheckBox, gridBagConstraints);
    
    //Adding the group panel
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.weightx = 1.0;
    // The group panel fills the whole page in both directions.
    gridBagConstraints.weighty = 1;
    gridBagConstraints.fill                 = GridBagConstraints.BOTH;
    gridBagConstraints.anchor               = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
    add(groupPanel, gridBagConstraints);
    
    Trace.println(102, "PreReadRedundancyCheckContentPanel#createComponents[Exit]");
  }
  
  /**
   * Loads the rows, then selects row 0 so that valueChanged fills the check box and the map
   * straight away. If no row qualifies, nothing is selected and the map keeps its earlier
   * contents.
   */
  public void refresh()
  {
    Trace.println(102, "PreReadRedundancyCheckContentPanel#refresh[Enter]");
    
    buildTableData();
    
    // The guard prevents calling setRowSelectionInterval(0, 0) on an empty table, where JTable
    // rejects the out-of-range index.
    if (m_VolumeTableModel.getObjectList() != null && m_VolumeTableModel.getObjectList().size() > 0)
    {
      m_VolumeTable.setRowSelectionInterval(0, 0);
    }
  }
  
  /**
   * Adds a TableRow for each volume whose group state is 1 and whose RAID level value is not 0. It
   * then asks the table to sort ascending by the volume group column.
   */
  private void buildTableData()
  {
    Trace.println(102, "PreReadRedundancyCheckContentPanel#buildTableData[Enter]");
    
    StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
    // All volumes of the array are scanned, and the group state is checked for each volume against
    // the same arrayInfo.
    VolumeInfo[] volumeInfos = arrayInfo.getVolumeInfos(); 
    
    for (int i = 0; i < volumeInfos.length; i++)
    {
        // Option should be enabled only on optimal volume groups
        if ((volumeInfos[i].getVolumeGroupInfo().getVolumeGroupState(arrayInfo) == 1)
            && (volumeInfos[i].getRaidLevel().getValue() != 0))// should not add incomplete volumes
        {
        m_VolumeTableModel.addRow(new TableRow(volumeInfos[i]));
        }
    }

    TableColumnModel cm = m_VolumeTable.getColumnModel();
    
    //SetAscending on the volume group column.
    TableColumn tc = cm.getColumn(m_VolumeTableModel.VOLUME_GROUP_COLUMN);
    // Sorting is requested by the column's identifier from the column model, not by its index.
    m_VolumeTable.setSortOnColumn(tc.getIdentifier(), true);
    
    Trace.println(102, "PreReadRedundancyCheckContentPanel#buildTableData[Exit]");
  }
  
  /**
   * Sets the target state to the AND of the selected rows' check flags: flags true, true, false
   * clear the check box and give false, while all true give true. Adjusting events, events from
   * other sources and an empty selection change nothing.
   */
  public void valueChanged(ListSelectionEvent e)
  {
    Object eventSource = e.getSource();
    boolean allVolumeState;
    
    Trace.println(102, "PreReadRedundancyCheckContentPanel#valueChanged[Enter]");
    
    // Ignores intermediate events while a selection is being dragged, so the map is written once
    // per finished selection.
    if (e.getValueIsAdjusting())
    {
      return;
    }
    
    // getSelectedRow returning -1 means there is no lead selection, so the handler does nothing.
    if ((m_VolumeTable.getSelectedRowCount() > 0) && (eventSource == m_VolumeTableSelectionModel) && (m_VolumeTable.getSelectedRow() != -1))
    {
      allVolumeState = true;
      
      VolumeInfo[] selectedVolumes;
      // Each returned object is a TableRow, which is why the loops below cast them.
      Object[] selectedObjects = m_VolumeTable.getSelectedObjects();
      
      if (selectedObjects != null)
      {
          // Check to see if all the selected volumes have pre-read enabled
        for (int i = 0; i< selectedObjects.length; i++)
        {
          if (((TableRow)selectedObjects[i]).getPreReadCheck() == false)
          {
        	Trace.println(102, "Pre-Read Redundancy Check: Check box unselected");
            allVolumeState = false;
            // The first unchecked row decides the result, so the rest of the rows are not
            // examined.
            break;
          }
        }
        
        m_EnableCheckBox.setSelected(allVolumeState);
      }
      
      //Convert from Object array to VolumeInfo array
      selectedVolumes = new VolumeInfo[selectedObjects.length];
      
      for (int i = 0; i< selectedVolumes.length; i++)
      {
        selectedVolumes[i] = ((TableRow)selectedObjects[i]).getVolumeInfo();
      }
      
      Trace.println(102, "Pre-Read Redundancy Check: Adding data to the data model");
      // These two keys carry the choice out of the page. "Change to state" is overwritten again if
      // the user later toggles the check box.
      getModel().put("Selected Volumes", selectedVolumes);
      getModel().put("Change to state", new Boolean(allVolumeState));
    }
    
    Trace.println(102, "PreReadRedundancyCheckContentPanel#valueChanged[Exit]");
  }
  
  /**
   * The check box path changes only "Change to state" and leaves "Selected Volumes" as the last
   * selection set it. Select All changes the selection, which makes valueChanged rewrite both keys
   * and reset the check box to the AND over all rows.
   */
  public void actionPerformed( ActionEvent e )
  {
    if (e.getSource() == m_EnableCheckBox)
    {
    	Trace.println(102, "PreReadRedundancyCheckContentPanel: A check box is enabled");
    	getModel().put("Change to state", new Boolean(m_EnableCheckBox.isSelected()));
    }
    else if (e.getSource() == m_SelectAll)
    {
    	Trace.println(102, "PreReadRedundancyCheckContentPanel: Select All button clicked");
    	m_VolumeTable.selectAll();
    }
  }
  
  //An row object that is put into the table. 
  //Each row has 4 properties. 
  private class TableRow implements Comparable
  {
    /**
     * Every value is copied from the VolumeInfo once, in the constructor, so a row shows the state
     * as it was when the table was loaded.
     */
    private String mi_VolumeName;
    private String mi_Status;
    private String mi_VolumeGroupName;
    private Boolean mi_PreReadCheck;
    private VolumeInfo mi_VolumeInfo;
    
    public TableRow(VolumeInfo _volumeInfo)
    {
      Trace.println(102, "PreReadRedundancyCheckContentPanel.TableRow#Constructor[Enter]");
      
      mi_VolumeInfo = _volumeInfo;
      mi_VolumeName = mi_VolumeInfo.getComparableUserLabel().getUserLabel();
      mi_Status = mi_VolumeInfo.getStatusString();
      mi_VolumeGroupName = mi_VolumeInfo.getVolumeGroupInfo().getUserAssignedLabel();
      mi_PreReadCheck = new Boolean(mi_VolumeInfo.getPreReadRedundancyCheckEnabled());
    }
    
    public VolumeInfo getVolumeInfo()
    {
      return mi_VolumeInfo;
    }
    
    public String getVolume()
    {
      return mi_VolumeName;
    }
    
    public String getStatus()
    {
      return mi_Status;
    }
    
    public String getVolumeGroup()
    {
      return mi_VolumeGroupName;
    }
    
    public Boolean getPreReadCheck()
    {
      return mi_PreReadCheck;
    }
    
    /**
     * Returns 0 for every argument, so any two rows compare as equal.
     */
    public int compareTo(Object comparedObject)
    {
      return 0;
    }
  }
  
  //Table model the holds all the row objects and feeds the 
  //table with the necessary details. 
  //It has 4 columns. 
  private class VolumeTableModel extends AbstractObjectsTableModel
  {
    /**
     * These constants are used by every switch below and by the headings array; NUM_COLUMNS sets
     * that array's size.
     */
    public static final int NUM_COLUMNS = 4;
    public static final int VOLUME_NAME_COLUMN = 0;
    public static final int STATUS_COLUMN = 1;
    public static final int VOLUME_GROUP_COLUMN = 2;
    public static final int PRE_READ_CHECK_COLUMN = 3;
    
    private String[] m_ColumnHeadings;
    
    public VolumeTableModel()
    {
      Trace.println(102, "PreReadRedundancyCheckContentPanel.VolumeTableModel#Constructor[Enter]");
      
      //Filling in the column headings.
      m_ColumnHeadings = new String[NUM_COLUMNS];
      
      m_ColumnHeadings[VOLUME_NAME_COLUMN] = Resource.getString("PRE_READ_TABLE_VOLUME");
      m_ColumnHeadings[STATUS_COLUMN] = Resource.getString("PRE_READ_TABLE_STATUS");
      m_ColumnHeadings[VOLUME_GROUP_COLUMN] = Resource.getString("PRE_READ_TABLE_VOLUME_GROUP");
      m_ColumnHeadings[PRE_READ_CHECK_COLUMN] = Resource.getString("PRE_READ_TABLE_CHECK");
    }
    
    public String getColumnName(int col)
    {
      String columnName = "";
      
      Trace.println(102, "PreReadRedundancyCheckContentPanel.VolumeTableModel#getColumnName[Enter]");
      
      // An out-of-range index returns an empty heading instead of throwing.
      if ((col >= 0) && (col < m_ColumnHeadings.length))
      {
        columnName = m_ColumnHeadings[col];
      }
      
      return columnName;
    }
    
    /**
     * The class returned here chooses the renderer registered in createComponents; any unknown
     * index falls back to String.
     */
    public Class getColumnClass(int col)
    {
      Class columnClass = String.class;
      
      Trace.println(102, "PreReadRedundancyCheckContentPanel.VolumeTableModel#getColumnClass[Enter]");
      
      switch(col)
      {
      case VOLUME_NAME_COLUMN:
        columnClass = VolumeInterface.class;
        break;
      case STATUS_COLUMN:
        columnClass = String.class;
        break;
      case VOLUME_GROUP_COLUMN:
        columnClass = VolumeGroupInfo.class;
        break;
      case PRE_READ_CHECK_COLUMN:
        columnClass = Boolean.class;
        break;
        default:
          columnClass = String.class;
      }
      
      return columnClass;
    }
    
    public int getColumnCount()
    {
      int numColumns = 0;
      
      Trace.println(102, "PreReadRedundancyCheckContentPanel.VolumeTableModel#getColumnCount[Enter]");
      
      if (m_ColumnHeadings != null)
      {
        numColumns = m_ColumnHeadings.length;
      }
      
      return numColumns;
    }
    
    /**
     * Maps a TableRow to the value for a column. The name and group columns return the VolumeInfo
     * and its VolumeGroupInfo for the class-based renderers. Status returns the cached string, the
     * check column a new Boolean, and any other index an empty string.
     */
    public Object getColumnAt(Object rowValue, int col)
    {
      Object columnValue = new Object();
      
      TableRow tempRow = (TableRow)rowValue;
      
      Trace.println(102, "PreReadRedundancyCheckContentPanel.VolumeTableModel#getColumnAt[Enter]");
      
      switch(col)
      {
        case VOLUME_NAME_COLUMN:
          columnValue = tempRow.getVolumeInfo();
            break;
          case STATUS_COLUMN:
            columnValue = tempRow.getStatus();
              break;
             case VOLUME_GROUP_COLUMN:
               columnValue = tempRow.getVolumeInfo().getVolumeGroupInfo();
                 break;
               case PRE_READ_CHECK_COLUMN:
               	 columnValue = new Boolean(tempRow.getPreReadCheck().booleanValue());
                 break;
                 default:
                   columnValue = "";
      }
      
      return columnValue;
    }
  }
}
