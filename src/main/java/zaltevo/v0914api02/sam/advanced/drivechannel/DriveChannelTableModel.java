package zaltevo.v0914api02.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.profile.DriveChannelProfile;
import zaltevo.v0914api02.shared.SortEnabledTableModel;
import zaltevo.v0914api02.symbol.DriveChannel;
import zaltevo.v0914api02.symbol.IOInterfaceTypeData;

class DriveChannelTableModel extends SortEnabledTableModel {

    /** Index of the columns in the drive channel table. */
    public static final int COLUMN_CHANNEL = 0;
    public static final int COLUMN_STATUS = 1;
    public static final int COLUMN_MAX_RATE  = 2;
    public static final int COLUMN_CURRENT_RATE = 3;
    public static final int COLUMN_LINK_STATUS_A = 4;
    public static final int COLUMN_LINK_STATUS_B = 5;

    /** Column captions */
    private final String[] m_DriveChannelColumnHeadings = 
    {
        Resource.getString("COLUMN_HEADING_CHANNEL"), 
        Resource.getString("COLUMN_HEADING_STATUS"),
        Resource.getString("COLUMN_HEADING_MAX_RATE"), 
        Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
        Resource.getString("COLUMN_HEADING_LINK_STATUS_A"),
        Resource.getString("COLUMN_HEADING_LINK_STATUS_B")
    };
    
    private static final String[] m_LinkStatusStrings =
        new String[] {
            new String(""),
            Resource.getString("LINK_STATUS_UP"), 
            Resource.getString("LINK_STATUS_DOWN"),
            Resource.getString("LINK_STATUS_FAILED")
        };

    private static final String[] m_DriveChannelStatusStrings = 
        new String[] {
            Resource.getString("OPTIMAL"), 
            Resource.getString("DEGRADED")       
        };
    
    private static final String[] m_DriveChannelDegradeReasonStrings = 

        new String[] {
            Resource.getString("DEGRADE_REASON_NOT_APPLICABLE"), 
            Resource.getString("DEGRADE_REASON_THRESHOLD_EXCEEDED"),
            Resource.getString("DEGRADE_REASON_ADMIN_REQUEST")
        }; 
    
    /** The drive interfaces of the first controller. */
    private IOInterfaceTypeData[] m_DriveInterfaces;
    
    /** 
     * Constructor. 
     * @param driveChannels All of the drive channels.
     * @param arrayInfo The storage array information.
     */
    public DriveChannelTableModel (DriveChannel[] driveChannels, 
            StorageArrayInfo arrayInfo)
    {
        super (driveChannels);
        
        /* get the drive interfaces */
        m_DriveInterfaces = arrayInfo.getControllerInfos()[0]
            .getDriveInterfaces();
    }
    
    public void resetData (DriveChannel[] data, StorageArrayInfo arrayInfo)
    {
        m_DriveInterfaces = arrayInfo.getControllerInfos()
            [0].getDriveInterfaces();
        this.setData(data);
    }
    
    /**
     * Gets the column count
     * @return The number of columns in the table
     */
    public int getColumnCount()
    {
        return m_DriveChannelColumnHeadings.length;
    }

    /**
     * Gets the column at the specified row and column index
     * @param obj The obj to use.
     * @param col The column to use.
     * @return Gets the proper object based on the column type
     */
    protected Object getColumnAt(Object obj, int col) 
    {
        Object result;
        DriveChannel driveChannel = (DriveChannel) obj;
        
        switch (col)
        {
            case COLUMN_CHANNEL:
                result = new Integer(driveChannel.getChannel());
                break;

            case COLUMN_STATUS:
                result = 
                    m_DriveChannelStatusStrings
                    [driveChannel.getState().getValue()] + 
                    m_DriveChannelDegradeReasonStrings
                    [driveChannel.getReason().getValue()];
                    
                break;

            case COLUMN_MAX_RATE:
                result = DriveChannelProfile.getMaxRateForChannel(
                    m_DriveInterfaces, driveChannel.getChannel());
                break;

            case COLUMN_CURRENT_RATE:
                result = DriveChannelProfile.getCurrentRateForChannel(
                    m_DriveInterfaces, driveChannel.getChannel());
                break;

            case COLUMN_LINK_STATUS_A:
                result = m_LinkStatusStrings[
                    (driveChannel.getStatsControllerA()).
                        getLinkStatus().getValue()];
                break;
                
            case COLUMN_LINK_STATUS_B:
                result = m_LinkStatusStrings[
                    (driveChannel.getStatsControllerB()).
                            getLinkStatus().getValue()];
                break;
                
            default:
                result = null;
                if (Trace.isTracing(79))
                {
                    Trace.println(79, 
                        "DriveChannelTableModel trying to get a column " +
                        "outside range: col=" + col + 
                        "max=" + (this.getColumnCount()-1));
                }
        }
        
        return result;
        
    }
    
    public String getColumnName (int col)
    {
        return m_DriveChannelColumnHeadings[col];
    }
    
    static Class integerClass;
    static Class stringClass;
    
    /**
     * Gets the classes of the columns
     * @param col The column to get the class for
     * @return The class of the column
     */
    public Class getColumnClass(int col)
    {
        // column 0 is the channel number column and is an Integer
        if (col == COLUMN_CHANNEL)
        {
            return integerClass == null ? 
                (integerClass = loadClass("java.lang.Integer")) :
                integerClass;
        }
        else
        {
            return stringClass == null ? 
                (stringClass = loadClass("java.lang.String")) :
                stringClass;
        }
    }
    
    /*
     *  Load a class
     * @param className The name of the class to load
     */                                 
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException classNotFoundException)
        {
            throw new NoClassDefFoundError(
                classNotFoundException.getMessage());
        }
    }
}

/* EOF */
