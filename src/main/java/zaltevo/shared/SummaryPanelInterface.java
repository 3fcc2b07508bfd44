package zaltevo.shared;

import java.util.ArrayList;

/**
 * Generic, device-specific Java GUI methods for a panel available
 * for the Service Aid which contains summary data about the selection
 * or host and device.
 */
public interface SummaryPanelInterface
{
    /**
         * Are the monitor alerts configured?
         * @param isMonitoredByAlerts True if so; false otherwise.
         */
        public void setMonitoredByAlerts(boolean isMonitoredByAlerts);

    /**
     * Set the connection information.
     * @param linkPathArray Array of the link paths.
     */
        public void setLinkPaths(LinkPath[] linkPathArray);

    /**
     * Set the out-of-band status information.
     * @param statusStrings Status strings.
     * @param statusValues Status values.
     */
        public void setOutOfBandInfo(
            ArrayList statusStrings,
            ArrayList statusValues);

    /**
     * Does the ESM indicate that the clock is unsynchronized?
     */
        public void checkClockSynchronization();

    /**
     * Show that the system is partially managed, and display supporting data.
     * @param isPartiallyManaged Partially managed or not.
     */
        public void setPartiallyManaged(boolean isPartiallyManaged);
} // 'SummaryPanelInterface'
