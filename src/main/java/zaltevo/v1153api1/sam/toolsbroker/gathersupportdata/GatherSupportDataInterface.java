package zaltevo.v1153api1.sam.toolsbroker.gathersupportdata;

/**interface provides a way for the gather support data controller to
just call update progress the same way regardless of the invocation method
used.
*/
public interface GatherSupportDataInterface 
{
	/** provides a way for the collector to update elsewhere
		*@param curCompletionPercentage current completion
		*@param localizedText the localized resource for the text to
		 add to the update 
	*/
	public void updateProgress(int curCompletionPercentage, String localizedText);
  /** handle Error when the user does not have permission to write
	 *or the origional log files did not exist
	*/
	public void handleFileOpenError();
	/** handle the error when opening ZipFile
	*/
	public void handleFileZipError();
}
