package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A set of attributes that must be specified to create a point-in-time view.
 * 
 */
public class PITViewCreationDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    public PITViewCreationDescriptor() {
    }

    public PITViewCreationDescriptor(final PITViewCreationDescriptor _copyFrom) {
        this.basePIT = _copyFrom.basePIT;
        this.viewLabel = _copyFrom.viewLabel;
        this.repositoryDescriptor = _copyFrom.repositoryDescriptor;
        this.fullWarnThreshold = _copyFrom.fullWarnThreshold;
    }

    private PITRef basePIT = new PITRef();

    public PITRef getBasePIT() {
        return basePIT;
    }

    public PITViewCreationDescriptor setBasePIT(final PITRef _x) {
        this.basePIT = _x;
        return this;
    }

    private UserAssignedLabel viewLabel = new UserAssignedLabel();

    public UserAssignedLabel getViewLabel() {
        return viewLabel;
    }

    public PITViewCreationDescriptor setViewLabel(final UserAssignedLabel _x) {
        this.viewLabel = _x;
        return this;
    }

    private PITViewRepositoryCreationDescriptor repositoryDescriptor = new PITViewRepositoryCreationDescriptor();

    public PITViewRepositoryCreationDescriptor getRepositoryDescriptor() {
        return repositoryDescriptor;
    }

    public PITViewCreationDescriptor setRepositoryDescriptor(final PITViewRepositoryCreationDescriptor _x) {
        this.repositoryDescriptor = _x;
        return this;
    }

    private int fullWarnThreshold;

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITViewCreationDescriptor setFullWarnThreshold(final int _x) {
        this.fullWarnThreshold = _x;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        basePIT.xdrEncode(xdrs);
        viewLabel.xdrEncode(xdrs);
        repositoryDescriptor.xdrEncode(xdrs);
        xdrs.putInt(fullWarnThreshold);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        // This if statement makes it possible to easily add fields onto the end
        // of structures and is immediately forward compatible. If a new member
        // is added, old clients will not expect anything following the member
        // being defined. So old clients will just quietly ignore the added
        // fields.
        if (xdrs.getPosition() < _last)
            basePIT.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            viewLabel.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            repositoryDescriptor.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            fullWarnThreshold = xdrs.getInt();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
