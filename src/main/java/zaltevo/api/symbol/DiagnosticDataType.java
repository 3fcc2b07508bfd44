/*
 * Lists the formats diagnostic data can have, each bound to a fixed integer code that callers read
 * from the public value field.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Identifies the type of diagnostic data.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(216)
public enum DiagnosticDataType implements Serializable {
    
  unknown(0),
  ascii(1),
  json(2),
  __UNDEFINED(464378545);
  
  public final int value;
  
  DiagnosticDataType(int v) {
  	value = v;
  }
  
}
