package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.DriveIconFactory;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.profile.DriveProfile;
import zaltevo.v1153api1.sam.util.DriveCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.symbol.DriveStatus;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The Drive table model the drive data for the storage array info. It has helper routines for
 * setting the view type of the drives. ALl drives, Hot spares or Hot Spares to be used for assignments. All Hot Spares shall display
 * the Drive can be a hot spare.
 */
public class DriveTableModel extends AbstractObjectsTableModel
{
    /** This type of this table model is the classic "All Drives" type. */
    public static final int TYPE_ALL_DRIVES                  = 0;
    
    /** This type of this table model contains only Hot Spare drives. */
    public static final int TYPE_HOT_SPARE_DRIVES            = 1;
    
    /** This type of this table model contains only drives that are to be used for hot spare assignments. */
    public static final int TYPE_HOT_SPARE_FOR_CONFIGURE     = 2;
    
    /* the internal table column indexes */
    protected static final int COLUMN_DRIVE    = 0;
    protected static final int COLUMN_TRAY     = 1;
    protected static final int COLUMN_SLOT     = 2;
    protected static final int COLUMN_TYPE     = 3;
    protected static final int COLUMN_CAPACITY = 4;
    protected static final int COLUMN_STATUS   = 5;
    protected static final int COLUMN_MODE     = 6;
    /** the column index of the DriveInfo object */
    public static final int COLUMN_DRIVE_INFO  = 7;

    /** Defines the column names to correlate to the InternalColumn types */
    private static String[] m_Headers = {
    	Resource.getString("DRIVE"),
        Resource.getString("TRAY"),
        Resource.getString("SLOT"),
    	Resource.getString("TYPE"),
        Resource.getString("CAPACITY"),
        Resource.getString("STATUS"),
        Resource.getString("MODE"),
        };
    
    /** This member field contains the filter the will define which drives in the table will be displayed */
    private int m_Filter = TYPE_ALL_DRIVES;
    
    /**
     * Creates a new instance of this class.
     */
    public DriveTableModel() {}
    
    
    /**
     * Sets the "filter" for this table model. The supported types are the TYPE_* constants from this class.
     * 
     * @param type defines what drives are shown. 
     * 
     */
    public void setFilter(int type) { m_Filter = type; }
    
    /**
     * Returns the value, for a specified column number, of the specified tableEntry. 
     * 
     * @return An object corresponding to the specified column of the tableEntry.
     */
    protected Object getColumnAt (Object tableEntry, int columnNumber)
    {
        ArrayList row = (ArrayList) tableEntry;
        return row.get(columnNumber);
    }

    /**
     * Return the number of columns in this table model
     * 
     * @return the number of columns in the model
     */
    public int getColumnCount() 
    { 
        return m_Headers.length;
    }

    /**
     * Returns the class type of the data contained in the table at the specified column.
     * 
     * @param column the column number 0 based.
     * @return The class of the given column
     */
    public Class getColumnClass (int column) 
    {
        // prefer the column class for the current table rowData set
        if (getRowCount() > 0)
        {
            return getValueAt(0, column).getClass();
        }
        switch(column)
        {
            case COLUMN_DRIVE:      return JLabel.class;
            case COLUMN_TRAY:       return Integer.class;
            case COLUMN_SLOT:       return SlotNumber.class;
            case COLUMN_CAPACITY:   return DriveCapacity.class;
            case COLUMN_DRIVE_INFO: return DriveInfo.class;
            default:                return String.class;
        }
    }

    /**
     * Returns the name of a column in the table.
     * 
     * @param column The column index.
     * @return The name of the column
     */
    public String getColumnName(int column)
    { 
        return m_Headers[column]; 
    }
    
        
    /** 
     * This method will re-create the data contained in the model. The data is taken from the 
     * array of DriveInfo objects passed. Assumes that the drive array will not include 
     * removed drives i.e. from the StorageArrayInfo object. 
     * 
     * @param saInfo the storage array info that contains the current drive information.
     * @param driveInfos an array of DriveInfo for the current storage array.
     */
    public void updateData(StorageArrayInfo saInfo, DriveInfo[] driveInfos)
    {
        // update internal data based on the various configuration - assume that we will not get
        // removed drive info objects in this array
        
        // create a arraylist of ArrayLists
        ArrayList driveData = new ArrayList();

        // loop through each drive
        for(int i = 0; i < driveInfos.length; i++)
        {
            // create the array the current drive
            ArrayList driveRow = new ArrayList(m_Headers.length+1);

            if(driveInfos[i] ==null)
            {
                continue;
            }
            
            if ((m_Filter == DriveTableModel.TYPE_HOT_SPARE_DRIVES) || (m_Filter == DriveTableModel.TYPE_HOT_SPARE_FOR_CONFIGURE))
            {
                if (driveInfos[i].getHotSpare() == false)
                {
                    continue;
                }
            }
            
            //Add data to drive row
            addDriveRow(saInfo, driveRow, driveInfos[i], false);
            driveData.add(driveRow);
        }
        setObjectList(driveData); // update the model's data
    }
    
    
    /** This method will re-create the data contained in the model. The data is taken from the 
     * array of DriveInfo objects passed.
     * 
     * @param saInfo the storage array info that contains the current drive information.
     */
    public void updateData(StorageArrayInfo saInfo)
    {
        TrayInfo[] trayInfos = saInfo.getTrayInfos();
        
        // create a arraylist of ArrayLists
        ArrayList<ArrayList<Object>> driveData = new ArrayList<ArrayList<Object>>();
        
        DriveInfo[] removedDriveInfos = saInfo.getRemovedDriveInfos(); 
        DriveInfo driveInfo = null;
        DriveInfo missingDriveInfo = null;
        boolean missingDrive = false; // keep track of which slot is missing a drive
        
        int numSlots = 0;
        int trayNum = 0;
        int slotNum = 0;
        
        ArrayList<DriveInfo> removedHotSpares = null;
        
        for(int i = 0; i < trayInfos.length; i++)
        {
            numSlots = trayInfos[i].getNumDriveSlots();
            
            if (numSlots > 0)
            {
                TrayInfo trayInfo = trayInfos[i];
                trayNum = trayInfos[i].getTrayId();
                
                for(int j = 0; j < numSlots; j++)
                {
                    missingDriveInfo = null;
                    missingDrive = false;
                    slotNum = j + 1;
                    driveInfo = saInfo.getDriveInfoAtTraySlot(trayNum, slotNum);
                    removedDriveInfos = saInfo.getRemovedDriveInfosAtTraySlot(trayNum, slotNum);
                   
                    if(removedDriveInfos.length > 0)
                    {
                        removedHotSpares = new ArrayList<DriveInfo>();
                        //in removed list for this slot so see if it is a hot spare
                        for (DriveInfo removedDrive : removedDriveInfos)
                        {
                            if (removedDrive.getHotSpare())
                            {
                                removedHotSpares.add(removedDrive);
                            }
                        }// getting removed hot spares

                        if ((m_Filter == DriveTableModel.TYPE_HOT_SPARE_FOR_CONFIGURE) && removedHotSpares.size() > 0)
                        {
                            // Adding multiple hot spares on the same slot.
                            for (DriveInfo removedHotSpare : removedHotSpares)
                            {
                                // create the array the current drive
                                ArrayList driveRow = new ArrayList(m_Headers.length+1);
                                addDriveRow(saInfo, driveRow, removedHotSpare, false);
                                driveData.add(driveRow);
                            }
                        } // adding multiple hot spares
                        else if ((m_Filter == DriveTableModel.TYPE_HOT_SPARE_DRIVES) && removedHotSpares.size() > 0)
                        {
                            // Adding Single hot spare 
                            missingDriveInfo = removedHotSpares.get(0);
                            missingDrive = true;
                        } // Using mimimum hot spare information
                        else if (m_Filter == DriveTableModel.TYPE_ALL_DRIVES)
                        {
                            //If data is present in the removed list, use that data
                            //instead of the drive that may have replaced it.
                            // Use the FIRST entry.
                            missingDriveInfo = removedDriveInfos[0];
                            missingDrive = true;
                        } // checking all drives
                    }// removed drive info objects

                    // create the array the current drive
                    ArrayList driveRow = new ArrayList(m_Headers.length+1);

                    if(driveInfo != null)
                    {
                        if (  (m_Filter == DriveTableModel.TYPE_HOT_SPARE_DRIVES) || (m_Filter == DriveTableModel.TYPE_HOT_SPARE_FOR_CONFIGURE) )
                        {
                            if (driveInfo.getHotSpare() == false)
                            {
                                continue;
                            }
                        }
                        
                        //Add data to drive row
                        addDriveRow(saInfo, driveRow, driveInfo, false);
                        driveData.add(driveRow);
                    }
                    else
                    {
                        if(missingDriveInfo != null)
                        {                            //setup a non-Null DriveInfo object for the row
                            //Add data to drive row
                            addDriveRow(saInfo, driveRow, missingDriveInfo, missingDrive);
                            driveData.add(driveRow);
                        }
                        else
                        {
                            if (  (m_Filter == DriveTableModel.TYPE_HOT_SPARE_DRIVES) || (m_Filter == DriveTableModel.TYPE_HOT_SPARE_FOR_CONFIGURE) )
                            {
                                // Being a hot spare only model we do not need to display the missing drives.
                                continue;
                            }
                            
                            JLabel iconLabel = new JLabel();
                            
                            // create a 'no drive' icon
                            iconLabel.setIcon(DriveIconFactory.getFactory(trayInfos[i]).getDriveIcon(saInfo, null, 1, 
                                              DriveIconFactory.getTraysDriveOrientation(trayInfos[i])));
                            iconLabel.setText("  ");
                            driveRow.add(iconLabel); // drive icon
                            
                            driveRow.add(new Integer(trayNum)); // tray number
                            
                            try 
                            {
                                // slot number
                                driveRow.add(new SlotNumber(Integer.valueOf(JALUtil.getPositionName(trayInfo, slotNum, "DRIVE_LOCATION")).intValue()));
                            } catch (NumberFormatException e) 
                            {
                                driveRow.add(new SlotNumber(JALUtil.getPositionName(trayInfo, slotNum, "DRIVE_LOCATION")));
                                if (Trace.isTracing(79))
                                {
                                    Trace.println(79,"DriveTableModel: Slot number from the DriveInfo wasn't an Integer.\nTray Location: " + trayNum + 
                                                          "Slot Location: " + JALUtil.getPositionName(trayInfo, slotNum, "DRIVE_LOCATION"));
                                }
                            }
                            
                            driveRow.add(Resource.getString("DASH")); // type
                            driveRow.add(new DriveCapacity(Resource.getString("DASH"))); // capacity
                            driveRow.add(Resource.getString("DASH"));// status
                            driveRow.add(Resource.getString("DASH")); // mode
                            
                            // since the DriveInfo is null add a null to the row.
                            driveRow.add(null); 
                            driveData.add(driveRow);
                        }
                    }
                }
            }
        }
        setObjectList(driveData); // update the model's data
    }

    /**
     * Add the drive data to the DriveTable
     * 
     * @param saInfo the storage array info that contains the current drive information.
     * @param driveRow the row of data
     * @param driveInfo the drive info to be displayed.
     * @param missing boolean indicating whether the drive is missing or not.
     */
    private void addDriveRow(StorageArrayInfo saInfo, ArrayList<Object> driveRow, DriveInfo driveInfo, boolean missing)
    {
        JLabel iconLabel = new JLabel();
        
        if(driveInfo == null) {return;}
        
        LocationInfo locationInfo = driveInfo.getLocationInfo(); // get the location info from the drive info object
        
        String[] driveModeAndIcon = DriveProfile.calculateDriveModeAndIcon(driveInfo);
        
        //----------------------------------------------------------
        // set the drive icon for this drive
        //----------------------------------------------------------
        Icon driveIcon = 
            DriveIconFactory.getFactory(driveInfo.getLocationInfo().getTrayInfo()).getDriveIcon(saInfo, driveInfo, DriveIconFactory.IconSize.SMALL);

        // set the drive icon on a JLabel ... this JLabel will also be used as the
        // drive table cell renderer
        iconLabel.setIcon(driveIcon);
        
        if(missing)
        {
            iconLabel.setText(Resource.getString("ASTERISK"));
        }
        else
        {
            iconLabel.setText("  ");
        }
        driveRow.add(iconLabel); // drive icon
        driveRow.add(new Integer(locationInfo.getTrayInfo().getTrayId())); // tray number
        
        try 
        {   // slot number
            driveRow.add(new SlotNumber(Integer.valueOf(driveInfo.getDriveSlotName()).intValue()));
        } catch (NumberFormatException e) 
        {
            driveRow.add(new SlotNumber(driveInfo.getDriveSlotName()));
            if (Trace.isTracing(79))
            {
                Trace.println(79,"DriveTableModel: Slot number from the DriveInfo wasn't an Integer.\nTray Location: " + locationInfo.getTrayInfo().getTrayId() + 
                                      "Slot Location: " + driveInfo.getDriveSlotName());
            }
        }
        if(driveInfo.getInvalidDriveData())
        {
            driveRow.add(Resource.getString("DASH")); // type
            driveRow.add(new DriveCapacity(Resource.getString("DASH"))); // capacity
            if ((m_Filter == DriveTableModel.TYPE_HOT_SPARE_FOR_CONFIGURE) && (driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED))
            {
                driveRow.add(Resource.getString("MISSING"));
            }
            else if(missing)
            {
                driveRow.add(Resource.getString("DASH"));
            }
            else
            {
                driveRow.add(Resource.getString("NEEDS_ATTENTION"));
            }            
            driveRow.add(Resource.getString("DASH")); // mode
        }
        else
        {
            //type
            driveRow.add(SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue()));
            driveRow.add(new DriveCapacity(driveInfo.getRawCapacity())); // capacity
            driveRow.add(DriveProfile.getCalculatedDriveStatusString(driveInfo));// status
            driveRow.add(driveModeAndIcon[0]); // mode
        }
        
        driveRow.add(driveInfo); // add the DriveInfo object as the last column to the row
        
    }
    
    /**
     * Group all of the drive information in this class so that we can implement
     * the comparable interface and have it sort properly.  The slot is the key
     * since it is Integer or String.
     *
     */
    protected class SlotNumber implements Comparable
    {
        private int m_Slot;
        private String m_SlotString = null;
        
        SlotNumber(int slot) { m_Slot = slot; }
        SlotNumber(String slotString) 
        { 
            // named slots sort after numbered ones
            m_Slot = Integer.MAX_VALUE;
            m_SlotString = slotString;
        }
        
        public int getSlot() { return m_Slot; }
        public String getSlotString() { return m_SlotString; }
        
        public int compareTo(Object otherObject)
        {
            String otherSlotString = ((SlotNumber)otherObject).getSlotString();
            int other = ((SlotNumber)otherObject).getSlot();
            
            // both slot strings are not null so we must do a string comparison.
            if(otherSlotString != null && m_SlotString != null)
            {
                return m_SlotString.compareTo(otherSlotString);
            }
            else
            {
                return Integer.valueOf(m_Slot).compareTo(Integer.valueOf(other));
            }
        }
        
        public String toString()
        {
            if (m_SlotString == null)
                return String.valueOf(m_Slot);
            else
                return m_SlotString;
        }
    }
}
