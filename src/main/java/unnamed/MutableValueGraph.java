/*
 * Adds edits to a value graph. putEdgeValue and removeEdge return the edge's earlier value, and
 * addNode and removeNode return whether the graph changed.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * A subinterface of {@link ValueGraph} which adds mutation methods.
 */
@Beta
public interface MutableValueGraph<N, V> extends ValueGraph<N, V> {

    @CanIgnoreReturnValue
    V putEdgeValue(N nodeU, N nodeV, V value);

    @CanIgnoreReturnValue
    boolean addNode(N node);

    @CanIgnoreReturnValue
    boolean removeNode(N node);

    @CanIgnoreReturnValue
    V removeEdge(N nodeU, N nodeV);
}
