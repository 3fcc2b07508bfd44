/*
 * Modal dialog, opened from the auto-configuration wizard, that lets the user pick a volume usage
 * and writes the result back into an AutoConfigCustomizePanel. The constructor stacks a
 * VolumeUsagePanel above a row of OK, Cancel and Help buttons, and binds F1 and the Help button to
 * the wizard's help broker when there is one. On OK, actionPerformed reads the chosen type from
 * the usage panel and gets a segment size and a cache read-ahead flag for it. It stores them in
 * the customize panel's fields, updates that panel's three labels, has it rebuild its drive type
 * characteristic string, and closes. Cancel closes without touching the customize panel.
 */
package zaltevo.v1125api15.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.volume.VolumeUsagePanel;
import zaltevo.v1125api15.sam.volume.VolumeUtils;
import zaltevo.v1125api15.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

//---------------------------------------------------------------
// A dialog used for Volume Usage changes.
//---------------------------------------------------------------
class ChangeVolumeUsageDialog extends ParentModalDialog
   implements ActionListener
{

   // Help string values
   private static final String HELP_CHANGE_IO_TYPE = "GUID-206BD4BA-189B-446B-BFA0-40001C3F5CDA";
   /**
    * Divisor that turns a segment size into the number shown beside the KB unit string, e.g.
    * 131072 / 1024 = 128; integer division drops any remainder, so 1536 would show as 1.
    */
   static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;
   JButton m_OKButton;
   JButton m_CancelButton;
   /**
    * Panel that receives the chosen usage: actionPerformed writes its m_CharacteristicType,
    * m_SegmentSizeForTemplate and m_IsReadAhead fields and the labels that show them.
    */
   AutoConfigCustomizePanel m_CustomizePanel;
   VolumeUsagePanel m_VolumeUsagePanel;
   /**
    * Same facade object as the wizard's; VolumeUtils uses it to look up the segment size and
    * read-ahead for the predefined usages.
    */
   StorageArrayFacade m_Facade;
   AutoConfigWizard m_Parent;

      /**
       * The parent must already hold its facade, since both m_Facade and the VolumeUsagePanel take
       * it from parent.m_Facade, and customizePanel must be non-null because its drive media type
       * is read here.
       */
      public ChangeVolumeUsageDialog(AutoConfigWizard parent, AutoConfigCustomizePanel customizePanel)
   {
      super(parent);
      m_Parent = parent;
      m_Facade = parent.m_Facade;
      m_CustomizePanel = customizePanel;
      if (Trace.isTracing(82))
         Trace.println(82, "inside ChangeVolumeUsageDialog");

      setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));
      // the main panel to contain the other panels
      getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
      getContentPane().add(Box.createHorizontalStrut(20));
      getContentPane().add(Box.createVerticalStrut(20));
      boolean supports4KSegmentSize = false;
      // 4K segment size is offered only for drive media type 3
      if ( customizePanel.getDriveMediaType() == 3 )
      {
         supports4KSegmentSize = true;
      }
      // The 4K flag is fixed when the dialog is built, so a later change of drive media type in
      // the customize panel is only reflected in a newly built dialog.
      m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade, supports4KSegmentSize);
      Box verticalBox = Box.createVerticalBox();
      verticalBox.add(m_VolumeUsagePanel);
      verticalBox.add(Box.createHorizontalGlue());
      getContentPane().add(verticalBox);
      // for the buttons at the bottom
      JPanel buttonsPanel = new JPanel();
      buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
      getContentPane().add( "South", buttonsPanel);
      
      // OK Button
      m_OKButton = new JButton();
      m_OKButton.setText(Resource.getString("OK_BUTTON"));
      m_OKButton.setEnabled(true);
      buttonsPanel.add(m_OKButton);
      
      // Cancel Button
      m_CancelButton = new JButton();
      m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
      buttonsPanel.add(m_CancelButton);
      
      // Help Button
      final JButton helpButton = new JButton();
      helpButton.setText(Resource.getString("HELP_BUTTON"));
      helpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));
      /* enable F1 and help button */
      if (m_Parent.m_HelpBroker != null)
      {
         // F1 anywhere in the dialog and a click on the Help button both open the same help topic.
         m_Parent.m_HelpBroker.enableHelpKey(getRootPane(), HELP_CHANGE_IO_TYPE, null);
         m_Parent.m_HelpBroker.enableHelpOnButton(helpButton, HELP_CHANGE_IO_TYPE, null);
         CSH.setHelpIDString(helpButton, HELP_CHANGE_IO_TYPE);
      }
      // The Help button is added even without a help broker; it is not registered with this
      // dialog's listener, so in that case clicking it does nothing.
      buttonsPanel.add(helpButton);
      m_OKButton.addActionListener(this);
      m_CancelButton.addActionListener(this);
      verticalBox = Box.createVerticalBox();
      verticalBox.add(Box.createVerticalStrut(20));
      // Adding buttonsPanel here moves it out of the content pane, because an AWT component has
      // only one parent, so the buttons end up in this box below a 20-pixel gap.
      verticalBox.add(buttonsPanel);
      verticalBox.add(Box.createHorizontalGlue());
      getContentPane().add(verticalBox);
      getContentPane().add(Box.createVerticalStrut(20));
      // Sizing runs last so the preferred size covers every component added above.
      setSize(getPreferredSize());
   }//--------------------------------------------------------------------- end of the constructor

   /**
    * implementation of the ActionListener interface
    */
   @Override
   public void actionPerformed(ActionEvent event)
   {
      Object object = event.getSource();
      // oneValue is reused, first for the characteristic label and then for the read-ahead label;
      // twoValues holds the KB number and the unit string for the segment size label.
      Object[] oneValue = new Object[1];
      Object[] twoValues = new Object[2];
      int characteristicType = 0;
      // Cancel closes without changing any field or label of the customize panel.
      if (object == m_CancelButton)
         super.closeWindow();
      else if (object == m_OKButton)
      {
         characteristicType = m_VolumeUsagePanel.getCharacteristicType();
         // Each case sets three pairs on the customize panel: the characteristic type string and
         // its label, the segment size and its label, and the read-ahead flag and its label. Cases
         // 1 to 3 take their values from VolumeUtils, and case 4 takes what the user entered.
         switch (characteristicType)
         {
            case 1:
               m_CustomizePanel.m_CharacteristicType = Resource.getString("FILE_SYSTEM");
               oneValue[0] = m_CustomizePanel.m_CharacteristicType;
               m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString
                  ("IO_CHARACTERISTIC_TYPE_LABEL"), oneValue));
               // The usage code passed to VolumeUtils is not the panel's type number: panel type 1
               // is looked up as 3, 2 as 2, and 3 as 1.
               m_CustomizePanel.m_SegmentSizeForTemplate =  
                  VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                     3);
               // If VolumeUtils returns 65536, the label shows 64 with the KB unit string.
               twoValues[0] = new Integer((m_CustomizePanel.m_SegmentSizeForTemplate)/
                  SEGMENT_SIZE_DIVISOR_MULTIPLIER);
               twoValues[1] = Resource.getString("CAPACITY_UNITS_KB");
               m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString
                  ("SEGMENT_SIZE_VALUE_LABEL"), twoValues));
               m_CustomizePanel.m_IsReadAhead = VolumeUtils.
                  getCacheReadAheadForVolumeUsage(m_Facade, 
                     3);
               if (m_CustomizePanel.m_IsReadAhead)
                  oneValue[0] = Resource.getString("ENABLED");
               else
                  oneValue[0] = Resource.getString("DISABLED");
               m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString
                  ("CACHE_READ_AHEAD_PREFETCH_LABEL"), oneValue));
               break;
   
            case 2:
               m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");
               oneValue[0] = m_CustomizePanel.m_CharacteristicType;
               m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString
                  ("IO_CHARACTERISTIC_TYPE_LABEL"), oneValue));
               m_CustomizePanel.m_SegmentSizeForTemplate = 
                  VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                     2);
               twoValues[0] = new Integer((m_CustomizePanel.m_SegmentSizeForTemplate)/
                  SEGMENT_SIZE_DIVISOR_MULTIPLIER);
               twoValues[1] = Resource.getString("CAPACITY_UNITS_KB");
               m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString
                  ("SEGMENT_SIZE_VALUE_LABEL"), twoValues));
               m_CustomizePanel.m_IsReadAhead = VolumeUtils.
               getCacheReadAheadForVolumeUsage(m_Facade, 2);
               if (m_CustomizePanel.m_IsReadAhead)
                  oneValue[0] = Resource.getString("ENABLED");
               else
                  oneValue[0] = Resource.getString("DISABLED");
               m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString
                  ("CACHE_READ_AHEAD_PREFETCH_LABEL"), oneValue));
               break;
               
            case 3:
               m_CustomizePanel.m_CharacteristicType = Resource.getString("MULTIMEDIA");
               oneValue[0] = m_CustomizePanel.m_CharacteristicType;
               m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString
                  ("IO_CHARACTERISTIC_TYPE_LABEL"), oneValue));
               m_CustomizePanel.m_SegmentSizeForTemplate = 
                  VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                     1);
               twoValues[0] = new Integer((m_CustomizePanel.m_SegmentSizeForTemplate)/
                  SEGMENT_SIZE_DIVISOR_MULTIPLIER);
               twoValues[1] = Resource.getString("CAPACITY_UNITS_KB");
               m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString
                  ("SEGMENT_SIZE_VALUE_LABEL"), twoValues));
               m_CustomizePanel.m_IsReadAhead = VolumeUtils.
                  getCacheReadAheadForVolumeUsage(m_Facade, 
                     1);
               if (m_CustomizePanel.m_IsReadAhead)
                  oneValue[0] = Resource.getString("ENABLED");
               else
                  oneValue[0] = Resource.getString("DISABLED");
               m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString
                  ("CACHE_READ_AHEAD_PREFETCH_LABEL"), oneValue));
               break;
               
            case 4:
               m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");
               oneValue[0] = m_CustomizePanel.m_CharacteristicType;
               m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString
                  ("IO_CHARACTERISTIC_TYPE_LABEL"), oneValue));
               // Custom usage takes the segment size and the read-ahead flag straight from the
               // usage panel's controls rather than from the facade.
               m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
               twoValues[0] = new Integer((m_CustomizePanel.m_SegmentSizeForTemplate)/
                  SEGMENT_SIZE_DIVISOR_MULTIPLIER);
               twoValues[1] = Resource.getString("CAPACITY_UNITS_KB");
               m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString
                  ("SEGMENT_SIZE_VALUE_LABEL"), twoValues));
               m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();
               if (m_CustomizePanel.m_IsReadAhead)
                  oneValue[0] = Resource.getString("ENABLED");
               else
                  oneValue[0] = Resource.getString("DISABLED");
               m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString
                  ("CACHE_READ_AHEAD_PREFETCH_LABEL"), oneValue));
               break;
               
            // Any other type number changes no field or label, yet the code after the switch still
            // rebuilds the characteristic string and closes the dialog.
            default:
               break;
         }   // end of the switch
         // reset driveTypeCharacteristicString as the IO Type changes
         m_CustomizePanel.setupDriveTypeCharacteristicString();
         // close the dialog
         super.closeWindow();
      }
   }   // ------------------------------------------- end of the actionListener for the two buttons

}   // ------------------------------------------------------------ end of the ChangeVolumeUsageDialog
