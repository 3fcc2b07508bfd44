package zaltevo.v1030api12.shared.wizard;

/**
 * This interface allows clients to hold off on displaying a panel or dialog until the wizard panel has all components
 * laid out.
 */
public interface ReadyToDisplayListener
{
    /**
     * This method is called when all the wizard panels contents have been laid out and ready to display.  This does
     * not mean that all the data loading is complete, but just that all the dialogs have components laid out.
     *
     * @param newPanel The panel that is ready to display.
     */
    public void readyToDisplay(ContentPanel newPanel);
}
