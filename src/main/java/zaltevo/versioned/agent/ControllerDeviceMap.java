package zaltevo.versioned.agent;

import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.SAIdentifier;

/**
 * The class ControllerDeviceMap holds a key-value pair.  The
 * relationship we are interested in now is the actual Controller
 * (ControllerRef) and the device path.  
 */
public class ControllerDeviceMap
{
  /**
   * The class constructor stores the given parameters.
   * @param controllerRef       The controller reference.
   * @param saId                The storage array ID.
   * @param utmDeviceDescriptor The UTM device descriptor.
   */
  public ControllerDeviceMap( ControllerRef controllerRef,
                              SAIdentifier saId,
                              UTMDeviceDescriptor utmDeviceDescriptor)
  {
    m_ControllerRef = controllerRef;
    m_SaId = saId;
    m_UTMDeviceDescriptor = utmDeviceDescriptor;
  }
  
  /**
   * The getControllerRef method retrieves the controller reference.
   */
  public ControllerRef getControllerRef()
  {
    return m_ControllerRef;
  }
  
  /**
   * The getSaId() method retrieves the storage array ID Value
   * <p>
   */
  public SAIdentifier getSaId()
  {
    return m_SaId;
  }
  
  /**
   * The getUTMDeviceDescriptor() method retrieves the UTM Device descriptor
   * <p>
   */
  public UTMDeviceDescriptor getUTMDeviceDescriptor()
  {
    return m_UTMDeviceDescriptor;
  }
 
  private ControllerRef  m_ControllerRef = null;
  private SAIdentifier m_SaId = null;
  private UTMDeviceDescriptor m_UTMDeviceDescriptor = null;
}
