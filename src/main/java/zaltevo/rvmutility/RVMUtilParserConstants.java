package zaltevo.rvmutility;

/** 
 * Token literal values and constants.
 */       
public interface RVMUtilParserConstants 
{
	/** 
	 * End of File.
	 */
	int EOF 				= 0;
	/** 
	 * RegularExpression Id.
	 */
	int SINGLE_LINE_COMMENT = 6;
	/** 
	 * RegularExpression Id.
	 */
	int FORMAL_COMMENT 		= 7;
	/** 
	 * RegularExpression Id.
	 */
	int MULTI_LINE_COMMENT 	= 8;
	/** 
	 * RegularExpression Id.
	 */
	int LOG 				= 9;
	/** 
	 * RegularExpression Id.
	 */
	int FILE 				= 10;
	/** 
	 * RegularExpression Id.
	 */
	int VOLUME_SET 			= 11;
	/** 
	 * RegularExpression Id.
	 */
	int OPTIMAL_WAIT_TIME_LIMIT = 12;
	/** 
	 * RegularExpression Id.
	 */
	int MIRROR 				= 13;
	/** 
	 * RegularExpression Id.
	 */
	int PRIMARY 			= 14;
	/** 
	 * RegularExpression Id.
	 */
	int SECONDARY 			= 15;
	/** 
	 * RegularExpression Id.
	 */
	int COPY 				= 16;
	/** 
	 * RegularExpression Id.
	 */
	int LBRACE 				= 17;
	/** 
	 * RegularExpression Id.
	 */
	int RBRACE 				= 18;
	/** 
	 * RegularExpression Id.
	 */
	int DOT 				= 19;
	/** 
	 * RegularExpression Id.
	 */
	int EQUALS 				= 20;
	/** 
	 * RegularExpression Id.
	 */
	int INTEGER_LITERAL 	= 21;
	/** 
	 * RegularExpression Id.
	 */
	int STRING_LITERAL 		= 22;

	/** 
	 * Lexical state.
	 */
	int DEFAULT 			= 0;

	/** 
	 * Literal token values.
	 */
	String[] tokenImage = {
		"<EOF>",
		"\" \"",
		"\"\\t\"",
		"\"\\r\"",
		"\"\\n\"",
		"\"\\f\"",
		"<SINGLE_LINE_COMMENT>",
		"<FORMAL_COMMENT>",
		"<MULTI_LINE_COMMENT>",
		"\"Log\"",
		"\"file\"",
		"\"VolumeSet\"",
		"\"optimalWaitTimeLimit\"",
		"\"Mirror\"",
		"\"Primary\"",
		"\"Secondary\"",
		"\"Copy\"",
		"\"{\"",
		"\"}\"",
		"\".\"",
		"\"=\"",
		"<INTEGER_LITERAL>",
		"<STRING_LITERAL>",
	};
	
}//end interface RVMUtilParserConstants
