package zaltevo.v0912api04.sam.recoveryprofile;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * 
 * RecoveryProfileRecordBase offers useful primitives and build methods
 * to easily build an output string for a recovery profile record and expand
 * it further with more inner records as appropriate. Contents of a record include
 * comparison of this record to the other profile records to yield text output of all missing and changed inner object info.
 * The record also includes output of its profile data to a csv string.
 *
 */
abstract class RecoveryProfileRecordBase implements Serializable {

	static final String EOL		= System.getProperty("line.separator");
	static final String COMMA       = ",";
	static final String DOUBLE_QUOTES   = "\"";
	protected static final String EMPTY = DOUBLE_QUOTES + DOUBLE_QUOTES;
	protected static final String MISSING_RECORD = "Missing";
	protected boolean m_Missing; // set when the record has no counterpart in the compared table
	protected String	m_StringBad = "";
	protected String	m_StringGood = "";

    /**
     * buildDifferencesTable compares the records of one table to those of another
     * @param a the source hashTable 
     * @param b the target hashtable
     * @return a hashtable containing all records that differ between the two tables.
     *
     * Records found in both tables are put only if they differ, as returned by getDifferences.
     * Records only in the source are marked missing; records only in the target are copied
     * from the target.
     *
     */	
	public Hashtable buildDifferencesTable(Hashtable a, Hashtable b) {
		Hashtable changedTable = new Hashtable();
		Hashtable targetClone =  (Hashtable)b.clone();
		RecoveryProfileRecordBase aRecord = null;
		RecoveryProfileRecordBase bRecord = null;
		
		for(Iterator i1 = a.keySet().iterator(); i1.hasNext(); ) {
			Object aKey = i1.next();
			
			if ( targetClone.containsKey(aKey) ) {	//shared object in both tables
				targetClone.remove(aKey);
				aRecord  = (RecoveryProfileRecordBase)a.get(aKey);
				bRecord  = (RecoveryProfileRecordBase)b.get(aKey);
				if ( ! aRecord.equals(bRecord))  {
					changedTable.put(aKey, aRecord.getDifferences(bRecord));
				}
			}else {	//include misc missing record
				aRecord = (RecoveryProfileRecordBase)a.get(aKey);
				aRecord.m_Missing = true;
				changedTable.put(aKey, aRecord);
			}
		}
		for(Iterator i2 = targetClone.keySet().iterator(); i2.hasNext(); ) {
			Object bKey = i2.next();
			changedTable.put(bKey, targetClone.get(bKey));
		}
		return(changedTable);
	}
	public void setMissing(Hashtable ht) {
		for(Iterator i = ht.keySet().iterator(); i.hasNext(); ) {
			final RecoveryProfileRecordBase profileRecord = (RecoveryProfileRecordBase)ht.get(i.next());
			profileRecord.m_Missing = true;
		}
	}
	/**
	 * Hash tables that are nearly equal in membership are NOT equal if 
	 * at a minimum a given key does not exist or if a given entry 
	 * corresponding to that key is not equal to primary.get(key)
	 * @param primary source hashtable of object records
	 * @param secondary target hashtable of object records
	 * @return true if both tables hold equal records under the same keys
	 */
	public boolean isEqualTo(Hashtable primary, Hashtable secondary) {
		if( primary.size() == secondary.size()) {
			for(Iterator i = primary.keySet().iterator(); i.hasNext(); ) {
				Object key = i.next();
				if (secondary.containsKey(key) == false ||
						primary.get(key).equals(secondary.get(key)) == false) {
					return false;
				}
			}
		}else {
			return false;
		}
		return true;
	}
	
	protected String buildString(Hashtable ht){
		StringBuffer b = new StringBuffer();
		
		for(Iterator i = ht.keySet().iterator(); i.hasNext(); ) {
			Object key = i.next();
			RecoveryProfileRecordBase a = (RecoveryProfileRecordBase)ht.get(key);
			b.append(a.buildCSVString());
		}
		return(b.toString());
	}
	public boolean equals(Object o) {
		//derived record classes should override this
		if ( this == o) return(true);
		if ( (o == null) || (getClass() != o.getClass()) ) {
			return(false);
		}
		return(true);
	}
	
	/**
     * 
     * @param b target record to compare against
	 * @return the record describing the difference; by default the target record itself
     *
     * Derived classes may override this to return a more specific difference record.
     */	
	RecoveryProfileRecordBase getDifferences(RecoveryProfileRecordBase b) {
		return(b);
	}
	public String buildCSVString() {
		if (m_Missing) {
			return(m_StringBad);
		}else {
			return(m_StringGood);
		}
	}
}
