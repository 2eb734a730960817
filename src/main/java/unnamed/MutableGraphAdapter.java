/*
 * Makes an unvalued mutable graph on top of a value graph built from the builder. Every edge
 * stores the same EDGE_EXISTS marker, reads go through delegate(), and edits forward to the value
 * graph.
 */
package unnamed;

import com.google.common.graph.GraphConstants;

/**
 * A {@link MutableGraph} backed by a {@link MutableValueGraph} whose edge values only mark
 * that an edge exists.
 */
public final class MutableGraphAdapter<N> extends ForwardingGraph<N> implements MutableGraph<N> {

    private final MutableValueGraph<N, GraphConstants.Presence> delegate;

    public MutableGraphAdapter(AbstractGraphBuilder<? super N> builder) {
        this.delegate = new ConfigurableMutableValueGraph<>(builder);
    }

    @Override
    public boolean putEdge(N nodeU, N nodeV) {
        // The value graph returns the previous value; null means the edge did not exist before, so
        // true reports a new edge.
        return delegate.putEdgeValue(nodeU, nodeV, GraphConstants.Presence.EDGE_EXISTS) == null;
    }

    @Override
    public BaseGraph<N> delegate() {
        return delegate;
    }

    @Override
    public boolean addNode(N node) {
        return delegate.addNode(node);
    }

    @Override
    public boolean removeNode(N node) {
        return delegate.removeNode(node);
    }

    @Override
    public boolean removeEdge(N nodeU, N nodeV) {
        // A non-null previous value means an edge was actually removed.
        return delegate.removeEdge(nodeU, nodeV) != null;
    }

}
