package zaltevo.v1153api1.sam.scriptengine;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * <code>ParserUtils</code> is a helper class used for utilities used for the parser.  
 *
 */
public class ParserUtils 
{

	private ParserUtils()
	{ 
		// Prevents this class from being instantiated. 
	}
	
	/**
	 * This enum list is used for validating the parameters combination for the create disk pool volume
	 * command.
	 */
	private enum InvalidAttributes
    {
        /**
         * Invalid attribute list for thick volume.
         */
        CREATE_DISK_POOL_THICK_VOLUME(new int[] {289, 290, 291, 292, 36});
        
        // Holds the attribute list.
        private final int[] mi_Attributes;
        
        /**
         * Constructor.
         * 
         * @param attributes The list of attributes.
         */
        private InvalidAttributes(int[] attributes)
        {
            mi_Attributes = attributes;
        }
        
        /**
         * Accessor for the atributes.
         * 
         * @return Returns the attribute list.
         */
        int[] getAttributes()
        {
            return(mi_Attributes);
        }
    }
	
	/**
	 * This function validates the parameters for CREATE DISK POOL VOLUME command.
	 * 
	 * @param attributeList The attribute list that needs to be validated. 
	 * @param currentLineNumber Current line number in the script where the create command begins.
	 * @param executorUtils Object of ExecutorUtils.
	 * @throws ScriptException if the parameter combination is invalid.
	 */
	public static void validateAttributesForCreateDiskPoolVolume(Vector<Attribute> attributeList, 
			int currentLineNumber, ExecutorUtils executorUtils) throws ScriptException
	{
	
		ArrayList<Integer> attributeTypes = null;
		Iterator<Attribute> currentAttribute = attributeList.iterator();
		boolean isThin = false;
		attributeTypes = new ArrayList<Integer>();
		for (Attribute attribute : attributeList)
		{
			attributeTypes.add(attribute.getAttributeType());
			if (attribute.getAttributeType() == 288)
			{
				isThin = ((BooleanAttributeValuePair) attribute).getValue();
			}
		}
	
		// The label is required.
		if(!attributeTypes.contains(13))
		{
			executorUtils.handleError(4, MessageFormat.format(Resource.getString("SE_MISSING_USER_LABEL"), 
				currentLineNumber), null);
			throw new ParseException();
		}
    	
    	// Capacity is required when creating a volume.
    	if(!attributeTypes.contains(20))
    	{
			executorUtils.handleError(4, MessageFormat.format(Resource.getString("SE_MISSING_CAPACITY_CREATE_VOLUME"), 
				currentLineNumber), null);
			throw new ParseException();
    	}
    
    	if(isThin)
    	{
    		// The two repository parameters of a thin volume are mutually exclusive.
    		if ((attributeTypes.contains(289) 
					&& attributeTypes.contains(290)))
    		{
    			executorUtils.handleError(4, MessageFormat.format(Resource.getString("SE_TPV_REPOSITORY_EXCLUSIVE_PARAMS"), currentLineNumber), null);
    			throw new ParseException();
    		}
    	}
    	else
    	{
    		boolean invalid = false;
    		int[] invalidAttributeList = InvalidAttributes.CREATE_DISK_POOL_THICK_VOLUME.getAttributes();
    		for (int i=0; i < invalidAttributeList.length; i++) 
    		{
    			if (attributeTypes.contains(invalidAttributeList[i]))
    			{
    				invalid = true;
    				break;
    			}
    		}
    		if (invalid)
    		{
    			executorUtils.handleError(4, MessageFormat.format(Resource.getString("SE_DISK_POOL_VOLUME_INVALID_PARAMETERS"), currentLineNumber), null);
    			throw new ParseException();
    		}
    	}
	}
}
