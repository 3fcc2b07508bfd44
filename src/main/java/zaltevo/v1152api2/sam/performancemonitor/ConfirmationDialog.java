/*
 * Shows a dialog with an icon, a message, a "do not display again" check box and a quick-help
 * label, and tells the caller whether the box was checked. The constructor stores the message and
 * icon, then builds the layout, installs it and makes the dialog visible, so all setup happens
 * during construction. An item listener keeps a boolean field in step with the check box, and
 * callers read that field through getDoNotDisplayValue.
 */
package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.QuickHelpLabel;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.ParentModalDialogV2;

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
    //For inter component spacing
    private static final int GAP = 10;

    /**
     * Mirrors the check box: false until the user selects it, then rewritten on every state change
     * by the listener added in initializeComponents.
     */
    private boolean m_DoNotDisplayAgain = false;
    private String  m_InformationMessage;
    private Icon  m_Icon; 

    /**
     * Constructor
     *
     * @param parent     The parent Window.
     */
    public ConfirmationDialog(Window parent, StorageArrayFacade facade, String title, String labelText, Icon icon, DialogPanel.ButtonOption option)
    {
        super(parent, option, null);        
        m_InformationMessage = labelText; 
        m_Icon = icon;
        setTitle(title);
        // Must follow the two assignments above, because the labels are built from
        // m_InformationMessage and m_Icon; calling it earlier would build them from null.
        initializeComponents();
        // Takes the size from the preferred size that the content panel installed by
        // initializeComponents produces.
        setSize(getPreferredSize());
    }

    /**
     * Returns the last check box state recorded by the listener, or false if the user never
     * selected it.
     */
    public boolean getDoNotDisplayValue()
    {
      return m_DoNotDisplayAgain;   
    }
    
    private void initializeComponents()
    {
        // Create the main content panel
        ContentPanel inputPanel = new ContentPanel();
        // Empty text makes the label show only the icon; a null icon leaves it blank.
        JLabel graphicsLabel = new javax.swing.JLabel("");
        graphicsLabel.setIcon(m_Icon);           
        JCheckBox doNotDisplayCheckBox = new javax.swing.JCheckBox();  
        JLabel confirmText = new javax.swing.JLabel(m_InformationMessage);        
        confirmText.setOpaque(false);        
                                                  
        // The help text, check box caption and mnemonic are all looked up by key in Resource.
        QuickHelpLabel nameQHLabel = new QuickHelpLabel(
                Resource.getString("DO_NOT_DISPLAY_LABEL_HELP"));      
        
        doNotDisplayCheckBox.setText(Resource.getString("DO_NOT_DISPLAY_LABEL"));
        // Starts unchecked, because m_DoNotDisplayAgain still holds its initial false when this
        // runs.
        doNotDisplayCheckBox.setSelected(m_DoNotDisplayAgain);
        doNotDisplayCheckBox.setMnemonic(Resource.getChar("DO_NOT_DISPLAY_LABEL_MNEMONIC"));
        
        GroupLayout layout = new javax.swing.GroupLayout(inputPanel);
        inputPanel.setLayout(layout);       
        // Adds default spacing between neighbouring components on top of the explicit GAP and
        // UNRELATED gaps.
        layout.setAutoCreateGaps(true); 
    
        // Horizontally the icon comes first, then an unrelated-size gap, then a column with the
        // message above a row holding the check box and help label.
        layout.setHorizontalGroup(
                    layout.createParallelGroup().addGroup(
                            layout.createSequentialGroup().
                                   addComponent(graphicsLabel).
                                   addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                                   addGroup(
                                           layout.createParallelGroup().
                                                  addComponent(confirmText).addGap(GAP).
                                                  addGroup(
                                                          layout.createSequentialGroup().
                                                                 addComponent(doNotDisplayCheckBox).
                                                                 addComponent(nameQHLabel)))));
        // Vertically the icon sits beside that column, which stacks the message, a gap of GAP
        // pixels, and the check box and help label centred on each other.
        layout.setVerticalGroup(
                layout.createSequentialGroup().addGroup(
                         layout.createParallelGroup().
                                addComponent(graphicsLabel).
                                addGroup(
                                        layout.createSequentialGroup().
                                               addComponent(confirmText).addGap(GAP).                                                                                                                   
                                               addGroup(  layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).                                                                                                                          
                                                                 addComponent(doNotDisplayCheckBox).
                                                                 addComponent(nameQHLabel)))));
                                                                   
        
        // Track the "do not display again" choice
        doNotDisplayCheckBox.addItemListener(new ItemListener(){
              @Override
              public void itemStateChanged(ItemEvent event)
              {
                  // Any other state change clears the flag, so after each toggle the field matches
                  // the box.
                  if (event.getStateChange() == ItemEvent.SELECTED)
                  {
                      m_DoNotDisplayAgain = true;
                  }
                  else
                  {
                      m_DoNotDisplayAgain = false;
                  }
              }
          });
        
        // The panel must be installed before the dialog is made visible so that it is what the
        // dialog shows.
        setContentPanel(inputPanel);
        setVisible(true);
    }
}
