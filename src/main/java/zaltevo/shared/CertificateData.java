/*
 * Holds an IP address, WWN bytes, slot and user label, and derives an alias from the WWN and slot.
 */
package zaltevo.shared;

import zaltevo.v1153api1.symbol.Convert;

public class CertificateData
{
	private String m_IPAddress;
	private byte[] m_WWN;
	private String m_Slot;
	private String m_UserLabel;
	
	
	public CertificateData(String ipAddress, byte[] wwn, String slot, String userLabel)
	{
		m_IPAddress = ipAddress;
		m_WWN = wwn;
		m_Slot = slot;
		m_UserLabel = userLabel;
	}
	
	public String getIPAddress()
	{
		return m_IPAddress;
	}
	
	public String getSlot()
	{
		return m_Slot;
	}
	
	public String getUserLabel()
	{
		return m_UserLabel;
	}
	
	public String getAlias()
	{
		// The alias is the WWN as hex from Convert with the slot text appended directly, with no
		// separator.
		String wwnString = Convert.toHexNoSpaces(m_WWN);
		
		return wwnString+m_Slot;
	}
}
