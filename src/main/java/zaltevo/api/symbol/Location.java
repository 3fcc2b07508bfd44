/*
 * Places a physical component by naming its parent component and its position among like
 * components under that parent, plus the printed label. The deprecated trayRef and slot remain
 * beside the newer locationParent and locationPosition. Like the other beans it is serializable
 * and XML-bound, and its setters return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** 
 * Location object.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(947)
public class Location
    implements Serializable {

    /**
     * Though deprecated, still annotated as a required element, so it remains part of the bound
     * form.
     */
    @Deprecated
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=true)
    @XmlElement(required=true)
    private String trayRef;
    /**
     * This field has been deprecated and should not be used.
     */
    public String getTrayRef() {return trayRef;}
    @Deprecated
    public Location setTrayRef(String x) { this.trayRef = x; return this; }
    
    /**
     * slot is a primitive int, so it reads 0 when unset.
     */
    @Deprecated
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=true)
    @XmlElement(required=true)
    private int slot;
    /**
     * This field has been deprecated and should not be used.
     */
    public int getSlot() {return slot;}
    @Deprecated
    public Location setSlot(int x) { this.slot = x; return this; }
    
    @ApiModelProperty(value="An object reference that identifies the parent physical " +
        "component (e.g., Tray, CRU, etc.) of the object containing the Location attribute.", required=true)
    @XmlElement(required=true)
    private ObjectReference locationParent;
    public ObjectReference getLocationParent() {return locationParent;}
    public Location setLocationParent(ObjectReference x) { this.locationParent = x; return this; }
    
    /**
     * Position is relative to like components under locationParent, so it only has meaning
     * together with that reference; it defaults to 0.
     */
    @ApiModelProperty(value="The parent-relative/like-component relative position of the " +
        "object containing the Location attribute.", required=true)
    @XmlElement(required=true)
    private int locationPosition;
    public int getLocationPosition() {return locationPosition;}
    public Location setLocationPosition(int x) { this.locationPosition = x; return this; }
    
    @ApiModelProperty(value="Label associated with the location (i.e., label printed on the " +
        "canister or the enclosure).", required=true)
    @XmlElement(required=true)
    private String label;
    public String getLabel() {return label;}
    public Location setLabel(String x) { this.label = x; return this; }
};
