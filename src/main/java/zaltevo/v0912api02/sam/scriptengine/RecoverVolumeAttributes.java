package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.symbol.VolumeUsage;
import zaltevo.v0912api02.symbol.VolumeUsageHint;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Specialized CreateVolumeAttributes class for the 
 * "recover volume" command.
 */
public class RecoverVolumeAttributes extends CreateVolumeAttributes
{

  Long        m_Offset        = null;
  Vector        m_DriveList       = null;

  /**
   * Constructor.
   * @param attribs Vector of Attribute objects.
   * @param driveSpecs Vector of DriveSpec objects (may be null).
   * @param volGroup Volume group (may be null).
   * @param facade The Storage array facade object.
   * @param parser The script parser.
   * @param executorUtils The script executor utils object.
   * @exception ScriptException Upon creation error.
   */
  RecoverVolumeAttributes(Vector attribs, Vector driveSpecs,
              Integer volGroup, StorageArrayFacade facade,
              ScriptParser parser,
              ExecutorUtils executorUtils) throws ScriptException
  {
    super(facade, parser, executorUtils);

    // Set the attributes
    Enumeration enumeration = attribs.elements();
    while (enumeration.hasMoreElements())
    {
      try
      {
        setAttribute((Attribute)enumeration.nextElement());
      }
      catch (ScriptException exception)
      {
        m_ExecutorUtils.handleError(4,
          exception.getMessage(), null);
        throw exception;
      }
    }

    // Save the volume group
    m_DriveSpecificVolumeGroup = volGroup;

    // Determine the owning controller if not specified
    if (m_Owner == null)
    {
      if (m_DriveSpecificVolumeGroup != null)
        setOwningController(m_DriveSpecificVolumeGroup.intValue());
      else
        setOwningController();
    }

    // Generate the drives
    try
    {
      if (driveSpecs != null)
        m_DriveList = m_ExecutorUtils.getDriveInfoList(driveSpecs);
    }
    catch (ScriptException exception)
    {
      m_ExecutorUtils.handleError(exception.getType(),
        exception.toString(), null);
    }
  }

  /**
   * Sets a create volume attribute.
   * @param attribute The attribute.
   * @exception ScriptException Upon failure to set attribute.
   */
  protected void setAttribute(Attribute attribute) throws ScriptException
  {
    Object args[] = new Object[1];

    switch (attribute.getAttributeType())
    {
      // Segment size
      case 14:

        m_IntegerPair =
            (IntegerAttributeValuePair)attribute;

        m_SegmentSize =
            m_ExecutorUtils.getSupportedSize(m_IntegerPair.getValue(),
            14);

        if (m_SegmentSize == null)
        {
          args[0] =  new Integer(m_Parser.getLine());
          String errorString =
            m_ExecutorUtils.getSupportedSizeErrorString(14);
          throw new ScriptException(6,
            errorString);
        }
        break;

      case 29:
        {
          args[0] =  new Integer(m_Parser.getLine());
          String errorString = MessageFormat.format(
            Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"), args);
          throw new ScriptException(6,
            errorString);
        }
      case 59:
        {
          args[0] =  new Integer(m_Parser.getLine());
          String errorString = MessageFormat.format(
            Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"), args);
          throw new ScriptException(6,
            errorString);
        }
      case 32:
        {
          args[0] =  new Integer(m_Parser.getLine());
          String errorString =  MessageFormat.format(
            Resource.getString("SE_ERROR_INVALID_PARAMETER_MAPPING"), args );
          throw new ScriptException(6,
            errorString);
        }

      // Offset
      case 108:
        m_Offset =
            new Long(((zaltevo.v0912api02.sam.scriptengine.
            CapacityAttributeValuePair)attribute).getCapacity());
        break;

      default:
        // Let super handle any others
        super.setAttribute(attribute);
        break;
    }
  }

  /**
   * Determines if attributes are valid.
   * @return True yes otherwise false.
   * @exception ScriptException Upon error.
   */
  public boolean isValid() throws ScriptException
  {
    Object args[]   = new Object[1];
    Object args1[]  = new Object[2];

    // Check offset
    if (m_Offset == null)
    {
      args[0] = new Integer(m_Parser.getLine());
      String err =  MessageFormat.format(
        Resource.getString("SE_MISSING_OFFSET"), args );
      m_ExecutorUtils.handleError(5, err, null);
      return false;
    }

    // Check capacity
    if (m_Capacity == null)
    {
      args[0] = new Integer(m_Parser.getLine());
      String err =  MessageFormat.format(
        Resource.getString("SE_MISSING_CAPACITY"), args );
      m_ExecutorUtils.handleError(5, err, null);
      return false;
    }

    // Check segment size
    if (m_SegmentSize == null)
    {
      args[0] = new Integer(m_Parser.getLine());
      String err =  MessageFormat.format(
        Resource.getString("SE_ERROR_MISSING_SEGMENT_SIZE"), args );
      m_ExecutorUtils.handleError(5,  err, null);
      return false;
    }

    // Check read ahead
    if (m_ReadAheadMultiplier != null)
    {
      // Get maximum
      int maxReadAhead =
          m_SArrayInfo.getFeatureParameters().getMaxReadAheadMultiplier();

      // Check maximum
      if (m_ReadAheadMultiplier.intValue() > maxReadAhead)
      {
        String err;

        args1[0] = new Integer( maxReadAhead );
        args1[1] = new Integer( m_Parser.getLine() );

        err =  MessageFormat.format(
          Resource.getString("SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX"), args1 );
        m_ExecutorUtils.handleError(4,  err, null);
        return false;
      }
    }

    // Check object and capacity validity
    if (m_DriveList != null)
    {
      try
      {
        m_ExecutorUtils.checkDriveAvailability(m_DriveList);
      }
      catch (ScriptException exception)
      {
        m_ExecutorUtils.handleError(exception.getType(),
          exception.toString(), null);
        return false;
      }

      if (!m_ExecutorUtils.isDriveCapacitySame(m_DriveList))
      {
        m_ExecutorUtils.handleWarning(Resource.getString(
          "SE_DRIVE_CAPACITY_IS_MIX" ));
      }
    }

    // Make sure the volume group is valid
    if (m_DriveSpecificVolumeGroup != null &&
      m_ExecutorUtils.getVolumeGroup(m_DriveSpecificVolumeGroup) == null)
    {
      args1[0] = m_DriveSpecificVolumeGroup;
      args1[1] = new Integer(m_Parser.getLine());

      String err =
        MessageFormat.format(
          Resource.getString("SE_INVALID_VOL_GROUP_CREATE_VOL"), args1) +
        Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");

      m_ExecutorUtils.handleError(4,  err, null);
      return false;
    }

    return super.isValid();
  }

  /**
   * Sets the read ahead multiplier member data.
   */
  public void setReadAheadMultiplier()
  {
    VolumeUsageHint [] volumeUsageHint;
    VolumeUsage     volumeUsage = null;

    volumeUsageHint = m_SArrayInfo.getUsageHints();

    // Prefer a hint matching the segment size
    for(int i = 0; i < volumeUsageHint.length; i++)
    {
      if (volumeUsageHint[i].getSegmentSize() == m_SegmentSize.intValue() )
      {
        m_ReadAheadMultiplier =
         new Integer(volumeUsageHint[i].getReadAhead());
         return;
      }
    }

    // Otherwise fall back to the hint for usage type 3
    volumeUsage = new VolumeUsage(3);

    for(int i = 0; i < volumeUsageHint.length; i++)
    {
      if (volumeUsage.getValue() ==
        volumeUsageHint[i].getUsageHint().getValue())
        {
          m_ReadAheadMultiplier =
            new Integer(volumeUsageHint[i].getReadAhead());
          return;
        }
    }

    if (Trace.isTracing(15))
      Trace.println(15, "Error setting readAheadMultiplier.");
  }
}
