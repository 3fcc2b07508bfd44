package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.symbol.RAIDLevel;

import java.util.Vector;

/**
 * model for by drive count table
 */

class VolumeCandidateJTableModel
    extends SortEnabledTableModel
{
    // the current table of rows
    private VolumeCandidateJTableRow[] m_CurrentCandidateRows = null;

    // the RAID levels that this table model is associated with
    private RAIDLevel[] m_SupportedRAIDLevels = null;

    // the volume candidate rows, grouped per supported RAID level
    private VolumeCandidateJTableRow[][] m_RAIDHomogeneousTableRows = null;

    // the columns
    static final int GROUP_CAPACITY_COLUMN = 0;
    static final int DRIVE_COUNT_COLUMN = 1;
    static final int SPEED_COLUMN = 2;
    static final int DRIVE_TYPE_COLUMN = 3;
    static final int TRAY_LOSS_PROTECTION_COLUMN = 4;

    // the column headings
    private static String[] m_ColumnHeadings = {
        Resource.getString("BY_DRIVE_COUNT_JTABLE_GROUP_CAPACITY_COLUMN_HEADING"),
        Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_COUNT_COLUMN_HEADING"),
        Resource.getString("BY_DRIVE_COUNT_JTABLE_SPEED_COLUMN_HEADING"),
        Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_TYPE_COLUMN_HEADING"),
        Resource.getString("BY_DRIVE_COUNT_JTABLE_TRAY_LOSS_PROTECTION_COLUMN_HEADING")
    };

    /** 
    * @param candidateInfos the <code>VolumeCandidateInfo<code>s used to populate rows of the 
    *		model
    */
    protected VolumeCandidateJTableModel( VolumeCandidateInfo[] candidateInfos )
    {
	this( candidateInfos, CreateVolumeConstants.SUPPORTED_RAID_LEVELS );
    }

    /**
     * @param candidateInfos the <code>VolumeCandidateInfo<code>s used to populate rows of the 
    *		model
    * @param supportedRAIDLevels the RAID levels associated with this table model.
     */
    protected VolumeCandidateJTableModel( VolumeCandidateInfo[] candidateInfos, 
	    RAIDLevel[] supportedRAIDLevels )
    {
	boolean[] isPresent = new boolean[6];
	m_SupportedRAIDLevels = supportedRAIDLevels;
	// create a RAID level homogeneous array with the rows, in the order of the
	// supported RAID levels
	m_RAIDHomogeneousTableRows = new VolumeCandidateJTableRow[m_SupportedRAIDLevels.length][];

	// build the RAID level arrays
	sortIntoRaidHomogeneousTableRows( candidateInfos );

	// Fill in the isPresent array with all the RAID levels in the volume candidate infos,
	// then select the rows of the HIGHEST RAID level present by default
	for( int index = 0; index < isPresent.length; index++ )
	{
	    isPresent[index] = false;
	}

	for( int index = 0; index < candidateInfos.length; index++ )
	{
	    isPresent[candidateInfos[index].getRaidLevel().getValue()] = true;
	}

	for( int index = isPresent.length - 1; index >= 0; index-- )
	{
	    if( isPresent[index] )
	    {
		// set the RAID level
		setRaidLevel( index );
		break;
	    }
	}
    }

    /**
     * find the first RAID level that contains a volume candidate info. Return that volume
     * candidate info.
     */
    public VolumeCandidateInfo getDefaultVolumeCandidateInfo()
    {
	int raidLevelCount = m_SupportedRAIDLevels.length;
	VolumeCandidateInfo defaultVolumeCandidateInfo = null;
	for( int index = 0; index < raidLevelCount; index++ )
	{
	    defaultVolumeCandidateInfo = getVolumeCandidateInfoFor( m_SupportedRAIDLevels[index].getValue() );
	    if( null != defaultVolumeCandidateInfo )
	    {
		break;
	    }
	}
	return defaultVolumeCandidateInfo;
    }

    /**
     * get a volume candidate info that of the passed in RAID level, or return null if one could
     * not be found.
     */
    public VolumeCandidateInfo getVolumeCandidateInfoFor( int raidLevel )
    {
	VolumeCandidateJTableRow[] array = null;
	VolumeCandidateInfo returnValue = null;
	int raidArraysLength = 0;
	if( null != m_RAIDHomogeneousTableRows )
	{
	    // find the correct entry
	    raidArraysLength = m_RAIDHomogeneousTableRows.length;
	    WHILE_LOOP:
	    for( int index = 0; index < raidArraysLength; index++ )
	    {
		array = m_RAIDHomogeneousTableRows[index];
		if( 0 == array.length )
		{
		    continue;
		}
		else
		{
		    if( array[0].getVolumeCandidateInfo().getRaidLevel().getValue() == raidLevel )
		    {
			returnValue = array[0].getVolumeCandidateInfo();
			break WHILE_LOOP;
		    }
		}
	    }
	}
	return returnValue;
    }
	
    public String getColumnName( int columnIndex )
    {
	return m_ColumnHeadings[columnIndex];
    }

    public Class getColumnClass( int column )
    {
	Class returnValue = m_ColumnHeadings[0].getClass();
	if( ( this.m_CurrentCandidateRows != null ) && ( column >= 0 ) )
	{
	    returnValue = m_CurrentCandidateRows[0].getValueAt( column ).getClass();
	}
	return returnValue;
    }

    /**
    * inherited from SortEnabledTableModel
    */
    public Object getColumnAt( Object rowObject, int column )
    {
	return ((VolumeCandidateJTableRow)rowObject).getValueAt( column );
    }

    public int getColumnCount()
    {
	return m_ColumnHeadings.length;
    }

    public Object getRenderedValueAt( int row, int column )
    {
	VolumeCandidateJTableRow rowObject = (VolumeCandidateJTableRow)getObjectAtRow( row );
	return rowObject.getRenderedObject( column );
    }

    /**
     * populate the table with the volume candidates that have raidLevel level. 
     */
    public void setRaidLevel( int raidLevel )
    {
	int raidArraysLength = m_RAIDHomogeneousTableRows.length;
	int filterRaidLevel = -1;
	VolumeCandidateJTableRow[] array = null;
	m_CurrentCandidateRows = null;
	for( int index = 0; index < raidArraysLength; index++ )
	{
	    array = m_RAIDHomogeneousTableRows[index];
	    if( array.length > 0 )
	    {
		filterRaidLevel = array[0].getRAIDLevel().getValue();
		if( raidLevel == filterRaidLevel )
		{
		    m_CurrentCandidateRows = array;
		    break;
		}
	    }
	}
	setData( m_CurrentCandidateRows );
    }

    private void sortIntoRaidHomogeneousTableRows( VolumeCandidateInfo[] volumeCandidateInfos )
    {
	Vector[] vectorArray = null;
	int raidLevelsLength = -1;
	int sourceRaidLevel = -1;
	if( volumeCandidateInfos == null )
	{
	    return;
	}

	raidLevelsLength = m_SupportedRAIDLevels.length;
	vectorArray = new Vector[raidLevelsLength];

	for( int index = 0; index < raidLevelsLength; index++ )
	{
	    vectorArray[index] = new Vector( 0, 1 );
	}

	VolumeCandidateInfo current = null;
	for( int index = 0; index < volumeCandidateInfos.length; index++ )
	{
	    current = volumeCandidateInfos[index];
	    sourceRaidLevel = current.getRaidLevel().getValue();

	    // we have to check whether the sourceRaidLevel is supported by this model
	    for( int raidLevelsIndex = 0; raidLevelsIndex < raidLevelsLength; raidLevelsIndex++ )
	    {
		if( m_SupportedRAIDLevels[raidLevelsIndex].getValue() == sourceRaidLevel )
		{
		    vectorArray[raidLevelsIndex].addElement( new VolumeCandidateJTableRow( current ) );
		    break;
		}
	    }
	}
	
	Vector currentRaidVector = null;
	for( int index =0; index < raidLevelsLength; index++ )
	{
	    currentRaidVector = vectorArray[index];
	    currentRaidVector.trimToSize();
	    m_RAIDHomogeneousTableRows[index] = new VolumeCandidateJTableRow[currentRaidVector.size()];
	    currentRaidVector.copyInto( m_RAIDHomogeneousTableRows[index] );
	}
    }
}
