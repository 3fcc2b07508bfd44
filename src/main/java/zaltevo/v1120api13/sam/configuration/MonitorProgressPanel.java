/*
 * Interface for a progress panel that is initialized and then disposed.
 */
package zaltevo.v1120api13.sam.configuration;

public interface MonitorProgressPanel
{
    public void initialize();

    public void dispose();
}
