package zaltevo.v1015api00.shared.wizard;

import java.util.EventListener;

/**
 * Interface for receiving requests from a wizard card, such as
 * a request to display the next card or to close. The listener
 * will have to implement certain methods in order to react to
 * these requests.
 */
public interface CardChangeListener
    extends EventListener
{
    /**
     * Close request has been made.
     */
    public void requestClose();
    
    /**
     * The next card should be displayed within the wizard.
     */
    public void requestNext();
    
    /**
     * Changes the state of the finish button.
     * 
     * @param enable <code>true</code> if the finish button should be enabled
     * or  <code>false</code> if the finish button should be disabled.
     */
    public void changeFinish ( boolean enable );   
}
