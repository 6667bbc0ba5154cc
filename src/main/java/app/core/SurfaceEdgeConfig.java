/*
 * Value holder for one SurfaceProcessorNode input: a required surface edge and a list of output
 * configurations. Equality, hash and text are all based on both.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class SurfaceEdgeConfig extends SurfaceProcessorNode.In {
    public final List<SurfaceProcessorNode.OutConfig> outConfigs;
    public final SurfaceEdge surfaceEdge;

    public SurfaceEdgeConfig(SurfaceEdge surfaceEdge, List<SurfaceProcessorNode.OutConfig> outConfigs) {
        Objects.requireNonNull(surfaceEdge, "Null surfaceEdge");
        this.surfaceEdge = surfaceEdge;
        // The list reference is stored as given and is not copied here.
        this.outConfigs = outConfigs;
    }

    @Override
    public final List<SurfaceProcessorNode.OutConfig> getOutConfigs() {
        return this.outConfigs;
    }

    @Override
    public final SurfaceEdge getSurfaceEdge() {
        return this.surfaceEdge;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SurfaceProcessorNode.In can match, not only this class, so equality is by edge and
        // list contents across implementations.
        if (!(o instanceof SurfaceProcessorNode.In)) {
            return false;
        }
        SurfaceProcessorNode.In that = (SurfaceProcessorNode.In) o;
        return this.surfaceEdge.equals(that.getSurfaceEdge()) && this.outConfigs.equals(that.getOutConfigs());
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes with the constant 1000003, so an equal edge and an equal list give
        // an equal hash, as equals requires.
        return ((this.surfaceEdge.hashCode() ^ 1000003) * 1000003) ^ this.outConfigs.hashCode();
    }

    @Override
    public final String toString() {
        return "In{surfaceEdge=" + this.surfaceEdge + ", outConfigs=" + this.outConfigs + "}";
    }
}
