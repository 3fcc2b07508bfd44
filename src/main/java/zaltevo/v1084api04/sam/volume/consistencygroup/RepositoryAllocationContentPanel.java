package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.v1084api04.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * ContentPanel for the allocation of the repository for the wizard that allows
 * a user to add a volume to a consistency group.
 */

public class RepositoryAllocationContentPanel extends ModelContentPanel {
	/** The model associated with this wizard. */
	private AddMemberVolumeToCGWizard.AddMemberVolumeModel m_Model = null;

	/** The repository candidates. */
	private RepositoryMemberCandidateSelector m_ReposMemCandSelector = null;

	/** Register a change listener for content panel dialog **/
	private ChangeListener m_ChangeListener;

	private RepositoryAllocationPanel repositoryPanel;

	private HelpBroker m_Helpbroker;

	/**
	 * Public constructor.
	 * 
	 * @param model
	 *            the model associated with the wizard.
	 * @param reposMemCandSelector
	 *            the repository candidates available for the new Volume
	 * @param helpBroker
	 *            the help broker for the repository panel
	 */

	public RepositoryAllocationContentPanel(
			AddMemberVolumeToCGWizard.AddMemberVolumeModel model,
			RepositoryMemberCandidateSelector reposMemCandSelector,
			HelpBroker helpBroker) {
		super(false);
		m_Model = model;
		m_ReposMemCandSelector = reposMemCandSelector;
		m_Helpbroker = helpBroker;
		initializeComponents();
	}

	// Adds the repository allocation panel and keeps the model's repository candidate in sync with it

	private void initializeComponents() {
		repositoryPanel = new RepositoryAllocationPanel(m_Model
				.getStorageArrayFacade(), m_Model.getVolumeInfo(),
				PiTUtils.getMaxReposVolumePercentageForView(m_Model
						.getStorageArrayFacade().getStorageArrayInfo()),
				m_ReposMemCandSelector, m_Helpbroker);
		repositoryPanel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_Model
						.setRepositoryCandidate(repositoryPanel
								.getConcatVolumeCandidate());

				// notify the parent and expose the event
				if (m_ChangeListener != null) {
					m_ChangeListener.stateChanged(new ChangeEvent(
							RepositoryAllocationContentPanel.this));
				}
			}
		});
		repositoryPanel.setVisible(true);

		GroupLayout groupLayout = new GroupLayout(this);
		setLayout(groupLayout);

		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup().addGroup(
				groupLayout.createSequentialGroup().addPreferredGap(
						LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
						repositoryPanel)));
		groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
		.addGroup(
				groupLayout.createParallelGroup().addComponent(
						repositoryPanel)));
	}

	public boolean isUnderSizedRepositorySelected() {
		return repositoryPanel.isUnderSizedRepositorySelected();
	}

	public boolean isDataValid() {
		return repositoryPanel.isDataAvailable();
	}

	/**
	 * Registers the listener that is notified when the repository selection
	 * changes.
	 */

	public void setChangeListener(final ChangeListener listener) {
		m_ChangeListener = listener;
	}
}
