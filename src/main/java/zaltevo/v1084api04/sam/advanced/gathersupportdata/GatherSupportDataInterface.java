package zaltevo.v1084api04.sam.advanced.gathersupportdata;

/**
 * This interface should be implemented by the clients of the GatherSupportData class so
 * that GatherSupportData can have call back mechanism to notify success/error during
 * gather SupportData execution phase. 
 */

public interface GatherSupportDataInterface {

	// Before Support Data Gathering Process has been triggered, Error occurred while creating dir structure.
	static final public int RETURN_CODE_FILE_OPEN_ERROR = 1;	

	// While Gather Support Data process is going on, error occurred during zipping the collected support data.
	static final public int RETURN_CODE_ZIP_FILE_ERROR = 2;	
	
	// Failed to obtain the lock over SupportData Gathering resource.
    static final public int RETURN_CODE_FAILED_TOGET_RESERVATION = 3; 





	/**
	 * Listener callback which is called when progress is retrieved for 
	 * the gatherSupportData process
	 * @param percentComplete 	percent of completioni as an integer
	 * @param message 			message provided by gatherSupportData during gathering process
	 */
	public void updateProgress(int percentComplete, String message);

	
	/**
	 * Callback to indicate that gathering Support Data process has started and encountered some 
	 * error during physical directory size verification  or initialisation.
	 * Implementation of this callback in CLI or GUI will invoke the respective GatherSupportData
	 * related CLI or GUI methods to handle error.    
	 */
	public void handleFileOpenError();
	

	/**
	 * Callback to indicate that gather Support Data process encountered some error during zipping of 
	 * requested module data collected as part of the process.
	 * Implementation of this callback in CLI or GUI will invoke the respective GatherSupportData
	 * related CLI or GUI methods to handle error.    
	 *
	*/
	public void handleFileZipError();
	
	
	/**
	 * Callback to indicate that an error occurred during gathering the support data.
	 * Implementation of this method in GUI or CLI should call the corresponding method mentioned
	 * above which seems more appropriate for the particular error instance.
	 * 
	 * Important! Hence before the actual gather support data process has begun, this method may
	 * be called for "error creating dir at the platform specific path" case.
	 * 
	 * @param errorMsgCode Error code
	 */
	public void handleError(int errorMsgCode);
	

}
