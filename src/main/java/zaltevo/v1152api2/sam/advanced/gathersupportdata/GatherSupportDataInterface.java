package zaltevo.v1152api2.sam.advanced.gathersupportdata;

/**
 * Callback interface for support data gathering.
 */

public interface GatherSupportDataInterface
{
	/** Return code file open error */     	
    int RETURN_CODE_FILE_OPEN_ERROR = 1;
	/** Return code file zip error */     	
    int RETURN_CODE_7Z_FILE_ERROR = 2;
	/** Return code reservation error */    	 
    int RETURN_CODE_FAILED_TOGET_RESERVATION = 3;
	/** Internal Error */
	int RETURN_CODE_INTERNAL_ERROR = 4;

    /**
     * Implementor of this interface must implement handleError method to respond 
     * when any of the above error occurs
     * @param returnCode Return Code
     */
    void handleError(int returnCode);

    
    /**
     * Implementor of this interface must implement updateProgress.  Smcli doesn't have
     * progress so this is implemented as empty.
     * @param percentage Percent complete (0-100)
     * @param message Message
     */
	void updateProgress (int percentage, String message); 

    void createLegacySupportBundle();
    
    void createSubSetBasedBundle();
    
    /**
     * getCSBSourceName 
     * This will return the name of the application collecting the CSB.  This 
     * name is intended to be used to display messages for the end user. 
     * @return String 
     */
	public String getCSBSourceName (); 
}
