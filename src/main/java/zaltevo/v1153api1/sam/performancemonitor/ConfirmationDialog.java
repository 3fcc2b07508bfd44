package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

public class ConfirmationDialog extends ParentModalDialogV2
{
  /***********************************************************************************************
   * Constants
   */
  private static final int GAP = 10;
  
  /***********************************************************************************************
   * Data
   */
  private boolean m_DoNotDisplayAgain = false;
  private String m_InformationMessage;
  private Icon m_Icon;
  
  /***********************************************************************************************
   * ConfirmationDialog - Creates and shows the confirmation dialog.
   *
   * @param parent Owner of this dialog
   * @param facade Storage array facade
   * @param title Title
   * @param labelText information message
   * @param icon icon
   * @param buttonOptions Which buttons should be displayed
   */
  public ConfirmationDialog( Window parent, 
                              StorageArrayFacade facade,
                              String title, 
                              String labelText, 
                              Icon icon,
                              DialogPanel.ButtonOption buttonOptions)
  {
    super(parent, buttonOptions, null);
    
    //Set the default values
    m_InformationMessage = labelText;
    m_Icon = icon;
    
    // Set the dialog title
    setTitle(title);
    
    // Set up the content of the dialog    
    initializeComponents();
    
    // Set the preferred size of the dialog
    setSize(getPreferredSize());
  }
  
  
  /***********************************************************************************************
   * Get the status of the "Do Not Display Again" checkbox
   * 
   * @return true if the checkbox is checked, false otherwise
   */
  public boolean getDoNotDisplayValue()
  {
    return m_DoNotDisplayAgain;
  }
  
  
  /***********************************************************************************************
   * Set up the dialog box, components and listeners
   *
   */
  private void initializeComponents()
  {
    ContentPanel inputPanel = new ContentPanel();

    // Create the components
    JLabel graphicsLabel = new JLabel("");
    graphicsLabel.setIcon(m_Icon);
    JCheckBox doNotDisplayCheckBox = new JCheckBox();
    JLabel confirmText = new JLabel(m_InformationMessage);
    confirmText.setOpaque(false);
    
    QuickHelpLabel nameQHLabel = new QuickHelpLabel(
      Resource.getString("DO_NOT_DISPLAY_LABEL_HELP"));
    
    // Set the mnemonics and initial values
    doNotDisplayCheckBox.setText(Resource.getString("DO_NOT_DISPLAY_LABEL"));
    doNotDisplayCheckBox.setSelected(m_DoNotDisplayAgain);
    doNotDisplayCheckBox.setMnemonic(Resource.getChar("DO_NOT_DISPLAY_LABEL_MNEMONIC"));
    GroupLayout layout = new GroupLayout(inputPanel);
    inputPanel.setLayout(layout);
    layout.setAutoCreateGaps(true);
    
    // Create the horizontal group sizing for a component-labelcomponent layout
    layout.setHorizontalGroup(layout.createParallelGroup()
      .addGroup(layout.createSequentialGroup()
              .addComponent(graphicsLabel)
              .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
      .addGroup(layout.createParallelGroup()
              .addComponent(confirmText)
              .addGap(GAP)
              .addGroup(layout.createSequentialGroup()
              .addComponent(doNotDisplayCheckBox)
              .addComponent(nameQHLabel))
      )));
    
    // Create the vertical group sizing for a component-labelcomponent layout
    layout.setVerticalGroup(layout.createSequentialGroup()
     .addGroup(layout.createParallelGroup()
                .addComponent(graphicsLabel)
                .addGroup(layout.createSequentialGroup()
                .addComponent(confirmText)
                .addGap(GAP)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(doNotDisplayCheckBox)
                .addComponent(nameQHLabel)))));

    doNotDisplayCheckBox.addItemListener(
         new ItemListener()
         {
           // Implementation of the abstract method
           public void itemStateChanged(ItemEvent event)
           {
             if (event.getStateChange() == ItemEvent.SELECTED)
             {
               m_DoNotDisplayAgain = true;
             }
             else
             {
               m_DoNotDisplayAgain = false;
             }
           }//-----------------------------------------------------------------------------------
      });      
    // Set the content panel for this dialog
    setContentPanel(inputPanel);
    setVisible(true);
  }
}
