package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.GenericExceptionHandler;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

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
 * This class creates and manages a ConsistencyGroupPITPropertiesDialog
 */
public class ConsistencyGroupPITPropertiesDialog extends ParentModalDialogV2
                                                 implements ActionListener, PropertyChangeListener
{
    // Default content size
    private static final int PROPERTIES_WIDTH = 580;
    private static final int PROPERTIES_HEIGHT = 350;  
    
    private StorageArrayFacade m_Facade;
    private ConsistencyGroupPITInfo m_CGPit;
    private JScrollPane m_ScrollPane = null;
    
    /**
     * Shows the ConsistencyGroupPITPropertiesDialog.
     *
     * @param parentWindow The parent of this dialog.
     * @param facade       The API interface to the array.
     * @param cgPitInfo    The consistency group pit info.
     */
    public static void showDialog (Window parentWindow, StorageArrayFacade facade, ConsistencyGroupPITInfo cgPitInfo)
    {
        try 
        {
            ConsistencyGroupPITPropertiesDialog CGPiTPropDlg = 
                    new ConsistencyGroupPITPropertiesDialog (parentWindow, facade, cgPitInfo);
            CGPiTPropDlg.setVisible (true);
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
     * @param facade       The API interface to the array.
     * @param cgPitInfo    The consistency group pit info.
     * @throws ManagementOperationFailedException if the consistency group pit properties could not be obtained.
     */
    private ConsistencyGroupPITPropertiesDialog (Window parentWindow, StorageArrayFacade facade,
            ConsistencyGroupPITInfo cgPitInfo) throws ManagementOperationFailedException
    {
        super (parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_CGPit = cgPitInfo;
        
        // Title
        setTitle (Resource.getString ("CG_PIT_PROPERTIES_DIALOG_TITLE"));
            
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
     * Renders the consistency group pit properties.
     *
     * @param event The event which occurred.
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
     * Creates the consistency group pit properties content panel.
     *
     * @throws ManagementOperationFailedException if the consistency group pit properties could not be obtained.
     */
    private void createContentPanel () throws ManagementOperationFailedException
    {
        // Get the most current information
        createConsistencyGroupPITInfo ();
        
        HTMLDocumentWrapper wrapper = new HTMLDocumentWrapper();
        PiTProfile ProfileBuilder = new PiTProfile (m_Facade);    
        ProfileBuilder.addCGPiTReportFor (wrapper, m_CGPit);        
               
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
     * Updates the consistency group PiT properties in the content panel.
     *
     * @throws ManagementOperationFailedException if the consistency group pit properties could not be obtained.
     */
    private void updateContentPanel () throws ManagementOperationFailedException
    {
        // Refresh the Consistency group PiT info
        createConsistencyGroupPITInfo ();
        
        HTMLDocumentWrapper wrapper = new HTMLDocumentWrapper();
        PiTProfile ProfileBuilder = new PiTProfile (m_Facade);    
        ProfileBuilder.addCGPiTReportFor (wrapper, m_CGPit);
            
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
     * Creates the consistency group pit properties.
     *
     * @throws ManagementOperationFailedException if the consistency group pit properties could not be obtained.
     */
    private void createConsistencyGroupPITInfo () throws ManagementOperationFailedException
    {
        PITConsistencyGroupInfo refreshedCGPitGroupInfo;
        PITInfo[] refreshedPitInfos;
        
        // Fetch fresh copies of the consistency group pit group and its pits from the array
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo ();
        refreshedCGPitGroupInfo = saInfo.getConsistencyGroupPITGroupInfoFor (m_CGPit.getAssociatedConsistencyGroup().getCgRef());
        if (refreshedCGPitGroupInfo == null)
            throw new ManagementOperationFailedException (new JALReturnCode (652));
        
        // Get the pit group's pits
        PITInfo pitInfos[] = m_CGPit.getAssociatedPITInfos ();
        refreshedPitInfos = new PITInfo[pitInfos.length];
        for (int i = 0; i < pitInfos.length; ++i)
        {
            refreshedPitInfos[i] = saInfo.getPITInfoFor (pitInfos[i].getPitRef ());
            if (refreshedPitInfos[i] == null)
                throw new ManagementOperationFailedException (new JALReturnCode (613));
        }
        m_CGPit = new ConsistencyGroupPITInfo (refreshedCGPitGroupInfo, refreshedPitInfos);
    }
}
