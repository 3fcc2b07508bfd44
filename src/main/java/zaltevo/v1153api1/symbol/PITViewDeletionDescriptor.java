package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITViewDeletionDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    public PITViewDeletionDescriptor() {
    }

    public PITViewDeletionDescriptor(final PITViewDeletionDescriptor original) {
        this.viewRef = original.viewRef;
        this.retainRepositoryMembers = original.retainRepositoryMembers;
    }

    private PITViewRef viewRef = new PITViewRef();

    public PITViewRef getViewRef() {
        return viewRef;
    }

    public PITViewDeletionDescriptor setViewRef(final PITViewRef _x) {
        this.viewRef = _x;
        return this;
    }

    private boolean retainRepositoryMembers; // if TRUE, any members of the
                                             // deleted views' repositories
                                             // will remain available to the
                                             // user. If FALSE, they will be
                                             // deleted.

    public boolean getRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    public PITViewDeletionDescriptor setRetainRepositoryMembers(final boolean _x) {
        this.retainRepositoryMembers = _x;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        viewRef.xdrEncode(xdrs);
        xdrs.putBoolean(retainRepositoryMembers);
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
            viewRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            retainRepositoryMembers = xdrs.getBoolean();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
