/*
 * Carries a maintenance-mode event kind plus the one detail record that kind selects, encoded as
 * an XDR discriminated union inside a length frame. xdrEncode writes the event value and then only
 * the matching detail record. xdrDecode reads the event first and uses its value to choose which
 * detail record to fill, so the event must be decoded before the switch runs. Event values other
 * than the two handled cases carry no detail on the wire.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsupMaintenanceModeEventData
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsupMaintenanceModeEventData () {
    }

    /**
     * Shares the three field objects with the original rather than duplicating them.
     */
    public AsupMaintenanceModeEventData (AsupMaintenanceModeEventData original) {
        this.asupMaintenanceModeEvent = original.asupMaintenanceModeEvent;
        this.maintenanceModeEnabledChange = original.maintenanceModeEnabledChange;
        this.maintenanceModeConfigurationRequestFailedChange = original.maintenanceModeConfigurationRequestFailedChange;
    }

    /** Specific event type. */
    private AsupMaintenanceModeEvent asupMaintenanceModeEvent = new AsupMaintenanceModeEvent();
    /** Specific event type. */
    public AsupMaintenanceModeEvent getAsupMaintenanceModeEvent() {
        return this.asupMaintenanceModeEvent;
    }
    /** Specific event type. */
    public AsupMaintenanceModeEventData setAsupMaintenanceModeEvent (AsupMaintenanceModeEvent _x) {
        this.asupMaintenanceModeEvent = _x;
        return this;
    }

    /** Event data when ASUP_MAINTENANCE_MODE_EVENT_ENABLED occurs. */
    private AsupMaintenanceModeEnabledDesc maintenanceModeEnabledChange = new AsupMaintenanceModeEnabledDesc();
    /** Event data when ASUP_MAINTENANCE_MODE_EVENT_ENABLED occurs. */
    public AsupMaintenanceModeEnabledDesc getMaintenanceModeEnabledChange() {
        return this.maintenanceModeEnabledChange;
    }
    /** Event data when ASUP_MAINTENANCE_MODE_EVENT_ENABLED occurs. */
    public AsupMaintenanceModeEventData setMaintenanceModeEnabledChange (AsupMaintenanceModeEnabledDesc _x) {
        this.maintenanceModeEnabledChange = _x;
        return this;
    }

    /** Event data when ASUP_MAINTENANCE_MODE_EVENT_CONFIGURATION_REQUEST_FAILED occurs. */
    private AsupMaintenanceModeConfigurationRequestFailedDesc maintenanceModeConfigurationRequestFailedChange = new AsupMaintenanceModeConfigurationRequestFailedDesc();
    /** Event data when ASUP_MAINTENANCE_MODE_EVENT_CONFIGURATION_REQUEST_FAILED occurs. */
    public AsupMaintenanceModeConfigurationRequestFailedDesc getMaintenanceModeConfigurationRequestFailedChange() {
        return this.maintenanceModeConfigurationRequestFailedChange;
    }
    /** Event data when ASUP_MAINTENANCE_MODE_EVENT_CONFIGURATION_REQUEST_FAILED occurs. */
    public AsupMaintenanceModeEventData setMaintenanceModeConfigurationRequestFailedChange (AsupMaintenanceModeConfigurationRequestFailedDesc _x) {
        this.maintenanceModeConfigurationRequestFailedChange = _x;
        return this;
    }

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        // Reserves the frame length that setLength completes after the union is written.
        int _base = xdrs.prepareLength();

        // asupMaintenanceModeEvent
        asupMaintenanceModeEvent.xdrEncode(xdrs);

        // maintenanceModeEnabledChange
        switch (asupMaintenanceModeEvent.getValue()) {
        case AsupMaintenanceModeEvent.ASUP_MAINTENANCE_MODE_EVENT_ENABLED:
            maintenanceModeEnabledChange.xdrEncode(xdrs);
            break;

        case AsupMaintenanceModeEvent.ASUP_MAINTENANCE_MODE_EVENT_CONFIGURATION_REQUEST_FAILED:
            maintenanceModeConfigurationRequestFailedChange.xdrEncode(xdrs);
            break;

        }
        // default case for maintenanceModeEnabledChange is ignored

        xdrs.setLength (_base);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        // End of this record's frame, used by the closing skip to step over anything not read.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // asupMaintenanceModeEvent
        asupMaintenanceModeEvent.xdrDecode(xdrs);

        // maintenanceModeEnabledChange
        switch (asupMaintenanceModeEvent.getValue()) {
        case AsupMaintenanceModeEvent.ASUP_MAINTENANCE_MODE_EVENT_ENABLED:
            maintenanceModeEnabledChange.xdrDecode(xdrs);
            break;

        case AsupMaintenanceModeEvent.ASUP_MAINTENANCE_MODE_EVENT_CONFIGURATION_REQUEST_FAILED:
            maintenanceModeConfigurationRequestFailedChange.xdrDecode(xdrs);
            break;

        }
        // default case for maintenanceModeEnabledChange is ignored

        xdrs.skip (_last - xdrs.getPosition());
    }

}  // AsupMaintenanceModeEventData
