package zaltevo.v0912api01.sam.performancemonitor;

import zaltevo.v0912api01.shared.SortEnabledTableModel;

import java.text.DecimalFormat;

/**
*
* The PerfMonTableModel class is required by the JTable control.
*	
*/
class PerfMonTableModel extends SortEnabledTableModel
{
//
// Constants
//
	
    public final static int COLUMN_DEVICENAME		= 0;
	public final static int COLUMN_TOTALIOS			= 1;
	public final static int COLUMN_READPERCENT		= 2;
	public final static int COLUMN_CACHEHITS		= 3;
	public final static int COLUMN_KBPERSECOND		= 4;
	public final static int COLUMN_MAXKBPERSECOND	= 5;
	public final static int COLUMN_IOSPERSECOND		= 6;
	public final static int COLUMN_MAXIOSPERSECOND	= 7;
    
//
// Public Instance Functions
//

	public PerfMonTableModel( RowData m_TableData[] )
	{
		// Set data
		this.m_TableData	= m_TableData;
		m_FloatNumberFormatter	        = new DecimalFormat( Resource.getString( "FLOAT_FORMATTER_STRING" ) );
		m_IntNumberFormatter	        = new DecimalFormat( Resource.getString( "INTEGER_FORMATTER_STRING" ) );
		m_FloatNumberFormatterWithoutComma	= new DecimalFormat( Resource.getString( "FLOAT_FORMATTER_STRING_WITHOUT_COMMA" ) );
		m_IntNumberFormatterWithoutComma	= new DecimalFormat( Resource.getString( "INTEGER_FORMATTER_STRING_WITHOUT_COMMA" ) );
		
		setData( this.m_TableData );
	}
	
	/**
	 * Return information as to the Class for a particular column. Assume that 
     * all the columns have the same type of data repeated over and over again.
	 * 
	 * @param columnIndex	Table column we are checking.
	 * @return	Class which is used to hold the column objects.
	 *
	 */ 
	public Class getColumnClass( int columnIndex )
	{
	    Class result = null;
	    int rowIndex = 0;
			    
		// See if we can determine the class from the data itself.
	    if( m_TableData != null && m_TableData.length > 0 )
	        result = getValueAt( rowIndex, columnIndex ).getClass();
	    
	    // If we can't answer from the data then assume all columns are string.	        
	    else 
	    {
			if( stringClass == null )
				stringClass = classForName( "java.lang.String" );
			result = stringClass;
	    }
	    
	    return( result );
	}
	
	
	/**
	 * Returns the number of column objects in the table data
	 *
	 */
	public int getColumnCount()
	{
		return( m_ColumnHeadings.length );
	}


	/**
	 * Return the data for a particular column.
	 * 
	 * @param row	Row information that we are currently dealing with.
	 * @param column Column number of the entry.
	 * @return Object Value for the requested column, or null if the column does not exist.
	 *
	 */
	public Object getColumnAt( Object row, int column )
	{
		Object value = null;
	    	
		RowData tableData = ( RowData )row;
				
		switch( column )
		{
			case COLUMN_DEVICENAME:
			    value = new String( tableData.getDeviceName() );
				break;
					
			case COLUMN_TOTALIOS:
				value = new Long( tableData.getTotalIOs() );
				break;
					
			case COLUMN_READPERCENT:
				value = new Double( tableData.getReadPercentage() );
				break;
					
			case COLUMN_CACHEHITS:
				value = new Double( tableData.getCacheHitPercentage()) ;
				break;

			case COLUMN_KBPERSECOND:
				value = new Double( tableData.getCurrentKBperSecond());
				break;
					
			case COLUMN_MAXKBPERSECOND:
				value = new Double( tableData.getMaximumKBperSecond());
				break;
					
			case COLUMN_IOSPERSECOND:
				value = new Double( tableData.getCurrentIOsPerSecond() );
				break;
					
			case COLUMN_MAXIOSPERSECOND:
				value = new Double( tableData.getMaximumIOsPerSecond() );
				break;
		}
		
		return( value );
	}

	/**
	 * Return the formatted value for a particular column.
	 * 
	 * @param row	Row information that we are currently dealing with.
	 * @param column Column number of the entry.
	 * @return String Formatted value for the requested column, or null if the column does not exist.
	 *
	 */
	public String getFormattedValueAt( Object row, int column )
	{
		String formattedValue = null;
	    	
		RowData tableData = ( RowData )row;
				
		switch( column )
		{
			case COLUMN_DEVICENAME:
			    formattedValue = new String( tableData.getDeviceName() );
				break;
					
			case COLUMN_TOTALIOS:
				formattedValue = m_IntNumberFormatter.format( tableData.getTotalIOs() );
				break;
					
			case COLUMN_READPERCENT:
				formattedValue = m_FloatNumberFormatter.format( tableData.getReadPercentage() );
				break;
					
			case COLUMN_CACHEHITS:
				formattedValue = m_FloatNumberFormatter.format( tableData.getCacheHitPercentage() ) ;
				break;

			case COLUMN_KBPERSECOND:
				formattedValue = m_FloatNumberFormatter.format( ( tableData.getCurrentKBperSecond() ) );
				break;
					
			case COLUMN_MAXKBPERSECOND:
				formattedValue = m_FloatNumberFormatter.format( tableData.getMaximumKBperSecond() );
				break;
					
			case COLUMN_IOSPERSECOND:
				formattedValue = m_FloatNumberFormatter.format( tableData.getCurrentIOsPerSecond() );
				break;
					
			case COLUMN_MAXIOSPERSECOND:
				formattedValue = m_FloatNumberFormatter.format( tableData.getMaximumIOsPerSecond() );
				break;
		}
		
		return( formattedValue );
	}

			
	/**
	 * Return the value for a particular column, formatted with the
     * "without comma" formatters.
	 * 
	 * @param row	Row information that we are currently dealing with.
	 * @param column Column number of the entry.
	 * @return String Formatted value for the requested column, or null if the column does not exist.
	 *
	 */
	public String getFormattedValueWithoutCommaAt( Object row, int column )
	{
		String formattedValue = null;
	    	
		RowData tableData = ( RowData )row;
				
		switch( column )
		{
			case COLUMN_DEVICENAME:
			    formattedValue = new String( tableData.getDeviceName() );
				break;
					
			case COLUMN_TOTALIOS:
				formattedValue = m_IntNumberFormatterWithoutComma.format( tableData.getTotalIOs() );
				break;
					
			case COLUMN_READPERCENT:
				formattedValue = m_FloatNumberFormatterWithoutComma.format( tableData.getReadPercentage() );
				break;
					
			case COLUMN_CACHEHITS:
				formattedValue = m_FloatNumberFormatterWithoutComma.format( tableData.getCacheHitPercentage() ) ;
				break;

			case COLUMN_KBPERSECOND:
				formattedValue = m_FloatNumberFormatterWithoutComma.format( ( tableData.getCurrentKBperSecond() ) );
				break;
					
			case COLUMN_MAXKBPERSECOND:
				formattedValue = m_FloatNumberFormatterWithoutComma.format( tableData.getMaximumKBperSecond() );
				break;
					
			case COLUMN_IOSPERSECOND:
				formattedValue = m_FloatNumberFormatterWithoutComma.format( tableData.getCurrentIOsPerSecond() );
				break;
					
			case COLUMN_MAXIOSPERSECOND:
				formattedValue = m_FloatNumberFormatterWithoutComma.format( tableData.getMaximumIOsPerSecond() );
				break;
		}
		
		return( formattedValue );
	}

			
	/**
	 * Return the label for a particular column.
	 * 
	 * @param column Column number we are check the label for.
	 * @return String Label for the column.
	 *
	 */ 
	public String getColumnName( int column )
	{
		return( m_ColumnHeadings[column] );
	}

//	
//	Helper Functions
//

	   
	static Class classForName( String typeName )
	{
		try
		{
			return(Class.forName( typeName ) );
		}
		catch( ClassNotFoundException ex )
		{
			throw (new NoClassDefFoundError( ex.getMessage() ) );
		}
	}
	
//
//	Attributes
//

	static Class stringClass;										
	
	private final String m_ColumnHeadings[] = 
	{
		Resource.getString( "PERF_DATA_TABLE_COLUMN_DEVICENAME_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_TOTALIOS_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_READPERCENT_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_CACHEHITS_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_KBPERSECOND_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_MAXKBPERSECOND_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_IOSPERSECOND_HEADER" ),
		Resource.getString( "PERF_DATA_TABLE_COLUMN_MAXIOSPERSECOND_HEADER" )
	};

	private RowData m_TableData[] = null;
	private DecimalFormat m_FloatNumberFormatter;
	private DecimalFormat m_IntNumberFormatter;
	private DecimalFormat m_FloatNumberFormatterWithoutComma;
	private DecimalFormat m_IntNumberFormatterWithoutComma;
}
