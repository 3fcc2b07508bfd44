package zaltevo.dmv;

import zaltevo.shared.LinkPath;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * NetworkLinkPath is a concrete implementation of the <code>LinkPath</code>
 * interface which represents an IP-based link path. It combines the IP address
 * to the remote host with the status of the link path.
 * 
 * @see LinkPath
 */

public class NetworkLinkPath implements LinkPath, Serializable
{
  private InetAddress m_ipAddress = null;
  private int         m_LinkStatus = 2;
  private int         m_Version = 1;
  
  private static final long serialVersionUID = 8422185802490082724L;

  /**
   * Constructor.
   * 
   * @param ip <code>InetAddress</code> of the remote host.
   * @param status The current status of the link to that remote host.
   */
  public NetworkLinkPath(InetAddress ip, int status)
  {
    m_ipAddress  = ip;
    m_LinkStatus = status;
  }
  
  /**
   * Retrieves the IP address of the remote host for this link path.
   */
  public InetAddress getIPAddress() {  return m_ipAddress; }
  
  /**
   * Retrieve the currently-recorded status for this link path
   */
  public int getLinkPathStatus() {  return m_LinkStatus; }
  
  /**
   * Sets the status for this (cached) link path.
   */
  public void setLinkPathStatus(int newStatus) {  m_LinkStatus = newStatus; }
  
  /**
   * Determines if the objects are equivalent. Two objects are
   * considered equivalent if they point at the same <code>InetAddress</code>.
   */
  public boolean equals(Object obj)
  {
    boolean retValue = false;
    if (obj instanceof NetworkLinkPath)
    {
      retValue = m_ipAddress.equals(((NetworkLinkPath)obj).getIPAddress());
    }
    return retValue;
  }
  
  /**
   * Returns a hash code based on the <code>InetAddress</code>, consistent with equals.
   */
  public int hashCode()
  {
    return (m_ipAddress == null) ? 0 : m_ipAddress.hashCode();
  }
  
  /**
   * Returns a toString of the IP address associated with this network link path.
   */
  public String toString()
  {
    StringBuffer retValue = new StringBuffer("NetworkLinkPath -- My IP Address: ");
    retValue.append(m_ipAddress + "\n");
    return retValue.toString();
  }
}
