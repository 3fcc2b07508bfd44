package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
@ApiModel
@TypeTableIndex(358)
public class DqRetrieveStartDetails implements Serializable {
  /** When set to true, the data is compressed for the retrieval. */
  @ApiModelProperty(value = "When set to true, the data is compressed for the retrieval.", required = true) @XmlElement(required = true) private boolean compress;
  public boolean isCompress() { return compress; }
  public DqRetrieveStartDetails setCompress(boolean x) { compress = x; return this;}

  /** set to the type of trace buffers to retrieve */
  @ApiModelProperty(value = "set to the type of trace buffers to retrieve", required = true) @XmlElement(required = true) private DqTraceID traceID = DqTraceID.__UNDEFINED;
  public DqTraceID getTraceID() { return traceID; }
  public DqRetrieveStartDetails setTraceID(DqTraceID x) { traceID = x; return this; }

  /** indicates whether the retrieved buffer is to be flushed */
  @ApiModelProperty(value = "indicates whether the retrieved buffer is to be flushed", required = true) @XmlElement(required = true) private boolean flushCurrent;
  public boolean isFlushCurrent() { return flushCurrent; }
  public DqRetrieveStartDetails setFlushCurrent(boolean x) { flushCurrent = x; return this;}

}
