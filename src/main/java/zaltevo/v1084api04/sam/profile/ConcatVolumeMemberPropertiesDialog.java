package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.GenericExceptionHandler;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * This class creates and manages a ConcatVolumeMemberPropertiesDialog 
 */
public class ConcatVolumeMemberPropertiesDialog extends ParentModalDialogV2
                                                implements ActionListener, PropertyChangeListener
{
    
    // Default content size
    private static final int PROPERTIES_WIDTH = 500;
    private static final int PROPERTIES_HEIGHT = 350;  
      
    private StorageArrayFacade m_Facade;
    private VolumeRef m_Reference;
    private JScrollPane m_ScrollPane = null;  
    
    /**
     * Shows the ConcatVolumeMemberPropertiesDialog.
     *
     * @param parentWindow The parent of this dialog.
     * @param facade The API interface to the array.
     * @param reference The ConcatVolumeMember VolumeRef.
     */
    public static void showDialog (Window parentWindow, StorageArrayFacade facade, VolumeRef reference)
    {
        try 
        {
            ConcatVolumeMemberPropertiesDialog CVMPropDlg = 
                    new ConcatVolumeMemberPropertiesDialog (parentWindow, facade, reference);
            CVMPropDlg.setVisible (true);
        }
        catch (ManagementOperationFailedException e)
        {
            GenericExceptionHandler gehd = new GenericExceptionHandler();
            gehd.addException(e);
            gehd.showDetailsDialog(parentWindow);
        }
    }

    /**
     * Private class constructor.
     *
     * @param parentWindow The parent of this dialog.
     * @param facade The API interface to the array.
     * @param reference The ConcatVolumeMember VolumeRef.
     * @throws ManagementOperationFailedException if the properties could not be obtained
     */
    private ConcatVolumeMemberPropertiesDialog (Window parentWindow, 
    								StorageArrayFacade facade, VolumeRef reference) 
                    				throws ManagementOperationFailedException
    {
        super (parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_Reference = reference;
        
        // Title
        setTitle (Resource.getString ("CONCAT_VOLUME_MEMBER_PROPERTIES_DIALOG_TITLE"));
            
        // Refresh Button
        JButton refreshButton = new JButton (Resource.getString ("REFRESH_BUTTON"));
        refreshButton.setMnemonic (Resource.getChar ("REFRESH_BUTTON_MNEMONIC"));
        refreshButton.addActionListener (this);
        addButton (refreshButton);
                                
        // Close button
        addCloseButton();

        // Create the initial content panel
        createContentPanel();
    }
    
    /**
     * Renders the ConcatVolumeMember properties
     */
    public void actionPerformed (ActionEvent event)
    {
        try
        {
            updateContentPanel();           
        }
        catch (ManagementOperationFailedException e)
        {
            GenericExceptionHandler gehd = new GenericExceptionHandler();
            gehd.addException(e);
            gehd.showDetailsDialog(this);
        }
    }
    
    /**
     * Creates the ConcatVolumeMember properties content panel.
     * @throws ManagementOperationFailedException if the volume properties could not be obtained 
     */
    private void createContentPanel () throws ManagementOperationFailedException
    {
        VolumeInfo ConcatVolumeMemberInfo = getConcatVolumeMemberInfo();
        
        HTMLDocumentWrapper wrapper = new HTMLDocumentWrapper();
        ConcatVolumeMemberProfile ProfileBuilder = new ConcatVolumeMemberProfile (m_Facade);    
        ProfileBuilder.addConcatVolumeMemberReportFor (wrapper, ConcatVolumeMemberInfo);
                
        JPanel contentPanel = new JPanel();
        GroupLayout propertiesLayout = new GroupLayout (contentPanel);
        contentPanel.setLayout (propertiesLayout);

        // Properties label
        JLabel propertiesLabel = new JLabel (Resource.getString ("PROPERTIES_HEADING"));
        propertiesLabel.setDisplayedMnemonic (Resource.getChar ("PROPERTIES_HEADING_MNEMONIC"));
        
        // Editor pane
        m_ScrollPane = new JScrollPane (wrapper.getEditorPane());
        propertiesLabel.setLabelFor (m_ScrollPane);     

        // Layout the contents
        propertiesLayout.setVerticalGroup (propertiesLayout.createSequentialGroup()
                .addComponent (propertiesLabel)
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addComponent (m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_HEIGHT, Short.MAX_VALUE));          

        propertiesLayout.setHorizontalGroup (propertiesLayout.createParallelGroup()
            .addComponent (propertiesLabel)
            .addComponent (m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_WIDTH, Short.MAX_VALUE));      

        setContentPanel (new ContentPanel (contentPanel));          
    }
    
    /**
     * Updates the ConcatVolumeMember properties
     */
    private void updateContentPanel () throws ManagementOperationFailedException
    {
        // Refresh the ConcatVolumeMember info
        VolumeInfo ConcatVolumeMemberInfo = getConcatVolumeMemberInfo();
        
        HTMLDocumentWrapper wrapper = new HTMLDocumentWrapper();
        ConcatVolumeMemberProfile ProfileBuilder = new ConcatVolumeMemberProfile (m_Facade);    
        ProfileBuilder.addConcatVolumeMemberReportFor (wrapper, ConcatVolumeMemberInfo);
        
        // Refresh editor pane
        
        // Save the scroll bar values
        int verticalScrollBarValue = m_ScrollPane.getVerticalScrollBar().getValue();
        int horizontalScrollBarValue = m_ScrollPane.getHorizontalScrollBar().getValue();
        
        m_ScrollPane.setViewportView (wrapper.getEditorPane());    
        
        // Restore the scroll bar values
        m_ScrollPane.getVerticalScrollBar().setValue (verticalScrollBarValue);
        m_ScrollPane.getHorizontalScrollBar().setValue (horizontalScrollBarValue);
    }
      
    /**
     * Fetches the latest ConcatVolumeMember properties.
     *
     * @return The ConcatVolumeMember properties
     * @throws ManagementOperationFailedException if the properties could not be obtained
     */   
    private VolumeInfo getConcatVolumeMemberInfo () throws ManagementOperationFailedException
    {
    	
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo ();
        VolumeInfo volInfo = saInfo.getVolumeInfoFor (m_Reference);
        
        if (volInfo == null)
            throw new ManagementOperationFailedException (new JALReturnCode (620));

        return volInfo;     
    }
}
