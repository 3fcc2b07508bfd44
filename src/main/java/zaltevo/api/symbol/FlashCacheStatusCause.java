/*
 * Names the causes behind a flash cache status, each tied to a stable integer in value from 0 to
 * 4. __UNDEFINED breaks that run, so match wire data by value, not by ordinal().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(574)
public enum FlashCacheStatusCause implements Serializable {
    none(0),
    hotspareInuse(1),
    drivesInaccessible(2),
    cacheSizeMismatch(3),
    missingDrives(4),
    __UNDEFINED(464378545);

    public final int value;

    FlashCacheStatusCause(int v) {
        value = v;
    }
}
