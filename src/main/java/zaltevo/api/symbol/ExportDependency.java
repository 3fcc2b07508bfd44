package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1157)
public class ExportDependency implements Serializable {
  /**
     * A reference to a dependent volume associated with the volume group
     * of interest.
     */
    @ApiModelProperty(
        value = "A reference to a dependent volume associated with the volume group of interest.",
        required = true)
    @XmlElement(required = true)
  private String dependentVolume;

  /**
     * Export dependency information for the dependent volume.
     */
    @ApiModelProperty(
        value = "Export dependency information for the dependent volume.",
        required = true)
    @XmlElement(required = true)
  private ExportDependencyTypeData dependency;

  /**
     * Set to true if the dependency is portable.
     */
    @ApiModelProperty(
        value = "Set to true if the dependency is portable.",
        required = true)
    @XmlElement(required = true)
  private boolean isPortable;
  
/**
   * A reference to a dependent volume associated with the volume group
   * of interest.
   * @return value of dependentVolume
   */
  
  public String getDependentVolume() {
    return dependentVolume;
  }

  
/**
   * A reference to a dependent volume associated with the volume group
   * of interest.
   * @param _x new value for dependentVolume
   * @return Self-reference for chaining
   */
  
  public ExportDependency setDependentVolume(String _x) {
    dependentVolume = _x;
    return this;
  }

  
/**
   * Export dependency information for the dependent volume.
   * @return value of dependency
   */
  
  public ExportDependencyTypeData getDependency() {
    return dependency;
  }

  
/**
   * Export dependency information for the dependent volume.
   * @param _x new value for dependency
   * @return Self-reference for chaining
   */
  
  public ExportDependency setDependency(ExportDependencyTypeData _x) {
    dependency = _x;
    return this;
  }

  
/**
   * Set to true if the dependency is portable.
   * @return value of isPortable
   */
  
  public boolean isIsPortable() {
    return isPortable;
  }

  
/**
   * Set to true if the dependency is portable.
   * @param _x new value for isPortable
   * @return Self-reference for chaining
   */
  
  public ExportDependency setIsPortable(boolean _x) {
    isPortable = _x;
    return this;
  }
}
