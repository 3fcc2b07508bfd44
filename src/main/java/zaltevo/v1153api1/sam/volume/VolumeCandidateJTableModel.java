package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.table.DriveBlockType;
import zaltevo.v1153api1.shared.table.LogicalSectorSize;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 *
 * JTable model used when showing volume candidates.
 *
 **/

class VolumeCandidateJTableModel extends SortEnabledTableModel
{

    private VolumeCandidateInfo[] m_CurrentCandidateRows;  // Candidates of currently selected raid level

    private RAIDLevel[] m_SupportedRAIDLevels;

    private VolumeCandidateInfo[][] m_RAIDHomogeneousTableRows;  // All candidates of a given raid level, indexed like m_SupportedRAIDLevels

    private StorageArrayInfo m_StorageArrayInfo;

    static final int GROUP_CAPACITY_COLUMN = 0;

    static final int DRIVE_COUNT_COLUMN = 1;

    static final int SPEED_COLUMN = 2;

    static final int LOGICAL_SECTOR_SIZE_COLUMN = 3;

    static final int DRIVE_BLOCK_FORMAT_COLUMN = 4;

    static final int DRIVE_MEDIA_TYPE_COLUMN = 5;

    static final int DRIVE_INTERFACE_TYPE_COLUMN = 6;

    static final int SECURITY_CAPABLE_COLUMN = 7;

    static final int PI_PROTECTION_COLUMN = 8;

    static final int TRAY_LOSS_PROTECTION_COLUMN = 9;

    static final int DRAWER_LOSS_PROTECTION_COLUMN = 10;

    private static String[] m_ColumnHeadings = {
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_GROUP_CAPACITY_COLUMN_HEADING"),			/* 0 */
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_DRIVE_COUNT_COLUMN_HEADING"),			/* 1 */
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_SPEED_COLUMN_HEADING"),				/* 2 */
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_LOGICAL_SECTOR_SIZE_COLUMN_HEADING"),		/* 3 */
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_BLOCK_FORMAT_COLUMN_HEADING"),			/* 4 */
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_DRIVE_MEDIA_TYPE_COLUMN_HEADING"),		/* 5 */
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_DRIVE_INTERFACE_TYPE_COLUMN_HEADING"),	/* 6 */
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_SECURITY_COLUMN_HEADING"),		        /* 7 */
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_PI_COLUMN_HEADING"),             /* 8 */
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_TRAY_LOSS_PROTECTION_COLUMN_HEADING"),   /* 9 */
        Resource.getString( "BY_DRIVE_COUNT_JTABLE_DRAWER_LOSS_PROTECTION_COLUMN_HEADING")   /* 10 */
    };


    /**
     * Creates a new instance of VolumeCandidateJTableModel
     */
    protected VolumeCandidateJTableModel( VolumeCandidateInfo[] candidates,
                                          RAIDLevel[] supportedRAIDLevels )
    {
        super();
        boolean[] hasRaidLevel = new boolean[10];

        m_SupportedRAIDLevels = supportedRAIDLevels;

        m_RAIDHomogeneousTableRows = new VolumeCandidateInfo[supportedRAIDLevels.length][];
        sortIntoRaidHomogeneousTableRows( candidates );

        int i;

        for ( i = 0 ; i < hasRaidLevel.length ; i++ )
        {
            hasRaidLevel[i] = false;
        }

        for ( i = 0 ; i < candidates.length ; i++ )
        {
            int raidLevel = candidates[i].getRaidLevel().getValue();
            hasRaidLevel[raidLevel] = true;
        }

        // Set the table model to display the volume candidates
        // of the highest value raid level present.

        for ( i = hasRaidLevel.length - 1 ; i >= 0 ; i-- )
        {
            if ( hasRaidLevel[i] && null != getVolumeCandidateInfoFor( i ) )
            {
	            setRaidLevel( i );
	            break;
	        }
        }
    }


    protected VolumeCandidateJTableModel( VolumeCandidateInfo[] candidates,
                                          RAIDLevel[] supportedRAIDLevels,
                                          StorageArrayInfo storageArrayInfo )
    {
        this( candidates, supportedRAIDLevels );
        m_StorageArrayInfo = storageArrayInfo;
    }

    /**
     * This function iterates through all the supported raid levels and
     * returns the first volume candidate info found, checking the raid
     * levels in their supported order.
     *
     * @return VolumeCandidateInfo for the default raid level.
     */
    public VolumeCandidateInfo getDefaultVolumeCandidateInfo()
	{
	    int numSupportedRAIDLevels = m_SupportedRAIDLevels.length;

	    VolumeCandidateInfo defaultCandidateInfo = null;

	    for ( int i = 0 ; i < numSupportedRAIDLevels; i++)
		{
		    defaultCandidateInfo =
                getVolumeCandidateInfoFor( m_SupportedRAIDLevels[i].getValue() );
		    if ( null != defaultCandidateInfo )
			{
			    break;
			}
		}

	    return defaultCandidateInfo;
	}

    /**
     * Get the VolumeCandidateInfo that corresponds to the
     * specified RAID level.
     *
     * @param raidLevel The target RAID level, as defined in
     * the RAIDLevel class.
     *
     * @return VolumeCandidateInfo for the specified RAID level,
     * or null if not found.
     */

    public VolumeCandidateInfo getVolumeCandidateInfoFor( int raidLevel )
    {
        VolumeCandidateInfo[] tableRows = null;
        RAIDLevel currentRAIDLevel = null;
        int numKnownRAIDLevels = 0;
        VolumeCandidateInfo candidate = null;

        if ( null != m_RAIDHomogeneousTableRows )
        {
            numKnownRAIDLevels = m_RAIDHomogeneousTableRows.length;

            for ( int i = 0 ; i < numKnownRAIDLevels ; i++ )
            {
                tableRows = m_RAIDHomogeneousTableRows[i];

                if ( 0 == tableRows.length )
                {
                    // Nothing.  Just skip.
                    continue;
                }
                currentRAIDLevel = tableRows[0].getRaidLevel();
                if ( currentRAIDLevel.getValue() == raidLevel )
                {
                    // The best candidate for this RAID level is the first one
                    candidate = tableRows[0];
                    break;
                }
            }
        }

        return candidate;
    }

    /*
     * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnName(int)
     */
    public String getColumnName( int column )
    {
        return m_ColumnHeadings[column];
    }


    /*
     * The following are described by javax.swing.table.TableModel.
     *
     * @see javax.swing.table.TableModel#getColumnClass (int)
     */
    public Class getColumnClass( int column )
    {
        if ( column == DRIVE_COUNT_COLUMN )
            {
                return Integer.class;
            }

        if ( column == LOGICAL_SECTOR_SIZE_COLUMN )
            {
                return LogicalSectorSize.class;
            }

        if (column == DRIVE_BLOCK_FORMAT_COLUMN)
            {
                return DriveBlockType.class;
            }

        return String.class;
    }


    /*
     * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object, int)
     */
    public Object getColumnAt( Object tableEntry, int columnNumber )
    {
        // Cast to Candidate Info Obj
        VolumeCandidateInfo volumeCandidateInfo = (VolumeCandidateInfo)tableEntry;

        // For strings that include argument
        Object[] argument = new Object[1];

        switch (columnNumber)
            {
                // column 0 = Group Capacity
            case GROUP_CAPACITY_COLUMN:
                return
                    DisplayCapacity.format(volumeCandidateInfo.getRawSize(), true).toString();

                // column 1 = Drive Count
            case DRIVE_COUNT_COLUMN:
                return new Integer( volumeCandidateInfo.getDriveCount() );

                // column 2 = Speed
            case SPEED_COLUMN:
                {
                if ( volumeCandidateInfo.getDriveMediaType().getValue()
                         == DriveMediaType.DRIVE_MEDIA_SSD )
                    {
                        return Resource.getString(
                            "NOT_AVAILABLE_STRING" );
                    }
                else if ( ! volumeCandidateInfo.getSpindleSpeedMatch() )
                    {
                        return Resource.getString(
                        "DRIVE_TABLE_SPEED_MIXED" );
                    }
                else
                    {
                        int spindleSpeed =
                            volumeCandidateInfo.getSpindleSpeed();
                        if ( spindleSpeed == -1 )
                            argument[0] =
                                Resource.getString( "UNKNOWN" );
                        else
                            argument[0] =
				new Integer( spindleSpeed );

                        return
		            MessageFormat.format(
			        Resource.getString ( "DRIVE_TABLE_SPEED_STRING"),
			    argument);
                    }
                }
                // column 3 = Logical Sector Size
            case LOGICAL_SECTOR_SIZE_COLUMN:
                return new LogicalSectorSize( volumeCandidateInfo.getDriveInfos()[0].getBlkSize() );


                // Block Format
            case DRIVE_BLOCK_FORMAT_COLUMN:
                return new DriveBlockType( volumeCandidateInfo.getDriveBlockFormat() );

                // column 5 = Drive Media Type
            case DRIVE_MEDIA_TYPE_COLUMN:
                return VolumeUtils.driveMediaTypeValueToString(
                                           volumeCandidateInfo.getDriveMediaType().getValue()
                                                              );

                // column 6 = Drive Interface Type
            case DRIVE_INTERFACE_TYPE_COLUMN:
                return SamUtilities.driveTypeValueToString(
                                           volumeCandidateInfo.getPhyDriveType().getValue()
                                                          );

                // column 7 = secure
            case SECURITY_CAPABLE_COLUMN:
                return VolumeUtils.getSecurityCapablityString(
                  volumeCandidateInfo.getSecurityType(),
                  volumeCandidateInfo.getSecurityLevel(),
                  volumeCandidateInfo.getDriveInfos(),
                  SamUtilities.containsFipsDrive( Arrays.asList(
                      m_StorageArrayInfo.getDriveInfos() ) ) );

            case PI_PROTECTION_COLUMN:
                return VolumeUtils.getVolumeCandidateProtectionCapableString(
                    volumeCandidateInfo);

            // check if the candidate has tray loss protection
            case TRAY_LOSS_PROTECTION_COLUMN:
                return getDisplayString( volumeCandidateInfo.getRaidLevel(),
                    volumeCandidateInfo.getTrayLossProtection() );

            // check if the candidate has drawer loss protection
            case DRAWER_LOSS_PROTECTION_COLUMN:
                return getDisplayString( volumeCandidateInfo.getRaidLevel(),
                    volumeCandidateInfo.getDrawerLossProtection() );

            default:
                return null;
            }
    }


    /*
     * The following are described by javax.swing.table.TableModel.
     *
     * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnCount()
     */
    public int getColumnCount()
    {
        return m_ColumnHeadings.length;
    }


    /*
     * Changes the contents of the table model to hold the
     * drive candidates of the desired raid level
     *
     * @param newRAIDLevel The raid level of the new candidates
     */
    public void setRaidLevel( int newRAIDLevel )
    {
        int length = m_RAIDHomogeneousTableRows.length;
        VolumeCandidateInfo[] currentRows = null;
        VolumeCandidateInfo currentRow = null;
        int raidLevelOfCurrentElement = -1;

        m_CurrentCandidateRows = new VolumeCandidateInfo[0];

        for ( int i = 0 ; i < length ; i++ )
        {
            currentRows = m_RAIDHomogeneousTableRows[i];
            if ( currentRows.length > 0 )
            {
                currentRow = currentRows[0];
                raidLevelOfCurrentElement =
	                ( currentRow.getRaidLevel() ).getValue();

                if ( newRAIDLevel == raidLevelOfCurrentElement )
                {
                    m_CurrentCandidateRows = currentRows;
                    break;
                }
            }
        }

        // Set list model
        setObjectList( Arrays.asList( m_CurrentCandidateRows ) );
    }

    /*
     * Converts a boolean value to a string
     *
     */

    private String getDisplayString( RAIDLevel raidLevel, boolean isProtected )
    {
        String displayString = null;
        if ( isProtected )
        {
           displayString = Resource.getString( "YES_TEXT_STRING" );
        }
        else  // The volume is not protected
        {
           if ( raidLevel.getValue() == 0 )
              displayString = Resource.getString( "NO_STRING_RAID_0" );
           else
              displayString = Resource.getString( "NO_TEXT_STRING" );
        }
        return displayString;
    }


    /**
     * This function sorts an array of volume drive candidates
     * into an array of arrays, where the first index corresponds
     * to the position of the RAID level in m_SupportedRAIDLevels.
     * Candidates of unsupported RAID levels are dropped.
     *
     */

    private void sortIntoRaidHomogeneousTableRows( VolumeCandidateInfo[] candidates )
    {
        VolumeCandidateInfo currentCandidateInfo = null;
        int candidatesRAIDLevel = -1;
        int currentRAIDLevel = -1;

        if ( candidates == null )
        {
	        return;
	    }

        int numberOfRAIDLevels = m_SupportedRAIDLevels.length;

        Vector[] sortedVolumeCandidates = new Vector[numberOfRAIDLevels];

        for ( int index=0 ; index < numberOfRAIDLevels ; index++ )
        {
            sortedVolumeCandidates[index] = new Vector( 0, 1);
        }

        for ( int i = 0 ;
                i < candidates.length ;
                i++ )
        {
            currentCandidateInfo = candidates[i];

            candidatesRAIDLevel = currentCandidateInfo.getRaidLevel().getValue();
            for ( int j = 0 ; j < numberOfRAIDLevels ; j++ )
            {
                currentRAIDLevel = m_SupportedRAIDLevels[j].getValue();
                if ( currentRAIDLevel == candidatesRAIDLevel )
                {
                    (sortedVolumeCandidates[j]).addElement( currentCandidateInfo );
                    break;
                }
            }
        }

        for ( int i=0 ; i < numberOfRAIDLevels ; i++ )
        {
            (sortedVolumeCandidates[i]).trimToSize();
            m_RAIDHomogeneousTableRows[i] =
                new VolumeCandidateInfo[(sortedVolumeCandidates[i]).size()];
            (sortedVolumeCandidates[i]).copyInto( m_RAIDHomogeneousTableRows[i] );
        }
    }



} // End of class
