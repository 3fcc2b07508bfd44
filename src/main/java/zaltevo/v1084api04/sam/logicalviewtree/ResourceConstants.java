package zaltevo.v1084api04.sam.logicalviewtree;

/**
 * Constants for the logical view tree
 * 
 */
interface ResourceConstants {

	static final String IMAGE_PATH								= "../images/";
		
}
