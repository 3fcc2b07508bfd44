package zaltevo.shared;

import java.io.Reader;
import java.io.Writer;

/**
 * The DeviceCoupler interface.
 * <p>
 * A device coupler joins one managed device (a storage array) to the
 * management window, the command line interface and the event monitor. The
 * coupler class of a device is loaded by name and made with its no-argument
 * constructor; it is then given the link paths to the device and asked for a
 * management application, a monitor or a script engine.
 */
public interface DeviceCoupler
{
    /**
     * Connects the coupler to the device reached through the given link paths.
     *
     * @param linkPathList one link path for each controller of the device
     * @throws DeviceCouplerCreationException if the device cannot be reached
     */
    public void initialization(SALinkPath[] linkPathList) throws DeviceCouplerCreationException;

    /**
     * Adds link paths to a device the coupler is already connected to.
     *
     * @param linkPathList the new link paths
     */
    public void addLinkPathList(SALinkPath[] linkPathList);

    /**
     * Creates (or brings to the front) the management application of the device.
     *
     * @return the management application, or null if the device has none
     */
    public ManagementApp createManagementApp();

    /**
     * @return true if a management application of the device is showing
     */
    public boolean isManagementAppRunning();

    /**
     * Creates the monitor that reports the state and the alerts of the device.
     *
     * @return the monitor, or null if the device cannot be monitored
     */
    public MonitorControl createMonitor();

    /**
     * Creates a script engine for the script editor of the management window.
     *
     * @param commandReader the script to run
     * @param responseWriter where the results are written
     * @return the script engine
     */
    public ScriptEngineControl createScriptEngine(Reader commandReader, Writer responseWriter);

    /**
     * Creates a script engine for the command line interface.
     *
     * @param commandReader the script to run
     * @param responseWriter where the results are written
     * @return the script engine
     */
    public ScriptEngineControl createCLIScriptEngine(Reader commandReader, Writer responseWriter);

    /**
     * Stops the monitor and the management application and releases the device.
     */
    public void shutdown();
}
