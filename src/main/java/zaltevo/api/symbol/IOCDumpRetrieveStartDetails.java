package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The details associated with an IOC Dump the API is attempting to retrieve.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(457)
public class IOCDumpRetrieveStartDetails implements Serializable {

    /* The tag value of the IOC Dump to be retrieved. This value is unique for each dump. */
    @ApiModelProperty(value = "The tag value of the IOC Dump to be retrieved. This value is unique for each dump.", required = true)
    @XmlElement(required = true)
    private int iocDumpTag;
    public int getIocDumpTag() { return iocDumpTag; }
    public IOCDumpRetrieveStartDetails setIocDumpTag(int x) { this.iocDumpTag = x; return this; }

} /* IOCDumpRetrieveStartDetails */
