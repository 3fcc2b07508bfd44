/*
 * Holds one compile-time debug flag, set to true.
 */
package zaltevo.v0914api00.sam.main;

interface Debug
{
        public static final boolean DEBUG = true;
}
