/*
 * Shows the summary page after the automatic support data settings are committed: one line saying
 * whether collection is enabled and one naming the folder. The constructor lays out both labels
 * with their raw patterns. refresh later formats them from the shared model map, using the Enable
 * disable and Folder location keys that the dialog panel also writes to preferences. The owning
 * dialog calls refresh at the end of its commit action, after the model is filled.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;

public class AutoSupportDataCompletePanel extends ModelContentPanel {
    private JLabel m_supportDataFolderLocationLabel;
    private JLabel m_automaticSupportEnableDisable;

    public AutoSupportDataCompletePanel(Map model, boolean embedded) {
        super(model, embedded);
        Trace.println(66, "AutomaticSupportDataCollectionCompleteContenPanel#Constructor[Enter]");
        buildCompleteContentPanel();
    }

    public void buildCompleteContentPanel() {
        Trace.println(66, "AutoSupportDataCompletePanel#buildCompleteContentPanel[Enter]");
        setLayout(new GridBagLayout());
        setOpaque(false);

        // Created with the pattern text itself; refresh replaces it with the formatted result.
        this.m_automaticSupportEnableDisable = new JLabel(Resource.getString("AUTO_SUPPORT_DATA_ENABLE_DISABLE"));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        // Anchor 18 is GridBagConstraints.NORTHWEST, keeping both labels pinned to the top-left of
        // the shared cell.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 12, 6, 0);

        add(this.m_automaticSupportEnableDisable, gridBagConstraints);

        this.m_supportDataFolderLocationLabel = new JLabel(Resource.getString("AUTO_SUPPORT_DATA_CHANGED_FOLDER_LOCATION"));

        // Shares the first cell; the larger top inset places it below the enable/disable label.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.weightx = 1.0D;
        // This label's weighty of 1 gives the shared row all extra height; with NORTHWEST
        // anchoring, the text stays at the top.
        gridBagConstraints1.weighty = 1.0D;
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(24, 12, 0, 12);

        add(this.m_supportDataFolderLocationLabel, gridBagConstraints1);

        Trace.println(66, "AutoSupportDataCompletePanel#buildCompleteContentPanel[Exit}");
    }

    public void refresh() {
        Object unusedValue = null;
        Object unusedValue2 = null;
        // A missing or null entry counts as disabled, the same as Boolean.FALSE; a value of
        // another type would fail this cast.
        Boolean enabled = (Boolean)getModel().get("Enable disable");
        String enabledText;
        if ((enabled != null) && (enabled.booleanValue())) {
            enabledText = Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_ENABLE");
        }
        else {
            enabledText = Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_DISABLE");
        }
        // Not checked for null; MessageFormat renders a null argument as the text null.
        String folderLocation = (String)getModel().get("Folder location");

        // Both patterns are re-read from the bundle each time, so refresh can run repeatedly and
        // always overwrites the previous text.
        this.m_automaticSupportEnableDisable.setText(MessageFormat.format(Resource.getString("AUTO_SUPPORT_DATA_ENABLE_DISABLE"), new Object[] { enabledText }));

        this.m_supportDataFolderLocationLabel.setText(MessageFormat.format(Resource.getString("AUTO_SUPPORT_DATA_CHANGED_FOLDER_LOCATION"), new Object[] { folderLocation }));
    }
}
