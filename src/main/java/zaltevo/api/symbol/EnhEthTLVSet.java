/*
 * Groups two arrays, one of LLDP TLVs and one of DCBX summaries. Both start null, and the setters
 * return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A set of enhanced Ethernet (LLDP and DCBX) TLVs.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(422)
public class EnhEthTLVSet implements Serializable {

    @ApiModelProperty(value = "LLDP TLVs.", required = true)
    @XmlElement(required = true)
    private EnhEthTLV[] enhEthTLV;

    /**
     * The two arrays are set separately and can have different lengths. Each is stored as given,
     * so a caller's later edits to the array show through the getter.
     */
    @ApiModelProperty(value = "DCBX summary per priority.", required = true)
    @XmlElement(required = true)
    private DCBXSummaryData[] dcbxSummaryData;

    public EnhEthTLV[] getEnhEthTLV() {
        return enhEthTLV;
    }

    public EnhEthTLVSet setEnhEthTLV(EnhEthTLV[] x) {
        this.enhEthTLV = x;
        return this;
    }

    public DCBXSummaryData[] getDcbxSummaryData() {
        return dcbxSummaryData;
    }

    public EnhEthTLVSet setDcbxSummaryData(DCBXSummaryData[] x) {
        this.dcbxSummaryData = x;
        return this;
    }
}
