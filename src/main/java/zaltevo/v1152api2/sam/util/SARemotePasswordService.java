/*
 * Reads and sets the array password through the facade, which holds it; this class keeps no copy
 * of its own.
 */
package zaltevo.v1152api2.sam.util;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;

public class SARemotePasswordService implements RemotePasswordService
{
    private StorageArrayFacade m_Facade;

    public SARemotePasswordService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }


    @Override
    public String getPasswordString()
    {
        return m_Facade.getPassword();
    }

    @Override
    public void setPasswordString(String passwordString)
    {
        m_Facade.specifyPassword(passwordString);
    }
}
