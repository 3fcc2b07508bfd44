/*
 * Holds the storage array settings a caller asks to change: the default host type index, whether
 * syslog notification is on, and the syslog server's address and UDP port, plus one deprecated
 * field. Each setting is kept as an array, not as a single value. Each setter stores the reference
 * it is given and returns this, so calls can be chained. Each getter returns that same array.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(926)
public class StorageArrayChangeableProperties implements Serializable{

    /**
     * The index stays in an int array; nothing in this class checks its length or its values.
     */
    @ApiModelProperty(value="The new value to set for the storage array default host type index.", required=true)
    @XmlElement(required=true)
    private int[] defaultHostTypeIndex;

    /**
     * This field is still marked required for XML and the API model even though it is deprecated,
     * so readers of the schema still see it.
     */
    @Deprecated
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=true)
    @XmlElement(required=true)
    private long[] nextBatteryLearnCycle;

    @ApiModelProperty(value="The new value for the storage array setting that controls whether or not syslog server notification of MEL events is enabled or not.", required=true)
    @XmlElement(required=true)
    private boolean[] syslogEnabled;

    @ApiModelProperty(value="The new value to set for the IP address of the syslog server.", required=true)
    @XmlElement(required=true)
    private IpVxAddress[] syslogServerIpAddress;

    @ApiModelProperty(value="The new value to set for the UDP port number of the syslog server..", required=true)
    @XmlElement(required=true)
    private int[] syslogServerPortNumber;


    public int[] getDefaultHostTypeIndex() {
        return defaultHostTypeIndex;
    }

    /**
     * The caller's array is kept without copying, so changes the caller makes to it later are seen
     * through the getter.
     */
    public StorageArrayChangeableProperties setDefaultHostTypeIndex(int[] x) {
        this.defaultHostTypeIndex = x;
        return this;
    }

    public long[] getNextBatteryLearnCycle() {
        return nextBatteryLearnCycle;
    }

    /**
     * Only the setter carries the deprecation mark; the getter for this field can still be called
     * without a warning.
     */
    @Deprecated
    public StorageArrayChangeableProperties setNextBatteryLearnCycle(long[] x) {
        this.nextBatteryLearnCycle = x;
        return this;
    }

    public boolean[] getSyslogEnabled() {
        return syslogEnabled;
    }

    public StorageArrayChangeableProperties setSyslogEnabled(boolean[] x) {
        this.syslogEnabled = x;
        return this;
    }

    public IpVxAddress[] getSyslogServerIpAddress() {
        return syslogServerIpAddress;
    }

    public StorageArrayChangeableProperties setSyslogServerIpAddress(IpVxAddress[] x) {
        this.syslogServerIpAddress = x;
        return this;
    }

    public int[] getSyslogServerPortNumber() {
        return syslogServerPortNumber;
    }

    /**
     * Port numbers are stored as given; this class does not check that they are in the UDP range
     * of 0 to 65535.
     */
    public StorageArrayChangeableProperties setSyslogServerPortNumber(int[] x) {
        this.syslogServerPortNumber = x;
        return this;
    }

}
