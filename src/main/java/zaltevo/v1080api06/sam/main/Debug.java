package zaltevo.v1080api06.sam.main;

/**
 * Interface containing the debugging switch for the package, except for
 * display debugging.
 * 
 * Classes can implement this interface and use its DEBUG variable, so that
 * debugging can be turned on or off in just one place.
 */
interface Debug
{
	/**
	 * Debugging or not for all non-display classes.
	 */
	static final boolean DEBUG = true;
}
