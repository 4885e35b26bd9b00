/*
 * Hooks whose start, stop and configure default to no-ops; implementers supply onCreate.
 */
package unnamed;

public interface Callbacks
{
     default void onStart() {
    }
    
     default void onStop() {
    }
    
     default void onConfigure(final EmptyMarker emptyMarker) {
    }
    
     CallbackHandle onCreate(final CallbackOwner owner);
}
