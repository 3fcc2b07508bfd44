/*
 * Groups the per-interface counters for iSCSI ports: Ethernet port, TCP, IP endpoint and enhanced
 * Ethernet statistics, each held as its own array. Each setter stores the array it is given and
 * returns this, so a report can be filled in one chained expression, and each getter hands back
 * that same array.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The four arrays are independent of each other: nothing here ties index i of one array to index i
 * of another, and each array stays null until its setter runs.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(827)
public class IscsiInterfaceStatistics implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EthernetPortStatistics[] ethernetPortStats;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TcpStatisticalData[] tcpStats;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpEndpointStatistics[] ipStats;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhancedEthernetStatistics[] enhStats;

    public EthernetPortStatistics[] getEthernetPortStats() {
        return ethernetPortStats;
    }

    /**
     * No copy is made, so later writes into the caller's array show through this object, and the
     * same holds for the other setters.
     */
    public IscsiInterfaceStatistics setEthernetPortStats(EthernetPortStatistics[] x) {
        this.ethernetPortStats = x;
        return this;
    }

    public TcpStatisticalData[] getTcpStats() {
        return tcpStats;
    }

    public IscsiInterfaceStatistics setTcpStats(TcpStatisticalData[] x) {
        this.tcpStats = x;
        return this;
    }

    public IpEndpointStatistics[] getIpStats() {
        return ipStats;
    }

    public IscsiInterfaceStatistics setIpStats(IpEndpointStatistics[] x) {
        this.ipStats = x;
        return this;
    }

    public EnhancedEthernetStatistics[] getEnhStats() {
        return enhStats;
    }

    public IscsiInterfaceStatistics setEnhStats(EnhancedEthernetStatistics[] x) {
        this.enhStats = x;
        return this;
    }
}
