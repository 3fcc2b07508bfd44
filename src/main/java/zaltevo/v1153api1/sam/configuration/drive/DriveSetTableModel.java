/*
 * Table model with one row per drive set: type text, capacity, drive count, hot-spare coverage,
 * and a fifth hidden cell holding the DriveSet itself. Each row is an ArrayList indexed by column
 * number. getColumnCount reports only the four headers, so the set is never displayed but can be
 * read through COLUMN_DRIVE_SET. updateData rebuilds the whole list.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.jal.DriveSet;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

import java.util.ArrayList;

public class DriveSetTableModel extends AbstractObjectsTableModel
{
    protected static final int COLUMN_TYPE = 0;
    protected static final int COLUMN_CAPACITY = 1;
    protected static final int COLUMN_TOTAL = 2;
    protected static final int COLUMN_COVERED = 3;
    
    /**
     * Index of the hidden cell, beyond getColumnCount; getColumnAt can still read it because every
     * row stores five entries.
     */
    public static final int COLUMN_DRIVE_SET = 4;
    
    /**
     * Static, so the resource lookups happen once, when the class loads.
     */
    private static String[] m_Headers = {
        Resource.getString("TYPE"),
        Resource.getString("CAPACITY"),
        Resource.getString("TOTAL"),
        Resource.getString("COVERED")
    };

    protected Object getColumnAt(Object tableEntry, int columnNumber) {
        ArrayList row = (ArrayList) tableEntry;
        return row.get(columnNumber);
    }

    public int getColumnCount()
    {
        return m_Headers.length;
    }

    public Class getColumnClass(int columnNumber)
    {
        switch(columnNumber)
        {
            case COLUMN_TYPE:
                return String.class;

            case COLUMN_CAPACITY:
                // Uses the util package's DriveCapacity, not the one in this package; updateData
                // fills this column with that type.
                return zaltevo.v1153api1.sam.util.DriveCapacity.class;

            case COLUMN_TOTAL:
                return Integer.class;

            case COLUMN_COVERED:
                return Boolean.class;
                
            case COLUMN_DRIVE_SET:
                return DriveSet.class;

            default:
                // shouldn't get here, but just in case...
                return String.class;
        }
    }


    /**
     * Valid only for 0 to 3; COLUMN_DRIVE_SET has no header and would fall outside the array.
     */
    public String getColumnName(int columnNumber)
    {
        return m_Headers[columnNumber];
    }

    /**
     * Replaces all rows; the array must not be null, and an empty array leaves the table empty.
     */
    public void updateData(DriveSet[] driveSets)
    {
        ArrayList driveData = new ArrayList();

        for (int i=0; i<driveSets.length; i++)
        {
            // One slot more than the headers, to hold the hidden DriveSet.
            ArrayList driveRow = new ArrayList(m_Headers.length + 1);
            // The order of the adds must match the COLUMN_ constants, since getColumnAt reads by
            // position.
            driveRow.add(SamUtilities.driveTypeValueToString(driveSets[i].getPhyDriveType().getValue()));
            driveRow.add(new zaltevo.v1153api1.sam.util.DriveCapacity(driveSets[i].getRawCapacity()));
            driveRow.add(new Integer(driveSets[i].getDriveInfos().length));
            driveRow.add(new Boolean(driveSets[i].isCoveredByHotSpares()));
            driveRow.add(driveSets[i]);
      
            driveData.add(driveRow);
        }
        setObjectList(driveData);
    }
}
