package zaltevo.v1153api1.sam.util;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>A ModelContentPanel that presents a list of volume groups and
 * lets the user select one or more of them.</p>
 *
 * <p>The following model attributes will be used:</p>
 *
 * <ul>
 *
 *  <li>STORAGE_ARRAY_INFO - StorageArrayInfo</li>
 *  <li>VOLUME_GROUPS - VolumeGroupInfo []</li>
 *  <li>SELECTED_VOLUME_GROUPS - VolumeGroupInfo []</li>
 *
 * </ul>
 */
public class SelectVolumeGroupPanel
  extends ModelContentPanel
  implements UserInterfaceConstants
{
    public static String VOLUME_GROUPS = "VOLUME_GROUPS";
    public static String SELECTED_VOLUME_GROUPS = "SELECTED_VOLUME_GROUPS";
    public static String STORAGE_ARRAY_INFO = "STORAGE_ARRAY_INFO";

    private static int VISIBLE_ROW = 5;

    private VolumeGroupTable m_VolumeGroupTable;
    private VolumeGroupTableModel m_VolumeGroupTableModel;

	private boolean m_DisableDeselection = true;
	private int m_CellMargin = 3;



  /**
   * Constructor.
   * @param model the model to be wrapped by this ModelContentPanel.
   * See this class's documentation for the list of model properties
   * that are understood by this panel.
   * @param optional passed on to the ModelContentPanel.
   */
  public SelectVolumeGroupPanel(
    Map model,
    boolean optional)
  {
    super(model,optional);

    initSelectVolumeGroupPanel();
  }


	public void disableDeselection(
		boolean disableDeselection)
	{
		m_DisableDeselection = disableDeselection;
	}

	public void enableMultipleSelection(
		boolean enableMultipleSelection)
	{
		if (enableMultipleSelection)

			m_VolumeGroupTable.setSelectionMode(
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		else
		{
			m_VolumeGroupTable.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);

			disableDeselection(true);
		}

		// Reset the selections.
		//
		getModel().put(
			SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS,
			null);
	}


  /**
   * {@inheritDoc}
   */
  public boolean isDataValid()
  {
    Object [] selection = m_VolumeGroupTable.getSelectedObjects();
    boolean valid = false;

    if (selection != null && selection.length > 0) valid = true;

    return valid;
  }


  /**
   * {@inheritDoc}
   */
  public void refresh()
  {
    VolumeGroupInfo [] volumeGroups = (VolumeGroupInfo [])
      getModel().get(VOLUME_GROUPS);

    List volumeGroupList;

    // Convert.
    //
    if (volumeGroups != null)

      volumeGroupList = Arrays.asList(volumeGroups);
    else
      volumeGroupList = null;

    // Update.
    //
    VolumeGroupTableModel tableModel = (VolumeGroupTableModel)
      m_VolumeGroupTable.getModel();

    tableModel.setObjectList(volumeGroupList);

    m_VolumeGroupTable.packColumns(
      m_VolumeGroupTable,
      m_CellMargin);

    // This will cause a selection event to fire.
    //
    setDefaultSelectedVolumeGroup();
  }


  /**
   * {@inheritDoc}
   */
  public boolean updateModel(boolean informUser)
  {
    boolean success = true;

    getModel().put(
      SELECTED_VOLUME_GROUPS,
      getSeletedVolumeGroupInfos());

    return success;
  }


  public void addListSelectionListener(
    ListSelectionListener listener)
  {
    m_VolumeGroupTable.getSelectionModel().addListSelectionListener(
      listener);
  }


  public void removeListSelectionListener(
    ListSelectionListener listener)
  {
    m_VolumeGroupTable.getSelectionModel().removeListSelectionListener(
      listener);
  }


  /**
   * Returns the volume group info objects that are currently selected.
   */
  public VolumeGroupInfo [] getSeletedVolumeGroupInfos()
  {
    Object [] selection = m_VolumeGroupTable.getSelectedObjects();

    List selectionList = Arrays.asList(selection);

    VolumeGroupInfo [] volumeGroups = (VolumeGroupInfo [])
        selectionList.toArray(new VolumeGroupInfo[selectionList.size()]);

    return volumeGroups;
  }


 /**
  * Initialize main properties of the panel and table.
  */
  protected void initSelectVolumeGroupPanel()
  {
    // Initialize the table.
    //
    m_VolumeGroupTableModel = new VolumeGroupTableModel(null);
    m_VolumeGroupTable = new VolumeGroupTable(m_VolumeGroupTableModel);

    m_VolumeGroupTable.setTableHeader(null);
    m_VolumeGroupTable.setShowGrid(false);
    m_VolumeGroupTable.setColumnSelectionAllowed(false);
    m_VolumeGroupTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	m_VolumeGroupTable.setSelectionMode(
      ListSelectionModel.SINGLE_SELECTION);

    m_VolumeGroupTable.getColumnModel().setColumnMargin(0);

    m_VolumeGroupTable.setOpaque(false);

    // Set the renderer for each column.
    //
    TableColumnModel tableColumnModel
      = m_VolumeGroupTable.getColumnModel();

    Enumeration columns = tableColumnModel.getColumns();

    while (columns.hasMoreElements())
    {
      TableColumn tableColumn = (TableColumn) columns.nextElement();

      VolumeGroupTableCellRenderer cellRenderer =
        new VolumeGroupTableCellRenderer();

      tableColumn.setCellRenderer(cellRenderer);
    }

    // Set the preferred size to allow for VISIBLE_ROW volume groups to be
    // displayed before scroll bars are required.
    //
    int rowHeight =
      m_VolumeGroupTableModel.getVolumeGroupIcon(null).getIconHeight()+6;

    setPreferredSize(
      new Dimension(
        ((JTable)m_VolumeGroupTable).getPreferredSize().width+6,
        rowHeight*VISIBLE_ROW));

    JScrollPane scrollPane = new JScrollPane(m_VolumeGroupTable);

    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);

    // Reference the children.
    //
    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);

    refresh();
  }


  protected void setDefaultSelectedVolumeGroup()
  {
    int rowCount = m_VolumeGroupTableModel.getRowCount();

    if (rowCount > 0)

      m_VolumeGroupTable.setRowSelectionInterval(0,0);
  }


  /**
   * An ObjectTable to present the list of volume groups.
   */
  protected class VolumeGroupTable
    extends ObjectJTable
  {
    private VolumeGroupTableModel m_VolumeGroupModel;

    public VolumeGroupTable(VolumeGroupTableModel model)
    {
      super(model);

      m_VolumeGroupModel = model;
    }


	public void changeSelection(
		int selectedRow,
      	int selectedColumn,
		boolean toggle,
		boolean extend)
	{
		// If the cell is already selected, don't do anything.
		//
		if (m_DisableDeselection &&
			isCellSelected(selectedRow, selectedColumn) &&
			getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
		{
			toggle = true;
			extend = true;
		}

		super.changeSelection(
			selectedRow,
      		selectedColumn,
			toggle,
			extend);
	}

      /**
       * Override prepareRenderer in order to set the tooltip text.
       */
	public Component prepareRenderer(
		TableCellRenderer renderer,
		int row,
		int column)
    {
      Component returnValue = super.prepareRenderer(renderer, row, column);

      if(returnValue instanceof JComponent)
      {
        JComponent jc = (JComponent)returnValue;

        // Get the vol group.
        //
        StorageArrayInfo storageArrayInfo = (StorageArrayInfo)
          SelectVolumeGroupPanel.this.getModel().get(STORAGE_ARRAY_INFO);

        VolumeGroupInfo vgInfo = (VolumeGroupInfo)
          m_VolumeGroupModel.getObjectAtRow(row);

        if (vgInfo != null)
        {
          String appendText = row % 2 == 0 ? "" : " ";

          jc.setToolTipText(
            vgInfo.getVolumeGroupStateString(
              storageArrayInfo) + appendText);
        }
      }

      return returnValue;
    }

    protected void packColumn(
      JTable table,
      int vColIndex,
      int margin)
    {
      DefaultTableColumnModel colModel = (DefaultTableColumnModel)
        table.getColumnModel();

      TableColumn col = colModel.getColumn(vColIndex);

      int width = 0;

      // Get maximum width of column data.
      //
      for (int r = 0; r < table.getRowCount(); r++)
      {
        TableCellRenderer renderer = table.getCellRenderer(r, vColIndex);
        Component comp = renderer.getTableCellRendererComponent(
          table,
          table.getValueAt(r, vColIndex),
          false,
          false,
          r,
          vColIndex);

        width = Math.max(width, comp.getPreferredSize().width);
      }

      // Set the width.
      //
      col.setPreferredWidth(width + margin);
    }

    protected void packColumns(
      JTable table,
      int margin)
    {
      for (int c = 0; c < table.getColumnCount(); c++)
      {
        packColumn(table, c, margin);
      }
    }

  }


  /**
   * A custom cell renderer to display the volume group using an icon
   * and text.
   */
  protected class VolumeGroupTableCellRenderer
    extends DefaultTableCellRenderer
  {

    public VolumeGroupTableCellRenderer()
    {
      setBackground(UIManager.getColor("Table.selectionBackground"));
      setHorizontalAlignment(LEFT);
      setBorder(new EmptyBorder(0,m_CellMargin,0,0));
      setOpaque(false);
    }


    public Component getTableCellRendererComponent(
      JTable table,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int column)
    {
      // Handle the foreground and opacity.
      //
      if (isSelected)
      {
        setForeground(UIManager.getColor("Table.selectionForeground"));
        setOpaque(true);
      }
      else
      {
        setForeground(UIManager.getColor("Table.foreground"));
        setOpaque(false);
      }

      // Handle the text/icon.
      //
      if (value instanceof Icon)
      {
        this.setIcon((ImageIcon) value);

        // If the icon is taller than the row height, set the row height
        // to be taller than the icon.  Note that this needs to also
        // account for the top/bottom padding of the table.
        //
        if (this.getPreferredSize().height > table.getRowHeight())
        {
          table.setRowHeight(
            this.getPreferredSize().height + 6);
        }
      }
      else
      {
        this.setText(value.toString());
      }

      return this;
    }
  }


  /**
   * Manages the table data in a manner capable of reporting types to
   * renderers and editors.
   */
  protected class VolumeGroupTableModel
    extends AbstractObjectsTableModel
  {
    private static final int COLUMN_COUNT = 4;
    private static final int COLUMN_ICON = 0;
    private static final int COLUMN_VOLUMN_GROUP = 1;
    private static final int COLUMN_VOLUMN_GROUP_NAME = 2;
    private static final int COLUMN_RAID_LEVEL = 3;

    private Icon m_OptimalIcon
      = Resource.getIcon("ICON_VOLUME_GROUP_OPTIMAL");

    private Icon m_DegradedIcon
      = Resource.getIcon("ICON_VOLUME_GROUP_PARTIALLY_COMPLETE");

    private Icon m_FailedIcon
      = Resource.getIcon("ICON_VOLUME_GROUP_FAILED");

    private Icon m_OfflineIcon
      = Resource.getIcon("ICON_VOLUME_GROUP_OFFLINE_LVIEW");

    private Icon m_ExportedIcon
      = Resource.getIcon("ICON_VOLUME_GROUP_EXPORTED");

	private Icon m_ContingentIcon
      = Resource.getIcon("ICON_VOLUME_GROUP_CONTINGENT");

    private Icon m_MissingIcon
      = Resource.getIcon("ICON_GHOST_VOLUME_GROUP");


    VolumeGroupTableModel(List volumeGroups)
    {
      super(volumeGroups);
    }


    public Class getColumnClass(int column)
    {
      // Return the class based on the column.
      //
      switch (column)
      {
        case COLUMN_ICON :

          return Icon.class;

        case COLUMN_VOLUMN_GROUP:

          return String.class;

        case COLUMN_VOLUMN_GROUP_NAME :

          return String.class;

        case COLUMN_RAID_LEVEL :

          return String.class;
      }

      return String.class;
    }



    public int getColumnCount()
    {
      return COLUMN_COUNT;
    }


    protected Object getColumnAt(
      Object obj,
      int columnIndex)
    {
      VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo) obj;

      Object columnObj = null;

      Object [] argArray = new Object[1];

      switch (columnIndex)
      {
        case COLUMN_ICON :

          columnObj = getVolumeGroupIcon(
            volumeGroupInfo);

          break;

        case COLUMN_VOLUMN_GROUP :

          columnObj = Resource.getString(
            "SELECT_VOLUME_GROUP_PANEL_VOLUME_GROUP");

          break;

        case COLUMN_VOLUMN_GROUP_NAME :

          columnObj = volumeGroupInfo.getUserAssignedLabel();

          break;

        case COLUMN_RAID_LEVEL :

          argArray[0] = volumeGroupInfo.getRaidLevel().getValue();

          columnObj = MessageFormat.format(
            Resource.getString("SELECT_VOLUME_GROUP_PANEL_RAID_FORMAT"),
            argArray);

          break;

        default:
        columnObj = Resource.getString("SELECT_VOLUME_GROUP_PANEL_NA");
      }

      return columnObj;
    }


    protected Icon getVolumeGroupIcon(
      VolumeGroupInfo vgInfo)
    {
      // If the vol group is null, we display the ghost volume group icon.
      //
      Icon vgIcon = null;

      if (vgInfo == null)

        return m_MissingIcon;

      // Get the vol group state.
      //
      StorageArrayInfo storageArrayInfo = (StorageArrayInfo)
        SelectVolumeGroupPanel.this.getModel().get(STORAGE_ARRAY_INFO);

      int state = vgInfo.getVolumeGroupState(
        storageArrayInfo);

      // Base the icon on the state.
      //
      switch (state)
      {
        case 1:

          vgIcon = m_OptimalIcon;

          break;

        case 2:

          vgIcon = m_ContingentIcon;

          break;

        case 3:
        case 7:

          vgIcon = m_ExportedIcon;

          break;

        case 4:

          vgIcon = m_MissingIcon;

          break;

        case 5:

          vgIcon = m_DegradedIcon;

          break;

        case 6:

          vgIcon = m_FailedIcon;

          break;

        default :

          if (Trace.isTracing(79))

            Trace.println(
              79,
              "Unexpected Volume Group State : " + state);

          vgIcon = m_OfflineIcon;

          break;
      }

      // Return the icon.
      //
      return vgIcon;
    }
  }
}

// End of file SelectVolumeGroupPanel.java
