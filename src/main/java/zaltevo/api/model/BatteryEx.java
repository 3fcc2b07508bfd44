/*
 * Extends a battery with optional smart battery data, and bases equality and hashing only on the
 * battery reference. Two instances with the same reference are therefore equal even when other
 * fields differ.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.Battery;
import zaltevo.api.symbol.SmartBatteryData;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BatteryEx extends Battery implements Identifiable {
    
    private SmartBatteryData smartBatteryData;

    @Override
    public String getId() {
        return getBatteryRef();
    }
    
    @Override
    public boolean equals(Object other) {
        final String id = this.getId();
        
        if (this == other) return true;
        if(!(other  instanceof BatteryEx)) return false;
        
        BatteryEx that = (BatteryEx) other;
        
        // Null-safe: two null ids count as equal, and a null id never equals a non-null one.
        if (id != null ? !id.equals(that.getId()) : that.getId() != null) return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        final String id = this.getId();
        // Zero for a null id keeps this consistent with equals, where null ids match.
        return id != null ? id.hashCode() : 0; 
    }
    
    public SmartBatteryData getSmartBatteryData() {
        return smartBatteryData;
    }

    public void setSmartBatteryData(SmartBatteryData value) {
        smartBatteryData = value;
    }

}
