/*
 * Holds one host port: its name (a hex id string in FCHostPortCard), an alias, a manual flag and,
 * when built from HostPortInfo, that source record. toString returns the name, so lists display
 * names.
 */
package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.v0912api03.sam.jal.HostPortInfo;

public class HbaPortIdentifier  {

    public HbaPortIdentifier(String name, String alias, Boolean checked) {
        m_Name = name;
        m_Alias = alias;
        m_IsManual = checked;
        m_PortInfo = null;
    }
    public HbaPortIdentifier(HostPortInfo portInfo) {
        m_PortInfo = portInfo;
        m_Name = portInfo.getHostPortIdentifier();
        m_Alias = portInfo.getHostPortLabel();
        m_IsManual = new Boolean(false);
    }
    public HostPortInfo getPortInfo() {
        return m_PortInfo;
    }
    public String getName() {
        return m_Name;
    }
    public String getAlias() {
        return m_Alias;
    }
    public Boolean getIsManual() {
        return m_IsManual;
    }
    public void setName(String name) {
        m_Name = name;
    }
    public void setAlias(String alias) {
        m_Alias = alias;
    }
    public void setIsManual(Boolean b) {
        m_IsManual =b;
    }
    public String toString() {
        return m_Name;
    }
    /**
     * Two ports are the same when their names match, or when their aliases match and the alias is
     * neither empty nor the required-alias placeholder. Because && binds tighter than ||, a name
     * match alone is enough. Two ports both aliased "" never match by alias.
     */
    public boolean equals(HbaPortIdentifier objectToCompare) {
        boolean same = false;

        if (m_Name.equals(objectToCompare.getName())
                || (m_Alias.equals(objectToCompare.getAlias())
                    && (!m_Alias.equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))) //unique alias required
                    && (m_Alias.length() != 0)) {

            same = true;
        }
        return same;
    }

    private String m_Name;
    private String m_Alias;
    private Boolean m_IsManual;
    private HostPortInfo m_PortInfo;
}
