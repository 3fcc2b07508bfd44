package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of physicalDriveType
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex(  21)
@SuppressWarnings("unused")
public enum PhysicalDriveType implements Serializable {

  // "This code is used for District Operations only."
  all(0),
  
  // "SCSI Drive"
  scsi(1),
  
  // "Fibre Drive"
  fibre(2),
  
  // "SATA Drive"
  sata(3),
  
  // "PATA Drive"
  pata(4),
  
  // "Fibre Drive with 520 byte sectors"
  fibre520b(5),
  
  // "SAS Drive"
  sas(6),
  
  // "This code is returned when the controller tries to initialize a drive with an unassigned drive type"
  unknown(7),
  
  // "SAS Storage Drive with 4K sectors"
  sas4k(8),
  
  __UNDEFINED(464378545);
  
  public final int value;
  private PhysicalDriveType(int v) { value = v; }
  
  

}
