/*
 * Marks a Source as a content source and adds no members of its own.
 */
package unnamed;

public interface ContentSource extends Source {
}
