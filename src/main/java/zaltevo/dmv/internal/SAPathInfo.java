/*
 * Holds an array name, IP address, host name, tray and slot, all fixed at construction. toString
 * renders them and substitutes "Not Available" for a null address or for the -1 sentinels.
 */
package zaltevo.dmv.internal;

import java.net.InetAddress;

public class SAPathInfo
{
   /**
    * The -1 sentinels for tray and slot are meant to be passed to the constructor; the field
    * initializers below are always overwritten by it.
    */
   public static final int TRAYID_UNKNOWN          = -1;
   public static final int SLOT_UNKNOWN            = -1;
   
  private String m_StorageArrayName                = null;
  private InetAddress m_IpAddress                  = null;
  private int m_Tray                               = TRAYID_UNKNOWN;
  private int m_Slot                               = SLOT_UNKNOWN;
  private String m_HostName                            ;

  public SAPathInfo(String name, InetAddress ipAddress,
                    String hostName, int tray, int slot)
  {
    m_StorageArrayName = name;
    m_IpAddress = ipAddress;
    m_HostName = hostName;
    m_Tray = tray;
    m_Slot = slot;
  }
  
  public String getSAName()
  {
    return m_StorageArrayName;
  }
  
  public InetAddress getIpAddress()
  {
    return m_IpAddress;
  }
  
  public String getHostName()
  {
      return m_HostName;
  }

  public int getTray()
  {
    return m_Tray;
  }
  
  public int getSlot()
  {
    return m_Slot;
  }

  /**
   * Example: tray -1 and slot 4 render as "Tray ID :Not Available" followed by "Slot :4". The host
   * name is not printed.
   */
  public String toString()
  {
    StringBuffer retValue = new StringBuffer("SAPathInfo:\n");
    
    retValue.append("Array Name: ");
    retValue.append(m_StorageArrayName);
    
    retValue.append("\nIP address:");
    
    if (m_IpAddress == null)
    {
      retValue.append("Not Available\n");
    }
    else
    {
      retValue.append(m_IpAddress.getHostAddress());
      retValue.append("\n");
    }
      
    retValue.append("Tray ID :");
    
    if (m_Tray == TRAYID_UNKNOWN)
    {
      retValue.append("Not Available\n");
    }  
    else
    { 
      retValue.append(m_Tray);
      retValue.append("\n");
    }
    
    retValue.append("Slot :");

    if (m_Slot == SLOT_UNKNOWN)
    {
      retValue.append("Not Available\n");
    }  
    else
    { 
      retValue.append(m_Slot);
      retValue.append("\n");
    }

    return retValue.toString();
  }
}
