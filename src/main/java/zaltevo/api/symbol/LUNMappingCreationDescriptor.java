/*
 * Describes a LUN mapping to be created: which volume is reached, through which logical unit
 * number, for which mapped entity, and with what permissions. It is a serializable bean with XML
 * binding and API-model annotations, and each setter returns the instance so a whole descriptor
 * can be filled in one chained expression.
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
@TypeTableIndex(751)
public class LUNMappingCreationDescriptor
    implements Serializable {

    /**
     * lun and perms are primitive ints, so a value that was never set serializes as 0 rather than
     * being absent; no range check is made here.
     */
    @ApiModelProperty(value="The logical unit number used to access the volume via the new " +
        "mapping definition.", required=true)
    @XmlElement(required=true)
    private int lun;
    public int getLun() {return lun;}
    public LUNMappingCreationDescriptor setLun(int x) { this.lun = x; return this; }
    
    /**
     * Stored unchanged; like lun it defaults to 0 when never set.
     */
    @ApiModelProperty(value="The permission values associated with the new mapping " +
        "definition. This field is not currently used, but is provided for future extensions.", required=true)
    @XmlElement(required=true)
    private int perms;
    public int getPerms() {return perms;}
    public LUNMappingCreationDescriptor setPerms(int x) { this.perms = x; return this; }
    
    @ApiModelProperty(value="The unique identification value of the volume that is accessed " +
        "via the LUN value associated with the new mapping definition.", required=true)
    @XmlElement(required=true)
    private String volumeRef;
    public String getVolumeRef() {return volumeRef;}
    public LUNMappingCreationDescriptor setVolumeRef(String x) { this.volumeRef = x; return this; }
    
    /**
     * What mapRef identifies depends on the mapping kind listed in LUNMappingType; the setter
     * accepts any string, null included, without checking it against a kind.
     */
    @ApiModelProperty(value="The unique identifier of the entity for which the mapping applies. " +
        "The type of the entity, and thus of the SYMbol reference, depends on the mapping type. For " +
        "example, if the LUNMapping object represents a cluster-wide mapping, this field will contain " +
        "the ClusterRef of the cluster for which the mapping applies. Similarly, if the object " +
        "represents a host-specific mapping, this field will contain the HostRef of the host for which " +
        "the mapping applies. Note that if the object represents a default mapping, this field must " +
        "contain a NULL SYMbolRef.", required=true)
    @XmlElement(required=true)
    private String mapRef;
    public String getMapRef() {return mapRef;}
    public LUNMappingCreationDescriptor setMapRef(String x) { this.mapRef = x; return this; }
};
