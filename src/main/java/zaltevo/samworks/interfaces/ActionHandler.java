package zaltevo.samworks.interfaces;

import zaltevo.samworks.engine.EmbeddedPanel;

import java.awt.Window;

import javax.swing.JPanel;

/**
 * This interface provides methods that allows actions to be handled.  It also
 * provides a method to allow actions to have embedded Panels.
 *
 */
public interface ActionHandler
{
	/**
	 * Gives the action handler an opportunity to cancel the current operation.
	 * This occurs when an exclusivity has been violated and someone else has
	 * made a change.
	 *
	 * If the ActionHandler can not be cancelled, it can throw an IllegalStateException
	 * to indicate this.  If this is the case, the user will get a message informing
	 * him or her to undo the last operation.
	 */
	public void cancelAction();

	/**
	 * Do the specified action and return a boolean indication of
	 * success / failure.  The parent window should be passed in.
	 * An embedded panel will be also passed in to be proper
	 * initialization.
	 *
	 * @param f_Action The action to be performed.
	 * @param f_EmbeddedPanel The embedded panel associated with the action.
	 * May be null.
	 * @param f_Parent The parent window in case the action needs to
	 * create a temporary window.
	 *
	 * @return A boolean indication of success / failure.
	 */
	public boolean doAction (String f_Action, EmbeddedPanel f_EmbeddedPanel, Window f_Parent);

	/**
	 * Do the specified action and return a boolean indication of
	 * success / failure.  The parent window should be passed in.
	 *
	 * @param f_Action The action to be performed.
	 * @param f_Parent The parent window in case the action needs to
	 * create a temporary window.
	 *
	 * @return A boolean indication of success / failure.
	 */
	public boolean doAction (String f_Action, Window f_Parent);

	/**
	 * Get any data associated with the action.
	 *
	 * @return an object containing data associated with the action.
	 */
	public Object getActionData (String f_Action);

	/**
	 * Get the name of this action handler.  This name is something that can be
	 * maintained by the user and is <b>not</b> necessarily the name of the array(s)
	 * to which this object is associated with
	 *
	 * @return The name of the action handler
	 */
	public String getName();

	/**
	 * Tells if the specified action is supported by the ActionHandler
	 *
	 * @param f_Action The action to be performed.
	 *
	 * @return <code>true</code> if the action is supported, false otherwise.
	 */
	public boolean isActionSupported (String f_Action);

	/**
	 * Tells if the currently selected action can be cancelled through usage
	 * of the Cancel button.
	 *
	 * @param f_Action The action to be performed.
	 *
	 * @return <code>true</code> if the action can be canceled, false otherwise.
	 */
	public boolean doesActionCancel(String f_Action);

	/**
	 * Tells if this action handler is the default action handler
	 *
	 * @return <code>true</code> if the action that this ActionHandler
	 * implements is supposed to handled, false otherwise.
	 */
	public boolean isDefault();

	/**
	 * Method to notify action handler it has been activated.  This
	 * method is called whenever the action handler is brought to
	 * the front.
	 */
	public void activate();

	/**
	 * This method returns the panel that the user can insert into
	 * their own dialog.  This panel is usually used so that the
	 * user associated with an ActionHandler does not need to do
	 * any work so that the user gets a standardized summary panel.
	 *
	 * @return A JPanel that summarizes the contents of the ActionHandler.
	 */
	public JPanel getSummaryPanel();
}
