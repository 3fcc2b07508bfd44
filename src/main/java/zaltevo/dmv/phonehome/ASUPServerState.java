package zaltevo.dmv.phonehome;

/**
 * Enum class represents the various state of ASUP server.
 * 
 */
public enum ASUPServerState {

    UNSET(0), 
    DOWN(1), 
    UP(2);

    private int m_ASUPServerState;

    ASUPServerState(int serverState) {

        setASUPServerState(serverState);
    }

    /**
     * Returns the state of ASUP server.
     * 
     * @return The integer value representing the state of ASUP server.
     */
    public int getASUPServerState() {

        return m_ASUPServerState;
    }

    /**
     * Sets the state of ASUP server.
     * 
     * @param serverState
     *            - The integer value representing the state of ASUP server.
     */
    private void setASUPServerState(int serverState) {

        this.m_ASUPServerState = serverState;
    }
}
