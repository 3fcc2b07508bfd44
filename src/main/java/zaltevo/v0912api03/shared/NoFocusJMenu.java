/*
 * A JMenu that reports it is not focus-traversable, so focus traversal skips it.
 */
package zaltevo.v0912api03.shared;

import javax.swing.JMenu;

public class NoFocusJMenu extends JMenu
{
	public NoFocusJMenu(String text)
	{
		super(text);
	}


	public NoFocusJMenu()
	{
		super();
	}


	public boolean isFocusTraversable()
	{
		return false;
	}
}
