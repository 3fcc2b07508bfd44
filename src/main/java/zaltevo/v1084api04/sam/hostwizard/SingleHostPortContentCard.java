package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.util.CardChangedListener;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * SingleHostPortContentCard provides functionality and content for configuring HostPorts
 * on a single host.
 */
@SuppressWarnings({"java:S110", "java:S1199"}) // Inheritance tree of classes should not be too deep; Nested code blocks should not be used
public class SingleHostPortContentCard
    extends HostPortContentCard
    implements UserInterfaceConstants {

    /**
     * Constructs SingleHostPortContentCard with a callback that is invoked when this card
     * updates data that will change the state of button contained on card.
     *
     * @param callBack CardChangedListener
     * @param helpBroker HelpBroker
     * @param mainSMWindow parent window
     */
    public SingleHostPortContentCard(CardChangedListener callBack, HelpBroker helpBroker, Window mainSMWindow) {
        super(callBack, helpBroker, mainSMWindow);
    }

    /**
     * Gets the host port data.
     *
     * @return data list for host ports
     */
    public List getHostPortData() {
        if (m_PortTypeStrategy.getHostPortData() == null) {
            m_PortTypeStrategy.setHostPortData(new ArrayList());
        }
        return m_PortTypeStrategy.getHostPortData();
    }

    /**
     * Adds explanation label to panel using default position.
     */
    public void addExplanationText() {
        m_ExplanationText = new JLabel();

        GridBagConstraints textConstraints = new GridBagConstraints();
        textConstraints.gridx = 0;
        textConstraints.gridwidth = GridBagConstraints.REMAINDER;
        textConstraints.weightx = 1.0;
        textConstraints.fill = GridBagConstraints.HORIZONTAL;
        textConstraints.anchor = GridBagConstraints.NORTHWEST;
        textConstraints.insets = new Insets(12, 6, 6, 12);

        add(m_ExplanationText, textConstraints);
    }

    /**
     * Sets explanation text label shown on HostPortContentCard.
     *
     * @param text String
     */
    public void setExplanationText(String text) {
        m_ExplanationText.setText(MessageFormat.format(Resource.getString(
            m_PortTypeStrategy.getExplanationText()), text));
    }

    /**
     * Gets always two table headers -- Host Port Identifier and alias (whose value is dependent on the provided PortAction
     * strategy implementation).
     *
     * @return calculated table header strings
     */
    public String[] getTableHeaders() {
        return new String[] {Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"),
            m_PortTypeStrategy.getAliasColumnName()};
    }

    /**
     * Adds any associated host components to the HostPortContentCard.
     */
    public void addAssociatedHostComponents() {
        // do nothing
    }

    /**
     * Gets the associated host.
     *
     * @return always null, there is no associated host
     */
    public HostInfo getSelectedAssociatedHost() {
        return null;
    }

    /**
     * Returns true -- there is never any validation required from an associated host component since
     * there are no associated host components.
     *
     * @return if the associated host is valid true will be returned, otherwise false
     */
    public boolean isValidAssociatedHost() {
        return true;
    }

    /**
     * Returns true when there is at least one Host Port in the data table.
     *
     * @return true when the data is valid, false otherwise
     */
    public boolean isDataValid() {
        boolean isValid = false;
        if (m_TableModel.getObjectList().size() > 0) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Stub out this method - not need since no associated host on this class.
     *
     * @param hostInfo selected item
     */
    public void setSelectedAssociatedHost(GenericInitiator hostInfo) {
        // no associated host
    }

}
