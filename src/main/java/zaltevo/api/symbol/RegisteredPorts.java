/*
 * Records four boolean flags, one each for ports A0, A1, B0 and B1, as a serializable model for
 * XML binding and Swagger. Every flag starts false. Each setter returns this, so several flags can
 * be set in one chained expression.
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
@TypeTableIndex(448)
public class RegisteredPorts implements Serializable
{
    @ApiModelProperty(value = "Flag.", required = true)
    @XmlElement(required = true)
    private boolean PortA0;

    @ApiModelProperty(value = "Flag.", required = true)
    @XmlElement(required = true)
    private boolean PortA1;

    @ApiModelProperty(value = "Flag.", required = true)
    @XmlElement(required = true)
    private boolean PortB0;

    @ApiModelProperty(value = "Flag.", required = true)
    @XmlElement(required = true)
    private boolean PortB1;

    public boolean isPortA0()
    {
        return PortA0;
    }

    /**
     * Changes only this flag and leaves the other three as they were. The same holds for each
     * setter below.
     */
    public RegisteredPorts setPortA0(boolean x)
    {
        this.PortA0 = x; return this;
    }

    public boolean isPortA1()
    {
        return PortA1;
    }

    public RegisteredPorts setPortA1(boolean x)
    {
        this.PortA1 = x; return this;
    }

    public boolean isPortB0()
    {
        return PortB0;
    }

    public RegisteredPorts setPortB0(boolean x)
    {
        this.PortB0 = x; return this;
    }

    public boolean isPortB1()
    {
        return PortB1;
    }

    public RegisteredPorts setPortB1(boolean x)
    {
        this.PortB1 = x; return this;
    }
}
