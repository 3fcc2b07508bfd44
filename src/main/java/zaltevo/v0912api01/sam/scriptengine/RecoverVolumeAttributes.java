/*
 * Collects and checks the attributes of a volume-recovery script command, building on the
 * create-volume attribute handling. The constructor applies each parsed attribute through
 * setAttribute, which takes the offset and segment size, refuses several attribute types, and
 * passes the rest to the superclass. It then picks an owning controller if none was given and
 * resolves any listed drives. isValid runs its own checks in a fixed order, reports the first
 * failure and returns false; only when all of them pass does it defer to the superclass checks.
 * setReadAheadMultiplier picks a read-ahead value from the array's usage hints.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.symbol.VolumeUsage;
import zaltevo.v0912api01.symbol.VolumeUsageHint;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Containes all information required to implement the RECOVER_VOLUME ATTRIBUTE.
 * <br> Extends Create Volume Attributes.
 *
 * @see         Attribute
 * @see         ScriptParser
 * @see         ScriptExecutor
 */
public class RecoverVolumeAttributes extends CreateVolumeAttributes {
    
    /**
     * Set only by attribute type 108. isValid fails if it is still null.
     */
    Long m_Offset = null;
    /**
     * Stays null when no drive references were given or when looking them up failed. In both cases
     * isValid skips the drive checks.
     */
    Vector m_DriveList = null;

    RecoverVolumeAttributes(Vector attributes,
            Vector  driveRefList,
            Integer driveSpecificVolumeGroup,
            StorageArrayFacade facade,
            ScriptParser parser,
            ExecutorUtils exUtils)
    throws ScriptException {
        super(facade,parser, exUtils);

        Enumeration e = attributes.elements();
        while(e.hasMoreElements()){
            try{
                // The first bad attribute is reported with type 4 and rethrown, so construction
                // aborts and later attributes are not applied.
                setAttribute((Attribute) e.nextElement());
            }catch(ScriptException se){
               m_ExecutorUtils.handleError(4, se.getMessage(), null);
               throw se;
            }
        }

        // This must be assigned before the owner is chosen below, because that choice depends on
        // it.
        m_DriveSpecificVolumeGroup = driveSpecificVolumeGroup;
        //If Owning Controller was not included by user, set here:
        if(m_Owner==null){
            // With a drive-specific volume group, the owner is chosen for that group; otherwise
            // the default choice is used.
            if(m_DriveSpecificVolumeGroup != null){
                setOwningController(m_DriveSpecificVolumeGroup.intValue());
            }else{
                setOwningController();
            }
        }
        
        //Get StorageArayDriveInfo list.
        if(driveRefList != null){
            try {
                m_DriveList = m_ExecutorUtils.getDriveInfoList(driveRefList);
            } catch (ScriptException validationEx) {
                // A lookup failure is reported but not rethrown. The object is still built, with
                // m_DriveList left null.
                m_ExecutorUtils.handleError(validationEx.getType(),
                        validationEx.toString(), null);
            }

        }
    }

    protected void setAttribute(Attribute a) throws ScriptException{
        Object param_arg[] = new Object[1];
        // Recognised types are handled here; every other type falls through to the create-volume
        // handling.
        switch (a.getAttributeType())
            {
            case 14:
                m_IntegerPair = (IntegerAttributeValuePair)a;
                // Type 14 carries the segment size. A null result means the requested size is not
                // supported, and the error reports the supported sizes for type 14.
                m_SegmentSize =
                    m_ExecutorUtils.getSupportedSize(
                        m_IntegerPair.getValue(), 14);
                if(m_SegmentSize == null){
                    param_arg[0] = new Integer(m_Parser.getLine());
                    String errString = m_ExecutorUtils.getSupportedSizeErrorString(
                            14);
                    throw new ScriptException(6,errString);
                }
                break;
            // Types 29, 32 and 59 are refused for this command, with an error that names the
            // script line.
            case 29:
                param_arg[0] = new Integer(m_Parser.getLine());
                String errMsg =
                    MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"),
                    param_arg);
                
                throw new ScriptException(6,errMsg);
            case 108:
                // The offset is stored as a Long taken from the capacity value of the pair.
                m_Offset = new Long(((CapacityAttributeValuePair)a).getCapacity());
                break;
            case 32:
                param_arg[0] = new Integer(m_Parser.getLine());
                errMsg =
                    MessageFormat.format(
                        Resource.getString("SE_ERROR_INVALID_PARAMETER_MAPPING"),
                    param_arg);
                
                throw new ScriptException(6,errMsg);
           case 59:
               param_arg[0] = new Integer(m_Parser.getLine());
               errMsg =
                   MessageFormat.format(
                       Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"),
                   param_arg);

               throw new ScriptException(6,errMsg);
            default:
                super.setAttribute(a);
                break;
            }
    }
    
    /**
     * Checks run in this order: offset, capacity, segment size, read-ahead limit, drive
     * availability, volume group. The first failure is reported through handleError and returns
     * false, so later checks and super.isValid are not reached.
     */
    public boolean isValid() throws ScriptException {
        //Validate Offset:
        Object param_arg_0[] = new Object[1];
        Object param_args[] = new Object[2];
        String errMsg;
        if(m_Offset == null){
            param_arg_0[0] = new Integer(m_Parser.getLine());
            errMsg =
                MessageFormat.format(
                    Resource.getString("SE_MISSING_OFFSET"), param_arg_0);
            // A missing offset, capacity or segment size is reported with error type 5. The range
            // and lookup failures below use type 4.
            m_ExecutorUtils.handleError(5,
                    errMsg, null);
            return false;
        }
        
        if(m_Capacity == null){
            param_arg_0[0] = new Integer(m_Parser.getLine());
            errMsg =
                MessageFormat.format(
                    Resource.getString("SE_MISSING_CAPACITY"), param_arg_0);
            m_ExecutorUtils.handleError(5,
                    errMsg, null);
            return false;
        }
        
        // Validate Segment Size
        if (m_SegmentSize == null)
            {
            param_arg_0[0] = new Integer(m_Parser.getLine());

            errMsg =
                MessageFormat.format(
                    Resource.getString("SE_ERROR_MISSING_SEGMENT_SIZE"), param_arg_0);

            m_ExecutorUtils.handleError(5,
                                        errMsg, null);
            return false;
            }
        if(m_ReadAheadMultiplier != null){
            int maxReadAhead = m_SArrayInfo.getFeatureParameters().getMaxReadAheadMultiplier();
            // The array's limit is checked here. For example, a multiplier of 10 against a maximum
            // of 8 fails, and the message gets 8 and the script line as its arguments.
            if(m_ReadAheadMultiplier.intValue() > maxReadAhead){
                param_args[0] = new Integer(maxReadAhead);
                param_args[1] = new Integer(m_Parser.getLine());
                errMsg = MessageFormat.format(Resource.getString(
                    "SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX"), param_args);

                m_ExecutorUtils.handleError(4,
                        errMsg, null);
                return false;
            }
        }
        if(m_DriveList != null){
            try{
                m_ExecutorUtils.checkDriveAvailability(m_DriveList);
            }catch(ScriptException se){
                m_ExecutorUtils.handleError(se.getType(), se.toString(), null);
                return false;
            }
            // Drives of mixed capacity only produce a warning; validation still continues.
            if(!m_ExecutorUtils.isDriveCapacitySame(m_DriveList)){
                m_ExecutorUtils.handleWarning(Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));
            }
        }
        //Validate volumeGroup
        if(m_DriveSpecificVolumeGroup!=null &&
                m_ExecutorUtils.getVolumeGroup(m_DriveSpecificVolumeGroup) == null){
            // A volume group that was given but cannot be found fails with the group number and
            // line, followed by a probable-cause message.
            param_args[0] = m_DriveSpecificVolumeGroup;
            param_args[1] = new Integer(m_Parser.getLine());
            errMsg = new StringBuffer().append(MessageFormat.format(
                Resource.getString("SE_INVALID_VOL_GROUP_CREATE_VOL"), param_args)).
                append(Resource.getString("SE_PROB_CAUSE_INVALID_GROUP")).toString();

                m_ExecutorUtils.handleError(4,
                        errMsg, null);
                return false;
        }
        // Only after every check above has passed are the create-volume checks run.
        return super.isValid();
    }

    public void setReadAheadMultiplier(){
        // m_SegmentSize must already be set, because the first loop unboxes it. The first hint
        // whose segment size matches wins. For example, with hints for sizes 64 and 128 and a
        // segment size of 128, the second hint's read-ahead is used.
        VolumeUsageHint usageHints[] = m_SArrayInfo.getUsageHints();
        VolumeUsageHint usageHint = null;
        //Check Segment Size for hint:
        for(int i = 0; i < usageHints.length; i++){
            //Set m_readAheadMultiplier if Segement Size matches.
            if(usageHints[i].getSegmentSize() == m_SegmentSize.intValue()){
                m_ReadAheadMultiplier = new Integer(usageHints[i].getReadAhead());
                return;
            }
        }
        //Check Usage Hint for hint:
        VolumeUsage volUsage = new VolumeUsage(3);
        // With no segment-size match, the first hint whose usage value equals that of
        // VolumeUsage(3) is used instead.
        for(int i = 0; i < usageHints.length; i++){
            if(volUsage.getValue() == usageHints[i].getUsageHint().getValue() ){
                m_ReadAheadMultiplier = new Integer( usageHints[i].getReadAhead());
                return;
            }
        }
        // When neither loop matches, the multiplier keeps its earlier value, and the miss is only
        // traced.
        if(Trace.isTracing(15))
            Trace.println(15,"Error setting readAheadMultiplier.");
    }
}
