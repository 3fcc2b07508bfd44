/*
 * Bundles a reinitialize request: the thin volume to act on, as a reference string, and a
 * ThinVolumeReinitializeParams object holding the chosen action and its action-specific data.
 * Setters return this for chaining, and setInitParams keeps the params object by reference, so
 * changes made to it afterwards also change what this descriptor carries.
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
@TypeTableIndex(1277)
public class ThinVolumeReinitializeDescriptor implements Serializable {
    public String getThinVol() {
        return thinVol;
    }

    public ThinVolumeReinitializeDescriptor setThinVol(String val) {
        thinVol = val;
        return this;
    }

    public ThinVolumeReinitializeParams getInitParams() {
        return initParams;
    }

    public ThinVolumeReinitializeDescriptor setInitParams(ThinVolumeReinitializeParams val) {
        initParams = val;
        return this;
    }

    @ApiModelProperty(value = "The thin volume to re-initialize.", required = true)
    @XmlElement(required = true)
    private String thinVol;

    @ApiModelProperty(value = "Operation-specific parameters for the re-initialize.", required = true)
    @XmlElement(required = true)
    private ThinVolumeReinitializeParams initParams;
}
