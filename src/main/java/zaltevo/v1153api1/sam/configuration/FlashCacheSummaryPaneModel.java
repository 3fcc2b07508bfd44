/*
 * Supplies the summary pane for the flash cache node: the summary strings, icon, title and a table
 * of flash caches. refreshData reads the flash caches from the facade's current storage array info
 * and pushes them into the table model. It must run before fetchSummaryStrings, which counts the
 * list that refreshData sets. FlashCacheTableModel defines nine columns but shows a chosen subset
 * in a fixed order. It computes each cell from the row's FlashCacheInfo together with array-wide
 * figures, which it reads from the facade on every call.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.ThemeManager;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.symbol.SecurityType;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class FlashCacheSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{

	/**
	 * Fixed limit shown beside the current count in the total summary string. For example, with
	 * one flash cache the message gets the arguments 1 and 1.
	 */
	private static int MAX_FLASHCACHE = 1;	
	/** The StorageArrayFacade */
    private StorageArrayFacade m_Facade;
    
    /**
     * Null until refreshData runs. After that it is a fixed-size list view over the array read
     * from the storage array info.
     */
    private List<FlashCacheInfo> m_FlashCaches;
    
    private AbstractObjectsTableModel<FlashCacheInfo> m_FlashCacheTableModel;
	
	public FlashCacheSummaryPaneModel(StorageArrayFacade facade){
		m_Facade = facade;
		// The table model is built only once, so its feature-dependent column set is fixed when
		// this pane model is created.
		m_FlashCacheTableModel = new FlashCacheTableModel(facade);
        
	}
	
	public String[] fetchSummaryStrings()
	{
		return fetchSummaryData(m_FlashCaches, m_Facade);
	}
	
	/**
	 * Static, so callers can format summary text for any flash cache list. Returns four entries:
	 * the total count against MAX_FLASHCACHE, the type label with no arguments, the maximum
	 * capacity, and the count of flash-cache-enabled objects. Only the count comes from
	 * flashCaches; the rest is read from the array info.
	 */
	public static String[] fetchSummaryData( List<FlashCacheInfo> flashCaches, StorageArrayFacade facade)
    {
        
        StorageArrayInfo saInfo = facade.getStorageArrayInfo();
        String[] summaryDataStrings = new String[4];
        summaryDataStrings[0] =
            MessageFormat.format(Resource.getString("TOTAL_FLASH_CACHE"), 
            		flashCaches.size(), MAX_FLASHCACHE);
        summaryDataStrings[1] = Resource.getString("FLASH_CACHE_TYPE");
        summaryDataStrings[2] = MessageFormat.format(Resource.getString("FLASH_CACHE_MAX_CAPACITY"), 
        		SamUtilities.getflashCacheMaxCapacity(saInfo));
        summaryDataStrings[3] = MessageFormat.format(Resource.getString("TOTAL_FRC_ENABLED_VOLUMES"), 
        		SamUtilities.getFlashCacheEnabledObjects(saInfo));
        return summaryDataStrings;
    }

	public ImageIcon getInfoPanelIcon() {
		return Resource.getIcon("ICON_FLASH_CACHE_ORG");
	}

	
	public JComponent getTitleComponent() {
		JLabel titleLabel = new JLabel();
        titleLabel.setText(Resource.getString("FLASH_CACHE_INFO_TITLE"));
        // The title uses the theme font enlarged by a size offset of 5, made bold.
        titleLabel.setFont(ThemeManager.deriveFontFromSizeOffset(
            5).deriveFont(Font.BOLD));
        return titleLabel;

	}

	
	public String getTableTitle() {		
		return Resource.getString("FLASH_CACHE_INFO_TABLE_TITLE");
	}

    /**
     * Set the table model and customize the table
     * 
     * @see OrganizerNodeSummaryPaneModel#setModelAndCustomizeTable(ObjectJTable)
     */
    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_FlashCacheTableModel);

        table.setAutoCreateRowSorter(true);
        table.setTableRowAndColumnSizes();

        // The row sorter can reorder rows, so the status renderer is attached by model index 1
        // rather than by view position.
        table.getColumnForModelIndex(1).setCellRenderer(new StatusCellRenderer());
    }

	public void refreshData() {		
		// Arrays.asList wraps the array fetched at this moment. The same list is then passed to
		// the table model, so the table and the summary count agree.
		m_FlashCaches = Arrays.asList(m_Facade.getStorageArrayInfo().getFlashCacheInfo());
		// Forcing the table refresh
        m_FlashCacheTableModel.setObjectList(m_FlashCaches);
	}

	
	public char getTableTitleMnemonic() {
		return Resource.getChar("FLASH_CACHE_TABLE_MNEMONIC");
	}
	
    /**
     * The table model for the flash cache table.
     */
    public static class FlashCacheTableModel extends AbstractObjectsTableModel<FlashCacheInfo>
    {
        /**
         * Model indices, in the same order the column names are added in the constructor.
         * getColumnClass and getColumnAt switch on these same values.
         */
        private static final int FRC_NAME = 0;
        private static final int FRC_STATUS = 1;
        private static final int FRC_TYPE = 2;
        private static final int FRC_MAX_ALLOWED_CAPACITY = 3;
        private static final int FRC_CURRENT_CAPCITY = 4;
        private static final int FRC_EXPANDABLE_CAPACITY = 5;
        private static final int FRC_ENABLED_VOLUMES = 6;
        private static final int VOLUME_GROUP_SECURE_CAPABLE = 7;
        private static final int VOLUME_GROUP_DA_CAPABLE = 8;
        
        /**
         * Read on every getColumnAt call, so cells use the facade's current storage array info
         * instead of a snapshot.
         */
        private StorageArrayFacade mi_Facade;
       
        /**
         * Constructor
         * @param facade the storage array facade
         */
        public FlashCacheTableModel(StorageArrayFacade facade)
        {
            super();

            // Create table column definitions
            List<String> columnNames = new ArrayList<String>();
            List<Integer> columnOrder = new ArrayList<Integer>();
            

            mi_Facade = facade;

            // Column headers
            columnNames.add(Resource.getString("FRC_NAME")); // Name
            columnNames.add(Resource.getString("FRC_STATUS")); // Status
            columnNames.add(Resource.getString("FRC_TYPE")); // Type
            columnNames.add(Resource.getString("FRC_MAX_ALLOWED_CAPACITY")); // Maximum Allowed Capacity
            columnNames.add(Resource.getString("FRC_CURRENT_CAPCITY")); // Current Capacity
            columnNames.add(Resource.getString("FRC_EXPANDABLE_CAPACITY")); // Expandable Capacity
            columnNames.add(Resource.getString("FRC_ENABLED_VOLUMES")); // Enabled volumes
            columnNames.add(Resource.getString("VOLUME_GROUP_SECURE_CAPABLE")); // Secure Capable
            columnNames.add(Resource.getString("VOLUME_GROUP_DA_CAPABLE")); // DA Capable


            setColumnNames(columnNames);

            // The view order leaves out FRC_TYPE, so the type column is defined but never
            // displayed. Six columns are always shown, and up to two more are appended below.
            columnOrder.add(Integer.valueOf(FRC_NAME));
            columnOrder.add(Integer.valueOf(FRC_STATUS));
            columnOrder.add(Integer.valueOf(FRC_MAX_ALLOWED_CAPACITY));
            columnOrder.add(Integer.valueOf(FRC_CURRENT_CAPCITY));
            columnOrder.add(Integer.valueOf(FRC_EXPANDABLE_CAPACITY));
            columnOrder.add(Integer.valueOf(FRC_ENABLED_VOLUMES));
            
            // Secure capable column only when the feature is supported
            if(VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(),
                    21))
            {
                columnOrder.add(Integer.valueOf(VOLUME_GROUP_SECURE_CAPABLE));
            }            
            
            // DA capable column only when the feature is supported
            if(VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(),
                    22))
            {
                columnOrder.add(Integer.valueOf(VOLUME_GROUP_DA_CAPABLE));
            }            

            setColumnOrder(columnOrder);
        }

        
        /**
         * Return the class for the column at the specified index.
         * @param column the index of the column
         * @return the <code>Class</code>
         */
        public Class<?> getColumnClass(int column)
        {
            // The column class guides the table's choice of renderer and comparator. Capacity
            // columns therefore report their wrapper types. An unknown index trips the assertion
            // when assertions are on, and otherwise falls back to String.
            Class<?> value;
            switch (column)
            {                
                case FRC_NAME : // Name
                case FRC_STATUS : // Status
                case FRC_TYPE  : // Type
                case VOLUME_GROUP_SECURE_CAPABLE : // Secure capable
                case VOLUME_GROUP_DA_CAPABLE: // DA Capable
                    value = String.class;
                    break;

                case FRC_MAX_ALLOWED_CAPACITY : // Maximum allowed capacity
                case FRC_EXPANDABLE_CAPACITY : // Expandable capacity
                    value = Capacity.class;
                    break;
                    
                case FRC_CURRENT_CAPCITY : // Used Capacity
                    value = AvailableCapacity.class;
                    break;    

                case FRC_ENABLED_VOLUMES : // Volumes
                	
                    value = Integer.class;
                    break;

                default:
                    assert false : column; // illegal column int.
                    value = String.class;
                    break;
            }

            return value;
        }


        /**
         * Return the value for the <code>entry</code> object at a specified column.
         * 
         * @param entry the row object
         * @param column the column index
         * @return the value at (entry, column)
         */
        public Object getColumnAt(FlashCacheInfo entry, int column)
        {
            // An unknown column yields this empty string when assertions are off.
            Object value = "";
            StorageArrayInfo saInfo = mi_Facade.getStorageArrayInfo();
            switch (column)
            {                
                case FRC_NAME : // name
                    value = entry.getUserAssignedLabel();
                    break;
                
                case FRC_STATUS : // status
                    value = entry.getFlashCacheStatusString();
                    break;
                    
                case FRC_TYPE : // type
                    value = entry.getFlashCacheTypeString();
                    break;
                    
                case FRC_MAX_ALLOWED_CAPACITY : // max allowed capacity
                	// The maximum allowed capacity is array-wide, so every row shows the same
                	// value.
                	value = SamUtilities.getflashCacheMaxCapacity(saInfo);
                    break;

                case FRC_CURRENT_CAPCITY : // current capacity
                	// The row's used capacity is paired with the array-wide maximum flash cache
                	// size. For example, 200 used with a 1000 maximum gives AvailableCapacity(200,
                	// 1000).
                	long currentCapacity = entry.getCurrentUsedCapacity();
                	long maxCapacity = saInfo.getFeatureParameters().getMaxFlashCacheSize();
                	value = new AvailableCapacity(currentCapacity, maxCapacity);
                    break;

                case FRC_EXPANDABLE_CAPACITY : // max expandable capacity
                	value = SamUtilities.calculateMaxExpandableCapacity(saInfo, entry);
                    break;

                case FRC_ENABLED_VOLUMES : // Volumes
                    value = SamUtilities.getFlashCacheEnabledVolumeCount(saInfo, entry);
                    break;
                    
                case VOLUME_GROUP_SECURE_CAPABLE : 
                    // Three-way mapping. An enabled security type shows the secure-enabled text, a
                    // capable but not enabled type shows the secure-disabled text, and anything
                    // else shows No.
                    if(entry.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED)
                        value = Resource.getString("SECURE_CAPABLE_SECURE_ENABLED");
                    else if(entry.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
                        value = Resource.getString("SECURE_CAPABLE_SECURE_DISABLED");
                    else
                        value = Resource.getString("NO");
                    break;

                case VOLUME_GROUP_DA_CAPABLE :   // DA Capable  
                	// Walks the drive info down to the protection-information capability flag, so
                	// every link in that chain must be present for the row.
                	if (entry.getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionInformationCapable()==false)
                        value = Resource.getString("NO");
                    else
                        value = Resource.getString("YES");
                	break;
                default:
                    assert false : column; // illegal column int.
                    value = "";
                    break;
            }

            return value;
        }
    }

	
	public Task getRefreshTask() {
		return null;
	}

}
