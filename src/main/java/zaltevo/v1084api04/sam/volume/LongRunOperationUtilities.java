package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRef;
import zaltevo.v1084api04.symbol.MirrorProxyRef;
import zaltevo.v1084api04.symbol.PITGroupRef;
import zaltevo.v1084api04.symbol.PITRef;
import zaltevo.v1084api04.symbol.SYMbolRef;
import zaltevo.v1084api04.symbol.SnapshotRef;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.VolumeCopyRef;
import zaltevo.v1084api04.symbol.VolumeGroupRef;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.text.MessageFormat;

/**
 * Utility methods to calculate the information to be
 * dipslayed for each of the long run operation
 *
 */
public class LongRunOperationUtilities 
{
	private static final int LONG_RUN_OPERATION_HOUR_MIN_VALUE=60;
	private static final int ZERO = 0;
	
	
/**
 * Returns the relevant status for the given long run operation	
 * @param status The status of the long run operation
 * @param isPending Boolean indication if the long run operation is pending
 * @return The status of the long run operation
 */
	public static int getOperationStatus(int status, boolean isPending) 	
	{
		  int operationStatus = 0;
		  
		  if(!isPending)
		  {					
			  operationStatus = status;
		  }
		  else
		  {
			  operationStatus = LongRunOperationStatus.PENDING;
		  }
		  
		  return operationStatus;
	}
	
	
	/**
	 * Returns the relevant remaining time for the given long run operation
	 * @param status The status of the long run operation
	 * @param timeLeft The time left in minutes for the long run operation to complete 
	 * @return The remaining time text of the long run operation
	 */
	public static String getTimeLeft(int status, int timeLeft) 	
	{
		  String timeLeftStr = null;			 					
		  int hoursLeft = 0;		  
		  int minutesLeft = 0;
		  Object args[] = new Object[2];
		  
		  if (status == LongRunOperationStatus.COMPLETED)
		  {
			  timeLeftStr = "";
		  }
		  else if((status == LongRunOperationStatus.PENDING)
				  || (status < LongRunOperationStatus.INPROGRESS)||(timeLeft < ZERO) )
		  {
			  timeLeftStr = Resource.getString("LONG_RUN_OPER_TIME_REMAINING_UNKNOWN");
		  }
		  else
		  {
			 hoursLeft = (timeLeft/LONG_RUN_OPERATION_HOUR_MIN_VALUE);	
			 minutesLeft = timeLeft % LONG_RUN_OPERATION_HOUR_MIN_VALUE;
			
			 if(hoursLeft != 0 && minutesLeft != 0 )
			 {				     
				 args[0] = Integer.toString(hoursLeft);
				 args[1] = Integer.toString(minutesLeft);
				 timeLeftStr = MessageFormat.format(Resource.getString("LONG_RUN_OPER_TIME_REMAINING"), args);				 
			 }
			 else if(hoursLeft != 0 && minutesLeft == 0)
			 {
				 args[0] = Integer.toString(hoursLeft);
				 timeLeftStr = MessageFormat.format(Resource.getString("LONG_RUN_OPER_TIME_HR_REMAINING"), args);
				 
			 }
			 else if(hoursLeft == 0 && minutesLeft != 0)
			 {
				 args[0] = Integer.toString(minutesLeft);
				 timeLeftStr = MessageFormat.format(Resource.getString("LONG_RUN_OPER_TIME_MIN_REMAINING"), args);
			 }
			 else
			 {
				 timeLeftStr = Resource.getString("LONG_RUN_OPER_TIME_REMAINING_INSEC"); 
			 }
		  }		          							        
		          					
	      return 	timeLeftStr;
	}
	
	
	/**
	 * Returns the relevant logical device name for the given long run operation
	 * @param saInfo The Storage array info to fetch the required properties
	 * @param logicalDeviceRef The reference of the logical device of the long run operation
	 * @return The logical device name
	 */
	public static String getLogicalDeviceName(StorageArrayInfo saInfo, SYMbolRef logicalDeviceRef) 	
	{
				
		  String logicalDeviceName = null;		 		    
		  Object args[] = new Object[2];
		  
		  if(logicalDeviceRef instanceof VolumeRef)
		  {
			  VolumeInfo volInfo =  saInfo.getVolumeInfoFor((VolumeRef)logicalDeviceRef);
			  if(volInfo != null)
			  {
				  logicalDeviceName = volInfo.getDisplayLabel();
			  }   
		  }
		  else if(logicalDeviceRef instanceof VolumeCopyRef)
		  {
			  VolumeCopyInfo volCopyInfo = saInfo.getVolumeCopyInfoFor((VolumeCopyRef)logicalDeviceRef);
			  if(volCopyInfo != null)
			  {
				  args[0] = volCopyInfo.getSourceObjectName();
				  args[1] = volCopyInfo.getTargetObjectName();				  
				  logicalDeviceName = MessageFormat.format(Resource.getString("LONG_RUN_OPER_LOGICAL_DEVICE_NAME"), args);
			  }			  
		  }
		  else if(logicalDeviceRef instanceof VolumeGroupRef)
		  {
			  VolumeGroupInfo volGrpInfo = saInfo.getVolumeGroupInfoFor((VolumeGroupRef)logicalDeviceRef);
			  if(volGrpInfo != null)
			  {
				  logicalDeviceName = volGrpInfo.getUserAssignedLabel();
			  }
		  }
		  else if(logicalDeviceRef instanceof SnapshotRef)
		  {
			  SnapshotVolumeInfo snapVolInfo = saInfo.getSnapshotVolumeInfoFor((SnapshotRef)logicalDeviceRef);
			  if(snapVolInfo != null)
			  {
				  logicalDeviceName = snapVolInfo.getBaseVolumeName();
			  }
		  }
		  else if(logicalDeviceRef instanceof MirrorProxyRef)
		  {
			  MirrorProxyVolumeInfo mirrorProxyVolInfo = saInfo.getMirrorProxyVolumeInfoFor((MirrorProxyRef)logicalDeviceRef);
			  if(mirrorProxyVolInfo != null)
			  {
				  args[0] = mirrorProxyVolInfo.getBaseVolume().toString();
				  args[1] = mirrorProxyVolInfo.getRemoteVolumeInfo().getRemoteVolUserLabel();	  
				  logicalDeviceName =  MessageFormat.format(Resource.getString("LONG_RUN_OPER_LOGICAL_DEVICE_NAME"), args);
			  }
		  }
		  else if(logicalDeviceRef instanceof PITRef)
		  {
			  PITInfo pitInfo = saInfo.getPITInfoFor((PITRef)logicalDeviceRef);
			  if(pitInfo != null)
			  {
				  logicalDeviceName = pitInfo.getBaseVolumeInfo().getDisplayLabel();
			  }
		  }
		  else if(logicalDeviceRef instanceof PITGroupRef)
		  {
			  PITGroupInfo pitGrpInfo = saInfo.getPITGroupInfoFor((PITGroupRef)logicalDeviceRef);
			  if(pitGrpInfo != null)
			  {
				  logicalDeviceName = pitGrpInfo.getBaseVolumeInfo().getDisplayLabel();
			  }
		  }
		  else if(logicalDeviceRef instanceof AsyncMirrorGroupMemberRef)
		  {
			  AsyncMirrorGroupMemberInfo amgmi = saInfo.getAsyncMirrorGroupMemberInfoFor((AsyncMirrorGroupMemberRef)logicalDeviceRef);
			  if (amgmi!=null){

				  logicalDeviceName = amgmi.getBaseVolumeInfo().getDisplayLabel();
				  String remoteLabel = UnicodeTranslator.getString(amgmi.getRemoteVolumeInfo().getRemoteVolUserLabel().getValue());
				  Object [] pairObjects = new Object[] { logicalDeviceName, remoteLabel };
				  logicalDeviceName = MessageFormat.format(Resource.getString("LONG_RUN_OPER_MIRROR_PAIR_PREFIX"), pairObjects);
			  }
		  }
		  else if(logicalDeviceRef instanceof AsyncMirrorGroupRef)
		  {
			  AsyncMirrorGroupInfo amgi = saInfo.getAsyncMirrorGroupInfoFor((AsyncMirrorGroupRef)logicalDeviceRef);
			  if (amgi!=null){
				  logicalDeviceName = amgi.getUserAssignedLabel();
				  logicalDeviceName = MessageFormat.format(Resource.getString("LONG_RUN_OPER_MIRROR_GROUP_PREFIX"), logicalDeviceName);
			  }
		  }
															
	      return 	logicalDeviceName;
	}

	/**
	 * Returns the relevant status for the given long run operation
	 * @param status The status of the long run operation
	 * @return The status of the long run operation
	 */
	public static String getStatus(int status) 
	{
		String statusStr = null;
		
		if (status == LongRunOperationStatus.COMPLETED)
		{
			statusStr = Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
		}
		else if(status == LongRunOperationStatus.PENDING)
		{
		    statusStr = Resource.getString("LONG_RUN_OPER_STATUS_PENDING");
		}
		else if(status == LongRunOperationStatus.PAUSED)
		{
			statusStr = Resource.getString("LONG_RUN_OPER_STATUS_PAUSED");
		}
		else if(status == LongRunOperationStatus.FAILED)
		{
			statusStr = Resource.getString("LONG_RUN_OPER_STATUS_FAILED");
		}
		else
		{
		    statusStr = status + Resource.getString("PERCENTAGE_SYMBOL_ONLY") + Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
		}		
		
	    return 	statusStr;
	}	
}
