package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This dialog is used to display advance network configuration.
 *
 */
public class AdvancedNetworkConfigDialog extends DialogPanel implements ActionListener, UserInterfaceConstants
{
    private StorageArrayFacade m_StorageArrayFacade; //StorageArrayFacade
    private ControllerInfo[] m_ControllerInfos;   //array of ControllerInfo objects
    private ArrayList m_ChangedControllers = new ArrayList(); //array of changed controllers
    private JCheckBox m_EnableCheckBoxes[]; // checkboxes to block/allow remote login
    private ContentPanel m_ContentPanel; //ContentPanel
    
    /**
      * Constructor
      * @param facade the StorageArrayFacade
      * @param controllerInfo controller info from which the dialog is called.
      * @param helpBroker the HelpBroker
      */
    public AdvancedNetworkConfigDialog(StorageArrayFacade facade, HelpBroker helpBroker, ControllerInfo controllerInfo,boolean embedded)
    {
    	this (helpBroker, embedded);
       
        m_StorageArrayFacade = facade;
       
        // assume single controller selected
        m_ControllerInfos = new ControllerInfo[1];
        m_ControllerInfos[0] = controllerInfo;
        
        // create content panel
        createTextPanel(helpBroker,embedded);
        if(embedded)
        	m_ContentPanel.setHelpString("GUID-928DDCE7-E442-4BD2-8AB5-29FCBBE9D8BD");
        else
        	m_ContentPanel.setHelpString("GUID-928DDCE7-E442-4BD2-8AB5-29FCBBE9D8BD");
    }
    
    public AdvancedNetworkConfigDialog(StorageArrayFacade facade, HelpBroker helpBroker,boolean embedded)
    {
    	this (helpBroker, embedded);
       
        m_StorageArrayFacade = facade;
        
        // get controller info. 
        m_ControllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        createTextPanel(helpBroker, embedded);
        if(embedded)
        	m_ContentPanel.setHelpString("GUID-928DDCE7-E442-4BD2-8AB5-29FCBBE9D8BD");
        else
        	m_ContentPanel.setHelpString("GUID-928DDCE7-E442-4BD2-8AB5-29FCBBE9D8BD");
    }
    
    /**
      * Constructor
      * 
      * @param helpBroker the HelpBroker
      */
    private AdvancedNetworkConfigDialog(HelpBroker helpBroker, boolean embedded)
    {
        super(2, embedded);

        // Set the title
        setTitle(Resource.getString("NET_REMOTE_LOGIN_TITLE"));
        
        // Set the help key
        if (embedded)
        	setHelpID("GUID-928DDCE7-E442-4BD2-8AB5-29FCBBE9D8BD");
        else 
        {
        	setHelpID("GUID-928DDCE7-E442-4BD2-8AB5-29FCBBE9D8BD");
	        // Add the help button
	        addHelpButton(helpBroker);
        }
    }
    
    /**
     * Creates content panel
     */
    private void createTextPanel(HelpBroker helpBroker, boolean embedded)
    {      
        // create a label with appropriate text
        
        Object args[] = new Object[1];
    
        m_ContentPanel = new ContentPanel(false);
        m_ContentPanel.setLayout(new BorderLayout());
        m_ContentPanel.setOpaque(false); 

         // create panel to hold label with appropriate text
        JPanel textPanel = new JPanel(new BorderLayout());
        textPanel.setOpaque(false); 
        
         textPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));     
        
        TextAreaNoFocus textArea = new TextAreaNoFocus (textPanel.getBackground(),Resource.getString("NET_REMOTE_LOGIN_MSG"));
        textArea.setSize(new Dimension(255, 280));
        textArea.setOpaque(false);
        textPanel.add(BorderLayout.NORTH, textArea);     
          
        // add the check boxes one for each controller
        JPanel enablePanel = new JPanel(new GridLayout(m_ControllerInfos.length, 1));
        enablePanel.setOpaque(false);
        textPanel.add(BorderLayout.CENTER, enablePanel);
        m_EnableCheckBoxes = new JCheckBox[m_ControllerInfos.length];
        for (int i=0; i < m_ControllerInfos.length; i++)
        {
            if (m_ControllerInfos[i] != null)
            {
                m_EnableCheckBoxes[i] = new JCheckBox();
                args[0] = m_ControllerInfos[i].getControllerSlotName();
                m_EnableCheckBoxes[i].setText(MessageFormat.format(Resource.getString("NET_ADV_ENABLE_LOGIN"), args));
                if (m_ControllerInfos.length > 1)
                {
                    m_EnableCheckBoxes[i].setMnemonic(Resource.getChar(i==0?"NET_ADV_ENABLE_LOGIN_MNEMONIC_A":"NET_ADV_ENABLE_LOGIN_MNEMONIC_B"));                    
                }
                else
                {
                    m_EnableCheckBoxes[i].setMnemonic(Resource.getChar("NET_ADV_ENABLE_LOGIN_MNEMONIC_SINGLE"));
                }
                m_EnableCheckBoxes[i].setSelected(m_ControllerInfos[i].getNetworkSettings().getRemoteAccessEnabled());    
                m_EnableCheckBoxes[i].setOpaque(false);
                // Check if we only have one controller on which command needs to executed. In this case if user press
                // enter when focus is on the check box then it leads to execution of the command is same as when we 
                // took OK button in multiple selection.
                if (i == 0 && m_ControllerInfos.length == 1)
                {
                    m_EnableCheckBoxes[i].addKeyListener(new KeyAdapter()
                    {
                        public void keyPressed(KeyEvent e)
                        {
                            if ( KeyEvent.VK_ENTER == e.getKeyCode()) // pressed ok
                            {
                                saveAndClose();
                            }
                        }
                    });
                }
                enablePanel.add(m_EnableCheckBoxes[i]);                   
            }
        }
        
        // add the text panel to the content panel
        m_ContentPanel.add(BorderLayout.CENTER, textPanel);
        
        ThemeManager.getThemeManager().useTheme(0);
        
        //for embedded dialog if the heder dialog size is bigger than the content dialog then make
        //header and content dialog same width.
        if (embedded)
        {	
			Icon headerIcon = UIManager.getIcon("header.dialog.graphic");		
			Font headerFont = UIManager.getFont("embeddedTitle.font");		
			FontMetrics fontMetrics = getFontMetrics(headerFont);
			
			int width = headerIcon.getIconWidth() + fontMetrics.stringWidth(this.getTitle());
			width = Math.max(m_ContentPanel.getPreferredSize().width,width);
			
			int height = m_ContentPanel.getPreferredSize().height;
			
			m_ContentPanel.setPreferredSize(new Dimension(width, height));
        }
       
        // assign the content panel to the dialog
        super.setContentPanel(m_ContentPanel);
    }
    
    /**
     *  event processor for UI objects, if ok button is pressed then saveAndClose() is called
     */
    public void actionPerformed(ActionEvent event)
    {
        //get the action command and act on it accordingly
        if (OK_LABEL.equalsIgnoreCase(event.getActionCommand())) // pressed ok
        {
            // update the remote login status
            saveAndClose();
        }
        else
        {
            super.actionPerformed(event);
        }
    }

    /**
     * Creates background task which updates the remote login status of all the changed Controllers
     */    
    private void saveAndClose() 
    {
        boolean enabled = false;
    
        // populate array of changed controllers
        for (int i=0; i < m_ControllerInfos.length; i++)
        {
            if (m_ControllerInfos[i] != null)
            {
                enabled = m_ControllerInfos[i].getNetworkSettings().getRemoteAccessEnabled();
                if (m_EnableCheckBoxes[i].isSelected() != enabled)
                {
                    m_ChangedControllers.add(m_ControllerInfos[i]);
                }
            }
        }            
      
        new BackgroundTaskAdapter( getParentWindow())
        {
            boolean updatedEnabled = false;
            public void performOp() throws ManagementOperationFailedException
            {                                
                for (int i=0; i < m_ChangedControllers.size(); i++)
                {               
                     // update remote login status of the controller here
                    ControllerInfo controller = (ControllerInfo) m_ChangedControllers.get(i);
                    updatedEnabled = !(controller.getNetworkSettings().getRemoteAccessEnabled());

                    m_StorageArrayFacade.setControllerProperties(controller,
															 null,
                                                             null,
                                                             new Boolean(updatedEnabled),
															 null,
                                                             null);
                }    
              
            }

            public void passwordCancel()
            {
            }

            public void success()
            {
               AdvancedNetworkConfigDialog.this.close();
            }

            public void handleException(Exception e)
            {
                AdvancedNetworkConfigDialog.this.close();
            }
        }.start();
    }
}
