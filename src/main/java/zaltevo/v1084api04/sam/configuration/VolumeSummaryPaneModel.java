/*
 * Supplies the data for a summary pane about an array's volumes, taken from
 * StorageUtils.getNonRepositoryVolumes. The constructor fixes which table columns appear and adds
 * flash cache only when the array reports feature 47 as enabled. refreshData stores the volume
 * list in m_Volumes and passes it to the table model, and fetchSummaryStrings counts that same
 * list, so a refresh must come first. Table cells are worked out on each call from the individual
 * VolumeInfo.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.task.Task;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

//This class implements the info panel for the volumes.
public class VolumeSummaryPaneModel implements OrganizerNodeSummaryPaneModel 
{

    private StorageArrayFacade             m_Facade;
    /**
     * Volume list from the last refresh, shared with the table model; it stays null until
     * refreshData runs.
     */
    private List<VolumeInfo> 				m_Volumes;
    // volume table model
    private AbstractObjectsTableModel<VolumeInfo>		m_VolumeTableModel;


    /**
     * The visible column order is built here from the model's constants, so the flash cache column
     * appears between thin provisioning and status only when the feature is enabled.
     */
    public VolumeSummaryPaneModel(StorageArrayFacade facade) {
        m_Facade = facade;
        List columnsOrder = new ArrayList();
        columnsOrder.add(new Integer(VolumeTableModel.VOLUME_NAME));
        columnsOrder.add(new Integer(VolumeTableModel.VOLUME_THIN_PROVISIONED));
        // flash cache column only when feature 47 is enabled
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47)) {
            columnsOrder.add(new Integer(VolumeTableModel.VOLUME_FLASH_CACHE));
        }
        columnsOrder.add(new Integer(VolumeTableModel.VOLUME_STATUS));
        columnsOrder.add(new Integer(VolumeTableModel.VOLUME_CAPACITY));
        columnsOrder.add(new Integer(VolumeTableModel.VOLUME_ACCESSIBLE_BY));
        columnsOrder.add(new Integer(VolumeTableModel.VOLUME_SOURCE));
    	m_VolumeTableModel = new VolumeTableModel(m_Facade, columnsOrder);

    }

	
	
	
    /**
     * fetch the summary strings for the volumes
     */
    public String[] fetchSummaryStrings() 
    {
        return fetchSummaryData( m_Volumes );
    }
    
    // ============================================================================
    /**
     * table model listing the volumes
     */
    public static class VolumeTableModel extends AbstractObjectsTableModel<VolumeInfo> {
    	/**
    	 * Model indexes that must match the order in which the header names are added.
    	 */
    	public static final int VOLUME_NAME = 0;
    	public static final int VOLUME_THIN_PROVISIONED = 1;
    	public static final int VOLUME_FLASH_CACHE = 2;
    	public static final int VOLUME_STATUS = 3;
    	public static final int VOLUME_CAPACITY = 4;
    	public static final int VOLUME_ACCESSIBLE_BY = 5;
    	public static final int VOLUME_SOURCE = 6;
    	
    	private StorageArrayFacade	mi_Facade;
    	
    	 /**
    	  * All seven headers are always added so each constant indexes its own name; columnOrder
    	  * alone decides which columns are visible.
    	  */
    	 public VolumeTableModel(StorageArrayFacade facade, List<Integer> columnOrder) {
             List columnNames = new ArrayList();
             mi_Facade = facade;

             columnNames.add(Resource.getString("NAME_HEADER"));
             columnNames.add(Resource.getString("VOLUME_THIN_PROVISIONED"));
             columnNames.add(Resource.getString("VOLUME_FLASH_CACHE"));
             columnNames.add(Resource.getString("STATUS_HEADER"));
             columnNames.add(Resource.getString("VOLUME_CAPACITY"));
             columnNames.add(Resource.getString("VOLUME_ACCESSIBLE_BY"));
             columnNames.add(Resource.getString("VOLUME_SOURCE"));
             setColumnNames(columnNames);
             setColumnOrder(columnOrder);
         }
    	
    	 /**
    	  * Only the capacity column yields Capacity objects; every other column yields a String.
    	  */
    	 public Class<?> getColumnClass(int column) {
             Class theClass;

             switch (column) {
             case VOLUME_NAME:
             case VOLUME_STATUS:
             case VOLUME_ACCESSIBLE_BY: 
             case VOLUME_SOURCE:
             case VOLUME_THIN_PROVISIONED:
             case VOLUME_FLASH_CACHE:
                 theClass = String.class;
                 break;

             case VOLUME_CAPACITY: 
                 theClass = Capacity.class;
                 break;

             default:
                 assert (false) : column;
                 theClass = String.class;
             }

             return theClass;
         }

         /**
          * Each case reads one property of the volume; the source column also reads the volume's
          * group.
          */
         public Object getColumnAt(VolumeInfo volumeInfo, int column) {
             Object columnValue;

             switch (column) {
             case VOLUME_NAME:
                 columnValue = volumeInfo.getUserAssignedLabel();
                 break;
             case VOLUME_THIN_PROVISIONED:
            	 // volume type 4 is a thin volume
            	 if (volumeInfo.getVolumeType() == 4) {
            		 columnValue = Resource.getString("YES");
            	 } else {
            		 columnValue = Resource.getString("NO");
            	 }
            	 break;
             case VOLUME_FLASH_CACHE:
                 if (volumeInfo.isFlashCacheEnabled()) {
                     columnValue = Resource.getString("YES");
                 } else {
                     columnValue = Resource.getString("NO");
                 }
                 break;
             case VOLUME_STATUS:

                 columnValue = volumeInfo.getStatusString();
                 break;

             case VOLUME_CAPACITY:
                 columnValue = new Capacity(volumeInfo.getCapacity());
                 break;

             case VOLUME_ACCESSIBLE_BY:
            	 columnValue = VolumeUtils.getAccessibleByInfo(volumeInfo, mi_Facade);
            	 break;

             case VOLUME_SOURCE:
            	 // The source text names the owning group with a disk pool or volume group
            	 // pattern, according to that group's own type.
            	 VolumeGroupInfo volGroup = volumeInfo.getVolumeGroupInfo(); 
            	 if (volGroup.isDiskPool()) {
            		 columnValue = MessageFormat.format(Resource.getString("DISK_POOL"), volGroup.getUserAssignedLabel());
            	 } else {
            		 columnValue = MessageFormat.format(Resource.getString("VOLUME_GROUP"), volGroup.getUserAssignedLabel());
            	 }
            	 break;
             default:
                 assert (false) : column;
                 columnValue = "";
             }

             return columnValue;
         }
    }
    
    // ============================================================================

    public ImageIcon getInfoPanelIcon() {
    	return Resource.getIcon("ICON_VOLUME_LARGE");
    }

    public JComponent getTitleComponent() {
    	return null;
    	
    }

    public String getTableTitle() {

    	return Resource.getString("VOLUMES_INFO_TABLE_TITLE");
    }

    public void setModelAndCustomizeTable(ObjectJTable jTable) {

    	jTable.setModel(m_VolumeTableModel);
        jTable.setAutoCreateRowSorter(true);
        // The renderer is found through the status constant's model index, so it stays correct
        // when a hidden flash cache column shifts the visible positions.
        jTable.getColumnForModelIndex(VolumeTableModel.VOLUME_STATUS).setCellRenderer(new StatusCellRenderer());

    }
    
    public void refreshData() { 

    	// The true argument is passed on to StorageUtils; the resulting list feeds both the table
    	// and the summary.
    	m_Volumes = StorageUtils.getNonRepositoryVolumes(m_Facade.getStorageArrayInfo(), true);
     
        m_VolumeTableModel.setObjectList(m_Volumes);
    }
    
    /**
     * Static, so it can count any list. Volumes of types other than 0 or 4 count only toward the
     * total, so the standard and thin counts can sum to less than the total. For example, types 0,
     * 4 and 4 with status values 1, 1 and 2 give a total of 3, 1 standard, 2 thin and a status
     * split of 2 against 1.
     */
    public static String[] fetchSummaryData( List<VolumeInfo> volumes ) {

        int nTotal 				= volumes.size();
        int nStandard			= 0;
        int nThin 				= 0;
        int nVolumesOptimal 	= 0;

        String[] asFormat = new String[4];
        
        // volume type 0 is standard, 4 is thin; status value 1 counts as optimal
        for ( VolumeInfo volume : volumes ) { 
        	if ( volume.getVolumeType() == 0 ) 
        		nStandard++;
        	if ( volume.getVolumeType() == 4 ) 
        		nThin++;
             if (volume.getStatus().getValue() == 1) {
                 nVolumesOptimal++;
             }
        }

        asFormat[0] = MessageFormat.format( Resource.getString("TOTAL_VOLUMES"), new Object[] { new Integer( nTotal ) });
        asFormat[1] = MessageFormat.format( Resource.getString("TOTAL_STANDARD_VOLUMES"), new Object[]{ new Integer( nStandard ) });
        asFormat[2] = MessageFormat.format( Resource.getString("TOTAL_THIN_VOLUMES"), new Object[]{ new Integer( nThin ) });
        // Every volume whose status value is not 1 counts in the second status number.
        asFormat[3] = MessageFormat.format( Resource.getString("STATUS_STRING"), new Object[]{ new Integer(nVolumesOptimal), new Integer(nTotal - nVolumesOptimal) });

        // return formated string array for display of volume data
        return asFormat;
    }

	@Override
    public char getTableTitleMnemonic()
    {
        return Resource.getChar("VOLUME_TABLE_MNEMONIC");
    }

	@Override
    public Task getRefreshTask() { 
    	return null;
    }
  
}
