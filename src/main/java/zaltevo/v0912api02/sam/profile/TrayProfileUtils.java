/*
 * Exposes two package-private TrayProfile helpers to callers outside this package by forwarding
 * each call directly and returning its Vector unchanged.
 */
package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.jal.FanInfo;
import zaltevo.v0912api02.sam.jal.PowerSupplyInfo;

import java.util.Vector;

/** Facilitates access to package visible TrayProfile static methods */
public final class TrayProfileUtils {
    /**
     * Both methods add no logic of their own.
     */
    public static Vector getPowerSupplyPropertiesFor(PowerSupplyInfo psInfo)
    {
        return TrayProfile.getPowerSupplyPropertiesFor(psInfo);
    }
    
    public static Vector getFanPropertiesFor(FanInfo fan)
    {
        return TrayProfile.getFanPropertiesFor(fan);
    }
}
