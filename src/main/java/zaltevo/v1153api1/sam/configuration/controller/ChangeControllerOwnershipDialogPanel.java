package zaltevo.v1153api1.sam.configuration.controller;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.MirrorProxyRole;

/**
 * ChangeControllerOwnershipDialogPanel implements a modal dialog that
 * allows the user to change controller ownership of a volume or volume group.
 *
 */
public class ChangeControllerOwnershipDialogPanel
	extends AbstractDialogPanelWithCompletePanel
{
	// instance properties

	// remember the storage array facade so we can get to the 
	// model and manage the array
	private StorageArrayFacade m_Facade;

	// remember the model to get the selected controller to move 
	// ownership to and the volume or volume group to move 
	private Map m_Model = new HashMap();
	private ControllerInfo[] m_Controllers;

	// remember the help broker to index into the help guide
	private HelpBroker m_HelpBroker;

	/**
	 * Constructor.
     * @param embedded Flag set to true if being displayed in a Dialog.
	 */
	public ChangeControllerOwnershipDialogPanel(
		StorageArrayFacade facade,
		HelpBroker helpBroker,
        boolean embedded
	) {
		super(
			Resource.getString("CHANGE_OWNER_CHANGE_BUTTON"),
			new Character(
				Resource.getChar("CHANGE_OWNER_CHANGE_BUTTON_MNEMONIC")
			),
            embedded
		);

		// make a quick sanity check to make sure the controllers are all
		// optimal before bringing up the dialog, if not, pop-up a message
		// that tells the user why they can't use this function
		ControllerInfo[] controllers =
			facade.getStorageArrayInfo().getControllerInfos();

			this.m_Facade = facade;
			this.m_HelpBroker = helpBroker;
            
			// if a controller is in problem (status other than 1, or
			// inactive), then can not do ownership change
			for (int i = 0; i < controllers.length; i++) {
				if ((controllers[i].getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL) ||
					!controllers[i].getActive()) {
					MessageBox msgBox = 
                        new MessageBox(
                            getParentWindow(),
                            Resource.getString("FUNCTION_NOT_AVAILABLE"),
                            Resource.getString("FUNCTION_NOT_AVAILABLE_MESSAGE"),
                            MessageBox.ICON_INFORMATION,
                            MessageBox.MB_OK,
                            MessageBox.DEF_BUTTON1);
				      
					msgBox.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosed(WindowEvent e) {
                            ChangeControllerOwnershipDialogPanel.this.close();
                        }
                    });
                    
					msgBox.setVisible(true);
					setVisible(false);
					return;
				} // if cannot change ownership
			} // for each controller
            
            m_Controllers = controllers;

        setCompletePanel(
			createChangeOwnershipStartedContentPanel(
                embedded
            )
        );
        setContentPanel(
			new ChangeOwnershipContentPanel(
					m_Model,
					m_Facade,
                    embedded
				),
					false);

	} // ctor

	// overriden methods from the abstract.

	/**
	 * This contains the commands for the "operation".
	 * @throws ManagementOperationFailedException If the ownership change
	 *         on the array fails.
	 */
    @Override
	public void performCommitAction()
		throws ManagementOperationFailedException
	{
		VolumeInfo vi = (VolumeInfo)m_Model.get("VOLUME");
		VolumeGroupInfo vgi = (VolumeGroupInfo)m_Model.get("VOLUME_GROUP");

		Integer ownerSlot = (Integer)m_Model.get("OWNER_SLOT");
		ControllerInfo ci = getControllerForSlot(ownerSlot);
		
		if (ci == null) {
			Trace.println(79,
				"No controller selected for ownership change.");
			return;
		}

		// and perform the operation on the selected volume or volume group
		if (vi != null) {
			m_Facade.assignVolumeOwnership(vi, ci);
		} else if (vgi != null) {
			m_Facade.assignVolumeGroupOwnership(vgi, ci);
		} else {
			Trace.println(79,
				"No Volume or Volume group selected for ownership change.");
		}
	}

	/**
	 * Rename the embedded panel's card once the operation has started.
	 */
    @Override
	protected void success()
	{
		super.success();

        if (getEmbeddedPanel() != null) {
            ((DialogPanel)getEmbeddedPanel()).setCardName(Resource.getString("STARTED_TITLE"));
        }
	}

	/**
	 * Have a look at the ControllerInfo and try to locate the slot number we
	 * are interested in for finding the matching ControllerInfo.
	 * 
	 * @return The ControllerInfo that matches the slot identifier that was
	 *         passed in, if possible. Returns null if something goes wrong.
	 */
	private ControllerInfo getControllerForSlot(Integer ownerSlot) {
		int slot;

		// make sure we get the ownership slot
		if (ownerSlot != null) {
			slot = ownerSlot.intValue();
		} else {
			Trace.println(79, "Could not find controller for slot, " +
				ownerSlot + ".");
			return null;
		}
		
		// sanity check the owner slot id (only slots 1 and 2 exist)
		if (slot != 1 &&
			slot != 2) {
			Trace.println(79, "Could not find controller for slot, " +
				slot + ".");
			return null;
		}

		// examine each ControllerInfo to see if it holds the slot
		// we requested
        for (int i = 0; i < m_Controllers.length; i++) {
			if (slot == m_Controllers[i].getLocationInfo().getSlot()) {
				return m_Controllers[i];
			}
		}

		// report an error if not found.
		Trace.println(79, "Could not find controller for slot, " +
			slot + ".");
		return null;
	}
    
	/**
	 * Return the ModalDialog used to confirm the operation on this panel.
	 * @return ParentModalDialog used to confirm changing ownership.
	 */
    @Override
	protected ParentModalDialog createConfirmationDialog()
	{
		boolean isMirrored = false;
		boolean hasSnapshots = false;
		String msg = null;

		StorageArrayInfo sai = m_Facade.getStorageArrayInfo();

		getContentPanel().updateModel(true);

		// find out what something is in the model so we can report
		// the appropriate dialog message
		VolumeInfo vi = (VolumeInfo)m_Model.get("VOLUME");
		VolumeGroupInfo vgi = (VolumeGroupInfo)m_Model.get(
			"VOLUME_GROUP");

		// create the dialog
		if (vi != null) {
			// check to see if the volume is the primary (local role 0) of a
			// mirror relationship, in which case we warn the user
			MirrorProxyVolumeInfo mirror =
				sai.getMirrorProxyVolumeInfoFor(vi);
			if ((mirror != null) &&
				(mirror.getLocalRole()
					.getValue() == MirrorProxyRole.MIRROR_PRIMARY)) {
				msg = Resource.getGlobalString("MB_CHANGE_MIRROR_OWNER_TEXT");
			} else {
			msg = Resource.getGlobalString("MB_CHANGE_OWNER_GROUP_TEXT");
			}
		} else if (vgi != null) {
			// analyze the volume group to see if it is mirrored or
			// has snapshot, then pick the appropriate message
			VolumeInfo[] volInfos = sai.getVolumeInfosInVolGroup(
				vgi.getVolumeGroupRef());
			for (int i = 0; i < volInfos.length; i++) {
				if (sai.getMirrorProxyVolumeInfoFor(volInfos[i]) != null) {
					isMirrored = true;
				}
				if (volInfos[i].getSnapshots() != null) {
					hasSnapshots = true;
				}
			}

			if ((hasSnapshots) && (isMirrored)){
				msg = Resource.getGlobalString(
					"MB_CHANGE_MIRROR_SNAP_OWNER_GROUP_TEXT");
			} else if (isMirrored) {
				msg = Resource.getGlobalString(
					"MB_CHANGE_MIRROR_OWNER_GROUP_TEXT");
			} else {
				msg = Resource.getGlobalString("MB_CHANGE_OWNER_GROUP_TEXT");
			}
		} else {
			Trace.println(79,
				"No volume or volume group is selected for change ownership");
			msg = Resource.getGlobalString("MB_CHANGE_OWNER_GROUP_TEXT");
		}

		MessageBox msgBox =
			new MessageBox(
				getParentWindow(),
                Resource.getGlobalString("MB_CHANGE_OWNER_GROUP_TITLE"),
                msg,Resource.getIcon("MB_ICON_CHANGE_OWNER_DIALOG"),
				MessageBox.MB_YES_NO_HELP,
				MessageBox.DEF_BUTTON2);
		msgBox.setHelpID(m_HelpBroker, "faq_modify_controllerownership_confirm");
		return msgBox;

	} // createConfirmationDialog

	// local methods

	/**
	 * Create the ChangeOwnershipStarted Panel.
     * @param embedded Flag set to true if being displayed in a Dialog.
	 * @return ChangeOwnershipStarted ContentPanel
	 */
	private ContentPanel
		createChangeOwnershipStartedContentPanel(
            boolean embedded
        )
	{
		GridBagConstraints gbc = new GridBagConstraints();

        ContentPanel panel = new ContentPanel(embedded);
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);

		JLabel comment =
			new JLabel(
                Resource.getString("CHANGE_OWNERSHIP_STARTED_MESSAGE"));

		// let the message label fill the width
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
        panel.add(comment, gbc);

		return panel;

	} // createChangeOwnershipStartedContentPanel

} // class ChangeControllerOwnershipDialogPanel
