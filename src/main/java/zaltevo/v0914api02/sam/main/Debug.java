/*
 * Holds one compile-time flag, DEBUG, which is always true.
 */
package zaltevo.v0914api02.sam.main;

interface Debug
{
    final static boolean DEBUG = true;
}
