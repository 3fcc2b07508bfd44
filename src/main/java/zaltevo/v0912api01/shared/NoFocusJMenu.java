/*
 * Provides a JMenu that reports itself as not focus-traversable, so keyboard focus traversal
 * passes over it.
 */
package zaltevo.v0912api01.shared;

import javax.swing.JMenu;

public class NoFocusJMenu extends JMenu
{

	/**
	 *  Constructor for NoFocusJMenu.
	 */
	public NoFocusJMenu(String s)
	{
		super(s);
	}

	/**
	 *  Constructor for NoFocusJMenu.
	 */
	public NoFocusJMenu()
	{
		super();
	}

	public boolean isFocusTraversable()
	{
		return false;
	}
}
