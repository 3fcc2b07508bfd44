/*
 * Shows the batteries found in the tray of the storage array's first controller, each in its own
 * status panel with a reset button, and resets the age of the one the user picks. buildDialog
 * reads the facade and rebuilds the button and battery lists from scratch. actionPerformed maps a
 * clicked button back to its battery through the action command, stores it in m_BatteryToReset,
 * and hands over to the inherited performOk. createConfirmationDialog, performCommitAction and
 * success all read that stored battery, and success rebuilds the panel so the new age is shown.
 */
package zaltevo.v1083api14.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1083api14.sam.jal.BatteryInfo;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.shared.MessageBox;
import zaltevo.v1083api14.shared.ParentModalDialog;
import zaltevo.v1083api14.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.symbol.BatteryParamsUpdateDescriptor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

//****************************************************************************************
/**
 * ResetBatteryAge.java - Wizard-style panel used for resetting the age of the batteries
 * in a Storage Array.
 * <br><br>
 * The same panel works whether it is embedded in a wizard or is used as a standalone
 * dialog.
 */
public class ResetBatteryAge
extends AbstractDialogPanelWithCompletePanel
implements UserInterfaceConstants
 {

   /**
    * Reset buttons in the order buildDialog created them; each button's action command is the
    * toString of the battery it was built for.
    */
   private ArrayList m_ResetButtons;
   private StorageArrayFacade m_Facade;
   /**
    * Non-null batteries from the last build; actionPerformed searches it to find the battery
    * behind a clicked button.
    */
   private ArrayList m_AllBatteryInfos;
   /**
    * Stays null until a reset button is clicked, and keeps the last choice afterwards; the
    * confirmation and commit methods dereference it without a null check.
    */
   private BatteryInfo m_BatteryToReset = null;
   private Window m_Parent;
   private boolean m_IsEmbedded;

//****************************************************************************************
   public ResetBatteryAge(boolean isEmbedded, 
                          StorageArrayFacade facade,
                          Window parent)
//****************************************************************************************
   {
      super (6, isEmbedded);
      
      // The lists and facade are assigned before buildDialog runs because it clears both lists and
      // reads the facade.
      addCloseButton();
      
      m_IsEmbedded = isEmbedded;
      m_Parent = parent;
      m_AllBatteryInfos = new ArrayList();
      m_ResetButtons = new ArrayList();
      m_Facade = facade;

      buildDialog();
      
      useBackgroundCommitAction (true , true);
   }

//****************************************************************************************
   public void actionPerformed (ActionEvent event)
//****************************************************************************************
   {
      // The base class handles its own buttons first; the loop below only acts when the source is
      // one of the reset buttons.
      super.actionPerformed(event);
         
      int j;
      boolean doOk = false;

      // The inner loop stops at the first battery whose toString equals the button's action
      // command, so batteries with equal strings resolve to the earliest one. Example: clicking
      // the second button, whose command is the second battery's toString, selects
      // m_AllBatteryInfos.get(1).
      for (j=0; j<m_ResetButtons.size(); j++){
         if (event.getSource() == (JButton)m_ResetButtons.get(j)){
            int i;
            for (i=0; i<m_AllBatteryInfos.size(); i++){
               if (((JButton)m_ResetButtons.get(j)).getActionCommand().equals(((BatteryInfo)m_AllBatteryInfos.get(i)).toString())){
                  m_BatteryToReset = (BatteryInfo)m_AllBatteryInfos.get(i);
                  doOk = true;
                  break;
               }
            }
         }
      }

      // Events from any other component leave doOk false, so nothing is committed for them.
      if (doOk){
         performOk();
      }
   }

   /**
    * Builds an update descriptor that names only the chosen battery and sets the reset-age flag,
    * sends it through the facade, then refreshes the facade before success rebuilds the panel from
    * getStorageArrayInfo. Exceptions from the facade pass to the caller.
    */
   public void performCommitAction()
      throws Exception
   {
      BatteryParamsUpdateDescriptor descriptor = new BatteryParamsUpdateDescriptor();
      descriptor.setComponent(m_BatteryToReset.getBatteryRef());
      descriptor.setResetBatteryAge(true);
      m_Facade.setBatteryParams(descriptor);
      m_Facade.refresh();
   }
   
   /**
    * Rebuilding after a completed reset replaces every status panel, so the age and replacement
    * strings come from a fresh call to getStorageArrayInfo.
    */
   protected void success()
   {
      buildDialog();
   }
   
   protected ParentModalDialog createConfirmationDialog()
   {
      // The chosen battery's location string fills the first placeholder of the message text, so
      // the user sees which battery will be reset.
      return new MessageBox(m_Parent,
                            Resource.getString("RESET_BATTERY_MESSAGE_BOX_TITLE"),
                            MessageFormat.format(Resource.getString("RESET_BATTERY_MESSAGE_BOX_TEXT"),
                                                 new Object[] {m_BatteryToReset.getLocationString()}),
                            3,
                            8,
                            11);
   }
   
//****************************************************************************************
   private void buildDialog()
//****************************************************************************************
   {
      // Every call fetches the array info again rather than caching it, which lets success show
      // current values.
      StorageArrayInfo salInfo = m_Facade.getStorageArrayInfo();
      ContentPanel pnlWorkingMainPanel = new ContentPanel(m_IsEmbedded);
      GridBagConstraints constraints = new GridBagConstraints();

      ControllerInfo[] cInfos = salInfo.getControllerInfos();

      boolean buttonForPrimaryUsed = false;
      boolean buttonForSecondaryUsed = false;
      BatteryInfo[] batteries;
      int widestP = 0;
      ArrayList panelArrayList = new ArrayList(); 

      ControllerInfo[] cInfoArray = salInfo.getControllerInfos(); 

      // the dialog is rebuilt after a reset, so drop the buttons and batteries of the previous build
      m_AllBatteryInfos.clear();
      m_ResetButtons.clear();
      
      pnlWorkingMainPanel.setLayout(new GridBagLayout());
      pnlWorkingMainPanel.setOpaque(false);
      
      pnlWorkingMainPanel.setHelpString("faq_tools_reset_battery");
 
      JLabel label = new JLabel(Resource.getString("RESET_BATTERY_INTRO_TEXT"));
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weightx = 1;
      constraints.weighty = 1;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.BOTH;
      // The weights and anchor set here stay in the shared constraints object for every later row,
      // while fill switches to NONE after the intro label.
      constraints.insets = new Insets(0, 0, 12, 12);                  // top, left, bottom, right padding
      pnlWorkingMainPanel.add(label, constraints);

      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.gridy++;
      // With no controllers, or a null first entry, no battery rows or buttons are created and
      // only the intro label is shown.
      if((cInfoArray.length > 0) && cInfoArray[0] != null) 
      {
         // Only the tray holding the first controller is examined, whatever the number of
         // controllers.
         batteries = salInfo.getBatteryInfosForTray(cInfoArray[0].getLocationInfo().getTrayInfo());
         int j;
         for (j=0; j<batteries.length; j++){
            // Null slots are skipped, so button and battery lists stay the same length and in the
            // same order.
            if (batteries[j] != null){
               m_AllBatteryInfos.add(batteries[j]);
               JButton button = new JButton(Resource.getString("RESET_BUTTON_TEXT"));
               button.setActionCommand(batteries[j].toString());
               button.addActionListener(this);

               // The first non-null battery gets the primary mnemonic and the second the secondary
               // one; any further buttons get none.
               if (!buttonForPrimaryUsed){
                  buttonForPrimaryUsed = true;
                  button.setMnemonic(Resource.getChar("RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC"));
               }
               else if (!buttonForSecondaryUsed){
                  buttonForSecondaryUsed = true;
                  button.setMnemonic(Resource.getChar("RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC"));
               }
               m_ResetButtons.add(button);
               // Panels are collected first and added later, because each panel's final width
               // depends on the widest one.
               JPanel tp = buildBatteryStatusPanel(batteries[j], button);
               if (tp.getPreferredSize().width > widestP){
                  widestP = tp.getPreferredSize().width;
               }
               panelArrayList.add(tp);
               // The condition uses the array index, so a trailing null slot still leads to a
               // separator after the last real battery.
               if (batteries.length > 1 && j != batteries.length-1){
                  JSeparator oSep = new JSeparator();
                  // Each separator takes the preferred width of the panel just built.
                  oSep.setPreferredSize(new Dimension(tp.getPreferredSize().width, oSep.getPreferredSize().height));
                  oSep.setMinimumSize(oSep.getPreferredSize());
                  pnlWorkingMainPanel.add(oSep, constraints);
                  constraints.gridy++;
               }
            }
         }
         
         // Every panel is stretched to the widest width so the rows line up. Example: panels of
         // 300 and 340 pixels both get a minimum and preferred width of 340, keeping their own
         // heights.
         for (j=0; j<panelArrayList.size(); j++){
            JPanel tp = (JPanel)panelArrayList.get(j);
            tp.setMinimumSize(new Dimension(widestP, tp.getPreferredSize().height));
            tp.setPreferredSize(tp.getMinimumSize());
            pnlWorkingMainPanel.add(tp, constraints);
            constraints.gridy++;
         }
      }

      // Focus goes to the first reset button when one exists; with none, the panel keeps its
      // default focus.
      if (m_ResetButtons.size() > 0){
         pnlWorkingMainPanel.setFocusedComponent((Component)m_ResetButtons.get(0));
      }
      
      setContentPanel(pnlWorkingMainPanel);
   }

   /**
    * Lays out one battery on a five-column grid: a bold location title across row 0, the battery
    * icon in column 0 spanning rows 1 to 3, label and value pairs for status, age and replacement
    * in columns 1 to 3, and the given button in column 4.
    */
   private JPanel buildBatteryStatusPanel(BatteryInfo battery, JButton button) 
   {
      GridBagConstraints constraints = new GridBagConstraints();
      
      ImageIcon iconBattery = null;
      ImageIcon iconStatus = null;
      
      JPanel buttonsPanel = new JPanel(new GridBagLayout());
      buttonsPanel.setOpaque(false);
      
      JLabel label = new JLabel(
                        MessageFormat.format(Resource.getString("RESET_BATTERY_BATTERY_STRING"), 
                        new Object[] { battery.getLocationString() }));
      // A new font with the same name and size but bold style is used in place of the label's
      // current font.
      label.setFont(new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize()));
      
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weightx = 0;
      constraints.weighty = 0;
      constraints.gridwidth = 5;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(0, 0, 12, 0 );                  // top, left, bottom, right padding
      buttonsPanel.add(label, constraints);
      
      // When no icon URL is found, the icon stays null and an empty JLabel still fills the grid
      // cell, keeping the other columns in place.
      if (SamUtilities.getBatteryIconURLFor(battery) != null){
         iconBattery  = new ImageIcon(SamUtilities.getBatteryIconURLFor(battery));
      }
      label = new JLabel(iconBattery);
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.weightx = 0;
      constraints.weighty = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 3;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(0, 0, 0, 12 );                  // top, left, bottom, right padding
      buttonsPanel.add(label, constraints);
      
      label = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_STATUS_LABEL"));
      constraints.gridx = 1;
      constraints.gridy = 1;
      constraints.weightx = 0;
      constraints.weighty = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(0, 0, 12, 12 );                  // top, left, bottom, right padding
      buttonsPanel.add(label, constraints);
      
      // The status icon follows the same rule as the battery icon: no URL gives an empty cell.
      if (SamUtilities.getBatteryStatusIconURLFor(battery) != null){
         iconStatus  = new ImageIcon(SamUtilities.getBatteryStatusIconURLFor(battery));
      }
      label = new JLabel(iconStatus);
      constraints.gridx = 2;
      constraints.gridy = 1;
      constraints.weightx = 0;
      constraints.weighty = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(0, 0, 12, 12 );                  // top, left, bottom, right padding
      buttonsPanel.add(label, constraints);
      
      label = new JLabel(battery.getStatusString());
      constraints.gridx = 3;
      constraints.gridy = 1;
      constraints.weightx = 0;
      constraints.weighty = 0;
      constraints.gridwidth = 2;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(0, 0, 12, 12 );                  // top, left, bottom, right padding
      buttonsPanel.add(label, constraints);
      
      label = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_AGE_LABEL"));
      constraints.gridx = 1;
      constraints.gridy = 2;
      constraints.weightx = 0;
      constraints.weighty = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(0, 0, 12, 12 );                  // top, left, bottom, right padding
      buttonsPanel.add(label, constraints);
      
      label = new JLabel(battery.getBatteryAgeString());
      constraints.gridx = 2;
      constraints.gridy = 2;
      constraints.weightx = 0;
      constraints.weighty = 0;
      constraints.gridwidth = 2;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(0, 0, 12, 12 );                  // top, left, bottom, right padding
      buttonsPanel.add(label, constraints);
      
      label = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_REPLACEMENT_LABEL"));
      constraints.gridx = 1;
      constraints.gridy = 3;
      constraints.weightx = 0;
      constraints.weighty = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(0, 0, 12, 12 );                  // top, left, bottom, right padding
      buttonsPanel.add(label, constraints);
      
      label = new JLabel(battery.getBatteryLifeRemainingString());
      constraints.gridx = 2;
      constraints.gridy = 3;
      constraints.weightx = 0;
      constraints.weighty = 0;
      constraints.gridwidth = 2;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(0, 0, 12, 12 );                  // top, left, bottom, right padding
      buttonsPanel.add(label, constraints);
      
      // The button spans rows 2 and 3 and is the only component with horizontal weight, so extra
      // width goes to column 4 and the NORTHEAST anchor pushes the button to the right edge.
      constraints.gridx = 4;
      constraints.gridy = 2;
      constraints.weightx = 1;
      constraints.weighty = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 2;
      constraints.anchor = GridBagConstraints.NORTHEAST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(0, 0, 0, 0);                  // top, left, bottom, right padding
      buttonsPanel.add(button, constraints);

      return buttonsPanel;
   }
   
}
