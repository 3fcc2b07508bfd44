/*
 * Declares one constant flag, DEBUG, fixed at true for this package.
 */
package zaltevo.v0912api03.sam.main;

interface Debug
{

    boolean DEBUG = true;

}
