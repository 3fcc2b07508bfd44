/*
 * Wraps an SNMP destination, made of a community name and a trap destination, as an alert setting.
 * The getters, setters and display methods pass through to the held destination. When no
 * destination is held, the getters return null and the setters do nothing. Equality and the hash
 * code depend only on the destination.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.AlertSetting;

import java.io.Serializable;

public class SNMPAlertSetting implements Serializable, AlertSetting {
    SNMPDestination m_SNMPDest = null;
	private static final long serialVersionUID = -2742814969210017301L;
	private int m_Version = 1;

	public SNMPAlertSetting(String community, String trapDest) {
		m_SNMPDest = new SNMPDestination(community,trapDest);
	}
	
	public SNMPAlertSetting (SNMPDestination dest) {
		m_SNMPDest = dest;
	}
	
	public int getType() {
		return 1;
	}
	
	public Object getDestination() {
		return (Object) m_SNMPDest;
	}

	public void setDestination(Object des) {
		// Throws ClassCastException if des is not a SNMPDestination; a null des is accepted and
		// makes the getters return null.
		m_SNMPDest = (SNMPDestination) des;
	}

	public String getCommunity() {
		if (m_SNMPDest == null) {
			return null;
		} else {
			return m_SNMPDest.getCommunity();
		}
	}
	
	public String getTrapDestination() {
		if (m_SNMPDest == null) {
			return null;
		} else {
			return m_SNMPDest.getTrapDestination();
		}		
	}
	
	public void setTrapDestination(String trapDest) {
		// Does nothing while no destination is held, so it never creates one.
		if (m_SNMPDest != null) {
			m_SNMPDest.setTrapDestination(trapDest);
		}
	}
	
	public void setCommunityName(String community) {
		if (m_SNMPDest != null) {
			m_SNMPDest.setCommunityName(community);
		}
	}
	
	public String toString(){
		if (m_SNMPDest != null) {
			return "SNMPAlertSetting: " + m_SNMPDest; //$NON-NLS-1$
		} else {
			return "SNMPAlertSetting: null"; //$NON-NLS-1$
		}
	}

    public String getDestinationDisplay() {
		if (m_SNMPDest != null) {
			// The char is joined as text because the left operand is a String, so community
			// "public" and destination "trapHost" give "public,trapHost".
			return m_SNMPDest.getCommunity() + ',' + m_SNMPDest.getTrapDestination();
		} else {
			return "null";
		}
    }
    
	public boolean equals(Object compareObject) {
		if (compareObject instanceof SNMPAlertSetting) {
			SNMPAlertSetting otherAlertSetting = (SNMPAlertSetting)compareObject;
			return m_SNMPDest.equals(otherAlertSetting.m_SNMPDest);
		}
		return false;
	}    

	public int hashCode() {
		// Kept in line with equals, which also compares only the destination.
		return (m_SNMPDest == null) ? 0 : m_SNMPDest.hashCode();
	}

	public void update(SNMPAlertSetting newValue) {
		// Takes the other setting's destination object itself, so both settings then share it and
		// later setter calls on either one affect both.
		m_SNMPDest = newValue.m_SNMPDest;
		m_Version = newValue.m_Version;		
	}
}
