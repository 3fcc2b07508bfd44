package zaltevo.v0970api01.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.configuration.PhysicalDrive;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.LocationInfo;
import zaltevo.v0970api01.sam.profile.DriveProfile;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.SortEnabledTableModel;

import java.util.ArrayList;

import javax.swing.JLabel;

/**
 * DriveTableModel defines the table model for a table containing a list
 * of <code>DriveInfo</code> records.  It also provides --
 * mostly for the convenience of other objects -- constants for
 * identifying the logical columns in the table.  Because some columns
 * aren't visible to the user, clients should use these constant values
 * to access columns rather relying on the physical model index.
 */ 
public class DriveTableModel extends SortEnabledTableModel 
{
    // Defines filters for the drive table.
    /** Type constant for filtering on all drives. */
    public static final int TYPE_ALL_DRIVES = 0;
    /** Type constant for filtering on hot spares only. */
    public static final int TYPE_HOT_SPARE_DRIVES = 1;
    
    /**
     * Column indices for this Table Model
     */
    protected static final int COLUMN_DRIVE = 0;
    protected static final int COLUMN_TRAY = 1;
    protected static final int COLUMN_SLOT = 2;
    protected static final int COLUMN_TYPE = 3;
    protected static final int COLUMN_CAPACITY = 4;
    protected static final int COLUMN_STATUS = 5;
    protected static final int COLUMN_MODE = 6;
    
    /**
     * Additional column index for getting the DriveInfo for a Drive
     */
    public static final int COLUMN_DRIVE_INFO = 7;
    
    /**
     * Column names for this Table Model
     */
    private static String m_Headers[] = new String[]
    {
        Resource.getString("DRIVE"),
        Resource.getString("TRAY"),
        Resource.getString("SLOT"),
        Resource.getString("TYPE"),
        Resource.getString("CAPACITY"),
        Resource.getString("STATUS"),
        Resource.getString("MODE")
    };

    /** Current filter for this table. */
    private int m_Filter = TYPE_ALL_DRIVES;

    /**
     * Set the type filter for this table.
     *
     * @param filter Drive type to display, valid values are TYPE_xx
     */
    public void setFilter(int filter)
    {
        m_Filter = filter;
    }
    
    /**
     * Return the column which the data in the row cell in the
     * column specified represents.
     *
     * @param row Row, which is opaque
     * @param column Column we wish to retrieve the value for
     * @return The value at the row and column specified
     */
    protected Object getColumnAt(Object row, int column) 
    {
        return ((ArrayList)row).get(column);
    }
    
    /**
     * Return the number of columns in this Table Model.
     *
     * @return Number of columns in this model
     */
    public int getColumnCount() 
    {
    	return m_Headers.length;
    }

    /**
     * Determines the best guess for the proper class object for the column
     * in question.  This method is done by taking the first row and returning
     * its getClass Method data.  An approximate best guess.
     * If there are zero rows, a default class for the column is returned.
     *
     * @param columnIndex Column we need it for
     * @return Class of the column.
     */
    public Class getColumnClass(int columnIndex) 
    {
        Class cellClass = null;

        if (getRowCount() > 0)
        {
            Object obj = getValueAt(0, columnIndex);
            cellClass = obj.getClass();
        }
        else
        {
            switch (columnIndex)
            {
                case COLUMN_DRIVE:
                    return jLabelClass == null ? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass;

                case COLUMN_TRAY:
                case COLUMN_SLOT:
                    return integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass;
                
                case COLUMN_CAPACITY:
                    return driveCapacityClass == null ? (driveCapacityClass = classForName("zaltevo.v0970api01.sam.configuration.drive.DriveCapacity")) : driveCapacityClass;
                    
                case COLUMN_DRIVE_INFO:
                    return driveInfoClass == null ? (driveInfoClass = classForName("zaltevo.v0970api01.sam.jal.DriveInfo")) : driveInfoClass;
                
                default:
                    return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
            }
        }

        return cellClass;
    }
    
    /**
     * Provides the column name for the column at the column index specified.
     */
    public String getColumnName(int columnIndex) 
    {
    	return m_Headers[columnIndex];
    }
    
    /**
     * Builds a row for each drive passing the filter, replaces the data in the
     * table and makes sure listeners get updated.
     *
     * @param data The data we want the table model to contain.
     */
    public void updateData(DriveInfo[] data)
    {
        ArrayList row;
        ArrayList table = new ArrayList();
        
        for (int i = 0; i < data.length; i++ )
        {
            // Check if we have a record and if so when filtering that this record is what we are looking for.

            // See if we only want to display Hot Spare drives.
            if ((data[i] != null) && !((m_Filter == TYPE_HOT_SPARE_DRIVES) && !data[i].getHotSpare()))
            {   
                row = new ArrayList(m_Headers.length + 1);
                LocationInfo locInfo = data[i].getLocationInfo();

                String[] profData = DriveProfile.calculateDriveModeAndIcon(data[i]);

                // Set the Drive column as an Icon
                JLabel driveLabel = new JLabel();
                driveLabel.setIcon(PhysicalDrive.getDriveIcon(data[i]));
                row.add(driveLabel);
                row.add(new Integer(locInfo.getTrayInfo().getTrayId()));
                
                // Get the slot information.
                try
                {
                    row.add(Integer.valueOf(data[i].getDriveSlotName()));
                }
                catch (NumberFormatException nfe)
                {
                    row.add(data[i].getDriveSlotName());
                    
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79,
                                      "DriveTableModel: Slot number from the DriveInfo wasn't an Integer.\n"+
                                      "Tray Location: "+locInfo.getTrayInfo().getTrayId()+
                                      "Slot Location: "+data[i].getDriveSlotName());
                    }
                }

                if (data[i].getStatus().getValue() == 6)
                {
                    row.add(Resource.getString("DASH"));
                    row.add(new DriveCapacity(Resource.getString("DASH")));
                    row.add(Resource.getString("DASH"));
                    row.add(Resource.getString("DASH"));
                }
                else if (data[i].getInvalidDriveData() == true)
                {
                    row.add(Resource.getString("DASH"));
                    row.add(new DriveCapacity(Resource.getString("DASH")));
                    row.add(Resource.getString("NEEDS_ATTENTION"));
                    row.add(Resource.getString("DASH"));
                }
                else
                {
                    row.add(SamUtilities.driveTypeValueToString(data[i].getPhyDriveType().getValue()));
                    row.add(new DriveCapacity(data[i].getRawCapacity()));
                    row.add(DriveProfile.getCalculatedDriveStatusString(data[i]));
                    row.add(profData[0]);
                }
                
                row.add(data[i]);   // Add the Drive Object
                table.add(row);
            }
        }
        
        // Tell the internal table that we've modified the data
        // and trigger the table and table model listeners.
        setData(table.toArray());
    }

    /**
     * Static method that wraps the java.lang.Class.forName to eliminate the
     * checked exception.
     */
    static Class classForName(String pClassName)
    {
        try
        {
            return Class.forName(pClassName);
        }
        catch (ClassNotFoundException x)
        {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    /*
     * Class specific attributes used to store a cached value of the Class object.
     * See getColumnClass.
     */
    static Class stringClass;
    static Class jLabelClass;
    static Class driveCapacityClass;
    static Class integerClass; 
    static Class driveInfoClass;
}
