/*
 * Table model for a list of registrants. The shared decoder turns each Registrant into an Object[]
 * row and also supplies the column count, names and classes, so rows and headers stay aligned. The
 * rows go to the sort-enabled base class through setData, and getColumnAt reads cells back from
 * them by position.
 */
package zaltevo.v0912api03.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.symbol.Registrant;

import java.util.Vector;

class RegistrationTableModel extends SortEnabledTableModel
{
	private PersistentReservationsDecoder m_Decoder;
	private Vector m_DecodedRegistrants;
	
	public RegistrationTableModel(
		PersistentReservationsDecoder decoder,
		Registrant[] registrants,
		StorageArrayInfo storageArrayInfo)
	{
		m_Decoder = decoder;
		
		decodeRegistrants(registrants, storageArrayInfo);
	}
	
	public int getColumnCount()
	{
		return m_Decoder.getRegistrationColumnCount();
	}
	
	/**
	 * Cells are read by position with no check, so the decoder's registration column count must
	 * not exceed the length of the rows it produces; otherwise ArrayIndexOutOfBoundsException is
	 * thrown.
	 */
	public Object getColumnAt(Object rowData, int columnNumber) 
		throws ArrayIndexOutOfBoundsException
	{
		Object[] row = (Object[])rowData;
	
		return row[columnNumber];
	}
	
	public String getColumnName(int columnNumber)
	{
		return m_Decoder.getRegistrationColumnName(columnNumber);
	}
       
	public Class getColumnClass(int columnNumber)
	{
		return m_Decoder.getRegistrationColumnClass(columnNumber);
	}
	
	/**
	 * Set the data for this table
	 */
	public void resetData(Registrant[] registrants, StorageArrayInfo storageArrayInfo)
	{
		// Replaces every row instead of merging; a zero-length array gives an empty table.
		decodeRegistrants(registrants, storageArrayInfo);
	}
	
	/**
	 * decode the data
	 *
	 * @param registrants to be decoded
	 */
	private void decodeRegistrants(
		Registrant[] registrants,
		StorageArrayInfo storageArrayInfo)
	{
		// allocate enough entries for this array of registrants
		m_DecodedRegistrants = new Vector(registrants.length);
		
		// Rows keep the input order, one per registrant. A null array fails earlier, at
		// registrants.length.
		for (int i = 0; i < registrants.length; i++)
		{
			m_DecodedRegistrants.addElement(m_Decoder.decodeRegistrationEntry(registrants[i], storageArrayInfo));
		}
		
		// generate the data array
		setData(m_DecodedRegistrants.toArray());
	}
}
