/*
 * Shows a warning dialog that asks the user to confirm resetting one controller, with OK, Cancel
 * and Help buttons. setUpGUI reads the given controller's slot to decide which of the two reset
 * flags is set. It then builds an icon-and-text panel above a button panel, packs the dialog, and
 * resizes the text area and the dialog from the packed size. Cancel and OK both close the dialog
 * by posting a window-closing event; OK then passes the flags to a ResetCntrlProgressDialog and
 * starts it. If a help broker is given, the help key and the Help button both open the same help
 * topic.
 */
package zaltevo.v1153api1.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ResetCtlDialog extends ParentModalDialog implements ActionListener {
  
  private static final String HELP_RESETTING_CONTROLLER      = "GUID-D604510D-D004-4C9D-BCAF-A61C02F32F07";

  private static final String BLANK_STRING = "";
  
  private Window m_ParentWindow = null;
  private StorageArrayFacade m_Facade = null;
  private ControllerInfo m_Controller = null;
  private HelpBroker m_HelpBroker = null;
  
  private JButton m_OKButton;
  private JButton m_CancelCloseButton;
  private JButton m_HelpButton;
  
  /**
   * Controller A is selected by default; setUpGUI changes this only when a controller in slot 2 is
   * passed.
   */
  private boolean m_ResetControllerA = true;
  private boolean m_ResetControllerB = false;
  
  public ResetCtlDialog( Window parent, StorageArrayFacade facade, ControllerInfo controller, HelpBroker helpBroker){
    super( parent );
    m_ParentWindow = parent;
    m_Facade = facade;
    m_Controller = controller;
    m_HelpBroker = helpBroker;
    setUpGUI();
  }
  
  private void setUpGUI(){
    // constraints for top level (dialog)
    GridBagLayout topGBL = new GridBagLayout();

    // constraints
    Insets warningIconLabelInsets = new Insets(15,15,0,5);
    GridBagLayout iconTextPanelLayout = new GridBagLayout();
    Insets textAreaInsets = new Insets(15,15,0,15);
    // Overwritten with the packed size after pack(), so this first value never affects sizing.
    Dimension messageBoxDim = this.getSize();
    int iconWidthAndInsets = 0;
    int buttonHeightAndInsets = 0;
    // slot 1 is controller A, slot 2 is controller B
    String currentlySelectedController = ControllerInfo.getControllerSlotName(1);
    
    this.getContentPane().setLayout(topGBL);
    this.setVisible(false);
    this.setResizable(false);
    // Replaced later by pack() and by the final setSize calls.
    this.setSize(350, 200);
    
    // A null controller, or one in a slot other than 1 or 2, keeps controller A selected along
    // with the slot-1 name used in the text and the title.
    if( ((m_Controller != null) && (m_Controller.getLocationInfo().getSlot()) == 2) ) {
      m_ResetControllerA = false;
      m_ResetControllerB = true;
      currentlySelectedController = m_Controller.getControllerSlotName();
    } else if( (m_Controller != null) && (m_Controller.getLocationInfo().getSlot() == 1) ){
      m_ResetControllerA = true;
      m_ResetControllerB = false;
      currentlySelectedController = m_Controller.getControllerSlotName();
    }

    //  Icon and message panel.
    JPanel iconTextPanel = new JPanel();
    iconTextPanel.setLayout( iconTextPanelLayout);
    iconTextPanel.setBounds( 0, 0, 350, 50);
    
    JLabel warningIconLabel = new JLabel();
    warningIconLabel.setText( BLANK_STRING );
    warningIconLabel.setIcon( UIManager.getIcon( "OptionPane.warningIcon" ));
    {
      GridBagConstraints gbc = new GridBagConstraints();
      // RELATIVE puts the icon and the text side by side in one row; the text's REMAINDER
      // gridwidth ends that row.
      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.weightx = 0;
      gbc.weighty = 1;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.insets = warningIconLabelInsets;    
      iconTextPanelLayout.setConstraints( warningIconLabel, gbc);
      iconTextPanel.add( warningIconLabel);
    }
    
    // The chosen controller's slot name is filled into the placeholder of the warning message.
    TextAreaNoFocus warningText = new TextAreaNoFocus( iconTextPanel.getBackground(), 
            MessageFormat.format( Resource.getString("RESET_CONTROLLER_WARNING_MSG"), 
                                  new Object[] { currentlySelectedController } ) );
    warningText.setSize( 260, 100 );
    // Using the preferred size as the minimum stops GridBagLayout from collapsing the text area
    // when space is short.
    warningText.setMinimumSize( warningText.getPreferredSize() );

    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.insets = textAreaInsets;    
      iconTextPanelLayout.setConstraints( warningText, gbc);
      iconTextPanel.add( warningText);
    }
    
    //add the icon and message panel to topmost gridbag
    GridBagConstraints topgbc = new GridBagConstraints();
    topgbc.anchor = GridBagConstraints.NORTH;
    topgbc.gridwidth = GridBagConstraints.REMAINDER;
    topGBL.setConstraints( iconTextPanel, topgbc);
    this.getContentPane().add( iconTextPanel);
    
    // Buttons panel
    JPanel buttonsPanel = new JPanel();
    buttonsPanel.setLayout(new FlowLayout( FlowLayout.CENTER, 20, 12 ));
    
    // OK button 
    m_OKButton = new JButton();
    m_OKButton.setText(Resource.getGlobalString("OK"));
    buttonsPanel.add(m_OKButton);
    // Only OK and Cancel are routed to actionPerformed; the Help button has no listener here, so
    // its action comes only from the help broker.
    m_OKButton.addActionListener( this );
    
    // CANCEL_CLOSE button
    m_CancelCloseButton = new JButton();
    m_CancelCloseButton.setText( Resource.getGlobalString("CANCEL"));
    buttonsPanel.add(m_CancelCloseButton);
    m_CancelCloseButton.addActionListener( this );
    
    // Help button
    m_HelpButton = new JButton();
    m_HelpButton.setText( Resource.getGlobalString("HELP") );
    m_HelpButton.setMnemonic( Resource.getChar("HELP_MNEMONIC") );
    buttonsPanel.add( m_HelpButton );
    
    // With no broker, the Help button is still shown but nothing in this class reacts to it.
    if(  m_HelpBroker != null ){
      m_HelpBroker.enableHelpKey( getRootPane(), HELP_RESETTING_CONTROLLER, null);
      m_HelpBroker.enableHelpOnButton( m_HelpButton, HELP_RESETTING_CONTROLLER, null);
    }
    
    // add the buttons panel to topmost gridbag
    topgbc = new GridBagConstraints();
    topgbc.insets = new Insets(4,4,4,4);
    topgbc.anchor = GridBagConstraints.SOUTH;
    topgbc.gridwidth = GridBagConstraints.REMAINDER;
    topGBL.setConstraints(buttonsPanel, topgbc);
    this.getContentPane().add( buttonsPanel );
    // Packing first gives real component sizes, which the size arithmetic below depends on.
    pack();
    
    // on resize of dialog, the height and width need to be calculated. So just use pack() first.
    // Then for the height, we need to set a minimum height that is always visible.
    messageBoxDim = this.getSize(); 
    
    // this is just the width of the icon for this dialog
    if( warningIconLabel != null && warningIconLabel.getIcon() != null ) {
        // Adds the icon width and its left and right insets; for example, a 32 px icon gives 32 +
        // 15 + 5 = 52, and the text insets then bring the total to 82.
        iconWidthAndInsets += warningIconLabel.getPreferredSize().width;
        iconWidthAndInsets += warningIconLabelInsets.left;
        iconWidthAndInsets += warningIconLabelInsets.right;
    }

    // add the horizontal insets of the text area
    iconWidthAndInsets += textAreaInsets.left;
    iconWidthAndInsets += textAreaInsets.right;
    Rectangle textAreaBounds = warningText.getBounds();

    // add the vertical insets of the text area
    buttonHeightAndInsets += textAreaInsets.top;
    buttonHeightAndInsets += textAreaInsets.bottom;
    
    // add in the buttons panel height
    buttonHeightAndInsets += buttonsPanel.getPreferredSize().height;
    
    // set the text area bounds
    textAreaBounds.height = messageBoxDim.height - buttonHeightAndInsets;
    textAreaBounds.width =  messageBoxDim.width - iconWidthAndInsets;
    warningText.setBounds( textAreaBounds );
    
    // make sure height is a minimum of 100
    if( this.getPreferredSize().height < 100 ) {
        this.setSize( this.getPreferredSize().width, 105 );
    } else {
        this.setSize( this.getPreferredSize().width, this.getPreferredSize().height + 5 );
    }

    setTitle( MessageFormat.format( Resource.getString("RESET_SELECTION_TITLE_BAR"), 
                                    new Object[] { currentlySelectedController } ) );



    // Focus starts on Cancel rather than on OK.
    setInitialFocusTo( m_CancelCloseButton );
  }//end setUpGUI()
  
  public void actionPerformed( ActionEvent ae ) {
    Object source=ae.getSource(); 
    if ( source==m_CancelCloseButton ) {
      Trace.println( 60, "Cancel button is selected" );
      // Closing through a WINDOW_CLOSING event runs the dialog's normal close handling, the same
      // as the window's own close control.
      dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }else if ( source==m_OKButton ) {
      Trace.println( 60, "Starting Reset cntrl Progress dialog Reset A?:" + m_ResetControllerA + " Reset B?:" + m_ResetControllerB );
      // The confirmation dialog closes before the progress dialog starts the background reset, and
      // the flags set in setUpGUI decide which controller is reset.
      dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
      new ResetCntrlProgressDialog( m_ParentWindow, m_Facade, m_ResetControllerA, m_ResetControllerB ).setVisible(true);
    }
  }
}
