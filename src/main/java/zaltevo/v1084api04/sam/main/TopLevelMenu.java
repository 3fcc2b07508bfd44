/*
 * A top-level menu whose constructor passes the redirector, label and mnemonic to BaseMenu, and
 * whose setVisibility always shows it.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

public class TopLevelMenu extends BaseMenu
{
    public TopLevelMenu(ActionHandlerRedirector theActionHandlerRedirector, String str, char mnemonic)
    {
        super(theActionHandlerRedirector, str, mnemonic);
    }

    public void setVisibility()
    {
        setVisible(true);
    }

}
