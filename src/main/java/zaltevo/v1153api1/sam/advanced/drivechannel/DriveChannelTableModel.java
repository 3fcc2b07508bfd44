/*
 * Supplies the rows for the drive channel table, one row for each drive channel, with six columns:
 * channel number, status, maximum rate, current rate, and the link status seen by the controllers
 * in slots 1 and 2. The rate columns are looked up by channel number in the drive interfaces of
 * the first controller. The link-status columns read each channel's per-controller statistics
 * unless the controller in that slot is failed, removed or suspended; in that case they show the
 * link status for the value 0. The constructor and resetData set the same state, the array info,
 * the interface list and the row list, in the same way.
 */
package zaltevo.v1153api1.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.ControllerProfileUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

class DriveChannelTableModel extends AbstractObjectsTableModel<DriveChannel>
{
    public static final int COLUMN_CHANNEL = 0;
    public static final int COLUMN_STATUS = 1;
    public static final int COLUMN_MAX_RATE = 2;
    public static final int COLUMN_CURRENT_RATE = 3;
    public static final int COLUMN_LINK_STATUS_A = 4;
    public static final int COLUMN_LINK_STATUS_B = 5;
    public static final int LINK_STATUS_UKNOWN = 4;

    /**
     * Built once when the class loads. They fill the shared link-status heading pattern with the
     * slot 1 and slot 2 controller names, giving two distinct headings.
     */
    private static Object[] controllerA = { ControllerInfo.getControllerSlotName(1)};
    private static Object[] controllerB = { ControllerInfo.getControllerSlotName(2)};

    /**
     * The order must match the COLUMN_ constants, because getColumnName indexes this array by
     * column number and its length (6) is the column count.
     */
    private final String[] m_DriveChannelColumnHeadings = { Resource.getString("COLUMN_HEADING_CHANNEL"),
                                                            Resource.getString("COLUMN_HEADING_STATUS"),
                                                            Resource.getString("COLUMN_HEADING_MAX_RATE"),
                                                            Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
                                                            MessageFormat.format(Resource.getString("COLUMN_HEADING_CONTROLLER_LINK_STATUS"), controllerA),
                                                            MessageFormat.format(Resource.getString("COLUMN_HEADING_CONTROLLER_LINK_STATUS"), controllerB)};

    /**
     * Taken from the first controller only, and used for both rate columns of every row.
     */
    private IOInterfaceTypeData[] m_DriveInterfaces;
    private StorageArrayInfo m_ArrayInfo; 
    /**
     * Constructor for the Drive Channel table model.
     * @param driveChannels
     * @param arrayInfo
     */

    public DriveChannelTableModel(DriveChannel[] driveChannels, StorageArrayInfo arrayInfo)
    {
        m_ArrayInfo = arrayInfo;
        ControllerInfo[] controllers = m_ArrayInfo.getControllerInfos();        
        m_DriveInterfaces = controllers[0].getDriveInterfaces();
        setObjectList(Arrays.asList(driveChannels));
    }
    
    /**
     * Check to make sure we have an object graph for the controller in the given slot,
     * ie, check that its status is not one of the unavailable states.
     * 
     * @param slot the controller slot
     * @return false if object graph is not available for this controller.
     */
    private boolean isObjectGraphAvailable(int slot)
    {
        ControllerInfo[] controllers = m_ArrayInfo.getControllerInfos();
        for (int i = 0; i < controllers.length; i++)
        {
            if (((controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED) ||
            	 (controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED) ||
            	 (controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_SUSPENDED))
                 && controllers[i].getPhysicalLocation().getSlot() == slot)
                 return false;
        }
        return true;
    }
    
    /**
     * Reset model with new information.
     *
     * @param driveChannels New list of Drive Channels
     * @param arrayInfo New array info
     */
    public void resetData(DriveChannel[] driveChannels, StorageArrayInfo arrayInfo)
    {
        // Replaces the array info before the interfaces and rows, so that later cell lookups see
        // state that is consistent with the new channel list.
        m_ArrayInfo = arrayInfo;
        ControllerInfo[] controllers = arrayInfo.getControllerInfos();        
        m_DriveInterfaces = controllers[0].getDriveInterfaces();
        setObjectList(Arrays.asList(driveChannels));
    }



    public int getColumnCount()
    {
        return m_DriveChannelColumnHeadings.length;
    }

    /**
     * Computes each cell on request from the channel object, so values change only when the row
     * list or the array info is replaced. An unknown column returns null and logs a warning. For
     * example, column 6 logs "col=6max=5".
     */
    protected Object getColumnAt(DriveChannel tableEntry, int columnNumber)
    {
        Object value;
        switch(columnNumber)
        {
            case COLUMN_CHANNEL:
                value = new Integer(tableEntry.getChannel());
                break;
            case COLUMN_STATUS:
                value = ControllerProfileUtils.getChannelStatus(tableEntry);
                break;
            case COLUMN_MAX_RATE:
                value = ControllerProfileUtils.getMaxRateForChannel(m_DriveInterfaces, tableEntry.getChannel());               	            	
                break;
            case COLUMN_CURRENT_RATE:
                value = ControllerProfileUtils.getCurrentRateForChannel(m_DriveInterfaces, tableEntry.getChannel());        
                break;
            case COLUMN_LINK_STATUS_A:
            	// For an unavailable controller the cell uses the link status for value 0 and does
            	// not read that controller's statistics from the channel.
            	if (!isObjectGraphAvailable(1))
            	{
            		value = ControllerProfileUtils.getLinkStatus(0);
            		break;
            	}
                value = ControllerProfileUtils.getLinkStatus(tableEntry.getStatsControllerA().getLinkStatus().getValue());       	           
                break;
            case COLUMN_LINK_STATUS_B:
            	if (!isObjectGraphAvailable(2))
            	{
            		value = ControllerProfileUtils.getLinkStatus(0);
            		break;
            	}
                value = ControllerProfileUtils.getLinkStatus(tableEntry.getStatsControllerB().getLinkStatus().getValue());     
                break;
            default:
                value = null;
                Trace.getComponent(79).println(Level.WARNING,"DriveChannelTableModel trying to get a column outside range: col=" + columnNumber + "max="+(getColumnCount() - 1) );
        }
        return value;
    }


    public String getColumnName(int column)
    {
        // Indexes the headings directly, so the column must be between 0 and 5.
        return m_DriveChannelColumnHeadings[column];
    }

    /**
     *  Returns Class ids of each column
     */
    public Class<?> getColumnClass(int column)
    {
        // Reporting Integer for the channel column makes the row sorter compare channels
        // numerically, so channel 10 sorts after channel 2. Every other column is treated as text.
        if (column == COLUMN_CHANNEL)   // channel
        {
            return Integer.class ;
        }
        else
        {

            return String.class;
        }
    }

}
