package zaltevo.v1110api36.sam.advanced.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.shared.ParentModalDialog;
import zaltevo.v1110api36.shared.TextAreaNoFocus;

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

public class ResetCtlDialog extends ParentModalDialog implements ActionListener
{
    private static final String BLANK_STRING = ""; //$NON-NLS-1$
    
    // The parent window for the dialog
    private Window m_ParentWindow = null;
    
    // The StorageArrayFacade handed on to the reset progress dialog
    private StorageArrayFacade m_Facade = null;
    
    // The controller info object of the selected controller
    private ControllerInfo m_Controller = null;
    
    // The help broker which is used to maintain the help system
    private HelpBroker m_HelpBroker = null;
    
    // The ok button
    private JButton m_OKButton;
    
    // The cancel/close button
    private JButton m_CancelCloseButton;
    
    // The help button
    private JButton m_HelpButton;
    
    // Tell whether to reset controller A or B
    private boolean m_ResetControllerA = true;
    private boolean m_ResetControllerB = false;
    
    
    /** Builds the reset dialog for the given controller.
     */
    public ResetCtlDialog(Window parent, 
                          StorageArrayFacade facade,
                          ControllerInfo controller,
                          HelpBroker helpBroker)
    {
        super(parent);
        
        m_ParentWindow = parent;
        m_Facade = facade;
        m_Controller = controller;
        m_HelpBroker = helpBroker;
        
        setUpGUI();
    }
    
    private void setUpGUI()
    {
        GridBagLayout topGBL = new GridBagLayout();
        
        // Insets at the top of the warning icon label
        Insets warningIconLabelInsets  = new Insets(15,15,0,5);
        
        // Layout manager for the panel which contains the icon and the warning text
        GridBagLayout iconTextPanelLayout = new GridBagLayout();
        
        // Insets for the warning textarea
        Insets textAreaInsets  = new Insets(15,15,0,15);
        
        Dimension messageBoxDim = getSize();
        int iconWidthAndInsets = 0;
        int buttonHeightAndInsets = 0;
        
        String currentlySelectedController = ControllerInfo.getControllerSlotName(1); //Sensible default
        
        //Have to build the components before the content pane can be enabled
        getContentPane().setLayout(topGBL);
        this.setVisible(false);
        this.setResizable(false);
        this.setSize(350,200);
        
        // Controller A is reset by default unless the selected controller
        // is in slot 2
        if (m_Controller != null && m_Controller.getLocationInfo().getSlot() == 2)
        {
            m_ResetControllerA = false;
            m_ResetControllerB = true;
            currentlySelectedController = m_Controller.getControllerSlotName();
        }
        else if (m_Controller != null && m_Controller.getLocationInfo().getSlot() == 1)
        {
            m_ResetControllerA = true;
            m_ResetControllerB = false;
            currentlySelectedController = m_Controller.getControllerSlotName();
        }
        
        // Making a new panel to place the warning icon and the message text
        JPanel iconTextPanel = new JPanel();
        iconTextPanel.setLayout(iconTextPanelLayout);
        iconTextPanel.setBounds(0, 0, 350, 50);
        
        //Set up warning icon to match 'error' style dialogs
        JLabel warningIconLabel = new JLabel();
        warningIconLabel.setText(BLANK_STRING);
        warningIconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon")); //$NON-NLS-1$
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = warningIconLabelInsets;
        iconTextPanelLayout.setConstraints(warningIconLabel, gbc);
        iconTextPanel.add(warningIconLabel);
        
        //Set up TextArea to wrap properly
        TextAreaNoFocus warningText = new TextAreaNoFocus(iconTextPanel.getBackground(), 
                MessageFormat.format(Resource.getString("RESET_CONTROLLER_WARNING_MSG"), currentlySelectedController)); //$NON-NLS-1$
        warningText.setSize(260,100);
        warningText.setFont(new Font("SansSerif", Font.PLAIN, 12)); //$NON-NLS-1$
        warningText.setMinimumSize(warningText.getPreferredSize());
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER; //end row
        gbc.insets = textAreaInsets;
        iconTextPanelLayout.setConstraints(warningText, gbc);
        iconTextPanel.add(warningText);
        
        GridBagConstraints topgbc = new GridBagConstraints();
        topgbc.anchor = GridBagConstraints.NORTH;
        topgbc.gridwidth = GridBagConstraints.REMAINDER; 
        topGBL.setConstraints(iconTextPanel, topgbc);
        getContentPane().add(iconTextPanel);
        
        // Creating the buttons panel which will hold the ok, cancel and help buttons
        JPanel buttonsPanel = new JPanel();
        // We've only 3 buttons + small margin
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12)); 
        
        // Adding the ok, cancel and help button
        m_OKButton = new JButton();
        m_OKButton.setText(Resource.getGlobalString("OK")); //$NON-NLS-1$
        buttonsPanel.add(m_OKButton);
        m_OKButton.addActionListener(this);
        
        m_CancelCloseButton = new JButton();
        m_CancelCloseButton.setText(Resource.getGlobalString("CANCEL")); //$NON-NLS-1$
        buttonsPanel.add(m_CancelCloseButton);
        m_CancelCloseButton.addActionListener(this);
        
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getGlobalString("HELP")); //$NON-NLS-1$
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC")); //$NON-NLS-1$
        buttonsPanel.add(m_HelpButton);
        
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(), "reset_controller", null); //$NON-NLS-1$
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "reset_controller", null); //$NON-NLS-1$
        }
        
        topgbc = new GridBagConstraints();
        topgbc.insets = new Insets(4,4,4,4); //enforce reasonable spacing
        topgbc.anchor = GridBagConstraints.SOUTH;
        topgbc.gridwidth = GridBagConstraints.REMAINDER; 
        topGBL.setConstraints(buttonsPanel, topgbc);
        getContentPane().add(buttonsPanel);
        
        //Force components to calculate their proper dimensions
        pack();
        
        //Set dimensions of message box
        messageBoxDim = getSize();
        if (warningIconLabel != null && warningIconLabel.getIcon() != null)
        {
            iconWidthAndInsets += warningIconLabel.getPreferredSize().width;
            iconWidthAndInsets += warningIconLabelInsets.left;
            iconWidthAndInsets += warningIconLabelInsets.right;
        }
        iconWidthAndInsets += textAreaInsets.left;
        iconWidthAndInsets += textAreaInsets.right;
        Rectangle textAreaBounds = warningText.getBounds();
        buttonHeightAndInsets += textAreaInsets.top;
        buttonHeightAndInsets += textAreaInsets.bottom;
        buttonHeightAndInsets += buttonsPanel.getPreferredSize().height;
        textAreaBounds.height = messageBoxDim.height - buttonHeightAndInsets;
        textAreaBounds.width = messageBoxDim.width - iconWidthAndInsets;
        warningText.setBounds(textAreaBounds);
        
        //Resize again to the preferred size, keeping a minimum height
        if (this.getPreferredSize().height < 100){
            this.setSize(this.getPreferredSize().width, 105);
        }else{
            this.setSize(this.getPreferredSize().width, this.getPreferredSize().height + 5);
        }
       
        // Set the title accordingly to the controller selected
        setTitle(MessageFormat.format(Resource.getString("RESET_SELECTION_TITLE_BAR"), currentlySelectedController)); //$NON-NLS-1$
       
        // Setting the default focus element to the Cancel button 
        setInitialFocusTo(m_CancelCloseButton);
    }
    
    /**
     * Handles the ok and cancel buttons of this dialog.
     * 
     * @param event ActionEvent The occurred event which needs to be handled 
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();
        if ( object == m_CancelCloseButton )
        {
            Trace.println(60, "Cancel button is selected"); //$NON-NLS-1$
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if( object == m_OKButton)
        {
            Trace.println(60, "Starting Reset cntrl Progress dialog " + //$NON-NLS-1$
                       "Reset A?:" +m_ResetControllerA + " Reset B?:" + m_ResetControllerB ); //$NON-NLS-1$  //$NON-NLS-2$
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            ResetCntrlProgressDialog resetProgressDlg = new ResetCntrlProgressDialog(m_ParentWindow, 
                                                                                     m_Facade,
                                                                                     m_ResetControllerA, 
                                                                                     m_ResetControllerB);
            resetProgressDlg.setVisible(true);
        }  
        
    }

}
