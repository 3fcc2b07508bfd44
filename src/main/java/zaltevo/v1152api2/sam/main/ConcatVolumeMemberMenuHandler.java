package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.profile.ConcatVolumeMemberPropertiesDialog;
import zaltevo.v1152api2.sam.util.SelectionEvent;
import zaltevo.v1152api2.sam.volume.GlobalVolumeDeleteDialog;

import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * Handler to execute all menu actions that are related to concat volume members.
 */
public class ConcatVolumeMemberMenuHandler extends AbstractActionMenuHandler {
    
    public static final String ASSOCIATED_PHYSICAL_COMPONENTS   = "displayAssociatedComponentsDialog";
    public static final String DELETE_REPOSITORY                = "deleteRepository";
    public static final String REPOSITORY_PROPERTIES            = "displayPropertiesDialog";
    
    // Local data variables for the storage array.
    private JFrame              m_Parent;
    private StorageArrayFacade  m_Facade;
    private HelpBroker          m_HelpBroker;
    

    /**
     * Creates a new concat menu handler.
     * @param parent    The parent frame for dialogs.
     * @param facade    The facade to the storage array
     * @param helpBroker  The help broker for displaying help.
     */
    public ConcatVolumeMemberMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker) {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
    }
        
    /**
     * Displays the concat volume member properties dialog..
     */
    public void displayPropertiesDialog() {
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        
        // If the selection event is for a concat volume memeber (selection type 35)
        if(event.getSelectionType() == 35) {
            ConcatVolumeMemberPropertiesDialog.showDialog(m_Parent, m_Facade, event.getVolume().getVolumeRef());
        }
    }

    /**
     * Deletes the concat repository. 
     */
    public void deleteRepository() {
        // Get the selection event.
        SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
        
        // Display for a concat volume member
        if(event.getSelectionType() != 35) {
            Trace.getComponent(79).println(Level.SEVERE, "Unknown selection type {0}", new Object[]{event.getSelectionType()});
        } else {
            new GlobalVolumeDeleteDialog(m_Parent, m_Facade, event.getVolume(), m_HelpBroker).setVisible(true);
        }
    }
    
    /**
     *  Displays a "Associated Physical Components" Dialog.
     */
    public void displayAssociatedComponentsDialog() {
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // If the selection event is for a concat volume memeber
        if (selectionEvent.getSelectionType() == 35) {
            new AssociatedPhysicalComponentsDialog(selectionEvent, selectionEvent.getVolume(), m_Parent, m_Facade, m_HelpBroker).showDialog(m_Parent, true);
        }
    }

}
