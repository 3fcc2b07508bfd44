package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of physicalInterfaceType
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex( 235)
@SuppressWarnings("unused")
public enum PhysicalInterfaceType implements Serializable {

  // "The physical interface type is not known or not applicable."
  unknown(0),
  
  // "The physical interface is Ethernet."
  ethernet(1),
  
  // "The physical interface is InfiniBand."
  infiniband(2),
  
  __UNDEFINED(464378545);
  
  public final int value;
  private PhysicalInterfaceType(int v) { value = v; }
  
  

}
