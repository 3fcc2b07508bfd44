package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of portsRefType
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex( 72)
@SuppressWarnings("unused")
public enum PortsRefType implements Serializable {

  // "This code is used for District Operations only."
  unknown(0),
  
  // "Ports reside on the host interface card"
  hic(1),
  
  // "Ports reside on the base board"
  baseBoard(2),
  
  __UNDEFINED(464378545);
  
  public final int value;
  private PortsRefType(int v) { value = v; }
  
  

}
