/*
 * Lets the user move ownership of one volume, or of every volume in a volume group, to the
 * controller in slot 1 or slot 2. The constructor first checks each controller. If any controller
 * fails the check, it shows a notice, hides itself and returns without building any pages.
 * Otherwise it shares m_Model with a ChangeOwnershipContentPanel, which writes VOLUME,
 * VOLUME_GROUP and OWNER_SLOT into it. createConfirmationDialog refreshes the model and picks a
 * warning text that depends on mirrors and snapshots. performCommitAction turns the chosen slot
 * into a controller and asks the facade to reassign ownership.
 */
package zaltevo.v1015api00.sam.configuration.controller;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JLabel;

public class ChangeControllerOwnershipDialogPanel
    extends AbstractDialogPanelWithCompletePanel
{
    private StorageArrayFacade m_Facade;

    /**
     * Only the content panel writes this map; this class only reads the VOLUME, VOLUME_GROUP and
     * OWNER_SLOT keys from it.
     */
    private Map m_Model = new HashMap();

    /**
     * Set only after every controller passes the constructor check; getControllerForSlot searches
     * it.
     */
    private ControllerInfo[] m_Controllers;

    private HelpBroker m_HelpBroker;

    public ChangeControllerOwnershipDialogPanel(
        StorageArrayFacade facade,
        HelpBroker helpBroker,
        boolean embedded
    )
    {
        super(
            Resource.getString("CHANGE_OWNER_CHANGE_BUTTON"),
            new Character(Resource.getChar("CHANGE_OWNER_CHANGE_BUTTON_MNEMONIC")),
            embedded
        );
        
        
        ControllerInfo[] controllers = facade.getStorageArrayInfo().getControllerInfos();
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // Every controller must be optimal and active for this function
        for (int i = 0; i < controllers.length; i++)
        {
            // One controller with a status value other than 1, or one that is not active, is
            // enough to stop setup; the return inside the loop ends the scan at the first such
            // controller.
            if (controllers[i].getStatus().getValue() != 1 || 
	            !controllers[i].getActive())
			{
	            MessageBox msgBox = new MessageBox(
	                getParentWindow(),
	                Resource.getString("FUNCTION_NOT_AVAILABLE"),
	                Resource.getString("FUNCTION_NOT_AVAILABLE_MESSAGE"),
	                3,
	                4,
	                10
	            );
	
	            // The dialog closes from the message box's windowClosed, so it closes only after
	            // the user dismisses the notice.
	            msgBox.addWindowListener(new WindowAdapter()
	            {
	                public void windowClosed(WindowEvent e)
	                {
	                    close();
	                }
	            });
	            
	            msgBox.setVisible(true);
	
	            // After this and the return below, m_Controllers, the complete panel and the
	            // content panel are all left unset.
	            setVisible(false);
	
	            return;
			}
        }

        m_Controllers = controllers;
        

        // The content panel gets the same m_Model map, so the values it writes in updateModel are
        // the ones read by createConfirmationDialog and performCommitAction.
        super.setCompletePanel(createChangeOwnershipStartedContentPanel(embedded));
        ContentPanel contentPanel = new ChangeOwnershipContentPanel(m_Model, m_Facade, embedded);
        super.setContentPanel(contentPanel, false);
    }

    public void performCommitAction()
        throws ManagementOperationFailedException
    {
        // Reads the selection that updateModel last wrote; createConfirmationDialog calls
        // updateModel before it reads the same keys.
        VolumeInfo volume = (VolumeInfo)m_Model.get(ChangeOwnershipContentPanel.VOLUME);
        VolumeGroupInfo volumeGroup = (VolumeGroupInfo)m_Model.get(ChangeOwnershipContentPanel.VOLUME_GROUP);
        ControllerInfo ownerController = getControllerForSlot((Integer)m_Model.get(ChangeOwnershipContentPanel.OWNER_SLOT));

        // Checks run in this order. With no owner controller, nothing is sent. Otherwise a volume
        // is used before a group. updateModel puts null under whichever key it does not fill, so
        // normally only one of the two is set.
        if (ownerController == null)
        {
            Trace.println(79, "No controller selected for ownership change.");
        }
        else if (volume != null)
        {
            m_Facade.assignVolumeOwnership(volume, ownerController);
        }
        else if (volumeGroup != null)
        {
            m_Facade.assignVolumeGroupOwnership(volumeGroup, ownerController);
        }
        else
        {
            Trace.println(79, "No Volume or Volume group selected for ownership change.");
        }
    }

    protected void success()
    {
        super.success();

        // When getEmbeddedPanel returns null, the card title is left as it is.
        if(getEmbeddedPanel() != null)
            getEmbeddedPanel().setCardName(Resource.getString("STARTED_TITLE"));
    }

    private ControllerInfo getControllerForSlot(Integer integer)
    {
        ControllerInfo controller = null;

        // A missing slot is traced, and null is returned without searching.
        if (integer == null)
        {
            Trace.println(79, "Could not find controller for slot, " + integer + ".");
            return controller;
        }

        int slot = integer.intValue();

        // Only slots 1 and 2 are searched; any other value skips the loop and reaches the trace
        // below. Example: slot 2 with controllers in slots 1 and 2 returns the second controller
        // at the break.
        if (slot == 1 || slot == 2)
        {
            for (int i = 0; i < m_Controllers.length; i++)
            {
                if (slot == m_Controllers[i].getLocationInfo().getSlot())
                {
                    controller = m_Controllers[i];
                    break;
                }
            }
        }

        // Reached both for a slot other than 1 or 2 and for a valid slot that no controller
        // occupies.
        if (controller == null)
        {
            Trace.println(79, "Could not find controller for slot, " + slot + ".");
        }

        return controller;
    }



    protected ParentModalDialog createConfirmationDialog()
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
		String msgTitle = Resource.getGlobalString("MB_CHANGE_OWNER_GROUP_TITLE");
		String msgText = "";
		boolean isMirrorPresent = false;
		boolean isSnapshotPresent = false;

        
        // Get the latest model
        getContentPanel().updateModel(true);

        // updateModel(true) was just called, so these values match the current tree selection and
        // radio choice.
        VolumeInfo volume = (VolumeInfo)m_Model.get(ChangeOwnershipContentPanel.VOLUME);
        VolumeGroupInfo volumeGroup = (VolumeGroupInfo)m_Model.get(ChangeOwnershipContentPanel.VOLUME_GROUP);

        if (volume != null)
		{
			MirrorProxyVolumeInfo mirrorInfo = info.getMirrorProxyVolumeInfoFor(volume); 
			// Only a mirrored volume whose local role value is 0 gets the mirror text; any other
			// role, or no mirror at all, gets the plain text.
			if ((mirrorInfo != null ) && (mirrorInfo.getLocalRole().getValue() == 0))
			{
				msgText = Resource.getGlobalString("MB_CHANGE_MIRROR_OWNER_TEXT");
			}
			else
			{
				msgText = Resource.getGlobalString("MB_CHANGE_OWNER_GROUP_TEXT"); 
			}
		}
		else if (volumeGroup != null)
		{
			// Every volume in the group is scanned with no early exit. A flag is set for any
			// volume with a mirror and for any volume with a non-null snapshot list.
			VolumeInfo[] volumes = info.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());

			for(int k = 0  ; k < volumes.length ; k++)
			{
				MirrorProxyVolumeInfo mirrorInfo = info.getMirrorProxyVolumeInfoFor(volumes[k]); 
				if (mirrorInfo != null)
				{
					isMirrorPresent = true;		
				}

				if (volumes[k].getSnapshots() != null)
				{
					isSnapshotPresent = true;
				}
			}

			// Snapshots without a mirror fall through to the plain group text. Example: three
			// volumes, one mirrored and none with snapshots, give
			// MB_CHANGE_MIRROR_OWNER_GROUP_TEXT.
			if (isSnapshotPresent && isMirrorPresent)
			{
				msgText = Resource.getGlobalString("MB_CHANGE_MIRROR_SNAP_OWNER_GROUP_TEXT");
			}
			else if (isMirrorPresent)
			{
				msgText = Resource.getGlobalString("MB_CHANGE_MIRROR_OWNER_GROUP_TEXT");
			}	
			else
			{
				msgText = Resource.getGlobalString("MB_CHANGE_OWNER_GROUP_TEXT");
			}
		}
		else
		{
			// With nothing selected, the plain text is still used, so a box is always returned.
			Trace.println(79, "No volume or volume group is selected for change ownership");
			msgText = Resource.getGlobalString("MB_CHANGE_OWNER_GROUP_TEXT");
		}

        // Create a message box
        MessageBox msgBox =
            new MessageBox(
                getParentWindow(),
                msgTitle,
                msgText,
                Resource.getIcon("MB_ICON_CHANGE_OWNER_DIALOG"),
                23,
                11
            );
        
        msgBox.setHelpID(m_HelpBroker, "faq_modify_controllerownership_confirm");
        
        return msgBox;
    }
    
        
    /**
     * Builds the page shown as the complete panel. Its one label is stretched across the width by
     * HORIZONTAL fill and weightx 1.
     */
    private ContentPanel createChangeOwnershipStartedContentPanel(boolean isEmbeddedWizard)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        ContentPanel panel = new ContentPanel(isEmbeddedWizard);
    
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);

        JLabel messageLabel =
           new JLabel(
              Resource.getString("CHANGE_OWNERSHIP_STARTED_MESSAGE"));

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        panel.add(messageLabel, gbc);
        return panel;
    }
}
