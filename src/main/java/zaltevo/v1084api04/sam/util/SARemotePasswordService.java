/*
 * Passes the array password through to the facade, reading it with one call and setting it with
 * another, and keeps no copy itself.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

public class SARemotePasswordService implements RemotePasswordService{
    public SARemotePasswordService(StorageArrayFacade facade){
        m_Facade = facade;
    }

    public String getPasswordString() {
        return m_Facade.getPassword();
    }

    public void setPasswordString(String password) {
        m_Facade.specifyPassword(password);
    }

    private StorageArrayFacade m_Facade;
}
