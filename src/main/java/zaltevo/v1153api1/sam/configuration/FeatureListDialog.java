package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A feature list dialog displays a selectable list of the premium features
 * registered for the storage array, along with the enablement status for each
 * feature.
 * 
 * @package zaltevo.v1153api1.sam.configuration
 */
public class FeatureListDialog extends DialogPanel {

	/**
	 * The maximum size of the content panel.
	 */
	private final static Dimension PANEL_MAX_SIZE = new Dimension(2000, 2000);

	/**
	 * The list model for this list box.
	 */
	private DefaultListModel m_ListModel = new DefaultListModel();

	/**
	 * The actual feature list.
	 */
	private JList m_FeatureList;

	private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * Builds a new <code>FeatureListDialog</code>.
	 * 
	 * @param facade
	 *            the JAL facade for the storage array associated with this
	 *            dialog.
	 * @param helpBroker
	 *            the help broker for invoking the context-sensitive help
	 *            routines.
	 * @param modal
	 *            the boolean value denoting whether the dialog is modal.
	 */
	public FeatureListDialog(StorageArrayFacade facade, HelpBroker helpBroker, boolean modal) {
		super(1, modal);

		m_FeatureList = new JList(m_ListModel);
		ContentPanel content = new ContentPanel(modal);
		m_StorageArrayInfo = facade.getStorageArrayInfo();
		content.setLayout(new GridBagLayout());

		// Populate the list.
		populateFeatureList();

		// Build up the content panel.
		// --Individual features label.
		JLabel label = new JLabel("Premium Features:");
		label.setDisplayedMnemonic('P');
		label.setLabelFor(m_FeatureList);

		GridBagConstraints pc = new GridBagConstraints();
		pc.gridx = 0;
		pc.gridy = 0;
		pc.anchor = GridBagConstraints.WEST;
		pc.fill = GridBagConstraints.NONE;
		pc.weightx = 0.0;
		pc.weighty = 0.0;
		pc.insets = new Insets(0, 0, 6, 0);
		content.add(label, pc);

		// -- Feature list.
		JScrollPane listPane = new JScrollPane(m_FeatureList);
		m_FeatureList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		pc = new GridBagConstraints();
		pc.gridx = 0;
		pc.gridy = 1;
		pc.anchor = GridBagConstraints.WEST;
		pc.fill = GridBagConstraints.BOTH;
		pc.weightx = 1.0;
		pc.weighty = 1.0;
		pc.insets = new Insets(0, 0, 12, 0);
		content.add(listPane, pc);

		PremiumFeaturesIdentifierPanel premiumString = VariationFactory.getPremiumFeaturesIdentifierPanel(m_StorageArrayInfo);
		pc = new GridBagConstraints();
		pc.gridx = 0;
		pc.gridy = 2;
		pc.anchor = GridBagConstraints.WEST;
		pc.fill = GridBagConstraints.NONE;
		pc.weightx = 0.0;
		pc.weighty = 0.0;
		content.add(premiumString, pc);

		// Setup the panel and select the first element if it exists.
		if (m_ListModel.getSize() > 0)
			m_FeatureList.setSelectedIndex(0);
		setFocusComponent(m_FeatureList);
		content.setMaximumSize(PANEL_MAX_SIZE);
		setContentPanel(content);

		// Setup the help and title for the dialog.
		content.setHelpString("list_prem_feature");
		setHelpID("list_prem_feature");
		addHelpButton(helpBroker);
		setTitle(Resource.getString("SAFE_LIST_TITLE_BAR"));

	}

	/**
	 * Populates the list with all the known premium features. It queries the
	 * feature views for this storage array to get both the descriptive text of
	 * the feature and the enablement status of each premium feature.
	 */
	private void populateFeatureList() {
		FeatureView[] featureViews = m_StorageArrayInfo.getFeatureViews(true);

		// Sort the features alphabetically.
		Arrays.sort(featureViews, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((FeatureView) o1).getDescriptionWithStatus().compareTo(
						((FeatureView) o2).getDescriptionWithStatus());
			}
		});

		for (int idx = 0; idx < featureViews.length; ++idx)
			m_ListModel.addElement(featureViews[idx].getDescriptionWithStatus());
	}
}
