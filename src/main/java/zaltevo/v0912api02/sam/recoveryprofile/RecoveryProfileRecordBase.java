package zaltevo.v0912api02.sam.recoveryprofile;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A common base for individual recovery profile records
 * we can use to build readable CSV files.
 *
 *
 */
abstract class RecoveryProfileRecordBase implements Serializable {
	
	static final String EOL = System.getProperty("line.separator");
	static final String COMMA = ",";
	static final String DOUBLE_QUOTES = "\"";
	
	protected final static String EMPTY = "\"\"";
	protected final static String MISSING_RECORD = "Missing";
	
	
	protected boolean m_Missing;

	protected String m_StringBad = "";
	protected String m_StringGood = "";

	/**
	 * Build a differences Hashtable, keyed by a particular object, based
	 * on the old record and newer record.
	 * 
	 */
	public Hashtable buildDifferencesTable(Hashtable old, Hashtable newer) {

		Hashtable izes = new Hashtable();
		Hashtable newCopy = null;
		
		newCopy = (Hashtable) newer.clone();

		RecoveryProfileRecordBase oldRecord = null;
		RecoveryProfileRecordBase newRecord = null;
			
			
		for (Object o : old.keySet()){
		
			if ((newCopy.containsKey(o))){	
			
				//  Remove this record from our pristine copy
				newCopy.remove(o);
				
				//  get both records to compare
				oldRecord = (RecoveryProfileRecordBase) old.get(o);
				newRecord = (RecoveryProfileRecordBase) newer.get(o);

				if (!oldRecord.equals(newRecord)) {
					//  They differ, record the differences.
					izes.put(o, oldRecord.getDifferences(newRecord));

				} 
			} else {

				//  record no longer exists in the newer table
				oldRecord = (RecoveryProfileRecordBase) old.get(o);
				oldRecord.m_Missing = true; //  indicate this is missing
				izes.put(o, oldRecord);	
			}
		}
			
		/* add remaining entries, they represent new objects */
		for (Object o : newCopy.keySet()){
		
			izes.put(o, newCopy.get(o));
		}

		return izes;
	}

	public void setMissing(Hashtable records){
	
		Iterator iterator = records.keySet().iterator();
		while (iterator.hasNext()) {
	
			((RecoveryProfileRecordBase)records.get(iterator.next())).m_Missing = true;
		}
	}
	/**
	 *   Determine if two hashtables are equal
	 */
	public boolean isEqualTo(Hashtable ht1, Hashtable ht2){

		if (ht1.size() == ht2.size()){
		
			for (Object key : ht1.keySet()){
			
				if (ht2.containsKey(key)){
				
					if (!(ht1.get(key).equals(ht2.get(key)))){
					
						return false;
					}
					
				} else {
				
					return false;
				}	
			}	
		} else {
		
			return false;
		}
		
		return true;
	}
	/**
	 * Build a delimited comma string from the hash keys.
	 *
	 *@return Returns a CSV represented string
	 */
	protected String buildString(Hashtable izes) {

		StringBuffer izeString = new StringBuffer();

		for (Object key : izes.keySet()){
			
			izeString.append(((RecoveryProfileRecordBase)izes.get(key)).buildCSVString());
		}
		return izeString.toString();
	}
	/**
	 *
	 * Records are considered equal when they are of the same class.
	 */
	public boolean equals(Object o) {

		if (this == o)
			return true;

		if (o != null && getClass() == o.getClass())
			return true;

		return false;
	}
	
	RecoveryProfileRecordBase getDifferences(RecoveryProfileRecordBase b) {

		return b;
	}
	/**
	 * Build a CSV ascii-based string representation.
	 */
	public String buildCSVString() {
	
		String izeString = "";
			
		if (m_Missing) {
				izeString = m_StringBad;
		} else {
				izeString = m_StringGood;
		}
			
		return izeString;
			
	}

	
	
}
