package zaltevo.v1084api04.sam.scriptengine;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A class containing utility functions/methods that are called from the main SMcli Parser
 *
 */
public class ParserUtils
{
    
    private ParserUtils()
    {
        
    }
    
    /**
     * Validate the attributes given for creating a disk pool volume: the user label
     * and capacity must be present, a thick volume must not carry thin-provisioning
     * parameters, and a thin volume must not have both repository parameters.
     * 
     * @param attributesList - The attribute list
     * @param subCommand - The subcommand value (# for create disk pool logical drive)
     * @param util - SM cli Executor Object
     */
    public static void validateAttributesForCreateDiskPoolVolume (Vector<Attribute> attributesList, int subCommand, ExecutorUtils util) throws ScriptException
    {
        boolean b_IsTpvEnabled = false;
        
        attributesList.iterator();
        List<Integer> attributes = new ArrayList<Integer>();

        for (Attribute a : attributesList) {
            attributes.add(a.getAttributeType());

            // Need to figure out whether or not the volume is thin-provisioned
            if (a.getAttributeType() == 288) {
                b_IsTpvEnabled = ((BooleanAttributeValuePair)a).getValue();
            }
        }

        if (!attributes.contains(13)) {
            util.handleError(4, MessageFormat.format(Resource.getString("SE_MISSING_USER_LABEL"), subCommand), null);
            throw new ParseException();
        }

        if (!attributes.contains(20)) {
            util.handleError(4,
                    MessageFormat.format(Resource.getString("SE_MISSING_CAPACITY_CREATE_VOLUME"), subCommand), null);
            throw new ParseException();
        }

        if (!b_IsTpvEnabled) {
            // go through the array of invalid attributes, and report an error if they are found.
            boolean b_InvalidParams = false;

            int[] invalidParams = InvalidAttributes.CREATE_DISK_POOL_THICK_VOLUME.getAttributes();
            for (int i = 0; i < invalidParams.length; i++) {
                if (attributes.contains(invalidParams[i])) {
                    b_InvalidParams = true;
                    break;
                }
            }

            if (b_InvalidParams) {
                util.handleError(4, MessageFormat.format(
                        Resource.getString("SE_DISK_POOL_VOLUME_INVALID_PARAMETERS"), subCommand), null);
                throw new ParseException();
            }

        }
        else
        {
            // The two repository parameters are mutually exclusive.
            if ( attributes.contains(289) && attributes.contains(290) )
            {
                util.handleError(4, MessageFormat.format(
                        Resource.getString("SE_TPV_REPOSITORY_EXCLUSIVE_PARAMS"), subCommand), null);
                throw new ParseException();
            }
        }
        
        return;
    }
    
    /** 
     * A list of the common invalid attributes for some array commands. 
     *
     */
    private enum InvalidAttributes
    {
        /** Invalid attributes for create disk pool volume for a THICK volume **/
        CREATE_DISK_POOL_THICK_VOLUME(new int[] {289, 290, 291, 292, 36});
        
        /** the invalid attributes **/
        private final int[] mi_Attributes;
        /**
         * ctor with the parameters.
         * @param attributes
         */
        private InvalidAttributes(int[] attributes)
        {
            mi_Attributes = attributes;
        }
        
        /**
         * Get the Attribute Array
         * @return
         */
        int[] getAttributes()
        {
            return mi_Attributes;
        }
    }   // end of InvalidAttributes enum class
    
}   // end of class ParserUtils
