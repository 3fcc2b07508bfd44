/*
 * Enumerates drive block format flags, each constant carrying a fixed int code in its public value
 * field; __UNDEFINED holds a code outside the 0 to 3 range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Flags for drive block format
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(79)
public enum DriveBlockFormat implements Serializable {

    unknown(0),

    allNative(1),

    allEmulated(2),

    mixed(3),

    __UNDEFINED(464378545);

    public final int value;

    DriveBlockFormat(final int v) {
        this.value = v;
    }
}
