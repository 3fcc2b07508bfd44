package zaltevo.shared;

/**
 * AlertInfoV3
 * 
 * Based on the V2 SupportBundle, V3 allows the GUI to tell DMS not
 * to collect a support bundle when the alert is generated.
 */
public interface AlertInfoV3 extends AlertInfoV2 {

    public boolean getCollectSupportBundle();

}
