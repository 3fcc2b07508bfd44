/*
 * Builds the CSV lines that describe one controller in a recovery profile, with serial number and
 * firmware version. Equality compares the built CSV text after the base-class check.
 */
package zaltevo.v1153api1.sam.recoveryprofile;

import zaltevo.v1153api1.sam.jal.ControllerInfo;

/**
 * A record containing essential information about a controller.
 */
@SuppressWarnings({"serial"})
class RecoveryProfileControllerRecord extends RecoveryProfileRecordBase
{
	private static final String CTL_INDICATOR = "CtlFirmware";
	
	private String m_SerialNumber;
	private String m_Firmware;
	
	RecoveryProfileControllerRecord( ControllerInfo controller ) 
	{
		m_SerialNumber = controller.getSerialNumber();
	    m_Firmware = controller.getAppVersion();
	    
		// For serial "S1" and firmware "F1", the good line is "CtlFirmware,S1,F1" followed by EOL.
		m_StringGood = CTL_INDICATOR + "," + m_SerialNumber + "," + m_Firmware + EOL;
		// Keeps the serial but writes "Missing" in place of the firmware version.
		m_StringBad = CTL_INDICATOR + "," + m_SerialNumber + "," + "Missing" + EOL;	
	}

	/**
     * Determine if two controller records are equal.
     */
    public boolean equals( Object o )
    {
    	if( !super.equals( o ))
    	{
    		return false;
    	}
    	
        String myRecord = buildCSVString();
        // This cast runs only after super.equals has returned true.
        RecoveryProfileControllerRecord objectRecord = (RecoveryProfileControllerRecord)o;
        String objectRecordString = objectRecord.buildCSVString();
        
        return myRecord.equals( objectRecordString );
    }	
}
