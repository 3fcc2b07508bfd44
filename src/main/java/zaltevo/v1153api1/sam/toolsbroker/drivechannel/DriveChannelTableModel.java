package zaltevo.v1153api1.sam.toolsbroker.drivechannel;

import zaltevo.v1153api1.symbol.DriveChannel;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model used in the drive channel summary dialog.
 */ 
class DriveChannelTableModel extends AbstractTableModel 
{
    /** Channel column index. */
    public static final int COLUMN_CHANNEL = 0;

    /** Status column index. */
    public static final int COLUMN_STATUS = 1;

    /** Degrade Reason column index. */
    public static final int COLUMN_DEGRADE_REASON = 2;

    /** Link Status A column index. */
    public static final int COLUMN_LINK_STATUS_A = 3;
    
    /** Link Status B column index. */
    public static final int COLUMN_LINK_STATUS_B = 4;
    
    private final String[] m_DriveChannelColumnHeadings
        =  { Resource.getString( "COLUMN_HEADING_CHANNEL"),
             Resource.getString( "COLUMN_HEADING_STATUS"),
             Resource.getString( "COLUMN_HEADING_DEGRADE_REASON"),
             Resource.getString( "COLUMN_HEADING_LINK_STATUS_A"),
             Resource.getString( "COLUMN_HEADING_LINK_STATUS_B") };
 
    private static final String[] m_LinkStatusStrings
        =  { new String( ""), // matches value 0
             Resource.getString( "LINK_STATUS_UP"),
             Resource.getString( "LINK_STATUS_DOWN"),
             Resource.getString( "LINK_STATUS_FAILED") };

    private static final String[] m_DriveChannelStatusStrings
        =  { Resource.getString( "OPTIMAL"),
             Resource.getString( "DEGRADED") };

    private static final String[] m_DriveChannelDegradeReasonStrings
        =  { Resource.getString( "DEGRADE_REASON_NOT_APPLICABLE"),
             Resource.getString( "DEGRADE_REASON_THRESHOLD_EXCEEDED"),
             Resource.getString( "DEGRADE_REASON_ADMIN_REQUEST") };
 
    private Vector m_DecodedDriveChannels;

    private DriveChannel[] m_DriveChannels;

    static Class integerClass;
    static Class stringClass;

    /**
     * Constructor.
     *
     * @param driveChannels an array of DriveChannel objects.
     */
    public DriveChannelTableModel( DriveChannel[] driveChannels)
    {
        decodeDriveChannelEntries( driveChannels);
    }

    /**
     * Set a new array of DriveChannel objects.
     *
     * @param driveChannels an array of DriveChannel objects.
     */
    public void resetData( DriveChannel[] driveChannels)
    {
        decodeDriveChannelEntries( driveChannels);
        // Notify Listeners
        fireTableDataChanged();
    }


    /**
     * Returns the number of columns in this table model.
     *
     * @return the number of columns.
     */
    public int getColumnCount()
    {
        return m_DriveChannelColumnHeadings.length;
    }

    /**
     * Returns the number of rows in this table model.
     *
     * @return the number of rows. 
     */
    public int getRowCount()
    {
        return m_DecodedDriveChannels.size();
    }

    /**
     * Returns the value of the object at a specified position in the table.
     *
     * @param row the row number of the drive channel location. 
     * @param column the column number of the drive channel location. 
     *
     * @return the object at the specified location.
     */
    public Object getValueAt( int row, int column)
    {
        Object[] rowData = (Object[])m_DecodedDriveChannels.elementAt( row);

        return rowData[column];
    }

    /**
     * Returns the column header for specified column.
     *
     * @param column the column number.
     *
     * @return the column header.
     */
    public String getColumnName( int column)
    {
        return m_DriveChannelColumnHeadings[column];
    }

    /**
     * Returns the class for a column. Used by the table to determine how to
     * render it.
     *
     * @param column the column number.
     *
     * @return the class for a column. 
     */
    public Class getColumnClass( int column)
    {
        if ( column == COLUMN_CHANNEL)
        {
            return integerClass == null
                 ? (integerClass = classForName("java.lang.Integer"))
                 : integerClass;
        }
        else
        {
            return stringClass == null
                 ? (stringClass = classForName("java.lang.String"))
                 : stringClass;
        }
    }

    /**
     * Retrieves the unencoded (ie 0 DRIVE_STATUS_OPTIMAL)
     * DriveChannel object for the given row.
     *
     * @param row the row whose data the caller wants.
     * @return the DriveChannel object for the given row.
     */
    public DriveChannel getRow( int row)
    {
        return m_DriveChannels[row];
    }

    /**
     * Decodes the status, link status, and degraded reason
     * codes into readable Strings and puts them into a Vector.
     * @param driveChannelStatusData An array of DriveChannel objects.
     *          with high-level codes for status, link status,
     *          and degrade reason.   
     */
    private void decodeDriveChannelEntries( DriveChannel[] driveChannelStatusData)
    {
        m_DriveChannels = driveChannelStatusData; 
        m_DecodedDriveChannels = 
            new Vector( driveChannelStatusData.length);

        for ( int i=0; i < driveChannelStatusData.length; i++) 
        {
            Object[] row = new Object[m_DriveChannelColumnHeadings.length];
            DriveChannel drvStsData = driveChannelStatusData[i];

            row[COLUMN_CHANNEL] = new Integer( drvStsData.getChannel());
            row[COLUMN_STATUS]
                = m_DriveChannelStatusStrings[drvStsData.getState().getValue()];
            row[COLUMN_DEGRADE_REASON]
                = m_DriveChannelDegradeReasonStrings[drvStsData.getReason().getValue()];
            row[COLUMN_LINK_STATUS_A]
                = m_LinkStatusStrings[drvStsData.getStatsControllerA().getLinkStatus().getValue()];
            row[COLUMN_LINK_STATUS_B]
                = m_LinkStatusStrings[drvStsData.getStatsControllerB().getLinkStatus().getValue()];
            m_DecodedDriveChannels.addElement( row);
	    }
    }

    /**
     * Takes a string as the name of a class and returns the class.
     * 
     * @param className the name of the class object to return.
     *
     * @return the class object.
     */
    static Class classForName( String className)
    {
        try
        {
            return Class.forName( className);
        }
        catch ( ClassNotFoundException e)
        {
            throw new NoClassDefFoundError( e.getMessage());
        }
    }
}
