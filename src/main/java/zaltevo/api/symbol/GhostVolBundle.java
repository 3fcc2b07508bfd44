/*
 * Wraps an array of GhostVolume objects so it can be passed as one object. The setter keeps the
 * given array itself and the getter returns that same array, so a change through either reference
 * shows in both. The array is null until set.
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
@TypeTableIndex(996)
public class GhostVolBundle implements Serializable
{
  @ApiModelProperty(
    value = "An array of GhostVolume objects.",
    required = true)
  @XmlElement(
    required = true
  )
  private GhostVolume[] ghostVol;
  
  public GhostVolume[] getGhostVol() { return this.ghostVol; }
  
  public GhostVolBundle setGhostVol(GhostVolume[] x) { this.ghostVol = x; return this; }
  
}
