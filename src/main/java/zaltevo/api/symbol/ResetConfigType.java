/*
 * Lists the kinds of configuration reset a request can name; each constant stores a fixed integer
 * code in value, running from all at 1 to allSupportReset at 5.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(89)
public enum ResetConfigType implements Serializable {

    all(1),
    storageArray(2),
    volumeGroups(3),
    allFactoryReset(4),
    allSupportReset(5),
    __UNDEFINED(464378545);

    public final int value;

    ResetConfigType(int type) {
        value = type;
    }
}
