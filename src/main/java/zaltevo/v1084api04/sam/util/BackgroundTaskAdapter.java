package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.shared.AbstractTaskAdapter;
import zaltevo.v1084api04.shared.BusyWindow;

import java.awt.Window;

/**
* <p>BackgroundTaskAdapter is to be extended for each background task.</p>
*/
@Deprecated
public abstract class BackgroundTaskAdapter extends AbstractTaskAdapter
{

	//--------------------------------------------------------------------------------
	//	BackgroundTaskAdapter
	//--------------------------------------------------------------------------------
	/**
	 * Constructor for BackgroundTaskAdapter
	 * @param	window The parent window to this background task.
	 * @param	busyWindowDialogTitle Unused.
	 */
	public BackgroundTaskAdapter ( Window window, Object busyWindowDialogTitle )
	{
		this ( window, new BusyWindow ( window ) );
	} /* BackgroundTaskAdapter */

	//--------------------------------------------------------------------------------
	//	BackgroundTaskAdapter
	//--------------------------------------------------------------------------------
	/**
	 * Constructor for BackgroundTaskAdapter
	 * @param	window The parent window to this background task.
	 * @param	busyWindow The busy window dialog to be used.
	 */
	public BackgroundTaskAdapter ( Window window, BusyWindow busyWindow )
	{
		super ( window, busyWindow );
	} /* BackgroundTaskAdapter */

	//--------------------------------------------------------------------------------
	//	BackgroundTaskAdapter
	//--------------------------------------------------------------------------------
	/**
	 * Constructor for BackgroundTaskAdapter
	 * @param	window The parent window to this background task.
	 */
	public BackgroundTaskAdapter ( Window window )
	{
		super ( window, new BusyWindow( window ) );
	} /* BackgroundTaskAdapter */

} /* BackgroundTaskAdapter class */
