/*
 * Enumerates the states a DIMM can report, each mapped to the integer code kept in its public
 * value field, with __UNDEFINED as an extra constant.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The status of the DIMM.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(298)
public enum DimmStatus implements Serializable {
    
  unknown(0),
  optimal(1),
  empty(2),
  failed(3),
  __UNDEFINED(464378545);
  
  public final int value;
  
  DimmStatus(int v) {
  	value = v;
  }
  
}
