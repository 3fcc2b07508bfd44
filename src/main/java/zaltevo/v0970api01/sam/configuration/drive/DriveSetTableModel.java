package zaltevo.v0970api01.sam.configuration.drive;

import zaltevo.v0970api01.sam.jal.DriveSet;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.SortEnabledTableModel;

import java.util.ArrayList;

/**
 * DriveSetTableModel defines the table model for a table containing a list
 * of Drive Sets.
 */ 
public class DriveSetTableModel extends SortEnabledTableModel
{
    /**
     * Column indices for this Table Model
     */
    protected static final int COLUMN_TYPE = 0;
    protected static final int COLUMN_CAPACITY = 1;
    protected static final int COLUMN_TOTAL = 2;
    protected static final int COLUMN_COVERED = 3;

    /**
     * Additional column index for getting the Drive Set of a row.
     */
    public static final int COLUMN_DRIVE_SET = 4;
    
    /**
     * Column names for this Table Model
     */
    private static String m_Headers[] = new String[]
    {
        Resource.getString("TYPE"),
        Resource.getString("CAPACITY"),
        Resource.getString("TOTAL"),
        Resource.getString("COVERED")
    };

    /**
     * Return the column which the data in the row cell in the
     * column specified represents.
     *
     * @param poRow Row, which is opaque
     * @param column Column we wish to retrieve the value for
     * @return The value at the row and column specified
     */
    protected Object getColumnAt(Object poRow, int column) 
    {
        return ((ArrayList)poRow).get(column);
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
     * Defines the default data type of each column.
     *
     * @param columnIndex The number of the column to test
     * @return The data type of the column being tested
     */
    public Class getColumnClass(int columnIndex)
    {
        switch (columnIndex)
        {
            case COLUMN_TYPE:
                return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
                
            case COLUMN_CAPACITY:
                return driveCapacityClass == null ? (driveCapacityClass = classForName("zaltevo.v0970api01.sam.configuration.drive.DriveCapacity")) : driveCapacityClass;
                    
            case COLUMN_TOTAL:
                return integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass;
                
            case COLUMN_COVERED:
                return booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass;
                    
            case COLUMN_DRIVE_SET:
                return driveSetClass == null ? (driveSetClass = classForName("zaltevo.v0970api01.sam.jal.DriveSet")) : driveSetClass;
            
            default:
                break;
        }
        
        return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
    }
    
    /**
     * Returns the column name at the column index specified.
     */
    public String getColumnName(int columnIndex) 
    {
    	return m_Headers[columnIndex];
    }
    
    /**
     * Builds a row for each Drive Set and replaces the data in the table.
     *
     * @param data A list of Drive Sets to be shown in the model.
     */
    public void updateData(DriveSet[] data)
    {
        ArrayList row;
        ArrayList table = new ArrayList();
        
        // Walk through the Drive Sets and add a row for each.
        for (int i = 0; i < data.length; i++ )
        {
            row = new ArrayList(m_Headers.length + 1);
            row.add(SamUtilities.driveTypeValueToString(data[i].getPhyDriveType().getValue()));
            row.add(new DriveCapacity(data[i].getRawCapacity()));
            row.add(new Integer(data[i].getDriveInfos().length));
            row.add(new Boolean(data[i].isCoveredByHotSpares()));
            row.add(data[i]);
            table.add(row);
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
    static Class driveCapacityClass;
    static Class integerClass; 
    static Class booleanClass;
    static Class driveSetClass;
}
