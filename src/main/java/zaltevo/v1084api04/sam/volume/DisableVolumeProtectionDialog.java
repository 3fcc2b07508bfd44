/*
 * Lists the volumes whose protection type value is nonzero and that pass several role and
 * repository checks, grouped under their volume groups, and disables protection on the volumes the
 * user picks. The constructor fills the shared list vector through buildListData, then
 * customizeListPanel installs the renderer and a selection model built over that same vector. When
 * modifyPropertiesForSelectedItems is called with a selection, it stores that selection in
 * m_SelectedVolumes and shows it in a confirmation dialog. The confirmation dialog's close
 * listener checks whether the user confirmed. On confirmation, this dialog posts its own closing
 * event and starts a task sequencer whose performOp disables one volume per call. Failures are
 * grouped by return code into a single error dialog.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.MultipleTaskSequencer;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

/**
 * The Disable Data Assurance dialog displays a list of volumes that has
 * Data Assurance enabled.
 */
public class DisableVolumeProtectionDialog extends GlobalVolumeListPropertiesDialog
{
    /**
     * Used both to read the array's volume groups and volumes while building the list and to run
     * the disable call for each volume.
     */
    private StorageArrayFacade  m_Facade;
    private Window              m_Parent;
    private HelpBroker          m_HelpBroker;

    /**
     * Holds the selection captured when the confirmation dialog opens. The close listener and the
     * task sequencer read it later, so it must be set before the confirmation dialog is shown.
     */
    private Object[]            m_SelectedVolumes;

    private static final String HELP_TOPIC           = "disable_pi_on_volume";

    // Dialog size modifiers
    private static final int DIALOG_MINIMUM_WIDTH  = 440;
    private static final int DIALOG_MINIMUM_HEIGHT = 300;

    /**
      * This is the main constructor.
      */
    public DisableVolumeProtectionDialog(Window parent,
                                        StorageArrayFacade facade,
                                        VolumeInfo volumeInfo,
                                        HelpBroker hb)
    {
        // m_ListData, m_List and m_ListScrollPane are not declared in this class and come from the
        // superclass, so they are available once this call returns.
        super(facade, parent, volumeInfo, false,
           Resource.getString("DISABLE_DA_DIALOG_LIST_LABEL"),
           Resource.getChar("DISABLE_DA_DIALOG_LIST_LABEL_MNEMONIC"));

        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = hb;

        Trace.println(110, Level.INFO,"Inside the DisableVolumeProtectionDialog constructor");

        // Must run before customizeListPanel, because that method builds the selection model over
        // m_ListData and loads the list from it.
        buildListData();

        customizeListPanel();

        setHelpTopic(m_HelpBroker, HELP_TOPIC);

        setTitle(Resource.getString("DISABLE_DA_DIALOG_TITLE"));
        setIntroductoryText(Resource.getString("DISABLE_DA_DIALOG_INTRO_TEXT"));

        // Set the initial size of the dialog.
        this.setSize(DIALOG_MINIMUM_WIDTH,DIALOG_MINIMUM_HEIGHT);

        // Hide the select-all control.
        setSelectAllVisible(false);

        customizeOkButton( Resource.getString("DISABLE_DA_DIALOG_DISABLE_BUTTON"),
                           Resource.getChar("DISABLE_DA_DIALOG_DISABLE_BUTTON_MNEMONIC"));
    }

    /**
     * Build the list of volumes that has DA enabled.
     * The algorithm is simple. Loop through all the available volume groups on this storage array.
     * For each volume in a volume group do the following :
     * (a) Does this volume have DA enabled.
     * (b) If it has, it is ok to disable, then add to the list.
     *      Otherwise, omit this volume from list.
     * (c) If the above list is not empty, then add this volume group to the global list.
     */
    public void buildListData() {
        Trace.println(110,Level.INFO,"Inside the buildListData method.Building the list of volumes that can be PI disabled.");
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        VolumeGroupInfo[] volumeGroups = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);

        for(int i=0; i<volumeGroups.length; i++) {
            VolumeGroupInfo volumeGroup = (VolumeGroupInfo)volumeGroups[i];
            VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(),true);

            ArrayList vol_list = new ArrayList();
            for(int j=0; j<volumeInfos.length; j++) {
                VolumeInfo volumeInfo = (VolumeInfo)volumeInfos[j];
                // A volume is listed only when all of these hold: its protection type value is
                // nonzero, it is not a base volume, it has none of roles 4, 6 or 2, it is not a
                // repository volume, and it is not a repository volume in use. For example, a
                // protected volume with role 6 is skipped.
                if(volumeInfo.getProtectionType().getValue() != 0 &&
                     !volumeInfo.isBaseVolume()
                     && !volumeInfo.hasVolumeRole (4)
                     && !volumeInfo.hasVolumeRole (6)
                     && !volumeInfo.hasVolumeRole (2)
                     && !volumeInfo.isRepositoryVolume()
                     && !volumeInfo.isRepositoryVolumeInUse()) {

                    vol_list.add(volumeInfo);
                }
            }

            // A group entry is added only when at least one of its volumes qualified, so groups
            // with nothing to disable never appear. Each group is followed directly by its
            // volumes, which gives a flat list such as [group A, vol 1, vol 2, group B, vol 3].
            if(vol_list.size() > 0) {
                m_ListData.addElement(volumeGroup);
            }
            for (int k=0; k<vol_list.size(); k++) {
                m_ListData.addElement(vol_list.get(k));
            }
        }
    }

    /**
     * Setup the list for disable data protection.
     */
    protected void customizeListPanel()
    {
        m_List.setCellRenderer(new GlobalVolumePropertiesListCellRenderer());
        // The selection model is built over the same mixed vector of groups and volumes that the
        // list shows, so the two stay index-aligned.
        m_ListSelectionModel = new GlobalVolumePropertiesListSelectionModel(m_ListData);
        m_List.setSelectionModel(m_ListSelectionModel);
        m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_List.setListData(m_ListData);
    }

    /**
      * Default is to disable the Data assurance on the selected volumes.
      * This is where the list of data interface is created and displays the confirmation dialog.
      * @param selectedObjects objects selected in the parent's object list
      */
    protected void modifyPropertiesForSelectedItems (Object[] selectedObjects)
    {
        // A second list that echoes the chosen entries inside the confirmation dialog.
        JList selectedVolumes = new JList();
        Vector data = new Vector();
        // Save away the selected objects so that they can be used by the confirmWindowListener
        m_SelectedVolumes = selectedObjects;

        Trace.println(110,Level.INFO,"The disable button is clicked after selecting the volumes to be PI disabled. " +
                "Display a confirmation dialog.");

        // The dialog is only built here. It becomes visible at the end of the method, after its
        // contents and its listener have been added.
        ConfirmationDialog confirmation = new ConfirmationDialog(
            this,
            Resource.getString("MB_DISABLE_PI_TITLE"),
            Resource.getString("MB_DISABLE_PI_INTRO_TEXT"),
            UIManager.getIcon("OptionPane.warningIcon"),
            HELP_TOPIC,
            m_HelpBroker,
            true);


        // The selection is copied into a Vector because both the echo list and its selection model
        // are given that vector.
        for (Object selectedObject : m_SelectedVolumes)
        {
            data.addElement(selectedObject);
        }

        JPanel panel = new JPanel(new BorderLayout(0,5));
        JLabel message = new JLabel(Resource.getString("MB_DISABLE_PI_LIST_LABEL"));
        message.setDisplayedMnemonic(Resource.getChar("DISABLE_DA_DIALOG_LIST_LABEL_MNEMONIC"));
        panel.setBorder(BorderFactory.createEmptyBorder(0,15,0,15));
        selectedVolumes.setCellRenderer(new GlobalVolumePropertiesListCellRenderer());
        // Uses the same renderer and selection model types as the main list, so group and volume
        // entries are drawn the same way in both lists.
        selectedVolumes.setSelectionModel(new GlobalVolumePropertiesListSelectionModel(data));
        selectedVolumes.setListData(data);
        // Disabled so the echo list cannot be changed and only shows what will be processed.
        selectedVolumes.setEnabled(false);
        JScrollPane sp =
            new JScrollPane(selectedVolumes,
                        ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        message.setLabelFor(sp);
        panel.add(message, BorderLayout.NORTH);
        panel.add(sp, BorderLayout.CENTER);

        // Update the size of the scrollpane in the parent dialog ...
        m_ListScrollPane.setPreferredSize(new Dimension(310,
                                                        m_ListScrollPane.getPreferredSize().height));

        // Add the list to the confirmation dialog.
        confirmation.addMessageComponent(panel);

        confirmation.addMessage(Resource.getString("MB_DISABLE_PI_BOTTOM"));
        confirmation.setPreferredSize(new Dimension(DIALOG_MINIMUM_WIDTH, DIALOG_MINIMUM_WIDTH));
        // Acting on windowClosed means the disable starts only after the confirmation dialog has
        // closed and its confirmed flag is final.
        confirmation.addWindowListener(new ConfirmWindowListener());
        confirmation.setVisible(true);
    }

    /**
     * Links the confirmation dialog back to this dialog. A confirmed close triggers
     * disableVolumeProtection. Any other close leaves this dialog open with its stored selection
     * unchanged.
     */
    private class ConfirmWindowListener extends WindowAdapter
    {

        /** Closes the parent dialog if the confirmed flag is true. */
        public void windowClosed(WindowEvent event)
        {
            // The cast relies on this listener being registered only on a ConfirmationDialog, as
            // modifyPropertiesForSelectedItems does.
            if (((ConfirmationDialog)event.getSource()).wasConfirmed())
            {
                disableVolumeProtection();
            }
        }

    }

    private void disableVolumeProtection()
    {
        Trace.println(110,Level.INFO,"Inside disableVolumeProtection method");
        // The closing event is posted before the work starts. m_SelectedVolumes still holds the
        // confirmed selection afterwards, so the sequencer can read it.
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        new DisableVolumeProtectionTaskSequencer(
            m_SelectedVolumes).start();
    }


    /**
     * Its performOp handles one object per call. checkAndDisplayDetailedErrors takes two parallel
     * arrays in which exceptions[i] belongs to objects[i].
     */
    class DisableVolumeProtectionTaskSequencer extends MultipleTaskSequencer
    {
        public DisableVolumeProtectionTaskSequencer(Object[] selectedVolumes)
        {
            super(selectedVolumes);
        }


        public Object performOp(Object volume) throws Exception
        {
            // The cast requires each object it is given to be a VolumeInfo. Any exception from the
            // facade propagates out of performOp.
            m_Facade.disableVolumeProtection((VolumeInfo)volume);

            // The disable call yields nothing to report, so null is returned.
            return null;
        }

        public void checkAndDisplayDetailedErrors(Exception[] exceptions, Object[] objects)
        {

            HTMLDocumentWrapper hTMLDocumentWrapper = new HTMLDocumentWrapper();
            // Maps each return-code value to the list of volumes that failed with it, so each
            // message is printed once with its volumes below it.
            Map exceptionMap = new HashMap();
            List baseVolumes = new ArrayList();
            MessagePanelWithMixedContents panel = new MessagePanelWithMixedContents(Resource.getString("DISABLE_DA_ERROR_DIALOG_TITLE"),
                                                                   Resource.getString("DISABLE_DA_ERROR_DIALOG_LIST"), 4, DialogPanel.ButtonOption.OK);

            hTMLDocumentWrapper.setFontSizeToDefault();
            // Each exception is cast to ManagementOperationFailedException to read its return
            // code, and objects[i] is taken as the volume that raised it. For example, failures
            // with codes 571, 571 and 194 give {571: [v1, v2], 194: [v3]}.
            for (int i=0; i<exceptions.length; i++)
            {
                List errorVolumes = (List)exceptionMap.get(new Integer(((ManagementOperationFailedException)exceptions[i]).getJALReturnCode().getValue()));
                if (null == errorVolumes)
                {
                    errorVolumes = new ArrayList();
                    exceptionMap.put(new Integer(((ManagementOperationFailedException)exceptions[i]).getJALReturnCode().getValue()), errorVolumes);
                }
                errorVolumes.add((VolumeInfo)objects[i]);
            }
            // HashMap does not define an iteration order, so the code groups can appear in any
            // order.
            Set exceptionSet = exceptionMap.keySet();

            for (Iterator errSetIterator = exceptionSet.iterator();errSetIterator.hasNext();)
            {
                Integer errorIntegerKey = (Integer)errSetIterator.next();
                List errorVolumes = (List) exceptionMap.get(errorIntegerKey);

                // For each code, the message comes first, then each volume on its own line, then a
                // blank line before the next group.
                hTMLDocumentWrapper.addText (getReturnCodeStrings(errorIntegerKey.intValue()), Font.PLAIN );

                for (Iterator volumesInError = errorVolumes.iterator();volumesInError.hasNext();)
                {
                    VolumeInfo volumeInfo = (VolumeInfo)volumesInError.next();
                    hTMLDocumentWrapper.addNewLine();
                    hTMLDocumentWrapper.addText(getVolumeDisplayString(volumeInfo), Font.PLAIN);

                }
                hTMLDocumentWrapper.addNewLine();
                hTMLDocumentWrapper.addNewLine();
            }

           JPanel balloonPanel = new JPanel (new BorderLayout());
           JScrollPane scrollPane =
                   new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
           scrollPane.getViewport().add (hTMLDocumentWrapper.getEditorPane());
           scrollPane.getViewport().setOpaque (false);
           scrollPane.getViewport().setForeground (Color.GRAY);
           // The editor pane is disabled after being placed in the viewport, so its text is for
           // display only.
           hTMLDocumentWrapper.getEditorPane().setEnabled(false);
           scrollPane.setPreferredSize (new Dimension (300, 170));
           balloonPanel.add (scrollPane, BorderLayout.CENTER);
           panel.addMessageComponent(balloonPanel);

           // Shown over m_Parent, the window this dialog was opened from, because this dialog has
           // already been closed by this point.
           panel.showDialog(m_Parent, true);
       }

    }

    /**
     * Get the displayable volume string for the volume list in error dialog.
     * @param volumeInfo the volume to describe.
     *
     * @return The displayable volume string.
     */
    private String getVolumeDisplayString(VolumeInfo volumeInfo)
    {
        // The three format arguments are the type or role label, the display label and the
        // formatted capacity.
        Object[] args = new Object[3];
        // Volume types 1, 0 and 3 each pick a label, and type 0 is split further: role 2 first,
        // then role 6, otherwise the standard label. Any other type leaves args[0] null, which
        // MessageFormat renders as the text null.
        if(volumeInfo.getVolumeType() == 1)
        {
            args[0] = Resource.getString("VOLUME_ROLE_SNAPSHOT");
        }
        else if(volumeInfo.getVolumeType() == 0)
        {
            if(volumeInfo.hasVolumeRole(2))
            {
                args[0] = Resource.getString("VOLUME_ROLE_RVM_REPOSITORY");
            }
            else if(volumeInfo.hasVolumeRole(6))
            {
                args[0] = Resource.getString("VOLUME_ROLE_SNAPSHOT_REPOSITORY");
            }
            else
            {
                args[0] = Resource.getString("VOLUME_ROLE_STANDARD");
            }
        }
        else if(volumeInfo.getVolumeType() == 3)
        {
            args[0] = Resource.getString("VOLUME_TYPE_ACCESS");
        }
        args[1] = volumeInfo.getDisplayLabel();
        args[2] = DisplayCapacity.format(volumeInfo.getCapacity(), true).toString();

        return MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_VOLUME"), args);
    }

    /**
     * Codes 572, 194 and 571 use this package's own resource strings. Any other code falls back to
     * JALUtil's text for a JALReturnCode built from the value.
     */
    private String getReturnCodeStrings(int returnCode)
    {
        String errorMsg = null;

        switch (returnCode)
        {
            case 572:
                errorMsg = Resource.getString ("RETCODE_VOLUME_HAS_MIRROR_RELATIONSHIP_STRING");
                break;
            case 194:
                errorMsg = Resource.getString ("RETCODE_COPY_ACTIVE_STRING");
                break;
            case 571:
                errorMsg = Resource.getString ("RETCODE_VOLUME_HAS_SNAPSHOT_RELATIONSHIP_STRING");
                break;
           default :
               errorMsg = JALUtil.getErrorString (new JALReturnCode(returnCode));
        }

        return errorMsg;
    }
}
