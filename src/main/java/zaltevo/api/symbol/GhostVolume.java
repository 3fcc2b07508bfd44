/*
 * Describes one volume by its world wide name and reference string, both null until set, plus two
 * reserved strings. Every setter returns this, so fields can be set in one chained call.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(987)
public class GhostVolume implements Serializable
{
  @ApiModelProperty(
    value = "The World Wide Name of the volume.",
    required = true)
  @XmlElement(
    required = true
  )
  private String worldWideName;
  
  public String getWorldWideName() { return this.worldWideName; }
  
  public GhostVolume setWorldWideName(String x) { this.worldWideName = x; return this; }
  

  @ApiModelProperty(
    value = "The reference for this volume.",
    required = true)
  @XmlElement(
    required = true
  )
  private String volumeRef;
  
  public String getVolumeRef() { return this.volumeRef; }
  
  public GhostVolume setVolumeRef(String x) { this.volumeRef = x; return this; }
  

  @XmlTransient
  private String reserved1;
  
  public String getReserved1() { return this.reserved1; }
  
  public GhostVolume setReserved1(String x) { this.reserved1 = x; return this; }
  

  @XmlTransient
  private String reserved2;
  
  public String getReserved2() { return this.reserved2; }
  
  public GhostVolume setReserved2(String x) { this.reserved2 = x; return this; }
  
}
