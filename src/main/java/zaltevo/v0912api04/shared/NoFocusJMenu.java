package zaltevo.v0912api04.shared;

import javax.swing.JMenu;

/**
 * A version of JMenu which removes the menu from the applications Tab Focus Traversal
 * routine
 */
public class NoFocusJMenu extends JMenu {
    
    public NoFocusJMenu() { super(); }
    
    public NoFocusJMenu(String label) { super(label); }

    
    public boolean isFocusTraversable() { return false; }
    
}
