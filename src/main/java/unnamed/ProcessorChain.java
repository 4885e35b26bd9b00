/*
 * Holds Processor instances in the order given, keeping the varargs array itself.
 */
package unnamed;

public final class ProcessorChain {
    public final Processor[] processors;

    public ProcessorChain(Processor... processors) {
        this.processors = processors;
    }
}
