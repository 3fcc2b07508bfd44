/*
 * Represents one network path to a storage array controller: an IP address, a host name, the
 * array's world wide name and controller ref token as raw bytes, a status code and a server-link
 * flag. The constructor copies both identifiers out of the ControllerDescriptor into byte arrays.
 * The descriptor itself is transient, so after deserialization it is null, and the accessors,
 * equals and toString call getCtlDes to rebuild it from those bytes. getHostName returns a cached
 * name, or starts a background lookup that stores the result back through setHostName.
 */
package zaltevo.dmv.internal;

import zaltevo.shared.BytesToHexString;
import zaltevo.shared.SALinkPath;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.SAIdentifier;

import java.io.Serializable;
import java.net.InetAddress;

public class SALinkPathImpl implements Serializable, SALinkPath
{
  private InetAddress m_IPAddress                  = null;
  private String m_HostName                        = null;
  /**
   * Transient, so it is null after deserialization; getCtlDes rebuilds it from m_SAIdbytes and
   * m_ControllerRefbytes.
   */
  private transient ControllerDescriptor m_ControllerDescriptor = null;
  /**
   * These two byte arrays are what gets serialized, and they are the source of identity in equals.
   */
  private byte[]  m_SAIdbytes  = null;
  private byte[]  m_ControllerRefbytes       = null;
  private boolean  m_IsServerLink                   = false;
  /**
   * Holds 0 (up), 1 (down) or 3 (missed) when set through setLinkPathStatus; being transient, it
   * reads as 0 (up) after deserialization.
   */
  private transient int m_LinkStatus                       = 0;
  private static final long serialVersionUID = 9042281751854436361L;
  /**
   * True while a lookup thread is running, so repeated getHostName calls start at most one lookup
   * at a time.
   */
  private transient boolean m_IsRetrievingHostName         = false;
  /**
   * Connect bookkeeping is transient, so after deserialization the time reads 0 and the failure
   * count restarts at 0.
   */
  private transient long    m_LastConnectAttempt           = 0L;
  private transient int     m_NumberUnsuccessfulConnects   = 0;

  /**
   * cDes must be non-null and carry both an SA id and a controller ref, since both are
   * dereferenced here. A null hostName is allowed and makes getHostName resolve it lazily. status
   * is not validated here, unlike in setLinkPathStatus.
   */
  public SALinkPathImpl(InetAddress ip, String hostName,
                         ControllerDescriptor cDes, int status,
                         boolean isServerLink)
  {
    m_IPAddress = ip;
    setHostName(hostName);
    m_ControllerDescriptor = cDes;
    m_SAIdbytes = cDes.getSaId().getWorldWideName();
    m_ControllerRefbytes = cDes.getControllerRef().getRefToken();
    m_LinkStatus = status;
    m_IsServerLink = isServerLink;
  }

  public byte[] getControllerRef()
  {
    return m_ControllerRefbytes;
  }

  public ControllerRef getControllerRefObj()
  {
    if (m_ControllerDescriptor == null)
      getCtlDes();
    return m_ControllerDescriptor.getControllerRef();
  }

  public byte[] getSAId()
  {
    return m_SAIdbytes;
  }

  public SAIdentifier getSAIdObj()
  {
    if (m_ControllerDescriptor == null)
      getCtlDes();
    return m_ControllerDescriptor.getSaId();
  }

  /**
   * Builds a descriptor only when the field is null. The new ControllerRef and SAIdentifier wrap
   * the stored byte arrays, so a descriptor supplied to the constructor is never replaced.
   */
  ControllerDescriptor getCtlDes()
  {
    ControllerRef  cref = null;
    SAIdentifier saref = null;

    if (m_ControllerDescriptor == null)
    {
      m_ControllerDescriptor = new ControllerDescriptor();
      cref = new ControllerRef();
      cref.setRefToken(m_ControllerRefbytes);
      saref = new SAIdentifier();
      saref.setWorldWideName(m_SAIdbytes);
      m_ControllerDescriptor.setSaId(saref);
      m_ControllerDescriptor.setControllerRef(cref);
    }

    return m_ControllerDescriptor;
  }


  public int getLinkPathStatus()
  {
    return m_LinkStatus;
  }

  /**
   * Any other value, for example 2, is traced and thrown as InternalError, an Error that a
   * catch(Exception) block will not intercept.
   */
  public void setLinkPathStatus(int status)
  {

    // accepted values: 0 (up), 1 (down), 3 (missed)
    if (status != 0 && status != 1 && status != 3)
    {
      InternalError ie = new InternalError("SALinkPath.setLinkPathStatus(status) -- undefined status");
      Trace.printStackTrace(79, ie);
      throw ie;
    }
    m_LinkStatus = status;
  }

  public boolean isServerLink()
  {
    return m_IsServerLink;
  }

  public InetAddress getIPAddress()
  {
    return m_IPAddress;
  }


  /**
   * Never returns null. The first call with no name starts the lookup thread and returns "". Later
   * calls also return "" until the thread has stored the name.
   */
  public String getHostName()
  {
    if (m_HostName != null)
    {
      return m_HostName;
    }
    else if (!m_IsRetrievingHostName) 
    {
	m_IsRetrievingHostName = true;
	// kick off separate thread and run new runnable
	Thread saLinkPathImplUpdateThread = new Thread(new UpdateSALinkPathImplHostNameRunnable(this));
	saLinkPathImplUpdateThread.start();
    }

    return "";
  }

  public void setHostName(String hostName) 
  {
    m_HostName = hostName;
  }
  
  /**
   * hashCode depends on this address, so a path held in a hash-based collection must be removed
   * before the address changes and added again afterwards.
   */
  public void setIPAddress(InetAddress newIpAddress)
  {
   
    if (newIpAddress == null)
    {
      InternalError ie = new InternalError("SALinkPath.setIPAddress(newIP) -- null InetAddress object");
      Trace.printStackTrace(79, ie);
      throw ie;
    }
    m_IPAddress = newIpAddress;
  }


  /** Overloaded equals method. An object is considered equal to this one
   *  if the target is a SALinkPath and the IP addresses, controller refs
   *  and SA IDs of both paths are the same.
   */ 
  public boolean equals(Object target)
  {
    boolean retValue    = false;
    
    if(null == target)
      return retValue;
    
    // The byte comparison below reads through the descriptor, so it must exist first.
    if(m_ControllerDescriptor == null)
        getCtlDes();
    
    if(target instanceof SALinkPath)
    {
      Trace.println(19,
         "SALinkPathImpl.equals()\nTarge:\n" + target +
         "\nSelf:\n" + toString());
      // Check IP address' , Controller references and SA ID's for equality
      retValue = ((SALinkPath)target).getIPAddress().equals(m_IPAddress) &&
         InternalUtilities.areByteArraysEqual(
           m_ControllerDescriptor.getControllerRef().getRefToken(),
           ((SALinkPath)target).getControllerRef()) &&
         InternalUtilities.areByteArraysEqual(
            m_ControllerDescriptor.getSaId().getWorldWideName(),
            ((SALinkPath)target).getSAId());
    }
    
    return retValue;
  }

  /**
   * Returns a hash code based on the IP address, consistent with equals.
   */
  public int hashCode()
  {
    return (m_IPAddress == null) ? 0 : m_IPAddress.hashCode();
  }

  /**
   * Set the time of the last attempt to connect using this link path.
   */
  public void setLastConnectAttempt()
  {
    m_LastConnectAttempt = System.currentTimeMillis();
  }

  /**
   * Get the time of the last attempt to connect using this link path.
   * @return milliseconds since January 1, 1970, 00:00:00 GMT.
   */
  public long getLastConnectAttempt()
  {
    return m_LastConnectAttempt;
  }

  /**
   * Get the number of unsuccessful connection attempts using this path.
   */
  public int getUnsuccessfulConnectAttempts()
  {
    return m_NumberUnsuccessfulConnects;
  }

  /**
   * Set the number of unsuccessful connection attempts using this path
   * to the value passed in.
   */
  public void setUnsuccesfulConnectAttempts(int attempts)
  {
    m_NumberUnsuccessfulConnects = attempts;
  }

  public String toString()
  {
    // The class name is followed directly by the dotted IP address, with no separator. m_IPAddress
    // must be non-null here.
    StringBuffer theIdentifier = new StringBuffer(getClass().getName());

    theIdentifier.append(m_IPAddress.getHostAddress());
    theIdentifier.append("   ");
    if (m_ControllerDescriptor == null)
      getCtlDes();
    switch (m_LinkStatus)
    {
      case 0:
        theIdentifier.append(" LINKPATH_UP ");
        break;

      case 1:
        theIdentifier.append(" LINKPATH_DOWN ");
        break;

      case 3:
        theIdentifier.append(" LINKPATH_MISSED ");
        break;

      // The constructor accepts any int, so values other than 0, 1 and 3 can reach this label.
      default:
        theIdentifier.append(" DONT KNOW ");
        break;
    }
    theIdentifier.append("\nSA world wide name: ");
    theIdentifier.append(BytesToHexString.getHexString(m_ControllerDescriptor.getSaId().getWorldWideName()));
    theIdentifier.append("\nController Ref: ");
    theIdentifier.append(BytesToHexString.getHexString(m_ControllerDescriptor.getControllerRef().getRefToken()));

    return theIdentifier.toString();
  }
  
  /**
   * Performs the reverse lookup off the caller's thread because InetAddress.getHostName can block.
   * If the lookup fails, that call returns the textual IP, so a name is stored anyway. Clearing
   * the flag afterwards allows a later lookup if the name is reset to null.
   */
  private class UpdateSALinkPathImplHostNameRunnable implements Runnable
  {
      private SALinkPathImpl m_SALinkPathImpl;
      
      public UpdateSALinkPathImplHostNameRunnable(SALinkPathImpl aSALinkPathImpl) 
      {
	  m_SALinkPathImpl = aSALinkPathImpl;
      }
      
      public void run()
      {
	  // call InetAddress.getHostName() and setHostName on m_SALinkPathImpl
	  InetAddress linkAddress = m_SALinkPathImpl.getIPAddress();
	  m_SALinkPathImpl.setHostName(linkAddress.getHostName());
	  m_SALinkPathImpl.m_IsRetrievingHostName = false;
      }
  }
}
