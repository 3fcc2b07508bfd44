/*
 * Lists the point-in-time views of one volume in a split pane with two tables: the upper table
 * shows each view, and the lower one shows the repository volumes of the view selected above. The
 * panel keeps only the volume reference and the facade. A refresh task looks the views up again,
 * computes each view's available repository capacity, and then gives both lists to the view table
 * model in a single call. The repository table is filled by a selection listener on the view
 * table, so the view table has to exist before the repository table is built.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.ViewsNode;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.ObjectSelectionEvent;
import zaltevo.v1153api1.shared.table.ObjectTableManager;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.table.SystemStringCellRenderer;
import zaltevo.v1153api1.shared.table.Timestamp;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.VolumeRef;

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
    static private final TraceComponent TRACE_COMPONENT = Trace.getComponent("VolumeServices");
    
    /**
     * Only the reference is kept, so each refresh looks the volume up in the facade's current
     * array info instead of showing a stale VolumeInfo snapshot.
     */
    private VolumeRef              m_VolumeRef;
    private StorageArrayFacade     m_Facade;//facade
    private ObjectJTable  m_ViewTable;
    /**
     * Kept so the refresh task can call the two-argument setObjectList, which stores the capacity
     * list together with the views.
     */
    private ViewTableModel         m_ViewTableModel;
    /**
     * Set in buildRepositoryTable and read by the selection manager, which resizes rows after each
     * selection change.
     */
    private ObjectJTable m_RepositoryTable;

    /**
     * The volume is used only for its reference. Both fields are assigned before initialize() so
     * that anything it builds can read them.
     */
    public ViewsPanel(ViewsNode node, VolumeInfo volume, LogicalView logicalView, StorageArrayFacade facade)
    {
        super(node, logicalView);

        m_VolumeRef = volume.getVolumeRef();
        m_Facade = facade;

        initialize();
    }

    protected void buildPane()
    {
        // This must come before buildRepositoryTable, which adds a listener to m_ViewTable and
        // would throw a NullPointerException if the field were still null.
        m_ViewTable = buildViewTable();
        
        JPanel viewPanel = buildSelectableTablePanel(m_ViewTable, 
                                        Resource.getString("VIEW_TABLE_LABEL"), 
                                        Resource.getChar("VIEW_TABLE_MNEMONIC"));

        ObjectJTable repositoryTable = buildRepositoryTable();
        JPanel repositoryPanel = buildSelectableTablePanel(repositoryTable, 
                Resource.getString("VIEW_REPOSITORY_TABLE_LABEL"), 
                Resource.getChar("VIEW_REPOSITORY_TABLE_MNEMONIC"),
                null,
                m_ViewTable);
        addPane(viewPanel);
        addPane(repositoryPanel);
        
        // pitViewInfoList carries the views from doTask to done, so the rows and the capacity list
        // come from the same lookup.
        setRefreshTask(new AbstractTask<List<Long>>() {
        	List<PITViewInfo> pitViewInfoList;

            protected List<Long> doTask(boolean canCancel, boolean stopOnFirstError) throws Exception 
            {
				pitViewInfoList = getViewTableObjects();
				// The model reads this list by each view's index in pitViewInfoList, so entry i is
				// taken as the available capacity of view i.
				return PiTUtils.computePITVolumeAvblCap(pitViewInfoList, m_Facade);
            }
            
            protected void done()
            {
		        try
		        {
					// If get() or the model update throws, the exception is logged at WARNING
					// level and nothing is retried.
					List<Long> capacityList = get();
                	m_ViewTableModel.setObjectList(pitViewInfoList, capacityList);
                    // Recomputes row and column sizes for the new contents.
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
        // The volume is looked up again on every refresh. Its associated views are copied in array
        // order into a new mutable list, and an empty array gives an empty list.
        VolumeInfo          volume = m_Facade.getStorageArrayInfo().getVolumeInfoFor(m_VolumeRef);
        ArrayList<PITViewInfo> viewList = new ArrayList();
        PITViewInfo[] associatedPITViewInfos = volume.getAssociatedPITViewInfos();
        
        for ( PITViewInfo pitViewInfo : associatedPITViewInfos )
        {
            viewList.add(pitViewInfo);
        }

        return viewList;

    }

    private ObjectJTable buildViewTable()
    {
        // COLUMN_ASSOCIATED_BASE_VOLUME is not added, so that model column is never shown in this
        // panel. The columns that are added appear in exactly this order.
        List<Integer>   columnOrder = new ArrayList();

        columnOrder.add(ViewTableModel.COLUMN_NAME);
        // The Type column is added only when feature 5 is enabled on the array or the array has at
        // least one volume copy. The model's default order uses the same test.
        if ( VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5) || 
             (m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0) )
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
        
        // An explicit order is passed so that the model's default order, which includes the base
        // volume column, is not used.
        ViewTableModel tableModel = new ViewTableModel(m_Facade, columnOrder);
        ObjectJTable viewTable = new ObjectJTable(tableModel);
        viewTable.getColumnForModelIndex(ViewTableModel.COLUMN_STATUS).setCellRenderer(new StatusCellRenderer());
        viewTable.getColumnForModelIndex(ViewTableModel.COLUMN_MODE).setCellRenderer(new SystemStringCellRenderer());

        // With single selection the repository table shows the volumes of at most one view at a
        // time, although updateData accepts a list.
        viewTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        viewTable.setAutoCreateRowSorter(true);
        
        m_ViewTableModel = tableModel;
        
        return viewTable;
    }
    
    private ObjectJTable buildRepositoryTable()
    {
        Integer[]   columnOrder = new Integer[] 
                                { 1, 2, 3, 4 };

        RepositoryTableModel tableModel = new RepositoryTableModel(Arrays.asList(columnOrder), 
                                                                     1,
                                                                     Resource.getString("ASSOCIATED_PIT_VOLUME_HEADER"));

        m_RepositoryTable = new ObjectJTable(tableModel);
		// The manager wraps the same model that this table displays, so selection events from the
		// view table refill this table.
		ViewRepositoryVolumeTableManager repoManager = new ViewRepositoryVolumeTableManager(tableModel);
		
        m_RepositoryTable.setAutoCreateRowSorter(true);
        m_RepositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The status renderer goes on model column 3. Keep this index in step with columnOrder
        // above.
        m_RepositoryTable.getColumnForModelIndex(3).setCellRenderer(new StatusCellRenderer());
        
        // Listen to m_ViewTable selection so we can update m_RepositoryTable upon selection.
        
        m_ViewTable.addObjectSelectionListener(repoManager);

        return m_RepositoryTable;
    }

	/**
	 * This class is responsible for updating the repository volume table from the objects selected
	 * in the view table.
	 */
	private class ViewRepositoryVolumeTableManager extends ObjectTableManager<VolumeInfo>
    {

		public ViewRepositoryVolumeTableManager(AbstractObjectsTableModel<VolumeInfo> tableModel)
        {
	        super(tableModel);
        }

		/**
		 * The base class handles the event first, and then the repository table is resized to fit
		 * its new rows.
		 */
		@Override
        public void objectSelectionChanged(ObjectSelectionEvent event)
        {
			super.objectSelectionChanged(event);
    		m_RepositoryTable.setTableRowAndColumnSizes();
        }
		
		// Called when the selection in the view table changes.
		
        @Override
        public List<VolumeInfo> updateData(EventObject e, List<Object> selectedObjectList)
        {
            // Builds one flat list of repository volumes from every selected view. A null
            // selection returns an empty list, and a view without a concat volume adds nothing.
            // The cast relies on the view table holding only PITViewInfo objects.
            List<VolumeInfo> repositoryList = new ArrayList<VolumeInfo>();

            if ( selectedObjectList != null )
            {
            	for (Object selectedObject : selectedObjectList)
            	{
            		PITViewInfo viewInfo = (PITViewInfo) selectedObject;
                    ConcatVolumeInfo concatVolumeInfo = viewInfo.getConcatVolumeInfo();
                    if ( concatVolumeInfo != null )
                    {
                        VolumeInfo[] repositoryVolumes = concatVolumeInfo.getRepositoryVolumeInfos();
                        for ( VolumeInfo repositoryVolume : repositoryVolumes ) 
                        {
                            repositoryList.add(repositoryVolume);
                        }
                    }
            	}
            }

            return repositoryList;
        }
    }
    
    /**
     * The constructor adds the header names in the same 0 to 9 order as these constants, so each
     * constant indexes its own header. The column order decides which of these columns appear, and
     * in what order.
     */
    public static class ViewTableModel extends AbstractObjectsTableModel<PITViewInfo>
    {
        static public final int COLUMN_NAME = 0;
        static public final int COLUMN_TYPE = 1;
        static public final int COLUMN_STATUS = 2;
        static public final int COLUMN_CAPACITY = 3;
    	static public final int COLUMN_ASSOCIATED_BASE_VOLUME = 4;
        static public final int COLUMN_VIEW_TIMESTAMP = 5;
        static public final int COLUMN_PIT_TIMESTAMP = 6;
        static public final int COLUMN_MODE = 7;
        static public final int COLUMN_TOTAL_REPOSITORY_CAPACITY = 8;
        static public final int COLUMN_AVAILABLE_REPOSITORY_CAPACITY = 9;
    	
    	/**
    	 * This list runs parallel to the object list. It starts empty, so before the first refresh
    	 * every row shows AvailableCapacity(-1, -1).
    	 */
    	private List<Long> m_availableCapacityList = new ArrayList<Long>();

        public ViewTableModel(StorageArrayFacade facade)
        {
           // The (List) cast picks the two-argument constructor with a null order, which makes
           // that constructor build the default order.
           this(facade, (List)null);
        }
        
        public ViewTableModel(StorageArrayFacade facade, List<Integer> columnOrder)
        {
            List<String> columnNames = new ArrayList<String>();

            // The default order includes the associated base volume column, unlike the order built
            // by ViewsPanel.
            if ( columnOrder == null )
            {
                columnOrder = new ArrayList<Integer>();
                
                columnOrder.add(COLUMN_NAME);
                if ( VolumeUtils.isFeatureEnabled(facade.getStorageArrayInfo(), 5) || 
                        (facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0) )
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

            // Headers must be added in the same order as the column constants. A new column needs
            // its header at the matching position. Some headers are wrapped in the TWOLINE_HEADER
            // pattern, and the others are already multi-line resources.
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
         * Replaces the rows and the capacities together. Their lengths are not compared here;
         * getColumnAt checks the index against the capacity list instead.
         */
        public void setObjectList(List<PITViewInfo> pitViewInfoList, List<Long> availableCapacityList)
        {
        	super.setObjectList(pitViewInfoList);
        	m_availableCapacityList = availableCapacityList;
        }
        
        /**
         * Capacity and timestamp columns report their wrapper classes rather than String, so the
         * sorter and renderers treat them by those types.
         */
        public Class getColumnClass(int column)
        {
            Class   value;
        
            switch ( column )
            {
                case COLUMN_STATUS:
                case COLUMN_NAME:
                case COLUMN_TYPE:
                case COLUMN_ASSOCIATED_BASE_VOLUME:
                case COLUMN_MODE:
                {
                    value = String.class;
                    break;
                }

                case COLUMN_CAPACITY:
                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                {
                    value = Capacity.class;
                    break;
                }
                
                case COLUMN_VIEW_TIMESTAMP:
                case COLUMN_PIT_TIMESTAMP:
                {
                    value = Timestamp.class;
                    break;
                }
                
                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                {
                	value = AvailableCapacity.class;
                	break;
                }
                
                default:
                {
                    // An unknown column trips the assertion when assertions are enabled. Otherwise
                    // it falls back to String.
                    assert false : column;
                    value = String.class;
                    break;
                }
            }
        
            return value;
        }
        
        public Long getRepositoryVolumeCapacity(PITViewInfo pitViewInfo)
        {
	        // -1 marks a view without a concat volume. Callers wrap the value unchanged, so that
	        // case produces Capacity(-1).
	        Long repoVolumeCapacity = -1L;
	        
	        ConcatVolumeInfo concatVolume = pitViewInfo.getConcatVolumeInfo();

            if (concatVolume != null)
            {
            	repoVolumeCapacity = concatVolume.getAggregateCapacity();
            }
            
            return repoVolumeCapacity;
        }

        protected Object getColumnAt(PITViewInfo tableEntry, int column)
        {
            Object  value;
            
            switch ( column )
            {
                case COLUMN_STATUS:
                {
                    value = tableEntry.getStatusString();
                    break;
                }
                
                case COLUMN_NAME:
                {
                    value = tableEntry.getUserAssignedLabel();
                    break;
                }
                case COLUMN_TYPE:
                {
                    value = tableEntry.getVolumeCopyType();
                    break;
                }

                case COLUMN_CAPACITY:
                {
                    value = new Capacity(tableEntry.getCapacity());
                    break;
                }

                case COLUMN_ASSOCIATED_BASE_VOLUME:
                {
                    value = tableEntry.getBaseVolumeInfo().getUserAssignedLabel();
                    break;
                }
                
                case COLUMN_VIEW_TIMESTAMP:
                {
                    value = new Timestamp(tableEntry.getViewTime());
                    break;
                }
                
                case COLUMN_PIT_TIMESTAMP:
                {
                    PITInfo pitInfo = tableEntry.getBasePITInfo();
                    // A view without base PIT info shows Timestamp(-1L) instead of throwing.
                    value = (pitInfo == null) ? new Timestamp(-1L) :
                                                new Timestamp(pitInfo.getPitTimestamp());
                	
                    break;
                }
                
                case COLUMN_MODE:
                {
                    value = tableEntry.getMode();
                    break;
                }

                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                {
	                value = new Capacity(getRepositoryVolumeCapacity(tableEntry).longValue());
                    break;
                }
                
                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                {
                	// Finds the row's position in the object list using equals and indexOf, then
                	// pairs the capacity at that index with the total repository capacity. For
                	// example, a view at index 2 with three capacities uses entry 2, but with only
                	// two capacities it falls through to (-1, -1). Views that are equal to each
                	// other share the first one's capacity.
                	for(PITViewInfo pitViewInfo : getObjectList())
                	{
	                	if(pitViewInfo.equals(tableEntry)&&
                                getObjectList().indexOf(pitViewInfo) != -1 && 
                                getObjectList().indexOf(pitViewInfo) < m_availableCapacityList.size())
	                	{
	                		value = new AvailableCapacity(m_availableCapacityList.get(getObjectList().indexOf(pitViewInfo)).longValue(), 
	                				getRepositoryVolumeCapacity(tableEntry).longValue());
	                		return value;
	                	}
                	}
                	// Used when no matching index exists in the capacity list, for example before
                	// the first refresh.
                	value = new AvailableCapacity(-1L, -1L);
                	break;
                }
                
                default:
                {
                    // An unknown column trips the assertion when assertions are enabled. Otherwise
                    // the cell is an empty string.
                    assert false : column;
                    value = "";
                    break;
                }
            }

            return value;
        }
    }
}
