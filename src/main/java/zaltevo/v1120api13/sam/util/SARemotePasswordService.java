/*
 * Gets and sets the array password string by passing each call straight to the facade, which holds
 * the value; nothing is checked or converted here.
 */
package zaltevo.v1120api13.sam.util;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;

public class SARemotePasswordService implements RemotePasswordService
{
    private StorageArrayFacade m_Facade = null;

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
