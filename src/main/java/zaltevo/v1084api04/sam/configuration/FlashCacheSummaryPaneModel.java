/*
 * Supplies the flash cache organizer node's summary pane: summary strings, icon, title label and a
 * table of flash caches. refreshData must run first, because only it copies the array's flash
 * cache list into m_FlashCaches, which fetchSummaryStrings and the table model both read. The
 * nested FlashCacheTableModel turns each FlashCacheInfo into a row. Its displayed columns depend
 * on feature support, and each cell value is computed from the current array info.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.AvailableCapacity;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.task.Task;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * This class models the flash cache summary pane of the main
 * Storage System window.
 *
 * The table model is updated by calling refreshData.
 */

public class FlashCacheSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{

    /**
     * Fixed maximum used as the second argument of the total-count summary string.
     */
    private static int MAX_FLASHCACHE   = 1;
    private StorageArrayFacade          m_Facade;
    private List<FlashCacheInfo>        m_FlashCaches;
    /**
     * Created once in the constructor and given to the table in setModelAndCustomizeTable;
     * refreshData replaces its rows.
     */
    private AbstractObjectsTableModel<FlashCacheInfo>     m_FlashCacheTableModel;

    public FlashCacheSummaryPaneModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_FlashCacheTableModel = new FlashCacheTableModel(facade);
    }

    /**
     * This method will get the data needed for the flash cache summary pane.
     *
     * @return String[] : Summary strings that are used by the summary page.
     */
    public String[] fetchSummaryStrings()
    {
        // m_FlashCaches is only set in refreshData, so this call must come after it.
        return fetchSummaryData( m_FlashCaches,m_Facade );
    }


    /**
     * Static so any list and facade can produce the same four strings. Slot 0 is the count against
     * MAX_FLASHCACHE, slot 1 a fixed type label, and slots 2 and 3 come from the array info.
     */
    public static String[] fetchSummaryData(List<FlashCacheInfo> flashCache, StorageArrayFacade faceade)
    {

        StorageArrayInfo arrayInfo= faceade.getStorageArrayInfo();
        
        String[] flashCacheSummaries = new String[4];

        
        // For example, one cache passes the arguments 1 and 1 to the TOTAL_FLASH_CACHE pattern.
        flashCacheSummaries[0] = java.text.MessageFormat.format(Resource.getString("TOTAL_FLASH_CACHE"),
                                                                new Object[]{
                                                                    Integer.valueOf(flashCache.size()),
                                                                    Integer.valueOf(MAX_FLASHCACHE)
                                                                });
        
        
        flashCacheSummaries[1] = Resource.getString("FLASH_CACHE_TYPE");        
        
        flashCacheSummaries[2] = java.text.MessageFormat.format(Resource.getString("FLASH_CACHE_MAX_CAPACITY"), SamUtilities.getflashCacheMaxCapacity(arrayInfo));
        
        flashCacheSummaries[3] = java.text.MessageFormat.format(Resource.getString("TOTAL_FRC_ENABLED_VOLUMES"), SamUtilities.getFlashCacheEnabledObjects(arrayInfo));
        
        return flashCacheSummaries;

    }

    public ImageIcon getInfoPanelIcon()
    {
       return Resource.getIcon("ICON_FLASH_CACHE_ORG");
    }

    public JComponent getTitleComponent()
    {
        JLabel label = new JLabel();
        label.setText(Resource.getString("FLASH_CACHE_INFO_TITLE"));
        label.setFont(new Font( "Arial", Font.BOLD, 16));        
        return label;
    }

    public String getTableTitle()
    {
        return Resource.getString("FLASH_CACHE_INFO_TABLE_TITLE");
    }

    public char getTableTitleMnemonic()
    {
        return Resource.getChar("FLASH_CACHE_TABLE_MNEMONIC");
    }
    
    public void setModelAndCustomizeTable(ObjectJTable flashCacheTable)
    {
        flashCacheTable.setModel(m_FlashCacheTableModel);    
    
        //Enable sorting on the table
        flashCacheTable.setAutoCreateRowSorter(true); 
    
        flashCacheTable.setTableRowAndColumnSizes();
        
        // The status column is looked up by model index, so the renderer reaches it even when
        // feature-dependent columns change the view order.
        flashCacheTable.getColumnForModelIndex(FlashCacheTableModel.FRC_STATUS).setCellRenderer(new StatusCellRenderer());        
        
        
    }

    public void refreshData()
    {
        StorageArrayInfo storageInfo = m_Facade.getStorageArrayInfo();

        // Arrays.asList wraps the returned array as a fixed-size list without copying it.
        m_FlashCaches = Arrays.asList(storageInfo.getFlashCacheInfo());

        m_FlashCacheTableModel.setObjectList(m_FlashCaches);        
        
    }
    
    public Task getRefreshTask()
    {
        // Returns null: this pane offers no separate refresh task.
        return null;
    }


    public static class FlashCacheTableModel extends AbstractObjectsTableModel<FlashCacheInfo>
    {

        /**
         * Model column indices that getColumnClass and getColumnAt switch on; the column names
         * below are added in the same order, so name n matches index n.
         */
        private static final int FRC_NAME                   = 0;
        private static final int FRC_STATUS                 = 1;
        private static final int FRC_TYPE                   = 2;
        
        private static final int FRC_MAX_ALLOWED_CAPACITY   = 3; 
        private static final int FRC_CURRENT_CAPCITY        = 4;
        private static final int FRC_EXPANDABLE_CAPACITY    = 5; 
        private static final int FRC_ENABLED_VOLUMES        = 6; 
        private static final int VOLUME_GROUP_SECURE_CAPABLE = 7;
        private static final int VOLUME_GROUP_DA_CAPABLE     = 8;
        
        private StorageArrayFacade mi_Facade;

        /**
         * Names cover all nine indices, but colOrder lists which ones are displayed. FRC_TYPE is
         * never added, and the last two depend on feature checks on the array.
         */
        public FlashCacheTableModel(StorageArrayFacade facade)
        {
            ArrayList<String> colNames = new ArrayList<String>();
            ArrayList<Integer> colOrder = new ArrayList<Integer>();
            mi_Facade = facade;

            colNames.add(Resource.getString("FRC_NAME"));
            colNames.add(Resource.getString("FRC_STATUS"));
            colNames.add(Resource.getString("FRC_TYPE"));
            colNames.add(Resource.getString("FRC_MAX_ALLOWED_CAPACITY"));
            colNames.add(Resource.getString("FRC_CURRENT_CAPCITY"));
            colNames.add(Resource.getString("FRC_EXPANDABLE_CAPACITY"));
            colNames.add(Resource.getString("FRC_ENABLED_VOLUMES"));
            
            colNames.add(Resource.getString("VOLUME_GROUP_SECURE_CAPABLE"));
            colNames.add(Resource.getString("VOLUME_GROUP_DA_CAPABLE"));


            setColumnNames(colNames);

            colOrder.add(FRC_NAME);
            colOrder.add(FRC_STATUS);
            colOrder.add(FRC_MAX_ALLOWED_CAPACITY);
            colOrder.add(FRC_CURRENT_CAPCITY);
            colOrder.add(FRC_EXPANDABLE_CAPACITY);
            colOrder.add(FRC_ENABLED_VOLUMES);
        
            // Feature ids 21 and 22 are tested against the array info at construction; the column
            // order is not rebuilt afterwards.
            if (VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(), 21))
            {
                colOrder.add(VOLUME_GROUP_SECURE_CAPABLE);
            }
        
            if (VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(), 22))
            {
                colOrder.add(VOLUME_GROUP_DA_CAPABLE);
            }
        
            setColumnOrder(colOrder);
        }

        /**
         * Gives each model index a value type, so the table can choose renderers and sorting per
         * type instead of treating every cell as text.
         */
        public Class<?> getColumnClass(int col)
        {
            Class<?> classType;

            switch (col)
            {
                case FRC_NAME:
                case FRC_TYPE:
                case FRC_STATUS:
                case VOLUME_GROUP_SECURE_CAPABLE:
                case VOLUME_GROUP_DA_CAPABLE:
                    classType = String.class;
                    break;
                case FRC_MAX_ALLOWED_CAPACITY:
                case FRC_EXPANDABLE_CAPACITY:
                    classType = Capacity.class;
                    break;
                case FRC_CURRENT_CAPCITY:
                    classType = AvailableCapacity.class;
                    break;
                case FRC_ENABLED_VOLUMES:
                    classType = Integer.class;
                    break;
               
                // Unknown indices fall back to String; the assertion fires only when assertions
                // are enabled.
                default:
                    classType = String.class;
                    assert false:"Unhandled column: " + col;
            }

            return classType;

        }

        public Object getColumnAt(FlashCacheInfo flashCache, int col)
        {
            // Array info is fetched on each cell call, so capacity values follow the facade's
            // latest data.
            StorageArrayInfo arrayInfo = mi_Facade.getStorageArrayInfo();

            // An empty string is returned for any unhandled column.
            Object retVal = "";

            switch (col)
            {
                case FRC_NAME:
                {
                    retVal = flashCache.getUserAssignedLabel();
                    break;
                }
                case FRC_STATUS:
                {                    
                    retVal = flashCache.getFlashCacheStatusString();
                    break;
                }
                case FRC_TYPE:
                {
                    retVal = flashCache.getFlashCacheTypeString();
                    break;
                }                
                case FRC_MAX_ALLOWED_CAPACITY:
                {
                    retVal = SamUtilities.getflashCacheMaxCapacity(arrayInfo);
                    break;
                }
                case FRC_CURRENT_CAPCITY:
                {
                    // Used and maximum sizes are combined into AvailableCapacity, matching the
                    // class that getColumnClass reports for this column.
                    long    currentCapacity = flashCache.getCurrentUsedCapacity();
                    long    maxCapacity = arrayInfo.getFeatureParameters().getMaxFlashCacheSize();    

                    retVal = new AvailableCapacity(currentCapacity, maxCapacity);
                    break;                    
                }
                case FRC_EXPANDABLE_CAPACITY:
                {
                    retVal = SamUtilities.calculateMaxExpandableCapacity( arrayInfo, flashCache );
                    break;
                }                                                    
                case FRC_ENABLED_VOLUMES:
                {
                    retVal = SamUtilities.getFlashCacheEnabledVolumeCount(arrayInfo,flashCache);
                    break;                    
                }
                case VOLUME_GROUP_SECURE_CAPABLE:
                {
                    // Security type value 3 shows the enabled text, 2 the disabled text, and any
                    // other value shows NO.
                    if (flashCache.getSecurityType().getValue() == 3)
                    {
                        retVal = Resource.getString("SECURE_CAPABLE_SECURE_ENABLED");
                    }
                    else if (flashCache.getSecurityType().getValue() == 2)
                    {
                        retVal = Resource.getString("SECURE_CAPABLE_SECURE_DISABLED");
                    }
                    else
                    {
                        retVal = Resource.getString("NO");
                    }
                    break;
                }
                case VOLUME_GROUP_DA_CAPABLE:
                {
                    // The capability flag is read through the cache's drive info chain: true shows
                    // YES and false shows NO.
                    if (!flashCache.getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionInformationCapable())
                    {
                        retVal =  Resource.getString("NO");
                    }
                    else
                    {
                        retVal =  Resource.getString("YES");
                    }
                    break;
                }                
                default:
                {
                    assert false:"Unhandled column: " + col;
                }
            }

            return retVal;

        }

    }    

}
