package zaltevo.v1084api04.sam.main;

/**
* Interface with a single field defining whether or not debug code should be active.
*<p>
* DEBUG is permanently set to true.
*/
interface Debug
{
	public static final boolean DEBUG = true;
}
