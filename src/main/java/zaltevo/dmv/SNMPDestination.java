/*
 * Holds an SNMP community name and a trap destination, with value-based equality, hashing and a
 * text form. The community is kept non-null by turning null into an empty string, while the trap
 * destination is stored as given.
 */
package zaltevo.dmv;

import java.io.Serializable;

class SNMPDestination implements Serializable {
	private String m_Community;
	private String m_TrapDest;
	private static final long serialVersionUID = -2494574238070302688L;
	private int m_Version = 1;
	
	SNMPDestination(String Community, String TrapDest) {
		// Goes through the setters so that a null community also becomes empty here.
		setCommunityName(Community);
		setTrapDestination(TrapDest);
	}
	SNMPDestination( SNMPDestination original ) {
		// Copies the field values rather than the object, so later setter calls on either object
		// leave the other unchanged.
		this( original.m_Community, original.m_TrapDest );
	}
	
	public String getCommunity() {
		return m_Community;
	}

	public String getTrapDestination() {
		return m_TrapDest;
	}
		
	public void setTrapDestination(String trapDest) {
		m_TrapDest = trapDest;
	}
	
	public void setCommunityName(String community) {
		if (community == null) {
			m_Community = new String(""); //$NON-NLS-1$
		} else {
			m_Community = community;
		}
	}
	
	public boolean equals(Object compareObject) {
		if (compareObject instanceof SNMPDestination) {
			SNMPDestination trap = (SNMPDestination) compareObject;
			return (m_Community.equals(trap.m_Community) &&
				    m_TrapDest.equals(trap.m_TrapDest));
		}
		return false;
	}
	
	public int hashCode() {
		// For example, a null trap destination gives 31 times the community hash; the community is
		// not null-checked because its setter keeps it non-null.
		return 31 * m_Community.hashCode() + ((m_TrapDest == null) ? 0 : m_TrapDest.hashCode());
	}
	
	public String toString(){
		return new String ("SNMPDestination (comm = <" + m_Community + ">, dest = <" + m_TrapDest + ">)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
