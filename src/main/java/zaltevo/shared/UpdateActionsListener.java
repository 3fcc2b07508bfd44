package zaltevo.shared;

import java.util.EventListener;

/**
 * Listener which is notified when the supported actions of the management
 * page have to be updated.
 */
public interface UpdateActionsListener extends EventListener
{
   /**
    * This method is called when the type of management page changes or
    * the selected storage array changes.
    *
    * @param event The event that described the change that occurred.
    */
   void updateSupportedActions( UpdateActionsEvent event );
}
