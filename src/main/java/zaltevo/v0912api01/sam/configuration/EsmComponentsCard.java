package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.EsmInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 *  Displays tray information for EsmInfo components.
 */
public class EsmComponentsCard extends ComponentsCard {
	//true if this card has lost its redundancy
  boolean m_CardLostRedundancy = false;
  
  boolean m_EsmNeedsAttention = false;
  
  //the top level Data info - need this for ESM data
  StorageArrayInfo m_StorageArrayInfo;
  //can tell type of tray
  TrayInfo m_TrayInfo;

  /**
   * construct new panel with 1st argument being the ESM components
   * contained in this tray and the 2nd argument being the tray info
   * for the tray that contains these ESMs
   */
  public EsmComponentsCard(Object[] components, 
                           StorageArrayInfo arrayInfo,
                           TrayInfo trayInfo) {
    super(components);
    m_StorageArrayInfo = arrayInfo;
    m_TrayInfo = trayInfo;
    //build the component card
    buildComponentCard();
  }

	protected JLabel buildComponentPanelLabel() {
    JLabel panelTitleLabel = new WorkaroundJLabel();
    setFontToBold(panelTitleLabel);
    m_OneArgument[0] = Integer.toString(m_TotalCount);
    //check for the type of tray
    if (m_TrayInfo.getType().getValue() == 2){
      //for this tray type the ESMs are shown as canisters
      panelTitleLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_ESM_ONE_CANISTER"), m_OneArgument));
    }else{
      //other tray types show the ESM count
      panelTitleLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_ESM_COUNT"), m_OneArgument));
    }
    
    return panelTitleLabel;
  }

  protected JComponent buildComponentEntry(Object component) {
    Component strut = Box.createVerticalStrut(20);

    JPanel statusPanel = new JPanel(new GridBagLayout());

    JLabel statusIcon = buildEsmLabelIcon((EsmInfo)component);
    ((GridBagLayout)statusPanel.getLayout()).
     setConstraints(statusIcon, 
                    getIconConstraints());
    statusPanel.add(statusIcon);

    JTextArea esmTextArea = buildEsmStatusText((EsmInfo)component);
    ((GridBagLayout)statusPanel.getLayout()).
     setConstraints(esmTextArea, 
                    getTextAreaConstraints());
    esmTextArea.setBackground(statusPanel.getBackground());
    esmTextArea.setMargin(new Insets(0, 20, 0, 0));
    statusPanel.add(esmTextArea);

    ((GridBagLayout)statusPanel.getLayout()).
     setConstraints(strut, 
                    getStrutConstraints());
    statusPanel.add(strut);

    return statusPanel;
  }

	protected JLabel buildTrayComponentsListLabel() {
    JLabel titleLabel = new WorkaroundJLabel();
    if (m_FailedCount > 0) {
      titleLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_FAILED"));
    }else if (m_CardLostRedundancy){
      //Card has lost redundancy
      titleLabel.setIcon(Resource.getIcon(getClass(),"ICON_ESM_CARD_LOSS_REDUNDANCY"));
    }else if (m_EsmNeedsAttention || m_UnknownCount > 0) {
      //esm needs attention
      titleLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
    } else {
      //nothing wrong
      titleLabel.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_OPTIMAL"));
    }
    titleLabel.setText(Resource.getString("TRAY_COMPONENTS_ESM"));
    titleLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_ESM_MNEMONIC"));

    return titleLabel;
  }
  
  private JTextArea buildEsmStatusText(EsmInfo esmInfo){
    JTextArea textArea = new TextAreaNoFocus();
    textArea.setLineWrap(false);
    Vector esmProfileProperties = Profile.getESMPropertiesFor(esmInfo,m_StorageArrayInfo);
    for (int i = 1; i < esmProfileProperties.size();i++) {
      textArea.append(esmProfileProperties.elementAt(i).toString() + NEWLINE); 
    }

    return textArea;
  }

  private JLabel buildEsmLabelIcon(EsmInfo esmInfo) {
    JLabel label = new WorkaroundJLabel();
    switch (esmInfo.getStatus().getValue()) {
     case 2:
     case 3:
      m_FailedCount++;
      label.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_FAILED"));
      break;
     case 4:
      m_UnknownCount++;
      label.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
      break;
     default:
      //Is this ESM the only remaining access path?
      //if so the array has lost redundancy
      if (esmInfo.getNonRedundantAccess()){
        
        //set to true as we have lost redundancy on this tray
        m_CardLostRedundancy = true;

        //array redundancy lost
        label.setIcon(Resource.getIcon(getClass(),"ICON_ESM_CARD_LOSS_REDUNDANCY"));
      }
       
      //if there are ESM mismatches or tray id mismatches 
      //then need attention for this card
      else if (esmInfo.getLocationInfo().getTrayInfo().getEsmVersionMismatch() ||
               m_TrayInfo.getTrayIDMismatch() ||
               m_TrayInfo.getEsmMiswire()) {
        
        // set m_EsmNeedsAttention to true so the overall card knows 
        // to get the proper icon
        m_EsmNeedsAttention = true;

        label.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
      } else {
        label.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_OPTIMAL"));
      }
      break;
    }

    return label;
  }
    
}
