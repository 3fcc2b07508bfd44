/*
 * Wizard content panel that shows the results of a pre-read redundancy check run as a three-column
 * table of volume, whether the pre-read check is enabled, and result. refresh clears the table and
 * rebuilds it from three object arrays in the wizard model map, stored under the keys for
 * completed, failed and cancelled operations, tagging each row with a matching resource label.
 * Completed volumes are looked up again through the facade's current storage array info, while
 * failed and cancelled entries are used as stored. After filling, the table is sorted on its first
 * column and its first row is selected if any rows exist.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1080api06.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1080api06.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1080api06.shared.AbstractObjectsTableModel;
import zaltevo.v1080api06.shared.SortEnabledJTable;
import zaltevo.v1080api06.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class PreReadCompleteContentPanel extends ModelContentPanel
{
  /**
   * Row count used only to give the scroll pane a minimum height, so at least this many rows stay
   * visible.
   */
  private final int MINIMUM_TABLE_ROW_COUNT = 5;

  /**
   * createTableRow compares the resource label passed for each group against this literal, so a
   * completed-row refetch happens only when that label text is exactly "Completed".
   */
  private static final String COMPLETED = "Completed";

  private VolumeTableCompletePanelModel m_VolumeCompleteTableModel;
  protected SortEnabledJTable m_VolumeTableComplete;

  private static final int PRE_READ_COLUMN_WIDTH = 150;

  private StorageArrayFacade m_Facade;

  public PreReadCompleteContentPanel(StorageArrayFacade facade, Map inModel, boolean useMessageObjectForValue)
  {
    super(inModel, useMessageObjectForValue);
    m_Facade = facade;
    Trace.println(102, "PreReadCompleteContentPanel#Constructor[Enter]");
    setOpaque(false);

    m_VolumeCompleteTableModel = new VolumeTableCompletePanelModel();
    m_VolumeTableComplete = new SortEnabledJTable(m_VolumeCompleteTableModel);
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setOpaque(false);

    // The minimum size has width 0 and height row height times MINIMUM_TABLE_ROW_COUNT, for
    // example 20 x 5 = 100 pixels. It is computed on each call, so it picks up the row height set
    // further down.
    JScrollPane tableScroller = new JScrollPane(m_VolumeTableComplete)
    {

      Dimension size;
      public Dimension getMinimumSize()
      {
        Trace.println(102, "PreReadCompleteContentPanel.JScrollPane#getMinimumSize[Enter]");
        size = new Dimension();

        //set minimum row count
        size.height = m_VolumeTableComplete.getRowHeight() * MINIMUM_TABLE_ROW_COUNT;

        return size;
      }

    };

    //To make the background of the scrollpane viewport match that of a standard JTable
    tableScroller.getViewport().setBackground(UIManager.getColor("window"));
    tableScroller.setOpaque(false);

    m_VolumeTableComplete.setDefaultRenderer(VolumeInterface.class, new VolumeCellRenderer(true));
    // Finds the column by its header text, which JTable uses as the default column identifier.
    m_VolumeTableComplete.getColumn(m_VolumeCompleteTableModel.getColumnName(VolumeTableCompletePanelModel.PRE_READ_CHECK_COLUMN)).
    setCellRenderer(new EnabledTableCellRenderer());

    m_VolumeTableComplete.setRowHeight(VolumeGroupTableCellRenderer.getRendererHeight());
    m_VolumeTableComplete.setShowGrid(false);
    m_VolumeTableComplete.setOpaque(false);

    // The cast assumes the look and feel's header renderer is a DefaultTableCellRenderer; with any
    // other renderer it throws ClassCastException.
    DefaultTableCellRenderer headerRenderer =
      (DefaultTableCellRenderer) m_VolumeTableComplete.getTableHeader().getDefaultRenderer();

    headerRenderer.setHorizontalAlignment(JLabel.LEFT);

    m_VolumeTableComplete.getColumnModel().getColumn(VolumeTableCompletePanelModel.PRE_READ_CHECK_COLUMN).
    setPreferredWidth(PRE_READ_COLUMN_WIDTH);

    setFocusedComponent(m_VolumeTableComplete);

    JLabel completeLabel = new JLabel(Resource.getString("PRE_READ_COMPLETE_TEXT"));
    completeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

    // Under the BoxLayout set above, the constraint has no effect; components stack top to bottom
    // in the order they are added.
    add(completeLabel, BorderLayout.WEST);

    JLabel volumeLabel = new JLabel(Resource.getString("PRE_READ_COMPLETE_TABLE_LABEL"));
    volumeLabel.setDisplayedMnemonic(Resource.getChar("PRE_READ_COMPLETE_CHANGE_LABEL_MNEMONIC"));
    add(volumeLabel, BorderLayout.WEST);
    add(tableScroller, BorderLayout.WEST);

    Trace.println(102, "PreReadCompleteContentPanel#Constructor[Exit]");
  }

  public void refresh()
  {
    Trace.println(102, "PreReadCompleteContentPanel#refresh[Enter]");
    
    // Clearing first keeps repeated refreshes, such as returning to this page, from stacking
    // duplicate rows.
    m_VolumeCompleteTableModel.clear();

    createTableRow((Object[])getModel().get("Completed Operations"),
    (String)Resource.getString("PRE_READ_COMPLETED_OPERATIONS"));

    createTableRow((Object[])getModel().get("Failed Operations"),
    (String)Resource.getString("PRE_READ_FAILED_OPERATIONS"));

    createTableRow((Object[])getModel().get("Cancelled Operations"),
    (String) Resource.getString("PRE_READ_CANCELLED_OPERATIONS"));

    TableColumn column = m_VolumeTableComplete.getColumnModel().getColumn(0);
    m_VolumeTableComplete.setSortOnColumn(column.getIdentifier(), false);

    // Selects the first row only when rows exist, because setRowSelectionInterval(0, 0) on an
    // empty table throws.
    if( m_VolumeCompleteTableModel.getObjectList()!=null && 
      m_VolumeCompleteTableModel.getObjectList().size() > 0)
      m_VolumeTableComplete.setRowSelectionInterval(0, 0);

  }

  /**
   * Null or empty arrays add nothing, and null entries are skipped. A completed volume is looked
   * up by its reference, so its row shows the current state; that lookup must return a volume,
   * because the row constructor dereferences it.
   */
  private void createTableRow(Object[] volumes, String result)
  {
    Trace.println(102, "PreReadCompleteContentPanel#createTableRow[Enter]");

    if( volumes!= null && volumes.length > 0)
    {
      for( int i = 0; i < volumes.length; i++)
      {
        if(volumes[i]!=null)
        {
          VolumeInfo volInfo = null;

          if(result.equals(COMPLETED))
            volInfo = (VolumeInfo)m_Facade.getStorageArrayInfo().getVolumeInfoFor(((VolumeInfo)volumes[i]).getVolumeRef());
          else
            volInfo = (VolumeInfo)volumes[i];

          m_VolumeCompleteTableModel.addRow(new CompletePanelTableRow(volInfo, result));
        }
      }
    }
  }

  /**
   * Table model whose column indexes are used both by the panel for renderer and width setup and
   * by getColumnAt to pick the row field.
   */
  private class VolumeTableCompletePanelModel extends AbstractObjectsTableModel
  {
    public static final int NUM_COLUMNS = 3;

    public static final int VOLUME_NAME_COLUMN = 0;
    public static final int PRE_READ_CHECK_COLUMN = 1;
    public static final int RESULT_COLUMN = 2;

    private String m_ColumnHeadings[] = new String[NUM_COLUMNS];

    public VolumeTableCompletePanelModel()
    {
      m_ColumnHeadings[VOLUME_NAME_COLUMN] =  Resource.getString("PRE_READ_TABLE_VOLUME");
      m_ColumnHeadings[PRE_READ_CHECK_COLUMN] =  Resource.getString("PRE_READ_COMPLETE_TABLE_CHECK");
      m_ColumnHeadings[RESULT_COLUMN] = Resource.getString("PRE_READ_COMPLETE_TABLE_RESULT");
    }

    /**
     * Out-of-range column indexes return an empty heading instead of throwing.
     */
    public String getColumnName(int column)
    {
      String value = "";

      Trace.println(102, "VolumeTableCompletePanelModel#getColumnName[Enter]");

      if (column >= 0 && column < m_ColumnHeadings.length)
        value = m_ColumnHeadings[column];

      return value;
    }

    /**
     * The column class picks the default renderer: the VolumeInterface column uses the
     * VolumeCellRenderer registered in the constructor, and the Boolean column is overridden there
     * with EnabledTableCellRenderer.
     */
    public Class getColumnClass(int columnIndex)
    {
      Class columnClass;
      Class specialValueClass = String.class;

      switch (columnIndex)
      {
        case VOLUME_NAME_COLUMN:
          columnClass = VolumeInterface.class;
          break;
        case PRE_READ_CHECK_COLUMN:
          columnClass = Boolean.class;
          break;
        case RESULT_COLUMN:
          columnClass = String.class;
          break;
        default:
          columnClass = String.class;
      }

      return columnClass;
    }

    public int getColumnCount()
    {
      int value = 0;

      Trace.println(102, "VolumeTableCompletePanelModel#getColumnCount[Enter]");

      if (m_ColumnHeadings != null)
        value = m_ColumnHeadings.length;

      return value;
    }

    /**
     * Maps a column index to the matching field of the row object; unknown columns show an empty
     * string.
     */
    public Object getColumnAt(Object rowObject, int column)
    {
      Object cellValue = new Object();
      CompletePanelTableRow tableRow = (CompletePanelTableRow) rowObject;

      Trace.println(102, "VolumeTableCompletePanelModel#getColumnAt[Enter]");

      switch (column)
      {
        case VOLUME_NAME_COLUMN:
          cellValue = tableRow.getVolumeInfo();
          break;
        case PRE_READ_CHECK_COLUMN:
          cellValue = tableRow.getPreReadCheck();
          break;
        case RESULT_COLUMN:
          cellValue = tableRow.getResult();
          break;
        default:
          cellValue = "";
      }

      return cellValue;
    }
  }

  /**
   * Snapshot of one result row: the user label and the pre-read flag are read once at
   * construction, so later changes to the VolumeInfo do not show in those fields.
   */
  private class CompletePanelTableRow implements Comparable
  {
    private VolumeInfo mi_VolumeInfo;
    private String mi_VolumeName;
    private Boolean mi_PreReadCheck;
    private String mi_Result;

    public CompletePanelTableRow(VolumeInfo inVolumeInfo, String inResult)
    {
      Trace.println(102, "TableRowCompletePanel#Constructor[Enter]");

      mi_VolumeInfo = inVolumeInfo;
      mi_VolumeName = inVolumeInfo.getComparableUserLabel().getUserLabel();
      mi_PreReadCheck = new Boolean(inVolumeInfo.getPreReadRedundancyCheckEnabled());
      mi_Result = inResult;
    }

    public VolumeInfo getVolumeInfo()
    {
      return mi_VolumeInfo;
    }

    public String getVolume()
    {
      return mi_VolumeName;
    }

    public Boolean getPreReadCheck()
    {
       return mi_PreReadCheck;
     }

    public String getResult()
    {
       return mi_Result;
     }

    public int compareTo(Object inObject)
    {
      //No ordering is implemented; all rows compare as equal.

      return 0;
    }
  }//end internal class needed for table row
}//end PreReadCompleteContentPanel
