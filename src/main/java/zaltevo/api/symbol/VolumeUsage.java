/*
 * Gives the usage hints a volume can carry, each constant holding an int in value. __UNDEFINED is
 * the starting value that VolumeUsageHint uses for a hint never chosen.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1341)
public enum VolumeUsage implements Serializable {
    volUsageMultimedia(1),
    volUsageTransactional(2),
    numberUsageHints(3),
    volUsageFilesystem(3),
    __UNDEFINED(464378545);

    public final int value;

    VolumeUsage(int v) {
        value = v;
    }
}
