package zaltevo.v0912api02.sam.recoveryprofile;

import java.text.DateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * This class represents a time-stamp entry that precedes
 * the records written beneath it.
 *
 *
 */
class RecoveryProfileTimeStampRecord extends RecoveryProfileRecordBase {
	private static final String TIMESTAMP_INDICATOR = "TimeStamp";
	//  Beginning and ending dates are of the form ',"' and '",', accordingly.  
	private static final String DATE_DELIMITER_END = "\""+",";
	private static final String DATE_DELIMITER_START = ","+"\"";

	private int m_Version;
	private long m_Time;
	private String m_Date;
	/**
	 * Main constructor.  Requires the caller to
	 * supply the version; the time is the current time.
	 *
	 *@param version 
	 */
	RecoveryProfileTimeStampRecord(int version) {

		Date now = new Date();
		String dateString = DateFormat.getDateTimeInstance().format(now);
		m_Time = now.getTime();
		
		//  Can build the full string after we have a complete date string
		//  and time in milliseconds, set the m_StringGood
		m_StringGood = TIMESTAMP_INDICATOR + COMMA + version  + COMMA + DOUBLE_QUOTES + dateString + DOUBLE_QUOTES + COMMA +  m_Time + EOL;
	}
	/**
	 * Constructor that takes the string artifact of
	 * a previous time-stamp record. The date format
	 * should be the same as the DateFormat.getDateTimeInstance().
	 *
	 *@param record 
	 */
	RecoveryProfileTimeStampRecord(String record)
		throws RecoveryProfileException {
		
			int dateEndIndex = 0;
			int dateBeginningIndex = 0;
		
			StringTokenizer st = new StringTokenizer(record, COMMA, false);
		
			//  Let's verify that this is indeed a valid timestamp record
			if (st.nextToken().equals(TIMESTAMP_INDICATOR)) {
		
				try {

					m_Version = (new Integer(st.nextToken())).intValue();

					dateBeginningIndex = record.indexOf(DATE_DELIMITER_START);
					dateEndIndex = record.lastIndexOf(DATE_DELIMITER_END);

					m_Date = record.substring(dateBeginningIndex + 2, dateEndIndex);
					
					m_Time = (new Long(record.substring(dateEndIndex + 2))).longValue();
		
				} catch (NoSuchElementException e) {
		
					throw new RecoveryProfileException(
					"Error. Invalid TimeStamp record. Cannot get next token."
				+ EOL
				+ record + EOL
				+ e.getMessage());
		
				} catch (Exception e) {
		
					throw new RecoveryProfileException(
					"Error. Invalid TimeStamp record."
				+ " endIndex=" 
				+ dateEndIndex 
				+ ",beginIndex="
				+ dateBeginningIndex
				+ EOL
				+ record + EOL
				+ e.getMessage());
				}	
			
			} else {
		
				throw new RecoveryProfileException(
				"Error. Invalid TimeStamp record. Indicator not found. " + EOL + record);
			}
		}
	/**
	 * Return the time captured.
	 *
	 *@return Returns the time in milliseconds
	 */
	long getTime() {
	
		return m_Time;
	}
}
