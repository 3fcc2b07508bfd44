package zaltevo.v0970api01.sam.main;

/**
 * interface Debug : debug print statements 
 */
interface Debug
{
    public final boolean DEBUG = true ;     // true - enables; false - disables
}
