package unnamed;

/** One step of a ProcessorChain. */
public interface Processor {
}
