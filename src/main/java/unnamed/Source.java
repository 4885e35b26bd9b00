package unnamed;

/** A source of content; ContentSource narrows it. */
public interface Source {
}
