package zaltevo.v1140api12.sam.util;

import zaltevo.v1140api12.symbol.RLSData;

/**
 * Subclass of RLSData to add type and
 * to get the String[] for display data.
 * Needed because I am providing a sanity
 * check for controller/esm/drive and
 * because I wanted to return a String[]
 * for the display data.
 */
public class RLSRowData extends RLSData
{
	public static final int RLS_NO_TYPE = -1;
	public static final int RLS_DRIVE = 0;
	public static final int RLS_ESM = 1;
	public static final int RLS_CONTROLLER = 2;

	/** tag to drive, esm, or controller */
	private int m_Type;

	/** values containing data for the proper columns
	 * in the jtable containing this data. */
	private String[] m_RowData;

	RLSRowData( RLSData data, int type )
	{
		super( data );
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

	public void setDisplayData( String[] row )
	{
		m_RowData = row;
	}
}
