package zaltevo.services.sa;

import zaltevo.shared.UpdateActionsListener;

import java.awt.Container;
import java.awt.Window;

import javax.help.HelpBroker;

/**
 * Gives the framework window the panels and data of a storage array's
 * actions (action identifiers as in ActionConstants).
 */
public interface FrameworkService
{
    public boolean isActionValid(String action);

    /**
     * @param actionIdentifier the action whose panel is wanted
     * @param parent the parent window
     * @param helpBroker the help broker of the panel
     * @param embed true if the panel is embedded in the framework window
     * @return the panel of the action
     */
    public Container getFrameworkContainer(int actionIdentifier, Window parent, HelpBroker helpBroker, boolean embed);

    /**
     * @param actionIdentifier the action to perform
     * @return the data the action gives (a help set, a version string, ...)
     */
    public Object performFrameworkAction(int actionIdentifier);

    public void addUpdateActionsListener(UpdateActionsListener listener);

    public void removeUpdateActionsListener();
}
