package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Specifies the necessary attributes for a never-previously-used volume to be
 * used as a repository for an existing read-only point-in-time view. The
 * repository and its membership will become available to the user, with the
 * caveat that if it is an internal repository, and if, say, the view is later
 * converted back to read-only, the repository will be destroyed, and the user
 * notified of such.
 * 
 */
public class PITViewRWConversionDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    public PITViewRWConversionDescriptor() {
    }

    public PITViewRWConversionDescriptor(final PITViewRWConversionDescriptor original) {
        this.viewRef = original.viewRef;
        this.repositoryCandidate = original.repositoryCandidate;
        this.fullWarnThreshold = original.fullWarnThreshold;
    }

    private PITViewRef viewRef = new PITViewRef();

    public PITViewRef getViewRef() {
        return viewRef;
    }

    public PITViewRWConversionDescriptor setViewRef(final PITViewRef _x) {
        this.viewRef = _x;
        return this;
    }

    private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();

    public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
        return repositoryCandidate;
    }

    public PITViewRWConversionDescriptor setRepositoryCandidate(final ConcatVolumeCreationDescriptor _x) {
        this.repositoryCandidate = _x;
        return this;
    }

    private int fullWarnThreshold;

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITViewRWConversionDescriptor setFullWarnThreshold(final int _x) {
        this.fullWarnThreshold = _x;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        viewRef.xdrEncode(xdrs);
        repositoryCandidate.xdrEncode(xdrs);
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
            viewRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            repositoryCandidate.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            fullWarnThreshold = xdrs.getInt();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
