package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api04.shared.SortEnabledTableModel;
import zaltevo.v0912api04.symbol.RAIDLevel;

import java.util.Vector;

class VolumeCandidateJTableModel extends SortEnabledTableModel
{
    private VolumeCandidateJTableRow[] m_CurrentCandidateRows;
    private RAIDLevel[] m_SupportedRAIDLevels;
    private VolumeCandidateJTableRow[][] m_RAIDHomogeneousTableRows;

    static final int GROUP_CAPACITY_COLUMN = 0;
    static final int DRIVE_COUNT_COLUMN = 1;
    static final int SPEED_COLUMN = 2;
    static final int DRIVE_TYPE_COLUMN = 3;
    static final int TRAY_LOSS_PROTECTION_COLUMN = 4;

    private static String[] m_ColumnHeadings = { Resource.getString( "BY_DRIVE_COUNT_JTABLE_GROUP_CAPACITY_COLUMN_HEADING" ),
            Resource.getString( "BY_DRIVE_COUNT_JTABLE_DRIVE_COUNT_COLUMN_HEADING" ),
            Resource.getString( "BY_DRIVE_COUNT_JTABLE_SPEED_COLUMN_HEADING" ),
            Resource.getString( "BY_DRIVE_COUNT_JTABLE_DRIVE_TYPE_COLUMN_HEADING" ),
            Resource.getString( "BY_DRIVE_COUNT_JTABLE_TRAY_LOSS_PROTECTION_COLUMN_HEADING" ) };

    protected VolumeCandidateJTableModel( VolumeCandidateInfo[] volumeCandidateInfo  )
    {
    	this( volumeCandidateInfo, CreateVolumeConstants.SUPPORTED_RAID_LEVELS );
    }
	
    protected VolumeCandidateJTableModel( VolumeCandidateInfo[] volumeCandidateInfo, RAIDLevel[] supportedRAIDLevels  )
    {
    	super();

        boolean[] raidLevelPresent = new boolean[6];

    	//*** set internal supported RAID level state from incoming parameter for later use
    	m_SupportedRAIDLevels = supportedRAIDLevels;
    	m_RAIDHomogeneousTableRows = new VolumeCandidateJTableRow[m_SupportedRAIDLevels.length][];
    	
        sortIntoRaidHomogeneousTableRows( volumeCandidateInfo );

        // determine if any of the raid levels are empty
        for (int i = 0; i < raidLevelPresent.length; i++)
            raidLevelPresent[i] = false;
        for (int i = 0; i < m_RAIDHomogeneousTableRows.length; i++)
            if (m_RAIDHomogeneousTableRows[i].length > 0)
                raidLevelPresent[m_SupportedRAIDLevels[i].getValue()] = true;

        // set raid level to top-most raid level that contains candidates
        for (int i = raidLevelPresent.length - 1; i >= 0; i--)
        {
            if (raidLevelPresent[i])
            {
                setRaidLevel( i );
                break; // break out of for loop!!!
            }
        }
    }

    /**
     * Returns the default volume candidate information available in this table
     * model. This is a useful method to find the default selection for a table
     * if the table has been freshly populated.
     */
    public VolumeCandidateInfo getDefaultVolumeCandidateInfo()
    {
        int numberOfRaidLevels = m_SupportedRAIDLevels.length;
        VolumeCandidateInfo vci = null;

        // search for the first non-empty RAID level volume candidate list
        for ( int i = 0; i < numberOfRaidLevels; i++ )
        {
        	vci = getVolumeCandidateInfoFor( m_SupportedRAIDLevels[i].getValue() );
            if (null != vci)
            {
                break; // success: found default selection
            }
        }
        return vci;
    } // getDefaultVolumeCandidateInfo

    /**
     * Returns the volume candidate belonging to specified RAID level.
     */
    public VolumeCandidateInfo getVolumeCandidateInfoFor( int raidLevel )
    {
        VolumeCandidateJTableRow[] vcjtrs = null;
        VolumeCandidateJTableRow vcjtr = null;
        int vcjtrsLen = 0;
        VolumeCandidateInfo vci = null;

        if (null != m_RAIDHomogeneousTableRows)
        {
            int numberOfRaidLevels = m_RAIDHomogeneousTableRows.length;
            for (int i = 0; i < numberOfRaidLevels; i++)
            {
                vcjtrs = m_RAIDHomogeneousTableRows[i];
                vcjtrsLen = vcjtrs.length;
                if (0 != vcjtrsLen)
                {
                    int candidateRaidLevel = vcjtrs[0].getVolumeCandidateInfo().getRaidLevel().getValue();
                    if (candidateRaidLevel == raidLevel)
                    {
                    	return vcjtrs[0].getVolumeCandidateInfo();
                    }
                }
            }
        }
        else
        {
            // no volume candidates have been set in this model
        }
        
        return vci;
    } // getVolumeCandidateInfoFor

    public String getColumnName( int column )
    {
        return m_ColumnHeadings[column];
    }

    public Class getColumnClass( int column )
    {
        // default to String if table is empty
        Class stringType = ( m_ColumnHeadings[0] ).getClass();

        if ( null != m_CurrentCandidateRows && column >= 0 )
        {
            Object cell = m_CurrentCandidateRows[0].getValueAt( column );
            return cell.getClass();
        }
        else
        {
            return stringType;
        }
    }

    public Object getColumnAt( Object row, int column )
    {
        return ( (VolumeCandidateJTableRow) row ).getValueAt( column );
    }

    public int getColumnCount()
    {
        return m_ColumnHeadings.length;
    }

    public Object getRenderedValueAt( int row, int column )
    {
        return ( (VolumeCandidateJTableRow) getObjectAtRow( row ) ).getRenderedObject( column );
    }

    public void setRaidLevel( int raidLevel )
    {
        int numberOfRaidLevels = m_RAIDHomogeneousTableRows.length;
        VolumeCandidateJTableRow[] vcjtrs = null;
        int vcjtrsLen = 0;
        int candidateRaidLevel = -1;

        m_CurrentCandidateRows = null;
        for (int i = 0; i < numberOfRaidLevels; i++)
        {
            vcjtrs = m_RAIDHomogeneousTableRows[i];
            vcjtrsLen = vcjtrs.length;
            if (0 < vcjtrsLen)
            {
                candidateRaidLevel = vcjtrs[0].getRAIDLevel().getValue();
                if (raidLevel == candidateRaidLevel)
                {
                    m_CurrentCandidateRows = vcjtrs; // success: found match
                    break;
                }
            }
            else
            {
                // raid level is empty: do nothing
            }

        }
        setData( m_CurrentCandidateRows );
    }

    /**
     * Divides the incoming volumeCandidateInfo objects into heterogeneous
     * vectors based on RAID level. 
     */
    private void sortIntoRaidHomogeneousTableRows( VolumeCandidateInfo[] volumeCandidateInfo )
    {
        VolumeCandidateInfo vci = null;
        int vciRaidLevel = -1;
        int i, j;

        // validate incoming parameters
        if ( null == volumeCandidateInfo )
        {
            return;
        }

        // create convenience and initialize to empty
        int numberOfRaidLevels = m_SupportedRAIDLevels.length;
        Vector[] hetherogeneousTableRows = new Vector[numberOfRaidLevels];
        for ( i = 0; i < numberOfRaidLevels; i++ )
        {
            hetherogeneousTableRows[i] = new Vector( 0, 1 );
        }

        // copy table rows from collection into corresponding vectors by RAID level
        for ( i = 0; i < volumeCandidateInfo.length; i++ )
        {
            vci = volumeCandidateInfo[i];
            vciRaidLevel = vci.getRaidLevel().getValue();
            for ( j = 0; j < numberOfRaidLevels; j++ )
            {
                if ( m_SupportedRAIDLevels[j].getValue() == vciRaidLevel )
                {
                    hetherogeneousTableRows[j].addElement( new VolumeCandidateJTableRow( vci ) );
                    break; // break out of for loop!!
                }
            }
        }

        // copy hetherogeneous vectors into homogeneous arrays before returning
        for ( i = 0; i < numberOfRaidLevels; i++ )
        {
            hetherogeneousTableRows[i].trimToSize();
            m_RAIDHomogeneousTableRows[i] = new VolumeCandidateJTableRow[hetherogeneousTableRows[i].size()];
            hetherogeneousTableRows[i].copyInto( m_RAIDHomogeneousTableRows[i] );
        }
    } // sortIntoRaidHomogeneousTableRows
}
