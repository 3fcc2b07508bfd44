package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.symbol.RAIDLevel;

import java.util.Vector;

//--------------------------------------------------------------------------------   
/**
 * model for RAID level selection and creation table.
 *
 */
class VolumeCandidateJTableModel extends SortEnabledTableModel
{

    private VolumeCandidateJTableRow[] m_CurrentCandidateRows;
    private RAIDLevel[] m_SupportedRAIDLevels;
    private VolumeCandidateJTableRow[][] m_RAIDHomogeneousTableRows;

    //static variable for the indexing into the column of the table model.
    static final int GROUP_CAPACITY_COLUMN = 0;
    static final int DRIVE_COUNT_COLUMN = 1;
    static final int SPEED_COLUMN = 2;
    static final int DRIVE_TYPE_COLUMN = 3;
    static final int TRAY_LOSS_PROTECTION_COLUMN = 4;

    private static String[] m_ColumnHeadings =
    {
        Resource.getString("BY_DRIVE_COUNT_JTABLE_GROUP_CAPACITY_COLUMN_HEADING"),
        Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_COUNT_COLUMN_HEADING"),
        Resource.getString("BY_DRIVE_COUNT_JTABLE_SPEED_COLUMN_HEADING"),
        Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_TYPE_COLUMN_HEADING"),
        Resource.getString("BY_DRIVE_COUNT_JTABLE_TRAY_LOSS_PROTECTION_COLUMN_HEADING")
    };

    //--------------------------------------------------------------------------------   
    /**
     * constructor for the table, initalizes the table data model.
     * This constructor uses the CreateVolumeConstants to determine the supported RAID levels
     * 
     * @param VolumeCandidateInfo volumeCandidateInfo[] : volume candidiates to be displayed in the table
     */
    protected VolumeCandidateJTableModel(VolumeCandidateInfo volumeCandidateInfo[])
    {
        this( volumeCandidateInfo, CreateVolumeConstants.SUPPORTED_RAID_LEVELS );
    }
    //--------------------------------------------------------------------------------   

    //--------------------------------------------------------------------------------   
    /**
     * constructor for the table, initalizes the table data model
     * 
     * @param VolumeCandidateInfo volumeCandidateInfo[] : volume candidiates to be displayed in the table
     * @param RAIDLevel[] supportedRAIDLevels : supported RAID levels to be displayed in the table
     */
    protected VolumeCandidateJTableModel(VolumeCandidateInfo volumeCandidateInfo[],
        RAIDLevel[] supportedRAIDLevels )
    {
        // one flag per RAID level value 0..5
        boolean[] raidLevelsPresent = new boolean[6];

        m_SupportedRAIDLevels = supportedRAIDLevels;
        m_RAIDHomogeneousTableRows = new VolumeCandidateJTableRow[m_SupportedRAIDLevels.length][];

        sortIntoRaidHomogeneousTableRows( volumeCandidateInfo );

        for ( int r = 0; r < raidLevelsPresent.length; ++r )
        {
            raidLevelsPresent[r] = false;
        }

        for ( int i = 0; i < volumeCandidateInfo.length; ++i )
        {
            RAIDLevel rl = volumeCandidateInfo[i].getRaidLevel();

            raidLevelsPresent[ rl.getValue() ] = true;
        }

        //find the largest value in raidLevelsPresent array
        // and set that RAID level to be the current one,
        // because it's highest, we need to do this backwards.
        // This so we show the default level selection, which
        // is the highest RAID level present in the results.
        for ( int i = raidLevelsPresent.length-1; i >= 0; i-- )
        {
            if ( raidLevelsPresent[i] && null != getVolumeCandidateInfoFor( i ) )
            {
                setRaidLevel( i );
                break;
            }
        }

    }
    //--------------------------------------------------------------------------------   

    //--------------------------------------------------------------------------------   
    /**
     * returns the first volume candidate found, searching the supported RAID levels in order,
     * or null if no candidates exist for any supported RAID level
     */
    public VolumeCandidateInfo getDefaultVolumeCandidateInfo()
    {
        final int numOfSupportedRLs = m_SupportedRAIDLevels.length;
        VolumeCandidateInfo sci = null;
        for ( int i = 0; i < numOfSupportedRLs; i++ )
        {
            sci = getVolumeCandidateInfoFor( m_SupportedRAIDLevels[i].getValue() );
            if ( null != sci )
            {
                break;
            }
        }
        return sci;
    }
    //--------------------------------------------------------------------------------   
    //--------------------------------------------------------------------------------   
    /**
     * returns null if no candidates exist for the given RAID level
     *
     * @param int raidLevel - RAID level of the candidate desired, or null if candidate does not
     *      exist for that RAID level.
     */
    public VolumeCandidateInfo getVolumeCandidateInfoFor( int raidLevel )
    {
        VolumeCandidateJTableRow[] tableRows = null;
        VolumeCandidateInfo volCandInfo = null;

        if ( null != m_RAIDHomogeneousTableRows )
        {
            final int levels = m_RAIDHomogeneousTableRows.length;
            for ( int level = 0; level < levels; level++ )
            {
                tableRows = m_RAIDHomogeneousTableRows[level];
                if ( 0 == tableRows.length )
                {
                    continue;
                }
                if ( tableRows[0].getVolumeCandidateInfo().getRaidLevel().getValue() == raidLevel )
                {
                    volCandInfo = tableRows[0].getVolumeCandidateInfo();
                    break;
                }
            }
        }
        return volCandInfo;
    }
    //--------------------------------------------------------------------------------   
    //--------------------------------------------------------------------------------   
    /**
     * gets the column title for the column of the table
     * in other words, the column heading
     *
     * @param int column : column of the desired table to return
     * @return String : the column name of column of the table
     */
    public String getColumnName( int column )
    {
        return m_ColumnHeadings[column];
    }
    //--------------------------------------------------------------------------------   

    //--------------------------------------------------------------------------------   
    /**
     * returns the class of the given column
     *
     * @param int column : column of the desired table to return
     * @return Class : the class of the passed column
     */
    public Class getColumnClass( int column )
    {
        //simple, returns the class of the object in the passed column of the first row.
        // If a table can have different class objects for different rows
        // than this needs to be modified.
        Class theClass = m_ColumnHeadings[GROUP_CAPACITY_COLUMN].getClass();

        if ( m_CurrentCandidateRows != null && column >= 0 )
        {
            theClass = m_CurrentCandidateRows[GROUP_CAPACITY_COLUMN].getValueAt(column).getClass();
        }
        return theClass;
    }
    //--------------------------------------------------------------------------------   

    //--------------------------------------------------------------------------------   
    /**
     * gets the column at the given column and row of the table
     *
     * @param Object object : object of the row (should be a TableRowInfoObject, probably) of the table
     * @param int column : column 
     *
     * @return Object : the object at the location specified by the two parameters
     */
    public Object getColumnAt( Object row, int column )
    {
        Object columnVal;

        columnVal = ((VolumeCandidateJTableRow)row).getValueAt( column );

        return columnVal;
    }
    //--------------------------------------------------------------------------------   

    //--------------------------------------------------------------------------------   
    /**
     *
     *  @return int:  the number of columns in the table
     */
    public int getColumnCount()
    {
        return m_ColumnHeadings.length;
    }
    //--------------------------------------------------------------------------------   

    //--------------------------------------------------------------------------------   
    /**
     * gets the rendered value for the spcified cell in the table
     * rows must be viewed from a row index
     * 
     * @param int row: row index of the row to return from the table
     * @param int column: column index of the row to return from the table
     *
     * @return the value of the cell at the specified row and column of the table.
     */
    public Object getRenderedValueAt( int row, int column )
    {
        return ((VolumeCandidateJTableRow)getObjectAtRow(row)).getRenderedObject( column );
    }
    //--------------------------------------------------------------------------------   


    //--------------------------------------------------------------------------------  
    /**
     * set the current RAID level (should match what's in the array, but may not match).
     *
     * @param int raidLevel : raid level wanted to be set the table to display.
     */
    public void setRaidLevel( int raidLevel )
    {
        VolumeCandidateJTableRow[] rows = null;
        int rl;
        final int rows_len = m_RAIDHomogeneousTableRows.length;

        m_CurrentCandidateRows = null;
        for ( int r = 0; r < rows_len; r++ )
        {
            rows = m_RAIDHomogeneousTableRows[r];
            if ( rows.length > 0 )
            {
                rl = rows[0].getRAIDLevel().getValue();
                if ( raidLevel == rl )
                {
                    m_CurrentCandidateRows = rows;
                    break;
                }
            }
        }
        setData( m_CurrentCandidateRows );
        return;
    }
    //--------------------------------------------------------------------------------  

    //--------------------------------------------------------------------------------  
    /**
     * allocate VolumeCandidateJTableRows for each supported RAID level and store them
     * in m_RAIDHomogeneousTableRows.  Allocate this way, because that this way
     * the table model should be able to change all supported RAID levels at the same
     * time, so a model change event only needs to be fired when the raid level changes.
     */
    private void sortIntoRaidHomogeneousTableRows( VolumeCandidateInfo[] volumeCandidateInfos )
    {
        RAIDLevel rl = null;
        final int rl_len = m_SupportedRAIDLevels.length;
        Vector[] v_ary = null;

        if ( volumeCandidateInfos == null )
        {
            return;
        }

        v_ary = new Vector[rl_len];
        for ( int i = 0; i < rl_len; i++ )
        {
            v_ary[i] = new Vector( 0, 1 );
        }

        for ( int i = 0; i < volumeCandidateInfos.length; i++ )
        {
            VolumeCandidateInfo vci = volumeCandidateInfos[i];

            rl = vci.getRaidLevel();
            int rlVal = rl.getValue();

            for ( int inL = 0; inL < rl_len; inL++ )
            {
                if ( m_SupportedRAIDLevels[inL].getValue() == rlVal )
                {
                    v_ary[inL].addElement( new VolumeCandidateJTableRow( vci ) );
                    break;
                }
            }
        }
        for ( int i = 0; i < rl_len; i++ )
        {
            v_ary[i].trimToSize();
            m_RAIDHomogeneousTableRows[i] = new VolumeCandidateJTableRow[v_ary[i].size()];
            v_ary[i].copyInto( m_RAIDHomogeneousTableRows[i] );
        }
    }
}
//--------------------------------------------------------------------------------   
// End of VolumeCandidateJTableModel
//--------------------------------------------------------------------------------
