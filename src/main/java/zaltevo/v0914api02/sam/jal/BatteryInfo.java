package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.Battery;

import java.text.MessageFormat;

/**
This class is a subclass of the Battery class.
*/
public class BatteryInfo extends Battery implements ManagementObjectVersion
{
  public static final int LOCATION_RIGHT_ICC = 1;
  public static final int LOCATION_LEFT_ICC = 2;

  private ManagementObjectReference m_Ref;

  private LocationInfo m_LocationInfo = null;

/**
BatteryInfo constructor
<br>
<br>
only the minimum amount of work should be done here.
The swizzleReferences(ObjectGraph graph) method will be called
afterwards by the graph to initialize the object references.

<br>
@param battery A Battery object.
*/
  public BatteryInfo(Battery battery)
  {
    super(battery);

    m_Ref = new ManagementObjectReference(battery.getBatteryRef().getRefToken());
  }


/**
Returns the string representation of a BatteryInfo object
@return string comprised of the management object reference
*/
  public String toString()
  {
    StringBuffer s = new StringBuffer();
    s.append("BatteryInfo | ");
    s.append(m_Ref);
    return s.toString();
  }

  public LocationInfo getLocationInfo()
  {
    return m_LocationInfo;
  }


/**
Return the management object reference to this battery.

@return ManagementObjectReference
*/
  public ManagementObjectReference getReference()
  {
    return m_Ref;
  }


/**
@return false This method always returns false because batteries can
never be root nodes themselves.
*/
  public boolean isRoot()
  {
    return false;
  }


/**
Connect up the references for this BatteryInfo to the rest of the graph.

@param graph the object graph used to lookup associated management object references
*/
  public void swizzleReferences(ObjectGraph graph)
  {
    if (m_LocationInfo == null)
    {
      m_LocationInfo = new LocationInfo(getPhysicalLocation());
      m_LocationInfo.swizzleReferences(graph);
    }
  }


/**
Returns the battery status string.
*/
  public String getStatusString()
  {
    switch (super.getStatus().getValue())
    {
      case 1:
        return Resource.getString("OPTIMAL");
      case 2:
        return Resource.getString("CHARGING");
      case 3:
        return Resource.getString("NEAR_EXPIRATION");
      case 4:
        return Resource.getString("FAILED");
      case 5:
        return Resource.getString("REMOVED");
      case 6:
        return Resource.getString("UNKNOWN");
      case 7:
        return Resource.getString("BATTERY_NOT_IN_CONFIG");
      case 8:
        return Resource.getString("BATTERY_CONFIG_MISMATCH");
      default:
        if (Trace.isTracing(79))
        {
          Trace.println(79, "Encountered unexpected battery status of : " +
                        super.getStatus().getValue());
        }
        return Resource.getString("NOT_AVAILABLE");
    }
  }

/**
Returns the battery age string.
*/
  public String getBatteryAgeString()
  {
    Object[] bits = new Object[1];
    bits[0] = new Integer(super.getBatteryAge());
    return MessageFormat.format(Resource.getString("BATTERY_AGE"),
                                bits);

  }

/**
Returns the battery life remaining string.
*/
  public String getBatteryLifeRemainingString()
  {
    Object[] bits = new Object[1];
    switch (super.getBatteryLifeRemaining())
    {
      case -1:
        return MessageFormat.format(Resource.getString("BATTERY_DAYS_LEFT_NOT_APPLICABLE"),
                                                       bits);
      case 0:
        return MessageFormat.format(Resource.getString("BATTERY_0_DAYS_LEFT"), bits);

      default:
        bits[0] = new Integer(super.getBatteryLifeRemaining());
        return MessageFormat.format(Resource.getString("BATTERY_LIFE_REMAINING"), bits);

    }
  }

/**
Returns the manufacturer date string.
*/
  public String getManufacturerDateString()
  {
    return JALUtil.getDateString(super.getManufacturerDate());
  }

/**
Returns the battery location string.
*/
  public String getLocationString()
  {
    if (getLocationInfo().getSlot() == LOCATION_LEFT_ICC)
    {
      return Resource.getString("BATTERY_LOCATION_LEFT");
    }
    else if (getLocationInfo().getSlot() == LOCATION_RIGHT_ICC)
    {
      return Resource.getString("BATTERY_LOCATION_RIGHT");
    }
    else
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79, "Unexpected battery pack location slot returned : " +
          getLocationInfo().getSlot());
      }
      return Resource.getString("NOT_AVAILABLE");
    }
  }
}
