package zaltevo.v1083api14.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

/**
 * <p>
 * TopLevelMenu is a <code>BaseMenu</code> created with its own label and
 * mnemonic, used as a top level menu unit.
 * </p>
 *
 */
@SuppressWarnings("serial")
public class TopLevelMenu extends BaseMenu
{
    public TopLevelMenu(ActionHandlerRedirector redirector, String menuLiteral, char mnemonic)
    {
        super(redirector, menuLiteral, mnemonic);
    }

    public void setVisibility()
    {
        this.setVisible(true);
    }
}
