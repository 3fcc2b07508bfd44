package zaltevo.v1084api04.sam.configuration;

/**
 * Base interface to support initializing and stopping progress monitor panels.
 */
public interface MonitorProgressPanel
{
    /**
     * Initialize and create a progress monitor panel.
     */
    public void initialize ();
    /**
     * Stops and destroys the monitor panel.
     */
    public void dispose ();
}
