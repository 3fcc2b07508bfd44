/*
 * Writes a report of every tray in the storage array, and holds two static helpers for the
 * package's profiles. addTrayReport reads the tray list from the facade's StorageArrayInfo, writes
 * a heading, and then hands each tray to a new TraySummaryProfile. getBatteryPropertiesFor turns
 * one battery into formatted report lines. isTrayLabelValid decides from the controllers' drive
 * interfaces whether a tray label applies.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.v0914api02.sam.jal.BatteryInfo;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.symbol.IOInterfaceTypeData;

/**
 * Generates a report for trays.
 */
public class TrayProfile {

  // ---- Instance Properties ----

  private StorageArrayFacade m_Facade;

  // ---- Constructors ----

  /**
   * Constructor.
   * 
   * @param facade
   *            - StorageArrayFacade
   */
  public TrayProfile(StorageArrayFacade facade) {
    m_Facade = facade;
  }

  /**
   * Report on all trays in the storage array.
   * 
   * @param doc
   *            - DocumentWrapper
   */
  public void addTrayReport(DocumentWrapper doc) {
    // An empty tray array still produces the heading, with nothing indented beneath it.
    TrayInfo[] trays = this.m_Facade.getStorageArrayInfo().getTrayInfos();

    doc.addTextLine(ProfileResource.getString("PROFILE_TRAYS"), 1);
    // This indent is paired with the unindent after the loop; dropping either one shifts every
    // later line of the document.
    doc.indent();

    for (int i = 0; i < trays.length; i++) {
      // Each tray gets its own profile, but all of them share one facade, so they read the same
      // StorageArrayInfo.
      TraySummaryProfile traySummaryProfile = new TraySummaryProfile(trays[i], this.m_Facade);

      traySummaryProfile.addReport(doc);
      doc.addNewLine();
    }

    doc.unindent();
  }

  // ---- Helper Methods ----

  /**
   * Get a list of properties for a battery.
   * 
   * @param battery
   *            - Battery
   * @param storageArrayInfo
   *            - StorageArrayInfo
   * @return - java.util.Vector of properties
   */
  static java.util.Vector getBatteryPropertiesFor(BatteryInfo battery, StorageArrayInfo storageArrayInfo) {
    java.util.Vector props = new java.util.Vector();

    // The one-element argument array is reused for every MessageFormat call, so objects[0] must be
    // set before each format.
    java.lang.Object[] objects = new java.lang.Object[1];

    StringBuffer battBuf;

    // Get the optimal status of the battery
    switch (battery.getStatus().getValue()) {
      // Although default is listed first, the labelled cases still match; unlisted codes such as 6
      // print as not available.
      default:
        objects[0] = ProfileResource.getString("NOT_AVAILABLE");
        break;
      case 1:
        objects[0] = ProfileResource.getString("OPTIMAL");
        break;
      case 4:
        objects[0] = ProfileResource.getString("FAILED");
        break;
      case 2:
        objects[0] = ProfileResource.getString("CHARGING");
        break;
      case 5:
        objects[0] = ProfileResource.getString("REMOVED");
        break;
      case 3:
        objects[0] = ProfileResource.getString("NEAR_EXPIRATION");
        break;
      case 8:
        objects[0] = ProfileResource.getString("BATTERY_CONFIG_MISMATCH");
        break;
      case 7:
        objects[0] = ProfileResource.getString("BATTERY_NOT_IN_CONFIG");
        break;

    }

    battBuf = new StringBuffer(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_BATTERY_STATUS"), objects));

    // Status is always the first element; the location line is conditional, so the Vector ends up
    // holding three or four entries.
    props.addElement(battBuf);

    // Get ControllerInfo for this battery
    if (battery.getBatteryTypeData().getBatteryType().getValue() == 2) {
      ControllerInfo controller = storageArrayInfo.getControllerInfoFor(battery.getBatteryTypeData().getParentController());

      // When no controller matches the parent reference, the location line is simply omitted.
      if (controller != null) {
        objects[0] = controller.getControllerSlotName();

        battBuf = new StringBuffer(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_BATTERY_LOCATION"), objects));
        props.addElement(battBuf);
      }
    }

    // The age is passed as a String, so MessageFormat inserts it as is rather than
    // number-formatting it.
    objects[0] = java.lang.Integer.toString(battery.getBatteryAge());

    battBuf = new StringBuffer(java.text.MessageFormat.format(ProfileResource.getString("PROFILE_BATTERY_AGE"), objects));
    props.addElement(battBuf);

    // Get the life remaining value
    objects[0] = new java.lang.Integer(battery.getBatteryLifeRemaining());

    // Values -1 and 0 use fixed messages; any other value, such as 45, is formatted into
    // BATTERY_DAYS_LEFT with 45 as the argument.
    switch ((Integer) objects[0]) {
      case -1:
        battBuf = new StringBuffer(ProfileResource.getString("BATTERY_DAYS_LEFT_NOT_APPLICABLE"));
        break;
      case 0:
        battBuf = new StringBuffer(ProfileResource.getString("BATTERY_0_DAYS_LEFT"));
        break;
      default:
        battBuf = new StringBuffer(java.text.MessageFormat.format(ProfileResource.getString("BATTERY_DAYS_LEFT"), objects));
    }

    props.addElement(battBuf);

    return props;
  }

  /**
   * Whether or not the tray label is valid.
   * 
   * @param tray
   *            - TrayInfo
   * @param storageArrayInfo
   *            - StorageArrayInfo
   * @return boolean - true if the tray label is valid, false otherwise
   */
  static boolean isTrayLabelValid(TrayInfo tray, StorageArrayInfo storageArrayInfo) {

    // The label stays invalid for a tray with no drive slots, or when no controller qualifies.
    boolean valid = false;

    ControllerInfo[] controllers = storageArrayInfo.getControllerInfos();

    if (tray.getNumDriveSlots() != 0) {
      // The loop never breaks early, so the result is true if any controller matches.
      for (int i = 0; i < controllers.length; i++) {
        IOInterfaceTypeData[] ios = controllers[i].getDriveInterfaces();

        // Only the first drive interface of each controller is inspected, and type values 2 and 3
        // both count as a match.
        if (ios.length > 0 && (ios[0].getInterfaceType().getValue() == 2
          || ios[0].getInterfaceType().getValue() == 3)) {
          valid = true;
        }
      }
    }

    return valid;
  }

} // End class TrayProfile
