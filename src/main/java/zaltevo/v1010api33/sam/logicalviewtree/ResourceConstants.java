/*
 * Holds a relative image path constant that Resource's own IMAGE_PATH field hides.
 */
package zaltevo.v1010api33.sam.logicalviewtree;

interface ResourceConstants 
{
    String IMAGE_PATH = "../images/";
}
