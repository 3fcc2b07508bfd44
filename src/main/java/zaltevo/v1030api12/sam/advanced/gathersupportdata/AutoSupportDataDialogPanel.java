package zaltevo.v1030api12.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.shared.wizard.AbstractDialogPanelWithCompletePanel;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible for creating the dialog for the automatic support data collection wizard. <br>
 * It consists of main panel and the complete panel. <br>
 * This dialog is used to enable or disable the automatic support data collection and to set its folder location. <br>
 */

public class AutoSupportDataDialogPanel extends AbstractDialogPanelWithCompletePanel implements ActionListener
{
    private byte[]                                  m_WorldWideName;
    private Boolean                                 m_Embedded;
    private Map                                     m_DataModel;
    private StorageArrayFacade                      m_Facade;
    private AutoSupportDataMainPanel                m_MainPanel;
    private AutoSupportDataCompletePanel            m_CompletePanel;

    static final String AUTO_SUPPORT_ENABLE_DISABLE = "Enable disable";
    static final String AUTO_SUPPORT_FOLDER_LOCATION = "Folder location";
    private Window                                  m_Parent;

    public AutoSupportDataDialogPanel(Window dialog, StorageArrayFacade facade, boolean isEmbedded)
    {
        super(2, isEmbedded );

        m_Embedded = new Boolean(isEmbedded);

        m_Facade = facade;
        m_Parent = dialog;

        m_WorldWideName = m_Facade.getStorageArrayInfo().getWorldWideName();

        m_DataModel = new HashMap();

        Trace.println(66, "AutoSupportDataDialogPanel#Constructor[Enter]");

        // Create Main Panel...
        m_MainPanel = new AutoSupportDataMainPanel(m_Parent, m_Facade, m_DataModel, m_Embedded.booleanValue());
        setContentPanel(m_MainPanel);
        m_MainPanel.setHelpString("faq_support_gather");

        // Create Complete Panel
        m_CompletePanel = new AutoSupportDataCompletePanel(m_DataModel, m_Embedded.booleanValue());
        setCompleteCardName(Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_COMPLETE_TITLE"));
        setCompletePanel(m_CompletePanel);
        Trace.println(66, "AutoSupportDataDialogPanel#Constructor[Exit]");


    }
    /**
     * Store the automatic support data collection settings in the preference store on OK.
     */
    public void performCommitAction()
    {

        m_MainPanel.refresh();

        //Write the enable/disable and folder location data to the array preferences.

        PreferenceStore.putArrayPreference(m_WorldWideName,"zaltevo.v1030api12.sam.main.AutomaticSupportDataCollection_ENABLED",m_DataModel.get(AutoSupportDataDialogPanel.AUTO_SUPPORT_ENABLE_DISABLE)); //$NON-NLS-1$
        PreferenceStore.putArrayPreference(m_WorldWideName,"zaltevo.v1030api12.sam.main.AutomaticSupportDataCollection_DIR",m_DataModel.get(AutoSupportDataDialogPanel.AUTO_SUPPORT_FOLDER_LOCATION));//$NON-NLS-1$
        m_CompletePanel.refresh();
    }

}
