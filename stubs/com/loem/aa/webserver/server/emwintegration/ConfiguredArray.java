// Stand-in for com.loem.aa.webserver.server.emwintegration.ConfiguredArray (embedded web server of the EMW): an array the web server manages.
package com.loem.aa.webserver.server.emwintegration;

public class ConfiguredArray {
    private String arrayWWN;
    private String arrayName;
    private String ctlAIP;
    private String ctlBIP;

    public String getArrayWWN() { return arrayWWN; }
    public void setArrayWWN(String wwn) { arrayWWN = wwn; }
    public String getArrayName() { return arrayName; }
    public void setArrayName(String name) { arrayName = name; }
    public String getCtlAIP() { return ctlAIP; }
    public void setCtlAIP(String ip) { ctlAIP = ip; }
    public String getCtlBIP() { return ctlBIP; }
    public void setCtlBIP(String ip) { ctlBIP = ip; }
}
