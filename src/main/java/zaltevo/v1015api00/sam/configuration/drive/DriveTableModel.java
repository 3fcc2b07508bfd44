package zaltevo.v1015api00.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.configuration.physicalview.PhysicalDrive;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.LocationInfo;
import zaltevo.v1015api00.sam.profile.DriveProfile;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.SortEnabledTableModel;

import java.util.ArrayList;

public class DriveTableModel extends SortEnabledTableModel
{

    /** A flag for the drive table filter.  This flag will allow the table to filter
     * no drives.
     */ 
    public static final int TYPE_ALL_DRIVES = 0;
    
 
    /** A flag for the drive table filter.  This flag will allow the table to filter
     * out all drives except the hot spare drives.
     */ 
    public static final int TYPE_HOT_SPARE_DRIVES = 1;    	

    /**
     * The table content of the first column. It will have a drive icon.
     */

    protected static final int COLUMN_DRIVE    = 0;
    
    /**
     * Tray location column number.
     */
    
    protected static final int COLUMN_TRAY = 1;
    
    /**
     * Slot location column number.
     */
    
    protected static final int COLUMN_SLOT = 2;
    
    /**
     * Drive type column number.
     */
    
    protected static final int COLUMN_TYPE = 3;
    
    /**
     * Raw capacity column number.
     */
    
    protected static final int COLUMN_CAPACITY = 4;
    
    /**
     * Status column number.
     */
    
    protected static final int COLUMN_STATUS = 5;
    
    /**
     * Usage column number.
     */
    
    protected static final int COLUMN_MODE = 6;
    
    /**
     * Use to identify which column of the table row is storing 
     * the drive info.
     */
    
    public static final int COLUMN_DRIVE_INFO = 7;
    
    /**
     * Drive table headers.
     */
    
    private static String[] m_Headers = new String[] 
    {
        Resource.getString("DRIVE"),
        Resource.getString("TRAY"),
        Resource.getString("SLOT"),
        Resource.getString("TYPE"),
        Resource.getString("CAPACITY"),
        Resource.getString("STATUS"),
        Resource.getString("MODE")
    };
          
    /**
     * This is used to filter the drives shown in the table.
     */
    
    private int m_Filter = TYPE_ALL_DRIVES;
    
    /**
     * Set an integer flag that is used to specify which drive 
     * types should be filtered out of the display.
     */
    
    public void setFilter(int drive_type)
    {
        m_Filter = drive_type;
    }
   
    /**
     * @param rowObject the row whose column data is being retrieved.
     * @return Returns the value at the index position of the list of 
     * column data for this row.
     */
    
    protected Object getColumnAt(Object rowObject,
        int columnIndex)
    {
        ArrayList rowList = (ArrayList)rowObject;
        return rowList.get(columnIndex);
    }

    public int getColumnCount()
    {
        return m_Headers.length;
    }
    
    public Class getColumnClass(int columnIndex)
    {
        if(getValueAt(0, columnIndex) == null)
            return null;
        else
            return getValueAt(0,columnIndex).getClass();
    }
    
    public String getColumnName(int columnIndex)
    {
        return m_Headers[columnIndex];
    }
    
  
    /**
     * Build the table data from the given drives.
     */
    
    public void updateData(DriveInfo[] drives)
    {    
        // The main list of rows that we will end up returning.
        
        ArrayList tableData = new ArrayList();
        
        for (int i = 0; i < drives.length; i++) 
        {
            // If no drive data was returned for the specified drive, then
            // it must have failed.  Skip to next drive.
            
            if (drives[i] == null)
                continue;  
            
            // If this table has a filter set to allow only Hot Spare drives,
            // then since the current drive is not a Hot Spare drive, we should
            // skip to this next drive since this one doesn't match the specified
            // filter.
            
            if (m_Filter ==TYPE_HOT_SPARE_DRIVES && drives[i].getHotSpare() == false)
                continue; 
            
            ArrayList driveData = new ArrayList(m_Headers.length+1);
            
            LocationInfo locationInfo = drives[i].getLocationInfo();
            String[] driveStrings = DriveProfile.calculateDriveModeAndIcon(drives[i]);
            
            // The first column of the row will always contain the drive icon
            
            driveData.add(PhysicalDrive.getDriveIcon(drives[i]));
            
            // The second column of the row is the Tray column.
            
            driveData.add(new Integer(locationInfo.getTrayInfo().getTrayId()));
            
            // The third column of the row is the Slot column.  The slot name
            // is not always numeric, so if parsing it throws an exception,
            // we will just use the location as a String.
            
            try {
                driveData.add(Integer.valueOf(drives[i].getDriveSlotName()));
            } catch(NumberFormatException nfe) {
                driveData.add(drives[i].getDriveSlotName());
                if(Trace.isTracing(79)) {
                    Trace.println(79, "DriveTableModel: Slot number from " +
                        "the DriveInfo wasn't an Integer.\nTray Location: " + 
                        locationInfo.getTrayInfo().getTrayId() + "Slot Location: " + 
                        drives[i].getDriveSlotName());
                }
            }
            
            // The disk info will vary depending on whether the disk is missing
            // or not.  If it is missing, then all of the information after the
            // slot should be DASH.
            
            if (drives[i].getStatus().getValue() == 6)
            {
                driveData.add(Resource.getString("DASH"));
                driveData.add(new DriveCapacity(Resource.getString("DASH")));
                driveData.add(Resource.getString("DASH"));  
                driveData.add(Resource.getString("DASH"));
            }
            else if(drives[i].getInvalidDriveData() == true)
            {
                driveData.add(Resource.getString("DASH"));
                driveData.add(new DriveCapacity(Resource.getString("DASH")));
                driveData.add(Resource.getString("NEEDS_ATTENTION"));
                driveData.add(Resource.getString("DASH"));
            }
            else
            {
                driveData.add(SamUtilities.driveTypeValueToString(drives[i].getPhyDriveType().getValue()));
                driveData.add(new DriveCapacity(drives[i].getRawCapacity()));
                driveData.add(DriveProfile.getCalculatedDriveStatusString(drives[i]));
                driveData.add(driveStrings[0]);
            }

            // The final column of the row will be the drive data.  This will
            // not be a part of the table.  It is here so that we can pass it
            // along to the operation objects later.
            
            driveData.add(drives[i]);
            
            tableData.add(driveData);
        }
            
        setData(tableData);
    }
    
}
