package zaltevo.v1153api1.shared;

import javax.swing.JMenu;

/**
 * JMenu subclass that overrides the isFocusTraversable() method to return
 * false, thus preventing the JMenu from receiving the focus in the normal
 * tab sequence.  In an application with a large number of tabbable controls
 * it may be monotonous to have to step through all of the JMenu's; if the
 * focus can never actually be on them, the user doesn't even need to know
 * that they exist.
 */
public class NoFocusJMenu extends JMenu
{
  public NoFocusJMenu ( String menuName )
  {
    super ( menuName );
  }
  
  public NoFocusJMenu ()
  {
    super ();
  }
  
  public boolean isFocusTraversable()
  {
    return(false);
  }
}
