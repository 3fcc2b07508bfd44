package zaltevo.v1120api13.sam.volume;

import zaltevo.v1120api13.sam.jal.VolumeCandidateInfo;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.shared.SortEnabledTableModel;
import zaltevo.v1120api13.shared.table.DriveBlockType;
import zaltevo.v1120api13.shared.table.LogicalSectorSize;
import zaltevo.v1120api13.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Table model for a table containing volume candidate rows, grouped by RAID level.
 * Only the candidates of the currently selected RAID level are shown.
 */
class VolumeCandidateJTableModel extends SortEnabledTableModel
{
    /** the volume candidates of the currently selected RAID level */
    private VolumeCandidateInfo[] m_CurrentCandidateRows;

    /** the supported RAID levels */
    private RAIDLevel[] m_SupportedRAIDLevels;

    /** volume candidate info value objects sorted by RAID level */
    private VolumeCandidateInfo[][] m_RAIDHomogeneousTableRows;

    /** Column indices. */
    final static int GROUP_CAPACITY_COLUMN = 0;
    final static int DRIVE_COUNT_COLUMN = 1;
    final static int SPEED_COLUMN = 2;
    final static int LOGICAL_SECTOR_SIZE_COLUMN = 3;
    final static int DRIVE_BLOCK_FORMAT_COLUMN = 4;
    final static int DRIVE_MEDIA_TYPE_COLUMN = 5;
    final static int DRIVE_INTERFACE_TYPE_COLUMN = 6;
    final static int SECURITY_CAPABLE_COLUMN = 7;
    final static int PI_PROTECTION_COLUMN = 8;
    final static int TRAY_LOSS_PROTECTION_COLUMN = 9;
    final static int DRAWER_LOSS_PROTECTION_COLUMN = 10;

    /** Column headings, indexed by the column indices above. */
    private static String[] m_ColumnHeadings =
        {
            Resource.getString("BY_DRIVE_COUNT_JTABLE_GROUP_CAPACITY_COLUMN_HEADING"),
            Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_COUNT_COLUMN_HEADING"),
            Resource.getString("BY_DRIVE_COUNT_JTABLE_SPEED_COLUMN_HEADING"),
            Resource.getString("BY_DRIVE_COUNT_JTABLE_LOGICAL_SECTOR_SIZE_COLUMN_HEADING"),
            Resource.getString("BY_DRIVE_COUNT_JTABLE_BLOCK_FORMAT_COLUMN_HEADING"),
            Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_MEDIA_TYPE_COLUMN_HEADING"),
            Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_INTERFACE_TYPE_COLUMN_HEADING"),
            Resource.getString("BY_DRIVE_COUNT_JTABLE_SECURITY_COLUMN_HEADING"),
            Resource.getString("BY_DRIVE_COUNT_JTABLE_PI_COLUMN_HEADING"),
            Resource.getString("BY_DRIVE_COUNT_JTABLE_TRAY_LOSS_PROTECTION_COLUMN_HEADING"),
            Resource.getString("BY_DRIVE_COUNT_JTABLE_DRAWER_LOSS_PROTECTION_COLUMN_HEADING")
        };

    /**
     * Constructor for a volume candidate table model. Builds an internal jagged array
     * of volume candidate info items per raid level and selects the highest available RAID level.
     *
     * @param candidates an array of volume candidates
     * @param supportedRAIDLevels an array of supported raid levels
     */
    protected VolumeCandidateJTableModel(VolumeCandidateInfo[] candidates, RAIDLevel[] supportedRAIDLevels)
    {
        boolean[] hasRaidLevel = new boolean[10];

        m_SupportedRAIDLevels = supportedRAIDLevels;
        int length = supportedRAIDLevels.length;
        m_RAIDHomogeneousTableRows = new VolumeCandidateInfo[length][];
        int i;
        sortIntoRaidHomogeneousTableRows(candidates);

        // Select default RAID Level, set the size and data of the JTable (table rows)
        for (i = 0; i < hasRaidLevel.length; i++)
            hasRaidLevel[i] = false;
        for (i = 0; i < candidates.length; i++)
        {
            int raidLevel = candidates[i].getRaidLevel().getValue();
            hasRaidLevel[raidLevel] = true;
        }
        // Scan for highest available RAID level.
        for (i = (hasRaidLevel.length - 1); i >= 0; i--)
        {
            if (hasRaidLevel[i])
            {
                setRaidLevel(i);
                break;
            }
        }
    }

    /**
     * Returns the leading volume candidate of the first supported RAID level that has candidates.
     * @return the leading volume candidate, or null if there is none.
     */
    public VolumeCandidateInfo getDefaultVolumeCandidateInfo()
    {
        int numSupportedRAIDLevels = m_SupportedRAIDLevels.length; 
        VolumeCandidateInfo defaultCandidateInfo = null;

        for (int i = 0; i < numSupportedRAIDLevels; i++)
        {
            defaultCandidateInfo = getVolumeCandidateInfoFor(m_SupportedRAIDLevels[i].getValue());
            if (null != defaultCandidateInfo)
                break;
        }
        return (defaultCandidateInfo);
    }

    /**
     * Returns the leading volume candidate object for a RAID level.
     * @return the leading element of a one dimensional array of value objects for one RAID level.
     */
    public VolumeCandidateInfo getVolumeCandidateInfoFor(int raidLevel)
    {
        VolumeCandidateInfo[] tableRows = null;
        RAIDLevel currentRAIDLevel = null;
        int numKnownRAIDLevels = 0;
        VolumeCandidateInfo candidate = null;

        if (null != m_RAIDHomogeneousTableRows)
        {
            numKnownRAIDLevels = m_RAIDHomogeneousTableRows.length;
            for (int i = 0; i < numKnownRAIDLevels; i++)
            {
                tableRows = m_RAIDHomogeneousTableRows[i];
                if (0 != tableRows.length)
                {
                    currentRAIDLevel = tableRows[0].getRaidLevel();
                    if (currentRAIDLevel.getValue() == raidLevel)
                    {
                        candidate = tableRows[0];
                        break;
                    }
                }
            }
        }
        return (candidate);
    }

    /**
     * Returns the column name for a specific column index.
     *
     * @param column the column number desired.
     */
    @Override
    public String getColumnName(int column)
    {
        return m_ColumnHeadings[column];
    }

    /**
     * Returns the class associated with the column e.g. Integer, String
     *
     * @param column an enumerated column index (by position)
     */
    @Override
    public Class getColumnClass(int column)
    {
        if (column == DRIVE_COUNT_COLUMN)
        {
            return Integer.class;
        }
        else if (column == LOGICAL_SECTOR_SIZE_COLUMN)
        {
            return LogicalSectorSize.class;
        }
        else if (column == DRIVE_BLOCK_FORMAT_COLUMN)
        {
            return DriveBlockType.class;
        }

        return String.class;
    }

    /**
     * Returns the value in a specific column.
     *
     * @param tableEntry the volume candidate row.
     * @param columnNumber the column index value.
     */
    @Override
    public Object getColumnAt(Object tableEntry, int columnNumber)
    {
        VolumeCandidateInfo volumeCandidateInfo = (VolumeCandidateInfo)tableEntry;

        Object[] argument = new Object[1]; // formats the message strings

        switch (columnNumber)
        {
            case GROUP_CAPACITY_COLUMN:
                // Return the string rendition of the capacity
                return DisplayCapacity.format(volumeCandidateInfo.getRawSize(), true).toString();

            case DRIVE_COUNT_COLUMN:
                return new Integer(volumeCandidateInfo.getDriveCount());

            case SPEED_COLUMN:
                {
                    if (volumeCandidateInfo.getDriveMediaType().getValue() == 3)
                    {
                        return Resource.getString("NOT_AVAILABLE_STRING");
                    }

                    if (!volumeCandidateInfo.getSpindleSpeedMatch())
                    {
                        return Resource.getString("DRIVE_TABLE_SPEED_MIXED");
                    }

                    // Create a String representing the selected spindle speed
                    int spindleSpeed = volumeCandidateInfo.getSpindleSpeed();
                    if (spindleSpeed == -1)
                    {
                        argument[0] = Resource.getString("UNKNOWN");
                    }
                    else
                    {
                        argument[0] = new Integer(spindleSpeed);
                    }
                    return MessageFormat.format(Resource.getString("DRIVE_TABLE_SPEED_STRING"), argument);
                }

            case LOGICAL_SECTOR_SIZE_COLUMN:
                return new LogicalSectorSize(volumeCandidateInfo.getDriveInfos()[0].getBlkSize());

            case DRIVE_BLOCK_FORMAT_COLUMN:
                return new DriveBlockType(volumeCandidateInfo.getDriveBlockFormat());

            case DRIVE_MEDIA_TYPE_COLUMN:
                return VolumeUtils.driveMediaTypeValueToString(volumeCandidateInfo.getDriveMediaType().getValue());

            case DRIVE_INTERFACE_TYPE_COLUMN:
                return SamUtilities.driveTypeValueToString(volumeCandidateInfo.getPhyDriveType().getValue());

            case SECURITY_CAPABLE_COLUMN:
                return VolumeUtils.getVolumeCandidateSecurityCapableString(volumeCandidateInfo);
    
            case PI_PROTECTION_COLUMN:
                return VolumeUtils.getVolumeCandidateProtectionCapableString(volumeCandidateInfo);

            case TRAY_LOSS_PROTECTION_COLUMN:
                return getDisplayString(volumeCandidateInfo.getRaidLevel(),
                                        volumeCandidateInfo.getTrayLossProtection());

            case DRAWER_LOSS_PROTECTION_COLUMN:
                return getDisplayString(volumeCandidateInfo.getRaidLevel(),
                                        volumeCandidateInfo.getDrawerLossProtection());

        }
        return null;
    }

    /**
     * Returns the number of columns.
     */
    @Override
    public int getColumnCount()
    {
        return m_ColumnHeadings.length;
    }

    /** Updates the candidate rows per a new RAID level.  */
    public void setRaidLevel(int newRAIDLevel)
    {
        int length = m_RAIDHomogeneousTableRows.length;
        VolumeCandidateInfo[] currentRows = null;
        VolumeCandidateInfo currentRow = null;
        int raidLevelOfCurrentElement = -1;

        // Set the size and data of the JTable (table rows)
        m_CurrentCandidateRows = new VolumeCandidateInfo[0]; // in case of no rows.
        for (int i = 0; i < length; i++)
        {
            currentRows = m_RAIDHomogeneousTableRows[i];
            if (currentRows.length > 0)
            {
                currentRow = currentRows[0];
                raidLevelOfCurrentElement = currentRow.getRaidLevel().getValue();
                if (newRAIDLevel == raidLevelOfCurrentElement)
                {
                    m_CurrentCandidateRows = currentRows;
                    break;
                }
            }
        }
        setObjectList(Arrays.asList(m_CurrentCandidateRows));
    }

    /**
     * Returns the yes or no string for a protection column; RAID 0 has its own no string.
     */
    private String getDisplayString(RAIDLevel raidLevel, boolean isProtected)
    {
        String displayString = null;
        if (isProtected)
        {
            displayString = Resource.getString("YES_TEXT_STRING");
        }
        else if (raidLevel.getValue() == 0)
        {
            displayString = Resource.getString("NO_STRING_RAID_0");
        }
        else
        {
            displayString = Resource.getString("NO_TEXT_STRING");
        }

        return displayString;
    }

    /**
     * Builds an internal "jagged array" of VolumeCandidateInfo objects, one row per supported RAID level.
     * @param candidates - the list of volume candidates
     */
    private void sortIntoRaidHomogeneousTableRows(VolumeCandidateInfo[] candidates)
    {
        VolumeCandidateInfo currentCandidateInfo = null;
        int candidatesRAIDLevel = -1;
        int currentRAIDLevel = -1;

        if (candidates == null)
            return;

        int numberOfRAIDLevels = m_SupportedRAIDLevels.length;
        Vector sortedVolumeCandidates[] = new Vector[numberOfRAIDLevels];
        int index = 0;

        // create one vector per supported RAID level.
        for (; index < numberOfRAIDLevels; index++)
        {
            sortedVolumeCandidates[index] = new Vector(0, 1);
        }

        // Create a Collection of Collections each for one raid level.
        for (int i = 0; i < candidates.length; i++)
        {
            currentCandidateInfo = candidates[i];
            candidatesRAIDLevel = currentCandidateInfo.getRaidLevel().getValue();

            for (int j = 0; j < numberOfRAIDLevels; j++)
            {
                currentRAIDLevel = m_SupportedRAIDLevels[j].getValue();
                if (currentRAIDLevel == candidatesRAIDLevel)
                {
                    sortedVolumeCandidates[j].addElement(currentCandidateInfo);
                    break;
                }
            }
        }

        // Convert the vectors and place in an array in supported RAID level order.
        for (int i = 0; i < numberOfRAIDLevels; i++)
        {
            sortedVolumeCandidates[i].trimToSize();
            m_RAIDHomogeneousTableRows[i] = new VolumeCandidateInfo[sortedVolumeCandidates[i].size()];
            sortedVolumeCandidates[i].copyInto(m_RAIDHomogeneousTableRows[i]);
        }
    }
}
