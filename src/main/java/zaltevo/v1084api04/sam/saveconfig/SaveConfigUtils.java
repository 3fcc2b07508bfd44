/*
 * Builds a space-separated list of the locations of non-spare drives that sit in a tray, tracing
 * every drive that has a tray, spares included.
 */
package zaltevo.v1084api04.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ComponentWithLocation;
import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;

import java.util.logging.Level;

/**
 * Utility functions for SaveConfig
 */
class SaveConfigUtils {

    /** Trace Component */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(65);

    /**
     * Separates tray, drawer and position within one drive entry.
     */
    private static final String COMMA = ",";
    /**
     * Separates drive entries in the list.
     */
    private static final String SPACE = " ";

    /**
     * Private constructor: the class holds only static helpers and is never instantiated.
     */
    private SaveConfigUtils() {
    };

    /**
     * Create the drive list string of the non-spare drives that have a tray.
     * 
     * @param driveInfos the drives to list
     * 
     * @return String the formatted drive list
     */
    static String createDrivesList(DriveInfo[] driveInfos) {
        // An empty array yields an empty string.
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0 ; i < driveInfos.length ; i++) {
            DriveInfo driveInfo = driveInfos[i];

            ComponentWithLocation componentWithlocation = driveInfo.getParent();
            // Drawer is null when the drive's parent is not a DrawerInfo; the drawer part is then
            // left out of the entry and traced as "-".
            DrawerInfo drawerInfo = componentWithlocation instanceof DrawerInfo ? ((DrawerInfo) componentWithlocation) : null;

            if (driveInfo.getLocationInfo().getTrayInfo() != null) {
                TRACE_COMPONENT.println(Level.FINE,
                        "Drive index {0}; is spare: {1}; Location {2},{3},{4}; Status {5}", new Object[] { i,
                                driveInfo.getHotSpare(), driveInfo.getLocationInfo().getTrayInfo().getTrayId(),
                                drawerInfo != null ? drawerInfo.getPositionName() : "-", driveInfo.getPositionName(),
                                driveInfo.getStatus().getValue() });
            }

            // Each listed entry is tray, then drawer if present, then position, joined by commas;
            // for example, a drive at tray 0 position 5 and one at tray 0, drawer 2, position 7
            // yield "0,5 0,2,7".
            if (!driveInfo.getHotSpare() && (driveInfo.getLocationInfo().getTrayInfo() != null)) {
                strBuilder.append(Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId()));
                if (drawerInfo != null) {
                    strBuilder.append(COMMA);
                    strBuilder.append(drawerInfo.getPositionName());
                }
                strBuilder.append(COMMA);
                strBuilder.append(driveInfo.getPositionName());
                // The separator depends on the array index rather than on the number of listed
                // drives, so only an entry from the array's last element gets no trailing space.
                if (i < driveInfos.length - 1) {
                    strBuilder.append(SPACE);
                }
            }
        }

        return strBuilder.toString();
    }

}
