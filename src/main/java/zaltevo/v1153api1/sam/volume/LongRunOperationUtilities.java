/*
 * Turns long-running operation data from a storage array into display text: a status code that
 * merges the pending flag with the percentage, a remaining-time phrase, a status phrase, and the
 * name of the object the operation runs on. getOperationStatus produces the integer that getStatus
 * later maps back to text, so -1 means pending in both. getLogicalDeviceName reads object details
 * from the StorageArrayInfo passed in. Every text comes from a Resource key, filled in by
 * MessageFormat where arguments are given. All methods are static and keep no state between calls.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.MirrorProxyRef;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SnapshotRef;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.VolumeCopyRef;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.text.MessageFormat;

public class LongRunOperationUtilities {

	/**
	 * Minutes per hour, used as both divisor and modulus to split the remaining time into hours
	 * and minutes.
	 */
	private final static int LONG_RUN_OPERATION_HOUR_MIN_VALUE =60;  
	private final static int ZERO = 0;
	/**
	 * Gets the operation status in integer value
	 * 
	 * @param percentComplete
	 *            - long running operation complete progress
	 * @param isPending
	 *            - true if the operation is pending
	 * @return the operation status integer. If pending, returns '-1' as value
	 *         otherwise percentage completion.
	 */
	public static int getOperationStatus(int percentComplete,
			boolean isPending) {
		// Starts at the pending code -1, so a pending operation reports -1 whatever its
		// percentage: (40, true) gives -1 and (40, false) gives 40.
		int operationStatus = -1;

		if (!isPending) {
			operationStatus = percentComplete;
		}

		return operationStatus;
	}

	/**
	 * Get display String for remaining time.
	 * 
	 * @return displayString - String that needs to be display in table cell and
	 *         accessible name
	 */
	public static String getTimeLeft(int percentageComplete, int timeToComplete) {
		String displayString = null;
		Object[] arguments = new Object[2];

		// A finished operation gets an empty cell rather than any time text.
		if (percentageComplete == 100)
			return "";

		// Any negative percentage, which covers the pending code -1 and the other negative status
		// codes, or any negative time gives the unknown text.
		if (percentageComplete == -1 || percentageComplete < 0
				|| timeToComplete < 0) {
			displayString = Resource
					.getString("LONG_RUN_OPER_TIME_REMAINING_UNKNOWN");
		} else {
			// timeToComplete is taken as minutes: 125 gives hours 2 and minutes 5, 120 gives 2 and
			// 0, and 45 gives 0 and 45.
			int hours = timeToComplete / LONG_RUN_OPERATION_HOUR_MIN_VALUE;
			int minutes = timeToComplete
					% LONG_RUN_OPERATION_HOUR_MIN_VALUE;
			// The key is chosen by which parts are non-zero; when both are zero, i.e. under a
			// minute left, the seconds text is used with no arguments.
			if (hours != ZERO && minutes != ZERO) {
				arguments[0] = Integer.toString(hours);
				arguments[1] = Integer.toString(minutes);
				displayString = MessageFormat.format(Resource
						.getString("LONG_RUN_OPER_TIME_REMAINING"), arguments);

			} else if (hours != ZERO && minutes == ZERO) {
				// Only arguments[0] is filled here and in the minutes case; the second slot stays
				// null.
				arguments[0] = Integer.toString(hours);
				displayString = MessageFormat.format(Resource
						.getString("LONG_RUN_OPER_TIME_HR_REMAINING"),
						arguments);
			} else if (hours == ZERO && minutes != ZERO) {
				arguments[0] = Integer.toString(minutes);
				displayString = MessageFormat.format(Resource
						.getString("LONG_RUN_OPER_TIME_MIN_REMAINING"),
						arguments);
			} else {
				displayString = Resource.getString("LONG_RUN_OPER_TIME_REMAINING_INSEC");
			}

		}
		return displayString;

	}

	/**
	 * Retrieves the volume label from facade object for the respective volume
	 * type reference.
	 * 
	 * @param symbolRef
	 *            - Volume type reference.
	 * 
	 * @return the volume label corresponding to respective volume reference
	 */

	public static String getLogicalDeviceName(StorageArrayInfo saInfo,
			SYMbolRef symbolRef) {
		AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo;
		AsyncMirrorGroupInfo asyncMirrorGroupInfo;
		// Stays null, and is returned as null, when symbolRef is null, is of a type not tested
		// below, or has no matching info in saInfo.
		String logicalDeviceName = null;

		Object[] arguments = new Object[2];

		// Each branch casts to the tested reference type and asks saInfo for the matching info;
		// the first instanceof that matches decides the name.
		if (symbolRef instanceof VolumeRef) {
			VolumeInfo volumeInfo = saInfo
					.getVolumeInfoFor((VolumeRef) symbolRef);
			if (volumeInfo != null)
				logicalDeviceName = volumeInfo.getDisplayLabel();

		} else if (symbolRef instanceof VolumeCopyRef) {
			VolumeCopyInfo volumeCopyInfo = saInfo
					.getVolumeCopyInfoFor((VolumeCopyRef) symbolRef);
			if (volumeCopyInfo != null) {
				// Source and target names fill the two placeholders of the same pattern that the
				// mirror proxy branch fills with local and remote labels.
				arguments[0] = volumeCopyInfo.getSourceObjectName();
				arguments[1] = volumeCopyInfo.getTargetObjectName();
				logicalDeviceName = MessageFormat.format(Resource
						.getString("LONG_RUN_OPER_LOGICAL_DEVICE_NAME"),
						arguments);
			}
		} else if (symbolRef instanceof VolumeGroupRef) {
			VolumeGroupInfo volumeGroupInfo = saInfo
					.getVolumeGroupInfoFor((VolumeGroupRef) symbolRef);
			if (volumeGroupInfo != null)
				logicalDeviceName = volumeGroupInfo.getUserAssignedLabel();
		} else if (symbolRef instanceof SnapshotRef) {
			SnapshotVolumeInfo snapShotVolumeInfo = saInfo
					.getSnapshotVolumeInfoFor((SnapshotRef) symbolRef);
			if (snapShotVolumeInfo != null)
				logicalDeviceName = snapShotVolumeInfo.getBaseVolumeName();
		} else if (symbolRef instanceof MirrorProxyRef) {

			MirrorProxyVolumeInfo mirrorProxyVolumeInfo = saInfo
					.getMirrorProxyVolumeInfoFor((MirrorProxyRef) symbolRef);
			if (mirrorProxyVolumeInfo != null) {
				// The base volume info is cast to VolumeInfo to read its user-assigned label, and
				// the remote label is converted by UnicodeTranslator from its raw value.
				arguments[0] = ((VolumeInfo) mirrorProxyVolumeInfo
						.getBaseVolumeInfo()).getUserAssignedLabel();
				arguments[1] = UnicodeTranslator
						.getString(mirrorProxyVolumeInfo
								.getRemoteVolumeInfo().getRemoteVolUserLabel()
								.getValue());
				logicalDeviceName = MessageFormat
						.format(Resource
								.getString("LONG_RUN_OPER_LOGICAL_DEVICE_NAME"),
								arguments);

			}
		} else if (symbolRef instanceof PITRef) {
			PITInfo pitInfo = saInfo.getPITInfoFor((PITRef) symbolRef);
			// PITs and PIT groups are named by their base volume's display label.
			if (pitInfo != null)
				logicalDeviceName = pitInfo.getBaseVolumeInfo()
						.getDisplayLabel();

		} else if (symbolRef instanceof PITGroupRef) {
			PITGroupInfo pitGroupInfo = saInfo
					.getPITGroupInfoFor((PITGroupRef) symbolRef);
			if (pitGroupInfo != null)
				logicalDeviceName = pitGroupInfo.getBaseVolumeInfo()
						.getDisplayLabel();

		} else if (symbolRef instanceof AsyncMirrorGroupMemberRef) {
			asyncMirrorGroupMemberInfo = saInfo
					.getAsyncMirrorGroupMemberInfoFor((AsyncMirrorGroupMemberRef) symbolRef);
			if (asyncMirrorGroupMemberInfo != null) {
				// A mirror pair lists the local base volume first and the remote volume second.
				String primaryVolumeName = asyncMirrorGroupMemberInfo
						.getBaseVolumeInfo().getDisplayLabel();
				String secondaryVolumeName = UnicodeTranslator
						.getString(asyncMirrorGroupMemberInfo
								.getRemoteVolumeInfo().getRemoteVolUserLabel()
								.getValue());

				logicalDeviceName = MessageFormat.format(Resource
						.getString("LONG_RUN_OPER_MIRROR_PAIR_PREFIX"),
						primaryVolumeName, secondaryVolumeName);
			}

		} else if (symbolRef instanceof AsyncMirrorGroupRef) {

			asyncMirrorGroupInfo = saInfo
					.getAsyncMirrorGroupInfoFor((AsyncMirrorGroupRef) symbolRef);
			if (asyncMirrorGroupInfo != null) {
				logicalDeviceName = MessageFormat.format(Resource
						.getString("LONG_RUN_OPER_MIRROR_GROUP_PREFIX"),
						asyncMirrorGroupInfo.getUserAssignedLabel());

			}
		}

		return logicalDeviceName;
	}

	/**
	 * Get complete status string from its status integer.
	 * 
	 * @param int statusValue - Status value for which the status string
	 *        required.
	 * 
	 * @return status string for the respective status value.
	 */
	public static String getStatus(int statusValue) {
		
		String status = null;

		// The negative codes and 100 get fixed texts; -1 matches what getOperationStatus returns
		// for a pending operation.
		switch (statusValue) {
		case -4:
			status = Resource.getString("LONG_RUN_OPER_STATUS_PENDING_HOT_SPARE");
			break;
		case -3:
			status = Resource.getString("LONG_RUN_OPER_STATUS_FAILED");
			break;
		case -2:
			status = Resource.getString("LONG_RUN_OPER_STATUS_PAUSED");
			break;
		case -1:
			status = Resource.getString("LONG_RUN_OPER_STATUS_PENDING");
			break;
		case 100:
			status = Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
			break;
		default:
			// Any other value is treated as a percentage; with assertions enabled a value such as
			// -5 fails here, otherwise it is formatted like a percentage.
			assert (statusValue >= 0) : statusValue;
			status = MessageFormat.format(Resource
					.getString("LONG_RUN_OPER_PROGRESS_PERCENTAGE"),
					statusValue);

		}

		return status;
	}

}
