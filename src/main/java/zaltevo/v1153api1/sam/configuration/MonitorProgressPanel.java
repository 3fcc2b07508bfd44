package zaltevo.v1153api1.sam.configuration;

/**
 * Defines progress bar type of components.
 */
public interface MonitorProgressPanel
{
    /**
     * Initializes the panel.
     */
    void initialize();

    /**
     * Disposes the panel.
     */
    void dispose();
}
