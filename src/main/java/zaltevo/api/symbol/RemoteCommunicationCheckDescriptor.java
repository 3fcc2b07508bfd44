/*
 * Describes a request to time communication with the remote volume of a mirror. It holds the
 * volume's reference string and the number of samples to collect. Both values are stored as given,
 * and the setters return this for chaining.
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
@TypeTableIndex(879)
public class RemoteCommunicationCheckDescriptor implements Serializable
{
    @ApiModelProperty(value = "The reference for the remote volume in a mirror relationship.", required = true)
    @XmlElement(required = true)
    private String remoteVolume;

    @ApiModelProperty(value = "The number of sample communication times to collect for the request.", required = true)
    @XmlElement(required = true)
    private int numSamples;

    public String getRemoteVolume()
    {
        return remoteVolume;
    }

    public RemoteCommunicationCheckDescriptor setRemoteVolume(String x)
    {
        this.remoteVolume = x; return this;
    }

    public int getNumSamples()
    {
        return numSamples;
    }

    public RemoteCommunicationCheckDescriptor setNumSamples(int x)
    {
        this.numSamples = x; return this;
    }
}
