package zaltevo.v1084api04.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The intro card for the auto configuration wizard.  This card shows the intro picture with a brief description of what to expect.  This
 * card will never change and contains no updatable information.
 *
 */
class AutoConfigIntroCard extends javax.swing.JPanel implements UserInterfaceConstants
{    
   /**  Holds a reference to the wizard's main frame. */
   private AutoConfigWizard m_AutoConfigWizard = null;

   /**  Constructor sets up this card and main frame reference. */
   AutoConfigIntroCard(AutoConfigWizard autoConfigWizard)
   {
      JPanel introPanel = new JPanel();
      JPanel textPanel_ = new JPanel();
      JLabel iconPicture_ = new JLabel();
      TextAreaNoFocus introText_ = new TextAreaNoFocus(introPanel.getBackground(), Resource.getString("AUTO_CONFIG_INTRO_CARD_TEXT"));
      
      m_AutoConfigWizard = autoConfigWizard;
      
      this.setLayout(new BorderLayout());
      introPanel.setLayout(new GridBagLayout());
      textPanel_.setLayout(new GridBagLayout());
      
      GridBagConstraints gridBagConstraints = null;
      
      // Set the picture up.
      iconPicture_.setIcon(Resource.getIcon(getClass(), "AUTO_CONFIG_INTRO_ICON"));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 0.0;
      gridBagConstraints.weighty = 0.00;
      gridBagConstraints.insets = new Insets(150,0,0,12);

      introPanel.add(iconPicture_, gridBagConstraints);         
      
      // Set the intro text up.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.00;

      textPanel_.add(introText_, gridBagConstraints);         

      // Create the quick help button, which references the wizard index into the help, only if the help broker exists.
      if (m_AutoConfigWizard.m_HelpBroker != null)
      {
         QuickHelpButton quickHelpButton_ = new QuickHelpButton(Resource.getString("QUICK_HELP_INTRO_CARD_JBUTTON_LABEL"), "fa_volgroupvolhotspare", m_AutoConfigWizard.m_HelpBroker);
         quickHelpButton_.setEnabled(true);
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
         gridBagConstraints.anchor = GridBagConstraints.WEST;
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 1;
         gridBagConstraints.weightx = 0.0;
         gridBagConstraints.weighty = 0.00;
         gridBagConstraints.insets = new Insets(12,0,0,0);

         textPanel_.add(quickHelpButton_, gridBagConstraints);      
      }
         
     
      // This sets up the introPanel, with or without the help broker.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = new Insets(12,0,0,0);

      introPanel.add(textPanel_, gridBagConstraints);
     
      // Add the introPanel to this
      this.add(introPanel, BorderLayout.NORTH);
   }
   
}
