package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.AbstractExceptionHandler;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.PhysicalDriveType;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.RepositoryFullPolicy;
import zaltevo.v0912api01.symbol.TraySlot;
import zaltevo.v0912api01.symbol.VolumeUsage;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Helper class holding references to the JAL facade and information holder
 * objects, along with miscellaneous helper methods.
 */
public class ExecutorUtils {

	public static final String EXECUTORUTIL_ERROR_GETTING_CANDIDATES = "ExecutorUtils Internal error - could not fetch volume candidates";
	public static final String EXECUTORUTIL_NO_RETURNED_CANDIDATES = "ExecutorUtils Internal error - no returned volume candidates";
	public static final String EXECUTORUTIL_NO_MATCHING_CANDIDATES = "ExecutorUtils Internal error - no volume candidates fit requirements";
	public static final String EXECUTORUTIL_NO_MATCHING_CANDIDATES_IN_GROUP = "ExecutorUtils Internal error - no volume candidates fit requirements in specified group";
	public static final String EXECUTORUTIL_SPECIFIED_CANDIDATE_NOT_VALID = "ExecutorUtils Internal error - requested volume candidate not valid";

	private PrintWriter m_Out;
    //If true then do not refresh the SAI before executing the next command statement.
	private boolean m_NoRefreshNeeded;
	private boolean m_StopOnError;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SArrayInfo;
    private ControllerInfo[] m_ControllerInfos;
    private ScriptException m_ScriptException;
    private String m_ErrorString;
    private ScriptParser m_Parser;
    private Object[] m_OneArgument;
    private Object[] m_TwoArguments;
    private Object[] m_ThreeArguments;

    public static int PERFORMANCE_MONITOR_SAMPLE_INTERVAL;
    public static int PERFORMANCE_MONITOR_SAMPLE_ITERATIONS;
    public static final int DEFAULT_SAMPLE_INTERVAL=5000;
    public static final int DEFAULT_SAMPLE_ITERATIONS=1;
    public static final int MS_PER_SECOND = 1000;

	/**
	 * Default constructor
	 */
	ExecutorUtils(){
		m_NoRefreshNeeded = false;
		m_Out = null;
		m_StopOnError = false;
		
		m_Facade = null;
		m_SArrayInfo = null;
		m_ControllerInfos = null;

		m_ScriptException = null;
		m_ErrorString = null;

		m_Parser = null;

		m_OneArgument = new Object[1];
		m_TwoArguments = new Object[2];
		m_ThreeArguments = new Object[3];
	}	

	void setWriter(Writer out)
	{
		m_Out = null;
		m_Out = new PrintWriter(out, true);
	}

	void setStorageArrayFacade(StorageArrayFacade ariayFacade)
	{
		m_Facade = ariayFacade;
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
		m_ControllerInfos = m_SArrayInfo.getControllerInfos();
	}

	void setParser(ScriptParser parser)
	{
		m_Parser = parser;
	}

	void setNoRefreshNeeded(boolean b)
	{
		m_NoRefreshNeeded = b;
	}

	/**
	 * Return true if we should refresh the facade, false otherwise.
	 */
	boolean isFacadeRefreshNeeded()
	{
		return (!m_NoRefreshNeeded);
	}

	/**
	 * @return true if the 'errorStop' flag has been set, otherwise false.
	 */
	boolean isStopOnErrorSet()
	{
		return m_StopOnError;
	}

	void setStopOnError(boolean b)
	{
		m_StopOnError = b;
	}

	/**
	 * Return a string with information about valid cache block sizes
	 * @param type Used to determine whether we're looking for segment size or 
	 * cache block sizes.  3 selects cache block sizes, any other value segment sizes.
	 * @return a string with information about valid cache block sizes
	 */
	String getSupportedSizeErrorString(int type)
	{
		String result = null;
		int[] validSizes = null;
		String internalResult = "";
		String interimResult = "";

		if(type == 3){
			validSizes = m_SArrayInfo.getFeatureParameters().getCacheBlockSizes();
		}else{
			validSizes = m_SArrayInfo.getFeatureParameters().getSupportedSegSizes();
		}

		m_TwoArguments[0] = new Integer(m_Parser.getLine());

		//Format output string, listing all valid adjacent cache block sizes, delimited by
		//an 'and' on the last value, ie '4, 8, 16, and 32'.
		if (validSizes.length > 1)
		{
			for (int i = 0; i < validSizes.length; i++)
			{
				Trace.printf(15,
								"Valid supported size - %d.",
								new Integer(validSizes[i]));

				internalResult += Integer.toString(validSizes[i]/1024);
				
				if (i == (validSizes.length - 2))
				{
					internalResult += Resource.getString("SE_SET_SARRAY_AND");
				}
				else if (i != (validSizes.length - 1))
				{
					internalResult += Resource.getString("SE_SET_SARRAY_COMMA");
				}
			}
			
			m_TwoArguments[1] = internalResult;

			if(type == 3){
				result = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_CACHE_BLOCK_SIZE_ARE"),
												m_TwoArguments);
			}else{
				result = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_SEGMENT_SIZE_ARE"),
												m_TwoArguments);
			}
		}
		else
		{
			Trace.printf(15,
							"Valid supported size - %d.",
							new Integer(validSizes[0]));

			interimResult += Integer.toString(validSizes[0]/1024);

			m_TwoArguments[1] = interimResult;

			if(type == 3){
				result = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_CACHE_BLOCK_SIZE_IS"),
											m_TwoArguments);
			}else{
				result = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_SEGMENT_SIZE_IS"),
											m_TwoArguments);
			}
		}
		
		return result;
	}

	/**
	 * Checks to determine if the specified size is supported by the current firmware.
	 * @param value the size (in KB) to check.
	 * @param type The type of size we are checking.  3 selects cache block sizes,
	 * any other value segment sizes.
	 * @return Integer containing size, in bytes, or <code>null</code> if the size
	 * is invalid.
	 */
	Integer getSupportedSize(int value, int type)
	{
		int[] validSizes = null;

		Trace.printf(15,
						"Valid supported size called with type %d.",
						new Integer(type));

		if(type == 3){
			validSizes = m_SArrayInfo.getFeatureParameters().getCacheBlockSizes();
		}else{
			validSizes = m_SArrayInfo.getFeatureParameters().getSupportedSegSizes();
		}

		int size = value * 1024;

		for (int i=0;i<validSizes.length;i++)
		{
			if (size == validSizes[i])
			{
				return(new Integer(size));
			}
		}

		return(null);
	}

	/**
	 * This method handles error reporting and handling.
	 */
	public void handleError(int errorCode, String message, ManagementOperationFailedException e)
		throws ScriptException
	{
		String errorListing = null;
		
		//Error string.
		m_Out.println(message);
		
		if (e != null){
			//Get the associated error code string.
			errorListing = SamResource.getErrorString(e.getJALReturnCode());
			
			//Error folows.
			m_Out.println(errorListing);
		}
		
		//Display the line of the failure.
		displayLine();

		if(e != null){
			ExceptionHandler.saveReport(AbstractExceptionHandler.DEFAULT_FILE, 
										e,
										m_Facade);
		}else{
			ExceptionHandler.saveReport(AbstractExceptionHandler.DEFAULT_FILE, 
										(Exception) null,
										message,
										m_Parser.getLastCommand(),
										m_Facade);
		}

		//Exit SE if configured to do so.
		if (m_StopOnError){
			ScriptException se = new ScriptException(errorCode, message);
			se.setLine(m_Parser.getLine());
			
			//Error code string.
			if (e != null)
				se.setErrorCodeString(errorListing);
			
			throw se;
		}
	}

	/**
	 * Handler method for warning conditions.
	 */
	void handleWarning(String message)
	{
		m_Out.println(message);
	}
	
	/**
	 * Helper method that displays the current line the parser is on.
	 */
	private void displayLine()
	{
		m_OneArgument[0] = new Integer(m_Parser.getLine());
		
		m_Out.println(MessageFormat.format(Resource.getString("SE_LAST_COMMAND_TEXT"), 
											m_OneArgument)
						+ "\n");
		m_Out.println(m_Parser.getLastCommand() + "\n");
	}

	/**
	 * This method is called to ensure we always have a good reference to the current 
	 * storage array data.  This also sets the instance vars m_ControllerInfos and 
	 * m_SArrayInfo from the facade.  If valid information cannot be obtained 
	 * from the facade this method will throw a ScriptException.
	 * @param <code>StorageArrayFacade</code> passed in to obtain new SAI from.
	 */
	void refreshFacadeAndInfos(StorageArrayFacade facade)
		throws ScriptException
	{
		Thread.yield();

		//Skip re-querying the storage array info once if the no-refresh
		//flag has been set; the flag is cleared again here.
		if(m_NoRefreshNeeded){
			Trace.println(15, "Skipping refresh of storage array facade.");
			m_NoRefreshNeeded = false;

			return;
		}

		try{
			Trace.println(15, "Attempting to refresh storage array facade.");
			facade.refresh();
		}catch(ManagementOperationFailedException caught){
			if(zaltevo.trace.Trace.isTracing(79)){
				zaltevo.trace.Trace.printf(79, "ManagementOperationFailedException refreshing facade, return code %d",
											new Integer(caught.getJALReturnCode().getValue()));
			}
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = (MessageFormat.format(Resource.getString("SE_ERROR_UNABLE_TO_REFRESH_INFO"),
											  m_OneArgument));
			m_ScriptException = new ScriptException(6,
													m_ErrorString);

			m_Out.println(m_ErrorString);

			String tmp = SamResource.getErrorString(caught.getJALReturnCode());

			m_ScriptException.setErrorCodeString(tmp);
			m_Out.println(tmp);

			throw m_ScriptException;
		}

		//Reload the cached infos from the facade.
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
		m_ControllerInfos = m_SArrayInfo.getControllerInfos();
		
		if(m_ControllerInfos.length < 1){
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNABLE_TO_REFRESH_INFO"),
												m_OneArgument);
			m_ScriptException = new ScriptException(6, 
													m_ErrorString);

			m_Out.println(m_ErrorString);
			throw new ScriptException(6, 
													m_ErrorString);

		}
	}

	/**
	 * @return StorageArrayInfo the current SALFacade ariay info data.
	 */	
	StorageArrayInfo getSArrayInfo()
	{
		return m_SArrayInfo;
	}	

	/**
	 * Returns the volume info object for the volume with the previously
	 * specified user assigned label, or <code>null</code> if there is no such
	 * volume.
	 * @param volumeLabel String with the label.
	 * @return VolumeInfo or <code>null</code>.
	 */
	VolumeInfo getVolumeInfo(String volumeLabel)
		throws Exception
	{
		VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfos();
		VolumeInfo volume = null;
		boolean matchFound = false;

		for(int i =0; i < volumes.length; i++){
			if(volumes[i].getUserAssignedLabel().equals(volumeLabel)){
				if(matchFound){
					throw new Exception();
				}
				matchFound = true;
				volume = volumes[i];
			}
		}

		return volume;
	}

	/**
	 * Returns the volume info object for the volume with the previously
	 * specified world wide number, or <code>null</code> if there is no such
	 * volume.
	 * @param String with the wwn.
	 * @return VolumeInfo or <code>null</code>.
	 */
	VolumeInfo getVolumeInfoByWwn(String wwn)
	{
		VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfos();
		VolumeInfo volume = null;

		for(int i =0; i < volumes.length; i++){
			if(volumes[i].getWorldWideNameStringWithoutColons().equalsIgnoreCase(wwn)){
				volume = volumes[i];
				break;
			}
		}

		return volume;
	}

	/**
	 * Returns the volume interface info object for the volume with the previously
	 * specified world wide number, or <code>null</code> if there is no such
	 * volume.  Only differs from getVolumeInfoByWwn() in return type.
	 * @param String with the wwn.
	 * @return VolumeInfo or <code>null</code>.
	 */
	VolumeInterface getVolumeInterfaceByWwn(String wwn)
	{
		VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfos();
		SnapshotVolumeInfo[] snapShotVolumes = m_SArrayInfo.getSnapshotVolumeInfos();
		GhostVolumeInfo[] ghostVolumeInfos = m_SArrayInfo.getGhostVolumeInfos();
		VolumeInterface result = null;
										
		for(int i =0; i < volumes.length; i++){
			if(volumes[i].getWorldWideNameString().equalsIgnoreCase(wwn)){
				result = volumes[i];
				return result;
			}
		}

		for (int i =0; i < snapShotVolumes.length; i++){
			if (snapShotVolumes[i].getWorldWideNameString().equalsIgnoreCase(wwn))
			{
				result = snapShotVolumes[i];
				break;
			}
		}

		for(int i=0; i < ghostVolumeInfos.length; i++){
			if(ghostVolumeInfos[i].getWorldWideNameString().equalsIgnoreCase(wwn)){
				result = ghostVolumeInfos[i];
				break;
			}
		}

		return result;
	}

	/**
	 * Returns the volume interface info object for the volume or snapshot 
	 * with the previously
	 * specified user assigned label, or <code>null</code> if there is no such
	 * volume.
	 * @param volumeLabel String with the label.
	 * @return VolumeInterface or <code>null</code>.
	 */
	VolumeInterface getVolumeInterface(String volumeLabel)
		throws Exception
	{
		VolumeInterface volume = null;

		volume = getVolumeInfo(volumeLabel);

		if (volume == null){
			return (getSnapshotInfo(volumeLabel));
		}
										
		return volume;
	}

	/**
	 * Return a volume or snapshot volume object with a matching ID number.
	 * @return VolumeInterface object with matching ID number.
	 */
	VolumeInterface getVolumeInterfaceForID(String id)
	{
		VolumeInterface volume = null;
		VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfos();
		SnapshotVolumeInfo[] snapshotVolumes = m_SArrayInfo.getSnapshotVolumeInfos();

		for (int i=0;i<volumes.length;i++){
			if (volumes[i].getWorldWideNameStringWithoutColons().equalsIgnoreCase(id)){
				volume = volumes[i];
				return volume;
			}
		}

		for (int i=0;i<snapshotVolumes.length;i++){
			if (snapshotVolumes[i].getWorldWideNameStringWithoutColons().equalsIgnoreCase(id)){
				volume = snapshotVolumes[i];
				return volume;
			}
		}

		return volume;
	}

	/**
	 * Return the volume copy pair info object for the specified target volume label.
	 * @param targetVolLabel The label of the target volume.
	 * @return VolumeCopyPair object with the info for this pairing, or
	 * <code>null</code> if a matching one wasn't found.
	 */
	VolumeCopyInfo getVolumeCopyInfo(String targetVolLabel)
		throws ScriptException, Exception
	{
		VolumeCopyInfo[] volCopyPairs = null;
		VolumeCopyInfo volCopyInfo = null;
		VolumeInterface sourceVol = null;
		VolumeInterface targetVol = null;
		AbstractVolRef sourceVolID = null;
		AbstractVolRef targetVolID = null;
	
		sourceVol = getVolumeInterface(targetVolLabel);

		if(sourceVol == null){
			throw new ScriptException();
		}else{
			sourceVolID = sourceVol.getSymbolReference();
		}
		
		volCopyPairs = m_SArrayInfo.getVolumeCopyInfosFor(sourceVolID);

		for(int i=0; i < volCopyPairs.length; i++){
			targetVol = (VolumeInterface)volCopyPairs[i].getTargetObjectInfo();
			targetVolID = targetVol.getReference();

			if(targetVolID.equals(sourceVolID)){
				volCopyInfo = volCopyPairs[i];
				break;
			}
		}

		return volCopyInfo;
	}

	/**
	 * Return the volume copy pair info object for the specified target volume
	 * and source volume labels.
	 * @param sourceVolLabel The label of the source volume.
	 * @param targetVolLabel the label of the target volume.
	 * @return VolumeCopyPair object with the info for this pairing, or
	 * <code>null</code> if a matching one wasn't found.
	 */
	VolumeCopyInfo getVolumeCopyInfo(String sourceVolLabel, String targetVolLabel)
		throws ScriptException, Exception
	{
		VolumeCopyInfo[] volCopyPairs = null;
		VolumeCopyInfo volCopyInfo = null;
		VolumeInterface sourceVol = null;
		VolumeInterface targetVol = null;
		AbstractVolRef sourceVolID = null;
		AbstractVolRef targetVolID = null;
	
		targetVol = getVolumeInterface(targetVolLabel);
		if(targetVol != null){
			sourceVol = getVolumeInterface(sourceVolLabel);
		}

		if((targetVol == null) || (sourceVol == null)){
			throw new ScriptException();
		}else{
			sourceVolID = sourceVol.getSymbolReference();
			targetVolID = targetVol.getSymbolReference();
		}
		
		volCopyPairs = m_SArrayInfo.getVolumeCopyInfosFor(targetVolID);

		for(int i=0; i < volCopyPairs.length; i++){
			VolumeInterface currTargetVol = (VolumeInterface)volCopyPairs[i].getTargetObjectInfo();
			VolumeInterface currSourceVol = (VolumeInterface)volCopyPairs[i].getSourceObjectInfo();
			AbstractVolRef currentTargetID = currTargetVol.getReference();
			AbstractVolRef currentSourceID = currSourceVol.getReference();

			if(currentTargetID.equals(targetVolID) && (currentSourceID.equals(sourceVolID))){
				volCopyInfo = volCopyPairs[i];
				break;
			}
		}

		return volCopyInfo;
	}

	/**
	 * Returns the snapshot volume info object for the volume with the previously
	 * specified user assigned label, or <code>null</code> if there is no such
	 * volume.
	 * @param volumeLabel String with the label.
	 * @return SnapshotVolumeInfo or <code>null</code>.
	 */
	SnapshotVolumeInfo getSnapshotInfo(String volumeLabel)
		throws Exception
	{
		SnapshotVolumeInfo[] volSnapshots = m_SArrayInfo.getSnapshotVolumeInfos();
		SnapshotVolumeInfo volSnapshot = null;
		boolean matchFound = false;

		for(int i =0; i < volSnapshots.length; i++){
			if(volSnapshots[i].getUserAssignedLabel().equals(volumeLabel)){
				if(matchFound){
					throw new Exception("");
				}
				matchFound = true;
				volSnapshot = volSnapshots[i];
			}
		}

		return volSnapshot;
	}

	/**
	 * Returns the snapshot volume info object for the volume with the previously
	 * specified world wide number, or <code>null</code> if there is no such
	 * volume.
	 * @param wwn String with the wwn.
	 * @return SnapshotVolumeInfo or <code>null</code>.
	 */
	SnapshotVolumeInfo getSnapshotInfoByWwn(String wwn)
		throws Exception
	{
		SnapshotVolumeInfo[] volSnapshots = m_SArrayInfo.getSnapshotVolumeInfos();
		SnapshotVolumeInfo volSnapshot = null;

		for(int i =0; i < volSnapshots.length; i++){
			if(volSnapshots[i].getWorldWideNameStringWithoutColons().equalsIgnoreCase(wwn)){
				volSnapshot = volSnapshots[i];
				break;
			}
		}

		return volSnapshot;
	}

   /**
     * Searches through existent drives and returns the drive(s) matching tray/slot info passed in.
     * @return the Vector that contains all matching drives.
	 * @param drives Vector use to input the drive object.
     */
    Vector getDriveInfoList(Vector drives)
		throws ScriptException
    {
		Vector resultDrives = new Vector();
		DriveInfo driveInfo = null;
		TraySlot traySlot = null;

		// Look up drives in the cached DriveInfo array.
        for(Enumeration e = drives.elements();e.hasMoreElements();){
            traySlot = (TraySlot)e.nextElement();

			driveInfo = m_SArrayInfo.getDriveInfoAtTraySlot(traySlot.getTray(),
															traySlot.getSlot());

            if (driveInfo != null){
					resultDrives.addElement(driveInfo);
					driveInfo = null;
			}else{
	            m_ThreeArguments[0] = new Integer(traySlot.getTray());
		        m_ThreeArguments[1] = new Integer(traySlot.getSlot());
				m_ThreeArguments[2] = new Integer(m_Parser.getLine());

				m_ErrorString = (MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE"),
													m_ThreeArguments)
													+ Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE"));

				throw new ScriptException(4, m_ErrorString);
            }
        }

        return(resultDrives);
    }

	/**
	 * Returns the volume group with the requested sequence number, or <code>null</code> 
	 * if there is none.
	 * @param seqNum The sequence number of the volume group.
	 * @return VolumeGroupInfo object or <code>null</code>.
	 */
	VolumeGroupInfo getVolumeGroup(int seqNum)
	{
		VolumeGroupInfo[] volGroupInfos = null;

		volGroupInfos = m_SArrayInfo.getVolumeGroupInfos();

		for(int i=0; i < volGroupInfos.length; i++){
			if(volGroupInfos[i].getSequenceNum() == seqNum){
				return volGroupInfos[i];
			}
		}

		return null;
	}

   /**
     * Returns a RAIDLevel object matching the passed in raid level.
     * @param raidLevel the raid level value to create object for.
     */
    static RAIDLevel getRaidLevel(int raidLevel){
        RAIDLevel result = null;

        switch (raidLevel){
            case 0:
                result = new RAIDLevel(0);
                break;

            case 1:
                result = new RAIDLevel(1);
				break;

			case 3:
                result = new RAIDLevel(3);
                break;

            case 5:
                result = new RAIDLevel(5);
                break;

            default: result = null;
				break;
        }

        return(result);
    }

    /**
     * Return the ControllerInfo for the specified string.
     * @param controllerName String representation of the controller (ie A/B).
     * @return ControllerInfo object matching the requested controller.
     */
    ControllerInfo getControllerInfo(String controllerName){
        int controllerSlot;

        if (controllerName.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_A")))
            controllerSlot = 1;
        else if (controllerName.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_B")))
			controllerSlot = 2;
        else
            return(null);

        for (int j=0;j<m_ControllerInfos.length;j++){
            if (m_ControllerInfos[j].getPhysicalLocation().getSlot() == controllerSlot){
                return(m_ControllerInfos[j]);
            }
        }

        return(null);
    }

	/**
	 * Returns a VolumeUsage object matching the specified usage hint.
	 * @param usageHint String representation of the desired hint.
	 * @return VolumeUsage object.
	 */
	static VolumeUsage getUsageHint(String usageHint)
	{
		VolumeUsage usage = null;

		if(usageHint.equalsIgnoreCase(Resource.getString("SE_USAGE_HINT_MULTI_MEDIA")))
		{
			usage = new VolumeUsage(1);
		}
		else if(usageHint.equalsIgnoreCase(Resource.getString("SE_USAGE_HINT_DATABASE")))
		{
			usage = new VolumeUsage(2);
		}
		else
		{
			usage = new VolumeUsage(3);
		}

		return usage;
	}

	/**
	 * Returns a RepositoryFullPolicy object matching the specified policy name.
	 * @param policyName String representation of the desired policy name.
	 * @return RepositoryFullPolicy object.
	 */
	static RepositoryFullPolicy getRepositoryFullPolicy(String policyName)
	{
		if (policyName.equalsIgnoreCase(Resource.getString("SE_REPOS_FULL_POLICY_FAIL_BASE")))
		{
			return new RepositoryFullPolicy(1);
		}
		else if(policyName.equalsIgnoreCase(Resource.getString("SE_REPOS_FULL_POLICY_FAIL_SNAP")))
		{
			return new RepositoryFullPolicy(2);
		}

		return null;
	}

	/**
	 * This is a helper method used by volume creation commands to return a volume candidate 
	 * matching the specified parameters.  If no matching volume candidate is found a
	 * ScriptException is thrown.
	 * @param drives The drives to build the volume on.
	 * @param raidLevel The requested RAID level for the volume to be created, if it is a new group.
	 * @param volSize reqested size of the volume to be created, if it is a new volume group.
	 * @param trayLossMandatory set to <code>true</code> to only allow candidates that are tray
	 * loss protected.
	 * @return the matching volume candidate info object.
	 */
	VolumeCandidateInfo createVolCandidateFromDriveList(DriveInfo[] drives,
														RAIDLevel raidLevel,
														long volSize,
														boolean trayLossMandatory)
		throws ScriptException
	{
		StorageArrayInfo currArrayInfo = m_SArrayInfo;
		VolumeCandidateInfo[] volCandidates = null;
		VolumeCandidateInfo specifiedVolCandidate = null;

		Trace.println(15, "Requesting volume candidates by selected drives.");

		try
		{
			volCandidates = m_Facade.getVolumeCandidatesBySelectedDrives(
																		   drives, 
																		   raidLevel,
																		   currArrayInfo);
		}
		catch (ManagementOperationFailedException exception)
		{
			Trace.println(15, "Management Op Failed Exception -- no volume candidates from drive list.");
			throw new ScriptException(2,
									EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
		}

		if (volCandidates.length < 1)
		{
			throw new ScriptException(2,
									EXECUTORUTIL_NO_RETURNED_CANDIDATES);
		}

		if ((specifiedVolCandidate =
				selectVolumeCandidate(volCandidates,
										volSize,
										trayLossMandatory)) == null)
		{
			throw new ScriptException(2, 
									EXECUTORUTIL_NO_MATCHING_CANDIDATES);
		}

		return specifiedVolCandidate;
	}

	/**
	 * This is a helper method used by volume creation commands to create a DriveInfo array
	 * so it can be passed to the JAL method that get a volume candidate.
	 * @param drives The vector containing drives the user wants to create volume on.
	 * @param driveRangeOk [IN/OUT] contains return of if range of drives is ok.
	 */
	DriveInfo[] createDriveInfoArray(Vector drives, boolean[] driveRangeOk)
		throws ScriptException
	{
		DriveInfo[] dArray = null;
		DriveInfo drive = null;
		dArray = new DriveInfo[drives.size()];

		for (int i=0;i<drives.size();i++)
		{
			drive = (DriveInfo)drives.elementAt(i);
			dArray[i] = (DriveInfo)drives.elementAt(i);

			//Ensure this is an available drive.
			if (!drive.getAvailable())
			{
				m_ThreeArguments[0] = new Integer(drive.getLocationInfo().getTrayInfo().getTrayId());
				m_ThreeArguments[1] = new Integer(drive.getLocationInfo().getSlot());
				m_ThreeArguments[2] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE"),
													m_ThreeArguments);
				throw new ScriptException(4, m_ErrorString);
			}
		}

		if(dArray != null && dArray.length > 1){
			driveRangeOk[0] = SamUtilities.checkDriveAcceptableRange(dArray);
		}

		return dArray;
	}

	/**
	 * Allows caller to determine if the drives in the vector have the same
	 * capacity.
	 * @param drives The vector containing drives used in create volume command.
	 * @return <b>true</b>if all drives are the same size, otherwise <b>false</b>.
	 */
	boolean isDriveCapacitySame(Vector drives)
	{
		boolean result = true;
		DriveInfo[] dArray = null;

		if(drives != null && drives.size() > 1){
			dArray = new DriveInfo[drives.size()];
			drives.toArray(dArray);
			
			result = SamUtilities.checkDriveAcceptableRange(dArray);
		}

		return result;
	}

	/**
	 * Checks to ensure all drives in passed list are available drives.
	 * @param drives Vector of drives to check.
	 * @return boolean true if all drives are available, otherwise false.
	 * @throw ScriptException is thrown if an unavailable drive is encountered.
	 */
	boolean checkDriveAvailability(Vector drives)
		throws ScriptException
	{
		DriveInfo drive = null;

		for(int i=0; i < drives.size(); i++){
			drive = (DriveInfo)drives.elementAt(i);

			//Ensure this is an available drive.
			if (!drive.getAvailable())
			{
				m_ThreeArguments[0] = new Integer(drive.getLocationInfo().getTrayInfo().getTrayId());
				m_ThreeArguments[1] = new Integer(drive.getLocationInfo().getSlot());
				m_ThreeArguments[2] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE"),
													m_ThreeArguments);

				throw new ScriptException(4, m_ErrorString);
			}
		}

		return true;
	}

	/**
	 * Locates the best volume candidate, based upon whether or not
	 * the user has requested TLP and if they have requested a custom size
	 * @param volCandidates Array of volume candidates to search.
	 * @param volSize The requested custom size, if there is none this is equal a
	 * large enough value that if found the 'best fit' element is used.
	 * @param trayLossMandatory Boolean that is <b>true</b> if the user has requested
	 * tray loss protection and <b>false</b> otherwise.
 	 * @return Best fitting argument or <b>null</b> if none matched specified criteria.
	 */
	static VolumeCandidateInfo selectVolumeCandidate(VolumeCandidateInfo[] volCandidates, 
														long volSize,
														boolean trayLossMandatory)
	{
		VolumeCandidateInfo bestFitVc = null;

		//Straight linear search because we can't do binary searches on TLP boolean value.
		for(int i=0; i < volCandidates.length; i++){
			if(volCandidates[i].getUsableSize() >= volSize){
				if(!trayLossMandatory){
					bestFitVc = volCandidates[i];
					break;
				}else{
					//Only if the volume candidate is tray loss protected.
					if(volCandidates[i].getTrayLossProtection()){
						bestFitVc = volCandidates[i];
						break;
					}
				}
			}
		}

		return bestFitVc;
	}

	/**
	 * This is a helper method used by volume creation commands to return a volume candidate 
	 * matching the specified parameters.  If no matching volume candidate is found a
	 * ScriptException is thrown.
	 * @param volGroup The VolumeGroup info of the volume group passed in to place the volume in.
	 * @param extentIndex 1 based index of the chosen free extent, or -1 for any extent.
	 * @param raidLevel The requested RAID level for the volume to be created, if it is a new group.
	 * @param volSize reqested size of the volume to be created, if it is a new volume group.
	 * @return the matching VolumeCandidateInfo object.
	 */
	VolumeCandidateInfo createVolCandidateFromGroup(VolumeGroupInfo volGroup,
														int extentIndex,
														RAIDLevel raidLevel,
														long volSize)
		throws ScriptException
	{
		StorageArrayInfo currArrayInfo = m_SArrayInfo;
		VolumeCandidateInfo[] volCandidates = null;
		VolumeCandidateInfo specifiedVolCandidate = null;

		Trace.println(15, "Requesting free extent volume candidates.");

		try
		{
			volCandidates = m_Facade.getFreeExtentVolumeCandidates(raidLevel, currArrayInfo);
		}
		catch (ManagementOperationFailedException e)
		{
			Trace.println(15, "Management Op Failed Exception -- no volume candidates.");

			throw new ScriptException(2, 
									  EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
		}

		if(Trace.isTracing(15)){
			Trace.println(15, "Facade is reporting for VolGroup# "+volGroup.getSequenceNum()+" ContainsFreeExtents: "+volGroup.getContainsFreeExtents());
			Trace.println(15, "VolumeCandidate List size: "+volCandidates.length);
		}
		
		if (volCandidates.length < 1)
		{
			throw new ScriptException(2,
									  EXECUTORUTIL_NO_RETURNED_CANDIDATES);
		}

		if(extentIndex == -1){
			if ((specifiedVolCandidate = 
					selectVolumeCandidateByGroup(volCandidates,
													volGroup,
													volSize)) == null){
				throw new ScriptException(2,
										  EXECUTORUTIL_NO_MATCHING_CANDIDATES_IN_GROUP);
		   }
	   }else{
			if ((specifiedVolCandidate = 
					selectVolumeCandidateByGroupAndExtent(volCandidates,
															volGroup,
															extentIndex,
															volSize)) == null){
				throw new ScriptException(2,
										  EXECUTORUTIL_SPECIFIED_CANDIDATE_NOT_VALID);
		   }
	   }

		return specifiedVolCandidate;
	}

	VolumeCandidateInfo createVolCandidateFromDriveCount(RAIDLevel raidLevel,
														int numDrives,
														long requestVolSize,
														boolean mandatoryTray,
														PhysicalDriveType driveType)
		throws ScriptException
	{
		StorageArrayInfo currArrayInfo = m_SArrayInfo;
		VolumeCandidateInfo[] volCandidates = null;
		VolumeCandidateInfo specifiedVolCandidate = null;

		Trace.println(15, "Requesting volume candidates by drive count.");
		int currDriveType = driveType.getValue();
		if( Trace.isTracing(15) ){
		    Trace.println(15, "Executor utils, Creating volume by drive count, driveType: " + currDriveType);
		}
		try
		{
			volCandidates = m_Facade.getVolumeCandidatesByDriveCount(                         raidLevel, currArrayInfo, currDriveType);
		}
		catch (ManagementOperationFailedException exception)
		{
			Trace.println(15, "Management Op Failed Exception -- no volume candidates from drive count.");
			throw new ScriptException(2,
									  EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
		}

		if (volCandidates.length < 1)
		{
			throw new ScriptException(2,
									  EXECUTORUTIL_NO_RETURNED_CANDIDATES);
		}

		if ((specifiedVolCandidate =
			   selectVolumeCandidateByDriveCount(volCandidates,
				 									requestVolSize,
				                                    numDrives,
													mandatoryTray,
													raidLevel)) == null)
		{
			throw new ScriptException(2, 
									  EXECUTORUTIL_NO_MATCHING_CANDIDATES);
		}

		return specifiedVolCandidate;
	}

	/**
	 * Locates the best volume candidate matching specified volume group:
	 * @param volCandidates Array of volume candidates to search.
	 * @param specifiedVolGroup User selected volume group, or <code>null</code>.
	 * @param volSize The requested custom size, if none this is equal a
	 * large enough value that if found the 'best fit' element is used.
 	 * @return Best fitting argument or <code>null</code> if none matched specified criteria.
	 */
	VolumeCandidateInfo selectVolumeCandidateByGroup(VolumeCandidateInfo[] volCandidates, 
														VolumeGroupInfo specifiedVolGroup,
														long volSize)
	{
		VolumeCandidateInfo bestFitVc = null;
		VolumeGroupInfo currGroupInfo = null;

		for(int i=0; i < volCandidates.length; i++){
			//Make sure its large enough.
			if(volCandidates[i].getUsableSize() >= volSize){
				currGroupInfo = volCandidates[i].getFreeExtentInfo().getVolumeGroupInfo();

				//Make sure that its in the correct volume group.
				if(currGroupInfo.getReference().equals(specifiedVolGroup.getReference())){
					bestFitVc = volCandidates[i];
					break;
				}
			}
		}

		if((bestFitVc == null) && (Trace.isTracing(15))) {
	        Trace.println(15, "No volume candidate in group that has at least the requested capacity (" + volSize + ").");
		}
		return bestFitVc;
	}

	/**
	 * Locates the best volume candidate matching specified group and extent:
	 * @param volCandidates Array of volume candidates to search.
	 * @param specifiedVolGroup User selected volume group, or <code>null</code>.
	 * @param specifiedExtentIndex 1 based index of chosen extent.
	 * @param volSize The requested custom size, if none this is equal a
	 * large enough value that if found the 'best fit' element is used.
 	 * @return Best fitting argument or <code>null</code> if none matched specified criteria.
	 */
	VolumeCandidateInfo selectVolumeCandidateByGroupAndExtent(VolumeCandidateInfo[] volCandidates, 
																VolumeGroupInfo specifiedVolGroup,
																int specifiedExtentIndex,
																long volSize)
	{
		VolumeCandidateInfo bestFitVc = null;
		VolumeGroupInfo currGroupInfo = null;
		ArrayList sortedVc = new ArrayList();
		int index = 0;	

		if(specifiedExtentIndex < 1){
			if(Trace.isTracing(15)){
				Trace.println(15, "Free extent index " + specifiedExtentIndex + " is too small.");
			}

			return null;
		}else{
			//Index specified is 1 based, so subtract 1.
			index = specifiedExtentIndex-1;
		}

		//Build up new list with volume group candidates.
		for(int i=0; i < volCandidates.length; i++){
			currGroupInfo = volCandidates[i].getFreeExtentInfo().getVolumeGroupInfo();

			if(currGroupInfo.getReference().equals(specifiedVolGroup.getReference())){
				sortedVc.add(volCandidates[i]);
			}
		}
		
		//Sort elements higher offset index = later elements.
		java.util.Collections.sort(sortedVc,
								   new Comparator(){
										public int compare(Object obj1, Object obj2){
											long extentDiff;

											extentDiff = ((VolumeCandidateInfo)obj1).getFreeExtentInfo().getSectorOffset() - 
														 ((VolumeCandidateInfo)obj2).getFreeExtentInfo().getSectorOffset();

											return (extentDiff < 0) ? -1 : ((extentDiff > 0) ? 1 : 0);
										}
									
								   });
		
		if(index < sortedVc.size()){
			bestFitVc = (VolumeCandidateInfo)sortedVc.get(index);
			
			if(!(bestFitVc != null && bestFitVc.getUsableSize() >= volSize)){
				bestFitVc = null;
				if(Trace.isTracing(15)){
					Trace.println(15, "Specified candidate is not large enough to accomodate volume of capacity " + volSize +".");
				}
			}
		}else{
			if(Trace.isTracing(15)){
				Trace.println(15, "Free extent index "+ index + " is too large for volume group.");
			}
		}
		
		return bestFitVc;
	}

	/**
	 * Locates the best volume candidate, based upon whether or not
	 * the user has requested TLP and if they have requested a custom size
	 * @param volCandidates Array of volume candidates to search.
	 * @param volSize The requested custom size, if there is none this is equal a
	 * large enough value that if found the 'best fit' element is used.
	 * @param driveCount Integer containing the number of drives in the created volume.
	 * @param trayLossMandatory Boolean that is <b>true</b> if the user has requested
	 * tray loss protection and <b>false</b> otherwise.
	 * @param raidLevel The RAID level of the requested volume candidate.
 	 * @return Best fitting argument or <b>null</b> if none matched specified criteria.
	 */
	static VolumeCandidateInfo selectVolumeCandidateByDriveCount(VolumeCandidateInfo[] volCandidates, 
														long volSize,
														int driveCount,
														boolean trayLossMandatory,
														RAIDLevel raidLevel)
	{
		VolumeCandidateInfo bestFitVc = null;
		for(int i=0; i < volCandidates.length; i++){
	        int currDriveType = volCandidates[i].getPhyDriveType().getValue();
		    if( Trace.isTracing(15) ){
		        Trace.println(15, "ExecutorUtils, createVol with drive count, selectVolumeCandidateByDriveCount, drivetype" + currDriveType);
		    }
			if(( (volCandidates[i].getDriveCount() == driveCount) && (volCandidates[i].getUsableSize() >= volSize)) &&
				volCandidates[i].getRaidLevel().getValue() == raidLevel.getValue()){
				if(!trayLossMandatory){
					bestFitVc = volCandidates[i];
					break;
				}else{
					//Only if the volume candidate is tray loss protected.
					if(volCandidates[i].getTrayLossProtection()){
						bestFitVc = volCandidates[i];
						break;
					}
				}
			}
		}

		return bestFitVc;
	}


	/**
	 * Searches through all available ghost volumes, returning the one whose
	 * display label matches the specified name.
	 * @param ghostVolName String name of the ghost volume to search for, or
	 * null if not specified.
	 * @return GhostVolumeInfo object that matches the name, or <code>null</code>.
	 * @throws Exception If duplicate ghost volumes are found.
	 */
	GhostVolumeInfo getGhostVolumeInfo(String ghostVolName)
		throws Exception
	{
 		GhostVolumeInfo[] ghostVolInfos = m_SArrayInfo.getGhostVolumeInfos();
		GhostVolumeInfo matchGhostVol = null;
		int matchCount = 0;

		for(int i =0; i < ghostVolInfos.length; i++){
			if(ghostVolInfos[i].getDisplayLabel().equals(ghostVolName)){
				matchCount++;
				matchGhostVol = ghostVolInfos[i];
			}

			if(matchCount > 1){
				if (Trace.isTracing(15))
					Trace.println(15, "More than one ghost volume found for www: " + ghostVolName);

				throw new Exception();
			}
		}

		return matchGhostVol;
	}

    /**
     * Return the host type identifier number for the specified host type.
     * @param hostType The host type name as a string, as it was entered by the user.
     * @return int with the host type identifier number for the specified host type.
     */
	int getHostTypeIndex(String hostType)
	{
		return m_SArrayInfo.getHostTypeNumber(hostType);
	}

	/**
	 * Returns the host type index associated with the specified host name.
	 * @param hostName The hostname to search for.
	 * @return The host type index associated with the specified host name.
	 */
	int getHostTypeIndexFromHostName(String hostName)
	{
		return m_SArrayInfo.getHostTypeNumberFromHostName(hostName);
	}
}
