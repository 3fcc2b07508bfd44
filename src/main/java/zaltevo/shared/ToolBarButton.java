package zaltevo.shared;

import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The ToolBarButton class creates a button that is notified of changes in
 * the selection on the management pages.  The action handler is referenced
 * and told that the selection has been changed, after which the button may
 * update its enabled state.
 */
public class ToolBarButton
 extends JButton
{
   /**
    * Action menu handler
    */
   private AbstractActionMenuHandler m_Handler;

   /**
    * Constructor.  Creates a tool bar button.
    *
    * @param actionHandlerRedirector The action handler redirector.
    * 
    * @param handler The action handler that will handle this action.
    * 
    * @param methodName The name of the method in the handler that will
    * perform the work.
    * 
    * @param icon The icon to be placed on the button.
    * 
    * @param label The label for the button.
    */
   public ToolBarButton( ActionHandlerRedirector actionHandlerRedirector,
                         AbstractActionMenuHandler handler,
                         String methodName, Icon icon, String label )
   {
      super( label, icon );
      m_Handler = handler;
      actionHandlerRedirector.registerMenuItemHandler( this, handler,
                                                       methodName );
   } // ToolBarButton


   /**
    * This method is called when there is a change in the selection on the page.
    * 
    * @param event The selection event that describes what caused the change in
    * the selection.
    */
   public void selectionEventOccured( EventObject event )
   {
      m_Handler.setCurrentSelectionEvent( event );
      enableDisableButton();
   } // selectionEventOccured


   /**
    * Based on the current selection the button will determine whether it should
    * be enabled or disabled.  This method must be overriden by the sub-class
    * in order to perform the function.
    */
   public void enableDisableButton()
   {
      // must be overridden in a sub-class
   } // enableDisableButton
} // ToolBarButton
