/*
 * Lets the user pick a tray of the storage array and edit its asset and chassis tags, with the
 * service tag shown read-only. buildDialog reads the tray list from the facade once, fills the
 * combo box and lays out the fields. Picking a tray calls showTagsValues to reload the three
 * fields from that tray's attributes. Pressing Set first passes through actionPerformed, which
 * checks both tags and stops on an invalid one. performCommitAction runs buttonSetPressed, which
 * writes the two tags through the facade and refreshes it, and success swaps the form for a
 * one-line summary naming the tray type.
 */
package zaltevo.v1153api1.sam.samworks;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.TrayAttribute;
import zaltevo.v1153api1.symbol.TrayAttributeId;
import zaltevo.v1153api1.symbol.TrayAttributeValue;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

public class SetTrayTagsDialog extends DialogPanel
{
    /**
     * Character limits for the asset, chassis and service tags; the text fields built in
     * buildDialog use the same numbers, 10, 32 and 10.
     */
    private static final int ASSET_MAX_CHAR   = 10;
    private static final int CHASSIS_MAX_CHAR = 32;
    private static final int SERVICE_MAX_CHAR = 10;

    private JComboBox      m_TrayComboBox;
    private JTextField     m_AssetTagField;
    private JTextField     m_ChassisTagField;
    private JTextField     m_ServiceTagField;
    private JLabel         m_SummaryLabel;
    /**
     * Source of the tray list in buildDialog and target of the attribute write in
     * buttonSetPressed.
     */
    StorageArrayFacade m_SAFacade;
    private boolean        m_IsEmbedded;
    /**
     * Snapshot of the array's trays, taken once in buildDialog; it backs the combo box and is not
     * reread anywhere in this class after a refresh.
     */
    private TrayInfo[]     m_TrayInfos;
    private Window         m_Parent;

    public SetTrayTagsDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker,
                             boolean isEmbedded)
    {
        super(6, isEmbedded);
        JButton setButton = new JButton (Resource.getString("SET"));
        setButton.setMnemonic(Resource.getChar("SET_TRAY_TAGS_MNEMONIC"));
        // The Set button carries the OK action command, which actionPerformed uses to run tag
        // validation before the event reaches the base class.
        setButton.setActionCommand(DialogPanel.OK_LABEL);
        setDefaultButton(DialogPanel.OK_LABEL);
        setDefaultFocus(DialogPanel.OK_LABEL);
        addButton(setButton);
        addCancelButton();
        addHelpButton(helpBroker);
        // These fields must be assigned before buildDialog runs, because it reads m_IsEmbedded and
        // m_SAFacade.
        m_IsEmbedded = isEmbedded;
        m_Parent = parent;
        m_SAFacade = storageArrayFacade;
        buildDialog();
    }

    /**
     * Writes the asset and chassis tags of the selected tray as two attributes in a single
     * setTrayAttributes call, then refreshes the facade; the service tag is not sent. A
     * ManagementOperationFailedException from the write propagates to the caller and skips the
     * refresh.
     */
    public void buttonSetPressed() throws ManagementOperationFailedException
    {
        String               assetTag;
        String               chassisTag;
        TrayAttribute[]       trayAttributes;
        TrayAttributeValue    assetTagValue;
        TrayAttributeValue    chassisTagValue;
        TrayInfo             selectedItem;

        assetTag = new String(m_AssetTagField.getText());
        chassisTag = new String(m_ChassisTagField.getText());
        trayAttributes = new TrayAttribute[2];
        assetTagValue = new TrayAttributeValue();
        chassisTagValue = new TrayAttributeValue();
        selectedItem = ( TrayInfo)m_TrayComboBox.getSelectedItem();
        assetTagValue.setValue(assetTag);
        chassisTagValue.setValue(chassisTag);
        trayAttributes[0] = new TrayAttribute();
        trayAttributes[1] = new TrayAttribute();
        // Slot 0 holds the asset tag and slot 1 the chassis name, each pairing an attribute id
        // with the value object built above.
        trayAttributes[0].setAttributeId(new TrayAttributeId(TrayAttributeId.TRAY_ATTR_ASSET_TAG));
        trayAttributes[0].setAttributeValue(assetTagValue);
        trayAttributes[1].setAttributeId(new TrayAttributeId(TrayAttributeId.TRAY_ATTR_CHASSIS_NAME));
        trayAttributes[1].setAttributeValue(chassisTagValue);
        // The log line is only built when tracing is enabled at level 91.
        if (Trace.isTracing(91))
        {
            Trace.println(91, (new StringBuilder()).append("SetTrayTags - assetTag=").append(assetTag)
                .append(" chassisTag=").append(chassisTag).toString());
        }
        m_SAFacade.setTrayAttributes(selectedItem.getTrayRef(), trayAttributes);
        // Reached only if the write returned without throwing.
        m_SAFacade.refresh();
    }

    public void actionPerformed(ActionEvent ae)
    {
        // A new combo selection reloads all three fields from the chosen tray, discarding any
        // unsaved edits; the event still goes on to super.actionPerformed below.
        if (ae.getSource() == m_TrayComboBox)
        {
            showTagsValues(( TrayInfo)m_TrayComboBox.getSelectedItem());
        }
        // Both tags must pass SamUtilities.isTagValid, and the chassis check runs only if the
        // asset tag passed. On failure a message box is shown and the method returns without
        // calling super.actionPerformed, so the Set action goes no further and the form stays up.
        if (ae.getActionCommand() == DialogPanel.OK_LABEL)
        {
            String         assetTag = new String(m_AssetTagField.getText());
            String         chassisTag = new String(m_ChassisTagField.getText());
            boolean        flagsOk = true;
            flagsOk = SamUtilities.isTagValid(assetTag);
            flagsOk = flagsOk && SamUtilities.isTagValid(chassisTag);
            if (!flagsOk)
            {
                MessageBox mb = new MessageBox(m_Parent, Resource.getString("TAG_INVALID_TITLE"),
                                               Resource.getString("INVALID_TAG_ERROR"), 18,
                                               4, 10);
                mb.setVisible(true);
                return;
            }
        }
        super.actionPerformed(ae);
    }

    /**
     * Turns off close-on-success before writing the tags; an exception from buttonSetPressed
     * passes straight to the caller.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        setCloseOnSuccess(false);
        buttonSetPressed();
    }

    void buildDialog()
    {
        ContentPanel contentpanel = new ContentPanel(m_IsEmbedded);
        // The trays are read once here; the combo box and every later selection draw on this
        // array.
        m_TrayInfos = m_SAFacade.getStorageArrayInfo().getTrayInfos();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        contentpanel.setLayout(new GridBagLayout());
        JLabel rangeLabel = new JLabel(Resource.getString("TRAY_TAG_NOTE"));
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        // One constraints object is reused for every cell, so any field not reset carries over.
        // The label rows 3, 5 and 7 keep anchor 17 (GridBagConstraints.WEST) from the row before,
        // and every row keeps the gridheight of 1 set above. 18 here is NORTHWEST, and all nine
        // rows sit in column 0, stacked by gridy 0 to 8.
        gridbagconstraints.anchor = 18;
        gridbagconstraints.fill = 0;
        gridbagconstraints.insets = new Insets(0, 0, 12, 0);
        contentpanel.add(rangeLabel, gridbagconstraints);
        rangeLabel = new JLabel(Resource.getString("SELECT_TRAY"));
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 1;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        gridbagconstraints.fill = 0;
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        contentpanel.add(rangeLabel, gridbagconstraints);
        // setSelectedIndex(0) throws IllegalArgumentException if the array has no trays. The
        // listener is added only after index 0 is selected, so that selection does not call
        // showTagsValues while the text fields are still null.
        m_TrayComboBox = new JComboBox(m_TrayInfos);
        m_TrayComboBox.setRenderer(new TrayListCellRenderer());
        m_TrayComboBox.setSelectedIndex(0);
        m_TrayComboBox.addActionListener(this);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 2;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.gridwidth = 2;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.fill = 0;
        gridbagconstraints.insets = new Insets(6, 0, 12, 0);
        contentpanel.add(m_TrayComboBox, gridbagconstraints);
        rangeLabel = new JLabel(Resource.getString("ASSET_TAG"));
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 3;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.gridwidth = 2;
        gridbagconstraints.fill = 0;
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        contentpanel.add(rangeLabel, gridbagconstraints);
        m_AssetTagField = new JTextField(10);
        m_AssetTagField.setDocument(new FixedLengthDocument(10));
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 4;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.gridwidth = 2;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.fill = 0;
        gridbagconstraints.insets = new Insets(6, 0, 12, 0);
        contentpanel.add(m_AssetTagField, gridbagconstraints);
        rangeLabel = new JLabel(Resource.getString("CHASSIS_TAG"));
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 5;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.fill = 0;
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        contentpanel.add(rangeLabel, gridbagconstraints);
        m_ChassisTagField = new JTextField(32);
        m_ChassisTagField.setDocument(new FixedLengthDocument(32));
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 6;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.gridwidth = 2;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.fill = 0;
        gridbagconstraints.insets = new Insets(6, 0, 12, 0);
        contentpanel.add(m_ChassisTagField, gridbagconstraints);
        rangeLabel = new JLabel(Resource.getString("SERVICE_TAG"));
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 7;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.fill = 0;
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        contentpanel.add(rangeLabel, gridbagconstraints);
        m_ServiceTagField = new JTextField(10);
        // The service tag is display only: it gets no FixedLengthDocument, cannot be edited and is
        // never written back.
        m_ServiceTagField.setEditable(false);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 8;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.gridwidth = 2;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.fill = 0;
        gridbagconstraints.insets = new Insets(6, 0, 12, 0);
        contentpanel.add(m_ServiceTagField, gridbagconstraints);
        setContentPanel(contentpanel);
        contentpanel.setOpaque(false);
        // The fields for the first tray are filled only here, after all three text fields exist,
        // because the listener did not fire for the initial selection.
        showTagsValues(( TrayInfo)m_TrayComboBox.getItemAt(0));
    }

    /**
     * Replaces the form with a summary panel and renames the card. The selected tray's type string
     * becomes argument {0} of the TAGS_SET message.
     */
    protected void success()
    {
        Object args[];
        String         typeString;

        args = new Object[1];
        typeString = (( TrayInfo)m_TrayComboBox.getSelectedItem()).getTypeString();
        args[0] = typeString;
        ContentPanel summaryPanel = new ContentPanel(m_IsEmbedded);
        m_SummaryLabel = new JLabel();
        summaryPanel.add(m_SummaryLabel);
        summaryPanel.setOpaque(false);
        setContentPanel(summaryPanel);
        m_SummaryLabel.setText(MessageFormat.format(Resource.getString("TAGS_SET"), args));
        setCardName(Resource.getString("SET_TRAY_TAGS_COMPLETE_NAME"));
    }

    /**
     * Clears all three fields first, so a tray lacking one of the attributes shows it blank rather
     * than keeping the previous tray's value; a null tray leaves all three blank. Each attribute
     * is matched by id, unknown ids are ignored, and a repeated id lets the last one win. For a
     * tray with asset tag "A1" and service tag "S9", the fields read A1, empty and S9.
     */
    private void showTagsValues( TrayInfo trayInfo)
    {
        TrayAttribute[]       trayAttributes;
        TrayAttribute         trayAttribute;
        int                  i;
        String               trayTag;

        trayAttribute = null;
        m_AssetTagField.setText("");
        m_ChassisTagField.setText("");
        m_ServiceTagField.setText("");
        if (trayInfo != null)
        {
            trayAttributes = trayInfo.getTrayAttributes();
            for (i = 0; i < trayAttributes.length; i++)
            {
                trayTag = trayAttributes[i].getAttributeValue().getValue();
                switch (trayAttributes[i].getAttributeId().getValue())
                {
                    case TrayAttributeId.TRAY_ATTR_ASSET_TAG:
                        m_AssetTagField.setText(new String(trayTag));
                        break;

                    case TrayAttributeId.TRAY_ATTR_CHASSIS_NAME:
                        m_ChassisTagField.setText(new String(trayTag));
                        break;

                    case TrayAttributeId.TRAY_ATTR_SERVICE_TAG:
                        m_ServiceTagField.setText(new String(trayTag));
                        break;

                    default:
                        break;
                }
            }

        }
    }

     /**
      * Shows each tray by its type string instead of its toString; values that are not TrayInfo
      * keep the text set by the default renderer.
      */
     private class TrayListCellRenderer extends DefaultListCellRenderer
     {
         TrayListCellRenderer()
         {
         }

        public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus)
        {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof  TrayInfo)
                setText(( (TrayInfo) value).getTypeString());

            return this;
        }
     }
}
