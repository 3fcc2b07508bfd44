/*
 * Menu that calls the BaseMenu constructor unchanged and adds setVisibility, which always makes
 * the menu visible.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

public class TopLevelMenu extends BaseMenu
{
    //Constructors
    public TopLevelMenu(ActionHandlerRedirector handlerRedirector, String name, char mnemonic)
    {
        super(handlerRedirector, name, mnemonic);
    }

    public void setVisibility()
    {
        this.setVisible(true);
    }
}
