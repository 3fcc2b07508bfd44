package zaltevo.v1084api04.shared.wizard;

/**
 * Notified when a content panel is ready to be displayed.
 */
public interface ReadyToDisplayListener{

    public void readyToDisplay(ContentPanel contentPanel);
}
