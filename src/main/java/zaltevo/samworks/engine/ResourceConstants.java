package zaltevo.samworks.engine;

/**
 * Constants for zaltevo.samworks.engine resources
 *  
 */

interface ResourceConstants
{
    // Titles / Text
    final static public String PARTIALLY_MANAGED_TITLE   = "PARTIALLY_MANAGED_TITLE";
    final static public String PARTIALLY_MANAGED_TEXT    = "PARTIALLY_MANAGED_TEXT";

}
