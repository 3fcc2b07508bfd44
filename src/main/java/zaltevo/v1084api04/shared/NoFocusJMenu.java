package zaltevo.v1084api04.shared;

import javax.swing.JMenu;

/**
 * A JMenu that is never focus traversable.
 */
public class NoFocusJMenu extends JMenu{

    public NoFocusJMenu(String s){
        super( s );
    }
    
    public NoFocusJMenu(){
        super();
    }
        
    public boolean isFocusTraversable() {
        return false;
    }
}
