package zaltevo.v1120api13.sam.configuration.drive;

import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.shared.SortEnabledTableModel;
import zaltevo.v1120api13.symbol.HotSpareCoverage;
import zaltevo.v1120api13.symbol.HotSpareCoverageList;
import zaltevo.v1120api13.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the table model for the hot spare coverage table
 */
public class HotSpareCoverageTableModel extends SortEnabledTableModel 
{
	private List m_VolumeGroupToTableEntryList = new ArrayList();
	private String[] m_ColumnHeadings = null;
	private int[] m_ColumnIndices = null;
	private int m_ColumnCount;

	private static final int COLUMN_COUNT = 4;

	// column constant for the volume group column
	public static final int VOLUME_GROUP_COLUMN = 0;

	// column constant for the RAID level column
	public static final int RAID_LEVEL_COLUMN = 1;

	// column constant for standby column
	public static final int STANDBY_COLUMN = 2;

	// column constant for in use column
	public static final int IN_USE_COLUMN = 3;


	// column constant for security column
	public static final int SECURITY_COLUMN = 4;

    // column constant for PI capable column
    public static final int PI_COLUMN = 5;

    // column constant for PI enabled vol column
    public static final int PI_ENABLED_VOL_COLUMN = 6;

	private StorageArrayFacade m_StorageArrayFacade;

	/** 
     * Constructor for the HotSpareCoverageTableModel class
     * @param saFacade the storage array facade
     * @param securityCapable whether array supports drive security
     * @param piCapable whether array supports protection information
     */
    HotSpareCoverageTableModel(StorageArrayFacade saFacade, boolean securityCapable, boolean piCapable)
	{
        int offset = 0;
		// initialize the column headings
		String[] columnHeadings =
		{
			Resource.getString("HOT_SPARE_COVERAGE_VOLUME_GROUP_COLUMN_HEADING"),
			Resource.getString("HOT_SPARE_COVERAGE_RAID_LEVEL_COLUMN_HEADING"),
			Resource.getString("HOT_SPARE_COVERAGE_STANDBY_COLUMN_HEADING"),
			Resource.getString("HOT_SPARE_COVERAGE_IN_USE_COLUMN_HEADING"),
			Resource.getString("HOT_SPARE_COVERAGE_SECURITY_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_COVERAGE_PI_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_COVERAGE_HAS_PI_VOL_COLUMN_HEADING"),


        };

        //Adjust the number of columns to display
        m_ColumnCount = COLUMN_COUNT;
        if (securityCapable)
            m_ColumnCount++;
        if (piCapable) {
            m_ColumnCount++;
            m_ColumnCount++;
        }

        // Define the column ordering
        m_ColumnIndices = new int[m_ColumnCount];
        // volume group column
        m_ColumnIndices[offset++] = VOLUME_GROUP_COLUMN;

        // RAID Level column
        m_ColumnIndices[offset++] = RAID_LEVEL_COLUMN;

        // Standby column
        m_ColumnIndices[offset++] = STANDBY_COLUMN;

        // In use column
        m_ColumnIndices[offset++] = IN_USE_COLUMN;

		if (securityCapable) {
            // secured column
            m_ColumnIndices[offset++] = SECURITY_COLUMN;
        }

        if (piCapable) {
            // PI column
            m_ColumnIndices[offset++] = PI_COLUMN;
            // PI enable vol column
            m_ColumnIndices[offset++] = PI_ENABLED_VOL_COLUMN;
        }

		m_ColumnHeadings = columnHeadings;
		m_StorageArrayFacade = saFacade;
    }

    /**
     * Returns the number of columns in the model.
     * @return the number of columns in the model.
     */
    @Override
    public int getColumnCount() 
    {
    	return m_ColumnCount;
    }

	/**	 
	 * Returns the name of the column.  
	 * @param column the column being identified by number
	 * @return the name of the column
	 */
	@Override
	public String getColumnName(int column) 
	{
		return m_ColumnHeadings[ m_ColumnIndices[column] ];
	}
	
    /**
     * @param tableEntry the object that representing the row
     * @param columnNumber the column number in the table
     * @return the data value corresponding to the specified column
     */
	@Override
	protected Object getColumnAt(Object tableEntry, int columnNumber) 
    {
        Object result = null;
        Object[] formatArgs = new Object[1];
        HotSpareCoverageVolumeGroupEntry volumeGroup = (HotSpareCoverageVolumeGroupEntry)tableEntry;
        switch(m_ColumnIndices[columnNumber])
        {
        	
            case VOLUME_GROUP_COLUMN:
            	if (volumeGroup.getVolumeGroupInfo() == null)
                {
                	result = Resource.getString("HOT_SPARE_COVERAGE_ALL_VOLUME_GROUPS");
                }
                else
                {
                	result = volumeGroup.getVolumeGroupName();
                }
                break;
            case RAID_LEVEL_COLUMN:
            	if (volumeGroup.getVolumeGroupInfo() == null)
                {
                	result = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                }
                else
                {
                	result = Integer.toString(volumeGroup.getRAIDLevel());
                }
                break;
            case STANDBY_COLUMN:
            	if (volumeGroup.getVolumeGroupInfo() == null)
                {
                	result = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                }
                else
                {
                	if (volumeGroup.getNumberStandbyDrives() > 0)
                	{
                		formatArgs[0] = Integer.toString(volumeGroup.getNumberStandbyDrives());
                		result = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"), formatArgs);
                	}
                	else
                	{
                		result = Resource.getString("NO");			
                	}
                }
                break;
            case IN_USE_COLUMN:
            	if (volumeGroup.getVolumeGroupInfo() == null)
                {
                	result = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                }
                else
                {
                	if (volumeGroup.getNumberInUseDrives() > 0)
                	{
                		formatArgs[0] = Integer.toString(volumeGroup.getNumberInUseDrives());
                		result = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"), formatArgs);
                	}
                	else
                	{
                		result = Resource.getString("NO");			
                	}
                }
                break;
            case SECURITY_COLUMN:
            	if (volumeGroup.getVolumeGroupInfo() == null)
                {
                	result = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                }
                else
                {
                	if (volumeGroup.isSecurityCapable())
                	{
                		result = Resource.getString("YES");
                	}
                	else
                	{
                		result = Resource.getString("NO");
                	}
                }
                break;
            case PI_COLUMN:
                if (volumeGroup.getVolumeGroupInfo() == null) {
                    result = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                } else {
                    if (volumeGroup.isPICapable()) {
                        result = Resource.getString("YES");
                    } else {
                        result = Resource.getString("NO");
                    }
                }
                break;
            case PI_ENABLED_VOL_COLUMN:
                if (volumeGroup.getVolumeGroupInfo() == null) {
                    result = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                } else {
                    if (VolumeUtils.isPiEnabledVolumeExistInVg(m_StorageArrayFacade.getStorageArrayInfo(), volumeGroup.getVolumeGroupInfo())) {
                        result = Resource.getString("YES");
                    } else {
                        result = Resource.getString("NO");
                    }
                }
                break;


            default:
                result = Resource.getString("UNKNOWN");
                break;
        }    
            
        return result;
    }

	/** Updates the coverage data for the table model
	 * @param hotSpareCoverageList the new coverage list
	 */
	void updateCoverageData(HotSpareCoverageList hotSpareCoverageList)
	{
		HotSpareCoverage[] hotSpareCoverage = hotSpareCoverageList.getHotSpareCoverage();
		HotSpareCoverageVolumeGroupEntry currentVolumeGroupEntry = null;
		VolumeGroupInfo currentVolumeGroupInfo = null;
		Iterator volumeGroupIterator = null;
		
		// create a table entry representing all volume groups - used to display hot spare summary information
		HotSpareCoverageVolumeGroupEntry allVolumeGroupEntry = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, null);
		
		// the model of the storage array
		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		
		// make sure our list is clear before starting
		m_VolumeGroupToTableEntryList.clear();
		m_VolumeGroupToTableEntryList.add(allVolumeGroupEntry);
		
		// Fill up the list with all the volume groups in the Storage array
		VolumeGroupInfo[] volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos();
		for (int j = 0; j < volumeGroupInfos.length; j++)
		{
			currentVolumeGroupInfo = volumeGroupInfos[j];

			// create a table entry for this volume group
			currentVolumeGroupEntry = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, currentVolumeGroupInfo);

			// add the entry to list
			m_VolumeGroupToTableEntryList.add(currentVolumeGroupEntry);
		}
	
		// process each hot spare drive
		for (int i = 0; i < hotSpareCoverage.length; i++)
		{
			// the volume groups spared for by this hot spare drive
			VolumeGroupRef[] volumeGroups = hotSpareCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();
			// add this to the 'all volume group' summary info
			allVolumeGroupEntry.addDrive(storageArrayInfo.getDriveInfoFor(hotSpareCoverage[i].getDriveRef()), hotSpareCoverage[i].getInUse());
			
			// for each volume group spared for by this hot spare
			for (int j = 0; j < volumeGroups.length; j++)
			{
				// find table entry for current volume group
				volumeGroupIterator = m_VolumeGroupToTableEntryList.iterator();
				while(volumeGroupIterator.hasNext())
				{
					currentVolumeGroupEntry = (HotSpareCoverageVolumeGroupEntry) volumeGroupIterator.next();
					if (currentVolumeGroupEntry != null && 
						currentVolumeGroupEntry.getVolumeGroupInfo() != null && 
						currentVolumeGroupEntry.getVolumeGroupInfo().getReference().equals(volumeGroups[j]))
					{
						// found the table entry for the current volume group
						break;
					}
				}
				if (currentVolumeGroupEntry != null)
				{
					// add the hot spare drive to the table entry for this volume group
					currentVolumeGroupEntry.addDrive(storageArrayInfo.getDriveInfoFor(hotSpareCoverage[i].getDriveRef()), 
					                                 hotSpareCoverage[i].getInUse());
				}
			}
		}

		// convert the list of table entries to an array of objects
		Object[] volumeGroupEntries = m_VolumeGroupToTableEntryList.toArray();
		setData(Arrays.asList(volumeGroupEntries));
	}

}
