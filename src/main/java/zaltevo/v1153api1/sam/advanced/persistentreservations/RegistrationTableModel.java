package zaltevo.v1153api1.sam.advanced.persistentreservations;

import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.PRegistrant;

import java.util.Arrays;
import java.util.Vector;

/**
 * Basic table model for the registration table.
 */
class RegistrationTableModel extends SortEnabledTableModel
{

	/**
	 * The decoder responsible for table column configuration.
	 */
	private PersistentReservationsDecoder m_Decoder;

	/**
	 * The decoded registrant entries shown in the table.
	 */
	private Vector m_DecodedRegistrants;

	public RegistrationTableModel(PersistentReservationsDecoder decoder, Object[] decodedRegistration)
	{
		m_Decoder = decoder;
		decodeRegistrants(decodedRegistration);
	}

	/**
	 * Table method that returns the number of columns in the table.
	 * 
	 * @return the number of columns in the table
	 */
	public int getColumnCount()
	{
		return m_Decoder.getRegistrationColumnCount();
	}

	/**
	 * Table method that returns the data in the specified column for the specified entry.
	 * 
	 * @param column the column from which to return the data
	 * @return data in table entries
	 * @exception ArrayIndexOutOfBoundsException
	 *                invalid column
	 */
	public Object getColumnAt(Object tableEntry, int column) throws ArrayIndexOutOfBoundsException
	{
		Object[] data = (Object[])tableEntry;
		return data[column];
	}

	/**
	 * Table method that returns the name of the specified column.
	 * 
	 * @param column the column from which to return the name
	 * @return the name of the specified column
	 */
	public String getColumnName(int column)
	{
		return m_Decoder.getRegistrationColumnName(column);
	}

	/**
	 * Table method that returns the class type of the specified column.
	 * 
	 * @param column for which the class name is returned
	 * @return the object class name for the specified column
	 */
	public Class getColumnClass(int column)
	{
		return m_Decoder.getRegistrationColumnClass(column);
	}

	/**
	 * Updates the data in the model.
	 * 
	 * @param newDecodedRegistration
	 */
	public void resetData(Object[] newDecodedRegistration)
	{
		decodeRegistrants(newDecodedRegistration);
	}

	/**
	 * Decodes the array of persistent reservations and populates the table with the 
	 * decoded registrants.
	 * @param decodedRegistration decoded persistent reservations
	 */
	private void decodeRegistrants(Object[] decodedRegistration)
	{
		PRegistrant[] registrants;
		if (decodedRegistration != null)
		{
			registrants = (PRegistrant[]) decodedRegistration[PersistentReservationsDecoder.COL_REGISTRANTS];
		}
		else
		{
			registrants = new PRegistrant[0];
		}

		m_DecodedRegistrants = new Vector(registrants.length);
		for (int i = 0; i < registrants.length; i++)
		{
			m_DecodedRegistrants.addElement(m_Decoder.decodeRegistrationEntry(registrants[i], decodedRegistration));
		}
		setData(Arrays.asList(m_DecodedRegistrants.toArray()));

	}

}
