/*
 * Builds the table model for hot-spare coverage, with one summary row for the whole array followed
 * by one row per volume group. The constructor decides which optional security and PI columns are
 * shown and records, in m_ColumnIndices, which logical column each displayed position holds;
 * getColumnName and getColumnAt both look columns up through that array. updateCoverageData
 * rebuilds the rows from a HotSpareCoverageList, adding every covering drive to the summary row
 * and to the volume group entries it covers, then hands the rows to setData. Cells are returned as
 * localized strings, and some columns query the storage array again each time a cell is rendered.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.HotSpareCoverage;
import zaltevo.v1153api1.symbol.HotSpareCoverageList;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a table model used for displaying a hotspare coverage
 */
public class HotSpareCoverageTableModel extends SortEnabledTableModel
{             
    // the held entry information corresponding to the table data
    private List m_VolumeGroupToTableEntryList = new ArrayList();
    // headings for the table columns 
    private String[] m_ColumnHeadings = null;

    /**
     * Maps each displayed column position to one of the logical column constants below; its length
     * equals m_ColumnCount.
     */
    private int[] m_ColumnIndices = null;
    /**
     * The number of columns in the table
     */
    private int m_ColumnCount;

    /**
     * The base column count
     */
    private static final int COLUMN_COUNT=4;
    /**
     * The volume group column 
     */
    public static final int VOLUME_GROUP_COLUMN =0;

    /**
     * The RAID level column
     */
    public static final int RAID_LEVEL_COLUMN = 1;
    
    /**
     * The number of standby globlal hot spares column
     */
    public static final int STANDBY_COLUMN = 2;

    /**
     * The number of drives in use column
     */
    public static final int IN_USE_COLUMN = 3;
    
    /**
     * Logical id of the security column, which is displayed only when the constructor receives
     * securityCapable.
     */
    public static final int SECURITY_COLUMN = 4;
    
    /**
     * Logical id of the PI column, which is displayed only when piCapable is set.
     */
    public static final int PI_COLUMN = 5;
    
    /**
     * Logical id of the PI-enabled-volume column; it is shown or hidden together with PI_COLUMN.
     */
    public static final int PI_ENABLED_VOL_COLUMN = 6;
   
    
    /**
     * Queried in updateCoverageData and again on every render of the security and
     * PI-enabled-volume cells, so those cells reflect the current array state.
     */
    private StorageArrayFacade      m_StorageArrayFacade;
    
    /**
     * Returns the number of displayed columns
     */
    @Override
    public int getColumnCount()
    {
        // Ranges from 4 to 7, depending on the capability flags given to the constructor.
        return m_ColumnCount;
    }

    /**
     * Method that determines the jtable column heading based on its index
     */
    @Override
    public String getColumnName(int column)
    {
        // Translates the displayed position to a logical column first, e.g. with security off and
        // PI on, position 4 maps to PI_COLUMN (5) and therefore to heading 5.
        return m_ColumnHeadings[m_ColumnIndices[column]];
    }
    
    /**
     * The class constructor; specifies the column headings
     *
     */
    HotSpareCoverageTableModel(StorageArrayFacade saFacade, boolean securityCapable, boolean piCapable)
    {   
        // Next free slot in m_ColumnIndices while the constructor fills it.
        int i=0;
        // column headings for the drive table
        String[] columnHeadings = {
                                   Resource.getString("HOT_SPARE_COVERAGE_VOLUME_GROUP_COLUMN_HEADING"),
                                   Resource.getString("HOT_SPARE_COVERAGE_RAID_LEVEL_COLUMN_HEADING"),
                                   Resource.getString("HOT_SPARE_COVERAGE_STANDBY_COLUMN_HEADING"),
                                   Resource.getString("HOT_SPARE_COVERAGE_IN_USE_COLUMN_HEADING"),
                                   Resource.getString("HOT_SPARE_COVERAGE_SECURITY_COLUMN_HEADING"),
                                   Resource.getString("HOT_SPARE_COVERAGE_PI_COLUMN_HEADING"),
                                   Resource.getString("HOT_SPARE_COVERAGE_HAS_PI_VOL_COLUMN_HEADING")};
                                                                                    
        // Counts the four base columns, plus one for security and two for PI, so the total is at
        // most 4 + 1 + 2 = 7.
        m_ColumnCount = COLUMN_COUNT;
        if(securityCapable){
            m_ColumnCount++;
        }
        if(piCapable){
            m_ColumnCount++; //PI
            m_ColumnCount++; //PI_ENABLED_VOL
        }

        // The fill steps below must add exactly as many entries as were counted above; one extra
        // write would overflow the array.
        m_ColumnIndices = new int[m_ColumnCount];
        
        m_ColumnIndices[i++] = VOLUME_GROUP_COLUMN;
        m_ColumnIndices[i++] = RAID_LEVEL_COLUMN;
        m_ColumnIndices[i++] = STANDBY_COLUMN;
        m_ColumnIndices[i++] = IN_USE_COLUMN;
        
        // Optional columns always come after the four base columns, with security before the two
        // PI columns.
        if(securityCapable){
            m_ColumnIndices[i++] = SECURITY_COLUMN;
        }
        
        if(piCapable){
            m_ColumnIndices[i++] = PI_COLUMN;
            m_ColumnIndices[i++] = PI_ENABLED_VOL_COLUMN;
        }
        
        // Holds all seven headings indexed by logical constant, so hidden columns keep their slot
        // and no index shifting is needed.
        m_ColumnHeadings = columnHeadings;
        
        m_StorageArrayFacade = saFacade;
    }
    
    /**
     * This method retrieves the appropriate column based on the volume group entry's property.
     *
     * @param tableEntry the volume group entry of the table row
     * @param columnNumber number of the column in the table
     *
     */
    @Override
    protected Object getColumnAt(Object tableEntry, int columnNumber)
    {        
        Object returnVal = null;
        // Single-slot argument array for the MessageFormat templates used by the count columns.
        Object[] argumentArray = new Object[1];
        // Rows must be HotSpareCoverageVolumeGroupEntry objects, which is what updateCoverageData
        // supplies.
        HotSpareCoverageVolumeGroupEntry volumeGroup = (HotSpareCoverageVolumeGroupEntry)tableEntry;

        // Switches on the logical column, not the displayed position, so the case of a hidden
        // column is never reached.
        switch(m_ColumnIndices[columnNumber]){
            
            /*****************************************************************************************/
            /* 1st VolumeGroup Name                                                                  */ 
            /*****************************************************************************************/
            case VOLUME_GROUP_COLUMN:
                // A null VolumeGroupInfo marks the summary row built in updateCoverageData; that
                // row shows the all-groups label here and a blank in every other column.
                if (volumeGroup.getVolumeGroupInfo() == null) {
                    returnVal = Resource.getString("HOT_SPARE_COVERAGE_ALL_VOLUME_GROUPS");
                } else {
                    returnVal = volumeGroup.getVolumeGroupName();
                }
                break;
            /*****************************************************************************************/
            /* 2nd RAID Level                                                                        */ 
            /*****************************************************************************************/
            case RAID_LEVEL_COLUMN:
                if (volumeGroup.getVolumeGroupInfo() == null) {
                    returnVal = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                } else {
                    // Renders the numeric RAID level value as plain digits.
                    returnVal = Integer.toString(volumeGroup.getRAIDLevel());
                } // end if
                break;                
            /*****************************************************************************************/
            /* 3rd Number of Standby Hotspare Drives                                                 */ 
            /*****************************************************************************************/    
            case STANDBY_COLUMN:
                if (volumeGroup.getVolumeGroupInfo() == null) {
                    returnVal = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                } else {
                    // A positive count fills the yes-with-number template, e.g. 2 standby drives
                    // passes the argument "2"; a count of zero renders NO.
                    if ( volumeGroup.getNumberStandbyDrives() > 0 ) {
                        argumentArray[0] = Integer.toString(volumeGroup.getNumberStandbyDrives());
                        returnVal =  MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"), argumentArray);
                    } else {
                        returnVal = Resource.getString("NO");
                    } // end if
                } // end if 
                break;
            /*****************************************************************************************/
            /* 4th Number of In Use Drives                                                           */ 
            /*****************************************************************************************/ 
            case IN_USE_COLUMN:
                if (volumeGroup.getVolumeGroupInfo() == null) {
                    returnVal = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                } else {
                    // Same rule as the standby column, applied to drives that are currently in
                    // use.
                    if ( volumeGroup.getNumberInUseDrives() > 0 ) {
                        argumentArray[0] = Integer.toString(volumeGroup.getNumberInUseDrives());
                        returnVal = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"), argumentArray);
                    } else {
                        returnVal = Resource.getString("NO");
                    } // end if
                } // end if
                break;
            case SECURITY_COLUMN:
                if (volumeGroup.getVolumeGroupInfo() == null) {
                    returnVal = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                } else {
                    // Combines the group's security type and level, the drives in this group, and
                    // whether any drive in the whole array is FIPS; all of these are fetched anew
                    // on each call.
                    returnVal = VolumeUtils.getSecurityCapablityString(volumeGroup.getVolumeGroupInfo().getSecurityType(),
                                                                       volumeGroup.getVolumeGroupInfo().getSecurityLevel(),
                                                                       m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroup.getVolumeGroupInfo().getVolumeGroupRef()),
                                                                       SamUtilities.containsFipsDrive(Arrays.asList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos()))
                                                                      ); 
                }
                break;
            case PI_COLUMN:
                if (volumeGroup.getVolumeGroupInfo() == null) {
                    returnVal = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                } else {
                    // isPICapable also checks an array feature flag, so this shows NO whenever
                    // that feature is off, even if the group reports PI capability.
                    returnVal = volumeGroup.isPICapable() ? Resource.getString("YES"): Resource.getString("NO"); 
                }
                break;
            case PI_ENABLED_VOL_COLUMN:
                if (volumeGroup.getVolumeGroupInfo() == null) {
                    returnVal = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                } else {
                    // Asks the current array info whether any volume in this group has PI enabled.
                    returnVal = VolumeUtils.isPiEnabledVolumeExistInVg(m_StorageArrayFacade.getStorageArrayInfo(), volumeGroup.getVolumeGroupInfo()) ? Resource.getString("YES"): Resource.getString("NO"); 
                }
                break;
            // Reached only if m_ColumnIndices held a value outside 0 to 6, which the constructor
            // never stores.
            default:
                returnVal = Resource.getString("UNKNOWN");
        } // end switch        
        return returnVal;
    } // End of getColumnAt(Object, int)
    
    /**
     * This method creates the list of volume group entries for the table
     *
     * @param hotSpareCoverageList the hotspare coverage list object
     */
    void updateCoverageData(HotSpareCoverageList hotSpareCoverageList)
    {
        HotSpareCoverage[]                  hotSpareCoverage        = hotSpareCoverageList.getHotSpareCoverage();
        HotSpareCoverageVolumeGroupEntry    currentVolumeGroupEntry = null;
        VolumeGroupInfo                     currentVolumeGroupInfo  = null;
        Iterator                            volumeGroupIterator     = null;
        // The null volume group makes this the summary row; it gathers every covering drive,
        // whatever groups it covers.
        HotSpareCoverageVolumeGroupEntry    allVolumeGroupEntry     = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, null);
        StorageArrayInfo                    storageArrayInfo        = m_StorageArrayFacade.getStorageArrayInfo();
            
        /*****************************/
        /* Clear list of entries     */
        /*****************************/
        m_VolumeGroupToTableEntryList.clear();
        /***********************************/
        /* Add All volume groups entry     */
        /***********************************/
        m_VolumeGroupToTableEntryList.add(allVolumeGroupEntry);        
        
        /**********************************************/
        /* Add Entries for all volume group entries   */
        /**********************************************/
        VolumeGroupInfo volumeGroupInfos[] = storageArrayInfo.getVolumeGroupInfos();
        // Adds one entry per volume group, in array order, after the summary row, so the summary
        // row is first in the list.
        for ( int j=0; j<volumeGroupInfos.length; j++ ) {
            currentVolumeGroupInfo  = volumeGroupInfos[j];
            currentVolumeGroupEntry = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, currentVolumeGroupInfo);
            m_VolumeGroupToTableEntryList.add(currentVolumeGroupEntry);
        }
        
        /***********************************************/
        /* Process each valid drive that has coverage  */
        /***********************************************/
        for (int i=0; i<hotSpareCoverage.length; i++) {
            // The volume groups this hot-spare drive covers; a drive covering three groups is
            // counted once in the summary row and once in each of those three entries.
            VolumeGroupRef volumeGroups[] = hotSpareCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();

            /*********************************************************************************************/
            /* Add this drive to the all volume group object                                             */
            /*********************************************************************************************/
            allVolumeGroupEntry.addDrive(storageArrayInfo.getDriveInfoFor(hotSpareCoverage[i].getDriveRef()), hotSpareCoverage[i].getInUse());
            
            /*********************************************************************************************/
            /* Find the volume group object that this hotspare object is assigned to                     */
            /*********************************************************************************************/
            for ( int j=0; j<volumeGroups.length; j++ ) {
                // Restarts a linear search over all entries for each referenced group, so the work
                // grows with drives times groups times entries.
                volumeGroupIterator = m_VolumeGroupToTableEntryList.iterator();
                while (volumeGroupIterator.hasNext()) {
                    currentVolumeGroupEntry = (HotSpareCoverageVolumeGroupEntry)volumeGroupIterator.next();
                    
                    /*****************************************************************************************/
                    /* The all volume groups entry has no volume group info and is skipped                   */
                    /*****************************************************************************************/                
                    if ( currentVolumeGroupEntry != null && currentVolumeGroupEntry.getVolumeGroupInfo() != null) {
                        if ( currentVolumeGroupEntry.getVolumeGroupInfo().getReference().equals(volumeGroups[j]) ) {
                            // Leaving the loop here keeps currentVolumeGroupEntry pointing at the
                            // matching entry.
                            break; // we have a valid volume group object for this hotspare drive
                        } // end if
                    } // end if  
                } // end while all volume groups
                /*******************************************************************************/
                /* Add the rest of this hotspare objects values to the volume group            */
                /*******************************************************************************/                
                if ( currentVolumeGroupEntry != null ) {
                    // Adds the drive to the entry the search stopped on, counting it as in use or
                    // standby according to the coverage record.
                    currentVolumeGroupEntry.addDrive(storageArrayInfo.getDriveInfoFor(hotSpareCoverage[i].getDriveRef()), hotSpareCoverage[i].getInUse()); 
                }
            }
        }
        // Copies the entries into a new array, so the list given to setData is separate from
        // m_VolumeGroupToTableEntryList, which the next update clears.
        Object[] volumeGroupEntries = m_VolumeGroupToTableEntryList.toArray();
        setData(Arrays.asList(volumeGroupEntries));
    }
}
