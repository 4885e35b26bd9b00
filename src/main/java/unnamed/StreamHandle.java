package unnamed;

import java.io.IOException;

/** A data source that can be closed (Media3 DataSource). */
public interface StreamHandle {
    void close() throws IOException;
}
