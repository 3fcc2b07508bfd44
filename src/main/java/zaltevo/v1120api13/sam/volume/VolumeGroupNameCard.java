package zaltevo.v1120api13.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1120api13.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1120api13.sam.util.AbstractContentCard;
import zaltevo.v1120api13.sam.util.CardChangedListener;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.shared.FixedLengthDocument;
import zaltevo.v1120api13.shared.TextAreaNoFocus;
import zaltevo.v1120api13.shared.Utilities;
import zaltevo.v1120api13.symbol.SecurityType;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The panel used to provide for the entry of the Volume Group name.
 */
public class VolumeGroupNameCard extends AbstractContentCard
{
   // Drive selection types.
   public static final int AUTOMATIC = 1;
   public static final int MANUAL = 2;

   private JTextField m_VolumeGroupName = new JTextField();
   private CardChangedListener m_CardListener;
   private JRadioButton m_AutomaticRadioButton = new JRadioButton();
   private JRadioButton m_ManualRadioButton = new JRadioButton();
   private JCheckBox m_SecurityCheckbox = new JCheckBox();
   private JCheckBox m_PiCheckbox = new JCheckBox();
   private TextAreaNoFocus m_CautionText;
   private TextAreaNoFocus m_DummyCautionText;
   private TextAreaNoFocus m_PiNoteText;
   private TextAreaNoFocus m_DummyNoteText;
   private JPanel m_ConfigurableJPanel;
   private StorageArrayInfo m_StorageArrayInfo;

   /**
    * Creates a new VolumeGroupNameCard object.
    *
    * @param a_cardChangedListener
    */
   public VolumeGroupNameCard(CardChangedListener a_cardChangedListener, StorageArrayInfo saInfo)
   {
      Trace.println(10, Level.INFO, "VolumeGroupNameCard : Constructor");
      m_CardListener = a_cardChangedListener;
      m_StorageArrayInfo = saInfo;
      addListener(a_cardChangedListener);
      initComponents(saInfo);
   }

   /**
    * Return what the user has entered in the Volume Group Name Entry TextField
    *
    * @return
    */
   public String getVolumeGroupName()
   {
      return m_VolumeGroupName.getText();
   }

   /**
    * Return true if the name is valid.
    *
    * @return
    */
   public boolean getVolumeGroupNameValid()
   {
      return Utilities.isNameValid(m_VolumeGroupName.getText().trim());
   }

   /**
    * Set for a default focus in case the user does not want to use the mouse
    */
   @Override
   public void setInitialFocus()
   {
      m_VolumeGroupName.requestFocus();
   }

   /**
    * Return the type of drive selection.
    *
    * @return
    */
   public int getSelectionType()
   {
      return m_AutomaticRadioButton.isSelected() ? VolumeGroupNameCard.AUTOMATIC : VolumeGroupNameCard.MANUAL;
   }

   /**
    * Set the selection type
    *
    * @param a_Type
    */
   public void setSelectionType(int a_Type)
   {
      if (a_Type == VolumeGroupNameCard.AUTOMATIC)
         m_AutomaticRadioButton.setSelected(true);
      else
         m_ManualRadioButton.setSelected(true);
   }

   /**
    * Method to enable/disable security checkbox.
    *
    * @param a_OnOff
    */
   public void enableSecurityCheckbox(boolean a_OnOff)
   {
      Trace.println(10, Level.INFO, "VolumeGroupNameCard : enableSecurityCheckbox");
      if (m_SecurityCheckbox.isVisible())
      {
         m_SecurityCheckbox.setEnabled(a_OnOff);
         m_CautionText.setEnabled(a_OnOff);
         m_DummyCautionText.setVisible(!a_OnOff);
      }
   }
   
   /**
    * Method to enable/disable protection checkbox.
    *
    * @param a_OnOff
    */
   public void enableProtectionCheckbox(boolean a_OnOff)
   {
      Trace.println(10, Level.INFO, " : enableProtectionCheckbox");
      if (m_PiCheckbox.isVisible())
      {
         m_PiCheckbox.setEnabled(a_OnOff);
         m_PiNoteText.setEnabled(a_OnOff);
         m_DummyNoteText.setVisible(!a_OnOff);
      }
   }


   /**
    * Method to set selection of security checkbox.
    *
    * @param a_Selected
    */
   public void setSecurityCheckboxSelected(boolean a_Selected)
   {
      m_SecurityCheckbox.setSelected(a_Selected);
   }
   
   /**
    * Method to set selection of protection checkbox.
    *
    * @param a_Selected
    */
   public void setProtectionCheckboxSelected(boolean a_Selected)
   {
      m_PiCheckbox.setSelected(a_Selected);
   }
   
   /**
    * Method to determine if the protection information capable checkbox is checked by the user.
    *
    * @return boolean, true if selected
    */
   public boolean isProtectionCheckboxChecked()
   {
      Trace.println(10, Level.INFO, "VolumeGroupNameCard : isProtectionCheckboxChecked" + m_PiCheckbox.isSelected());
      return m_PiCheckbox.isSelected();
   }

   /**
    * Method to determine if the security checkbox is checked by the user.
    *
    * @return boolean, true if selected
    */
   public boolean isSecurityCheckboxChecked()
   {
      Trace.println(10, Level.INFO, "VolumeGroupNameCard : isSecurityCheckboxChecked" + m_SecurityCheckbox.isSelected());
      return m_SecurityCheckbox.isSelected();
   }

   /**
    * This method returns the correct security choice based on the volume candidate select type.
    *
    * @param a_CandidateSelectionType
    * @return SecurityType
    */
   public SecurityType[] getVolumeGroupSecurityChoice(int a_CandidateSelectionType)
   {
      SecurityType[] securityTypes = null;

      if (m_SecurityCheckbox.isVisible())
      {
         if (m_SecurityCheckbox.isSelected())
         {
            Trace.println(10, Level.INFO, "VolumeGroupNameCard : checkbox is visible, either enabled or disabled " +
                  " and selected");
            // checkbox is either enabled or disabled and Selected so return "FDE Must-Have"
            if (a_CandidateSelectionType == VolumeGroupNameCard.AUTOMATIC)
            {
               securityTypes = new SecurityType[1];
               securityTypes[0] = new SecurityType(3);
            }
            else // a_CandidateSelectionType is MANUAL
            {
               securityTypes = new SecurityType[2];
               securityTypes[0] = new SecurityType(3);
               securityTypes[1] = new SecurityType(2);
            }
         }
         else // Checkbox is either Enabled or disabled and Unselected
         {
            Trace.println(10, Level.INFO, "VolumeGroupNameCard : Checkbox is either Enabled or disabled " +
                  " and Unselected");
            // return "FDE Preferred" or "Non-FDE" because checkbox is unchecked
            securityTypes = new SecurityType[2];
            securityTypes[0] = new SecurityType(2);
            securityTypes[1] = new SecurityType(1);
         }
      }
      else // checkbox as a component of VG wizard card is not visible.
      {
         if (a_CandidateSelectionType == VolumeGroupNameCard.AUTOMATIC)
         {
            // Not a FDE capable array, so the only option is Non-FDE.
            securityTypes = new SecurityType[1];
            securityTypes[0] = new SecurityType(1);
         }
         else if (a_CandidateSelectionType == VolumeGroupNameCard.MANUAL)
         {
            // Manual candidate selection offers "FDE Preferred" and "Non-FDE".
            securityTypes = new SecurityType[2];
            securityTypes[0] = new SecurityType(2);
            securityTypes[1] = new SecurityType(1);
         }
      }
      return securityTypes;
   }

   /**
    * Helper function that sets security checkbox based on what is available.
    *
    * @param a_SelectedDrives
    */
   public void setSecurityCheckbox(DriveInfo[] a_SelectedDrives)
   {
      // default values
      boolean doSelect = false;
      boolean doEnable = false;

      if ((VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21)) &&
            (m_StorageArrayInfo.isSecurityLockKeySet()))
      {
         if (VolumeUtils.areAllDrivesSecurityCapable(a_SelectedDrives))
         {
            doSelect = true;
            doEnable = true;
         }
      }
      setSecurityCheckboxSelected(doSelect);
      enableSecurityCheckbox(doEnable);

   }// end of method 'setSecurityCheckbox'
   
   
   /**
    * Helper function that sets Protection Capable checkbox based on what is available.
    *
    * @param a_SelectedDrives
    */

   public void setProtectionCheckbox(DriveInfo[] a_SelectedDrives)
   {
      // default values
      boolean doSelect = false;
      boolean doEnable = false;

      if ((VolumeUtils.isPiDriveExist(m_StorageArrayInfo)))
      {
         if (VolumeUtils.areAllDrivesProtectionCapable(a_SelectedDrives))
         {
            doSelect = true;
            doEnable = false;
         }
      }
      // selects/unselects checkbox only if host ports that can work with DA, exist.
      if(doSelect && !SamUtilities.isDASupportedHostPortExists(m_StorageArrayInfo)) {
        doSelect = false; 
      }
      
      setProtectionCheckboxSelected(doSelect);
      enableProtectionCheckbox(doEnable);

   }// end of method 'setProtectionCheckbox'

   /**
    * Sets the security checkbox based on the free drives of the given media and interface type.
    *
    * @param a_MediaType
    * @param a_InterfaceType
    */
   public void setSecurityCheckbox(int a_MediaType, int a_InterfaceType)
   {

      boolean doSelect = false;
      boolean doEnable = false;

      if ((VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21)) &&
            (m_StorageArrayInfo.isSecurityLockKeySet()))
      {
         UnconfiguredCapacityList unconfigCapList = new UnconfiguredCapacityList(m_StorageArrayInfo.getDriveInfos());
         UnconfiguredCapacity unconfigCap = unconfigCapList.getUnconfiguredCapacity(a_MediaType, a_InterfaceType);
         int totalFreeDrives = unconfigCap == null ? 0 : unconfigCap.getNumberOfDrives(); // total free drives
         int freeLegacyDrives = unconfigCap == null ? 0 : unconfigCap.getFreeNonFDEDriveCount();
         if (totalFreeDrives == freeLegacyDrives)
         {
            doSelect = false;// all drives are legacy
         }
         else
         {
            int freeSecuredDrives = unconfigCap.getFreeFDEEnabledDriveCount();
            if (totalFreeDrives == freeSecuredDrives)
            {
               doSelect = true;
               doEnable = false;
            }
            else
            {
               doSelect = true;
               doEnable = true;
            }
         }
      }
      setSecurityCheckboxSelected(doSelect);
      enableSecurityCheckbox(doEnable);

   }// end of method 'setSecurityCheckbox'

   
   
   
   /**
    * Sets the protection checkbox based on the free drives of the given media and interface type.
    *
    * @param a_MediaType
    * @param a_InterfaceType
    */
   public void setProtectionCheckbox(int a_MediaType, int a_InterfaceType)
   {

      boolean doSelect = false;
      boolean doEnable = false;

      if ((VolumeUtils.isPiDriveExist(m_StorageArrayInfo) ))
      {
         UnconfiguredCapacityList unconfigCapList = new UnconfiguredCapacityList(m_StorageArrayInfo.getDriveInfos());
         UnconfiguredCapacity unconfigCap = unconfigCapList.getUnconfiguredCapacity(a_MediaType, a_InterfaceType);
         // Possible that the specified drives do not exist
         if(unconfigCap != null)
         {
	         int totalFreePIDrives = unconfigCap.getFreePiDriveCount(); // total free PI Protection Capable drives
	         if (totalFreePIDrives == 0)
	         {
	            doSelect = false;// No DA drives
	         }
	         
	         else
	         {
	            int driveCount = unconfigCap.getNumberOfDrives();
	
	            if (driveCount == totalFreePIDrives)
	            {
	               doSelect = true;
	               doEnable = false;
	            }
	            else
	            {
	               doSelect = true;
	               doEnable = true;
	            }
	         }
         }
      }
      
      // selects/unselects checkbox only if host ports that can work with DA, exist.
      if(doSelect && !SamUtilities.isDASupportedHostPortExists(m_StorageArrayInfo)) {
        doSelect = false; 
      }
	
      setProtectionCheckboxSelected(doSelect);
      enableProtectionCheckbox(doEnable);

   }// end of method 'setProtectionCheckbox'

   
   /**
    * Used to determine if the specified Volume Group name is duplicate.
    *
    * @return
    */
   public boolean getVolumeGroupNameDuplicate(String a_VolumeGroupName)
   {
      return SamUtilities.isDuplicateVolumeGroupName(m_CardListener.getStorageArrayFacade().getStorageArrayInfo(), a_VolumeGroupName);
   }

   /**
    * Return a reference to the JPanel that can be populated by sub class implementations as needed.
    *
    * @return
    */
   public JPanel getConfigurableJPanel()
   {
      return m_ConfigurableJPanel;
   }

   /**
    * Return true if the data on this card is valid.
    *
    * @return
    */
   @Override
   public boolean isDataValid()
   {
      return m_VolumeGroupName.getText().trim().length() > 0;
   }

   // private ////////////////////////////////////////////////////////////////

   /**
    * Initializes the member components of this panel and prepares it for use.
    *
    *
    * @param a_StorageArrayInfo
    */
   private void initComponents(StorageArrayInfo a_StorageArrayInfo)
   {
      JPanel inputPanel = new JPanel();
      ButtonGroup selectionTypeButtonGroup = new ButtonGroup();

      // wizard card itself ///////////////////////////////////////////////////

      setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
      setLayout(new GridBagLayout());
      inputPanel.setLayout(new GridBagLayout());

      // configuration panel //////////////////////////////////////////////////

      m_ConfigurableJPanel = new JPanel();
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0, 3, 0, 0);
      add(m_ConfigurableJPanel, gbc);

      // volume group name

      JLabel label = new JLabel(Resource.getString("VG_WIZARD_VG_NAME_LABEL"));
      label.setDisplayedMnemonic(Resource.getChar("VG_WIZARD_VG_NAME_LABEL_MNENOMIC"));
      label.setLabelFor(m_VolumeGroupName);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(12, 3, 0, 0);
      inputPanel.add(label, gbc);

      m_VolumeGroupName.setDocument(new FixedLengthDocument(30));
      m_VolumeGroupName.setText(SamUtilities.generateUniqueVolumeGroupName(m_CardListener.getStorageArrayFacade().getStorageArrayInfo()));
      m_VolumeGroupName.setPreferredSize(new Dimension(200, 20));
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 3, 0, 0);
      inputPanel.add(m_VolumeGroupName, gbc);

      // Security checkbox.
      m_SecurityCheckbox.setText(Resource.getString("CREATE_VG_WIZARD_CHECKBOX_TEXT"));
      m_SecurityCheckbox.setMnemonic(Resource.getChar("CREATE_VG_WIZARD_CHECKBOX_MNEMONIC"));
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(12, 0, 0, 0);
      inputPanel.add(m_SecurityCheckbox, gbc);

      // Security caution text; the dummy copy shares its cell and shows while the checkbox is disabled
      m_CautionText = new TextAreaNoFocus(Resource.getString("CREATE_VG_WIZARD_SECURITY_CAUTION"));
      m_CautionText.setOpaque(false);
      m_CautionText.setDisabledTextColor(label.getBackground().darker());
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 3;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(12, 21, 3, 0);
      inputPanel.add(m_CautionText, gbc);

      m_DummyCautionText = new TextAreaNoFocus(Resource.getString("CREATE_VG_WIZARD_SECURITY_CAUTION"));
      m_DummyCautionText.setDisabledTextColor(label.getBackground().brighter());
      m_DummyCautionText.setOpaque(false);
      m_DummyCautionText.setEnabled(false);
      m_DummyCautionText.setVisible(false);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 3;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(13, 22, 3, 0);
      inputPanel.add(m_DummyCautionText, gbc);

      if (!(VolumeUtils.isFeatureEnabled(a_StorageArrayInfo, 21)))
      {
         m_SecurityCheckbox.setVisible(false);
         m_CautionText.setVisible(false);// Don't want Caution when Checkbox iteself is invisible
      }
      
      // Protection Information Capable checkbox.
      m_PiCheckbox.setText(Resource.getString("CREATE_VG_WIZARD_PI_CHECKBOX_TEXT"));
      m_PiCheckbox.setMnemonic(Resource.getChar("CREATE_VG_WIZARD_PI_CHECKBOX_MNEMONIC"));
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 4;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(12, 0, 0, 0);
      inputPanel.add(m_PiCheckbox, gbc);

      m_PiNoteText = new TextAreaNoFocus(Resource.getString("CREATE_VG_WIZARD_PI_NOTE"));
      m_PiNoteText.setOpaque(false);
      m_PiNoteText.setDisabledTextColor(label.getBackground().darker());
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 5;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(13, 22, 3, 0);
      inputPanel.add(m_PiNoteText, gbc);

      m_DummyNoteText = new TextAreaNoFocus(Resource.getString("CREATE_VG_WIZARD_PI_NOTE"));
      m_DummyNoteText.setDisabledTextColor(label.getBackground().brighter());
      m_DummyNoteText.setOpaque(false);
      m_DummyNoteText.setEnabled(false);
      m_DummyNoteText.setVisible(false);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 5;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(13, 22, 3, 0);
      inputPanel.add(m_DummyNoteText, gbc);

      if (!(VolumeUtils.isPiDriveExist(a_StorageArrayInfo)))
      {
         m_PiCheckbox.setVisible(false);
         m_PiNoteText.setVisible(false);// Don't want Caution when Checkbox iteself is invisible
      }
      // Without a protection capable volume group candidate, the checkbox is unselected and disabled.
      if (!(VolumeUtils.isProtectionCapableVGCandidateExist(a_StorageArrayInfo)))
      {
    	  m_PiCheckbox.setEnabled(false);
          m_PiNoteText.setEnabled(false);
          m_PiCheckbox.setSelected(false);          
      } 


 

      // Label
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 6;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(12, 3, 0, 0);
      inputPanel.add(new JLabel(Resource.getString("CREATE_VG_WIZARD_DRIVE_SELECTION")), gbc);

      // automatic radio button
      m_AutomaticRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_AUTOMATIC"));
      m_AutomaticRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_AUTOMATIC_MNEMONIC"));
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 7;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(6, 0, 0, 0);
      inputPanel.add(m_AutomaticRadioButton, gbc);

      // manual radio button
      m_ManualRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL"));
      m_ManualRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_MANUAL_MNEMONIC"));
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 8;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      inputPanel.add(m_ManualRadioButton, gbc);

      // buttons into button-group ////////////////////////////////////////////

      selectionTypeButtonGroup.add(m_AutomaticRadioButton);
      selectionTypeButtonGroup.add(m_ManualRadioButton);
      m_AutomaticRadioButton.setSelected(true);

      // finish adding parts to the layout ////////////////////////////////////

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.weightx = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.WEST;
      add(inputPanel, gbc);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.anchor = GridBagConstraints.WEST;
      add(Box.createVerticalGlue(), gbc);

      // listeners ////////////////////////////////////////////////////////////

      m_VolumeGroupName.addKeyListener(new KeyAdapter()
      {
         @Override
         public void keyReleased(KeyEvent a_Event)
         {
            fireCardChanged();
         }
      });
   }
}
