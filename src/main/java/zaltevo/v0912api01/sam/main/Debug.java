package zaltevo.v0912api01.sam.main;

/**
 * This class contains the debug flag for this package.
 */
interface Debug
{
	static final boolean DEBUG = true;
}
