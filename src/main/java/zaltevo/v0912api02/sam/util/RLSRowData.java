package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.symbol.RLSData;

public class RLSRowData extends RLSData
{
	//--------------------------------------

	public static final int RLS_NO_TYPE = -1;
	public static final int RLS_DRIVE = 0;
	public static final int RLS_ESM = 1;
	public static final int RLS_CONTROLLER = 2;

	//--------------------------------------

	/** Stores whether this ROW is a Drive, Esm, or Controller **/
	private int m_Type;

	/** Stores the text data for display **/
	private String m_RowData [];

	//--------------------------------------
	//--------------------------------------
	//--------------------------------------

	RLSRowData(RLSData theRLSData, int theType)
	{
			super(theRLSData);

			m_Type = theType;
	}

	//--------------------------------------
	//--------------------------------------

	public int getType()
	{
		return m_Type;
	}

	//--------------------------------------

	/**
	***  Get row data - get the cooked data for display
	**/
	public String [] getDisplayData()
	{
			return m_RowData;
	}

	//--------------------------------------

	/**
	***  Set row data - set the cooked data for display
	**/
	public void setDisplayData(String displayData [])
	{
			m_RowData = displayData;
	}

	//--------------------------------------
	//--------------------------------------
	//--------------------------------------
}
