/*
 * Builds the GBIC card of the tray components view: a bold count label, one entry per GbicInfo,
 * and a list label whose icon summarises overall health. Each entry pairs a status icon with a
 * non-focusable text area describing status, carrier location, port and GBIC type. Building an
 * icon also counts failed and needs-attention GBICs in m_FailedCount and m_UnknownCount. The
 * summary icon in buildTrayComponentsListLabel reflects whatever counts have built up by the time
 * it is called. The inherited argument arrays m_OneArgument and m_TwoArguments are reused and
 * overwritten before each format call.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.GbicInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.ControllerGBIC;
import zaltevo.v0912api04.symbol.Esm;
import zaltevo.v0912api04.symbol.GBICParentTypeData;
import zaltevo.v0912api04.symbol.Minihub;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class GbicComponentsCard extends ComponentsCard{
  /**
   * Slot numbers of a carrier ESM's physical location that read as the left or right ESM.
   */
  private final static int LOCATION_LEFT  = 1;
  private final static int LOCATION_RIGHT = 2;
  StorageArrayInfo m_StorageArrayInfo;

  public GbicComponentsCard(Object[] listItems, StorageArrayInfo arrayInfo){
    super(listItems);
    // Assigned before buildComponentCard so that entry text can resolve controllers, ESMs and
    // minihubs through it.
    m_StorageArrayInfo = arrayInfo;
    buildComponentCard();
  }

  protected JLabel buildComponentPanelLabel(){
    JLabel gbicCountLabel = new WorkaroundJLabel();
    setFontToBold(gbicCountLabel);
    // The count shown is m_TotalCount, formatted into the first placeholder of the count pattern.
    m_OneArgument[0] = Integer.toString(m_TotalCount);
    gbicCountLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_GBIC_COUNT"),m_OneArgument));
    return gbicCountLabel;
  }

  protected JComponent buildComponentEntry(Object item){
    GbicInfo gbic = (GbicInfo)item;
    // The strut is added last in each entry to leave 20 pixels of space below it.
    Component vs = Box.createVerticalStrut(20);

    JPanel gbicBox = new JPanel(new GridBagLayout());

    JLabel gbicLabel = buildGbicLabelIcon(gbic);
    ((GridBagLayout)gbicBox.getLayout()).setConstraints(gbicLabel,getIconConstraints());
    gbicBox.add(gbicLabel);
    JTextArea gbicStatusText = getGbicStatusText(gbic);
    ((GridBagLayout)gbicBox.getLayout()).setConstraints(gbicStatusText,getTextAreaConstraints());
    // The text area takes the panel's background so it blends in, and the 24-pixel left margin
    // indents the text from the icon.
    gbicStatusText.setBackground(gbicBox.getBackground());
    gbicStatusText.setMargin(new Insets(0,24,0,0));
    gbicBox.add(gbicStatusText);
    ((GridBagLayout)gbicBox.getLayout()).setConstraints(vs,getStrutConstraints());
    gbicBox.add(vs);
    return gbicBox;
  }

  protected JLabel buildTrayComponentsListLabel(){
    JLabel trayComponentLabel = new WorkaroundJLabel();
    // A failure outranks needs-attention; the optimal icon is used only when both counts are zero.
    if(m_FailedCount > 0){
      trayComponentLabel.setIcon(Resource.getIcon(getClass(),"ICON_GBIC_FAILED"));
    } else if (m_UnknownCount > 0){
      trayComponentLabel.setIcon(Resource.getIcon(getClass(),"ICON_GBIC_NEEDS_ATTENTION"));
    } else {
      trayComponentLabel.setIcon(Resource.getIcon(getClass(),"ICON_GBIC_OPTIMAL"));
    }
    trayComponentLabel.setText(Resource.getString("TRAY_COMPONENTS_GBIC"));
    trayComponentLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_GBIC_MNEMONIC")); //set the mnemonic from the resource bundle
    return trayComponentLabel;
  }

  private JLabel buildGbicLabelIcon(GbicInfo gbic){
    JLabel gbicLabel = new WorkaroundJLabel();
    // Statuses 2 and 3 count as failed and 4 as needs-attention; all other values get the optimal
    // icon without being counted. Every call increments the counts, so building an entry twice
    // counts it twice.
    switch(gbic.getStatus().getValue()){
      case 2:
      case 3:
        m_FailedCount++;
        gbicLabel.setIcon(Resource.getIcon(getClass(),"ICON_GBIC_FAILED"));
        break;
      case 4:
        m_UnknownCount++;
        gbicLabel.setIcon(Resource.getIcon(getClass(),"ICON_GBIC_NEEDS_ATTENTION"));
        break;
      default:
         gbicLabel.setIcon(Resource.getIcon(getClass(),"ICON_GBIC_OPTIMAL"));
         break;
    }
    return gbicLabel;
  }

  private JTextArea getGbicStatusText(GbicInfo gbic){
    GBICParentTypeData parentData = gbic.getParentData();
    int gbicPort = gbic.getGbicPort().getValue();
    JTextArea gbicText = new TextAreaNoFocus();
    gbicText.setLineWrap(false);
    // The status word comes from Profile using component category 8 and the GBIC's status value.
    m_OneArgument[0] = Profile.getComponentStatusString(8,gbic.getStatus().getValue());
    gbicText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_GBIC_STATUS"),m_OneArgument));
    gbicText.append(NEWLINE);

    if (parentData.getGbicParentType().getValue() == 3) {
      //a controller gbic
      ControllerGBIC controllerGbic = parentData.getControllerGBIC();
      ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerGbic.getParentController());
      m_OneArgument[0] = controllerInfo.getControllerSlotName();
      // Controller GBIC type 1 yields the host text and 2 the drive text, each naming the
      // controller slot; any other value yields the error string.
      if (controllerGbic.getControllerGBICType().getValue() == 1) {
        gbicText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_CONTROLLER_HOST_GBIC"),m_OneArgument));
      } else if (controllerGbic.getControllerGBICType().getValue() == 2) {
        gbicText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_CONTROLLER_DRIVE_GBIC"),m_OneArgument));
      } else {
        gbicText.append(Resource.getString("TRAY_COMPONENTS_ERROR_STRING"));
      }
      gbicText.append(NEWLINE);
      m_OneArgument[0] = Profile.getGBICTypeString(gbic.getGbicType().getValue());
      gbicText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_GBIC_TYPE"),m_OneArgument));
      gbicText.append(NEWLINE);
      gbicText.append(NEWLINE);
    } else if (parentData.getGbicParentType().getValue() == 1) {
      //a gbic installed in an esm
      Esm carrierEsm = m_StorageArrayInfo.getEsmInfoFor(gbic.getParentData().getParentEsm());
      // An unresolved ESM or one with no location gives the unknown-location text, as does any
      // slot other than 1 or 2.
      if (carrierEsm != null && carrierEsm.getPhysicalLocation() != null) {
        int slot = carrierEsm.getPhysicalLocation().getSlot();
        if (slot == LOCATION_LEFT) {
          gbicText.append(Resource.getString("TRAY_COMPONENTS_ESM_GBIC_LEFT"));
        } else if (slot == LOCATION_RIGHT) {
          gbicText.append(Resource.getString("TRAY_COMPONENTS_ESM_GBIC_RIGHT"));
        } else {
          gbicText.append(Resource.getString("TRAY_COMPONENTS_GBIC_LOCATION_UNKNOWN"));
        }
      } else {
        gbicText.append(Resource.getString("TRAY_COMPONENTS_GBIC_LOCATION_UNKNOWN"));
      }
    } else if (parentData.getGbicParentType().getValue() == 2) {
      //a gbic installed in a minihub
      Minihub carrierMinihub = m_StorageArrayInfo.getMinihubInfoFor(gbic.getParentData().getParentMinihub());
      // A type 1 minihub names its parent controller and channel through two arguments, while a
      // type 2 minihub names only the channel. Any other type appends no location line.
      if (carrierMinihub.getMinihubData().getMinihubType().getValue() == 1) {
        ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(carrierMinihub.getMinihubData().getParentController());
        m_TwoArguments[0] = controllerInfo.getControllerSlotName();
        m_TwoArguments[1] = Integer.toString(carrierMinihub.getChannel());
        gbicText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_HOST_MINIHUB_GBIC"),m_TwoArguments));
      } else if (carrierMinihub.getMinihubData().getMinihubType().getValue() == 2) {
        m_OneArgument[0] = Integer.toString(carrierMinihub.getChannel());
        gbicText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_DRIVE_MINIHUB_GBIC"),m_OneArgument));
      }
    }
    // This tail runs for every parent type, including unmatched ones, which go straight here after
    // the status line.
    gbicText.append(NEWLINE);

    // Port 1 reads as in and port 2 as out; any other port value appends the error string.
    if (gbicPort == 1) {
      gbicText.append(Resource.getString("TRAY_COMPONENTS_ESM_GBIC_IN"));
    } else if (gbicPort == 2) {
      gbicText.append(Resource.getString("TRAY_COMPONENTS_ESM_GBIC_OUT"));
    } else {
      gbicText.append(Resource.getString("TRAY_COMPONENTS_ERROR_STRING"));
    }
    gbicText.append(NEWLINE);
    m_OneArgument[0] = Profile.getGBICTypeString(gbic.getGbicType().getValue());
    gbicText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_GBIC_TYPE"),m_OneArgument));
    return gbicText;
  }
}
