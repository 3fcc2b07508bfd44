/*
 * Declares an image path constant that Resource inherits and then hides with its own value.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

interface ResourceConstants
{
  String IMAGE_PATH                     = "../images/";
}
