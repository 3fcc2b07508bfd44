package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.symbol.RLSData;

/**
	 * This class just a shell that Basically just extends RLSData
	 * and adds a entry for a seperate display array and a type
	 * which will let us know what we are dealing with
	 *
	 */
	public class RLSRowData extends RLSData
	{

		public static final int RLS_NO_TYPE = -1;
		public static final int RLS_DRIVE = 0;
		public static final int RLS_ESM = 1;
		public static final int RLS_CONTROLLER = 2;

		private int m_Type;
		
		private String[] m_RowData;

		RLSRowData( RLSData data, int type )
		{
			super( data );
			m_Type = type;
		}

		public int getType()
		{
			return( m_Type );
		}

		public String[] getDisplayData()
		{
			return( m_RowData );
		}

		public void setDisplayData( String[] rowData )
		{
			m_RowData = rowData;
		}

	}
