/*
 * Runs a two-card wizard that expands a snapshot repository: the user picks a repository, then
 * chooses capacity, and both cards share one HashMap data model. The static show method first
 * checks that the array has free drives or free space and at least one repository; if not, it
 * warns the user and returns null. commit asks for confirmation, and only Yes runs the base
 * commit. performCommitAction reads the repository, drives and size from the model and asks the
 * facade to start the expansion. On success the view switches to a completion panel whose close
 * also closes the wizard.
 */
package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.WizardPanel;

import java.awt.Window;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.UIManager;

public class ExpandSnapshotRepositoryWizardPanel extends WizardPanel
{
	/**
	 * The select card names the increase card as its next card, and the increase card uses "" as
	 * its next card, which makes it the last one.
	 */
	private static final String SELECT_REPOSITORY_CARD = "SelectRepositoryCard";
	private static final String INCREASE_REPOSITORY_CAPACITY_CARD = "IncreaseRepositoryCapacityCard";
	
	private StorageArrayFacade m_Facade;
	private Window m_Parent;
	/**
	 * All cards and the completion panel read and write this one map; setupWizard clears it.
	 */
	private HashMap m_DataModel = new HashMap();
	private Card m_SelectRepositoryCard;
	private Card m_IncreaseRepositoryCapacityCard;
	private HelpBroker m_HelpBroker;

	/**
	 * Embedded wizards are transparent and get the help broker directly; the model is set before
	 * setupWizard so that every card is built on the same map.
	 */
	public ExpandSnapshotRepositoryWizardPanel(HelpBroker helpBroker,
			StorageArrayFacade facade, Window parent, boolean isEmbedded)
	{
		super(isEmbedded);
		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		if (isEmbedded())
		{
			setOpaque(false);
			setHelpBroker(helpBroker);
		}
		setModel(m_DataModel);
		setupWizard();
	}

	/**
	 * Callers must handle a null return. Free capacity is tested before repositories, so an array
	 * with neither gets only the capacity warning; for example, an array with repositories but no
	 * free drives and no free space also returns null after that warning.
	 */
	public static WizardPanel show(HelpBroker helpBroker, StorageArrayFacade facade, Window parent, boolean isEmbedded)
	{
		StorageArrayInfo info = facade.getStorageArrayInfo();
		VolumeInfo[] volumeInfos = info.getVolumeInfos();
		boolean hasRepositories = false;
		// The scan stops at the first repository found.
		for (int k = 0; k < volumeInfos.length; k++)
		{
			if (volumeInfos[k].isRepository())
			{
				hasRepositories = true;
				break;
			}
		}
		if (!info.containsFreeDrives() && !info.containsFreeSpace())
		{
			MessagePanel warning = new MessagePanel(
					Resource.getString("EXPAND_REPOSITORY_NO_FREE_CAPACITY_TITLE"),
					Resource.getString("EXPAND_REPOSITORY_NO_FREE_CAPACITY"),
					3, 3, false);
			warning.setDefaultButton(MessagePanel.OK_LABEL);
			warning.showDialog(parent, true);
			return null;
		}
		if (!hasRepositories)
		{
			MessagePanel warning = new MessagePanel(
				Resource.getString("EXPAND_REPOSITORY_NO_REPOSITORIES_TITLE"),
				Resource.getString("EXPAND_REPOSITORY_NO_REPOSITORIES"),
				3, 3, false);
			warning.setDefaultButton(MessagePanel.OK_LABEL);
			warning.showDialog(parent, true);
			return null;
		}
		return new ExpandSnapshotRepositoryWizardPanel(helpBroker, facade, parent, isEmbedded);
	}

	/**
	 * Always returns false, so this override never lets the wizard commit directly; the real
	 * commit runs later from the Yes handler. If the capacity card's data is invalid, nothing is
	 * shown. No is the default button.
	 */
	protected boolean commit()
	{
		if (m_IncreaseRepositoryCapacityCard.getContentPanel().isDataValid())
		{
			MessagePanel messagePanel =
				new MessagePanel(
					Resource.getString("EXPAND_REPOSITORY_CONFIRMATION_TITLE"),
					Resource.getString("EXPAND_REPOSITORY_CONFIRMATION_TEXT"),
					UIManager.getIcon("OptionPane.warningIcon"),
					5, false);
			messagePanel.setDefaultButton(MessagePanel.NO_LABEL);
			messagePanel.addDialogPanelListener(new DialogPanelListener() {
				public void panelClosed(DialogPanelEvent e)
				{
					MessagePanel p = (MessagePanel)e.getSource();
					Object response = p.getResponse();

					if (response.equals(MessagePanel.YES_LABEL))
					{
						// This qualified call reaches the WizardPanel commit and skips this
						// override, which would otherwise show the confirmation again.
						ExpandSnapshotRepositoryWizardPanel.super.commit();
					}
				}
			});
			messagePanel.showDialog(getParentWindow(), true);
		}
		return false;
	}

	/**
	 * The model keys must match the ones the content panels write; a missing size entry fails when
	 * the Long is unboxed.
	 */
	public void performCommitAction() throws Exception
	{
		// Start expanding the selected repository with the chosen drives and size
		m_Facade.startVolumeExpansion(
			(VolumeInfo)getModel().get("Selected Snapshot Repository"),
			(DriveInfo[])getModel().get("DCE_SELECTED_DRIVES"),
			((Long)getModel().get("Expansion Size in Bytes")).longValue());
	}

	/**
	 * The exception is neither shown nor rethrown here; the wizard is only closed.
	 */
	protected void handleException(Exception e)
	{
		// Close the wizard window
		close();
	}

	protected void success()
	{
		// The panel is built from the same model, so it shows the repository and size that were
		// just submitted.
		ContentPanel successPanel = new ExpandRepositoryCompleteContentPanel(m_DataModel, isEmbedded());
		successPanel.setOpaque(false);
		// Closing the completion dialog closes the wizard first and then the dialog itself.
		final DialogPanel dialogPanel = new DialogPanel(1, successPanel, isEmbedded())
		{
			// Override close so that we can close the wizard for good when done
			public void close()
			{
				ExpandSnapshotRepositoryWizardPanel.this.close();
				// Must call super last
				super.close();
			}
		};
		dialogPanel.setRunCommitInBackground(false);
		dialogPanel.setOpaque(false);
		dialogPanel.setTitle(getTitle());
		showChild(dialogPanel, true);
		setCardName(Resource.getString("EXPAND_REPOSITORY_STARTED_TITLE"));
	}

	/**
	 * Clearing the model and removing all cards before adding them again makes every setup start
	 * empty, beginning at the select card.
	 */
	private void setupWizard()
	{
		m_DataModel.clear();
		removeAllCards();
		SelectSnapshotRepositoryContentPanel selectPanel = new SelectSnapshotRepositoryContentPanel(m_DataModel, m_Parent, m_Facade, isEmbedded());
		IncreaseRepositoryCapacityContentPanel increasePanel =
			new IncreaseRepositoryCapacityContentPanel(
						m_Facade,
						m_Parent,
						isEmbedded(),
						m_DataModel,
						m_HelpBroker);
		selectPanel.setHelpString("faq_modifysnapshot_expand_select");
		increasePanel.setHelpString("faq_modifysnapshot_expand_capacity");

		m_SelectRepositoryCard = new Card(SELECT_REPOSITORY_CARD, selectPanel, INCREASE_REPOSITORY_CAPACITY_CARD);
		increasePanel.setIntroductionText(Resource.getString("EXPAND_REPOSITORY_INCREASE_CAPACITY_INTRO_TEXT"));
		m_IncreaseRepositoryCapacityCard = new Card(INCREASE_REPOSITORY_CAPACITY_CARD, increasePanel, "");
		m_SelectRepositoryCard.setTitle(Resource.getString("EXPAND_REPOSITORY_SELECT_REPOSITORY_CARD_TITLE"));
		m_IncreaseRepositoryCapacityCard.setTitle(Resource.getString("EXPAND_REPOSITORY_INCREASE_CAPACITY_TITLE"));
		addCard(m_SelectRepositoryCard);
		addCard(m_IncreaseRepositoryCapacityCard);
		setCurrentCard(SELECT_REPOSITORY_CARD);
	}
}
