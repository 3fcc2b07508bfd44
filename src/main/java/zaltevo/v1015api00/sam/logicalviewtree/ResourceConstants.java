/*
 * Supplies an IMAGE_PATH constant that Resource's private field of the same name hides.
 */
package zaltevo.v1015api00.sam.logicalviewtree;

interface ResourceConstants {

    public static final String IMAGE_PATH               = "../images/";
} // end interface ResourceConstants
