package zaltevo.shared;

/**
 * The ManagementApp interface.
 *        The management application of one device, as made by its device coupler.
 */
public interface ManagementApp
{
    /**
     * Shows the application at the given screen position.
     *
     * @param x the horizontal position
     * @param y the vertical position
     */
    public void start(int x, int y);

    /**
     * Closes the application.
     */
    public void stop();

} //class ManagementApp
