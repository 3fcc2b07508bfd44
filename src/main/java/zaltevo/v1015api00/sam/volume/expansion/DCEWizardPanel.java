package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.Card;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.shared.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;

/**
 * Wizard that guides the user through data capacity expansion of their volume groups.
 *
 * @see WizardPanel
 * @see CommonVolumeExpansionDataModelKeys
 *
 */
public class DCEWizardPanel extends WizardPanel
    implements CommonVolumeExpansionDataModelKeys
{
    private static final String DCE_SELECT_VOLUME_GROUP_ID = "DCE_SELECT_VOLUME_GROUP_ID";
    private static final String DCE_SELECT_DRIVES_ID = "DCE_SELECT_DRIVES_ID";

    private StorageArrayFacade m_Facade;
    private boolean m_IsEmbedded;

    // Used to provide a consistent hook to the card that we have to interact with.
    private Card m_SelectVolumeGroupPanel;
    private Card m_SelectDrivesPanel;

    /**
     * Creates the wizard with all the panels and common information setup.  True modeless is
     * supported for this card.
     * @param facade The owning Storage Array Facade.
     * @param isEmbedded Flag indicates if we are embedded (true) or modeless (false).
     */
    public DCEWizardPanel(StorageArrayFacade facade, boolean isEmbedded)
    {
        super(isEmbedded);

        m_IsEmbedded = isEmbedded;

        m_Facade = facade;
        setOpaque(false);

        // Init the shared model for our WizardPanel (just in case).
        setModel(new HashMap());

        setupWizard();
        useBackgroundCommitAction(true, true);
    }

    /**
     * Asks the Facade to do a DCE on the drives that were selected.
     * @throws ManagementOperationFailedException Thrown if operation failed.
     */
    public void performCommitAction()
        throws ManagementOperationFailedException
    {
        DriveInfo[] drives = (DriveInfo[])getModel().get(DCE_SELECTED_DRIVES);
        VolumeGroupInfo info = (VolumeGroupInfo)getModel().get(DCE_SELECTED_VOLUME_GROUP);

        m_Facade.startVolumeGroupExpansion(info, drives);
    }

    /**
     * Called when a ManagementOperationFailedException was detected. This dialog handles
     * this by closing.
     *
     * @param exception Exception thrown by performCommitAction.
     */
    public void handleException(Exception exception)
    {
        close();
    }

    /**
     * Called when the wizard successfully completes on the Commit operation.  This dialog
     * handles this by shown a valid success message.
     */
    public void success()
    {
        // Make sure success title is the same as the wizard title
        SuccessDialogPanel successPanel = new SuccessDialogPanel(this);

        if (m_IsEmbedded)
        {
            successPanel.setTitle(getTitle());
        }

        showChild(successPanel, false);
        successPanel.setCardName(Resource.getString("DCE_SUCCESS_TITLE"));
    }

    /**
     * This lets the WizardPanel know that we are ready to go.
     */
    protected void initialize()
    {
        if ((Boolean)getModel().get(DCE_IS_VOLUME_GROUP_LIST_EMPTY))
        {
            /*
             * There are no eligible drives for a DCE of an existing volume or there are no
             *   volume groups, so we just pop up a message dialog.
             */
            String message;
            StorageArrayInfo info = (StorageArrayInfo)getModel().get(STORAGE_ARRAY_INFO);

            if (info.getVolumeGroupInfos().length == 0)
            {
                message = Resource.getString("DCE_UNAVAILABLE_NO_VOLUME_GROUPS"); 
            }
            else if (!info.containsFreeDrives())
            {
                message = Resource.getString("DCE_UNAVAILABLE_NO_DRIVES");
            }
            else
            {
                message = Resource.getString("DCE_UNAVAILABLE_DRIVES_TOO_SMALL");
            }

            // Setup our message and show it in the same dialog window.
            MessagePanel mPanel = new MessagePanel(Resource.getString("DCE_UNAVAILABLE_TITLE"), 
                    message, 
                    4, 3, false);
            // Set default button to OK button
            mPanel.setDefaultButton(MessagePanel.OK_LABEL);
            mPanel.showDialog(getParentWindow(), true);
            mPanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    DCEWizardPanel.this.close();
                }
            });
        }
    }

    /**
     * Sets the default initial card the first time we are shown and also handles re-initting
     * if we are shown more then one time.
     */
    private void setupWizard()
    {
        getModel().clear();
        removeAllCards();

        //Set the important data at the right place
        getModel().put(STORAGE_ARRAY_INFO, m_Facade.getStorageArrayInfo());

        // Beginning of DCE wizard panels
        ModelContentPanel contentPanel1 = new DCESelectVolumeGroupPanel(getModel(), 
            m_IsEmbedded);

        ModelContentPanel contentPanel2 = new DCESelectDrivesPanel(m_IsEmbedded);

        contentPanel1.setHelpString("faq_modify_adddrives");
        contentPanel2.setHelpString("faq_modify_adddrives_capacity");

        m_SelectVolumeGroupPanel = new Card(DCE_SELECT_VOLUME_GROUP_ID,
                contentPanel1, DCE_SELECT_DRIVES_ID);

        m_SelectDrivesPanel = new Card(DCE_SELECT_DRIVES_ID, contentPanel2, "");

        m_SelectVolumeGroupPanel.setTitle(Resource.getString("DCE_SELECT_VOLUME_GROUP_TITLE"));
        m_SelectDrivesPanel.setTitle(Resource.getString("DCE_SELECT_DRIVES_TITLE"));

        addCard(m_SelectVolumeGroupPanel);
        addCard(m_SelectDrivesPanel);

        setCurrentCard(m_SelectVolumeGroupPanel);
    }

    /**
     * This DialogPanel is shown when the commit of the wizard succeeds so that the
     * user sees a success message.  The cancel button is unused.
     */
    private static class SuccessDialogPanel extends DialogPanel implements ActionListener
    {
        private ContentPanel mi_ContentPanel;
        private final DCEWizardPanel wizardPanel;

        protected SuccessDialogPanel(DCEWizardPanel wizardPanelPrivacyHidingArgument)
        {
            super(3, wizardPanelPrivacyHidingArgument.m_IsEmbedded);
            this.wizardPanel = wizardPanelPrivacyHidingArgument;

            Object[] args = new Object[2];
            DisplayCapacity dc = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
            dc.setMinimumFractionDigits(0);

            mi_ContentPanel = new ContentPanel(wizardPanelPrivacyHidingArgument.m_IsEmbedded);
            mi_ContentPanel.setOpaque(false);
            mi_ContentPanel.setLayout(new GridBagLayout());

            TextAreaNoFocus messageArea;
            GridBagConstraints gbc;

            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.weightx = 1;
            gbc.weighty = 0;
            gbc.anchor = GridBagConstraints.NORTHWEST;

            args[0] = dc.format(((Long)wizardPanel.getModel().
                get(DCE_ADDED_CAPACITY)).longValue());

            VolumeGroupInfo info = (VolumeGroupInfo)wizardPanel.getModel().
                    get(DCE_SELECTED_VOLUME_GROUP);

            args[1] = new Integer(info.getSequenceNum());

            String message = MessageFormat.format(Resource.getString("DCE_SUCCESS_TEXT"), 
                args);

            messageArea = new TextAreaNoFocus(message);
            messageArea.setColumns(60);

            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 0, 0, 0);
            mi_ContentPanel.add(messageArea, gbc);

            setRunCommitInBackground(false);
            setContentPanel(mi_ContentPanel);
        }
    }
}
