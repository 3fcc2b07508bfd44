package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.symbol.HotSpareCoverage;
import zaltevo.v0912api02.symbol.HotSpareCoverageList;
import zaltevo.v0912api02.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Table model for the table in the main panel, consisting of one row for each
 * volume group as well as one row for aggregated hot spare coverage for all
 * volume groups.
 */
public class HotSpareCoverageTableModel extends SortEnabledTableModel
{
    /**
     * A list for holding all of the HotSpareCoverageVolumeGroupEntry instances
     * for this table model.
     */
    private List m_VolumeGroupToTableEntryList = new ArrayList();

    /**
     * The headings for the columns. These are set in the constructor using the
     * Resource strings.
     */
    private String[] m_ColumnHeadings = null;


    private static final int NUMBER_OF_COLUMNS = 4;

    /**
     * The column in which to display the volume group's number.
     */
    private final static int VOLUME_GROUP_COLUMN = 0;

    /**
     * The column in which to display the volume group's RAID level.
     */
    private final static int RAID_LEVEL_COLUMN = 1;

    /**
     * The column in which to display the number of standby drives that protect
     * the volume group.
     */
    private final static int STANDBY_COLUMN = 2;

    /**
     * The column in which to display the number of standby drives that protect
     * the volume group <b>and</b> are in use.
     */
    private final static int IN_USE_COLUMN = 3;


    /**
     * The StorageArrayFacade instance for this object.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Constructor. Initializes the column headings.
     */
    HotSpareCoverageTableModel(StorageArrayFacade facade)
    {
        m_ColumnHeadings = new String[4];
        m_ColumnHeadings[VOLUME_GROUP_COLUMN] = Resource.getString("HOT_SPARE_COVERAGE_VOLUME_GROUP_COLUMN_HEADING");
        m_ColumnHeadings[RAID_LEVEL_COLUMN] = Resource.getString("HOT_SPARE_COVERAGE_RAID_LEVEL_COLUMN_HEADING");
        m_ColumnHeadings[STANDBY_COLUMN] = Resource.getString("HOT_SPARE_COVERAGE_STANDBY_COLUMN_HEADING");
        m_ColumnHeadings[IN_USE_COLUMN] = Resource.getString("HOT_SPARE_COVERAGE_IN_USE_COLUMN_HEADING");
        m_StorageArrayFacade = facade;
    }

    /**
     * Return the number of columns in this model.
     *
     * @returns int - the number of columns.
     */
    public int getColumnCount()
    {
        return NUMBER_OF_COLUMNS;
    }

    /**
     * Returns the column name for the specified column.
     *
     * @returns String - the name of the column.
     */
    public String getColumnName(int columnIndex)
    {
        return m_ColumnHeadings[columnIndex];
    }

    /**
     * To perform sorting, we need to remove the first row from the data,
     * sort the data normally, and then insert the first row at the top
     * of the data.
     */
    public void sortData(Comparator comparator)
    {
        Object dataObject = getObjectAtRow(0);
        Object[] newData = new Object[super.getData().length];
        removeRow(0);
        super.sortData(comparator);
        Object[] sortedData = super.getData();
        newData[0] = dataObject;

        for (int dataIndex = 0; dataIndex < sortedData.length; dataIndex++)
            {
                newData[dataIndex + 1] = sortedData[dataIndex];
            }
        setData(newData);
    }

    /**
     * Return the data to be displayed at the given column of the row.
     *
     * @param rowObject  the object representing the row of the table.
     * @param columnIndex  the column number.
     *
     * @returns Object   object representing what should be displayed in
     *                   the row, column desired.
     */
    protected Object getColumnAt(Object rowObject, int columnIndex)
    {
        Object returnValue = null;
        Object[] messageFormatArguments = new Object[1];

        HotSpareCoverageVolumeGroupEntry entry = (HotSpareCoverageVolumeGroupEntry) rowObject;
        switch (columnIndex)
            {
            case VOLUME_GROUP_COLUMN:
                {
                    if (entry.getVolumeGroupInfo() == null)
                        {
                            returnValue = Resource.getString("HOT_SPARE_COVERAGE_ALL_VOLUME_GROUPS");
                        }
                    else
                        {
                            returnValue = Integer.toString(entry.getVolumeGroupNumber());
                        }
                    break;
                }
            case RAID_LEVEL_COLUMN:
                {
                    if (entry.getVolumeGroupInfo() == null)
                        {
                            returnValue = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                        }
                    else
                        {
                            returnValue = Integer.toString(entry.getRAIDLevel());
                        }
                    break;
                }
            case STANDBY_COLUMN:
                {
                    if (entry.getVolumeGroupInfo() == null)
                        {
                            returnValue = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                        }
                    else if (entry.getNumberStandbyDrives() > 0)
                        {
                            messageFormatArguments[0] = Integer.toString(entry.getNumberStandbyDrives());
                            returnValue = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"),
                                                               messageFormatArguments);
                        }
                    else
                        {
                            returnValue = Resource.getString("NO");
                        }
                    break;
                }
            case IN_USE_COLUMN:
                {
                    if (entry.getVolumeGroupInfo() == null)
                        {
                            returnValue = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
                        }
                    else if (entry.getNumberInUseDrives() > 0)
                        {
                            messageFormatArguments[0] = Integer.toString(entry.getNumberInUseDrives());
                            returnValue = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"),
                                                               messageFormatArguments);
                        }
                    else
                        {
                            returnValue = Resource.getString("NO");
                        }
                    break;
                }
            default:
                returnValue = Resource.getString("UNKNOWN");
                break;
            }
        return returnValue;
    }

    /**
     * The caller uses this method to update the hot spare coverage data.
     *
     * @param coverageList the hot spare coverage list of the storage array
     */
    void updateCoverageData(HotSpareCoverageList coverageList)
    {

        HotSpareCoverage[] entryArray = coverageList.getHotSpareCoverage();
        HotSpareCoverageVolumeGroupEntry tempEntry = null;
        Object[] affectedDataArray = null;
        Object[] affectedTypeArray = null;

        HotSpareCoverageVolumeGroupEntry allCoverageArray = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade,
                                                                                                 null);
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        m_VolumeGroupToTableEntryList.clear();
        // add the entry for all coverage
        m_VolumeGroupToTableEntryList.add(allCoverageArray);
        VolumeGroupInfo[] volumeGroupArray = arrayInfo.getVolumeGroupInfos();

        // initialize the list with all the volume groups
        for (int volumeGroupIndex = 0; volumeGroupIndex < volumeGroupArray.length; volumeGroupIndex++)
            {
                VolumeGroupInfo volumeGroup = volumeGroupArray[volumeGroupIndex];
                tempEntry = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, volumeGroup);
                m_VolumeGroupToTableEntryList.add(tempEntry);
            }

        for (int index = 0; index < entryArray.length; index++)
            {
                VolumeGroupRef[] volumeGroupArray1 = entryArray[index].getVolumeGroupRefList().getVolumeGroupRef();
                allCoverageArray.addDrive(
                                          arrayInfo.getDriveInfoFor(entryArray[index].getDriveRef()),
                                          entryArray[index].getInUse());

                // for each drive, then, if the drive is associated with a volume group, update the
                //  entry associated with that volume group.
                for (int j = 0; j < volumeGroupArray1.length; j++)
                    {
                        // find the correct HotSpareCoverageVolumeGroupEntry
                        Iterator iterator = m_VolumeGroupToTableEntryList.iterator();
                        while (iterator.hasNext())
                            {
                                tempEntry = (HotSpareCoverageVolumeGroupEntry) iterator.next();
                                if ((tempEntry != null) && (tempEntry.getVolumeGroupInfo() != null)
                                    && (tempEntry.getVolumeGroupInfo().getReference().equals(volumeGroupArray1[j])))
                                    {
                                        break;
                                    }
                            }

                        if (tempEntry != null)
                            {
                                tempEntry.addDrive(
                                                   arrayInfo.getDriveInfoFor(entryArray[index].getDriveRef()),
                                                   entryArray[index].getInUse());
                            }
                    }
            }

        setData(m_VolumeGroupToTableEntryList.toArray());
    }
}
