package zaltevo.v1032api00.sam.logicalviewtree;

interface ResourceConstants  
{

    /**
     * This is the path relative to the class location.
     * This is a resource path string constant, full path excluded.
     */
    public static final String IMAGE_PATH               = "../images/";
    
       
}
