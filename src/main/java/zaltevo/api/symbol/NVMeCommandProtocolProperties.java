/*
 * Carries an NVMe command-set tag and, for the NVMe-oF case, a nested NVMeoFProtocolProperties, as
 * a JAXB root element and Swagger model. The two fields are independent: each fluent setter stores
 * its value and returns this, so nothing here ties nvmeofProperties to the commandSet value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(927)
public class NVMeCommandProtocolProperties implements Serializable {

    /**
     * Starts at __UNDEFINED instead of null, so an object that never had setCommandSet called
     * still carries an enum value.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CommandSetType commandSet = CommandSetType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the commandSet value is equal to COMMAND_SET_NVMEOF.", required = false)
    @XmlElement(required = false)
    private NVMeoFProtocolProperties nvmeofProperties;

    public CommandSetType getCommandSet() {
        return commandSet;
    }

    public NVMeCommandProtocolProperties setCommandSet(CommandSetType x) {
        this.commandSet = x;
        return this;
    }

    public NVMeoFProtocolProperties getNvmeofProperties() {
        return nvmeofProperties;
    }

    /**
     * Accepts null, which leaves the optional element empty; the setter does not look at
     * commandSet.
     */
    public NVMeCommandProtocolProperties setNvmeofProperties(NVMeoFProtocolProperties x) {
        this.nvmeofProperties = x;
        return this;
    }
}
