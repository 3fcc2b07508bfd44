package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.symbol.VolumeUsage;
import zaltevo.v0912api03.symbol.VolumeUsageHint;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The <code>RecoverVolumeAttributes</code> class create attributes needed to execute 
 * RECOVER VOLUME command. 
 */
public class RecoverVolumeAttributes extends CreateVolumeAttributes
{  
  Long    m_Offset    = null;
  Vector  m_DriveList = null;
      
  /**
   * Constructor RecoverVolumeAttributes
   * <UL>
   * <LI> Creates object to hold Recover Volume Volume attributes. </LI>
   * </UL> 
     
   * @param attributes - attributes parsed from script parser.
   * @param driveInfos - a list of drives this volume may belongs to.
   * @param driveSpecificVolumeGroup - volume group, this volume may belongs to.
   * @param facade - object containing management primitives.
   * @param parser - the script parser.
   * @param executorUtils object to handle commond execution methods.
   * @exception ScriptException.
   */  
  RecoverVolumeAttributes(Vector attributes, Vector driveInfos, Integer driveSpecificVolumeGroup, 
                               StorageArrayFacade facade, ScriptParser parser,
                               ExecutorUtils executorUtils) 
               throws ScriptException 
  {
    super(facade, parser, executorUtils);
    Attribute attr;  
    for (Enumeration e = attributes.elements(); e.hasMoreElements();) {
      try {
        attr = (Attribute) e.nextElement();
        setAttribute(attr);
      } catch (ScriptException scriptException) {
        m_ExecutorUtils.handleError(4, scriptException.getMessage(), null);
        throw scriptException;
      }
    }
    m_DriveSpecificVolumeGroup = driveSpecificVolumeGroup;
    
    /* Set owner */
    if (m_Owner == null) {
      if (m_DriveSpecificVolumeGroup != null) {
        setOwningController(m_DriveSpecificVolumeGroup.intValue());
      } else {
        setOwningController();
      } 
    }
    
    if (driveInfos != null) {
      try {
        m_DriveList = m_ExecutorUtils.getDriveInfoList(driveInfos);
      } catch (ScriptException scriptException) {
        m_ExecutorUtils.handleError(scriptException.getType(), scriptException.toString(), null);
      }
    }
  }

  /**
   * setAttribute
   * <UL>
   * <LI>PreConditions:</LI>
   * <LI>PostConditions:</LI>
   * 
   * @param attribute attribute to be set.
   * @exception ScriptException.
   */
  protected void setAttribute(Attribute attribute) throws ScriptException
  {
    Object[] failureMsgInfo = new Object[1];
    String eMessage;
    switch(attribute.getAttributeType()) {
      /* Segment size */
      case 14 :
        m_IntegerPair  = (IntegerAttributeValuePair) attribute;
        m_SegmentSize = m_ExecutorUtils.getSupportedSize(m_IntegerPair.getValue(), 14);
        if (m_SegmentSize == null) {
      	  failureMsgInfo[0] = new Integer(m_Parser.getLine());
    	    eMessage = m_ExecutorUtils.getSupportedSizeErrorString(14);         
    	    throw new ScriptException(6, eMessage);
    	  }
    	  break;
      /* The following attributes are not allowed for this command. */
      case 32:
        failureMsgInfo[0] = new Integer(m_Parser.getLine());
    	  eMessage = MessageFormat.format(Resource.getString(
          "SE_ERROR_INVALID_PARAMETER_MAPPING"), failureMsgInfo);
    	  throw new ScriptException(6, eMessage);
      case 29:
        failureMsgInfo[0] = new Integer(m_Parser.getLine());
        eMessage = MessageFormat.format(Resource.getString(
          "SE_INVALID_PARAMETER_CREATE_VOLUME"), failureMsgInfo);
        throw new ScriptException(6, eMessage);
      case 59:
        failureMsgInfo[0] = new Integer(m_Parser.getLine());
        eMessage = MessageFormat.format(Resource.getString(
          "SE_INVALID_PARAMETER_CREATE_VOLUME"), failureMsgInfo);
        throw new ScriptException(6, eMessage);
      /* Offset */
      case 108:
        m_Offset = new Long(((CapacityAttributeValuePair) attribute).getCapacity());
        break;
       default:
        super.setAttribute(attribute);
        break;
    }
  }
   
  public boolean isValid() throws ScriptException {
    String message;
  	Object[] failureMsgInfo = new Object[1];
  	Object[] eutilsMsgInfo  = new Object[2];
    
  	/* Check offset. */
  	if (m_Offset == null) {
  	  failureMsgInfo[0] = new Integer(m_Parser.getLine());
  	  message = MessageFormat.format(Resource.getString("SE_MISSING_OFFSET"), failureMsgInfo); 
  	  m_ExecutorUtils.handleError(5, message, null);
  	  return false;
  	}
  	
  	/* Check capacity. */
  	if (m_Capacity == null) {
  	  failureMsgInfo[0] = new Integer(m_Parser.getLine());
  	  message = MessageFormat.format(Resource.getString("SE_MISSING_CAPACITY"), failureMsgInfo); 
  	  m_ExecutorUtils.handleError(5, message, null);
  	  return false;
  	}

  	/* Check segment size. */
  	if (m_SegmentSize == null) {
  	  failureMsgInfo[0] = new Integer(m_Parser.getLine());
  	  message = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_SEGMENT_SIZE"), failureMsgInfo);
  	  m_ExecutorUtils.handleError(5, message, null);
  	  return false;
  	}

  	/* Check whether read ahead multiplier exceeds the allowed value. */
  	if (m_ReadAheadMultiplier != null) {
  	  int value = m_SArrayInfo.getFeatureParameters().getMaxReadAheadMultiplier();
  	  if (m_ReadAheadMultiplier.intValue() > value) {
  	  	eutilsMsgInfo[0] = new Integer(value);
  	  	eutilsMsgInfo[1] = new Integer(m_Parser.getLine());
  	    message = MessageFormat.format(Resource.getString("SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX"), eutilsMsgInfo);
  	    m_ExecutorUtils.handleError(4, message, null);
  	    return false;
  	  }
  	}
  	
    /* Check drive availability. */
  	if (m_DriveList != null) {
  	  try {
  	    m_ExecutorUtils.checkDriveAvailability(m_DriveList);
  	  } catch(ScriptException scriptException) {
  	    m_ExecutorUtils.handleError(scriptException.getType(), scriptException.toString(), null);
  	    return false;
  	  }
  	  if (!m_ExecutorUtils.isDriveCapacitySame(m_DriveList)) {
  	  	m_ExecutorUtils.handleWarning(Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));
  	  }
  	}
  	
  	/* Check volume group. */
  	if (m_DriveSpecificVolumeGroup != null) {
  	  /* Make sure the Volume group exists. */
  	  if (m_ExecutorUtils.getVolumeGroup(m_DriveSpecificVolumeGroup) == null)
  	  {
  	  	eutilsMsgInfo[0] = m_DriveSpecificVolumeGroup;
  	  	eutilsMsgInfo[1] = new Integer(m_Parser.getLine());
  	  	message = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_CREATE_VOL"), eutilsMsgInfo);
        // Adding an extra line in the message to give some of the likely
        // cause for this problem.
        String causeMessage = Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
        message += causeMessage;
        m_ExecutorUtils.handleError(4, message, null);
  	  	return false;
  	  }
  	}
  	return super.isValid();
  }
  
  /**
   * This method sets the readAheadMultiplier of VolumeUsageHint to
   * the parsed ReadAhead Multiplier containing usage and segment size.
   */
  public void setReadAheadMultiplier()
  {
    VolumeUsageHint[] volumeUsageHints = m_SArrayInfo.getUsageHints();
    
    //We should be Looking at Segment Size first
    for (int i = 0; i < volumeUsageHints.length; i++) {
      if (volumeUsageHints[i].getSegmentSize() == m_SegmentSize.intValue()) {
        m_ReadAheadMultiplier = new Integer(volumeUsageHints[i].getReadAhead());
        return;
      }
    }
    //If not matched, we should be looking at Usage Hints
    VolumeUsage volumeUsage = new VolumeUsage(3);
    for (int i = 0; i < volumeUsageHints.length; i++) {
      if (volumeUsage.getValue() == volumeUsageHints[i].getUsageHint().getValue()) {
        m_ReadAheadMultiplier = new Integer(volumeUsageHints[i].getReadAhead());
        return;
      }
    }
    if (Trace.isTracing(15)) {
      Trace.println(15, "Error setting readAheadMultiplier.");
    }
  }


}
