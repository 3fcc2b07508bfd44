package zaltevo.shared;

/**
 * The ManagementWindow interface.
 */
public interface NonVersionedManagementWindow extends ManagementAppV2 {
    /**
     * Returns the status of the visibility flag.
     *
     * @return The visibility flag status.
     */
    public boolean isVisible();

    /**
     * Check whether or not the window's main thread is running or not.
     * Note: That this method should ONLY be used to check if the object is safe for
     * deletion from GUI cache, it should NOT be used externally as the value returned
     * is not gaurunteed between threads.  If you wish to check for main thread fucntionality
     * either: 1) use a monitor class or object to detect entry/exit (similar to waiting on an object/notifying)
     * or 2) use direct method calls.  If you do not, the returned values are not gaurunteed
     * or conclusive.
     *
     * @return The status of if the app is running.
     */
    public boolean isRunning();

    public int getState();

    public void setState(int state);

    public void toFront();
}
