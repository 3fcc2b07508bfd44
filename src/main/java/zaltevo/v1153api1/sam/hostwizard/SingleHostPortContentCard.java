package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.util.CardChangedListener;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * Contains a table, whose top-most row is a column header, and whose
 * remaining rows are the pairs of identifiers of unassociated ports and
 * the aliases of unassociated ports with which the identifiers are associated.
 */
public class SingleHostPortContentCard extends HostPortContentCard implements UserInterfaceConstants {

	/**
	 * Sole constructor.
	 * @param changeListener The object to be notified when the validity of this
	 * 			object's data changes.
	 * @param helpBroker The broker for help within this object.
	 * @param parent The parent window of this object's displays.
	 */
	public SingleHostPortContentCard(CardChangedListener changeListener, HelpBroker helpBroker, Window parent) {
		super(changeListener, helpBroker, parent);
	}



	/**
	 * @return The unassociated host ports and aliases.
	 */
	public List getHostPortData() {
		if(m_PortTypeStrategy.getHostPortData() == null) {
			m_PortTypeStrategy.setHostPortData(new ArrayList());
		}
		return m_PortTypeStrategy.getHostPortData();
	}



	/**
	 * @inheritDoc
	 */
	public void addExplanationText() {
		// Construct the text object.
		m_ExplanationText = new JLabel();

		// Context
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(12, 6, 6, 12);
		add(m_ExplanationText, gridBagConstraints);
	}



	/**
	 * @inheritDoc
	 */
	public void setExplanationText(String explanationName) {
		m_ExplanationText.setText(MessageFormat.format(Resource.getString(m_PortTypeStrategy.getExplanationText()), explanationName));
	}



	/**
	 * @inheritDoc
	 */
	public String[] getTableHeaders() {
		return new String[] { Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"), m_PortTypeStrategy.getAliasColumnName() };
	}



	/**
	 * Does nothing.
	 */
	public void addAssociatedHostComponents() {
	}



	/**
	 * @inheritDoc
	 */
	public boolean isValidAssociatedHost() {
		return true;
	}



	/**
	 * @inheritDoc
	 */
	public HostInfo getSelectedAssociatedHost() {
		return null;
	}



	/**
	 * @inheritDoc
	 */
	public boolean isDataValid() {
		boolean dataValid = false;
		if(m_TableModel.getObjectList().size() > 0) {
			dataValid = true;
		}
		return dataValid;
	}



	/**
	 * Does nothing.
	 */
	public void setSelectedAssociatedHost(GenericInitiator amInitiator) {
	}

}
