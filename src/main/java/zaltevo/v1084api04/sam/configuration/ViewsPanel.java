/*
 * Shows, for one base volume, a table of its point-in-time views and a second table listing the
 * repository volumes behind whichever view is selected. buildPane builds the view table first and
 * then the repository table, because the repository table's manager registers itself as a
 * selection listener on m_ViewTable. Each refresh task reads the current views in doTask and
 * computes an available repository capacity list for them. In done() it hands both lists to
 * ViewTableModel, which pairs each capacity with a view by list position.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.ViewsNode;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.AvailableCapacity;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.ObjectSelectionEvent;
import zaltevo.v1084api04.shared.table.ObjectTableManager;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.table.SystemStringCellRenderer;
import zaltevo.v1084api04.shared.table.Timestamp;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class ViewsPanel extends SelectableDetailsSplitPane
{
  private static final TraceComponent TRACE_COMPONENT = Trace.getComponent("VolumeServices");

  /**
   * Only the reference is kept, so every refresh looks the base volume up again in the facade's
   * current array info instead of reusing the VolumeInfo passed to the constructor.
   */
  private VolumeRef m_VolumeRef = null;
  private StorageArrayFacade m_Facade = null;
  private ObjectJTable m_ViewTable = null;
  /**
   * Assigned in buildViewTable and used by the refresh task's done(), so buildViewTable must run
   * before any refresh completes.
   */
  private ViewTableModel m_ViewTableModel = null;
  /**
   * Assigned in buildRepositoryTable and read by the selection manager to resize rows after each
   * selection change.
   */
  private ObjectJTable m_RepositoryTable = null;

  public ViewsPanel(
      ViewsNode viewsNode,
      VolumeInfo baseVolumeInfo,
      LogicalView logicalView,
      StorageArrayFacade facade)
  {
    super(viewsNode, logicalView);

    m_VolumeRef = baseVolumeInfo.getVolumeRef();
    m_Facade = facade;

    initialize();
  }

  @Override
  protected void buildPane()
  {
    m_ViewTable = buildViewTable();
    JPanel viewTablePanel = buildSelectableTablePanel(m_ViewTable,
        Resource.getString("VIEW_TABLE_LABEL"),
        Resource.getChar("VIEW_TABLE_MNEMONIC"));

    // This call must follow the assignment of m_ViewTable above, because buildRepositoryTable adds
    // its listener to that table.
    JPanel viewRepositoryTablePanel = buildSelectableTablePanel(buildRepositoryTable(),
        Resource.getString("VIEW_REPOSITORY_TABLE_LABEL"),
        Resource.getChar("VIEW_REPOSITORY_TABLE_MNEMONIC"), null, m_ViewTable);

    addPane(viewTablePanel);
    addPane(viewRepositoryTablePanel);

    setRefreshTask(
      new AbstractTask<List<Long>>()
      {
        // Carries the list from doTask to done(), so the rows shown are the same views the
        // capacities were computed for, in the same order.
        List<PITViewInfo> pitViewInfoList;
        
        @Override
        protected List<Long> doTask(boolean force, boolean silent) throws Exception
        {
          pitViewInfoList = getViewTableObjects();
          // The model matches capacities to views by index, so this result has to line up position
          // for position with pitViewInfoList.
          return PiTUtils.computePITVolumeAvblCap(pitViewInfoList, m_Facade);
        }
        
        @Override
        protected void done()
        {
          try
          {
            // If get() throws, the catch logs a warning and the model keeps its earlier rows.
            List<Long> availableCapacityList = get();
            
            m_ViewTableModel.setObjectList(pitViewInfoList, availableCapacityList);
            m_ViewTable.setTableRowAndColumnSizes();
          }
          catch (Exception e)
          {
            TRACE_COMPONENT.println(Level.WARNING, "Exception while updating the model for the views.");
            TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
          }
        }
      });
  }

  private List<PITViewInfo> getViewTableObjects()
  {
    // The views are copied into a new list that belongs to this refresh.
    VolumeInfo baseVolume = m_Facade.getStorageArrayInfo().getVolumeInfoFor(m_VolumeRef);
    List<PITViewInfo> pitViews = new ArrayList<PITViewInfo>();
    for(PITViewInfo viewInfo : baseVolume.getAssociatedPITViewInfos())
    {
      pitViews.add(viewInfo);
    }
    return pitViews;
  }

  /**
   * Create ViewTable
   */
  private ObjectJTable buildViewTable()
  {
    List<Integer> columnOrder = new ArrayList<Integer>();
    columnOrder.add(ViewTableModel.COLUMN_NAME);
    // The type column is added only when feature 5 is enabled or the array has at least one volume
    // copy; unlike the model's default order, the associated base volume column is left out here.
    if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5)
        || (m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0))
    {
        columnOrder.add(ViewTableModel.COLUMN_TYPE);
    }
    columnOrder.add(ViewTableModel.COLUMN_STATUS);
    columnOrder.add(ViewTableModel.COLUMN_CAPACITY);
    columnOrder.add(ViewTableModel.COLUMN_VIEW_TIMESTAMP);
    columnOrder.add(ViewTableModel.COLUMN_PIT_TIMESTAMP);
    columnOrder.add(ViewTableModel.COLUMN_MODE);
    columnOrder.add(ViewTableModel.COLUMN_TOTAL_REPOSITORY_CAPACITY);
    columnOrder.add(ViewTableModel.COLUMN_AVAILABLE_REPOSITORY_CAPACITY);

    ViewTableModel viewTableModel = new ViewTableModel(m_Facade, columnOrder);

    ObjectJTable viewTable = new ObjectJTable(viewTableModel);

    StatusCellRenderer statusCellRenderer = new StatusCellRenderer();
    // Columns are looked up by model index, so the renderers land on the right columns even when
    // the type column is absent and view positions shift.
    viewTable.getColumnForModelIndex(ViewTableModel.COLUMN_STATUS).setCellRenderer(statusCellRenderer);
    
    SystemStringCellRenderer modeCellRenderer = new SystemStringCellRenderer();
    viewTable.getColumnForModelIndex(ViewTableModel.COLUMN_MODE).setCellRenderer(modeCellRenderer);

    viewTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    viewTable.setAutoCreateRowSorter(true);

    // Kept so the refresh task can push new rows into this model.
    m_ViewTableModel = viewTableModel;
    return viewTable;
  }

  private ObjectJTable buildRepositoryTable()
  {
    // These are model column indices of RepositoryTableModel; model column 3 receives the status
    // renderer below.
    Integer[] columnOrder = new Integer[]
        {1, 2, 3, 4};

    RepositoryTableModel repositoryTableModel =
              new RepositoryTableModel(Arrays.asList(columnOrder), 1, Resource.getString("ASSOCIATED_PIT_VOLUME_HEADER"));
    m_RepositoryTable = new ObjectJTable(repositoryTableModel);
    ViewRepositoryVolumeTableManager viewVolumeTableManager = new ViewRepositoryVolumeTableManager(repositoryTableModel);

    m_RepositoryTable.setAutoCreateRowSorter(true);
    m_RepositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    StatusCellRenderer statusCellRenderer = new StatusCellRenderer();
    m_RepositoryTable.getColumnForModelIndex(3).setCellRenderer(statusCellRenderer);
    
    // Selecting a row in the view table now drives the contents of the repository table.
    m_ViewTable.addObjectSelectionListener(viewVolumeTableManager);

    return m_RepositoryTable;
  }

  /**
   * Turns the view table's selection into the repository volumes shown in the lower table, then
   * resizes that table.
   */
  private class ViewRepositoryVolumeTableManager extends ObjectTableManager<VolumeInfo>
  {
    public ViewRepositoryVolumeTableManager(AbstractObjectsTableModel<VolumeInfo> tableModel)
    {
      super(tableModel);
    }

    @Override
    public void objectSelectionChanged(ObjectSelectionEvent event)
    {
      // Resizing after the base class has replaced the rows lets row and column sizes fit the new
      // content.
      super.objectSelectionChanged(event);
      //resize repository volumes table
      m_RepositoryTable.setTableRowAndColumnSizes();
    }

    /**
     * Selections are cast unchecked to PITViewInfo, which holds as long as the view table's model
     * only contains views. A null selection gives an empty list, and a view without a concat
     * volume adds no rows. For example, one selected view whose concat volume has two repository
     * volumes gives two rows.
     */
    @Override
    public List<VolumeInfo> updateData(EventObject event, List<Object> selections)
    {

      List<VolumeInfo> volumeInfoList = new ArrayList<VolumeInfo>();
      if (selections != null)
      {
        for (PITViewInfo view:(List<PITViewInfo>) (List<?>)selections)
        {
          ConcatVolumeInfo concatVolumeInfo = view.getConcatVolumeInfo();
          if(concatVolumeInfo != null)
          {
            for (VolumeInfo repositoryVolume : concatVolumeInfo.getRepositoryVolumeInfos())
            {
              volumeInfoList.add(repositoryVolume);
            }
          }
        }
      }
      
      return volumeInfoList;

    }

  }

  /**
   * The constants are model column indices 0 to 9; the header list built in the constructor must
   * keep that same order.
   */
  public static class ViewTableModel extends AbstractObjectsTableModel<PITViewInfo>
  {

    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_TYPE = 1;
    public static final int COLUMN_STATUS = 2;
    public static final int COLUMN_CAPACITY = 3;
    public static final int COLUMN_ASSOCIATED_BASE_VOLUME = 4;
    public static final int COLUMN_VIEW_TIMESTAMP = 5;
    public static final int COLUMN_PIT_TIMESTAMP = 6;
    public static final int COLUMN_MODE = 7;
    public static final int COLUMN_TOTAL_REPOSITORY_CAPACITY = 8;
    public static final int COLUMN_AVAILABLE_REPOSITORY_CAPACITY = 9;
    
    /**
     * Runs parallel to the object list; it starts empty, so the available capacity column shows
     * AvailableCapacity(-1,-1) until the first refresh fills it.
     */
    private List<Long> m_availableCapacityList = new ArrayList<Long>();
    
    public ViewTableModel(StorageArrayFacade arrayFacade)
    {
      this(arrayFacade, null);
    }

    public ViewTableModel(StorageArrayFacade arrayFacade, List<Integer> columnOrder)
    {
      // A null order gives the default layout, which includes the associated base volume column
      // and applies the same type column condition as ViewsPanel.
      if (columnOrder == null)
      {
        columnOrder = new ArrayList<Integer>();
        columnOrder.add(COLUMN_NAME);
        if (VolumeUtils.isFeatureEnabled(arrayFacade.getStorageArrayInfo(), 5)
            || (arrayFacade.getStorageArrayInfo().getVolumeCopyInfos().length > 0))
        {
            columnOrder.add(COLUMN_TYPE);
        }
        columnOrder.add(COLUMN_STATUS);
        columnOrder.add(COLUMN_CAPACITY);
        columnOrder.add(COLUMN_ASSOCIATED_BASE_VOLUME);
        columnOrder.add(COLUMN_VIEW_TIMESTAMP);
        columnOrder.add(COLUMN_PIT_TIMESTAMP);
        columnOrder.add(COLUMN_MODE);
        columnOrder.add(COLUMN_TOTAL_REPOSITORY_CAPACITY);
        columnOrder.add(COLUMN_AVAILABLE_REPOSITORY_CAPACITY);
      }

      // Names are appended in constant order 0 to 9, so the name at index n is the header for
      // column constant n.
      List<String> columnNames = new ArrayList<String>();
      columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("NAME_HEADER")));
      columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("TYPE_HEADER")));
      columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("STATUS_HEADER")));
      columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("CAPACITY_HEADER")));
      columnNames.add(Resource.getString("ASSOCIATED_BASE_VOLUME"));
      columnNames.add(Resource.getString("VIEW_TIMESTAMP_HEADER"));
      columnNames.add(Resource.getString("PIT_TIMESTAMP_HEADER"));
      columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("MODE_HEADER")));
      columnNames.add(Resource.getString("TOTAL_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
      columnNames.add(Resource.getString("AVAILABLE_REPOSITORY_CAPACITY_MULTILINE_HEADER"));

      setColumnNames(columnNames);
      setColumnOrder(columnOrder);
    }
    
    
    /**
     * Both lists are replaced together and must share order; a capacity list shorter than the
     * object list is tolerated by getColumnAt.
     */
    public void setObjectList(List<PITViewInfo> objects, List<Long> availableCapacityList)
    {
      super.setObjectList(objects);
      m_availableCapacityList = availableCapacityList;
    }
    

    @Override
    @SuppressWarnings("fallthrough")
    public Class<?> getColumnClass(final int column)
    {
      // An unknown column trips the assert when assertions are enabled and otherwise reports
      // String.
      Class<?> classType = String.class;
      switch (column)
      {
        case COLUMN_NAME:
        case COLUMN_STATUS:
        case COLUMN_ASSOCIATED_BASE_VOLUME:
        case COLUMN_TYPE:
        case COLUMN_MODE:
          classType = String.class;
          break;
        case COLUMN_CAPACITY:
        case COLUMN_TOTAL_REPOSITORY_CAPACITY:
          classType = Capacity.class;
          break;
        case COLUMN_VIEW_TIMESTAMP:
        case COLUMN_PIT_TIMESTAMP:
          classType = Timestamp.class;
          break;
        case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
          classType = AvailableCapacity.class;
          break;
        default:
          assert false : column;
          break;
      }
      return classType;
    }

	/**
	 * Returns the concat volume's aggregate capacity, or -1 when the view has no concat volume.
	 */
	public Long getRepositoryVolumeCapacity(PITViewInfo viewInfo) {
		ConcatVolumeInfo concatVolumeInfo = viewInfo.getConcatVolumeInfo();
	    if (concatVolumeInfo != null)
	    {
	    	return concatVolumeInfo.getAggregateCapacity();
	    }
	    else
	    {
	    	return -1l;
	    }
	}

    @Override
    @SuppressWarnings("fallthrough")
    protected Object getColumnAt(final PITViewInfo info, final int column)
    {
      Object returnValue = "";

      switch (column)
      {
        case COLUMN_NAME:
        {
          returnValue = info.getUserAssignedLabel();
        }
        break;

        case COLUMN_STATUS:
        {
          returnValue = info.getStatusString();
        }
        break;

        case COLUMN_CAPACITY:
        {
          returnValue = new Capacity(info.getCapacity());
        }
        break;

        case COLUMN_ASSOCIATED_BASE_VOLUME:
        {
          returnValue = info.getBaseVolumeInfo().getUserAssignedLabel();
        }
        break;

        case COLUMN_VIEW_TIMESTAMP:
        {
           returnValue = new Timestamp(info.getViewTime());
        }
        break;

        case COLUMN_PIT_TIMESTAMP:
        {
           PITInfo basePITInfo = info.getBasePITInfo();
           // A view with no base PIT shows Timestamp(-1), the same -1 marker used for missing
           // capacities.
           if (basePITInfo == null)
           {
             returnValue = new Timestamp(-1);
           }
           else
           {
             returnValue = new Timestamp(info.getBasePITInfo().getPitTimestamp());
           }
        }
        break;

        case COLUMN_TYPE:
        {
          returnValue = info.getVolumeCopyType();
        }
        break;

        case COLUMN_MODE:
        {
          returnValue = info.getMode();
        }
        break;
        
        case COLUMN_TOTAL_REPOSITORY_CAPACITY:
        {
          returnValue = new Capacity(getRepositoryVolumeCapacity(info));
        }
        break;

        case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
        {
          // Finds the view's position with equals and indexOf, which gives the first equal entry,
          // and takes the capacity at that same index if it is in range. For example, a view at
          // index 2 with three capacities uses capacity entry 2 together with its total repository
          // capacity. With only two capacities, no entry matches and the fallback below applies.
          for(PITViewInfo pitInfo : getObjectList())
          {
            if (pitInfo.equals(info) && getObjectList().indexOf(pitInfo) != -1 &&
                    getObjectList().indexOf(pitInfo) < m_availableCapacityList.size())
            {
              returnValue =  new AvailableCapacity(m_availableCapacityList.get(getObjectList().indexOf(pitInfo)),
				  getRepositoryVolumeCapacity(info));
              break;
            }
          }
          // The initial "" is still in place only when no capacity was matched, so the cell shows
          // (-1,-1) instead.
          if("".equals(returnValue))
          {
            returnValue = new AvailableCapacity(-1,-1);
          }
        }
        break;

        default:
          // With assertions disabled, an unknown column returns the initial empty string.
          assert false : column;
      }
      return returnValue;

    }

  }
}
