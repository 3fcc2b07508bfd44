package zaltevo.v1036api01.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.ControllerInfo;
import zaltevo.v1036api01.sam.jal.StorageArrayInfo;
import zaltevo.v1036api01.sam.profile.DriveChannelProfile;
import zaltevo.v1036api01.shared.SortEnabledTableModel;
import zaltevo.v1036api01.symbol.DriveChannel;
import zaltevo.v1036api01.symbol.IOInterfaceTypeData;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * The model to represent the contents of a drive channel table.  The user of 
 * this class must populate it with drive channel data.
 */
 
class DriveChannelTableModel extends SortEnabledTableModel
{
    /**
     * For table columns, the channel id
     */
    public final static int COLUMN_CHANNEL = 0;
    /**
     * For table columns, the channel status
     */
    public final static int COLUMN_STATUS = 1;
    /**
     * For table columns, the channel max transfer rate
     */
    public final static int COLUMN_MAX_RATE = 2;
    /**
     * For table columns, the channel current transfer rate
     */
    public final static int COLUMN_CURRENT_RATE =3;
    /**
     * For table columns, the channel status info for controller A
     */
    public final static int COLUMN_LINK_STATUS_A = 4;
    /**
     * For table columns, the channel status info for controller B
     */
    public final static int COLUMN_LINK_STATUS_B = 5;
    /**
     * For table columns, the link status
     */
    public final static int LINK_STATUS_UKNOWN = 4;
   
    private static Object[] controllerA = {ControllerInfo.getControllerSlotName(1)};
    private static Object[] controllerB = {ControllerInfo.getControllerSlotName(2)};

    private final String[] m_DriveChannelColumnHeadings = 
    {   Resource.getString("COLUMN_HEADING_CHANNEL"),
        Resource.getString("COLUMN_HEADING_STATUS"),
        Resource.getString("COLUMN_HEADING_MAX_RATE"),
        Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
        MessageFormat.format(Resource.getString("COLUMN_HEADING_LINK_STATUS"), controllerA),
        MessageFormat.format(Resource.getString("COLUMN_HEADING_LINK_STATUS"), controllerB)
    };
    
    private static final String[] m_LinkStatusStrings =
    {   new String(""),
        Resource.getString("LINK_STATUS_UP"),
        Resource.getString("LINK_STATUS_DOWN"),
        Resource.getString("LINK_STATUS_FAILED"),
        Resource.getString("LINK_STATUS_UNKNOWN")
    };
    
    private static final String[] m_DriveChannelStatusStrings =
    {   Resource.getString("OPTIMAL"),
        Resource.getString("DEGRADED")
    };
    
    private static final String[] m_DriveChannelDegradeReasonStrings =
    {   Resource.getString("DEGRADE_REASON_NOT_APPLICABLE"),
        Resource.getString("DEGRADE_REASON_THRESHOLD_EXCEEDED"),
        Resource.getString("DEGRADE_REASON_ADMIN_REQUEST")
    };

    private IOInterfaceTypeData[] m_DriveInterfaces;
    private StorageArrayInfo m_ArrayInfo;

    /**
     * Constructor.
     */
    public DriveChannelTableModel(DriveChannel[] channels,
                                  StorageArrayInfo arrayInfo)
    {
        super(channels);
        m_ArrayInfo = arrayInfo;
        m_DriveInterfaces = m_ArrayInfo.getControllerInfos()[0].getDriveInterfaces();
    }
    
    private boolean isObjectGraphAvailable(int slot){
        // the link status is not shown for a controller in the given slot with status 2, 3 or 6
        ControllerInfo[] controllers = m_ArrayInfo.getControllerInfos();
        for(int i=0;i<controllers.length;i++){
            int status = controllers[i].getStatus().getValue();
            if( ( (status == 2) || (status == 3) || (status == 6) ) && (controllers[i].getPhysicalLocation().getSlot()==slot)){
                return false;
            }
        }
        return true;
    }

    /**
     * Reset the table model data with new data
     */
    public void resetData(DriveChannel[] channels, StorageArrayInfo arrayInfo)
    {
        m_ArrayInfo = arrayInfo;
        m_DriveInterfaces = arrayInfo.getControllerInfos()[0].getDriveInterfaces();
        setData(Arrays.asList(channels));
    }

// Implementation of the javax.swing.table.AbstractTableModel.

    /**
     * Returns the number of columns of data in the array.
     * @return Integer contains the number of columns.
     */
    public int getColumnCount(){ 
        return m_DriveChannelColumnHeadings.length; 
    }   

    /**
     * Return the object at a cell.
     */    
    protected Object getColumnAt(Object value, int column)
    {
        DriveChannel channel = (DriveChannel)value;
        Object result;
        switch(column){
            case COLUMN_CHANNEL: {
                result = new Integer(channel.getChannel());
                break;
            }
            case COLUMN_STATUS: {
                result = (m_DriveChannelStatusStrings[channel.getState().getValue()]+
                          m_DriveChannelDegradeReasonStrings[channel.getReason().getValue()]);
                break;
            }
            case COLUMN_MAX_RATE:
                result = DriveChannelProfile.getMaxRateForChannel(m_DriveInterfaces, channel.getChannel());
                break;
            case COLUMN_CURRENT_RATE : {
                result = DriveChannelProfile.getCurrentRateForChannel(m_DriveInterfaces, channel.getChannel());
                break;
            }
            case COLUMN_LINK_STATUS_A: {
                if(!this.isObjectGraphAvailable(1)){
                    result = m_LinkStatusStrings[LINK_STATUS_UKNOWN];
                    break;
                }
                result = m_LinkStatusStrings[channel.getStatsControllerA().getLinkStatus().getValue()];
                break;
            }
            case COLUMN_LINK_STATUS_B: {
                if(!this.isObjectGraphAvailable(2)){
                    result = m_LinkStatusStrings[LINK_STATUS_UKNOWN];
                    break;
                }
                result = m_LinkStatusStrings[channel.getStatsControllerB().getLinkStatus().getValue()];
                break;
            }
            default: {
                result = null;
                if(Trace.isTracing(79))
                    Trace.println(79, "DriveChannelTableModel trying to get a column outside range: " +
                                                     "col=" + column + "max=" + (getColumnCount() -1));
            }
        }
        return result;
    }

    /**
     * Returns the column label for a specified column.
     * @param column A value range from 0 to getColumnCount() - 1.
     * @return String The column label.
     */
    public String getColumnName(int column)
    { 
        return m_DriveChannelColumnHeadings[column]; 
    }   

    /**
     * Returns the class of the values in a column.
     */
    public Class getColumnClass(int column)
    { 
        if (column == 0)
            return Integer.class;
        else
            return String.class;
    }   
}
