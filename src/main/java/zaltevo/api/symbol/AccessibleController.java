/*
 * Identifies a controller that can be reached: its tray and slot, the storage array it belongs to,
 * its own reference and the references of every controller in that array. All fields are plain
 * values with getters and with setters that return this for chaining. Nothing here checks the
 * ranges of the position numbers or how the two reference fields relate.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SYMbol "SAC" Information on an accessible controller.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(20)
public class AccessibleController implements Serializable {

    /**
     * Together with the slot in the next field, this tray id locates the controller physically.
     * Both are plain ints.
     */
    @ApiModelProperty(value = "Tray ID for this controller", required = true)
    @XmlElement(required = true)
    private int trayId;

    /**
     * The slot within the tray given by trayId, so the same slot number can appear in different
     * trays.
     */
    @ApiModelProperty(value = "slot number for this controller in the tray", required = true)
    @XmlElement(required = true)
    private int slot;

    /**
     * A nested object that identifies the storage array. It stays null until it is set.
     */
    @ApiModelProperty(value = "Storage array identifier for this controller.", required = true)
    @XmlElement(required = true)
    private SAIdentifier saId;

    @ApiModelProperty(value = "Reference to this (hosted) controller", required = true)
    @XmlElement(required = true)
    private String thisController;

    /**
     * The setter stores the caller's array itself, not a copy, so later changes by the caller show
     * through the getter. It stays null until it is set.
     */
    @ApiModelProperty(value = "All the controllers (in storage array)associated with this hosted controller.", required = true)
    @XmlElement(required = true)
    private String[] allControllers;

    public int getTrayId() {
        return trayId;
    }

    public AccessibleController setTrayId(int x) {
        this.trayId = x;
        return this;
    }

    public int getSlot() {
        return slot;
    }

    public AccessibleController setSlot(int x) {
        this.slot = x;
        return this;
    }

    public SAIdentifier getSaId() {
        return saId;
    }

    public AccessibleController setSaId(SAIdentifier x) {
        this.saId = x;
        return this;
    }

    public String getThisController() {
        return thisController;
    }

    public AccessibleController setThisController(String x) {
        this.thisController = x;
        return this;
    }

    public String[] getAllControllers() {
        return allControllers;
    }

    public AccessibleController setAllControllers(String[] x) {
        this.allControllers = x;
        return this;
    }
}
