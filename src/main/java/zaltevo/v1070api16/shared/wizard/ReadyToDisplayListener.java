package zaltevo.v1070api16.shared.wizard;

/**
 * This interface notifies listeners that a ContentPanel is ready to be displayed.
 */
public interface ReadyToDisplayListener
{
    public abstract void readyToDisplay(ContentPanel panel);
}
