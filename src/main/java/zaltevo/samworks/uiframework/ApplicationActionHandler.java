package zaltevo.samworks.uiframework;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.samworks.interfaces.ActionHandler;

import java.awt.Window;

import javax.swing.JPanel;

/**
 * The ApplicationActionHandler actually handles certain actions that happen
 * outside the scope of an array or access volume.  For example, the application
 * needs to exit or invoke help.  This object overlays those functions so that they
 * can be easily invoked by a caller without needing to know a lot of specifics
 * about the function it invokes to do the work.
 *
 * @see FrameworkAction
 *
 */
public class ApplicationActionHandler implements ActionHandler
{
	public final static String EXIT_ACTION = "exit";
	public final static String HELP_ACTION = "help";

	private final ActionHandlerFramework m_Framework;

	public ApplicationActionHandler (ActionHandlerFramework f_Framework)
	{
		m_Framework = f_Framework;
	}

	/**
	 * Cancels the passed in operation.  Not supported by this ActionHandler.
	 *
	 * @throws UnsupportedOperationException.
	 *
	 * @see zaltevo.samworks.interfaces.ActionHandler#cancelAction()
	 */
	public void cancelAction()
	{
		throw new UnsupportedOperationException("The ApplicationActionHandler " +
			"doesn't support canceling commands");
	}

	/**
	 * Embedded actions are not supported by this ActionHandler.
	 *
	 * @param f_Action The action to be performed.
	 * @param f_EmbeddedPanel The embedded panel associated with the action.
	 * @param f_Parent The parent window in case the action needs to
	 * create a temporary window.
	 *
	 * @throws UnsupportedOperationException.
	 */
	public boolean doAction (String f_Action, EmbeddedPanel f_EmbeddedPanel, Window f_Parent)
	{
		throw new UnsupportedOperationException("The ApplicationActionHandler " +
			"doesn't support embedded commands");
	}

	/**
	 * Performs the functional call on the framework that is wrapped within this action.
	 *
	 * @param f_Action The action to be performed: "exit", or "help" optionally
	 * followed by a separator character and a help topic.
	 * @param f_ParentWindow The parent window in case the action needs to
	 * create a temporary window.
	 *
	 * @return A boolean indication of success / failure.
	 */
	public boolean doAction (String f_Action, Window f_ParentWindow)
	{
		boolean l_Retval = false;
		String l_Action = f_Action.toLowerCase();

		if (l_Action.equals(EXIT_ACTION))
		{
			l_Retval = true;
			m_Framework.exit();
		}
		else if (l_Action.startsWith(HELP_ACTION))
		{
			l_Retval = true;
			m_Framework.help(l_Action.length() == HELP_ACTION.length() ? null :
				f_Action.substring((HELP_ACTION.length() + 1)));
		}

		return l_Retval;
	}

	/**
	 * Get any data associated with the action.  Not supported, but
	 * required to implement the ActionHandler interface.
	 *
	 * @return an object containing data associated with the action.
	 */
	public Object getActionData (String f_Action)
	{
		throw new UnsupportedOperationException("The ApplicationActionHandler " +
			"doesn't support action data commands");
	}


	/**
	 * Get the name of this action handler.  This name is something that can be
	 * maintained by the user and is <b>not</b> necessarily the name of the array(s)
	 * to which this object is associated with.  This is not supported for the
	 * ApplicationActionHandler, but required to implement the ActionHandler
	 * interface.
	 *
	 * @return The name of the action handler
	 */
	public String getName()
	{
		throw new UnsupportedOperationException("The ApplicationActionHandler " +
			"doesn't have a name");
	}


	/**
	 * Tells if the specified action is supported by the ActionHandler
	 *
	 * @param f_Action The action to be performed.
	 *
	 * @return <code>true</code> if the action is supported, false otherwise.
	 */
	public boolean isActionSupported (String f_Action)
	{
		String l_Action = f_Action.toLowerCase();
		return (l_Action.equals (EXIT_ACTION) || l_Action.startsWith(HELP_ACTION)) ? true : false;
	}

	/**
	 * Tells if the currently selected action can be cancelled through usage
	 * of the Cancel button.  Help actions cannot be cancelled.
	 *
	 * @param f_Action The action to be performed.
	 *
	 * @return <code>true</code> if the action can be canceled, false otherwise.
	 */
	public boolean doesActionCancel(String f_Action)
	{
		String l_Action = f_Action.toLowerCase();
		return !l_Action.startsWith(HELP_ACTION);
	}

	/**
	 * Tells if this action handler is the default action handler
	 *
	 * @return <code>true</code> if the action that this ActionHandler
	 * implements is supposed to handled, false otherwise.
	 */
	public boolean isDefault()
	{
		return false;
	}

	/**
	 * Method to notify action handler it has been activated.  This
	 * method is called whenever the action handler is brought to
	 * the front. This is not supported for this ActionHandler, but
	 * required to implement the ActionHandler interface
	 */
	public void activate()
	{}


	/**
	 * This method returns the panel that the user can insert into
	 * their own dialog.  This panel is usually used so that the
	 * user associated with an ActionHandler does not need to do
	 * any work so that the user gets a standardized summary panel.
	 *
	 * This method is not supported for this ActionHandler, but
	 * required to implement the ActionHandler interface
	 *
	 * @return null
	 */
	public JPanel getSummaryPanel()
	{
		return null;
	}
}
