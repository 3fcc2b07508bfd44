package zaltevo.shared;

/**
 * The MonitorControl interface.
 *        A monitor watches one device and informs its indication listeners of
 *        alerts and of changes of the device's name and state.
 */
public interface MonitorControl
{
    /**
     * Adds a listener; it is told the current name and state of the device.
     *
     * @param listener the listener to add
     */
    public void addIndicationListener(IndicationListener listener);

    /**
     * Removes a listener.
     *
     * @param listener the listener to remove
     * @return true if the listener was registered
     */
    public boolean removeIndicationListener(IndicationListener listener);

    /**
     * Stops the monitor.
     */
    public void stop();
}
