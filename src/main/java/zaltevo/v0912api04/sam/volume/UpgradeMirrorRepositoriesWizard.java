/*
 * Wizard for upgrading the mirror repository, built on ActivateRVMWizard with three cards: free
 * space selection, volume group creation and a confirmation preview. valueChanged receives list
 * selections from both selection panels, stores the chosen candidate and the new-group flag,
 * enables Next and copies both values into the confirm card. showingCard and showedCard set Back
 * and Next according to whether a new volume group was chosen, and m_GetVolumeCandidates records
 * when a panel must be repopulated. onFinish runs UpgradeMirrorRepositoryTask, which passes the
 * chosen candidate to the facade and closes the wizard afterwards.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;

public class UpgradeMirrorRepositoriesWizard extends ActivateRVMWizard
{
	private static final String SELECT_FREE_SPACE_CARD = "SelectFreeSpaceCard";
	private static final String CONFIRM_CARD = "UpgradeMirrorRepConfirmCard";

	private UpgradeMirrorRepConfirmCard m_ConfirmCard;

	/**
	 * Volume group sequence number of the first metadata volume, or INVALID_VOLUME_GROUP_NUM when
	 * that number is negative; it sets the default view of the free space list.
	 */
	private int m_DefaultVolumeGroupNum;

	private static final int INVALID_VOLUME_GROUP_NUM = -999;

	private SelectFreeSpacePanel m_SelectFreeSpacePanel;

	/* spacing between card components */

	private static final int COMPONENT_SPACE_1 = 10;
	private static final int COMPONENT_SPACE_2 = 15;
	private static final int COMPONENT_SPACE_3 = 20;

	public UpgradeMirrorRepositoriesWizard (final Window parentWindow, final StorageArrayFacade storageArrayFacade, final HelpBroker helpBroker)
	{
		super (parentWindow, Resource.getString ("UPGRADE_MIRROR_REPOSITORY_INTRO_TITLE"), helpBroker, "upgd_rvmrepository_intro");

		m_ParentWindow = parentWindow;
		m_HelpBroker = helpBroker;
		// The facade must be set before the cards are created, because both card builders pass it
		// to their panels.
		m_Facade = storageArrayFacade;

		// Only the first metadata volume is consulted; the group of its associated volume gives
		// the default.
		m_DefaultVolumeGroupNum = m_Facade.getStorageArrayInfo ().getMetadataVolumeInfos ()[0].getAssociatedVolumeInfo ().getVolumeGroupInfo ().getSequenceNum ();

		if (m_DefaultVolumeGroupNum < 0)
			m_DefaultVolumeGroupNum = INVALID_VOLUME_GROUP_NUM;

		addCard (createSelectFreeSpaceCard (), SELECT_FREE_SPACE_CARD, "upgd_rvmrepository_intro");
		addCard (createVolumeGroupCard (), "CreateVolumeGroupCard", "upgd_rvmrepository_volgrp");

		m_ConfirmCard = new UpgradeMirrorRepConfirmCard (this, m_Facade);
		addCard (m_ConfirmCard, CONFIRM_CARD, "upgd_rvmrepository_preview");

		setSize (600, 480);
	}

	public void valueChanged (final ListSelectionEvent event)
	{
		Component source = (Component) event.getSource ();

		// Selections are read only once the list settles, but the confirm card below is updated on
		// every event, whether adjusting or not.
		if (!event.getValueIsAdjusting ())
		{
			if (source == m_SelectFreeSpacePanel)
			{
				m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate ();
				m_NewVolumeGroup = m_SelectFreeSpacePanel.isNewVolumeGroup ();
				// Choosing a new volume group marks the volume group card's tables for
				// repopulation the next time that card is shown.
				if (m_NewVolumeGroup)
					m_GetVolumeCandidates = true;

				// With no fitting free extent and no unconfigured capacity, there is nowhere to
				// place the repository, so an error naming the minimum size in MB is shown and the
				// wizard closes once it is dismissed.
				if (m_VolumeCandidate == null && !m_SelectFreeSpacePanel.getUnconfiguredCapacityPresent ())
				{
					// too bad, can't have any space to satisfy the minimum		   		
					String text = MessageFormat.format (Resource.getString ("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"), new String[] { new DisplayCapacity (m_MetadataSize).toUnitSpecificString (0), Resource.getString ("CAPACITY_UNITS_MB") });

					MessageBox messageBox = new MessageBox (this, SamResource.getGlobalString ("ERROR"), text, 18, 4, 10);

					// close the wizard once the error message is dismissed
					messageBox.addWindowListener (new WindowAdapter ()
					{
						public void windowClosed (WindowEvent event)
						{
							UpgradeMirrorRepositoriesWizard.this.dispatchEvent (new WindowEvent (UpgradeMirrorRepositoriesWizard.this, WindowEvent.WINDOW_CLOSING));
						}
					});

					messageBox.setVisible (true);
				}
			}
			else if (source == m_VolumeCandidatePanel)
			{
				m_VolumeCandidate = (VolumeCandidateInfo) m_VolumeCandidatePanel.getVolumeCandidate ();

				if (Trace.isTracing (64))
					Trace.println (64, "VolumeCandidatePanel valueChanged event, VolumeCandidate: " + m_VolumeCandidate);
			}

			if (source == m_SelectFreeSpacePanel)
			{
				// On the free space card, Next needs either a new volume group or a chosen
				// candidate; on the volume group card, it needs a candidate.
				if (!m_NewVolumeGroup && m_VolumeCandidate == null)
					m_NextFinishButton.setEnabled (false);
				else
					m_NextFinishButton.setEnabled (true);
			}
			else
			{
				if (m_VolumeCandidate == null)
					m_NextFinishButton.setEnabled (false);
				else
					m_NextFinishButton.setEnabled (true);
			}
		}

		/* we always have to do this */
		m_ConfirmCard.setVolumeCandidate (m_VolumeCandidate);
		m_ConfirmCard.setNewVolumeGroup (m_NewVolumeGroup);
	}

	/**
	 * Sets the Next target after a card is displayed: the free space card leads to volume group
	 * creation only when a new group was chosen, and otherwise straight to confirmation.
	 */
	public void showedCard (final String cardName)
	{
		if (cardName.equals (SELECT_FREE_SPACE_CARD))
		{
			if (m_NewVolumeGroup)
				setNextCard ("CreateVolumeGroupCard");
			else
				setNextCard (CONFIRM_CARD);
		}
		else if (cardName.equals ("CreateVolumeGroupCard"))
			setNextCard (CONFIRM_CARD);
	}

	/**
	 * Before a card is displayed, sets its title, repopulates its panel when m_GetVolumeCandidates
	 * is set, and sets the Back target to mirror the Next routing.
	 */
	public void showingCard (final String cardName)
	{
		if (cardName.equals (SELECT_FREE_SPACE_CARD))
		{
			setTitle (Resource.getString ("UPGRADE_MIRROR_REPOSITORY_INTRO_TITLE"));
			if (m_GetVolumeCandidates)
			{
				// default the view to the volume group of the existing repository
				m_SelectFreeSpacePanel.populateFreeExtentList (m_DefaultVolumeGroupNum);
			}
		}
		else if (cardName.equals ("CreateVolumeGroupCard"))
		{
			setTitle (Resource.getString ("UPGRADE_MIRROR_REPOSITORY_CREATE_VOLUME_GROUP_TITLE"));
			if (m_GetVolumeCandidates)
			{
				m_VolumeCandidatePanel.populateTables ();
				// Cleared so the tables are populated again only after a later new-group selection
				// sets the flag.
				m_GetVolumeCandidates = false;
			}
		}
		else if (cardName.equals (CONFIRM_CARD))
		{
			setTitle (Resource.getString ("UPGRADE_MIRROR_REPOSITORY_PREVIEW_TITLE"));
			/* reset the flag for volume candidate selection for when user triggers things */
			m_GetVolumeCandidates = false;
		}

		// Back from confirmation returns to whichever card led there, matching the Next routing in
		// showedCard.
		if (cardName.equals (CONFIRM_CARD))
		{
			if (!m_NewVolumeGroup)
				setBackCard (SELECT_FREE_SPACE_CARD);
			else
				setBackCard ("CreateVolumeGroupCard");
		}

		if (cardName.equals ("CreateVolumeGroupCard"))
			setBackCard (SELECT_FREE_SPACE_CARD);
	}

	/**
	 * Starts the upgrade through UpgradeMirrorRepositoryTask, with this wizard serving as both the
	 * dialog whose candidate the task reads and its window.
	 */
	public void onFinish ()
	{
		(new UpgradeMirrorRepositoryTask (this, this)).start ();
	}

	/**
	 * Override this method to allow the overall parent class to set the
	 * metadata size that other panels require
	 */
	public void setMinimumRepositorySpace (final long size)
	{
		super.setMinimumRepositorySpace (size);
		// The panel exists only after createSelectFreeSpaceCard has run, so a call made before
		// that reaches only the superclass.
		if (m_SelectFreeSpacePanel != null)
			m_SelectFreeSpacePanel.setMinimumVolumeSize (size);
	}

	private JPanel createSelectFreeSpaceCard ()
	{
		JPanel borderPanel = new JPanel (new BorderLayout ());

		JLabel labelStatusTitle = new WorkaroundJLabel ();
		JPanel panelMessageBox = new JPanel ();

		JLabel labelIcon = new WorkaroundJLabel ();

		// opt[0] is the minimum metadata size as a capacity string and opt[1] the MB unit label;
		// together they are the format arguments of the intro text.
		String opt[] = new String[2];

		// create free extents panel
		m_SelectFreeSpacePanel = new SelectFreeSpacePanel (this, m_Facade, true);
		m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity (false);
		m_SelectFreeSpacePanel.setMinimumVolumeSize (m_MetadataSize);
		m_SelectFreeSpacePanel.addListSelectionListener (this);

		panelMessageBox.setLayout (new BoxLayout (panelMessageBox, BoxLayout.Y_AXIS));

		labelIcon.setIcon (Resource.getIcon (this.getClass (), "UPGRADE_MIRROR_REPOSITORY_INTRO_ICON"));

		borderPanel.add (labelIcon, BorderLayout.WEST);

		opt[0] = new DisplayCapacity (m_MetadataSize).toUnitSpecificString (0);
		opt[1] = Resource.getString ("CAPACITY_UNITS_MB");

		m_IntroTextFormat = Resource.getString ("UPGRADE_MIRROR_REPOSITORY_INTRO_TEXT");

		m_IntroTextArea = new TextAreaNoFocus (panelMessageBox.getBackground (), MessageFormat.format (m_IntroTextFormat, opt));

		// Zero X alignment left-aligns the text in the vertical BoxLayout to match the status
		// label below, and the oversized preferred size lets it take all spare space.
		m_IntroTextArea.setAlignmentX (.0f);
		m_IntroTextArea.setPreferredSize (new Dimension (Short.MAX_VALUE, Short.MAX_VALUE));

		panelMessageBox.setBorder (BorderFactory.createEmptyBorder (COMPONENT_SPACE_1, COMPONENT_SPACE_2, COMPONENT_SPACE_2, COMPONENT_SPACE_2));

		panelMessageBox.add (m_IntroTextArea);

		panelMessageBox.add (Box.createVerticalStrut (COMPONENT_SPACE_3));

		labelStatusTitle.setText (Resource.getString ("UPGRADE_MIRROR_REPOSITORY_INTRO_CAPACITY_LABEL"));
		labelStatusTitle.setAlignmentX (.0f);

		panelMessageBox.add (labelStatusTitle);
		panelMessageBox.add (m_SelectFreeSpacePanel);

		borderPanel.add (panelMessageBox, BorderLayout.CENTER);

		return borderPanel;
	}

	private JPanel createVolumeGroupCard ()
	{
		JPanel cardPanel = new JPanel ();
		GridBagConstraints constraints = new GridBagConstraints ();

		JPanel topPanel = new JPanel (new GridBagLayout ());
		JPanel bottomPanel = new JPanel (new GridBagLayout ());

		cardPanel.setLayout (new BorderLayout ());

		cardPanel.add (topPanel, BorderLayout.NORTH);

		TextAreaNoFocus text = new TextAreaNoFocus (bottomPanel.getBackground (), Resource.getString ("UPGRADE_MIRROR_REPOSITORY_CREATE_VOLUME_GROUP_TEXT"));

		// REMAINDER makes each component the last in its row; fill BOTH with weights of 1 lets it
		// grow in both directions.
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.weightx = 1.0;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		// COMPONENT_SPACE_1 / 2 gives a bottom inset of 5.
		constraints.insets = new Insets (0, COMPONENT_SPACE_1, COMPONENT_SPACE_1 / 2, COMPONENT_SPACE_2);

		((GridBagLayout) topPanel.getLayout ()).setConstraints (text, constraints);
		topPanel.add (text);

		cardPanel.add (bottomPanel, BorderLayout.CENTER);

		m_VolumeCandidatePanel = new VolumeCandidatePanel (m_Facade, this, SUPPORTED_RAID_LEVELS);

		// The same constraints object is reused, so each field it relies on is set again before
		// the candidate panel is added.
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.weightx = 1.0;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets (0, COMPONENT_SPACE_1, COMPONENT_SPACE_1, COMPONENT_SPACE_1);

		((GridBagLayout) bottomPanel.getLayout ()).setConstraints (m_VolumeCandidatePanel, constraints);
		bottomPanel.add (m_VolumeCandidatePanel);

		m_VolumeCandidatePanel.addListSelectionListener (this);

		return cardPanel;
	}

	/**
	 * Background task that applies the upgrade with the wizard's current candidate and closes the
	 * wizard once the outcome is handled.
	 */
	static class UpgradeMirrorRepositoryTask extends BackgroundTaskAdapter
	{
		final UpgradeMirrorRepositoriesWizard wizard;

		public UpgradeMirrorRepositoryTask (final UpgradeMirrorRepositoriesWizard dialog, final Window window)
		{
			super (window, dialog.m_Facade);
			this.wizard = dialog;
		}

		public void performOp () throws ManagementOperationFailedException
		{
			// Reads m_VolumeCandidate when the task runs; for a new volume group, this is the
			// candidate chosen on the volume group card.
			wizard.m_Facade.upgradeMirrorRepository (wizard.m_VolumeCandidate);
		}

		public void success ()
		{
			MessageBox messageBox = new MessageBox (wizard, Resource.getString ("UPGRADE_MIRROR_REPOSITORY_COMPLETE_TITLE"), Resource.getString ("UPGRADE_MIRROR_REPOSITORY_COMPLETE_TEXT"), 3, 4, 10);

			messageBox.addWindowListener (new WindowAdapter ()
			{
				public void windowClosed (WindowEvent we)
				{
					// Closes the wizard only after the completion message has been dismissed.
					wizard.dispatchEvent (new WindowEvent (wizard, WindowEvent.WINDOW_CLOSING));
				}
			});

			messageBox.setVisible (true);
		}

		/**
		 * Any failure closes the wizard.
		 */
		public void handleException (Exception e)
		{
			wizard.dispatchEvent (new WindowEvent (wizard, WindowEvent.WINDOW_CLOSING));
		}

		public String getErrorDialogTitle (Exception e)
		{
			return Resource.getString ("UPGRADE_MIRROR_REPOSITORY_FAILED_TITLE");
		}

		/**
		 * Cancelling the password prompt also abandons the wizard.
		 */
		public void passwordCancel ()
		{
			wizard.dispatchEvent (new WindowEvent (wizard, WindowEvent.WINDOW_CLOSING));
		}
	}

}
