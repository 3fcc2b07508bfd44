/*
 * Enumerates sync types with integer codes 0 through 4, plus an __UNDEFINED sentinel whose code
 * lies well outside that range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@ApiModel
@TypeTableIndex(251)
public enum AsyncMirrorSyncType implements Serializable
 {
    unknown(0), periodic(1), manual(2),
    initialSync(3), roleChange(4),
    __UNDEFINED(464378545);

    AsyncMirrorSyncType(int val) {
        this.value = val;
    }
    
    public final int value;
    
    
 }
