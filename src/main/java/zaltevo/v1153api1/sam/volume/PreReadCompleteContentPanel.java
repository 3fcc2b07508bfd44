/*
 * Shows the outcome of a pre-read run as a sortable three-column table of volume, pre-read check
 * flag and result text. refresh clears the table and rebuilds rows from three arrays in the shared
 * data model under "Completed Operations", "Failed Operations" and "Cancelled Operations", tagging
 * each row with the matching status text. Completed entries are looked up again in the facade's
 * current storage-array info by volume ref, while failed and cancelled entries are used as given.
 * VolumeTableCompletePanelModel turns each CompletePanelTableRow into cells, and its column
 * classes decide which renderer draws each column.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1153api1.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1153api1.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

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

/**
 * PreReadCompleteContentPanel provides panel to display a list of
 * the results of the selected operation.
 */

public class PreReadCompleteContentPanel extends ModelContentPanel {
  /**
   * Number of rows the scroll pane keeps visible as its minimum height.
   */
  private final int MINIMUM_TABLE_ROW_COUNT = 5;
  private static final String COMPLETED = "Completed";
  /**
   * Preferred pixel width for column 1, the pre-read check column.
   */
  private static final int PRE_READ_COLUMN_WIDTH = 150;
  private VolumeTableCompletePanelModel m_VolumeCompleteTableModel;
  protected SortEnabledJTable m_VolumeTableComplete;
  private StorageArrayFacade m_Facade;

  /**
   * Constructs the Panel.
   */
  public PreReadCompleteContentPanel(StorageArrayFacade facade,
      Map<String, Object> dataModel,
      boolean isEmbedded) {
    super(dataModel,isEmbedded);
    m_Facade = facade;
    Trace.println(102, "PreReadCompleteContentPanel#Constructor[Enter]");

    setOpaque(false);
    // Each row of the table model is a volume
    m_VolumeCompleteTableModel = new PreReadCompleteContentPanel.VolumeTableCompletePanelModel();

    m_VolumeTableComplete = new SortEnabledJTable(m_VolumeCompleteTableModel);

    // BoxLayout ignores the BorderLayout constraints passed to add below, so the components stack
    // top to bottom in the order they are added.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    setOpaque(false);

    //create a scrollpane with the table placed within the scrollpane
    JScrollPane completeTableScrollPane = new JScrollPane(m_VolumeTableComplete) {
      Dimension size;

      // Minimum height is the row height times MINIMUM_TABLE_ROW_COUNT, with width 0; for example,
      // a row height of 20 gives a minimum of 0 x 100.
      public Dimension getMinimumSize() {
        Trace.println(102, "PreReadCompleteContentPanel.JScrollPane#getMinimumSize[Enter]");
        size = new Dimension();
        size.height = (m_VolumeTableComplete.getRowHeight() * MINIMUM_TABLE_ROW_COUNT);
        return size;
      }
    };
    completeTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));

    completeTableScrollPane.setOpaque(false);

    // Draws every column whose class is VolumeInterface, which is the volume column according to
    // getColumnClass.
    m_VolumeTableComplete.setDefaultRenderer(VolumeInterface.class, new VolumeCellRenderer(true, facade));

    //add a new renderer for the pre-read check column
    m_VolumeTableComplete.getColumn(m_VolumeCompleteTableModel.getColumnName(
        VolumeTableCompletePanelModel.PRE_READ_CHECK_COLUMN)).setCellRenderer(new EnabledTableCellRenderer());

    m_VolumeTableComplete.setRowHeight(VolumeGroupTableCellRenderer.getRendererHeight());
    m_VolumeTableComplete.setShowGrid(false);
    m_VolumeTableComplete.setOpaque(false);
    ((DefaultTableCellRenderer) m_VolumeTableComplete.getTableHeader().getDefaultRenderer()).
        setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
    // Index 1 is PRE_READ_CHECK_COLUMN.
    m_VolumeTableComplete.getColumnModel().getColumn(1).setPreferredWidth(PRE_READ_COLUMN_WIDTH);

    // The table is a critical component
    setFocusedComponent(m_VolumeTableComplete);  //this enables the keyboard help

    //add the caption text and the panel to the existing panel
    JLabel completeText = new JLabel(Resource.getString("PRE_READ_COMPLETE_TEXT"));
    completeText.setAlignmentX(Component.LEFT_ALIGNMENT);
    add(completeText, BorderLayout.WEST);

    JLabel completeTableLabel = new JLabel(Resource.getString("PRE_READ_COMPLETE_TABLE_LABEL"));
    completeTableLabel.setDisplayedMnemonic(Resource.getChar("PRE_READ_COMPLETE_CHANGE_LABEL_MNEMONIC"));
    add(completeTableLabel, BorderLayout.WEST);
    add(completeTableScrollPane, BorderLayout.WEST);

    Trace.println(102, "PreReadCompleteContentPanel#Constructor[Exit]");
  }

  /**
   * Rebuilds the table from the current data model: it clears the table, adds the completed,
   * failed and cancelled rows in that order, sorts on the first column and selects the first row
   * if there is one.
   */
  public void refresh() {
    Trace.println(102, "PreReadCompleteContentPanel#refresh[Enter]");

    m_VolumeCompleteTableModel.clear();

    // A key with no entry gives null, and createTableRow skips a null array.
    Object[] result = (Object[]) getModel().get("Completed Operations");
    createTableRow(result, Resource.getString("PRE_READ_COMPLETED_OPERATIONS"));

    result = (Object[]) getModel().get("Failed Operations");
    createTableRow(result, Resource.getString("PRE_READ_FAILED_OPERATIONS"));

    result = (Object[]) getModel().get("Cancelled Operations");
    createTableRow(result, Resource.getString("PRE_READ_CANCELLED_OPERATIONS"));

    TableColumn sortColumn = m_VolumeTableComplete.getColumnModel().getColumn(0);
    m_VolumeTableComplete.setSortOnColumn(sortColumn.getIdentifier(), false);

    if (m_VolumeCompleteTableModel.getObjectList() != null && m_VolumeCompleteTableModel.getObjectList().size() > 0)
      m_VolumeTableComplete.setRowSelectionInterval(0, 0);
  }

  /**
   * Skips null or empty arrays and any null entries, adding one row per remaining volume with the
   * given status text.
   */
  private void createTableRow(Object[] result, String status) {
    Trace.println(102, "PreReadCompleteContentPanel#createTableRow[Enter]");
    if (result != null && result.length > 0) {
      for (int i = 0; i < result.length; i++) {
        if (result[i] != null) {
          VolumeInfo volumeInfo;
          // The status text decides the path: only completed entries are looked up again from the
          // facade's storage-array info, while the others are used as passed in.
          if (status.equals(Resource.getString("PRE_READ_COMPLETED_OPERATIONS")))
            volumeInfo = m_Facade.getStorageArrayInfo().getVolumeInfoFor(
                ((VolumeInfo) result[i]).getVolumeRef());
          else
            volumeInfo = (VolumeInfo) result[i];
          m_VolumeCompleteTableModel.addRow(new CompletePanelTableRow(volumeInfo, status));
        }
      }
    }
  }

  /**
   * VolumeTableCompletePanelModel provides the data model for the table in the pre-read disk on
   * complete panel page.
   */
  private class VolumeTableCompletePanelModel extends AbstractObjectsTableModel {
    public static final int NUM_COLUMNS = 3;
    public static final int VOLUME_NAME_COLUMN = 0;
    public static final int PRE_READ_CHECK_COLUMN = 1;
    public static final int RESULT_COLUMN = 2;

    private String[] m_ColumnHeadings = new String[NUM_COLUMNS];

    /**
     * Constructs the column headings of the model
     */
    public VolumeTableCompletePanelModel() {
      m_ColumnHeadings[VOLUME_NAME_COLUMN] = Resource.getString("PRE_READ_TABLE_VOLUME");
      m_ColumnHeadings[PRE_READ_CHECK_COLUMN] = Resource.getString("PRE_READ_COMPLETE_TABLE_CHECK");
      m_ColumnHeadings[RESULT_COLUMN] = Resource.getString("PRE_READ_COMPLETE_TABLE_RESULT");
    }

    /**
     * Out-of-range indexes return an empty string instead of throwing.
     */
    public String getColumnName(int column) {
      String columnName = "";
      Trace.println(102, "VolumeTableCompletePanelModel#getColumnName[Enter]");
      if (column >= 0 && column < m_ColumnHeadings.length) {
        columnName = m_ColumnHeadings[column];
      }
      return columnName;
    }

    /**
     * Column classes choose the table's default renderers: VolumeInterface for the volume column,
     * Boolean for the check column and String for the result and any other column.
     */
    public Class getColumnClass(int column) {
      Class columnClass;

      switch (column) {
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
          break;
      }
      return columnClass;
    }

    public int getColumnCount() {
      int count = 0;
      Trace.println(102, "VolumeTableCompletePanelModel#getColumnCount[Enter]");

      if (m_ColumnHeadings != null)
        count = m_ColumnHeadings.length;

      return count;
    }

    /**
     * Maps a column index to the matching row getter; unknown columns yield an empty string.
     */
    public Object getColumnAt(Object tableEntry, int column) {
      Object value = new Object();
      CompletePanelTableRow rowData = (CompletePanelTableRow) tableEntry;
      Trace.println(102, "VolumeTableCompletePanelModel#getColumnAt[Enter]");
      switch (column) {
        case VOLUME_NAME_COLUMN:
          value = rowData.getVolumeInfo();
          break;
        case PRE_READ_CHECK_COLUMN:
          value = rowData.getPreReadCheck();
          break;
        case RESULT_COLUMN:
          value = rowData.getResult();
          break;
        default:
          value = "";
      }
      return value;
    }
  }

  /**
   * A Row in the complete panel table.
   */
  private class CompletePanelTableRow implements Comparable {
    private VolumeInfo mi_VolumeInfo;
    private String mi_VolumeName;
    private Boolean mi_PreReadCheck;
    private String mi_Result;

    /**
     * Constructs a TableRow and sets initial values
     */
    public CompletePanelTableRow(VolumeInfo volumeInfo, String result) {
      Trace.println(102, "TableRowCompletePanel#Constructor[Enter]");
      mi_VolumeInfo = volumeInfo;
      // The user label is captured when the row is built, so later renames do not change this row.
      mi_VolumeName = volumeInfo.getComparableUserLabel().getUserLabel();
      // The volume's pre-read redundancy check setting at construction time, boxed for the Boolean
      // column.
      mi_PreReadCheck = Boolean.valueOf(volumeInfo.getPreReadRedundancyCheckEnabled());
      mi_Result = result;
    }

    public VolumeInfo getVolumeInfo() {
      return mi_VolumeInfo;
    }

    public String getVolume() {
      return mi_VolumeName;
    }

    public Boolean getPreReadCheck() {
      return mi_PreReadCheck;
    }

    public String getResult() {
      return mi_Result;
    }

    /**
     * Every pair of rows compares as equal.
     */
    public int compareTo(Object object) {
      return 0;
    }

  }
}
