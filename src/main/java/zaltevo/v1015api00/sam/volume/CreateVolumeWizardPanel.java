/*
 * Runs a multi-card wizard that gathers volume settings into one shared HashMap data model, then
 * creates a volume on the storage array through the facade and maps it when the model asks for it.
 * setupWizard clears the model, rebuilds the six cards and starts on the capacity card; each card
 * subclass picks the next card by reading model entries. initializeModel fetches free-extent
 * candidates and seeds the Boolean flags on a background task, then warns when the array has no
 * free capacity or no hosts. performCommitAction derives read-ahead and segment size from the
 * usage, creates the volume, waits, refreshes and maps it, and success shows a summary that can
 * restart the wizard.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeCandidateInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.wizard.Card;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1015api00.shared.wizard.WizardPanel;
import zaltevo.v1015api00.symbol.RAIDLevel;
import zaltevo.v1015api00.symbol.VolumeCandidate;

import java.awt.Window;
import java.util.HashMap;

import javax.help.HelpBroker;

/**
 * Provides the wizard panel for the create volume wizard dialog.
 */
public class CreateVolumeWizardPanel extends WizardPanel {

	/** The volume capacity data model key */
	static final String CREATE_VOLUME_VOLUME_CAPACITY = "Volume Capacity";

	/** The selected row in the logical view tree panel data model key */
	static final String CREATE_VOLUME_LOGICAL_VIEW_TREE_SELECTED_ROW = "Logical View Tree Selected Row";

	/** The selected row in host tree panel data model key */
	static final String CREATE_VOLUME_HOST_TREE_SELECTED_ROW = "Host Tree Selected Row";

	/** The capacity measure unit data model key */
	static final String CREATE_VOLUME_VOLUME_CAPACITY_MEASURE = "Volume Capacity Measure Unit";

	// Turn the read ahead cache off for the volume by default.
	private static final boolean READ_AHEAD_VALUE = false;
	
	// Delay in milliseconds after creating the volume before refreshing.
	private static final int SLEEP_TIME = 3000;

	// Cards and content panels.
	private static final String SELECT_CAPACITY_CARD = "SelectCapacityCard";

	private static final String VOLUME_GROUP_PARAMETERS_CARD = "VolumeGroupParametersCard";

	private static final String DRIVE_SELECTION_TYPE_CARD = "DriveSelectionTypeCard";

	private static final String MANUAL_DRIVE_SELECTION_CARD = "ManualDriveSelectionCard";

	private static final String VOLUME_PARAMETERS_CARD = "VolumeParametersCard";

	private static final String MAPPINGS_CARD = "MappingsCard";

	private static final String CUSTOMIZE_PARAMETERS_CARD = "CustomizeParametersCard";

	// The array facade
	StorageArrayFacade m_Facade;

	// The parent window
	Window m_Parent;

	// Whether the wizard panel is embedded
	private boolean m_Embedded;

	// The data model
	private HashMap m_DataModel = new HashMap();

	// Cards
	Card m_SelectCapacityCard;
	private Card m_VolumeGroupParametersCard;
	private Card m_DriveSelectionTypeCard;
	private Card m_ManualDriveSelectionCard;
	private Card m_VolumeParametersCard;
	private Card m_MappingsCard;

	HelpBroker m_HelpBroker;

	// Whether the no hosts message has been shown yet
	boolean m_HostMessageShown = false;

	// Whether the wizard successfully created the volume.
	private boolean m_IsSuccessful = true;

	// Cache read ahead value.
	private boolean m_IsReadAhead;

	// Segment size.
	private int m_SegmentSize;
	
	/**
	 * Creates a CreateVolumeWizardPanel.
	 */
	public CreateVolumeWizardPanel(HelpBroker helpBroker,
			StorageArrayFacade facade, Window parent, boolean embedded) {
		// The base panel is given the embedded flag before any field is set, because the opacity
		// and help setup below depend on the same mode.
		super(embedded);

		this.m_Facade = facade;
		this.m_Parent = parent;
		m_Embedded = embedded;
		this.m_HelpBroker = helpBroker;

		m_IsReadAhead = READ_AHEAD_VALUE;
		// Segment size starts as the first supported size and read-ahead starts off.
		// gatherUsageValues overwrites both before the volume is created. An empty supported-size
		// array throws ArrayIndexOutOfBoundsException here.
		m_SegmentSize = m_Facade.getStorageArrayInfo().getFeatureParameters()
				.getSupportedSegSizes()[0];

		if (m_Embedded) {
			setOpaque(false);
			setHelpBroker(helpBroker);
		}

		// The model must be registered before setupWizard, because the content panels built there
		// receive this same HashMap instance and read and write it.
		setModel(m_DataModel);
		setupWizard();
	}

	/**
	 * {@inheritDoc}
	 */
	public void performCommitAction() throws Exception {
		// Usage values must be gathered first, because the segment size and read-ahead passed to
		// createVolume come from them.
		gatherUsageValues();

		// The owning controller comes from SamUtilities. The candidate, name and capacity come
		// from the model, so the capacity panel must store a Long under "Volume Capacity", and a
		// missing entry passes null.
		m_Facade.createVolume(SamUtilities
				.selectDefaultOwningController(m_Facade),
				(VolumeCandidate) m_DataModel.get("Volume Candidate"),
				(String) m_DataModel.get("Volume Name"), "",
				(Long) m_DataModel.get("Volume Capacity"), m_SegmentSize,
				m_IsReadAhead, false, true);

		try {
			// Blocks the committing thread for SLEEP_TIME (3000 ms) before the refresh. An
			// interrupt ends the wait early and is swallowed, so the refresh and the mapping still
			// run.
			Thread.sleep(SLEEP_TIME);
		} catch (InterruptedException ignore) {
		}

		// Refresh the array facade
		m_Facade.refresh();

		// "Map Now" must hold a Boolean when committing, because unboxing a missing entry throws
		// NullPointerException. Mapping receives the volume name, the "Client Info" object and the
		// "LUN" Integer from the model.
		if (((Boolean) m_DataModel.get("Map Now")).booleanValue()) {
			try {
				VolumeUtils.MapVolumeHelper(m_Facade,
						(String) m_DataModel.get("Volume Name"), m_DataModel
								.get("Client Info"), ((Integer) m_DataModel
								.get("LUN")).intValue());
			} catch (ManagementOperationFailedException e) {
				// rethrow so that it will be handled
				// in handleException().
				throw e;
			} catch (Exception e) {
				// Any other mapping failure clears m_IsSuccessful so that success() shows no
				// summary. Instead, a message dialog shows the exception text, and closing that
				// dialog closes the whole wizard.
				m_IsSuccessful = false;

				// Mapping the new volume failed.
				MessagePanel noVolPanel = new MessagePanel(Resource
						.getString("CREATE_VOLUME_NO_VOLUME_TITLE"), e
						.getMessage(), 4,
						3, false);
				noVolPanel.setDefaultButton(DialogPanel.OK_LABEL);
				noVolPanel.addDialogPanelListener(new DialogPanelListener() {
					public void panelClosed(DialogPanelEvent event) {
						CreateVolumeWizardPanel.this.close();
					}
				});
				noVolPanel.setVisible(true);
				noVolPanel.showDialog(m_Parent, true);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void handleException(Exception e) {
		// Any exception handed here ends the wizard; no retry or message is attempted in this
		// method.
		close();
	}

	/**
	 * Success
	 */
	protected void success() {
		// The result panel reads the volume name and mapping choice from the model, and it looks
		// the volume up in the array info as it stands after the refresh in performCommitAction.
		final ContentPanel resultPanel = new CreateVolumeWizardResultContentPanel(
				m_DataModel, m_Facade.getStorageArrayInfo(), m_Embedded);
		resultPanel.setOpaque(false);
		resultPanel.setHelpString("faq_config_createvol_complete");

		// After a failed mapping, the error dialog already closes the wizard, so no summary dialog
		// is shown.
		if (!m_IsSuccessful) {
			return;
		}

		// Committing the summary dialog restarts the wizard: it rebuilds the cards, reinitializes
		// the model and clears closeWizard, so the following close() shuts only the dialog. Any
		// other way of closing the dialog also closes the wizard.
		final DialogPanel dialogPanel = new DialogPanel(
				5, resultPanel,
				m_Embedded) {
			// boolean whose value indicates whether the wizard should be
			// closed.
			boolean closeWizard = true;

			public void performCommitAction() {
				closeWizard = false;
				CreateVolumeWizardPanel.this.setupWizard();
				CreateVolumeWizardPanel.this.initializeModel();
			}

			public void close() {
				if (closeWizard) {
					CreateVolumeWizardPanel.this.close();
				}
				super.close();
			}
		};
		
		// The restart commit runs on the calling thread, so setupWizard and initializeModel finish
		// inside performCommitAction, before close() checks closeWizard.
		dialogPanel.setRunCommitInBackground(false);
		dialogPanel.setOpaque(false);
		dialogPanel.setTitle(getTitle());

		showChild(dialogPanel, true);
		setCardName(Resource.getString("CREATE_VOLUME_SUMMARY_CARD_TITLE"));
	}

	/**
	 * Overriding to initialize free drives model data.
	 */
	protected void initializeModel() {
		// The whole setup sits inside the try, so any Throwable, checked or not, is passed through
		// rethrowUnchecked unchanged and escapes without being declared.
		try {
			final StorageArrayInfo storageArrayInfo = m_Facade
					.getStorageArrayInfo();
			final BackgroundTaskAdapter task = new BackgroundTaskAdapter(
					getParentWindow()) {
				public void handleException(Exception e) {
					CreateVolumeWizardPanel.this.close();
				}

				// Besides storing the free-extent candidates, the task seeds every usage and
				// drive-selection flag with false. This lets getNext and gatherUsageValues unbox
				// Booleans instead of hitting null. The capacity panel's logical view is then
				// refreshed from the facade.
				public void performOp() throws ManagementOperationFailedException  {
					// Get free extents.
					VolumeCandidateInfo[] extents = m_Facade
							.getFreeExtentVolumeCandidates(new RAIDLevel(-1),
									storageArrayInfo);

					CreateVolumeWizardPanel.this.getModel().put("Free Extent Volume Candidates", extents);
					CreateVolumeWizardPanel.this.getModel().put("Customize Parameters",
							new Boolean(false));
					CreateVolumeWizardPanel.this.getModel().put("File System Usage", new Boolean(false));
					CreateVolumeWizardPanel.this.getModel().put("Database Usage", new Boolean(false));
					CreateVolumeWizardPanel.this.getModel().put("Multimedia Usage", new Boolean(false));
					CreateVolumeWizardPanel.this.getModel().put("Automatic Drive Selection",
							new Boolean(false));
					CreateVolumeWizardPanel.this.getModel().put("Manual Drive Selection",
							new Boolean(false));
					((SelectCapacityContentPanel) m_SelectCapacityCard
							.getContentPanel())
							.refreshLogicalViewPanel(m_Facade);
				}

				public void passwordCancel() {
				}
				
				// The checks run in order. If there are no free drives and no free space, an OK
				// dialog is shown and closing it closes the wizard. Otherwise the no-hosts notice
				// may be shown.
				public void success() {
					super.success();

					// Both conditions read the array info captured before the task started, not a
					// copy fetched by performOp.
					if (!storageArrayInfo.containsFreeDrives()
							&& !storageArrayInfo.containsFreeSpace()) {
						// There is no free drives or extents.
						MessagePanel noDrivesPanel = new MessagePanel(
								Resource
										.getString("CREATE_VOLUME_NO_FREE_CAPACITY_TITLE"),
								Resource
										.getString("CREATE_VOLUME_NO_FREE_CAPACITY"),
								4,
								3, false);
						noDrivesPanel.setDefaultButton(DialogPanel.OK_LABEL);
						noDrivesPanel
								.addDialogPanelListener(new DialogPanelListener() {
									public void panelClosed(
											DialogPanelEvent event) {
										CreateVolumeWizardPanel.this.close();
									}
								});
						noDrivesPanel.setVisible(true);
						noDrivesPanel.showDialog(CreateVolumeWizardPanel.this.m_Parent, true);
					} else if (!m_HostMessageShown
							&& storageArrayInfo.getHostInfos().length == 0) {
						// The array is configured with no hosts.
						m_HostMessageShown = true;
						// m_HostMessageShown is set before the dialog opens and setupWizard never
						// clears it, so a restarted wizard does not show this notice again.
						MessagePanelWithMixedContents hostsPanel = new MessagePanelWithMixedContents(
								Resource
										.getString("NO_HOSTS_CONFIGURED_TITLE"),
								Resource.getString("NO_HOSTS_CONFIGURED_TEXT"),
								3,
								3, false);
						hostsPanel.addHelpButton(m_HelpBroker,
								"host_configure_access_why");
						hostsPanel.setVisible(true);
						hostsPanel.showDialog(CreateVolumeWizardPanel.this.m_Parent, true);
					}
				} // end success()
			};
			
			// super.initializeModel is called straight after start returns, not from the task's
			// success().
			task.start();
			super.initializeModel();
		} catch (Throwable ex) {
			// Rethrow the checked exception from the background task
			// constructor without declaring it.
			throw rethrowUnchecked(ex);
		}
	}

	/**
	 * Sets up the wizard with all its cards and content panels.
	 */
	final void setupWizard() {
		// Clearing the model drops every value from a previous run, so a restart from the summary
		// dialog begins empty and depends on initializeModel to reseed the flags.
		m_DataModel.clear();
		removeAllCards();

		// Define content panels
		SelectCapacityContentPanel selectCapacityPanel = new SelectCapacityContentPanel(
				m_Facade, m_Parent, m_Embedded, m_DataModel);

		SpecifyVolumeGroupParametersContentPanel volumeGroupParametersPanel = new SpecifyVolumeGroupParametersContentPanel(
				m_Facade, m_Parent, m_Embedded);

		SelectDriveSelectionTypeContentPanel driveSelectionTypePanel = new SelectDriveSelectionTypeContentPanel(
				m_Embedded, m_DataModel);

		ManualDriveSelectionContentPanel manualDriveSelectionPanel = new ManualDriveSelectionContentPanel(
				m_Facade, m_Parent, m_Embedded, m_DataModel, m_Facade
						.getStorageArrayInfo().getSupportedRAIDLevels());

		SpecifyVolumeParametersContentPanel volumeParametersPanel = new SpecifyVolumeParametersContentPanel(
				m_Facade, m_Parent, m_Embedded);

		SelectHostContentPanel mappingsPanel = new SelectHostContentPanel(this,
				m_Facade, m_HelpBroker, m_Embedded);

		// Set up help for the content panels
		selectCapacityPanel.setHelpString("faq_config_createvol_select");
		volumeGroupParametersPanel.setHelpString("faq_config_createvol_volgroup");
		driveSelectionTypePanel.setHelpString("faq_config_createvol_select");
		manualDriveSelectionPanel.setHelpString("faq_config_createvol_select");
		volumeParametersPanel.setHelpString("faq_config_createvol_size");
		mappingsPanel.setHelpString("faq_config_createvol_map");

		// Build the wizard cards
		selectCapacityPanel
				.setIntroductionText(Resource
						.getString("SELECT_CAPACITY_CARD_DESCRIPTION_TEXT"));
		// The capacity, drive-selection-type and volume-parameters cards use subclasses that
		// choose their next card from the model. The volume group and manual drive cards are given
		// VOLUME_PARAMETERS_CARD as a fixed next card, and the mappings card is given an empty
		// one.
		m_SelectCapacityCard = new SelectCapacityCard(SELECT_CAPACITY_CARD,
				selectCapacityPanel);

		volumeGroupParametersPanel
				.setIntroductionText(Resource
						.getString("CREATE_VOLUME_GROUP_CARD_DESCRIPTION_TEXT"));
		m_VolumeGroupParametersCard = new Card(VOLUME_GROUP_PARAMETERS_CARD,
				volumeGroupParametersPanel, VOLUME_PARAMETERS_CARD);

		m_DriveSelectionTypeCard = new SelectDriveSelectionTypeCard(
				DRIVE_SELECTION_TYPE_CARD, driveSelectionTypePanel);

		m_ManualDriveSelectionCard = new Card(MANUAL_DRIVE_SELECTION_CARD,
				manualDriveSelectionPanel, VOLUME_PARAMETERS_CARD);

		m_VolumeParametersCard = new SelectParametersCard(VOLUME_PARAMETERS_CARD,volumeParametersPanel);

		m_MappingsCard = new Card(MAPPINGS_CARD, mappingsPanel, "");

		// Set the card titles.
		m_SelectCapacityCard.setTitle(Resource
				.getString("SELECT_CAPACITY_CARD_TITLE"));
		m_VolumeGroupParametersCard.setTitle(Resource
				.getString("VOLUME_GROUP_PARAMETERS_CARD_TITLE"));
		m_VolumeParametersCard.setTitle(Resource
				.getString("VOLUME_PARAMETERS_CARD_TITLE"));
		m_DriveSelectionTypeCard.setTitle(Resource
				.getString("DRIVE_SELECTION_TYPE_CARD_TITLE"));
		m_ManualDriveSelectionCard.setTitle(Resource
				.getString("MANUAL_DRIVE_SELECTION_CARD_TITLE"));
		m_MappingsCard.setTitle(Resource.getString("MAPPINGS_CARD_TITLE"));

		addCard(m_SelectCapacityCard);
		addCard(m_VolumeGroupParametersCard);
		addCard(m_DriveSelectionTypeCard);
		addCard(m_ManualDriveSelectionCard);
		addCard(m_VolumeParametersCard);
		addCard(m_MappingsCard);

		// Each rebuild, including a restart, starts again at the capacity card.
		setCurrentCard(SELECT_CAPACITY_CARD);
	}

	/**
	 * Gather read ahead and segment size values from VolumeUtils.
	 */
	private void gatherUsageValues() {
		int usage;

		// With "Customize Parameters" set, the radio flags choose the usage, checking multimedia
		// before database. For example, Database true and Multimedia false gives 2, and neither
		// gives 3.
		if (((Boolean) getModel().get("Customize Parameters"))
				.booleanValue()) {
			if (((Boolean) getModel().get("Multimedia Usage"))
					.booleanValue()) {
				usage = 1;
			} else if (((Boolean) getModel().get("Database Usage"))
					.booleanValue()) {
				usage = 2;
			} else {
				usage = 3;
			}
		} else {
			// Without customization, the model must hold a "Volume Candidate"; if it is null, the
			// RAID level lookup throws NullPointerException.
			VolumeCandidate volCan = (VolumeCandidate) m_DataModel
					.get("Volume Candidate");

			// Derive the volume usage from the candidate's RAID level.
			usage = VolumeUtils.getVolumeUsageForRAIDLevel(volCan
					.getRaidLevel().getValue());
		}

		// Read-ahead and segment size are both looked up for the same usage value and replace the
		// constructor defaults.
		m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
				usage);
		m_SegmentSize = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
				usage);
	}

	/**
	 * Throws the given throwable without requiring it to be declared.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(
			Throwable thrown) throws T {
		// The cast to T is erased, so the throwable escapes unchanged without a checked-exception
		// declaration. The method never returns; its RuntimeException return type only lets
		// callers write "throw rethrowUnchecked(...)".
		throw (T) thrown;
	}

	/**
	 * Select Capacity card.
	 */
	private class SelectCapacityCard extends Card {
		public SelectCapacityCard(String cardName, ContentPanel contentPanel) {
			super(cardName, contentPanel);
		}

		public String getNext() {
			// A physical drive type takes priority over a volume candidate, so a model holding
			// both goes to the drive-selection-type card.
			if (m_DataModel.get("Physical Drive Type") != null) {
				return DRIVE_SELECTION_TYPE_CARD;
			} else if (m_DataModel.get("Volume Candidate") != null) {
				return VOLUME_PARAMETERS_CARD;
			} else if (!m_DataModel.isEmpty()) {
				if (Trace
						.isTracing(79)) {
					Trace
							.println(
									79,
									"Next button was pressed, but data model contains no data for a selected free extent or physical drive type");
				}
			}

			return SELECT_CAPACITY_CARD;
		}
	}

	/**
	 * Select Drive Selection Type card.
	 */
	private class SelectDriveSelectionTypeCard extends Card {
		public SelectDriveSelectionTypeCard(String cardName,
				ContentPanel contentPanel) {
			super(cardName, contentPanel);
		}

		public String getNext() {
			// When "Manual Drive Selection" is true, the manual drive card comes next; when it is
			// false, the volume group parameters card comes next. The flag must be present,
			// because unboxing null throws.
			if (((Boolean) getModel().get(
					"Manual Drive Selection"))
					.booleanValue()) {
				return MANUAL_DRIVE_SELECTION_CARD;
			}

			return VOLUME_GROUP_PARAMETERS_CARD;
		}
	}

	/**
	 * Select Volume Parameters card.
	 */
	private class SelectParametersCard extends Card {
		public SelectParametersCard(String cardName, ContentPanel contentPanel) {
			super(cardName, contentPanel);
		}

		public String getNext() {
			// Both outcomes lead to the mappings card, but the flag is still unboxed, so
			// "Customize Parameters" must be present.
			if (((Boolean) getModel().get(
					"Customize Parameters"))
					.booleanValue()) {
				return MAPPINGS_CARD;
			}

			return MAPPINGS_CARD;
		}
	}
}
