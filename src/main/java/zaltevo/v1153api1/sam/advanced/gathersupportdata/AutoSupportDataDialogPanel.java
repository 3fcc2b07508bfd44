/*
 * Hosts the automatic support data settings dialog: a main panel for editing and a complete panel
 * for the summary, both given the same HashMap so values set through one are read by the other. On
 * commit it refreshes the main panel. It then saves the enable flag and folder as per-array
 * preferences keyed by the storage array's world wide name. Finally it refreshes the summary.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

public class AutoSupportDataDialogPanel extends AbstractDialogPanelWithCompletePanel
        implements ActionListener
{
    private byte[] m_WorldWideName;
    private Boolean m_Embedded;
    private Map m_DataModel;
    private StorageArrayFacade m_Facade;
    private AutoSupportDataMainPanel m_MainPanel;
    private AutoSupportDataCompletePanel m_CompletePanel;
    /**
     * Keys into the shared model map; AutoSupportDataCompletePanel reads the same literal strings.
     */
    static final String AUTO_SUPPORT_ENABLE_DISABLE = "Enable disable";
    static final String AUTO_SUPPORT_FOLDER_LOCATION = "Folder location";
    private Window m_Parent;

    public AutoSupportDataDialogPanel(Window parent, StorageArrayFacade facade, boolean embedded)
    {
        super(2, embedded);
        this.m_Embedded = Boolean.valueOf(embedded);

        this.m_Facade = facade;
        this.m_Parent = parent;
        // Read once at construction and reused as the key for both preference writes in
        // performCommitAction.
        this.m_WorldWideName = this.m_Facade.getStorageArrayInfo().getWorldWideName();
        this.m_DataModel = new HashMap();

        Trace.println(66, "AutoSupportDataDialogPanel#Constructor[Enter]");

        this.m_MainPanel = new AutoSupportDataMainPanel(this.m_Parent, this.m_Facade, this.m_DataModel, this.m_Embedded
                .booleanValue());
        setContentPanel(this.m_MainPanel);

        this.m_MainPanel.setHelpString("faq_support_gather");

        this.m_CompletePanel = new AutoSupportDataCompletePanel(this.m_DataModel, this.m_Embedded
                .booleanValue());

        setCompleteCardName(Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_COMPLETE_TITLE"));

        setCompletePanel(this.m_CompletePanel);

        Trace.println(66, "AutoSupportDataDialogPanel#Constructor[Exit]");
    }

    public void performCommitAction()
    {
        // Called before the model is read, so whatever this refresh does happens ahead of the
        // preference writes.
        this.m_MainPanel.refresh();

        // Values are passed as found in the map, including null when a key was never set.
        PreferenceStore.putArrayPreference(this.m_WorldWideName,
                "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED", this.m_DataModel
                        .get("Enable disable"));

        PreferenceStore.putArrayPreference(this.m_WorldWideName,
                "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR", this.m_DataModel
                        .get("Folder location"));

        // Runs last, so the summary shows the same values just written.
        this.m_CompletePanel.refresh();
    }
}
