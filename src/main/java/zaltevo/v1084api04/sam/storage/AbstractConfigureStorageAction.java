package zaltevo.v1084api04.sam.storage;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.main.SelectUnconfiguredCapacityDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Abstract action for showing a configuration storage dialog.
 * 
 */
public abstract class AbstractConfigureStorageAction extends AbstractAction
{
    private List<UnconfiguredCapacity> m_CapacityList;
    private StorageArrayFacade m_StorageArrayFacade;
    private final HelpBroker m_HelpBroker;
    private final Window m_Owner;
    private final UnconfiguredCapacity m_UnconfiguredCapacity;
    private final boolean m_ShowUnconfigured;

    /**
     * Constructor.
     * 
     * @param owner
     *            the owning window.
     * @param showUnconfigured
     *            if true the user will be allowed to choose the Unconfigured
     *            Capacity to use.
     * @param storageArrayFacade
     *            the facade for the storage array.
     * @param helpBroker
     *            JavaHelp manager for accessing help information.
     */
    public AbstractConfigureStorageAction(Window owner, boolean showUnconfigured, StorageArrayFacade storageArrayFacade,
            HelpBroker helpBroker)
    {
        this(owner, showUnconfigured, storageArrayFacade, null, helpBroker);
    }

    /**
     * Constructor.  Intended to have the user only use a known UnconfiguredCapacity object.
     * 
     * @param owner
     *            the owning window.
     * @param showUnconfigured
     *            if true the user will be allowed to choose the Unconfigured
     *            Capacity to use (only applies when ucap is null).
     * @param storageArrayFacade
     *            the facade for the storage array.
     * @param ucap
     *            the Unconfigured Capacity to use, or null.
     * @param helpBroker
     *            JavaHelp manager for accessing help information.
     */
    public AbstractConfigureStorageAction(Window owner, boolean showUnconfigured, StorageArrayFacade storageArrayFacade,
            UnconfiguredCapacity ucap, HelpBroker helpBroker)
    {
        m_ShowUnconfigured = showUnconfigured;
        m_Owner = owner;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
        UnconfiguredCapacityList allCapacity = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo()
                .getDriveInfos());
        m_CapacityList = allCapacity.getUnconfiguredCapacity();
        m_UnconfiguredCapacity = ucap;
    }

    /**
     * Enable menu/widget - when unconfigured capacity exists.
     * 
     * @see javax.swing.AbstractAction#isEnabled()
     */
    @Override
    public boolean isEnabled()
    {
        if (m_UnconfiguredCapacity != null)
        {
            return true;
        }
        else
        {
            // Need to recheck the Unconfigured Capacity
            // in case it has changed.
            UnconfiguredCapacityList allCapacity = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo()
                    .getDriveInfos());
            m_CapacityList = allCapacity.getUnconfiguredCapacity();
            return (m_CapacityList.size() > 0 && super.isEnabled());
        }
    }

    /**
     * Action to create an object - may involve choosing amoung multiple
     * Unconfigured Capacities.
     * 
     * @param ev
     *            the event source.
     */
    public void actionPerformed(ActionEvent ev)
    {
        UnconfiguredCapacity ucapToUse = null;

        if (isEnabled())
        {
            if (m_UnconfiguredCapacity != null)
            {
                ucapToUse = m_UnconfiguredCapacity;
            }
            else
            {
                if (m_CapacityList.size() > 1)
                {
                    if (m_ShowUnconfigured)
                    {
                        SelectUnconfiguredCapacityDialog dialog = new SelectUnconfiguredCapacityDialog(m_Owner,
                                m_StorageArrayFacade);
                        dialog.setVisible(true);
                        ucapToUse = dialog.getSelectedUnconfiguredCapacity();
                    }
                }
                else
                {
                    // only one UnconfiguredCapacity to choose from
                    ucapToUse = m_CapacityList.get(0);
                }
            }
            // did user make a selection?
            if (ucapToUse != null)
            {
                displayCreateDialog(m_Owner, m_StorageArrayFacade, ucapToUse, m_HelpBroker);
            }
        }
    }

    /**
     * Get the storage array facade.
     * 
     * @return StorageArrayFacade javabeans for the storage array.
     */
    protected StorageArrayFacade getStorageArrayFacade()
    {
        return m_StorageArrayFacade;
    }

    /**
     * Display the Create dialog.
     * 
     * @param owner
     *            the owning window.
     * @param sfacade
     *            the facade for the storage array.
     * @param freeCapacity
     *            the UnconfiguredCapacity to use.
     * @param helpBroker
     *            JavaHelp manager for accessing help information.
     */
    abstract protected void displayCreateDialog(Window owner, StorageArrayFacade sfacade, UnconfiguredCapacity freeCapacity,
            HelpBroker helpBroker);

}
