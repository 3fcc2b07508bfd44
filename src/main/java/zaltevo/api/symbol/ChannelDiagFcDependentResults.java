/*
 * Pairs two arrays of Fibre Channel diagnostic data, RLS data and SoC data, each with a getter and
 * a setter that returns the same instance.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Contains Fibre Channel (FC) devices' diagnostic test data.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(186)
public class ChannelDiagFcDependentResults implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RLSData[] rlsData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SocData[] socData;

    public RLSData[] getRlsData() {
        return rlsData;
    }

    /**
     * Keeps the caller's array itself rather than a copy, and the getter hands back that same
     * array, so element changes made on either side are seen by both. The two arrays are not
     * checked for matching lengths.
     */
    public ChannelDiagFcDependentResults setRlsData(RLSData[] x) {
        this.rlsData = x;
        return this;
    }

    public SocData[] getSocData() {
        return socData;
    }

    public ChannelDiagFcDependentResults setSocData(SocData[] x) {
        this.socData = x;
        return this;
    }
}
