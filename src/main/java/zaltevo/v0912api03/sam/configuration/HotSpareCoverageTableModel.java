package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.symbol.HotSpareCoverage;
import zaltevo.v0912api03.symbol.HotSpareCoverageList;
import zaltevo.v0912api03.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Table model for the Hot Spare Coverage Panel table.
 *
 */
public class HotSpareCoverageTableModel extends SortEnabledTableModel
{

//-------------------------------------------------------------------------------
//private members

	/**
	 * Stores the table entries: the "All" entry followed by one entry per volume group.
	 */
	private List m_VolumeGroupToTableEntryList = new ArrayList();

    /**
     * String[] of column headings.
     */
    private String[] m_ColumnHeadings = null;

//-------------------------------------------------------------------------------
//private static final

    private static final int NUMBER_OF_COLUMNS = 4;

    /**
     * Index of the column that displays the volume group.
     */
    private static final int VOLUME_GROUP_COLUMN = 0;

    /**
     * Index of the column that displays the RAID level.
     */
    private static final int RAID_LEVEL_COLUMN = 1;

    /**
     * Index of the column that displays the number of standby drives.
     */
    private static final int STANDBY_COLUMN = 2;

    /**
     * Index of the column that displays the number of in use drives
     */
    private static final int IN_USE_COLUMN = 3;

//-------------------------------------------------------------------------------
//private members
	/**
	 * References the StorageArrayFacade
	 */
	private StorageArrayFacade m_StorageArrayFacade = null;

//-------------------------------------------------------------------------------
//constructors

	/**
	 * Construct.
	 */
	HotSpareCoverageTableModel( StorageArrayFacade storageArrayFacade)
	{

		//String[] containing the column headings
		m_ColumnHeadings = new String[] {
							Resource.getString( "HOT_SPARE_COVERAGE_VOLUME_GROUP_COLUMN_HEADING"),
							Resource.getString( "HOT_SPARE_COVERAGE_RAID_LEVEL_COLUMN_HEADING"),
							Resource.getString( "HOT_SPARE_COVERAGE_STANDBY_COLUMN_HEADING"),
							Resource.getString( "HOT_SPARE_COVERAGE_IN_USE_COLUMN_HEADING")
		};

		m_StorageArrayFacade = storageArrayFacade;
	}

//-------------------------------------------------------------------------------
//public methods - TableModel interface implementation

    /**
     * Returns the column count for
     * the coverage table.
     */
    public int getColumnCount()
    {
    	return NUMBER_OF_COLUMNS;
    }

    /**
     * Returns a column name.
     */
    public String getColumnName(int column)
    {
    	return m_ColumnHeadings[column];
    }

//-------------------------------------------------------------------------------
//public methods - sorting

	/**
	 * Override that avoids sorting the first row (it is the Volume Group "ALL" row)
	 */
    public void sortData( Comparator comparator)
    {
		// Remove the first entry from the table
    	Object firstRow = getObjectAtRow( 0);
    	Object[] newData = new Object[ super.getData().length];
		removeRow( 0);

		// Sort remaining entries
		super.sortData( comparator);

        Object[] data = super.getData();

        // Replace first row
        newData[0] = firstRow;
        for (int i = 0; i < data.length; i++)
        {
        	newData[i+1] = data[i];
        }
        setData( newData);
    }

    /**
     * returns the value stored at the row and column indicated.
     */
    protected Object getColumnAt(Object rowObject, int column)
    {
    	Object object = null;
    	HotSpareCoverageVolumeGroupEntry hotSpareCoverageVolumeGroupEntry =
    			(HotSpareCoverageVolumeGroupEntry)rowObject;
    	Object[] messageFormatArguments = new Object[1];

    	switch (column)
    	{
			case VOLUME_GROUP_COLUMN:
				if (hotSpareCoverageVolumeGroupEntry.getVolumeGroupInfo() == null)
				{
					object = Resource.getString(
						"HOT_SPARE_COVERAGE_ALL_VOLUME_GROUPS");
				}
				else
				{
					object =
						Integer.toString(
							hotSpareCoverageVolumeGroupEntry.getVolumeGroupNumber());
				}
				break;

			case RAID_LEVEL_COLUMN:
				if (hotSpareCoverageVolumeGroupEntry.getVolumeGroupInfo() == null)
				{
					object = Resource.getString(
						"HOT_SPARE_COVERAGE_BLANK_COLUMN");
				}
				else
				{
					object =
						Integer.toString(
							hotSpareCoverageVolumeGroupEntry.getRAIDLevel());
				}
				break;

			case STANDBY_COLUMN:
				if (hotSpareCoverageVolumeGroupEntry.getVolumeGroupInfo() == null)
				{
					object = Resource.getString( "HOT_SPARE_COVERAGE_BLANK_COLUMN");
				}
				else
				{
					if (hotSpareCoverageVolumeGroupEntry.getNumberStandbyDrives() > 0)
					{
						messageFormatArguments[0] =
							Integer.toString(
								hotSpareCoverageVolumeGroupEntry.getNumberStandbyDrives());

						object =
							MessageFormat.format( Resource.getString(
								"HOT_SPARE_COVERAGE_YES_WITH_NUMBER"),
								messageFormatArguments);
					}
					else
					{
						object = Resource.getString( "NO");
					}
				}
				break;

			case IN_USE_COLUMN:
				if (hotSpareCoverageVolumeGroupEntry.getVolumeGroupInfo() == null)
				{
					object = Resource.getString(
						"HOT_SPARE_COVERAGE_BLANK_COLUMN");
				}
				else
				{
  					if (hotSpareCoverageVolumeGroupEntry.getNumberInUseDrives() > 0)
					{
						messageFormatArguments[0] =
							Integer.toString(
								hotSpareCoverageVolumeGroupEntry.getNumberInUseDrives());

						object =
							MessageFormat.format( Resource.getString(
								"HOT_SPARE_COVERAGE_YES_WITH_NUMBER"),
								messageFormatArguments);
					}
					else
					{
						object = Resource.getString( "NO");
					}
				}
				break;

			default:
				object = Resource.getString( "UNKNOWN");
		}
		return object;
	}


	/**
	 * Updates the hot spare coverage data in the model.
	 * param hotSpareCoverageList the details on the hot spare drive coverage.
	 */
	void updateCoverageData( HotSpareCoverageList hotSpareCoverageList )
	{
		HotSpareCoverage[] hotSpareCoverage = hotSpareCoverageList.getHotSpareCoverage();
		HotSpareCoverageVolumeGroupEntry candidateVolumeGroup = null;

		// Entry for the "All" row, covering every hot spare drive
		HotSpareCoverageVolumeGroupEntry volumeGroupToTableEntry =
			new HotSpareCoverageVolumeGroupEntry( m_StorageArrayFacade, null);

		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

		m_VolumeGroupToTableEntryList.clear();
		m_VolumeGroupToTableEntryList.add( volumeGroupToTableEntry);

		VolumeGroupInfo[] volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos();

		for ( int i = 0; i < volumeGroupInfos.length; i++)
		{
			VolumeGroupInfo volumeGroupInfo = volumeGroupInfos[i];

			candidateVolumeGroup =
				new HotSpareCoverageVolumeGroupEntry( m_StorageArrayFacade, volumeGroupInfo);

			m_VolumeGroupToTableEntryList.add( candidateVolumeGroup);
		}

		for ( int j = 0; j < hotSpareCoverage.length; j++)
		{
			VolumeGroupRef[] vgref =
				hotSpareCoverage[j].getVolumeGroupRefList().getVolumeGroupRef();

			volumeGroupToTableEntry.addDrive(
				storageArrayInfo.getDriveInfoFor(hotSpareCoverage[j].getDriveRef()),
				hotSpareCoverage[j].getInUse());

			for (int k = 0; k < vgref.length; k++)
			{
				Iterator it = m_VolumeGroupToTableEntryList.iterator();

				while (it.hasNext())
				{
					candidateVolumeGroup = (HotSpareCoverageVolumeGroupEntry)it.next();

					if ( candidateVolumeGroup != null)
					{
						if ( candidateVolumeGroup.getVolumeGroupInfo() != null)
						{
							if ( candidateVolumeGroup.getVolumeGroupInfo()
								.getReference().equals( vgref[k]))
							{
								break;
							}
						}
					}
				}

		    	// Add the drive to the volume group entry found above
				if (candidateVolumeGroup != null )
				{
					candidateVolumeGroup.addDrive(
						storageArrayInfo.getDriveInfoFor(hotSpareCoverage[j].getDriveRef()),
						hotSpareCoverage[j].getInUse());
				}
			}
		}
		setData( m_VolumeGroupToTableEntryList.toArray());
	}
}
