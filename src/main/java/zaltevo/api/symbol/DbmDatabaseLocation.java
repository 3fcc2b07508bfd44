/*
 * Lists the storage places an image can be held on, each with a fixed integer code in value;
 * __UNDEFINED is a sentinel that enum fields use as their default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(value = 258)
public enum DbmDatabaseLocation implements Serializable 
{
    unknown(0),
    dacstoreDisks(1),
    onboardRpa(2),
    hostImage(3),
    __UNDEFINED(464378545);

    /**
     * Ordinals match codes 0 to 3, but __UNDEFINED has ordinal 4, so compare on value, not
     * ordinal().
     */
    public final int value;
    private DbmDatabaseLocation(int value)
    {
        this.value = value;
    }
}
