/*
 * Gives the states a directory services domain can be in (optimal, configChange or error), each
 * with its integer code held in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Directory Services Status.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(288)
public enum DirectoryServicesStatus implements Serializable {
    
  optimal(0),
  configChange(1),
  error(2),
  __UNDEFINED(464378545);
  
  public final int value;
  
  DirectoryServicesStatus(int v) {
  	value = v;
  }
  
}
