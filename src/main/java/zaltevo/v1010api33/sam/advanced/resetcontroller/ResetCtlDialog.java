package zaltevo.v1010api33.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.ControllerInfo;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.shared.ParentModalDialog;
import zaltevo.v1010api33.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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

/**
 *
 * Class ResetCtlDialog 
 *
 * Dialog for confirming the reset of controller A or B.
 */

public class ResetCtlDialog extends ParentModalDialog implements ActionListener {
  
    private static final String BLANK_STRING = "";



    /**
     * Constructs a dialog of this class.
     *
     * @param parentDialog The parent dialog of this class.
     * @param stgArrayFacade the StorageArrayFacade of the array
     * @param controlInfo the controller to reset, may be null
     * @param helpBroker the HelpBroker used to register help keys, may be null
     *
     */
    public ResetCtlDialog( Window parentDialog, StorageArrayFacade stgArrayFacade,
        ControllerInfo controlInfo, HelpBroker helpBroker) {
        // on base class
        super( parentDialog );
        
        // Set local variables from the passed in parameters.
        //
        m_ParentWindow = parentDialog;
        m_Facade = stgArrayFacade;
        m_Controller = controlInfo;
        m_HelpBroker = helpBroker;

        // Now build the gui, and initialize any data.
        //
        setUpGUI();
        
    }
    
    /**
     * Set up the Gui.
     */
    private void setUpGUI() {

        // First create Gui objects used more than once
        //
        GridBagLayout gbLayout = new GridBagLayout();
        GridBagConstraints gbConstraints;
        
        Insets masterInsets = new Insets( 15,15,0,5 );
        
        JLabel jlabel;
        
        // now create objects used only once, and populate
        // the GUI.
        JPanel jPanelTop;
        GridBagLayout panelLayout = new GridBagLayout();
        GridBagConstraints gbConstraintsRoot;
        Insets insets = new Insets( 15,15,0,15 );
        
        int centerWidth = 0;
        int centerHeight = 0;
        
        Dimension panelSize = getSize();
        String controllerSlot = ControllerInfo.getControllerSlotName(1);
        
        // Setup ParentModalDialog
        //
        getContentPane().setLayout( gbLayout );
        setVisible( false );
        setResizable( false );
        setSize( 350, 200 );
    
        // select the controller
        if ((m_Controller != null) && 
            (m_Controller.getLocationInfo().getSlot() == 2)) {
            
                m_ResetControllerA = false;
                m_ResetControllerB = true;
                controllerSlot = m_Controller.getControllerSlotName();
                
        } else if ((m_Controller != null) && 
            (m_Controller.getLocationInfo().getSlot() == 1)) {
                
                m_ResetControllerA = true;
                m_ResetControllerB = false;
                controllerSlot = m_Controller.getControllerSlotName();
        }
        
     
        // Create the top panel of the dialog
        //
        jPanelTop = new JPanel();
        jPanelTop.setLayout(panelLayout);
        jPanelTop.setBounds(0, 0, 350, 50);
     
        // Create the Warning Icon object
        //
        jlabel = new JLabel();
        jlabel.setText(BLANK_STRING);
        jlabel.setIcon(UIManager.getIcon( "OptionPane.warningIcon" ) );
        
        // Lay the Warning Icon object out
        //
        gbConstraints = new GridBagConstraints();
        gbConstraints.gridx = GridBagConstraints.RELATIVE;
        gbConstraints.weightx = 0.0;
        gbConstraints.weighty = 1.0;
        gbConstraints.anchor = GridBagConstraints.CENTER;
        gbConstraints.insets = masterInsets;
        panelLayout.setConstraints(jlabel, gbConstraints);
        jPanelTop.add(jlabel);
        
        // Now create a text area for the message.
        //
        TextAreaNoFocus reasonArea =
            new TextAreaNoFocus(
                jPanelTop.getBackground(),
                MessageFormat.format(
                    Resource.getString( "RESET_CONTROLLER_WARNING_MSG" ),
                        new Object[] { controllerSlot } ) );
        reasonArea.setSize(260,100);
        reasonArea.setFont(new Font("SansSerif", Font.PLAIN, 12 ));
        reasonArea.setMinimumSize(reasonArea.getPreferredSize());
            
        // Lay the text  area for the extended message
        //
        gbConstraints = new GridBagConstraints();
        gbConstraints.gridx = GridBagConstraints.RELATIVE;
        gbConstraints.weightx = 1.0;
        gbConstraints.weighty = 1.0;
        gbConstraints.fill = GridBagConstraints.BOTH;
        gbConstraints.anchor = GridBagConstraints.WEST;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.insets = insets;
        panelLayout.setConstraints(reasonArea, gbConstraints);
        jPanelTop.add(reasonArea);

        // Lay the overall Panel out
        //
        gbConstraintsRoot = new GridBagConstraints();
        gbConstraintsRoot.anchor = GridBagConstraints.NORTH;
        gbConstraintsRoot.gridwidth = GridBagConstraints.REMAINDER;
        gbLayout.setConstraints(jPanelTop, gbConstraintsRoot);
        getContentPane().add(jPanelTop);
        
        // lay out buttons
        JPanel buttonPanel = new JPanel();
        
        // Put buttons in their own FlowLayout panel, so they don't
        // expand in total size.
        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ));
        
        // OK Button....
        //
        m_OKButton = new JButton();
        m_OKButton.setText( Resource.getGlobalString( "OK" ));
        
        buttonPanel.add( m_OKButton );
        m_OKButton.addActionListener(this);
        
        // Cancel Button....
        //
        m_CancelCloseButton = new JButton();
        m_CancelCloseButton.setText( Resource.getGlobalString( "CANCEL" ));
        

        buttonPanel.add( m_CancelCloseButton );
        m_CancelCloseButton.addActionListener( this );
        
                
        // Help Button
        //
        m_HelpButton = new JButton();
        m_HelpButton.setText( Resource.getGlobalString( "HELP" ));
        m_HelpButton.setMnemonic(Resource.getChar( "HELP_MNEMONIC" ));
        
        buttonPanel.add( m_HelpButton );
        if ( m_HelpBroker != null ) {
            m_HelpBroker.enableHelpKey(getRootPane(), "reset_controller", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "reset_controller", null);
        }
        
                
            
        // Add the button panel below the message.
        //
        gbConstraints = new GridBagConstraints();
        gbConstraints.insets = new Insets( 4,4,4,4 );
        gbConstraints.anchor = GridBagConstraints.SOUTH;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbLayout.setConstraints( buttonPanel, gbConstraints );
        getContentPane().add( buttonPanel );
            
        // Adjust minimum dialog size to show the message
        // adequately.
        //
        pack();
        panelSize = getSize();
        if (jlabel != null && jlabel.getIcon() != null) {
            centerWidth += jlabel.getPreferredSize().width +
                masterInsets.left + masterInsets.right;
        }
        
        centerWidth += insets.left + insets.right;
        
        // Now adjust height, and resize for the width to
        // handle the multi-line case.
        //
        
        Rectangle messageBounds = reasonArea.getBounds();
      
        centerHeight = centerHeight + insets.top +
                insets.bottom + buttonPanel.getPreferredSize().height;
                
           
        messageBounds.height = panelSize.height - centerHeight;
        messageBounds.width =
            panelSize.width - centerWidth;
        reasonArea.setBounds(messageBounds);
     

        // Keep the dialog at least 105 pixels high.
        //
        if (getPreferredSize().height < 100) {
            setSize(getPreferredSize().width, 105);
        } else {
            setSize(getPreferredSize().width,
                getPreferredSize().height + 5);
        }
        
        String titleMsg = Resource.getString( "RESET_SELECTION_TITLE_BAR" );
        setTitle(MessageFormat.format(titleMsg,
            new Object[] { controllerSlot } ));

        setInitialFocusTo(m_CancelCloseButton);
           
    }
    
 
    
     //--------------------------------------------------------------
     //
     //   GUI methods
     //
     //--------------------------------------------------------------



    /**
     * This method is called when a button is pressed. Here it handles the
     * selection of the 'OK' and 'Cancel' buttons.
     *
     * @param e the fired ActionEvent
     */
    public void actionPerformed( ActionEvent e ) {

        Object o = (Object) e.getSource();
               // User hit the "CANCEL" button
        if( o == m_CancelCloseButton ) {
            Trace.println(60, "Cancel button is selected");
            dispatchEvent( new WindowEvent ( this,
                                WindowEvent.WINDOW_CLOSING ) );
        }
               // User hit the "OK" button
        else if ( o == m_OKButton ) {
          
            
            Trace.println(60,
                "Starting Reset cntrl Progress dialog " +
                   "Reset A?:" + m_ResetControllerA +
                    " Reset B?:" + m_ResetControllerB);
            dispatchEvent( new WindowEvent ( this,
                                WindowEvent.WINDOW_CLOSING ) );
        
            ResetCntrlProgressDialog resetDialog =
                new ResetCntrlProgressDialog(m_ParentWindow, m_Facade,
                    m_ResetControllerA, m_ResetControllerB);
            resetDialog.setVisible(true);
            
        }
    }

   
    
    
    //--------------------------------------------------------------
     //
     //   Data objects
     //
     //--------------------------------------------------------------
    
    // controller
    private ControllerInfo m_Controller = null;
    
    
    private JButton m_OKButton;
    // Cancel button
    private JButton m_CancelCloseButton;
      
    // Help button
    private JButton m_HelpButton;
    
    // link to parent window so that we can pop up the
    // progress dialog
    private Window m_ParentWindow = null;
    
    
    // flags to determine which controller was selected 
    private boolean m_ResetControllerA = true;
    private boolean m_ResetControllerB = false;
    
    
    // The StorageArrayFacade used for the reset.
    private StorageArrayFacade m_Facade = null;
    
     // HelpBroker used to register help keys.
    private HelpBroker m_HelpBroker = null;


}
