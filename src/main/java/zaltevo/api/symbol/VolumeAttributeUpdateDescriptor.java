package zaltevo.api.symbol;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@io.swagger.annotations.ApiModel
@zaltevo.api.runtime.TypeTableIndex(619)
public class VolumeAttributeUpdateDescriptor implements java.io.Serializable
{
    @io.swagger.annotations.ApiModelProperty(value="The reference value that identifies the volume.", required=true)
    @XmlElement(required=true)
    private String volumeRef;

    @io.swagger.annotations.ApiModelProperty(value="Used to store a 4-byte value for use by the management client. This is not used by SANtricity.", required=true)
    @XmlElement(required=true)
    private int mgmtClientAttribute;


    /** The reference value that identifies the volume. */
    public String getVolumeRef() {
        return volumeRef;
    }
    public VolumeAttributeUpdateDescriptor setVolumeRef(String x) {
        volumeRef = x;
        return this;
    }

    /** Used to store a 4-byte value for use by the management client. This is not used by SANtricity. */
    public int getMgmtClientAttribute() {
        return mgmtClientAttribute;
    }
    public VolumeAttributeUpdateDescriptor setMgmtClientAttribute(int x) {
        mgmtClientAttribute = x;
        return this;
    }

}
