package unnamed

/** The pass of pointer-event dispatch: ancestors first (Initial), then targets (Main), then Final. */
enum class EventPass { Initial, Main, Final }
