/*
 * Describes a full repository by its volume string and the policy that governs behaviour once it
 * is full. Both setters return this, so they can be chained.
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
@TypeTableIndex(998)
public class FullRepository implements Serializable
{
  @ApiModelProperty(
    value = "The repository volume that is full.",
    required = true)
  @XmlElement(
    required = true
  )
  private String repositoryVolume;
  
  public String getRepositoryVolume() { return this.repositoryVolume; }
  
  public FullRepository setRepositoryVolume(String x) { this.repositoryVolume = x; return this; }
  

  @ApiModelProperty(
    value = "The policy concerning the behavior when a repository is full.",
    required = true)
  @XmlElement(
    required = true
  )
  private RepositoryFullPolicy fullPolicy = RepositoryFullPolicy.__UNDEFINED;
  
  public RepositoryFullPolicy getFullPolicy() { return this.fullPolicy; }
  
  public FullRepository setFullPolicy(RepositoryFullPolicy x) { this.fullPolicy = x; return this; }
  
}
