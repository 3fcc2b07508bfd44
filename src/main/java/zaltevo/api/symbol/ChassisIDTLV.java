/*
 * Holds a chassis identifier as a subtype plus an identifier string, and the XML and Swagger
 * annotations mark both fields as required. Each setter returns the same instance, so calls can be
 * chained, as in new ChassisIDTLV().setSubtype(s).setChassisID(id).
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(312) public class ChassisIDTLV implements Serializable {
   /**
    * Starts at __UNDEFINED rather than null, so an object whose subtype was never set still reads
    * back a non-null enum constant.
    */
   @ApiModelProperty(value="This field contains the ID for the subtype.", required=true) @XmlElement(required=true) private EnhEthChassisIDSubtype subtype=EnhEthChassisIDSubtype.__UNDEFINED;
   @ApiModelProperty(value="This field contains an octet string indicating the specific identifier for the chassis.", required=true) @XmlElement(required=true) private String chassisID;
   public EnhEthChassisIDSubtype getSubtype(){return this.subtype;}
   public ChassisIDTLV setSubtype(EnhEthChassisIDSubtype x){this.subtype=x;return this;}
   public String getChassisID(){return this.chassisID;}
   public ChassisIDTLV setChassisID(String x){this.chassisID=x;return this;}
   }
