/*
 * A menu that reports itself as not focus-traversable, so focus traversal skips it.
 */
package zaltevo.v1080api06.shared;

import javax.swing.JMenu;

public class NoFocusJMenu extends JMenu {

    public NoFocusJMenu(String str) {
        super(str);
    }

    public NoFocusJMenu() {
        super();
    }

    public boolean isFocusTraversable() {
        return false;
    }
}
