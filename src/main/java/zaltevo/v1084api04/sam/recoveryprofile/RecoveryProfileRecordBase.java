package zaltevo.v1084api04.sam.recoveryprofile;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * this class contains the information about the recordbase.
 * 
 */
abstract class RecoveryProfileRecordBase
	implements Serializable {

	static final String EOL = System.getProperty("line.separator");

	static final String COMMA = ",";

	static final String DOUBLE_QUOTES = "\"";

	protected static final String EMPTY = DOUBLE_QUOTES + DOUBLE_QUOTES;

	/**
	 * static instance of "missing".
	 */
	protected static final String MISSING_RECORD = "Missing";

	/**
	 * sets the record to missing.
	 */
	protected boolean m_Missing;

	/**
	 * contains the string of the missing record.
	 */
	protected String m_StringBad = "";

	/**
	 * contains the string of the current record.
	 */
	protected String m_StringGood = "";

	/**
	 * Returns a table of differences between this and a second table.
	 * @param table
	 * @param second
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Hashtable buildDifferencesTable(Hashtable table, Hashtable second) {
		Object keyFirst = null;
		Object keySecond = null;
		RecoveryProfileRecordBase baseFirst = null;
		RecoveryProfileRecordBase baseSecond = null;
		/** differences list of differences between the volume collection and second collection. */
		Hashtable differences = new Hashtable();
		/** Copy of second; ends up holding the entries of second that are not part of table. */
		Hashtable unmatched = (Hashtable) second.clone();
		// Go through each of the first tables elements to see if they are in both lists.
		for (Iterator i = table.keySet().iterator(); i.hasNext();) {
			keyFirst = i.next();
			if (unmatched.containsKey(keyFirst)) {
				unmatched.remove(keyFirst);
				baseFirst = (RecoveryProfileRecordBase) table.get(keyFirst);
				baseSecond = (RecoveryProfileRecordBase) second.get(keyFirst);
				// Only records that differ are saved in differences.
				if (!baseFirst.equals(baseSecond)) {
					differences.put(keyFirst, baseFirst.getDifferences(baseSecond));
				}
			} else {
				baseFirst = (RecoveryProfileRecordBase) table.get(keyFirst);
				baseFirst.m_Missing = true;
				differences.put(keyFirst, baseFirst);
			}
		}
		// Add the remaining unmatched items to the differences list.
		for (Iterator i = unmatched.keySet().iterator(); i.hasNext();) {
			keySecond = i.next();
			differences.put(keySecond, unmatched.get(keySecond));
		}
		return differences;
	}

	/**
	 * sets the collection to "missing".
	 * @param collection a collection of RecoveryProfileRecord
	 */
	public void setMissing(Hashtable collection) {
		Object key = null;
		RecoveryProfileRecordBase baseFirst = null;
		for (Iterator i = collection.keySet().iterator(); i.hasNext();) {
			key = i.next();
			baseFirst = (RecoveryProfileRecordBase) collection.get(key);
			baseFirst.m_Missing = true;
		}
	}

	public boolean isEqualTo(Hashtable table, Hashtable second) {
		if (table.size() == second.size()) {
			for (Iterator i = table.keySet().iterator(); i.hasNext();) {
				Object key = i.next();
				if (second.containsKey(key)) {
					if (!table.get(key).equals(second.get(key))) {
						return false;
					}
				} else {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	protected String buildString(Hashtable table) {
		Object key = null;
		RecoveryProfileRecordBase record = null;
		StringBuffer buff = new StringBuffer();
		for (Iterator i = table.keySet().iterator(); i.hasNext();) {
			key = i.next();
			record = (RecoveryProfileRecordBase) table.get(key);
			buff.append(record.buildCSVString());
		}
		return buff.toString();
	}

	/**
	 * to check the equality of the objects.
	 * @param object to be compared
	 * @return status
	 */
	@Override
	public boolean equals(Object object) {
		// self check
		if (this == object) {
			return true;
		}
		if ((object == null) || (getClass() != object.getClass())) {
			return false;
		}
		return true;
	}

	/**
	 * Return a new recovery profile record that contains the differences between this record and the  passed in record. 
	 * @param second
	 * @return RecoveryProfileRecordBase
	 */
	RecoveryProfileRecordBase getDifferences(RecoveryProfileRecordBase second) {
		return second;
	}

	/**
	 * @return a string which is a CSV record.
	 */
	public String buildCSVString() {
		if (m_Missing) {
			return m_StringBad;
		} else {
			return m_StringGood;
		}
	}


}
