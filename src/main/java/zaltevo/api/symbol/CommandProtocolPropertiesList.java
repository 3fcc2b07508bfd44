/*
 * Holds an array of CommandProtocolProperties behind a getter and a chaining setter. The array is
 * stored and returned by reference with no copy, so changes a caller makes to it after setting or
 * getting are seen by this object too. The array starts null.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(1276) public class CommandProtocolPropertiesList implements Serializable {
   @ApiModelProperty(value="This describes a list of command protocol properties.", required=true) @XmlElement(required=true) private CommandProtocolProperties[] commandProtocolProperties;
   public CommandProtocolProperties[] getCommandProtocolProperties(){return this.commandProtocolProperties;}
   public CommandProtocolPropertiesList setCommandProtocolProperties(CommandProtocolProperties[] x){this.commandProtocolProperties=x;return this;}
   }
