/*
 * Enumerates the kinds of entity a LUN mapping's mapRef can point to, each paired with the integer
 * code held in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/** 
 * Indicates the type of the mapRef field.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(78)
public enum LUNMappingType implements Serializable {
    /**
     * Codes start at 0x1 for none, not 0x0, so a zero code matches no constant here.
     */
    none (0x1),
    hostport (0x2),
    host (0x3),
    cluster (0x4),
    saport (0x5),
    saportgroup (0x6),
    hostsaconnection (0x7),
    all (0x8),
    /**
     * Represents unrecognized value 464378545
     */
    __UNDEFINED(464378545);

    private
    LUNMappingType(int v) { value = v; }
    public final int value;
};
