package zaltevo.v1153api1.shared.wizard;

/**
 * The ReadyToDisplayListener allows an object to be notified just prior to a content panel being displayed to the end user.
 */
public interface ReadyToDisplayListener
{
    /**
     * This method notifies the listener that the panel is about to be displayed.
     */
    public void readyToDisplay( ContentPanel panel );
}
