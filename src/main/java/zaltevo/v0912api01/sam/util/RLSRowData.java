package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.symbol.RLSData;

/** RLSRowData uses the passed in RLSData instance to populate its super instance.
	This is done so that factory methods in the RLSInfo class can return data that
	is used to populate the RLSDialog. It adds the device type and the display
	data shown for the row.
*/
public class RLSRowData extends RLSData
{
	public static final int RLS_NO_TYPE = -1;
	public static final int RLS_DRIVE = 0;
	public static final int RLS_ESM = 1;
	public static final int RLS_CONTROLLER = 2;
	private int m_Type;
	private String[] m_RowData;
	
	RLSRowData(RLSData rlsData, int type)
	{
		super(rlsData);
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
	public void setDisplayData(String[] rowData)
	{
		m_RowData = rowData;
	}
}
