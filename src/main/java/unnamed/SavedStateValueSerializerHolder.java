/*
 * Returns the shared generated serializer singleton for SavedStateValue.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.SavedStateValue$$serializer;

public final class SavedStateValueSerializerHolder {

    public final KSerializer serializer() {
        return SavedStateValue$$serializer.INSTANCE;
    }
}
