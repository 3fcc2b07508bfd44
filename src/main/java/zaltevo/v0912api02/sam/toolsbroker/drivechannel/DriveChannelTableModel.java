package zaltevo.v0912api02.sam.toolsbroker.drivechannel;

import zaltevo.v0912api02.symbol.DriveChannel;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * This class represents the Drive Channel Table Model used in the particular and summary views of the
 * Drive Channel Manager
 */
class DriveChannelTableModel extends AbstractTableModel {
    //constants
    public static final int COLUMN_CHANNEL = 0;
    public static final int COLUMN_STATUS = 1;
    public static final int COLUMN_DEGRADE_REASON = 2;
    public static final int COLUMN_LINK_STATUS_A = 3;
    public static final int COLUMN_LINK_STATUS_B = 4;
    
    // table data stuff, localizeable resources
    private final String[] m_DriveChannelColumnHeadings = {
        Resource.getString("COLUMN_HEADING_CHANNEL")
                , Resource.getString("COLUMN_HEADING_STATUS")
                , Resource.getString("COLUMN_HEADING_DEGRADE_REASON")
                , Resource.getString("COLUMN_HEADING_LINK_STATUS_A")
                , Resource.getString("COLUMN_HEADING_LINK_STATUS_B")
    };
    
    // link status strings
    private static final String[] m_LinkStatusStrings = {
        new String(""),
                Resource.getString("LINK_STATUS_UP") ,
                Resource.getString("LINK_STATUS_DOWN"),
                Resource.getString("LINK_STATUS_FAILED"),
    };
    
    //Drive Channel Status values
    private static final String[] m_DriveChannelStatusStrings = {
        Resource.getString("OPTIMAL")    ,
                Resource.getString("DEGRADED")   ,
    };
    
    //Drive Channel Degrade Reason values
    private static final String[] m_DriveChannelDegradeReasonStrings = {
        Resource.getString("DEGRADE_REASON_NOT_APPLICABLE") ,
                Resource.getString("DEGRADE_REASON_THRESHOLD_EXCEEDED") ,
                Resource.getString("DEGRADE_REASON_ADMIN_REQUEST")  ,
    };
    
    // Vector of Object[] - one per row
    private Vector m_DecodedDriveChannels;
    
    /**
     * <code>DriveChannel[]</code> instance describing the attached
     * drive channels.
     * */
    private DriveChannel[] m_DriveChannels;
    
    //Implementation
    public DriveChannelTableModel(DriveChannel[] driveChannels) {
        //call private method to construct human-readable version of the data
        decodeDriveChannelEntries(driveChannels);
    }
    
    /** Reset the model. */
    public void resetData(DriveChannel[] driveChannels) {
        //construct human-readable version of the data
        decodeDriveChannelEntries(driveChannels);
        // this will cause table to repaint
        fireTableDataChanged();
    }
    
    //abtract model overrides
    public int getColumnCount() { return m_DriveChannelColumnHeadings.length; }
    public int getRowCount() { return m_DecodedDriveChannels.size(); }
    public Object getValueAt(int r, int c) { return ((Object[])m_DecodedDriveChannels.elementAt(r))[c]; }
    public String getColumnName( int col ) { return m_DriveChannelColumnHeadings[col]; }
    
    /**
     * Returns the class for a given column.  This information is used to
     * determine how the JTable will sort the data based upon the element values
     * in the column.
     *
     * @return Class - either an Integer or a String
     */
    public Class getColumnClass(int column) {
        if (column == COLUMN_CHANNEL)
            return integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass;
        else
            return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass; 
    }
    
    /**
     * return a model-based representation to be used for jlal-based operation
     */
    public DriveChannel getRow( int row ) { return m_DriveChannels[row]; }
    
    /**
     * converts a model-based drive channel array to displayable row values
     */
    private void decodeDriveChannelEntries(DriveChannel[] driveChannels) {
        m_DriveChannels = driveChannels;
        m_DecodedDriveChannels = new Vector(m_DriveChannels.length);
        
        for (int i = 0; i < m_DriveChannels.length; i++) {
            Object[] columns = new Object[m_DriveChannelColumnHeadings.length];
            DriveChannel driveChannel = m_DriveChannels[i];
            
            columns[COLUMN_CHANNEL] = new Integer(driveChannel.getChannel());
            columns[COLUMN_STATUS] =
                    m_DriveChannelStatusStrings[
                    driveChannel.getState().getValue()];
            columns[COLUMN_DEGRADE_REASON] =
                    m_DriveChannelDegradeReasonStrings[
                    driveChannel.getReason().getValue()];
            columns[COLUMN_LINK_STATUS_A] =
                    m_LinkStatusStrings[
                    driveChannel.getStatsControllerA().getLinkStatus().getValue()];
            columns[COLUMN_LINK_STATUS_B] =
                    m_LinkStatusStrings[
                    driveChannel.getStatsControllerB().getLinkStatus().getValue()];
            
            m_DecodedDriveChannels.addElement(columns);
            
        }
    }
    
    
    // static stuff
    static Class stringClass;
    static Class integerClass;
    
    
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
