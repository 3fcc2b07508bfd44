/*
 * Builds a wizard card where the user picks a host operating-system type from a combo box filled
 * with the storage array's host-type entries. The constructor stores the listener, builds the
 * widgets, loads the combo and then fires a change. That order matters: loadCombo fills the combo
 * that initComponents creates, and it reads the array through the stored listener. Whenever the
 * combo is filled, position 0 holds a prompt string and real choices start at 1; isDataValid and
 * the getters depend on that layout. Each selection change runs actionPerformed, which fires the
 * card-changed notice again so the wizard can recheck validity.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostValuesIndex;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HostTypeCard extends AbstractContentCard implements ActionListener
{
    private CardChangedListener m_ChangeListener;
    private JComboBox m_OSComboBox;
    private ClusterInfo m_ClusterInfo;

    public HostTypeCard(CardChangedListener changeListener, ClusterInfo hostGroupInfo, HelpBroker helpBroker)
    {
        m_ChangeListener = changeListener;
        m_ClusterInfo = hostGroupInfo;
        addListener(changeListener);
        initComponents();
        loadCombo();
        // Notifies listeners once after loading, so the wizard sees the starting validity,
        // including any preselected default.
        fireCardChanged();
    }

    public boolean isDataValid()
    {
        // Index 0 is the prompt, and -1 means nothing is selected (an empty combo when the array
        // returned no entries), so only 1 and up count as a real choice.
        return m_OSComboBox.getSelectedIndex() > 0;
    }

    public int getHostTypeIndex()
    {
        // The cast succeeds only for a HostValuesIndex entry, and the prompt at index 0 is a
        // String, so call this and getHostTypeName only when isDataValid is true.
        return ((HostValuesIndex)m_OSComboBox.getSelectedItem()).getIndex();
    }

    public String getHostTypeName()
    {
        return ((HostValuesIndex)m_OSComboBox.getSelectedItem()).getHostTypeName();
    }

    public void setInitialFocus()
    {
        m_OSComboBox.requestFocus();
    }

    public void actionPerformed(ActionEvent e)
    {
        fireCardChanged();
    }

    private void loadCombo()
    {
        // defaultIndex is the host-type index to preselect and index is the combo position where
        // it lands; -1 in either means none was found.
        int defaultIndex = -1;
        int index = -1;
        StorageArrayInfo arrayInfo = m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo();
        HostValuesIndex[] hostValueIndexes = arrayInfo.getHostValuesIndexes();
        HostValuesIndex hostValuesIndex;

        // With no entries this returns before even the prompt is added, leaving the combo empty
        // and the card invalid.
        if (hostValueIndexes == null) {
            Trace.println(79, "getHostValuesIndexes() returned null");
            return;
        }

        // A default comes only from a cluster whose first child is a host; a null cluster, an
        // empty one or another first child leaves no default.
        if (m_ClusterInfo != null) {
            TopologyElement[] elements = m_ClusterInfo.getChildren();

            if (elements.length > 0) {
                // type 1: the first child is a host
                if (elements[0].getType() == 1) {
                    HostInfo hostInfo = (HostInfo)elements[0];

                    defaultIndex = hostInfo.getHostTypeIndex();
                }
            }
        }

        m_OSComboBox.addItem(Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO"));
        for (int i = 0; i < hostValueIndexes.length; i++) {
            hostValuesIndex = hostValueIndexes[i];
            // Entries whose getRestrictedLun0 is true are listed only when
            // MappingUtil.isIBMiCompliable accepts the array and cluster; the rest are listed
            // unconditionally.
            if (!hostValuesIndex.getHostSpecificValues().getRestrictedLun0() || MappingUtil.isIBMiCompliable(arrayInfo, m_ClusterInfo)) {
                m_OSComboBox.addItem(hostValuesIndex);

                // First one in list.
                if ((defaultIndex != -1) && (index == -1) && (hostValuesIndex.getIndex() == defaultIndex)) {
                    // The position is read after addItem, so it counts the prompt and any skipped
                    // entries. For example, with the prompt, one skipped entry, then entries with
                    // indexes 3 and 5, a defaultIndex of 5 gives position 2. The index == -1 test
                    // keeps the first match.
                    index = m_OSComboBox.getItemCount() - 1;
                }
            }
        }

        if (index != -1) {
            // Selecting a position fires an action event, which reaches actionPerformed and fires
            // the card change again.
            m_OSComboBox.setSelectedIndex(index);
        }
    }

    private void initComponents()
    {
        TextAreaNoFocus textArea = new TextAreaNoFocus();
        JLabel label = new JLabel();
        m_OSComboBox = new JComboBox();
        JPanel resizePanel = new JPanel();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        textArea.setText(Resource.getString("SELECT_HOST_INTRO_TEXT"));
        textArea.setBackground(getBackground());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(12, 6, 6, 6);
        gridBagConstraints.weightx = 1.0;
        add(textArea, gridBagConstraints);

        label.setDisplayedMnemonic(Resource.getChar("SELECT_HOST_COMBO_LABEL_MNEMONIC"));
        label.setLabelFor(m_OSComboBox);
        label.setText(Resource.getString("SELECT_HOST_COMBO_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(12, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(label, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_OSComboBox.addActionListener(this);
        m_OSComboBox.setEditable(false);
        // Limits the open drop-down to six visible rows; the rest scroll.
        m_OSComboBox.setMaximumRowCount(6);
        add(m_OSComboBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The empty panel takes all spare height (weighty 1.0), so the text, label and combo stay
        // packed at the top.
        add(resizePanel, gridBagConstraints);
    }
}
