/*
 * Describes how NTP server addresses are obtained, as an acquisition method plus an optional list
 * of servers. The list only matters when the method is the static one. The two fields are set
 * independently, and nothing here ties them together.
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
@TypeTableIndex(1067)
public class NtpAcquisitionDescriptor implements Serializable {
    /**
     * Defaults to __UNDEFINED, so an unset method is non-null and is told apart from unknown,
     * which carries value 0.
     */
    @ApiModelProperty(value = "How the NTP server addresses are acquired.", required = true)
    @XmlElement(required = true)
    private NtpAcquisitionMethod ntpAcquisitionType = NtpAcquisitionMethod.__UNDEFINED;

    public NtpAcquisitionMethod getNtpAcquisitionType () {
        return this.ntpAcquisitionType;
    }

    public NtpAcquisitionDescriptor setNtpAcquisitionType (NtpAcquisitionMethod x) {
        this.ntpAcquisitionType = x;
        return this;
    }

    @ApiModelProperty(value = "This field is used if the method is set to NTP_ACQUISITION_METHOD_STATIC. If more than one address is specified, the first (lowest index) item is given highest precedence and the last item (highest index) is given the lowest precedence.", required = false)
    @XmlElement(required = false)
    private NetworkAddress[] ntpServers;

    public NetworkAddress[] getNtpServers () {
        return this.ntpServers;
    }

    /**
     * Stores the array reference as given, and null leaves no servers listed.
     */
    public NtpAcquisitionDescriptor setNtpServers (NetworkAddress[] x) {
        this.ntpServers = x;
        return this;
    }


}
