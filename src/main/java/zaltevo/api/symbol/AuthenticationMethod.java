/*
 * Enumerates authentication methods whose codes are not contiguous: none is 2 and chap is 4, so
 * ordinal() and value differ.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@ApiModel
@TypeTableIndex(15)
public enum AuthenticationMethod implements Serializable
 {
    none(2), chap(4),
    __UNDEFINED(464378545);

    AuthenticationMethod(int val) {
        this.value = val;
    }
    
    /**
     * Read this field, not ordinal(), to obtain the code; for chap, ordinal() is 1 but value is 4.
     */
    public final int value;
    
    
 }
