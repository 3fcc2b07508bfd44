package zaltevo.v1015api00.sam.main;

/**
 *
 * The access modifier is package, so every class in this package
 * can access it.
 */

interface Debug
{
    // enables debugging statements.
    static final boolean DEBUG = true;
        
}//end interface DEBUG
