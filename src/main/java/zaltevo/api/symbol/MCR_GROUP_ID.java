/*
 * Enumerates group identifiers, each tied to a fixed int code in value. Codes 0 through 11 follow
 * declaration order, and __UNDEFINED carries a code outside that run.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(58)
public enum MCR_GROUP_ID implements Serializable
{

    apollo(0),
    aggregation(1),
    smis(2),
    groupIdInternal(3),
    appAware(4),
    asup(5),
    asupConfiguration(6),
    prefStoreGlobal(7),
    prefStoreArray(8),
    persistentMonitor(9),
    ssdWearLevelData(10),
    ldapConfiguration(11),
    __UNDEFINED(464378545);
    
    public final int value;
    
    MCR_GROUP_ID(int v) { value = v; }
}
