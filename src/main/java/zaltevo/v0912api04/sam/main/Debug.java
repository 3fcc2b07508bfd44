package zaltevo.v0912api04.sam.main;

/**
 * Defines for determining debug/release mode.
 */
interface Debug
{
    boolean DEBUG = true;
}
