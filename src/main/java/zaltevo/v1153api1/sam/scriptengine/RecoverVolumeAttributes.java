package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.symbol.VolumeUsageHint;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/*****************************************************************************
 * RecoverVolumeAttributes
 *
 * This object is used to store and process the attributes for the
 *  RECOVER VOLUME command
 */

public class RecoverVolumeAttributes extends CreateVolumeAttributes
{
    Long m_Offset = null;
    Vector m_DriveList = null;
    VolumeGroupInfo m_VolumeGroupInfo = null; // if attribute volumeGroup is specified
    Integer m_SSID = null;
    String m_VolumeWWN = null;
    boolean m_AllocateReservedSpace = true;

    RecoverVolumeAttributes(Vector attributeList, Vector driveList, String volumeGroupName, StorageArrayFacade facade, ScriptParser parser, ExecutorUtils executorUtils) throws ScriptException
    {
            // set required attributes and check for valid attribute names
        super(facade, parser, executorUtils);
        Enumeration attributes = attributeList.elements();
        while (attributes.hasMoreElements()) {
            try {
                setAttribute((Attribute)attributes.nextElement());
            } catch (ScriptException e) {
                 m_ExecutorUtils.handleError(4, e.getMessage(), null);
                 throw e;
            }
        }

        m_DriveSpecificVolumeGroup = volumeGroupName;
        // if volumeGroupName is specified, vol group cap should be part of vol group
        if (m_DriveSpecificVolumeGroup != null)
            m_VolumeGroupInfo = m_ExecutorUtils.getVolumeGroup(m_DriveSpecificVolumeGroup);

        // if the controller is not specified by the user, the owner is taken
        // from the volume group if one was specified
        if (m_Owner == null) {
            if (m_DriveSpecificVolumeGroup != null)
                setOwningController(m_DriveSpecificVolumeGroup);
            else
                setOwningController();
        }

        // try to create a vector of DriveInfo objects if a driveList was specified.
        if (driveList != null) {
            try {
                m_DriveList = m_ExecutorUtils.getDriveInfoList(driveList);
            } catch (ScriptException se) {
                m_ExecutorUtils.handleError(se.getType(), se.toString(), null);
            }
        }
    }

    /* Set one of the parameters of this recover volume; parameters not
    ** handled here are passed to the create volume attributes.
    ** @param pair the attribute and its value
    ** @throws ScriptException if the attribute is not valid for this command
    */
    protected void setAttribute (Attribute pair) throws ScriptException {
        Object []oneArgument = new Object[1];
        String errorString = "";

        switch (pair.getAttributeType()) {
            case 29:
                oneArgument[0] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"), oneArgument);
                throw new ScriptException(6, errorString);

            case 221:
                m_VolumeWWN = ((StringAttributeValuePair)pair).getValue();
                break;

            case 59:
                // throw error saying not valid parameter.
                oneArgument[0] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"), oneArgument);
                throw new ScriptException(6, errorString);

            case 108:
                m_Offset = new Long(((CapacityAttributeValuePair)pair).getCapacity());
                break;

            case 222:
                m_SSID = new Integer(((IntegerAttributeValuePair)pair).getValue());
                break;

            case 334:
                m_AllocateReservedSpace = ((BooleanAttributeValuePair)pair).getValue();
                break;

            case 32:
                oneArgument[0] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_PARAMETER_MAPPING"), oneArgument);
                throw new ScriptException(6, errorString);

            default:
               super.setAttribute(pair);
               break;
        }
    }

    /* Check to see if the data values passed in are consistent
    ** @return True if values are consistent
    */

    @Override
    public boolean isValid() throws ScriptException
    {
        // make sure that offset, capacity and segmentSize are set and the wwn is valid
        Object []oneArgument = new Object[1];
        Object [] twoArguments = new Object[2];
        String errorString = "";

        if (m_Offset == null) {
            oneArgument[0] = new Integer(m_Parser.getLine());
            errorString = MessageFormat.format(Resource.getString("SE_MISSING_OFFSET"), oneArgument);
            m_ExecutorUtils.handleError(5, errorString, null);
            return false;
        }

        if (m_Capacity == null) {
            oneArgument[0] = new Integer(m_Parser.getLine());
            errorString = MessageFormat.format(Resource.getString("SE_MISSING_CAPACITY"), oneArgument);
            m_ExecutorUtils.handleError(5, errorString, null);
            return false;
        }

        if (m_SegmentSize == null) {
            oneArgument[0] = new Integer(m_Parser.getLine());
            errorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_SEGMENT_SIZE"), oneArgument);
            m_ExecutorUtils.handleError(5, errorString, null);
            return false;
        }

        try {
            // if you cannot decode the wwn value then you know it is invalid.
            BytesToHexString.getByteArray(m_VolumeWWN);
        } catch (Exception invalidHexStringEx) {
            oneArgument[0] = new Integer(m_Parser.getLine());
            errorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_WWN_FORMAT"), oneArgument);
            m_ExecutorUtils.handleError(5, errorString, null);
            return false;
        }

        // map any uninitialized usage hint values to their defaults
        mapUsageHintDefaultValues();

        if (m_DriveList != null) {
        // if drives list was specified
            try {
                m_ExecutorUtils.checkDriveAvailability(m_DriveList);
            } catch (ScriptException se) {
                m_ExecutorUtils.handleError(se.getType(), se.toString(), null);
                return false;
            }

            if (!m_ExecutorUtils.isDriveCapacitySame(m_DriveList)) {
                m_ExecutorUtils.handleWarning(Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));
            }
        } else {
        // if drives list was not specified, then volume group must be specified and
        // be valid
            if (m_DriveSpecificVolumeGroup == null || m_VolumeGroupInfo == null) {
            	twoArguments[0] = m_DriveSpecificVolumeGroup;
                twoArguments[1] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_CREATE_VOL"), twoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
                m_ExecutorUtils.handleError(4, errorString, null);
                return false;
            }
        }
        // call super.isValid
        return super.isValid();
    }

    public void mapUsageHintDefaultValues()
    {
        VolumeUsageHint volumeHints[] = m_SArrayInfo.getUsageHints();
        int index = 0;

         // if user has not specified usage hint attributes then
        // map them to defaults based on usage hint and segment size
        if (m_ArgumentCacheReadPrefetch == null) {
            // if the segment size is a valid segment size for the current
            //    controller find the read ahead multiplier and set it.
            for (index = 0; index < volumeHints.length; index++)
            {
                if (volumeHints[index].getSegmentSize() == m_SegmentSize.intValue())
                {
                   m_ArgumentCacheReadPrefetch = new Integer(volumeHints[index].getReadAhead());
                   return; // exit method
                }
            } // done searching to see if it is a valid segment size

            // Since we didn't find the specified segment size in the volume hints,
            // set the default usage hint and look for the hint in the array that
            // matches it to get the read ahead multiplier
            setDefaultUsageHint();

            for (index = 0; index < volumeHints.length; index++)
            {
                if (m_UsageHint.getValue() == volumeHints[index].getUsageHint().getValue())
                {
                   m_ArgumentCacheReadPrefetch = new Integer(volumeHints[index].getReadAhead());
                   return;
                }
            }
            // if both our searches failed, we have an error.
            if (Trace.isTracing(15))
                Trace.println(15, "Error setting cacheReadPrefetch  " +
                                                    " in RecoverVolumeAttributes.");
        }
    }     // end of mapUsageHintDefaultValues
}
