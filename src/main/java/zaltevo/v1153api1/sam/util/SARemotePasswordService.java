package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

/**
 * Implementation of the RemotePasswordService interface that handles storage array password setting and getting.
 */
public class SARemotePasswordService implements RemotePasswordService
{
    /** The storage array facade */
    private StorageArrayFacade m_Facade;

    public SARemotePasswordService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    public String getPasswordString()
    {
        return m_Facade.getPassword();
    }

    public void setPasswordString(String passwordString)
    {
        m_Facade.specifyPassword(passwordString);
    }
}
