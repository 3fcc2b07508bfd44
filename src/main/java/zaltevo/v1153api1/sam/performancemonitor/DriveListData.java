/*
 * Orders drive entries and builds their display text from the underscore-separated parts of the
 * device name, read as slot, tray and drawer at positions 0, 1 and 2. The constructor uses the
 * name as both identifiers and stores the formatted display name, and compareTo sorts by tray,
 * then drawer, then slot.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.text.MessageFormat;

/**
 * This extension entity represents entity of type drive.
 */
public class DriveListData extends DeviceListData
{

	protected DriveListData(ManagementObjectReference deviceReference,
			String deviceName) {
	    super(deviceReference, deviceName, deviceName);
        // Stores the text built by the overridden getDisplayName, so the resource formatting runs
        // once at construction.
        setDisplayName(getDisplayName());
	}


	@Override
	public int compareTo(DeviceListData device)
	{
		if(device instanceof DriveListData)
		{
			DriveListData driveListData = (DriveListData)device;
			String[] split1 = getDeviceName().split("_");
			String[] split2 = driveListData.getDeviceName().split("_");

			// Missing or non-numeric parts become -1; e.g. "3_1_2" against "5_1_2" has equal tray
			// 1 and drawer 2, so slot 3 minus 5 gives -2.
			int tray1 = getId(split1, 1);
			int tray2 = getId(split2, 1);
			int drawer1 = getId(split1, 2);
			int drawer2 = getId(split2, 2);
			int slot1 = getId(split1, 0);
			int slot2 = getId(split2, 0);

			if (tray1 != tray2) {
				return tray1 - tray2;
			}
			if (drawer1 == -1 || drawer2 == -1)	{ // at least one of them is not wembley
				return (slot1 - slot2);
			}
			if (drawer1 != drawer2) {
				return drawer1 - drawer2;
			}
			if (slot1 != slot2) {
				return slot1 - slot2;
			}
			return 0;
		}
		// a drive entity should always be smaller than any other entity
		return -1;
	}

	private int getId(String[] split, int index) {
		int slotIndex = -1;
		if (split.length > index)
		{
			String slot = split[index];
			try	{
				slotIndex = Integer.valueOf(slot);
			}
			catch (NumberFormatException e) {
				// non-numeric part, keep -1
			}
		}
		return slotIndex;
	}

	@Override
	public String getDisplayName()
	{
		Object[] split = getDeviceName().split("_");
		// More than two parts picks the WEMBLEY_DRIVE_AT pattern, and the parts fill its
		// placeholders in order.
		String displayString = (split.length > 2) ? "WEMBLEY_DRIVE_AT":"DRIVE_AT";
		return MessageFormat.format(Resource.getString(displayString), split);
	}

}
