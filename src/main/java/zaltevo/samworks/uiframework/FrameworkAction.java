package zaltevo.samworks.uiframework;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * FrameworkAction extends AbstractAction by allowing for objects to
 * be passed and individual actions to be performed on a selected device.
 *
 *
 */
public class FrameworkAction extends AbstractAction
{
    public final static String ACTION = "Action";		       // The action, for ActionHandler to work with
    public final static String CATEGORY = "Category";	       // The category, for ActionHandler to work with
    public final static String SUBCATEGORY = "Subcategory";   // The subcategory.
    public final static String CONTENT_TITLE = "ContentTitle";   // The content title.
    public final static String EMBEDDED = "Embedded";                 // The embedded panel.
    public final static String ICON_PATH = "IconPath";                // The icons's path
    public final static String ICON_PLACEMENT = "IconPlacement";         // The icons's placement

    /**
     * The framework that this action uses to perform window level actions.
     */
	private ActionHandlerFramework m_ActionHandlerFramework;

   /**
    * FrameworkAction is just an overide of the Swing component AbstractAction.
    * This object just allows one to save a device to pass around without the
    * need to do something like client property to paremeterize the action.
    *
    * @param f_ActionHandlerFramework The ActionHandlerFramework that will call the
    * doAction() method when this object (which is placed into a Menu or Button
    * item) gets pressed.
    *
    */
    public FrameworkAction(ActionHandlerFramework f_ActionHandlerFramework)
    {
		m_ActionHandlerFramework = f_ActionHandlerFramework;
    }


    /**
     * Implementation of AbstractAction's actionPerformed method that simply
     * calls the frameworks doAction(FrameworkAction) method.
     *
     * @param f_ActionEvent the event object that forms the epicenter of the
     * callback.
     *
     * @see ActionHandlerFramework#doAction(FrameworkAction)
     */
    public void actionPerformed(ActionEvent f_ActionEvent)
    {
        if (m_ActionHandlerFramework != null)
        {
            m_ActionHandlerFramework.doAction(this);
        }
    }

    /**
     * Returns a string representation of this action, which has been
     * overriden to only display the action value contained by this action.
     *
     * @return String the data associated with the action.
     */
    public String toString()
    {
        return (String)getValue(ACTION);
    }
}
