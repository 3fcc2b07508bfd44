package zaltevo.v1153api1.sam.storage;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.main.SelectUnconfiguredCapacityDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public abstract class AbstractConfigureStorageAction extends AbstractAction
{

    private List<UnconfiguredCapacity> m_CapacityList;
   
    private StorageArrayFacade m_StorageArrayFacade;
    private final HelpBroker m_HelpBroker;
    
    private final Window m_Owner;

    private final UnconfiguredCapacity m_UnconfiguredCapacity; //override if we already know what capacity to configure
    private final boolean m_ShowUnconfigured;

    
    public AbstractConfigureStorageAction(Window a_Owner, boolean a_ShowUnconfigured, StorageArrayFacade a_StorageArrayFacade, HelpBroker a_HelpBroker)
    {
        this(a_Owner, a_ShowUnconfigured, a_StorageArrayFacade, null, a_HelpBroker);
    }
    
    public AbstractConfigureStorageAction(Window a_Owner, boolean a_ShowUnconfigured, StorageArrayFacade a_StorageArrayFacade, UnconfiguredCapacity a_UnconfiguredCapacity, HelpBroker a_HelpBroker)
    {        
        m_ShowUnconfigured = a_ShowUnconfigured;
        m_Owner = a_Owner;
        m_StorageArrayFacade = a_StorageArrayFacade;
        m_HelpBroker = a_HelpBroker;
        m_CapacityList = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos()).getUnconfiguredCapacity();
        m_UnconfiguredCapacity = a_UnconfiguredCapacity;
    }


    @Override
    public boolean isEnabled()
    {
        if(m_UnconfiguredCapacity != null)
        {
            // already have the unconfigured capacity to create from
            return true;
        }
        else
        {
            //update the list in case the capacity changed
            m_CapacityList = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos()).getUnconfiguredCapacity();
            return m_CapacityList.size() > 0 && super.isEnabled();
        }
    }

    
    public void actionPerformed(ActionEvent e)
    {
        UnconfiguredCapacity uConfCap = null;

        if(isEnabled())
        {
            if(m_UnconfiguredCapacity != null)
            {
                uConfCap = m_UnconfiguredCapacity;
            }
	    
            else if(m_CapacityList.size() > 1)
            {
                if(m_ShowUnconfigured)
                {
                    SelectUnconfiguredCapacityDialog selectUnconfiguredCapacityDialog = new SelectUnconfiguredCapacityDialog(m_Owner, m_StorageArrayFacade);
                    selectUnconfiguredCapacityDialog.setVisible(true);
                    uConfCap = selectUnconfiguredCapacityDialog.getSelectedUnconfiguredCapacity();
                }
            }
            else
            {
                uConfCap = m_CapacityList.get(0);
            }

            if(uConfCap != null)
            {
                displayCreateDialog(m_Owner, m_StorageArrayFacade, uConfCap, m_HelpBroker);
            }
        }
    }
    
    /**
     * @return The storageArrayFacade associated with this AbstractConfigureStorageAction.
     */
    protected StorageArrayFacade getStorageArrayFacade()
    {
        return m_StorageArrayFacade;
    }
    
    /**
     * Client should override this method in order to perform the desired action
     * @param owner - The owner of the dialog box.
     * @param storageArrayFacade - The storage array facade object for the dialog box.
     * @param unconfiguredCapacity - The unconfigured capacity to use to create the storage object.
     * @param helpBroker - The help broker object for the dialog help handling.
     */
    protected abstract void displayCreateDialog(Window owner,
                                       StorageArrayFacade storageArrayFacade,
                                       UnconfiguredCapacity unconfiguredCapacity,
                                       HelpBroker helpBroker);
}
