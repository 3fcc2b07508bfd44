package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/*
 *      Hot Spare coverage list.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(1043)
public class HotSpareCoverageList implements Serializable {

    /* A list of the hot spare drives and the volume groups they cover. */
    @ApiModelProperty(value = "A list of the hot spare drives and the volume groups they cover.", required = true)
    @XmlElement(required = true)
    private HotSpareCoverage[] hotSpareCoverage;
    public HotSpareCoverage[] getHotSpareCoverage() { return hotSpareCoverage; }
    public HotSpareCoverageList setHotSpareCoverage(HotSpareCoverage[] x) { this.hotSpareCoverage = x; return this; }

    /* The return code from the getHotSpareCoverage API. */
    @ApiModelProperty(value = "The return code from the getHotSpareCoverage API.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    public ReturnCode getReturnCode() { return returnCode; }
    public HotSpareCoverageList setReturnCode(ReturnCode x) { this.returnCode = x; return this; }

} /* HotSpareCoverageList */
