/*
 * Pairs a CommandProtocol with an optional NVMe properties object. The protocol defaults to
 * __UNDEFINED and the NVMe field to null. Nothing makes sure the NVMe field is set only when the
 * protocol is nvme, so readers should check the protocol first.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(1251) public class CommandProtocolProperties implements Serializable {
   @ApiModelProperty(value="This enumeration describes the command protocol (e.g. SCSI vs. NVMe).", required=true) @XmlElement(required=true) private CommandProtocol commandProtocol=CommandProtocol.__UNDEFINED;
   @ApiModelProperty(value="This field describes the NVMe command protocol properties.", required=false) @XmlElement(required=false) private NVMeCommandProtocolProperties nvmeProperties;
   public CommandProtocol getCommandProtocol(){return this.commandProtocol;}
   public CommandProtocolProperties setCommandProtocol(CommandProtocol x){this.commandProtocol=x;return this;}
   public NVMeCommandProtocolProperties getNvmeProperties(){return this.nvmeProperties;}
   /**
    * Returns this, so the protocol and its NVMe properties can be set in one chained call.
    */
   public CommandProtocolProperties setNvmeProperties(NVMeCommandProtocolProperties x){this.nvmeProperties=x;return this;}
   }
