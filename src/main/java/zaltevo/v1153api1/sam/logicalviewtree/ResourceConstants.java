package zaltevo.v1153api1.sam.logicalviewtree;

/**
 * Constants interface for the Logicalview package.
 */
interface ResourceConstants
{
    /**
     * Path to package's image files, relative to the package
     */
    String IMAGE_PATH = "../images/";
}
