package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Contains support data retrieved from the Dom0 controller for a particular
 * category of support data
 *
 */
@XmlRootElement 
@ApiModel
@TypeTableIndex(452)
public class Dom0SupportDataChunkDetails implements Serializable {
  /** Contains the Dom0 support data chunk. */
  @ApiModelProperty(value = "Contains the Dom0 support data chunk.", required = true) @XmlElement(required = true) private String dom0DataChunk;
  public String getDom0DataChunk() { return dom0DataChunk; }
  public Dom0SupportDataChunkDetails setDom0DataChunk(String x) { dom0DataChunk = x; return this;}

  /** Specified which type of support data we're processing. */
  @ApiModelProperty(value = "Specified which type of support data we're processing.", required = true) @XmlElement(required = true) private Dom0SupportDataType dom0SupportDataType = Dom0SupportDataType.__UNDEFINED;
  public Dom0SupportDataType getDom0SupportDataType() { return dom0SupportDataType; }
  public Dom0SupportDataChunkDetails setDom0SupportDataType(Dom0SupportDataType x) { dom0SupportDataType = x; return this; }

}
