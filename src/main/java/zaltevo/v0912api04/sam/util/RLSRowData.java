package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.symbol.RLSData;

/**
 * <p>
 * <code>RLSRowData</code> is an extension of RLSData that also keeps the
 * device type and the row data to be displayed.
 * </p>
 *
 * @see RLSData
 */ 

public class RLSRowData extends RLSData {

	public static final int RLS_NO_TYPE = -1;
	public static final int RLS_DRIVE = 0;
	public static final int RLS_ESM = 1;
	public static final int RLS_CONTROLLER = 2;

	// Instance variables
	private int m_Type;
	private String[] m_RowData;

	/**
	 * <p>
	 * Constructs an RLSRowData object.
	 * <p>
	 */
	RLSRowData(RLSData rlsData, int type) {

		super(rlsData);
		this.m_Type = type;

	} // Constructor

	/**
	 * This is the accessor for the type for the RLS data.
     * @return int the type of the RLS data.
     */
	public int getType() {
		return m_Type;
	}

	/**
	 * <p>
	 * Returns the row data to be displayed.
	 * <p>
	 */
	public String[] getDisplayData() {
		return m_RowData;
	}

	/**
	 * <p>
	 * Sets the row data to be displayed.
	 *	</p>
	 *
	 * @param rowData 
	 */                                                                 
	public void setDisplayData(String[] rowData) {
		m_RowData = rowData;
	}

} // RLSRowData
