package zaltevo.v1015api00.shared.wizard;

/**
 * The listener interface for receiving a notification when the Wizard
 * is ready to display.
 * @see Wizard
 */
public interface ReadyToDisplayListener 
{
    /**
     * Invoked when the Wizard is ready to display.
     * @param contentPanel the first ContentPanel that will be displayed.
     */
    public void readyToDisplay(ContentPanel contentPanel);
}
