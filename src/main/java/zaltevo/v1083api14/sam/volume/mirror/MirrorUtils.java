package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.util.DisplayCapacity;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupFaultIndication;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupLinkBandwidthTestResults;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupLinkLatencyTestResults;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupMemberFaultIndication;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupRole;
import zaltevo.v1083api14.symbol.FailureTypeEntry;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Has all the Mirroring utility functionalities.
 */
public class MirrorUtils
{

	public static final int NUMBER_OF_ITERATIONS = 1;
	
	/** 
	 *  100.0 percentage value 
	 */
	private static final double HUNDRED_PERCENTAGE_VALUE = 100.0;
	
	
	private final static zaltevo.trace.TraceComponent TRACE_COMPONENT = zaltevo.trace.Trace.getComponent(122);
	
	/** 
	 *  Default new line character 
	 */
	private static final String NEW_LINE = System.getProperty("line.separator");
	
    private static final String NOT_AVAILABLE = "";

	
    /**
     * Returns the return code description.
     * 
     * @param returnCode
     *          integer value representing the test return code.
     *          
     *  @return string description of return code.
     */
	public static String getTestReturnCodeDescription(int returnCode)
	{
	   StringBuilder returnCodeDescription = new StringBuilder();
	   returnCodeDescription.append(NEW_LINE);
	   
	   switch(returnCode)
	   {
		   
		   case 710:
		   {
			   returnCodeDescription.append(Resource.getString("TEST_COMMUNICATION_LINK_ALREADY_IN_PROGRESS"));
			   break;
		   }
		   
		   case 711:
		   {
			   returnCodeDescription.append(Resource.getString("TEST_COMMUNICATION_LINK_NETWORK_ERROR"));
			   break;
		   }
		         
		   case 712:
		   {
			   returnCodeDescription.append(Resource.getString("TEST_COMMUNICATION_LINK_REMOTE_TIMEOUT"));
			   break;
		   }
		   
		   case 713:
		   {
			   returnCodeDescription.append(Resource.getString("TEST_COMMUNICATION_LINK_LOGIN_FAILURE"));
			   break;
		   }
		   	   
		   case 714:
		   {
			   returnCodeDescription.append(Resource.getString("TEST_COMMUNICATION_LINK_SERVICE_ERROR"));
			   break;
		   }
		   	   
		   case 715:
		   {
			   returnCodeDescription.append(Resource.getString("TEST_COMMUNICATION_LINK_TUR_ERROR"));
			   break;
		   }
		   	   
		   case 716:
		   {
			   returnCodeDescription.append(Resource.getString("TEST_COMMUNICATION_LINK_MISSING_REMOTE_AMG"));
			   break;
		   }
		   	   
		   case 717:
		   {
			   returnCodeDescription.append(Resource.getString("TEST_COMMUNICATION_LINK_AMG_MEMBER_MISMATCH"));
			   break;
		   }
		   	   
		   case 722:
		   {
			   returnCodeDescription.append(Resource.getString("TEST_COMMUNICATION_LINK_TIMEOUT_EXCEEDED"));
			   break;
		   }
		  
		   default:
		   {
			   TRACE_COMPONENT.println(Level.SEVERE, "Unknown return code is referenced.");
		   }
	   }
	   
	   return returnCodeDescription.toString();
	}  
	
	/**
	 * Checks if the return code indicates a failed communication link test.
	 * 
	 * @param seq_error
	 *          test return code associated with the interface.
	 *          
	 * @return true if the return code indicates a failure, otherwise false.
	 */
	public static boolean isTestCommunicationFailed(int seq_error)
	{
	   // login failure, network error, missing remote group, remote timeout
	   if(seq_error == 713 ||
			   seq_error == 711 ||
			   seq_error == 716 ||
			   seq_error == 712)
	   {
		   
		   Trace.getComponent(122).println(Level.INFO, "ARVM communication link test returns error.");
		   return true;
	   }
	   
	   return false;
	}
	
	/**
	 * Checks if the return code indicates an abnormal communication link test.
	 * 
	 * @param seq_error
	 *              test return code associated with the interface.
	 *              
	 * @return true if the return code indicates an abnormal result, otherwise false.
	 */
	public static boolean isTestCommunicationAbnormal(int seq_error)
	{
	  
	   // already in progress, member mismatch, service error, timeout exceeded, TUR error
	   if(seq_error == 710 ||
			   seq_error == 717 ||
			   seq_error == 714 ||
			   seq_error == 722 ||
			   seq_error == 715)
	   {
		   Trace.getComponent(122).println(Level.INFO, "ARVM communication link test is not normal.");
		   return true;
	   }
	   
	   return false;
	}
	
	/**
	 * Show the test status info in details format.
	 * 
	 * @param localReturnCode
	 * 				          local controller return code.
	 * @param remoteReturnCode
	 * 					      remote controller return code.
	 * @param secondarycontrollerName
	 * 					      secondary controller name.
	 * @return the Test Communication status as a String
	 */
	public static String getOverallCompletionStatusReport(int localReturnCode, int remoteReturnCode, String secondarycontrollerName)
	{
	   StringBuilder testStatusBuf = new StringBuilder();
	   testStatusBuf.append(NEW_LINE).append(NEW_LINE);
	   
	   // test communication operation succeeded
	   if(localReturnCode == 1 && remoteReturnCode == 1)
	   {
		   testStatusBuf.append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_TEST_NORMAL"), new Object[] { secondarycontrollerName }));
		   return testStatusBuf.toString();
	   }
	   
	   // test communication operation failed
	   if(MirrorUtils.isTestCommunicationFailed(localReturnCode) ||
			 MirrorUtils.isTestCommunicationFailed(remoteReturnCode))
	   {
		   testStatusBuf.append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_TEST_FAILED"), new Object[] { secondarycontrollerName }));
		   return testStatusBuf.toString();
	   }
	   
	   // test communication operation indicated abnormal state
	   if(MirrorUtils.isTestCommunicationAbnormal(localReturnCode) ||
		  MirrorUtils.isTestCommunicationAbnormal(remoteReturnCode))
	   {
		   testStatusBuf.append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_CONNECTIVITY_PASSED_NOT_NORMAL"), new Object[] { secondarycontrollerName }));
		   testStatusBuf.append(NEW_LINE);
		   return testStatusBuf.toString();
	   }
	   
       TRACE_COMPONENT.println(Level.SEVERE, "Overall test status is indeterminate.");
       
	   return testStatusBuf.toString();
	}
	
	/**
	 * Shows the details format.
	 * 
	 * @param sequence_monitor_return_statistics
	 * 								             connectivity test results.
	 * @param controllerName
	 * 						                     controller name.
	 * @return the abnormal test result report as string
	 *
	 */
	public static String getAbnormalTestResultReport(AsyncMirrorGroupConnectivityTestResultsReturned  sequence_monitor_return_statistics, String	controllerName)
	{
	   StringBuilder abnormalTestResultReport = new StringBuilder();
	   String cNAME = NOT_AVAILABLE;
	   
	   String eRR_CODE = getTestReturnCodeDescription(sequence_monitor_return_statistics.getReturnCode().getValue());
	   
	   abnormalTestResultReport.append(NEW_LINE);
	   abnormalTestResultReport.append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), new Object[] { controllerName }));
	   abnormalTestResultReport.append(eRR_CODE);
	   abnormalTestResultReport.append(NEW_LINE);
	   
	   return abnormalTestResultReport.toString();
	}
	
	
	/**
	 * Displays 'delay_statistics' in the detail format in the Latency panel.
	 * 
	 * @param result
	 *               latency test results.
	 * @param controllerName
	 *                 controller name
	 * 
	 * @return the latency test result report as a String.
	 */
	public static String getLatancyTestResultDetailsTextReport(AsyncMirrorGroupLinkLatencyTestResults result, String controllerName)
	{
	   StringBuilder latancyTestResultDetailsReport = new StringBuilder();
	   
	   latancyTestResultDetailsReport.append(NEW_LINE);
	   latancyTestResultDetailsReport.append(NEW_LINE).append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), new Object[] { controllerName }));
	   
	   // Maximum round trip time 
       latancyTestResultDetailsReport.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MAX_ROUND_TRIP_TIME"), new Object[] { result.getMaxLatencyInMicroseconds() }));
       
       // Average round trip time 
       latancyTestResultDetailsReport.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_AVG_ROUND_TRIP_TIME"), new Object[] { result.getAvgLatencyInMicroseconds() }));
       
       // Minimum round trip time 
       latancyTestResultDetailsReport.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MIN_ROUND_TRIP_TIME"), new Object[] { result.getMinLatencyInMicroseconds() }));
       
       latancyTestResultDetailsReport.append(NEW_LINE);
	   
	   return latancyTestResultDetailsReport.toString();
	}
	
	/**
	 * Displays 'bandwidth_statistics' in the detail format in the Bandwidth panel.
	 * Units for maximum, average and minimum bandwidth are not byte/sec, but bits/sec
	 * 
	 * @param result
	 *               bandwidth test results.
	 *  @param controllerName
	 *                 controller name.        
	 *  @return the Bandwidth test result as String.
	 */
	public static String getBandwidthTestResultDetailsTextReport(AsyncMirrorGroupLinkBandwidthTestResults result, String controllerName)
	{
	   StringBuilder bandwidthTestResultDetailsReport = new StringBuilder();
	   
	   bandwidthTestResultDetailsReport.append(NEW_LINE);
	   bandwidthTestResultDetailsReport.append(NEW_LINE).append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), new Object[] { controllerName }));
	   
	   // Maximum bandwidth 
	   bandwidthTestResultDetailsReport.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MAX_BANDWIDTH"), new Object[] { result.getMaxBandwidthBitsPerSecond()}));
       
       // Average bandwidth 
	   bandwidthTestResultDetailsReport.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_AVG_BANDWIDTH"), new Object[] { result.getAvgBandwidthBitsPerSecond() }));
       
	   // Minimum bandwidth 
	   bandwidthTestResultDetailsReport.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MIN_BANDWIDTH"), new Object[] { result.getMinBandwidthBitsPerSecond() }));
       
       // Controller Port Speed
       bandwidthTestResultDetailsReport.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_CONTROLLER_PORT_SPEED"), new Object[] { DisplayCapacity.convertToUnit(result.getNegotiatedLinkSpeedBitsPerSecond(), DisplayCapacity.Unit.GB) }));
	   
       bandwidthTestResultDetailsReport.append(NEW_LINE);
	   return bandwidthTestResultDetailsReport.toString();
	}
	
	/**
	 * Returns the maximum link bandwidth test iterations for Async mirror group
	 * 
	 * @param storageArrayInfo
	 *              storage array.
	 *              
	 * @return the maximum link bandwidth test iterations for Asynchronous Mirror Group.
	 */
	public static int getMaximumLinkBandwidthTestIterations(StorageArrayInfo storageArrayInfo)
	{
		return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaximumLinkBandwidthTestIterations();
		
	}
   
   /** 
    * Returns the Default Link Bandwidth Test Iterations for Async mirror group.
    * 
    * @param  storeArreyInfo
    *             storage array.
    *             
    * @return default Link Bandwidth Test iterations for Async group.
    */
   public static int getDefaultLinkBandwidthTestIterations(StorageArrayInfo storeArreyInfo)
   {
	   return getMaximumLinkBandwidthTestIterations(storeArreyInfo)/4;
   }
	
   /**
    * Returns the Maximum Link Latency Test Iterations for Async mirror group.
    * 
    * @param storeArreyInfo
    *             storage array.
    *             
    * @return maximum Link Latency Test Iterations for Asnyc group.
    */
   public static int getMaximumLinkLatencyTestIterations(StorageArrayInfo storeArreyInfo)
   {
	   return storeArreyInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaximumLinkLatencyTestIterations();
   }
	
   /** 
    * Returns the Default Link Latency Test Iterations for Async mirror group.
    * 
    * @param storeArreyInfo
    * 				storage array.
    * 
    * @return Default Link Latency Test Iterations for Async mirror group.
    */
   public static int getDefaultLinkLatencyTestIterations(StorageArrayInfo storeArreyInfo)
   {
	   return getMaximumLinkLatencyTestIterations(storeArreyInfo)/4;
   }
   
   /**
    * Returns the Maximum Connectivity Test Timeout for Async mirror group.
    * 
    * @param storeArreyInfo
    * 		storage array.
    * 
    * @return Maximum Connectivity Test Timeout for Async mirror group.
    */
   public static int getMaximumConnectivityTestTimeout(StorageArrayInfo storeArreyInfo)
   {   
       return storeArreyInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaximumConnectivityTestTimeout();
   }
   
   /**
    * Returns the Minimum Repository Capacity (in bytes) for Async mirror group.
    * 
    * @param storeArreyInfo
    * 				storage array.
    * 
    * @return Minimum Repository Capacity in bytes for Async mirror group.
    */
   public static long getMinimumRepositoryCapacityInBytes(StorageArrayInfo storeArreyInfo)
   {	   
	       return storeArreyInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMinimumRepositoryCapacityInBytes();
   }
   
   /**
    * Returns the Maximum Repository Capacity As Percent Of Mirrored Capacity.
    * 
    * @param storeArreyInfo
    * 						storage array.
    * @return the Maximum Repository Capacity As Percent Of Mirrored Capacity for Async mirror group.
    */
   public static int getMaxRepositoryCapacityAsPercentOfMirroredCapacity(StorageArrayInfo storeArreyInfo)
   {
	       return storeArreyInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxRepositoryCapacityAsPercentOfMirroredCapacity();
   }
   
   /**
    * Returns the default Repository Capacity as percent of mirrored Capacity.
    * 
    * @param storeArreyInfo
    * 						storage array
    * @return the default repository capacity as percent of mirrored capacity for Async mirror group.
    */
   public static int getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(StorageArrayInfo storeArreyInfo)
   {
		return storeArreyInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultRepositoryCapacityAsPercentOfMirroredCapacity();
	}
   
   /**
    * Returns the default repository utilization warning threshold for Async mirror group.
    * 
    * @param storeArreyInfo
    * 					storage array.
    * @return default repository utilization warning threshold for Async mirror group.
    */
   public static int getDefaultRepositoryUtilizationWarningThreshold(StorageArrayInfo storeArreyInfo)
   {
	   return storeArreyInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultRepositoryUtilizationWarningThreshold();
   }
   
   /**
    * Returns minimum sync interval in minutes for Async mirror group.
    * 
    * @param storeArreyInfo
    * 						storage array.
    * @return minimum sync interval in minutes for Async mirror group.
    */
   public static int getMinimumSyncIntervalInMinutes(StorageArrayInfo storeArreyInfo)
   {
	   return storeArreyInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMinimumSyncIntervalInMinutes();
   }
   
   /**
    * Returns default sync interval in minutes for Async mirror group.
    * 
    * @param storeArreyInfo
    * 					storage array.
    * @return default sync interval in minutes for Async mirror group.
    */
   public static int getDefaultSyncIntervalInMinutes(StorageArrayInfo storeArreyInfo)
   {
	   return storeArreyInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultSyncIntervalInMinutes();
   }
   
   /**
    * Returns default synch completion time alert threshold in minutes for Async mirror group.
    * 
    * @param storeArreyInfo
    * 					storage array.
    * @return default synch completion time alert threshold in minutes for Async mirror group.
    */
   public static int getDefaultSyncCompletionTimeAlertThresholdInMinutes(StorageArrayInfo storeArreyInfo)
   {
	   return storeArreyInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultSyncCompletionTimeAlertThresholdInMinutes();
   }
   
   /**
    * Returns default recovery point age alert threshold in minutes for Async mirror group.
    * 
    * @param storeArreyInfo
    * 					storage array.
    * @return default recovery point age alert threshold in minutes for Async mirror group.
    */
   public static int getDefaultRecoveryPointAgeAlertThresholdInMinutes(StorageArrayInfo storeArreyInfo)
   {
	  
	   return storeArreyInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultRecoveryPointAgeAlertThresholdInMinutes();
   }
   
   
   
   /**
    * Perform the Clear Asynchronous Mirroring fault.
    * 
    * @param failure
    *                failure mode numbers for each failure tested.
    * @param facade
    * 				storage array object.
    * @throws ManagementOperationFailedException
    * 					if clearing the fault failed.
    */
   public static void performClearMirrorGroupAndMemberFault(FailureTypeEntry failure,StorageArrayFacade facade) throws ManagementOperationFailedException 
   {
	   AsyncMirrorGroupFaultIndication mirrorGroupFault = null;
	   AsyncMirrorGroupMemberFaultIndication mirrorMemberFault = null;
	   // sync interval time exceeded
	   if(failure.getRecFailureType().getValue() == 414)
	   {
	       mirrorGroupFault = failure.getSyncIntervalTimeExceeded();
	       Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
	       facade.clearAsyncMirrorGroupFault(failure, mirrorGroupFault);
	   }
	   // degraded mirror group
	   else if(failure.getRecFailureType().getValue() == 412)
	   {
		   mirrorGroupFault = failure.getDegradedAsyncMirrorGroup();
		   Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
		   facade.clearAsyncMirrorGroupFault(failure, mirrorGroupFault);
		}
		// repository over warning threshold
		else if(failure.getRecFailureType().getValue() == 415)
		{
			mirrorMemberFault = failure.getAsyncMirrorRepositoryOverWarnThreshold();
			Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
			facade.clearAsyncMirrorMemberFault(failure, mirrorMemberFault);
		}
		// full primary repository
		else if(failure.getRecFailureType().getValue() == 435)
		{
			mirrorMemberFault = failure.getFullPrimaryRepositoryMirrorMember();
			Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
			facade.clearAsyncMirrorMemberFault(failure, mirrorMemberFault);
		}
   }
   
  
   /**
    * Perform the Clear Asynchronous Mirroring fault for a given name
    * 
    * @param failure
    *            failure mode numbers for each failure tested.
    * @param name
    *            specifies the label for the asynchronous mirror group    
    * @param facade
    *            storage array object.
    *             
    * @throws ManagementOperationFailedException
    *             if clearing the fault failed.
    */
   public static void performClearAsyncMirrorGroupFault(FailureTypeEntry failure, String name, StorageArrayFacade facade) throws ManagementOperationFailedException 
   {	   
       AsyncMirrorGroupFaultIndication mirrorGroupFault = null;
       if(failure.getRecFailureType().getValue() == 414)
       {
           mirrorGroupFault = failure.getSyncIntervalTimeExceeded();
       
           if(Objects.equals(facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(mirrorGroupFault.getMirrorGroup()).getUserAssignedLabel(), name))
           {		   
               Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
               facade.clearAsyncMirrorGroupFault(failure, mirrorGroupFault);
           }
       }
       else if(failure.getRecFailureType().getValue() == 412)
       {
           mirrorGroupFault = failure.getDegradedAsyncMirrorGroup();
        
           if(facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(mirrorGroupFault.getMirrorGroup()).getUserAssignedLabel().equals(name))
           {               
               Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");	   
               facade.clearAsyncMirrorGroupFault(failure, mirrorGroupFault);
           }	  
       } 	                     
   }
   
   
   /**
    * Performs the Clear Asynchronous Mirroring member fault for the given name.
    * 
    * @param failure
    *            failure mode numbers for each failure tested.
    * @param name
    *            specifies the label of the member's base volume
    * @param facade
    *            storage array object.
    *  
    * @throws ManagementOperationFailedException if clearing the fault failed.
    */
   public static void performClearAsyncMirrorMemberFault(FailureTypeEntry failure, String name , StorageArrayFacade facade) throws ManagementOperationFailedException 
   {
       
       AsyncMirrorGroupMemberFaultIndication mirrorMemberFault = null;
       if(failure.getRecFailureType().getValue() == 415)
       {
    	   mirrorMemberFault = failure.getAsyncMirrorRepositoryOverWarnThreshold();
           if(facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(mirrorMemberFault.getMirrorMember()).getBaseVolumeInfo().getUserAssignedLabel().equals(name))
           {               
               Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
               facade.clearAsyncMirrorMemberFault(failure, mirrorMemberFault);
           }
       } 
       else if( failure.getRecFailureType().getValue() == 435)
       {
    	   mirrorMemberFault = failure.getFullPrimaryRepositoryMirrorMember();
           if(facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(mirrorMemberFault.getMirrorMember()).getBaseVolumeInfo().getUserAssignedLabel().equals(name))
           {
               Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
               facade.clearAsyncMirrorMemberFault(failure, mirrorMemberFault);
           }
       }       
   }
 
   /** 
    * Get the sync type.
    * 
    * @param async_info
    *                  Mirror group async info.
    *                   
    * @return sync type.
    */
   public static String getMirrorGroupSyncType(AsyncMirrorGroupInfo  async_info) 
   {
      String syncType = NOT_AVAILABLE;
	   
      // only an active synchronization has a sync type
      if (async_info.getSyncActivity().getValue() == 2) 
      {
         if (async_info.getGroupState().getValue() == 1)
         {
            syncType = Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_TYPE_INITIAL_SYNC");
         }
         else 
         {
            syncType = Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_TYPE_NON_INITIAL_SYNC");
         }
      }  
      return syncType.toString();
   }
   
   /**
    * Retrieve utilization data for the given async mirror pairs.
    * 
    * @param arvm_mirror_members
    *          contains array of data for the associated async mirror group member.
    * @param facade            
    *          storage array object.
    *          
    * @return returns the list of capacity utilization data for all the mirror pairs.
    */
   public static List getAsyncMirrorRepositoryUtilization(List arvm_mirror_members, StorageArrayFacade facade) 
   {
       Iterator i;
       AsyncMirrorGroupMirrorMemberInfo mirror_member = null;
       
       List max_capacity_values = new ArrayList();
       
       i = arvm_mirror_members.iterator();
       while(i.hasNext()) 
       {
           mirror_member = (AsyncMirrorGroupMirrorMemberInfo)i.next();
           
           // While indicating these special cases, we also need to make sure that
           // these values should not be confused with an actual value reported by
           // the model. Hence we will assign special values. And the view has to
           // take care of interpreting it and displaying it to the user.
           
           // The mirror pair is incomplete
           if (mirror_member.isIncomplete()) {
               max_capacity_values.add(Long.valueOf(-1L));
                              
           } else {  
               // get max capacity utilization for async mirrored pair.
               try
               {
                   max_capacity_values.add(Long.valueOf(facade.getAsyncMirrorRepositoryUtilization(mirror_member.getAsyncMirrorGroupCompleteMemberInfo()).getBytesAvailable()));
               }
               catch (ManagementOperationFailedException e)
               {
            	   Trace.getComponent(122).println(Level.WARNING, "Exception while fetching the getAsyncMirrorRepositoryUtilization for mirror pairs.");
                   max_capacity_values.add(Long.valueOf(-2L));
               }
           }   
       }
       
       return max_capacity_values;       
   }

   /**
    * Returns all async mirror groups whose local role matches the given role.
    * 
    * @param facade
    *           storage array object.
    * @param localRole
    *           the local role to match; null yields an empty list.
    * @return the matching async mirror groups.
    */
   public static List<AsyncMirrorGroupInfo> getAllAsyncMirrorGroups(StorageArrayFacade facade, AsyncMirrorGroupRole localRole)
   {
      Iterator i;
      AsyncMirrorGroupInfo arvm_mirror_group_info = null;
      List<AsyncMirrorGroupInfo> arvm_mirror_group_info_storage = new ArrayList<AsyncMirrorGroupInfo>();
      
      if( localRole != null)
      {
          i =  facade.getStorageArrayInfo().getAllAsyncMirrorGroups().iterator();
          while (i.hasNext()) {
              arvm_mirror_group_info = (AsyncMirrorGroupInfo) i.next();
              if(arvm_mirror_group_info.getLocalRole().getValue() == localRole.getValue())
              {
            	  arvm_mirror_group_info_storage.add(arvm_mirror_group_info);
              }
          }
      }
      return arvm_mirror_group_info_storage;
   }
   
   /**
    * Get the minimum repository capacity supported 
    * 
    * @param mirroredCapacity
    *           the capacity of base and mirror of all members in the group.
    * @param facade
    *           storage array object. 
    * @return
    *      the minimum repository capacity supported 
    */
   public static long getMinimumRepositoryCapacitySupported(long mirroredCapacity, StorageArrayFacade facade)
   {
      long minimumRepositoryCapacity = 0;

      StorageArrayInfo storageArrayInfo = facade.getStorageArrayInfo();
      
      long minimumRepositoryCapacityInBytes = MirrorUtils.getMinimumRepositoryCapacityInBytes(storageArrayInfo);
      
      int hundredthsOfPercentOfMirroredCapacity = storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMinimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity();    
              
      double minimumRepositoryCapacityAsPercentOfMirroredCapacity = hundredthsOfPercentOfMirroredCapacity / HUNDRED_PERCENTAGE_VALUE;
      
      long capacityValue = (long)Math.ceil((double)mirroredCapacity * minimumRepositoryCapacityAsPercentOfMirroredCapacity / HUNDRED_PERCENTAGE_VALUE);          
          
      minimumRepositoryCapacity = minimumRepositoryCapacityInBytes + capacityValue;
      
      return minimumRepositoryCapacity;
   }

   /**
    * Checks whether the recovery failure type is one of the clearable mirror group or member faults.
    * 
    * @param failureTypeEntry
    *           the failure entry.
    * @return true if the failure type is sticky, otherwise false.
    */
   public static boolean isRecoveryFailureTypeSticky(FailureTypeEntry failureTypeEntry) 
   {
       switch(failureTypeEntry.getRecFailureType().getValue()) 
       {
       case 412:
       case 414:
       case 415:
       case 435:     
                    return true;
       }   
       return false;
   }
  
   /**
    * Returns a different icon for each role and state of the Async mirror
    * group.
    * 
    * @param async_info -
    *           raw async mirror group info returned from enumeration.
    * @param facade
    * 			storage array object.            
    * @return Icon based on the group role and group state
    */
   public static Icon getAsyncMirrorGroupIcon(AsyncMirrorGroupInfo async_info, StorageArrayFacade facade) 
   {
	   ImageIcon role_icon = null;
	   
       // get local role of the async mirror group
       int group_role = async_info.getLocalRole().getValue();

       // handle dual_role roles
       if (group_role == async_info.getRemoteRole().getValue()) 
       {

           if (group_role == 1) 
           {
        	   role_icon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_DUAL_ROLE");
           } 
           else
           {
        	   role_icon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_DUAL_ROLE");
           }          
       }
       else
       {
           
           // handle async mirror group with primary role
           if (group_role == 1)
           {
           	   if (async_info.getOrphanGroup()) 
	           {
           		   role_icon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_ORPHAN");
	           } 
	           else if (async_info.getSyncSuspended()) 
	           {	
	     		   role_icon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_SUSPENDED");
	          }
	          else if(async_info.getGroupState().getValue() == 1)
	          {	           
	        	  role_icon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_INITIAL_SYNC");
	          }
	          else
	          {         
	        	  role_icon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY");    
	          }       
         
           } 
           else { // handle async mirror group with secondary role
               if (async_info.getOrphanGroup()) 
               {
            	   role_icon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_ORPHAN");
               } 
               else if (async_info.getSyncSuspended()) 
               {
            	   role_icon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_SUSPENDED");
               } 
               else if( async_info.getGroupState().getValue() == 1)
               {
            	   role_icon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_INITIAL_SYNC");
               }
               else
               {
            	   role_icon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY");
               }
           
           }
       }
       
       return role_icon;
   }
   
   /**
    * Returns a different icon based on the state of the Async mirror group
    * member.
    * 
    * @param asyncMirrorGroupMemberInfo -
    *           raw AsyncMirrorInfo returned from enumeration.
    * @param facade
    * 		     storage array object.
    *           
    * @return Icon based on the state
    */
   public static Icon getAsyncMirrorGroupMemberIcon(AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo,StorageArrayFacade facade) 
   {
       ImageIcon icon = null;
       
       int mirror_state = asyncMirrorGroupMemberInfo.getMemberState().getValue();
       
       // 5: orphan, 4: incomplete, 1: initial synchronization
       if (mirror_state == 5) 
       {
    	   icon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_ORPHAN");    	   
       } 
       else if(asyncMirrorGroupMemberInfo.getAsyncMirrorGroupInfo().getSyncSuspended())
       {
    	  icon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_SUSPENDED");
       }
       else if (mirror_state == 4) 
       {
    	   icon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_INCOMPLETE");
    	   
       } 
       else if(mirror_state == 1)
       {
    	  icon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_INITIAL_SYNC");
       }
       else  {
           
    	   icon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR");
       }
       
       return icon;
   }
}
