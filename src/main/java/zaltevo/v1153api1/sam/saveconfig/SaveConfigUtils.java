package zaltevo.v1153api1.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ComponentWithLocation;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;

import java.util.logging.Level;

/**
 * File containing miscellaneous, shared utility stuff.
 *
 */
class SaveConfigUtils
{
    /** Debugging trace utility. */
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(65);

	private static final String COMMA = ",";

	private static final String SPACE = " ";

	/**
	 * Private constructor.
	 */
	private SaveConfigUtils()
	{
		/* Do nothing. */
	}

	/**
	 * Create a list of drives in the format "tray index,drawer index,slot index"
	 * for each drive (the drawer only when the drive is in a drawer), where each
	 * entry is separated by a space. Hot spare drives and drives without tray
	 * information are skipped.
	 *
	 * @param drives  The drives to list.
	 * @return  Drives list
	 */
	static String createDrivesList(DriveInfo[] drives)
	{
		StringBuilder driveListBuffer = new StringBuilder();
		for (int i = 0; i < drives.length; i++)
		{
			/* Get info about the drive. */
			DriveInfo drive = drives[i];
			ComponentWithLocation parent = drive.getParent();
			DrawerInfo drawer = parent instanceof DrawerInfo ? (DrawerInfo)parent : null;

			/* Trace only drives that have tray information. */
			if (drive.getLocationInfo().getTrayInfo() != null)
			{
	            TRACE_COMPONENT.println(Level.FINE,
	                    "Drive index {0}; is spare: {1}; Location {2},{3},{4}; Status {5}",
	                    i,
	                    drive.getHotSpare(),
	                    drive.getLocationInfo().getTrayInfo().getTrayId(),
	                    drawer != null ? drawer.getPositionName() : "-",
	                    drive.getPositionName(),
	                    drive.getStatus().getValue());
			}

			if ((!drive.getHotSpare()) && (drive.getLocationInfo().getTrayInfo() != null))
			{
				/* Append the tray index for this drive. */
				driveListBuffer.append(Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId()));

				if (drawer != null)
				{
					/* Append the drawer location for this drive. */
					driveListBuffer.append(COMMA);
					driveListBuffer.append(drawer.getPositionName());
				}

				/* Append the slot index for this drive. */
				driveListBuffer.append(COMMA);
				driveListBuffer.append(drive.getPositionName());

				if (i < drives.length - 1)
				{
					driveListBuffer.append(SPACE);
				}
			}
		}

		return driveListBuffer.toString();
	}
}
