package zaltevo.v0960api00.sam.main;

/**
 * The Debug interface can be used by jsk classes to enable debugging trace
 * output.  jsk classes can declare the interface and add the code
 * "if (Debug.DEBUG)" to enable trace output conditionally.  This is useful
 * for jsk classes that have trace output which is of no value to Storage
 * Manager.
 */ 
interface Debug
{
    boolean DEBUG = true;
}
