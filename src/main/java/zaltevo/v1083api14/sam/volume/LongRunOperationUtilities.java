/*
 * Static helpers that turn raw long-running-operation values into display text. getTimeLeft turns
 * a status and a minute count into a localized remaining-time message, and getStatus maps a status
 * value to a label or a percentage. getLogicalDeviceName looks up the info object for a symbol ref
 * in a StorageArrayInfo and builds a display name from it. getOperationStatus lets callers force
 * the pending status. Status values are compared with the LongRunOperationStatus constants, where
 * 100 is completed and the negative values are pending, paused and failed.
 */
package zaltevo.v1083api14.sam.volume;

import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1083api14.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1083api14.sam.jal.PITGroupInfo;
import zaltevo.v1083api14.sam.jal.PITInfo;
import zaltevo.v1083api14.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeCopyInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupRef;
import zaltevo.v1083api14.symbol.MirrorProxyRef;
import zaltevo.v1083api14.symbol.PITGroupRef;
import zaltevo.v1083api14.symbol.PITRef;
import zaltevo.v1083api14.symbol.SYMbolRef;
import zaltevo.v1083api14.symbol.SnapshotRef;
import zaltevo.v1083api14.symbol.UnicodeTranslator;
import zaltevo.v1083api14.symbol.VolumeCopyRef;
import zaltevo.v1083api14.symbol.VolumeGroupRef;
import zaltevo.v1083api14.symbol.VolumeRef;

import java.text.MessageFormat;

/**
 * Utility methods for the long running operation. The utility method help format the output on the UI
 * for the long running operations as well as get the long running operations "real status"
 *
 */
public class LongRunOperationUtilities
{
    /**
     * the number of minutes in an hour
     */
    private static final int LONG_RUN_OPERATION_HOUR_MIN_VALUE = 60;

    /**
     * returns the given status, or pending when the flag is set
     * @param status the status value
     * @param isNodeVisible when true the status is reported as pending, otherwise the given status is returned
     * @return long run operation status value
     * @see LongRunOperationStatus#PENDING
     */
    public static int getOperationStatus(int status,boolean isNodeVisible)   
    {       
        // Starts as PENDING (-1), and only a false isNodeVisible replaces it with the caller's
        // status. So getOperationStatus(42, true) gives -1, and getOperationStatus(42, false)
        // gives 42.
        int operationStatus = LongRunOperationStatus.PENDING;

        if (!isNodeVisible)
        {
            operationStatus = status;
        }

        return operationStatus;
    }

    /**
     * zero
     */
    private static final int ZERO = 0;

    /**
     * formats the remaining time of an operation; timeLeftForCompletion is in minutes
     * */
    public static String getTimeLeft(int status , int timeLeftForCompletion) 
    {
        String remainigTimeMsg = null; 
        // The two slots serve the hours-and-minutes message. The single-value messages fill only
        // slot 0 and leave slot 1 null.
        Object[] messageArguments = new Object[2];

        // the long running operation is completed.
        if(status == LongRunOperationStatus.COMPLETED )
        {
            // A completed operation (status 100) shows an empty time, whatever minute count is
            // passed.
            return "";
        }           
        else
        {
            // Any negative status, which includes PENDING, PAUSED and FAILED, gives the
            // unknown-time message, and so does a negative minute count. Status 0 with a
            // non-negative count falls through to the formatting below.
            if ( (  status == LongRunOperationStatus.PENDING 
                    ||  status < LongRunOperationStatus.INPROGRESS )
                ||  (timeLeftForCompletion < 0 ))
            {
                remainigTimeMsg = Resource.getString("LONG_RUN_OPER_TIME_REMAINING_UNKNOWN");
            }
            else
            {
                // Integer division and remainder split the minutes: 125 gives 2 hours and 5
                // minutes, 120 gives 2 and 0, and 45 gives 0 and 45.
                int timeLeftInHrs = timeLeftForCompletion/LONG_RUN_OPERATION_HOUR_MIN_VALUE;

                int timeLeftInMin = timeLeftForCompletion % LONG_RUN_OPERATION_HOUR_MIN_VALUE;

                // The branch depends on which parts are non-zero. 125 uses the hours-and-minutes
                // message, 120 the hours-only message, and 45 the minutes-only message.
                if ( timeLeftInHrs != 0 && timeLeftInMin != 0 ) 
                {
                    messageArguments[0] = Integer.toString(timeLeftInHrs);
                    messageArguments[1] = Integer.toString(timeLeftInMin);
                    remainigTimeMsg = MessageFormat.format(
                            Resource.getString("LONG_RUN_OPER_TIME_REMAINING"), messageArguments);
                }

                else if ( timeLeftInHrs != 0 && timeLeftInMin == 0 ) 
                {
                    messageArguments[0] = Integer.toString(timeLeftInHrs);
                    remainigTimeMsg = MessageFormat.format(
                            Resource.getString("LONG_RUN_OPER_TIME_HR_REMAINING"), messageArguments);                    
                }
                else if ( timeLeftInHrs == 0 && timeLeftInMin != 0 ) 
                {
                    messageArguments[0] = Integer.toString(timeLeftInMin);
                    remainigTimeMsg = MessageFormat.format(
                            Resource.getString("LONG_RUN_OPER_TIME_MIN_REMAINING"), messageArguments);
                }
                else
                {
                    // Both parts are zero only when the count is exactly 0, because negative
                    // counts were handled above. That case uses the
                    // LONG_RUN_OPER_TIME_REMAINING_INSEC message.
                    remainigTimeMsg = Resource.getString("LONG_RUN_OPER_TIME_REMAINING_INSEC");
                }
            }
        }
        return remainigTimeMsg;        
    }

    /**
     * @param storageArrayInfo storage array information
     * @param objectReference the symbol ref of the logical device
     * @return the display name of the logical device, or null if it is not found
     */
    public static String getLogicalDeviceName(StorageArrayInfo storageArrayInfo, SYMbolRef objectReference)
    {
        String ldeviceName = null;
        Object[] messageArguments = new Object[2];
        // The runtime type of the ref picks the branch. A null ref, or a ref of any other type,
        // matches none of them, and the method returns null. It also returns null when a lookup
        // finds no info object.
        if( objectReference instanceof VolumeRef )
        {
            VolumeInfo objectInfo = storageArrayInfo.getVolumeInfoFor((VolumeRef)objectReference);
            if (objectInfo != null)
            {
                ldeviceName = objectInfo.getDisplayLabel();
            }
        }

        else if(objectReference instanceof VolumeCopyRef)
        {
            VolumeCopyInfo objectInfo= storageArrayInfo.getVolumeCopyInfoFor((VolumeCopyRef)objectReference);
            if (objectInfo != null)                         
            {
                // A volume copy is named from its source and target object names, placed into one
                // two-argument message.
                messageArguments[0] = objectInfo.getSourceObjectName();                
                messageArguments[1] = objectInfo.getTargetObjectName();                
                ldeviceName = MessageFormat.format(
                        Resource.getString("LONG_RUN_OPER_LOGICAL_DEVICE_NAME"), messageArguments);
            }
        }

        else if(objectReference instanceof VolumeGroupRef)
        {
            VolumeGroupInfo objectInfo= storageArrayInfo.getVolumeGroupInfoFor((VolumeGroupRef)objectReference);
            if (objectInfo != null)
            {
                ldeviceName = objectInfo.getUserAssignedLabel();
            }
        }

        else if(objectReference instanceof SnapshotRef)
        {
            SnapshotVolumeInfo objectInfo= storageArrayInfo.getSnapshotVolumeInfoFor((SnapshotRef)objectReference);
            if (objectInfo != null)
            {
                // A snapshot volume uses its base volume name, not a label of its own.
                ldeviceName = objectInfo.getBaseVolumeName();
            }
        }

        else if(objectReference instanceof MirrorProxyRef)
        {
            MirrorProxyVolumeInfo objectInfo= storageArrayInfo.getMirrorProxyVolumeInfoFor((MirrorProxyRef)objectReference);
            if (objectInfo != null)                         
            {
                // A mirror proxy pairs the base volume's toString text with the remote volume's
                // user label.
                messageArguments[0] = objectInfo.getBaseVolume().toString();                
                messageArguments[1] = objectInfo.getRemoteVolumeInfo().getRemoteVolUserLabel();
                ldeviceName = MessageFormat.format(
                        Resource.getString("LONG_RUN_OPER_LOGICAL_DEVICE_NAME"), messageArguments);
            }
        }
        else if(objectReference instanceof PITRef)
        {
            PITInfo objectInfo= storageArrayInfo.getPITInfoFor((PITRef)objectReference);
            if (objectInfo != null)
            {
                // PiT images and PiT groups both show the display label of their base volume,
                // reached through getBaseVolumeInfo.
                ldeviceName = objectInfo.getBaseVolumeInfo().getDisplayLabel();
            }
        }

        else if(objectReference instanceof PITGroupRef)
        {
            PITGroupInfo objectInfo= storageArrayInfo.getPITGroupInfoFor((PITGroupRef)objectReference);
            if (objectInfo != null)
            {
                ldeviceName = objectInfo.getBaseVolumeInfo().getDisplayLabel();
            }
        }

        else if(objectReference instanceof AsyncMirrorGroupMemberRef)
        {
            AsyncMirrorGroupMemberInfo objectInfo= storageArrayInfo.getAsyncMirrorGroupMemberInfoFor((AsyncMirrorGroupMemberRef)objectReference);
            if (objectInfo != null)                         
            {

                String asyncMGMPrimary = objectInfo.getBaseVolumeInfo().getDisplayLabel();
                // The remote label's raw value goes through UnicodeTranslator.getString. It is
                // then placed, with the primary label, into the mirror-pair message.
                String asyncMGMSecondary = UnicodeTranslator.getString(objectInfo.getRemoteVolumeInfo().getRemoteVolUserLabel().getValue()) ;
                ldeviceName = MessageFormat.format(
                        Resource.getString("LONG_RUN_OPER_MIRROR_PAIR_PREFIX"), asyncMGMPrimary, asyncMGMSecondary);
            }
        }
        else if(objectReference instanceof AsyncMirrorGroupRef)
        {
            AsyncMirrorGroupInfo objectInfo= storageArrayInfo.getAsyncMirrorGroupInfoFor((AsyncMirrorGroupRef)objectReference);
            if (objectInfo != null)                         
            {
                String mirrorGrupuName = objectInfo.getUserAssignedLabel();
                // A mirror group puts its user-assigned label into the mirror-group message.
                ldeviceName = MessageFormat.format(
                        Resource.getString("LONG_RUN_OPER_MIRROR_GROUP_PREFIX"), mirrorGrupuName);

            }
        }
        return ldeviceName;
    }

    /**
     * returns the displayable status text for the given status value
     */
    public static String getStatus(int statusValue)
    {
        String status = null;
        
        
        // the status is automatically completed
        if(statusValue == LongRunOperationStatus.COMPLETED)
        {
            // Each named status gets its own label: 100 is completed, -1 pending, -2 paused and -3
            // failed.
            status = Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
        }

        // the status is pending
        else if(statusValue == LongRunOperationStatus.PENDING)
        {
            status = Resource.getString("LONG_RUN_OPER_STATUS_PENDING");
        }

        else if (statusValue == LongRunOperationStatus.PAUSED)
        {
            status = Resource.getString("LONG_RUN_OPER_STATUS_PAUSED");
        }
        else if (statusValue == LongRunOperationStatus.FAILED)
        {
            status = Resource.getString("LONG_RUN_OPER_STATUS_FAILED");
        }
        else
        {
            // Any other value, including 0 for in progress, is shown as a percentage. For example,
            // 42 becomes "42", then the percentage symbol text, then the completed text, joined
            // directly.
            status = statusValue+Resource.getString("PERCENTAGE_SYMBOL_ONLY")
                    +Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
        }
        return status;
    }    

}
