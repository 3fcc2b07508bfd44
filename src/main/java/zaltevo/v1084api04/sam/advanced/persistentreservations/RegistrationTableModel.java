package zaltevo.v1084api04.sam.advanced.persistentreservations;

import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.symbol.PRegistrant;

import java.util.Arrays;
import java.util.Vector;

/**
 * The RegistrationTableModel represents the data (registration information)
 * to be used in the JTable which displays the Registration information.
 *
 */

class RegistrationTableModel
	extends SortEnabledTableModel
{
	private PersistentReservationsDecoder m_Decoder;

	private Vector m_DecodedRegistrants;

	/**
	 * The constructor for the RegistrationTableModel with the instance of
	 * the decoder.
	 *
	 * @param decoder The instance of PersistentReservationDecoder which decodes
	 *                the data (volume and registration information)
	 * @param data	  The array of Objects which contains the data needed
	 *                for decoding.
	 *
	 */
	public RegistrationTableModel( PersistentReservationsDecoder decoder,
								   Object[] data)
	{
		m_Decoder = decoder;
		decodeRegistrants(data);
	}

	/**
	 * Returns the number of columns specified in the decoder.
	 */
	public int getColumnCount()
	{
		return m_Decoder.getRegistrationColumnCount();
	}

	/**
	 * Returns the column data at the specified column (column) for the specified row
	 * in the decoded information.
	 *
	 * @param row   The object from the JTable, expected to be an Array of Objects
	 * @param column The column number for which the data to be retrieved.
	 */
	public Object getColumnAt(Object row, int column)
		throws ArrayIndexOutOfBoundsException
	{
		return ((Object[])row)[column];
	}

	/**
	 * Returns the name at column.
	 *
	 * @param column The column number.
	 */
	public String getColumnName( int column)
	{
		return m_Decoder.getRegistrationColumnName(column);
	}

	/**
	 * Returns the class at column.
	 *
	 * @param column The column number.
	 */
	public Class getColumnClass( int column)
	{
		return m_Decoder.getRegistrationColumnClass(column);
	}

	/**
	 * Resets the data using the parameters in the Object[] data.
	 */
	public void resetData(Object[] rowData)
	{
		decodeRegistrants(rowData);
	}

	/**
	 * Decodes the data (persistent reservation registrants) using parameters
	 * in the Object[] data.
	 */
	private void decodeRegistrants( Object[] rowData)
	{
		PRegistrant[] registrants;
		if (rowData != null)
		{
			registrants = (PRegistrant[])rowData[6];
		}
		else
		{
			registrants = new PRegistrant[0];
		}
		m_DecodedRegistrants = new Vector(registrants.length);

		for (int i = 0; i < registrants.length; i++)
		{
			m_DecodedRegistrants.addElement(m_Decoder.decodeRegistrationEntry(registrants[i], rowData));
		}
		setData(Arrays.asList(m_DecodedRegistrants.toArray()));
	}
}
