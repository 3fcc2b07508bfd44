/*
 * Holds an IP address and host name together with tray and slot numbers, all set in the
 * constructor and never changed afterwards.
 */
package zaltevo.dmv.internal;

import java.net.InetAddress;

public class SANicAndLocationInfo
{
   private InetAddress m_InetAddress               = null;
   private String m_HostName                       = null;
   private int 	  m_TrayId                         ;
   private int 	  m_Slot                           ;

   public SANicAndLocationInfo(InetAddress ip, String hostName, int trayId, int slot)
   {
    	m_InetAddress = ip;
    	m_HostName    = hostName;
        m_TrayId      = trayId;
        m_Slot        = slot;
   }
   
   
   
   public InetAddress getNicIp()
   {
   	return m_InetAddress;
   }
   
    public String getHostName()
    {
    	return m_HostName;
    }
    
    public int getTrayId()
    {
    	return m_TrayId;
    }
    
    public int getSlot()
    {
    	return m_Slot;
    }
    /**
     * Only the address, tray and slot are printed; the host name is omitted. m_InetAddress must be
     * non-null because getHostAddress is called on it.
     */
    public String toString()
    {
    	StringBuffer retValue = new StringBuffer("SANicAndLocationInfo:\n");
    	retValue.append("IP address :" + m_InetAddress.getHostAddress() + "\n");
    	retValue.append(" Trap Id :" + m_TrayId + "   Slot: " + m_Slot + "\n");
    	return retValue.toString();
    }
}
