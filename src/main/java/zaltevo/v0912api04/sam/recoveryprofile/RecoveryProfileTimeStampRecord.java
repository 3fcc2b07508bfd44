/*
 * Builds and parses the timestamp line of a recovery profile, laid out as
 * TimeStamp,version,"date",millis. One constructor stamps the current time into the inherited
 * m_StringGood. The other reads an existing line for version, quoted date text and millisecond
 * time, and wraps parse failures in RecoveryProfileException. getTime returns the millisecond
 * value from either constructor.
 */
package zaltevo.v0912api04.sam.recoveryprofile;

import java.text.DateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * RecoveryProfileTimeStampRecord
 * <p/>
 */
class RecoveryProfileTimeStampRecord extends RecoveryProfileRecordBase {
	
	private	static final String TIMESTAMP_INDICATOR = "TimeStamp";
	private	static final String DATE_DELIMITER_END = "\"" + COMMA;
	private	static final String DATE_DELIMITER_START = COMMA + "\"";

	private int	            m_Version;
	private long	            m_Time;
	private String			m_Date;

	/**
	 * Build	a TimeStamp class based on the current system time
	 * @param	version	record format version.
	 */
	RecoveryProfileTimeStampRecord(int version) {
		Date dd = new Date();
		String fd = DateFormat.getDateTimeInstance().format(dd);
		// The same Date feeds both the readable text and the millisecond value, so the two always
		// agree.
		m_Time = dd.getTime();
		
		//Time stamp record format: 
		//>TimeStamp,ver#,"date",longTime
		m_StringGood = TIMESTAMP_INDICATOR + COMMA + version + COMMA + DOUBLE_QUOTES + fd + 
						DOUBLE_QUOTES + COMMA + m_Time + EOL;
	}
	
	/**
	 * Build	a TimeStamp class based on input string
	 * @param	line input string.
	 */
	RecoveryProfileTimeStampRecord(String line) throws RecoveryProfileException {
		StringTokenizer	st;
		int	endIndex = 0;
		int beginIndex = 0;

		st = new StringTokenizer(line, COMMA, false);
		// This call sits outside the try, so a line with no tokens throws NoSuchElementException
		// itself rather than a RecoveryProfileException.
		if (st.nextToken().equals(TIMESTAMP_INDICATOR)) {
			try {
				m_Version = new Integer(st.nextToken()).intValue();
				// The date text may itself contain commas, so it is located by the first opening
				// delimiter and the last closing one, not by tokens. The +2 steps past the
				// two-character delimiter.
				beginIndex = line.indexOf(DATE_DELIMITER_START);
				endIndex = line.lastIndexOf(DATE_DELIMITER_END);
				m_Date = line.substring((beginIndex+2), endIndex);
				// The time is everything after the closing delimiter, so any trailing text makes
				// the number parse fail.
				m_Time = new Long(line.substring(endIndex+2)).longValue();
			}catch (NoSuchElementException e) {
				throw new RecoveryProfileException(
								"Error. Invalid TimeStamp record. Cannot get next token." + EOL + line +
								EOL +
								e.getMessage() );
			}catch (Exception e) {
				throw new RecoveryProfileException(
						"Error. Invalid TimeStamp record. endIndex=" + endIndex +
						",beginIndex=" + beginIndex +
								EOL +
								line +
								EOL +
								e.getMessage() );
			}
		}else	{
			throw new RecoveryProfileException(
					"Error. Invalid TimeStamp record. " +
					"Indicator not found. " +
					EOL + line );
		}
	}
	
	long getTime() {
		return(m_Time);
	}
}
