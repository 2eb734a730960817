/*
 * Gives a Graph default degree, edge-count and edge-set queries computed from the node, adjacency,
 * predecessor and successor views a subclass supplies. Degrees are neighbor-set sizes, the edge
 * count is half the degree sum, and GraphTraverser.iterateEdges supplies the iteration for the
 * live set that edges() returns. IncidentEdgeSet builds a read-only view of one node's edges, with
 * ordered pairs for directed graphs and unordered pairs otherwise.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;
import com.google.common.primitives.Ints;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractGraph<N> implements Graph<N> {

    /**
     * Each node's int degree is added into a long and the total is halved. An undirected triangle
     * gives 2 + 2 + 2 = 6, so 3 edges. checkState rejects an odd sum instead of rounding it down.
     */
    public long edgeCount() {

        long degreeSum = 0L;
        for (N node : nodes()) {
            degreeSum += degree(node);
        }

        // each edge is counted once from each of its ends
        Preconditions.checkState((degreeSum & 1L) == 0L);
        return degreeSum >>> 1;
    }

    @Override
    public Set<EndpointPair<N>> edges() {
        // The set is a view, not a copy: contains and size ask the graph on each call, so later
        // changes to the graph show through.
        return new AbstractSet<EndpointPair<N>>() {
            @Override
            public UnmodifiableIterator<EndpointPair<N>> iterator() {
                return GraphTraverser.iterateEdges(AbstractGraph.this);
            }

            @Override
            public boolean contains(Object obj) {
                if (!(obj instanceof EndpointPair)) {
                    return false;
                }
                EndpointPair<?> endpointPair = (EndpointPair<?>) obj;

                // An edge belongs only if its orderedness matches the graph's direction and its
                // second node is a successor of the first. The nodes() test runs first, so
                // successors() is never asked about an unknown node.
                return isDirected() == endpointPair.isOrdered() && nodes().contains(endpointPair.nodeU()) && successors(endpointPair.nodeU()).contains(endpointPair.nodeV());
            }

            @Override
            public boolean remove(Object obj) {
                throw new UnsupportedOperationException();
            }

            @Override
            public int size() {
                return Ints.x(edgeCount());
            }
        };
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        Preconditions.checkNotNull(nodeU);
        Preconditions.checkNotNull(nodeV);

        return nodes().contains(nodeU) && successors(nodeU).contains(nodeV);
    }

    @Override
    public int degree(N node) {

        // In the directed case a node that is its own neighbor sits in both its predecessor and
        // successor sets, so it counts twice. In the undirected case it is added once more when
        // self-loops are allowed, so neighbors {a, self} give 2 + 1 = 3.
        if (isDirected()) {
            return IntMath.saturatedAdd(predecessors(node).size(), successors(node).size());
        } else {
            Set<N> neighbors = adjacentNodes(node);
            int selfLoopCount = (allowsSelfLoops() && neighbors.contains(node)) ? 1 : 0;
            return IntMath.saturatedAdd(neighbors.size(), selfLoopCount);
        }
    }

    @Override
    public int outDegree(N node) {

        // In an undirected graph every edge is both incoming and outgoing, so this equals degree;
        // inDegree does the same.
        return isDirected() ? successors(node).size() : degree(node);
    }

    @Override
    public Set<EndpointPair<N>> incidentEdges(N node) {

        Preconditions.checkNotNull(node);
        // The node is validated here because the view that is returned checks nothing itself.
        Preconditions.checkArgument(nodes().contains(node), "Node %s is not an element of this graph.", node);
        return IncidentEdgeSet.incidentEdgesOf(this, node);
    }

    @Override
    public int inDegree(N node) {
        return isDirected() ? predecessors(node).size() : degree(node);
    }


    /**
     * The graph and node are fixed at construction, but the edges are recomputed from the graph on
     * every call. The constructor is private, so incidentEdgesOf is the only way to get an
     * instance.
     */
    public abstract static class IncidentEdgeSet<N> extends AbstractSet<EndpointPair<N>> {

        public final Graph<N> graph;

        public final N node;

        public static <N> IncidentEdgeSet<N> incidentEdgesOf(Graph<N> graph, N node) {
            // Directed graphs get SelfLoopEdgeSet, which holds ordered pairs; undirected graphs
            // get NonSelfLoopEdgeSet, which holds unordered pairs.
            return graph.isDirected() ? new SelfLoopEdgeSet<N>(graph, node) : new NonSelfLoopEdgeSet<N>(graph, node);
        }

        @Override
        public boolean remove(Object obj) {
            throw new UnsupportedOperationException();
        }

        private IncidentEdgeSet(Graph<N> graph, N node) {
            this.graph = graph;
            this.node = node;
        }


        public static final class NonSelfLoopEdgeSet<N> extends IncidentEdgeSet<N> {

            @Override
            public UnmodifiableIterator<EndpointPair<N>> iterator() {
                return Iterators.f0(
                        Iterators.transform(
                                graph.adjacentNodes(node).iterator(), new Function<N, EndpointPair<N>>() {
                                    @Override
                                    public EndpointPair<N> apply(N otherNode) {

                                        return EndpointPair.unordered(node, otherNode);
                                    }
                                }
                        )
                );
            }

            @Override
            public boolean contains(Object obj) {
                if (!(obj instanceof EndpointPair)) {
                    return false;
                }
                EndpointPair<?> endpointPair = (EndpointPair<?>) obj;
                if (endpointPair.isOrdered()) {
                    return false;
                }

                Set<N> adjacent = graph.adjacentNodes(node);
                Object nodeA = endpointPair.nodeU();
                Object nodeB = endpointPair.nodeV();

                // The node may stand on either side of an unordered pair, so both placements are
                // tried. Ordered pairs were already rejected above.
                return (node.equals(nodeB) && adjacent.contains(nodeA))
                        || (node.equals(nodeA) && adjacent.contains(nodeB));
            }

            @Override
            public int size() {
                return graph.adjacentNodes(node).size();
            }

            private NonSelfLoopEdgeSet(Graph<N> graph, N node) {
                super(graph, node);
            }
        }


        public static final class SelfLoopEdgeSet<N> extends IncidentEdgeSet<N> {

            @Override
            public UnmodifiableIterator<EndpointPair<N>> iterator() {
                // Yields (pred, node) for each predecessor, then (node, succ) for each member of
                // the set that Sets.f builds from the successors and the singleton of node.
                // Iterators.j joins the two streams.
                return Iterators.f0(
                        Iterators.j(
                                Iterators.transform(
                                        graph.predecessors(node).iterator(),
                                        new Function<N, EndpointPair<N>>() {
                                            @Override
                                            public EndpointPair<N> apply(N otherNode) {
                                                return EndpointPair.ordered(otherNode, node);
                                            }
                                        }
                                ),
                                Iterators.transform(
                                        Sets.f(graph.successors(node), ImmutableSet.of(node)).iterator(),
                                        new Function<N, EndpointPair<N>>() {
                                            @Override
                                            public EndpointPair<N> apply(N otherNode) {
                                                return EndpointPair.ordered(node, otherNode);
                                            }
                                        }
                                )
                        )
                );
            }

            @Override
            public boolean contains(Object obj) {
                if (!(obj instanceof EndpointPair)) {
                    return false;
                }
                EndpointPair<?> endpointPair = (EndpointPair<?>) obj;
                if (!endpointPair.isOrdered()) {
                    return false;
                }

                Object nodeA = endpointPair.source();
                Object nodeB = endpointPair.target();

                return (node.equals(nodeA) && graph.successors(node).contains(nodeB))
                        || (node.equals(nodeB) && graph.predecessors(node).contains(nodeA));
            }

            @Override
            public int size() {
                // When inDegree and outDegree are the predecessor and successor counts, a
                // self-loop appears in both, so one is taken off when the node is its own
                // successor. For example, predecessors {a, n} and successors {b, n} give 2 + 2 - 1
                // = 3.
                return graph.inDegree(node) + graph.outDegree(node) - (graph.successors(node).contains(node) ? 1 : 0);
            }

            private SelfLoopEdgeSet(Graph<N> graph, N node) {
                super(graph, node);
            }
        }
    }
}
