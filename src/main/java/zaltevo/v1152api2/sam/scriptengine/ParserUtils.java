package zaltevo.v1152api2.sam.scriptengine;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

public class ParserUtils
{
    private ParserUtils()
    {
    }

    /**
     * Validates CREATE DISK_POOL_VOLUME CLI command attributes.
     *
     * @param attributeList  The attributeList handler.
     * @param lineNumber  The line number of the script command being parsed.
     * @param executorUtils  Used to report validation errors.
     * @throws ScriptException  if invalid CLI command attributes are parsed.
     */
    public static void validateAttributesForCreateDiskPoolVolume(Vector<Attribute> attributeList,
        int lineNumber, ExecutorUtils executorUtils)
        throws ScriptException
    {
        boolean isThin = false;
        attributeList.iterator();
        ArrayList<Integer> attributeTypes = new ArrayList<Integer>();

        for (Attribute attribute : attributeList)
        {
            attributeTypes.add(attribute.getAttributeType());
            // 288: thin provisioned volume attribute.
            if (attribute.getAttributeType() == 288)
            {
                isThin = ((BooleanAttributeValuePair) attribute).getValue();
            }
        }

        // 13: user label attribute; 4: execution error return code.
        if (!attributeTypes.contains(13))
        {
            executorUtils.handleError(4,
                MessageFormat.format(Resource.getString("SE_MISSING_USER_LABEL"), lineNumber), null);
            throw new ParseException();
        }

        // 20: volume capacity attribute.
        if (!attributeTypes.contains(20))
        {
            executorUtils.handleError(4,
                MessageFormat.format(Resource.getString("SE_MISSING_CAPACITY_CREATE_VOLUME"), lineNumber), null);
            throw new ParseException();
        }

        //volume being processed is NOT thin provisioned.
        if (!isThin)
        {
            //Check that none of the thin-only parameters are attributes.
            boolean containsConflictingAttributes = false;
            int[] types = InvalidAttributes.CREATE_DISK_POOL_THICK_VOLUME.getAttributes();

            for (int i = 0; i < types.length; i++)
            {
                if (attributeTypes.contains(types[i]))
                {
                    containsConflictingAttributes = true;
                    break;
                }
            }

            if (containsConflictingAttributes)
            {
                executorUtils.handleError(
                        4,
                        MessageFormat.format(Resource.getString(
                            "SE_DISK_POOL_VOLUME_INVALID_PARAMETERS"), lineNumber), null);
                throw new ParseException();
            }
        }
        else
        { //volume being processed is thin provisioned.
            //No need to check if capacity is not an attribute as that is already done above.
            //Make sure the two mutually exclusive repository parameters are not both specified.
            if (attributeTypes.contains(289) &&
                    attributeTypes.contains(290))
            {
                executorUtils.handleError(
                        4,
                        MessageFormat.format(Resource.getString(
                        "SE_TPV_REPOSITORY_EXCLUSIVE_PARAMS"), lineNumber), null);
                throw new ParseException();
            }
        }
    }

    private enum InvalidAttributes
    {
        //Invalid attributes for create disk pool thick volume.
        CREATE_DISK_POOL_THICK_VOLUME(new int[]{289, 290, 291, 292, 36});

        private final int[] mi_Attributes;

        InvalidAttributes(int[] attributes)
        {
            mi_Attributes = attributes;
        }

        int[] getAttributes()
        {
            return mi_Attributes;
        }
    }
}
