package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.symbol.RLSData;

// This is the enhanced sortable analog to RLSData
public class RLSRowData extends RLSData
{
	// RLS_NO_TYPE is used for rows that do not describe a device (title, header and channel rows)
	public static final int RLS_NO_TYPE = -1;
	public static final int RLS_DRIVE = 0;
	public static final int RLS_ESM = 1;
	public static final int RLS_CONTROLLER = 2;
	
	// RLS Data members
	private int m_Type;

	// Displayed elements to be used to populate a JTable
	private String[] m_RowData;

	RLSRowData( RLSData rlsData, int type )
	{	
		super( rlsData );
		
		m_Type = type;
	}

	public int getType()
	{
		return m_Type;
	}

	public String[] getDisplayData()
	{
		return m_RowData;
	}

	public void setDisplayData( String[] rowData )
	{
		m_RowData = rowData;
	}
}
