package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A chunk of IOC Dump data that this API is retrieving.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(482)
public class IOCDumpRetrieveChunkDetails implements Serializable {

    /* The current chunk of the IOC Dump data requested. */
    @ApiModelProperty(value = "The current chunk of the IOC Dump data requested.", required = true)
    @XmlElement(required = true)
    private String iocDumpData;
    public String getIocDumpData() { return iocDumpData; }
    public IOCDumpRetrieveChunkDetails setIocDumpData(String x) { this.iocDumpData = x; return this; }

} /* IOCDumpRetrieveChunkDetails */
