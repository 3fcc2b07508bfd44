/*
 * Turns an array of DriveSet objects into table rows, one ArrayList per set holding the type text,
 * capacity, drive count, coverage flag and the DriveSet itself. updateData builds the rows and
 * passes them to setObjectList, and getColumnAt reads a cell by its position within a row.
 */
package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.v1030api12.sam.jal.DriveSet;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.AbstractObjectsTableModel;

import java.util.ArrayList;

public class DriveSetTableModel extends AbstractObjectsTableModel
{

    protected static final int COLUMN_TYPE = 0;
    protected static final int COLUMN_CAPACITY = 1;
    protected static final int COLUMN_TOTAL = 2;
    protected static final int COLUMN_COVERED = 3;
    //the column is DriveSet - we don't want to display it in tables used for display, 
    //but we need it to retrieve the actual fact's object
    public static final int COLUMN_DRIVE_SET = 4; 
    /**
     * There are only four headers, so getColumnCount reports four columns. The DriveSet entry at
     * index 4 stays hidden from the table but can still be read through getColumnAt.
     */
    private static String[] m_Headers = new String[]
        {
        	Resource.getString("TYPE"), Resource.getString("CAPACITY"), 
        	Resource.getString("TOTAL"), Resource.getString("COVERED")
        };

    protected Object getColumnAt(Object row, int columnIndex)
    {
        // Column indexes are positions in the row list, so the order of the adds in updateData
        // must match the COLUMN_ constants.
        return ((ArrayList)row).get(columnIndex);
    }

    public int getColumnCount()
    {
        return m_Headers.length;
    }

    public Class getColumnClass(int columnIndex)
    {
        switch(columnIndex)
        {
            case COLUMN_TYPE:
                return String.class;
            case COLUMN_CAPACITY:
                return DriveCapacity.class;
            case COLUMN_TOTAL:
                return Integer.class;
            case COLUMN_COVERED:
                return Boolean.class;
            case COLUMN_DRIVE_SET:
                return DriveSet.class;    
        }
        // Any index outside the known columns is treated as text.
        return String.class;
    }

    public String getColumnName(int columnIndex)
    {
        return m_Headers[columnIndex];
    }

    public void updateData(DriveSet driveSets[])
    {
        ArrayList list = new ArrayList( );
        for (int i = 0; i< driveSets.length  ; i++){
            // Sized for the four headers plus the hidden DriveSet entry, five items in all.
            ArrayList driveDetails = new ArrayList(m_Headers.length+1);
            driveDetails.add(SamUtilities.driveTypeValueToString(driveSets[i].getPhyDriveType().getValue()));
            // Uses the numeric DriveCapacity constructor, so the capacity compares by number.
            driveDetails.add(new DriveCapacity(driveSets[i].getRawCapacity())); 
            // The total is the number of DriveInfo entries in the set; an empty array gives 0.
            driveDetails.add(new Integer(driveSets[i].getDriveInfos().length));
            driveDetails.add(new Boolean(driveSets[i].isCoveredByHotSpares()));
            driveDetails.add(driveSets[i]);
            list.add(driveDetails);
        }
        setObjectList(list);
    }

}
