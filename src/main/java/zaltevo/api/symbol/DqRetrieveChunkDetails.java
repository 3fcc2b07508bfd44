/*
 * Holds the two required fields of a chunk retrieval, a compression flag and a data string, as a
 * serializable bean that JAXB binds as an XML root and Swagger describes.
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
@TypeTableIndex(367)
public class DqRetrieveChunkDetails implements Serializable {
  /** When true, the data is compressed for the retrieval. */
  @ApiModelProperty(value = "When true, the data is compressed for the retrieval.", required = true) @XmlElement(required = true) private boolean compressed;
  public boolean isCompressed() { return compressed; }
  /**
   * Each setter returns this, so calls chain, as in new
   * DqRetrieveChunkDetails().setCompressed(true).setDqData(x).
   */
  public DqRetrieveChunkDetails setCompressed(boolean x) { compressed = x; return this;}

  /** An array of opaque data fields will be returned. */
  @ApiModelProperty(value = "An array of opaque data fields will be returned.", required = true) @XmlElement(required = true) private String dqData;
  /**
   * Stays null until setDqData is called.
   */
  public String getDqData() { return dqData; }
  public DqRetrieveChunkDetails setDqData(String x) { dqData = x; return this;}

}
